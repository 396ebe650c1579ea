/*
 * Login screen that takes a mobile number, asks the server whether it is registered and, on
 * success, moves to the verification screen. Ticking the terms checkbox shows the submit button
 * and unticking it hides the button. A submit click stores the number in LoginUserPreference,
 * validates it and posts it with the request tag GET_OTP. onRequestSuccess matches that tag, saves
 * the returned user type id and replaces this activity with the verification screen, or shows a
 * dialog when the number is unknown. On Android 13 and later the screen also asks for the
 * notification permission.
 */
package com.veltemex.school.login;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.veltemex.school.CommonBaseActivity;
import com.veltemex.school.R;
import com.veltemex.school.util.Navigation;
import com.veltemex.school.util.ToastUtil;
import com.veltemex.school.util.Utilities;
import com.veltemex.school.util.Validations;
import com.veltemex.school.util.loginuserdata.LoginUserPreference;

import org.json.JSONObject;

public class LoginActivity extends CommonBaseActivity implements View.OnClickListener {

    @BindView(R.id.mobileNum)
    EditText mobileNum;

    @BindView(R.id.btnSubmit)
    Button btnSubmit;

    @BindView(R.id.notRegister)
    TextView notRegister;

    String userNum;
    @BindView(R.id.school_logo)
    ImageView school_logo;

    private CheckBox mBox;
    /**
     * Request code that ties the notification permission request to its result in
     * onRequestPermissionsResult.
     */
    final int PERMISSION_REQUEST_CODE = 112;

    @Override
    public int setView() {
        return R.layout.activity_login;
    }

    @Override
    public void handleIntent() {

        // POST_NOTIFICATIONS is a runtime permission only from Android 13 (API 33), so older
        // versions skip the request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (!shouldShowRequestPermissionRationale("112")) {
                getNotificationPermission();
            }
        }
    }

    private void getNotificationPermission() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                ActivityCompat.requestPermissions(LoginActivity.this, new String[]{Manifest.permission.POST_NOTIFICATIONS}, PERMISSION_REQUEST_CODE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                if (grantResults.length > 0) {
                    boolean granted = (grantResults[0] == PackageManager.PERMISSION_GRANTED);
                }
        }
    }

    @Override
    public void initViews() {
        // The logo path from LoginUserPreference is appended to the server base to build the image
        // address, and Glide shows a placeholder until the image loads.
        String logo = "https://app.school-portal.example/" + LoginUserPreference.getInstance(LoginActivity.this).getLogo();
        Glide.with(LoginActivity.this).load(logo).centerCrop().placeholder(R.drawable.school_placeholder).into(school_logo);
        mBox = findViewById(R.id.checkBox1);
        mBox.setText(Html.fromHtml("I agree to all the <a href='https://app.school-portal.example/privacy-policy.php' > Terms and Conditions</a>"));
        // Without LinkMovementMethod the link in the checkbox label would not respond to taps.
        mBox.setMovementMethod(LinkMovementMethod.getInstance());
        // Visibility follows the checked state after each click, so submitting requires the terms
        // to be accepted.
        mBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mBox.isChecked()) {
                    btnSubmit.setVisibility(View.VISIBLE);
                } else {
                    btnSubmit.setVisibility(View.GONE);
                }
            }
        });
        System.out.println("loginlogo==>" +logo);
    }

    @Override
    public void onViewClick(View v) {

        switch (v.getId()) {
            case R.id.btnSubmit:

                // Progress is shown before validation, so the empty-input branch must hide it
                // again.
                showProgress();
                userNum = mobileNum.getText().toString();
                // The number is stored before the emptiness check, so an empty entry is stored
                // too.
                LoginUserPreference.getInstance(LoginActivity.this).setUserMobile(userNum);
                if (Validations.getInstance().isStringEmpty(userNum)) {

                    ToastUtil.getInstance().showToast(this, "Please Enter Your mobile No");
                    hideProgress();
                } else {
                    loginUser();
                }
                break;
            case R.id.notRegister:
                alertMessge();
                break;
        }
    }

    private void loginUser() {

        try {

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("mobile", userNum);
            // The tag GET_OTP is what onRequestSuccess matches to route this response.
            requestPost(jsonObject, "https://app.school-portal.example/campus/ws_api_v2/verify_mob_number", "GET_OTP");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This runs even if building the request fails, and userNum keeps the entered number after
        // the field is cleared.
        mobileNum.setText("");
    }

    @Override
    public void onRequestSuccess(JSONObject mResponse, String mRequest) {
        if (mRequest.equals("GET_OTP")) {
            try {
                // getString throws when a key is missing, and the catch below handles that by only
                // hiding progress.
                String statusCode = mResponse.getString("statusCode");
                if (statusCode.equals("success")) {
                    String users_type_id = mResponse.getString("users_type_id");
                    LoginUserPreference.getInstance(LoginActivity.this).setusers_type_id(users_type_id);
                    // finish removes the login screen so that Back from verification does not
                    // return here.
                    Navigation.getInstance().verification(LoginActivity.this);
                    finish();
                    hideProgress();
                } else {
                    // Any status other than success is treated as an unregistered number.
                    Utilities.showDialog(LoginActivity.this, "", "Mobile number not found. Please contact your school to register your number");
                    hideProgress();
                }
            } catch (Exception e) {
                e.printStackTrace();
                hideProgress();
            }

        }

    }

    @Override
    public void onServiceResponse(JSONObject mResponse) {

    }

    /*Method to notify user */
    private void alertMessge() {
        AlertDialog.Builder builder = new AlertDialog.Builder(LoginActivity.this);
        builder.setTitle("Error");
        builder.setMessage("Please contact your school to register your number");
        builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Retry restarts the screen with its original intent: it finishes first, then
                // starts a new instance.
                Intent i = getIntent();
                finish();
                startActivity(i);
            }
        });

        //create the alert dialog
        AlertDialog alertDialog = builder.create();
        //show the dialog
        alertDialog.show();
    }
}
