package lorsalin.chat.treeview;

/**
 * One row of the expandable tree: its text, depth, own id and its parent's id (-1 for the top).
 */
public class Element {

    private String contentText;
    private int level;
    private int id;
    private int parentId;
    private boolean isHasChildren;
    private boolean isExpanded;

    public Element(String contentText, int level, int id, int parentId, boolean isHasChildren, boolean isExpanded) {
        this.contentText = contentText;
        this.level = level;
        this.id = id;
        this.parentId = parentId;
        this.isHasChildren = isHasChildren;
        this.isExpanded = isExpanded;
    }

    public String getContentText() {
        return contentText;
    }

    public int getLevel() {
        return level;
    }

    public int getId() {
        return id;
    }

    public int getParentId() {
        return parentId;
    }

    public boolean isHasChildren() {
        return isHasChildren;
    }
}
