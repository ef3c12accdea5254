/*
 * Shows bad-behaviour records for the name held in app.searchBadBehaviorStr, loading one page at a
 * time and appending each page to a single growing list. onCreate builds the title and the
 * pull-to-refresh list, then requests page 1; pulling from the end of the list requests the
 * current page again. doResponse parses the reply and posts codes to handler, which appends a
 * non-empty page, advances page and refreshes the adapter. Every parsed reply, parse failure or
 * error also posts the code that ends the refresh spinner.
 */
package lorsalin.chat.gzslxy.gzsljg.activity.badbehavior;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import lorsalin.chat.R;
import lorsalin.chat.gzslxy.gzsljg.activity.SuperActivity;
import lorsalin.chat.gzslxy.gzsljg.adapter.BadBehaviorListAdapter;
import lorsalin.chat.gzslxy.gzsljg.bean.BadBehaviorListBean;
import lorsalin.chat.gzslxy.gzsljg.model.LZBadBehavior;
import lorsalin.chat.gzslxy.gzsljg.net.RequestArgument;
import lorsalin.chat.gzslxy.gzsljg.net.Response;
import lorsalin.chat.gzslxy.handmark.pulltorefresh.library.PullToRefreshBase;
import lorsalin.chat.gzslxy.handmark.pulltorefresh.library.PullToRefreshListView;
import lorsalin.chat.gzslxy.net.webservices.WebServicesThread;

import java.util.ArrayList;

/**
 * 功能:不良行为知识-列表
 */
public class BadBehaviorListActivity extends SuperActivity {
	/**
	 * Next page to request, starting at 1; it advances only after a page with at least one record
	 * arrives, so an empty page is requested again on the next pull.
	 */
	private int page = 1;
	/**
	 * 不良行为列表对象
	 */
	private ArrayList<LZBadBehavior> list = new ArrayList<LZBadBehavior>();
	/**
	 * 不良行为列表对象
	 */
	private BadBehaviorListBean badBehaviorListBean;
	/**
	 * 不良行为列表对应的listView控件
	 */
	private ListView listViewBadBehavior;
	/**
	 * 不良行为列表对应的适配器
	 */
	private BadBehaviorListAdapter adapter;
	/**
	 * 下拉刷新控件
	 */
	private PullToRefreshListView pullToRefreshListView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bad_behavior_list);

		initUI();

		sendGetBadBehaviorList();
	}

	/**
	 * 功能：获取不良行为列表
	 */
	private void sendGetBadBehaviorList() {
		// Request type 45 must match the check in doResponse. The search text comes from
		// app.searchBadBehaviorStr, which the search screen sets before starting this activity.
		wsThread = new WebServicesThread((byte) 45, "GetBADINFO",
				RequestArgument.getBadBehaviorList(app.searchBadBehaviorStr, page),
				BadBehaviorListActivity.this, false);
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
		setTitleText(R.string.mainMenu6);
	}

	/**
	 * 初始化列表
	 */
	private void initListView() {
		pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.pullToRefreshListView);
		// Set a listener to be invoked when the list should be refreshed.
		pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				if (null != listViewBadBehavior) {
					sendGetBadBehaviorList();
				}
			}
		});
		listViewBadBehavior = pullToRefreshListView.getRefreshableView();

		listViewBadBehavior.setSelector(android.R.color.transparent);
		// On older Android versions footer views must be added before setAdapter, so this comes
		// before initListData.
		listViewBadBehavior.addFooterView(new View(this));

		initListData();
	}

	/**
	 * 初始化列表数据
	 */
	private void initListData() {
		// The first call creates the adapter over list and attaches it; later calls only notify,
		// because the adapter already holds list itself.
		if (adapter == null) {
			adapter = new BadBehaviorListAdapter(this, list);
			listViewBadBehavior.setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
		}
	}
	
	@Override
	public void doResponse(byte type, String result) {
		super.doResponse(type, result);
		// The base class sees every reply first; only type 45 is handled here.
		if(type==45) { // 获取不良行为列表
			try {
				badBehaviorListBean = Response.parseBadBehaviorList(result);
				if (badBehaviorListBean.result) {
					handler.sendEmptyMessage(0);
				} else {
					// resMsg is set before code 100 is posted, so the text is in place when
					// errorHandler runs.
					resMsg = badBehaviorListBean.msg;
					errorHandler.sendEmptyMessage(100);
				}
				// Code 10 is posted whether or not the result succeeded, and the catch below posts
				// it too, so the refresh indicator is closed after any reply.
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
		// A failed request also ends the refresh; without this, a pull would leave the spinner
		// open.
		handler.sendEmptyMessage(10);
	}
	
	/**
	 * Built while the activity is constructed on the main thread, so handleMessage runs there and
	 * may touch views; doResponse only posts message codes to it.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0: // 获取列表成功
				getBadBehaviorListSuccess();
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
	 * 功能：获取不良行为列表成功
	 */
	private void getBadBehaviorListSuccess() {
		if (pullToRefreshListView != null) {
			pullToRefreshListView.onRefreshComplete();
		}
		// An empty page leaves page and list unchanged; for example, a reply of 10 records on page
		// 1 moves page to 2 and grows list by 10.
		if (badBehaviorListBean.list.size() > 0) {
			page++;
			list.addAll(badBehaviorListBean.list);
			initListData();
		}
	}

}
