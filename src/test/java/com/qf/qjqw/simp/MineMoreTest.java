/*
 * Robolectric tests that drive the 我的 tab through real view clicks and check what each entry
 * screen shows or sends. The entries covered are income records, feedback with pictures, system
 * messages, the about page, log out and account cancel. Each test sets up the stored user or
 * registers a fresh account with helpers inherited from AppTest, opens screens, then waits for
 * asynchronous server replies before asserting. The static helpers here lay out lists, answer
 * confirmation dialogs and pick entries from list dialogs, so tests can read rows and dialogs as
 * plain strings. Feedback tests also register a fake camera activity in the shadow package manager
 * and hand back JPEG files as activity results.
 */
package com.qf.qjqw.simp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.qf.qjqw.simp.activity.FeedBackActivity;
import com.qf.qjqw.simp.activity.IncomDetailActivity;
import com.qf.qjqw.simp.activity.LoginActivity;
import com.qf.qjqw.simp.activity.MainActivity;
import com.qf.qjqw.simp.activity.SystemMsgActivity;
import com.qf.qjqw.simp.activity.WebInfoActivity;
import com.qf.qjqw.simp.fragment.MineFragment;
import com.qf.qjqw.simp.utils.LUserUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The 我的 tab: income list, feedback, system messages, about us, log out and account cancel. */
public class MineMoreTest extends AppTest {

    /** MainActivity for the stored user, on the 我的 tab. */
    private static MainActivity mineTab() {
        MainActivity main = open(MainActivity.class);
        // Switching tabs is a click on the bottom bar, so the tab's own click handling runs as it
        // would for a user.
        main.findViewById(R.id.tv_mine).performClick();
        return main;
    }

