/*
 * Robolectric tests that drive the start and account screens through their views, against the
 * server AppTest points Config.URL_SERVER at. Each step taps a real view, idles the main looper
 * and reads toasts, dialogs and started intents from the shadows. next opens a started screen only
 * after checking its class. Register and reset go through sendCode, which reads the verification
 * code from the screen's private sendCode field by reflection. freshPhone draws random numbers so
 * that a clash with an earlier registration on the shared server is unlikely.
 */
package com.qf.qjqw.simp;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.qf.qjqw.simp.activity.LoginActivity;
import com.qf.qjqw.simp.activity.MainActivity;
import com.qf.qjqw.simp.activity.RegForgetActivity;
import com.qf.qjqw.simp.activity.SplashActivity;
import com.qf.qjqw.simp.activity.WebInfoActivity;
import com.qf.qjqw.simp.fragment.CreateFragment;
import com.qf.qjqw.simp.fragment.CreateManageFragment;
import com.qf.qjqw.simp.fragment.MainFragment;
import com.qf.qjqw.simp.fragment.ManageFragment;
import com.qf.qjqw.simp.fragment.MineFragment;
import com.qf.qjqw.simp.model.Config;
import com.qf.qjqw.simp.utils.LUserUtil;

import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.Random;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Start and account: consent, agreement pages, login, the tabs, register, reset password. */
public class AccountTest extends AppTest {

    private static final Random RANDOM = new Random();

    /** The consent dialog comes back until "同意"; later launches move on after the delay. */
    @Test
    public void consentIsAskedUntilGiven() {
        // A first launch shows the consent dialog. Refusing finishes the splash without starting
        // any screen.
        SplashActivity splash = launch();
        AlertDialog first = consent();
        assertEquals("不同意并退出", first.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        tap(first.getButton(AlertDialog.BUTTON_NEGATIVE));
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());

        // The refusal stored nothing, so a second launch asks again with a new dialog instance.
        splash = launch();
        AlertDialog second = consent();
        assertNotSame(first, second);
        tap(second.getButton(AlertDialog.BUTTON_POSITIVE));
        // Agreeing stores isFirstRun as false in qf_simp_share before moving on to login.
        assertFalse(splash.getSharedPreferences("qf_simp_share", 0).getBoolean("isFirstRun", true));
        next(splash, LoginActivity.class);

        // the fade's frames would otherwise advance the clock while the screen is set up
        ShadowChoreographer.setPaused(true);
        splash = launch();
        // No new dialog was shown: the latest one is still the one agreed to above.
        assertSame(second, ShadowDialog.getLatestDialog());
        // The splash moves on after more than 1000 ms and at most 1200 ms. Nothing has started
        // after one second, and 200 ms later it has finished and started login.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(splash.isFinishing());
        next(splash, LoginActivity.class);
    }

