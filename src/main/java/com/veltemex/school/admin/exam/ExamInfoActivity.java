/*
 * Loads academic years into a spinner and, whenever a year is selected, requests that year's exams
 * and lists them by name. The years list is reversed in place before the adapter is built, so
 * spinner positions index the reversed list. onRequestSuccess treats the years tag specially and
 * every other reply as the exam list.
 */
package com.veltemex.school.admin.exam;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.Gson;
import com.veltemex.school.CommonBaseActivity;
import com.veltemex.school.R;
import com.veltemex.school.adapters.AcadamicListAdapter;
import com.veltemex.school.models.AcadamicApiRes;
import com.veltemex.school.models.TeacherSubjectsApiRes;
import com.veltemex.school.util.Apis;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONObject;

/**
 * Academic years, newest first as in marks entry, and the exams of the picked year by name.
 */
public class ExamInfoActivity extends CommonBaseActivity {
    private static final String TAG_EXAMS = "EXAMS";
    private Spinner academicYears;
    private ListView examList;
    private TextView txtNoRecords;
    /**
     * This holds the reversed order that the spinner shows; onItemSelected indexes into it by
     * position.
     */
    private ArrayList<AcadamicApiRes.Data> years;

    @Override
    public int setView() {
        return R.layout.activity_exam_info;
    }

    @Override
    public void handleIntent() {
    }

    @Override
    public void initViews() {
        getSupportActionBar().setTitle("Exam Info");
        academicYears = findViewById(R.id.academic_years);
        examList = findViewById(R.id.exam_list);
        txtNoRecords = findViewById(R.id.txt_no_records);
        // The listener is set before any adapter exists. Once the years adapter is attached, the
        // spinner's initial selection fires onItemSelected, which loads the first year's exams
        // without a tap.
        academicYears.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    showProgress();
                    requestPost(new JSONObject().put("acadamic_year_id", years.get(position).getId()), Apis.BASE_PATH + "get_exams", TAG_EXAMS);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        showProgress();
        requestGet(Apis.API_GET_YEARS, Apis.Tag.GET_YEARS);
    }

    @Override
    public void onViewClick(View v) {
    }

    @Override
    public void onRequestSuccess(JSONObject json, String requestTag) {
        hideProgress();
        if (Apis.Tag.GET_YEARS.equals(requestTag)) {
            years = new Gson().fromJson(json.toString(), AcadamicApiRes.class).getAcademic_year();
            // Reversing before the adapter is built keeps spinner rows and years in the same
            // order.
            Collections.reverse(years);
            academicYears.setAdapter(new AcadamicListAdapter(years, this, "academic_year"));
        } else {
            ArrayList<String> names = new ArrayList<>();
            TeacherSubjectsApiRes exams = new Gson().fromJson(json.toString(), TeacherSubjectsApiRes.class);
            // Null "data" gives an empty list and the no-records text.
            for (int i = 0; exams.getData() != null && i < exams.getData().size(); i++) names.add(exams.getData().get(i).getName());
            examList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
            txtNoRecords.setVisibility(names.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onServiceResponse(JSONObject object) {
    }
}
