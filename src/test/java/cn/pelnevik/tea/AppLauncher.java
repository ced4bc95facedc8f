/*
 * Walks the app's screens one by one for inspection. main optionally turns on native graphics and
 * runs the launch test through JUnitCore, then exits with 0 on success and 1 on failure. launch
 * starts a ShopServer and points tea.api.url at it. It then builds each activity from the current
 * intent, runs its main-looper work, prints its visible texts and optionally saves a picture.
 * awaitNextStartedActivity then supplies the next intent. The walk stops after MAX_SCREENS screens
 * or when no activity starts within WAIT_MS.
 */
package cn.pelnevik.tea;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import stub.server.ShopServer;

/**
 * Not a test (surefire's default includes skip the name): starts the app under Robolectric against the
 * stand-in shop server on 127.0.0.1. Opens the manifest's MAIN/LAUNCHER activity, then follows each activity
 * that the current one starts, printing each screen's visible texts and, where Robolectric has native graphics
 * (Linux x86_64), saving a PNG of it in target/screens/launch.
 *   java -cp ... cn.pelnevik.tea.AppLauncher      (see README)
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {
    /**
     * Both limits come from system properties, e.g. -Dlauncher.maxScreens=3; the defaults are 5
     * screens and 5000 ms.
     */
    private static final int MAX_SCREENS = Integer.getInteger("launcher.maxScreens", 5);
    private static final long WAIT_MS = Long.getLong("launcher.waitMs", 5000);
    /**
     * True only when os.arch is amd64 and os.name starts with Linux.
     */
    private static final boolean NATIVE = "amd64".equals(System.getProperty("os.arch"))
            && System.getProperty("os.name").startsWith("Linux");

    public static void main(String[] args) {
        // The property has to be set before JUnitCore starts the Robolectric runner, which reads
        // it when it sets up the environment.
        if (NATIVE) System.setProperty("robolectric.graphicsMode", "NATIVE");
        Result result = JUnitCore.runClasses(AppLauncher.class);
        // Each failure's stack trace goes to stderr before the exit code is set.
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() throws Exception {
        // launcher.port defaults to 0 and is passed unchanged to ShopServer.start.
        ShopServer server = ShopServer.start(Integer.getInteger("launcher.port", 0));
        // Set before the first activity is built, so the app's requests go to this server.
        System.setProperty("tea.api.url", server.apiUrl());
        System.out.println("stand-in server: " + server.apiUrl());
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Fails at once if the manifest gives no launch intent, rather than walking nothing.
        if (intent == null) throw new AssertionError("no MAIN/LAUNCHER activity in the manifest");
        File dir = new File(System.getProperty("launcher.dir", "target/screens/launch"));
        dir.mkdirs();
        // The loop ends at MAX_SCREENS or when awaitNextStartedActivity returns null.
        for (int screen = 1; intent != null && screen <= MAX_SCREENS; screen++) {
            Class<? extends Activity> type =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup drives the activity through create, start, postCreate, resume and visible.
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            // Posted main-looper work runs first, so the texts reflect the screen after its first
            // frame.
            shadowOf(getMainLooper()).idle();
            System.out.println("screen " + screen + ": " + type.getName());
            StringBuilder texts = new StringBuilder();
            collectTexts(controller.get().getWindow().getDecorView(), texts);
            System.out.println("  texts:" + texts);
            // Checks the property itself, so passing -Drobolectric.graphicsMode=NATIVE also
            // produces pictures; files are named like 2-LoginActivity.png.
            if ("NATIVE".equals(System.getProperty("robolectric.graphicsMode"))) {
                File png = new File(dir, screen + "-" + type.getSimpleName() + ".png");
                save(controller.get(), png);
                System.out.println("  picture: " + png);
            }
            // The next intent is taken before the current activity is paused and stopped.
            intent = awaitNextStartedActivity(app);
            controller.pause().stop();
        }
        server.stop();
    }

    private static void collectTexts(View view, StringBuilder out) {
        // A hidden or gone view skips its whole subtree; output looks like " [Login] [Phone]".
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collectTexts(group.getChildAt(i), out);
        }
    }

    /** Lets main-looper delays (fake clock) and background threads (real time) run until an activity is started. */
    private static Intent awaitNextStartedActivity(Application app) throws InterruptedException {
        long deadline = System.currentTimeMillis() + WAIT_MS;
        while (System.currentTimeMillis() < deadline) {
            // Each round moves the fake clock 100 ms and sleeps 50 ms of real time, so 5000 ms of
            // real waiting runs at most about 100 rounds, about 10 s of fake time.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            // getNextStartedActivity takes the intent off Robolectric's queue, so each started
            // activity is returned once.
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) return next;
            Thread.sleep(50);
        }
        return null;
    }

    private static void save(Activity activity, File png) throws Exception {
        View decor = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size; a zero width or height makes
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
