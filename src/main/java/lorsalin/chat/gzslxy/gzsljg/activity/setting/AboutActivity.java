/*
 * Shows the about screen. A version label is filled from the installed package's versionName. A
 * two-row list pairs the titles 软件名称 and 软件版本 with the app_name string and JGApplication.APPVER.
 */
package lorsalin.chat.gzslxy.gzsljg.activity.setting;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import lorsalin.chat.R;
import lorsalin.chat.application.JGApplication;
import lorsalin.chat.gzslxy.gzsljg.activity.SuperActivity;
import lorsalin.chat.gzslxy.gzsljg.adapter.CommonContentListAdapter;

/**
 * 页面：关于
 */
public class AboutActivity extends SuperActivity {

    private ListView listViewContent;
    private CommonContentListAdapter adapter;
    private TextView tv_version_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        initUI();
    }

    @Override
    protected void initUI() {
        initTitle();

        initListView();
    }

    private void initTitle() {
        initTitleBack();
        setTitleText("关于软件");
    }

    private void initListView() {
        listViewContent = (ListView) findViewById(R.id.listViewContent);
        // The empty header and footer views are added here, before initListData calls setAdapter.
        listViewContent.addHeaderView(new View(this));
        listViewContent.addFooterView(new View(this));
        tv_version_id = (TextView) findViewById(R.id.tv_version_id);
        tv_version_id.setText("版本："+getVersion());
        initListData();
    }

    private void initListData() {
        String[] titleArray = {"软件名称", "软件版本"};
        // Values line up by index with titleArray, so both arrays must keep the same length and
        // order.
        String[] contentArray = {res.getString(R.string.app_name), JGApplication.APPVER};
        adapter = new CommonContentListAdapter(this, titleArray, contentArray);
        listViewContent.setAdapter(adapter);
    }
    /**
     * Looks up versionName for this app's own package. If the lookup throws NameNotFoundException,
     * the stack trace is printed and the initial value is returned, so the label shows only its
     * 版本： prefix.
     */
    private String getVersion() {
        PackageManager pm=getPackageManager();
        PackageInfo pi;
        String version="";
        try {
            pi = pm.getPackageInfo(getPackageName(),0);
            version=pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }
}
