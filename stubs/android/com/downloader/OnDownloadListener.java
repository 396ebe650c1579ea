/*
 * Stand-in for PRDownloader (com.mindorks.android:prdownloader), which no registry here serves:
 * the members the app calls, written from its callers.
 */
package com.downloader;

public interface OnDownloadListener {
    void onDownloadComplete();

    void onError(Error error);
}
