/*
 * Builds a message for one of the teacher's sections and posts it. Every list is loaded from the
 * server, and onRequestSuccess tells the answers apart by request tag. initViews starts the class
 * and category requests. Picking a class loads that section's subjects in homework mode, picking a
 * category loads its templates, and picking a template copies its body into the text. State fills
 * in as answers arrive, so sending is refused until the fields the mode needs are loaded.
 */
package com.veltemex.school.teacher;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import com.google.gson.Gson;
import com.veltemex.school.CommonBaseActivity;
import com.veltemex.school.Constants;
import com.veltemex.school.R;
import com.veltemex.school.adapters.AttendanceTeacherClassesAdapter;
import com.veltemex.school.adapters.TeachetSubjListAdapter;
import com.veltemex.school.models.AttendanceTeacherClassesModel;
import com.veltemex.school.models.MsgCategoryApiRes;
import com.veltemex.school.models.MsgTemplatesApiRes;
import com.veltemex.school.util.Apis;
import com.veltemex.school.util.ToastUtil;
import com.veltemex.school.util.loginuserdata.LoginUserPreference;
import com.vjc.school.teacher.marksentry.TeacherSunjApiRes;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Sends a message to one of the teacher's class sections: a category, optionally one of its
 * templates to fill the text, and the text. HomeWorkTeacherActivity sends homework instead.
 */
public class MessagesTeacherActivity extends CommonBaseActivity {
    /**
     * Matched ignoring case against category names to find the id homework is sent under.
     */
    private static final String HOMEWORK_CATEGORY = "Homework Message";
    private static final String TAG_CLASSES = "TEACHER_CLASSES", TAG_CATEGORIES = "MSG_CATEGORIES",
            TAG_TEMPLATES = "MSG_TEMPLATES", TAG_SUBJECTS = "TEACHER_SUBJECTS", TAG_SEND = "SEND_MSG";
    private Spinner spinnerClass, spinnerCategory, spinnerTemplate, spinnerSubject;
    private EditText etMessage;
    /**
     * Each list stays null until its answer arrives and is indexed by the matching spinner's
     * position.
     */
    private ArrayList<AttendanceTeacherClassesModel.Data> classes;
    private ArrayList<MsgCategoryApiRes.Data> categories;
    private ArrayList<MsgTemplatesApiRes.Data> templates;
    private ArrayList<TeacherSunjApiRes.Data> subjects;
    /**
     * Category sent with the message. It holds the homework category's id from the category
     * answer, replaced for plain messages whenever a category is picked.
     */
    private String categoryId;

    /**
     * True for homework: the category is fixed to the homework one and a subject is picked.
     */
    protected boolean isHomework() {
        return false;
    }

    @Override
    public int setView() {
        return R.layout.activity_messages_teacher;
    }

    @Override
    public void handleIntent() {
    }

