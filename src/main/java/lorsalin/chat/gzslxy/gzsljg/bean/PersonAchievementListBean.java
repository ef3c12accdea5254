/*
 * Response holding LZAchievement records for a person in an initially empty list, plus the
 * inherited result flag and msg.
 */
package lorsalin.chat.gzslxy.gzsljg.bean;

import lorsalin.chat.gzslxy.gzsljg.model.LZAchievement;

import java.util.ArrayList;

//返回  从业人员查询-项目业绩
public class PersonAchievementListBean extends ResultBean {
    public ArrayList<LZAchievement> list=new ArrayList<LZAchievement>();
}
