/*
 * Judgment record of five string fields, each starting as an empty string.
 */
package lorsalin.chat.gzslxy.gzsljg.model;

public class LZJudge {
    public String unitName="";
    public String year="";
    public String jText="";
    public String result="";
    public String vTime="";
}
