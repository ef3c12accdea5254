/*
 * Response holding LZProject entries in an initially empty list alongside the inherited result
 * flag and msg.
 */
package lorsalin.chat.gzslxy.gzsljg.bean;

import lorsalin.chat.gzslxy.gzsljg.model.LZProject;

import java.util.ArrayList;

//返回  项目列表
public class ProjectListByNameBean extends ResultBean {
    public ArrayList<LZProject> list=new ArrayList<LZProject>();
}
