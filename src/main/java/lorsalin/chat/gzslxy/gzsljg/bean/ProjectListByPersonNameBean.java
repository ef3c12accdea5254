/*
 * Same shape as the name-based project list: an initially empty LZProject list plus the inherited
 * result and msg.
 */
package lorsalin.chat.gzslxy.gzsljg.bean;

import lorsalin.chat.gzslxy.gzsljg.model.LZProject;

import java.util.ArrayList;

//返回  个人-项目列表
public class ProjectListByPersonNameBean extends ResultBean {
    public ArrayList<LZProject> list=new ArrayList<LZProject>();
}
