/*
 * Collects a unit name and opens the result list: the search button's click goes through onClick
 * to search, which trims the text, refuses an empty name with a toast, and otherwise stores it in
 * app.searchJudgeStr before starting JudgeListActivity, which reads that field for its request.
 */
package lorsalin.chat.gzslxy.gzsljg.activity.judge;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import lorsalin.chat.R;
import lorsalin.chat.gzslxy.gzsljg.activity.SuperActivity;

/**
 * 按单位名称搜索
 */
public class SearchJudgeActivity extends SuperActivity {

    private EditText editTextUnitName;
    private Button buttonSearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_judge);
        initUI();
    }

    @Override
    protected void initUI() {
        initTitle();
        initInput();
    }

    private void initTitle() {
        initTitleBack();
        setTitleText(R.string.mainMenu4);
    }

    private void initInput() {
        editTextUnitName = (EditText) findViewById(R.id.editTextUnitName);
        buttonSearch = (Button) findViewById(R.id.buttonSearch);
        buttonSearch.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == buttonSearch)
            search();
    }

    /**
     * 按输入的单位名称搜索
     */
    private void search() {
        // Trimming first means input made only of spaces counts as empty and is refused.
        String s = editTextUnitName.getText().toString().trim();
        if (s.length() == 0) {
            showToast("单位名称不能为空");
            return;
        }
        // Must be set before the list activity starts, because its onCreate sends the request
        // right away using this value.
        app.searchJudgeStr = s;
        changeActivity(JudgeListActivity.class);
    }

}
