/*
 * Runs one HTTP GET per instance on its own thread and hands either the body or an error text to a
 * WebServicesListener. The constructor builds the URL, calls initWS on the caller's thread if
 * asked, and starts the thread before it returns. run reads the whole reply as UTF-8, sets
 * isResponse, and then drops the callback if isAbandonData was set in the meantime.
 */
package lorsalin.chat.gzslxy.net.webservices;

import lorsalin.chat.gzslxy.gzsljg.LZConstants;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 访问接口的线程：创建即开始，GET SERVR_HEADER + "APP/" + method + "?" + args
 */
public class WebServicesThread extends Thread {

    /**
     * The 15 seconds apply separately to connecting and to each read.
     */
    private static final int TIME_OUT = 15 * 1000;

    /**
     * 已经返回（成功或失败）
     */
    public boolean isResponse;
    /**
     * 超时或切换分类后置为true，返回的数据不再交给listener
     */
    public volatile boolean isAbandonData;

    private byte type;
    private String url;
    private WebServicesListener listener;

    public WebServicesThread(byte type, String method, String args, WebServicesListener listener) {
        this(type, method, args, listener, true);
    }

    /**
     * With showProgress false, initWS is skipped; in both cases the thread is already running when
     * the constructor returns.
     */
    public WebServicesThread(byte type, String method, String args, WebServicesListener listener, boolean showProgress) {
        this.type = type;
        this.url = LZConstants.SERVR_HEADER + "APP/" + method + "?" + args;
        this.listener = listener;
        if (showProgress) {
            listener.initWS();
        }
        start();
    }

    @Override
    public void run() {
        String result = null;
        String error = null;
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(TIME_OUT);
            conn.setReadTimeout(TIME_OUT);
            // Status codes below 400 are read as a reply. Codes of 400 and above become an error
            // text that carries the code, and no body is read.
            if (conn.getResponseCode() < 400) {
                InputStream is = conn.getInputStream();
                ByteArrayOutputStream os = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                int n;
                // Copies the stream in 4 KB chunks until read reports the end of the stream.
                while ((n = is.read(buf)) > 0) {
                    os.write(buf, 0, n);
                }
                is.close();
                result = os.toString("UTF-8");
            } else {
                error = "服务器错误：" + conn.getResponseCode();
            }
            conn.disconnect();
        } catch (Exception e) {
            // Any exception, timeouts included, ends with the same fixed error text and no result.
            error = "网络连接失败";
        }
        // isResponse is set before the abandon check, so anyone polling it sees the request
        // finished even when its data is dropped.
        isResponse = true;
        if (isAbandonData) {
            return;
        }
        // Exactly one of doResponse or doError runs, and it runs on this background thread, not on
        // the UI thread.
        if (result != null) {
            listener.doResponse(type, result);
        } else {
            listener.doError(type, error);
        }
    }
}
