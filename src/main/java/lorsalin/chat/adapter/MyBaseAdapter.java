/*
 * Keeps the rows of a BaseAdapter in its own ArrayList, which callers change through addAll; each
 * addAll call notifies the attached view. Subclasses only write getView, using the shared inflater
 * and list.
 */
package lorsalin.chat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter base over its own copy of the rows; addAll appends, or replaces them when clearFirst.
 */
public abstract class MyBaseAdapter<T> extends BaseAdapter {

    protected Context context;
    protected LayoutInflater inflater;
    protected List<T> list = new ArrayList<>();

    public MyBaseAdapter(Context context, List<T> list) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        if (list != null) {
            // Copies the elements, so later edits to the caller's list do not show until they are
            // passed through addAll.
            this.list.addAll(list);
        }
    }

    public void addAll(List<T> data, boolean clearFirst) {
        if (clearFirst) {
            list.clear();
        }
        if (data != null) {
            list.addAll(data);
        }
        // Notifies even when data is null, so addAll(null, true) clears the rows on screen.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift when rows before them change.
        return position;
    }
}
