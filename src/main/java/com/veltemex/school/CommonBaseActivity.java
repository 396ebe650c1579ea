/*
 * Gives every screen that extends it a shared setup, network calls and click handling. onCreate
 * sets the layout from setView, binds views with ButterKnife, then calls handleIntent and
 * initViews in that order. The three request methods check connectivity and queue a Volley request
 * through AppController. Each parsed JSON reply goes to the subclass's onRequestSuccess with a tag
 * that tells which call answered, and failures show a toast and hide the progress bar. onClick
 * drops clicks that come too close together before calling onViewClick, and onDestroy releases the
 * shared progress bar.
 */
package com.veltemex.school;

import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import butterknife.ButterKnife;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.veltemex.school.util.AppController;
import com.veltemex.school.util.MvpView;
import com.veltemex.school.util.Navigation;
import com.veltemex.school.util.NetworkUtils;
import com.veltemex.school.util.ProgressBarUtil;
import com.veltemex.school.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base class for all the other Activities.
 */
public abstract class CommonBaseActivity extends AppCompatActivity implements MvpView, View.OnClickListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        // The content view must be set before ButterKnife.bind, because binding looks its views up
        // in that content; a missing required view fails here.
        setContentView(setView());
        ButterKnife.bind(CommonBaseActivity.this);
        // handleIntent runs before initViews, so a subclass can set up state in handleIntent that
        // initViews then uses.
        handleIntent();
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Log tag for replies and errors from requestGet.
     */
    String TAG = "SERVICE_REQUEST";

    @Override
    public void showProgress() {
        ProgressBarUtil.getInstance().showProgress(CommonBaseActivity.this);
    }

    @Override
    public void hideProgress() {
        ProgressBarUtil.getInstance().closeProgressBar();
    }

    @Override
    public void errorMsg(String errorMessage) {
        ToastUtil.getInstance().showToast(CommonBaseActivity.this, errorMessage);
    }

    @Override
    public void login() {
        Navigation.getInstance().login(this);
    }

    /**
     * Posts params as a JSON body and hands the JSON reply to onRequestSuccess with requestTag.
     * With no network it only shows a toast, and it does not hide the progress bar there.
     */
    public void requestPost(JSONObject params, final String url, final String requestTag) {
        try {
            if (!NetworkUtils.isNetworkConnected(CommonBaseActivity.this)) {
                errorMsg("Please check network connection..!");
            } else {
                // A null params is sent as an empty JSON object "{}" rather than as no body.
                if (null == params) params = new JSONObject();
                Log.e(url + "params ==> ", requestTag + " " + params);

                JsonObjectRequest req = new JsonObjectRequest(Request.Method.POST, url, params,
                        new Response.Listener<JSONObject>() {

                            @Override
                            public void onResponse(JSONObject response) {
                                try {
                                    if (response.toString() != null) {
                                        Log.d(requestTag, response.toString());
                                        onRequestSuccess(response, requestTag);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Errors are logged, shown as a toast with Volley's own message, and end
                        // the progress bar; onRequestSuccess is not called.
                        VolleyLog.d(url, "Error: " + error.getMessage());
                        ToastUtil.getInstance().showToast(CommonBaseActivity.this, error.getMessage());
                        Log.e(url, "error==>" + error.getMessage());
                        hideProgress();
                    }

                }
                ) {
                    // The only header sent is the JSON content type; no other headers are added.
                    @Override
                    public Map<String, String> getHeaders() {
                        Map<String, String> headers = new HashMap<>();
                        headers.put("Content-Type", "application/json");
                        return headers;
                    }
                };

                // Each attempt may take 5000 ms before it times out, with Volley's default retry
                // count and backoff multiplier.
                req.setRetryPolicy(new DefaultRetryPolicy(5000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                // Queued with requestTag so the request can be found in the queue by that tag.
                AppController.getInstance().addToRequestQueue(req, requestTag);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends params as form fields and expects a JSON text reply. A reply that is not valid JSON is
     * printed and told in a toast, and onRequestSuccess is not called.
     */
    public void requestPostWithParams(final HashMap<String,String> params, final String url, final String requestTag) {
        try {
            if (!NetworkUtils.isNetworkConnected(CommonBaseActivity.this)) {
                errorMsg("Please check network connection..!");
                // Unlike requestPost, a missing network here also hides the progress bar.
                hideProgress();
            } else {
                StringRequest req = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {

                        System.out.println("login==>" + response);
                        try {
                            // The whole reply text must be one JSON object; an array or plain text
                            // throws JSONException.
                            JSONObject jsonObject = new JSONObject(response);
                            onRequestSuccess(jsonObject, requestTag);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            errorMsg("Something Error..!");
                            hideProgress();
                        }

                    }


                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Only timeout and no-connection errors get a toast; every error type is
                        // printed and hides the progress bar.
                        if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                            ToastUtil.getInstance().showToast(CommonBaseActivity.this, error.toString());
                        } else if (error instanceof AuthFailureError || error instanceof ServerError || error instanceof NetworkError) {

                        } else if (error instanceof ParseError) {

                        }
                        System.out.println("error==>" + error.toString());
                        hideProgress();

                    }

                }
                ) {
                    // The caller's map is sent as form fields when the request is built for
                    // sending.
                    @Override
                    protected Map<String, String> getParams() {
                        return params;
                    }
                };

                req.setRetryPolicy(new DefaultRetryPolicy(5000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                // Queued without a tag, unlike the other two request methods.
                AppController.getInstance().addToRequestQueue(req);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches url with GET and no body; param is not sent to the server but serves as the request
     * tag passed back to onRequestSuccess.
     */
    public void requestGet(final String url, final String param) {

        if (!NetworkUtils.isNetworkConnected(CommonBaseActivity.this)) {
            errorMsg("Please check network connection..!");
        } else {

            JsonObjectRequest req = new JsonObjectRequest(Request.Method.GET, url, null,
                    new Response.Listener<JSONObject>() {

                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                if (response.toString() != null) {
                                    Log.d(TAG, response.toString());
                                    // param doubles as the tag, so for example requestGet(url,
                                    // "CONTACT_INFO") arrives as onRequestSuccess(response,
                                    // "CONTACT_INFO").
                                    onRequestSuccess(response, param);

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }, new Response.ErrorListener() {

                // Errors are logged, told in a toast and hide the progress bar.
                @Override
                public void onErrorResponse(VolleyError error) {
                    VolleyLog.d(TAG, "Error: " + error.getMessage());
                    errorMsg("Something Error..!");
                    hideProgress();
                }
            }
            );
            AppController.getInstance().addToRequestQueue(req, param);
        }
    }

    /**
     * Called from onCreate after views are bound and before initViews.
     */
    public abstract void handleIntent();

    public abstract void initViews();

    /**
     * Returns the layout resource id that onCreate inflates.
     */
    public abstract int setView();

    /**
     * Gets clicks only after onClick has filtered out repeats.
     */
    public abstract void onViewClick(View v);

    @Override
    public void onClick(View v) {
        // Ignore repeated clicks within the minimum interval
        if (SystemClock.uptimeMillis() - mLastClickTime < MIN_CLICK_INTERVAL) {
            return;
        }
        // Only accepted clicks reset the timer. For example, a click at 1000 ms is accepted, one
        // at 1300 ms is dropped (300 < 500), and one at 1600 ms is accepted (600 ≥ 500).
        mLastClickTime = SystemClock.uptimeMillis();

        onViewClick(v);

    }

    /**
     * Minimum gap between accepted clicks, in milliseconds of SystemClock.uptimeMillis.
     */
    private static final long MIN_CLICK_INTERVAL = 500;
    private long mLastClickTime = 0;

    /**
     * Reads an error reply; when error_code is 1091 it first opens login, and then it always shows
     * msg. A missing field throws, and the exception is printed.
     */
    private void onError(JSONObject object) {
        try {
            if (object.getInt("error_code") == 1091)
                login();
            errorMsg(object.getString("msg"));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Receives every parsed JSON reply together with the tag given to the request method.
     */
    public abstract void onRequestSuccess(JSONObject jsonObject, String requestTag);

    public abstract void onServiceResponse(JSONObject object);

    @Override
    protected void onDestroy() {
        // The progress bar is a shared singleton, so it is destroyed here before the activity goes
        // away.
        ProgressBarUtil.getInstance().destroyProgressBar();
        super.onDestroy();
    }
}
