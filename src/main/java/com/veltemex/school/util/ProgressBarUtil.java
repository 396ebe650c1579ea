package com.veltemex.school.util;

import android.app.Activity;
import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/**
 * The one progress dialog of the app (util/Context.kt getProgressAlert), shown for the screen
 * that asked last. Closing when none shows does nothing.
 */
public class ProgressBarUtil {
    private static final ProgressBarUtil instance = new ProgressBarUtil();
    /**
     * Holds the owner's Context while set; destroyProgressBar clears both.
     */
    private AlertDialog dialog;
    private Context owner;

    public static ProgressBarUtil getInstance() {
        return instance;
    }

    public void showProgress(Context context) {
        // A finishing screen can't take a new dialog window, so the request is dropped.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        // Same screen: its dialog is reused rather than a second one being stacked.
        if (dialog != null && owner == context) {
            if (!dialog.isShowing()) dialog.show();
            return;
        }
        // Another screen's dialog is closed before the owner changes, so at most one shows.
        closeProgressBar();
        owner = context;
        dialog = ContextKt.getProgressAlert(context);
        dialog.show();
    }

    public void closeProgressBar() {
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (RuntimeException windowGone) {
                // its screen's window was already torn down
            }
        }
    }

    /** Releases the dialog when its screen is being destroyed; another screen's dialog stays. */
    public void destroyProgressBar() {
        // Returns while the owning Activity is alive. An owner that is not an Activity, or null,
        // is always released.
        if (owner instanceof Activity && !((Activity) owner).isDestroyed()) {
            return;
        }
        closeProgressBar();
        dialog = null;
        owner = null;
    }
}
