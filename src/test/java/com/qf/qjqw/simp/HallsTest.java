/*
 * Robolectric tests that drive the home tab and the three hall screens against a live server,
 * reading what each screen shows and what it sends. The hall helper logs in, opens a screen and
 * waits for the loading dialog to close. The data, rows, row and heart helpers read the screen's
 * RecyclerView and its adapter, and drag sends finger gestures to the refresh layout. The
 * background check shares the static bgModel between a Glide global listener, setHour and shownBg.
 * setHour clears bgModel, so it must run before each tab switch whose background is then read. The
 * default time zone and Glide are changed for the whole JVM and are put back in a finally block.
 */
package com.qf.qjqw.simp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.qf.qjqw.simp.activity.MainActivity;
import com.qf.qjqw.simp.activity.MfamousActivity;
import com.qf.qjqw.simp.activity.SJeventActivity;
import com.qf.qjqw.simp.activity.SRprivateActivity;
import com.qf.qjqw.simp.activity.WebInfoActivity;
import com.qf.qjqw.simp.adapter.BaseRecyclerAdapter;
import com.qf.qjqw.simp.fragment.MainFragment;
import com.qf.qjqw.simp.model.Config;
import com.qf.qjqw.simp.model.GlorietteModel.Gloriette;

import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;
import java.util.stream.Collectors;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The home tab, the three halls, collecting, and the memorial page and back. */
public class HallsTest extends AppTest {

    /**
     * A background load is recognised by this resource-URI prefix; the drawable id follows it, and
     * shownBg parses that id back out.
     */
    private static final String MODEL = "android.resource://com.qf.qjqw.simp/drawable/";
    /**
     * Written by the Glide listener and polled by waitFor; volatile makes the latest write visible
     * to the polling read whatever thread the listener ran on.
     */
    private static volatile String bgModel;

