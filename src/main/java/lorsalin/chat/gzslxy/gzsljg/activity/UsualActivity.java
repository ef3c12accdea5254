/*
 * Runs the intro screen: a gallery of three images with a row of dots marking the current one. A
 * left swipe on the last image, or a click on a view with a tag, opens NewsMainActivity and closes
 * this screen. onCreate inflates the layout, initUI builds the gallery and then the dots, and the
 * gallery's selection listener keeps currIndex and the dot highlight in step. onTouch reads
 * currIndex to decide when a swipe may leave, and showNextScreen uses isShow so the switch happens
 * at most once per instance.
 */
package lorsalin.chat.gzslxy.gzsljg.activity;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;

import lorsalin.chat.R;
import lorsalin.chat.application.JGApplication;
import lorsalin.chat.gzslxy.gzsljg.LZConstants;
import lorsalin.chat.gzslxy.gzsljg.activity.news.NewsMainActivity;
import lorsalin.chat.gzslxy.gzsljg.adapter.AdDotGridViewAdapter;
import lorsalin.chat.gzslxy.gzsljg.adapter.UsualGalleryAdapter;
import lorsalin.chat.gzslxy.save.SPUtils;
import lorsalin.chat.gzslxy.view.UsualGallery;

/**
 * 功能:引导界面
 */
public class UsualActivity extends SuperActivity implements AdapterView.OnItemSelectedListener,
		View.OnTouchListener {
	/**
	 * 图片的gallery
	 */
	private UsualGallery galleryLogo;
	/**
	 * 图片容器的适配器
	 */
	private UsualGalleryAdapter adapter;
	/**
	 * 记录当前所在界面的下标
	 */
	private int currIndex;
	/**
	 * 小点的适配器
	 */
	private AdDotGridViewAdapter dotAdapter;
	/**
	 * 按下时的X坐标
	 */
	private float downX;
	/**
	 * Dot row under the gallery; initDotAndText sets its width and column count from the number of
	 * images.
	 */
	private GridView gridViewDot;
	//记录判断是否已经显示过下一个界面了避免重复显示只显示一次。
	private boolean isShow;



	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initUI, because every findViewById call in it looks up
		// views in this layout.
		setContentView(R.layout.activity_usual);

		initUI();

		//显示过了，赋值，就不再重复显示了。
		SPUtils.saveString(UsualActivity.this, LZConstants.SHOW_PRODUCT_INTRO_NAME, "true");

	}

	@Override
	protected void initUI() {
		// 初始化图片视差式滚动
		initGallery();
	}

	/**
	 * 初始化图片视差式滚动
	 */
	private void initGallery() {
		galleryLogo = (UsualGallery) findViewById(R.id.usual);
		galleryLogo.setOnItemSelectedListener(this);
		// The order here is the page order, and the array length sets how many dots are drawn.
		int[] imgResIdList = {R.mipmap.intro0,R.mipmap.intro1, R.mipmap.intro2};
		adapter = new UsualGalleryAdapter(this, imgResIdList);
		galleryLogo.setAdapter(adapter);
		// 监听触摸事件，最后一页左滑时进入主界面
		galleryLogo.setOnTouchListener(this);
		// 切换图片时更新小点
		galleryLogo.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// 记录当前页，供滑动判断使用
				currIndex = position;
				if (dotAdapter != null) { // 可能在ui 初始化失败的时候进入此方法dotAdapter为空
					// The range check stops a selection index outside the dot count from reaching
					// the dot adapter.
					if (position >= 0 && position < dotAdapter.getCount()) {
						dotAdapter.setSelectIndex(position);
						dotAdapter.notifyDataSetChanged();
					}
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		initDotAndText(imgResIdList.length);

	}

	/**
	 * 初始化小点
	 * 
	 * @param count 有几个图片的数量说明就是有几个小点
	 */
	private void initDotAndText(int count) {
		gridViewDot = (GridView) findViewById(R.id.gridViewDot);
		RelativeLayout.LayoutParams relParams = (RelativeLayout.LayoutParams) gridViewDot.getLayoutParams();
		// Each dot gets 22 units of width times JGApplication.dx, truncated to int; three images
		// give 66 times dx, for example 99 pixels when dx is 1.5.
		relParams.width = (int) (count * 22 * JGApplication.dx);
		relParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		gridViewDot.setLayoutParams(relParams);
		// One column per image keeps all the dots on a single row.
		gridViewDot.setNumColumns(count);
		dotAdapter = new AdDotGridViewAdapter(this, count);
		gridViewDot.setAdapter(dotAdapter);
	}

	/**
	 * 判断当前处于图片的位置
	 * 用于基本功能的判断
	 */
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		if (parent == galleryLogo)
			currIndex = position;
	}
	/**
	 *用于判断滑动手势
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Swipes are handled only on the last page; on other pages false is returned so the
		// gallery scrolls normally.
		if (currIndex == galleryLogo.getCount() - 1) { // 引导界面最后一个才允许滑动
			int act = event.getAction();
			if (act == MotionEvent.ACTION_DOWN) {
				downX = event.getX();
			} else if (act == MotionEvent.ACTION_MOVE) {
				float currX = event.getX();
				// Distance is measured from the x of the ACTION_DOWN: a press at 300 and a move to
				// 230 gives 70, which passes the 60 pixel threshold, while rightward moves give
				// negative values and never pass.
				if (downX - currX >= 60.0f) { // 左滑
					showNextScreen();
					// Returning true consumes the move so the gallery does not keep scrolling.
					return true ;
				} 
			}
		} 
		return false;
	}

	/**
	 * 显示下一屏
	 */
	private void showNextScreen() {
		//如果判断没有显示过这个界面才显示，这样可以避免点击过多同时加载不同的activity
		if (!isShow) {
			// A long swipe delivers many MOVE events past the threshold; setting the flag before
			// switching turns every later call into a no-op.
			isShow = true;
			changeActivity(NewsMainActivity.class);
			// finish removes the intro from the back stack, so pressing back on the news screen
			// does not return here.
			finish();
		}
	}

	@Override
	public void onClick(View v) {
		// 点击带tag的控件进入程序主界面
		if (adapter != null) {
			// 有可能adapter还没new就点击界面了
			try {
				// A view with no tag makes getTag return null and toString throw, which the catch
				// swallows, so only views whose tag has a non-empty string form go on.
				if (v.getTag().toString().length() > 0) {
					showNextScreen();
				}
			} catch (Exception e) {
				// 有可能获得tag值得时候去报错，为了屏蔽改异常所以加的try
			}
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

}
