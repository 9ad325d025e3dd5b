package com.c3733.sdk;

import android.app.Activity;

import com.c3733.sdk.listener.OnExitListener;
import com.c3733.sdk.listener.OnLoginListener;
import com.c3733.sdk.listener.OnPaymentListener;
import com.c3733.sdk.params.PayParams;
import com.c3733.sdk.params.RoleInfo;

/**
 * The SDK's runtime core, loaded by DexLoader; GameSDK hands each call on to it.
 */
public interface SDKInterface {
    void init();

    void onInitComplete();

    void exit(Activity activity, OnExitListener listener);

    Object extend(String name, Object... args);

    void login(Activity activity, OnLoginListener listener);

    void logout();

    void pay(Activity activity, PayParams payParams, OnPaymentListener listener);

    void submitRoleInfo(RoleInfo roleInfo);
}
