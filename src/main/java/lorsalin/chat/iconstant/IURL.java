/*
 * Holds the HTTP API endpoint addresses as compile-time string constants, each made by appending
 * an action name to the shared QGROOT prefix, so changing QGROOT moves every endpoint at once.
 */
package lorsalin.chat.iconstant;

/**
 * Fields declared in an interface are implicitly public, static and final, so implementing classes
 * can use these names without qualification.
 */
public interface IURL {
    /****头***/
    public static final String QGROOT = "http://api.service.example/APP/";

    /***验证用户是否存在*/
    public static final String VERIFYPHONE_ROOT = QGROOT + "GETUSERByPHONE";

    /****保存用户信息***/
    public static final String SAVEINFO_ROOT = QGROOT + "SAVEAPPUSER";

    /****获取信息****/
    public static final String LOGINBYUSER_ROOT = QGROOT + "GETUSERINFO";

    /*****查询机构是否存在 */
    public static final String RCODEGETNEXTGROUP_ROOT = QGROOT + "GETORGAN";

    /*****查询参建人员是否存在 */
    public static final String RCODEGETPERSON_ROOT = QGROOT + "GETORGANP";


    /*****保存机构信息 */
    public static final String SAVEGROUPFRAMEINFO_ROOT = QGROOT + "SAVEORGAN";

    /*****保存人员信息 */
    public static final String SAVEGROUPPERSON_ROOT = QGROOT + "SAVEORGANP";

    /*****保存工作组信息 */
    public static final String SAVEGROUPCROWDINFO_ROOT = QGROOT + "SAVEGROUP";


    /*****查询工作组人员是否存在 */
    public static final String GETGROUPCROWDFROMRCODE_ROOT = QGROOT + "GETGROUPByRCODE";


    /****查询现有所有APPUSER信息********/
    public static final String GETALLAPPUSERS_ROOT = QGROOT + "GETAPPUSERS";

    /****查询现有所有机构信息**********/
    public static final String GETEXISTGROUPFRAME_ROOT = QGROOT + "GETORGANAll";

    /****根据ID查询机构的详细信息********/
    public static final String IDGETGROUP_ROOT = QGROOT + "GETORGANByID";

    /******删除机构中的人员信息********/
    public static final String DELETEGROUPCROWDFROMID_ROOT = QGROOT + "DEL_GROUP";


    /******删除机构中的某类人的信息********/
    public static final String DELLETMANAGEFROMRCODE_ROOT = QGROOT + "DEL_ORGAN";

    /******删除机构中的某个人的信息********/
    public static final String DELLETPEOPLEFROMID_ROOT = QGROOT + "DEL_ORGANP";

    /*******************************黑名单企业******************************/
    public static final String BLACKLIST_ROOT = QGROOT + "GetBLACKUNIT?";
    /**
     * From the blacklist group onward every action name ends in "?", so a query string can be
     * appended directly to form a request URL; the constants above this group end without one.
     */
    public static final String BLACKLISTBEAN_ROOT = QGROOT + "GetBLACKUNITByID?";

    /*******************************诚信企业******************************/
    public static final String REDLIST_ROOT = QGROOT + "GetREDUNIT?";
    /**
     * For example, UNITSEARCH_ROOT resolves to QGROOT followed by "GetUNIT?", and appending a
     * parameter string to it produces the complete request address.
     */
    public static final String UNITSEARCH_ROOT = QGROOT + "GetUNIT?";
    public static final String COMPANYDETAIL_ROOT = QGROOT + "GetUNITByCHNM?";
    public static final String UNITBASIC_ROOT = QGROOT + "GetBASE?";
    public static final String UNITGOOD_ROOT = QGROOT + "GetUNRW?";
    public static final String UNITONJOB_ROOT = QGROOT + "GetPEREMP?";
    public static final String UNITTECH_ROOT = QGROOT + "GetPERTECH?";
    public static final String UNITINTELLIGENCE_ROOT = QGROOT + "GetAPTM?";
    public static final String UNITAchieve_ROOT = QGROOT + "GetPROJ?";
    public static final String UNITDEFINITE_ROOT = QGROOT + "GetPERINFO?";

    /*******************************人员证件******************************/
    public static final String UNITADMIN_ROOT = QGROOT + "GetPERBASE?";
    public static final String MANSEARCHCLASS_ROOT = QGROOT + "GetPERByJINDEX?";
    /**
     * These person lookups differ only in action name; keep the trailing "?" when editing, since
     * appended parameters would otherwise run straight into the action name.
     */
    public static final String MANSEARCHALL_ROOT = QGROOT + "GetPERByNAMEAndIDENTITYID?";
    public static final String MANACHIEVE_ROOT = QGROOT + "GetPROJByENAME?";

    /******************************项目证件******************************/
    public static final String PROJECTSEARCH_ROOT = QGROOT + "GetPROJByPRJNM?";
    public static final String ACHIEVEDETAIL_ROOT = QGROOT + "GetPROJDt?";
    public static final String EVALUATERESULT_ROOT = QGROOT + "GetJUDGESLB?";
    public static final String ACHIEVEEVALUATE_ROOT = QGROOT + "GetJUDGE?";

    /******************************信息统计******************************/
    public static final String INFOCOUNT_ROOT = QGROOT + "GetSTATIS?";

    /******************************新闻公告******************************/
    public static final String NEWSINFO_ROOT = QGROOT + "AppView?";
    /**
     * Because these are compile-time constants, classes that use them get the values inlined when
     * compiled, so after editing any of them every dependent class must be recompiled to see the
     * change.
     */
    public static final String NEWS_ROOT = QGROOT + "GetAllNEWS?";
    public static final String NEWSNOTICEINFO_ROOT = QGROOT + "AppViewTZGG?";
    public static final String NEWS_NOTIFY_ROOT = QGROOT + "GetAllTZGG?";
}
