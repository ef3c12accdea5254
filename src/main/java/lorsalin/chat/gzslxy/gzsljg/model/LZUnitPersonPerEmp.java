package lorsalin.chat.gzslxy.gzsljg.model;

public class LZUnitPersonPerEmp {
    public String tYear="";//统计年份
    /**
     * Nothing here checks that the title counts or the degree counts add up to tNum.
     */
    public int tNum=0;//总人数
    //职工职称
    public int gNum=0;//高级
    public int zNum=0;//中级
    public int cNum=0;//初级

    //职工学历
    public int bsNum=0;//博士
    public int ssNum=0;//硕士
    public int bkNum=0;//本科
    public int zkNum=0;//专科
}
