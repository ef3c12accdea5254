/*
 * Binds a list of LZAchievement owned by the caller to list_project_item rows. Recycled rows are
 * reused through a ViewHolder kept in each row's tag. A row shows a 1-based number with prjNm,
 * followed by the labelled jText and sText.
 */
package lorsalin.chat.gzslxy.gzsljg.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import lorsalin.chat.R;
import lorsalin.chat.gzslxy.gzsljg.model.LZAchievement;

import java.util.ArrayList;

/**
 * 业绩列表：项目名称、类别和状态
 */
public class AchievementListAdapter extends BaseAdapter
{
    
    private class ViewHolder
    {
        TextView name;
        TextView kind;
        TextView status;
    }
    
    private Context context;
    
    private ArrayList<LZAchievement> list;
    
    public AchievementListAdapter(Context context, ArrayList<LZAchievement> list)
    {
        this.context = context;
        // Kept by reference, so the caller's later changes show after notifyDataSetChanged. The
        // list must not be null, since getCount reads its size.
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
        // Ids are positions, not anything taken from the achievement.
        return position;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        
        ViewHolder holder;
        View rowView;
        // Only a new row is inflated and has its three TextViews looked up once. A recycled row
        // brings its holder back through getTag.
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
        
        LZAchievement object = list.get(position);
        
        // Position 0 shows "1." before the project name. All three fields are rewritten on every
        // call, so a recycled row keeps nothing from its previous item.
        holder.name.setText((position + 1) + "." + object.prjNm);
        holder.kind.setText("类别：" + object.jText);
        holder.status.setText("状态：" + object.sText);
        
        return rowView;
    }
}
