/*
 * Shows a pie chart of the logged-in student's fee totals for the academic year chosen in a
 * spinner. Academic years come from FeePieChartActivityViewModel as LiveData, and the observer
 * stores a reversed copy in list and gives it to the spinner adapter. Each selection posts the
 * user id and the selected year's id, parses the reply into FeeTotalDataModel, and then either
 * draws two slices or clears the chart. The list field is the state the two listeners share:
 * selections are ignored until a successful years response has filled it.
 */
package com.veltemex.school.fee;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.crashlytics.android.Crashlytics;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.google.gson.Gson;
import com.veltemex.school.R;
import com.veltemex.school.models.FeeTotalDataModel;
import com.veltemex.school.util.Utilities;
import com.veltemex.school.util.VolleyCallback;
import com.veltemex.school.util.loginuserdata.LoginUserPreference;

import io.fabric.sdk.android.Fabric;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FeePieCharActivity extends AppCompatActivity {


    private FeePieChartActivityViewModel feeAcademicYearsViewModel;
    /**
     * Years in spinner order, so a spinner position indexes it directly; null until the first
     * successful years response arrives.
     */
    private ArrayList<FeeAcademicYearsModel.AcademicYears> list;
    private Spinner mSpinnerAcademicYears;
    private PieChart pieChart;
    String Url = "http://legacy.school-services.example/sample_convent/ws_api_v2/get_student_fees_totals";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fee_pie_char);
        Fabric.with(this,new Crashlytics());
        init();
    }

    private void init() {
        mSpinnerAcademicYears = findViewById(R.id.fee_years_spinner);
        pieChart = findViewById(R.id.fee_pie_chart);
        // The ViewModel is kept across configuration changes, so after a rotation getAcademicYears
        // returns the same LiveData without a new request, and the new observer receives the
        // cached value at once.
        feeAcademicYearsViewModel = ViewModelProviders.of(this).get(FeePieChartActivityViewModel.class);
        feeAcademicYearsViewModel.getAcademicYears(this).observe(this, new Observer<FeeAcademicYearsModel>() {
            @Override
            public void onChanged(FeeAcademicYearsModel feeAcademicYearsModel) {
                // On any other status no adapter is set, so the spinner stays empty and list stays
                // null.
                if (feeAcademicYearsModel.getStatusCode().equalsIgnoreCase("success")) {
                    list = new ArrayList<>(feeAcademicYearsModel.getData().getAcademis_years());
                    // A copy is reversed, so the cached model a rotation hands back keeps the
                    // server's order; the spinner's first item, selected by default, is the last
                    // year the server sent.
                    Collections.reverse(list);
                    FeeAcademicSpinnerAdapter adapter = new FeeAcademicSpinnerAdapter(FeePieCharActivity.this, list);
                    mSpinnerAcademicYears.setAdapter(adapter);
                }
                // Shown on every response, success included, with the raw status code as its text.
                Toast.makeText(FeePieCharActivity.this, feeAcademicYearsModel.getStatusCode(), Toast.LENGTH_SHORT).show();
            }
        });
        // Setting a non-empty adapter makes the spinner select position 0, which fires this
        // listener, so the chart for the first listed year loads without a tap.
        mSpinnerAcademicYears.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, final int position, long id) {
                if (list != null) {
                    JSONObject object = new JSONObject();
                    try {
                        // A failed put is only logged; the request still goes out with whichever
                        // fields were set.
                        object.put("user_id", LoginUserPreference.getInstance(FeePieCharActivity.this).getUserId());
                        object.put("academic_years_id", list.get(position).getId());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Only a success callback is passed, and its reply string is parsed below with
                    // Gson; every selection sends a new request.
                    Utilities.JsonRequestPost(FeePieCharActivity.this, object, "https://app.school-services.example/sample_school/ws_api_v2/get_student_fees_totals", new VolleyCallback() {
                        @Override
                        public void onSuccessResponse(String result) {

                            FeeTotalDataModel totalDataModel = new Gson().fromJson(result, FeeTotalDataModel.class);
                            // Both checks must hold: a success status with an empty data list goes
                            // to the else branch, the same as a failure.
                            if (totalDataModel.getStatusCode().equalsIgnoreCase("success") && !totalDataModel.getData().isEmpty()) {

                                List<PieEntry> pieEntries = new ArrayList<>();
                                // Only the first element of data is used; an empty data array
                                // takes the else branch.
                                pieEntries.add(new PieEntry(totalDataModel.getData().get(0).getTotal_mapped_amount(), "Total Fee Amount"));
                                // Slices are sized by each value's share of the sum: a mapped
                                // total of 10000 and a due amount of 2500 give slices of 80% and
                                // 20% of 12500.
                                pieEntries.add(new PieEntry(totalDataModel.getData().get(0).getTotal_due_amount(), "Due Amount"));

                                PieDataSet dataSet = new PieDataSet(pieEntries, "");
                                dataSet.setValueTextColor(Color.BLACK);
                                List<String> names1 = new ArrayList<>();
                                names1.add("Get Mapped Amount");
                                names1.add("Due Amount");

                                PieData data = new PieData(dataSet);
                                pieChart.setData(data);
                                pieChart.setDrawHoleEnabled(true);
                                // Hole and translucent-circle radii are percentages of the pie
                                // radius; with both at 25, the translucent ring adds no visible
                                // width around the hole.
                                pieChart.setTransparentCircleRadius(25f);
                                pieChart.setHoleRadius(25f);
                                pieChart.setEntryLabelColor(getResources().getColor(R.color.colorBlock));
                                // Colors are applied to entries in order and repeat when there are
                                // fewer colors than entries. With two entries, the mapped amount
                                // gets dot_dark_screen2, the due amount gets red, and the third
                                // color is not reached.
                                final ArrayList<Integer> colors = new ArrayList<>();
                                colors.add(getResources().getColor(R.color.dot_dark_screen2));
                                colors.add(getResources().getColor(R.color.red));
                                colors.add(getResources().getColor(R.color.colorPrimary));
                                dataSet.setColors(colors);

                                data.setValueTextSize(13f);
                                data.setValueTextColor(Color.BLACK);

                                // The animation also redraws the chart, which is what displays the
                                // data just set; each axis animates for 1400 ms.
                                pieChart.animateXY(1400, 1400);
                            } else {
                                // When statusMsg is null nothing changes here, so the chart keeps
                                // the slices of the previously selected year.
                                if (totalDataModel.getStatusMsg() != null) {
                                    pieChart.invalidate();
                                    // clear removes the chart's data, so its no-data text shows in
                                    // place of the previous year's slices.
                                    pieChart.clear();
                                    Toast.makeText(FeePieCharActivity.this, totalDataModel.getStatusMsg(), Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    });
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }
}
