package lorsalin.chat.gzslxy.gzsljg.model;

/**
 * Project entry of string fields, including a person name and ID card number, all empty by
 * default.
 */
public class LZProject {
    public String id="";
    public String name="";
    public String kind="";
    public String status="";
    public String personName="";
    public String idCardNo="";
}
