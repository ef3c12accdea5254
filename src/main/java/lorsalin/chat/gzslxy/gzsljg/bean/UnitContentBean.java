/*
 * Response carrying a single LZUnit, created up front so content is non-null, plus result and msg.
 */
package lorsalin.chat.gzslxy.gzsljg.bean;

import lorsalin.chat.gzslxy.gzsljg.model.LZUnit;

//返回  单位内容
public class UnitContentBean extends ResultBean {
    public LZUnit content=new LZUnit();
}
