/*
 * Drives the app's launch path inside Robolectric against a local BackendStub, step by step. It
 * starts the server and routes the app to it, builds the manifest's launcher activity, and
 * confirms a consent dialog if one is showing. It then builds whatever activity the splash
 * started. settle() drains the main looper between steps, and save() draws a view into a bitmap.
 * The native graphics mode and the 360x640dp xhdpi qualifiers on the class give those bitmaps real
 * pixels at a fixed 720x1280 size.
 */
package com.qf.qjqw.simp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.qf.qjqw.simp.model.Config;
import com.qf.qjqw.simp.stub.BackendStub;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start command: the host's part of launching the app. Starts the backend stand-in on
 * 127.0.0.1, points the app at it, launches the manifest's launcher activity, lets the splash move
 * on (on a new install the consent is given once, as a user must) and saves a PNG of each screen
 * under target/screens/. Run with: mvn -B -ntp test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        BackendStub server = BackendStub.start(0);
        Config.URL_SERVER = server.url();
        System.out.println("backend stand-in at " + server.url());

        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launch, 0).get(0);
        Class<? extends Activity> launcher = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
        settle();
        save(splash.getWindow().getDecorView(), "1-splash");

        Dialog consent = ShadowDialog.getLatestDialog();
        if (consent != null && consent.isShowing()) {
            save(consent.getWindow().getDecorView(), "1-splash-consent");
            ((AlertDialog) consent).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        }
        // This advances the looper clock by 1.5 s, not wall time, so tasks the splash posted with
        // delays up to that long run now and it can start its next activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));

        // If the splash started nothing in that time, next is null and building the next screen
        // fails with a NullPointerException.
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                .asSubclass(Activity.class), next).setup().get();
        settle();
        save(screen.getWindow().getDecorView(), "2-" + screen.getClass().getSimpleName());
        server.stop();
    }

    /**
     * Twenty rounds of idle() with 50 ms real sleeps, about one second in all, give work on other
     * threads, such as HTTP calls to the stub, time to post results back to the main looper. A
     * single idle() would run only what is already queued.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    private static void save(View view, String name) throws Exception {
        // Uses the view's laid-out size, so the view must already be measured by setup() and
        // settle(); a width or height of 0 makes createBitmap throw.
        Bitmap bmp = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bmp));
        File dir = new File("target/screens");
        // The path is relative to the working directory, which is the module root when run through
        // Maven; an existing folder is simply reused.
        dir.mkdirs();
        File out = new File(dir, name + ".png");
        try (OutputStream os = new FileOutputStream(out)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("saved " + out);
    }
}
