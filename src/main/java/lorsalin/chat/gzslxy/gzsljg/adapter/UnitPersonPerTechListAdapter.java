/*
 * Feeds a list view one row per LZUnitPersonTech, showing a numbered name, an identity number
 * passed through LZPerson.getPersonIdentityIdWithStar, an unlabeled title, and nx behind a fixed
 * label. getView inflates list_unit_person_pertech_item only when no recycled view is offered and
 * keeps the four text views in a holder tagged on the row. Reused rows are refilled from that
 * holder. The list is the caller's own and must be non-null.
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
import lorsalin.chat.gzslxy.gzsljg.model.LZUnitPersonTech;

import java.util.ArrayList;

public class UnitPersonPerTechListAdapter extends BaseAdapter
{
    
    /**
     * One holder per inflated row, tied to it with setTag so recycling skips findViewById.
     */
    private class ViewHolder
    {
        TextView name;
        TextView identityId;
        TextView title;
        TextView nx;
        
        
    }
    
    private Context context;
    
    private ArrayList<LZUnitPersonTech> list;
    
    public UnitPersonPerTechListAdapter(Context context, ArrayList<LZUnitPersonTech> list)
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
            rowView = LayoutInflater.from(context).inflate(R.layout.list_unit_person_pertech_item, null);
            
            holder.name = (TextView)rowView.findViewById(R.id.textViewName);
            holder.identityId = (TextView)rowView.findViewById(R.id.textViewIdentityId);
            holder.title = (TextView)rowView.findViewById(R.id.textViewTitle);
            holder.nx = (TextView)rowView.findViewById(R.id.textViewNx);
            
            rowView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder)convertView.getTag();
            rowView = convertView;
        }
        
        LZUnitPersonTech object = list.get(position);
        
        // Numbering is one-based: position 0 with name A shows "1.A".
        holder.name.setText((position + 1) + "." + object.name);
        // Unlike the other fields, this one gets no label, only the helper's output.
        holder.identityId.setText(LZPerson.getPersonIdentityIdWithStar(object.identityId));
        holder.title.setText(object.title);
        holder.nx.setText("从事本行业起始年份："+object.nx);
        
        return rowView;
    }
}