    private static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The texts of view {@code id} in the rows of the screen's list, after a layout pass. */
    private static List<String> rows(Activity a, int id) {
        // Without a measure and layout pass a RecyclerView under Robolectric creates no child
        // views, so getChildCount would stay zero. The fixed 1080 by 5000 size gives it room to
        // bind its rows.
        RecyclerView rv = a.findViewById(R.id.recyclerview);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 5000);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            View v = rv.getChildAt(i).findViewById(id);
            // A row without that view still adds an empty string, so the list size always equals
            // the number of laid-out rows.
            texts.add(v instanceof TextView ? ((TextView) v).getText().toString() : "");
        }
        return texts;
    }

    /** Waits until the screen's loading dialog has closed. */
    private static void loaded() {
        waitFor("loading to end", () -> !ShadowDialog.getLatestDialog().isShowing());
    }

    /** Checks the showing dialog's message and taps one of its buttons. */
    private static void answer(String message, int button) {
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        // The message is read from the standard android.R.id.message view, which AlertDialog uses
        // for its message text.
        assertEquals(message, ((TextView) d.findViewById(android.R.id.message)).getText().toString());
        d.getButton(button).performClick();
        // Idling the main looper runs the work the button click posted, so callers can assert its
        // effects right away.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps an entry of the showing list dialog. */
    private static void choose(String item) {
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (item.equals(list.getAdapter().getItem(i).toString())) {
                // Passing null as the view still fires the dialog's item listener with position i;
                // the loop stops at the first matching entry.
                list.performItemClick(null, i, 0);
                return;
            }
        }
        throw new AssertionError("no entry " + item);
    }

    private static File jpeg(File file) throws Exception {
        try (OutputStream out = new FileOutputStream(file)) {
            // An 8 by 8 bitmap compressed as JPEG gives a small real image file, so code that
            // decodes the picked file has valid data to read.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    private static LoginActivity logIn(String phone, String password) {
        LoginActivity login = open(LoginActivity.class);
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.et_pwd)).setText(password);
        tap(login, R.id.tv_login);
        return login;
    }

    @Test
    public void incomeDetailListsTheUsersRecords() {
        loggedInAs(SEED_USER);
        MainActivity main = mineTab();
        tap(main, R.id.layout_income_detail);
        IncomDetailActivity income = next(main, IncomDetailActivity.class);
        assertEquals("收支明细", text(income, R.id.title_text_title));
        // Rows come from a server reply, so the test first waits for three rows before comparing
        // their texts in list order.
        waitFor("records", () -> rows(income, R.id.tv_money).size() == 3);
        assertEquals(Arrays.asList("20元", "5元", "10元"), rows(income, R.id.tv_money));
        assertEquals(Arrays.asList("李强 上香", "王芳 点烛", "小明 献花"), rows(income, R.id.tv_info));
        assertEquals("2024-04-05 08:40", rows(income, R.id.tv_time).get(0));
    }

    /** Both paged lists: a load-more past the end keeps the rows, a refresh reloads page 1 without doubles. */
    @Test
    public void pagedListsKeepRowsPastTheEndAndRefreshFromPageOne() {
        loggedInAs(SEED_USER);
        for (Class<? extends Activity> cls : Arrays.asList(IncomDetailActivity.class, SystemMsgActivity.class)) {
            Activity a = open(cls);
            // Income rows are compared by amount and message rows by title, each a view every row
            // of that list fills.
            int id = cls == IncomDetailActivity.class ? R.id.tv_money : R.id.tv_title;
            waitFor("first page", () -> rows(a, id).size() == 3);
            List<String> first = rows(a, id);
            SmartRefreshLayout refresh = a.findViewById(R.id.smart_refresh_layout);
            ((OnLoadMoreListener) a).onLoadMore(refresh);
            loaded();
            // The first load-more asks past the end of the data, and the three rows of page one
            // must stay unchanged.
            assertEquals(first, rows(a, id));
            ((OnLoadMoreListener) a).onLoadMore(refresh);
            loaded();
            ((OnRefreshListener) a).onRefresh(refresh);
            loaded();
            // Refresh must reload page one, replacing the rows rather than adding to them, so the
            // list still equals the first page.
            assertEquals(first, rows(a, id));
        }
    }

    @Test
    public void feedbackSendsTextAndPictures() throws Exception {
        loggedInAs(SEED_USER);
        Application app = RuntimeEnvironment.getApplication();
        // Granting both permissions up front lets the add tile open its source dialog directly,
        // without a permission request.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ComponentName camera = new ComponentName("test.camera", "test.camera.Capture");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(camera);
        IntentFilter capturing = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capturing.addCategory(Intent.CATEGORY_DEFAULT);
        // The fake activity with an IMAGE_CAPTURE filter in the default category makes the capture
        // intent resolve, so the screen starts it instead of reporting no camera.
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(camera, capturing);
        MainActivity main = mineTab();
        tap(main, R.id.layout_feedback);
        FeedBackActivity feed = next(main, FeedBackActivity.class);
        assertEquals("意见反馈", text(feed, R.id.title_text_title));

        // 相册: the picker hands back a file
        RecyclerView grid = feed.findViewById(R.id.recyclerview);
        // The layout pass from rows creates the grid's child views; before it, getChildAt(0) would
        // return null.
        rows(feed, R.id.iv_pic);
        grid.getChildAt(0).performClick();
        choose("相册");
        Intent pick = shadowOf(feed).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File picked = jpeg(new File(app.getCacheDir(), "pick.jpg"));
        shadowOf(feed).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // One picked picture plus the add tile makes two grid rows.
        assertEquals(2, rows(feed, R.id.iv_pic).size());

        // 拍照: the camera writes to EXTRA_OUTPUT
        grid.getChildAt(1).performClick();
        choose("拍照");
        Intent capture = shadowOf(feed).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri out = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals(app.getPackageName() + ".fileprovider", out.getAuthority());
        // res/xml/file_paths: "documents" is the app's external files dir
        assertTrue(out.getPath().startsWith("/documents/"));
        // "/documents/" is 11 characters, so substring(11) leaves the file name. Writing it under
        // the external files dir puts a real JPEG where the content URI points.
        jpeg(new File(app.getExternalFilesDir(null), out.getPath().substring(11)));
        // A camera that writes to EXTRA_OUTPUT returns no data intent, so null is passed and the
        // screen must read the file it named.
        shadowOf(feed).receiveResult(capture, Activity.RESULT_OK, null);
        assertEquals(3, rows(feed, R.id.iv_pic).size());

        // A random suffix makes this test's feedback findable among entries stored by earlier
        // runs.
        String content = "反馈" + new Random().nextInt(1000000);
        ((EditText) feed.findViewById(R.id.et_content)).setText("  " + content + " ");
        tap(feed, R.id.tv_commit);
        waitForToast("反馈成功");
        assertTrue(feed.isFinishing());
        JsonObject stored = null;
        // the stand-in offers no request to read feedback back: look at its store
        Field f = server.getClass().getDeclaredField("feedback");
        f.setAccessible(true);
        // The field holds the JsonObjects the server stored; the last one whose content matches
        // wins.
        for (JsonObject o : (List<JsonObject>) f.get(server)) {
            if (o.get("content").getAsString().equals(content)) stored = o;
        }
        assertNotNull("feedback not stored", stored);
        // The commit carries the logged-in user's id, which this check expects to be "1".
        assertEquals("1", stored.get("user_id").getAsString());
        // Both the picked and the captured picture must be uploaded with the text.
        assertEquals(2, stored.getAsJsonArray("imgs").size());
    }

    /** Empty text is refused; the add tile asks for access first and tells when there is no camera; 删除 takes a picture off. */
    @Test
    public void feedbackChecksTextAccessCameraAndDeletes() throws Exception {
        loggedInAs(SEED_USER);
        Application app = RuntimeEnvironment.getApplication();
        FeedBackActivity feed = open(FeedBackActivity.class);
        ((EditText) feed.findViewById(R.id.et_content)).setText("   ");
        tap(feed, R.id.tv_commit);
        // Text of spaces only counts as empty: the toast appears and the screen stays open.
        assertEquals("请输入反馈内容!", ShadowToast.getTextOfLatestToast());
        assertFalse(feed.isFinishing());

        RecyclerView grid = feed.findViewById(R.id.recyclerview);
        rows(feed, R.id.iv_pic);
        grid.getChildAt(0).performClick();
        // Without granted permissions the add tile only requests them, with request code 13, and
        // opens no dialog.
        assertEquals(13, shadowOf(feed).getLastRequestedPermission().requestCode);
        assertNull(ShadowDialog.getLatestDialog());

        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        grid.getChildAt(0).performClick();
        choose("拍照");
        // No activity handles the capture intent in this test, so choosing 拍照 ends with this
        // toast.
        assertEquals("照相机不存在", ShadowToast.getTextOfLatestToast());
        grid.getChildAt(0).performClick();
        choose("相册");
        Intent pick = shadowOf(feed).getNextStartedActivityForResult().intent;
        File picked = jpeg(new File(app.getCacheDir(), "del.jpg"));
        shadowOf(feed).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        assertEquals(2, rows(feed, R.id.iv_pic).size());
        // After one picked picture, position 0 is that picture, and its dialog offers 删除.
        grid.getChildAt(0).performClick();
        choose("删除");
        assertEquals(1, rows(feed, R.id.iv_pic).size());
        // With the picture gone the add tile is back at position 0 and still opens its source
        // dialog.
        grid.getChildAt(0).performClick();
        choose("相册");
    }

    @Test
    public void systemMessagesAreListedAndMarkedRead() {
        loggedInAs(SEED_USER);
        MainActivity main = mineTab();
        tap(main, R.id.layout_msg);
        // The intent is peeked before next is called, so this exact intent can later be passed to
        // receiveResult.
        Intent started = shadowOf(main).peekNextStartedActivity();
        SystemMsgActivity msg = next(main, SystemMsgActivity.class);
        assertEquals("系统消息", text(msg, R.id.title_text_title));
        waitFor("messages", () -> rows(msg, R.id.tv_title).size() == 3);
        assertEquals(Arrays.asList("收到新的祭祀", "系统维护通知", "欢迎使用"), rows(msg, R.id.tv_title));
        assertEquals("3月10日凌晨2点至4点系统维护。", rows(msg, R.id.tv_remark).get(1));
        assertEquals("2024-03-01 09:00", rows(msg, R.id.tv_time).get(2));

        tap(msg, R.id.layout_back);
        assertTrue(msg.isFinishing());
        // Robolectric does not route a finished activity's result back on its own, so the result
        // is handed to MainActivity by hand. Only then can the tab clear its unread dots.
        shadowOf(main).receiveResult(started, shadowOf(msg).getResultCode(), shadowOf(msg).getResultIntent());
        waitFor("dots gone", () -> main.findViewById(R.id.tv_pointt).getVisibility() == View.GONE
                && main.findViewById(R.id.tv_point).getVisibility() == View.GONE);
    }

    @Test
    public void aboutUsOpensTheServersPage() {
        loggedInAs(SEED_USER);
        MainActivity main = mineTab();
        tap(main, R.id.layout_about_us);
        WebInfoActivity web = next(main, WebInfoActivity.class);
        assertEquals("关于我们", text(web, R.id.title_text_title));
        // The web view must load about_us.jsp from the same server base URL the tests talk to.
        assertEquals(server.url() + "/app/about_us.jsp",
                shadowOf((WebView) web.findViewById(R.id.wb_view)).getLastLoadedUrl());
    }

    @Test
    public void logOutClearsTheUserAndClosesEveryScreen() {
        loggedInAs(SEED_USER);
        MainActivity main = mineTab();
        // A second screen opened before logout checks that logging out closes every open activity,
        // not just the main one.
        Activity other = open(IncomDetailActivity.class);
        tap(main, R.id.layout_logout);
        answer("确定退出登录吗?", AlertDialog.BUTTON_POSITIVE);
        assertNull(LUserUtil.getInstance().getUser(main));
        assertTrue(main.isFinishing());
        assertTrue(other.isFinishing());
        LoginActivity login = next(main, LoginActivity.class);
        assertFalse(login.isFinishing());
    }

    @Test
    public void cancelAccountRemovesItOnTheServer() throws Exception {
        // nextInt(100000000) gives 0 to 99999999, padded to eight digits: 4321 becomes
        // "13700004321", an 11-digit number unlikely to exist already.
        String phone = "137" + String.format("%08d", new Random().nextInt(100000000));
        call(new JSONObject().put("action", "app/api/appPhoneRegister").put("phoneNum", phone).put("password", "654321"));

        LoginActivity login = logIn(phone, "654321");
        // Login is asynchronous; the started MainActivity intent shows that it succeeded.
        waitFor("login", () -> shadowOf(login).peekNextStartedActivity() != null);
        MainActivity main = next(login, MainActivity.class);
        main.findViewById(R.id.tv_mine).performClick();
        tap(main, R.id.layout_logoff);
        answer("确定注销账号吗?", AlertDialog.BUTTON_POSITIVE);
        // Cancel waits for the server reply before opening the login screen, so the test waits for
        // that start.
        waitFor("login screen", () -> shadowOf(main).peekNextStartedActivity() != null);
        assertNull(LUserUtil.getInstance().getUser(main));
        assertTrue(main.isFinishing());
        next(main, LoginActivity.class);

        logIn(phone, "654321");
        // Logging in again with the same credentials must now be refused with the
        // cancelled-account message.
        waitForToast("该账号已注销");
    }

    /** 取消 in either dialog changes nothing; a refused cancel shows the server's message and keeps the user. */
    @Test
    public void logOutAndCancelNeedConfirmationAndServerConsent() {
        loggedInAs(SEED_USER);
        MainActivity main = mineTab();
        // The user's name sits in MineFragment's view, not in the activity layout, so it is found
        // through the fragment manager.
        TextView name = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MineFragment).findFirst().get().getView().findViewById(R.id.tv_name);
        // Waiting for the loaded name makes sure the tab's data request has finished before
        // dialogs are tested.
        waitFor("my data", () -> name.getText().toString().equals("测试用户"));
        tap(main, R.id.layout_logout);
        answer("确定退出登录吗?", AlertDialog.BUTTON_NEGATIVE);
        tap(main, R.id.layout_logoff);
        answer("确定注销账号吗?", AlertDialog.BUTTON_NEGATIVE);
        // After 取消 in both dialogs no screen was started, the tab stays open and the stored user
        // remains.
        assertNull(shadowOf(main).peekNextStartedActivity());
        assertFalse(main.isFinishing());
        assertNotNull(LUserUtil.getInstance().getUser(main));

        // the stored account is no longer known to the server
        loggedInAs(99999);
        // Toasts recorded so far are cleared, so an earlier toast cannot satisfy the wait below.
        ShadowToast.reset();
        tap(main, R.id.layout_logoff);
        answer("确定注销账号吗?", AlertDialog.BUTTON_POSITIVE);
        waitForToast("用户不存在或已注销");
        // A refused cancel keeps the user logged in and on the same screen.
        assertNull(shadowOf(main).peekNextStartedActivity());
        assertFalse(main.isFinishing());
        assertNotNull(LUserUtil.getInstance().getUser(main));
    }
}
