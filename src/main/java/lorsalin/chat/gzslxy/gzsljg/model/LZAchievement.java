/*
 * Project achievement record made of string fields plus a numeric category code, which
 * getJIndexName turns into a display label.
 */
package lorsalin.chat.gzslxy.gzsljg.model;

public class LZAchievement {
    public String id="";
    public int jIndex=0;
    public String jText="";
    public String prjNm="";
    public String sText="";
    public String address="";
    public String prjMgr="";
    public String tech="";
    public String ctrMny="";
    public String sTime="";
    public String eTime="";

    /**
     * Maps codes 2 to 9, 11 and 12 to fixed labels, e.g. 5 gives 施工; the default 0, and 1, 10 or
     * any other value, yields an empty string.
     */
    public String getJIndexName()
    {
        switch (jIndex)
        {
            case 2:
                return "勘察";
            case 3:
                return "设计";
            case 4:
                return "咨询";
            case 5:
                return "施工";
            case 6:
                return "监理";
            case 7:
                return "检测";
            case 8:
                return "招标代理";
            case 9:
                return "供货";
            case 11:
                return "移民";
            case 12:
                return "机械制造";
            default:
                return "";
        }
    }
}
