/*
 * Passes the game's events to GDTAction. init hands over the action-set id and secret key. Resume,
 * register, login and purchase are each logged as one named action, with none of the event's
 * arguments. The other hooks do nothing.
 */
package com.zalrator.game.admanager.adchannel;

import android.content.Context;

import com.qq.gdt.action.GDTAction;
import com.zalrator.game.admanager.BaseAdLogApi;

/**
 * Hands the game's events to the GDT ad SDK.
 */
public class GdtLog extends BaseAdLogApi {
    private final Context context;

    public GdtLog(Context context) {
        this.context = context;
    }

    @Override
    public void init(String userActionSetId, String appSecretKey, String param1, String param2) {
        // param1 and param2 are ignored.
        GDTAction.init(context, userActionSetId, appSecretKey);
    }

    @Override
    public void onDestory() {
    }

    @Override
    public void onResume() {
        // START_APP is logged on every resume, not once per launch.
        GDTAction.logAction("START_APP");
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onRegister(String uid) {
        GDTAction.logAction("REGISTER");
    }

    @Override
    public void onLogin(String uid) {
        GDTAction.logAction("LOGIN");
    }

    @Override
    public void sendGameStatics(String serverId, String serverName, String roleId, String roleName, String level, String state) {
    }

    @Override
    public void onPurchase(String productName, String productId, String roleId, String roleName, String level, int money) {
        GDTAction.logAction("PURCHASE");
    }
}
