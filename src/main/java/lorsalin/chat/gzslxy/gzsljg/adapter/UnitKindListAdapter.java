/*
 * Lists the strings of an array as single-text rows inflated from list_unit_kind_item, recycling
 * rows through a holder stored in each row's tag. The item is the string and the id is its index,
 * and the row count follows the array length. A change to the array's contents is shown only after
 * notifyDataSetChanged.
 */
package lorsalin.chat.gzslxy.gzsljg.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import lorsalin.chat.R;

public class UnitKindListAdapter extends BaseAdapter
{

    /**
     * Holds the single text view so a reused row needs no new lookup.
     */
    private class ViewHolder
    {
        TextView name;
    }
    
    private Context context;
    
    private String[] array;
    
    public UnitKindListAdapter(Context context, String[] array)
    {
        this.context = context;
        this.array = array;
    }
    
    @Override
    public int getCount()
    {
        return array.length;
    }
    
    @Override
    public Object getItem(int position)
    {
        return array[position];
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
            rowView = LayoutInflater.from(context).inflate(R.layout.list_unit_kind_item, null);
            
            holder.name = (TextView)rowView.findViewById(R.id.textViewName);

            rowView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder)convertView.getTag();
            rowView = convertView;
        }
        
        // Set on every call because a recycled row still shows another position's text.
        holder.name.setText(array[position]);
        
        return rowView;
    }
}
