/*
 * Checks the student screens after a login as one seeded student: the profile, the school contact,
 * the timetable web view and the ID card form. Screens that load over the network are waited on
 * with TestSupport.idleUntil before their fields are read. The ID form tests cover a save that
 * updates the stored address, a refusal from the server for an unknown admission number, leaving
 * the screen before the profile arrives, and a blank field caught before anything is sent. The
 * server's state carries over between tests in one run, so a successful save here stays saved for
 * later tests.
 */
package com.veltemex.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.veltemex.school.util.loginuserdata.LoginUserPreference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The student's profile, contact, timetable and ID card screens against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class StudentScreensTest {

    /**
     * Each test logs in again as this mobile number, so stored preferences come from that login.
     */
    @Before
    public void login() {
        TestSupport.startServer();
        TestSupport.loginAs("9000000004");
    }

    /**
     * The view must be a TextView; any other view type throws ClassCastException.
     */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void profileShowsTheStoredStudent() {
        // Read right after setup with no waiting, so these values come from what the login stored,
        // not from a network call.
        Activity a = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        assertEquals("Kiran Rao", text(a, R.id.studentName));
        assertEquals("Class: V", text(a, R.id.studentClass));
        assertEquals("Section: A", text(a, R.id.studentSec));
        assertEquals("GV1003", text(a, R.id.admNo));
        assertEquals("9000000004", text(a, R.id.mobileNo));
        assertEquals("9000000040", text(a, R.id.alMbno));
    }

    @Test
    public void contactShowsTheSchool() {
        Activity a = Robolectric.buildActivity(ContactActivity.class).setup().get();
        // The contact details arrive asynchronously, so the test waits for the name before reading
        // anything.
        TestSupport.idleUntil(() -> !text(a, R.id.schoolName).isEmpty());
        assertEquals("Green Valley Public School", text(a, R.id.schoolName));
        assertEquals("office@greenvalley.example", text(a, R.id.schoolEmail));
        assertEquals("040-27000001", text(a, R.id.schoolPhone1));
    }

    @Test
    public void timetableTabLoadsItsDocument() {
        Activity a = Robolectric.buildActivity(TimeTableActivity.class).setup().get();
        WebView web = a.findViewById(R.id.webView);
        // The loaded URL carries the document URL in encoded form, so the expected ending is
        // encoded the same way.
        TestSupport.idleUntil(() -> String.valueOf(shadowOf(web).getLastLoadedUrl()).endsWith(Uri.encode("/uploads/school_app/timetable_5a_general.pdf")));
        a.findViewById(R.id.timeExamBtn).performClick();
        TestSupport.idleUntil(() -> String.valueOf(shadowOf(web).getLastLoadedUrl()).endsWith(Uri.encode("/uploads/school_app/timetable_5a_exam.pdf")));
        // The document is shown through the embedded gview page, with its full encoded URL as the
        // url parameter.
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("https://docs.google.com/gview?embedded=true&url=" + Uri.encode("https://app.school-portal.example/")));
    }

    @Test
    public void idFormPrefillsAndSaveUpdatesTheStoredUser() {
        Activity a = Robolectric.buildActivity(IDCardSaveActivity.class).setup().get();
        // The form is prefilled asynchronously; a non-empty name means the profile has arrived.
        TestSupport.idleUntil(() -> !text(a, R.id.stuName).isEmpty());
        assertEquals("GV1003", text(a, R.id.studentAdNo));
        assertEquals("Kiran Rao", text(a, R.id.stuName));
        assertEquals("V", text(a, R.id.stuClass));
        assertEquals("A", text(a, R.id.stuSec));
        // the stored picture, cached by the screen, is the photo uploaded with the form
        TestSupport.idleUntil(() -> {       // Picasso's dispatcher batches on the clock: let it run
            // Advancing the clock 50 ms on each check lets Picasso's batching run, which idle()
            // alone would not do.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            return new java.io.File(a.getCacheDir(), "resized_image.jpg").length() > 0;
        });
        // Clearing the stored address first shows that the save, and not the login, writes it
        // back.
        LoginUserPreference.getInstance(a).setUserAddress("");
        a.findViewById(R.id.btnSave).performClick();
        TestSupport.idleUntil(a::isFinishing);
        assertEquals("Data uploaded successfully", ShadowToast.getTextOfLatestToast());
        // After the save, the stored address equals what the form's address field shows.
        assertEquals(text(a, R.id.stuAddress), LoginUserPreference.getInstance(a).getAddress());
        // A successful save starts IDCardSaveActivity again while this one finishes.
        assertEquals(IDCardSaveActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void idFormSavesWithoutAPhotoAndShowsTheServersRefusal() {
        // The stored picture is changed before the screen is built, so the form is sent without
        // the cached photo.
        LoginUserPreference.getInstance(RuntimeEnvironment.getApplication()).setUserPic("https://app.campus-portal.example/uploads/profile/none.png");
        Activity a = Robolectric.buildActivity(IDCardSaveActivity.class).setup().get();
        TestSupport.idleUntil(() -> !text(a, R.id.stuName).isEmpty());
        ((EditText) a.findViewById(R.id.studentAdNo)).setText("GV9999");
        a.findViewById(R.id.btnSave).performClick();
        // A rejected admission number shows the server's message and leaves the screen open.
        TestSupport.idleUntil(() -> "Admission number not found".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.isFinishing());
        ((EditText) a.findViewById(R.id.studentAdNo)).setText("GV1003");
        // The same screen can save again after the refusal once the number is corrected.
        a.findViewById(R.id.btnSave).performClick();
        TestSupport.idleUntil(a::isFinishing);
        assertEquals("Data uploaded successfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void idFormLeftBeforeTheProfileArrives() {
        ActivityController<IDCardSaveActivity> c = Robolectric.buildActivity(IDCardSaveActivity.class).setup();
        // The activity is destroyed right after setup, before the profile request can answer.
        c.pause().stop().destroy();
        // The response still fills the name field of the destroyed activity; the test only needs
        // that to happen without an exception.
        TestSupport.idleUntil(() -> !text(c.get(), R.id.stuName).isEmpty());
    }

    @Test
    public void idFormRefusesAnEmptyField() {
        Activity a = Robolectric.buildActivity(IDCardSaveActivity.class).setup().get();
        TestSupport.idleUntil(() -> !text(a, R.id.stuName).isEmpty());
        ((EditText) a.findViewById(R.id.stuHouse)).setText("  ");
        // A field that holds only spaces counts as empty.
        a.findViewById(R.id.btnSave).performClick();
        // The toast is read without idling, so the check happens right away in the click handler.
        assertEquals("Please fill in all the fields", ShadowToast.getTextOfLatestToast());
        Dialog progress = ShadowDialog.getLatestDialog();
        // The latest dialog is not showing, so a refused form leaves no open progress dialog.
        assertFalse(progress.isShowing());
        assertFalse(a.isFinishing());
    }
}
