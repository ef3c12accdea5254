/*
 * Takes a unit name and opens UnitListActivity; the "type" extra picks the title on this screen
 * and the list mode on the next. onCreate reads type before initUI because the title switch
 * depends on it. When the search button is pressed, the trimmed name is stored in a new LZUnitKind
 * on app.unitKind and the list is started in the mode that matches type.
 */
package lorsalin.chat.gzslxy.gzsljg.activity.common;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import lorsalin.chat.R;
import lorsalin.chat.gzslxy.gzsljg.activity.SuperActivity;
import lorsalin.chat.gzslxy.gzsljg.model.LZUnitKind;

/**
 * 功能：单位搜索框
 */
public class SearchUnitActivity extends SuperActivity {
	/**
	 * 搜索类型
	 */
	private int type;
	/**
	 * 评审结果
	 */
	public static final int TYPE_EVALUATE_RESULT = 0;
	/**
	 * 个人成果
	 */
	public static final int TYPE_PERSON_ACHIEVEMENT = 1;
	/**
	 * 不良行为
	 */
	public static final int TYPE_BAD_BEHAVIOR = 2;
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
		setContentView(R.layout.activity_search_unit);

		// A missing extra defaults to TYPE_EVALUATE_RESULT, so the evaluation title and list mode
		// are used.
		type = getIntent().getIntExtra("type", TYPE_EVALUATE_RESULT);
		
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
		// A value outside the three constants matches no case and leaves the title unset.
		switch (type) {
		case TYPE_EVALUATE_RESULT: // 评审结果
			setTitleText(R.string.mainMenu4);
			break;

		case TYPE_PERSON_ACHIEVEMENT: // 个人成果
			setTitleText(R.string.mainMenu5);
			break;

		case TYPE_BAD_BEHAVIOR: // 不良行为
			setTitleText(R.string.mainMenu6);
			break;
		}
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
			searchUnit();
		}
	}
	
	/**
	 * 搜索单位
	 */
	private void searchUnit() {
		// The typed name goes to UnitListActivity through app.unitKind, over units of every kind.
		LZUnitKind kind = new LZUnitKind();
		// Blank input is not refused here; an empty string is stored as the search text.
		kind.searchStr = editTextUnitName.getText().toString().trim();
		// unitKind is set before any screen starts, because UnitListActivity reads it in its first
		// request.
		app.unitKind = kind;
		// The two screens number their types differently, so each is translated: 0 becomes
		// UnitListActivity.TYPE_EVALUATE_RESULT (1), 1 becomes TYPE_GOOD_BEHAVIOR (2), and 2
		// becomes TYPE_BAD_BEHAVIOR (3); a type that matches no case opens nothing.
		switch (type) {
		case TYPE_EVALUATE_RESULT: // 评审结果
			changeActivity(UnitListActivity.class, UnitListActivity.TYPE_EVALUATE_RESULT);
			break;

		case TYPE_PERSON_ACHIEVEMENT: // 个人成果
			changeActivity(UnitListActivity.class, UnitListActivity.TYPE_GOOD_BEHAVIOR);
			break;

		case TYPE_BAD_BEHAVIOR: // 不良行为
			changeActivity(UnitListActivity.class, UnitListActivity.TYPE_BAD_BEHAVIOR);
			break;
		}
	}

}
