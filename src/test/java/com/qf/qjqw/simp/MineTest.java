/*
 * Drives MainActivity and the screens it opens under Robolectric, checking the user's own cemetery
 * lists, the 我的 tab, profile editing, avatar upload, the collection list and phone binding. Each
 * test first builds its data straight over the API with call() through freshUser, createCemetery
 * and collect, so it starts from a known account, then opens screens as that user with main() and
 * taps views. The helpers row() and delete() idle the main looper through settle() and force a
 * fixed-size layout, so RecyclerView rows exist before they are looked up. Results of child
 * screens are handed back explicitly with receiveResult in back() and pick().
 */
package com.qf.qjqw.simp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.qf.qjqw.simp.activity.BindPhoneActivity;
import com.qf.qjqw.simp.activity.MainActivity;
import com.qf.qjqw.simp.activity.MyCollectActivity;
import com.qf.qjqw.simp.activity.PersonDataActivity;
import com.qf.qjqw.simp.activity.WebInfoActivity;
import com.qf.qjqw.simp.fragment.CreateManageFragment;
import com.qf.qjqw.simp.fragment.ManageFragment;
import com.qf.qjqw.simp.fragment.MineFragment;
import com.qf.qjqw.simp.network.BaseMap;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** My cemeteries, the Mine tab, profile, avatar, collection and phone binding. */
public class MineTest extends AppTest {

    /** Seed account 3: no phone bound, one unread message. */
    private static final long NO_PHONE_USER = 3;
    /**
     * Bumped on every freshPhone() call, so two numbers asked for within the same millisecond
     * still differ.
     */
    private static final AtomicInteger PHONES = new AtomicInteger();
    /** 墓园管理 and 创建管理 list the same cemeteries with the same code. */
    private static final List<Class<? extends Fragment>> TABS = Arrays.asList(ManageFragment.class, CreateManageFragment.class);

    /**
     * Both tabs show the newest cemetery first: 保密园 was created second and sits in row 0.
     * cemetery_look 2 shows as 保密 and 1 as 公开, and the dates come from the deceased1 fields set in
     * cemetery().
     */
    @Test
    public void myCemeteriesListInBothTabsAndOpenTheirPage() throws Exception {
        long id = freshUser();
        int open = createCemetery(id, "公开园", 1);
        createCemetery(id, "保密园", 2);
        MainActivity main = main(id);
        for (Class<? extends Fragment> tab : TABS) {
            RecyclerView rv = list(main, tab);
            // The lists load asynchronously, so the test polls until both rows have arrived.
            waitFor("my cemeteries", () -> count(rv) == 2);
            assertEquals("保密园", text(row(rv, 0), R.id.tv_name));
            assertEquals("保密", text(row(rv, 0), R.id.tv_look));
            assertEquals("公开", text(row(rv, 1), R.id.tv_look));
            assertEquals("生于：1950-01-02", text(row(rv, 1), R.id.tv_bir));
            assertEquals("卒于：2020-03-04", text(row(rv, 1), R.id.tv_dead));
        }
        for (Class<? extends Fragment> tab : TABS) {
            RecyclerView rv = list(main, tab);
            // Row 1 is 公开园, whose id is held in open.
            row(rv, 1).performClick();
            Intent page = shadowOf(main).getNextStartedActivity();
            assertEquals(WebInfoActivity.class.getName(), page.getComponent().getClassName());
            assertEquals("" + open, page.getStringExtra("cemeteryId"));
            assertTrue(page.getStringExtra("url").contains("cemetery_id=" + open));
            // edited meanwhile: coming back from the page refetches the row
            call(cemetery(tab.getSimpleName(), 2, open));
            // The returned cemeteryId tells the fragment which row to reload from the server.
            shadowOf(main).receiveResult(page, Activity.RESULT_OK, new Intent().putExtra("cemeteryId", "" + open));
            waitFor("row refetched", () -> text(row(rv, 1), R.id.tv_name).equals(tab.getSimpleName()));
            assertEquals("保密", text(row(rv, 1), R.id.tv_look));
        }
    }

