package com.veltemex.school.util;

/** Receives the answer text of a request made through Utilities. */
public interface VolleyCallback {
    /**
     * Called on the main thread and only for a successful answer; errors never reach it.
     */
    void onSuccessResponse(String result);
}
