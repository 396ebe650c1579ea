/*
 * Stand-in for PRDownloader (com.mindorks.android:prdownloader), which no registry here serves:
 * the members the app calls, written from its callers.
 */
package com.downloader;

/** Why a download failed: the HTTP status text or the I/O failure. */
public class Error {
    private final String message;

    Error(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
