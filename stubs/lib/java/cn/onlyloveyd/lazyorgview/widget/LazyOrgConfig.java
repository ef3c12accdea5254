/*
 * Stand-in for the LazyOrgView library (only the members this app calls): line and text styles.
 */
package cn.onlyloveyd.lazyorgview.widget;

import android.graphics.Color;

public class LazyOrgConfig {

    int lineColor = Color.DKGRAY;
    int lineWidth = 1;
    int textSize = 14;
    int textBgColor = Color.LTGRAY;
    int textBgRes;

    public LazyOrgConfig setLineColor(int lineColor) {
        this.lineColor = lineColor;
        return this;
    }

    public LazyOrgConfig setLineWidth(int lineWidth) {
        this.lineWidth = lineWidth;
        return this;
    }

    public LazyOrgConfig setTextSize(int textSize) {
        this.textSize = textSize;
        return this;
    }

    public LazyOrgConfig setTextBgColor(int textBgColor) {
        this.textBgColor = textBgColor;
        return this;
    }

    public LazyOrgConfig setTextBgRes(int textBgRes) {
        this.textBgRes = textBgRes;
        return this;
    }
}
