/*
 * Lets the admin send a text message to either a class section or a messaging group, in a chosen
 * category. At start it fires two lookups, one for sections and groups and one for categories, and
 * each reply fills its own spinner. The "to" spinner lists all sections first and then all groups,
 * so its position is split back into a section or a group index when sending. onRequestSuccess
 * routes each reply by its tag, and any other tag is the send result.
 */
package com.veltemex.school.admin;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import com.google.gson.Gson;
import com.veltemex.school.CommonBaseActivity;
import com.veltemex.school.Constants;
import com.veltemex.school.R;
import com.veltemex.school.models.AdminStudentsStaffApiModel;
import com.veltemex.school.models.MsgCategoryApiRes;
import com.veltemex.school.models.SectionModel;
import com.veltemex.school.util.Apis;
import com.veltemex.school.util.ToastUtil;
import com.veltemex.school.util.loginuserdata.LoginUserPreference;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * The admin's message: to a class section or a messaging group, in a category, with a text.
 */
public class SendMessageAdminActivity extends CommonBaseActivity {
    /**
     * Tags for the two lookups; replies with any other tag are handled as the send result.
     */
    private static final String TAG_GROUPS = "STUDENTS_STAFF_GROUPS", TAG_CATEGORIES = "MSG_CATEGORIES";
    private Spinner spinnerTo, spinnerCategory;
    private EditText etMessage;
    /**
     * These start empty so the index split in onViewClick has valid sizes even if a lookup reply
     * lacks one of the lists.
     */
    private ArrayList<SectionModel> sections = new ArrayList<>(), groups = new ArrayList<>();
    /**
     * This stays null until the categories reply arrives, and sending is refused until then.
     */
    private ArrayList<MsgCategoryApiRes.Data> categories;

    @Override
    public int setView() {
        return R.layout.activity_send_message_admin;
    }

    @Override
    public void handleIntent() {
    }

    @Override
    public void initViews() {
        getSupportActionBar().setTitle("Send Message");
        spinnerTo = findViewById(R.id.spinner_to);
        spinnerCategory = findViewById(R.id.spinner_category);
        etMessage = findViewById(R.id.et_message);
        try {
            JSONObject body = new JSONObject().put(Constants.USER_ID, LoginUserPreference.getInstance(this).getUserId());
            showProgress();
            requestPost(body, Apis.API_GET_STUDENTS_STAFF_GROUPS, TAG_GROUPS);
            requestPost(body, Apis.API_GET_MSG_CATEGORIE_DATA, TAG_CATEGORIES);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onViewClick(View v) {
        if (v.getId() != R.id.btn_send) return;
        String text = etMessage.getText().toString().trim();
        int to = spinnerTo.getSelectedItemPosition();
        // A position below zero means the "to" spinner has no selection, for example when it is
        // still empty.
        if (to < 0 || categories == null || categories.isEmpty()) {
            errorMsg(Constants.ERROR);
        } else if (text.isEmpty()) {
            errorMsg("Please Enter Message");
        } else {
            try {
                JSONObject body = new JSONObject().put(Constants.USER_ID, LoginUserPreference.getInstance(this).getUserId())
                        .put(Constants.MESSAGE_CATEGORY, categories.get(spinnerCategory.getSelectedItemPosition()).getId())
                        .put(Constants.DESCRIPTION, text);
                // Positions below the section count are sections and the rest are groups. With 3
                // sections and 2 groups, position 4 gives groups.get(1).
                if (to < sections.size()) body.put(Constants.SECTION_ID, sections.get(to).getId());
                else body.put("group_id", groups.get(to - sections.size()).getId());
                showProgress();
                requestPost(body, Apis.API_SEND_MSG_BY_ADMIN, Constants.AdminSendMsg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onRequestSuccess(JSONObject json, String requestTag) {
        hideProgress();
        // Names are rebuilt on each reply, so a spinner always mirrors the lists as they stand.
        ArrayList<String> names = new ArrayList<>();
        if (TAG_GROUPS.equals(requestTag)) {
            AdminStudentsStaffApiModel model = new Gson().fromJson(json.toString(), AdminStudentsStaffApiModel.class);
            // A field missing from the reply keeps the previous list instead of clearing it.
            if (model.getSections() != null) sections = model.getSections();
            if (model.getMessaging_groups() != null) groups = model.getMessaging_groups();
            for (SectionModel section : sections) names.add(section.getName());
            for (SectionModel group : groups) names.add(group.getName());
            spinnerTo.setAdapter(spinnerAdapter(names));
        } else if (TAG_CATEGORIES.equals(requestTag)) {
            categories = new Gson().fromJson(json.toString(), MsgCategoryApiRes.class).getMessage_categories();
            for (MsgCategoryApiRes.Data category : categories) names.add(category.getName());
            spinnerCategory.setAdapter(spinnerAdapter(names));
        } else {
            ToastUtil.getInstance().showToast(this, json.optString("statusMsg"));
            // The text is cleared only on success, so a failed send keeps the message for another
            // try.
            if (Constants.SUCCESS.equals(json.optString("statusCode"))) etMessage.setText("");
        }
    }

    /**
     * Shared by both spinners; the item order equals the order of the backing lists, which the
     * index lookups rely on.
     */
    private ArrayAdapter<String> spinnerAdapter(ArrayList<String> items) {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, items);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        return adapter;
    }

    @Override
    public void onServiceResponse(JSONObject object) {
    }
}
