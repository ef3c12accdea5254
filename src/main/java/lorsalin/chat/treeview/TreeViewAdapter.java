/*
 * Adapter for an expandable tree drawn as a flat list. elements holds the rows now shown, in
 * display order, and elementsData holds every row. TreeViewItemClickListener edits elements in
 * place and then calls notifyDataSetChanged. Whether a row is open is derived from the shown list
 * and not stored anywhere.
 */
package lorsalin.chat.treeview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import lorsalin.chat.R;

/**
 * Shows the rows of the tree now open (elements), indented by level; elementsData holds all rows.
 */
public class TreeViewAdapter extends BaseAdapter {

    /**
     * Shared by reference with the caller and with the click listener, which inserts and removes
     * rows in it directly.
     */
    private ArrayList<Element> elements;
    private ArrayList<Element> elementsData;
    private LayoutInflater inflater;

    public TreeViewAdapter(Context context, ArrayList<Element> elements, ArrayList<Element> elementsData) {
        this.elements = elements;
        this.elementsData = elementsData;
        this.inflater = LayoutInflater.from(context);
    }

    public ArrayList<Element> getElements() {
        return elements;
    }

    public ArrayList<Element> getElementsData() {
        return elementsData;
    }

    /**
     * Whether the row's children are shown below it.
     */
    public boolean isOpen(int position) {
        // Example: for shown levels 0, 1, 1, 0, position 0 is open, position 1 is not, and the
        // last row can never be open.
        return position + 1 < elements.size() && elements.get(position + 1).getLevel() > elements.get(position).getLevel();
    }

    /**
     * Where the shown row stands among all rows.
     */
    public long getItemAllPosition(int position) {
        // Element does not override equals, so indexOf finds this same object; the result is -1
        // when the row is not in elementsData.
        return elementsData.indexOf(elements.get(position));
    }

    @Override
    public int getCount() {
        return elements.size();
    }

    @Override
    public Object getItem(int position) {
        return elements.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the shown position, so it changes whenever rows open or close above it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_treeview_item, parent, false);
        }
        Element element = elements.get(position);
        TextView name = (TextView) convertView.findViewById(R.id.tv_treeview_name);
        // The indent grows by 48 px per level from a 24 px base; a level 2 row gets 120 px of left
        // padding.
        name.setPadding(24 + element.getLevel() * 48, name.getPaddingTop(), name.getPaddingRight(), name.getPaddingBottom());
        // Rows with children get "- " while open and "+ " while closed; leaf rows get no prefix.
        name.setText((element.isHasChildren() ? (isOpen(position) ? "- " : "+ ") : "") + element.getContentText());
        return convertView;
    }
}
