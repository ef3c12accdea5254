/*
 * Shows one kind of information about the unit held in app.unit, picked by the integer "type"
 * intent extra, in a single pull-to-refresh list. onCreate reads the type, sets the title and the
 * one adapter for that type, then starts one web-service request. doResponse parses the reply for
 * the byte code that request used and posts a message to handler. The matching success method then
 * copies the parsed data into that adapter's backing array or list and notifies it. Failures
 * reported by the server and parse exceptions go to errorHandler instead. Only the achievement
 * view pages: each non-empty page advances page, and pulling from the end asks for the next one.
 */
package lorsalin.chat.gzslxy.gzsljg.activity.unit;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import lorsalin.chat.R;
import lorsalin.chat.gzslxy.gzsljg.activity.SuperActivity;
import lorsalin.chat.gzslxy.gzsljg.adapter.AchievementListAdapter;
import lorsalin.chat.gzslxy.gzsljg.adapter.CommonContentListAdapter;
import lorsalin.chat.gzslxy.gzsljg.adapter.GoodBehaviorListAdapter;
import lorsalin.chat.gzslxy.gzsljg.adapter.UnitAPTMListAdapter;
import lorsalin.chat.gzslxy.gzsljg.adapter.UnitJudgeListAdapter;
import lorsalin.chat.gzslxy.gzsljg.adapter.UnitPersonPerTechListAdapter;
import lorsalin.chat.gzslxy.gzsljg.bean.UnitContentBean;
import lorsalin.chat.gzslxy.gzsljg.bean.UnitJudgeBean;
import lorsalin.chat.gzslxy.gzsljg.bean.UnitPersonPerBaseBean;
import lorsalin.chat.gzslxy.gzsljg.bean.UnitPersonPerEmpBean;
import lorsalin.chat.gzslxy.gzsljg.bean.UnitPersonPerTechListBean;
import lorsalin.chat.gzslxy.gzsljg.bean.UnitUnrwListBean;
import lorsalin.chat.gzslxy.gzsljg.model.LZAchievement;
import lorsalin.chat.gzslxy.gzsljg.model.LZGoodBehavior;
import lorsalin.chat.gzslxy.gzsljg.model.LZPerson;
import lorsalin.chat.gzslxy.gzsljg.model.LZUnit;
import lorsalin.chat.gzslxy.gzsljg.model.LZUnitAptm;
import lorsalin.chat.gzslxy.gzsljg.model.LZUnitJudge;
import lorsalin.chat.gzslxy.gzsljg.model.LZUnitPersonPerBase;
import lorsalin.chat.gzslxy.gzsljg.model.LZUnitPersonPerEmp;
import lorsalin.chat.gzslxy.gzsljg.model.LZUnitPersonTech;
import lorsalin.chat.gzslxy.gzsljg.net.RequestArgument;
import lorsalin.chat.gzslxy.gzsljg.net.Response;
import lorsalin.chat.gzslxy.handmark.pulltorefresh.library.PullToRefreshBase;
import lorsalin.chat.gzslxy.handmark.pulltorefresh.library.PullToRefreshListView;
import lorsalin.chat.gzslxy.net.webservices.WebServicesThread;

import java.util.ArrayList;

/**
 * 单位信息查询---单位通用信息界面
 * 按type显示：单位基本信息、资质信息、业绩信息、评价记录、良好记录、
 * 行政人员信息、技术负责人信息、在职员工数
 */

public class UnitContentCommonActivity extends SuperActivity implements AdapterView.OnItemClickListener {
	/**
	 * Defaults to BASIC_INFO when the intent has no "type" extra. Every switch below keys on it,
	 * and a value matching no constant falls to default in each: no title, no adapter and no
	 * request.
	 */
	private int type = 0;// 界面显示类别
	public static final int BASIC_INFO = 0;
	public static final int APTM_INFO = 1;
	public static final int PROJ_INFO = 3;
	public static final int JUDGE_INFO = 4;
	public static final int UNRW_INFO = 5;
	public static final int PERSON_INFO_ADMIN_INFO = 10;
	public static final int PERSON_INFO_TECH = 11;
	public static final int PERSON_INFO_SUMMARY = 13;
	
