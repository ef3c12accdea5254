/*
 * Response pairing an initially empty LZPerson list with the inherited result flag and msg.
 */
package lorsalin.chat.gzslxy.gzsljg.bean;

import lorsalin.chat.gzslxy.gzsljg.model.LZPerson;

import java.util.ArrayList;

//返回 人员列表
public class PersonListBean extends ResultBean {
    public ArrayList<LZPerson> list=new ArrayList<LZPerson>();
}
