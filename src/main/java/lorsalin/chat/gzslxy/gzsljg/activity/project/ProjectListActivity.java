/*
 * Shows projects whose names match the search text in app.searchProjectStr, loading them one page
 * at a time from the GetPROJByPRJNM web service. onCreate builds the pull-to-refresh list and then
 * requests page 1, and each pull from the bottom requests the current page again. doResponse
 * parses the reply and posts message codes to handler. The handler appends a non-empty page to
 * list, advances page and stops the refresh animation. page and list are the state shared by the
 * request, the success step and the adapter.
 */
package lorsalin.chat.gzslxy.gzsljg.activity.project;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import lorsalin.chat.R;
import lorsalin.chat.gzslxy.gzsljg.activity.SuperActivity;
import lorsalin.chat.gzslxy.gzsljg.adapter.ProjectListAdapter;
import lorsalin.chat.gzslxy.gzsljg.bean.ProjectListByNameBean;
import lorsalin.chat.gzslxy.gzsljg.model.LZProject;
import lorsalin.chat.gzslxy.gzsljg.net.RequestArgument;
import lorsalin.chat.gzslxy.gzsljg.net.Response;
import lorsalin.chat.gzslxy.handmark.pulltorefresh.library.PullToRefreshBase;
import lorsalin.chat.gzslxy.handmark.pulltorefresh.library.PullToRefreshListView;
import lorsalin.chat.gzslxy.net.webservices.WebServicesThread;

import java.util.ArrayList;

/**
 * 页面：工程列表
 */
public class ProjectListActivity extends SuperActivity {

    private ListView listViewProject;
    private ProjectListAdapter adapter;
    private PullToRefreshListView pullToRefreshListView;

    private ProjectListByNameBean projectListByNameBean;

    /**
     * Next page to request. It starts at 1 and grows only when a reply brings at least one
     * project, so an empty page is asked for again on the next pull.
     */
    private int page = 1;
    private ArrayList<LZProject> list = new ArrayList<LZProject>();

    /**
     * Moves parse results onto the thread that created the activity: code 0 appends the parsed
     * page, 10 stops the refresh animation and 11 starts it.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    getProjectListSuccess();
                    break;
                case 10:
                    // 停止刷新按钮旋转
                    if (pullToRefreshListView != null) {
                        pullToRefreshListView.onRefreshComplete();
                    }
                    break;
                case 11:
                    pullToRefreshListView.setRefreshing(true);
                    break;
            }

            super.handleMessage(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_list);

        initUI();

        // Sent after initUI so that the list and adapter already exist when a reply arrives.
        sendGetProjectListByName();
    }

    // 调用接口：工程名称模糊查询工程列表
    private void sendGetProjectListByName() {
        // Request type 12 must match the type tested in doResponse. The search text comes from
        // app.searchProjectStr, which is set before this screen opens.
        wsThread = new WebServicesThread((byte) 12,
                "GetPROJByPRJNM",
                RequestArgument.getProjectListByName(app.searchProjectStr, page), this);
    }

    @Override
    protected void initUI() {
        initTitle();
        initListView();
    }

    private void initTitle() {
        initTitleBack();
        setTitleText(R.string.mainMenu1);

    }

    private void initListView() {
        pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.pullToRefreshListView);
        // Pulling past the last row is the only refresh gesture, and it is how the next page gets
        // loaded.
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshBase refreshView) {
                if (listViewProject != null) {
                    sendGetProjectListByName();
                }
            }
        });
        listViewProject = pullToRefreshListView.getRefreshableView();
        listViewProject.setSelector(android.R.color.transparent);
        listViewProject.addFooterView(new View(this));
        initListData();
    }

    private void initListData() {
        // The first call creates the adapter and binds it to the list; later calls only notify it
        // after list has grown.
        if (adapter == null) {
            adapter = new ProjectListAdapter(this, list);
            listViewProject.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void doResponse(byte type, String result) {
        super.doResponse(type, result);

        if (type == 12) {
            try {
                projectListByNameBean = Response.parseProjectListByName(result);
                // On a false result the server message goes into resMsg for errorHandler code 100.
                // Code 10 is sent after either outcome so the animation stops.
                if (projectListByNameBean.result) {
                    handler.sendEmptyMessage(0);
                } else {
                    resMsg = projectListByNameBean.msg;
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

        // A network failure also stops the animation. page is unchanged, so the next pull retries
        // the same page.
        handler.sendEmptyMessage(10);
    }

    private void getProjectListSuccess() {
        if (pullToRefreshListView != null) {
            pullToRefreshListView.onRefreshComplete();
        }
        // Example: page 1 returns 20 projects, so page becomes 2 and list holds 20 rows. A later
        // empty reply keeps page at 2 and leaves the list unchanged.
        if (projectListByNameBean.list.size() > 0) {
            page++;
            list.addAll(projectListByNameBean.list);
            initListData();
        }
    }
}
