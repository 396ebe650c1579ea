/*
 * Tests the splash screen's routing, login by mobile number, OTP checking and the admin's student
 * lookup, each against a freshly started local server with the stored user deleted. Static helpers
 * are shared with other tests: click waits out the click guard, startedIntent and started report
 * the next launched activity while skipping intents without a component, and dialogMessage reads
 * the text of the showing alert. Activities are driven with Robolectric and the main looper clock
 * is advanced for timed work such as the splash delay, while TestSupport.loginAs and otpFor supply
 * a logged-in user and the server's OTP.
 */
package com.veltemex.school.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.veltemex.school.R;
import com.veltemex.school.SplachActivity;
import com.veltemex.school.TestSupport;
import com.veltemex.school.home.HomeActivity;
import com.veltemex.school.util.loginuserdata.LoginUserPreference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Splash routing, login by mobile number, OTP verification and the admin's student lookup. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Before
    public void setUp() {
        TestSupport.startServer();
        // Deleting the stored user makes every test start logged out, so the splash routes to
        // login unless a test sets the flags itself.
        pref().deleteUser();
    }

    public static LoginUserPreference pref() {
        return LoginUserPreference.getInstance(RuntimeEnvironment.getApplication());
    }

    /** Clicks after the base screen's 500 ms double-tap guard. */
    public static void click(View v) {
        // Advancing the clock before each click keeps a second click in the same test from falling
        // inside the guard window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        v.performClick();
    }

    public static Intent startedIntent() {
        Intent i;      // skips the permission requests, which name no component
        // Loops until it reaches an intent with a component or null; null means nothing else was
        // started.
        do i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); while (i != null && i.getComponent() == null);
        return i;
    }

    public static String started() {
        Intent i = startedIntent();
        return i == null ? null : i.getComponent().getClassName();
    }

    public static String dialogMessage() {
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();      // the progress dialog has no message
        TextView message = d != null && d.isShowing() ? d.findViewById(android.R.id.message) : null;
        // Returns null when no dialog is showing or its message is empty, so a progress dialog
        // reads as no message.
        return message == null || message.getText().length() == 0 ? null : message.getText().toString();
    }

    private String splash(Intent intent) {
        Robolectric.buildActivity(SplachActivity.class, intent).setup();
        // Advances the clock past the splash's timed step so the routing intent, if any, has been
        // recorded.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        return started();
    }

    @Test
    public void splashStoresSharedTextAndTheSchoolAndRoutesByTheStoredLogin() {
        // A text/plain ACTION_SEND intent makes the splash store the shared text before routing to
        // login.
        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "shared note");
        assertEquals(LoginActivity.class.getName(), splash(share));
        assertEquals("shared note", pref().getSharedData());
        // The school's settings arrive from an asynchronous request, so they are awaited; the salt
        // must then be readable through the preference yet absent from every value in the
        // SKOOLCOM_PREF file.
        TestSupport.idleUntil(() -> "uploads/school_app/logo.png".equals(pref().getLogo()) && "rzp_test_standin".equals(pref().getMerchantKey()));
        assertEquals("standin_secret", pref().getSalt());      // kept in memory, not in the preferences file
        assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("SKOOLCOM_PREF", Context.MODE_PRIVATE).getAll().containsValue("standin_secret"));

        // With the logged-in flag and user type 1 stored, the splash skips login and opens
        // HomeActivity; the admin flag keeps the same target class.
        pref().setUserLoggedIn(true);
        pref().setusers_type_id("1");
        assertEquals(HomeActivity.class.getName(), splash(new Intent()));
        pref().setAdmin(true);      // the admin's landing is HomeActivity's admin variant
        assertEquals(HomeActivity.class.getName(), splash(new Intent()));
    }

    @Test
    public void splashTellsAFailedRequestAndHidesTheProgress() {
        // With the server stopped the request fails; the splash must toast the error and dismiss
        // its progress dialog.
        TestSupport.stopServer();
        Robolectric.buildActivity(SplachActivity.class).setup();
        TestSupport.idleUntil(() -> "Something Error..!".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void splashOfflineOffersRetry() {
        // A null active network makes the splash treat the device as offline: nothing is started,
        // and the alert's positive button restarts SplachActivity.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        assertNull(splash(new Intent()));
        assertEquals("You are offline please check your internet connection", dialogMessage());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SplachActivity.class.getName(), started());
    }

    @Test
    public void submitNeedsTheTermsAndANumberAndNotRegisteredExplains() {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View submit = a.findViewById(R.id.btnSubmit);
        // Submit stays hidden until the terms checkbox is ticked.
        assertEquals(View.GONE, submit.getVisibility());
        a.findViewById(R.id.checkBox1).performClick();
        assertEquals(View.VISIBLE, submit.getVisibility());
        click(submit);
        assertEquals("Please Enter Your mobile No", ShadowToast.getTextOfLatestToast());
        // The not-registered link answers with a dialog rather than a toast.
        click(a.findViewById(R.id.notRegister));
        assertEquals("Please contact your school to register your number", dialogMessage());
    }

    /**
     * Opens login, accepts the terms, types the number and submits past the click guard; the
     * server's answer arrives later.
     */
    private LoginActivity submit(String mobile) {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        a.findViewById(R.id.checkBox1).performClick();
        ((EditText) a.findViewById(R.id.mobileNum)).setText(mobile);
        click(a.findViewById(R.id.btnSubmit));
        return a;
    }

    @Test
    public void unknownNumberIsTold() {
        // An unregistered number yields an explanatory dialog and starts nothing.
        submit("9123456780");
        TestSupport.idleUntil(() -> dialogMessage() != null);
        assertEquals("Mobile number not found. Please contact your school to register your number", dialogMessage());
        assertNull(started());
    }

    @Test
    public void knownNumberOpensVerificationAndAWrongOtpIsRefused() {
        LoginActivity login = submit("9000000002");
        // A known number finishes login, starts VerificationActivity and stores user type 2 from
        // the response.
        TestSupport.idleUntil(login::isFinishing);
        assertEquals(VerificationActivity.class.getName(), started());
        assertEquals("2", pref().getusers_type_id());

        VerificationActivity v = Robolectric.buildActivity(VerificationActivity.class).setup().get();
        // Built without extras, the verification screen takes the number from what login stored.
        assertEquals("Enter the OTP sent to 9000000002", ((TextView) v.findViewById(R.id.verifyTitle)).getText().toString());
        click(v.findViewById(R.id.btnVerify));
        assertEquals("Please Enter OTP", ShadowToast.getTextOfLatestToast());
        String otp = TestSupport.otpFor("9000000002");
        ((EditText) v.findViewById(R.id.verifyInput)).setText(otp.equals("1234") ? "4321" : "1234");
        click(v.findViewById(R.id.btnVerify));
        TestSupport.idleUntil(() -> "Invalid OTP".equals(ShadowToast.getTextOfLatestToast()));
        // A refused OTP leaves the user logged out and starts nothing.
        assertFalse(pref().isUserLoggedIn());
        assertNull(started());
    }

    @Test
    public void rightOtpLogsInAndStoresTheUser() {
        TestSupport.loginAs("9000000004");
        assertTrue(pref().isUserLoggedIn());
        assertFalse(pref().isAdmin() || pref().isTeacher());
        // The stored id, name and type come from the verification response for this number.
        assertEquals("103", pref().getUserId());
        assertEquals("Kiran Rao", pref().getUserName());
        assertEquals("1", pref().getusers_type_id());
        assertTrue(pref().getVerifyUserApiRes().contains("\"auth_token\""));
    }

    @Test
    public void adminStudentInfoSwitchesHomeToThatFamily() {
        TestSupport.loginAs("9000000001");
        assertTrue(pref().isAdmin());
        String adminRes = pref().getVerifyUserApiRes();
        // The student_info message makes verification look up a student's number for the logged-in
        // admin instead of checking an OTP.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VerificationActivity.class).putExtra("message", "student_info");
        VerificationActivity v = Robolectric.buildActivity(VerificationActivity.class, intent).setup().get();
        ((EditText) v.findViewById(R.id.verifyInput)).setText("9000000003");
        click(v.findViewById(R.id.btnVerify));
        TestSupport.idleUntil(v::isFinishing);
        assertEquals(HomeActivity.class.getName(), started());
        // The admin's own response is kept in AdminUserApiRes while user id and type switch to the
        // student's family.
        assertTrue(pref().isAdminUserLogin());
        assertEquals(adminRes, pref().getAdminUserApiRes());
        assertEquals("101", pref().getUserId());
        assertEquals("1", pref().getusers_type_id());

        // Home then shows that family's student name.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertEquals("Arjun Kumar", ((TextView) home.findViewById(R.id.studentName)).getText().toString());
    }
}
