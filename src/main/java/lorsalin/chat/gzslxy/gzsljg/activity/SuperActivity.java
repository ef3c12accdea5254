/*
 * Base activity for the app's screens. It provides cached resources, title-bar setup, navigation
 * helpers, toasts, a loading dialog guarded by a timeout watchdog, and downloading or opening of
 * attachments. onCreate caches resources and the application, colours the status bar and registers
 * the activity in ActivityStack, and onDestroy unregisters it. Web-service calls use the
 * WebServicesListener hooks: initWS shows the shared dialog pd and starts a watchdog thread that
 * polls wsThread once a second, doResponse dismisses pd, and doError passes the message to
 * errorHandler for a toast. Attachments are streamed by a worker thread into a .tmp file under the
 * external-storage folder, and the download handler renames and opens the file once it is
 * complete.
 */
package lorsalin.chat.gzslxy.gzsljg.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import lorsalin.chat.R;
import lorsalin.chat.application.JGApplication;
import lorsalin.chat.gzslxy.gzsljg.LZConstants;
import lorsalin.chat.gzslxy.gzsljg.activity.common.CommonConfirmActivity;
import lorsalin.chat.gzslxy.gzsljg.activity.common.CommonSelectListActivity;
import lorsalin.chat.gzslxy.net.webservices.WebServicesListener;
import lorsalin.chat.gzslxy.net.webservices.WebServicesThread;
import lorsalin.chat.gzslxy.utils.ActivityStack;
import lorsalin.chat.gzslxy.utils.OpenFileUtils;
import lorsalin.chat.gzslxy.utils.SystemUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public abstract class SuperActivity extends Activity implements View.OnClickListener,WebServicesListener{

    public Resources res;
    public JGApplication app;
    public Dialog pd;
    /**
     * Watchdog limit in seconds, because startTimeOutThread sleeps one second per count; 15 means
     * at most 15 polls before the request is given up.
     */
    protected int timeOut = 15;

    /**
     * Not assigned in this class. When it is non-null, the watchdog reads its isResponse flag and
     * sets its isAbandonData flag on timeout.
     */
    protected WebServicesThread wsThread;
    /**
     * Reset to false when the watchdog starts, and set to true when the user cancels pd.
     */
    protected boolean isResponseData;
    /**
     * Error text from doError; errorHandler falls back to R.string.dataError when this is null or
     * empty.
     */
    protected String resMsg = "";

    protected ImageView imageViewBack;
    protected Button buttonTitleRight;
    protected ImageView imageViewTitleRight;
    //download
    private boolean isCancel;


    /**
     * 下载进度条
     */
    private ProgressDialog downPd;
    /**
     * A no-argument Handler binds to the thread constructing the activity, normally the main
     * thread. doError can therefore run on a worker thread while the toast is shown on the main
     * thread.
     */
    protected Handler errorHandler = new Handler() {
        public void dispatchMessage(android.os.Message msg) {
            switch (msg.what) {
                case 100:
                    if (resMsg != null && resMsg.length() > 0) {
                        showToast(resMsg);
                    } else {
                        showToast(R.string.dataError);
                    }
                    break;
                // Code 101 always shows the generic data error and ignores resMsg.
                case 101:
                    showToast(R.string.dataError);
                    break;
            }
            super.dispatchMessage(msg);
        }
    };
    /**
     * 下载的线程使用的handler
     */
    private Handler handler = new Handler() {
        // Receives the download thread's reports: what 0 carries progress in arg1, 1 means
        // failure, and 2 means success with the file name in obj.
        public void dispatchMessage(android.os.Message msg) {
            switch (msg.what) {
                case 0:
                    if (downPd != null) {
                        downPd.setMessage("已下载" + msg.arg1 + "%");
                    }
                    break;
                case 1:
                    if (downPd != null) {
                        downPd.dismiss();
                        downPd = null;
                    }
                    showToast("下载失败");
                    break;
                case 2:
                    if (downPd != null) {
                        downPd.dismiss();
                        downPd = null;
                    }
                    // The download was written as name.tmp. It takes its final name only here, so
                    // an unfinished file never has the name that downloadOrOpenAttachFile looks
                    // for.
                    rename(msg.obj.toString());
                    startActivity(OpenFileUtils.getApkFileIntent(Environment.getExternalStorageDirectory() + LZConstants.FOLDER
                            + msg.obj.toString()));
                    break;
            }
            super.dispatchMessage(msg);
        };
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        res = getResources();
        app = (JGApplication) getApplication();
        SystemUtils.setWindowStatusBarColor(this, R.color.jmui_jpush_blue);
        // Registration here is undone in onDestroy.
        ActivityStack.add(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Screen size and density are refreshed on every resume, so the static JGApplication
        // values follow rotation and display changes.
        getDimention();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.remove(this);
    }

    private void getDimention() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        JGApplication.width = width;
        JGApplication.height = height;
        JGApplication.dx = dm.density;
    }

    public void initProgressDialog() {
        initProgressDialog("正在联网中，请耐心等待...");
    }

    /**
     * 初始化pd
     */
    public void initProgressDialog(String notice) {
        try {
            // The dialog is built only when pd is null. An existing pd is shown again with its
            // first notice text, even if a different notice is passed.
            if (pd == null) {
                pd = new Dialog(this, R.style.customDialog);
                View view = LayoutInflater.from(this).inflate(R.layout.item_progress_dialog, null);
                TextView textViewContent = (TextView) view.findViewById(R.id.textViewContent);
                textViewContent.setText(notice);
                pd.setContentView(view);

                pd.show();
                // Cancelling with Back only sets isResponseData; pd stays assigned until
                // dismissDialog or the watchdog clears it.
                pd.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        isResponseData = true;
                    }
                });
            } else {
                pd.show();
            }
        } catch (Exception e) {
        }
    }

    /**
     * 销毁pd
     */
    public void dismissDialog() {
        try {
            // Nulling pd makes the next initProgressDialog build a fresh dialog carrying the new
            // notice.
            if (pd != null) {
                pd.dismiss();
                pd = null;
            }
        } catch (Exception e) {
        }
    }

    public void changeActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    /**
     * 带返回值的跳转方法
     * @param cls
     * @param requestCode
     */
    public void changeActivityForResult(Class<?> cls, int requestCode) {
        Intent intent = new Intent(this, cls);
        startActivityForResult(intent, requestCode);

    }

    /**
     * Passes the value under the extra key type; the String overload below uses the key id.
     */
    public void changeActivity(Class<?> cls, int type) {
        Intent intent = new Intent(this, cls);
        intent.putExtra("type", type);
        startActivity(intent);
    }

    public void changeActivity(Class<?> cls, String id) {
        Intent intent = new Intent(this, cls);
        intent.putExtra("id", id);
        startActivity(intent);
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    /**
     * 显示浮动提示
     *
     * @param strId
     */
    public void showToast(int strId) {
        Toast.makeText(this, strId, Toast.LENGTH_LONG).show();
    }

    protected abstract void initUI();

    /**
     * The title-bar helpers look up views by fixed ids and do nothing when a layout lacks them.
     */
    protected void initTitleBack() {
        imageViewBack = ((ImageView) findViewById(R.id.imageViewBack));
        if (imageViewBack != null) {
            imageViewBack.setVisibility(View.VISIBLE);
            imageViewBack.setOnClickListener(this);
        }
    }

    /**
     * Registering this activity as the listener routes the click to onClick, where subclasses
     * compare v with buttonTitleRight.
     */
    protected void initTitleRight(String str) {
        buttonTitleRight = ((Button) findViewById(R.id.buttonTitleRight));
        if (buttonTitleRight != null) {
            buttonTitleRight.setText(str);
            buttonTitleRight.setVisibility(View.VISIBLE);
            buttonTitleRight.setOnClickListener(this);
        }
    }

    protected void initTitleRight(int resourceId) {
        imageViewTitleRight = ((ImageView) findViewById(R.id.imageViewTitleRight));
        if (imageViewTitleRight != null) {
            imageViewTitleRight.setImageResource(resourceId);
            imageViewTitleRight.setVisibility(View.VISIBLE);
            imageViewTitleRight.setOnClickListener(this);
        }
    }

    public void setTitleText(String s) {
        TextView textViewTitle = (TextView) findViewById(R.id.textViewTitle);
        if (textViewTitle != null) {
            textViewTitle.setText(s);
        }
    }

    public void setTitleText(int strId) {
        setTitleText(res.getString(strId));
    }

    protected void initSpinner(Spinner spinner, String[] als) {
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, als);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        spinner.setSelection(0);
    }

    @Override
    public void onClick(View v) {
        // A subclass overriding onClick must call super, or the back image stops finishing the
        // screen.
        if (v == imageViewBack) {
            finish();
        }
    }

    public void quitApp() {
        ActivityStack.finishProgram();
    }

    /**
     * 点击附件时调用，根据url判断是下载文件还是在sd卡中打开文件
     *
     * @param fileUrl
     */
    protected void downloadOrOpenAttachFile(String fileUrl) {
        // Any exception below ends in the open-failed toast, including startActivity finding no
        // app for the file.
        try {
            // Without external storage, the URL goes to openUrl. With it, a name resolving outside
            // the download folder is refused, an existing file is opened, and anything else is
            // downloaded.
            if (SystemUtils.isHasSDCard()) {
                String filename = SystemUtils.getFileName(fileUrl);
                if (!isInDownloadFolder(filename)) {
                    showToast("文件名无效");
                } else if (SystemUtils.isExistFile(LZConstants.FOLDER, filename)) {
                    startActivity(OpenFileUtils.getApkFileIntent(Environment.getExternalStorageDirectory() + LZConstants.FOLDER + filename));
                } else {
                    downloadFile(fileUrl);
                }
            } else {
                SystemUtils.openUrl(this, fileUrl);
            }
        } catch (Exception e) {
            showToast("打开失败");
        }
    }

    private void downloadFile(final String fileUrl) {
        final String filename = SystemUtils.getFileName(fileUrl);
        // An empty name, or one escaping the folder, gets the invalid-name toast and starts no
        // dialog or thread.
        if (filename.length() > 0 && isInDownloadFolder(filename)) {
            isCancel = false;
            // Shown with indeterminate true and cancelable false; what 0 messages then replace the
            // percentage text.
            downPd = ProgressDialog.show(this, "正在下载", "已下载0%", true, false);
            downPd.show();

            // 设置点击取消按钮的事件
            downPd.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    showToast("下载已取消");
                    isCancel = true;
                }
            });

            // The worker thread owns the connection and both streams, and it reports progress and
            // outcome through handler so the dialog is updated on the main thread.
            new Thread() {
                @Override
                public void run() {
                    // Gives this worker a Looper, which Toast needs when showToast is called from
                    // it; the Looper is quit at the end of run.
                    Looper.prepare();
                    try {
                        HttpURLConnection conn = null;
                        URL url = new URL(fileUrl);
                        conn = (HttpURLConnection) url.openConnection();
                        InputStream is = conn.getInputStream();
                        String rootPath = Environment.getExternalStorageDirectory() + LZConstants.FOLDER;
                        File rootPathFile = new File(rootPath);
                        if (!rootPathFile.exists()) {
                            rootPathFile.mkdirs();
                        }
                        // Data goes to name.tmp first. An existing .tmp is rewritten from the
                        // start, because FileOutputStream truncates it.
                        File file = new File(rootPathFile, filename + ".tmp");
                        if (!file.exists()) {
                            file.createNewFile();
                        }
                        FileOutputStream os = new FileOutputStream(file);

                        byte[] buf = new byte[1024];
                        int ch = -1;
                        int count = 0;
                        int length = -1;
                        int lastCount = 0;
                        conn.connect();
                        // Any status below 400 is read as the file body; 400 and above report
                        // failure.
                        if (conn.getResponseCode() < 400) {
                            length = conn.getContentLength();
                            // The loop ends at end of stream or on the next read after isCancel is
                            // set.
                            while (isCancel == false && is != null && (ch = is.read(buf)) > 0) {
                                os.write(buf, 0, ch);
                                count += ch;
                                if (length > 0) {
                                    // Long arithmetic avoids int overflow on large files: count
                                    // 30,000,000 of length 40,000,000 gives 75, and any result
                                    // above 99 is shown as 100.
                                    int progress = (count * 100L / length) > 99 ? 100 : (int) (count * 100L / length);
                                    // A message is sent only after progress has grown by at least
                                    // 10 points, for example a report at 12 and none again until
                                    // 22 or more.
                                    if (progress - lastCount >= 10) {
                                        Message message = new Message();
                                        message.what = 0;
                                        message.arg1 = progress;
                                        handler.sendMessage(message);
                                        lastCount = progress;
                                    }
                                }
                            }
                        } else {
                            handler.sendEmptyMessage(1);
                            showToast("连接超时");
                        }
                        // After closing, a download counts as complete when the bytes read equal
                        // the announced length, which a cancel part way through cannot satisfy.
                        conn.disconnect();
                        os.close();
                        is.close();
                        // Without a content length (a chunked reply) the whole stream has been read.
                        if (length == count || (length < 0 && !isCancel)) {
                            Message message = new Message();
                            message.what = 2;
                            message.obj = filename;
                            handler.sendMessage(message);
                        }
                    } catch (Exception e) {
                        handler.sendEmptyMessage(1);
                    }
                    // Ends the Looper prepared at the start of run.
                    Looper.myLooper().quit();
                }
            }.start();
        } else {
            showToast("文件名无效");
        }
    }

    /**
     * Resolves both paths canonically, so . and .. segments and symbolic links are applied before
     * comparing; for example, ../x.apk resolves to the folder's parent and is rejected.
     */
    private boolean isInDownloadFolder(String filename) {
        if (filename == null) {
            return false;
        }
        try {
            File root = new File(Environment.getExternalStorageDirectory() + LZConstants.FOLDER).getCanonicalFile();
            File target = new File(root, filename).getCanonicalFile();
            // Requiring the root path plus a separator rejects the folder itself and sibling
            // folders whose names only start with the same text.
            return target.getPath().startsWith(root.getPath() + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    private void rename(String newname) {
        String fileserver = Environment.getExternalStorageDirectory() + LZConstants.FOLDER + newname;
        File fileserver2 = new File(fileserver + ".tmp");
        fileserver2.renameTo(new File(fileserver));
    }

    /**
     * 开始计时后timeOut时间到后仍未返回数据则认为该线程异常 访问完ws后call
     */
    protected void startTimeOutThread() {
        // Reset before the thread starts, so during this wait only a cancel of pd sets it back to
        // true.
        isResponseData = false;
        Thread queryThread = new Thread() {
            @Override
            public void run() {
                Looper.prepare();
                try {
                    int count = 0;
                    // Polls once a second; with timeOut at 15, the thread gives up after about 15
                    // seconds without a response.
                    while (count < timeOut) {
                        Thread.sleep(1000);
                        // When the response arrives first, the thread dismisses pd itself and
                        // returns, skipping the timeout handling below.
                        if (wsThread != null && wsThread.isResponse) {
                            if (pd != null) {
                                pd.dismiss();
                                pd = null;
                            }
                            return;
                        }
                        count++;
                    }
                } catch (Exception e) {
                }
                // Reached on timeout or an interrupted sleep. pd is copied to a local, so the
                // dismiss uses one reference even if another thread clears the field meanwhile.
                Dialog dialog = pd;
                if (dialog != null) {
                    dialog.dismiss();
                    pd = null;
                }
                // Marks wsThread with isAbandonData once the wait has run out.
                if (wsThread != null) {
                    wsThread.isAbandonData = true;
                }
                Looper.myLooper().quit();
            }
        };
        queryThread.start();
    }

    /**
     * WebServicesListener hook that shows the waiting dialog and then starts the watchdog, which
     * closes the dialog on response or timeout.
     */
    @Override
    public void initWS() {
        initProgressDialog();
        startTimeOutThread();
    }

    /**
     * The base version only closes pd; an override that does not call super leaves that to the
     * watchdog.
     */
    @Override
    public void doResponse(byte type, String result) {
        dismissDialog();
    }

    @Override
    public void doError(byte type, String error) {
        // Stored before the message is posted, so errorHandler finds this text when it runs on the
        // main thread.
        resMsg = error;
        errorHandler.sendEmptyMessage(100);
        System.out.println(type + "," + error);
    }

    /**
     * Uses the app name as title with confirm and cancel labels; the answer returns to
     * onActivityResult under requestCode.
     */
    protected void showConfirm(String data, int requestCode) {
        showConfirm(res.getString(R.string.app_name), "确定", "取消", data, requestCode);

    }

    /**
     * rt is sent as leftStr and lt as rightStr, so the first label argument lands in the left
     * slot.
     */
    protected void showConfirm(String title, String rt, String lt, String data, int code) {
        Intent intent = new Intent(this, CommonConfirmActivity.class);
        intent.putExtra("titleStr", title);
        intent.putExtra("leftStr", rt);
        intent.putExtra("rightStr", lt);
        intent.putExtra("info", data);
        startActivityForResult(intent, code);

    }

    /**
     * Opens the shared list picker with title s and the entries of arr; the choice returns through
     * onActivityResult under code.
     */
    protected void showCommonSelect(String s, String[] arr, int code) {
        Intent intent = new Intent(this, CommonSelectListActivity.class);
        intent.putExtra("title", s);
        intent.putExtra("nameArray", arr);
        startActivityForResult(intent, code);
    }

    /**
     * 关闭软键盘
     */
    protected void closeSoftKeyboard() {
        // Uses the decor view's window token, so the keyboard is hidden whichever field in the
        // window has focus.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null)
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }
}
