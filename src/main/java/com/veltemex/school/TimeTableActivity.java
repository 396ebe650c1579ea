/*
 * Shows one of three document categories in a WebView, chosen by a radio group: general timetable,
 * exam or holiday. Checking a tab requests the user's document list for that category. The
 * returned JSON array is kept in mTimeTableArray, and the loader for the checked tab builds a PDF
 * URL for each matching entry and loads it. isApiCalling and the requestedTab comparison keep one
 * request in flight and re-request when the tab changed in the meantime. ProgressWebViewClient
 * shows progress while pages load, and the request callbacks hide it.
 */
package com.veltemex.school;

import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.view.View;
import android.webkit.ClientCertRequest;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.crashlytics.android.Crashlytics;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.veltemex.school.util.NetworkUtils;
import com.veltemex.school.util.ToastUtil;
import com.veltemex.school.util.loginuserdata.LoginUserPreference;

import cz.msebera.android.httpclient.Header;

import io.fabric.sdk.android.Fabric;

import org.json.JSONArray;
import org.json.JSONObject;

public class TimeTableActivity extends CommonBaseActivity implements RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.webView)
    WebView mWebView;

    @BindView(R.id.photos_view)
    RadioGroup radioGroup;

    @BindView(R.id.no_records)
    LinearLayout no_records_layout;

    @BindView(R.id.time_layout)
    RelativeLayout timeTableLayout;

    @BindView(R.id.timeBtn)
    RadioButton timeBtn;

    /**
     * Holds the last non-empty response. It is replaced only when a reply has entries, so an empty
     * reply leaves the old array.
     */
    private JSONArray mTimeTableArray = new JSONArray();


    /**
     * Set while a document-list request is in flight. Tab changes during that time start no new
     * request; a response for another tab than the one checked when it arrives requests the checked
     * tab's list instead.
     */
    private boolean isApiCalling = false;

    @Override
    public int setView() {
        return R.layout.activity_time_table;
    }

    @Override
    public void onViewClick(View view) {

    }

    @Override
    public void handleIntent() {
        Fabric.with(this, new Crashlytics());

    }

    /**
     * The listener is set before the initial load so that later taps go through onCheckedChanged.
     * If timeBtn is already checked, the general list is fetched at once.
     */
    @Override
    public void initViews() {
        resetWebView();
        // The method reference calls this activity's own onCheckedChanged, the same as passing
        // this.
        radioGroup.setOnCheckedChangeListener(this::onCheckedChanged);
        mWebView.getSettings()
                .setBuiltInZoomControls(true);
        if (timeBtn.isChecked()) {
            no_records_layout.setVisibility(View.GONE);
            timeTableLayout.setVisibility(View.VISIBLE);
            if (!isApiCalling)
                getDocLinks("general");
        }
    }

    /**
     * The client is set here so that links opened inside pages keep loading in this WebView.
     */
    private void resetWebView() {
        mWebView.getSettings()
                .setAllowFileAccess(true);
        mWebView.getSettings()
                .setJavaScriptEnabled(true);
        mWebView.getSettings()
                .setCacheMode(WebSettings.LOAD_DEFAULT);
        mWebView.setWebViewClient(new ProgressWebViewClient());
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each button maps to one category. Any other id does nothing. During an in-flight request
        // no request starts, and the response handler picks up the new tab instead.
        switch (checkedId) {
            case R.id.holidayBtn:
                no_records_layout.setVisibility(View.GONE);
                timeTableLayout.setVisibility(View.VISIBLE);
                if (!isApiCalling)
                    getDocLinks("holiday");
                break;
            case R.id.timeBtn:
                no_records_layout.setVisibility(View.GONE);
                timeTableLayout.setVisibility(View.VISIBLE);
                if (!isApiCalling)
                    getDocLinks("general");
                break;
            case R.id.timeExamBtn:
                no_records_layout.setVisibility(View.GONE);
                timeTableLayout.setVisibility(View.VISIBLE);
                if (!isApiCalling)
                    getDocLinks("exam");
                break;
        }
    }

    private void getDocLinks(String category) {
        isApiCalling = true;
        // Records the tab checked at request time. For example, if exam is tapped while the
        // general list loads, requestedTab is timeBtn but timeExamBtn is checked when the reply
        // arrives. The general reply is then dropped and "exam" is fetched.
        final int requestedTab = radioGroup.getCheckedRadioButtonId();
        showProgress();
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();

        // Builds the address as base plus user id plus category. For example, user 17 with "exam"
        // gives ".../view_timetable_pdf/17/exam".
        String url = "https://app.school-portal.example/school_app/ws_api_v2/view_timetable_pdf/" + LoginUserPreference.getInstance(this).getUserId() + "/" + category;
        client.get(url, null, new AsyncHttpResponseHandler() {


            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
                // The flag is cleared before the stale-tab check so that the re-dispatch through
                // onCheckedChanged is not blocked.
                isApiCalling = false;
                hideProgress();
                if (radioGroup.getCheckedRadioButtonId() != requestedTab) {
                    onCheckedChanged(radioGroup, radioGroup.getCheckedRadioButtonId());
                    return;
                }
                try {
                    // The body must be a JSON array; a parse error shows a toast, and the
                    // progress was already hidden above.
                    String response = new String(bytes);
                    JSONArray responseJsonArray = new JSONArray(response);
                    // For an empty array, a toast is shown and the WebView is blanked. Before API
                    // 18 that uses clearView, and later versions load about:blank.
                    if (responseJsonArray.length() > 0) {
                        mTimeTableArray = responseJsonArray;
                        // The local variable shadows the field and is looked up by the same id.
                        RadioGroup radioGroup = findViewById(R.id.photos_view);
                        // Only the loader for the checked tab runs, and each loader keeps only
                        // entries of its own category.
                        if (radioGroup.getCheckedRadioButtonId() == R.id.timeBtn) {
                            loadGeneralTimeTable();
                        } else if (radioGroup.getCheckedRadioButtonId() == R.id.timeExamBtn) {
                            loadExamTimeTable();
                        } else if (radioGroup.getCheckedRadioButtonId() == R.id.holidayBtn) {
                            loadHolidays();

                        }
                    } else {
                        ToastUtil.getInstance().showToast(TimeTableActivity.this, "No Files Added..!");
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
                            mWebView.clearView();
                        } else {
                            mWebView.loadUrl("about:blank");
                        }
                    }
                } catch (Exception ex) {
                    ToastUtil.getInstance().showToast(TimeTableActivity.this, "Something Error..!");
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
                // A failure only clears the flag and the progress. No message is shown, the
                // WebView keeps its page, and no stale-tab check runs, so a tab checked meanwhile
                // is fetched only when it is checked again.
                isApiCalling = false;
                hideProgress();
            }
        });
    }

    /**
     * Walks every entry; entries that are not objects are skipped, and a missing category reads as
     * "" and never matches. Each "exam" match calls loadUrl, so with several matches the last one
     * stays shown.
     */
    private void loadExamTimeTable() {
        if (mTimeTableArray != null) {
            for (int i = 0; i < mTimeTableArray.length(); i++) {
                JSONObject jsonObject = mTimeTableArray.optJSONObject(i);
                if (jsonObject != null) {
                    if (jsonObject.optString("category").equalsIgnoreCase("exam")) {
                        String link = jsonObject.optString("doc_link");

                        String imageBaseUrl = "https://app.school-portal.example/school_app/ws_api_v2/".replace("/ws_api_v2/", "");
                        String mPath = imageBaseUrl.replace("https://app.school-portal.example/", "");
                        String pdfurl = "https://app.school-portal.example/school_app/ws_api_v2/".replace("ws_api_v2/", "") + "uploads" + "/" + mPath + "/" + link;

                        if (!NetworkUtils.isNetworkConnected(this)) {
                            // The cache mode prefers the cache only while offline and is set back to
                            // LOAD_DEFAULT once online.
                            mWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK); //Offline: prefer cached content
                            System.out.println("pdfurl==>"+pdfurl);
                        } else {
                            mWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
                        }

                        // The PDF is shown through the Google Docs viewer, with pdfurl URL-encoded
                        // into the query.
                        mWebView.loadUrl("https://docs.google.com/gview?embedded=true&url=" + Uri.encode(pdfurl));

                    }

                }
            }
        }
    }

    /**
     * Same steps as loadExamTimeTable, filtered on "general"; the URL is printed when offline.
     */
    private void loadGeneralTimeTable() {
        if (mTimeTableArray != null) {
            for (int i = 0; i < mTimeTableArray.length(); i++) {
                JSONObject jsonObject = mTimeTableArray.optJSONObject(i);

                if (jsonObject != null) {
                    if (jsonObject.optString("category").equalsIgnoreCase("general")) {
                        String link = jsonObject.optString("doc_link");
                        String imageBaseUrl = "https://app.school-portal.example/school_app/ws_api_v2/".replace("/ws_api_v2/", "");
                        String mPath = imageBaseUrl.replace("https://app.school-portal.example/", "");
                        String pdfurl = "https://app.school-portal.example/school_app/ws_api_v2/".replace("ws_api_v2/", "") + "uploads" + "/" + mPath + "/" + link;

                        if (!NetworkUtils.isNetworkConnected(this)) {
                            mWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK); //Offline: prefer cached content
                            System.out.println("pdfurl==>"+pdfurl);
                        } else {
                            mWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
                        }

                        mWebView.loadUrl("https://docs.google.com/gview?embedded=true&url=" + Uri.encode(pdfurl));


                    }
                }
            }
        }
    }

    /**
     * Same steps as the other loaders, filtered on "holiday", without printing the URL.
     */
    private void loadHolidays() {
        if (mTimeTableArray != null) {
            for (int i = 0; i < mTimeTableArray.length(); i++) {
                JSONObject jsonObject = mTimeTableArray.optJSONObject(i);

                if (jsonObject != null) {
                    if (jsonObject.optString("category").equalsIgnoreCase("holiday")) {
                        String link = jsonObject.optString("doc_link");
                        String imageBaseUrl = "https://app.school-portal.example/school_app/ws_api_v2/".replace("/ws_api_v2/", "");
                        String mPath = imageBaseUrl.replace("https://app.school-portal.example/", "");
                        String pdfurl = "https://app.school-portal.example/school_app/ws_api_v2/".replace("ws_api_v2/", "") + "uploads" + "/" + mPath + "/" + link;

                        if (!NetworkUtils.isNetworkConnected(this)) {
                            mWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK); //Offline: prefer cached content
                        } else {
                            mWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
                        }

                        mWebView.loadUrl("https://docs.google.com/gview?embedded=true&url=" + Uri.encode(pdfurl));

                    }

                }
            }
        }
    }

    @Override
    public void onRequestSuccess(JSONObject object, String tag) {

    }

    @Override
    public void onServiceResponse(JSONObject object) {

    }
    private class ProgressWebViewClient extends WebViewClient {

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        }

        @Override
        public void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {
            super.onReceivedClientCertRequest(view, request);
        }

        /**
         * Returning true after loading the URL into the same view keeps navigation inside this
         * WebView rather than handing it to another app.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            showProgress();
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            hideProgress();
        }
    }
}