    /**
     * 21 cemeteries with a page size of 20. Page one holds rows 园20 down to 园1. Load-more adds 园0,
     * for 21 rows. A second load-more finds nothing more. Refresh starts again at page one, so 20
     * rows.
     */
    @Test
    public void myCemeteriesPageByTwentyAndRefreshFromPageOne() throws Exception {
        long id = freshUser();
        for (int i = 0; i < 21; i++) {
            createCemetery(id, "园" + i, 1);
        }
        MainActivity main = main(id);
        for (Class<? extends Fragment> tab : TABS) {
            RecyclerView rv = list(main, tab);
            SmartRefreshLayout srl = rv.getRootView().findViewById(R.id.smart_refresh_layout);
            // The fragment itself implements OnLoadMoreListener and OnRefreshListener, so the test
            // calls them directly instead of dragging the layout.
            Object f = tab(main, tab);
            waitFor("page 1", () -> count(rv) == 20);
            assertEquals("园20", text(row(rv, 0), R.id.tv_name));
            ((OnLoadMoreListener) f).onLoadMore(srl);
            waitFor("page 2", () -> count(rv) == 21);
            // past the end nothing is added
            ((OnLoadMoreListener) f).onLoadMore(srl);
            // The row count doesn't change past the end, so the test waits for the latest dialog
            // to close before checking it.
            waitFor("answer", () -> !ShadowDialog.getLatestDialog().isShowing());
            assertEquals(21, count(rv));
            ((OnRefreshListener) f).onRefresh(srl);
            waitFor("refreshed", () -> count(rv) == 20);
        }
    }

    @Test
    public void deleteAsksThenRemovesTheRowAndTheCemetery() throws Exception {
        long id = freshUser();
        createCemetery(id, "甲园", 1);
        createCemetery(id, "乙园", 1);
        MainActivity main = main(id);
        RecyclerView manage = list(main, ManageFragment.class), createManage = list(main, CreateManageFragment.class);
        waitFor("lists", () -> count(manage) == 2 && count(createManage) == 2);

        // Cancelling the confirmation leaves both rows in place.
        AlertDialog ask = delete(manage, 0);
        assertEquals("提示", text(ask.getWindow().getDecorView(), R.id.alertTitle));
        assertEquals("确定删除该墓园吗?", text(ask.getWindow().getDecorView(), android.R.id.message));
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        settle();
        assertEquals(2, count(manage));

        // Row 0 of 墓园管理 is 乙园, the newer one, so 甲园 remains.
        delete(manage, 0).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("row removed", () -> count(manage) == 1);
        assertEquals("甲园", text(row(manage, 0), R.id.tv_name));
        // 创建管理 still shows the deleted one: the server refuses and the row stays
        delete(createManage, 0).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForToast("墓园不存在");
        assertEquals(2, count(createManage));
        // Row 1 of 创建管理 is 甲园, which still exists, so this delete succeeds.
        delete(createManage, 1).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("row removed", () -> count(createManage) == 1);
        // Both cemeteries are now gone on the server, so the user's list comes back empty.
        assertEquals(0, call(action("app/api/cemetery/userCemeteryList", id).put("page", "1").put("pageSize", "20")).getAsJsonArray("list").size());
    }

    @Test
    public void mineShowsMyAccountAndReloadsOnVisitAndPull() throws Exception {
        long id = freshUser();
        JsonObject user = user(id);
        // Collecting cemetery 1 gives the 1座墓园 count below.
        collect(id, 1);
        MainActivity main = main(id);
        View mine = mine(main);
        waitFor("mine", () -> text(mine, R.id.tv_my_collect).equals("1座墓园"));
        assertEquals(user.get("user_name").getAsString(), text(mine, R.id.tv_name));
        assertEquals("用户ID：" + id, text(mine, R.id.tv_id));
        assertEquals(user.get("user_mobile_phone").getAsString(), text(mine, R.id.tv_bind_phone));
        // An account that registered with a phone shows the number and can't open the bind screen.
        assertFalse(mine.findViewById(R.id.layout_bind_phone).isClickable());

        collect(id, 2);
        // Leaving the tab and coming back must reload the collection count.
        main.findViewById(R.id.tv_home).performClick();
        main.findViewById(R.id.tv_mine).performClick();
        waitFor("reload on visit", () -> text(mine, R.id.tv_my_collect).equals("2座墓园"));
        collect(id, 3);
        tab(main, MineFragment.class).onRefresh(mine.findViewById(R.id.smart_refresh_layout));
        waitFor("reload on pull", () -> text(mine, R.id.tv_my_collect).equals("3座墓园"));

        // unread messages: dot on the row and on the tab
        MainActivity other = main(NO_PHONE_USER);
        View mine3 = mine(other);
        waitFor("unread dot", () -> mine3.findViewById(R.id.tv_pointt).getVisibility() == View.VISIBLE
                && other.findViewById(R.id.tv_point).getVisibility() == View.VISIBLE);
    }