    @Override
    public void initViews() {
        getSupportActionBar().setTitle(isHomework() ? "Home Work" : "Send Message");
        spinnerClass = findViewById(R.id.spinner_class);
        spinnerCategory = findViewById(R.id.spinner_category);
        spinnerTemplate = findViewById(R.id.spinner_template);
        spinnerSubject = findViewById(R.id.spinner_subject);
        etMessage = findViewById(R.id.et_message);
        // Homework hides category and template and shows subject; plain messages do the reverse.
        spinnerCategory.setVisibility(isHomework() ? View.GONE : View.VISIBLE);
        spinnerTemplate.setVisibility(isHomework() ? View.GONE : View.VISIBLE);
        spinnerSubject.setVisibility(isHomework() ? View.VISIBLE : View.GONE);
        spinnerClass.setOnItemSelectedListener(new Selected() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Only homework needs the section's subjects; for plain messages, picking a class
                // just sets the section read on send.
                if (isHomework()) {
                    JSONObject body = new JSONObject();
                    put(body, Constants.TEACHER_ID, LoginUserPreference.getInstance(MessagesTeacherActivity.this).getId());
                    put(body, Constants.SECTION_ID, classes.get(position).getSection_id());
                    requestPost(body, Apis.API_GET_TEACHER_SUBJECTS, TAG_SUBJECTS);
                }
            }
        });
        spinnerCategory.setOnItemSelectedListener(new Selected() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                categoryId = categories.get(position).getId();
                // Templates come from the same endpoint as categories, asked with the category key
                // instead of the user id and told apart by tag.
                requestPost(put(new JSONObject(), Constants.MESSAGE_CATEGORY, categoryId), Apis.API_GET_MSG_CATEGORIE_DATA, TAG_TEMPLATES);
            }
        });
        spinnerTemplate.setOnItemSelectedListener(new Selected() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Overwrites whatever was typed with the template body.
                etMessage.setText(templates.get(position).getBody());
            }
        });
        requestPost(put(new JSONObject(), Constants.TEACHER_ID, LoginUserPreference.getInstance(this).getId()), Apis.API_GET_TEACHER_CLASS, TAG_CLASSES);
        requestPost(put(new JSONObject(), Constants.USER_ID, LoginUserPreference.getInstance(this).getUserId()), Apis.API_GET_MSG_CATEGORIE_DATA, TAG_CATEGORIES);
        // Progress is shown once for both requests, and onRequestSuccess hides it on every answer,
        // so the first answer to arrive hides it.
        showProgress();
    }

    @Override
    public void onViewClick(View v) {
        if (v.getId() != R.id.btn_send) return;
        String text = etMessage.getText().toString().trim();
        // Refuses until the class list and a category id exist and, for homework, the subject
        // list. For example, homework with no category named Homework Message never gets a
        // category id and always shows the error.
        if (classes == null || categoryId == null || (isHomework() && subjects == null)) {
            errorMsg(Constants.ERROR);
        } else if (text.isEmpty()) {
            errorMsg("Please Enter Message");
        } else {
            // Section and semester come from the class entry at the class spinner's current
            // position.
            AttendanceTeacherClassesModel.Data section = classes.get(spinnerClass.getSelectedItemPosition());
            JSONObject body = new JSONObject();
            put(body, Constants.USER_ID, LoginUserPreference.getInstance(this).getUserId());
            put(body, Constants.SEMISTER_ID, section.getSemister_id());
            put(body, Constants.SECTION_ID, section.getSection_id());
            put(body, Constants.MESSAGE_CATEGORY, categoryId);
            put(body, Constants.DESCRIPTION, text);
            if (isHomework()) {
                // Homework also carries the subject at the subject spinner's position.
                put(body, Constants.SUBJECT_ID, subjects.get(spinnerSubject.getSelectedItemPosition()).getSubject_id());
            }
            showProgress();
            requestPost(body, Apis.API_SEND_MSG, TAG_SEND);
        }
    }

    @Override
    public void onRequestSuccess(JSONObject json, String requestTag) {
        hideProgress();
        String result = json.toString();
        switch (requestTag) {
            case TAG_CLASSES:
                classes = new Gson().fromJson(result, AttendanceTeacherClassesModel.class).getData();
                spinnerClass.setAdapter(new AttendanceTeacherClassesAdapter(this, classes, "message"));
                break;
            case TAG_CATEGORIES:
                categories = new Gson().fromJson(result, MsgCategoryApiRes.class).getMessage_categories();
                ArrayList<String> names = new ArrayList<>();
                for (MsgCategoryApiRes.Data category : categories) {
                    names.add(category.getName());
                    // Every category is scanned, so if two names match, the last one's id is kept.
                    if (HOMEWORK_CATEGORY.equalsIgnoreCase(category.getName())) {
                        categoryId = category.getId();
                    }
                }
                // Homework keeps the homework category; messages take the category picked.
                if (!isHomework()) spinnerCategory.setAdapter(spinnerAdapter(names));
                break;
            case TAG_TEMPLATES:
                // The template spinner shows subjects; the bodies stay in templates for the
                // template listener.
                templates = new Gson().fromJson(result, MsgTemplatesApiRes.class).getTemplates();
                ArrayList<String> subjectsOfTemplates = new ArrayList<>();
                for (MsgTemplatesApiRes.Data template : templates) {
                    subjectsOfTemplates.add(template.getSubject());
                }
                spinnerTemplate.setAdapter(spinnerAdapter(subjectsOfTemplates));
                break;
            case TAG_SUBJECTS:
                // Replaces the subject list each time a section answer arrives.
                subjects = new Gson().fromJson(result, TeacherSunjApiRes.class).getData();
                spinnerSubject.setAdapter(new TeachetSubjListAdapter(subjects, this, Constants.SUBJECTS));
                break;
            case TAG_SEND:
                ToastUtil.getInstance().showToast(this, json.optString("statusMsg"));
                // The server's statusMsg is shown either way; the text is cleared only on success,
                // leaving a failed message in place to resend.
                if (Constants.SUCCESS.equals(json.optString("statusCode"))) {
                    etMessage.setText("");
                }
                break;
        }
    }

    /**
     * Plain text spinner adapter using the platform's default item and dropdown layouts.
     */
    private ArrayAdapter<String> spinnerAdapter(ArrayList<String> items) {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, items);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        return adapter;
    }

    /**
     * Puts one pair and returns the same object for chaining. Any exception from put is printed
     * and the pair is left out, rather than stopping the request.
     */
    private static JSONObject put(JSONObject body, String key, String value) {
        try {
            body.put(key, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return body;
    }

    @Override
    public void onServiceResponse(JSONObject object) {
    }

    /**
     * Lets the listeners above implement only onItemSelected; losing the selection does nothing.
     */
    private abstract static class Selected implements AdapterView.OnItemSelectedListener {
        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    }
}
