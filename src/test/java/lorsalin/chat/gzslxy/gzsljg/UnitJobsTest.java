/*
 * Drives the unit search and unit detail screens under Robolectric by clicking their views and
 * opening each started intent with AppHost.open, which builds and sets up the activity the intent
 * names. Most steps then wait for list rows that load asynchronously, and assert on row counts,
 * row text, the recorded request or the next started screen. The tests share the application
 * object: the unit stored on app() decides which records every unit detail screen loads, so it
 * must be set before those screens are built. Each list count is the expected number of records
 * plus 2, because these lists count two rows that are not records.
 */
package lorsalin.chat.gzslxy.gzsljg;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.AppHost;
import lorsalin.chat.AppTestBase;
import lorsalin.chat.R;
import lorsalin.chat.application.JGApplication;
import lorsalin.chat.gzslxy.gzsljg.activity.QueryMainActivity;
import lorsalin.chat.gzslxy.gzsljg.activity.badbehavior.SearchBadBehaviorActivity;
import lorsalin.chat.gzslxy.gzsljg.activity.common.CommonConfirmActivity;
import lorsalin.chat.gzslxy.gzsljg.activity.common.CommonSelectListActivity;
import lorsalin.chat.gzslxy.gzsljg.activity.common.CommonWebActivity;
import lorsalin.chat.gzslxy.gzsljg.activity.common.SearchUnitActivity;
import lorsalin.chat.gzslxy.gzsljg.activity.common.UnitListActivity;
import lorsalin.chat.gzslxy.gzsljg.activity.judge.SearchJudgeActivity;
import lorsalin.chat.gzslxy.gzsljg.activity.news.NewsMainActivity;
import lorsalin.chat.gzslxy.gzsljg.activity.person.PersonContentActivity;
import lorsalin.chat.gzslxy.gzsljg.activity.person.SearchPersonActivity;
import lorsalin.chat.gzslxy.gzsljg.activity.personachievement.SearchPersonAchievementActivity;
import lorsalin.chat.gzslxy.gzsljg.activity.project.SearchProjectActivity;
import lorsalin.chat.gzslxy.gzsljg.activity.unit.AchievementContentActivity;
import lorsalin.chat.gzslxy.gzsljg.activity.unit.UnitAllPersonListActivity;
import lorsalin.chat.gzslxy.gzsljg.activity.unit.UnitContentCommonActivity;
import lorsalin.chat.gzslxy.gzsljg.activity.unit.UnitContentMenuListActivity;
import lorsalin.chat.gzslxy.gzsljg.activity.unit.UnitKindListActivity;
import lorsalin.chat.gzslxy.gzsljg.activity.unit.UnitPersonContentActivity;
import lorsalin.chat.gzslxy.gzsljg.activity.unit.UnitPersonMenuListActivity;
import lorsalin.chat.gzslxy.gzsljg.model.LZUnit;
import lorsalin.chat.gzslxy.handmark.pulltorefresh.library.PullToRefreshListView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UnitJobsTest extends AppTestBase {

    /**
     * Casts the Robolectric application to the app's class so tests can read and set the unit that
     * all unit detail screens share.
     */
    private static JGApplication app() {
        return (JGApplication) RuntimeEnvironment.getApplication();
    }

    /**
     * Paged lists sit inside a PullToRefreshListView; the inner refreshable ListView is the one
     * whose count and adapter the tests inspect and click.
     */
    private static ListView list(Activity a) {
        return ((PullToRefreshListView) a.findViewById(R.id.pullToRefreshListView)).getRefreshableView();
    }

    @Test
    public void queryMenuOpensItsSixSearches() {
        // The news screen is the entry point: clicking its first tab starts the query screen,
        // which is then built from that intent.
        NewsMainActivity news = Robolectric.buildActivity(NewsMainActivity.class).setup().get();
        news.findViewById(R.id.layoutTab1).performClick();
        QueryMainActivity query = AppHost.open(shadowOf(news).getNextStartedActivity());
        // menus[i] and screens[i] are paired by index, so the six menu rows must start these six
        // screens in exactly this order.
        int[] menus = {R.id.layoutMenu1, R.id.layoutMenu2, R.id.layoutMenu3, R.id.layoutMenu4, R.id.layoutMenu5, R.id.layoutMenu6};
        Class<?>[] screens = {UnitKindListActivity.class, SearchPersonActivity.class, SearchProjectActivity.class,
                SearchJudgeActivity.class, SearchPersonAchievementActivity.class, SearchBadBehaviorActivity.class};
        for (int i = 0; i < menus.length; i++) {
            query.findViewById(menus[i]).performClick();
            // next gives the class name of the activity the click started, which is compared with
            // the expected screen for this index.
            assertEquals(screens[i].getName(), next(query));
        }
    }

    @Test
    public void unitSearchByKindAndNamePagesAndOpensTheUnitMenu() {
        UnitKindListActivity kinds = Robolectric.buildActivity(UnitKindListActivity.class).setup().get();
        ListView kindList = (ListView) kinds.findViewById(R.id.listViewUnitKind);
        kindList.performItemClick(null, 4, 4); // 施工单位, type 5
        // The unit list is built from the intent that the kind click started, so it receives
        // whatever kind the click put in that intent.
        UnitListActivity units = AppHost.open(shadowOf(kinds).getNextStartedActivity());
        ListView list = list(units);
        // The first page holds 10 units, and the list counts 2 more rows that are not units, hence
        // 10 + 2.
        await("first page of units", () -> list.getCount() == 10 + 2);
        // The first recorded request must carry kind index 5, an empty name filter and page 1,
        // which ties row 4 of the kind list to JINDEX=5.
        assertTrue(server.requests.get(0).startsWith("GetUNIT?JINDEX=5&CHNM=&PAGE=1"));
        // Pulling up loads the next page; the count going from 12 to 14 means that page adds only
        // 2, so 12 units of this kind are expected in all.
        pullUp((PullToRefreshListView) units.findViewById(R.id.pullToRefreshListView));
        await("second page of units", () -> list.getCount() == 12 + 2);

        ((EditText) kinds.findViewById(R.id.editTextUnitName)).setText("第1");
        // Searching by name starts a fresh unit list from the kind screen; the paged list above is
        // not reused.
        kinds.findViewById(R.id.btn_unit_search).performClick();
        UnitListActivity byName = AppHost.open(shadowOf(kinds).getNextStartedActivity());
        ListView named = list(byName);
        // Four units contain 第1, and 贵州第12建筑工程有限公司 is among them, so the name filter matches a
        // part of the name, not the whole name.
        await("units named 第1", () -> named.getCount() == 4 + 2);
        assertTrue(rows(named).toString().contains("贵州第12建筑工程有限公司"));

        // Position 0 is not a unit row, so position 1 is the first unit; clicking it must store
        // that unit (id U01) on the application before the unit menu starts.
        named.performItemClick(null, 1, 1);
        assertEquals("U01", app().unit.id);
        assertEquals(UnitContentMenuListActivity.class.getName(), next(byName));
    }

    @Test
    public void unitDetailsShowEachKindOfRecord() {
        // The detail screens take the unit from the application rather than from their intent, so
        // the unit is set before any screen is built.
        app().unit = new LZUnit();
        app().unit.id = "U01";
        UnitContentMenuListActivity menu = Robolectric.buildActivity(UnitContentMenuListActivity.class).setup().get();
        ListView menuList = (ListView) menu.findViewById(R.id.listViewMenu);
        // Row 3 of the menu starts the project list with type 3; its intent is kept and only
        // opened after the per-type checks.
        menuList.performItemClick(null, 3, 3);
        Intent projects = shadowOf(menu).getNextStartedActivity();
        assertEquals(3, projects.getIntExtra("type", -1));

        // Each pair is a type extra and a text that the common content screen must show for that
        // type; types missing from this table are not checked here.
        String[][] expected = {
                {"0", "贵州第1建筑工程有限公司"}, {"1", "水利水电工程施工总承包"}, {"3", "乌江水库工程2标"},
                {"4", "AA"}, {"5", "省级文明工地"}, {"10", "52010119******101X"}, {"11", "技术负责人1"}, {"13", "120"}};
        for (String[] e : expected) {
            // A type extra alone is enough to build the screen, because the unit id comes from
            // app().
            UnitContentCommonActivity screen = Robolectric.buildActivity(UnitContentCommonActivity.class,
                    new Intent().putExtra("type", Integer.parseInt(e[0]))).setup().get();
            await("type " + e[0] + " shows " + e[1], () -> rows(list(screen)).toString().contains(e[1]));
        }

        // The intent captured from the menu is opened now, so the type 3 screen is the paged
        // project list.
        UnitContentCommonActivity projectList = AppHost.open(projects);
        ListView rows = list(projectList);
        // The first page holds ten projects; after the pull-up the count reaches twelve, so the
        // second page adds two.
        await("ten projects", () -> rows.getCount() == 10 + 2);
        pullUp((PullToRefreshListView) projectList.findViewById(R.id.pullToRefreshListView));
        await("twelve projects", () -> rows.getCount() == 12 + 2);
        // Position 2 is the second project row, and its detail must show 项目经理2.
        rows.performItemClick(null, 2, 2);
        AchievementContentActivity detail = AppHost.open(shadowOf(projectList).getNextStartedActivity());
        await("project detail", () -> rows(((ListView) detail.findViewById(R.id.listViewContent))).toString().contains("项目经理2"));

        // With an id that no unit has, the load fails; the failure text shows as a toast, so the
        // test waits for that toast instead of for rows.
        app().unit.id = "U99";
        // The screen only needs to be created and set up for its load to start; the activity
        // itself is not kept.
        Robolectric.buildActivity(UnitContentCommonActivity.class, new Intent().putExtra("type", 0)).setup();
        await("failure message", () -> "单位不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void unitPersonsListPagesAndOpenThePerson() {
        // As in the detail test, the person screens read the unit from the application, so it is
        // set first.
        app().unit = new LZUnit();
        app().unit.id = "U01";
        // Row 2 of the person menu starts the full, paged list of the unit's persons.
        UnitPersonMenuListActivity menu = Robolectric.buildActivity(UnitPersonMenuListActivity.class).setup().get();
        ((ListView) menu.findViewById(R.id.listViewMenu)).performItemClick(null, 2, 2);
        UnitAllPersonListActivity persons = AppHost.open(shadowOf(menu).getNextStartedActivity());
        ListView list = list(persons);
        await("ten persons", () -> list.getCount() == 10 + 2);
        // getView(1, ...) renders the first person row, and AppHost.texts collects its visible
        // texts, which must include the category line.
        assertTrue(AppHost.texts(list.getAdapter().getView(1, null, list)).contains("类别：施工人员"));
        pullUp((PullToRefreshListView) persons.findViewById(R.id.pullToRefreshListView));
        await("twelve persons", () -> list.getCount() == 12 + 2);
        // Clicking the first person row starts the person detail screen, which must show the text
        // ZG00001.
        list.performItemClick(null, 1, 1);
        PersonContentActivity person = AppHost.open(shadowOf(persons).getNextStartedActivity());
        await("person detail", () -> rows((ListView) person.findViewById(R.id.listView)).toString().contains("ZG00001"));

        // The combined person screen loads several lists for the unit; only the staff list is
        // awaited, and the tech list is checked straight after it.
        UnitPersonContentActivity all = Robolectric.buildActivity(UnitPersonContentActivity.class).setup().get();
        await("officers, heads and staff", () -> rows((ListView) all.findViewById(R.id.listViewPerEmp)).toString().contains("120"));
        assertTrue(rows((ListView) all.findViewById(R.id.listViewPerTech)).toString().contains("技术负责人1"));
        // The right title button leads from the combined screen to the full person list.
        all.findViewById(R.id.buttonTitleRight).performClick();
        assertEquals(UnitAllPersonListActivity.class.getName(), next(all));
    }

    @Test
    public void sharedScreensSearchLoadSelectAndConfirm() {
        // The type extra is carried through: a bad-behavior unit search must start a unit list
        // with the list's own bad-behavior type.
        SearchUnitActivity search = Robolectric.buildActivity(SearchUnitActivity.class,
                new Intent().putExtra("type", SearchUnitActivity.TYPE_BAD_BEHAVIOR)).setup().get();
        ((EditText) search.findViewById(R.id.editTextUnitName)).setText("水利");
        search.findViewById(R.id.buttonSearch).performClick();
        Intent unitList = shadowOf(search).getNextStartedActivity();
        assertEquals(UnitListActivity.TYPE_BAD_BEHAVIOR, unitList.getIntExtra("type", -1));
        // The unit list is opened from the search's intent, and its inner ListView is read the
        // same way list() reads it.
        ListView units = ((PullToRefreshListView) AppHost.open(unitList).findViewById(R.id.pullToRefreshListView)).getRefreshableView();
        // Only one unit name contains 水利, so the list holds one unit row plus the 2 other rows.
        await("the unit named", () -> units.getCount() == 1 + 2);
        assertTrue(AppHost.texts(units.getAdapter().getView(1, null, units)).contains("黔南水利监理有限公司"));

        // The web screen must load exactly the URL passed in its url extra.
        CommonWebActivity web = Robolectric.buildActivity(CommonWebActivity.class,
                new Intent().putExtra("url", "http://api.sample-host.example/files/notice.txt")).setup().get();
        assertEquals("http://api.sample-host.example/files/notice.txt",
                shadowOf((android.webkit.WebView) web.findViewById(R.id.webViewContent)).getLastLoadedUrl());

        // Clicking position 1 returns 乙, the second name, so positions in this select list index
        // nameArray from 0 with no extra row before them.
        CommonSelectListActivity select = Robolectric.buildActivity(CommonSelectListActivity.class, new Intent()
                .putExtra("title", "选择").putExtra("nameArray", new String[]{"甲", "乙"})).setup().get();
        ((ListView) select.findViewById(R.id.listView)).performItemClick(null, 1, 1);
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        assertEquals("乙", shadowOf(select).getResultIntent().getStringExtra("content"));

        // The cancel button must set RESULT_CANCELED and finish the confirm screen.
        CommonConfirmActivity confirm = Robolectric.buildActivity(CommonConfirmActivity.class).setup().get();
        confirm.findViewById(R.id.buttonCancel).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(confirm).getResultCode());
        assertTrue(confirm.isFinishing());
    }
}
