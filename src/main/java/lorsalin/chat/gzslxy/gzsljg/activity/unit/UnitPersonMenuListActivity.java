/*
 * Shows the personnel submenu of four entries and opens a screen for the tapped one. Three entries
 * open UnitContentCommonActivity with a constant naming the section, and the staff entry opens
 * UnitAllPersonListActivity.
 */
package lorsalin.chat.gzslxy.gzsljg.activity.unit;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import lorsalin.chat.R;
import lorsalin.chat.gzslxy.gzsljg.activity.SuperActivity;
import lorsalin.chat.gzslxy.gzsljg.adapter.SettingListAdapter;

/**
 * 单位人员菜单列表界面
 */
public class UnitPersonMenuListActivity extends SuperActivity implements
		AdapterView.OnItemClickListener {

	private ListView listViewMenu;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_unit_person_menu_list);
		initUI();
	}

	@Override
	protected void initUI() {
		initTitle();
		initListView();
	}

	private void initTitle() {
		initTitleBack();
		setTitleText("单位详情");
	}

	private void initListView() {
		listViewMenu = (ListView) findViewById(R.id.listViewMenu);
		listViewMenu.setSelector(android.R.color.transparent);
		// The empty footer counts as row 4; tapping it matches no case in onItemClick and does
		// nothing.
		listViewMenu.addFooterView(new View(this));
		listViewMenu.setOnItemClickListener(this);
		initListData();
	}

	private void initListData() {
		// Order must match the switch in onItemClick: 0 admin, 1 technical head, 2 staff list, 3
		// employee counts.
		String[] listContent = { "行政信息", "技术负责人", "具体人员", "在职员工数" };

		SettingListAdapter adapter = new SettingListAdapter(this, listContent);
		listViewMenu.setAdapter(adapter);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (parent == listViewMenu) {
			switch (position) {
			case 0:
				changeActivity(UnitContentCommonActivity.class, UnitContentCommonActivity.PERSON_INFO_ADMIN_INFO);
				break;
			case 1:
				changeActivity(UnitContentCommonActivity.class, UnitContentCommonActivity.PERSON_INFO_TECH);
				break;
			case 2:
				// The staff list screen takes no section constant.
				changeActivity(UnitAllPersonListActivity.class);
				break;
			case 3:
				changeActivity(UnitContentCommonActivity.class, UnitContentCommonActivity.PERSON_INFO_SUMMARY);
				break;
			}// end switch
		}

	}
}
