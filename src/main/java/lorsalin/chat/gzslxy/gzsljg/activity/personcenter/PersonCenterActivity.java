/*
 * Personal centre screen with a bottom tab bar, a settings button and rows for about, update,
 * cache clearing, exit and login. initUI wires the rows and highlights tab 2. initTitle also
 * measures the cache once and keeps its readable size in formatSize. onClick sends title, tab and
 * row clicks to other activities or dialogs. Back press shows a confirm screen, and its RESULT_OK
 * under REQUEST_CODE_QUIT ends the program through ActivityStack.
 */
package lorsalin.chat.gzslxy.gzsljg.activity.personcenter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import lorsalin.chat.R;
import lorsalin.chat.activity.LoginActivity;
import lorsalin.chat.gzslxy.gzsljg.activity.QueryMainActivity;
import lorsalin.chat.gzslxy.gzsljg.activity.SuperActivity;
import lorsalin.chat.gzslxy.gzsljg.activity.news.NewsMainActivity;
import lorsalin.chat.gzslxy.gzsljg.activity.setting.AboutActivity;
import lorsalin.chat.gzslxy.gzsljg.activity.setting.SettingListActivity;
import lorsalin.chat.gzslxy.utils.ActivityStack;
import lorsalin.chat.gzslxy.utils.CleanCacheUtil;

public class PersonCenterActivity extends SuperActivity {
    private LinearLayout llAboutSoft, llUpdate, llCleanCache, llExit, llLoginHeader;
    /**
     * Null means there is nothing to clear. It is set only when the measured size is above zero
     * and reset after clearing, because the size is not measured again until the activity is
     * recreated.
     */
    private String formatSize;//缓存大小

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_center);
        initUI();
    }

    @Override
    protected void initUI() {
        initTitle();
        initBottom(2);

    }

    private void initTitle() {
        llAboutSoft = (LinearLayout) findViewById(R.id.ll_me_aboutSoft);
        llUpdate = (LinearLayout) findViewById(R.id.ll_me_update);
        llCleanCache = (LinearLayout) findViewById(R.id.ll_me_cleanCache);
        llExit = (LinearLayout) findViewById(R.id.ll_me_exit);
        llLoginHeader = (LinearLayout) findViewById(R.id.ll_person_center_header);
        setTitleText("个人中心");
        initTitleRight("设置");
        // The total is the internal cache plus the external cache when storage is mounted. If the
        // first measurement throws, the size stays 0 and no size is shown. If only the external
        // one throws, the internal size is kept.
        double cacheSize = 0;
        try {
            cacheSize = CleanCacheUtil.getFolderSize(getCacheDir());
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                cacheSize += CleanCacheUtil.getFolderSize(getExternalCacheDir());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        if (cacheSize > 0) {
            formatSize = CleanCacheUtil.getFormatSize(cacheSize);
        }

        setOnClickListener();
    }

    private void setOnClickListener() {
        llAboutSoft.setOnClickListener(this);
        llUpdate.setOnClickListener(this);
        llCleanCache.setOnClickListener(this);
        llExit.setOnClickListener(this);
        llLoginHeader.setOnClickListener(this);
    }

    private LinearLayout[] layoutTab;
    private ImageView[] imageViewTab;
    private TextView[] textViewTab;

    /**
     * index must be 0 to 2, matching the three id arrays. Only that tab gets its selected icon and
     * the main colour; the other tabs keep their layout defaults.
     */
    private void initBottom(int index) {
        int[] tabIds = {R.id.layoutTab0, R.id.layoutTab1, R.id.layoutTab2};
        int[] tabImageViewIds = {R.id.imageViewTab0, R.id.imageViewTab1, R.id.imageViewTab2};
        int[] tabTextViewIds = {R.id.textViewTab0, R.id.textViewTab1, R.id.textViewTab2};
        layoutTab = new LinearLayout[tabIds.length];
        imageViewTab = new ImageView[tabImageViewIds.length];
        textViewTab = new TextView[tabTextViewIds.length];
        for (int i = 0; i < tabIds.length; i++) {
            layoutTab[i] = (LinearLayout) findViewById(tabIds[i]);
            imageViewTab[i] = (ImageView) findViewById(tabImageViewIds[i]);
            textViewTab[i] = (TextView) findViewById(tabTextViewIds[i]);
            // A tab layout missing from the screen gets no listener.
            if (layoutTab[i] != null) {
                layoutTab[i].setOnClickListener(this);
            }
        }
        int[] selectedImgId = {R.mipmap.maintab0s, R.mipmap.maintab1s, R.mipmap.maintab2s};
        imageViewTab[index].setImageResource(selectedImgId[index]);
        textViewTab[index].setTextColor(res.getColor(R.color.mainColor));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The title's right button opens settings, and any other view is matched against the tabs.
        // Tab 2 is this screen, so it has no case. A zero transition swaps screens without
        // animation.
        if (v != buttonTitleRight) {
            for (int i = 0; i < layoutTab.length; i++) {
                if (v == layoutTab[i]) {
                    switch (i) {
                        case 0:
                            changeActivity(NewsMainActivity.class);
                            overridePendingTransition(0, 0);
                            break;
                        case 1:
                            changeActivity(QueryMainActivity.class);
                            overridePendingTransition(0, 0);
                            break;
                    }
                }
            }
        } else {
            changeActivity(SettingListActivity.class);
        }
        // Rows are told apart by view id after the tab check, with each row matching one case.
        switch (v.getId()) {
            case R.id.ll_me_aboutSoft:
                changeActivity(AboutActivity.class);
                break;
            case R.id.ll_me_cleanCache:

                // The dialog appears only when a size was measured. Clearing uses the Application
                // context and then nulls formatSize, so the next tap reports no cache.
                if (formatSize != null) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle("当前缓存大小" + formatSize);
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            showToast("取消");
                        }
                    });
                    builder.setPositiveButton("清理", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            CleanCacheUtil.clearAllCache(getApplication());
                            formatSize = null;
                            showToast("清理完成");
                        }
                    });
                    builder.create().show();

                } else {
                    showToast("没有缓存");

                }
                break;
            case R.id.ll_me_exit:
                // Only the positive button calls quitApp; cancel just shows a toast.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("是否退出当前程序？");
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showToast("取消");
                    }
                });
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        quitApp();
                    }
                });
                builder.create().show();
                break;
            // Shows a fixed "already latest version" toast.
            case R.id.ll_me_update:
                Toast.makeText(this, "当前已是最新版本", Toast.LENGTH_SHORT).show();
                break;
            case R.id.ll_person_center_header:
                changeActivity(LoginActivity.class);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The program ends only when the result is RESULT_OK and the request code is
        // REQUEST_CODE_QUIT. Every result still reaches super.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_QUIT) {
                ActivityStack.finishProgram();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        displayQuitConfirm();
    }

    /**
     * Request code that links showConfirm in displayQuitConfirm to the check in onActivityResult.
     */
    private static final int REQUEST_CODE_QUIT = 1002;

    public void displayQuitConfirm() {
        showConfirm(res.getString(R.string.quitConfirmInfo), REQUEST_CODE_QUIT);
    }

}
