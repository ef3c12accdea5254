/*
 * News item of id, title, time and content strings, all empty by default.
 */
package lorsalin.chat.gzslxy.gzsljg.model;

public class LZNews {
    public String id="";
    public String title="";
    public String time="";//type=2匠人故事中时间为start,end的格式，用逗号分隔。
    public String content="";
}
