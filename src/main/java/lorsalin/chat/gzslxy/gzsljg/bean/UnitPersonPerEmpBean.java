/*
 * Response carrying one LZUnitPersonPerEmp statistics object, created up front so content is
 * non-null, plus result and msg.
 */
package lorsalin.chat.gzslxy.gzsljg.bean;

import lorsalin.chat.gzslxy.gzsljg.model.LZUnitPersonPerEmp;

//返回  单位-人员概况-职工学历及职称统计
public class UnitPersonPerEmpBean extends ResultBean {
    public LZUnitPersonPerEmp content=new LZUnitPersonPerEmp();
}
