/*
 * Response holding LZPerson entries in an initially empty list, plus the inherited result flag and
 * msg.
 */
package lorsalin.chat.gzslxy.gzsljg.bean;

import lorsalin.chat.gzslxy.gzsljg.model.LZPerson;

import java.util.ArrayList;

//返回  单位-注册人员全部类型列表
public class UnitPersonAllListBean extends ResultBean {
    public ArrayList<LZPerson> list=new ArrayList<LZPerson>();
}
