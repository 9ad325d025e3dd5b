/*
 * Passes the game's events to AppLog. init passes the game id and name, and resume and pause hand
 * it the context. Register, login, role state and purchase become named events with one string
 * value. Start, stop and destroy do nothing, and init's last two strings are ignored.
 */
package com.zalrator.game.admanager.adchannel;

import android.content.Context;

import com.bytedance.applog.AppLog;
import com.zalrator.game.admanager.BaseAdLogApi;

/**
 * Hands the game's events to the Toutiao ad SDK (AppLog).
 */
public class JrttLog extends BaseAdLogApi {
    private final Context context;

    public JrttLog(Context context) {
        this.context = context;
    }

    @Override
    public void init(String gameId, String gameName, String param1, String param2) {
        AppLog.init(context, gameId, gameName);
    }

    @Override
    public void onDestory() {
    }

    @Override
    public void onResume() {
        AppLog.onResume(context);
    }

    @Override
    public void onPause() {
        AppLog.onPause(context);
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onRegister(String uid) {
        AppLog.onEvent("register", uid);
    }

    @Override
    public void onLogin(String uid) {
        AppLog.onEvent("login", uid);
    }

    @Override
    public void sendGameStatics(String serverId, String serverName, String roleId, String roleName, String level, String state) {
        // The event name is built from state: state "create" gives event role_create, with the
        // role id as its value.
        AppLog.onEvent("role_" + state, roleId);
    }

    @Override
    public void onPurchase(String productName, String productId, String roleId, String roleName, String level, int money) {
        // The value joins product id and amount: product "p1" at 600 gives "p1:600"; the product
        // name and role are dropped.
        AppLog.onEvent("purchase", productId + ":" + money);
    }
}
