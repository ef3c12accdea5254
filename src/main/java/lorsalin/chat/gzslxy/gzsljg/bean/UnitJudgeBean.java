/*
 * Response holding LZUnitJudge records in an initially empty list, plus the inherited result flag
 * and msg.
 */
package lorsalin.chat.gzslxy.gzsljg.bean;

import lorsalin.chat.gzslxy.gzsljg.model.LZUnitJudge;

import java.util.ArrayList;

//返回  单位-判决信息
public class UnitJudgeBean extends ResultBean {
    public ArrayList<LZUnitJudge> list=new ArrayList<LZUnitJudge>();
}
