/*
 * Builds HomeActivity for the student, the parent with two children, the teacher and the admin
 * accounts, each logged in through home(). Tests cover the message list's order and paging, recent
 * notifications and albums, switching children, drawer items and menu tiles per user type, logout,
 * and video download with expiry. The LoginTest helpers read the last started activity or intent,
 * the latest dialog's message, and the preferences object that holds the logged-in user. Row text
 * is read only from laid-out children, so tests that need many rows run on a tall screen.
 */
package com.veltemex.school.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.veltemex.school.login.LoginTest.click;
import static com.veltemex.school.login.LoginTest.dialogMessage;
import static com.veltemex.school.login.LoginTest.pref;
import static com.veltemex.school.login.LoginTest.started;
import static com.veltemex.school.login.LoginTest.startedIntent;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.GridView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.veltemex.school.R;
import com.veltemex.school.TestSupport;
import com.veltemex.school.TimeTableActivity;
import com.veltemex.school.admin.SendMessageAdminActivity;
import com.veltemex.school.admin.attendance.AdminAttendance;
import com.veltemex.school.admin.fee.AdminFee;
import com.veltemex.school.fee.FeePieCharActivity;
import com.veltemex.school.gallery.GalleryActivity;
import com.veltemex.school.login.LoginActivity;
import com.veltemex.school.login.VerificationActivity;
import com.veltemex.school.models.DownloadFile;
import com.veltemex.school.teacher.MessagesTeacherActivity;
import com.veltemex.school.util.Utilities;
import com.veltemex.school.videoplayer.VideoPlayerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The home screen of each user type against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * A fresh server start before each test; each test then logs in itself through home().
     */
    @Before
    public void setUp() {
        TestSupport.startServer();
    }

    static HomeActivity home(String mobile) {
        TestSupport.loginAs(mobile);
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /**
     * Returns 0 while the list has no adapter, so idleUntil can poll before the load finishes.
     */
    static int count(HomeActivity a, int list) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) a.findViewById(list)).getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    /** The given text view of every message row on screen, top to bottom. */
    static List<String> rows(HomeActivity a, int id) {
        // Runs pending main-thread work first, so adapter changes have become child views before
        // they are read.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = a.findViewById(R.id.messageList);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) out.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        return out;
    }

    /**
     * The tall screen lays out the whole first page, so every row's date can be read.
     */
    @Test
    @Config(qualifiers = "w360dp-h2400dp")
    public void studentSeesTheFirstPageNewestFirst() {
        HomeActivity a = home("9000000004");
        TestSupport.idleUntil(() -> count(a, R.id.messageList) > 0);
        // The first page holds ten messages.
        assertEquals(10, count(a, R.id.messageList));
        List<String> dates = rows(a, R.id.msgDate);
        assertTrue(dates.size() > 1);
        // Dates are compared as strings. For equal-width text such as 2024-06-24 08:00:00, string
        // order is time order, so each row must be no earlier than the next.
        for (int i = 1; i < dates.size(); i++) assertTrue(dates.get(i - 1).compareTo(dates.get(i)) >= 0);
    }

    @Test
    public void recentNotificationsAndAlbumsLoadAtStart() {
        HomeActivity a = home("9000000004");
        TestSupport.idleUntil(() -> count(a, R.id.recentList) > 0 && ((GridView) a.findViewById(R.id.gridView)).getAdapter().getCount() > 0);
        assertEquals(View.VISIBLE, a.findViewById(R.id.recentList).getVisibility());
        assertTrue(((GridView) a.findViewById(R.id.gridView)).getAdapter().getCount() >= 2);   // the admin test may add one
        click(a.findViewById(R.id.gallery));
        // Tapping the gallery link starts GalleryActivity.
        assertEquals(GalleryActivity.class.getName(), started());
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPageUntilNoneIsLeft() {
        HomeActivity a = home("9000000004");
        RecyclerView list = a.findViewById(R.id.messageList);
        TestSupport.idleUntil(() -> count(a, R.id.messageList) > 0);
        int first = count(a, R.id.messageList);
        // a page the server refuses leaves paging on: the next scroll asks again
        String user = pref().getUserId();
        pref().setUserId("0");
        // Lets the list settle so the large scroll reaches the end and triggers the page load.
        shadowOf(Looper.getMainLooper()).idle();
        list.scrollBy(0, 100000);
        TestSupport.idleUntil(() -> "data not available!".equals(ShadowToast.getTextOfLatestToast()));
        pref().setUserId(user);
        list.scrollBy(0, -200);
        list.scrollBy(0, 100000);
        TestSupport.idleUntil(() -> count(a, R.id.messageList) > first);
        int all = count(a, R.id.messageList);
        shadowOf(Looper.getMainLooper()).idle();
        // Once every page is loaded, another scroll to the end must show "No more data available"
        // and add nothing.
        list.scrollBy(0, 100000);
        TestSupport.idleUntil(() -> "No more data available".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(all, count(a, R.id.messageList));
    }

    @Test
    @Config(qualifiers = "w360dp-h2400dp")
    public void userSwitchReloadsTheOtherChildsMessages() {
        HomeActivity a = home("9000000003");       // Arjun (section 11) and Meera (section 12)
        TestSupport.idleUntil(() -> count(a, R.id.messageList) > 0);
        // The first child's section messages are shown when the screen opens.
        assertTrue(rows(a, R.id.msgText).contains("Write a paragraph about your favourite festival."));
        a.findViewById(R.id.userPic).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        Menu menu = popup.getMenu();
        assertEquals(2, menu.size());
        assertEquals("Meera Kumar", menu.getItem(1).getTitle().toString());
        // Calls the popup's listener directly with the second child. The list must reload with
        // that child's messages only, and the stored user id must become 102.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(menu.getItem(1));
        TestSupport.idleUntil(() -> rows(a, R.id.msgText).contains("Exercise 3.1, questions 1 to 10."));
        assertFalse(rows(a, R.id.msgText).contains("Write a paragraph about your favourite festival."));
        assertEquals("102", pref().getUserId());
    }

    static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static boolean visible(HomeActivity a, int item) {
        // Reads the drawer menu item's visibility, which the screen sets by user type.
        return ((NavigationView) a.findViewById(R.id.nav_view)).getMenu().findItem(item).isVisible();
    }

    @Test
    public void drawerItemsFollowTheUserTypeAndOpenTheirScreens() {
        HomeActivity s = home("9000000004");
        // A student sees fee, assignments and timetable but no teacher items, and the header shows
        // the class.
        assertTrue(visible(s, R.id.nav_fee) && visible(s, R.id.nav_assig) && visible(s, R.id.nav_timetable));
        assertFalse(visible(s, R.id.nav_send_message) || visible(s, R.id.nav_post_marks) || visible(s, R.id.nav_library));
        assertEquals("V Class", text(s, R.id.studentClass));
        NavigationView nav = s.findViewById(R.id.nav_view);
        s.onNavigationItemSelected(nav.getMenu().findItem(R.id.nav_timetable));
        assertEquals(TimeTableActivity.class.getName(), started());
        // The search screen is checked by its class name string.
        s.findViewById(R.id.fab).performClick();
        assertEquals("com.ui.search.view.SearchActivity", started());

        // A teacher gets messaging and marks entries instead of the student's fee and timetable,
        // and the header says Teacher.
        HomeActivity t = home("9000000002");
        assertTrue(visible(t, R.id.nav_send_message) && visible(t, R.id.nav_post_marks));
        assertFalse(visible(t, R.id.nav_fee) || visible(t, R.id.nav_timetable));
        assertEquals("Teacher", text(t, R.id.studentClass));

        // The admin gets fee and messaging but not homework or exam results, and each drawer item
        // opens its admin screen.
        HomeActivity ad = home("9000000001");
        assertTrue(visible(ad, R.id.nav_fee) && visible(ad, R.id.nav_send_message));
        assertFalse(visible(ad, R.id.nav_homewrk) || visible(ad, R.id.nav_examresults));
        assertEquals("Admin", text(ad, R.id.studentClass));
        Menu menu = ((NavigationView) ad.findViewById(R.id.nav_view)).getMenu();
        ad.onNavigationItemSelected(menu.findItem(R.id.nav_attendance));
        assertEquals(AdminAttendance.class.getName(), started());
        ad.onNavigationItemSelected(menu.findItem(R.id.nav_fee));
        assertEquals(AdminFee.class.getName(), started());
        ad.onNavigationItemSelected(menu.findItem(R.id.nav_send_message));
        assertEquals(SendMessageAdminActivity.class.getName(), started());
    }

    @Test
    public void logoutForgetsTheUserAndOpensLogin() {
        HomeActivity a = home("9000000004");
        a.onNavigationItemSelected(((NavigationView) a.findViewById(R.id.nav_view)).getMenu().findItem(R.id.nav_logout));
        // Logout opens the login screen, finishes home, and clears the logged-in flag and user id
        // in the preferences.
        assertEquals(LoginActivity.class.getName(), started());
        assertTrue(a.isFinishing());
        assertFalse(pref().isUserLoggedIn());
        assertNull(pref().getUserId());
    }

    /**
     * Reads the tile's label before tapping it and returns "label -> started class", so one string
     * checks both.
     */
    static String tile(HomeActivity a, int tile, int label) {
        // Runs pending work, so the label text set for the user type is in place.
        shadowOf(Looper.getMainLooper()).idle();
        String text = text(a, label);
        a.findViewById(tile).performClick();
        return text + " -> " + started();
    }

    @Test
    public void menuTilesShowAndOpenEachUserTypesScreens() {
        assertEquals("Fee -> " + FeePieCharActivity.class.getName(), tile(home("9000000004"), R.id.fee, R.id.txtFee));
        // The same tile shows Messages for a teacher and opens the teacher messages screen.
        assertEquals("Messages -> " + MessagesTeacherActivity.class.getName(), tile(home("9000000002"), R.id.fee, R.id.txtFee));
        HomeActivity admin = home("9000000001");
        assertEquals("Fee -> " + AdminFee.class.getName(), tile(admin, R.id.fee, R.id.txtFee));
        // The admin's assignments tile opens VerificationActivity with message student_info.
        admin.findViewById(R.id.assignments).performClick();
        Intent info = startedIntent();
        assertEquals(VerificationActivity.class.getName(), info.getComponent().getClassName());
        assertEquals("student_info", info.getStringExtra("message"));
    }

    @Test
    @Config(qualifiers = "w360dp-h2400dp")
    public void videoIsDownloadedPlayedAndRemovedOnceExpired() {
        HomeActivity a = home("9000000004");
        TestSupport.idleUntil(() -> count(a, R.id.messageList) > 0);
        RecyclerView list = a.findViewById(R.id.messageList);
        View video = null;
        // Takes the first laid-out row whose video button is visible.
        for (int i = 0; i < list.getChildCount() && video == null; i++) {
            View b = list.getChildAt(i).findViewById(R.id.msgVideo);
            if (b.getVisibility() == View.VISIBLE) video = b;
        }
        assertNotNull(video);
        File file = new File(Utilities.getDirectoryPath(a.getApplicationInfo().dataDir), "annual_day.mp4");
        // Removes any earlier download, so the tap must download the file again.
        file.delete();
        video.performClick();
        assertEquals("Do you want to download this video?", dialogMessage());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A one-element array lets the lambda store the intent it polled, since a lambda cannot
        // assign a local variable.
        Intent[] started = new Intent[1];
        TestSupport.idleUntil(() -> (started[0] = startedIntent()) != null);
        Intent play = started[0];
        assertEquals(VideoPlayerActivity.class.getName(), play.getComponent().getClassName());
        // The player gets the downloaded local file as a file URL, and the file must be non-empty.
        assertEquals("file://" + file.getAbsolutePath(), play.getStringExtra("videoUrl"));
        assertTrue(file.length() > 0);
        assertEquals(View.GONE, a.findViewById(R.id.downloadingLayout).getVisibility());

        ArrayList<DownloadFile> saved = pref().getDownloadedFiles();
        // The download is recorded in the preferences as the last entry.
        assertEquals("annual_day.mp4", saved.get(saved.size() - 1).get_fileName());
        // Backdating the entry by 25 hours and starting a new home screen must delete the file, so
        // expiry is checked when the screen starts and 25 hours is past the limit.
        saved.get(saved.size() - 1).set_downloadedTime(System.currentTimeMillis() - Duration.ofHours(25).toMillis());
        pref().setDownloadedFiles(saved);
        Robolectric.buildActivity(HomeActivity.class).setup();
        assertFalse(file.exists());
    }
}
