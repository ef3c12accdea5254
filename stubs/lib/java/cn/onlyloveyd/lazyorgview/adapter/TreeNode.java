/*
 * Stand-in for the LazyOrgView library (only the members this app calls): a named node of an
 * organisation tree.
 */
package cn.onlyloveyd.lazyorgview.adapter;

import java.util.ArrayList;
import java.util.List;

public class TreeNode {

    public boolean isRoot;
    private final String name;
    private final List<TreeNode> childNodes = new ArrayList<>();

    public TreeNode(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void addChildNode(TreeNode child) {
        childNodes.add(child);
    }

    public List<TreeNode> getChildNodes() {
        return childNodes;
    }

    /** The leaves under this node; a leaf counts itself. */
    public int getLeafChildrenCount() {
        if (childNodes.isEmpty()) {
            return 1;
        }
        int count = 0;
        for (TreeNode child : childNodes) {
            count += child.getLeafChildrenCount();
        }
        return count;
    }
}
