/*
 * Robolectric tests of creating a cemetery, run as the seed user. Forms are driven through their
 * views. Screens they start, picker actions or app activities, get a result handed back to the
 * host with receiveResult. Results that an opened activity set are passed back with returned.
 * Pictures are PNG files written to the cache directory, and created pages are fetched from the
 * test server to check that the entered data arrived.
 */
package com.qf.qjqw.simp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.qf.qjqw.simp.activity.CemeteryBackActivity;
import com.qf.qjqw.simp.activity.CreateCemeteryActivity;
import com.qf.qjqw.simp.activity.MainActivity;
import com.qf.qjqw.simp.activity.MusicActivity;
import com.qf.qjqw.simp.activity.ShowImgActivity;
import com.qf.qjqw.simp.activity.TailorActivity;
import com.qf.qjqw.simp.activity.WebInfoActivity;
import com.qf.qjqw.simp.fragment.CreateFragment;
import com.qf.qjqw.simp.fragment.CreateManageFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** Creating a cemetery, its crop, background, music and picture screens. */
public class CreateCemeteryTest extends AppTest {

    @Before
    public void login() {
        // Each test starts logged in as the seed account, with camera and storage permissions
        // already granted.
        loggedInAs(SEED_USER);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void createTabChecksEachFieldInOrderThenCreatesAndOpensThePage() throws Exception {
        MainActivity main = open(MainActivity.class);
        View form = fragment(main, CreateFragment.class).getView();
        // nanoTime makes the name unique, so the page fetched later can only match this run's
        // cemetery.
        String name = "双亲园" + System.nanoTime();
        // Each expect confirms an incomplete form, so the sequence of expected toasts proves the
        // order in which fields are checked.
        expect(form, "请输入墓园名称！");
        type(form, R.id.et_cemetery_name, name);
        expect(form, "请选择墓园遗照！");
        tap(form, R.id.layout_cemetery_photo);
        // The photo picker is answered with one picture. The history album below gets two, the
        // second through ClipData.
        answer(main, Intent.ACTION_GET_CONTENT, picked(image(300, 400)));
        assertEquals("已选择", text(form, R.id.tv_cemetery_photo));
        expect(form, "请选择历史相册！");
        tap(form, R.id.layout_history_photo);
        answer(main, Intent.ACTION_GET_CONTENT, picked(image(80, 60), image(60, 80)));
        assertEquals("已选择", text(form, R.id.tv_history_photo));
        expect(form, "请选择墓园背景！");
        tap(form, R.id.layout_cemetery_bg);
        answer(main, CemeteryBackActivity.class.getName(), new Intent().putExtra("cemetery_bg", "/img/bg2.png"));
        tap(form, R.id.layout_bg_music);
        answer(main, MusicActivity.class.getName(), new Intent().putExtra("mus_url", "/audio/tone.wav"));
        assertEquals("已选择", text(form, R.id.tv_bg_music));
        tap(form, R.id.layout_private);
        // The double tomb makes the second person's name and dates required as well.
        tap(form, R.id.layout_doub_tomb);
        expect(form, "请输入逝者1姓名！");
        type(form, R.id.et_dead_person_name1, "李梅");
        tap(form, R.id.layout_dead_person_girl1);
        expect(form, "请选择逝者1生辰！");
        date(form, R.id.layout_birthdate1, 1950, 1, 2);
        expect(form, "请选择逝者1忌辰！");
        date(form, R.id.layout_death_day1, 2020, 5, 6);
        expect(form, "请输入逝者2姓名！");
        type(form, R.id.et_dead_person_name2, "王军");
        expect(form, "请选择逝者2生辰！");
        date(form, R.id.layout_birthdate2, 1948, 3, 4);
        expect(form, "请选择逝者2忌辰！");
        date(form, R.id.layout_death_day2, 2019, 7, 8);

        tap(form, R.id.tv_right);
        waitForToast("创建成功！");
        Intent page = started(main, WebInfoActivity.class.getName());
        String id = page.getStringExtra("cemeteryId");
        // The cemetery id sits between & separators in the URL, so it is a query parameter and not
        // the last one.
        assertTrue(page.getStringExtra("url").contains("&cemetery_id=" + id + "&"));
        String html = get(page.getStringExtra("url"));
        // The page must show the name, both people with sex and dates as entered (person 2 keeps
        // male since only person 1's girl option was tapped), and the chosen background and music
        // paths.
        assertTrue(html, html.contains(name) && html.contains("李梅（女） 1950-01-02 ~ 2020-05-06")
                && html.contains("王军（男） 1948-03-04 ~ 2019-07-08")
                && html.contains("/img/bg2.png") && html.contains("/audio/tone.wav"));
    }

    @Test
    public void createManageCreatesThroughTheCropAndListsTheNewCemetery() throws Exception {
        MainActivity main = open(MainActivity.class);
        // The create-manage tab's right button starts the full-screen creation activity rather
        // than an inline form.
        tap(fragment(main, CreateManageFragment.class).getView(), R.id.tv_right);
        Intent toCreate = started(main, CreateCemeteryActivity.class.getName());
        CreateCemeteryActivity create = open(CreateCemeteryActivity.class, toCreate);
        View form = create.getWindow().getDecorView();
        String name = "单人园" + System.nanoTime();
        expect(form, "请输入墓园名称！");
        type(form, R.id.et_cemetery_name, name);
        expect(form, "请选择墓园遗照！");
        tap(form, R.id.layout_cemetery_photo);
        answer(create, Intent.ACTION_GET_CONTENT, picked(image(400, 300)));
        // On this screen a picked photo goes through TailorActivity first.
        Intent toTailor = started(create, TailorActivity.class.getName());
        TailorActivity tailor = open(TailorActivity.class, toTailor);
        // Confirming the crop without moving anything sets the tailor's result, which returned
        // then delivers to create.
        tap(tailor.getWindow().getDecorView(), R.id.tv_right);
        returned(create, toTailor, tailor);
        assertEquals("已选择", text(form, R.id.tv_cemetery_photo));
        expect(form, "请选择墓园背景！");
        tap(form, R.id.layout_cemetery_bg);
        answer(create, CemeteryBackActivity.class.getName(), new Intent().putExtra("cemetery_bg", "/img/bg1.png"));
        expect(form, "请输入逝者1姓名！");
        type(form, R.id.et_dead_person_name1, "赵刚");
        // Switching to double demands a second name, and switching back to single drops that
        // demand, so the form is then complete.
        tap(form, R.id.layout_doub_tomb);
        expect(form, "请输入逝者2姓名！");
        tap(form, R.id.layout_single_tomb);

        tap(form, R.id.tv_right);
        waitForToast("创建成功！");
        Intent toPage = started(create, WebInfoActivity.class.getName());
        WebInfoActivity page = open(WebInfoActivity.class, toPage);
        // Back on the new page finishes it. Once create receives that result, it finishes too, and
        // its own result goes to main.
        page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        returned(create, toPage, page);
        assertTrue(create.isFinishing());
        returned(main, toCreate, create);
        View list = fragment(main, CreateManageFragment.class).getView();
        // The list reloads from the server, so the new name is awaited in the top row. It shows as
        // public because the private option was never tapped.
        waitFor("the new row", () -> name.equals(text(row(list, 0), R.id.tv_name)));
        assertEquals("公开", text(row(list, 0), R.id.tv_look));
    }

    @Test
    public void tailorCropsToTheTombRatio() throws Exception {
        // A square 500x500 photo is cropped for both tomb types. Type 0 expects 118:170 (about
        // 0.694) and type 1 expects 238:170 (1.4), each within 0.02.
        String photo = image(500, 500).getPath();
        for (int type = 0; type < 2; type++) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), TailorActivity.class)
                    .putExtra("cemeteryType", type).putExtra("photoPath", photo);
            TailorActivity tailor = open(TailorActivity.class, intent);
            tap(tailor.getWindow().getDecorView(), R.id.tv_right);
            assertEquals(Activity.RESULT_OK, shadowOf(tailor).getResultCode());
            Bitmap crop = BitmapFactory.decodeFile(shadowOf(tailor).getResultIntent().getStringExtra("tailorPath"));
            assertEquals(type == 0 ? 118 / 170f : 238 / 170f, crop.getWidth() / (float) crop.getHeight(), 0.02);
        }
    }

    @Test
    public void backgroundsShowTwoColumnsMarkTheCurrentOrFirstAndReturnTheChosen() {
        // The current background bg2 is marked on open. A tap moves the mark to row 2, and
        // confirming returns that row's path.
        CemeteryBackActivity back = background("/img/bg2.png");
        View screen = back.getWindow().getDecorView();
        assertEquals(2, ((GridLayoutManager) ((RecyclerView) back.findViewById(R.id.recyclerview)).getLayoutManager()).getSpanCount());
        assertEquals("蓝天 青山 古卷", text(row(screen, 0), R.id.tv_name) + " " + text(row(screen, 1), R.id.tv_name)
                + " " + text(row(screen, 2), R.id.tv_name));
        assertEquals("false true false", marked(screen, 0) + " " + marked(screen, 1) + " " + marked(screen, 2));
        row(screen, 2).performClick();
        idle();
        assertEquals("false false true", marked(screen, 0) + " " + marked(screen, 1) + " " + marked(screen, 2));
        tap(screen, R.id.tv_sure);
        assertEquals("/img/bg3.png", shadowOf(back).getResultIntent().getStringExtra("cemetery_bg"));

        // With no current background the first row is marked, so confirming returns bg1.
        back = background(null);
        assertTrue(marked(back.getWindow().getDecorView(), 0));
        tap(back.getWindow().getDecorView(), R.id.tv_sure);
        assertEquals("/img/bg1.png", shadowOf(back).getResultIntent().getStringExtra("cemetery_bg"));

        // a custom background of an edited cemetery is not in the list: nothing is marked
        back = background("/upload/own.jpg");
        tap(back.getWindow().getDecorView(), R.id.tv_sure);
        assertEquals("请选择墓园背景！", ShadowToast.getTextOfLatestToast());
        assertFalse(back.isFinishing());
    }

    @Test
    public void customBackgroundIsUploadedAndReturnedAsTheServedFile() throws Exception {
        CemeteryBackActivity back = background(null);
        // The right button starts a picker. The picked 120x90 image is uploaded, and the screen
        // finishes with the path the server stored it under.
        tap(back.getWindow().getDecorView(), R.id.tv_right);
        answer(back, Intent.ACTION_GET_CONTENT, picked(image(120, 90)));
        waitFor("the upload", back::isFinishing);
        String url = shadowOf(back).getResultIntent().getStringExtra("cemetery_bg");
        assertTrue(url, url.startsWith("/upload/"));
        // Downloading the stored file and checking its width shows that the upload kept the
        // picture's size.
        Bitmap served = BitmapFactory.decodeStream(new URL(server.url() + url).openStream());
        assertEquals(120, served.getWidth());
    }

    @Test
    public void previewShowsTheBackgroundsFromTheChosenOneAndSwipingUpdatesTheIndicator() {
        CemeteryBackActivity back = background(null);
        // Choosing row 1 before preview makes the viewer open at index 1 and show 2/3.
        row(back.getWindow().getDecorView(), 1).performClick();
        tap(back.getWindow().getDecorView(), R.id.tv_preview);
        ShowImgActivity show = next(back, ShowImgActivity.class);
        ViewPager pager = show.findViewById(R.id.viewpager);
        assertEquals("2/3", text(show.getWindow().getDecorView(), R.id.indicator));
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(2);
        assertEquals("3/3", text(show.getWindow().getDecorView(), R.id.indicator));
        // Preview URLs are absolute, with the server address put before each path.
        assertEquals(server.url() + "/img/bg3.png",
                ((ArrayList<?>) show.getIntent().getSerializableExtra("image_urls")).get(2));
    }

    @Test
    public void musicListsNoMusicAndTracksPlaysOneAndReturnsTheChosenUrl() {
        String track = server.url() + "/audio/tone.wav";
        // Registers a 1000 ms track with the media player shadow so this URL can be set as a data
        // source. The create listener captures each new player.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(track), new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowMediaPlayer[] player = new ShadowMediaPlayer[1];
        ShadowMediaPlayer.setCreateListener((p, shadow) -> player[0] = shadow);
        MusicActivity music = open(MusicActivity.class);
        View screen = music.getWindow().getDecorView();
        assertEquals("无音乐 安魂曲 思念", text(row(screen, 0), R.id.tv_music_name) + " "
                + text(row(screen, 1), R.id.tv_music_name) + " " + text(row(screen, 2), R.id.tv_music_name));
        // The no-music row has no listen button.
        assertEquals(View.GONE, row(screen, 0).findViewById(R.id.layout_listen).getVisibility());
        row(screen, 1).findViewById(R.id.layout_listen).performClick();
        idle();
        assertEquals(DataSource.toDataSource(track), player[0].getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, player[0].getState());
        ShadowMediaPlayer first = player[0];
        // ASSERT makes any call in an invalid state fail. After completion, a second listen must
        // end the first player and start a new one.
        first.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT);
        first.invokeCompletionListener();
        row(screen, 1).findViewById(R.id.layout_listen).performClick();
        idle();
        assertEquals(ShadowMediaPlayer.State.END, first.getState());
        assertEquals(ShadowMediaPlayer.State.STARTED, player[0].getState());
        row(screen, 1).performClick();
        tap(screen, R.id.tv_sure);
        assertEquals("/audio/tone.wav", shadowOf(music).getResultIntent().getStringExtra("mus_url"));

        music = open(MusicActivity.class);
        // Only waits for the rows to bind. With nothing tapped, the no-music row stays chosen, and
        // the result is an empty string.
        row(music.getWindow().getDecorView(), 0);
        tap(music.getWindow().getDecorView(), R.id.tv_sure);
        assertEquals("", shadowOf(music).getResultIntent().getStringExtra("mus_url"));
    }

    @Test
    public void createTabDateChecks() {
        MainActivity main = open(MainActivity.class);
        View form = fragment(main, CreateFragment.class).getView();
        // The double tomb lets the loop check both persons' date rows.
        tap(form, R.id.layout_doub_tomb);
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        for (int n = 1; n <= 2; n++) {
            int birth = n == 1 ? R.id.layout_birthdate1 : R.id.layout_birthdate2;
            int death = n == 1 ? R.id.layout_death_day1 : R.id.layout_death_day2;
            int deathText = n == 1 ? R.id.tv_death_day1 : R.id.tv_death_day2;
            // Picking a death day before any birth date is refused with a toast naming the person.
            tap(form, death);
            assertEquals("请选择逝者" + n + "生辰！", ShadowToast.getTextOfLatestToast());
            // Tomorrow as a birth date is refused, and the field stays empty.
            date(form, birth, tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH) + 1, tomorrow.get(Calendar.DAY_OF_MONTH));
            assertEquals("时间不能大于当天！", ShadowToast.getTextOfLatestToast());
            assertEquals("", text(form, n == 1 ? R.id.tv_birthdate1 : R.id.tv_birthdate2));
            date(form, birth, 2000, 6, 15);
            // A death day before the birth date is refused. The same day is accepted, and a later
            // birth date is then refused without changing the birth field.
            date(form, death, 2000, 6, 14);
            assertEquals("忌辰不能小于生辰！", ShadowToast.getTextOfLatestToast());
            assertEquals("", text(form, deathText));
            date(form, death, 2000, 6, 15);
            assertEquals("2000-06-15", text(form, deathText));
            date(form, birth, 2000, 6, 16);
            assertEquals("生辰不能大于忌辰！", ShadowToast.getTextOfLatestToast());
            assertEquals("2000-06-15", text(form, n == 1 ? R.id.tv_birthdate1 : R.id.tv_birthdate2));
        }
    }

    @Test
    public void createScreenDateChecksAndMissingPicture() {
        CreateCemeteryActivity create = open(CreateCemeteryActivity.class);
        View form = create.getWindow().getDecorView();
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        date(form, R.id.layout_death_day1, tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH) + 1, tomorrow.get(Calendar.DAY_OF_MONTH));
        assertEquals("时间不能大于当天！", ShadowToast.getTextOfLatestToast());
        // The create screen checks both orders. A birth date after the set death day and a death
        // day before the set birth day are both refused, leaving 1990-03-02 and 1990-03-03.
        date(form, R.id.layout_death_day1, 1990, 3, 3);
        date(form, R.id.layout_birthdate1, 1990, 3, 4);
        assertEquals("生辰不能大于忌辰！", ShadowToast.getTextOfLatestToast());
        date(form, R.id.layout_birthdate1, 1990, 3, 2);
        date(form, R.id.layout_death_day1, 1990, 3, 1);
        assertEquals("忌辰不能小于生辰！", ShadowToast.getTextOfLatestToast());
        assertEquals("1990-03-02 1990-03-03", text(form, R.id.tv_birthdate1) + " " + text(form, R.id.tv_death_day1));

        tap(form, R.id.layout_cemetery_photo);
        // A picked file that does not exist gives a toast and starts no crop screen.
        answer(create, Intent.ACTION_GET_CONTENT, picked(new File(create.getCacheDir(), "gone.png")));
        assertEquals("图片不存在，请重新选择！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(create).getNextStartedActivity());
    }

    // ---- helpers

    private static CemeteryBackActivity background(String current) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CemeteryBackActivity.class);
        CemeteryBackActivity back = open(CemeteryBackActivity.class, intent.putExtra("cemeteryBg", current));
        // Waits for the third row to bind, so callers can read all three rows at once.
        row(back.getWindow().getDecorView(), 2);
        return back;
    }

    private static boolean marked(View screen, int i) {
        // A row counts as marked when its iv_bg3 view is visible.
        return row(screen, i).findViewById(R.id.iv_bg3).getVisibility() == View.VISIBLE;
    }

    private static Fragment fragment(MainActivity main, Class<? extends Fragment> cls) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) return f;
        }
        // Fails the test when main holds no fragment of that class.
        throw new AssertionError(cls);
    }

    private static View row(View root, int i) {
        RecyclerView rv = root.findViewById(R.id.recyclerview);
        // RecyclerView binds rows in a later layout pass, so the helper idles until the holder
        // exists or the AppTest timeout ends.
        waitFor("row " + i, () -> rv.findViewHolderForAdapterPosition(i) != null);
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tap(View root, int id) {
        root.findViewById(id).performClick();
        idle();
    }

    private static void type(View root, int id, String s) {
        ((EditText) root.findViewById(id)).setText(s);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Taps "确定" and checks the toast of the first missing field. */
    private static void expect(View form, String toast) {
        // There is no idle after the click, so only toasts raised during the click itself are
        // seen.
        form.findViewById(R.id.tv_right).performClick();
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /** Picks a date in the dialog the row opens and confirms it. */
    private static void date(View form, int row, int y, int m, int d) {
        tap(form, row);
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Months are 1-based here and 0-based in DatePickerDialog, hence m - 1.
        dialog.updateDate(y, m - 1, d);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** The screen host started last: a class name, or the picker's action. */
    private static Intent started(Activity host, String what) {
        Intent intent = shadowOf(host).getNextStartedActivity();
        // Picker intents have no component, so their action is compared instead of a class name.
        assertEquals(what, intent.getComponent() == null ? intent.getAction() : intent.getComponent().getClassName());
        return intent;
    }

    /** Hands back to host the answer of the screen it started, as the system would. */
    private static void answer(Activity host, String what, Intent data) {
        // Takes the intent the host started, so answering also checks what was started. It then
        // delivers RESULT_OK with the data to the host.
        shadowOf(host).receiveResult(started(host, what), Activity.RESULT_OK, data);
        idle();
    }

    private static void returned(Activity host, Intent intent, Activity from) {
        // Copies the result code and data that the opened activity set, as if it had finished back
        // into host.
        shadowOf(host).receiveResult(intent, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        idle();
    }

    private static Intent picked(File... files) {
        // The first file is both the data URI and the first ClipData item. Further files are added
        // as items, the way a multi-select picker returns them.
        ClipData clip = ClipData.newRawUri("", Uri.fromFile(files[0]));
        for (int i = 1; i < files.length; i++) clip.addItem(new ClipData.Item(Uri.fromFile(files[i])));
        Intent data = new Intent().setData(Uri.fromFile(files[0]));
        data.setClipData(clip);
        return data;
    }

    private static File image(int w, int h) throws Exception {
        File f = File.createTempFile("pick", ".png", RuntimeEnvironment.getApplication().getCacheDir());
        try (OutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    private static String get(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
