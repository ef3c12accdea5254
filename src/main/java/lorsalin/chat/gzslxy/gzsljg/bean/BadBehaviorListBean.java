/*
 * Response holding LZBadBehavior records in an initially empty list, plus the inherited result
 * flag and msg.
 */
package lorsalin.chat.gzslxy.gzsljg.bean;

import lorsalin.chat.gzslxy.gzsljg.model.LZBadBehavior;

import java.util.ArrayList;

//返回  从业人员查询-不良行为
public class BadBehaviorListBean extends ResultBean {
    public ArrayList<LZBadBehavior> list=new ArrayList<LZBadBehavior>();
}
