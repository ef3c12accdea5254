/*
 * Good-behavior entry with a name and a time string, both defaulting to empty.
 */
package lorsalin.chat.gzslxy.gzsljg.model;

public class LZGoodBehavior {
    public String name="";
    public String time="";//note:为空表示始终存在。
}
