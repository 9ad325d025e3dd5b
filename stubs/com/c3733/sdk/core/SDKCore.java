/*
 * Stand-in for the 3733 SDK's runtime core (a sign-in and billing service that no registry serves):
 * a plain stand-in that lets GameSDK run. It signs a user in, answers every payment unpaid, and
 * reports through LightBroadcastManager as the real core does.
 */
package com.c3733.sdk.core;

import android.app.Activity;
import android.content.Intent;

import com.c3733.sdk.SDKInterface;
import com.c3733.sdk.listener.OnExitListener;
import com.c3733.sdk.listener.OnLoginListener;
import com.c3733.sdk.listener.OnPaymentListener;
import com.c3733.sdk.params.PayParams;
import com.c3733.sdk.params.RoleInfo;
import com.c3733.sdk.utils.LightBroadcastManager;

import java.util.UUID;

public class SDKCore implements SDKInterface {
    private String uid;
    private RoleInfo roleInfo;

    @Override
    public void init() {
        LightBroadcastManager.getInstance().sendBroadcast(new Intent("action.init.success"));
    }

    @Override
    public void onInitComplete() {
    }

    @Override
    public void exit(Activity activity, OnExitListener listener) {
        if (listener != null) {
            listener.onExit();
        }
        activity.finish();
    }

    /** "uid": the signed-in user's id; any other name: null. */
    @Override
    public Object extend(String name, Object... args) {
        return "uid".equals(name) ? uid : null;
    }

    @Override
    public void login(Activity activity, OnLoginListener listener) {
        uid = "c" + Math.abs(UUID.randomUUID().getMostSignificantBits() % 1000000);
        listener.loginSuccess(uid, UUID.randomUUID().toString());
    }

    @Override
    public void logout() {
        uid = null;
        LightBroadcastManager.getInstance().sendBroadcast(new Intent("action.logout"));
    }

    @Override
    public void pay(Activity activity, PayParams payParams, OnPaymentListener listener) {
        listener.payError("未支付: " + payParams.getOrderId());
    }

    @Override
    public void submitRoleInfo(RoleInfo roleInfo) {
        this.roleInfo = roleInfo;
    }
}
