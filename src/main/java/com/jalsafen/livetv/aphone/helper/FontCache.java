package com.jalsafen.livetv.aphone.helper;

import android.content.Context;
import android.graphics.Typeface;

import com.jalsafen.util.PerkLogger;

import java.util.HashMap;
import java.util.Map;

/**
 * Typefaces of the fonts under assets/fonts, each loaded once. The application gives the context
 * through init; until then, and for a font that doesn't load, get returns null (the default font).
 */
public class FontCache {
    private static final FontCache INSTANCE = new FontCache();
    private static Context sContext;
    private final Map<String, Typeface> mTypefaces = new HashMap<>();

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public static FontCache getInstance() {
        return INSTANCE;
    }

    public synchronized Typeface get(String name) {
        Typeface typeface = mTypefaces.get(name);
        if (typeface == null && sContext != null) {
            try {
                typeface = Typeface.createFromAsset(sContext.getAssets(), "fonts/" + name + ".ttf");
                mTypefaces.put(name, typeface);
            } catch (RuntimeException e) {
                PerkLogger.e("FontCache", "No font " + name, e);
            }
        }
        return typeface;
    }
}
