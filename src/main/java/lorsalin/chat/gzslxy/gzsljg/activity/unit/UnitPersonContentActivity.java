/*
 * Shows a unit's personnel in three lists: legal representative and head details, technical
 * leaders, and staff counts. The three web service requests run one after another: onCreate sends
 * the first, and each success, handled on handler, fills its list and only then sends the next, so
 * an error reply or parse failure at any step stops the rest. Replies arrive in doResponse, are
 * parsed into the bean fields and passed on to handler as messages 0, 1 and 2. The content arrays
 * and perTechList are filled in place, after which the matching adapter is notified.
 */
package lorsalin.chat.gzslxy.gzsljg.activity.unit;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import lorsalin.chat.R;
import lorsalin.chat.gzslxy.gzsljg.activity.SuperActivity;
import lorsalin.chat.gzslxy.gzsljg.adapter.CommonContentListAdapter;
import lorsalin.chat.gzslxy.gzsljg.adapter.UnitPersonPerTechListAdapter;
import lorsalin.chat.gzslxy.gzsljg.bean.UnitPersonPerBaseBean;
import lorsalin.chat.gzslxy.gzsljg.bean.UnitPersonPerEmpBean;
import lorsalin.chat.gzslxy.gzsljg.bean.UnitPersonPerTechListBean;
import lorsalin.chat.gzslxy.gzsljg.model.LZPerson;
import lorsalin.chat.gzslxy.gzsljg.model.LZUnitPersonPerBase;
import lorsalin.chat.gzslxy.gzsljg.model.LZUnitPersonPerEmp;
import lorsalin.chat.gzslxy.gzsljg.model.LZUnitPersonTech;
import lorsalin.chat.gzslxy.gzsljg.net.RequestArgument;
import lorsalin.chat.gzslxy.gzsljg.net.Response;
import lorsalin.chat.gzslxy.net.webservices.WebServicesThread;
import lorsalin.chat.gzslxy.utils.SystemUtils;

import java.util.ArrayList;

/**
 * 单位人员信息界面
 */
public class UnitPersonContentActivity extends SuperActivity {