    /**
     * The save button checks nickname, then sex, then birthday, and shows one toast per missing
     * field in that order.
     */
    @Test
    public void profileChecksSaveAndShowBack() throws Exception {
        long id = freshUser();
        MainActivity main = main(id);
        View mine = mine(main);
        waitFor("mine", () -> text(mine, R.id.tv_id).endsWith("" + id));
        mine.findViewById(R.id.layout_person).performClick();
        PersonDataActivity p = next(main, PersonDataActivity.class);
        waitFor("profile", () -> text(p, R.id.tv_id).equals("" + id));
        // a fresh account has no sex and no birthday
        ((TextView) p.findViewById(R.id.et_name)).setText(" ");
        // A nickname of only a space counts as empty.
        p.findViewById(R.id.tv_right).performClick();
        waitForToast("请输入昵称!");
        ((TextView) p.findViewById(R.id.et_name)).setText("新昵称");
        p.findViewById(R.id.tv_right).performClick();
        waitForToast("请选择性别!");
        p.findViewById(R.id.layout_sex).performClick();
        settle();
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals("男", items.getAdapter().getItem(0));
        // Item 1 of the sex list is 女.
        items.performItemClick(items.getAdapter().getView(1, null, items), 1, 1);
        assertEquals("女", text(p, R.id.tv_sex));
        p.findViewById(R.id.tv_right).performClick();
        waitForToast("请选择出生日期!");
        p.findViewById(R.id.layout_birthday).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so month 2 with day 5 becomes 1980-03-05.
        date.updateDate(1980, 2, 5);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals("1980-03-05", text(p, R.id.tv_birthday));
        p.findViewById(R.id.tv_right).performClick();
        waitForToast("修改成功！");
        // A successful save finishes the profile screen, and its result makes the 我的 tab show the
        // new name.
        back(main, p);
        waitFor("name on 我的", () -> text(mine, R.id.tv_name).equals("新昵称"));

        mine.findViewById(R.id.layout_person).performClick();
        PersonDataActivity again = next(main, PersonDataActivity.class);
        waitFor("profile", () -> text(again, R.id.et_name).equals("新昵称"));
        assertEquals("女", text(again, R.id.tv_sex));
        assertEquals("1980-03-05", text(again, R.id.tv_birthday));
    }

    /**
     * The first tap, without permissions, requests them with code 13 and does not open the picker.
     * Once they are granted, a missing file is rejected and an existing one is uploaded.
     */
    @Test
    public void avatarAsksPermissionsThenUploadsAnExistingPicture() throws Exception {
        long id = freshUser();
        String old = user(id).get("user_img").getAsString();
        MainActivity main = main(id);
        mine(main).findViewById(R.id.layout_person).performClick();
        PersonDataActivity p = next(main, PersonDataActivity.class);
        p.findViewById(R.id.iv_head).performClick();
        assertEquals(13, shadowOf(p).getLastRequestedPermission().requestCode);
        assertNotEquals(Intent.ACTION_GET_CONTENT, shadowOf(p).getNextStartedActivity().getAction());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        pick(p, new File("/nonexistent/gone.jpg"));
        waitForToast("图片不存在，请重新选择！");
        pick(p, picture());
        waitForToast("修改头像成功！");
        String img = user(id).get("user_img").getAsString();
        // The upload gives the account a new image address.
        assertNotEquals(old, img);
        try (InputStream in = new URL(img).openStream()) {
            // Reads the first two bytes high-first. For example, 0xFF then 0xD8 give 0xFFD8.
            assertEquals(0xFFD8, (in.read() << 8) | in.read());
        }
    }

