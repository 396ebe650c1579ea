/*
 * Shows the logged-in student's profile, read entirely from LoginUserPreference with no network
 * request of its own. ProfileActivity_ViewBinding fills the views, and the overridden hooks supply
 * the layout, start Crashlytics and fill the fields.
 */
package com.veltemex.school;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.crashlytics.android.Crashlytics;
import com.squareup.picasso.Picasso;
import com.veltemex.school.util.loginuserdata.LoginUserPreference;

import io.fabric.sdk.android.Fabric;

import org.json.JSONObject;

public class ProfileActivity extends CommonBaseActivity {

    /**
     * ProfileActivity_ViewBinding fills these and throws if an id is missing from activity_profile
     * or names another view type.
     */
    @BindView(R.id.userPic) ImageView userPic;
    @BindView(R.id.studentName) TextView studentName;
    @BindView(R.id.studentClass) TextView studentClass;
    @BindView(R.id.studentSec)TextView studentSec;
    @BindView(R.id.admNo) TextView admNo;
    @BindView(R.id.mobileNo)TextView mobileNo;
    @BindView(R.id.alMbno)TextView alMbno;
    @BindView(R.id.studentDob) TextView studentDob;
    @BindView(R.id.studentAdd)TextView studentAdd;

    @Override
    public int setView() {
        return R.layout.activity_profile;
    }

    @Override
    public void handleIntent() {
        // Starts Fabric with the Crashlytics kit each time this hook runs.
        Fabric.with(this, new Crashlytics());
    }

    @Override
    public void initViews() {
        // The picture and name are set only when stored and non-empty; otherwise the layout's own
        // image and text stay.
        if (LoginUserPreference.getInstance(ProfileActivity.this).getUserPic() != null && !LoginUserPreference.getInstance(ProfileActivity.this).getUserPic().isEmpty()) {
            Picasso.get().load(LoginUserPreference.getInstance(ProfileActivity.this).getUserPic()).into(userPic);
        }
        if (LoginUserPreference.getInstance(ProfileActivity.this).getUserName() != null && !LoginUserPreference.getInstance(ProfileActivity.this).getUserName().isEmpty()) {
            studentName.setText(LoginUserPreference.getInstance(ProfileActivity.this).getUserName());
        }
        // These lines have no such check, so a null value shows as "Class: null" or "Section:
        // null".
        studentClass.setText("Class: "+LoginUserPreference.getInstance(ProfileActivity.this).getUserClass());
        studentSec.setText("Section: "+LoginUserPreference.getInstance(ProfileActivity.this).getSection());
        admNo.setText(LoginUserPreference.getInstance(ProfileActivity.this).getAdmNo());
        mobileNo.setText(LoginUserPreference.getInstance(ProfileActivity.this).getUserMobile());
        // alMbno shows the stored father's number, beside the user's own mobile number above.
        alMbno.setText(LoginUserPreference.getInstance(ProfileActivity.this).getFatherNo());
        studentDob.setText(LoginUserPreference.getInstance(ProfileActivity.this).getDob());
        studentAdd.setText(LoginUserPreference.getInstance(ProfileActivity.this).getAddress());
    }


    /**
     * The click and response callbacks required by the base class do nothing here.
     */
    @Override
    public void onViewClick(View view) {

    }

    @Override
    public void onServiceResponse(JSONObject response) {

    }

    @Override
    public void onRequestSuccess(JSONObject response, String what) {

    }
}
