/*
 * Shows the logged-in user's attendance as a list of dated rows with running present and absent
 * totals. initViews first looks up the four views and then posts a body holding the stored user
 * id, showing progress while the request runs. onRequestSuccess, called with the response, hides
 * progress, inflates one row per entry of the data array and then writes the totals. The views
 * found in initViews are the state both methods share, so the lookups must come before the request
 * is sent.
 */
package com.veltemex.school.attendance;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltemex.school.CommonBaseActivity;
import com.veltemex.school.Constants;
import com.veltemex.school.R;
import com.veltemex.school.util.Apis;
import com.veltemex.school.util.loginuserdata.LoginUserPreference;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The student's attendance: one row per recorded day with its status, and the present/absent
 * totals counted from those rows.
 */
public class AttendanceActivity extends CommonBaseActivity {

    private LinearLayout attendanceList;
    private TextView presentCount, absentCount, noRecords;

    @Override
    public int setView() {
        return R.layout.activity_attendance;
    }

    @Override
    public void handleIntent() {
    }

    @Override
    public void initViews() {
        attendanceList = findViewById(R.id.attendanceList);
        presentCount = findViewById(R.id.presentCount);
        absentCount = findViewById(R.id.absentCount);
        noRecords = findViewById(R.id.noRecords);
        JSONObject body = new JSONObject();
        try {
            // A JSONException here is only printed; the request below is still sent, with whatever
            // the body holds.
            body.put(Constants.USER_ID, LoginUserPreference.getInstance(this).getUserId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        showProgress();
        requestPost(body, Apis.API_GET_ATTENDANCE, Apis.Tag.ATTENDANCE);
    }

    @Override
    public void onViewClick(View v) {
    }

    @Override
    public void onRequestSuccess(JSONObject jsonObject, String requestTag) {
        hideProgress();
        JSONArray days = jsonObject.optJSONArray("data");
        int present = 0, absent = 0;
        // A missing or non-array data field gives a null array, so the loop is skipped, both
        // totals stay 0 and noRecords is shown.
        for (int i = 0; days != null && i < days.length(); i++) {
            JSONObject day = days.optJSONObject(i);
            // The match ignores case, so P and p both count as present; any other status,
            // including a missing one, counts as absent.
            boolean isPresent = day.optString("status").equalsIgnoreCase("P");
            if (isPresent) present++; else absent++;
            // attachToRoot is false so the row gets layout params from attendanceList without
            // being added twice; addView below attaches it.
            View row = getLayoutInflater().inflate(R.layout.attendance_row, attendanceList, false);
            ((TextView) row.findViewById(R.id.attendanceDate)).setText(day.optString("attendance_date"));
            TextView status = row.findViewById(R.id.attendanceStatus);
            status.setText(isPresent ? "Present" : "Absent");
            status.setTextColor(getResources().getColor(isPresent ? R.color.present_color : R.color.red));
            attendanceList.addView(row);
        }
        presentCount.setText("Present : " + present);
        absentCount.setText("Absent : " + absent);
        // Example: entries with status P, p and A give "Present : 2" and "Absent : 1", and
        // noRecords is hidden because 2 + 1 is not 0.
        noRecords.setVisibility(present + absent == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onServiceResponse(JSONObject object) {
    }
}
