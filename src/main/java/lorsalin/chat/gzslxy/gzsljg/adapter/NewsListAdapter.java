/*
 * Binds a list of LZNews owned by the caller to list_news_item rows, showing each item's title and
 * time. Recycled rows reuse a ViewHolder kept in their tag.
 */
package lorsalin.chat.gzslxy.gzsljg.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import lorsalin.chat.R;
import lorsalin.chat.gzslxy.gzsljg.model.LZNews;

import java.util.ArrayList;

/**
 * 资讯列表：每行显示标题和发布日期
 */
public class NewsListAdapter extends BaseAdapter
{
    
    private class ViewHolder
    {
        TextView title;
        TextView time;
    }
    
    private Context context;
    
    private ArrayList<LZNews> list;
    
    public NewsListAdapter(Context context, ArrayList<LZNews> list)
    {
        this.context = context;
        // Kept by reference, so later changes need notifyDataSetChanged. A null list fails in
        // getCount.
        this.list = list;
    }
    
    @Override
    public int getCount()
    {
        return list.size();
    }
    
    @Override
    public Object getItem(int position)
    {
        return list.get(position);
    }
    
    @Override
    public long getItemId(int position)
    {
        return position;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        
        ViewHolder holder;
        View rowView;
        // Only a new row is inflated and has its two TextViews found. A recycled row brings its
        // holder back through getTag.
        if (convertView == null)
        {
            holder = new ViewHolder();
            rowView = LayoutInflater.from(context).inflate(R.layout.list_news_item, null);
            
            holder.title = (TextView)rowView.findViewById(R.id.textViewTitle);
            holder.time = (TextView)rowView.findViewById(R.id.textViewTime);
            
            rowView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder)convertView.getTag();
            rowView = convertView;
        }
        
        LZNews object = list.get(position);
        
        // The title is shown without a row number. Both fields are overwritten on every call, so
        // recycled rows show no stale text.
        holder.title.setText(object.title);
        holder.time.setText(object.time);
        
        return rowView;
    }
}
