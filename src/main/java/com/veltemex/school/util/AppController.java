package com.veltemex.school.util;

import android.app.Application;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.downloader.PRDownloader;

/** The application: owns the app's one Volley queue and sets up the downloader at start. */
public class AppController extends Application {
    public static final String TAG = AppController.class.getSimpleName();
    private static AppController instance;
    private RequestQueue requestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        // getInstance returns null until this line has run.
        instance = this;
        PRDownloader.initialize(this);
    }

    public static synchronized AppController getInstance() {
        return instance;
    }

    /**
     * Made on first use from the application context, so the queue never holds a screen and lasts
     * as long as the process.
     */
    private RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return requestQueue;
    }

    /** Queues the request under the tag (TAG when empty). */
    public <T> void addToRequestQueue(Request<T> req, String tag) {
        // The tag lets the queue cancel requests as a group.
        req.setTag(TextUtils.isEmpty(tag) ? TAG : tag);
        getRequestQueue().add(req);
    }

    public <T> void addToRequestQueue(Request<T> req) {
        addToRequestQueue(req, TAG);
    }
}
