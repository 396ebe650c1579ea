/*
 * Shows a splash screen that, after a fixed delay, sends the user to the admin, home or login
 * screen based on the stored login state, or shows a retry dialog when offline. During start-up it
 * sends two GET requests through requestGet, each with a tag. onRequestSuccess uses that tag to
 * store the college logo and photo, or the payment and GPS settings, in LoginUserPreference. Plain
 * text shared into the app is saved there too. The delayed routing runs on splashHandler and is
 * cancelled in onDestroy.
 */
package com.veltemex.school;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.crashlytics.android.Crashlytics;
import com.veltemex.school.util.Navigation;
import com.veltemex.school.util.NetworkUtils;
import com.veltemex.school.util.ToastUtil;
import com.veltemex.school.util.loginuserdata.LoginUserPreference;
import com.veltemex.school.util.loginuserdata.PrefManager;

import io.fabric.sdk.android.Fabric;

import org.json.JSONObject;

import java.util.ArrayList;

public class SplachActivity extends CommonBaseActivity {

    @BindView(R.id.school_logo)
    ImageView school_logo;

    /**
     * Delay in milliseconds passed to postDelayed, so routing runs 2000 ms after initViews posts
     * it.
     */
    private final int SPLASH_DISPLAY_LENGTH = 2000;

    /** Runs the delayed routing; what it still holds is dropped when this screen is destroyed. */
    private final Handler splashHandler = new Handler();

    @Override
    public int setView() {
        return R.layout.activity_splach;
    }

    PrefManager prefManager;
    @Override
    public void onViewClick(View view) {

    }

    /**
     * Starts the payment-status request and Crashlytics, then picks a share handler by action and
     * MIME type. For example, ACTION_SEND with "text/plain" goes to handleSendText and with
     * "image/png" to handleSendImage. ACTION_SEND_MULTIPLE with a non-image type, or any intent
     * with a null type, matches no branch.
     */
    @Override
    public void handleIntent() {
        initPayuEnableApi();
        Fabric.with(this, new Crashlytics());
        // Get intent, action and MIME type
        Intent intent = getIntent();
        String action = intent.getAction();
        String type = intent.getType();

        if (Intent.ACTION_SEND.equals(action) && type != null) {
            if ("text/plain".equals(type)) {
                handleSendText(intent); // Handle text being sent
            } else if (type.startsWith("image/")) {
                handleSendImage(intent); // Handle single image being sent
            }
        } else if (Intent.ACTION_SEND_MULTIPLE.equals(action) && type != null) {
            if (type.startsWith("image/")) {
                handleSendMultipleImages(intent); // Handle multiple images being sent
            }
        }
    }


    /**
     * The reply is handled in onRequestSuccess under the tag "PAY_U_STATUS", which is compared
     * without regard to case.
     */
    private void initPayuEnableApi() {
        requestGet("https://app.school-portal.example/school_app/ws_api_v2/payment_gateway_status2", "PAY_U_STATUS");
    }

    private void handleSendMultipleImages(Intent intent) {
        ArrayList<Uri> imageUris = intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
    }

    private void handleSendImage(Intent intent) {
        Uri imageUri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
    }

    /**
     * Only non-null text is stored, so a share without EXTRA_TEXT leaves the saved shared data as
     * it was.
     */
    private void handleSendText(Intent intent) {
        String sharedText = intent.getStringExtra(Intent.EXTRA_TEXT);
        System.out.println("sharedText==>" + sharedText);
        if (sharedText != null) {
            LoginUserPreference.getInstance(SplachActivity.this).setSharedData(sharedText);
        }
    }

