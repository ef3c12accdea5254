/*
 * Shows one row per LZPerson from the given list, each with a 1-based number before the name, then
 * the title, kind and valid period. A new row is inflated once, and its four TextViews are looked
 * up and kept in a ViewHolder set as the row's tag, so a recycled convertView only needs its texts
 * reset. The adapter keeps the caller's list itself, so getCount and getView read whatever that
 * list holds when they are called.
 */
package lorsalin.chat.gzslxy.gzsljg.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import lorsalin.chat.R;
import lorsalin.chat.gzslxy.gzsljg.model.LZPerson;

import java.util.ArrayList;

public class AllPersonListAdapter extends BaseAdapter
{
    
    private class ViewHolder
    {
        TextView name;
        TextView title;
        TextView kind;
        TextView validPeriod;
    }
    
    private Context context;
    
    private ArrayList<LZPerson> list;
    
    public AllPersonListAdapter(Context context, ArrayList<LZPerson> list)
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
        // The id is just the position, so it follows the row's place rather than the person.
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
            rowView = LayoutInflater.from(context).inflate(R.layout.list_person_unit_content_item, null);
            
            holder.name = (TextView)rowView.findViewById(R.id.textViewName);
            holder.title = (TextView)rowView.findViewById(R.id.textViewTitle);
            holder.kind = (TextView)rowView.findViewById(R.id.textViewKind);
            holder.validPeriod = (TextView)rowView.findViewById(R.id.textViewValidPeriod);
            
            rowView.setTag(holder);
        }
        else
        {
            // Relies on every convertView having been built by this method, with a ViewHolder as
            // its tag.
            holder = (ViewHolder)convertView.getTag();
            rowView = convertView;
        }
        
        LZPerson object = list.get(position);
        
        // The number is position plus one, so position 0 with name "Li" shows "1.Li".
        holder.name.setText((position + 1) + "." + object.name);
        holder.title.setText(object.title);
        // Fixed Chinese labels, "Category:" here and "Valid period:" below, go before the values.
        holder.kind.setText("类别：" + object.kind);
        holder.validPeriod.setText("有效期：" + object.validPeriod);
        
        return rowView;
    }
}