    /**
     * Cemeteries 3 and 2 are collected. Row 0 is cemetery 3 and row 1 is cemetery 2, the one whose
     * id goes into the opened page.
     */
    @Test
    public void myCollectionListsHeartsAndOpensThePage() throws Exception {
        long id = freshUser();
        collect(id, 2);
        collect(id, 3);
        MainActivity main = main(id);
        View mine = mine(main);
        waitFor("mine", () -> text(mine, R.id.tv_my_collect).equals("2座墓园"));
        mine.findViewById(R.id.layout_my_collect).performClick();
        MyCollectActivity c = next(main, MyCollectActivity.class);
        RecyclerView rv = c.findViewById(R.id.recyclerview);
        waitFor("collection", () -> count(rv) == 2);
        assertEquals("蔡元培纪念馆", text(row(rv, 0), R.id.tv_name));
        assertEquals("孙中山纪念馆", text(row(rv, 1), R.id.tv_name));
        assertEquals(R.mipmap.btn_sc, heart(row(rv, 1)));
        // Tapping the heart un-collects row 0 and swaps its icon, while the row stays in the list.
        row(rv, 0).findViewById(R.id.iv_collect).performClick();
        waitFor("heart off", () -> heart(row(rv, 0)) == R.mipmap.btn_nosc);
        row(rv, 1).performClick();
        Intent page = shadowOf(c).getNextStartedActivity();
        assertEquals(WebInfoActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("2", page.getStringExtra("cemeteryId"));
        c.findViewById(R.id.layout_back).performClick();
        back(main, c);
        // Back on 我的, the count drops to 1 because cemetery 3 was un-collected.
        waitFor("count reloaded", () -> text(mine, R.id.tv_my_collect).equals("1座墓园"));
    }

    @Test
    public void bindPhoneOnAnAccountWithoutOne() throws Exception {
        MainActivity main = main(NO_PHONE_USER);
        View mine = mine(main);
        waitFor("mine", () -> text(mine, R.id.tv_id).endsWith("" + NO_PHONE_USER));
        assertEquals("", text(mine, R.id.tv_bind_phone));
        assertTrue(mine.findViewById(R.id.layout_bind_phone).isClickable());
        mine.findViewById(R.id.layout_bind_phone).performClick();
        BindPhoneActivity used = next(main, BindPhoneActivity.class);
        // SEED_PHONE already belongs to an account, so binding it is refused and the screen stays
        // open.
        sendCode(used, SEED_PHONE);
        used.findViewById(R.id.tv_commit).performClick();
        waitForToast("该手机号已使用!");
        assertFalse(used.isFinishing());
        used.findViewById(R.id.layout_back).performClick();

        // A new number binds. The 我的 tab then shows it and no longer lets the bind row be tapped.
        String phone = freshPhone();
        mine.findViewById(R.id.layout_bind_phone).performClick();
        BindPhoneActivity b = next(main, BindPhoneActivity.class);
        sendCode(b, phone);
        b.findViewById(R.id.tv_commit).performClick();
        waitForToast("绑定成功!");
        back(main, b);
        waitFor("phone on 我的", () -> text(mine, R.id.tv_bind_phone).equals(phone));
        assertFalse(mine.findViewById(R.id.layout_bind_phone).isClickable());
    }

    @Test
    public void bindPhoneChecks() throws Exception {
        loggedInAs(SEED_USER);
        BindPhoneActivity b = open(BindPhoneActivity.class);
        TextView phone = b.findViewById(R.id.et_phone), code = b.findViewById(R.id.et_code);
        // Both the send-code and the commit buttons run the same phone checks: first empty, then
        // an 11-digit number the app rejects.
        for (int send : new int[]{R.id.tv_code, R.id.tv_commit}) {
            phone.setText("");
            b.findViewById(send).performClick();
            waitForToast("请输入手机号码!");
            phone.setText("12345678901");
            b.findViewById(send).performClick();
            waitForToast("请输入正确的手机号码!");
        }
        phone.setText(freshPhone());
        b.findViewById(R.id.tv_commit).performClick();
        waitForToast("请输入验证码!");
        sendCode(b, phone.getText().toString());
        // Appending a digit makes the code wrong.
        code.setText(code.getText() + "1");
        b.findViewById(R.id.tv_commit).performClick();
        waitForToast("输入的验证码有误!");
        // Restores the right code before switching to a number it wasn't sent to.
        code.setText(code.getText().subSequence(0, code.length() - 1));
        phone.setText(freshPhone()); // not the number the code went to
        // Clears earlier toasts, so the wait below can't match the previous 输入的验证码有误! toast.
        ShadowToast.reset();
        b.findViewById(R.id.tv_commit).performClick();
        waitForToast("输入的验证码有误!");
    }

    /**
     * Runs main-looper work that is posted or due within 100 ms, such as adapter updates and
     * dialog shows.
     */
    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static MainActivity main(long id) {
        loggedInAs(id);
        return open(MainActivity.class);
    }

    private static View mine(MainActivity main) {
        main.findViewById(R.id.tv_mine).performClick();
        return tab(main, MineFragment.class).getView();
    }

    private static <T extends Fragment> T tab(FragmentActivity a, Class<T> cls) {
        // Returns the first attached fragment of that class; get() throws if none is attached.
        return cls.cast(a.getSupportFragmentManager().getFragments().stream().filter(cls::isInstance).findFirst().get());
    }

    private static RecyclerView list(MainActivity main, Class<? extends Fragment> cls) {
        return tab(main, cls).getView().findViewById(R.id.recyclerview);
    }

    /**
     * Lays the list out at 720 by 20000 pixels so every row up to 21 is bound. findViewByPosition
     * returns null for positions that weren't laid out.
     */
    private static View row(RecyclerView rv, int i) {
        settle();
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 20000);
        return rv.getLayoutManager().findViewByPosition(i);
    }

