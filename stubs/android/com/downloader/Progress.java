/*
 * Stand-in for PRDownloader (com.mindorks.android:prdownloader), which no registry here serves:
 * the members the app calls, written from its callers.
 */
package com.downloader;

public class Progress {
    public long currentBytes;
    public long totalBytes;

    public Progress(long currentBytes, long totalBytes) {
        this.currentBytes = currentBytes;
        this.totalBytes = totalBytes;
    }
}
