/*
 * Tests the static Response parsers by feeding them reply strings directly, with no server or
 * activity. News lists are checked with the result/content/msg reply shape and the other parsers
 * with code/data/msg (bad-behavior rows come under content). The tests also check that date-times
 * are cut to their date, that a failure keeps the reply's msg or gets a default text, and that
 * empty lists are a success for some parsers and a failure for others.
 */
package lorsalin.chat.gzslxy.gzsljg.net;

import org.junit.Test;

import lorsalin.chat.gzslxy.gzsljg.bean.AllNewsListBean;
import lorsalin.chat.gzslxy.gzsljg.bean.BadBehaviorListBean;
import lorsalin.chat.gzslxy.gzsljg.bean.NewsDtBean;
import lorsalin.chat.gzslxy.gzsljg.bean.PersonListBean;
import lorsalin.chat.gzslxy.gzsljg.bean.UnitContentBean;
import lorsalin.chat.gzslxy.gzsljg.bean.UnitListBean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ResponseTest {

    @Test
    public void newsListRowsFailuresAndEmptyPages() {
        // PTIME 2026-01-02 09:00:00 must become time 2026-01-02: only the date part is kept.
        AllNewsListBean ok = Response.parseAllNewsList(
                "{\"result\":true,\"content\":[{\"ID\":\"7\",\"TITLE\":\"t\",\"PTIME\":\"2026-01-02 09:00:00\"}]}");
        assertTrue(ok.result);
        assertEquals("7", ok.list.get(0).id);
        assertEquals("2026-01-02", ok.list.get(0).time);

        // An empty content array is still a success, just with no rows.
        AllNewsListBean empty = Response.parseAllNewsList("{\"result\":true,\"content\":[]}");
        assertTrue(empty.result);
        assertEquals(0, empty.list.size());

        AllNewsListBean refused = Response.parseAllNewsList("{\"result\":false,\"msg\":\"no\"}");
        assertFalse(refused.result);
        assertEquals("no", refused.msg);
        // A failure whose msg is null gets the default text 数据错误.
        assertEquals("数据错误", Response.parseAllNewsList("{\"result\":false,\"msg\":null}").msg);

        // A row without TITLE and PTIME makes the whole parse fail and leaves the list empty, so
        // no partial row comes through.
        AllNewsListBean broken = Response.parseAllNewsList("{\"result\":true,\"content\":[{\"ID\":\"7\"}]}");
        assertFalse(broken.result);
        assertEquals(0, broken.list.size());
    }

    @Test
    public void newsDetailIsTheBodyUnlessAFailureEnvelope() {
        // A body that is not a failure envelope is kept whole as the detail HTML.
        NewsDtBean html = Response.parseNewsDt("<p>body</p>");
        assertTrue(html.result);
        assertEquals("<p>body</p>", html.content);

        NewsDtBean refused = Response.parseNewsDt("{\"result\":false,\"msg\":\"gone\"}");
        assertFalse(refused.result);
        assertEquals("gone", refused.msg);
    }

    @Test
    public void unitRepliesEmptyListsFailuresAndSingleObjects() {
        // For the unit list, code 1 with an empty data array counts as a failure with the text
        // 暂无数据, while a code 0 reply keeps the server's msg.
        UnitListBean none = Response.parseUnitListByKind("{\"code\":1,\"data\":[]}");
        assertFalse(none.result);
        assertEquals("暂无数据", none.msg);
        assertEquals("单位不存在", Response.parseUnitListByKind("{\"code\":0,\"msg\":\"单位不存在\"}").msg);

        // UNITNAME becomes name, and SETIME 2001-05-20 00:00:00 is cut to 2001-05-20.
        UnitContentBean base = Response.parseUnitBasicInfo("{\"code\":1,\"data\":{\"UNITNAME\":\"u\",\"ADDRESS\":\"a\","
                + "\"REGCAP\":\"r\",\"SETIME\":\"2001-05-20 00:00:00\",\"ENRID\":\"e\",\"ENRJG\":\"j\",\"REGADD\":\"g\",\"MANRAG\":\"m\"}}");
        assertTrue(base.result);
        assertEquals("u", base.content.name);
        assertEquals("2001-05-20", base.content.seTime);

        // An empty qualification array, unlike an empty unit list, is a success with an empty
        // list.
        UnitContentBean noAptm = Response.parseUnitAPTM("{\"code\":1,\"data\":[]}");
        assertTrue(noAptm.result);
        assertEquals(0, noAptm.content.aptmList.size());

        assertFalse(Response.parseUnitPersonPerEmp("{\"code\":1,\"data\":{\"TYEAR\":\"2025\",\"TNUM\":\"many\"}}").result);
    }

    @Test
    public void searchRepliesOptionalKindAndEmptyPages() {
        // A person row without JINDEX gets jIndex 0, and VTIME becomes validPeriod with only its
        // date kept.
        PersonListBean persons = Response.parsePersonList("{\"code\":1,\"data\":[{\"ID\":\"1\",\"NAME\":\"n\","
                + "\"IDENTITYID\":\"i\",\"TITLE\":\"t\",\"VTIME\":\"2027-12-31 00:00:00\",\"UNITNAME\":\"u\"}]}");
        assertTrue(persons.result);
        assertEquals(0, persons.list.get(0).jIndex);
        assertEquals("2027-12-31", persons.list.get(0).validPeriod);

        // Empty data is a success for the project search by name, but a failure with 暂无数据 for the
        // search by person name.
        assertTrue(Response.parseProjectListByName("{\"code\":1,\"data\":[]}").result);
        assertEquals("暂无数据", Response.parseProjectListByPersonName("{\"code\":1,\"data\":[]}").msg);

        // Bad-behavior rows are read from content with code 1, and BAD becomes the row's name; the
        // same reply with its rows under data instead must fail.
        BadBehaviorListBean bad = Response.parseBadBehaviorList("{\"code\":1,\"content\":[{\"UNITNAME\":\"u\",\"BAD\":\"b\","
                + "\"BDESI\":\"d\",\"DTIME\":\"2025-01-10 14:00:00\",\"DORGAN\":\"o\",\"VTIME\":\"2026-12-31 00:00:00\"}]}");
        assertTrue(bad.result);
        assertEquals("b", bad.list.get(0).name);
        assertFalse(Response.parseBadBehaviorList("{\"code\":1,\"data\":[]}").result);
    }
}
