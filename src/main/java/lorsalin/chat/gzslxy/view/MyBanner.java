/*
 * An image view that always shows the banner drawable stretched to its bounds; adjustViewBounds
 * lets its height follow the image's aspect ratio.
 */
package lorsalin.chat.gzslxy.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import lorsalin.chat.R;

/**
 * 查询首页顶部的横幅图片
 */
public class MyBanner extends ImageView {

    public MyBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setImageResource(R.drawable.banner);
        setScaleType(ScaleType.FIT_XY);
        setAdjustViewBounds(true);
    }
}
