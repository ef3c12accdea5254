/*
 * Collects person search criteria in two forms and opens PersonListActivity with them stored in
 * app.searchPerson. The first form (name and identity number) has its lengths checked and builds a
 * type 0 search. The second form (name, unit name and kind spinner) is taken as entered and builds
 * a type 1 search keyed by the chosen kind's number. Each search replaces app.searchPerson with a
 * new object.
 */
package lorsalin.chat.gzslxy.gzsljg.activity.person;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import lorsalin.chat.R;
import lorsalin.chat.gzslxy.gzsljg.activity.SuperActivity;
import lorsalin.chat.gzslxy.gzsljg.model.LZSearchPerson;

/**
 * 人员搜索
 */
public class SearchPersonActivity extends SuperActivity {

    /**
     * 人员输入相关控件
     */
    private EditText editTextName0, editTextIdentityId, editTextName1,
            editTextUnitName;
    /**
     * The spinner is filled from personKindArray, so its positions index personKindTypeArray in
     * searchPerson.
     */
    private Spinner spinnerJIndex;
    private Button buttonSearch0, buttonSearch1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_person);
        initUI();
    }

    @Override
    protected void initUI() {
        initTitle();
        initInput();
    }

    private void initTitle() {
        initTitleBack();
        setTitleText(R.string.mainMenu3);
    }

    private void initInput() {
        editTextName0 = (EditText) findViewById(R.id.editTextName0);
        editTextIdentityId = (EditText) findViewById(R.id.editTextIdentityId);
        buttonSearch0 = (Button) findViewById(R.id.buttonSearch0);
        buttonSearch0.setOnClickListener(this);
        editTextName1 = (EditText) findViewById(R.id.editTextName1);
        editTextUnitName = (EditText) findViewById(R.id.editTextUnitName);
        spinnerJIndex = (Spinner) findViewById(R.id.spinnerJIndex);
        initSpinner(spinnerJIndex,
                res.getStringArray(R.array.personKindArray));
        buttonSearch1 = (Button) findViewById(R.id.buttonSearch1);
        buttonSearch1.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == buttonSearch0) {
            /**
             * 查询人员
             */
            searchPerson0();
        } else if (v == buttonSearch1) {
            /**
             * 查询人员
             */
            searchPerson();
        }
    }

    /**
     * 输入人员查询
     */
    private void searchPerson0() {
        String name = editTextName0.getText().toString().trim();
        String identityId = editTextIdentityId.getText().toString().trim();
        // At least one field must be filled, and each filled field must meet its minimum length: 2
        // characters for the name and 6 for the identity number. Example: an empty name with a
        // 5-character identity number shows the identity toast.
        if (name.length() == 0 && identityId.length() == 0) {
            showToast("人员姓名和身份证号不能同时为空");
        } else if (name.length() != 0 && name.length() < 2) {
            showToast("人员姓名至少输入2个汉字");
        } else if (identityId.length() != 0 && identityId.length() < 6) {
            showToast("身份证号至少输入6位");
        } else {
            app.searchPerson = new LZSearchPerson();
            // Type 0 makes PersonListActivity send request 30, which searches by name and identity
            // number.
            app.searchPerson.type = 0;
            app.searchPerson.name = name;
            app.searchPerson.identityId = identityId;
            changeActivity(PersonListActivity.class);
        }
    }

    /**
     * 选择人员查询
     */
    private void searchPerson() {
        // This form has no checks, so an empty name or unit name is passed on as an empty string.
        String name = editTextName1.getText().toString().trim();
        String unitName = editTextUnitName.getText().toString().trim();
        int[] jIndexArray = res.getIntArray(R.array.personKindTypeArray);
        app.searchPerson = new LZSearchPerson();
        app.searchPerson.type = 1;
        app.searchPerson.name = name;
        app.searchPerson.unitName = unitName;
        // The spinner position picks the kind number from personKindTypeArray, so both resource
        // arrays need the same order. PersonListActivity later parses this text back into an
        // integer.
        app.searchPerson.jIndex = ""
                + jIndexArray[spinnerJIndex.getSelectedItemPosition()];
        changeActivity(PersonListActivity.class);
    }
}
