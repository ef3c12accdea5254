/*
 * Shows the settings menu built from the settingListArray string resource and acts on taps by row
 * position. Row 0 opens AboutActivity, row 2 calls quitApp, and row 1 or any other position does
 * nothing.
 */
package lorsalin.chat.gzslxy.gzsljg.activity.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import lorsalin.chat.R;
import lorsalin.chat.gzslxy.gzsljg.activity.SuperActivity;
import lorsalin.chat.gzslxy.gzsljg.adapter.SettingListAdapter;

/**
 * 页面：设置
 */
public class SettingListActivity extends SuperActivity implements AdapterView.OnItemClickListener {

    private ListView listViewSetting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_list);

        initUI();
    }

    @Override
    protected void initUI() {
        initTitle();
        initListView();
    }

    private void initTitle() {
        initTitleBack();
        setTitleText("设置");
    }

    private void initListView() {
        listViewSetting = (ListView) findViewById(R.id.listViewSetting);
        // The transparent selector means tapped rows show no highlight.
        listViewSetting.setSelector(android.R.color.transparent);
        listViewSetting.addFooterView(new View(this));
        listViewSetting.setOnItemClickListener(this);
        initListData();
    }

    private void initListData() {
        String[] array = res.getStringArray(R.array.settingListArray);
        listViewSetting.setAdapter(new SettingListAdapter(this, array));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only clicks from this list are handled. The entries in settingListArray must stay in the
        // order the switch expects, because reordering the resource changes what each row does.
        if (parent == listViewSetting) {
            switch (position) {
                case 0:
                    changeActivity(AboutActivity.class);
                    break;
                case 1:
                    break;
                case 2:
                    quitApp();
                    break;
            }
        }
    }
}
