/*
 * Runs the teacher's screens under Robolectric against the local server that TestSupport starts,
 * logged in as a teacher, and checks that each save comes back on reload or reaches the students.
 * Attendance and marks are changed, saved, and read back in a fresh activity. Messages and
 * homework are sent through the UI and then looked for from the students' side, partly through
 * direct API posts with post(). The click() and settle() helpers wait between steps, for the click
 * guard and for the server's answers.
 */
package com.veltemex.school.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.veltemex.school.R;
import com.veltemex.school.TestSupport;
import com.veltemex.school.homework.HomeWorkActivity;
import com.veltemex.school.homework.HomeWorkAdapter;
import com.veltemex.school.teacher.marksentry.StudentData;
import com.veltemex.school.util.Apis;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Calendar;
import java.util.Scanner;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The teacher's attendance, marks, messages, homework and sent messages. */
@RunWith(RobolectricTestRunner.class)
public class TeacherScreensTest {

    @Before
    public void login() {
        TestSupport.startServer();
        TestSupport.loginAs("9000000002");
    }

    /**
     * Setting doOutput makes HttpURLConnection send a POST with the UTF-8 JSON body. The "\A"
     * delimiter matches only at the start of input, so next() returns the whole response. A
     * non-2xx status makes getInputStream throw, which fails the calling test.
     */
    public static String post(String endpoint, JSONObject body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(Apis.BASE_PATH + endpoint).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream o = c.getOutputStream()) { o.write(body.toString().getBytes(StandardCharsets.UTF_8)); }
        return new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next();
    }

    /** After the 500 ms double-tap guard of CommonBaseActivity.onClick. */
    public static void click(View view) {
        // The main looper's clock moves on 600 ms, more than the 500 ms guard, so clicks in a row
        // are each handled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        view.performClick();
    }

    static void settle() {
        // The deadline uses wall-clock time, not the looper's clock, so settle waits about 1.5 s
        // of real time for server replies to land.
        long until = System.currentTimeMillis() + 1500;
        TestSupport.idleUntil(() -> System.currentTimeMillis() > until);
    }

    /** Opens attendance, picks 5 March 2024 and returns the first student's present tick. */
    private CheckBox firstStudentOn5March(AttendanceTeacherActivity a) {
        RecyclerView list = a.findViewById(R.id.recyclerview_students);
        // The adapter is set only once the student list has loaded, and the date picker is used
        // after that.
        TestSupport.idleUntil(() -> list.getAdapter() != null);
        a.findViewById(R.id.txt_date).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar months are zero-based (MARCH is 2), while the label below shows the month
        // one-based and unpadded, as "2024-3-5".
        picker.updateDate(2024, Calendar.MARCH, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals("2024-3-5", ((TextView) a.findViewById(R.id.txt_date)).getText().toString());
        // This is position 0 of the list as reloaded for the picked date, so both activities in
        // the attendance test read the same student.
        return list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.check_present);
    }

    @Test
    public void attendanceOfAPickedDateIsSavedAndReloaded() {
        AttendanceTeacherActivity a = Robolectric.buildActivity(AttendanceTeacherActivity.class).setup().get();
        CheckBox first = firstStudentOn5March(a);
        // The test flips whatever state is stored and expects the reverse after reload, so it
        // passes on any starting data and on repeated runs.
        boolean wasPresent = first.isChecked();
        first.performClick();
        a.findViewById(R.id.submit).performClick();
        TestSupport.idleUntil(() -> "Attendance Submitted Successfully..".equals(ShadowToast.getTextOfLatestToast()));
        AttendanceTeacherActivity again = Robolectric.buildActivity(AttendanceTeacherActivity.class).setup().get();
        assertEquals(!wasPresent, firstStudentOn5March(again).isChecked());
    }

    private MarksTeacherActivity loadedMarks() {
        MarksTeacherActivity a = Robolectric.buildActivity(MarksTeacherActivity.class).setup().get();
        // Both fields must be set before rows exist, and settle gives the rows time to be bound.
        TestSupport.idleUntil(() -> a.examId != null && a.studentAdapter != null);
        settle();
        return a;
    }

    @Test
    public void saveBeforeTheMarksArriveAsksToTryAgain() {
        // Only create() is run, not setup(), and Save is pressed at once, before any marks are
        // loaded.
        MarksTeacherActivity a = Robolectric.buildActivity(MarksTeacherActivity.class).create().get();
        a.findViewById(R.id.btnSave).performClick();
        assertEquals("Please Try Again ...", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void editedMarksAreSavedAndReloaded() {
        MarksTeacherActivity a = loadedMarks();
        StudentData.Data.StudentMarks row = a.studentMarksList.get(0);
        // The new value always differs from the stored one: "10" becomes "11", and anything else
        // becomes "10".
        String marks = "10".equals(row.tool_1) ? "11" : "10";
        EditText tool1 = a.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.et_tool1);
        tool1.setText(marks);
        // Editing the field must write through to the row object, because saving works from
        // studentMarksList.
        assertEquals(marks, row.tool_1);
        a.findViewById(R.id.btnSave).performClick();
        TestSupport.idleUntil(() -> "Marks Updated Successfully!".equals(ShadowToast.getTextOfLatestToast()));
        MarksTeacherActivity again = loadedMarks();
        assertEquals(row.student_id, again.studentMarksList.get(0).student_id);
        EditText shown = again.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.et_tool1);
        assertEquals(marks, shown.getText().toString());
        // The header reads the subject name plus "_Tool_1", as in "Maths_Tool_1".
        assertEquals(again.subjectName + "_Tool_1", again.maxMarks.getText().toString());
    }

    private void send(MessagesTeacherActivity a, String text) {
        Spinner classes = a.findViewById(R.id.spinner_class);
        // Sending waits until the class spinner has items, and the first selected section must be
        // "V - A".
        TestSupport.idleUntil(() -> classes.getAdapter() != null && classes.getAdapter().getCount() > 0);
        assertEquals("V - A", classes.getSelectedItem());
        ((EditText) a.findViewById(R.id.et_message)).setText(text);
        click(a.findViewById(R.id.btn_send));
        TestSupport.idleUntil(() -> "Message Sent Successfully".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void messageToASectionReachesItsStudents() throws Exception {
        MessagesTeacherActivity a = Robolectric.buildActivity(MessagesTeacherActivity.class).setup().get();
        EditText message = a.findViewById(R.id.et_message);
        TestSupport.idleUntil(() -> message.getText().length() > 0);      // the category's first template
        // nanoTime makes the text unique, so messages left by earlier runs can't match.
        String text = "Class note " + System.nanoTime();
        send(a, text);
        // Student 103 is expected in section V - A and student 102 outside it.
        assertTrue(post("get_student_messages", new JSONObject().put("user_id", "103")).contains(text));
        assertFalse(post("get_student_messages", new JSONObject().put("user_id", "102")).contains(text));
    }

    @Test
    public void homeworkShowsInTheStudentsHomeworkList() {
        HomeWorkTeacherActivity a = Robolectric.buildActivity(HomeWorkTeacherActivity.class).setup().get();
        Spinner subjects = a.findViewById(R.id.spinner_subject);
        TestSupport.idleUntil(() -> subjects.getAdapter() != null && subjects.getAdapter().getCount() > 0);
        String text = "Homework " + System.nanoTime();
        // The homework screen is driven with the same view ids and the same success toast as the
        // message screen.
        send(a, text);
        // Logging in again switches to a student, whose homework list should now hold the text.
        TestSupport.loginAs("9000000004");
        HomeWorkActivity list = Robolectric.buildActivity(HomeWorkActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.homeworkList);
        TestSupport.idleUntil(() -> rows.getAdapter().getItemCount() > 0);
        settle();
        boolean found = false;
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            // With |= every row is checked, so the test passes if any row matches.
            found |= ((HomeWorkAdapter) rows.getAdapter()).getItem(i).getMessageText().equals(text);
        }
        assertTrue(found);
    }

    @Test
    public void sentMessagesListAndDelete() throws Exception {
        String text = "To delete " + System.nanoTime();
        // The message is created straight through the API, for teacher 2 and section 11, so the
        // list surely holds it.
        post("send_msg", new JSONObject().put("user_id", "2").put("section_id", "11").put("message_category_id", "1").put("description", text));
        SentMessagesTeachers a = Robolectric.buildActivity(SentMessagesTeachers.class).setup().get();
        RecyclerView list = a.findViewById(R.id.sent_list);
        TestSupport.idleUntil(() -> list.getAdapter().getItemCount() > 0);
        int count = list.getAdapter().getItemCount();
        for (int i = 0; i < count; i++) {
            // Each position is bound into a fresh holder, so rows that are not laid out are still
            // checked. The count is taken before the delete.
            RecyclerView.ViewHolder h = list.getAdapter().createViewHolder(list, 0);
            list.getAdapter().bindViewHolder(h, i);
            if (((TextView) h.itemView.findViewById(R.id.txt_message)).getText().toString().equals(text)) {
                assertEquals("To : V - A", ((TextView) h.itemView.findViewById(R.id.txt_sent_to)).getText().toString());
                h.itemView.findViewById(R.id.btn_delete).performClick();
            }
        }
        // The list must end with exactly one row fewer, and the server must no longer return the
        // text.
        TestSupport.idleUntil(() -> list.getAdapter().getItemCount() == count - 1);
        assertFalse(post("get_staff_sent_messages", new JSONObject().put("user_id", "2")).contains(text));
    }
}
