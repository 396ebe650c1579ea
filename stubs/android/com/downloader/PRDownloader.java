/*
 * Stand-in for PRDownloader (com.mindorks.android:prdownloader), which no registry here serves:
 * the members the app calls, written from its callers.
 */
package com.downloader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class PRDownloader {
    static final Map<Integer, DownloadRequest> REQUESTS = new ConcurrentHashMap<>();
    static ExecutorService executor;
    static Handler mainHandler;

    private PRDownloader() {
    }

    /** Sets up the download thread pool and the main-thread handler; call once at app start. */
    public static synchronized void initialize(Context context) {
        if (executor == null) {
            executor = Executors.newFixedThreadPool(3);
            mainHandler = new Handler(Looper.getMainLooper());
        }
    }

    public static DownloadRequestBuilder download(String url, String dirPath, String fileName) {
        return new DownloadRequestBuilder(url, dirPath, fileName);
    }

    /** The state of the request with this id in this process; UNKNOWN for an id never started. */
    public static Status getStatus(int downloadId) {
        DownloadRequest request = REQUESTS.get(downloadId);
        return request == null ? Status.UNKNOWN : request.status;
    }

    /** Starts a failed or cancelled request again with its listeners; others are left alone. */
    public static void resume(int downloadId) {
        DownloadRequest request = REQUESTS.get(downloadId);
        if (request != null && (request.status == Status.FAILED || request.status == Status.CANCELLED
                || request.status == Status.PAUSED)) {
            request.enqueue();
        }
    }
}
