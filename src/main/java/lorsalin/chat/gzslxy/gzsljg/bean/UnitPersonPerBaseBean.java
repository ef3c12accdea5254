/*
 * Response carrying one LZUnitPersonPerBase summary, created up front so content is non-null, plus
 * result and msg.
 */
package lorsalin.chat.gzslxy.gzsljg.bean;

import lorsalin.chat.gzslxy.gzsljg.model.LZUnitPersonPerBase;

//返回  单位-人员概况-人员基本情况
public class UnitPersonPerBaseBean extends ResultBean {
    public LZUnitPersonPerBase content=new LZUnitPersonPerBase();
}
