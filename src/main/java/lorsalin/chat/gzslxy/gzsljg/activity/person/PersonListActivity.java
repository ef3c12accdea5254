/*
 * Shows the people who match app.searchPerson, loaded one page at a time. sendGetPersonList picks
 * the request from searchPerson.type: type 0 searches by name and identity number (request 30),
 * and type 1 searches by kind (request 31). A non-empty page is appended to list and moves page
 * forward, and pulling past the last row asks for the next page. Tapping a person stores that
 * person in app.person and opens PersonContentActivity only when the person's jIndex is one of the
 * known kind numbers. Every reply and every error sends message 10, which closes the refresh
 * indicator.
 */
package lorsalin.chat.gzslxy.gzsljg.activity.person;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import lorsalin.chat.R;
import lorsalin.chat.gzslxy.gzsljg.activity.SuperActivity;
import lorsalin.chat.gzslxy.gzsljg.adapter.AllPersonListAdapter;
import lorsalin.chat.gzslxy.gzsljg.bean.PersonListBean;
import lorsalin.chat.gzslxy.gzsljg.model.LZPerson;
import lorsalin.chat.gzslxy.gzsljg.net.RequestArgument;
import lorsalin.chat.gzslxy.gzsljg.net.Response;
import lorsalin.chat.gzslxy.handmark.pulltorefresh.library.PullToRefreshBase;
import lorsalin.chat.gzslxy.handmark.pulltorefresh.library.PullToRefreshListView;
import lorsalin.chat.gzslxy.net.webservices.WebServicesThread;

import java.util.ArrayList;

public class PersonListActivity extends SuperActivity implements
        AdapterView.OnItemClickListener {

    /**
     * 下拉刷新View
     */
    private PullToRefreshListView pullToRefreshListView;

    /**
     * 人员列表
     */
    private ListView listViewPerson;

    /**
     * 人员列表适配器
     */
    private AllPersonListAdapter adapter;

    /**
     * 人员列表相关参数
     */
    private int page = 1;
    /**
     * Latest parsed reply. doResponse sets it, and getPersonListSuccess reads it when the handler
     * processes message 0.
     */
    private PersonListBean personListBean;
    /**
     * Rows gathered across pages. The adapter wraps this list, and new pages are only appended to
     * it.
     */
    private ArrayList<LZPerson> list = new ArrayList<LZPerson>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_list);
        initUI();
        // initUI runs first so the adapter exists when the success path calls initListData. The
        // first request asks for page 1.
        sendGetPersonList();
    }

    private void sendGetPersonList() {
        // Any other type sends no request. Request types 30 and 31 share one parse path in doResponse.
        switch (app.searchPerson.type) {
            case 0:
                /**
                 * 查询人员
                 */
                wsThread = new WebServicesThread((byte) 30,
                        "GetPERByNAMEAndIDENTITYID",
                        RequestArgument.getPersonListByName(app.searchPerson, page),
                        PersonListActivity.this);
                break;
            case 1:
                /**
                 * 查询人员通过工种
                 */
                wsThread = new WebServicesThread(
                        (byte) 31,
                        "GetPERByJINDEX",
                        RequestArgument.getPersonListByKind(app.searchPerson,
                                page), PersonListActivity.this);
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
        setTitleText(R.string.mainMenu3);
    }

    private void initListView() {
        pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.pullToRefreshListView);
        // Only a pull past the last row fires onRefresh, so a pull loads the next page.
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        pullToRefreshListView
                .setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
                    @Override
                    public void onRefresh(
                            PullToRefreshBase<ListView> refreshView) {
                        // Stops a refresh fired before listViewPerson is assigned below from
                        // sending a request.
                        if (listViewPerson != null) {
                            sendGetPersonList();
                        }
                    }
                });
        listViewPerson = pullToRefreshListView.getRefreshableView();
        listViewPerson.setSelector(android.R.color.transparent);
        listViewPerson.addFooterView(new View(PersonListActivity.this));
        listViewPerson.setOnItemClickListener(this);
        initListData();
    }

    private void initListData() {
        if (adapter == null) {
            adapter = new AllPersonListAdapter(PersonListActivity.this, list);
            listViewPerson.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The handler is created on the activity's thread during field setup, so list changes from
     * replies run there. Message 0 appends a page, and message 10 closes the refresh indicator.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    /**
                     * 人员列表请求成功
                     */
                    getPersonListSuccess();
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
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        if (parent == listViewPerson) {
            /**
             * 人员列表，下拉刷新头部占用第一个位置
             */
            app.person = list.get(position - 1);
            // If the person's jIndex is not one of the personKindTypeArray numbers, the person is
            // still stored in app.person but no screen opens.
            int[] jIndexArray = res.getIntArray(R.array.personKindTypeArray);
            boolean jIndexSearch = false;
            for (int i = 0; i < jIndexArray.length; i++) {
                if (app.person.jIndex == jIndexArray[i]) {
                    jIndexSearch = true;
                    break;
                }
            }
            if (jIndexSearch) {
                changeActivity(PersonContentActivity.class);
            }
        }
    }

    @Override
    public void doResponse(byte type, String result) {
        super.doResponse(type, result);
        switch (type) {
            /**
             * 人员列表
             */
            case 30:
            // Both kinds of search are parsed the same way. A false result shows msg through
            // errorHandler code 100, and a thrown exception uses code 101.
            case 31:
                try {
                    personListBean = Response.parsePersonList(result);
                    if (personListBean.result) {
                        handler.sendEmptyMessage(0);
                    } else {
                        resMsg = personListBean.msg;
                        errorHandler.sendEmptyMessage(100);
                    }
                    // This is sent on both branches and again in the catch, so the refresh
                    // indicator closes after every reply.
                    handler.sendEmptyMessage(10);
                } catch (Exception e) {
                    e.printStackTrace();
                    errorHandler.sendEmptyMessage(101);
                    handler.sendEmptyMessage(10);
                }
                break;
        }
    }

    @Override
    public void doError(byte type, String error) {
        super.doError(type, error);
        // Network-level failures also close the refresh indicator.
        handler.sendEmptyMessage(10);
    }

    /**
     * 获取人员列表成功
     */
    private void getPersonListSuccess() {
        if (pullToRefreshListView != null) {
            pullToRefreshListView.onRefreshComplete();
        }
        // An empty page leaves page unchanged, so the next pull asks for the same page number
        // again.
        if (personListBean.list.size() > 0) {
            page++;
            list.addAll(personListBean.list);
            // In a kind search, every row, including rows from earlier pages, is given the
            // searched kind number. Both screens that set type 1 take that number from
            // personKindTypeArray, so onItemClick's check then finds it. Example: a jIndex of "4"
            // sets jIndex 4 on every row. parseInt throws if jIndex is not a decimal integer.
            if (app.searchPerson.type == 1) {
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).jIndex = Integer
                            .parseInt(app.searchPerson.jIndex);
                }
            }
            initListData();
        }
    }
}
