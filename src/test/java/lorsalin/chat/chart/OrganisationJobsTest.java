/*
 * Robolectric tests for the department tree. Its rows expand and collapse on tap and show a "+" or
 * "-" before the name. A long-press opens either a people popup or, for an admin, a dialog of
 * numbered actions. The "admin" preference written by `openTree` decides which of these appears,
 * so each test calls `openTree` first; that call also fills the `tree` and `rows` fields that
 * every other helper reads. Admin actions go through the shared `server` tables ("organs",
 * "organPersons", "groups") and the JMessageClient group calls, and the tests check both of them.
 * The last two tests cover the graph chart and the drawn org view built from the same six
 * departments.
 */
package lorsalin.chat.chart;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.AppHost;
import cn.jpush.im.android.api.JMessageClient;
import cn.onlyloveyd.lazyorgview.widget.LazyOrgView;
import de.blox.graphview.Graph;
import de.blox.graphview.Node;
import lorsalin.chat.AppTestBase;
import lorsalin.chat.R;
import lorsalin.chat.activity.GroupFrameActivity;
import lorsalin.chat.activity.GroupFrameAnotherctivity;
import lorsalin.chat.activity.GroupFrameChartActivity;
import lorsalin.chat.activity.GroupFrameDetailActivity;
import lorsalin.chat.entity.Event;
import lorsalin.chat.entity.EventType;
import lorsalin.chat.utils.SharedPreferencesHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OrganisationJobsTest extends AppTestBase {

    /**
     * Replaced on every `openTree` call. Each test works on a single activity instance.
     */
    private GroupFrameAnotherctivity tree;
    private ListView rows;

    /**
     * The preference is written before the activity is built so that setup already reads the
     * chosen role. The helper returns once only the top department's row is shown.
     */
    private void openTree(int admin) {
        SharedPreferencesHelper.setPrefInt(RuntimeEnvironment.getApplication(), "admin", admin);
        tree = Robolectric.buildActivity(GroupFrameAnotherctivity.class).setup().get();
        rows = (ListView) tree.findViewById(R.id.list_groupFrame_another);
        await("the top department", () -> rows.getAdapter() != null && rows.getCount() == 1);
    }

    private List<String> shown() {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rows.getCount(); i++) {
            // Each row is drawn fresh with a null convertView, and only its first text is kept,
            // such as "+ 办公室".
            out.add(AppHost.texts(rows.getAdapter().getView(i, null, rows)).get(0));
        }
        return out;
    }

    private void tap(int position) {
        rows.performItemClick(null, position, position);
    }

    /** Long-presses a shown row and waits for the answers the choice dialog reads. */
    private void longPress(int position) {
        int before = server.requests.size();
        // The listener is called directly, with the request count taken beforehand. Only requests
        // made by this long-press can then reach the two extra ones being awaited.
        rows.getOnItemLongClickListener().onItemLongClick(rows, null, position, position);
        await("department look-ups", () -> server.requests.size() >= before + 2);
        AppHost.waitFor(0.3, () -> false);
    }

    /**
     * The list index picks the action. With the full five-item list, 0 renames, 1 adds a
     * sub-department, 2 adds a person, 3 lists people and 4 deletes.
     */
    private void choose(int item) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getListView().performItemClick(null, item, item);
        // Idling the main looper runs whatever the click posted before the test reads the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View popup() {
        // The popup is looked up on each call, so after a new popup opens, this returns that
        // popup's content.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    private void nameDepartment(String name) {
        ((EditText) popup().findViewById(R.id.et_pop_duty)).setText(name);
        popup().findViewById(R.id.tv_pop_ensure).performClick();
    }

    /**
     * After a change the tree reloads showing only its top row. Tapping it opens the first level
     * again so that row positions match the earlier ones.
     */
    private void reloadAndOpenTop() {
        await("reloaded tree", () -> rows.getCount() == 1);
        tap(0);
    }

    @Test
    public void treeOpensAndClosesAndShowsADepartmentsPeople() {
        openTree(0);
        tap(0);
        // Tapping the top expands just its direct children. 文秘科 appears only after 办公室 is tapped,
        // and a second tap collapses it back to 4 rows.
        assertEquals("[- 水利局, + 办公室, + 建设管理处, + 财务处]", shown().toString());
        tap(1);
        assertEquals("- 办公室", shown().get(1));
        assertEquals("+ 文秘科", shown().get(2));
        tap(1);
        assertEquals(4, rows.getCount());

        // With admin 0, a long-press opens the people popup straight away, with no choice dialog.
        rows.getOnItemLongClickListener().onItemLongClick(rows, null, 1, 1);
        ListView people = (ListView) popup().findViewById(R.id.list_pop_show_groupFrame_man);
        await("people of 办公室", () -> people.getAdapter().getCount() == 1);
        assertEquals("[姓名：普通用户, 职务：主任]", AppHost.texts(people.getAdapter().getView(0, null, people)).toString());
        rows.getOnItemLongClickListener().onItemLongClick(rows, null, 3, 3); // 财务处 has nobody
        ListView nobody = (ListView) popup().findViewById(R.id.list_pop_show_groupFrame_man);
        await("没有记录", () -> "没有记录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, nobody.getAdapter().getCount());

        tree.findViewById(R.id.imageViewTitleRight).performClick();
        Intent chart = shadowOf(tree).getNextStartedActivity();
        assertEquals(GroupFrameChartActivity.class.getName(), chart.getComponent().getClassName());
        // The chart receives all 6 departments, including the hidden third-level one, even though
        // only 4 rows are shown.
        assertEquals(6, ((List<?>) chart.getSerializableExtra("datas")).size());
    }

    @Test
    public void adminRenamesAndAddsDepartmentsWithTheirCodes() {
        openTree(1);
        tap(0);
        longPress(1);
        // Renaming keeps the row's place: after the reload, position 1 shows the new name.
        choose(0);
        nameDepartment("综合办公室");
        reloadAndOpenTop();
        assertEquals("+ 综合办公室", shown().get(1));

        longPress(2); // 建设管理处 1020000: 1020100 is taken, so 1020200
        choose(1);
        nameDepartment("安全监督科");
        reloadAndOpenTop();
        tap(2);
        assertEquals("[- 水利局, + 综合办公室, - 建设管理处, + 质量监督科, + 安全监督科, + 财务处]", shown().toString());
        // The department added last is the last row of "organs", so its code is read from there.
        assertEquals("1020200", server.table("organs").get(server.table("organs").size() - 1).get("RCODE").getAsString());

        longPress(0); // under the top: the next first-level code, 1040000
        choose(1);
        nameDepartment("审计处");
        reloadAndOpenTop();
        assertEquals("+ 审计处", shown().get(shown().size() - 1));
        assertEquals("1040000", server.first("organs", "RNAME", "审计处").get("RCODE").getAsString());

        longPress(1);
        choose(1);
        int before = server.requests.size();
        // 财务处 already exists elsewhere in the tree, so the new sub-department is refused with a
        // toast. The request count is unchanged 0.3 s later, which shows nothing was sent.
        nameDepartment("财务处");
        assertEquals("名称已经存在", ShadowToast.getTextOfLatestToast());
        AppHost.waitFor(0.3, () -> false);
        assertEquals(before, server.requests.size());

        tap(1);
        longPress(2); // 文秘科, third level: no sub-departments offered
        // At the third level the "add sub-department" entry is left out, so the dialog has 4 items
        // and each later action moves up by one.
        assertEquals(4, ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().getCount());
    }

    public static class Events {
        final List<Event> received = new ArrayList<>();

        @Subscribe
        public void on(Event event) {
            received.add(event);
        }
    }

    /** Adds a person to a shown department through the admin's form and waits for the IM answers. */
    private void addPerson(int position, String phone, String name) {
        // The row count of "organPersons" taken before confirming is what "person saved" waits to
        // exceed. The 0.5 s pause then lets the IM group calls that follow finish.
        int persons = server.table("organPersons").size();
        longPress(position);
        choose(2);
        AlertDialog form = (AlertDialog) ShadowDialog.getLatestDialog();
        ((AutoCompleteTextView) form.findViewById(R.id.autoCompleteTV_phone)).setText(phone);
        ((EditText) form.findViewById(R.id.et_popman_name)).setText(name);
        ((EditText) form.findViewById(R.id.et_pop_man_duty)).setText("会计");
        confirm();
        await("person saved", () -> server.table("organPersons").size() > persons);
        AppHost.waitFor(0.5, () -> false);
    }

    /** A department's people, as its admin views them. */
    private ListView people(int department, int count) {
        // choose(3) is the people list of a first-level department. The wait is for the exact
        // count, so a stale list does not pass.
        longPress(department);
        choose(3);
        ListView people = (ListView) popup().findViewById(R.id.list_pop_show_groupFrame_man);
        await(count + " listed", () -> people.getAdapter().getCount() == count);
        return people;
    }

    private void delete(ListView people, int position) {
        // Tapping a person only asks for confirmation. The deletion is sent by `confirm`.
        people.performItemClick(null, position, position);
        confirm();
        AppHost.waitFor(0.5, () -> false);
    }

    @Test
    public void adminAddsAPersonWithAnImGroupRenamesItAndDeletesThePerson() {
        Events events = new Events();
        // The subscriber is registered before the person is added so that the conversation event
        // is caught. It is removed afterwards so later tests are not affected.
        EventBus.getDefault().register(events);
        openTree(1);
        tap(0);
        addPerson(3, "13800000003", "李四"); // 财务处
        await("IM group saved", () -> !server.table("groups").isEmpty());
        // The person's name is stored in the ROLE column, keyed by the department code.
        assertEquals("李四", server.first("organPersons", "RCODE", "1030000").get("ROLE").getAsString());
        long groupId = server.first("groups", "RCODE", "1030000").get("GID").getAsLong();
        // The IM group is named after the department and holds the person's phone number as a
        // member.
        assertEquals("财务处", JMessageClient.getGroupInfo(groupId).getGroupName());
        assertTrue(JMessageClient.getGroupInfo(groupId).getMembers().contains("13800000003"));
        assertNotNull(JMessageClient.getGroupConversation(groupId));
        await("conversation event", () -> events.received.size() == 1);
        assertEquals(EventType.createConversation, events.received.get(0).getType());
        EventBus.getDefault().unregister(events);

        ListView people = people(3, 1);
        delete(people, 0);
        // Deleting the person removes the row from the server, removes the phone from the IM
        // group, and empties the shown list.
        await("李四 deleted", () -> server.where("organPersons", "RCODE", "1030000").isEmpty());
        await("left the IM group", () -> !JMessageClient.getGroupInfo(groupId).getMembers().contains("13800000003"));
        assertEquals(0, people.getAdapter().getCount());

        // Each rename of 财务处 must also rename its IM group, found again by the same group id.
        for (String name : new String[]{"财会处", "财务部"}) {
            longPress(3);
            choose(0);
            nameDepartment(name);
            await("IM group renamed " + name, () -> name.equals(JMessageClient.getGroupInfo(groupId).getGroupName()));
            reloadAndOpenTop();
        }
    }

    @Test
    public void adminWorksOnTwoDepartmentsWithoutMixingTheirPeopleOrGroups() {
        openTree(1);
        tap(0);
        addPerson(3, "13800000003", "李四"); // 财务处
        addPerson(2, "13800000002", ""); // 建设管理处, no name given
        long finance = server.first("groups", "RCODE", "1030000").get("GID").getAsLong();
        long building = server.first("groups", "RCODE", "1020000").get("GID").getAsLong();
        // Only the new phone is in the group, even though no name was entered, while 建设管理处 already
        // held 李科员 from the seeded data.
        assertEquals("[13800000002]", JMessageClient.getGroupInfo(building).getMembers().toString());
        addPerson(3, "13800000002", "王五");
        // One phone can belong to two departments. Adding it to 财务处 puts it in that group as well,
        // making 2 members.
        assertEquals(2, JMessageClient.getGroupInfo(finance).getMembers().size());

        ListView people = people(2, 2);
        View named = people.getAdapter().getView(0, null, people);
        // The second row is drawn into the first row's view, used as a recycled convertView. The
        // first row's name must not carry over.
        assertFalse(AppHost.texts(people.getAdapter().getView(1, named, people)).contains("姓名：李科员"));
        delete(people, 0); // 李科员 leaves 建设管理处
        delete(people(3, 2), 1); // 王五 leaves 财务处; 李四 stays in its IM group
        assertEquals("[13800000003]", JMessageClient.getGroupInfo(finance).getMembers().toString());

        people = people(3, 1);
        server.first("organPersons", "ROLE", "李四").addProperty("ID", 99); // the server no longer takes the shown id
        delete(people, 0);
        // The failure is shown as a toast, and both the list and the IM group keep the person.
        assertEquals("删除失败", ShadowToast.getTextOfLatestToast());
        assertEquals(1, people.getAdapter().getCount());
        assertEquals("[13800000003]", JMessageClient.getGroupInfo(finance).getMembers().toString());

        tap(1);
        longPress(2); // 文秘科 has no IM group: deleting it keeps the others'
        choose(3);
        confirm();
        await("文秘科 deleted", () -> server.where("organs", "RNAME", "文秘科").isEmpty());
        AppHost.waitFor(0.5, () -> false);
        // Deleting a department with no IM group leaves the other 2 groups in place.
        assertEquals(2, server.table("groups").size());
    }

    @Test
    public void adminDeletesOnlyAnEmptyDepartmentBelowTheTop() {
        openTree(1);
        tap(0);
        longPress(0);
        choose(4);
        // The top row cannot be deleted, and a department with children must lose them first. Each
        // refusal comes back as a toast.
        assertEquals("不能删除顶部机构", ShadowToast.getTextOfLatestToast());
        longPress(1); // 办公室 has 文秘科
        choose(4);
        assertEquals("请先删除下一级机构", ShadowToast.getTextOfLatestToast());

        longPress(3); // 财务处 has none
        choose(4);
        confirm();
        await("删除成功", () -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        reloadAndOpenTop();
        // After the deletion, 财务处 is gone from the reloaded first level.
        assertEquals("[- 水利局, + 办公室, + 建设管理处]", shown().toString());
    }

    @Test
    public void graphDrawsEachDepartmentUnderItsParentAndTheMenuTurnsIt() {
        openTree(0);
        tree.findViewById(R.id.imageViewTitleRight).performClick();
        GroupFrameChartActivity chart = AppHost.open(shadowOf(tree).getNextStartedActivity());
        Graph graph = chart.adapter.getGraph();
        assertEquals(6, graph.getNodes().size());
        for (Node n : graph.getNodes()) {
            Node parent = graph.getParent(n);
            if (parent != null) {
                // In the default layout each child node lies below its parent. The same Graph
                // object is then laid out again by the menu choice.
                assertTrue(n.getData() + " below " + parent.getData(), n.getY() > parent.getY());
            }
        }
        // Choosing leftToRight is handled and returns true. Afterwards every child lies to the
        // right of its parent.
        assertTrue(chart.onOptionsItemSelected(new RoboMenuItem(R.id.leftToRight)));
        for (Node n : graph.getNodes()) {
            Node parent = graph.getParent(n);
            if (parent != null) {
                assertTrue(n.getData() + " right of " + parent.getData(), n.getX() > parent.getX());
            }
        }
    }

    @Test
    public void chartViewShowsTheTreeAndTheDetailScreenItsLayout() {
        GroupFrameActivity chart = Robolectric.buildActivity(GroupFrameActivity.class).setup().get();
        LazyOrgView org = (LazyOrgView) chart.findViewById(R.id.rv_organization);
        await("six departments drawn", () -> org.getNodeBoxes().size() == 6);
        // The second box is drawn below the first, the top department.
        assertTrue(org.getNodeBoxes().get(1).top > org.getNodeBoxes().get(0).top);
        assertNotNull(Robolectric.buildActivity(GroupFrameDetailActivity.class).setup().get().findViewById(R.id.textViewTitle));
    }
}
