/*
 * Feeds a list view one row per LZUnit, showing a one-based row number in its own text view with
 * the unit's name beside it. Rows from list_unit_item are inflated only when no recycled view is
 * supplied. Otherwise the tagged holder of the reused row hands back its text views. The caller's
 * list is read directly on each call and must be non-null.
 */
package lorsalin.chat.gzslxy.gzsljg.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import lorsalin.chat.R;
import lorsalin.chat.gzslxy.gzsljg.model.LZUnit;

import java.util.ArrayList;

public class UnitListAdapter extends BaseAdapter
{
    
    /**
     * Caches the name and number text views, found once per inflated row.
     */
    private class ViewHolder
    {
        TextView name;
        TextView number;
        
        
    }
    
    private Context context;
    
    private ArrayList<LZUnit> list;
    
    public UnitListAdapter(Context context, ArrayList<LZUnit> list)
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
            rowView = LayoutInflater.from(context).inflate(R.layout.list_unit_item, null);
            
            holder.name = (TextView)rowView.findViewById(R.id.textViewName);
            holder.number = (TextView) rowView.findViewById(R.id.tvnumber);
            rowView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder)convertView.getTag();
            rowView = convertView;
        }
        
        LZUnit object = list.get(position);
        // The number is derived from the position, not stored in LZUnit: position 4 shows "5".
        holder.number.setText(""+(position+1));
        holder.name.setText(object.name);
        
        return rowView;
    }
}
