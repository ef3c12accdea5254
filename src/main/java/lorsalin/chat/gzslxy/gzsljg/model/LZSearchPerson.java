package lorsalin.chat.gzslxy.gzsljg.model;

/**
 * Person search criteria with an int type and four string filters, all 0 or empty by default.
 */
public class LZSearchPerson {
    public int type=0;
    public String name="";
    public String identityId="";
    public String unitName="";
    public String jIndex="";
}
