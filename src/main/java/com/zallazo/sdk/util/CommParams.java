/*
 * Static map of the parameters added to each login-verify request. init must run after
 * OnlySDK.init, which it reads appID and channel from; otherwise these are stored as null. Another
 * init overwrites the same five keys.
 */
package com.zallazo.sdk.util;

import android.app.Activity;

import com.zallazo.sdk.OnlySDK;
import com.zalrator.game.utils.DeviceUtils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The common parameters that the login-verify request sends.
 */
public class CommParams {
    /**
     * LinkedHashMap keeps the put order for iteration.
     */
    private static final Map<String, String> params = new LinkedHashMap<String, String>();

    public static void init(Activity activity) {
        params.put("appID", OnlySDK.getInstance().getAppID());
        params.put("channelID", OnlySDK.getInstance().getCurrChannel());
        params.put("os", "android");
        params.put("packageName", activity.getPackageName());
        params.put("deviceID", DeviceUtils.getDeviceId(activity));
    }

    public static Map<String, String> get() {
        return params;
    }
}
