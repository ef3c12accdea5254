/*
 * Collects a project-name search term and hands it to ProjectListActivity through
 * app.searchProjectStr, which that screen reads when it builds its first request.
 */
package lorsalin.chat.gzslxy.gzsljg.activity.project;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import lorsalin.chat.R;
import lorsalin.chat.gzslxy.gzsljg.activity.SuperActivity;

/**
 * 页面：搜索工程
 */
public class SearchProjectActivity extends SuperActivity {

    private EditText editTextProjectName;
    private Button buttonSearch0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_project);

        initUI();
    }

    @Override
    protected void initUI() {
        initTitle();

        initInput();
    }

    private void initTitle() {
        initTitleBack();
        setTitleText(R.string.mainMenu1);

    }

    private void initInput() {
        editTextProjectName = (EditText) findViewById(R.id.editTextProjectName);
        buttonSearch0 = (Button) findViewById(R.id.buttonSearch0);
        buttonSearch0.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        // super.onClick runs for every click; only the search button starts a search here.
        if (v == buttonSearch0) {
            searchProject();
        }
    }

    /**
     * 查询工程
     */
    private void searchProject() {
        String project = editTextProjectName.getText().toString().trim();
        // The input is trimmed first, so text made only of spaces counts as empty. The user then
        // stays on this screen and sees a toast.
        if (project.length() == 0){
            showToast("请输入工程名称搜索内容");
            return;
        }

        // This must be set before changeActivity, because the list screen sends its request from
        // onCreate.
        app.searchProjectStr = project;
        changeActivity(ProjectListActivity.class);
    }
}
