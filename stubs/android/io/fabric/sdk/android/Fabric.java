/*
 * Stand-in for Fabric (io.fabric.sdk.android:fabric, served only by the retired maven.fabric.io):
 * starts each kind of kit once per process, however many screens call with().
 */
package io.fabric.sdk.android;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

public class Fabric {
    private static final Fabric instance = new Fabric();
    private final Set<Class<?>> started = new HashSet<>();

    public static synchronized Fabric with(Context context, Kit... kits) {
        for (Kit kit : kits) {
            // Unlike Fabric, later calls still start kits of kinds not yet seen.
            if (instance.started.add(kit.getClass())) {
                kit.onInitialize(context.getApplicationContext());
            }
        }
        return instance;
    }
}
