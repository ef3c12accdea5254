/*
 * Robolectric tests for the credit news screens: a ViewPager holding one news list per type, the
 * pull gestures that load more rows or reload page 1, opening an article, and a tabbed
 * pull-to-refresh list whose back key asks before quitting. The tests check what is shown and also
 * the request strings that the shared `server` from AppTestBase records, usually the last one.
 * They wait either with `await` on a labelled condition or with `AppHost.waitFor` given a
 * condition that never holds, which serves as a plain pause. The two static helpers stand in for
 * gestures and for animation frames that a real device would supply.
 */
package lorsalin.chat.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;

import java.lang.reflect.Method;
import org.robolectric.Robolectric;

import backend.AppHost;
import backend.BackendServer;
import lorsalin.chat.AppTestBase;
import lorsalin.chat.R;
import lorsalin.chat.gzslxy.gzsljg.activity.common.CommonConfirmActivity;
import lorsalin.chat.gzslxy.gzsljg.activity.news.NewsContentActivity;
import lorsalin.chat.gzslxy.gzsljg.model.LZNews;
import lorsalin.chat.gzslxy.handmark.pulltorefresh.library.PullToRefreshListView;
import lorsalin.chat.model.NewsBean;
import lorsalin.chat.view.MyRefresh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CreditNewsJobsTest extends AppTestBase {

    /**
     * Sends one ACTION_DOWN at fromY, four ACTION_MOVE events 10 ms apart at each quarter of the
     * distance, and an ACTION_UP at 50 ms, all at x = 100. For example, 400 → 200 moves through
     * 350, 300, 250 and 200. An upward drag on a list scrolled to its end asks for the next page,
     * and a downward drag on a list at its top starts a refresh.
     */
    private static void drag(View v, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        for (int i = 1; i <= 4; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, 100, fromY + (toY - fromY) * i / 4, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 100, toY, 0));
    }

    /** Robolectric draws no frames, so the test runs the spinner's animation to its end as drawing would. */
    private static void endSpinnerAnimation(MyRefresh refresh) throws Exception {
        for (int i = 0; i < refresh.getChildCount(); i++) {
            View child = refresh.getChildAt(i);
            Animation a = child.getAnimation();
            if (a != null) {
                // The first getTransformation call starts the animation at the current animation
                // time. The second call, one millisecond past its duration, takes it past its end.
                long now = AnimationUtils.currentAnimationTimeMillis();
                a.getTransformation(now, new Transformation());
                a.getTransformation(now + a.getDuration() + 1, new Transformation());
                // View.onAnimationEnd is protected, so it is reached by reflection with
                // setAccessible. It is invoked on each child that still carries an animation.
                Method end = View.class.getDeclaredMethod("onAnimationEnd");
                end.setAccessible(true);
                end.invoke(child);
            }
        }
    }

    private static String title(ListView list, int position) {
        // The cast assumes the row at this position is a NewsBean.DataBean. Passing a position
        // outside the data rows would throw.
        return ((NewsBean.DataBean) list.getItemAtPosition(position)).getTITLE();
    }

    private boolean asked(String type) {
        for (String r : server.requests) {
            // The "&" after the type stops a short type from matching a longer one, so "TYPE=1"
            // cannot match "TYPE=12". The "@api.news" part limits the match to requests that go to
            // that endpoint.
            if (r.startsWith("GetAllNEWS?TYPE=" + type + "&") && r.contains("@api.news")) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void eachListLoadsItsTypeWhenFirstShownRefreshesLoadsMoreAndOpensTheArticle() throws Exception {
        CreditNewsActivity host = Robolectric.buildActivity(CreditNewsActivity.class).setup().get();
        ViewPager pager = (ViewPager) host.findViewById(R.id.vp_credit_news);
        // One second passes with no page chosen, and neither type 0 nor type 1 has been asked for
        // yet. Lists load only once their page is shown.
        AppHost.waitFor(1, () -> false);
        assertTrue(!asked("0") && !asked("1"));

        String[] types = {"0", "1", "2", "3", "6"};
        String[] names = {"最新动态", "行业动态", "匠人故事", "业界新闻", "政策法规"};
        int[] lists = {R.id.list_news_search, R.id.list_news_search1, R.id.list_news_search2, R.id.list_news_search3, R.id.list_news_search4};
        for (int i = 0; i < types.length; i++) {
            // The test puts types[i] on page i + 1. Each list must then ask for its own type,
            // fill, and show a first title that begins with that type's name.
            pager.setCurrentItem(i + 1, false);
            String type = types[i];
            await("type " + type + " asked", () -> asked(type));
            ListView list = (ListView) host.findViewById(lists[i]);
            await("type " + type + " rows", () -> list.getCount() > 0);
            assertTrue(title(list, 0).startsWith(names[i]));
        }

        pager.setCurrentItem(1, false);
        ListView list = (ListView) host.findViewById(R.id.list_news_search);
        MyRefresh refresh = (MyRefresh) host.findViewById(R.id.myrefresh_news);
        await("first page", () -> list.getCount() == 10);
        // Selecting row 9, the last of the 10 loaded, puts the list at its bottom. The 400 → 200
        // drag is therefore taken as load-more rather than refresh.
        list.setSelection(9);
        AppHost.waitFor(0.2, () -> false);
        drag(refresh, 400, 200);
        // Page 2 of type 0 holds 2 rows, so 10 + 2 = 12 rows once it is appended.
        await("second page appended", () -> list.getAdapter().getCount() == 12);
        assertTrue(server.requests.get(server.requests.size() - 1).startsWith("GetAllNEWS?TYPE=0&PAGE=2&"));

        list.setSelection(0);
        AppHost.waitFor(0.2, () -> false);
        // From the top of the list, a 600 px downward drag starts a refresh. The request for page
        // 1 is awaited only after the spinner's animation has been run to its end.
        drag(refresh, 100, 700);
        assertTrue(refresh.isRefreshing());
        endSpinnerAnimation(refresh);
        await("page 1 again", () -> server.requests.get(server.requests.size() - 1).startsWith("GetAllNEWS?TYPE=0&PAGE=1&"));
        // A refresh replaces the rows instead of appending, so the count drops from 12 back to 10.
        await("rows replaced by page 1", () -> list.getAdapter().getCount() == 10);

        // Position 2 is the third article, so the detail screen's title is "第3期".
        list.performItemClick(null, 2, 2);
        CreditDetailInfoActivity info = AppHost.open(shadowOf(host).getNextStartedActivity());
        assertEquals("最新动态第3期", ((TextView) info.findViewById(R.id.tv_news_title)).getText().toString());
    }

    @Test
    public void loadMoreAfterAFailedOrAnEmptyPageShowsEachRowOnce() throws Exception {
        CreditNewsActivity host = Robolectric.buildActivity(CreditNewsActivity.class).setup().get();
        ((ViewPager) host.findViewById(R.id.vp_credit_news)).setCurrentItem(1, false);
        ListView list = (ListView) host.findViewById(R.id.list_news_search);
        MyRefresh refresh = (MyRefresh) host.findViewById(R.id.myrefresh_news);
        await("first page", () -> list.getCount() == 10);

        // With the server stopped, the request for page 2 fails. The 2.5 s pause lets that failure
        // arrive before the proxy server is started again.
        server.stop(); // page 2 fails
        list.setSelection(9);
        AppHost.waitFor(0.2, () -> false);
        drag(refresh, 400, 200);
        AppHost.waitFor(2.5, () -> false);
        server = BackendServer.startAsProxy();
        // If the failed request had advanced the page number, the first of these pulls would skip
        // page 2. Ending on 12 rows with page 3 as the last request shows page 2 appended exactly
        // once, and that the two empty page-3 replies added nothing and left the page number
        // alone.
        for (int pull = 0; pull < 3; pull++) { // page 2 again, then page 3 twice: it is empty
            list.setSelection(list.getAdapter().getCount() - 1);
            AppHost.waitFor(0.2, () -> false);
            drag(refresh, 400, 200);
            AppHost.waitFor(2, () -> false);
        }
        assertEquals(12, list.getAdapter().getCount());
        assertTrue(server.requests.get(server.requests.size() - 1).startsWith("GetAllNEWS?TYPE=0&PAGE=3&"));
    }

    @Test
    public void creditTabsPageOpenTheNewsDetailAndBackQuits() {
        CreditNewsActivity host = Robolectric.buildActivity(CreditNewsActivity.class).setup().get();
        PullToRefreshListView ptr = (PullToRefreshListView) host.findViewById(R.id.creditfragment_pullToRefreshListView);
        ListView list = ptr.getRefreshableView();
        // The count is 10 rows plus 2 rows the list adds itself. Half a second later it is checked
        // again so that a second load would show up as extra rows.
        await("type 0 rows", () -> list.getCount() == 10 + 2);
        AppHost.waitFor(0.5, () -> false);
        assertEquals(12, list.getCount());

        host.findViewById(R.id.radioButtonTab1).performClick();
        await("type 1 rows", () -> list.getCount() == 3 + 2);
        assertEquals("行业动态第1期", ((LZNews) list.getItemAtPosition(1)).title);

        // Switching to tab 2 and straight back to tab 0 leaves type 2's reply pending. After a
        // second the list must still hold type 0's 10 + 2 rows.
        host.findViewById(R.id.radioButtonTab2).performClick(); // type 2's reply comes too late to show
        host.findViewById(R.id.radioButtonTab0).performClick();
        AppHost.waitFor(1, () -> false);
        assertEquals(10 + 2, list.getCount());
        pullUp(ptr);
        await("type 0 second page", () -> list.getCount() == 12 + 2);

        // Position 1 is the first article, because position 0 is taken by the list's own top row.
        list.performItemClick(null, 1, 1);
        assertEquals(NewsContentActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        host.onBackPressed();
        Intent confirm = shadowOf(host).getNextStartedActivity();
        assertEquals(CommonConfirmActivity.class.getName(), confirm.getComponent().getClassName());
        assertEquals("确定要退出程序吗？", confirm.getStringExtra("info"));
        // Back only opens CommonConfirmActivity with the quit question. The host finishes once it
        // receives RESULT_OK for that intent.
        assertTrue(!host.isFinishing());
        shadowOf(host).receiveResult(confirm, Activity.RESULT_OK, null);
        assertTrue(host.isFinishing());
    }
}
