package com.c3733.sdk.utils;

import android.content.Context;

/**
 * Keeps the application context for the SDK's utilities.
 */
public final class a {
    private static final a instance = new a();
    private Context context;

    public static a a() {
        return instance;
    }

    public void a(Context context) {
        this.context = context.getApplicationContext();
    }

    public Context b() {
        return context;
    }
}
