/*
 * Response carrying one content string, empty by default, with the inherited result flag and msg.
 */
package lorsalin.chat.gzslxy.gzsljg.bean;

//返回  新闻详情
public class NewsDtBean extends ResultBean {
    public String content = "";
}
