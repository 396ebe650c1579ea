/*
 * Runs one of two lookups chosen by the message extra, which initViews and both handlers read
 * through studentInfo. In OTP mode the typed code is posted with the mobile already stored in
 * LoginUserPreference. In student-info mode the typed text is the mobile itself. The answer is
 * parsed into VerifyUsersModelRes, and the first user of the list matching the user type is copied
 * into LoginUserPreference. The screen then opens the admin or home screen and closes.
 */
package com.veltemex.school.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.veltemex.school.CommonBaseActivity;
import com.veltemex.school.Constants;
import com.veltemex.school.R;
import com.veltemex.school.models.UserModel;
import com.veltemex.school.models.VerifyUsersModelRes;
import com.veltemex.school.util.Apis;
import com.veltemex.school.util.Navigation;
import com.veltemex.school.util.ToastUtil;
import com.veltemex.school.util.Validations;
import com.veltemex.school.util.loginuserdata.LoginUserPreference;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * OTP step after LoginActivity: posts {mobile, otp} to verify_otp and logs the user in. With the extra
 * message="student_info" (admin tile) it instead looks up a family by mobile and switches home to its students.
 */
public class VerificationActivity extends CommonBaseActivity {

    private static final String VERIFY_OTP = "VERIFY_OTP";
    private EditText verifyInput;
    /**
     * True only when the extra is exactly student_info; a missing extra gives false, because
     * equals is called on the literal.
     */
    private boolean studentInfo;

    @Override
    public int setView() {
        return R.layout.activity_verification;
    }

    @Override
    public void handleIntent() {
        studentInfo = "student_info".equals(getIntent().getStringExtra("message"));
    }

    @Override
    public void initViews() {
        verifyInput = findViewById(R.id.verifyInput);
        TextView verifyTitle = findViewById(R.id.verifyTitle);
        if (studentInfo) {
            verifyTitle.setText("Student Info");
            verifyInput.setHint("Mobile number");
        } else {
            // Shows the stored mobile the OTP was sent to; that same stored value is posted with
            // the OTP when verifying.
            verifyTitle.setText("Enter the OTP sent to " + LoginUserPreference.getInstance(this).getUserMobile());
        }
    }

    @Override
    public void onViewClick(View v) {
        if (v.getId() != R.id.btnVerify) return;
        // Trimmed, so input of only spaces counts as empty and shows the mode's prompt instead of
        // posting.
        String text = verifyInput.getText().toString().trim();
        if (Validations.getInstance().isStringEmpty(text)) {
            ToastUtil.getInstance().showToast(this, studentInfo ? "Please Enter mobile No" : "Please Enter OTP");
            return;
        }
        try {
            JSONObject body = new JSONObject();
            showProgress();
            if (studentInfo) {
                body.put("mobile", text);
                requestPost(body, Apis.API_GET_STDENT_INFO, Apis.Tag.GET_STDENT_INFO);
            } else {
                body.put("mobile", LoginUserPreference.getInstance(this).getUserMobile());
                body.put("otp", text);
                requestPost(body, "https://app.school-portal.example/campus/ws_api_v2/verify_otp", VERIFY_OTP);
            }
        } catch (Exception e) {
            e.printStackTrace();
            hideProgress();
        }
    }

    @Override
    public void onRequestSuccess(JSONObject response, String tag) {
        hideProgress();
        LoginUserPreference pref = LoginUserPreference.getInstance(this);
        // Picks which user list to read. A family lookup always reads students; otherwise the type
        // saved at login chooses admin, staff or student (e.g. the admin type reads
        // details.getAdmin()).
        String type = studentInfo ? Constants.STUDENT_USER_TYPE : pref.getusers_type_id();
        // user stays null when statusCode is anything but success, or when the data, user_details
        // or chosen list is missing or empty.
        UserModel user = "success".equals(response.optString("statusCode"))
                ? firstUser(new Gson().fromJson(response.toString(), VerifyUsersModelRes.class), type) : null;
        if (user == null) {
            // The server's statusMsg is shown; the mode's fallback text is used only when that key
            // is absent.
            ToastUtil.getInstance().showToast(this, response.optString("statusMsg", studentInfo ? "No students found" : "Invalid OTP"));
            return;
        }
        if (studentInfo) {
            // Keeps the admin's own answer (its token stays in use), then shows the family's students.
            if (!pref.isAdminUserLogin()) pref.setAdminUserApiRes(pref.getVerifyUserApiRes());
            pref.setAdminUserLogin(true);
        } else {
            // Login flags are set only in OTP mode, so a family switch keeps the admin and teacher
            // flags from the admin's own login.
            pref.setUserLoggedIn(true);
            pref.setAdmin(Constants.ADMIN_USER_TYPE.equals(type));
            pref.setTeacher(Constants.TEACHER_USER_TYPE.equals(type));
        }
        // Overwrites the saved answer only after the admin's copy was kept above. The
        // isAdminUserLogin check stops a second lookup from replacing that copy with a family's
        // answer.
        pref.setVerifyUserApiRes(response.toString());
        copyUser(pref, user);
        if (pref.isAdmin() && !studentInfo) {
            Navigation.getInstance().admin(this);
        } else {
            Navigation.getInstance().home(this);
        }
        finish();
    }

    /**
     * Returns the first entry of the matching list, or null (e.g. staff type with an empty staff
     * array yields null).
     */
    private UserModel firstUser(VerifyUsersModelRes res, String type) {
        if (res.getData() == null || res.getData().getUser_details() == null) return null;
        VerifyUsersModelRes.UserDetails details = res.getData().getUser_details();
        ArrayList<UserModel> list = Constants.ADMIN_USER_TYPE.equals(type) ? details.getAdmin() : Constants.TEACHER_USER_TYPE.equals(type) ? details.getStaff() : details.getStudent();
        return list == null || list.isEmpty() ? null : list.get(0);
    }

    /** Stores the chosen user's fields as HomeActivity's user switch does. */
    private void copyUser(LoginUserPreference pref, UserModel user) {
        // Fields are copied without null checks, so missing JSON keys pass null to the setters.
        // section_id is written twice, as section and as student section.
        pref.setUserId(user.getUser_id());
        pref.setClzId(user.getCollege_id());
        pref.setCourseId(user.getCourse_id());
        pref.setBranchId(user.getBranch_id());
        pref.setSemId(user.getSem_id());
        pref.setSecId(user.getSection_id());
        pref.setId(user.getId());
        pref.setUserPic(user.getPhoto_url());
        pref.setUserName(user.getName());
        pref.setUserClass(user.getSem_name());
        pref.setUserEmail(user.getEmail());
        pref.setUserMobile(user.getMobile());
        pref.setUserSec(user.getSec_name());
        pref.setUserAdmNo(user.getStudents_number());
        pref.setUserFatherNo(user.getFather_mobile());
        pref.setUserDob(user.getDob());
        pref.setUserAddress(user.getAddress());
        pref.setusers_type_id(user.getUsers_type_id());
        pref.setStudentSectionId(user.getSection_id());
    }

    @Override
    public void onServiceResponse(JSONObject object) {

    }
}
