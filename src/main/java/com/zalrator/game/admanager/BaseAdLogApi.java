/*
 * Abstract channel that passes the game's lifecycle and account events to one ad SDK. init's four
 * strings mean different things per channel: GdtLog reads the first two as action-set id and
 * secret key, JrttLog as game id and name.
 */
package com.zalrator.game.admanager;

/**
 * One ad-log channel that AdLogManager hands the game's events to.
 */
public abstract class BaseAdLogApi {
    public abstract void init(String id, String key, String param1, String param2);

    public abstract void onDestory();

    public abstract void onResume();

    public abstract void onPause();

    public abstract void onStart();

    public abstract void onStop();

    public abstract void onRegister(String uid);

    public abstract void onLogin(String uid);

    public abstract void sendGameStatics(String serverId, String serverName, String roleId, String roleName, String level, String state);

    public abstract void onPurchase(String productName, String productId, String roleId, String roleName, String level, int money);
}
