/*
 * Renders each NewsBean.DataBean through the list_news_item layout, showing its getTITLE and
 * getPTIME values.
 */
package lorsalin.chat.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import lorsalin.chat.R;
import lorsalin.chat.model.NewsBean;

/**
 * News rows: title and publish time.
 */
public class NewsAdapter extends MyBaseAdapter<NewsBean.DataBean> {

    public NewsAdapter(Context context, List<NewsBean.DataBean> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is. Both TextViews are looked up again and overwritten on
        // every call, so no text from a previous item remains.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_news_item, parent, false);
        }
        NewsBean.DataBean dataBean = getItem(position);
        ((TextView) convertView.findViewById(R.id.textViewTitle)).setText(dataBean.getTITLE());
        ((TextView) convertView.findViewById(R.id.textViewTime)).setText(dataBean.getPTIME());
        return convertView;
    }
}
