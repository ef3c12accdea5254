/*
 * Hosts a tabbed, paged news list: each tab sets a type on the shared app.newsKind, and every
 * request asks the web service for that type at the current page. The fragment passes itself as
 * listener to a WebServicesThread. doResponse parses the reply and posts messages to two Handlers:
 * one appends rows, advances page and ends the refresh spinner, and the other shows error toasts.
 * Pulling at the list's end fetches the next page, while onResume and a tab change clear the list
 * and restart at page 1. Back press opens a confirm screen whose RESULT_OK finishes the program.
 */
package lorsalin.chat.activity.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.ButterKnife;

import lorsalin.chat.R;
import lorsalin.chat.application.JGApplication;
import lorsalin.chat.gzslxy.gzsljg.activity.common.CommonConfirmActivity;
import lorsalin.chat.gzslxy.gzsljg.activity.news.NewsContentActivity;
import lorsalin.chat.gzslxy.gzsljg.adapter.NewsListAdapter;
import lorsalin.chat.gzslxy.gzsljg.bean.AllNewsListBean;
import lorsalin.chat.gzslxy.gzsljg.model.LZNews;
import lorsalin.chat.gzslxy.gzsljg.model.LZNewsKind;
import lorsalin.chat.gzslxy.gzsljg.net.RequestArgument;
import lorsalin.chat.gzslxy.gzsljg.net.Response;
import lorsalin.chat.gzslxy.handmark.pulltorefresh.library.PullToRefreshBase;
import lorsalin.chat.gzslxy.handmark.pulltorefresh.library.PullToRefreshListView;
import lorsalin.chat.gzslxy.net.webservices.WebServicesListener;
import lorsalin.chat.gzslxy.net.webservices.WebServicesThread;
import lorsalin.chat.gzslxy.utils.ActivityStack;

import java.util.ArrayList;

