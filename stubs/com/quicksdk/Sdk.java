/*
 * Stand-in for the channel's sign-in and billing SDK (com.quicksdk), which no registry serves: a plain
 * stand-in that lets the project's code run.
 */
package com.quicksdk;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

public class Sdk {
    private static final Sdk instance = new Sdk();
    private String lastEvent = "";

    public static Sdk getInstance() {
        return instance;
    }

    /** The last lifecycle event that reached the channel. */
    public String getLastEvent() {
        return lastEvent;
    }

    public void init(Activity activity, String productCode, String productKey) {
        if (TextUtils.isEmpty(productCode) || TextUtils.isEmpty(productKey)) {
            QuickSDK.getInstance().initNotifier.onFailed("productCode or productKey is empty", "");
        } else {
            QuickSDK.getInstance().initNotifier.onSuccess();
        }
    }

    public void exit(Activity activity) {
        QuickSDK.getInstance().exitNotifier.onSuccess();
    }

    public void onCreate(Activity activity) {
        lastEvent = "onCreate";
    }

    public void onStart(Activity activity) {
        lastEvent = "onStart";
    }

    public void onResume(Activity activity) {
        lastEvent = "onResume";
    }

    public void onPause(Activity activity) {
        lastEvent = "onPause";
    }

    public void onRestart(Activity activity) {
        lastEvent = "onRestart";
    }

    public void onStop(Activity activity) {
        lastEvent = "onStop";
    }

    public void onDestroy(Activity activity) {
        lastEvent = "onDestroy";
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        lastEvent = "onActivityResult";
    }

    public void onNewIntent(Intent intent) {
        lastEvent = "onNewIntent";
    }
}
