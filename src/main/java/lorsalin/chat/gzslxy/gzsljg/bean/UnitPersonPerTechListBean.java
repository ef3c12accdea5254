/*
 * Response holding LZUnitPersonTech entries in an initially empty list, alongside the inherited
 * result flag and msg.
 */
package lorsalin.chat.gzslxy.gzsljg.bean;

import lorsalin.chat.gzslxy.gzsljg.model.LZUnitPersonTech;

import java.util.ArrayList;

//返回  单位-人员概况-负责技术人员列表
public class UnitPersonPerTechListBean extends ResultBean {
    public ArrayList<LZUnitPersonTech> list=new ArrayList<LZUnitPersonTech>();
}
