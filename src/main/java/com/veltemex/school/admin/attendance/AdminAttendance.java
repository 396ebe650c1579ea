/*
 * Shows each class section's attendance counts for one date, starting with today. loadReport sets
 * the shown date and requests the report with that date in the URL. The date text opens a picker,
 * and the picked date goes through loadReport again. Each reply rebuilds the whole list.
 */
package com.veltemex.school.admin.attendance;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.veltemex.school.CommonBaseActivity;
import com.veltemex.school.Constants;
import com.veltemex.school.R;
import com.veltemex.school.util.Apis;
import com.veltemex.school.util.DateUtils;
import com.veltemex.school.util.loginuserdata.LoginUserPreference;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Class-wise attendance for a date (today unless another is picked): each class section's present
 * and absent counts from what its teacher saved.
 */
public class AdminAttendance extends CommonBaseActivity {
    private TextView txtDate, txtNoRecords;
    private ListView reportList;

    @Override
    public int setView() {
        return R.layout.activity_admin_attendance;
    }

    @Override
    public void handleIntent() {
    }

    @Override
    public void initViews() {
        getSupportActionBar().setTitle(R.string.attendance);
        txtDate = findViewById(R.id.txt_date);
        txtNoRecords = findViewById(R.id.txt_no_records);
        reportList = findViewById(R.id.report_list);
        loadReport(DateUtils.INSTANCE.getCurrentDateInApiFormat());
    }

    /**
     * The date goes into the endpoint path, not the body; the label is updated before the request,
     * so it shows the asked-for date even while loading.
     */
    private void loadReport(String date) {
        txtDate.setText(date);
        try {
            showProgress();
            requestPost(new JSONObject().put(Constants.USER_ID, LoginUserPreference.getInstance(this).getUserId()),
                    Apis.API_GET_CLASS_REPORT + date, Apis.Tag.API_GET_CLASS);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onViewClick(View v) {
        if (v.getId() == R.id.txt_date) {
            Calendar calendar = Calendar.getInstance();
            // DatePicker months start at zero, hence month + 1; month index 0 and day 7 give
            // "-01-07", with the year padded to four digits. Locale.US keeps the digits ASCII. The
            // picker opens at today, not at the date shown.
            DatePickerDialog picker = new DatePickerDialog(this, (view, year, month, day) ->
                    loadReport(String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, day)),
                    calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            // Future dates cannot be picked.
            picker.getDatePicker().setMaxDate(System.currentTimeMillis());
            picker.show();
        }
    }

    @Override
    public void onRequestSuccess(JSONObject json, String requestTag) {
        hideProgress();
        ArrayList<String> rows = new ArrayList<>();
        JSONArray data = json.optJSONArray("data");
        // A missing "data" array yields no rows, which shows the no-records text.
        for (int i = 0; data != null && i < data.length(); i++) {
            JSONObject row = data.optJSONObject(i);
            // Each row becomes "class - section" on one line and "Present : p    Absent : a
            // Total : t" on the next.
            rows.add(row.optString("class_name") + " - " + row.optString(Constants.SECTION) + "\nPresent : " + row.optString("present")
                    + "    Absent : " + row.optString("absent") + "    Total : " + row.optString("total"));
        }
        reportList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        txtNoRecords.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onServiceResponse(JSONObject object) {
    }
}
