/*
 * Methods the page's script calls. WebView runs them on a background thread, so each one posts its
 * plug-in call to the activity's UI thread. The JSON arguments of pay and submitExtraData are
 * parsed with fastjson before posting. The plug-in is fetched from OnlySDK only when the posted
 * runnable runs.
 */
package com.zallazo.sdk;

import android.app.Activity;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;

/**
 * The object "OnlySDK" that the H5 game's script calls. Each call is handed to the plug-ins on the
 * UI thread.
 */
public class OnlyJSinterface {
    private final Activity activity;
    private final WebView webView;

    public OnlyJSinterface(Activity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    /**
     * The annotation makes the method callable from the page's script.
     */
    @JavascriptInterface
    public void login() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Needs OnlySDK.init to have created the user plug-in; getUser is null otherwise.
                OnlySDK.getInstance().getUser().login();
            }
        });
    }

    @JavascriptInterface
    public void logout() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                OnlySDK.getInstance().getUser().logout();
            }
        });
    }

    @JavascriptInterface
    public void switchLogin() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                OnlySDK.getInstance().getUser().switchLogin();
            }
        });
    }

    /** payParams: JSON of PayParams, price in cents. */
    @JavascriptInterface
    public void pay(String payParams) {
        // Parsed on the calling thread, so malformed JSON throws here and nothing is posted; price
        // comes as an int in cents.
        final PayParams params = JSON.parseObject(payParams, PayParams.class);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                OnlySDK.getInstance().getPay().pay(params);
            }
        });
    }

    /** extraData: JSON of UserExtraData. */
    @JavascriptInterface
    public void submitExtraData(String extraData) {
        final UserExtraData data = JSON.parseObject(extraData, UserExtraData.class);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                OnlySDK.getInstance().getUser().submitExtraData(data);
            }
        });
    }
}
