package com.qf.qjqw.simp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import android.graphics.Bitmap;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.qf.qjqw.simp.model.Config;
import com.qf.qjqw.simp.model.UserInfo;
import com.qf.qjqw.simp.network.RetrofitUtil;
import com.qf.qjqw.simp.network.inter.CallResultback;
import com.qf.qjqw.simp.stub.BackendStub;
import com.qf.qjqw.simp.utils.LUserUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Shared ground of the tests: the backend stand-in on 127.0.0.1 and a few waits. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /** The seed account of stubs/server/data/seed.json. */
    protected static final long SEED_USER = 1;
    protected static final String SEED_PHONE = "13800000000";
    protected static final String SEED_PASSWORD = "123456";

    protected static BackendStub server;

    @Before
    public void pointAtServer() {
        if (server == null) {
            server = BackendStub.start(0);
        }
        Config.URL_SERVER = server.url();
    }

    /**
     * Lets requests that a screen started near the end of a test answer within it, so that no
     * answer reaches the main looper of the next test.
     */
    @After
    public void drainRequests() throws Exception {
        Field field = RetrofitUtil.class.getDeclaredField("retrofit");
        field.setAccessible(true);
        Retrofit retrofit = (Retrofit) field.get(null);
        if (retrofit == null) {
            return;
        }
        OkHttpClient client = (OkHttpClient) retrofit.callFactory();
        waitFor("requests to end", () -> client.dispatcher().runningCallsCount() == 0);
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Stores a logged-in user as LoginActivity does. */
    protected static void loggedInAs(long id) {
        LUserUtil.getInstance().setUser(RuntimeEnvironment.getApplication(),
                new Gson().fromJson("{\"id\":" + id + "}", UserInfo.class));
    }

    /** Runs the main looper until the condition holds (answers come from the server's threads). */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 8000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    protected static void waitForToast(String text) {
        waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected static <T extends Activity> T open(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    protected static <T extends Activity> T open(Class<T> cls) {
        return open(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    /** Opens the screen that {@code from} started, after checking that it is of class {@code cls}. */
    protected static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started", intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return open(cls, intent);
    }

    /** Sends a request through the app's RetrofitUtil; the text onSuccess got, or "failure: " and the message. */
    protected static String send(Object para) throws Exception {
        String[] got = new String[1];
        RetrofitUtil.getInstance().getDataTask(para, new CallResultback() {
            @Override
            public void onSuccess(String result) {
                got[0] = result;
            }

            @Override
            public void onFailure(String msg) {
                got[0] = "failure: " + msg;
            }
        });
        waitFor("an answer", () -> got[0] != null);
        return got[0];
    }

    /** Sends a request that must succeed (result 1) and returns its answer. */
    protected static JsonObject call(Object para) throws Exception {
        String answer = send(para);
        JsonObject o = JsonParser.parseString(answer).getAsJsonObject();
        assertEquals(answer, 1, o.get("result").getAsInt());
        return o;
    }

    /** A small JPEG file, as a picker or camera would hand back. */
    protected static File picture() throws Exception {
        File f = File.createTempFile("pic", ".jpg");
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return f;
    }
}
