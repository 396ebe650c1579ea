/*
 * Fetches the logged-in user's assignments once at start and inflates one row per assignment into
 * a LinearLayout. Each row's attachment view stores its URL as a tag, which onViewClick reads to
 * choose the pdf viewer or the image preview.
 */
package com.veltemex.school.assignments;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ui.pdf.view.PdfViewerActivity;
import com.veltemex.school.CommonBaseActivity;
import com.veltemex.school.Constants;
import com.veltemex.school.R;
import com.veltemex.school.homework.HomePreviewActivity;
import com.veltemex.school.util.Apis;
import com.veltemex.school.util.loginuserdata.LoginUserPreference;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The student's assignments: subject, text and date; an attachment opens in the pdf viewer or
 * the image preview, as homework attachments do.
 */
public class AssignmentsActivity extends CommonBaseActivity {

    private LinearLayout assignmentList;
    private TextView noRecords;

    @Override
    public int setView() {
        return R.layout.activity_assignments;
    }

    @Override
    public void handleIntent() {
    }

    @Override
    public void initViews() {
        assignmentList = findViewById(R.id.assignmentList);
        noRecords = findViewById(R.id.noRecords);
        // If the put fails, the body stays empty and the request is still sent.
        JSONObject body = new JSONObject();
        try {
            body.put(Constants.USER_ID, LoginUserPreference.getInstance(this).getUserId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        showProgress();
        requestPost(body, Apis.API_GET_ASSIGNMENTS, Apis.Tag.ASSIGNMENTS);
    }

    /**
     * Attachment views (android:onClick="onClick") carry their URL as tag.
     */
    @Override
    public void onViewClick(View v) {
        // The viewer is picked by a case-sensitive ".pdf" suffix, so ".PDF" goes to the image
        // preview.
        String url = (String) v.getTag();
        if (url.endsWith(".pdf")) {
            startActivity(new Intent(this, PdfViewerActivity.class).putExtra("pdfUrl", url).putExtra("from", "assignments"));
        } else {
            startActivity(new Intent(this, HomePreviewActivity.class).putExtra("imageUrl", url).putExtra("from", "assignments"));
        }
    }

    @Override
    public void onRequestSuccess(JSONObject jsonObject, String requestTag) {
        hideProgress();
        JSONArray assignments = jsonObject.optJSONArray("data");
        // A missing "data" array adds no rows.
        for (int i = 0; assignments != null && i < assignments.length(); i++) {
            JSONObject assignment = assignments.optJSONObject(i);
            View row = getLayoutInflater().inflate(R.layout.assignment_row, assignmentList, false);
            ((TextView) row.findViewById(R.id.assignmentSubject)).setText(assignment.optString("subject"));
            ((TextView) row.findViewById(R.id.assignmentText)).setText(assignment.optString("description"));
            ((TextView) row.findViewById(R.id.assignmentDate)).setText(assignment.optString("date_added"));
            View attachment = row.findViewById(R.id.assignmentAttachment);
            attachment.setTag(assignment.optString("attachment"));
            // An empty attachment is hidden, so no tap can reach onViewClick with an empty URL
            // tag.
            attachment.setVisibility(assignment.optString("attachment").isEmpty() ? View.GONE : View.VISIBLE);
            // Rows are appended, so another reply would add to the existing rows rather than
            // replace them.
            assignmentList.addView(row);
        }
        // The no-records text depends on the rows actually added, not on the reply's length.
        noRecords.setVisibility(assignmentList.getChildCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onServiceResponse(JSONObject object) {
    }
}
