/*
 * Sends asynchronous HTTP GET and form-encoded POST requests through one lazily built
 * OkHttpClient, and offers a shared fixed thread pool for background work. Callers get the object
 * through getInstance. Each request method first checks connectivity through the application
 * context. When offline it shows a toast and returns null; otherwise it stores the URL on the
 * CustomCallBack and enqueues the call, so the callback receives the response. The POST variants
 * differ only in how they build the form body.
 */
package lorsalin.chat.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import lorsalin.chat.application.JGApplication;
import lorsalin.chat.utils.photovideo.takevideo.utils.LogUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class NetworkUtils {
    public static final String NAME_SPACE = "http://tempuri.org/";
    public static final String BASE_URL = "http://192.168.5.13:8053/PDAWebService.asmx";
    private static final String WSDL_URL = BASE_URL + "?wsdl";
    private static final int TIME_OUT = 6 * 1000;

    /**
     * Holds the runtime class's simple name, which serves as the log tag.
     */
    public final String TAG = this.getClass().getSimpleName();

    private static NetworkUtils instance;

    /**
     * The pool size is twice the processor count plus one, so a four-core device gets 4 * 2 + 1 =
     * 9 threads.
     */
    private static final int THREAD_COUNT = Runtime.getRuntime().availableProcessors() * 2 + 1;
    private static ExecutorService mFixedThreadExecutor = null;

    private OkHttpClient ohc;

    /**
     * Creation happens inside the class lock, so concurrent first callers share one instance;
     * later calls still enter the lock before returning it.
     */
    public static NetworkUtils getInstance() {
        synchronized (NetworkUtils.class) {
            if (instance == null) {
                instance = new NetworkUtils();
            }
        }
        return instance;
    }

    /**
     * Each construction assigns a new pool of THREAD_COUNT threads to the static executor, so
     * runOnExecutorServiceThread uses whichever pool was created last.
     */
    public NetworkUtils() {
        mFixedThreadExecutor = Executors.newFixedThreadPool(THREAD_COUNT);
        LogUtils.e(TAG, "THREAD_COUNT = " + THREAD_COUNT);
    }

    /**
     * Queues the runnable on the shared pool, where it runs on a worker thread rather than the
     * caller's thread.
     */
    public void runOnExecutorServiceThread(Runnable r) {
        mFixedThreadExecutor.execute(r);
    }


    /**
     * Returns false when the application context is null or there is no active network; otherwise
     * it reports whether the active network is available.
     */
    public static boolean isNetworkConnected() {
        Context context = JGApplication.getContext();
        if (context != null) {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager.getActiveNetworkInfo();
            if (info != null) {
                return info.isAvailable();
            }
        } else {
            LogUtils.e("NetworkUtils", "Context is null");
        }
        return false;
    }

    /**
     * 判断当前网络是否为WIFI
     *
     * @param context Context
     * @return true 表示当前网络为WIFI
     */
    public boolean isWifi(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        // The type name must match exactly, so only a network reported as "WIFI" counts.
        return info != null && info.getTypeName().equals("WIFI");
    }

    /**
     * The client is built on first use and reused for every later request from this instance.
     */
    private OkHttpClient getOkHttpClient() {
        if (ohc == null) {
            //超时时间
            ohc = new OkHttpClient.Builder()
                    .connectTimeout(TIME_OUT, TimeUnit.MILLISECONDS)
                    .readTimeout(TIME_OUT, TimeUnit.MILLISECONDS)
                    .retryOnConnectionFailure(false)
                    .build();
            ohc.authenticator();
        }
        return ohc;
    }

    /**
     * Returns null when offline, so callers must check the result before cancelling or inspecting
     * the call.
     */
    public Call get(String url, CustomCallBack callback) {
        LogUtils.e(TAG, "url = " + url);
        if (!isNetworkConnected()) {
            ToastUtils.makeToast("网络未连接");
            return null;
        }
        // The URL is set on the callback before enqueueing so the callback knows which request it
        // is answering.
        callback.setUrl(url);
        final Request request = new Request.Builder().url(url).get().build();
        // The client comes from the singleton, so all requests share one connection pool and one
        // timeout setting.
        final Call call = getInstance().getOkHttpClient().newCall(request);
        call.enqueue(callback);
        return call;
    }

    public Call get(String url, CustomCallBack callback, String tag) {
        LogUtils.e(TAG, "url = " + url);
        if (!isNetworkConnected()) {
            ToastUtils.makeToast("网络未连接");
            return null;
        }
        callback.setUrl(url);
        final Request request = new Request.Builder().url(url).get().build();
        final Call call = getInstance().getOkHttpClient().newCall(request);
        call.enqueue(callback);
        return call;
    }

    public Call post(String url, CustomCallBack callback, String... params) {
        LogUtils.e(TAG, "url = " + url);
        if (!isNetworkConnected()) {
            ToastUtils.makeToast("网络未连接");
            return null;
        }
        callback.setUrl(url);
        String key = null;
        FormBody.Builder builder = new FormBody.Builder();
        // params 为交替出现的键和值
        for (int i = 0; i < params.length; i++) {
            // An even index holds a key that is kept until the next value arrives. For
            // ("a","1","b",null) the body is a=1&b=, because a null value is sent as an empty
            // string. A trailing key with no value after it is never added.
            if (i % 2 == 0) {
                key = params[i];
                LogUtils.e(TAG, "key = " + key);
            } else {
                String value = params[i];
                LogUtils.e(TAG, "value = " + value);
                if (value == null) {
                    value = "";
                }
                builder.add(key, value);
            }
        }
        final FormBody body = builder.build();
        final Request request = new Request.Builder().url(url).post(body).build();
        final Call call = getInstance().getOkHttpClient().newCall(request);
        call.enqueue(callback);
        return call;
    }

    /**
     * Builds the caller's builder as given, so whatever fields the caller added are posted
     * unchanged.
     */
    public Call post(String url, CustomCallBack callback, FormBody.Builder builder) {
        LogUtils.e(TAG, "url = " + url);
        if (!isNetworkConnected()) {
            ToastUtils.makeToast("网络未连接");
            return null;
        }
        callback.setUrl(url);
        final FormBody body = builder.build();
        final Request request = new Request.Builder().url(url).post(body).build();
        final Call call = getInstance().getOkHttpClient().newCall(request);
        call.enqueue(callback);
        return call;
    }



    public Call postValue(String url, CustomCallBack callback, String... params){
        LogUtils.e(TAG, "url = " + url);
        if (!isNetworkConnected()) {
            ToastUtils.makeToast("网络未连接");
            return null;
        }
        callback.setUrl(url);
        FormBody.Builder builder = new FormBody.Builder();
        StringBuilder value =new StringBuilder("");
        // Joins all params with commas into one string: ("x","y","z") becomes "x,y,z", no params
        // give an empty string, and a null param is appended as the text "null".
        for (int i = 0; i < params.length; i++) {
            if(i==params.length-1){
                value.append(params[i]);
            }else{
                value.append(params[i]+",");
            }
        }
        // The whole joined string is sent as the single form field USINFO.
        builder.add("USINFO", value.toString());
        LogUtils.e("TAG", value.toString());
        final FormBody body = builder.build();
        final Request request = new Request.Builder().url(url).post(body).build();
        final Call call = getInstance().getOkHttpClient().newCall(request);
        call.enqueue(callback);
        return call;
    }

    /**
     * Posts exactly two form fields, dbUser from the first value and passwd from the second.
     */
    public Call posts(String url, CustomCallBack callback,String params1,String params2) {
        LogUtils.e(TAG, "url = " + url);
        if (!isNetworkConnected()) {
            ToastUtils.makeToast("网络未连接");
            return null;
        }
        callback.setUrl(url);
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("dbUser", params1);
        builder.add("passwd", params2);
        final FormBody body = builder.build();
        final Request request = new Request.Builder().url(url).post(body).build();
        final Call call = getInstance().getOkHttpClient().newCall(request);
        call.enqueue(callback);
        return call;
    }

    /**
     * Posts the two values as the form fields id and oeisId, in that order.
     */
    public Call postCancelSeat(String url, CustomCallBack callback,String params1,String params2){
        LogUtils.e(TAG, "url = " + url);
        if (!isNetworkConnected()) {
            ToastUtils.makeToast("网络未连接");
            return null;
        }
        callback.setUrl(url);
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("id", params1);
        builder.add("oeisId", params2);
        final FormBody body = builder.build();
        final Request request = new Request.Builder().url(url).post(body).build();
        final Call call = getInstance().getOkHttpClient().newCall(request);
        call.enqueue(callback);
        return call;
    }

}
