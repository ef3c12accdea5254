/*
 * Shows the achievements of the person held in app.person as a list that grows one page at a time.
 * onCreate builds the pull-to-refresh list and asks for page 1, and each pull past the last row
 * sends the same request for the current page. doResponse parses each reply and hands it to the
 * handler, so list changes run on the thread that created the handler. A non-empty page is
 * appended to list, redrawn, and moves page forward by one. Every reply and every error ends with
 * message 10, which closes the refresh indicator.
 */
package lorsalin.chat.gzslxy.gzsljg.activity.person;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import lorsalin.chat.R;
import lorsalin.chat.gzslxy.gzsljg.activity.SuperActivity;
import lorsalin.chat.gzslxy.gzsljg.adapter.AchievementListAdapter;
import lorsalin.chat.gzslxy.gzsljg.bean.PersonAchievementListBean;
import lorsalin.chat.gzslxy.gzsljg.model.LZAchievement;
import lorsalin.chat.gzslxy.gzsljg.net.RequestArgument;
import lorsalin.chat.gzslxy.gzsljg.net.Response;
import lorsalin.chat.gzslxy.handmark.pulltorefresh.library.PullToRefreshBase;
import lorsalin.chat.gzslxy.handmark.pulltorefresh.library.PullToRefreshListView;
import lorsalin.chat.gzslxy.net.webservices.WebServicesThread;

import java.util.ArrayList;

public class PersonAchievementListActivity extends SuperActivity {

    /**
     * 下拉刷新View
     */
    private PullToRefreshListView pullToRefreshListView;

    /**
     * 业绩列表
     */
    private ListView listViewAchievement;

    /**
     * 业绩列表适配器
     */
    private AchievementListAdapter adapter;

    /**
     * 人员业绩列表相关参数
     */
    private int page = 1;
    /**
     * Latest parsed reply. doResponse sets it, and getPersonAchievementListSuccess reads it when
     * the handler processes message 0.
     */
    private PersonAchievementListBean personAchievementListBean;
    /**
     * Rows loaded so far. The adapter is built over this list once, and later pages are only
     * appended with addAll.
     */
    private ArrayList<LZAchievement> list = new ArrayList<LZAchievement>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_achievement_list);
        initUI();
        // initUI runs first so the adapter exists by the time a successful reply reaches
        // initListData.
        sendGetPersonAchievementList();
    }

    /**
     * Request type 33 tags this request so doResponse can route the reply. It must match the case there.
     * Each call asks for the current value of page.
     */
    private void sendGetPersonAchievementList() {
        wsThread = new WebServicesThread((byte) 33,
                "GetPROJByIDENTITYID",
                RequestArgument.getPersonAchievementList(app.person, page),
                PersonAchievementListActivity.this, false);
    }

    @Override
    protected void initUI() {
        initTitle();
        initListView();
    }

    private void initTitle() {
        initTitleBack();
        setTitleText("人员业绩列表");
    }

    private void initListView() {
        pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.pullToRefreshListView);
        // PULL_FROM_END means only a pull past the last row fires onRefresh, so a pull loads more
        // rows instead of reloading the list.
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        pullToRefreshListView
                .setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
                    @Override
                    public void onRefresh(
                            PullToRefreshBase<ListView> refreshView) {
                        // The listener is set before listViewAchievement is assigned a few lines
                        // below. This check stops a refresh fired before that point from sending a
                        // request.
                        if (listViewAchievement != null) {
                            sendGetPersonAchievementList();
                        }
                    }
                });
        listViewAchievement = pullToRefreshListView.getRefreshableView();
        listViewAchievement.setSelector(android.R.color.transparent);
        listViewAchievement.addFooterView(new View(PersonAchievementListActivity.this));
        initListData();
    }

    private void initListData() {
        // The first call builds the adapter over list. Later calls, made after a page has been
        // appended, only tell the adapter that its data changed.
        if (adapter == null) {
            adapter = new AchievementListAdapter(
                    PersonAchievementListActivity.this, list);
            listViewAchievement.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The handler is created during field setup on the activity's thread, so its messages run
     * there. Message 0 handles a successful reply, and message 10 stops the refresh indicator.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    /**
                     * 人员业绩列表请求成功
                     */
                    getPersonAchievementListSuccess();
                    break;
                case 10:
                    /**
                     * 关闭下拉刷新
                     */
                    if (pullToRefreshListView != null) {
                        pullToRefreshListView.onRefreshComplete();
                    }
                    break;
                case 11:
                    /**
                     * 开始下拉刷新
                     */
                    pullToRefreshListView.setRefreshing(true);
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public void doResponse(byte type, String result) {
        super.doResponse(type, result);
        switch (type) {
            /**
             * 人员业绩列表
             */
            case 33:
                try {
                    personAchievementListBean = Response
                            .parsePersonAchievementList(result);
                    // A reply that parses but has result false still counts as answered: its msg
                    // goes into resMsg and errorHandler gets code 100.
                    if (personAchievementListBean.result) {
                        handler.sendEmptyMessage(0);
                    } else {
                        resMsg = personAchievementListBean.msg;
                        errorHandler.sendEmptyMessage(100);
                    }
                    // This is sent after either branch, so the indicator closes whether the server
                    // reports success or not. The catch does the same after sending code 101.
                    handler.sendEmptyMessage(10);
                } catch (Exception e) {
                    e.printStackTrace();
                    errorHandler.sendEmptyMessage(101);
                    handler.sendEmptyMessage(10);
                }
                break;
        }
    }

    /**
     * 获取人员业绩列表成功
     */
    private void getPersonAchievementListSuccess() {
        if (pullToRefreshListView != null) {
            pullToRefreshListView.onRefreshComplete();
        }
        // An empty page leaves page unchanged. Example: page 1 returns rows, so page becomes 2; if
        // page 2 then returns nothing, the next pull asks for page 2 again.
        if (personAchievementListBean.list.size() > 0) {
            page++;
            list.addAll(personAchievementListBean.list);
            initListData();
        }
    }

    @Override
    public void doError(byte type, String error) {
        super.doError(type, error);
        // Request failures also close the refresh indicator, the same as every path in doResponse.
        handler.sendEmptyMessage(10);
    }
}
