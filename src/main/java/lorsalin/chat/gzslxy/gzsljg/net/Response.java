/*
 * Converts JSON reply strings from the server into result beans for news, projects, units,
 * persons, evaluations and behavior records. Each static parser creates a fresh bean and reads a
 * success flag, either the boolean "result" or the integer "code" compared with 1. On success it
 * maps the "data" or "content" payload into model objects; on failure it copies "msg" when that
 * key is present and not JSON null. Any exception, from malformed JSON to a missing or mistyped
 * key, is caught and becomes result false with a fixed error message; parseNewsDt instead keeps
 * the raw text as content. The methods share no state, so they can be called in any order.
 */
package lorsalin.chat.gzslxy.gzsljg.net;

import lorsalin.chat.gzslxy.gzsljg.bean.AllNewsListBean;
import lorsalin.chat.gzslxy.gzsljg.bean.BadBehaviorListBean;
import lorsalin.chat.gzslxy.gzsljg.bean.JudgeListBean;
import lorsalin.chat.gzslxy.gzsljg.bean.NewsDtBean;
import lorsalin.chat.gzslxy.gzsljg.bean.PersonAchievementListBean;
import lorsalin.chat.gzslxy.gzsljg.bean.PersonContentBean;
import lorsalin.chat.gzslxy.gzsljg.bean.PersonListBean;
import lorsalin.chat.gzslxy.gzsljg.bean.ProjectListByNameBean;
import lorsalin.chat.gzslxy.gzsljg.bean.ProjectListByPersonNameBean;
import lorsalin.chat.gzslxy.gzsljg.bean.ResultBean;
import lorsalin.chat.gzslxy.gzsljg.bean.UnitContentBean;
import lorsalin.chat.gzslxy.gzsljg.bean.UnitJudgeBean;
import lorsalin.chat.gzslxy.gzsljg.bean.UnitListBean;
import lorsalin.chat.gzslxy.gzsljg.bean.UnitPersonAllListBean;
import lorsalin.chat.gzslxy.gzsljg.bean.UnitPersonPerBaseBean;
import lorsalin.chat.gzslxy.gzsljg.bean.UnitPersonPerEmpBean;
import lorsalin.chat.gzslxy.gzsljg.bean.UnitPersonPerTechListBean;
import lorsalin.chat.gzslxy.gzsljg.bean.UnitProjContentBean;
import lorsalin.chat.gzslxy.gzsljg.bean.UnitUnrwListBean;
import lorsalin.chat.gzslxy.gzsljg.model.LZAchievement;
import lorsalin.chat.gzslxy.gzsljg.model.LZBadBehavior;
import lorsalin.chat.gzslxy.gzsljg.model.LZGoodBehavior;
import lorsalin.chat.gzslxy.gzsljg.model.LZJudge;
import lorsalin.chat.gzslxy.gzsljg.model.LZNews;
import lorsalin.chat.gzslxy.gzsljg.model.LZPerson;
import lorsalin.chat.gzslxy.gzsljg.model.LZProject;
import lorsalin.chat.gzslxy.gzsljg.model.LZUnit;
import lorsalin.chat.gzslxy.gzsljg.model.LZUnitAptm;
import lorsalin.chat.gzslxy.gzsljg.model.LZUnitJudge;
import lorsalin.chat.gzslxy.gzsljg.model.LZUnitPersonPerBase;
import lorsalin.chat.gzslxy.gzsljg.model.LZUnitPersonPerEmp;
import lorsalin.chat.gzslxy.gzsljg.model.LZUnitPersonTech;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Response {
    /**
     * Trims a timestamp to its leading part when the text splits into exactly two space-separated
     * pieces, so "d t" becomes "d". Null or empty input yields "" so callers never store null.
     * Text with no space, or with more than one space such as "a b c", is returned unchanged.
     */
    private static String treatTimeFormat(String time) {
        if (time == null || time.length() == 0)
            return "";
        // String.split drops trailing empty strings, so a value ending in one space such as "d "
        // gives one piece and comes back unchanged.
        String[] temp = time.split(" ");
        // Only an exact two-piece split is trimmed. A double space gives three pieces, with an
        // empty one in the middle, and is left as it was.
        if (temp.length == 2)
            return temp[0];
        return time;
    }

    /**
     * Reads only the success flag and an optional message; it carries no payload. The bean's msg
     * stays at its default unless the reply reports failure and supplies a non-null "msg".
     */
    public static ResultBean parseResult(String data) {
        ResultBean result = new ResultBean();
        try {
            JSONObject replyObject = new JSONObject(data);
            // getBoolean throws when "result" is missing or not boolean-like, which sends control
            // to the catch block.
            result.result = replyObject.getBoolean("result");
            // The message is looked up only on failure. A successful reply never fills msg, even
            // if the server sends one.
            if (!result.result)
                if (replyObject.has("msg") && !replyObject.isNull("msg"))
                    result.msg = replyObject.getString("msg");
        } catch (Exception e) {
            // Malformed JSON, a missing flag or any other exception gives a failed bean with the
            // fixed error message, replacing any partial state set above.
            result.result = false;
            result.msg = "数据错误";
        }
        return result;
    }

    /**
     * Uses the boolean "result" flag and reads its items from "content", unlike the code-based
     * parsers below. Each element becomes an LZNews with id, title and a trimmed publish time.
     */
    public static AllNewsListBean parseAllNewsList(String data) {
        AllNewsListBean allNewsList = new AllNewsListBean();
        try {
            JSONObject replyObject = new JSONObject(data);
            // Any value other than true, including false, skips the list and falls through to the
            // message branch.
            allNewsList.result = replyObject.getBoolean("result");
            if (allNewsList.result) {
                ArrayList<LZNews> all = new ArrayList<LZNews>();
                // getJSONArray throws when "content" is absent or not an array, so a successful
                // flag with no array still ends in the error result.
                JSONArray jsonArray = replyObject.getJSONArray("content");
                // A missing element key or a non-object element throws inside the loop and
                // discards every item already built, because the list is assigned only after the
                // loop.
                if (jsonArray != null && jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject contentJSONObject = jsonArray
                                .getJSONObject(i);
                        LZNews newsTemp = new LZNews();
                        newsTemp.id = contentJSONObject.getString("ID");
                        newsTemp.title = contentJSONObject.getString("TITLE");
                        // PTIME goes through treatTimeFormat, so "d t" is stored as "d".
                        newsTemp.time = treatTimeFormat(contentJSONObject.getString("PTIME"));
                        all.add(newsTemp);
                    }
                    // Assigned only when the array has at least one element. An empty array leaves
                    // list at the bean's default while result stays true.
                    allNewsList.list = all;
                }
            } else {
                // Both has and isNull are checked because a JSON null "msg" would make getString
                // throw and replace the server's failure with the generic error.
                if (replyObject.has("msg")
                        && !replyObject.isNull("msg"))
                    allNewsList.msg = replyObject.getString("msg");
            }

        } catch (Exception e) {
            // Reached on any exception, including one thrown mid-loop, so a single bad item fails
            // the whole list.
            allNewsList.result = false;
            allNewsList.msg = "数据错误";
        }
        return allNewsList;
    }

    /**
     * Treats the reply as either a JSON status object or the detail body itself. If the text
     * parses as JSON with a boolean "result", only result and msg are set and content is not
     * filled. If parsing or the flag lookup throws, the raw string becomes content with result
     * true.
     */
    public static NewsDtBean parseNewsDt(String data) {
        NewsDtBean result = new NewsDtBean();
        try {
            JSONObject replyObject = new JSONObject(data);
            // A JSON object lacking "result" makes getBoolean throw, so the whole JSON text ends
            // up as content in the catch block.
            result.result = replyObject.getBoolean("result");
            if (!result.result)
                if (replyObject.has("msg") && !replyObject.isNull("msg"))
                    result.msg = replyObject.getString("msg");
        } catch (Exception e) {
            // Unlike every other parser, the failure path here reports success, because non-JSON
            // text is the expected form of the detail body.
            result.result = true;
            result.content = data;
        }
        return result;
    }

    /**
     * Reads projects found by name. The reply succeeds only when the integer "code" equals 1, and
     * each "data" element supplies PRJNM, JTEXT and STEXT.
     */
    public static ProjectListByNameBean parseProjectListByName(String data) {
        ProjectListByNameBean projectList = new ProjectListByNameBean();
        try {
            JSONObject replyObject = new JSONObject(data);
            // getInt throws when "code" is missing or not numeric. A reply with code 0 or 2 gives
            // result false and takes the msg branch.
            projectList.result = replyObject.getInt("code") == 1;
            if (projectList.result) {
                ArrayList<LZProject> all = new ArrayList<LZProject>();
                JSONArray jsonArray = replyObject.getJSONArray("data");
                if (jsonArray != null && jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject contentJSONObject = jsonArray
                                .getJSONObject(i);
                        LZProject project = new LZProject();
                        project.name = contentJSONObject.getString("PRJNM");
                        project.kind = contentJSONObject.getString("JTEXT");
                        project.status = contentJSONObject.getString("STEXT");
                        all.add(project);
                    }
                    // An empty "data" array leaves list unassigned and result true. This parser
                    // does not use the no-data marking that parseProjectListByPersonName applies.
                    projectList.list = all;
                }

            } else {
                if (replyObject.has("msg")
                        && !replyObject.isNull("msg"))
                    projectList.msg = replyObject.getString("msg");
            }

        } catch (Exception e) {
            projectList.result = false;
            projectList.msg = "数据错误";
        }
        return projectList;
    }

    /**
     * Same mapping as parseProjectListByName, plus each item's ENAME and IDENTITYID. Here an empty
     * result is reported as a failure.
     */
    public static ProjectListByPersonNameBean parseProjectListByPersonName(String data) {
        ProjectListByPersonNameBean projectList = new ProjectListByPersonNameBean();
        try {
            JSONObject replyObject = new JSONObject(data);
            // Only the exact value 1 counts as success; any other number goes to the msg branch.
            projectList.result = replyObject.getInt("code") == 1;
            if (projectList.result) {
                ArrayList<LZProject> projects = new ArrayList<LZProject>();
                JSONArray jsonArray = replyObject.getJSONArray("data");
                if (jsonArray != null && jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject contentJSONObject = jsonArray
                                .getJSONObject(i);
                        LZProject project = new LZProject();
                        project.name = contentJSONObject.getString("PRJNM");
                        project.kind = contentJSONObject.getString("JTEXT");
                        project.status = contentJSONObject.getString("STEXT");
                        // ENAME and IDENTITYID are required in every element, so one element
                        // without them fails the entire parse.
                        project.personName = contentJSONObject.getString("ENAME");
                        project.idCardNo = contentJSONObject.getString("IDENTITYID");
                        projects.add(project);
                    }
                }
                // list is assigned before the emptiness check, so callers receive an empty list
                // rather than the default even when result is later set to false.
                projectList.list = projects;
                // A successful code with zero items is turned into result false with the fixed
                // no-data message. Callers therefore see result true only when at least one
                // project was parsed.
                if (projects.size() == 0) {
                    projectList.result = false;
                    projectList.msg = "暂无数据";
                }

            } else {
                if (replyObject.has("msg")
                        && !replyObject.isNull("msg"))
                    projectList.msg = replyObject.getString("msg");
            }

        } catch (Exception e) {
            projectList.result = false;
            projectList.msg = "数据错误";
        }
        return projectList;
    }

    /**
     * Parses a list of units: each "data" element gives id, name, address, the LR value, the JTEXT
     * value and a trimmed PTIME. An empty list is marked as a failure with the no-data message.
     */
    public static UnitListBean parseUnitListByKind(String data) {
        UnitListBean list = new UnitListBean();
        try {
            JSONObject replyObject = new JSONObject(data);
            // Same success rule as the other code-based parsers: "code" must be the integer 1.
            list.result = replyObject.getInt("code") == 1;
            if (list.result) {
                ArrayList<LZUnit> units = new ArrayList<LZUnit>();
                JSONArray jsonArray = replyObject.getJSONArray("data");
                if (jsonArray != null && jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject contentJSONObject = jsonArray
                                .getJSONObject(i);
                        LZUnit item = new LZUnit();
                        item.id = contentJSONObject.getString("ID");
                        item.name = contentJSONObject.getString("CHNM");
                        item.address = contentJSONObject.getString("ADDRESS");
                        // LR is stored as text under lr without any conversion.
                        item.lr = contentJSONObject.getString("LR");
                        item.aptm = contentJSONObject.getString("JTEXT");
                        // PTIME "d t" is stored as "d" in pTime.
                        item.pTime = treatTimeFormat(contentJSONObject.getString("PTIME"));
                        units.add(item);
                    }
                }
                // Always assigned on success, so an empty array yields an empty list together with
                // the no-data failure below.
                list.list = units;
                if (units.size() == 0) {
                    list.result = false;
                    list.msg = "暂无数据";
                }
            } else {
                if (replyObject.has("msg")
                        && !replyObject.isNull("msg"))
                    list.msg = replyObject.getString("msg");
            }

        } catch (Exception e) {
            list.result = false;
            list.msg = "数据错误";
        }
        return list;
    }

    /**
     * Here "data" is a single object, not an array. Its fields fill one LZUnit, and SETIME is
     * trimmed to its leading part.
     */
    public static UnitContentBean parseUnitBasicInfo(String data) {
        UnitContentBean unitBasicInfo = new UnitContentBean();
        try {
            JSONObject replyObject = new JSONObject(data);
            unitBasicInfo.result = replyObject.getInt("code") == 1;
            if (unitBasicInfo.result) {
                // getJSONObject throws when "data" is an array or missing, which turns the reply
                // into the error result.
                JSONObject jsonObject = replyObject.getJSONObject("data");
                LZUnit unit = new LZUnit();
                unit.name = jsonObject.getString("UNITNAME");
                unit.address = jsonObject.getString("ADDRESS");
                unit.regCap = jsonObject.getString("REGCAP");
                unit.seTime = treatTimeFormat(jsonObject.getString("SETIME"));
                unit.enrId = jsonObject.getString("ENRID");
                unit.enrJg = jsonObject.getString("ENRJG");
                unit.regAdd = jsonObject.getString("REGADD");
                unit.manRag = jsonObject.getString("MANRAG");
                // content is set only after every field has been read, so a missing key leaves
                // content at its default and the catch block sets the error.
                unitBasicInfo.content = unit;
            } else {
                if (replyObject.has("msg")
                        && !replyObject.isNull("msg"))
                    unitBasicInfo.msg = replyObject.getString("msg");
            }

        } catch (Exception e) {
            unitBasicInfo.result = false;
            unitBasicInfo.msg = "数据错误";
        }
        return unitBasicInfo;
    }

    /**
     * Parses a unit's certificate entries (APVM, SPECTY, GRADE, CERTID and a trimmed VTIME) into
     * LZUnitAptm objects held by a fresh LZUnit.
     */
    public static UnitContentBean parseUnitAPTM(String data) {
        UnitContentBean unitAPTM = new UnitContentBean();
        try {
            JSONObject replyObject = new JSONObject(data);
            unitAPTM.result = replyObject.getInt("code") == 1;
            if (unitAPTM.result) {
                // getJSONArray fails for a missing key or a non-array value, both of which end in
                // the error result.
                JSONArray jsonArray = replyObject.getJSONArray("data");
                LZUnit unit = new LZUnit();
                ArrayList<LZUnitAptm> aptmList = new ArrayList<>();
                if (jsonArray != null && jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray
                                .getJSONObject(i);
                        LZUnitAptm aptm = new LZUnitAptm();
                        aptm.apvm = jsonObject.getString("APVM");
                        aptm.specty = jsonObject.getString("SPECTY");
                        aptm.grade = jsonObject.getString("GRADE");
                        aptm.certId = jsonObject.getString("CERTID");
                        aptm.vTime = treatTimeFormat(jsonObject.getString("VTIME"));
                        aptmList.add(aptm);
                    }
                    // Set only for a non-empty array. With zero entries aptmList keeps its
                    // default, yet result stays true.
                    unit.aptmList = aptmList;
                }
                // content is always set on success, even when no entries were parsed, so callers
                // check aptmList rather than content.
                unitAPTM.content = unit;
            } else {
                if (replyObject.has("msg")
                        && !replyObject.isNull("msg"))
                    unitAPTM.msg = replyObject.getString("msg");
            }

        } catch (Exception e) {
            unitAPTM.result = false;
            unitAPTM.msg = "数据错误";
        }
        return unitAPTM;
    }

    /**
     * Reads one object whose fields come in two matching groups, the L-prefixed keys and the
     * CH-prefixed keys, each with a name, identity id, title and NX value. All eight keys are
     * required.
     */
    public static UnitPersonPerBaseBean parseUnitPersonPerBase(String data) {
        UnitPersonPerBaseBean unitPersonPerBase = new UnitPersonPerBaseBean();
        try {
            JSONObject replyObject = new JSONObject(data);
            unitPersonPerBase.result = replyObject.getInt("code") == 1;
            if (unitPersonPerBase.result) {
                JSONObject jsonObject = replyObject.getJSONObject("data");
                LZUnitPersonPerBase person = new LZUnitPersonPerBase();
                // The LR key is stored in lrnm. It is the counterpart of CHNM in the second group.
                person.lrnm = jsonObject.getString("LR");
                person.lIdentityId = jsonObject.getString("LIDENTITYID");
                person.lTitle = jsonObject.getString("LTITLE");
                person.lnx = jsonObject.getString("LNX");
                // The CH group mirrors the L group field for field. Missing any key in either
                // group fails the whole bean.
                person.chnm = jsonObject.getString("CHNM");
                person.chIdentityId = jsonObject.getString("CHIDENTITYID");
                person.chTitle = jsonObject.getString("CHTITLE");
                person.chnx = jsonObject.getString("CHNX");
                unitPersonPerBase.content = person;
            } else {
                if (replyObject.has("msg")
                        && !replyObject.isNull("msg"))
                    unitPersonPerBase.msg = replyObject.getString("msg");
            }

        } catch (Exception e) {
            unitPersonPerBase.result = false;
            unitPersonPerBase.msg = "数据错误";
        }
        return unitPersonPerBase;
    }

    /**
     * Maps each "data" element's NAME, IDENTITYID, TITLE and NX into an LZUnitPersonTech. The list
     * is always assigned, and an empty one is flagged with the no-data message.
     */
    public static UnitPersonPerTechListBean parseUnitPersonPerTech(String data) {
        UnitPersonPerTechListBean unitPersonPerTech = new UnitPersonPerTechListBean();
        try {
            JSONObject replyObject = new JSONObject(data);
            unitPersonPerTech.result = replyObject.getInt("code") == 1;
            if (unitPersonPerTech.result) {
                JSONArray jsonArray = replyObject.getJSONArray("data");
                ArrayList<LZUnitPersonTech> techList = new ArrayList<>();
                if (jsonArray != null && jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray
                                .getJSONObject(i);
                        LZUnitPersonTech tech = new LZUnitPersonTech();
                        tech.name = jsonObject.getString("NAME");
                        tech.identityId = jsonObject.getString("IDENTITYID");
                        tech.title = jsonObject.getString("TITLE");
                        tech.nx = jsonObject.getString("NX");
                        techList.add(tech);
                    }
                }
                // Assigned before the size check, so the bean carries an empty list even when
                // result becomes false.
                unitPersonPerTech.list = techList;
                if (techList.size() == 0) {
                    unitPersonPerTech.result = false;
                    unitPersonPerTech.msg = "暂无数据";
                }
            } else {
                if (replyObject.has("msg")
                        && !replyObject.isNull("msg"))
                    unitPersonPerTech.msg = replyObject.getString("msg");
            }

        } catch (Exception e) {
            unitPersonPerTech.result = false;
            unitPersonPerTech.msg = "数据错误";
        }
        return unitPersonPerTech;
    }

    /**
     * Reads one object holding a year string and eight integer counts into an LZUnitPersonPerEmp.
     */
    public static UnitPersonPerEmpBean parseUnitPersonPerEmp(String data) {
        UnitPersonPerEmpBean unitPersonPerEmp = new UnitPersonPerEmpBean();
        try {
            JSONObject replyObject = new JSONObject(data);
            unitPersonPerEmp.result = replyObject.getInt("code") == 1;
            if (unitPersonPerEmp.result) {
                JSONObject jsonObject = replyObject.getJSONObject("data");
                LZUnitPersonPerEmp person = new LZUnitPersonPerEmp();
                // TYEAR is kept as text, while every other field below is read with getInt.
                person.tYear = jsonObject.getString("TYEAR");
                // getInt throws for a count that is missing or not numeric, which fails the whole
                // reply rather than defaulting that one count.
                person.tNum = jsonObject.getInt("TNUM");
                person.gNum = jsonObject.getInt("GNUM");
                person.zNum = jsonObject.getInt("ZNUM");
                person.cNum = jsonObject.getInt("CNUM");
                person.bsNum = jsonObject.getInt("BSNUM");
                person.ssNum = jsonObject.getInt("SSNUM");
                person.bkNum = jsonObject.getInt("BKNUM");
                person.zkNum = jsonObject.getInt("ZKNUM");

                unitPersonPerEmp.content = person;
            } else {
                if (replyObject.has("msg")
                        && !replyObject.isNull("msg"))
                    unitPersonPerEmp.msg = replyObject.getString("msg");
            }

        } catch (Exception e) {
            unitPersonPerEmp.result = false;
            unitPersonPerEmp.msg = "数据错误";
        }
        return unitPersonPerEmp;
    }

    /**
     * Maps each "data" element to an LZPerson with index, id, name, identity id, title, trimmed
     * VTIME and JTEXT. An empty result is reported as the no-data failure.
     */
    public static UnitPersonAllListBean parseUnitPersonAllList(String data) {
        UnitPersonAllListBean personAllList = new UnitPersonAllListBean();
        try {
            JSONObject replyObject = new JSONObject(data);
            personAllList.result = replyObject.getInt("code") == 1;
            if (personAllList.result) {
                JSONArray jsonArray = replyObject.getJSONArray("data");
                ArrayList<LZPerson> all = new ArrayList<LZPerson>();
                if (jsonArray != null && jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray
                                .getJSONObject(i);
                        LZPerson personTemp = new LZPerson();
                        // JINDEX is required here, so an element without it fails the entire list.
                        // parsePersonList instead treats it as optional.
                        personTemp.jIndex = jsonObject.getInt("JINDEX");
                        personTemp.id = jsonObject.getString("ID");
                        personTemp.name = jsonObject.getString("NAME");
                        personTemp.identityId = jsonObject.getString("IDENTITYID");
                        personTemp.title = jsonObject.getString("TITLE");
                        personTemp.validPeriod = treatTimeFormat(jsonObject.getString("VTIME"));
                        personTemp.jText = jsonObject.getString("JTEXT");
                        // kind is filled with the same JTEXT value as jText, so both fields always
                        // match for persons parsed here.
                        personTemp.kind = personTemp.jText;
                        all.add(personTemp);
                    }
                }
                personAllList.list = all;
                if (all.size() == 0) {
                    personAllList.result = false;
                    personAllList.msg = "暂无数据";
                }
            } else {
                if (replyObject.has("msg")
                        && !replyObject.isNull("msg"))
                    personAllList.msg = replyObject.getString("msg");
            }

        } catch (Exception e) {
            personAllList.result = false;
            personAllList.msg = "数据错误";
        }
        return personAllList;
    }

    /**
     * Maps the "data" array to LZAchievement entries and wraps them in a fresh LZUnit, returned as
     * content on success.
     */
    public static UnitContentBean parseUnitProjList(String data) {
        UnitContentBean projList = new UnitContentBean();
        try {
            JSONObject replyObject = new JSONObject(data);
            projList.result = replyObject.getInt("code") == 1;
            if (projList.result) {
                JSONArray jsonArray = replyObject.getJSONArray("data");
                LZUnit unit = new LZUnit();
                ArrayList<LZAchievement> projListTemp = new ArrayList<>();
                if (jsonArray != null && jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray
                                .getJSONObject(i);
                        LZAchievement proj = new LZAchievement();
                        proj.jIndex = jsonObject.getInt("JINDEX");
                        proj.id = jsonObject.getString("ID");
                        proj.jText = jsonObject.getString("JTEXT");
                        proj.prjNm = jsonObject.getString("PRJNM");
                        proj.sText = jsonObject.getString("STEXT");
                        // address is set to "" because this reply carries no address. This keeps
                        // the field non-null for code that shows it next to entries from
                        // parseUnitProjContent.
                        proj.address = "";
                        projListTemp.add(proj);
                    }
                    // Assigned only when at least one entry was parsed. Otherwise achievementList
                    // keeps its default while result stays true and content is still set.
                    unit.achievementList = projListTemp;
                }
                projList.content = unit;
            } else {
                if (replyObject.has("msg")
                        && !replyObject.isNull("msg"))
                    projList.msg = replyObject.getString("msg");
            }

        } catch (Exception e) {
            projList.result = false;
            projList.msg = "数据错误";
        }
        return projList;
    }

    /**
     * Reads one "data" object for a single project: name, STEXT, PRJMGR, TECH, address, CTRMNY,
     * and start and end times both passed through treatTimeFormat.
     */
    public static UnitProjContentBean parseUnitProjContent(String data) {
        UnitProjContentBean projContent = new UnitProjContentBean();
        try {
            JSONObject replyObject = new JSONObject(data);
            projContent.result = replyObject.getInt("code") == 1;
            if (projContent.result) {
                JSONObject jsonObject = replyObject.getJSONObject("data");
                LZAchievement temp = new LZAchievement();
                temp.prjNm = jsonObject.getString("PRJNM");
                temp.sText = jsonObject.getString("STEXT");
                temp.prjMgr = jsonObject.getString("PRJMGR");
                temp.tech = jsonObject.getString("TECH");
                temp.address = jsonObject.getString("ADDRESS");
                temp.ctrMny = jsonObject.getString("CTRMNY");
                // Both STIME and ETIME are trimmed, so "d t" values keep only "d".
                temp.sTime = treatTimeFormat(jsonObject.getString("STIME"));
                temp.eTime = treatTimeFormat(jsonObject.getString("ETIME"));
                projContent.content = temp;
            } else {
                if (replyObject.has("msg")
                        && !replyObject.isNull("msg"))
                    projContent.msg = replyObject.getString("msg");
            }

        } catch (Exception e) {
            projContent.result = false;
            projContent.msg = "数据错误";
        }
        return projContent;
    }

    /**
     * Maps each "data" element's JTEXT, RESULT and trimmed VTIME into an LZUnitJudge. A successful
     * code with no elements becomes the no-data failure.
     */
    public static UnitJudgeBean parseUnitJudge(String data) {
        UnitJudgeBean unitJudge = new UnitJudgeBean();
        try {
            JSONObject replyObject = new JSONObject(data);
            unitJudge.result = replyObject.getInt("code") == 1;
            if (unitJudge.result) {
                JSONArray jsonArray = replyObject.getJSONArray("data");
                ArrayList<LZUnitJudge> all = new ArrayList<LZUnitJudge>();
                // No length guard is needed: an empty array skips the loop, and the size check
                // below flags it.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject contentJSONObject = jsonArray
                            .getJSONObject(i);
                    LZUnitJudge judge = new LZUnitJudge();
                    judge.jText = contentJSONObject.getString("JTEXT");
                    judge.result = contentJSONObject.getString("RESULT");
                    judge.vTime = treatTimeFormat(contentJSONObject.getString("VTIME"));
                    all.add(judge);
                }
                unitJudge.list = all;
                if (all.size() == 0) {
                    unitJudge.result = false;
                    unitJudge.msg = "暂无数据";
                }
            } else {
                if (replyObject.has("msg")
                        && !replyObject.isNull("msg"))
                    unitJudge.msg = replyObject.getString("msg");
            }

        } catch (Exception e) {
            unitJudge.result = false;
            unitJudge.msg = "数据错误";
        }
        return unitJudge;
    }

    /**
     * Builds LZGoodBehavior items from NAME and a trimmed RTIME. The list is always assigned, and
     * an empty one sets result false with the no-data message.
     */
    public static UnitUnrwListBean parseUnitUnrwList(String data) {
        UnitUnrwListBean unrwList = new UnitUnrwListBean();
        try {
            JSONObject replyObject = new JSONObject(data);
            unrwList.result = replyObject.getInt("code") == 1;
            if (unrwList.result) {
                JSONArray jsonArray = replyObject.getJSONArray("data");
                ArrayList<LZGoodBehavior> all = new ArrayList<LZGoodBehavior>();
                if (jsonArray != null && jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray
                                .getJSONObject(i);
                        LZGoodBehavior goodBehavior = new LZGoodBehavior();
                        goodBehavior.name = jsonObject.getString("NAME");
                        // The time comes from RTIME, not VTIME or PTIME as in the other parsers.
                        goodBehavior.time = treatTimeFormat(jsonObject.getString("RTIME"));
                        all.add(goodBehavior);
                    }
                }
                unrwList.list = all;
                if (all.size() == 0) {
                    unrwList.result = false;
                    unrwList.msg = "暂无数据";
                }
            } else {
                if (replyObject.has("msg")
                        && !replyObject.isNull("msg"))
                    unrwList.msg = replyObject.getString("msg");
            }

        } catch (Exception e) {
            unrwList.result = false;
            unrwList.msg = "数据错误";
        }
        return unrwList;
    }

    /**
     * Maps each "data" element to an LZPerson that also carries UNITNAME in unit. Any element
     * missing ID, NAME, IDENTITYID, TITLE, VTIME or UNITNAME fails the whole list.
     */
    public static PersonListBean parsePersonList(String data) {
        PersonListBean personList = new PersonListBean();
        try {
            JSONObject replyObject = new JSONObject(data);
            personList.result = replyObject.getInt("code") == 1;
            if (personList.result) {
                ArrayList<LZPerson> personsTemp = new ArrayList<LZPerson>();
                JSONArray jsonArray = replyObject.getJSONArray("data");
                if (jsonArray != null && jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray
                                .getJSONObject(i);
                        LZPerson personTemp = new LZPerson();
                        // JINDEX is read only when present, so elements without it keep jIndex at
                        // the field's default.
                        if (jsonObject.has("JINDEX"))
                            personTemp.jIndex = jsonObject.getInt("JINDEX");
                        personTemp.id = jsonObject.getString("ID");
                        personTemp.name = jsonObject.getString("NAME");
                        personTemp.identityId = jsonObject.getString("IDENTITYID");
                        personTemp.title = jsonObject.getString("TITLE");
                        personTemp.validPeriod = treatTimeFormat(jsonObject.getString("VTIME"));
                        personTemp.unit = jsonObject.getString("UNITNAME");
                        personsTemp.add(personTemp);
                    }
                    // Assigned only for a non-empty array, so on the no-data path below list stays
                    // at its default.
                    personList.list = personsTemp;
                }
                // Checked outside the length guard, so an empty array still ends as result false
                // with the no-data message.
                if (personsTemp.size() == 0) {
                    personList.result = false;
                    personList.msg = "暂无数据";
                }
            } else {
                if (replyObject.has("msg")
                        && !replyObject.isNull("msg"))
                    personList.msg = replyObject.getString("msg");
            }

        } catch (Exception e) {
            personList.result = false;
            personList.msg = "数据错误";
        }
        return personList;
    }

    /**
     * Reads one "data" object into an LZPerson with certificate and registration ids, unit name,
     * JTEXT and a trimmed VTIME. All listed keys are required.
     */
    public static PersonContentBean parsePersonContent(String data) {
        PersonContentBean personContent = new PersonContentBean();
        try {
            JSONObject replyObject = new JSONObject(data);
            personContent.result = replyObject.getInt("code") == 1;
            if (personContent.result) {
                JSONObject jsonObject = replyObject.getJSONObject("data");
                LZPerson temp = new LZPerson();
                temp.name = jsonObject.getString("NAME");
                temp.identityId = jsonObject.getString("IDENTITYID");
                // CERTID and REGID are read only by this detail parser; the list parsers leave
                // these fields unset.
                temp.certId = jsonObject.getString("CERTID");
                temp.regId = jsonObject.getString("REGID");
                temp.title = jsonObject.getString("TITLE");
                temp.validPeriod = treatTimeFormat(jsonObject.getString("VTIME"));
                temp.unit = jsonObject.getString("UNITNAME");
                temp.jText = jsonObject.getString("JTEXT");
                personContent.content = temp;
            } else {
                if (replyObject.has("msg")
                        && !replyObject.isNull("msg"))
                    personContent.msg = replyObject.getString("msg");
            }

        } catch (Exception e) {
            personContent.result = false;
            personContent.msg = "数据错误";
        }
        return personContent;
    }

    /**
     * Maps each "data" element's PRJNM, JINDEX, JTEXT and STEXT into an LZAchievement. The list is
     * always assigned, and an empty one is flagged with the no-data message.
     */
    public static PersonAchievementListBean parsePersonAchievementList(String data) {
        PersonAchievementListBean personAchievementList = new PersonAchievementListBean();
        try {
            JSONObject replyObject = new JSONObject(data);
            personAchievementList.result = replyObject.getInt("code") == 1;
            if (personAchievementList.result) {
                JSONArray jsonArray = replyObject.getJSONArray("data");
                ArrayList<LZAchievement> achievements = new ArrayList<>();
                if (jsonArray != null && jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray
                                .getJSONObject(i);
                        LZAchievement achievementTemp = new LZAchievement();
                        achievementTemp.prjNm = jsonObject.getString("PRJNM");
                        // JINDEX is read with getInt, so a missing or non-numeric index fails the
                        // whole list.
                        achievementTemp.jIndex = jsonObject.getInt("JINDEX");
                        achievementTemp.jText = jsonObject.getString("JTEXT");
                        achievementTemp.sText = jsonObject.getString("STEXT");
                        achievements.add(achievementTemp);
                    }
                }
                personAchievementList.list = achievements;
                if (achievements.size() == 0) {
                    personAchievementList.result = false;
                    personAchievementList.msg = "暂无数据";
                }
            } else {
                if (replyObject.has("msg")
                        && !replyObject.isNull("msg"))
                    personAchievementList.msg = replyObject.getString("msg");
            }

        } catch (Exception e) {
            personAchievementList.result = false;
            personAchievementList.msg = "数据错误";
        }
        return personAchievementList;
    }

    /**
     * Maps each "data" element's UNITNAME, YEAR, JTEXT, RESULT and trimmed VTIME into an LZJudge.
     */
    public static JudgeListBean parseJudgeList(String data) {
        JudgeListBean judgeList = new JudgeListBean();
        try {
            JSONObject replyObject = new JSONObject(data);
            judgeList.result = replyObject.getInt("code") == 1;
            if (judgeList.result) {
                ArrayList<LZJudge> allJudge = new ArrayList<LZJudge>();
                JSONArray jsonArray = replyObject.getJSONArray("data");
                if (jsonArray != null && jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject contentJSONObject = jsonArray
                                .getJSONObject(i);
                        LZJudge judge = new LZJudge();
                        judge.unitName = contentJSONObject.getString("UNITNAME");
                        judge.year = contentJSONObject.getString("YEAR");
                        judge.jText = contentJSONObject.getString("JTEXT");
                        judge.result = contentJSONObject.getString("RESULT");
                        judge.vTime = treatTimeFormat(contentJSONObject.getString("VTIME"));
                        allJudge.add(judge);
                    }
                    // The list and the emptiness check both sit inside the non-empty branch. An
                    // empty array therefore leaves list at its default with result true and no
                    // message.
                    judgeList.list = allJudge;
                    if (allJudge.size() == 0) {
                        judgeList.result = false;
                        judgeList.msg = "暂无数据";
                    }
                }

            } else {
                if (replyObject.has("msg")
                        && !replyObject.isNull("msg"))
                    judgeList.msg = replyObject.getString("msg");
            }

        } catch (Exception e) {
            judgeList.result = false;
            judgeList.msg = "数据错误";
        }
        return judgeList;
    }

    /**
     * Mixes conventions: success comes from "code" equal to 1, but the items are read from
     * "content", not "data".
     */
    public static BadBehaviorListBean parseBadBehaviorList(String data) {
        BadBehaviorListBean badBehaviorList = new BadBehaviorListBean();
        try {
            JSONObject replyObject = new JSONObject(data);
            badBehaviorList.result = replyObject.getInt("code") == 1;
            if (badBehaviorList.result) {
                ArrayList<LZBadBehavior> all = new ArrayList<LZBadBehavior>();
                // A reply that puts its items under "data" makes this lookup throw and yields the
                // error result.
                JSONArray jsonArray = replyObject.getJSONArray("content");
                if (jsonArray != null && jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject contentJSONObject = jsonArray
                                .getJSONObject(i);
                        LZBadBehavior badBehavior = new LZBadBehavior();
                        badBehavior.unitName = contentJSONObject.getString("UNITNAME");
                        badBehavior.name = contentJSONObject.getString("BAD");
                        badBehavior.result = contentJSONObject.getString("BDESI");
                        // DTIME is stored as received, while VTIME on the next lines goes through
                        // treatTimeFormat. Only the validity time loses its part after the space.
                        badBehavior.date = contentJSONObject.getString("DTIME");
                        badBehavior.dept = contentJSONObject.getString("DORGAN");
                        badBehavior.validPeriod = treatTimeFormat(contentJSONObject.getString("VTIME"));
                        all.add(badBehavior);
                    }
                    badBehaviorList.list = all;
                    if (all.size() == 0) {
                        badBehaviorList.result = false;
                        badBehaviorList.msg = "暂无数据";
                    }
                }

            } else {
                if (replyObject.has("msg")
                        && !replyObject.isNull("msg"))
                    badBehaviorList.msg = replyObject.getString("msg");
            }

        } catch (Exception e) {
            badBehaviorList.result = false;
            badBehaviorList.msg = "数据错误";
        }
        return badBehaviorList;
    }

}
