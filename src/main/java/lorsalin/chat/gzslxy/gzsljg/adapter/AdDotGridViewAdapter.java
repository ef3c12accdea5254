/*
 * Supplies count dot images for a grid, drawing the dot at selectIndex with dot_selected and every
 * other dot with dot_normal. setSelectIndex triggers no refresh itself, so a new selection only
 * appears the next time getView runs for those rows.
 */
package lorsalin.chat.gzslxy.gzsljg.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import lorsalin.chat.R;

/**
 * 引导页的小点：count个点，选中的一个显示为选中状态
 */
public class AdDotGridViewAdapter extends BaseAdapter
{
    
    private Context context;
    
    private int count;
    
    /**
     * Starts at 0, so the first dot is selected until it is set. An index outside 0..count-1
     * leaves every dot normal.
     */
    private int selectIndex;
    
    public AdDotGridViewAdapter(Context context, int count)
    {
        this.context = context;
        this.count = count;
    }
    
    public void setSelectIndex(int selectIndex)
    {
        this.selectIndex = selectIndex;
    }
    
    @Override
    public int getCount()
    {
        return count;
    }
    
    @Override
    public Object getItem(int position)
    {
        // Items are just their own positions; there is no backing data.
        return position;
    }
    
    @Override
    public long getItemId(int position)
    {
        return position;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        View rowView = convertView;
        if (rowView == null)
        {
            rowView = LayoutInflater.from(context).inflate(R.layout.item_ad_dot, null);
        }
        ImageView dot = (ImageView)rowView.findViewById(R.id.imageViewDot);
        // Decided on every call, so a recycled dot view is always redrawn. Example: count 3 and
        // selectIndex 1 give normal, selected, normal.
        dot.setImageResource(position == selectIndex ? R.drawable.dot_selected : R.drawable.dot_normal);
        return rowView;
    }
}
