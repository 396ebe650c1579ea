package com.veltemex.school;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.veltemex.school.home.HomeActivity;
import com.veltemex.school.login.LoginActivity;
import com.veltemex.school.login.VerificationActivity;
import com.veltemex.school.util.loginuserdata.LoginUserPreference;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Shared test helpers: the stand-in school server (stubs/server) and the main looper. */
public final class TestSupport {
    /**
     * This flag is per JVM, matching the server's one start per run.
     */
    private static boolean started;

    private TestSupport() {
    }

    /**
     * Runs `sh stubs/server/start.sh --fresh` from the project dir once per JVM: each test run starts from the
     * seed data (stubs/server/seed.json); within the run the server's state is shared by all tests.
     */
    public static synchronized void startServer() {
        // Robolectric creates none of the manifest's content providers; Picasso.get() needs this one.
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
        // The provider is set up before the started check because each test gets a new
        // application.
        if (started) return;
        try {
            // Under Maven, user.dir is the project directory the script paths are relative to.
            Process p = new ProcessBuilder("sh", "stubs/server/start.sh", "--fresh").directory(new File(System.getProperty("user.dir")))
                    .redirectErrorStream(true).start();
            // The output is read before waitFor, so a full pipe cannot block the script.
            String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            if (p.waitFor() != 0) throw new IllegalStateException("stubs/server/start.sh failed:\n" + out);
        } catch (Exception e) {
            throw new IllegalStateException("cannot start the stand-in server", e);
        }
        // The flag is set only after success, so a failed start is tried again on the next call.
        started = true;
    }

    /** Stops the stand-in server, as a backend outage would; the next startServer() starts it again from the seed. */
    public static synchronized void stopServer() {
        try {
            // Waits until the process is gone or only a zombie. Either way the ps and grep
            // pipeline fails and the loop ends.
            new ProcessBuilder("sh", "-c", "p=$(cat target/server/server.pid); kill $p; while ps -o stat= -p $p | grep -qv Z; do sleep 0.1; done")
                    .directory(new File(System.getProperty("user.dir"))).start().waitFor();
        } catch (Exception e) {
            throw new IllegalStateException("cannot stop the stand-in server", e);
        }
        // The next startServer() runs start.sh --fresh, so the server is reset to the seed.
        started = false;
    }

    /** Idles the main looper with short real sleeps until done; fails after 20 s. */
    public static void idleUntil(BooleanSupplier done) {
        // The deadline uses wall-clock time. idle() runs only tasks already due and never advances
        // the looper clock.
        long end = System.currentTimeMillis() + 20_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("condition not met within 20 s");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // The real sleep gives network threads time to post their results.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The last OTP the server "sent" to this mobile (target/server/otp-outbox.txt), or null. */
    public static String otpFor(String mobile) {
        try {
            File outbox = new File(System.getProperty("user.dir"), "target/server/otp-outbox.txt");
            if (!outbox.exists()) return null;
            List<String> lines = Files.readAllLines(outbox.toPath(), StandardCharsets.UTF_8);
            // Scans from the end, so the newest OTP for this mobile wins. Only lines of exactly
            // "mobile otp" count.
            for (int i = lines.size() - 1; i >= 0; i--) {
                String[] f = lines.get(i).trim().split("\\s+");
                if (f.length == 2 && f[0].equals(mobile)) return f[1];
            }
            return null;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Logs in through the app's own screens from a logged-out app: LoginActivity (terms ticked, the mobile
     * typed, Submit), then the VerificationActivity it started with the OTP from the outbox. Returns when
     * HomeActivity was started; the intents started on the way (HomeActivity's too) are consumed.
     */
    public static void loginAs(String mobile) {
        Application app = RuntimeEnvironment.getApplication();
        // Starting logged out makes LoginActivity show its form.
        LoginUserPreference.getInstance(app).deleteUser();
        // Drops intents left by earlier activities, so started() sees only this login's.
        shadowOf(app).clearNextStartedActivities();
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.checkBox1).performClick();
        ((EditText) login.findViewById(R.id.mobileNum)).setText(mobile);
        click(login.findViewById(R.id.btnSubmit));
        Intent verify = started(VerificationActivity.class);
        Activity v = Robolectric.buildActivity(VerificationActivity.class, verify).setup().get();
        ((EditText) v.findViewById(R.id.verifyInput)).setText(otpFor(mobile));
        click(v.findViewById(R.id.btnVerify));
        started(HomeActivity.class);
    }

    /** Clicks once the screens' 500 ms double-tap guard (CommonBaseActivity.onClick) has passed. */
    private static void click(View view) {
        // 600 ms of looper time is past the 500 ms guard.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        view.performClick();
    }

    /** Idles until an activity of this class was started and returns its intent (earlier ones, e.g. permission requests, are dropped). */
    private static Intent started(Class<?> activity) {
        Intent[] found = new Intent[1];
        idleUntil(() -> {
            Intent i;
            while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null)
                if (i.getComponent() != null && i.getComponent().getClassName().equals(activity.getName())) found[0] = i;
            return found[0] != null;
        });
        return found[0];
    }
}
