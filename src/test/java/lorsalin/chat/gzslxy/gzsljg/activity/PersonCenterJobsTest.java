/*
 * Exercises the person center screen and the screens it opens: cache size and clearing, the about
 * screen, the update check, settings, exit, sign-in, and attachment download or reopening. Dialog
 * button clicks post their work to the main looper, so tests idle that looper before asserting on
 * its effects. Steps that call the network are awaited, and the recorded request list shows how
 * many calls were made or that none were.
 */
package lorsalin.chat.gzslxy.gzsljg.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import backend.AppHost;
import lorsalin.chat.AppTestBase;
import lorsalin.chat.R;
import lorsalin.chat.activity.LoginActivity;
import lorsalin.chat.gzslxy.gzsljg.activity.news.NewsMainActivity;
import lorsalin.chat.gzslxy.gzsljg.activity.personcenter.PersonCenterActivity;
import lorsalin.chat.gzslxy.gzsljg.activity.setting.AboutActivity;
import lorsalin.chat.gzslxy.gzsljg.activity.setting.SettingListActivity;
import lorsalin.chat.utils.SharedPreferencesHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PersonCenterJobsTest extends AppTestBase {

    /**
     * Returns the last dialog the screens showed, cast to AlertDialog so that its buttons can be
     * clicked.
     */
    private static AlertDialog latestDialog() {
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    @Test
    public void cacheSizeIsShownAndClearingEmptiesTheCache() throws IOException {
        NewsMainActivity news = Robolectric.buildActivity(NewsMainActivity.class).setup().get();
        // 2048 bytes are written to the cache directory before the center opens, so the dialog
        // title reports 2048 / 1024 = 2.00KB, with two decimals.
        File cached = new File(news.getCacheDir(), "page.html");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[2048]);
        }
        news.findViewById(R.id.layoutTab2).performClick();
        PersonCenterActivity center = AppHost.open(shadowOf(news).getNextStartedActivity());
        center.findViewById(R.id.ll_me_cleanCache).performClick();
        assertEquals("当前缓存大小2.00KB", shadowOf(latestDialog()).getTitle().toString());
        // The positive button confirms clearing; idling the main looper then runs the work the
        // click posted.
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(cached.exists());
        assertEquals("清理完成", ShadowToast.getTextOfLatestToast());
        // A second click with the cache now empty shows a toast instead of a dialog.
        center.findViewById(R.id.ll_me_cleanCache).performClick();
        assertEquals("没有缓存", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void menuRowsAboutUpdateSettingsAndExit() {
        PersonCenterActivity center = Robolectric.buildActivity(PersonCenterActivity.class).setup().get();
        center.findViewById(R.id.ll_me_aboutSoft).performClick();
        AboutActivity about = AppHost.open(shadowOf(center).getNextStartedActivity());
        assertEquals("版本：1.0", ((android.widget.TextView) about.findViewById(R.id.tv_version_id)).getText().toString());
        assertTrue(AppHost.texts(about.getWindow().getDecorView()).contains("建设市场信用查询"));

        center.findViewById(R.id.ll_me_update).performClick();
        assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast());

        center.findViewById(R.id.buttonTitleRight).performClick();
        SettingListActivity settings = AppHost.open(shadowOf(center).getNextStartedActivity());
        ListView rows = (ListView) settings.findViewById(R.id.listViewSetting);
        // Settings rows: 0 opens the about screen, 1 starts no screen, and 2 exits.
        rows.performItemClick(null, 0, 0);
        assertEquals(AboutActivity.class.getName(), next(settings));
        rows.performItemClick(null, 1, 1);
        assertNull(shadowOf(settings).getNextStartedActivity());

        // Exiting finishes every open screen, including the center and the about screen opened
        // earlier in this test.
        rows.performItemClick(null, 2, 2);
        assertTrue(center.isFinishing());
        assertTrue(settings.isFinishing());
        assertTrue(about.isFinishing());

        PersonCenterActivity again = Robolectric.buildActivity(PersonCenterActivity.class).setup().get();
        // Back on the center asks for confirmation through CommonConfirmActivity instead of
        // finishing the screen.
        again.onBackPressed();
        assertTrue(next(again).endsWith("CommonConfirmActivity"));
        // The exit row shows a dialog; its positive button finishes the screen once the looper has
        // run.
        again.findViewById(R.id.ll_me_exit).performClick();
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(again.isFinishing());
    }

    @Test
    public void signInKeepsTheAdminFlagAndRefusesEmptyOrUnknownNumbers() {
        PersonCenterActivity center = Robolectric.buildActivity(PersonCenterActivity.class).setup().get();
        center.findViewById(R.id.ll_person_center_header).performClick();
        LoginActivity login = AppHost.open(shadowOf(center).getNextStartedActivity());
        EditText phone = (EditText) login.findViewById(R.id.et_login_phone);

        // With no phone number the login stops at a toast before any request is sent, so the
        // recorded request list stays empty.
        login.findViewById(R.id.btn_login).performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        assertTrue(server.requests.isEmpty());

        // A number that no user has makes the failure text of the reply show as a toast.
        phone.setText("13900000000");
        login.findViewById(R.id.btn_login).performClick();
        await("unknown number", () -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()));

        // A known number signs in and finishes the login screen, and the user's admin flag is
        // stored in shared preferences as 1 (read with 0 as the default).
        phone.setText("13800000001");
        login.findViewById(R.id.btn_login).performClick();
        await("signed in", () -> login.isFinishing());
        assertEquals(1, SharedPreferencesHelper.getPrefInt(login, "admin", 0));
    }

    @Test
    public void attachmentIsDownloadedOnceThenOpened() throws IOException {
        // Attachments are saved to external storage, so its state is set to mounted first.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        PersonCenterActivity screen = Robolectric.buildActivity(PersonCenterActivity.class).setup().get();
        // The download runs in the background, so the test polls until the VIEW intent that opens
        // the saved file is started.
        screen.downloadOrOpenAttachFile("http://api.sample-host.example/files/notice.txt");
        // A one-element array lets the polling lambda keep the intent it found.
        Intent[] open = new Intent[1];
        await("downloaded file opened", () -> (open[0] = shadowOf(screen).getNextStartedActivity()) != null);
        // The file is saved under the Gzsljg folder with the last segment of the URL as its name.
        File file = new File(Environment.getExternalStorageDirectory(), "Gzsljg/notice.txt");
        assertEquals(Intent.ACTION_VIEW, open[0].getAction());
        assertEquals(file.getAbsolutePath(), open[0].getData().getPath());
        assertEquals("关于开展水利建设市场信用评价工作的通知", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));

        // A second call for the same URL opens the saved file at once, with no wait, and the
        // recorded request count stays at 1.
        screen.downloadOrOpenAttachFile("http://api.sample-host.example/files/notice.txt");
        assertEquals(file.getAbsolutePath(), shadowOf(screen).getNextStartedActivity().getData().getPath());
        assertEquals(1, server.requests.size());

        screen.downloadOrOpenAttachFile("http://api.sample-host.example/files/rules.txt"); // sent with no length
        await("streamed file opened", () -> (open[0] = shadowOf(screen).getNextStartedActivity()) != null);
        // The reply is read back from the path in the VIEW intent and must hold the whole text,
        // although it came with no length.
        assertEquals("水利建设市场主体信用评价管理办法", new String(Files.readAllBytes(new File(open[0].getData().getPath()).toPath()), StandardCharsets.UTF_8));

        // A URL whose last segment is .. gives no valid file name and is refused with a toast.
        screen.downloadOrOpenAttachFile("http://api.sample-host.example/files/..");
        assertEquals("文件名无效", ShadowToast.getTextOfLatestToast());
    }
}