    /** The background follows the local hour (day 5-16) each time the tab is shown; the pictures open the halls. */
    @Test
    public void homeBackgroundFollowsHourAndPicturesOpenHalls() {
        // The listener is installed before MainActivity opens so that the very first background
        // load is recorded too.
        Glide.init(RuntimeEnvironment.getApplication(), new GlideBuilder().addGlobalRequestListener(new RequestListener<Object>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Object> target, boolean first) {
                // A failed load is routed to the success path with a null resource, because only
                // the model is checked, not whether the image decoded.
                return onResourceReady(null, model, target, null, first);
            }

            @Override
            public boolean onResourceReady(Object res, Object model, Target<Object> target, DataSource source, boolean first) {
                // Only models under the prefix are kept, so other images cannot overwrite the
                // background; returning false lets Glide deliver to the target as usual.
                if (String.valueOf(model).startsWith(MODEL)) bgModel = String.valueOf(model);
                return false;
            }
        }));
        // setHour replaces the JVM-wide default zone, so the original is kept here for the finally
        // block.
        TimeZone zone = TimeZone.getDefault();
        try {
            loggedInAs(SEED_USER);
            setHour(4);
            MainActivity main = open(MainActivity.class);
            assertEquals(R.mipmap.bg_yewan, shownBg());
            // The hours 5 and 16 are the first and last day hours and 17 is the first night hour;
            // the expected picture is bg_baitian only when hour < 17. Going to the mine tab and
            // back re-shows home, which loads the background again for the new hour.
            for (int hour : new int[]{5, 16, 17}) {
                setHour(hour);
                main.findViewById(R.id.tv_mine).performClick();
                main.findViewById(R.id.tv_home).performClick();
                assertEquals("hour " + hour, hour < 17 ? R.mipmap.bg_baitian : R.mipmap.bg_yewan, shownBg());
            }
            // get() throws if no MainFragment is attached, which fails the test at this point.
            View home = main.getSupportFragmentManager().getFragments().stream()
                    .filter(f -> f instanceof MainFragment).findFirst().get().getView();
            int[] pictures = {R.id.iv_mr, R.id.iv_sj, R.id.iv_sr};
            Class<?>[] halls = {MfamousActivity.class, SJeventActivity.class, SRprivateActivity.class};
            for (int i = 0; i < 3; i++) {
                home.findViewById(pictures[i]).performClick();
                // getNextStartedActivity consumes the intent, so each pass sees only the start
                // caused by its own click.
                assertEquals(halls[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
            }
        } finally {
            // Restored even on failure so later tests do not run with a shifted hour; tearDown
            // also drops the global listener.
            TimeZone.setDefault(zone);
            Glide.tearDown();
        }
    }

    /** 20 rows a page with name and dates; a drag up at the bottom loads 5 more, then none; a drag down at the top refreshes. */
    @Test
    public void famousHallPagesWithDrags() throws Exception {
        MfamousActivity hall = hall(MfamousActivity.class);
        assertEquals(20, rows(hall));
        View first = row(hall, 0);
        assertEquals("鲁迅纪念馆", text(first, R.id.tv_name));
        assertEquals("生于：1881-09-25", text(first, R.id.tv_bir));
        assertEquals("卒于：1936-10-19", text(first, R.id.tv_dead));
        drag(hall, false);
        // 25 rows means page 2 returned 5 rows.
        assertEquals(25, rows(hall));
        assertEquals("邓稼先纪念馆", data(hall).get(24).getCemetery_name());
        // past the end: nothing added, the next request still asks page 3
        drag(hall, false);
        assertEquals(25, rows(hall));
        // Two loads have run, so the request object already holds page 3 for the next load.
        assertEquals("3", hall.getJSONObject().getString("page"));
        // refresh: back to page 1, old rows cleared
        drag(hall, true);
        assertEquals(20, rows(hall));
        assertEquals("鲁迅纪念馆", data(hall).get(0).getCemetery_name());
        // Refresh fetched page 1 and advanced the stored page to 2.
        assertEquals("2", hall.getJSONObject().getString("page"));
    }

    /** Search rules: trimmed text, restarts from page 1 after paging, kept by refresh, no match leaves page 1, empty = all. */
    @Test
    public void searchRestartsFromFirstPage() throws Exception {
        MfamousActivity hall = hall(MfamousActivity.class);
        drag(hall, false);
        search(hall, "  徐 ");
        // The leading and trailing spaces are trimmed before the text is put into the request.
        assertEquals("徐", hall.getJSONObject().getString("searchCont"));
        assertEquals(Arrays.asList("徐悲鸿纪念馆", "徐志摩纪念馆"), names(hall));
        assertEquals("徐志摩纪念馆", text(row(hall, 1), R.id.tv_name));
        drag(hall, true);
        // Refresh keeps the search text, so the list stays at the two matches.
        assertEquals(2, rows(hall));
        search(hall, "无此纪念馆");
        assertEquals(0, rows(hall));
        drag(hall, false);
        // A load-more after an empty result leaves the page at 1.
        assertEquals("1", hall.getJSONObject().getString("page"));
        search(hall, "");
        assertEquals(20, rows(hall));
    }

    /** The private hall lists, searches, refreshes and collects through its own code. */
    @Test
    public void privateHallSearchesRefreshesAndCollects() throws Exception {
        SRprivateActivity hall = hall(SRprivateActivity.class);
        assertTrue(names(hall).contains("父亲王建国纪念园"));
        search(hall, "张氏");
        assertEquals(1, rows(hall));
        View r = row(hall, 0);
        assertEquals("张氏双亲纪念园", text(r, R.id.tv_name));
        assertEquals("生于：1938-06-01", text(r, R.id.tv_bir));
        assertEquals("卒于：2015-01-20", text(r, R.id.tv_dead));
        drag(hall, true);
        assertEquals(1, rows(hall));
        String was = data(hall).get(0).getIsCollect();
        // Flips the heart and then flips it back, so the server ends in the state it started with.
        for (String state : new String[]{flip(was), was}) {
            row(hall, 0).findViewById(R.id.iv_collect).performClick();
            // Collecting is answered by a request, so the icon is polled rather than read at once.
            waitFor("heart " + state, () -> heart(hall, 0) == icon(state));
        }
    }

    /** The event hall shows special day and name; refresh clears; a tap opens the page with cemeteryId. */
    @Test
    public void eventHallOpensPageWithCemeteryId() throws Exception {
        SJeventActivity hall = hall(SJeventActivity.class);
        assertEquals(3, rows(hall));
        View r = row(hall, 0);
        assertEquals("5月12日", text(r, R.id.tv_time));
        assertEquals("汶川地震遇难同胞纪念馆", text(r, R.id.tv_name));
        drag(hall, true);
        assertEquals(3, rows(hall));
        row(hall, 0).performClick();
        Intent page = shadowOf(hall).getNextStartedActivity();
        assertEquals(WebInfoActivity.class.getName(), page.getComponent().getClassName());
        // The id reaches the page both as an extra and inside the URL query.
        assertEquals("26", page.getStringExtra("cemeteryId"));
        assertTrue(page.getStringExtra("url").contains("&cemetery_id=26&"));
        // Fetches the URL over HTTP to show that the link answers.
        assertEquals(200, status(page.getStringExtra("url")));
    }

    /** The heart collects / uncollects, the icon flips and a fresh list agrees; state restored. */
    @Test
    public void heartCollectsAndServerAgrees() {
        MfamousActivity hall = hall(MfamousActivity.class);
        String was = data(hall).get(1).getIsCollect();
        for (String state : new String[]{flip(was), was}) {
            row(hall, 1).findViewById(R.id.iv_collect).performClick();
            waitFor("heart " + state, () -> heart(hall, 1) == icon(state));
            assertEquals(state, data(hall).get(1).getIsCollect());
            // A newly opened hall reads from the server, so its icon shows what the server stored.
            assertEquals(icon(state), heart(hall(MfamousActivity.class), 1));
        }
    }

    /** A row opens its page with a valid token; qifu.goBack returns the id and the row is refetched. */
    @Test
    public void memorialPageReturnRefreshesRow() throws Exception {
        MfamousActivity hall = hall(MfamousActivity.class);
        Gloriette g = data(hall).get(2);
        String was = g.getIsCollect();
        row(hall, 2).performClick();
        ShadowActivity.IntentForResult started = shadowOf(hall).getNextStartedActivityForResult();
        String url = started.intent.getStringExtra("url");
        // The row starts the page for a result with request code 111, which the result step below
        // must use.
        assertEquals(111, started.requestCode);
        assertTrue(url.startsWith(Config.URL_SERVER + "/web/cemetery/cemeteryInfo?user_id=1&cemetery_id=" + g.getId() + "&now="));
        assertEquals(200, status(url));
        // Putting a 0 in front of the token value is answered with 403, so the server checks the
        // token.
        assertEquals(403, status(url.replace("token=", "token=0")));
        WebInfoActivity web = open(WebInfoActivity.class, started.intent);
        WebView view = web.findViewById(R.id.wb_view);
        assertEquals(url, shadowOf(view).getLastLoadedUrl());
        try {
            // The state is changed from outside, so only a refetch after returning can show it on
            // the row.
            setCollect(g.getId(), flip(was));
            Object qifu = shadowOf(view).getJavascriptInterface("qifu");
            Method goBack = qifu.getClass().getMethod("goBack");
            // The bridge object's class may not be public, so the method is made accessible before
            // invoke.
            goBack.setAccessible(true);
            goBack.invoke(qifu);
            assertTrue(web.isFinishing());
            assertEquals(Activity.RESULT_OK, shadowOf(web).getResultCode());
            Intent back = shadowOf(web).getResultIntent();
            assertEquals(g.getId() + "", back.getStringExtra("cemeteryId"));
            // Robolectric does not carry results between activities, so the page's result is
            // handed to the hall here.
            shadowOf(hall).receiveResult(started.intent, Activity.RESULT_OK, back);
            waitFor("row refetched", () -> heart(hall, 2) == icon(flip(was)));
        } finally {
            // Puts the server state back even if an assertion above failed.
            setCollect(g.getId(), was);
        }
    }

    // ---- helpers

    /** Moves the default time zone so that the local hour is now {@code hour}. */
    private static void setHour(int hour) {
        // Cleared so that shownBg waits for a load begun after this hour change, not an older one.
        bgModel = null;
        int utc = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        // The offset is the wanted hour minus the current UTC hour: with UTC hour 10 and hour 4 it
        // is "GMT-6", whose local hour is 4. %+d always writes the sign, and the offset lies
        // between -23 and +23.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d", hour - utc)));
    }

    /** The drawable id of the last background load begun after setHour. */
    private static int shownBg() {
        waitFor("background", () -> bgModel != null);
        // The text after the prefix is the drawable id, compared directly with R.mipmap values.
        return Integer.parseInt(bgModel.substring(MODEL.length()));
    }

    private static <T extends Activity> T hall(Class<T> cls) {
        loggedInAs(SEED_USER);
        T a = open(cls);
        loaded();
        return a;
    }

    /** The list has its answer once the loading dialog is gone. */
    private static void loaded() {
        // Relies on the loading dialog being the latest dialog shown.
        waitFor("list", () -> !ShadowDialog.getLatestDialog().isShowing());
    }

    private static RecyclerView list(Activity a) {
        return a.findViewById(R.id.recyclerview);
    }

    @SuppressWarnings("unchecked")
    private static List<Gloriette> data(Activity a) {
        // Reads the adapter's own list, so assertions and changes see the data the rows are bound
        // from.
        return ((BaseRecyclerAdapter<Gloriette>) list(a).getAdapter()).mDatas;
    }

    private static int rows(Activity a) {
        return list(a).getAdapter().getItemCount();
    }

    private static List<String> names(Activity a) {
        return data(a).stream().map(Gloriette::getCemetery_name).collect(Collectors.toList());
    }

    private static View row(Activity a, int i) {
        // Runs pending main-thread work so the layout is done; findViewHolderForAdapterPosition
        // gives only holders that are laid out.
        shadowOf(Looper.getMainLooper()).idle();
        return list(a).findViewHolderForAdapterPosition(i).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static int heart(Activity a, int i) {
        // The collect icon is set as the background, and the shadow reports the resource id it was
        // created from.
        return shadowOf(((ImageView) row(a, i).findViewById(R.id.iv_collect)).getBackground()).getCreatedFromResId();
    }

    private static int icon(String isCollect) {
        // Only "1" means collected; any other value gets the empty heart.
        return isCollect.equals("1") ? R.mipmap.btn_sc : R.mipmap.btn_nosc;
    }

    private static String flip(String isCollect) {
        // Any value other than "1" flips to "1".
        return isCollect.equals("1") ? "0" : "1";
    }

    private static void search(Activity a, String text) {
        ((EditText) a.findViewById(R.id.et_search)).setText(text);
        // Clicking the search area sends the text; loaded waits for the answer.
        a.findViewById(R.id.layout_search).performClick();
        loaded();
    }

    /** A finger drag on the refresh layout: down at the top (refresh) or up at the bottom (load more). */
    private static void drag(Activity a, boolean down) {
        // Scrolls to the first or last row first, since the layout pulls to refresh only at the
        // top and loads more only at the bottom.
        list(a).scrollToPosition(down ? 0 : Math.max(0, rows(a) - 1));
        shadowOf(Looper.getMainLooper()).idle();
        View layout = a.findViewById(R.id.smart_refresh_layout);
        // Increasing y pulls down, decreasing y pushes up; each drag covers 200 pixels.
        float[] ys = down ? new float[]{50, 80, 150, 250} : new float[]{300, 270, 200, 100};
        long t = SystemClock.uptimeMillis();
        // With four y values the loop sends five events: DOWN at ys[0], MOVE at ys[1] to ys[3],
        // and UP at ys[3] because the index is clamped; they are 20 ms apart.
        for (int i = 0; i <= ys.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i < ys.length ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP;
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, action, 100, ys[Math.min(i, ys.length - 1)], 0));
        }
        loaded();
    }

    private static int status(String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        try {
            // Only the status line is used; the body is never read.
            return c.getResponseCode();
        } finally {
            c.disconnect();
        }
    }

    /** Collects or uncollects for the seed user through a request of its own, as another device would. */
    private static void setCollect(int cemeteryId, String state) throws Exception {
        // Sets the state directly on the server through the collect action, bypassing the screen.
        call(new JSONObject().put("action", "app/api/cemetery/collectOrCancelCemetery")
                .put("user_id", SEED_USER + "").put("cemetery_id", cemeteryId + "").put("collectState", state));
    }
}
