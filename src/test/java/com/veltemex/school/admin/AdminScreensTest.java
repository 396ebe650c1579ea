/*
 * Drives the admin's screens under Robolectric against the test server that login() starts before
 * each test. Each test builds one activity and waits with TestSupport.idleUntil for its background
 * load to fill a view. It then acts through clicks, dialogs or spinners and checks the rendered
 * rows, the next started intent, or the server's own answers fetched with TeacherScreensTest.post.
 * rows() turns any ListView adapter into strings, so tests can poll on rendered text. The
 * attendance and message tests write through the server and read the result back, so they rely on
 * the server keeping what it was sent between calls.
 */
package com.veltemex.school.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.veltemex.school.R;
import com.veltemex.school.TestSupport;
import com.veltemex.school.admin.attendance.AdminAttendance;
import com.veltemex.school.admin.exam.ExamInfoActivity;
import com.veltemex.school.admin.fee.AdminFee;
import com.veltemex.school.admin.fee.FeestudentListActivity;
import com.veltemex.school.admin.gallery.models.CategoryModel;
import com.veltemex.school.gps.GpsActivity;
import com.veltemex.school.teacher.TeacherScreensTest;
import com.veltemex.school.util.loginuserdata.DataManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The admin's attendance report, fees, gallery, message, exam info and bus screens. */
@RunWith(RobolectricTestRunner.class)
public class AdminScreensTest {

    @Before
    public void login() {
        TestSupport.startServer();
        // The admin account; the home screen tests use the same number for the admin user type.
        TestSupport.loginAs("9000000001");
    }

    /**
     * Reads the items in adapter order through String.valueOf. A list with no adapter yet gives an
     * empty list instead of throwing, so idleUntil can poll it before the first load ends.
     */
    static ArrayList<String> rows(ListView list) {
        ArrayList<String> out = new ArrayList<>();
        // The null check sits in the loop condition, so a missing adapter ends the loop before any
        // getCount call.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) out.add(String.valueOf(list.getAdapter().getItem(i)));
        return out;
    }

    @Test
    public void classReportOfADateCountsWhatTheTeacherSaved() throws Exception {
        // A day from 1 to 28 is always valid in February, and a random day makes a repeated run
        // less likely to land on a day already saved.
        int day = 1 + new Random().nextInt(28);
        // The expected label is zero-padded (day 5 gives 2023-02-05), but the date sent to the
        // server is not (2023-2-5). The final assertion therefore checks how the screen itself
        // formats the picked date.
        String date = String.format("2023-02-%02d", day);
        // One present and two absent students in section 11, so the report row for V - A should
        // read Present : 1, Absent : 2, Total : 3.
        TeacherScreensTest.post("save_attendance", new JSONObject().put("section_id", "11").put("attendance_date", "2023-2-" + day)
                .put("userIdsPresent", new JSONArray().put("101")).put("userIdsAbsent", new JSONArray().put("103").put("105")));
        AdminAttendance a = Robolectric.buildActivity(AdminAttendance.class).setup().get();
        ListView list = a.findViewById(R.id.report_list);
        // Waits for the first report so that the date pick below replaces a loaded list instead of
        // racing the initial load.
        TestSupport.idleUntil(() -> list.getAdapter() != null);
        TeacherScreensTest.click(a.findViewById(R.id.txt_date));
        // The date label's click shows this picker; pressing its positive button sets the date and
        // asks for that day's report.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(2023, Calendar.FEBRUARY, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Polls for the exact row text, which only the report for the picked date contains.
        TestSupport.idleUntil(() -> rows(list).contains("V - A\nPresent : 1    Absent : 2    Total : 3"));
        assertEquals(date, ((TextView) a.findViewById(R.id.txt_date)).getText().toString());
    }

    @Test
    public void aSectionsStudentFeeRowsOpenInTheFeeList() {
        AdminFee a = Robolectric.buildActivity(AdminFee.class).setup().get();
        ListView list = a.findViewById(R.id.fee_sections);
        // The fee screen is expected to list exactly two sections, the first of which starts with
        // its name and a rupee total.
        TestSupport.idleUntil(() -> rows(list).size() == 2);
        assertTrue(rows(list).get(0).startsWith("V - A\nTotal : Rs. "));
        // Tapping the first section should start the student fee list and fill DataManager.feeList
        // with that section's three rows.
        shadowOf(list).performItemClick(0);
        TestSupport.idleUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(FeestudentListActivity.class.getName(), next.getComponent().getClassName());
        // feeList is static and shared. The fee list screen is built from the captured intent
        // alone, so its three items show that it reads from DataManager.
        assertEquals(3, DataManager.feeList.length());
        FeestudentListActivity fees = Robolectric.buildActivity(FeestudentListActivity.class, next).setup().get();
        androidx.recyclerview.widget.RecyclerView feeList = fees.findViewById(R.id.feeList);
        assertEquals(3, feeList.getAdapter().getItemCount());
    }

