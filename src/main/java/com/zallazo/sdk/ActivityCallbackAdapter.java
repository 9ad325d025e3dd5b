package com.zallazo.sdk;

import android.content.Intent;
import android.content.res.Configuration;

/**
 * The activity's lifecycle as OnlySDK hands it to a plug-in; every method does nothing until
 * overridden.
 */
public class ActivityCallbackAdapter {
    public void onCreate() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onStart() {
    }

    public void onRestart() {
    }

    public void onStop() {
    }

    public void onNewIntent(Intent newIntent) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    public void onDestroy() {
    }

    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] results) {
    }
}