	private ListView listViewPerBase, listViewPerTech, listViewPerEmp;
	private UnitPersonPerBaseBean unitPersonPerBaseBean;
	private UnitPersonPerTechListBean unitPersonPerTechListBean;
	private UnitPersonPerEmpBean unitPersonPerEmpBean;
	/**
	 * Eight slots, one per label in leftStr1, empty until the first reply fills them so the list
	 * can be drawn at once.
	 */
	private String[] perBaseContentArray = { "", "", "", "", "", "", "", "" };
	private CommonContentListAdapter perBaseListAdapter;
	private UnitPersonPerTechListAdapter perTechListAdapter;
	private CommonContentListAdapter perEmpListAdapter;
	/**
	 * Rows for the technical leader list; replies are appended to it with addAll rather than
	 * replacing it.
	 */
	private ArrayList<LZUnitPersonTech> perTechList = new ArrayList<LZUnitPersonTech>();
	/**
	 * Nine slots matching the nine labels in leftStr2, in the same order.
	 */
	private String[] perEmpContentArray = { "", "", "", "", "", "", "", "", "" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_unit_person_content);
		initUI();
		//发送获取人员基本信息请求
		sendGetPersonPerBase();
	}

	/** 发送获取人员基本信息请求 */
	private void sendGetPersonPerBase() {
		// Type byte 20 is the key doResponse switches on to parse this reply; 21 and 22 below pair
		// with their cases the same way.
		wsThread = new WebServicesThread((byte) 20,
				"GetPERBASE",
				RequestArgument.getUnitPersonPerBase(app.unit), this, false);
	}

	/** 发送获取人员技术领导请求 */
	private void sendGetPersonPerTech() {
		wsThread = new WebServicesThread((byte) 21,
				"GetPERTECH", RequestArgument
						.getUnitPersonPerTech(app.unit), this, false);
	}

	/** 发送获取在职员工数请求 */
	private void sendGetPersonPerEmp() {
		wsThread = new WebServicesThread((byte) 22,
				"GetPEREMP",
				RequestArgument.getUnitPersonPerEmp(app.unit), this, false);
	}

	@Override
	protected void initUI() {
		initTitle();
		initListView();
	}

	private void initTitle() {
		initTitleBack();
		setTitleText("单位人员信息");
		initTitleRight("具体人员");
	}

	private void initListView() {
		listViewPerBase = (ListView) findViewById(R.id.listViewPerBase);
		listViewPerBase.setSelector(android.R.color.transparent);

		listViewPerTech = (ListView) findViewById(R.id.listViewPerTech);
		listViewPerTech.setSelector(android.R.color.transparent);

		listViewPerEmp = (ListView) findViewById(R.id.listViewPerEmp);
		listViewPerEmp.setSelector(android.R.color.transparent);
		initListData();
	}

	private void initListData() {
		String[] leftStr1 = { "法人姓名", "法人身份证号", "法人职称", "法人工作年限", "负责人姓名",
				"负责人身份证号", "负责人职称", "负责人工作年限" };
		perBaseListAdapter = new CommonContentListAdapter(this, leftStr1,
				perBaseContentArray);
		listViewPerBase.setAdapter(perBaseListAdapter);
		// Height is set now for the placeholder rows and set again after each list's data arrives.
		SystemUtils.initListViewHeight(listViewPerBase, 0);

		perTechListAdapter = new UnitPersonPerTechListAdapter(this, perTechList);
		listViewPerTech.setAdapter(perTechListAdapter);
		SystemUtils.initListViewHeight(listViewPerTech, 0);

		String[] leftStr2 = { "年度", "总数", "高级职称数", "中级职称数", "初级职称数", "博士数", "硕士数",
				"本科数", "专科数" };
		perEmpListAdapter = new CommonContentListAdapter(this, leftStr2,
				perEmpContentArray);
		listViewPerEmp.setAdapter(perEmpListAdapter);
		SystemUtils.initListViewHeight(listViewPerEmp, 0);
	}

	/** 初始化单位人员基本信息内容 */
	private void initPerBaseContent() {
		if (unitPersonPerBaseBean != null) {
			LZUnitPersonPerBase personBase = unitPersonPerBaseBean.content;
			perBaseContentArray[0] = personBase.lrnm;
			// Both ID numbers pass through getPersonIdentityIdWithStar instead of being shown as
			// received.
			perBaseContentArray[1] = LZPerson
					.getPersonIdentityIdWithStar(personBase.lIdentityId);
			perBaseContentArray[2] = personBase.lTitle;
			perBaseContentArray[3] = personBase.lnx;
			perBaseContentArray[4] = personBase.chnm;
			perBaseContentArray[5] = LZPerson
					.getPersonIdentityIdWithStar(personBase.chIdentityId);
			perBaseContentArray[6] = personBase.chTitle;
			perBaseContentArray[7] = personBase.chnx;
			// 加载数据
			perBaseListAdapter.notifyDataSetChanged();
			SystemUtils.initListViewHeight(listViewPerBase, 0);
		}
	}

	/** 初始化单位人员技术领导内容 */
	private void initPerTechContent() {
		if (unitPersonPerTechListBean != null) {
			// addAll appends after the existing rows, so a second successful reply would add its
			// rows after the first ones.
			perTechList.addAll(unitPersonPerTechListBean.list);
			perTechListAdapter.notifyDataSetChanged();
			SystemUtils.initListViewHeight(listViewPerTech, 0);
		}
	}

	/** 初始化单位在职员工数内容 */
	private void initPerEmpContent() {
		if (unitPersonPerEmpBean != null) {
			LZUnitPersonPerEmp personEmp = unitPersonPerEmpBean.content;
			perEmpContentArray[0] = personEmp.tYear;
			// Counts are turned into text by concatenation with an empty string; the year is used
			// as received.
			perEmpContentArray[1] = personEmp.tNum + "";
			perEmpContentArray[2] = personEmp.gNum + "";
			perEmpContentArray[3] = personEmp.zNum + "";
			perEmpContentArray[4] = personEmp.cNum + "";
			perEmpContentArray[5] = personEmp.bsNum + "";
			perEmpContentArray[6] = personEmp.ssNum + "";
			perEmpContentArray[7] = personEmp.bkNum + "";
			perEmpContentArray[8] = personEmp.zkNum + "";
			// 加载数据
			perEmpListAdapter.notifyDataSetChanged();
			SystemUtils.initListViewHeight(listViewPerEmp, 0);
		}
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		// The right title button opens the full personnel list for the unit.
		if (view == buttonTitleRight) {
			// 跳转到单位所有人员列表界面
			changeActivity(UnitAllPersonListActivity.class);
		}
	}

	@Override
	public void doResponse(byte type, String result) {
		// The base class handles the reply first, before this class parses it.
		super.doResponse(type, result);
		try {
			switch (type) {
			case 20:
				unitPersonPerBaseBean = Response
						.parseUnitPersonPerBase(result);
				// A false result means the service answered with an error; its msg is kept in
				// resMsg and code 100 is posted, so no next request is sent.
				if (unitPersonPerBaseBean.result) {
					handler.sendEmptyMessage(0);
				} else {
					resMsg = unitPersonPerBaseBean.msg;
					errorHandler.sendEmptyMessage(100);
				}
				break;
			case 21:
				unitPersonPerTechListBean = Response
						.parseUnitPersonPerTech(result);
				if (unitPersonPerTechListBean.result) {
					handler.sendEmptyMessage(1);
				} else {
					resMsg = unitPersonPerTechListBean.msg;
					errorHandler.sendEmptyMessage(100);
				}
				break;
			case 22:
				unitPersonPerEmpBean = Response.parseUnitPersonPerEmp(result);
				if (unitPersonPerEmpBean.result) {
					handler.sendEmptyMessage(2);
				} else {
					resMsg = unitPersonPerEmpBean.msg;
					errorHandler.sendEmptyMessage(100);
				}
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Any exception while parsing or reading a bean, including a null bean returned by a
			// parser, posts error code 101 instead of a success message.
			errorHandler.sendEmptyMessage(101);
		}
	}

	// handler信息处理器
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message message) {
			switch (message.what) {
			case 0:// 获取人员基本信息请求成功
				getUnitPersonPerBaseSuccess();
				break;
			case 1:// 获取人员技术领导请求成功
				getUnitPersonPerTechSuccess();
				break;
			case 2:// 获取在职员工数请求成功
				getUnitPersonPerEmpSuccess();
				break;
			}
			super.handleMessage(message);
		}
	};

	/** 获取人员基本信息请求成功处理 */
	private void getUnitPersonPerBaseSuccess() {
		// Fill the list before sending the next request, which replaces the wsThread field.
		initPerBaseContent();
		// 发送获取人员技术领导请求
		sendGetPersonPerTech();
	}

	/** 获取人员技术领导请求成功处理 */
	private void getUnitPersonPerTechSuccess() {
		initPerTechContent();
		// 发送获取在职员工数请求
		sendGetPersonPerEmp();
	}

	/** 获取在职员工数请求成功处理 */
	private void getUnitPersonPerEmpSuccess() {
		// Last step of the chain, so no further request is sent.
		initPerEmpContent();
	}
}