    @Test
    public void anAddedAlbumShowsInTheGallery() {
        GalleryAdminActivity a = Robolectric.buildActivity(GalleryAdminActivity.class).setup().get();
        GridView grid = a.findViewById(R.id.albums_grid);
        TestSupport.idleUntil(() -> grid.getAdapter().getCount() > 0);
        int before = grid.getAdapter().getCount();
        // The nanoTime suffix keeps the album name unique on a server that keeps earlier runs'
        // albums, so the check below can only match this album.
        String name = "Trip " + System.nanoTime();
        TeacherScreensTest.click(a.findViewById(R.id.btn_add_album));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etCategory)).setText(name);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Exactly one album is expected to be added, at index before, the end of the old list.
        TestSupport.idleUntil(() -> grid.getAdapter().getCount() == before + 1);
        assertEquals(name, ((CategoryModel) grid.getAdapter().getItem(before)).getName());
    }

    @Test
    public void aMessageToASectionReachesOnlyItsStudents() throws Exception {
        SendMessageAdminActivity a = Robolectric.buildActivity(SendMessageAdminActivity.class).setup().get();
        Spinner to = a.findViewById(R.id.spinner_to), category = a.findViewById(R.id.spinner_category);
        TestSupport.idleUntil(() -> to.getAdapter() != null && category.getAdapter() != null);
        int section = 0;
        while (!"VI - B".equals(to.getAdapter().getItem(section))) section++;
        to.setSelection(section);
        String text = "Admin note " + System.nanoTime();
        ((EditText) a.findViewById(R.id.et_message)).setText(text);
        TeacherScreensTest.click(a.findViewById(R.id.btn_send));
        TestSupport.idleUntil(() -> "Message Sent Successfully".equals(ShadowToast.getTextOfLatestToast()));
        // Student 102 is expected in VI - B and student 103 outside it, so the two message lists
        // show that the message reached only that section.
        assertTrue(TeacherScreensTest.post("get_student_messages", new JSONObject().put("user_id", "102")).contains(text));
        assertFalse(TeacherScreensTest.post("get_student_messages", new JSONObject().put("user_id", "103")).contains(text));
    }

    @Test
    public void examsOfThePickedYear() {
        ExamInfoActivity a = Robolectric.buildActivity(ExamInfoActivity.class).setup().get();
        Spinner years = a.findViewById(R.id.academic_years);
        ListView exams = a.findViewById(R.id.exam_list);
        TestSupport.idleUntil(() -> rows(exams).size() > 0);
        // The newest academic year is selected on opening, and its exams include Unit Test 1 and
        // Quarterly.
        assertEquals("2024-2025", years.getSelectedItem());
        assertTrue(rows(exams).contains("Unit Test 1") && rows(exams).contains("Quarterly"));
        // Index 1 is the other year, whose list has Annual but not Quarterly, so the list must
        // have been replaced rather than extended.
        years.setSelection(1);
        TestSupport.idleUntil(() -> rows(exams).contains("Annual"));
        assertFalse(rows(exams).contains("Quarterly"));
    }

    /**
     * Opens the bus screen with the given arg extra, waits for its two buses, taps the first, and
     * returns the position text once it no longer shows the "Pick a bus" placeholder.
     */
    private String position(String arg) {
        GpsActivity a = Robolectric.buildActivity(GpsActivity.class, new Intent().putExtra("arg", arg)).setup().get();
        ListView buses = a.findViewById(R.id.bus_list);
        TestSupport.idleUntil(() -> buses.getAdapter().getCount() == 2);
        // Robolectric does not lay out list rows by itself; populateItems creates the child views,
        // so getChildAt(0) exists.
        shadowOf(buses).populateItems();
        buses.getChildAt(0).performClick();
        TextView text = a.findViewById(R.id.txt_position);
        TestSupport.idleUntil(() -> !text.getText().toString().equals("Pick a bus"));
        return text.getText().toString();
    }

    @Test
    public void aBusesLatestPositionAndItsHistory() {
        // With "gps" the text is one latest fix in three labelled lines. With "gps_history" it is
        // three lines of time then latitude and longitude, and the third line is the 07:30 point.
        assertEquals("Latitude : 17.4474\nLongitude : 78.3762\nTime : 2024-06-24 08:00:00", position("gps"));
        String[] history = position("gps_history").split("\n");
        assertEquals(3, history.length);
        assertEquals("2024-06-24 07:30:00    17.4401, 78.3489", history[2]);
    }
}