	// 网络请求
	private UnitContentBean unitBasicInfoBean; // 单位基本信息bean
	/**
	 * Each bean is written only by its own case in doResponse, before the matching success code is
	 * posted. It is read later by that category's content method on the handler's thread.
	 */
	private UnitContentBean unitAPTMBean; // 资质信息bean
	private UnitContentBean unitProjBean; // 业绩信息bean
	private UnitJudgeBean unitJudgeBean; // 评价信息
	private UnitUnrwListBean unitUnrwListBean; // 良好行为记录信息
	private UnitPersonPerBaseBean unitPersonPerBaseBean; // 单位行政人员基本信息
	private UnitPersonPerTechListBean unitPersonPerTechListBean; // 单位技术类负责人信息
	private UnitPersonPerEmpBean unitPersonPerEmpBean; // 单位在职员工数
	
	// view
	private PullToRefreshListView pullToRefreshListView;
	private ListView listView;
	private CommonContentListAdapter basicInfoAdapter; // 普通list项目适配器
	private UnitAPTMListAdapter aptmListAdapter; // 单位资质适配器
	private AchievementListAdapter achievementListAdapter; // 单位业绩适配器
	private UnitJudgeListAdapter judgeAdapter; // 单位评价适配器
	private GoodBehaviorListAdapter unrwAdapter; // 单位行为记录适配器
	private CommonContentListAdapter perBaseListAdapter; // 单位负责人基本信息
	private UnitPersonPerTechListAdapter perTechListAdapter; // 单位技术负责人信息
	private CommonContentListAdapter perEmpListAdapter; // 单位在职员工数
	
