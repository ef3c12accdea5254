/*
 * Response holding a list of LZNews items, starting empty, alongside the inherited result flag and
 * msg.
 */
package lorsalin.chat.gzslxy.gzsljg.bean;

import lorsalin.chat.gzslxy.gzsljg.model.LZNews;

import java.util.ArrayList;

//返回  企业查询-相关新闻
public class AllNewsListBean extends ResultBean {
    public ArrayList<LZNews> list=new ArrayList<LZNews>();
}
