/*
 * Lists person kinds from the personKindArray string resource, so no request is sent. Tapping a
 * kind stores it in app.personKind, builds a type 1 search keyed by that kind's number, and opens
 * PersonListActivity.
 */
package lorsalin.chat.gzslxy.gzsljg.activity.person;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import lorsalin.chat.R;
import lorsalin.chat.gzslxy.gzsljg.activity.SuperActivity;
import lorsalin.chat.gzslxy.gzsljg.adapter.UnitKindListAdapter;
import lorsalin.chat.gzslxy.gzsljg.model.LZPersonKind;
import lorsalin.chat.gzslxy.gzsljg.model.LZSearchPerson;

/**
 * 人员工种列表
 */
public class PersonKindListActivity extends SuperActivity implements
        AdapterView.OnItemClickListener {

    /**
     * 人员工种列表
     */
    private ListView listViewPersonKind;

    /**
     * 人员工种列表适配器
     */
    private UnitKindListAdapter adapter;

    /**
     * Names shown in the list, loaded from personKindArray on the first initListData call. Their
     * indexes line up with personKindTypeArray.
     */
    private String[] contentArray;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_kind_list);
        initUI();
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
        listViewPersonKind = (ListView) findViewById(R.id.listViewPersonKind);
        listViewPersonKind.setSelector(android.R.color.transparent);
        listViewPersonKind.addFooterView(new View(PersonKindListActivity.this));
        listViewPersonKind.setOnItemClickListener(this);
        initListData();
    }

    private void initListData() {
        if (adapter == null) {
            contentArray = res.getStringArray(R.array.personKindArray);
            adapter = new UnitKindListAdapter(PersonKindListActivity.this,
                    contentArray);
            listViewPersonKind.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // No header is added to this list, so position indexes the resource arrays directly.
        // PersonListActivity, by contrast, subtracts one.
        if (parent == listViewPersonKind) {
            /**
             * 人员工种列表
             */
            LZPersonKind personKind = new LZPersonKind();
            // This relies on personKindTypeArray having the same order and length as
            // personKindArray, so the name and the number at the same position belong together.
            personKind.type = res.getIntArray(R.array.personKindTypeArray)[position];
            personKind.name = contentArray[position];
            app.personKind = personKind;
            app.searchPerson = new LZSearchPerson();
            // Type 1 makes PersonListActivity send request 31, which searches by jIndex. jIndex is
            // stored as text, so a kind number of 5 becomes "5".
            app.searchPerson.type = 1;
            app.searchPerson.jIndex = "" + personKind.type;
            changeActivity(PersonListActivity.class);
        }
    }
}
