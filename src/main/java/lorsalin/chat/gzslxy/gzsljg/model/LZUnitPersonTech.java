/*
 * Technical staff entry of name, identityId, title and nx strings, all empty by default.
 */
package lorsalin.chat.gzslxy.gzsljg.model;

//单位-人员概况-负责技术人员列表
public class LZUnitPersonTech {
    public String name="";
    public String identityId="";
    public String title="";
    public String nx="";
}