    @Override
    public void initViews() {

        prefManager = new PrefManager(this);
        // The reply is handled under "SPLASH_SCREEN", and that branch hides the progress shown on
        // the next line.
        requestGet("https://app.school-portal.example/school_app/ws_api_v2/splash_screen/" + "4", "SPLASH_SCREEN");
        showProgress();
        // Routing waits the full delay whether or not the requests have answered, and it checks
        // the network only when it runs.
        splashHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (NetworkUtils.isNetworkConnected(SplachActivity.this)) {
                    // Online and logged in: admins go to the admin screen and everyone else to
                    // home. Not logged in: a stored teacher or admin flag still leads to home, and
                    // any other user goes to login. Each branch finishes this activity so Back
                    // does not return to the splash.
                    if (LoginUserPreference.getInstance(SplachActivity.this).isUserLoggedIn()) {
                        if (LoginUserPreference.getInstance(SplachActivity.this).isAdmin()) {
                            Navigation.getInstance().admin(SplachActivity.this);
                            finish();
                        } else {
                            Navigation.getInstance().home(SplachActivity.this);
                            finish();
                        }
                    } else {
                        if (LoginUserPreference.getInstance(SplachActivity.this).isTeacher()) {
                            Navigation.getInstance().home(SplachActivity.this);
                            finish();
                        }else if (LoginUserPreference.getInstance(SplachActivity.this).isAdmin()) {
                            Navigation.getInstance().home(SplachActivity.this);
                            finish();
                        }else {
                            Navigation.getInstance().login(SplachActivity.this);
                            finish();
                        }
                    }
                } else {
                    // Offline: Retry starts this activity again with the same intent and finishes
                    // the current one, so both requests and the delay run again.
                    try {
                        AlertDialog.Builder builder1 = new AlertDialog.Builder(SplachActivity.this);
                        builder1.setTitle("No Internet Connection");
                        builder1.setMessage("You are offline please check your internet connection");
                        builder1.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                Intent intent = getIntent();
                                startActivity(intent);
                                finish();
                            }
                        });
                        AlertDialog alert11 = builder1.create();
                        alert11.show();

                    } catch (Exception e) {
                        // If the dialog cannot be built or shown, the error is only logged and the
                        // user stays on the splash screen.
                        e.printStackTrace();
                    }
                }
            }
        }, SPLASH_DISPLAY_LENGTH);
    }

    /**
     * Ignores a null tag. For SPLASH_SCREEN, statusCode must equal "success" exactly, otherwise a
     * toast is shown. A missing key throws a JSONException that the outer catch logs before hiding
     * the progress.
     */
    @Override
    public void onRequestSuccess(JSONObject object, String tag) {
         if (tag != null) {
            try {
                if (tag.equalsIgnoreCase("SPLASH_SCREEN")) {
                    String status = object.getString("statusCode");
                    if (status.equals("success")) {


                        if (!object.getString("college_logo").isEmpty()) {
                            LoginUserPreference.getInstance(SplachActivity.this).setLogo(object.getString("college_logo"));
                            Glide.with(this).load("https://app.school-portal.example/" + object.getString("college_logo")).centerCrop()
                                    .placeholder(R.drawable.ic_image_placeholder).into(school_logo);
                            System.out.println("logo==>" + "https://app.school-portal.example/" + object.getString("college_logo"));
                        }

                        // This stores the logo again without a check, so an empty value replaces a
                        // logo saved earlier.
                        LoginUserPreference.getInstance(SplachActivity.this).setLogo(object.getString("college_logo"));

                        // An empty photo path keeps the build image saved earlier.
                        if (!object.getString("college_photo").isEmpty())
                        {
                            LoginUserPreference.getInstance(SplachActivity.this).setBuildImage(object.getString("college_photo"));
                        }

                        // On this tag the progress is hidden here, in the else branch or in the
                        // outer catch. A tag that matches neither branch leaves it shown.
                        hideProgress();

                    } else {
                        ToastUtil.getInstance().showToast(this, "Something Error..!");
                        hideProgress();
                    }
                }

                else if (tag.equalsIgnoreCase("PAY_U_STATUS")) {
                    // This inner try means a missing key is only logged. Keys are saved in order,
                    // so if "gpsenabled" is missing, the first three values are already stored.
                    try {
                        {
                            LoginUserPreference.getInstance(SplachActivity.this).setMerchantKey(object.getString("razorpay_key"));
                            LoginUserPreference.getInstance(SplachActivity.this).setSalt(object.getString("razorpay_secret"));
                            LoginUserPreference.getInstance(SplachActivity.this).setPayUEnable(object.getBoolean("razorpay_enabled"));
                            LoginUserPreference.getInstance(SplachActivity.this).setGpsEnable(object.getBoolean("gpsenabled"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
                hideProgress();
            }
        }
    }

    @Override
    public void onServiceResponse(JSONObject object) {

    }

    @Override
    protected void onDestroy() {
        // Passing null removes every pending callback, so the delayed routing never navigates or
        // shows a dialog after destroy.
        splashHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
