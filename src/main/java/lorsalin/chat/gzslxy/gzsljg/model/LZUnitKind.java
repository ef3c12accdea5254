package lorsalin.chat.gzslxy.gzsljg.model;

/**
 * Unit category with an int type, a display name and a search string.
 */
public class LZUnitKind {
    public int type=0;//为0时表示全部
    public String name="";
    public String searchStr="";
}
