/*
 * Shows a paged list of units matching the name stored in app.searchJudgeStr, fetched one page at
 * a time through a WebServicesThread tagged with request type 40. onCreate asks for page 1, and
 * pulling up at the bottom of the list asks for the next page. Replies arrive in doResponse, which
 * parses them and posts message codes to the handler, so list updates and stopping the refresh
 * indicator run on the thread that created the handler. Each non-empty page is appended to list,
 * which the adapter shares, and only then is page advanced.
 */
package lorsalin.chat.gzslxy.gzsljg.activity.judge;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import lorsalin.chat.R;
import lorsalin.chat.gzslxy.gzsljg.activity.SuperActivity;
import lorsalin.chat.gzslxy.gzsljg.adapter.JudgeListAdapter;
import lorsalin.chat.gzslxy.gzsljg.bean.JudgeListBean;
import lorsalin.chat.gzslxy.gzsljg.model.LZJudge;
import lorsalin.chat.gzslxy.gzsljg.net.RequestArgument;
import lorsalin.chat.gzslxy.gzsljg.net.Response;
import lorsalin.chat.gzslxy.handmark.pulltorefresh.library.PullToRefreshBase;
import lorsalin.chat.gzslxy.handmark.pulltorefresh.library.PullToRefreshListView;
import lorsalin.chat.gzslxy.net.webservices.WebServicesThread;

import java.util.ArrayList;

/**
 * 按单位名称查询的结果列表
 */
public class JudgeListActivity extends SuperActivity {

    /**
     * Next page to request, starting at 1; it advances only after a page with at least one item
     * arrives, so an empty or failed reply makes the next pull ask for the same page again.
     */
    private int page = 1;

    private PullToRefreshListView pullToRefreshListView;
    private ListView listViewJudge;

    private ArrayList<LZJudge> list = new ArrayList<>();
    private JudgeListAdapter adapter;

    /**
     * Latest parsed reply, written in doResponse and read later by getJudgeListSuccess once the
     * handler delivers message 0.
     */
    private JudgeListBean judgeListBean;

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Codes: 0 shows a successful page, 10 stops the pull-to-refresh indicator, 11 starts
            // it.
            switch (msg.what) {
                case 0:
                    getJudgeListSuccess();
                    break;
                case 10:
                    if (pullToRefreshListView != null)
                        pullToRefreshListView.onRefreshComplete();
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
        setContentView(R.layout.activity_judge_list);
        initUI();
        sendGetJudgeList();
    }

    /**
     * 发送获取单位列表的请求
     */
    private void sendGetJudgeList() {
        // The byte 40 tags this request so doResponse can pick out its reply; the search name and
        // page number are read at the moment of the call.
        wsThread = new WebServicesThread(
                (byte) 40,
                "GetJUDGESLB",
                RequestArgument.getJudgeList(app.searchJudgeStr, page),
                this,
                false
        );
    }

    @Override
    protected void initUI() {
        initTitle();
        initListView();
    }

    private void initTitle() {
        initTitleBack();
        setTitleText(R.string.mainMenu4);
    }

    private void initListView() {
        pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.pullToRefreshListView);
        // Pulling only from the end makes the gesture at the bottom of the list act as load-more
        // rather than reload.
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        pullToRefreshListView.setOnRefreshListener(
                new PullToRefreshBase.OnRefreshListener<ListView>() {
                    @Override
                    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                        if (listViewJudge != null) {
                            sendGetJudgeList();
                        }
                    }
                }
        );
        listViewJudge = pullToRefreshListView.getRefreshableView();
        listViewJudge.setSelector(android.R.color.transparent);
        // The empty footer is added before initListData sets the adapter, the order older Android
        // versions require for footer views.
        listViewJudge.addFooterView(new View(this));
        initListData();
    }

    /**
     * The adapter holds the same list object, so after the first call a change notification is
     * enough to show rows appended to list.
     */
    private void initListData() {
        if (adapter == null) {
            adapter = new JudgeListAdapter(this, list);
            listViewJudge.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void doResponse(byte type, String result) {
        super.doResponse(type, result);
        if (type == 40) {
            try {
                judgeListBean = Response.parseJudgeList(result);
                // A reply that parses but reports failure passes its msg to errorHandler with code
                // 100; a parse exception uses code 101 instead.
                if (judgeListBean.result) {
                    handler.sendEmptyMessage(0);
                } else {
                    resMsg = judgeListBean.msg;
                    errorHandler.sendEmptyMessage(100);
                }
                // Message 10 follows either outcome so the refresh indicator stops even when no
                // rows are added; on success it comes after message 0, which stops it as well.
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
        // Request errors also stop the indicator, and page stays as it was for the next pull.
        handler.sendEmptyMessage(10);
    }

    private void getJudgeListSuccess() {
        if (pullToRefreshListView != null)
            pullToRefreshListView.onRefreshComplete();
        // Example: a first reply with 10 units appends them and moves page from 1 to 2, so the
        // next pull asks for page 2; an empty page changes nothing.
        if (judgeListBean.list.size() > 0) {
            page++;
            list.addAll(judgeListBean.list);
            initListData();
        }
    }

}
