/*
 * Shows two parallel String arrays as title/content rows, so row i pairs titleArray[i] with
 * contentArray[i]. The row count comes from titleArray alone, so contentArray needs at least as
 * many entries. Both arrays are kept by reference.
 */
package lorsalin.chat.gzslxy.gzsljg.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import lorsalin.chat.R;

/**
 * 标题-内容两列的行；两个数组按下标对应，内容数组可以在外部修改后刷新
 */
public class CommonContentListAdapter extends BaseAdapter
{
    
    private class ViewHolder
    {
        TextView title;
        TextView content;
    }
    
    private Context context;
    
    private String[] titleArray;
    
    private String[] contentArray;
    
    public CommonContentListAdapter(Context context, String[] titleArray, String[] contentArray)
    {
        this.context = context;
        this.titleArray = titleArray;
        // Not copied, so values written into this array from outside appear once the list
        // refreshes.
        this.contentArray = contentArray;
    }
    
    @Override
    public int getCount()
    {
        // Only titleArray sets the count. A shorter contentArray throws
        // ArrayIndexOutOfBoundsException in getView and getItem for the extra rows.
        return titleArray.length;
    }
    
    @Override
    public Object getItem(int position)
    {
        // Gives the content string of the row, not its title.
        return contentArray[position];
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
        if (convertView == null)
        {
            holder = new ViewHolder();
            rowView = LayoutInflater.from(context).inflate(R.layout.list_common_content_item, null);
            
            holder.title = (TextView)rowView.findViewById(R.id.textViewTitle);
            holder.content = (TextView)rowView.findViewById(R.id.textViewContent);
            
            rowView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder)convertView.getTag();
            rowView = convertView;
        }
        
        holder.title.setText(titleArray[position]);
        // Example: titles {"A","B"} with contents {"1","2"} give the rows A/1 and B/2.
        holder.content.setText(contentArray[position]);
        
        return rowView;
    }
}
