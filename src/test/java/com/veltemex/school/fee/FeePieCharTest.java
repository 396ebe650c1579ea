/*
 * Logs in as a student with fees for one year only. It checks the pie chart's two slices for the
 * newest year, then that switching to the year without fees clears the chart and shows a toast.
 * Finally it recreates the activity and checks that the year list still starts with the newest
 * year.
 */
package com.veltemex.school.fee;

import static org.junit.Assert.assertEquals;

import android.widget.Spinner;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieEntry;
import com.veltemex.school.R;
import com.veltemex.school.TestSupport;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The student fee chart per academic year. */
@RunWith(RobolectricTestRunner.class)
public class FeePieCharTest {

    @Test
    public void chartShowsTotalAndDueForAYearAndClearsForAYearWithoutFees() {
        TestSupport.startServer();
        TestSupport.loginAs("9000000004");      // Kiran Rao: fees paid for 2024-2025, none for 2023-2024
        // Holding the ActivityController rather than just the activity allows the recreate at the
        // end, which simulates a configuration change.
        ActivityController<FeePieCharActivity> c = Robolectric.buildActivity(FeePieCharActivity.class).setup();
        FeePieCharActivity a = c.get();
        Spinner years = a.findViewById(R.id.fee_years_spinner);
        PieChart chart = a.findViewById(R.id.fee_pie_chart);
        // Chart data appears only once the first year's fee details have arrived.
        TestSupport.idleUntil(() -> chart.getData() != null);
        assertEquals("2024-2025", years.getSelectedItem().toString());   // newest year first
        List<PieEntry> slices = chart.getData().getDataSet().getEntries();
        // Two slices, total then due. With the year fully paid, the total slice is 42000 and the
        // due slice is 0.
        assertEquals(2, slices.size());
        assertEquals("Total Fee Amount", slices.get(0).getLabel());
        assertEquals(42000f, slices.get(0).getValue(), 0);
        assertEquals("Due Amount", slices.get(1).getLabel());
        assertEquals(0f, slices.get(1).getValue(), 0);

        years.setSelection(1);
        // Selecting a year without fees must set the chart data back to null rather than leave the
        // previous year's slices.
        TestSupport.idleUntil(() -> chart.getData() == null);
        assertEquals("No fee details found for this academic year", ShadowToast.getTextOfLatestToast());

        // rotated, the screen gets the cached years and still lists the newest first
        c.recreate();
        assertEquals("2024-2025", ((Spinner) c.get().findViewById(R.id.fee_years_spinner)).getAdapter().getItem(0).toString());
    }
}
