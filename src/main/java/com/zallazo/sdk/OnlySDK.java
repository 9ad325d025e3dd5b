/*
 * Singleton that reads its settings through PropertiesUtils and builds the user and pay plug-ins
 * by reflection from class names. It keeps the activity and the shell's listener. Plug-ins report
 * through onResult, onLoginResult, onLoginFailed and onLogout, which forward to that listener.
 * onLoginResult first posts the login fields plus CommParams to verify_url and builds an OToken
 * from the reply. Lifecycle methods fan out to the registered callbacks in order, and init must
 * run first.
 */
package com.zallazo.sdk;

import android.app.Activity;
import android.content.Intent;

import cn.shumaguo.net.HttpManager;
import cn.shumaguo.net.http.AjaxCallBack;
import cn.shumaguo.net.http.AjaxParams;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zallazo.sdk.log.Log;
import com.zallazo.sdk.platform.OnlyInitListener;
import com.zallazo.sdk.util.CommParams;
import com.zallazo.sdk.verify.OToken;
import com.zalrator.game.utils.PropertiesUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The plug-in framework: creates the user and pay plug-ins named in the settings, hands them the
 * activity's lifecycle, and reports their results to the H5 shell's listener.
 */
public class OnlySDK {
    private static final String TAG = "OnlySDK";
    private static OnlySDK instance;
    private Activity context;
    private OnlyInitListener listener;
    private String appID;
    private String channel;
    private String verifyUrl;
    private IUser user;
    private IPay pay;
    /**
     * Lifecycle receivers, in registration order; plug-ins add themselves through
     * setActivityCallback.
     */
    private final List<ActivityCallbackAdapter> callbacks = new ArrayList<ActivityCallbackAdapter>();

    public static OnlySDK getInstance() {
        if (instance == null) {
            instance = new OnlySDK();
        }
        return instance;
    }

    /** Runs in the activity's onCreate: the plug-ins start here, and their callbacks get onCreate. */
    public void init(Activity activity, OnlyInitListener listener) {
        this.context = activity;
        this.listener = listener;
        PropertiesUtils settings = new PropertiesUtils();
        appID = settings.getProerties(activity, "app_id");
        channel = settings.getProerties(activity, "channel");
        verifyUrl = settings.getProerties(activity, "verify_url");
        // Callbacks added before this point are dropped. Only those added while the plug-ins below
        // are constructed get the onCreate that follows.
        callbacks.clear();
        // A bad or missing class name gives null here; a class that isn't an IUser throws
        // ClassCastException.
        user = (IUser) newPlugin(settings.getProerties(activity, "user_plugin"));
        pay = (IPay) newPlugin(settings.getProerties(activity, "pay_plugin"));
        // Callbacks must not call setActivityCallback from inside these loops, or the for-each
        // throws ConcurrentModificationException.
        for (ActivityCallbackAdapter callback : callbacks) {
            callback.onCreate();
        }
    }

    /**
     * Needs a public no-argument constructor; any exception, a null name included, is logged and
     * gives null.
     */
    private Object newPlugin(String className) {
        try {
            return Class.forName(className).newInstance();
        } catch (Exception e) {
            Log.e(TAG, "plug-in " + className + " not created: " + e);
            return null;
        }
    }

    public Activity getContext() {
        return context;
    }

    public String getAppID() {
        return appID;
    }

    public String getCurrChannel() {
        return channel;
    }

    public IUser getUser() {
        return user;
    }

    public IPay getPay() {
        return pay;
    }

    /**
     * No duplicate check: adding one adapter twice makes it receive every event twice.
     */
    public void setActivityCallback(ActivityCallbackAdapter callback) {
        callbacks.add(callback);
    }

    /** 1 = init success, 2 = init failure. */
    public void onResult(int code, String msg) {
        listener.onInitResult(code, msg);
    }

    /**
     * The plug-in's login (JSON of its fields) goes to the verify server with the common
     * parameters; the listener gets the server's code and the verified user, or null when the
     * server could not be reached.
     */
    public void onLoginResult(String result) {
        AjaxParams params = new AjaxParams();
        JSONObject login = JSON.parseObject(result);
        // Each top-level field of the plug-in's JSON becomes a form parameter as text; a nested
        // object is sent as its JSON text.
        for (String key : login.keySet()) {
            params.put(key, login.getString(key));
        }
        // CommParams is empty until CommParams.init has run; after that its five entries are added
        // here.
        for (Map.Entry<String, String> e : CommParams.get().entrySet()) {
            params.put(e.getKey(), e.getValue());
        }
        HttpManager.getInstance().post(verifyUrl, params, new AjaxCallBack<String>() {
            @Override
            public void onSuccess(String body) {
                JSONObject reply = JSON.parseObject(body);
                JSONObject data = reply.getJSONObject("data");
                // A reply without a data object still gives an OToken, with only suc and msg set.
                OToken token = data == null ? new OToken() : data.toJavaObject(OToken.class);
                // Only code 1 counts as verified: code 0, or no code at all (getIntValue gives 0),
                // sets suc false but keeps the fields read from data.
                token.setSuc(reply.getIntValue("code") == 1);
                token.setMsg(reply.getString("msg"));
                listener.onLoginResult(reply.getIntValue("code"), token);
            }

            @Override
            public void onFailure(Throwable t, String strMsg) {
                Log.e(TAG, "verify failed: " + strMsg);
                // A failed request is reported as -1 with no token.
                listener.onLoginResult(-1, null);
            }
        });
    }

    /** The plug-in's login failed: the listener gets its code and no user. */
    public void onLoginFailed(int code) {
        listener.onLoginResult(code, null);
    }

    public void onLogout() {
        listener.onLogout();
    }

    public void onStart() {
        for (ActivityCallbackAdapter callback : callbacks) {
            callback.onStart();
        }
    }

    public void onRestart() {
        for (ActivityCallbackAdapter callback : callbacks) {
            callback.onRestart();
        }
    }

    public void onResume() {
        for (ActivityCallbackAdapter callback : callbacks) {
            callback.onResume();
        }
    }

    public void onPause() {
        for (ActivityCallbackAdapter callback : callbacks) {
            callback.onPause();
        }
    }

    public void onStop() {
        for (ActivityCallbackAdapter callback : callbacks) {
            callback.onStop();
        }
    }

    public void onDestroy() {
        for (ActivityCallbackAdapter callback : callbacks) {
            callback.onDestroy();
        }
    }

    public void onNewIntent(Intent intent) {
        for (ActivityCallbackAdapter callback : callbacks) {
            callback.onNewIntent(intent);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (ActivityCallbackAdapter callback : callbacks) {
            callback.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] results) {
        for (ActivityCallbackAdapter callback : callbacks) {
            callback.onRequestPermissionResult(requestCode, permissions, results);
        }
    }
}
