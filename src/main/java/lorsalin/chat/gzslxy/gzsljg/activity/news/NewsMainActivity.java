/*
 * Home screen for news: a top RadioGroup picks a category, a pull-to-refresh list shows its items
 * page by page, and a three-tab bottom bar switches to the query and personal-center screens.
 * onCreate sets app.newsKind to category "0" and requests page 1 with request type 0; pulling up
 * at the bottom fetches the next page. doResponse parses each reply and posts codes to the
 * handler, which appends non-empty pages to list and stops the refresh indicator. Changing
 * category empties list and restarts from page 1, and tapping an item stores it in app.news before
 * opening NewsContentActivity.
 */
package lorsalin.chat.gzslxy.gzsljg.activity.news;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import lorsalin.chat.R;
import lorsalin.chat.application.JGApplication;
import lorsalin.chat.gzslxy.gzsljg.activity.QueryMainActivity;
import lorsalin.chat.gzslxy.gzsljg.activity.SuperActivity;
import lorsalin.chat.gzslxy.gzsljg.activity.personcenter.PersonCenterActivity;
import lorsalin.chat.gzslxy.gzsljg.activity.setting.SettingListActivity;
import lorsalin.chat.gzslxy.gzsljg.adapter.NewsListAdapter;
import lorsalin.chat.gzslxy.gzsljg.bean.AllNewsListBean;
import lorsalin.chat.gzslxy.gzsljg.model.LZNews;
import lorsalin.chat.gzslxy.gzsljg.model.LZNewsKind;
import lorsalin.chat.gzslxy.gzsljg.net.RequestArgument;
import lorsalin.chat.gzslxy.gzsljg.net.Response;
import lorsalin.chat.gzslxy.handmark.pulltorefresh.library.PullToRefreshBase;
import lorsalin.chat.gzslxy.handmark.pulltorefresh.library.PullToRefreshListView;
import lorsalin.chat.gzslxy.net.webservices.WebServicesThread;
import lorsalin.chat.gzslxy.utils.ActivityStack;

import java.util.ArrayList;

/**
 * 信用动态主界面
 */
