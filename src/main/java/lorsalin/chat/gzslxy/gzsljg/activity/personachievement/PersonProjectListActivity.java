/*
 * Shows, page by page, the projects found for the person name that the search screen saved in
 * app.searchPersonStr. onCreate builds the pull-to-refresh list and sends the first request. Each
 * pull up from the end of the list sends the request for the next page, tagged with type 13.
 * doResponse parses the reply and posts handler messages: message 0 appends a non-empty page to
 * the shared list and advances page, and message 10 ends the refresh indicator. The adapter is
 * bound to list once, so later pages only need notifyDataSetChanged.
 */
package lorsalin.chat.gzslxy.gzsljg.activity.personachievement;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import lorsalin.chat.R;
import lorsalin.chat.gzslxy.gzsljg.activity.SuperActivity;
import lorsalin.chat.gzslxy.gzsljg.adapter.PersonProjectListAdapter;
import lorsalin.chat.gzslxy.gzsljg.bean.ProjectListByPersonNameBean;
import lorsalin.chat.gzslxy.gzsljg.model.LZProject;
import lorsalin.chat.gzslxy.gzsljg.net.RequestArgument;
import lorsalin.chat.gzslxy.gzsljg.net.Response;
import lorsalin.chat.gzslxy.handmark.pulltorefresh.library.PullToRefreshBase;
import lorsalin.chat.gzslxy.handmark.pulltorefresh.library.PullToRefreshListView;
import lorsalin.chat.gzslxy.net.webservices.WebServicesThread;

import java.util.ArrayList;

public class PersonProjectListActivity extends SuperActivity {
    private ListView listViewPersonProject;
    private ProjectListByPersonNameBean projectListByPersonNameBean;
    private PersonProjectListAdapter adapter;
    private PullToRefreshListView pullToRefreshListView;

    /**
     * Next page number to request. It starts at 1 and moves on only after a page with at least one
     * item, so an empty or failed reply makes the next pull ask for the same page again.
     */
    private int page = 1;

    /**
     * Backing list owned by this activity and handed to the adapter. Each new page is appended to
     * it, and it is never cleared.
     */
    private ArrayList<LZProject> list = new ArrayList<LZProject>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_project_list);
        initUI();
        sendGetProjectListByPersonName();
    }

    private void sendGetProjectListByPersonName() {
        // The byte 13 is the tag that doResponse matches to recognise this reply. The saved person
        // name and the current page form the request arguments.
        wsThread = new WebServicesThread((byte) 13,
                "GetPROJByENAME", RequestArgument.getProjectListByPersonName(
                app.searchPersonStr, page), this);
    }

    @Override
    protected void initUI() {
        initTitle();
        initListView();
    }

    private void initTitle() {
        initTitleBack();
        setTitleText(R.string.mainMenu5);
    }

    private void initListView() {
        pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.pullToRefreshListView);
        // Only a pull at the bottom of the list triggers a load, which suits a list that only
        // grows by appending pages.
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                if (listViewPersonProject != null) {
                    sendGetProjectListByPersonName();
                }
            }
        });
        listViewPersonProject = pullToRefreshListView.getRefreshableView();
        listViewPersonProject.setSelector(android.R.color.transparent);
        // The empty footer is added before initListData sets the adapter, the order that older
        // ListView versions require for footers.
        listViewPersonProject.addFooterView(new View(this));
        initListData();
    }

    private void initListData() {
        // The first call binds the adapter to list. Later calls only refresh it, because list
        // stays the same object.
        if (adapter == null) {
            adapter = new PersonProjectListAdapter(this, list);
            listViewPersonProject.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void doResponse(byte type, String result) {
        super.doResponse(type, result);
        if (type == 13) {
            try {
                projectListByPersonNameBean = Response
                        .parseProjectListByPersonName(result);
                // Message 0 appends the data. Message 10 is sent in this branch, the error branch
                // and the catch, so the refresh indicator is cleared whatever the reply holds.
                if (projectListByPersonNameBean.result) {
                    handler.sendEmptyMessage(0);
                } else {
                    resMsg = projectListByPersonNameBean.msg;
                    errorHandler.sendEmptyMessage(100);
                }
                handler.sendEmptyMessage(10);
            } catch (Exception e) {
                e.printStackTrace();
                errorHandler.sendEmptyMessage(101);
                handler.sendEmptyMessage(10);
            }
        }
    }

    @Override
    public void doError(byte type, String error) {
        super.doError(type, error);
        handler.sendEmptyMessage(10);
    }

    /**
     * Bound to the looper of the thread that creates the activity, so the list and the refresh
     * view are updated on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    getProjectListSuccess();
                    break;
                case 10:
                    // 取消更新数据的状态
                    if (pullToRefreshListView != null) {
                        pullToRefreshListView.onRefreshComplete();
                    }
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

    private void getProjectListSuccess() {
        if (pullToRefreshListView != null) {
            pullToRefreshListView.onRefreshComplete();
        }
        // Example: if page 1 returns three projects, list grows by three and page becomes 2. An
        // empty result leaves both unchanged.
        if (projectListByPersonNameBean.list.size() > 0) {
            page++;
            list.addAll(projectListByPersonNameBean.list);
            initListData();
        }
    }

}
