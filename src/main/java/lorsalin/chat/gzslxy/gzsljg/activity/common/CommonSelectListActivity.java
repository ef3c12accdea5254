/*
 * Shows a titled list of strings passed in the intent and returns the tapped string to the caller.
 * loadIntentParam must run before initUI, because both the title and the list adapter read the
 * fields it fills. A tap puts the chosen string under the extra "content", sets RESULT_OK and
 * closes the screen.
 */
package lorsalin.chat.gzslxy.gzsljg.activity.common;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import lorsalin.chat.R;
import lorsalin.chat.gzslxy.gzsljg.activity.SuperActivity;
import lorsalin.chat.gzslxy.gzsljg.adapter.SettingListAdapter;

/**
 * 功能：通用选择列表-基类
 */
public class CommonSelectListActivity extends SuperActivity implements
		AdapterView.OnItemClickListener {
	private String title = "";
	/**
	 * 值数组
	 */
	private String[] nameArray;
	/**
	 * 选择值的列表
	 */
	private ListView listView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_common_select_list);

		loadIntentParam();
		initUI();
	}

	/**
	 * 功能：加载Intent参数
	 */
	private void loadIntentParam() {
		Intent intent = getIntent();
		title = intent.getStringExtra("title");
		// The adapter and onItemClick share this array, and no header is added, so a row position
		// indexes it directly: position 0 is element 0.
		nameArray = intent.getStringArrayExtra("nameArray");
	}
	
	@Override
	protected void initUI() {
		// 初始化头部
		initTitle();
		// 初始化列表
		initListView();
	}

	/**
	 * 初始化头部
	 */
	private void initTitle() {
		initTitleBack();
		setTitleText(title);
	}
	
	/**
	 * 初始化列表
	 */
	private void initListView() {
		listView = (ListView) findViewById(R.id.listView);
		listView.setOnItemClickListener(this);
		listView.setAdapter(new SettingListAdapter(this, nameArray));
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if(parent == listView) {
			Intent intent = new Intent();
			intent.putExtra("content", nameArray[position]);
			// Leaving without a tap returns RESULT_CANCELED with no data, so "content" is present
			// only with RESULT_OK.
			setResult(RESULT_OK, intent);
			finish();
		}
	}

}
