/*
 * Binds a list of LZGoodBehavior owned by the caller to list_good_behavior_item rows. Each row
 * shows a 1-based number with the name, and the time after a label. Recycled rows reuse a
 * ViewHolder stored in their tag.
 */
package lorsalin.chat.gzslxy.gzsljg.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import lorsalin.chat.R;
import lorsalin.chat.gzslxy.gzsljg.model.LZGoodBehavior;

import java.util.ArrayList;

/**
 * 良好行为记录：名称和时间
 */
public class GoodBehaviorListAdapter extends BaseAdapter
{
    
    private class ViewHolder
    {
        TextView name;
        TextView time;
    }
    
    private Context context;
    
    private ArrayList<LZGoodBehavior> list;
    
    public GoodBehaviorListAdapter(Context context, ArrayList<LZGoodBehavior> list)
    {
        this.context = context;
        // Kept by reference; the caller's changes appear after notifyDataSetChanged, and a null
        // list fails in getCount.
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
        // Only new rows are inflated and have their two TextViews looked up; recycled rows bring
        // their holder back through getTag.
        if (convertView == null)
        {
            holder = new ViewHolder();
            rowView = LayoutInflater.from(context).inflate(R.layout.list_good_behavior_item, null);
            
            holder.name = (TextView)rowView.findViewById(R.id.textViewName);
            holder.time = (TextView)rowView.findViewById(R.id.textViewTime);
            
            rowView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder)convertView.getTag();
            rowView = convertView;
        }
        
        LZGoodBehavior object = list.get(position);
        
        // Example: position 0 shows "1." before the name. Both fields are overwritten on every
        // call, so recycled rows show no stale text.
        holder.name.setText((position + 1) + "." + object.name);
        holder.time.setText("时间：" + object.time);
        
        return rowView;
    }
}
