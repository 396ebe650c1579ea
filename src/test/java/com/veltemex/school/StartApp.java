/*
 * Starts the test server and runs an app activity under Robolectric, following up to five
 * startActivity() hops. For each activity reached, it advances the clock in steps while background
 * threads get some real time. It then prints the visible texts and any dialog showing on top, and
 * writes a PNG screenshot. The first activity is either a named class or the launcher intent, and
 * system properties set the simulated time and the screen qualifiers. The helpers build the
 * screenshot with PixelCopy, falling back to View.draw, and lay a dialog over the activity with
 * its dim.
 */
package com.veltemex.school;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.view.Gravity;
import android.view.PixelCopy;
import android.view.Window;
import android.view.WindowManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Not a test: starts the stand-in school server (stubs/server), runs the app's launcher activity and reports
 * what the screen shows.
 *   mvn -q test -Dtest=StartApp [-Dstart.seconds=5] [-Dstart.activity=com.veltemex.school.login.LoginActivity]
 *                               [-Dstart.qualifiers=w411dp-h891dp-xxhdpi]
 * (The name does not match surefire's default includes, so `mvn test` leaves it out.)
 * Writes target/start/&lt;Activity&gt;.png of each activity it reaches (it follows startActivity()).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")   // a phone: 720x1280 px; Robolectric's default is w320dp-h470dp-mdpi
public class StartApp {

    @Test
    public void start() throws Exception {
        TestSupport.startServer();
        // A start.qualifiers property replaces the class-level @Config qualifiers for this run.
        if (System.getProperty("start.qualifiers") != null) RuntimeEnvironment.setQualifiers(System.getProperty("start.qualifiers"));
        Context app = RuntimeEnvironment.getApplication();
        String name = System.getProperty("start.activity");
        // An explicit class name takes priority; otherwise the package manager's launcher intent
        // for the app is used.
        Intent intent = name != null ? new Intent().setClassName(app, name)
                : app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Seconds may be fractional. The default "5" gives 5000 ms, and "0.25" gives 250 ms.
        long simulatedMs = (long) (1000 * Double.parseDouble(System.getProperty("start.seconds", "5")));
        File out = new File("target/start");
        out.mkdirs();
        // At most five activities are visited, so two screens that start each other cannot loop
        // forever.
        for (int hop = 0; intent != null && hop < 5; hop++) {
            if (intent.getComponent() == null) {   // implicit intent: resolve it against the manifest
                android.content.pm.ResolveInfo ri = app.getPackageManager().resolveActivity(intent, 0);
                if (ri == null) { System.out.println("[start] nothing resolves " + intent); break; }
                // The resolved activity is written back into the intent, so the class lookup below
                // always has a component.
                intent.setClassName(ri.activityInfo.packageName, ri.activityInfo.name);
            }
            // The class must extend Activity; anything else throws ClassCastException here.
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
            // advance the clock in steps, with a little real time for network/background threads
            for (long t = 0; t < simulatedMs; t += 100) {
                // With the default 5000 ms this runs 50 steps, each one 100 simulated ms followed
                // by 20 real ms, about one second of wall time in all.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(20);
            }
            Activity activity = controller.get();
            // The finishing flag and the list of resumed activities show whether this screen
            // closed itself or handed over to another.
            System.out.println("[start] activity " + activity.getClass().getName()
                    + (activity.isFinishing() ? " (finishing)" : "") + ", title \"" + activity.getTitle() + "\""
                    + "; resumed: " + ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED));
            View decor = activity.getWindow().getDecorView();
            printTexts(decor, "");
            Dialog dialog = ShadowDialog.getLatestDialog();
            // The latest dialog may belong to an earlier hop, so it is kept only if it is showing
            // and its context unwraps to this activity.
            if (dialog != null && !(dialog.isShowing() && ownerOf(dialog.getContext()) == activity)) dialog = null;
            if (dialog != null) {
                System.out.println("[start] dialog on top:");
                printTexts(dialog.getWindow().getDecorView(), "  ");
            }
            File png = new File(out, activity.getClass().getSimpleName() + ".png");
            // The PNG is named after the activity's simple class name, so reaching the same class
            // twice overwrites the first file.
            Bitmap bitmap = screenshot(activity.getWindow(), dialog != null ? dialog.getWindow() : null);
            try (FileOutputStream o = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, o);
            }
            System.out.println("[start] screenshot " + png + " " + bitmap.getWidth() + "x" + bitmap.getHeight()
                    + ", " + png.length() + " bytes, " + distinctColors(bitmap) + " distinct colours in a sample");
            // A single colour across every sampled pixel means nothing rendered, so the run fails.
            assertTrue("blank screenshot", distinctColors(bitmap) > 1);
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                System.out.println("[start] it started " + next);
                // The current screen is paused and stopped before the next hop builds its
                // activity. It is destroyed only if it is finishing.
                controller.pause().stop();
                if (activity.isFinishing()) controller.destroy();
            }
            // A null next intent ends the loop.
            intent = next;
        }
    }

    /** The activity window, with a showing dialog's window centred over it and the usual dim. */
    static Bitmap screenshot(Window activityWindow, Window dialogWindow) {
        // The activity window's bitmap is the canvas; a dialog, if there is one, is painted onto
        // it.
        Bitmap screen = capture(activityWindow);
        if (dialogWindow != null) {
            Bitmap dialog = capture(dialogWindow);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            Rect at = new Rect();
            // Gravity.apply uses the dialog's own gravity to place its bitmap inside the screen
            // rectangle and writes the position into at.
            Gravity.apply(lp.gravity, dialog.getWidth(), dialog.getHeight(),
                    new Rect(0, 0, screen.getWidth(), screen.getHeight()), at);
            Canvas canvas = new Canvas(screen);
            // The dim becomes black at an alpha of 255 times dimAmount: a dimAmount of 0.5 gives
            // alpha 127, since the cast truncates 127.5.
            canvas.drawColor(Color.argb((int) (255 * lp.dimAmount), 0, 0, 0));
            canvas.drawBitmap(dialog, at.left, at.top, null);
        }
        return screen;
    }

    /** PixelCopy: Robolectric renders the window with HardwareRenderer (robolectric.pixelCopyRenderMode=hardware). */
    static Bitmap capture(Window window) {
        View decor = window.getDecorView();
        // The bitmap takes the decor view's current size, so the window must already be laid out.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        // -1 marks "no callback yet". Any value other than SUCCESS, including no callback at all,
        // leads to the fallback.
        int[] result = {-1};
        PixelCopy.request(window, bitmap, r -> result[0] = r, new Handler(Looper.getMainLooper()));
        // Idling the main looper delivers the PixelCopy callback on the handler it was given.
        shadowOf(Looper.getMainLooper()).idle();
        if (result[0] != PixelCopy.SUCCESS) {   // software fallback
            System.out.println("[start] PixelCopy result " + result[0] + ": using View.draw");
            decor.draw(new Canvas(bitmap));
        }
        return bitmap;
    }

    static Activity ownerOf(Context c) {
        // Follows the ContextWrapper chain of base contexts until it reaches an Activity. It
        // returns null if the chain ends elsewhere.
        while (c instanceof android.content.ContextWrapper && !(c instanceof Activity)) {
            c = ((android.content.ContextWrapper) c).getBaseContext();
        }
        return c instanceof Activity ? (Activity) c : null;
    }

    static void printTexts(View v, String indent) {
        // A view that is not shown is skipped together with all its children, so hidden text is
        // never printed.
        if (!v.isShown()) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            // The resource entry name is printed only when the view has an id.
            String id = v.getId() == View.NO_ID ? "" : "#" + v.getResources().getResourceEntryName(v.getId()) + " ";
            System.out.println("[start] " + indent + v.getClass().getSimpleName() + " " + id + "\"" + ((TextView) v).getText() + "\"");
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) printTexts(((ViewGroup) v).getChildAt(i), indent);
        }
    }

    static int distinctColors(Bitmap b) {
        java.util.Set<Integer> colors = new java.util.HashSet<>();
        // Samples every 7th pixel in both directions. A 720x1280 bitmap gives 103 by 183, which is
        // 18849 samples.
        for (int y = 0; y < b.getHeight(); y += 7) for (int x = 0; x < b.getWidth(); x += 7) colors.add(b.getPixel(x, y));
        return colors.size();
    }
}
