/*
 * Stand-in for PRDownloader (com.mindorks.android:prdownloader), which no registry here serves:
 * the members the app calls, written from its callers.
 */
package com.downloader;

public enum Status {
    QUEUED, RUNNING, PAUSED, COMPLETED, CANCELLED, FAILED, UNKNOWN
}
