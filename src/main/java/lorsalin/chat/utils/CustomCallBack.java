/*
 * OkHttp Callback base class. The request runs on an OkHttp thread, and both outcomes are passed
 * to the main thread through one shared Handler, so subclasses can touch views in onSuccess and
 * onError.
 */
package lorsalin.chat.utils;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * OkHttp回调：读出返回内容后在主线程调用 onSuccess / onError
 */
public abstract class CustomCallBack implements Callback {

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Only stored here for subclasses; nothing in this class reads it.
     */
    protected String url;

    public void setUrl(String url) {
        this.url = url;
    }

    public abstract void onSuccess(Call call, String response);

    public abstract void onError(Call call, IOException e);

    @Override
    public void onFailure(final Call call, final IOException e) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                onError(call, e);
            }
        });
    }

    @Override
    public void onResponse(final Call call, Response response) {
        try {
            // A non-2xx status becomes an IOException such as "HTTP 404", which then reaches
            // onError the same way a network failure does.
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            // The body is read in full here on the background thread; string() also closes it.
            final String body = response.body().string();
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    onSuccess(call, body);
                }
            });
        } catch (IOException e) {
            // A read failure goes through onFailure, so onError still runs on the main thread.
            onFailure(call, e);
        }
    }
}
