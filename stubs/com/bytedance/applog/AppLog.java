/*
 * Stand-in for the Toutiao ad SDK's AppLog, which no registry serves: a plain stand-in with only the
 * members JrttLog calls; it logs the events.
 */
package com.bytedance.applog;

import android.content.Context;
import android.util.Log;

public class AppLog {
    public static void init(Context context, String appId, String appName) {
        Log.d("AppLog", "init " + appId + " " + appName);
    }

    public static void onResume(Context context) {
        Log.d("AppLog", "resume");
    }

    public static void onPause(Context context) {
        Log.d("AppLog", "pause");
    }

    public static void onEvent(String event, String value) {
        Log.d("AppLog", event + " " + value);
    }
}
