/*
 * Supplies UsualActivity's adapter view with one page per drawable resource id, each page built
 * from item_usual as an image and a button. Only the last page shows the button, which gets its
 * position as a tag and the activity as its click listener, so the activity handles the press.
 * Pages are inflated through the inflater built in the constructor and then reused with the holder
 * kept in their tag.
 */
package lorsalin.chat.gzslxy.gzsljg.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;

import lorsalin.chat.R;
import lorsalin.chat.gzslxy.gzsljg.activity.UsualActivity;

public class UsualGalleryAdapter extends BaseAdapter
{
    
    private class Holder
    {
        ImageView intro;
        Button buttonStartUse;
    }
    
    private UsualActivity activity;
    private LayoutInflater inflater;
    
    private int[] resId;
    
    /**
     * The activity doubles as the button's click listener, so UsualActivity must implement
     * View.OnClickListener.
     */
    public UsualGalleryAdapter(UsualActivity activity, int[] resId)
    {
        this.activity = activity;
        this.resId = resId;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getCount()
    {
        return resId.length;
    }

    @Override
    public Object getItem(int position)
    {
        return resId[position];
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        Holder holder;
        View rowView;
        if(convertView == null)
        {
            holder = new Holder();
            rowView = inflater.inflate(R.layout.item_usual, null);
            holder.intro = (ImageView)rowView.findViewById(R.id.imageViewIntro);
            holder.buttonStartUse = (Button)rowView.findViewById(R.id.buttonEnter);
            rowView.setTag(holder);
        }
        else
        {
            holder = (Holder)convertView.getTag();
            rowView = convertView;
        }
        
        holder.intro.setImageResource(resId[position]);
        // With three ids, only position 2 shows the button, and its tag is "2".
        if(position == resId.length-1)
        {
            holder.buttonStartUse.setVisibility(View.VISIBLE);
            holder.buttonStartUse.setTag(""+position);
            holder.buttonStartUse.setOnClickListener(activity);
        }
        else
        {
            // Hiding is needed because a recycled view may be the last page with its button still
            // visible.
            holder.buttonStartUse.setVisibility(View.GONE);
        }
        
        return rowView;
    }
}
