/*
 * Feeds a list view one row per LZProject, showing a numbered name, its kind and its status, each
 * behind a fixed label. Rows are inflated only when the list view has no recycled view to offer.
 * Otherwise the passed view and the text views cached in its tag are reused and refilled. The list
 * is the caller's own and is read on every call, so it must be non-null.
 */
package lorsalin.chat.gzslxy.gzsljg.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import lorsalin.chat.R;
import lorsalin.chat.gzslxy.gzsljg.model.LZProject;

import java.util.ArrayList;

public class ProjectListAdapter extends BaseAdapter
{
    
    /**
     * Caches the three text views of one row; it is stored as the row's tag so reuse avoids
     * repeated lookups.
     */
    private class ViewHolder
    {
        TextView name;
        TextView kind;
        TextView status;
    }
    
    private Context context;
    
    private ArrayList<LZProject> list;
    
    public ProjectListAdapter(Context context, ArrayList<LZProject> list)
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
            rowView = LayoutInflater.from(context).inflate(R.layout.list_project_item, null);
            
            holder.name = (TextView)rowView.findViewById(R.id.textViewName);
            holder.kind = (TextView)rowView.findViewById(R.id.textViewKind);
            holder.status = (TextView)rowView.findViewById(R.id.textViewStatus);
            
            rowView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder)convertView.getTag();
            rowView = convertView;
        }
        
        LZProject object = list.get(position);
        
        // Every field is rewritten on each call because a reused row still shows its previous
        // item; position 2 named B becomes "3.B".
        holder.name.setText((position + 1) + "." + object.name);
        holder.kind.setText("类别：" + object.kind);
        holder.status.setText("状态：" + object.status);
        
        return rowView;
    }
}
