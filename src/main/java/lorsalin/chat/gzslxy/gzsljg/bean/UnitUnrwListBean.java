/*
 * Response holding LZGoodBehavior entries in an initially empty list, plus the inherited result
 * flag and msg.
 */
package lorsalin.chat.gzslxy.gzsljg.bean;

import lorsalin.chat.gzslxy.gzsljg.model.LZGoodBehavior;

import java.util.ArrayList;

//返回  单位-良好行为
public class UnitUnrwListBean extends ResultBean {
    public ArrayList<LZGoodBehavior> list=new ArrayList<LZGoodBehavior>();
}
