/*
 * Told by GameSDKReceiver when the core broadcasts that the user logged out.
 */
package com.c3733.sdk.listener;

public interface OnLogoutNotifyListener {
    void onLogout();
}
