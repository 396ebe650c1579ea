package com.veltemex.school.util.loginuserdata;

import android.content.Context;

/** Opens the app's preference store (LoginUserPreference) for the screen that makes it. */
public class PrefManager {

    public PrefManager(Context context) {
        // Called only for its effect; the returned instance is not kept.
        LoginUserPreference.getInstance(context);
    }
}
