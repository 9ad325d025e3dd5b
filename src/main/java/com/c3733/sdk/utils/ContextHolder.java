/*
 * Single shared holder of the application context; getContext returns null until init has run.
 */
package com.c3733.sdk.utils;

import android.content.Context;

/**
 * Keeps the application context for the SDK's utilities.
 */
public final class ContextHolder {
    private static final ContextHolder instance = new ContextHolder();
    private Context context;

    public static ContextHolder getInstance() {
        return instance;
    }

    public void init(Context context) {
        // Keeps the application context, not the caller's, so no activity is held here.
        this.context = context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }
}
