/*
 * Robolectric tests for the news app's entry flow and news pages. The splash screen leads to a
 * three-page intro on the first run and to the news list after that. The intro's last page opens
 * the list with a left swipe, and the list pages with pull-up and switches type with tabs. From
 * the list an article opens as HTML in a WebView, and back asks for confirmation before quitting.
 * A final test checks that an unknown article id shows the server's message.
 */
package lorsalin.chat.gzslxy.gzsljg;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.GridView;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import backend.AppHost;
import lorsalin.chat.AppTestBase;
import lorsalin.chat.R;
import lorsalin.chat.application.JGApplication;
import lorsalin.chat.gzslxy.gzsljg.activity.LogoActivity;
import lorsalin.chat.gzslxy.gzsljg.activity.UsualActivity;
import lorsalin.chat.gzslxy.gzsljg.activity.common.CommonConfirmActivity;
import lorsalin.chat.gzslxy.gzsljg.activity.news.NewsContentActivity;
import lorsalin.chat.gzslxy.gzsljg.activity.news.NewsMainActivity;
import lorsalin.chat.gzslxy.gzsljg.model.LZNews;
import lorsalin.chat.gzslxy.handmark.pulltorefresh.library.PullToRefreshListView;
import lorsalin.chat.gzslxy.save.SPUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NewsJobsTest extends AppTestBase {

    @Test
    public void splashOpensIntroOnFirstRunThenNewsList() {
        LogoActivity logo = Robolectric.buildActivity(LogoActivity.class).setup().get();
        // On the first launch the splash leads to the intro and finishes itself. Opening the intro
        // writes "productIntro" = "true", so the second launch leads to the news list instead.
        assertTrue(AppHost.follow(logo, 6) instanceof UsualActivity);
        assertTrue(logo.isFinishing());

        LogoActivity again = Robolectric.buildActivity(LogoActivity.class).setup().get();
        assertTrue(AppHost.follow(again, 6) instanceof NewsMainActivity);
    }

    @Test
    public void introHasThreePagesAndLeftSwipeOnLastOpensNewsList() {
        UsualActivity intro = Robolectric.buildActivity(UsualActivity.class).setup().get();
        GridView dots = (GridView) intro.findViewById(R.id.gridViewDot);
        assertEquals(3, dots.getCount());
        assertEquals("true", SPUtils.readString(intro, "productIntro"));

        android.widget.Gallery gallery = (android.widget.Gallery) intro.findViewById(R.id.usual);
        // A left swipe on the first of the 3 pages starts nothing.
        swipeLeft(gallery);
        assertNull("a swipe before the last page stays", shadowOf(intro).getNextStartedActivity());

        // Index 2 is the last page. The short wait lets the selection settle before the swipe that
        // opens the news list and finishes the intro.
        gallery.setSelection(2);
        AppHost.waitFor(0.2, () -> false);
        swipeLeft(gallery);
        assertEquals(NewsMainActivity.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
        assertTrue(intro.isFinishing());
    }

    /** Press and drag 100 px to the left (the release would start the gallery's fling animation). */
    private static void swipeLeft(android.view.View v) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, 100, 0));
        // x moves from 200 to 100 at a fixed y = 100, and no ACTION_UP is sent.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, 100, 0));
    }

    @Test
    public void newsListPagesTabsOpensDetailAndAsksBeforeQuitting() {
        NewsMainActivity main = Robolectric.buildActivity(NewsMainActivity.class).setup().get();
        PullToRefreshListView ptr = (PullToRefreshListView) main.findViewById(R.id.pullToRefreshListView);
        ListView list = ptr.getRefreshableView();
        // one header row (the pull indicator) and one footer
        await("first page", () -> list.getCount() == 10 + 2);
        assertEquals("最新动态第1期", ((LZNews) list.getItemAtPosition(1)).title);

        // Page 2 adds 2 rows, making 12 + 2. The third pull asks for page 3, which is empty.
        pullUp(ptr);
        await("second page", () -> list.getCount() == 12 + 2);
        pullUp(ptr);
        await("third request", () -> requestsOf("GetAllNEWS") == 3);
        AppHost.waitFor(0.5, () -> false);
        pullUp(ptr);
        // The fourth request is at index 3 and asks for PAGE=3 again. The empty page did not move
        // the page counter on.
        await("page number kept after an empty page", () -> requestsOf("GetAllNEWS") == 4);
        assertTrue(server.requests.get(3).contains("PAGE=3"));

        main.findViewById(R.id.radioButtonTab1).performClick(); // type 1's reply comes too late to show
        main.findViewById(R.id.radioButtonTab4).performClick();
        await("type 6 rows", () -> list.getCount() == 2 + 2);
        AppHost.waitFor(0.5, () -> false);
        // Half a second later the list still shows type 6's 2 rows, so type 1's late reply did not
        // replace them.
        assertEquals(2 + 2, list.getCount());
        // Indices 0–3 are the four type-0 requests and index 4 is type 1, so index 5 is type 6,
        // page 1.
        assertTrue(server.requests.get(5).contains("TYPE=6&PAGE=1"));
        assertEquals("政策法规第1期", ((LZNews) list.getItemAtPosition(1)).title);

        list.performItemClick(list.getChildAt(1), 1, 1);
        Activity detail = AppHost.open(shadowOf(main).getNextStartedActivity());
        assertTrue(detail instanceof NewsContentActivity);
        ShadowWebView web = shadowOf((android.webkit.WebView) detail.findViewById(R.id.webViewContent));
        // The article reaches the WebView through loadDataWithBaseURL, and its body text is part
        // of that HTML.
        await("article html", () -> web.getLastLoadDataWithBaseURL() != null);
        assertTrue(web.getLastLoadDataWithBaseURL().data.contains("政策法规正文 N601"));

        main.onBackPressed();
        Intent confirm = shadowOf(main).getNextStartedActivity();
        CommonConfirmActivity dialog = AppHost.open(confirm);
        dialog.findViewById(R.id.buttonOk).performClick();
        // The OK button sets RESULT_OK on the dialog. The list only reacts once that result is
        // handed to it.
        assertEquals(Activity.RESULT_OK, shadowOf(dialog).getResultCode());
        shadowOf(main).receiveResult(confirm, Activity.RESULT_OK, null);
        assertTrue(main.isFinishing());
        // Once the quit is confirmed, the detail screen opened from the list is finishing as well.
        assertTrue(detail.isFinishing());
    }

    @Test
    public void unknownArticleShowsServerMessage() {
        JGApplication app = (JGApplication) org.robolectric.RuntimeEnvironment.getApplication();
        // NewsContentActivity reads its article from the application's `news` field. That field is
        // set before the activity is built, with an id the server does not know.
        app.news = new LZNews();
        app.news.id = "missing";
        Robolectric.buildActivity(NewsContentActivity.class).setup();
        await("failure toast", () -> "资讯不存在".equals(ShadowToast.getTextOfLatestToast()));
    }
}