	// data
	private int page = 1;// 业绩信息列表页数
	/**
	 * Slots 0 to 7 line up with the eight labels in initBasicInfoData. The adapter is built with
	 * this array object, and initUnitBasicInfoContent writes into the same object by index before
	 * notifying, so the entries change in place.
	 */
	private String[] basicInfoContentArray = {"", "", "", "", "", "", "", ""}; // 8个项目
	private ArrayList<LZUnitAptm> aptmList = new ArrayList<LZUnitAptm>(); // 资质信息表
	/**
	 * Grows across pages because each non-empty page is appended. onItemClick reads the tapped
	 * entry from this list.
	 */
	private ArrayList<LZAchievement> achievementList = new ArrayList<LZAchievement>(); // 业绩信息表
	private ArrayList<LZUnitJudge> judgeList = new ArrayList<LZUnitJudge>(); // 评价信息表
	private ArrayList<LZGoodBehavior> unrwList = new ArrayList<LZGoodBehavior>(); // 行为记录表
	/**
	 * Filled by index in initPersonInfoAdminContent, in the order of the eight labels in
	 * initPersonInfoAdminData.
	 */
	private String[] perBaseContentArray = {"", "", "", "", "", "", "", ""}; // 8个
	private ArrayList<LZUnitPersonTech> perTechList = new ArrayList<LZUnitPersonTech>(); // 技术负责人
	/**
	 * Nine slots, one for each label in initPersonInfoSummaryData, filled by index in
	 * initPersonInfoSummaryContent.
	 */
	private String[] perEmpContentArray = {"", "", "", "", "", "", "", "", ""}; // 9个
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_unit_content_common);
		
		type = getIntent().getIntExtra("type", BASIC_INFO);
		// initUI runs before sendGetContent, so the adapter for this type is already on the list
		// when a response's success method calls notifyDataSetChanged on it.
		initUI();
		sendGetContent();
	}
	
	/**
	 * Assigns wsThread a WebServicesThread for the web method that matches type. The byte code it
	 * passes is the one doResponse switches on: 18 basic, 19 qualifications, 25 achievements, 27
	 * evaluations, 28 good records, 20 administrators, 21 technical leads, 22 staff counts. Only
	 * the achievement request carries page, so calling this again from the refresh listener asks
	 * for the next page.
	 */
	private void sendGetContent() {
		switch(type) {
		case BASIC_INFO:
			wsThread = new WebServicesThread((byte) 18, 
					"GetBASE", 
					RequestArgument.getUnitBasicInfo(app.unit), this, false);
			break;
		case APTM_INFO:
			wsThread = new WebServicesThread((byte) 19, 
					"GetAPTM", 
					RequestArgument.getUnitAPTM(app.unit), this, false);
			break;
		case PROJ_INFO:
			wsThread = new WebServicesThread((byte) 25,
					"GetPROJ",
					RequestArgument.getUnitProjList(app.unit, page), this, false);
			break;
		case JUDGE_INFO:
			wsThread = new WebServicesThread((byte) 27,
					"GetJUDGE", 
					RequestArgument.getUnitJudge(app.unit), this, false);
			break;
		case UNRW_INFO:
			wsThread = new WebServicesThread((byte) 28,
					"GetUNRW",
					RequestArgument.getUnitUnrwList(app.unit), this, false);
			break;
		case PERSON_INFO_ADMIN_INFO:
			wsThread = new WebServicesThread((byte) 20,
					"GetPERBASE",
					RequestArgument.getUnitPersonPerBase(app.unit), this, false);
			break;
		case PERSON_INFO_TECH:
			wsThread = new WebServicesThread((byte) 21,
					"GetPERTECH",
					RequestArgument.getUnitPersonPerTech(app.unit), this, false);
			break;
		case PERSON_INFO_SUMMARY:
			wsThread = new WebServicesThread((byte) 22,
					"GetPEREMP",
					RequestArgument.getUnitPersonPerEmp(app.unit), this, false);
			break;
		default:
			break;
		}
	}

	@Override
	protected void initUI() {
		initTitle();
		initListView();
	}

	private void initTitle() {
		initTitleBack();
		switch(type) {
		case BASIC_INFO:
			this.setTitleText("单位基本信息");
			break;
		case APTM_INFO:
			this.setTitleText("单位资质信息");
			break;
		case PROJ_INFO:
			this.setTitleText("单位业绩信息");
			break;
		case JUDGE_INFO:
			this.setTitleText("单位评价记录");
			break;
		case UNRW_INFO:
			this.setTitleText("单位良好记录");
			break;
		case PERSON_INFO_ADMIN_INFO:
			this.setTitleText("单位行政人员信息");
			break;
		case PERSON_INFO_TECH:
			this.setTitleText("单位技术负责人信息");
			break;
		case PERSON_INFO_SUMMARY:
			this.setTitleText("单位在职员工数");
			break;
		default:
			break;
		}
	}
	
	/**
	 * 初始化ListView，使用PullToRefreshListView
	 */
	private void initListView() {
		pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.pullToRefreshListView);
		// Only achievements can be pulled, and only from the end, to load more. Every other type
		// has refresh disabled and is requested just once, from onCreate.
		if (type == PROJ_INFO) {
			pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		} else {
			pullToRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
		}
		pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				// Re-requests with the current page; for PROJ_INFO, page has already been advanced
				// by the last non-empty reply.
				if (listView != null) {
					sendGetContent();
				}
			}
		});
		// Adapters are set on the inner ListView taken from the wrapper, not on the wrapper
		// itself.
		listView = pullToRefreshListView.getRefreshableView();
		listView.setSelector(android.R.color.transparent);
		listView.addFooterView(new View(this));
		listView.setOnItemClickListener(this);
		
		initListData();
	}
	
	/**
	 * 按类别初始化ListView的适配器
	 */
	private void initListData() {
		// Creates only the adapter for the current type. The success methods that notify an
		// adapter therefore rely on replies coming only for the category that sendGetContent asked
		// for.
		switch(type) {
		case BASIC_INFO:
			initBasicInfoData();
			break;
		case APTM_INFO:
			initAPTMData();
			break;
		case PROJ_INFO:
			initProjData();
			break;
		case JUDGE_INFO:
			initJudgeData();
			break;
		case UNRW_INFO:
			initUnrwData();
			break;
		case PERSON_INFO_ADMIN_INFO:
			initPersonInfoAdminData();
			break;
		case PERSON_INFO_TECH:
			initPersonInfoTechData();
			break;
		case PERSON_INFO_SUMMARY:
			initPersonInfoSummaryData();
			break;
		default:
			break;
		}
	}
	
	/**
	 * 服务器回应数据
	 * 将信息放入list
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0: // 单位基本信息
				getUnitBasicInfoSuccess();
				break;
			case 1: // 单位资质信息
				getUnitAPTMSuccess();
				break;
			case 2: // 单位业绩信息
				getUnitProjSuccess();
				break;
			case 3: // 单位评价信息
				getUnitJudgeSuccess();
				break;
			case 4: // 单位良好记录信息
				getUnitUnrwListSuccess();
				break;
			case 5: // 单位行政人员信息
				getUnitPersonPerBaseSuccess();
				break;
			case 6: // 单位技术负责人信息
				getUnitPersonPerTechSuccess();
				break;
			case 7: // 单位在职员工数
				getUnitPersonPerEmpSuccess();
				break;
			// Code 10 is posted after every achievement reply and from doError. The refresh
			// indicator stops whether the request succeeded, was refused or threw.
			case 10:
				if (pullToRefreshListView != null)
					pullToRefreshListView.onRefreshComplete();
				break;
			case 11:
				pullToRefreshListView.setRefreshing(true);
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};
	
	/**
	 * 获取单位基本信息成功
	 */
	private void getUnitBasicInfoSuccess() {
		initUnitBasicInfoContent();
	}
	
	/**
	 * 初始化单位基本信息内容
	 */
	private void initUnitBasicInfoContent() {
		// Runs only after doResponse case 18 has set the bean and found result true. The eight
		// fields are copied into fixed slots and the adapter is told to redraw.
		if (unitBasicInfoBean != null) {
			LZUnit unitBasicContentBean = unitBasicInfoBean.content;
			
			basicInfoContentArray[0] = unitBasicContentBean.name;
			basicInfoContentArray[1] = unitBasicContentBean.address;
			basicInfoContentArray[2] = unitBasicContentBean.regCap;
			basicInfoContentArray[3] = unitBasicContentBean.seTime;
			basicInfoContentArray[4] = unitBasicContentBean.enrId;
			basicInfoContentArray[5] = unitBasicContentBean.enrJg;
			basicInfoContentArray[6] = unitBasicContentBean.regAdd;
			basicInfoContentArray[7] = unitBasicContentBean.manRag;
			
			basicInfoAdapter.notifyDataSetChanged();
		}
	}
	
	/**
	 * 初始化单位基本信息数据
	 */
	private void initBasicInfoData() {
		String[] itemArray = {"单位名称", "所在地", "注册资金", "成立日期", "统一社会代码", "发证机关", "注册地址", "经营范围"};
		basicInfoAdapter = new CommonContentListAdapter(this, itemArray, basicInfoContentArray);
		listView.setAdapter(basicInfoAdapter);
	}
	
	/**
	 * 获取单位资质信息
	 */
	private void getUnitAPTMSuccess() {
		initUnitAPTMContent();
	}
	
	private void initAPTMData() {
		aptmListAdapter = new UnitAPTMListAdapter(this, aptmList);
		listView.setAdapter(aptmListAdapter);
	}
	
	private void initUnitAPTMContent() {
		if (unitAPTMBean != null) {
			// Appends rather than replaces, so each successful reply adds its qualification rows
			// to what the list already holds.
			aptmList.addAll(unitAPTMBean.content.aptmList);
			aptmListAdapter.notifyDataSetChanged();
		}
	}
	
	/**
	 * 获取单位业绩信息
	 */
	private void getUnitProjSuccess() {
		// The spinner is stopped here, and again by message 10, which doResponse posts after every
		// achievement reply.
		if (pullToRefreshListView != null) {
			pullToRefreshListView.onRefreshComplete();
		}
		// An empty page leaves page unchanged and appends nothing, so the next pull asks for the
		// same page again. Example: page 1 returns 10 rows, so page becomes 2 and the rows are
		// added; page 2 returns none, so page stays 2.
		if (unitProjBean.content.achievementList.size() > 0) {
			page++;
			initUnitProjContent();
		}
	}
	
	/**
	 * 初始化业绩信息
	 */
	private void initProjData() {
		achievementListAdapter = new AchievementListAdapter(this, achievementList);
		listView.setAdapter(achievementListAdapter);
	}
	
	private void initUnitProjContent() {
		if (unitProjBean != null) {
			// Adds the new page after the rows already shown, so earlier pages stay in
			// achievementList and stay reachable by onItemClick.
			achievementList.addAll(unitProjBean.content.achievementList);
			achievementListAdapter.notifyDataSetChanged();
		}
	}
	
	/**
	 * 获取单位评价记录
	 */
	private void getUnitJudgeSuccess() {
		initJudgeContent();
	}
	
	private void initJudgeData() {
		judgeAdapter = new UnitJudgeListAdapter(this, judgeList);
		listView.setAdapter(judgeAdapter);
	}
	
	private void initJudgeContent() {
		if (unitJudgeBean != null) {
			// Like the other list categories, rows are appended; this screen requests evaluations
			// only once, from onCreate.
			judgeList.addAll(unitJudgeBean.list);
			judgeAdapter.notifyDataSetChanged();
		}
	}
	
	/**
	 * 获取单位良好行为记录
	 */
	private void getUnitUnrwListSuccess() {
		initUnrwContent();
	}
	
	private void initUnrwData() {
		unrwAdapter = new GoodBehaviorListAdapter(this, unrwList);
		listView.setAdapter(unrwAdapter);
	}
	
	private void initUnrwContent() {
		if (unitUnrwListBean != null) {
			unrwList.addAll(unitUnrwListBean.list);
			unrwAdapter.notifyDataSetChanged();
		}
	}
	
	/**
	 * 获取单位行政人员信息
	 */
	private void getUnitPersonPerBaseSuccess() {
		initPersonInfoAdminContent();
	}
	
	private void initPersonInfoAdminData() {
		String[] itemArray = {"法人姓名", "法人身份证号", "法人职称", "法人工作年限",
				"负责人姓名", "负责人身份证号", "负责人职称", "负责人工作年限"};
		perBaseListAdapter = new CommonContentListAdapter(this, itemArray, perBaseContentArray);
		listView.setAdapter(perBaseListAdapter);
	}
	
	private void initPersonInfoAdminContent() {
		if (unitPersonPerBaseBean != null) {
			LZUnitPersonPerBase contentBean = unitPersonPerBaseBean.content;
			perBaseContentArray[0] = contentBean.lrnm; // 法人姓名
			// Both identity numbers go through LZPerson.getPersonIdentityIdWithStar before being
			// placed in the array, so the raw values from the bean are not what the row shows.
			perBaseContentArray[1] = LZPerson.getPersonIdentityIdWithStar(contentBean.lIdentityId); // 法人身份证号
			perBaseContentArray[2] = contentBean.lTitle; // 法人职称
			perBaseContentArray[3] = contentBean.lnx; // 法人工作年限
			perBaseContentArray[4] = contentBean.chnm; // 负责人姓名
			perBaseContentArray[5] = LZPerson.getPersonIdentityIdWithStar(contentBean.chIdentityId); // 负责人身份证号
			perBaseContentArray[6] = contentBean.chTitle; // 负责人职称
			perBaseContentArray[7] = contentBean.chnx; // 负责人工作年限
			perBaseListAdapter.notifyDataSetChanged();
		}
	}
	
	/**
	 * 获取单位技术负责人信息
	 */
	private void getUnitPersonPerTechSuccess() {
		initPersonInfoTechContent();
	}
	
	private void initPersonInfoTechData() {
		perTechListAdapter = new UnitPersonPerTechListAdapter(this, perTechList);
		listView.setAdapter(perTechListAdapter);
	}
	
	private void initPersonInfoTechContent() {
		if (unitPersonPerTechListBean != null) {
			perTechList.addAll(unitPersonPerTechListBean.list);
			perTechListAdapter.notifyDataSetChanged();
		}
	}
	
	/**
	 * 获取单位在职员工数
	 */
	private void getUnitPersonPerEmpSuccess() {
		initPersonInfoSummaryContent();
	}
	
	private void initPersonInfoSummaryData() {
		String[] itemArray = {"年度", "总数", "高级职称数",
				"中级职称数", "初级职称数", "博士数", "硕士数", "本科数", "专科数"};
		perEmpListAdapter = new CommonContentListAdapter(this, itemArray, perEmpContentArray);
		listView.setAdapter(perEmpListAdapter);
	}
	
	private void initPersonInfoSummaryContent() {
		if (unitPersonPerEmpBean != null) {
			LZUnitPersonPerEmp contentBean = unitPersonPerEmpBean.content;
			perEmpContentArray[0] = contentBean.tYear; // 年度
			// Count fields are turned into strings by joining with an empty string, so a tNum of
			// 12 shows as "12"; tYear is stored as it comes.
			perEmpContentArray[1] = contentBean.tNum + ""; // 总数
			perEmpContentArray[2] = contentBean.gNum + ""; // 高级职称数
			perEmpContentArray[3] = contentBean.zNum + ""; // 中级职称数
			perEmpContentArray[4] = contentBean.cNum + ""; // 初级职称数
			perEmpContentArray[5] = contentBean.bsNum + ""; // 博士数
			perEmpContentArray[6] = contentBean.ssNum + ""; // 硕士数
			perEmpContentArray[7] = contentBean.bkNum + ""; // 本科数
			perEmpContentArray[8] = contentBean.zkNum + ""; // 专科数
			perEmpListAdapter.notifyDataSetChanged();
		}
	}
	
	@Override
	public void doResponse(byte type, String result) {
		// Each case parses with its own Response method. If result is true, it posts that
		// category's success code to handler. If false, it copies msg into resMsg and posts 100 to
		// errorHandler. Any exception thrown inside the block, including from the parser, posts
		// 101.
		super.doResponse(type, result);
		switch(type) {
		case 18:
			try {
				unitBasicInfoBean = Response.parseUnitBasicInfo(result);
				if (unitBasicInfoBean.result) { // 成功
					handler.sendEmptyMessage(0);
				} else { // 失败
					resMsg = unitBasicInfoBean.msg;
					errorHandler.sendEmptyMessage(100);
				}
			} catch (Exception e) {
				e.printStackTrace();
				errorHandler.sendEmptyMessage(101);
			}
			break;
		case 19:
			try {
				unitAPTMBean = Response.parseUnitAPTM(result);
				if (unitAPTMBean.result) { // 成功
					handler.sendEmptyMessage(1);
				} else { // 失败
					resMsg = unitAPTMBean.msg;
					errorHandler.sendEmptyMessage(100);
				}
			} catch (Exception e) {
				e.printStackTrace();
				errorHandler.sendEmptyMessage(101);
			}
			break;
		case 25:
			try {
				unitProjBean = Response.parseUnitProjList(result);
				if (unitProjBean.result) { // 成功
					handler.sendEmptyMessage(2);
				} else { // 失败
					resMsg = unitProjBean.msg;
					errorHandler.sendEmptyMessage(100);
				}
				// Only the achievement case also posts 10, on success, refusal and exception
				// alike, because only that screen can have a pull-to-refresh under way.
				handler.sendEmptyMessage(10);
			} catch (Exception e) {
				e.printStackTrace();
				errorHandler.sendEmptyMessage(101);
				handler.sendEmptyMessage(10);
			}
			break;
		case 27:
			try {
				unitJudgeBean = Response.parseUnitJudge(result);
				if (unitJudgeBean.result) { // 成功
					handler.sendEmptyMessage(3);
				} else { // 失败
					resMsg = unitJudgeBean.msg;
					errorHandler.sendEmptyMessage(100);
				}
			} catch (Exception e) {
				e.printStackTrace();
				errorHandler.sendEmptyMessage(101);
			}
			break;
		case 28:
			try {
				unitUnrwListBean = Response.parseUnitUnrwList(result);
				if (unitUnrwListBean.result) { // 成功
					handler.sendEmptyMessage(4);
				} else { // 失败
					resMsg = unitUnrwListBean.msg;
					errorHandler.sendEmptyMessage(100);
				}
			} catch (Exception e) {
				e.printStackTrace();
				errorHandler.sendEmptyMessage(101);
			}
			break;
		case 20:
			try {
				unitPersonPerBaseBean = Response.parseUnitPersonPerBase(result);
				if (unitPersonPerBaseBean.result) { // 成功
					handler.sendEmptyMessage(5);
				} else { // 失败
					resMsg = unitPersonPerBaseBean.msg;
					errorHandler.sendEmptyMessage(100);
				}
			} catch (Exception e) {
				e.printStackTrace();
				errorHandler.sendEmptyMessage(101);
			}
			break;
		case 21:
			try {
				unitPersonPerTechListBean = Response.parseUnitPersonPerTech(result);
				if (unitPersonPerTechListBean.result) { // 成功
					handler.sendEmptyMessage(6);
				} else { // 失败
					resMsg = unitPersonPerTechListBean.msg;
					errorHandler.sendEmptyMessage(100);
				}
			} catch (Exception e) {
				e.printStackTrace();
				errorHandler.sendEmptyMessage(101);
			}
			break;
		case 22:
			try {
				unitPersonPerEmpBean = Response.parseUnitPersonPerEmp(result);
				if (unitPersonPerEmpBean.result) { // 成功
					handler.sendEmptyMessage(7);
				} else { // 失败
					resMsg = unitPersonPerEmpBean.msg;
					errorHandler.sendEmptyMessage(100);
				}
			} catch (Exception e) {
				e.printStackTrace();
				errorHandler.sendEmptyMessage(101);
			}
			break;
		default:
			break;
		}
	}
	
	@Override
	public void doError(byte type, String error) {
		super.doError(type, error);
		// Posts 10 for any failed request, so a pull-to-refresh under way on the achievement
		// screen is ended.
		handler.sendEmptyMessage(10);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Only achievement rows open a detail screen: the tapped LZAchievement is stored in
		// app.achievement before the activity changes. The position is shifted down by one before
		// indexing, so position 1 selects achievementList element 0.
		if (parent == listView && type == PROJ_INFO) { // 查看业绩详细信息
			app.achievement = achievementList.get(position - 1);
			changeActivity(AchievementContentActivity.class);
		}
	}
}
