/*
 * Shows the unit detail menu as a fixed list of six entries and turns a tap into a screen change.
 * Five entries open UnitContentCommonActivity with one of its constants naming the section to
 * show, while the personnel entry opens a further submenu, UnitPersonMenuListActivity.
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
 * 单位菜单列表界面
 */
public class UnitContentMenuListActivity extends SuperActivity implements
		AdapterView.OnItemClickListener {

	private ListView listViewMenu;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_unit_content_menu_list);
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
		// The empty footer is also a selectable row, so tapping it reports position 6, which no
		// case in onItemClick matches, and nothing happens.
		listViewMenu.addFooterView(new View(this));
		listViewMenu.setOnItemClickListener(this);
		initListData();
	}

	private void initListData() {
		// Row order must match the cases in onItemClick: position 0 is basic info, 1
		// qualifications, 2 personnel, and so on up to 5.
		String[] listContent = { "基本信息", "资质信息", "人员信息", "业绩信息", "评价记录", "良好记录" };

		SettingListAdapter adapter = new SettingListAdapter(this, listContent);
		listViewMenu.setAdapter(adapter);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Only clicks from this menu list are handled; any other AdapterView passed in is ignored.
		if (parent == listViewMenu) {
			switch (position) {
			case 0:
				changeActivity(UnitContentCommonActivity.class, UnitContentCommonActivity.BASIC_INFO);
				break;
			case 1:
				changeActivity(UnitContentCommonActivity.class, UnitContentCommonActivity.APTM_INFO);
				break;
			case 2:
				// Personnel opens another menu rather than a content page, so no section constant
				// is passed.
				changeActivity(UnitPersonMenuListActivity.class);
				break;
			case 3:
				changeActivity(UnitContentCommonActivity.class, UnitContentCommonActivity.PROJ_INFO);
				break;
			case 4:
				changeActivity(UnitContentCommonActivity.class, UnitContentCommonActivity.JUDGE_INFO);
				break;
			case 5:
				changeActivity(UnitContentCommonActivity.class, UnitContentCommonActivity.UNRW_INFO);
				break;
			}// end switch
		}

	}
}
