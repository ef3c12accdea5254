/*
 * Displays the page named by the "url" intent extra in a WebView, under a title bar that has only
 * a back control. onCreate stores the extra before initUI so the page load uses it.
 */
package lorsalin.chat.gzslxy.gzsljg.activity.common;

import android.os.Bundle;
import android.webkit.WebView;

import lorsalin.chat.R;
import lorsalin.chat.gzslxy.gzsljg.activity.SuperActivity;

/**
 * 功能：通用网页展示
 */
public class CommonWebActivity extends SuperActivity {
	/**
	 * URL地址
	 */
	private String url = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_common_web);

		url = getIntent().getStringExtra("url");
		initUI();
	}

	@Override
	protected void initUI() {
		// 初始化头部
		initTitle();
		// 初始化网页
		initWebView();
	}

	/**
	 * 功能：初始化头部
	 */
	private void initTitle() {
		initTitleBack();
	}

	/**
	 * 功能：初始化网页
	 */
	private void initWebView() {
		WebView webViewContent = (WebView)findViewById(R.id.webViewContent);
		// The extra replaces the empty default, so if the caller leaves it out, null is what is
		// passed here.
		webViewContent.loadUrl(url);
	}

}
