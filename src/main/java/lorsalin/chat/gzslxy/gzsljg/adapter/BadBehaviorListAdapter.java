/*
 * Binds a list of LZBadBehavior owned by the caller to list_bad_behavior_item rows, caching the
 * six TextViews in a ViewHolder on each row's tag. Only the unit name carries the 1-based row
 * number; the other five fields follow fixed Chinese labels. getItem returns the LZBadBehavior
 * itself, and ids are positions.
 */
package lorsalin.chat.gzslxy.gzsljg.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import lorsalin.chat.R;
import lorsalin.chat.gzslxy.gzsljg.model.LZBadBehavior;

import java.util.ArrayList;

/**
 * 不良行为列表：单位、行为、处理结果、日期、部门和有效期
 */
public class BadBehaviorListAdapter extends BaseAdapter
{
    
    private class ViewHolder
    {
        TextView unitName;
        TextView name;
        TextView result;
        TextView date;
        TextView dept;
        TextView validPeriod;
    }
    
    private Context context;
    
    private ArrayList<LZBadBehavior> list;
    
    public BadBehaviorListAdapter(Context context, ArrayList<LZBadBehavior> list)
    {
        this.context = context;
        // Stored by reference, not copied. Changes to it need notifyDataSetChanged, and it must
        // not be null because getCount reads its size.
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
        // A new row is inflated and its views found once. A recycled row's holder comes back from
        // the tag, so its views are not looked up again.
        if (convertView == null)
        {
            holder = new ViewHolder();
            rowView = LayoutInflater.from(context).inflate(R.layout.list_bad_behavior_item, null);
            
            holder.unitName = (TextView)rowView.findViewById(R.id.textViewUnitName);
            holder.name = (TextView)rowView.findViewById(R.id.textViewName);
            holder.result = (TextView)rowView.findViewById(R.id.textViewResult);
            holder.date = (TextView)rowView.findViewById(R.id.textViewDate);
            holder.dept = (TextView)rowView.findViewById(R.id.textViewDept);
            holder.validPeriod = (TextView)rowView.findViewById(R.id.textViewValidPeriod);
            
            rowView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder)convertView.getTag();
            rowView = convertView;
        }
        
        // Read straight from the list, so position must be within 0..size-1.
        LZBadBehavior object = list.get(position);
        
        // Example: position 2 with unitName "X" shows "3.X". A null field prints as "null" after
        // its label, since string concatenation converts it.
        holder.unitName.setText((position + 1) + "." + object.unitName);
        holder.name.setText("不良行为：" + object.name);
        holder.result.setText("处理结果：" + object.result);
        holder.date.setText("认定日期：" + object.date);
        holder.dept.setText("认定部门：" + object.dept);
        // All six fields are set on every call, so a recycled row carries no text from its
        // previous item.
        holder.validPeriod.setText("有效期：" + object.validPeriod);
        
        return rowView;
    }
}
