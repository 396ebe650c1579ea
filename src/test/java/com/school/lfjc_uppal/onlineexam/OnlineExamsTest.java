/*
 * Drives the online exam screens under Robolectric, each test logged in as a seeded user after
 * TestSupport starts the test server. The helpers lay a RecyclerView out at a fixed size and read
 * its row texts. openExams and startFirstExam chain the steps that later cases build on. The cases
 * cover the open list, moving and timing inside a running exam, submitting into the completed
 * list, the key paper of a seeded result and an empty completed list.
 */
package com.school.lfjc_uppal.onlineexam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.school.lfjc_uppal.onlineexam.view.CompletedExamsListActivity;
import com.school.lfjc_uppal.onlineexam.view.OnlineExamsActivity;
import com.school.lfjc_uppal.onlineexam.view.ResultsKeyActivity;
import com.veltemex.school.R;
import com.veltemex.school.TestSupport;
import com.veltemex.school.util.loginuserdata.LoginUserPreference;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OnlineExamsTest {
    /**
     * The student login for most cases; the last case logs in as a teacher instead.
     */
    private static final String STUDENT = "9000000004";

    @Before
    public void server() {
        TestSupport.startServer();
    }

    /** Lays the list out and returns the text of view {@code id} in each row. */
    private static List<String> rowTexts(RecyclerView rv, int id) {
        // Measuring at exactly 720 by 20000 px lays rows out until that height fills, and only
        // laid-out children are read, so rows past that height would be left out of the result.
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 20000);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) texts.add(text(rv.getChildAt(i), id));
        return texts;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Zero while the activity has no adapter yet, so a wait can poll before the first answer
     * arrives.
     */
    private static int count(RecyclerView rv) {
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    /**
     * The one-slot array hands the found list back to the caller, since the method itself returns
     * the activity.
     */
    private static OnlineExamsActivity openExams(RecyclerView[] list) {
        OnlineExamsActivity activity = Robolectric.buildActivity(OnlineExamsActivity.class).setup().get();
        list[0] = activity.findViewById(R.id.rvOnlineExams);
        View none = activity.findViewById(R.id.noOnlineExams);
        // Either outcome satisfies the wait condition, so an empty answer reaches the assertion
        // below and fails there with its message.
        TestSupport.idleUntil(() -> count(list[0]) > 0 || none.getVisibility() == View.VISIBLE);
        assertTrue("the student has open exams", count(list[0]) > 0);
        return activity;
    }

    /** Starts the first open exam and returns its name once its first question shows. */
    private static String startFirstExam(OnlineExamsActivity activity, RecyclerView list) {
        // The name is returned so the submit case can look for the same exam in both lists.
        String name = rowTexts(list, R.id.examName).get(0);
        list.getChildAt(0).findViewById(R.id.btnStartExam).performClick();
        ViewGroup container = activity.findViewById(R.id.examContainer);
        // The first question counts as shown once the container holds a child.
        TestSupport.idleUntil(() -> container.getChildCount() > 0);
        return name;
    }

    @Test
    public void listsTheOpenExams() {
        TestSupport.loginAs(STUDENT);
        RecyclerView[] list = new RecyclerView[1];
        openExams(list);
        assertFalse(rowTexts(list[0], R.id.examName).get(0).isEmpty());
        assertTrue(text(list[0].getChildAt(0), R.id.examInfo).matches("\\d+ questions, \\d+ minutes"));
    }

    @Test
    public void runningExamKeepsAnswersAndCountsDown() {
        TestSupport.loginAs(STUDENT);
        RecyclerView[] list = new RecyclerView[1];
        OnlineExamsActivity activity = openExams(list);
        startFirstExam(activity, list[0]);
        TextView count = activity.findViewById(R.id.txtQuestionCount);
        assertTrue(count.getText().toString().startsWith("Question 1 of "));
        RadioButton second = activity.findViewById(R.id.option2);
        // Picking option 2 on question 1 and moving on must leave question 2 unpicked, and going
        // back must restore the pick, so each question keeps its own answer.
        second.performClick();
        activity.findViewById(R.id.btnNext).performClick();
        assertTrue(count.getText().toString().startsWith("Question 2 of "));
        assertFalse(((RadioButton) activity.findViewById(R.id.option2)).isChecked());
        activity.findViewById(R.id.btnPrevious).performClick();
        assertTrue(((RadioButton) activity.findViewById(R.id.option2)).isChecked());

        LoginUserPreference prefs = LoginUserPreference.getInstance(activity);
        long before = prefs.getTimeLeft();
        // Advancing the main looper's clock by 61 s leaves one second of slack over the 60000 ms
        // drop asserted next.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(prefs.getTimerRunning());
        assertTrue(before - prefs.getTimeLeft() >= 60000);
        long left = prefs.getTimeLeft();
        // The label shows the whole minutes and seconds left; e.g. 1745000 ms gives 29 and 1745 %
        // 60 = 5, so "Time left 29:05".
        assertEquals(String.format("Time left %02d:%02d", left / 60000, left / 1000 % 60),
                text(activity.getWindow().getDecorView(), R.id.txtTimer));
    }

    @Test
    public void submittedExamLeavesTheOpenListForTheCompletedList() {
        TestSupport.loginAs(STUDENT);
        RecyclerView[] list = new RecyclerView[1];
        OnlineExamsActivity activity = openExams(list);
        String name = startFirstExam(activity, list[0]);
        activity.findViewById(R.id.option1).performClick();
        activity.findViewById(R.id.btnSubmit).performClick();
        View examsList = activity.findViewById(R.id.examsListLayout);
        // The wait ends only when the list is back in view without the submitted exam's row.
        TestSupport.idleUntil(() -> examsList.getVisibility() == View.VISIBLE
                && !rowTexts(list[0], R.id.examName).contains(name));
        // Submitting also stops the stored timer.
        assertFalse(LoginUserPreference.getInstance(activity).getTimerRunning());

        activity.findViewById(R.id.btnCompletedExams).performClick();
        // Robolectric records the started intent instead of launching it, so the next activity is
        // built from that intent here.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CompletedExamsListActivity.class.getName(), next.getComponent().getClassName());
        CompletedExamsListActivity completed = Robolectric.buildActivity(CompletedExamsListActivity.class, next).setup().get();
        RecyclerView done = completed.findViewById(R.id.rvExamLists);
        TestSupport.idleUntil(() -> rowTexts(done, R.id.examName).contains(name));
    }

    @Test
    public void keyPaperShowsTheStudentsAnswerAndTheCorrectOne() {
        TestSupport.loginAs(STUDENT);   // seeded: submitted "Science Recap", question 2 answered wrong
        CompletedExamsListActivity completed = Robolectric.buildActivity(CompletedExamsListActivity.class).setup().get();
        RecyclerView done = completed.findViewById(R.id.rvExamLists);
        TestSupport.idleUntil(() -> rowTexts(done, R.id.examName).contains("Science Recap"));
        // The row index picks the matching child, which holds only while every row is laid out.
        int index = rowTexts(done, R.id.examName).indexOf("Science Recap");
        done.getChildAt(index).findViewById(R.id.btnKeyPaper).performClick();
        Intent next = shadowOf(completed).getNextStartedActivity();
        assertEquals(ResultsKeyActivity.class.getName(), next.getComponent().getClassName());

        ResultsKeyActivity key = Robolectric.buildActivity(ResultsKeyActivity.class, next).setup().get();
        assertEquals("Key paper (2 questions)", key.getSupportActionBar().getTitle().toString());
        RecyclerView rows = key.findViewById(R.id.rvKeyPaper);
        TestSupport.idleUntil(() -> count(rows) == 2);
        // Row 1 matches on both sides and row 2 differs, the seeded wrong answer.
        assertEquals(Arrays.asList("100 C", "Venus"), rowTexts(rows, R.id.studentAnswer));
        assertEquals(Arrays.asList("100 C", "Mercury"), rowTexts(rows, R.id.correctAnswer));
        View wrong = rows.getChildAt(1);
        assertEquals("2. Which planet is closest to the Sun?", text(wrong, R.id.txtQuestion));
        // On the wrongly answered row, tick3 is shown and tick1 is hidden.
        assertEquals(View.VISIBLE, wrong.findViewById(R.id.tick3).getVisibility());
        assertEquals(View.INVISIBLE, wrong.findViewById(R.id.tick1).getVisibility());
    }

    @Test
    public void emptyCompletedListShowsNoExamsLayout() {
        TestSupport.loginAs("9000000002");   // a teacher: has submitted no exam
        CompletedExamsListActivity completed = Robolectric.buildActivity(CompletedExamsListActivity.class).setup().get();
        View none = completed.findViewById(R.id.noExamsLayout);
        TestSupport.idleUntil(() -> none.getVisibility() == View.VISIBLE);
        // The list may have no adapter at all; count reads that as zero as well.
        assertEquals(0, count(completed.findViewById(R.id.rvExamLists)));
    }
}
