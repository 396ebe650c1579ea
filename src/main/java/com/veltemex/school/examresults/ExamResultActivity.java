/*
 * Asks the server for the logged-in user's reports with one POST and appends one inflated row per
 * exam in data to examList. initViews sends the request; onRequestSuccess builds the rows and
 * shows noRecords when none exist.
 */
package com.veltemex.school.examresults;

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
 * The student's exam results: one card per exam listing each subject's marks out of its maximum.
 */
public class ExamResultActivity extends CommonBaseActivity {

    private LinearLayout examList;
    private TextView noRecords;

    @Override
    public int setView() {
        return R.layout.activity_exam_result;
    }

    @Override
    public void handleIntent() {
    }

    @Override
    public void initViews() {
        examList = findViewById(R.id.examList);
        noRecords = findViewById(R.id.noRecords);
        JSONObject body = new JSONObject();
        try {
            body.put(Constants.USER_ID, LoginUserPreference.getInstance(this).getUserId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        showProgress();
        // onRequestSuccess does not check this tag, so it handles every successful answer as a
        // report list.
        requestPost(body, Apis.API_GET_REPORTS, "GET_REPORTS");
    }

    @Override
    public void onViewClick(View v) {
    }

    @Override
    public void onRequestSuccess(JSONObject jsonObject, String requestTag) {
        hideProgress();
        JSONArray exams = jsonObject.optJSONArray("data");
        // A missing data array stops the loop at once, leaving the list empty.
        for (int i = 0; exams != null && i < exams.length(); i++) {
            JSONObject exam = exams.optJSONObject(i);
            JSONArray subjects = exam.optJSONArray("subjects");
            StringBuilder marks = new StringBuilder();
            for (int j = 0; subjects != null && j < subjects.length(); j++) {
                JSONObject subject = subjects.optJSONObject(j);
                // A newline goes before every subject but the first, so there is no trailing line.
                // Two subjects give "Maths : 45 / 50\nScience : 38 / 50", and a missing key shows
                // as an empty string from optString.
                if (j > 0) marks.append("\n");
                marks.append(subject.optString("subject_name")).append(" : ").append(subject.optString("marks"))
                        .append(" / ").append(subject.optString("max_marks"));
            }
            // attachToRoot is false so the row gets examList's layout params and is added
            // explicitly below.
            View row = getLayoutInflater().inflate(R.layout.exam_result_row, examList, false);
            ((TextView) row.findViewById(R.id.examName)).setText(exam.optString("exam_name"));
            ((TextView) row.findViewById(R.id.examMarks)).setText(marks);
            examList.addView(row);
        }
        // The visibility uses the total child count, and rows are only ever appended, never
        // removed.
        noRecords.setVisibility(examList.getChildCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onServiceResponse(JSONObject object) {
    }
}
