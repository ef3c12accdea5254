/*
 * Shows the details of the person in app.person as eight title/value rows and links to that
 * person's achievement list. The rows start blank, and onCreate sends request 32. A successful
 * reply replaces app.person with the parsed content, then the handler fills contentArray slot by
 * slot and refreshes the adapter. A reply with a false result or one that fails to parse goes to
 * errorHandler with code 100 or 101, and the rows stay as they are.
 */
package lorsalin.chat.gzslxy.gzsljg.activity.person;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import lorsalin.chat.R;
import lorsalin.chat.gzslxy.gzsljg.activity.SuperActivity;
import lorsalin.chat.gzslxy.gzsljg.adapter.CommonContentListAdapter;
import lorsalin.chat.gzslxy.gzsljg.bean.PersonContentBean;
import lorsalin.chat.gzslxy.gzsljg.net.RequestArgument;
import lorsalin.chat.gzslxy.gzsljg.net.Response;
import lorsalin.chat.gzslxy.net.webservices.WebServicesThread;

public class PersonContentActivity extends SuperActivity {

    /**
     * 人员内容列表
     */
    private ListView listView;

    /**
     * 人员内容列表适配器
     */
    private CommonContentListAdapter adapter;

    /**
     * 人员内容列表相关参数
     */
    private PersonContentBean personContentBean;
    /**
     * Holds eight empty strings, one for each entry in titleArray, shown until the reply arrives.
     * initPersonContent later writes into this same array object.
     */
    private String[] contentArray = {"", "", "", "", "", "", "", ""};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_content);
        initUI();
        // initUI must run before the request, because the success path calls
        // adapter.notifyDataSetChanged.
        sendGetPersonContent();
    }

    private void sendGetPersonContent() {
        // Request type 32 must match the case in doResponse.
        wsThread = new WebServicesThread((byte) 32,
                "GetPERDt", RequestArgument.getPersonContent(app.person),
                PersonContentActivity.this);
    }

    @Override
    protected void initUI() {
        initTitle();
        initListView();
    }

    private void initTitle() {
        initTitleBack();
        setTitleText(R.string.mainMenu3);
        initTitleRight("业绩列表");
    }

    private void initListView() {
        listView = (ListView) findViewById(R.id.listView);
        listView.setSelector(android.R.color.transparent);
        listView.addFooterView(new View(PersonContentActivity.this));
        initListData();
    }

    private void initListData() {
        // The slot order here must match the indexes written in initPersonContent. For example,
        // slot 1 is the identity number and slot 7 is filled from jText.
        String[] titleArray = {"姓名", "身份证号", "资格证号", "执业证号", "职称", "有效期", "单位名称", "岗位"};
        adapter = new CommonContentListAdapter(PersonContentActivity.this,
                titleArray, contentArray);
        listView.setAdapter(adapter);
    }


    /**
     * The handler is built on the activity's thread, so getPersonContentSuccess runs there after
     * doResponse passes it message 0.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    /**
                     * 人员内容请求成功
                     */
                    getPersonContentSuccess();
                    break;
            }
            super.handleMessage(msg);
        }
    };

    private void initPersonContent() {
        contentArray[0] = app.person.name;
        // The identity number shown comes from getPersonIdentityIdWithStar, not from a raw field.
        contentArray[1] = app.person.getPersonIdentityIdWithStar();
        contentArray[2] = app.person.certId;
        contentArray[3] = app.person.regId;
        contentArray[4] = app.person.title;
        contentArray[5] = app.person.validPeriod;
        contentArray[6] = app.person.unit;
        contentArray[7] = app.person.jText;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // buttonTitleRight is set up through initTitleRight in initTitle. It opens the achievement
        // list, which sends its request for whatever app.person holds at that moment.
        if (v == buttonTitleRight) {
            /**
             * 业绩列表
             */
            changeActivity(PersonAchievementListActivity.class);
        }
    }

    @Override
    public void doResponse(byte type, String result) {
        super.doResponse(type, result);
        switch (type) {
            /**
             * 人员内容
             */
            case 32:
                try {
                    personContentBean = Response.parsePersonContent(result);
                    if (personContentBean.result) {
                        handler.sendEmptyMessage(0);
                    } else {
                        resMsg = personContentBean.msg;
                        errorHandler.sendEmptyMessage(100);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    errorHandler.sendEmptyMessage(101);
                }
                break;
        }
    }

    /**
     * 获取人员内容成功
     */
    private void getPersonContentSuccess() {
        // Replacing app.person means screens opened afterwards, such as the achievement list, use
        // the parsed record instead of the entry picked in PersonListActivity.
        app.person = personContentBean.content;
        initPersonContent();
    }
}
