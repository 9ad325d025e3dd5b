package com.zalrator.game.utils;

import android.content.Context;

/**
 * Values kept in the app's SharedPreferences, one file per name. A missing string reads as "", a
 * missing long as 0.
 */
public class SharedPreferencesUtils {
    public static String getString(Context ctx, String file, String key) {
        return ctx.getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, "");
    }

    public static void setString(Context ctx, String file, String key, String value) {
        ctx.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }

    public static long getLong(Context ctx, String file, String key) {
        return ctx.getSharedPreferences(file, Context.MODE_PRIVATE).getLong(key, 0);
    }
}
