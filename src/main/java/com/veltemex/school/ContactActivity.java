/*
 * Shows the school's contact details. On start it sets up Crashlytics, loads the school logo with
 * Picasso when the saved login data has one, and asks for the contact info with a GET tagged
 * CONTACT_INFO. The reply comes back through onRequestSuccess and fills the bound text views.
 */
package com.veltemex.school;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.crashlytics.android.Crashlytics;
import com.squareup.picasso.Picasso;
import com.veltemex.school.util.ToastUtil;
import com.veltemex.school.util.loginuserdata.LoginUserPreference;

import io.fabric.sdk.android.Fabric;

import org.json.JSONObject;

public class ContactActivity extends CommonBaseActivity{

    @BindView(R.id.schoolImage)
    ImageView schoolImage;
    @BindView(R.id.schoolLogo)
    ImageView schoolLogo;
    @BindView(R.id.schoolName)
    TextView schoolName;
    @BindView(R.id.schoolAddress)
    TextView schoolAddress;
    @BindView(R.id.schoolEmail)
    TextView schoolEmail;
    @BindView(R.id.schoolWebsite)
    TextView schoolWebsite;
    @BindView(R.id.schoolPhone1)
    TextView schoolPhone1;
    @BindView(R.id.schoolPhone2)
    TextView schoolPhone2;

    @Override
    public void handleIntent() {
        // Crashlytics is set up in handleIntent, which the base class runs before initViews sends
        // the request.
        Fabric.with(this, new Crashlytics());
    }

    @Override
    public void initViews() {
        // The logo is only loaded when the saved path is non-null and non-empty, so an empty path
        // never turns into a bare base URL.
        if (LoginUserPreference.getInstance(ContactActivity.this).getLogo() != null && !LoginUserPreference.getInstance(this).getLogo().isEmpty()) {
            Picasso.get().load("https://school-app.example/" + LoginUserPreference.getInstance(ContactActivity.this).getLogo()).into(schoolLogo);
        }
        // The tag CONTACT_INFO must match the one checked in onRequestSuccess, where it is
        // compared ignoring case.
        requestGet("https://school-app.example/school_portal/ws_api_v2/contact_info","CONTACT_INFO");
    }

    @Override
    public int setView() {
        return R.layout.activity_contact;
    }

    @Override
    public void onViewClick(View v) {

    }

    @Override
    public void onServiceResponse(JSONObject object) {

    }

    @Override
    public void onRequestSuccess(JSONObject jsonObject, String requestTag) {
        if (requestTag.equalsIgnoreCase("CONTACT_INFO")) {
            try {
                // Any statusCode other than "success" shows the not-found toast. A missing field
                // throws and shows it too; fields set before it keep their new text.
                if (jsonObject.getString("statusCode").equals("success")) {
                    schoolName.setText(jsonObject.getString("school_name"));
                    schoolAddress.setText(jsonObject.getString("address"));
                    schoolEmail.setText(jsonObject.getString("email"));
                    schoolWebsite.setText(jsonObject.getString("website"));
                    schoolPhone1.setText(jsonObject.getString("phone1"));
                    schoolPhone2.setText(jsonObject.getString("phone2"));
                } else {
                    ToastUtil.getInstance().showToast(ContactActivity.this, "No Contact Details Found..!");
                }
            } catch (Exception exc) {
                exc.printStackTrace();
                ToastUtil.getInstance().showToast(ContactActivity.this, "No Contact Details Found..!");
            }
        }
    }
}
