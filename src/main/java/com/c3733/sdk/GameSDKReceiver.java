/*
 * Turns the core's in-process broadcasts into GameSDK calls. Update-done loads the core. Init
 * success marks the SDK initialized, tells the init listener and then calls
 * GameSDK.notifyInitComplete. Init failure passes the broadcast's msg extra to the init listener,
 * and logout tells the logout listener. Other actions are ignored, and a listener call is skipped
 * when that listener is null.
 */
package com.c3733.sdk;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * GameSDK's receiver of the core's broadcasts: the update is done (load the core), init succeeded
 * or failed, the user logged out.
 */
final class GameSDKReceiver extends BroadcastReceiver {
    private final GameSDK sdk;

    GameSDKReceiver(GameSDK sdk) {
        this.sdk = sdk;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("action.update.done".equals(action)) {
            sdk.loadCore();
        } else if ("action.init.success".equals(action)) {
            GameSDK.markInitialized(sdk, true);
            if (sdk.initListener != null) {
                sdk.initListener.initSuccess();
            }
            GameSDK.notifyInitComplete(sdk);
            if (sdk.loginPending) {
                GameSDK.clearLoginPending(sdk, false);
                // A login asked for before init finished runs now, after its pending flag is
                // cleared; getActivityContext must return an Activity or the cast throws.
                sdk.login((Activity) sdk.getActivityContext(), sdk.loginListener);
            }
        } else if ("action.init.failure".equals(action)) {
            if (sdk.initListener != null) {
                sdk.initListener.initFailure(intent.getStringExtra("msg"));
            }
        } else if ("action.logout".equals(action)) {
            if (sdk.logoutNotifyListener != null) {
                sdk.logoutNotifyListener.onLogout();
            }
        }
    }
}
