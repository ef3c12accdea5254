/*
 * Binds a list of LZJudge owned by the caller to list_judge_item rows, with five TextViews cached
 * in a ViewHolder on the row's tag. The unit name carries the 1-based row number. Year, category,
 * result and valid period each follow a fixed Chinese label. getItem returns the LZJudge, and ids
 * are positions.
 */
package lorsalin.chat.gzslxy.gzsljg.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import lorsalin.chat.R;
import lorsalin.chat.gzslxy.gzsljg.model.LZJudge;

import java.util.ArrayList;

/**
 * 评价结果列表：单位、年度、类别、结果和有效期
 */
public class JudgeListAdapter extends BaseAdapter
{
    
    private class ViewHolder
    {
        TextView unitName;
        TextView year;
        TextView jText;
        TextView result;
        TextView vTime;
    }
    
    private Context context;
    
    private ArrayList<LZJudge> list;
    
    public JudgeListAdapter(Context context, ArrayList<LZJudge> list)
    {
        this.context = context;
        // Stored by reference, not copied, so edits by the caller need notifyDataSetChanged. The
        // list must be non-null because getCount reads its size.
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
        // Inflate and look up the five views only for a new row. A recycled row is reused together
        // with the holder stored in its tag.
        if (convertView == null)
        {
            holder = new ViewHolder();
            rowView = LayoutInflater.from(context).inflate(R.layout.list_judge_item, null);
            
            holder.unitName = (TextView)rowView.findViewById(R.id.textViewUnitName);
            holder.year = (TextView)rowView.findViewById(R.id.textViewYear);
            holder.jText = (TextView)rowView.findViewById(R.id.textViewJText);
            holder.result = (TextView)rowView.findViewById(R.id.textViewResult);
            holder.vTime = (TextView)rowView.findViewById(R.id.textViewVTime);
            
            rowView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder)convertView.getTag();
            rowView = convertView;
        }
        
        // position comes from the list view and indexes the list directly.
        LZJudge object = list.get(position);
        
        // Example: position 4 shows "5." before the unit name. A null field prints as "null" after
        // its label.
        holder.unitName.setText((position + 1) + "." + object.unitName);
        holder.year.setText("年度：" + object.year);
        holder.jText.setText("类别：" + object.jText);
        holder.result.setText("结果：" + object.result);
        holder.vTime.setText("有效期：" + object.vTime);
        
        return rowView;
    }
}