    /** The dialog's message offers both agreements, each opens its served page with its title. */
    @Test
    public void agreementPagesOpenFromConsent() throws Exception {
        SplashActivity splash = launch();
        AlertDialog consent = consent();
        String[] titles = {"用户协议", "隐私协议"};
        String[] pages = {"/app/yonghu_xieyi.html", "/app/privacy_policy.html"};
        for (int i = 0; i < 2; i++) {
            // The first child of the custom view opens a list dialog with both agreement titles,
            // and it is reopened on each pass.
            tap(((ViewGroup) consent.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0));
            ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
            assertEquals(titles[0], items.getAdapter().getItem(0).toString());
            assertEquals(titles[1], items.getAdapter().getItem(1).toString());
            // Item i opens page i, so the loop checks the user agreement first and the privacy
            // page second.
            items.performItemClick(null, i, i);
            shadowOf(getMainLooper()).idle();

            WebInfoActivity web = next(splash, WebInfoActivity.class);
            assertEquals(titles[i], title(web));
            String url = shadowOf((WebView) web.findViewById(R.id.wb_view)).getLastLoadedUrl();
            assertEquals(Config.URL_SERVER + pages[i], url);
            // Fetches the served page over HTTP to check that it answers 200 and carries the same
            // title as the screen.
            HttpURLConnection page = (HttpURLConnection) new URL(url).openConnection();
            assertEquals(200, page.getResponseCode());
            assertTrue(new String(page.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains(titles[i]));
        }
    }

    /** From the launcher: consent, login checks and answers, the five tabs; a stored user skips login. */
    @Test
    public void launcherLeadsThroughLoginToEachTab() {
        SplashActivity splash = launch();
        tap(consent().getButton(AlertDialog.BUTTON_POSITIVE));
        LoginActivity login = next(splash, LoginActivity.class);
        // An empty phone is refused at once by a toast, before any request.
        toast(login, R.id.tv_login, "请输入手机号码!");
        // Appending a digit makes the seed password wrong. The refusal comes back from the server
        // as a toast, and login stays open.
        logIn(login, SEED_PHONE, SEED_PASSWORD + "0");
        waitForToast("密码错误");
        assertFalse(login.isFinishing());

        MainActivity main = enter(login, SEED_PHONE, SEED_PASSWORD);
        assertEquals(SEED_USER, LUserUtil.getInstance().getUser(main).getId());
        int[] tabs = {R.id.tv_home, R.id.tv_create, R.id.tv_manage, R.id.tv_create_manage, R.id.tv_mine};
        String[] titles = {"首页", "创建墓园", "墓园管理", "创建管理", "我的"};
        Class<?>[] pages = {MainFragment.class, CreateFragment.class, ManageFragment.class,
                CreateManageFragment.class, MineFragment.class};
        // Going from the last tab back to the first means every tap, the home tab's included,
        // changes the page shown.
        for (int i = tabs.length - 1; i >= 0; i--) {
            TextView tab = main.findViewById(tabs[i]);
            assertEquals(titles[i], tab.getText().toString());
            tap(tab);
            // Only the pager's fragment with the user-visible hint counts as shown, and exactly
            // one must match the tapped tab.
            List<Fragment> shown = main.getSupportFragmentManager().getFragments().stream()
                    .filter(f -> f.getId() == R.id.viewpager && f.getUserVisibleHint()).collect(Collectors.toList());
            assertEquals(1, shown.size());
            assertSame(pages[i], shown.get(0).getClass());
        }

        // With the user stored by the login above, opening LoginActivity again finishes it and
        // starts MainActivity directly.
        LoginActivity again = open(LoginActivity.class);
        assertTrue(again.isFinishing());
        next(again, MainActivity.class);
    }

    /** Register with the sent code, log in with it; the same phone cannot register twice. */
    @Test
    public void registerThenLogIn() throws Exception {
        LoginActivity login = open(LoginActivity.class);
        tap(login.findViewById(R.id.tv_register));
        RegForgetActivity reg = next(login, RegForgetActivity.class);
        assertEquals("注册", title(reg));
        String phone = freshPhone();
        submit(reg, phone, "abc123");
        waitForToast("注册成功!");
        assertTrue(reg.isFinishing());
        enter(login, phone, "abc123");

        // A fresh type 1 form tries the same phone again and must be refused.
        submit(regForget(1), phone, "abc123");
        waitForToast("该手机号已使用!");
    }

    /** An unknown phone is refused; a registered one gets a new password that logs in. */
    @Test
    public void resetPasswordThenLogIn() throws Exception {
        String phone = freshPhone();
        // Type 2 is the reset form. Resetting an unregistered phone is refused, then type 1
        // registers it.
        submit(regForget(2), phone, "123456");
        waitForToast("该手机号未注册!");
        submit(regForget(1), phone, "123456");
        waitForToast("注册成功!");

        LoginActivity login = open(LoginActivity.class);
        tap(login.findViewById(R.id.tv_forget));
        RegForgetActivity reg = next(login, RegForgetActivity.class);
        assertEquals("重置密码", title(reg));
        submit(reg, phone, "654321");
        waitForToast("修改密码成功!");
        // A successful reset starts LoginActivity, where only the new password is used.
        enter(next(reg, LoginActivity.class), phone, "654321");
    }

    /** The input checks of the register/reset form, in the order the screen makes them. */
    @Test
    public void formChecksInputInOrder() throws Exception {
        RegForgetActivity reg = regForget(1);
        // The send and confirm buttons both check the phone first, checking that it is filled
        // before checking its format.
        toast(reg, R.id.tv_send_code, "请输入手机号码!");
        toast(reg, R.id.tv_confirm, "请输入手机号码!");
        // Eleven digits that still fail the format check.
        type(reg, R.id.et_phone, "12345678901");
        toast(reg, R.id.tv_send_code, "请输入正确的手机号码!");
        toast(reg, R.id.tv_confirm, "请输入正确的手机号码!");
        String code = sendCode(reg, freshPhone());
        toast(reg, R.id.tv_confirm, "请输入登录密码!");
        type(reg, R.id.et_pwd, "12345");
        toast(reg, R.id.tv_confirm, "密码不能少于六位!");
        type(reg, R.id.et_pwd, "123456");
        type(reg, R.id.et_pwd_again, "123465");
        toast(reg, R.id.tv_confirm, "密码和确认密码不一致!");
        type(reg, R.id.et_pwd_again, "123456");
        toast(reg, R.id.tv_confirm, "请输入验证码!");
        // A wrong code that differs in its last place. Adding one mod 1000000 and padding to six
        // digits turns 123456 into 123457 and 999999 into 000000.
        type(reg, R.id.et_code, String.format("%06d", (Integer.parseInt(code) + 1) % 1000000));
        toast(reg, R.id.tv_confirm, "输入的验证码有误!");
        type(reg, R.id.et_code, code);
        type(reg, R.id.et_phone, freshPhone()); // not the number the code went to
        toast(reg, R.id.tv_confirm, "输入的验证码有误!");
    }

    /** Starts the app as the launcher does. */
    private static SplashActivity launch() {
        // Resolving the launcher intent through the package manager also checks that
        // SplashActivity is the app's launcher entry.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(intent, 0).get(0);
        assertEquals(SplashActivity.class.getName(), info.activityInfo.name);
        return open(SplashActivity.class, intent.setClassName(info.activityInfo.packageName, info.activityInfo.name));
    }

    /** The consent dialog on screen. */
    private static AlertDialog consent() {
        // The most recent dialog, checked to be showing and to carry the agree button.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("同意", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        return dialog;
    }

    private static RegForgetActivity regForget(int type) {
        // Opens the form directly. The type extra picks the mode, 1 for register and 2 for reset,
        // as these tests use it.
        return open(RegForgetActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RegForgetActivity.class).putExtra("type", type));
    }

