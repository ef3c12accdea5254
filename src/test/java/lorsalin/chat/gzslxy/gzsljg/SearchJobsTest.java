/*
 * Robolectric tests for the search forms: persons by name or by kind and unit, projects,
 * judgments, person achievements and bad behaviour. Each form starts a result activity whose
 * pull-to-refresh list shows 10 rows plus 2 rows the list adds itself, and a pull-up appends the
 * next page. `searchAndPage` reuses that pattern for four of the forms. The last test checks each
 * form's input rules, which must refuse with a toast and leave `server.requests` empty.
 */
package lorsalin.chat.gzslxy.gzsljg;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import backend.AppHost;
import lorsalin.chat.AppTestBase;
import lorsalin.chat.R;
import lorsalin.chat.gzslxy.gzsljg.activity.badbehavior.SearchBadBehaviorActivity;
import lorsalin.chat.gzslxy.gzsljg.activity.judge.SearchJudgeActivity;
import lorsalin.chat.gzslxy.gzsljg.activity.person.PersonAchievementListActivity;
import lorsalin.chat.gzslxy.gzsljg.activity.person.PersonContentActivity;
import lorsalin.chat.gzslxy.gzsljg.activity.person.PersonKindListActivity;
import lorsalin.chat.gzslxy.gzsljg.activity.person.PersonListActivity;
import lorsalin.chat.gzslxy.gzsljg.activity.person.SearchPersonActivity;
import lorsalin.chat.gzslxy.gzsljg.activity.personachievement.SearchPersonAchievementActivity;
import lorsalin.chat.gzslxy.gzsljg.activity.project.SearchProjectActivity;
import lorsalin.chat.gzslxy.handmark.pulltorefresh.library.PullToRefreshListView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SearchJobsTest extends AppTestBase {

    /**
     * Every result screen uses the same view id for its list, so one lookup serves all of them.
     */
    private static PullToRefreshListView ptr(Activity a) {
        return (PullToRefreshListView) a.findViewById(R.id.pullToRefreshListView);
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Types into the search box, searches, and checks both pages of the list hold only matches. */
    private void searchAndPage(Activity search, int input, int button, String text, int total) {
        // The result activity is opened from the intent the search form started, so that intent's
        // extras carry the search text.
        type(search, input, text);
        search.findViewById(button).performClick();
        Activity results = AppHost.open(shadowOf(search).getNextStartedActivity());
        ListView list = ptr(results).getRefreshableView();
        await(text + " first page", () -> list.getCount() == 10 + 2);
        pullUp(ptr(results));
        await(text + " second page", () -> list.getCount() == total + 2);
        // Row 0 and row total + 1 are the list's own rows, so subList(1, total + 1) covers only
        // the data. With total 19 that is positions 1 to 19.
        for (String row : rows(list).subList(1, total + 1)) {
            assertTrue(row, row.contains(text));
        }
    }

    @Test
    public void personSearchByNameOpensDetailAndItsProjects() {
        SearchPersonActivity search = Robolectric.buildActivity(SearchPersonActivity.class).setup().get();
        type(search, R.id.editTextName0, "张三");
        search.findViewById(R.id.buttonSearch0).performClick();
        PersonListActivity persons = AppHost.open(shadowOf(search).getNextStartedActivity());
        ListView list = ptr(persons).getRefreshableView();
        // Exactly one person matches 张三, shown as 1 + 2 rows.
        await("张三", () -> list.getCount() == 1 + 2);
        list.performItemClick(null, 1, 1);
        PersonContentActivity person = AppHost.open(shadowOf(persons).getNextStartedActivity());
        ListView detail = (ListView) person.findViewById(R.id.listView);
        // The second detail row shows the ID number with its middle digits replaced by asterisks.
        await("masked id number", () -> AppHost.texts(detail.getAdapter().getView(1, null, detail)).contains("52010119******001X"));

        // The right title button opens the person's projects: 10 at first, then 12 after a
        // pull-up.
        person.findViewById(R.id.buttonTitleRight).performClick();
        PersonAchievementListActivity projects = AppHost.open(shadowOf(person).getNextStartedActivity());
        ListView rows = ptr(projects).getRefreshableView();
        await("ten projects", () -> rows.getCount() == 10 + 2);
        pullUp(ptr(projects));
        await("twelve projects", () -> rows.getCount() == 12 + 2);
    }

    @Test
    public void personSearchByKindAndUnitAndTheKindList() {
        SearchPersonActivity search = Robolectric.buildActivity(SearchPersonActivity.class).setup().get();
        ((Spinner) search.findViewById(R.id.spinnerJIndex)).setSelection(4); // 监理人员, 6
        type(search, R.id.editTextUnitName, "贵州第1建筑");
        search.findViewById(R.id.buttonSearch1).performClick();
        PersonListActivity persons = AppHost.open(shadowOf(search).getNextStartedActivity());
        ListView list = ptr(persons).getRefreshableView();
        // The kind and unit filters together leave six people.
        await("six supervisors of the unit", () -> list.getCount() == 6 + 2);
        assertTrue(server.requests.get(0).startsWith("GetPERByJINDEX?JINDEX=6&"));
        list.performItemClick(null, 1, 1);
        assertEquals(PersonContentActivity.class.getName(), shadowOf(persons).getNextStartedActivity().getComponent().getClassName());

        PersonKindListActivity kinds = Robolectric.buildActivity(PersonKindListActivity.class).setup().get();
        ((ListView) kinds.findViewById(R.id.listViewPersonKind)).performItemClick(null, 3, 3); // 施工人员, 5
        PersonListActivity byKind = AppHost.open(shadowOf(kinds).getNextStartedActivity());
        ListView kindList = ptr(byKind).getRefreshableView();
        // More than 2 rows means at least one data row besides the list's own two.
        await("builders", () -> kindList.getCount() > 2);
        assertTrue(server.requests.get(server.requests.size() - 1).startsWith("GetPERByJINDEX?JINDEX=5&"));
    }

    @Test
    public void projectJudgeAchievementAndBadBehaviourSearchesPage() {
        // Projects run to 19 rows, which is 10 + 9 over two pages. The other three searches each
        // reach 12.
        searchAndPage(Robolectric.buildActivity(SearchProjectActivity.class).setup().get(),
                R.id.editTextProjectName, R.id.buttonSearch0, "清水河", 19);
        searchAndPage(Robolectric.buildActivity(SearchJudgeActivity.class).setup().get(),
                R.id.editTextUnitName, R.id.buttonSearch, "贵州第1建筑", 12);
        searchAndPage(Robolectric.buildActivity(SearchPersonAchievementActivity.class).setup().get(),
                R.id.editTextPersonName, R.id.buttonSearch1, "张三", 12);
        searchAndPage(Robolectric.buildActivity(SearchBadBehaviorActivity.class).setup().get(),
                R.id.editTextUnitName, R.id.buttonSearch, "贵州第2建筑", 12);
    }

    @Test
    public void inputRulesRefuseWithoutARequest() {
        SearchPersonActivity person = Robolectric.buildActivity(SearchPersonActivity.class).setup().get();
        // The cases are: both fields empty, a one-character name, and a five-digit ID number. Each
        // must give its own toast and start no activity.
        String[][] cases = {{"", "", "人员姓名和身份证号不能同时为空"}, {"张", "", "人员姓名至少输入2个汉字"}, {"", "52010", "身份证号至少输入6位"}};
        for (String[] c : cases) {
            type(person, R.id.editTextName0, c[0]);
            type(person, R.id.editTextIdentityId, c[1]);
            person.findViewById(R.id.buttonSearch0).performClick();
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(person).getNextStartedActivity());
        }
        Activity project = Robolectric.buildActivity(SearchProjectActivity.class).setup().get();
        project.findViewById(R.id.buttonSearch0).performClick();
        assertEquals("请输入工程名称搜索内容", ShadowToast.getTextOfLatestToast());
        Activity judge = Robolectric.buildActivity(SearchJudgeActivity.class).setup().get();
        judge.findViewById(R.id.buttonSearch).performClick();
        assertEquals("单位名称不能为空", ShadowToast.getTextOfLatestToast());
        Activity achievement = Robolectric.buildActivity(SearchPersonAchievementActivity.class).setup().get();
        achievement.findViewById(R.id.buttonSearch1).performClick();
        assertEquals("请输入人员姓名搜索内容", ShadowToast.getTextOfLatestToast());
        // None of the refused searches sent a request, across all four forms.
        assertTrue(server.requests.isEmpty());
    }
}
