package com.veltemex.school.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/** Shows one toast at a time: a new message replaces the one still showing. */
public class ToastUtil {
    private static final ToastUtil instance = new ToastUtil();
    private Toast toast;

    public static ToastUtil getInstance() {
        return instance;
    }

    /** A null or empty message (e.g. a Volley error without one) shows nothing. */
    public void showToast(Context context, String message) {
        if (context == null || TextUtils.isEmpty(message)) {
            return;
        }
        if (toast != null) {
            // Cancelling the shown toast keeps messages from queueing behind each other.
            toast.cancel();
        }
        // The application context keeps the toast from holding a screen that may be closing.
        toast = Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT);
        toast.show();
    }
}
