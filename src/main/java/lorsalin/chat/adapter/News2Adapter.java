/*
 * Adds nothing to NewsAdapter; its constructor passes the context and rows straight to the parent.
 */
package lorsalin.chat.adapter;

import android.content.Context;

import java.util.List;

import lorsalin.chat.model.NewsBean;

/**
 * The same rows as NewsAdapter.
 */
public class News2Adapter extends NewsAdapter {

    public News2Adapter(Context context, List<NewsBean.DataBean> list) {
        super(context, list);
    }
}