    private static int count(RecyclerView rv) {
        return rv.getAdapter().getItemCount();
    }

    private static String text(Object in, int id) {
        // Accepts either an Activity, searched through its decor view, or a View.
        View v = in instanceof Activity ? ((Activity) in).getWindow().getDecorView() : (View) in;
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** Hands a closed screen's result back to the main screen, as the system does. */
    private static void back(MainActivity main, Activity child) {
        assertTrue(child.isFinishing());
        shadowOf(main).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    private static int heart(View row) {
        // Returns the resource id the heart's background drawable was built from, such as btn_sc
        // or btn_nosc.
        return shadowOf(row.findViewById(R.id.iv_collect).getBackground()).getCreatedFromResId();
    }

    /**
     * Taps the row's delete area and returns the confirmation dialog it shows.
     */
    private static AlertDialog delete(RecyclerView rv, int i) {
        row(rv, i).findViewById(R.id.layout_del).performClick();
        settle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Taps the avatar and hands the file back as the picker would. */
    private static void pick(PersonDataActivity p, File f) {
        p.findViewById(R.id.iv_head).performClick();
        Intent pick = shadowOf(p).getNextStartedActivity();
        // The picker opens only once the permissions are granted.
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(p).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
    }

    /** Types the phone, asks for a code and types the code the server sent. */
    private static void sendCode(BindPhoneActivity b, String phone) throws Exception {
        ((TextView) b.findViewById(R.id.et_phone)).setText(phone);
        b.findViewById(R.id.tv_code).performClick();
        waitForToast("发送成功!");
        // The activity keeps the code it expects in the private field sendCode. The test reads it
        // by reflection and types it in, as a user would from the message.
        Field f = BindPhoneActivity.class.getDeclaredField("sendCode");
        f.setAccessible(true);
        ((TextView) b.findViewById(R.id.et_code)).setText((String) f.get(b));
    }

    private static JSONObject action(String action, long id) throws Exception {
        return new JSONObject().put("action", action).put("user_id", "" + id);
    }

    private static String freshPhone() {
        // 166 followed by the last 8 digits of millis times 100 plus the counter. For example,
        // millis ending 12345678 with counter 1 give 34567801, so the number is 16634567801.
        return String.format("166%08d", (System.currentTimeMillis() * 100 + PHONES.incrementAndGet()) % 100000000);
    }

    /** Registers a new account (it has the phone it registered with) and returns its id. */
    private static long freshUser() throws Exception {
        // Registers with a new number, then logs in with it to learn the account id.
        String phone = freshPhone();
        call(new JSONObject().put("action", "app/api/appPhoneRegister").put("phoneNum", phone).put("password", "123456"));
        return call(new JSONObject().put("action", "app/api/appPhoneLogin").put("phoneNum", phone)
                .put("password", "123456")).getAsJsonObject("user").get("id").getAsLong();
    }

    private static JsonObject user(long id) throws Exception {
        return call(action("app/api/user/userInfo", id)).getAsJsonObject("user");
    }

    private static void collect(long id, int cemetery) throws Exception {
        // collectState 1 adds the cemetery to the user's collection.
        call(action("app/api/cemetery/collectOrCancelCemetery", id).put("cemetery_id", "" + cemetery).put("collectState", "1"));
    }

    /** A create (id null) or edit request of a single tomb, as the create and edit screens send it. */
    private static BaseMap cemetery(String name, int look, Integer id) throws Exception {
        BaseMap map = new BaseMap();
        map.put("action", "app/api/cemetery/" + (id == null ? "createCemetery" : "editCemetery"));
        // org.json drops a key put with a null value, so a create request carries no id at all.
        map.put("cemetery", new JSONObject().put("id", id == null ? null : "" + id).put("cemetery_is_specia", "0")
                .put("cemetery_look", look).put("cemetery_type", 0).put("cemetery_name", name)
                .put("cemetery_bg", "/img/bg1.png").put("cemetery_info", "").put("music", "").toString());
        map.put("deceased1", new JSONObject().put("deceased_name", "故人").put("deceased_sex", "男")
                .put("deceased_birthday", "1950-01-02").put("deceased_die_time", "2020-03-04").toString());
        return map;
    }

    /**
     * Adds the owner and a death picture to a create request, and returns the new cemetery's id
     * from the answer.
     */
    private static int createCemetery(long id, String name, int look) throws Exception {
        BaseMap map = cemetery(name, look, null);
        map.put("user_id", "" + id);
        map.put("cemetery_death_img", picture());
        return call(map).get("id").getAsInt();
    }
}
