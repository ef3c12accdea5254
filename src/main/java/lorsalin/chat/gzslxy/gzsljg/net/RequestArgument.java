/*
 * Builds the query strings for the list and detail requests from model objects and page numbers.
 * Text values pass through encode, which URL-encodes them as UTF-8 and turns null into an empty
 * value. page appends the page number and LZConstants.PAGE_SIZE. Many detail requests are just
 * id(...) of the given object. The results carry no leading "?", and page starts with "&", so
 * callers join them to a URL themselves.
 */
package lorsalin.chat.gzslxy.gzsljg.net;

import lorsalin.chat.gzslxy.gzsljg.LZConstants;
import lorsalin.chat.gzslxy.gzsljg.model.LZAchievement;
import lorsalin.chat.gzslxy.gzsljg.model.LZNewsKind;
import lorsalin.chat.gzslxy.gzsljg.model.LZPerson;
import lorsalin.chat.gzslxy.gzsljg.model.LZSearchPerson;
import lorsalin.chat.gzslxy.gzsljg.model.LZUnit;
import lorsalin.chat.gzslxy.gzsljg.model.LZUnitKind;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 各接口的请求参数，返回 URL 的查询串（值已编码）
 */
public class RequestArgument {

    private static String encode(String value) {
        try {
            // Null becomes "", so a missing field is sent as an empty parameter rather than the
            // text "null". Example: "a b" encodes to "a+b".
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this branch is not expected
            // to run; if it did, it would give an empty value.
            return "";
        }
    }

    private static String page(int page) {
        // Example: page 2 gives "&PAGE=2&PAGESIZE=" followed by the value of
        // LZConstants.PAGE_SIZE. The page number is passed through unchanged, so callers choose
        // where counting starts.
        return "&PAGE=" + page + "&PAGESIZE=" + LZConstants.PAGE_SIZE;
    }

    private static String id(String id) {
        // Leads the string without "&", so it must come first, before page or other parameters.
        return "ID=" + encode(id);
    }

    // 资讯
    public static String getAllNews(LZNewsKind kind, int page) {
        // Example: a kind whose type is "1" at page 1 gives "TYPE=1&PAGE=1&PAGESIZE=" plus
        // PAGE_SIZE.
        return "TYPE=" + encode(kind.type) + page(page);
    }

    public static String getNewsDt(String id) {
        return id(id);
    }

    // 单位
    public static String getUnitListByKind(LZUnitKind kind, int page) {
        // kind.type is appended as it is, without encode, while searchStr is encoded.
        return "JINDEX=" + kind.type + "&CHNM=" + encode(kind.searchStr) + page(page);
    }

    public static String getUnitBasicInfo(LZUnit unit) {
        return id(unit.id);
    }

    public static String getUnitAPTM(LZUnit unit) {
        return id(unit.id);
    }

    public static String getUnitProjList(LZUnit unit, int page) {
        return id(unit.id) + page(page);
    }

    public static String getUnitProjContent(LZAchievement achievement) {
        return id(achievement.id);
    }

    public static String getUnitJudge(LZUnit unit) {
        return id(unit.id);
    }

    public static String getUnitUnrwList(LZUnit unit) {
        return id(unit.id);
    }

    public static String getUnitPersonPerBase(LZUnit unit) {
        return id(unit.id);
    }

    public static String getUnitPersonPerTech(LZUnit unit) {
        return id(unit.id);
    }

    public static String getUnitPersonPerEmp(LZUnit unit) {
        return id(unit.id);
    }

    public static String getUnitPersonInfo(LZUnit unit, int page) {
        return id(unit.id) + page(page);
    }

    // 人员
    public static String getPersonListByName(LZSearchPerson search, int page) {
        // NAME and IDENTITYID are both always sent, and either one is empty when it is null.
        return "NAME=" + encode(search.name) + "&IDENTITYID=" + encode(search.identityId) + page(page);
    }

    public static String getPersonListByKind(LZSearchPerson search, int page) {
        // All three search fields are encoded here, including jIndex.
        return "JINDEX=" + encode(search.jIndex) + "&NAME=" + encode(search.name)
                + "&UNITNAME=" + encode(search.unitName) + page(page);
    }

    public static String getPersonContent(LZPerson person) {
        // person.jIndex is appended without encode, unlike the encoded jIndex in
        // getPersonListByKind.
        return id(person.id) + "&JINDEX=" + person.jIndex;
    }

    public static String getPersonAchievementList(LZPerson person, int page) {
        // Keyed by identityId, not by the person's ID.
        return "IDENTITYID=" + encode(person.identityId) + page(page);
    }

    // 项目、评价、个人业绩、不良行为
    public static String getProjectListByName(String name, int page) {
        return "PRJNM=" + encode(name) + page(page);
    }

    public static String getProjectListByPersonName(String name, int page) {
        return "ENAME=" + encode(name) + page(page);
    }

    public static String getJudgeList(String unitName, int page) {
        return "UNITNAME=" + encode(unitName) + page(page);
    }

    /**
     * For the same arguments this gives the same string as getJudgeList.
     */
    public static String getBadBehaviorList(String unitName, int page) {
        return "UNITNAME=" + encode(unitName) + page(page);
    }
}