public class NewsMainActivity extends SuperActivity implements
        RadioGroup.OnCheckedChangeListener, AdapterView.OnItemClickListener {

    /**
     * Request code for the quit confirmation; a RESULT_OK coming back under it in onActivityResult
     * ends the whole program.
     */
    private static final int REQUEST_CODE_QUIT = 1002;

    /**
     * Next page to request; reset to 1 on each category change and advanced only when a reply
     * brings items.
     */
    private int page = 1;

    private RadioGroup radioGroupTab;

    private PullToRefreshListView pullToRefreshListView;
    private ListView listViewNews;

    private LinearLayout[] layoutTab;
    private ImageView[] imageViewTab;
    private TextView[] textViewTab;

    private ArrayList<LZNews> list = new ArrayList<>();
    private NewsListAdapter adapter;

    /**
     * Latest parsed reply, stored by doResponse and read by getAllNewsListSuccess when message 0
     * arrives.
     */
    private AllNewsListBean allNewsListBean;

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Codes: 0 appends a successful page, 10 stops the pull-to-refresh indicator, 11
            // starts it.
            switch (msg.what) {
                case 0:
                    getAllNewsListSuccess();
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
        setContentView(R.layout.activity_news_main);
        // newsKind must exist before sendGetAllNews runs, because the request is built from it;
        // type "0" matches the fallback value in onCheckedChanged.
        app.newsKind = new LZNewsKind();
        app.newsKind.type = "0";
        initUI();
        sendGetAllNews();
    }

    /**
     * 发送获取所有资讯信息的请求
     */
    private void sendGetAllNews() {
        // Byte 0 tags this request, and doResponse handles only replies carrying type 0; category
        // and page are read at the moment of the call.
        wsThread = new WebServicesThread(
                (byte) 0,
                "GetAllNEWS",
                RequestArgument.getAllNews(app.newsKind, page),
                this
        );
    }

    @Override
    protected void initUI() {
        initTitle();
        initTab();
        initListView();
        initBottom(0);
    }

    private void initTitle() {
        setTitleText("信用动态");
    }

    private void initTab() {
        radioGroupTab = (RadioGroup) findViewById(R.id.radioGroupTab);
        radioGroupTab.setOnCheckedChangeListener(this);
    }

    private void initListView() {
        pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.pullToRefreshListView);
        // Pulling only from the end turns the bottom gesture into load-more for the next page.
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
        // The empty footer is added before initListData sets the adapter, the order older Android
        // versions require for footer views.
        listViewNews.addFooterView(new View(this));
        initListData();
    }

    /**
     * The adapter holds the same list object, so clearing or appending to list only needs a change
     * notification.
     */
    private void initListData() {
        if (adapter == null) {
            adapter = new NewsListAdapter(this, list);
            listViewNews.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (parent == listViewNews) {
            // The code treats position 1 as the first news row and subtracts 1 to index list; for
            // example, tapping position 3 opens list.get(2). The chosen item goes into app.news,
            // where NewsContentActivity reads its id.
            app.news = list.get(position - 1);
            changeActivity(NewsContentActivity.class);
        }
    }

    /**
     * 初始化底部导航栏
     *
     * @param currentIndex 当前选中项索引
     */
    private void initBottom(int currentIndex) {
        // These four arrays are parallel and indexed by tab: slot i holds tab i's layout, icon,
        // label and selected icon.
        int[] layoutId = {
                R.id.layoutTab0, R.id.layoutTab1, R.id.layoutTab2
        };
        int[] imageId = {
                R.id.imageViewTab0, R.id.imageViewTab1, R.id.imageViewTab2
        };
        int[] textId = {
                R.id.textViewTab0, R.id.textViewTab1, R.id.textViewTab2
        };
        int[] selectedImage = {
                R.mipmap.maintab0s, R.mipmap.maintab1s, R.mipmap.maintab2s
        };
        layoutTab = new LinearLayout[layoutId.length];
        imageViewTab = new ImageView[imageId.length];
        textViewTab = new TextView[textId.length];
        for (int i = 0; i < layoutId.length; i++) {
            layoutTab[i] = (LinearLayout) findViewById(layoutId[i]);
            imageViewTab[i] = (ImageView) findViewById(imageId[i]);
            textViewTab[i] = (TextView) findViewById(textId[i]);
            // Only tab layouts that are found get this activity as their click listener.
            if (layoutTab[i] != null)
                layoutTab[i].setOnClickListener(this);
        }
        // Only the current tab gets its selected icon and the main colour; the others keep what
        // the layout gives them. With 0 passed from initUI, the news tab is highlighted.
        imageViewTab[currentIndex].setImageResource(selectedImage[currentIndex]);
        textViewTab[currentIndex].setTextColor(res.getColor(R.color.mainColor));
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // The title's right button opens settings; any other click is matched against the bottom
        // tabs.
        if (view == buttonTitleRight) {
            changeActivity(SettingListActivity.class);
        } else {
            for (int i = 0; i < layoutTab.length; i++) {
                // Tab 0 is this screen, so only tabs 1 and 2 navigate, and
                // overridePendingTransition(0, 0) removes the transition animation so the switch
                // looks like a tab change.
                if (view == layoutTab[i] && i != 0) {
                    switch (i) {
                        case 1:
                            changeActivity(QueryMainActivity.class);
                            overridePendingTransition(0, 0);
                            break;
                        case 2:
                            changeActivity(PersonCenterActivity.class);
                            overridePendingTransition(0, 0);
                            break;
                    }
                }
            }
        }
    }

    @Override
    public void doResponse(byte type, String result) {
        super.doResponse(type, result);
        // Replies with other type bytes are left to the superclass.
        if (type == 0) {
            try {
                allNewsListBean = Response.parseAllNewsList(result);
                // A reply that parses but reports failure passes its msg to errorHandler with code
                // 100; a parse exception uses code 101.
                if (allNewsListBean.result) {
                    handler.sendEmptyMessage(0);
                } else {
                    resMsg = allNewsListBean.msg;
                    errorHandler.sendEmptyMessage(100);
                }
                // Message 10 is sent after either outcome so the refresh indicator stops even when
                // nothing is appended.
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
        // Request errors also stop the indicator, and page keeps its value for the next pull.
        handler.sendEmptyMessage(10);
    }

    private void getAllNewsListSuccess() {
        if (pullToRefreshListView != null)
            pullToRefreshListView.onRefreshComplete();
        // Example: page 1 returning 10 items appends them and sets page to 2; an empty reply
        // leaves list and page unchanged.
        if (allNewsListBean.list.size() > 0) {
            page++;
            list.addAll(allNewsListBean.list);
            initListData();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other request code or result falls through to the superclass unchanged.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_QUIT)
            ActivityStack.finishProgram();
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Back never leaves directly; it asks for confirmation, and approval returns through
        // onActivityResult.
        displayQuitConfirm();
    }

    public void displayQuitConfirm() {
        showConfirm(res.getString(R.string.quitConfirmInfo), REQUEST_CODE_QUIT);
    }

    /**
     * 资讯分类切换事件
     *
     * @param group     RadioGroup
     * @param checkedId checkedId
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Tab 4 maps to "6", not "4", and any other id falls back to "0"; the value goes both to
        // the static JGApplication.TYPENEWS and to app.newsKind, which the next request reads.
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
        JGApplication.TYPENEWS=type;
        app.newsKind.type = type;
        // Old rows are cleared at once instead of waiting for the reply, and the previous
        // category's reply, still on its way or waiting to be shown, is dropped. Then page goes
        // back to 1 before the new category is requested.
        if (wsThread != null)
            wsThread.isAbandonData = true;
        handler.removeMessages(0);
        list.clear();
        initListData();
        page = 1;
        sendGetAllNews();
    }
}
