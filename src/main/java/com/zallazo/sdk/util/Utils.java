package com.zallazo.sdk.util;

import android.content.Context;

/**
 * Looks resources up by name, so that plug-in code needs no R class of the app.
 */
public class Utils {
    private static Utils instance;
    private Context context;

    public static Utils getInstance(Context ctx) {
        if (instance == null) {
            instance = new Utils();
        }
        instance.context = ctx.getApplicationContext();
        return instance;
    }

    /** The id of the resource name of the given type ("id", "layout", ...), 0 when there is none. */
    public int getId(String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
