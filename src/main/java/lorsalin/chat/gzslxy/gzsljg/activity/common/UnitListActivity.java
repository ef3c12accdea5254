/*
 * Lists the units that match app.unitKind, loading one page at a time into a single growing list,
 * and sends a tapped unit onward according to the "type" extra. onCreate reads type, builds the
 * title and the pull-to-refresh list, and requests page 1; pulling from the bottom repeats the
 * request for the current page. doResponse parses each reply and posts codes to handler, which on
 * the main thread appends non-empty pages, advances page and refreshes the adapter. The refresh
 * spinner is ended after every reply or error, and a tap stores the chosen unit in app.unit before
 * the next screen opens.
 */
package lorsalin.chat.gzslxy.gzsljg.activity.common;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import lorsalin.chat.R;
import lorsalin.chat.gzslxy.gzsljg.activity.SuperActivity;
import lorsalin.chat.gzslxy.gzsljg.activity.badbehavior.BadBehaviorListActivity;
import lorsalin.chat.gzslxy.gzsljg.activity.unit.UnitContentMenuListActivity;
import lorsalin.chat.gzslxy.gzsljg.adapter.UnitListAdapter;
import lorsalin.chat.gzslxy.gzsljg.bean.UnitListBean;
import lorsalin.chat.gzslxy.gzsljg.model.LZUnit;
import lorsalin.chat.gzslxy.gzsljg.net.RequestArgument;
import lorsalin.chat.gzslxy.gzsljg.net.Response;
import lorsalin.chat.gzslxy.handmark.pulltorefresh.library.PullToRefreshBase;
import lorsalin.chat.gzslxy.handmark.pulltorefresh.library.PullToRefreshListView;
import lorsalin.chat.gzslxy.net.webservices.WebServicesThread;

import java.util.ArrayList;

/**
 * 功能：单位列表
 */