public class CreditFragment extends Fragment implements
        RadioGroup.OnCheckedChangeListener,
        AdapterView.OnItemClickListener, View.OnClickListener, WebServicesListener {

    private RadioGroup radioGroupTab;
    /**
     * Request code for the quit confirm; only this code together with RESULT_OK finishes the
     * program in onActivityResult.
     */
    private final static int REQUEST_CODE_QUIT = 1002;
    protected WebServicesThread wsThread;
    private PullToRefreshListView pullToRefreshListView;
    private ListView listViewNews;
    /**
     * Next page to request; it starts at 1 and only a non-empty reply raises it, so an empty or
     * failed reply leaves it on the same page.
     */
    private int page = 1;
    private NewsListAdapter adapter;
    private ArrayList<LZNews> list = new ArrayList<LZNews>();
    /**
     * Written by doResponse and read by getAllNewsListSuccess when message 0 runs.
     */
    private AllNewsListBean allNewsListBean;
    public JGApplication app;
    public Resources res;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_credit, container, false);
        ButterKnife.bind(this, view);
        init(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Nulling the adapter makes initListData build a new one over the cleared list, and page 1
        // is asked for again.
        adapter = null;
        list.clear();
        initListData();
        page = 1;
        sendGetAllNews();
    }

    private void init(View view) {
        res = getResources();
        app = (JGApplication) getActivity().getApplication();
        // sendGetAllNews reads app.newsKind for every request; type 0 holds until a tab is
        // checked.
        app.newsKind = new LZNewsKind();
        app.newsKind.type = "0";
        initUI(view);
    }

    private void sendGetAllNews() {
        // doResponse parses only type 0, the value passed as the first argument here. The
        // request uses the current page and app.newsKind.
        wsThread = new WebServicesThread(
                (byte) 0, "GetAllNEWS", RequestArgument.getAllNews(app.newsKind, page)
                , this);
    }

    protected void initUI(View view) {
        initTitle();
        initTab(view);
        initListView(view);
    }

    private void initTitle() {

    }

    private void initTab(View view) {
        radioGroupTab = (RadioGroup) view.findViewById(R.id.radioGroupTab1);
        radioGroupTab.setOnCheckedChangeListener(this);
    }

    private void initListView(View view) {
        pullToRefreshListView = (PullToRefreshListView) view.findViewById(R.id.creditfragment_pullToRefreshListView);
        // PULL_FROM_END puts the pull at the list's end, and onRefresh keeps page, so it acts as
        // load-more: after pages 1 and 2 have loaded, page is 3 and the pull asks for page 3.
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                if (listViewNews != null) {
                    sendGetAllNews();
                }
            }
        });

        listViewNews = pullToRefreshListView.getRefreshableView();
        listViewNews.setSelector(android.R.color.transparent);
        listViewNews.setOnItemClickListener(this);
        listViewNews.addFooterView(new View(getActivity()));
        initListData();
    }

    private void initListData() {
        if (adapter == null) {
            adapter = new NewsListAdapter(getActivity(), list);
            listViewNews.setAdapter(adapter);
        } else
            adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View arg0) {

    }

    @Override
    public void initWS() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK from the quit confirm finishes the program; every result is still
        // passed on to the superclass.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_QUIT) {
            ActivityStack.finishProgram();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (parent == listViewNews) {
            // The position is reduced by one before indexing list, e.g. position 1 opens
            // list.get(0); the chosen item reaches the next screen through app.news, not the
            // Intent.
            app.news = list.get(position - 1);
            Intent intent = new Intent(getActivity(), NewsContentActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Tabs 1 to 3 map to types 1 to 3, tab 4 to 6, and any other id to 0; the type is written
        // to the static JGApplication.TYPENEWS and to app.newsKind, which the next request reads.
        String type = "0";
        switch (checkedId) {
            case R.id.radioButtonTab1:
                type = "1";
                break;
            case R.id.radioButtonTab2:
                type = "2";
                break;
            case R.id.radioButtonTab3:
                type = "3";
                break;
            case R.id.radioButtonTab4:
                type = "6";
                break;
            default:
                break;
        }
        JGApplication.TYPENEWS = type;
        app.newsKind.type = type;
        // The previous tab's reply, still on its way or waiting to be shown, is dropped.
        if (wsThread != null)
            wsThread.isAbandonData = true;
        handler.removeMessages(0);
        // Clearing the list and notifying the adapter empties the screen before page 1 of the new
        // type is requested.
        list.clear();
        initListData();
        page = 1;
        sendGetAllNews();

    }

    protected String resMsg = "";

    /**
     * Shows error toasts: 100 prefers resMsg and falls back to dataError when it is null or empty,
     * while 101 always shows dataError. After handling, the message still goes through the normal
     * dispatch.
     */
    protected Handler errorHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            switch (msg.what) {
                case 100:
                    if (resMsg != null && resMsg.length() > 0)
                        showToast(resMsg);
                    else
                        showToast(res.getString(R.string.dataError));
                    break;
                case 101:
                    showToast(res.getString(R.string.dataError));
                    break;
                default:
                    break;
            }
            super.dispatchMessage(msg);
        }
    };

    public void showToast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
    }


    @Override
    public void doResponse(byte type, String result) {
        switch (type) {
            case 0:
                try {
                    allNewsListBean = Response.parseAllNewsList(result);
                    // On success, message 0 is posted before 10 to the same handler, so its queue
                    // adds the rows before the final refresh-complete runs; a false result stores
                    // the server message and posts 100 instead.
                    if (allNewsListBean.result) {
                        handler.sendEmptyMessage(0);
                    } else {
                        resMsg = allNewsListBean.msg;
                        errorHandler.sendEmptyMessage(100);
                    }
                    handler.sendEmptyMessage(10);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception while parsing or posting goes to the 101 toast, and 10 still
                    // ends the refresh spinner.
                    errorHandler.sendEmptyMessage(101);
                    handler.sendEmptyMessage(10);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Does the view work for a reply on the looper it was created on: 0 appends the parsed rows,
     * 10 ends the pull-to-refresh animation, and 11 starts it.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    getAllNewsListSuccess();
                    break;
                case 10:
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

    private void getAllNewsListSuccess() {
        if (pullToRefreshListView != null) {
            pullToRefreshListView.onRefreshComplete();
        }
        // An empty page adds nothing and keeps page, so the next pull asks for it again; a
        // non-empty one, e.g. 10 rows at page 2, is appended and moves page to 3.
        if (allNewsListBean.list.size() > 0) {
            page++;
            list.addAll(allNewsListBean.list);
            initListData();
        }
    }

    @Override
    public void doError(byte type, String error) {
        // A transport error only stops the spinner; no toast is shown and page stays, so the next
        // pull retries the same page.
        handler.sendEmptyMessage(10);
    }

    public void onBackPressed() {
        displayQuitConfirm();
    }

    public void displayQuitConfirm() {
        String msg = res.getString(R.string.quitConfirmInfo);
        showConfirm(msg, REQUEST_CODE_QUIT);
    }

    protected void showConfirm(String info, int requestCode) {
        String title = res.getString(R.string.app_name);
        String leftStr = "确定";
        String rightStr = "取消";
        showConfirm(title, leftStr, rightStr, info, requestCode);
    }

    protected void showConfirm(String title, String leftStr, String rightStr,
                               String containStr, int requestCode) {
        // The title, both button labels and the message travel as extras, and the screen is
        // started for a result so its answer reaches onActivityResult with the given request code.
        Intent intent = new Intent(getActivity(),
                CommonConfirmActivity.class);
        intent.putExtra("titleStr", title);
        intent.putExtra("leftStr", leftStr);
        intent.putExtra("rightStr", rightStr);
        intent.putExtra("info", containStr);
        startActivityForResult(intent, requestCode);
    }

}
