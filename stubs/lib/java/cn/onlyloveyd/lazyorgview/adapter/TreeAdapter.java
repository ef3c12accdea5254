/*
 * Stand-in for the LazyOrgView library (only the members this app calls): the tap listener of an
 * organisation view.
 */
package cn.onlyloveyd.lazyorgview.adapter;

public class TreeAdapter {

    public interface OnItemClickListener {
        void onItemClick(int position, TreeNode node);
    }
}
