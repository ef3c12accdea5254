/*
 * Feeds a list view one row per LZUnitJudge, showing its jText, result and vTime behind fixed
 * labels. Rows are inflated from list_unit_judge_item only when no recycled view is supplied. A
 * reused row brings its cached text views in its tag and is refilled for the new position. The
 * adapter holds the caller's list without copying it, so edits appear after notifyDataSetChanged.
 */
package lorsalin.chat.gzslxy.gzsljg.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import lorsalin.chat.R;
import lorsalin.chat.gzslxy.gzsljg.model.LZUnitJudge;

import java.util.ArrayList;

public class UnitJudgeListAdapter extends BaseAdapter
{

    /**
     * Keeps the row's three text views so reuse skips findViewById; it is set as the row's tag at
     * inflation.
     */
    private class ViewHolder
    {
        TextView jText;
        TextView result;
        TextView vTime;
    }
    
    private Context context;
    
    private ArrayList<LZUnitJudge> list;
    
    public UnitJudgeListAdapter(Context context, ArrayList<LZUnitJudge> list)
    {
        this.context = context;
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
        if (convertView == null)
        {
            holder = new ViewHolder();
            rowView = LayoutInflater.from(context).inflate(R.layout.list_unit_judge_item, null);
            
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
        
        // Position must lie between 0 and getCount()-1, which the list view keeps; ArrayList.get
        // throws otherwise.
        LZUnitJudge object = list.get(position);
        
        holder.jText.setText("类别：" + object.jText);
        holder.result.setText("结果：" + object.result);
        holder.vTime.setText("有效期至：" + object.vTime);
        
        return rowView;
    }
}
