/*
 * Feeds a list view one row per LZUnitAptm, showing five fields each behind a fixed label: apvm,
 * specty, grade, certId and vTime. getView inflates list_unit_aptm_item only when no recycled view
 * is offered and caches the five text views in a holder tagged onto the row. On later calls it
 * takes the holder back from the tag and refills it with the item at that position. The list is
 * the caller's own and must be non-null.
 */
package lorsalin.chat.gzslxy.gzsljg.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import lorsalin.chat.R;
import lorsalin.chat.gzslxy.gzsljg.model.LZUnitAptm;

import java.util.ArrayList;

public class UnitAPTMListAdapter extends BaseAdapter
{

    /**
     * One holder per inflated row; its fields match the five text views looked up once at
     * inflation.
     */
    private class ViewHolder
    {
        TextView apvm;
        TextView specty;
        TextView grade;
        TextView certId;
        TextView vTime;
    }
    
    private Context context;
    
    private ArrayList<LZUnitAptm> list;
    
    public UnitAPTMListAdapter(Context context, ArrayList<LZUnitAptm> list)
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
        // Ids are plain positions, so they shift whenever the list changes.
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
            rowView = LayoutInflater.from(context).inflate(R.layout.list_unit_aptm_item, null);
            
            holder.apvm = (TextView)rowView.findViewById(R.id.textViewApvm);
            holder.specty = (TextView)rowView.findViewById(R.id.textViewSpecty);
            holder.grade = (TextView)rowView.findViewById(R.id.textViewGrade);
            holder.certId = (TextView)rowView.findViewById(R.id.textViewCertId);
            holder.vTime = (TextView)rowView.findViewById(R.id.textViewVTime);
            
            rowView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder)convertView.getTag();
            rowView = convertView;
        }
        
        LZUnitAptm object = list.get(position);
        
        // String concatenation turns a null field into the text "null" after its label rather than
        // failing.
        holder.apvm.setText("资质类别：" + object.apvm);
        holder.specty.setText("专业：" + object.specty);
        holder.grade.setText("等级：" + object.grade);
        holder.certId.setText("证书号：" + object.certId);
        holder.vTime.setText("有效期：" + object.vTime);
        
        return rowView;
    }
}
