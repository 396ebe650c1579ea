/*
 * Logs in as the parent account, whose first child is shown. It walks the attendance rows, counts
 * Present and non-Present statuses, and records the absent dates. It then checks that the screen's
 * present and absent labels match those counts and that the no-records view is hidden.
 */
package com.veltemex.school.attendance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltemex.school.R;
import com.veltemex.school.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The student's attendance days and totals. */
@RunWith(RobolectricTestRunner.class)
public class AttendanceActivityTest {

    @Test
    public void listsTheDaysAndCountsPresentAndAbsent() {
        TestSupport.startServer();
        TestSupport.loginAs("9000000003");      // first child: Arjun Kumar, present 2024-06-18, absent 2024-06-19
        AttendanceActivity a = Robolectric.buildActivity(AttendanceActivity.class).setup().get();
        TextView present = a.findViewById(R.id.presentCount);
        // The present label having text is taken as the sign that loading is done and the day rows
        // are in place.
        TestSupport.idleUntil(() -> present.getText().length() > 0);
        LinearLayout days = a.findViewById(R.id.attendanceList);
        int presentDays = 0, absentDays = 0;
        String absentOn = "";
        for (int i = 0; i < days.getChildCount(); i++) {
            View row = days.getChildAt(i);
            String status = ((TextView) row.findViewById(R.id.attendanceStatus)).getText().toString();
            // Any status other than Present counts as absent, so the label check below holds only
            // if rows carry just these two values.
            if (status.equals("Present")) presentDays++; else absentDays++;
            if (status.equals("Absent")) absentOn += ((TextView) row.findViewById(R.id.attendanceDate)).getText() + " ";
        }
        // Days saved by other tests may appear too, so counts are checked as at least one and the
        // labels are compared with counts taken from the rows themselves.
        assertTrue(presentDays >= 1 && absentDays >= 1);
        assertTrue(absentOn.contains("2024-06-19"));
        assertEquals("Present : " + presentDays, present.getText().toString());
        assertEquals("Absent : " + absentDays, ((TextView) a.findViewById(R.id.absentCount)).getText().toString());
        assertEquals(View.GONE, a.findViewById(R.id.noRecords).getVisibility());
    }
}
