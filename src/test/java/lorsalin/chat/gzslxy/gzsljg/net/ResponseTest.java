package lorsalin.chat.gzslxy.gzsljg.net;

import org.junit.Test;

import lorsalin.chat.gzslxy.gzsljg.bean.AllNewsListBean;
import lorsalin.chat.gzslxy.gzsljg.bean.NewsDtBean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ResponseTest {

    @Test
    public void newsListRowsFailuresAndEmptyPages() {
        AllNewsListBean ok = Response.parseAllNewsList(
                "{\"result\":true,\"content\":[{\"ID\":\"7\",\"TITLE\":\"t\",\"PTIME\":\"2026-01-02 09:00:00\"}]}");
        assertTrue(ok.result);
        assertEquals("7", ok.list.get(0).id);
        assertEquals("2026-01-02", ok.list.get(0).time);

        AllNewsListBean empty = Response.parseAllNewsList("{\"result\":true,\"content\":[]}");
        assertTrue(empty.result);
        assertEquals(0, empty.list.size());

        AllNewsListBean refused = Response.parseAllNewsList("{\"result\":false,\"msg\":\"no\"}");
        assertFalse(refused.result);
        assertEquals("no", refused.msg);
        assertEquals("数据错误", Response.parseAllNewsList("{\"result\":false,\"msg\":null}").msg);

        AllNewsListBean broken = Response.parseAllNewsList("{\"result\":true,\"content\":[{\"ID\":\"7\"}]}");
        assertFalse(broken.result);
        assertEquals(0, broken.list.size());
    }

    @Test
    public void newsDetailIsTheBodyUnlessAFailureEnvelope() {
        NewsDtBean html = Response.parseNewsDt("<p>body</p>");
        assertTrue(html.result);
        assertEquals("<p>body</p>", html.content);

        NewsDtBean refused = Response.parseNewsDt("{\"result\":false,\"msg\":\"gone\"}");
        assertFalse(refused.result);
        assertEquals("gone", refused.msg);
    }
}
