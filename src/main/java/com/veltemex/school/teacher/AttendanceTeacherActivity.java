/*
 * Lets a class teacher load students for attendance on a chosen date. On start the date is set to
 * today and the teacher's classes are fetched with the logged-in teacher id to fill the spinner.
 * Picking a spinner item stores that section's id and a display title, then requests the student
 * list for that section and the current date. Picking a new date in the dialog replaces the shared
 * date field and requests the list again. The section id, date and title are shared fields that
 * getStudentList reads, so they must be set before it runs.
 */
package com.veltemex.school.teacher;

import android.app.DatePickerDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.crashlytics.android.Crashlytics;
import com.google.gson.Gson;
import com.veltemex.school.CommonBaseActivity;
import com.veltemex.school.R;
import com.veltemex.school.adapters.AttendanceStudentsAdapter;
import com.veltemex.school.adapters.AttendanceTeacherClassesAdapter;
import com.veltemex.school.models.AttendanceTeacherClassesModel;
import com.veltemex.school.models.StudentListModel;
import com.veltemex.school.util.ProgressBarUtil;
import com.veltemex.school.util.ToastUtil;
import com.veltemex.school.util.Utilities;
import com.veltemex.school.util.VolleyCallback;
import com.veltemex.school.util.loginuserdata.LoginUserPreference;

