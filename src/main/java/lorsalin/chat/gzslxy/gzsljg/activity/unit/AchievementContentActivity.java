/*
 * Shows the details of one project record, held in app.achievement, as eight title and value rows.
 * The rows are filled from app.achievement as soon as the list is built. Then a GetPROJDt request
 * for the same record is sent. On a successful reply the parsed content replaces app.achievement
 * and the rows are filled again. app.achievement must be set before this screen opens, since both
 * the first fill and the request read it.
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
import lorsalin.chat.gzslxy.gzsljg.bean.UnitProjContentBean;
import lorsalin.chat.gzslxy.gzsljg.net.RequestArgument;
import lorsalin.chat.gzslxy.gzsljg.net.Response;
import lorsalin.chat.gzslxy.net.webservices.WebServicesThread;

/**
 * 页面：业绩详情
 */
public class AchievementContentActivity extends SuperActivity {

    private ListView listViewContent;
    private CommonContentListAdapter adapter;

    private UnitProjContentBean unitProjContentBean;

    /**
     * Eight slots, one for each title in initListData by index. The empty strings show until
     * initListDataContent fills them.
     */
    private String[] contentArray = {"", "", "", "", "", "", "", ""};

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only code 0 is handled; it applies a successful reply on the thread that created the
            // activity.
            if (msg.what == 0) {
                getUnitProjContentSuccess();
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_achievement_content);

        initUI();

        // Sent after initUI so the adapter exists when getUnitProjContentSuccess refills the rows.
        sendGetAchievementContent();
    }

    // 调用工程接口：获取工程明细
    private void sendGetAchievementContent() {
        // Request type 26 must match the type tested in doResponse.
        wsThread = new WebServicesThread((byte) 26,
                "GetPROJDt",
                RequestArgument.getUnitProjContent(app.achievement), this);
    }

    @Override
    protected void initUI() {
        initTitle();

        initListView();
    }

    private void initTitle() {
        initTitleBack();
        setTitleText("业绩详情");
    }

    private void initListView() {
        listViewContent = (ListView) findViewById(R.id.listViewContent);
        listViewContent.setSelector(android.R.color.transparent);
        listViewContent.addFooterView(new View(this));
        initListData();
    }

    private void initListData() {
        String[] titleArray = {"项目名称", "项目状态", "项目负责人", "技术负责人", "所在地", "合同金额", "开始日期", "结束日期"};
        adapter = new CommonContentListAdapter(this, titleArray, contentArray);
        listViewContent.setAdapter(adapter);

        initListDataContent();
    }

    /**
     * Writes each field into the fixed index for its title, then notifies the adapter that was
     * built with this array. For example, index 5 holds ctrMny under 合同金额.
     */
    private void initListDataContent() {
        contentArray[0] = app.achievement.prjNm;
        contentArray[1] = app.achievement.sText;
        contentArray[2] = app.achievement.prjMgr;
        contentArray[3] = app.achievement.tech;
        contentArray[4] = app.achievement.address;
        contentArray[5] = app.achievement.ctrMny;
        contentArray[6] = app.achievement.sTime;
        contentArray[7] = app.achievement.eTime;

        adapter.notifyDataSetChanged();
    }

    @Override
    public void doResponse(byte type, String result) {
        super.doResponse(type, result);

        if (type == 26) {
            try {
                unitProjContentBean = Response.parseUnitProjContent(result);
                // A false result puts the server message in resMsg for errorHandler code 100. This
                // screen has no refresh animation, so no stop message follows.
                if (unitProjContentBean.result) {
                    handler.sendEmptyMessage(0);
                } else {
                    resMsg = unitProjContentBean.msg;
                    errorHandler.sendEmptyMessage(100);
                }
            } catch (Exception e) {
                e.printStackTrace();
                errorHandler.sendEmptyMessage(101);
            }
        }
    }

    private void getUnitProjContentSuccess() {
        // The fetched content overwrites the shared app.achievement, so the detailed record
        // replaces the one this screen opened with.
        app.achievement = unitProjContentBean.content;
        initListDataContent();
    }
}
