/*
 * Drives a Robolectric run of the app from its launcher screen. Once the server and permissions
 * are set, a loop advances the main looper in 100 ms steps and after each step builds every
 * activity the app asked to start. Single-task screens are kept in a map so that repeat intents
 * reach the running instance. The last screen reached, or a dialog showing over it, is then
 * measured, drawn into a bitmap and walked for its texts.
 */
package com.dorritro.android.dabaicar;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorritro.android.dabaicar.config.AppProperties;
import com.dorritro.android.dabaicar.ui.activity.GuideActivity;
import com.dorritro.android.dabaicar.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): runs the app under Robolectric as Android would. The Application has
 * already started; the server stand-in is started and stored as the app's environment (read again
 * as on the app's next start), the permissions the manifest asks for are granted, and the launcher
 * intent opens GuideActivity, with -Dlink=... (e.g. the app's own dabaicar://openapp?url=... link)
 * as its data. Activities that the app starts are started in turn, for -Dseconds (default 8) of
 * the app's time; an intent for a running single-task screen is delivered to it (onNewIntent), as
 * Android does, instead of building a second one. The screen it reaches is saved as target/start/screen.png, with its visible
 * texts in target/start/texts.txt.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StubServer.start(app);
        // Re-reads the stored environment so the app's address becomes the stub server's, because
        // the Application's start-up ran before this server existed.
        AppProperties.setServerUrl(app);
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
        // Grants every permission the manifest requests, so permission checks in the screens find
        // them granted.
        shadowOf(app).grantPermissions(info.requestedPermissions);

        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        String link = System.getProperty("link");
        if (link != null && !link.isEmpty()) {
            intent.setData(Uri.parse(link));
        }
        // The launcher intent names GuideActivity, so that class is built directly with the intent
        // and any link data.
        Activity top = Robolectric.buildActivity(GuideActivity.class, intent).setup().get();
        Map<String, ActivityController<? extends Activity>> singleTask = new HashMap<>();
        // With the default 8 the loop runs 80 steps of 100 ms of looper time.
        long seconds = Long.parseLong(System.getProperty("seconds", "8"));
        for (int i = 0; i < seconds * 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next;
            // getNextStartedActivity pops one intent at a time, and the inner loop drains all of
            // them before the clock moves on, since one step may start several screens.
            while ((next = shadowOf(app).getNextStartedActivity()) != null) {
                // An intent without a component cannot be built as an activity here, so it is only
                // logged.
                if (next.getComponent() == null) {
                    System.out.println("[start] not an app screen: " + next);
                    continue;
                }
                ActivityController<? extends Activity> running = singleTask.get(next.getComponent().getClassName());
                // A single-task screen that has finished or been destroyed no longer counts as
                // running, so a new intent for it builds a fresh instance.
                if (running != null && !running.get().isFinishing() && !running.get().isDestroyed()) {
                    System.out.println("[start] new intent to the running " + next.getComponent().getShortClassName() + " " + next);
                    top = running.newIntent(next).get();
                    continue;
                }
                System.out.println("[start] starting " + next.getComponent().getShortClassName() + " " + next);
                // The component must name an Activity class on the test class path, or forName or
                // asSubclass throws and the run stops.
                Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                ActivityController<? extends Activity> started = Robolectric.buildActivity(screen, next).setup().visible();
                // Only screens declared single-task in the manifest are remembered; any other
                // screen is built anew for each intent.
                if (app.getPackageManager().getActivityInfo(next.getComponent(), 0).launchMode == ActivityInfo.LAUNCH_SINGLE_TASK) {
                    singleTask.put(next.getComponent().getClassName(), started);
                }
                top = started.get();
            }
        }

        File dir = new File("target/start");
        dir.mkdirs();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dialog that is still showing covers the screen, so its window is drawn instead of the
        // activity's.
        View root = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : top.getWindow().getDecorView();
        // Measures and lays out at exactly 1080 x 1920 px, the bitmap's size, so the drawn tree
        // fills the image.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File(dir, "screen.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        try (PrintWriter texts = new PrintWriter(new File(dir, "texts.txt"), "UTF-8")) {
            // The header names the top activity and adds " + dialog" when the drawn root is not
            // that activity's own decor view.
            texts.println("screen: " + top.getClass().getName() + (root == top.getWindow().getDecorView() ? "" : " + dialog"));
            collectTexts(root, texts);
        }
        System.out.println("[start] reached " + top.getClass().getName() + "; target/start/screen.png, target/start/texts.txt");
    }

    private static void collectTexts(View view, PrintWriter out) {
        // isShown is false when the view or any ancestor is not visible, so a hidden subtree is
        // skipped whole.
        if (!view.isShown()) {
            return;
        }
        // Empty texts are left out, so the file lists only words that appear on screen.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

}
