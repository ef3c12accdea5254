package lorsalin.chat.gzslxy.gzsljg.model;

/**
 * Qualification entry of five string fields, each defaulting to empty.
 */
public class LZUnitAptm {
    public String apvm="";
    public String specty="";
    public String grade="";
    public String certId="";
    public String vTime="";
}
