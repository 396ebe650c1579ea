package com.veltemex.school;

import android.os.Handler;
import android.os.Looper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.concurrent.Executor;

/**
 * Host emulation, registered for every run in robolectric.properties: Retrofit picks its Android
 * platform (callbacks on the main thread) only on a "Dalvik" VM; this is that choice.
 */
@Implements(className = "retrofit2.Platform", isInAndroidSdk = false)
public class RetrofitOnAndroid {
    @Implementation
    protected Executor defaultCallbackExecutor() {
        // Every Retrofit callback is posted to the main looper, so tests see responses only when
        // they idle it.
        return new Handler(Looper.getMainLooper())::post;
    }
}
