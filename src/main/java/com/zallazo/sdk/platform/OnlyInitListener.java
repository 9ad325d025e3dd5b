/*
 * Callbacks through which the framework reports to the shell. OnlySDK calls onInitResult,
 * onLoginResult and onLogout.
 */
package com.zallazo.sdk.platform;

import com.zallazo.sdk.ProductQueryResult;
import com.zallazo.sdk.verify.OToken;

import java.util.List;

/**
 * What the plug-in framework reports to the H5 shell.
 */
public interface OnlyInitListener {
    void onInitResult(int code, String msg);

    /**
     * code is the server's, -1 when the request failed, or the plug-in's failure code; token is
     * null on both failures.
     */
    void onLoginResult(int code, OToken token);

    void onSwitchAccount(OToken token);

    void onLogout();

    void onPayResult(int code, String msg);

    void onProductQueryResult(List<ProductQueryResult> result);

    void onResult(int code, String msg);

    void onAdResult(int code, String msg);
}
