/*
 * Response pairing an initially empty LZUnit list with the inherited result flag and msg.
 */
package lorsalin.chat.gzslxy.gzsljg.bean;

import lorsalin.chat.gzslxy.gzsljg.model.LZUnit;

import java.util.ArrayList;

//返回  单位列表
public class UnitListBean extends ResultBean {
    public ArrayList<LZUnit> list=new ArrayList<LZUnit>();
}
