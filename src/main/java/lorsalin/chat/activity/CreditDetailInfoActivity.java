/*
 * Reads the NewsBean.DataBean serialized into the launching Intent's "rowsBean" extra and fills
 * the title, time and WebView content from its getters in onCreate.
 */
package lorsalin.chat.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.widget.TextView;

import lorsalin.chat.R;
import lorsalin.chat.model.NewsBean;

/**
 * Shows the article passed as "rowsBean": title, time and content.
 */
public class CreditDetailInfoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credit_detail_info);
        // The launching Intent has to carry this extra; the three lines below call its getters
        // directly. The content is loaded as HTML with an empty base URL.
        NewsBean.DataBean rowsBean = (NewsBean.DataBean) getIntent().getSerializableExtra("rowsBean");
        ((TextView) findViewById(R.id.tv_news_title)).setText(rowsBean.getTITLE());
        ((TextView) findViewById(R.id.tv_news_time)).setText(rowsBean.getPTIME());
        ((WebView) findViewById(R.id.wv_news_content)).loadDataWithBaseURL("", rowsBean.getCONTENT(), "text/html", "utf-8", "");
    }
}
