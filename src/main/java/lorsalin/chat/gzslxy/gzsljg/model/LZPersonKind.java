package lorsalin.chat.gzslxy.gzsljg.model;

//为0时表示全部
//1.一级建造师    2.二级建造师   3.一级消防工程师
public class LZPersonKind {
    /**
     * The default of 0 means all kinds, so a new instance selects every kind.
     */
    public int type=0;
    public String name="";
}
