package com.veltemex.school.util;

import android.app.Activity;
import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;

import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;

public class Utilities {

    public static void showDialog(Context context, String title, String message) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("OK", null)
                .show();
    }

    /** The folder for downloaded videos under the app's data directory; made when missing. */
    public static String getDirectoryPath(String dataDir) {
        File dir = new File(dataDir, "files" + File.separator + "videos");
        // mkdirs also makes missing parents and does nothing when the folder exists, e.g. dataDir
        // + "/files/videos".
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /** POSTs the JSON body to url and hands the answer text to the callback. */
    public static void JsonRequestPost(Context context, JSONObject params, String url, VolleyCallback callback) {
        // No progress dialog, so the context need not be an Activity.
        send(context, Request.Method.POST, url, params, false, callback);
    }

    /** Sends a request (a JSON body when params is given), with the progress dialog if asked. */
    public static void getVolleyResponse(Activity activity, int method, String url, JSONObject params,
                                         boolean showProgress, VolleyCallback callback) {
        send(activity, method, url, params, showProgress, callback);
    }

    /**
     * Answers reach the callback on the main thread. A failed request reaches no callback: it shows
     * the error and closes the progress dialog.
     */
    private static void send(Context context, int method, String url, JSONObject params,
                             boolean showProgress, VolleyCallback callback) {
        // The dialog is tied to this context; see ProgressBarUtil.
        if (showProgress) ProgressBarUtil.getInstance().showProgress(context);
        StringRequest request = new StringRequest(method, url, response -> {
            // Closed before the callback runs, so the callback may open a dialog of its own.
            if (showProgress) ProgressBarUtil.getInstance().closeProgressBar();
            callback.onSuccessResponse(response);
        }, error -> {
            // Closes the shared dialog whether or not this request showed it.
            ProgressBarUtil.getInstance().closeProgressBar();
            // An error without a message shows its class name instead, e.g. TimeoutError.
            ToastUtil.getInstance().showToast(context, error.getMessage() != null ? error.getMessage() : error.getClass().getSimpleName());
        }) {
            @Override
            public String getBodyContentType() {
                // Declared for every method, even when there is no body.
                return "application/json; charset=utf-8";
            }

            @Override
            public byte[] getBody() {
                // A null params sends no body. The JSON is encoded as UTF-8 to match the declared
                // charset.
                return params == null ? null : params.toString().getBytes(StandardCharsets.UTF_8);
            }
        };
        // 5 s per try; the retry count and backoff stay at Volley's defaults.
        request.setRetryPolicy(new DefaultRetryPolicy(5000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Goes to the app's one queue under TAG.
        AppController.getInstance().addToRequestQueue(request);
    }
}