public class UnitListActivity extends SuperActivity implements AdapterView.OnItemClickListener {
	/**
	 * Next page to request, starting at 1; only a non-empty reply advances it, so a pull after an
	 * empty page requests the same page again.
	 */
	private int page = 1;
	/**
	 * 列表类型
	 */
	private int type;
	/**
	 * 评审结果
	 */
	public static final int TYPE_EVALUATE_RESULT = 1;
	/**
	 * 个人成果
	 */
	public static final int TYPE_GOOD_BEHAVIOR = 2;
	/**
	 * 不良行为
	 */
	public static final int TYPE_BAD_BEHAVIOR = 3;
	/**
	 * 搜索单位
	 */
	public static final int TYPE_UNIT_SEARCH = 0;
	/**
	 * 单位列表对象
	 */
	private ArrayList<LZUnit> list = new ArrayList<LZUnit>();
	/**
	 * 单位列表对象
	 */
	private UnitListBean unitListBean;
	/**
	 * 单位列表对应的适配器
	 */
	private UnitListAdapter adapter;
	/**
	 * 下拉刷新控件
	 */
	private PullToRefreshListView pullToRefreshListView;
	/**
	 * 单位列表对应的listView控件
	 */
	private ListView listViewUnit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_unit_list);

		// A missing extra means TYPE_UNIT_SEARCH, which uses the unit-search title and makes a tap
		// open that unit's menu.
		type = getIntent().getIntExtra("type", TYPE_UNIT_SEARCH);
		initUI();

		sendGetUnitList();
	}

	/**
	 * 功能：获取单位列表
	 */
	private void sendGetUnitList() {
		// Every type lists the units that app.unitKind names. Type 16 must match the check in
		// doResponse.
		wsThread = new WebServicesThread((byte) 16, "GetUNIT",
				RequestArgument.getUnitListByKind(app.unitKind, page), UnitListActivity.this);
	}

	@Override
	protected void initUI() {
		// 初始化头部
		initTitle();
		// 初始化列表
		initListView();
	}

	/**
	 * 初始化头部
	 */
	private void initTitle() {
		initTitleBack();
		switch (type) {
		case TYPE_UNIT_SEARCH: // 单位搜索
			setTitleText(R.string.mainMenu2);
			break;
			
		case TYPE_EVALUATE_RESULT: // 评审结果
			setTitleText(R.string.mainMenu4);
			break;

		case TYPE_GOOD_BEHAVIOR: // 个人成果
			setTitleText(R.string.mainMenu5);
			break;

		case TYPE_BAD_BEHAVIOR: // 不良行为
			setTitleText(R.string.mainMenu6);
			break;
		}
	}

	/**
	 * 初始化列表
	 */
	private void initListView() {
		pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.pullToRefreshListView);
		// Set a listener to be invoked when the list should be refreshed.
		pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		// The listener checks listViewUnit because that field is assigned only after the listener
		// is registered.
		pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				if (null != listViewUnit) {
					sendGetUnitList();
				}
			}
		});
		listViewUnit = pullToRefreshListView.getRefreshableView();

		listViewUnit.setSelector(android.R.color.transparent);
		// On older Android versions footer views must be added before setAdapter, which runs in
		// initListData below.
		listViewUnit.addFooterView(new View(this));
		listViewUnit.setOnItemClickListener(this);

		initListData();
	}

	/**
	 * 初始化列表数据
	 */
	private void initListData() {
		// The first call attaches an adapter over list; later calls only notify, because the
		// adapter reads list itself.
		if (adapter == null) {
			adapter = new UnitListAdapter(this, list);
			listViewUnit.setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (parent == listViewUnit) {
			// position is reduced by one before indexing list, so the row at position 1 maps to
			// list element 0. app.unit is assigned before the switch; for TYPE_EVALUATE_RESULT the
			// tap stores the unit but opens nothing, and TYPE_GOOD_BEHAVIOR matches no case.
			app.unit = list.get(position - 1);
			switch (type) {
			case TYPE_UNIT_SEARCH:
				changeActivity(UnitContentMenuListActivity.class);
				break;

			case TYPE_EVALUATE_RESULT: // 评审结果
				break;

			case TYPE_BAD_BEHAVIOR: // 不良行为
				changeActivity(BadBehaviorListActivity.class);
				break;
			}
			
		}
	}

	@Override
	public void doResponse(byte type, String result) {
		super.doResponse(type, result);
		// Code 16 pairs with the request built in sendGetUnitList; the base class has already seen
		// the reply.
		if (type == 16) { // 根据单位类型获取单位列表
			try {
				unitListBean = Response.parseUnitListByKind(result);
				if (unitListBean.result) {
					handler.sendEmptyMessage(0);
				} else {
					// resMsg is set before code 100 is posted, so the text is in place when
					// errorHandler runs.
					resMsg = unitListBean.msg;
					errorHandler.sendEmptyMessage(100);
				}
				// Code 10 is posted on success, on a failed result and in the catch, so every
				// reply closes the refresh indicator.
				handler.sendEmptyMessage(10);
			} catch (Exception e) {
				errorHandler.sendEmptyMessage(101);
				handler.sendEmptyMessage(10);
			}
		}
	}

	@Override
	public void doError(byte type, String error) {
		super.doError(type, error);
		// A failed request also ends the refresh so the spinner from a pull does not stay open.
		handler.sendEmptyMessage(10);
	}

	/**
	 * Built on the main thread during construction, so handleMessage may update views; doResponse
	 * only posts codes to it.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0: // 获取单位列表成功
				getUnitListByKindSuccess();
				break;

			case 10: // 刷新完成
				if (pullToRefreshListView != null) {
					pullToRefreshListView.onRefreshComplete();
				}
				break;

			case 11: // 下拉刷新
				pullToRefreshListView.setRefreshing(true);
				break;
			}
			super.handleMessage(msg);
		}
	};

	/**
	 * 功能：根据单位类型获取单位列表成功
	 */
	private void getUnitListByKindSuccess() {
		if (pullToRefreshListView != null) {
			pullToRefreshListView.onRefreshComplete();
		}
		// For example, a reply with 20 units on page 2 moves page to 3 and grows list by 20; an
		// empty reply changes neither.
		if (unitListBean.list.size() > 0) {
			page++;
			list.addAll(unitListBean.list);
			initListData();
		}
	}

}
