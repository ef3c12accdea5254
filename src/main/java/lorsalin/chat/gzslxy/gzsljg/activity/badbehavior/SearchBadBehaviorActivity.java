/*
 * Takes a unit name and opens BadBehaviorListActivity for it, passing the name through a shared
 * app field rather than the intent. The click handler checks which view was clicked, search
 * rejects blank input with a toast, and otherwise it stores the trimmed text and starts the list.
 */
package lorsalin.chat.gzslxy.gzsljg.activity.badbehavior;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import lorsalin.chat.R;
import lorsalin.chat.gzslxy.gzsljg.activity.SuperActivity;

/**
 * 功能：不良行为知识-搜索
 */
public class SearchBadBehaviorActivity extends SuperActivity {
	/**
	 * 单位名称输入框
	 */
	private EditText editTextUnitName;
	/**
	 * 搜索按钮
	 */
	private Button buttonSearch;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_bad_behavior);

		initUI();
	}

	@Override
	protected void initUI() {
		// 初始化头部
		initTitle();
		// 初始化输入框
		initInput();
	}

	/**
	 * 初始化头部
	 */
	private void initTitle() {
		initTitleBack();
		setTitleText(R.string.mainMenu6);
	}

	/**
	 * 初始化输入框
	 */
	private void initInput() {
		editTextUnitName = (EditText) findViewById(R.id.editTextUnitName);
		buttonSearch = (Button) findViewById(R.id.buttonSearch);
		buttonSearch.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v == buttonSearch) { // 搜索
			// 搜索单位
			search();
		}
	}

	/**
	 * 搜索单位
	 */
	private void search() {
		String unitName = editTextUnitName.getText().toString().trim();
		// Trimming first means input made only of spaces counts as empty and is refused.
		if(unitName.length() == 0) {
			showToast("单位名称不能为空");
			return ;
		}
		// This must be assigned before changeActivity, since the list screen reads the field when
		// it sends its first request from onCreate.
		app.searchBadBehaviorStr = unitName;
		changeActivity(BadBehaviorListActivity.class);
	}

}
