/*
 * Reads a person name from the input box. If the name is not blank, it stores it in
 * app.searchPersonStr and opens PersonProjectListActivity, which reads that shared field to build
 * its request.
 */
package lorsalin.chat.gzslxy.gzsljg.activity.personachievement;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import lorsalin.chat.R;
import lorsalin.chat.gzslxy.gzsljg.activity.SuperActivity;

public class SearchPersonAchievementActivity extends SuperActivity {
    private EditText editTextPersonName;
    private Button buttonSearch1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_person_achievement);
        initUI();
    }

    @Override
    protected void initUI() {
        initTitle();
        initInput();
    }

    private void initTitle() {
        initTitleBack();
        setTitleText(R.string.mainMenu5);
    }

    private void initInput() {
        editTextPersonName = (EditText) findViewById(R.id.editTextPersonName);
        buttonSearch1 = (Button) findViewById(R.id.buttonSearch1);
        // The activity itself is the click listener. onClick calls super first, then handles only
        // this button.
        buttonSearch1.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == buttonSearch1) {
            searchPerson();
        }
    }

    private void searchPerson() {
        String str = editTextPersonName.getText().toString().trim();
        // Input made only of spaces trims to empty, so it shows the prompt toast instead of
        // starting a search.
        if (str.length() == 0) {
            showToast("请输入人员姓名搜索内容");
        } else {
            app.searchPersonStr = str;
            changeActivity(PersonProjectListActivity.class);
        }
    }
}
