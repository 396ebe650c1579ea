/*
 * Stand-in for PRDownloader (com.mindorks.android:prdownloader), which no registry here serves:
 * the members the app calls, written from its callers.
 */
package com.downloader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * One download of url into dirPath/fileName. The bytes go to a ".temp" file that is renamed when
 * complete, so the target name exists only for a finished download. Listeners run on the main thread.
 */
public class DownloadRequest {
    private static final long PROGRESS_STEP = 64 * 1024;

    private final String url;
    private final String dirPath;
    private final String fileName;
    private final int downloadId;
    private OnProgressListener progressListener;
    private OnDownloadListener downloadListener;
    volatile Status status = Status.UNKNOWN;

    DownloadRequest(String url, String dirPath, String fileName) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
        // the same url, folder and name give the same id, also in a later run of the app
        this.downloadId = (url + File.separator + dirPath + File.separator + fileName).hashCode();
    }

    public DownloadRequest setOnProgressListener(OnProgressListener listener) {
        this.progressListener = listener;
        return this;
    }

    /** Queues the download and returns its id. */
    public int start(OnDownloadListener listener) {
        this.downloadListener = listener;
        if (status != Status.QUEUED && status != Status.RUNNING) {
            PRDownloader.REQUESTS.put(downloadId, this);
            enqueue();
        }
        return downloadId;
    }

    void enqueue() {
        if (PRDownloader.executor == null) {
            throw new IllegalStateException("PRDownloader.initialize(context) was not called");
        }
        status = Status.QUEUED;
        PRDownloader.executor.execute(this::run);
    }

    private void run() {
        status = Status.RUNNING;
        File target = new File(dirPath, fileName);
        File temp = new File(dirPath, fileName + ".temp");
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(20000);
            connection.setReadTimeout(20000);
            int code = connection.getResponseCode();
            if (code / 100 != 2) {
                fail(code + " " + connection.getResponseMessage());
                return;
            }
            long total = connection.getContentLengthLong();
            new File(dirPath).mkdirs();
            long done = 0;
            long reported = 0;
            // The temp file is opened afresh and no Range header is sent, so a resumed request
            // starts again from the first byte. PRDownloader instead continues from the bytes
            // already in its temp file.
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(temp)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    done += read;
                    if (done - reported >= PROGRESS_STEP) {
                        reported = done;
                        postProgress(done, total);
                    }
                }
            }
            if (target.exists() && !target.delete() || !temp.renameTo(target)) {
                fail("cannot write " + target);
                return;
            }
            postProgress(done, total > 0 ? total : done);
            status = Status.COMPLETED;
            PRDownloader.mainHandler.post(() -> {
                if (downloadListener != null) downloadListener.onDownloadComplete();
            });
        } catch (IOException | RuntimeException e) {
            temp.delete();
            fail(String.valueOf(e));
        } finally {
            if (connection != null) connection.disconnect();
        }
    }

    private void postProgress(long done, long total) {
        Progress progress = new Progress(done, total);
        PRDownloader.mainHandler.post(() -> {
            if (progressListener != null) progressListener.onProgress(progress);
        });
    }

    private void fail(String message) {
        status = Status.FAILED;
        Error error = new Error(message);
        PRDownloader.mainHandler.post(() -> {
            if (downloadListener != null) downloadListener.onError(error);
        });
    }
}
