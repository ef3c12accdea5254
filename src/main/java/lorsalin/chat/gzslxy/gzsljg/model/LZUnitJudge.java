package lorsalin.chat.gzslxy.gzsljg.model;

/**
 * Unit judgment entry of text, result and time strings, all empty by default.
 */
public class LZUnitJudge {
    public String jText="";
    public String result="";
    public String vTime="";
}