import io.fabric.sdk.android.Fabric;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class AttendanceTeacherActivity extends CommonBaseActivity implements View.OnClickListener {
    private RecyclerView studentRecyclerView;
    private Spinner spinnerTeacherClass;
    /**
     * Stays null until the classes response returns a non-empty list; spinner positions index into
     * it.
     */
    private ArrayList<AttendanceTeacherClassesModel.Data> list;
    private String selectedSectionId, date, slectedSpinnerTitle;
    private TextView txtTotal, todayDate;
    private Button btnStubmit;
    private TextView txtNoRecords;

    @Override
    public int setView() {
        return R.layout.activity_teacher_attendance;
    }

    @Override
    public void initViews() {
        getSupportActionBar().setTitle(getResources()
                .getString(R.string.attendance));
        studentRecyclerView = findViewById(R.id.recyclerview_students);
        spinnerTeacherClass = findViewById(R.id.spinner_teacher_class);
        txtTotal = findViewById(R.id.txt_total_count);
        todayDate = findViewById(R.id.txt_date);
        txtNoRecords = findViewById(R.id.txt_no_records);
        btnStubmit = findViewById(R.id.submit);

        //Default to today's date
        todayDate.setOnClickListener(this);
        // Initial value is zero-padded, so month index 2 shows as 03.
        date = new SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().getTime());
        todayDate.setText(date);
        // The request is asynchronous, so the listener below is attached before any classes
        // arrive.
        getTeacherClasses();
        spinnerTeacherClass.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Guards against selections made before the class list has loaded.
                if (list != null) {
                    selectedSectionId = list.get(position).getSection_id();
                    // Title combines class name and section, and it is passed on to the student
                    // adapter.
                    slectedSpinnerTitle = list.get(position).getClass_name() + " Class Section " + list.get(position)
                            .getSection();
                    getStudentList();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    public void onViewClick(View view) {

    }

    @Override
    public void handleIntent() {
        Fabric.with(this, new Crashlytics());
    }

    @Override
    public void onServiceResponse(JSONObject jsonObject) {

    }

    @Override
    public void onRequestSuccess(JSONObject response, String requestCode) {
        // Closes the progress shown for the request, then shows the fixed "submitted" toast,
        // whatever the response body holds.
        hideProgress();
        try {
            ToastUtil.getInstance().showToast(this, "Attendance Submitted Successfully..");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getStudentList() {
        // Both the section and the date must be non-empty. Otherwise no request is sent and a
        // retry toast is shown instead.
        if (!TextUtils.isEmpty(selectedSectionId) && !TextUtils.isEmpty(date)) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("section_id", selectedSectionId);
                jsonObject.put("attendance_date", date);
                Log.e("getstudentList", jsonObject.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            ProgressBarUtil.getInstance().showProgress(this);
            Utilities.JsonRequestPost(this, jsonObject, "https://api.school.example/app/ws_api_v2/get_students_list", new VolleyCallback() {
                @Override
                public void onSuccessResponse(String result) {
                    StudentListModel studentListModel = new Gson().fromJson(result, StudentListModel.class);
                    // Status is compared to "success" ignoring case; any other value is treated as
                    // no data.
                    if (studentListModel.getStatusCode().equalsIgnoreCase("success")) {
                        if (studentListModel.getData().size() > 0) {
                            txtNoRecords.setVisibility(View.GONE);
                            txtTotal.setText("Total Students : " + studentListModel.getData().size());
                            studentRecyclerView.setLayoutManager(new LinearLayoutManager(AttendanceTeacherActivity.this));
                            // The adapter receives the submit button, the date, the title and an
                            // "attendance" mode, so it works on the same date and section the list
                            // was loaded for.
                            studentRecyclerView.setAdapter(new AttendanceStudentsAdapter(AttendanceTeacherActivity.this,
                                    studentListModel.getData(), btnStubmit, date, slectedSpinnerTitle, "attendance",null,null));
                        } else {
                            // On an empty list only the no-records label changes; the count text
                            // and the adapter from an earlier load are left unchanged.
                            txtNoRecords.setVisibility(View.VISIBLE);
                        }
                    } else {
                        txtNoRecords.setVisibility(View.VISIBLE);
                        Toast.makeText(AttendanceTeacherActivity.this, "No Data Found.", Toast.LENGTH_SHORT).show();
                    }
                    // Progress is closed here only after the response has been handled.
                    ProgressBarUtil.getInstance().closeProgressBar();
                }
            });
        } else {
            Toast.makeText(this, "Please Try Again ...", Toast.LENGTH_SHORT).show();
        }
    }

    private void getTeacherClasses() {
        JSONObject jsonObject = new JSONObject();
        try {
            // The classes request is keyed only by the logged-in user's id, read from the stored
            // login preference.
            jsonObject.put("teacher_id", LoginUserPreference.getInstance(this).getId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ProgressBarUtil.getInstance().showProgress(this);

        Utilities.JsonRequestPost(this, jsonObject, "https://api.school.example/app/ws_api_v2/get_classteacher_class", new VolleyCallback() {
            @Override
            public void onSuccessResponse(String result) {
                AttendanceTeacherClassesModel attendanceTeacherClassesModel = new Gson().fromJson(result, AttendanceTeacherClassesModel.class);
                if (attendanceTeacherClassesModel.getStatusCode().equalsIgnoreCase("success")) {
                    if (attendanceTeacherClassesModel.getData().size() > 0) {
                        // The list is stored before the adapter is set. Setting the adapter
                        // usually selects position 0, whose listener then needs list to be
                        // non-null.
                        list = attendanceTeacherClassesModel.getData();
                        spinnerTeacherClass.setAdapter(new AttendanceTeacherClassesAdapter(AttendanceTeacherActivity.this, list, "attendance"));
                    } else {
                        Toast.makeText(AttendanceTeacherActivity.this, "Teacher Does not have class.", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    // The dialog is shown with an empty title.
                    Utilities.showDialog(AttendanceTeacherActivity.this, "", "No data.");
                }
                ProgressBarUtil.getInstance().closeProgressBar();
            }
        });

    }

    @Override
    public void onClick(View view) {
        // The date label is the only view here registered with this listener.
        if (view.getId() == R.id.txt_date) {
            showDatePicker();
        }
    }

    private void showDatePicker() {
        DatePickerDialog datePickerDialog;
        Calendar calender = Calendar.getInstance();
        datePickerDialog = new DatePickerDialog(AttendanceTeacherActivity.this, (datePicker, i, i1, i2) -> {
            // DatePicker months are 0-based, hence i1 + 1. The parts are joined without padding,
            // so month index 2 becomes 3 rather than 03.
            date = i + "-" + (i1 + 1) + "-" + i2;
            todayDate.setText(i + "-" + (i1 + 1) + "-" + i2);
            getStudentList();
        }, calender.get(Calendar.YEAR), calender.get(Calendar.MONTH), calender.get(Calendar.DAY_OF_MONTH));
        // Caps the picker at the current time, so future days cannot be chosen. The dialog opens
        // on today, not on the date already chosen.
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        datePickerDialog.show();
    }
}
