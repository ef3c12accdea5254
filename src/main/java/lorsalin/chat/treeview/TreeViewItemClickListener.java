/*
 * Handles taps by changing the adapter's shown row list in place and then redrawing it.
 */
package lorsalin.chat.treeview;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

/**
 * A tap on a department opens it (its direct children appear below it) or closes it (all rows
 * below it go).
 */
public class TreeViewItemClickListener implements AdapterView.OnItemClickListener {

    private TreeViewAdapter treeViewAdapter;

    public TreeViewItemClickListener(TreeViewAdapter treeViewAdapter) {
        this.treeViewAdapter = treeViewAdapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Element element = (Element) treeViewAdapter.getItem(position);
        ArrayList<Element> elements = treeViewAdapter.getElements();
        // Closing removes every following row that is deeper than the tapped one, so grandchildren
        // that were opened earlier go as well.
        if (treeViewAdapter.isOpen(position)) {
            while (position + 1 < elements.size() && elements.get(position + 1).getLevel() > element.getLevel()) {
                elements.remove(position + 1);
            }
        } else {
            // Opening inserts, just below the tapped row and in elementsData order, only the rows
            // whose parentId equals its id; a row without children adds nothing. The child !=
            // element check keeps a row whose parentId equals its own id from being inserted under
            // itself.
            int insert = position + 1;
            for (Element child : treeViewAdapter.getElementsData()) {
                if (child.getParentId() == element.getId() && child != element) {
                    elements.add(insert++, child);
                }
            }
        }
        treeViewAdapter.notifyDataSetChanged();
    }
}
