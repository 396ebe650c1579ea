/*
 * Stand-in for Crashlytics (com.crashlytics.sdk.android:crashlytics, served only by the retired
 * maven.fabric.io). There is no crash reporting service here: a crash is written to the log
 * (tag "Crashlytics") and then handled as it would be without the kit.
 */
package com.crashlytics.android;

import android.content.Context;
import android.util.Log;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {

    @Override
    protected void onInitialize(Context context) {
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> {
            Log.e("Crashlytics", "crash in " + context.getPackageName() + " on " + thread.getName(), error);
            if (previous != null) previous.uncaughtException(thread, error);
        });
    }
}
