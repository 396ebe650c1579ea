/*
 * Logs in as the student account, opens the assignments screen, finds the Mathematics row among
 * the inflated rows, and checks its text and date. It then checks that tapping that row's
 * attachment starts PdfViewerActivity with the file's address in the pdfUrl extra.
 */
package com.veltemex.school.assignments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ui.pdf.view.PdfViewerActivity;
import com.veltemex.school.R;
import com.veltemex.school.TestSupport;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Assignments, and an attachment opening the viewer. */
@RunWith(RobolectricTestRunner.class)
public class AssignmentsActivityTest {

    @Test
    public void pdfAttachmentOpensThePdfViewer() {
        TestSupport.startServer();
        TestSupport.loginAs("9000000004");
        AssignmentsActivity a = Robolectric.buildActivity(AssignmentsActivity.class).setup().get();
        LinearLayout rows = a.findViewById(R.id.assignmentList);
        TestSupport.idleUntil(() -> rows.getChildCount() > 0);
        // The row is matched by subject text, not by position, so the server's order does not
        // matter. If nothing matches, maths stays null and the next assertion fails with a
        // NullPointerException.
        View maths = null;
        for (int i = 0; i < rows.getChildCount(); i++)
            if (((TextView) rows.getChildAt(i).findViewById(R.id.assignmentSubject)).getText().toString().equals("Mathematics"))
                maths = rows.getChildAt(i);
        assertEquals("Solve exercise 3.2, questions 1 to 10.", ((TextView) maths.findViewById(R.id.assignmentText)).getText().toString());
        assertEquals("2024-06-20 10:00:00", ((TextView) maths.findViewById(R.id.assignmentDate)).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));   // past the base activity's double-tap guard
        maths.findViewById(R.id.assignmentAttachment).performClick();
        // getNextStartedActivity also takes the intent off the shadow's queue, so the click must
        // have started exactly this activity.
        Intent viewer = shadowOf(a).getNextStartedActivity();
        assertEquals(PdfViewerActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals("https://app.campus-portal.example/uploads/assignments/maths_exercise_3_2.pdf", viewer.getStringExtra("pdfUrl"));
    }
}
