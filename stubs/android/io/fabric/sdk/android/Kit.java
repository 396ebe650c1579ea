/*
 * Stand-in for Fabric's Kit (io.fabric.sdk.android:fabric, served only by the retired
 * maven.fabric.io): a service that Fabric.with starts once per process.
 */
package io.fabric.sdk.android;

import android.content.Context;

public abstract class Kit {
    protected abstract void onInitialize(Context context);
}
