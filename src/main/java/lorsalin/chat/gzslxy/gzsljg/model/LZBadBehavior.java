/*
 * Bad-behavior record made only of string fields, each defaulting to empty.
 */
package lorsalin.chat.gzslxy.gzsljg.model;

public class LZBadBehavior {
    public String unitName="";
    public String name="";
    public String result="";
    public String date="";
    public String dept="";
    public String validPeriod="";
}
