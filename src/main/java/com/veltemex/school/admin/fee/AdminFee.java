/*
 * Lists fee totals per class section. A tap on a section requests that section's student fee rows
 * and hands them to the next screen. The sections JSONArray keeps the raw rows, so a tapped list
 * position i reads the same section's id at sections[i]. Both replies go through one check for a
 * success status and a "data" array before being routed by tag.
 */
package com.veltemex.school.admin.fee;

import android.content.Intent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.veltemex.school.CommonBaseActivity;
import com.veltemex.school.Constants;
import com.veltemex.school.R;
import com.veltemex.school.util.Apis;
import com.veltemex.school.util.ContextKt;
import com.veltemex.school.util.loginuserdata.DataManager;
import com.veltemex.school.util.loginuserdata.LoginUserPreference;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fee totals of each class section for the current academic year; tapping a section loads its
 * students' fee rows into DataManager.feeList and opens FeestudentListActivity.
 */
public class AdminFee extends CommonBaseActivity {
    private static final String TAG_SECTIONS = "SECTION_FEES", TAG_STUDENTS = "SECTION_FEE_STUDENTS";
    private ListView sectionList;
    /**
     * Starts empty and is replaced by the totals reply, in the same order as the list rows built
     * from it.
     */
    private JSONArray sections = new JSONArray();

    @Override
    public int setView() {
        return R.layout.activity_admin_fee;
    }

    @Override
    public void handleIntent() {
    }

    @Override
    public void initViews() {
        getSupportActionBar().setTitle("Fee");
        sectionList = findViewById(R.id.fee_sections);
        sectionList.setOnItemClickListener((parent, view, position, id) -> {
            try {
                showProgress();
                // The section id comes from the raw row at the tapped position, which matches
                // because the rows were built from this array in order.
                requestPost(new JSONObject().put(Constants.SECTION_ID, sections.optJSONObject(position).optString(Constants.SECTION_ID)),
                        Apis.BASE_PATH + "get_section_fee_students", TAG_STUDENTS);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        try {
            showProgress();
            requestPost(new JSONObject().put(Constants.USER_ID, LoginUserPreference.getInstance(this).getUserId()),
                    Apis.BASE_PATH + "get_section_fees_totals", TAG_SECTIONS);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onViewClick(View v) {
    }

    @Override
    public void onRequestSuccess(JSONObject json, String requestTag) {
        hideProgress();
        JSONArray data = json.optJSONArray("data");
        // Either reply fails this check without a success status or a "data" array; the server
        // message is shown, or the generic error when it has none.
        if (!Constants.SUCCESS.equals(json.optString("statusCode")) || data == null) {
            errorMsg(json.optString("statusMsg", Constants.ERROR));
        } else if (TAG_SECTIONS.equals(requestTag)) {
            sections = data;
            ArrayList<String> rows = new ArrayList<>();
            for (int i = 0; i < data.length(); i++) {
                JSONObject row = data.optJSONObject(i);
                // A missing amount reaches formatAmount as NaN, because optDouble returns NaN when
                // a key is absent.
                rows.add(row.optString("class_name") + " - " + row.optString(Constants.SECTION)
                        + "\nTotal : " + ContextKt.formatAmount(row.optDouble("fee_amount"))
                        + "\nPaid : " + ContextKt.formatAmount(row.optDouble("total_received_amount"))
                        + "\nDue : " + ContextKt.formatAmount(row.optDouble("total_due_amount")));
            }
            sectionList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        } else {
            // The rows are handed over through this static field rather than the intent, which
            // carries no extras, so it is set before the activity starts.
            DataManager.feeList = data;
            startActivity(new Intent(this, FeestudentListActivity.class));
        }
    }

    @Override
    public void onServiceResponse(JSONObject object) {
    }
}
