/*
 * Shows one news item's body: on create it requests details for app.news.id, which the list screen
 * sets before opening this one, using request type 2, and doResponse parses the reply. On success
 * it posts message 0 so the handler loads the returned HTML into the WebView; otherwise it passes
 * the error to errorHandler with code 100 for a reported failure or 101 for a parse exception.
 */
package lorsalin.chat.gzslxy.gzsljg.activity.news;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.webkit.WebSettings;
import android.webkit.WebView;

import lorsalin.chat.R;
import lorsalin.chat.gzslxy.gzsljg.activity.SuperActivity;
import lorsalin.chat.gzslxy.gzsljg.bean.NewsDtBean;
import lorsalin.chat.gzslxy.gzsljg.net.RequestArgument;
import lorsalin.chat.gzslxy.gzsljg.net.Response;
import lorsalin.chat.gzslxy.net.webservices.WebServicesThread;

/**
 * 资讯详情
 */
public class NewsContentActivity extends SuperActivity {

    private WebView webView;

    private NewsDtBean newsDtBean;

    /**
     * Created along with the activity, so the WebView work in getNewsDtSuccess runs on the thread
     * that created the activity.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0)
                getNewsDtSuccess();
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_content);
        initUI();
        sendGetNewsDt();
    }

    /**
     * 发送获取资讯信息的请求
     */
    private void sendGetNewsDt() {
        wsThread = new WebServicesThread(
                (byte) 2,
                "GetNEWDt",
                RequestArgument.getNewsDt(app.news.id),
                this
        );
    }

    @Override
    protected void initUI() {
        initTitle();
        initWebView();
    }

    private void initTitle() {
        initTitleBack();
        setTitleText("资讯详情");
    }

    private void initWebView() {
        webView = (WebView) findViewById(R.id.webViewContent);

        WebSettings ws = webView.getSettings();
        // Single-column layout fits the content to the screen width, while zoom with the built-in
        // controls still lets the user enlarge it.
        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        ws.setJavaScriptEnabled(true);
        ws.setBuiltInZoomControls(true);
        ws.setSupportZoom(true);
    }

    /**
     * 填充资讯内容
     *
     * @param content 资讯内容
     */
    private void initWebViewContent(String content) {
        // The content is loaded as an HTML string decoded as UTF-8, with an empty base URL and an
        // empty history URL.
        webView.loadDataWithBaseURL("", content, "text/html", "utf-8", "");
    }

    @Override
    public void doResponse(byte type, String result) {
        super.doResponse(type, result);
        if (type == 2) {
            try {
                newsDtBean = Response.parseNewsDt(result);
                if (newsDtBean.result) {
                    handler.sendEmptyMessage(0);
                } else {
                    resMsg = newsDtBean.msg;
                    errorHandler.sendEmptyMessage(100);
                }
            } catch (Exception e) {
                e.printStackTrace();
                errorHandler.sendEmptyMessage(101);
            }
        }
    }

    /**
     * newsDtBean is read here only after doResponse stored it and posted message 0.
     */
    private void getNewsDtSuccess() {
        initWebViewContent(newsDtBean.content);
    }

}
