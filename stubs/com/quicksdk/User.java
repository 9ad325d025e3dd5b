/*
 * Stand-in for the channel's sign-in and billing SDK (com.quicksdk), which no registry serves: a plain
 * stand-in that lets the project's code run.
 */
package com.quicksdk;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;

import java.util.UUID;

public class User {
    private static final User instance = new User();
    private int signedIn;
    private UserInfo user;
    private GameRoleInfo gameRoleInfo;

    public static User getInstance() {
        return instance;
    }

    /** Signs a new channel user in and reports it to the login notifier. */
    public void login(Activity activity) {
        signedIn++;
        String uid = "qk" + (10000 + signedIn);
        user = new UserInfo(uid, "quick_" + uid, UUID.randomUUID().toString().replace("-", ""));
        QuickSDK.getInstance().loginNotifier.onSuccess(user);
    }

    public void logout(Activity activity) {
        user = null;
        QuickSDK.getInstance().logoutNotifier.onSuccess();
    }

    /** What the channel's own account UI does on a switch: it reports the user now signed in. */
    public void switchFromChannelUi(Activity activity) {
        QuickSDK.getInstance().switchAccountNotifier.onSuccess(user);
    }

    public void setGameRoleInfo(Activity activity, GameRoleInfo roleInfo, boolean isCreateRole) {
        gameRoleInfo = roleInfo;
    }

    public GameRoleInfo getGameRoleInfo() {
        return gameRoleInfo;
    }
}
