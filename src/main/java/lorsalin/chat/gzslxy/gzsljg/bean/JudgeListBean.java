/*
 * Response pairing an initially empty LZJudge list with the inherited result flag and msg.
 */
package lorsalin.chat.gzslxy.gzsljg.bean;

import lorsalin.chat.gzslxy.gzsljg.model.LZJudge;

import java.util.ArrayList;

//返回  从业人员查询-法院判决信息
public class JudgeListBean extends ResultBean {
    public ArrayList<LZJudge> list=new ArrayList<LZJudge>();
}
