package com.veltemex.school.home;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TmpLoginScratchTest {
    @Test
    public void providers() throws Exception {
        PackageInfo pi = RuntimeEnvironment.getApplication().getPackageManager().getPackageInfo("com.veltemex.school", PackageManager.GET_PROVIDERS);
        System.out.println("PROVIDERS " + (pi.providers == null ? "null" : java.util.Arrays.toString(pi.providers)));
        java.lang.reflect.Field f = Class.forName("com.squareup.picasso.PicassoProvider").getDeclaredField("context");
        f.setAccessible(true);
        System.out.println("PICASSO CONTEXT " + f.get(null));
    }
}
