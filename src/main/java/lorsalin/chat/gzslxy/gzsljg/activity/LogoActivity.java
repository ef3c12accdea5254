/*
 * Splash screen that stores the app version, waits three seconds on a worker thread and then hands
 * off to the main-thread handler. The handler picks the next screen from a saved preference and
 * closes the splash.
 */
package lorsalin.chat.gzslxy.gzsljg.activity;

import android.os.Bundle;
import android.os.Handler;

import lorsalin.chat.R;
import lorsalin.chat.application.JGApplication;
import lorsalin.chat.gzslxy.gzsljg.LZConstants;
import lorsalin.chat.gzslxy.gzsljg.activity.news.NewsMainActivity;
import lorsalin.chat.gzslxy.save.SPUtils;
import lorsalin.chat.gzslxy.utils.SystemUtils;

public class LogoActivity extends SuperActivity implements Runnable {
    /**
     * Created on the main thread, so the what 0 message posted by run() is handled there and
     * showNextScreen runs on the UI thread.
     */
    private Handler handler = new Handler() {
        public void dispatchMessage(android.os.Message msg) {
            switch (msg.what) {
                case 0:
                    // Not after the user has left the splash during the wait.
                    if (!isFinishing())
                        showNextScreen();
                    break;
            }
            super.dispatchMessage(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logo);
        loadData();
        initUI();
        Thread thread = new Thread(this);
        thread.start();
    }

    private void loadData() {

    }

    protected void initUI() {

    }

    @Override public void run() {
        try {
            JGApplication.APPVER = SystemUtils.getVersionName(this);
            // Any exception, including an interrupt during this sleep, is swallowed and no message
            // is sent, which leaves the splash open.
            Thread.sleep(3000);
            handler.sendEmptyMessage(0);
        } catch (Exception e) {
        }
    }

    private void showNextScreen() {
        String info = SPUtils.readString(this, LZConstants.SHOW_PRODUCT_INTRO_NAME);
        // A non-empty value stored under the product-intro key leads to the news screen; a missing
        // or empty value leads to UsualActivity.
        if (info != null && info.length() > 0) {
            changeActivity(NewsMainActivity.class);
        }else {
            changeActivity(UsualActivity.class);
        }
        // Finishing removes the splash from the back stack, so Back from the next screen does not
        // return here.
        this.finish();
    }
}