    /** Sends the code to the phone, checks the countdown and returns the code the screen got. */
    private static String sendCode(RegForgetActivity reg, String phone) throws Exception {
        type(reg, R.id.et_phone, phone);
        // Clearing old toasts lets waitForToast see only the answer to this send.
        ShadowToast.reset();
        tap(reg.findViewById(R.id.tv_send_code));
        waitForToast("发送成功!");
        TextView send = reg.findViewById(R.id.tv_send_code);
        // Once the countdown shows 60 seconds, the send button and the phone field must both be
        // locked.
        waitFor("countdown", () -> "60秒".equals(send.getText().toString()));
        assertFalse(send.isClickable());
        assertFalse(reg.findViewById(R.id.et_phone).isFocusable());
        // the code only reaches the screen's field, nothing shows it
        Field code = RegForgetActivity.class.getDeclaredField("sendCode");
        code.setAccessible(true);
        return (String) code.get(reg);
    }

    private static void submit(RegForgetActivity reg, String phone, String password) throws Exception {
        // Sends a code first so that the form's stored code matches the typed one, then fills both
        // password fields and confirms. The caller waits for the answer toast.
        type(reg, R.id.et_code, sendCode(reg, phone));
        type(reg, R.id.et_pwd, password);
        type(reg, R.id.et_pwd_again, password);
        ShadowToast.reset();
        tap(reg.findViewById(R.id.tv_confirm));
    }

    private static void logIn(LoginActivity login, String phone, String password) {
        type(login, R.id.et_phone, phone);
        type(login, R.id.et_pwd, password);
        ShadowToast.reset();
        tap(login.findViewById(R.id.tv_login));
    }

    private static MainActivity enter(LoginActivity login, String phone, String password) {
        logIn(login, phone, password);
        // The answer arrives from another thread, so waitFor idles the looper until login finishes
        // itself.
        waitFor("main screen", login::isFinishing);
        return next(login, MainActivity.class);
    }

    /** Taps the view and checks the toast it gives at once. */
    private static void toast(Activity activity, int id, String text) {
        ShadowToast.reset();
        tap(activity.findViewById(id));
        // Reads the toast right after one idle, so it only fits checks that toast without waiting
        // for the server.
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    private static void tap(View view) {
        // performClick returns false when the view has no click listener, so a tap on a dead view
        // fails here.
        assertTrue(view.performClick());
        shadowOf(getMainLooper()).idle();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String title(Activity activity) {
        return ((TextView) activity.findViewById(R.id.title_text_title)).getText().toString();
    }

    private static String freshPhone() {
        // Eight random digits, zero-padded, after 139: 4213 gives 13900004213.
        return "139" + String.format("%08d", RANDOM.nextInt(100_000_000));
    }
}
