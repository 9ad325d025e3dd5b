package com.zallazo.sdk.platform;

import android.app.Activity;

import com.zallazo.sdk.IUser;
import com.zallazo.sdk.OnlySDK;
import com.zalrator.game.utils.PropertiesUtils;

/**
 * The H5 shell's entry to the plug-in framework.
 */
public class OnlyPlatform {
    private static OnlyPlatform instance;

    public static OnlyPlatform getInstance() {
        if (instance == null) {
            instance = new OnlyPlatform();
        }
        return instance;
    }

    public void init(Activity activity, OnlyInitListener listener) {
        OnlySDK.getInstance().init(activity, listener);
    }

    /** The H5 game's page (setting h5_game_url). */
    public String getH5gameUrl() {
        return new PropertiesUtils().getProerties(OnlySDK.getInstance().getContext(), "h5_game_url");
    }

    /** The user plug-in's exit where it supports "exit", else the game's own exit. */
    public void exitSDK(OnlyExitListener listener) {
        IUser user = OnlySDK.getInstance().getUser();
        if (user.isSupportMethod("exit")) {
            user.exit();
        } else {
            listener.onGameExit();
        }
    }
}
