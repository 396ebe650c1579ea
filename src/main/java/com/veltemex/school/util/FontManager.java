/*
 * Loads typefaces from app assets through one process-wide instance and caches each by asset path,
 * so repeated requests for the same path return the same Typeface without re-reading the asset.
 */
package com.veltemex.school.util;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

/**
 * Used to Manage Custom Fonts
 */
public class FontManager {
    private static FontManager instance;
    private Context mContext;
    private Map<String, Typeface> fontCache = new HashMap<String, Typeface>();

    private FontManager(Context context) {
        this.mContext = context;
    }

    /**
     * The context from the first call is kept; contexts passed later are ignored.
     */
    public static synchronized FontManager getInstance(Context context) {
        if (instance == null)
            instance = new FontManager(context);

        return instance;
    }

    public Typeface loadFont(String fontName) {
        if (!fontCache.containsKey(fontName))
            fontCache.put(fontName, Typeface.createFromAsset(mContext.getAssets(), fontName));

        return fontCache.get(fontName);
    }
}
