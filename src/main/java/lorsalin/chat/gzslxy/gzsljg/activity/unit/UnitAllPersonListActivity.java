/*
 * Lists the people of the unit in app.unit, fetched page by page from the GetPERINFO web service
 * with pull-up loading, and opens a person's detail screen on tap. onCreate builds the list and
 * requests page 1, and each pull from the bottom requests the current page. doResponse parses the
 * reply and posts codes to handler, which appends a non-empty page to list and advances page. A
 * tap stores the chosen person in app.person. If that person's jIndex is listed in the
 * personKindTypeArray resource, a matching LZPersonKind is stored in app.personKind and
 * PersonContentActivity opens.
 */
package lorsalin.chat.gzslxy.gzsljg.activity.unit;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import lorsalin.chat.R;
import lorsalin.chat.gzslxy.gzsljg.activity.SuperActivity;
import lorsalin.chat.gzslxy.gzsljg.activity.person.PersonContentActivity;
import lorsalin.chat.gzslxy.gzsljg.adapter.AllPersonListAdapter;
import lorsalin.chat.gzslxy.gzsljg.bean.UnitPersonAllListBean;
import lorsalin.chat.gzslxy.gzsljg.model.LZPerson;
import lorsalin.chat.gzslxy.gzsljg.model.LZPersonKind;
import lorsalin.chat.gzslxy.gzsljg.net.RequestArgument;
import lorsalin.chat.gzslxy.gzsljg.net.Response;
import lorsalin.chat.gzslxy.handmark.pulltorefresh.library.PullToRefreshBase;
import lorsalin.chat.gzslxy.handmark.pulltorefresh.library.PullToRefreshListView;
import lorsalin.chat.gzslxy.net.webservices.WebServicesThread;

import java.util.ArrayList;

/**
 * 页面：本单位具体人员
 */
public class UnitAllPersonListActivity extends SuperActivity implements AdapterView.OnItemClickListener {

    private ListView listViewPerson;
    private AllPersonListAdapter adapter;
    private PullToRefreshListView pullToRefreshListView;
    private UnitPersonAllListBean unitPersonAllListBean;

    /**
     * Next page to fetch. It advances only after a reply with at least one person, so an empty or
     * failed page is requested again on the next pull.
     */
    private int page = 1;
    private ArrayList<LZPerson> list = new ArrayList<LZPerson>();

    /**
     * Runs on the thread that created the activity: code 0 appends the parsed page, 10 ends the
     * refresh animation and 11 starts it.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    getAllListSuccess();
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
        setContentView(R.layout.activity_unit_all_person_list);

        initUI();

        sendGetUnitPersonInfoList();
    }

    private void sendGetUnitPersonInfoList() {
        // Request type 23 must match the type tested in doResponse. The unit comes from app.unit.
        wsThread = new WebServicesThread((byte) 23,
                "GetPERINFO",
                RequestArgument.getUnitPersonInfo(app.unit, page), this);
    }

    @Override
    protected void initUI() {
        initTitle();
        initListView();
    }

    private void initTitle() {
        initTitleBack();
        setTitleText("具体人员");
    }

    private void initListView() {
        pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.pullToRefreshListView);
        // Pulling past the last row is the only refresh gesture, and it loads the next page.
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshBase refreshView) {
                if (listViewPerson != null) {
                    sendGetUnitPersonInfoList();
                }
            }
        });
        listViewPerson = pullToRefreshListView.getRefreshableView();
        listViewPerson.setSelector(android.R.color.transparent);
        // Clicks go to onItemClick, which turns the click position into an index into list.
        listViewPerson.setOnItemClickListener(this);
        listViewPerson.addFooterView(new View(this));
        initListData();
    }

    private void initListData() {
        if (adapter == null) {
            adapter = new AllPersonListAdapter(this, list);
            listViewPerson.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void doResponse(byte type, String result) {
        super.doResponse(type, result);

        // Code 10 is sent in every branch, whether success, false result or parse failure, so the
        // animation stops once a type 23 reply is handled.
        if (type == 23) {
            try {
                unitPersonAllListBean = Response.parseUnitPersonAllList(result);
                if (unitPersonAllListBean.result) {
                    handler.sendEmptyMessage(0);
                } else {
                    resMsg = unitPersonAllListBean.msg;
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

    private void getAllListSuccess() {
        if (pullToRefreshListView != null) {
            pullToRefreshListView.onRefreshComplete();
        }
        // Example: a first reply with 15 people makes page 2 and list 15 rows. An empty reply
        // leaves both as they were.
        if (unitPersonAllListBean.list.size() > 0) {
            page++;
            list.addAll(unitPersonAllListBean.list);
            initListData();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (parent == listViewPerson) {
            // The click position is one higher than the list index: the first person row arrives
            // as position 1 and maps to list.get(0).
            app.person = list.get(position - 1);
            int[] personKindTypeArray = res.getIntArray(R.array.personKindTypeArray);
            boolean exist = false;
            // Linear search of the allowed kind codes. For example, with codes 1, 2 and 3, a
            // person whose jIndex is 4 is still stored in app.person, but no screen opens.
            for (int i = 0; i < personKindTypeArray.length; i++) {
                if (app.person.jIndex == personKindTypeArray[i]) {
                    exist = true;
                    break;
                }
            }
            if (exist) {
                // A new LZPersonKind is created with type equal to the person's jIndex before the
                // detail screen opens.
                app.personKind = new LZPersonKind();
                app.personKind.type = app.person.jIndex;
                changeActivity(PersonContentActivity.class);
            }
        }
    }
}
