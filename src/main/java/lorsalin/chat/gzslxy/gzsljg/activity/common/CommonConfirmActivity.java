/*
 * Shows a two-button confirmation whose title, message and button labels come from intent extras,
 * and reports the user's choice to the caller as the activity result. onCreate reads the extras
 * before initUI so the views are filled from them. The left button returns RESULT_OK and the right
 * button RESULT_CANCELED, and each one closes the screen.
 */
package lorsalin.chat.gzslxy.gzsljg.activity.common;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import lorsalin.chat.R;
import lorsalin.chat.gzslxy.gzsljg.activity.SuperActivity;

/**
 * 功能:通用提示窗口
 */
public class CommonConfirmActivity extends SuperActivity {
    /**
     * 标题
     */
    private String titleStr = "";
    /**
     * 内容
     */
    private String info = "";
    /**
     * 确定按钮
     */
    private Button buttonOk;
    /**
     * 取消按钮
     */
    private Button btnCancel;
    /**
     * 左按钮文字
     */
    private String leftStr = "";
    /**
     * 右按钮文字
     */
    private String rightStr = "";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_common_confirm);

		// Any extra the caller leaves out comes back as null, replacing the empty-string defaults.
		titleStr = getIntent().getStringExtra("titleStr");
		info = getIntent().getStringExtra("info");
		leftStr = getIntent().getStringExtra("leftStr");
		rightStr = getIntent().getStringExtra("rightStr");
		initUI();
	}

	/**
	 * 初始化UI组件
	 */
	@Override
	protected void initUI() {
		initContent();
		initButton();
	}

	/**
	 * 功能：初始化内容区域
	 */
	private void initContent() {
		TextView textViewDialogTitle = (TextView) findViewById(R.id.textViewDialogTitle);
		textViewDialogTitle.setText(titleStr);

		TextView textViewInfo = (TextView) findViewById(R.id.textViewInfo);
		textViewInfo.setText(info);
	}

	/**
	 * 功能：初始化按钮
	 */
	private void initButton() {
		buttonOk = (Button) findViewById(R.id.buttonOk);
		buttonOk.setOnClickListener(this);
		
		btnCancel = (Button) findViewById(R.id.buttonCancel);
		btnCancel.setOnClickListener(this);
		// Labels are applied only when non-empty, so a missing or empty extra keeps the text
		// defined in the layout.
		if (leftStr != null && leftStr.length() > 0) {
			buttonOk.setText(leftStr);
		}
		if (rightStr != null && rightStr.length() > 0) {
			btnCancel.setText(rightStr);
		}
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		if(view == buttonOk) {
			// The result is set before finish so the caller's onActivityResult receives it;
			// leaving with Back gives the default RESULT_CANCELED.
			setResult(RESULT_OK);
			finish();
		} else if(view == btnCancel) {
			setResult(RESULT_CANCELED);
			finish();
		}
	}
}
