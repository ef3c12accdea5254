/*
 * Feeds a list view one row per LZProject, showing a numbered name, kind, status, person name and
 * an identity number passed through LZPerson.getPersonIdentityIdWithStar. getView inflates a row
 * only when no recycled view is offered; otherwise it reuses the given view and the text views
 * already cached on it. The adapter reads the caller's list directly, so the list must be
 * non-null, and edits to it show up after notifyDataSetChanged.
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
import lorsalin.chat.gzslxy.gzsljg.model.LZProject;

import java.util.ArrayList;

public class PersonProjectListAdapter extends BaseAdapter
{
    
    /**
     * Holds the row's five text views so reused rows skip findViewById; it stays attached to the
     * row through setTag and getTag.
     */
    private class ViewHolder
    {
        TextView name;
        TextView kind;
        TextView status;
        TextView personName;
        TextView idCardNo;
    }
    
    private Context context;
    
    private ArrayList<LZProject> list;
    
    public PersonProjectListAdapter(Context context, ArrayList<LZProject> list)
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
            rowView = LayoutInflater.from(context).inflate(R.layout.list_person_project_item, null);
            
            holder.name = (TextView)rowView.findViewById(R.id.textViewName);
            holder.kind = (TextView)rowView.findViewById(R.id.textViewKind);
            holder.status = (TextView)rowView.findViewById(R.id.textViewStatus);
            holder.personName = (TextView)rowView.findViewById(R.id.textViewPersonName);
            holder.idCardNo = (TextView)rowView.findViewById(R.id.textViewIdCardNo);
            
            rowView.setTag(holder);
        }
        else
        {
            // A recycled row comes from this adapter's own earlier getView call, so its tag is the
            // holder set in the branch above.
            holder = (ViewHolder)convertView.getTag();
            rowView = convertView;
        }
        
        LZProject object = list.get(position);
        
        // Numbering is one-based: position 0 with name A reads "1.A", and a null name prints as
        // "null".
        holder.name.setText((position + 1) + "." + object.name);
        holder.kind.setText("类别：" + object.kind);
        holder.status.setText("状态：" + object.status);
        holder.personName.setText("姓名：" + object.personName);
        holder.idCardNo.setText("身份证号：" + LZPerson.getPersonIdentityIdWithStar(object.idCardNo));
        
        return rowView;
    }
}
