/*
 * Response carrying a single LZAchievement as project content, created up front so it is non-null,
 * plus result and msg.
 */
package lorsalin.chat.gzslxy.gzsljg.bean;

import lorsalin.chat.gzslxy.gzsljg.model.LZAchievement;

//返回  单位-项目内容
public class UnitProjContentBean extends ResultBean {
    public LZAchievement content=new LZAchievement();
}
