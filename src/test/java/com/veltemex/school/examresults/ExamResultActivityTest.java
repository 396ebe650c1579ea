/*
 * Logs in as the parent account, waits for the exam rows, and reads the Annual row's marks text.
 * The test expects one line per subject in the form "subject : marks / maximum", joined by
 * newlines.
 */
package com.veltemex.school.examresults;

import static org.junit.Assert.assertEquals;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltemex.school.R;
import com.veltemex.school.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A student's marks per exam. */
@RunWith(RobolectricTestRunner.class)
public class ExamResultActivityTest {

    @Test
    public void showsEachSubjectsMarksOutOfItsMaximum() {
        TestSupport.startServer();
        TestSupport.loginAs("9000000003");      // first child: Arjun Kumar
        ExamResultActivity a = Robolectric.buildActivity(ExamResultActivity.class).setup().get();
        LinearLayout exams = a.findViewById(R.id.examList);
        TestSupport.idleUntil(() -> exams.getChildCount() > 0);
        String annual = null;
        // Picks the Annual row by name. If no row has that name, annual stays null and the
        // assertion fails.
        for (int i = 0; i < exams.getChildCount(); i++)
            if (((TextView) exams.getChildAt(i).findViewById(R.id.examName)).getText().toString().equals("Annual"))
                annual = ((TextView) exams.getChildAt(i).findViewById(R.id.examMarks)).getText().toString();
        assertEquals("English : 89 / 100\nMathematics : 95 / 100", annual);   // tools 71+18 and 76+19 of 80+20
    }
}
