/*
 * Wraps a core SDK object (coreApi), obtained through DexLoader, behind a single shared instance
 * that forwards init, login, pay, logout, exit, role info and extension calls to it. Every
 * forwarding method first checks that coreApi is non-null and catches exceptions from the core, so
 * a failure reaches the caller as a listener error instead of a thrown exception. Callers get the
 * instance from defaultSDK, call init, and only after a core is loaded do login, pay and the rest
 * reach it. Package-private fields and static helpers let other classes in this package update
 * initialized, loginPending and the stored listeners.
 */
package com.c3733.sdk;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Process;

import com.c3733.sdk.entity.MetaData;
import com.c3733.sdk.listener.OnExitListener;
import com.c3733.sdk.listener.OnInitListener;
import com.c3733.sdk.listener.OnLoginListener;
import com.c3733.sdk.listener.OnLogoutNotifyListener;
import com.c3733.sdk.listener.OnPaymentListener;
import com.c3733.sdk.params.PayParams;
import com.c3733.sdk.params.RoleInfo;
import com.c3733.sdk.utils.DexLoader;
import com.c3733.sdk.utils.ContextHolder;
import com.c3733.sdk.utils.LightBroadcastManager;
import com.c3733.sdk.utils.ToastUtil;
import com.c3733.sdk.utils.SDKUtil;

import java.io.File;

public final class GameSDK {
    private static GameSDK instance = null;
    private Context appContext;
    private Context activityContext;
    private MetaData metaData;
    /**
     * One receiver per instance; it is registered with LightBroadcastManager each time init runs
     * its full setup.
     */
    private BroadcastReceiver updateReceiver = new GameSDKReceiver(this);
    OnInitListener initListener;
    OnLoginListener loginListener;
    OnLogoutNotifyListener logoutNotifyListener;
    /**
     * Set when login is called before a core exists, so the stored loginListener and
     * activityContext can be used once the core is ready.
     */
    boolean loginPending;
    boolean initialized = false;
    /**
     * Null means no core is loaded; every forwarding method tests this before calling through.
     */
    SDKInterface coreApi = null;

    private GameSDK() {}

    /**
     * Asks DexLoader for the core; on a null result it cleans up and reports initFailure,
     * otherwise it calls the core's init. Neither path calls initSuccess.
     */
    final void loadCore() {
        this.coreApi = DexLoader.getInstance().initCore().loadCoreApi(this.appContext);
        if (this.coreApi == null) {
            Context context = this.appContext;
            // Both jar files are deleted and the libs directory recreated, so a later load attempt
            // does not pick up the same files.
            File updateJar = new File(String.valueOf(DexLoader.getLibsDir(context)) + File.separator
                    + "update.jar");
            File coreJar = new File(String.valueOf(DexLoader.getLibsDir(context)) + File.separator
                    + "core.jar");
            if (updateJar.exists()) {
                updateJar.delete();
            }
            if (coreJar.exists()) {
                coreJar.delete();
            }
            SDKUtil.makeLibsDir(context);
            if (this.initListener != null) {
                this.initListener.initFailure("动态库加载失败");
            }
            return;
        }
        // Errors from the core's own init reach the listener with the same load-failure message as
        // a null core.
        try {
            coreApi.init();
        } catch (Exception e) {
            e.printStackTrace();
            if (this.initListener != null) {
                this.initListener.initFailure("动态库加载失败");
            }
        }
    }

    /**
     * Static so that code holding the instance can forward the init-complete event; it does
     * nothing when no core is loaded.
     */
    static void notifyInitComplete(GameSDK sdk) {
        if (sdk.coreApi != null) {
            try {
                sdk.coreApi.onInitComplete();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // The flag argument is ignored; this always marks the SDK as initialized.
    static void markInitialized(GameSDK sdk, boolean value) {
        sdk.initialized = true;
    }

    // The flag argument is ignored; this always clears the pending login.
    static void clearLoginPending(GameSDK sdk, boolean value) {
        sdk.loginPending = false;
    }

    /**
     * Lazily creates the single instance; the method and the inner block both lock on
     * GameSDK.class.
     */
    public static synchronized GameSDK defaultSDK() {
        GameSDK gameSDK;
        synchronized (GameSDK.class) {
            if (instance == null) {
                instance = new GameSDK();
            }
            gameSDK = instance;
        }
        return gameSDK;
    }

    /**
     * Without a core, or if the core's exit throws, the listener gets onExit, the activity is
     * finished and the process is killed.
     */
    public final void exit(final Activity activity, final OnExitListener onExitListener) {
        if (this.coreApi == null) {
            if (onExitListener != null) {
                onExitListener.onExit();
            }
            // An activity that is already finishing returns here, so the process is not killed on
            // this path.
            if (activity.isFinishing()) {
                return;
            }
            activity.finish();
            Process.killProcess(Process.myPid());
            return;
        }
        try {
            this.coreApi.exit(activity, onExitListener);
        } catch (Exception e) {
            e.printStackTrace();
            if (onExitListener != null) {
                onExitListener.onExit();
            }
            if (activity.isFinishing()) {
                return;
            }
            activity.finish();
            Process.killProcess(Process.myPid());
        }
    }

    /**
     * Returns null both when no core is loaded and when the core throws, so callers cannot tell
     * those cases from a real null result.
     */
    public final Object extend(String name, Object... args) {
        Object result = null;
        if (this.coreApi != null) {
            try {
                result = this.coreApi.extend(name, args);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public final Context getActivityContext() {
        return this.activityContext;
    }

    public final Context getContext() {
        return this.appContext;
    }

    public final MetaData getMetaData() {
        return this.metaData;
    }

    /**
     * initialized is set only through markInitialized, so every call before that repeats the full
     * setup, including registering the receiver. The update check runs only when the network is
     * connected; otherwise this returns with no callback.
     */
    public final void init(final Activity activity, final OnInitListener onInitListener) {
        if (!this.initialized) {
            if (!SDKUtil.hasPermission(activity, "android.permission.RECORD_AUDIO")) {
                if (onInitListener != null) {
                    onInitListener.initFailure("请在AndroidManifest.xml中配置android.permission.RECORD_AUDIO权限");
                }
            } else {
                // Resetting coreApi to null makes the forwarding methods treat the SDK as not
                // loaded until a core arrives.
                this.activityContext = activity;
                this.appContext = activity.getApplicationContext();
                this.initListener = onInitListener;
                this.loginPending = false;
                this.coreApi = null;
                ContextHolder.getInstance().init(this.appContext);
                LightBroadcastManager.getInstance().init(activity);
                // Listens for update done, init success, init failure and logout actions.
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction("action.update.done");
                intentFilter.addAction("action.init.success");
                intentFilter.addAction("action.init.failure");
                intentFilter.addAction("action.logout");
                LightBroadcastManager.getInstance().registerReceiver(this.updateReceiver, intentFilter);
                SDKUtil.makeLibsDir(activity);
                if (SDKUtil.isNetworkConnected(activity)) {
                    DexLoader.getInstance().init(activity).checkSDKUpdate(activity);
                    return;
                }
            }
        } else if (this.coreApi != null) {
            if (onInitListener != null) {
                onInitListener.initSuccess();
            }
        } else {
            // Initialized but no core: retry loading directly, skipping the permission and update
            // checks.
            loadCore();
        }
    }

    /**
     * Always stores the passed activity; without a core the request is deferred and only the
     * latest listener is kept.
     */
    public final void login(Activity activity, OnLoginListener onLoginListener) {
        if (this.activityContext == null || this.activityContext != activity) {
            this.activityContext = activity;
        }
        if (this.coreApi == null) {
            this.loginPending = true;
            this.loginListener = onLoginListener;
        } else {
            try {
                this.coreApi.login(activity, onLoginListener);
            } catch (Exception e) {
                e.printStackTrace();
                if (onLoginListener != null) {
                    onLoginListener.loginError("动态库加载失败");
                }
            }
        }
    }

    public final void logout() {
        if (this.coreApi != null) {
            try {
                this.coreApi.logout();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final void pay(Activity activity, PayParams payParams, OnPaymentListener onPaymentListener) {
        // Without a core the call returns, and a listener gets a not-initialized error.
        if (this.coreApi == null) {
            if (onPaymentListener != null) {
                onPaymentListener.payError("SDK尚未初始化完成");
            }
            return;
        }
        try {
            this.coreApi.pay(activity, payParams, onPaymentListener);
        } catch (Exception e) {
            e.printStackTrace();
            if (onPaymentListener != null) {
                onPaymentListener.payError("动态库加载失败");
            }
        }
    }

    /**
     * Builds a PayParams from the separate values in the same order and forwards to the other pay
     * method.
     */
    public final void pay(Activity activity, String orderId, double amount, String productName, String serverId, String roleId, String extension, OnPaymentListener onPaymentListener) {
        pay(activity, new PayParams(orderId, amount, productName, serverId, roleId, extension), onPaymentListener);
    }

    /**
     * Only one listener is held; a later call replaces the earlier one.
     */
    public final void registerOnLogoutNotifyListener(OnLogoutNotifyListener onLogoutNotifyListener) {
        this.logoutNotifyListener = onLogoutNotifyListener;
    }

    public final void setMetaData(MetaData metaData) {
        this.metaData = metaData;
    }

    /**
     * Without a core the call is ignored silently, even for a null roleInfo; the toast appears
     * only when a core is loaded.
     */
    public final void submitRoleInfo(RoleInfo roleInfo) {
        if (this.coreApi != null) {
            if (roleInfo == null) {
                ToastUtil.showShortToast("游戏角色信息不能为空");
                return;
            }
            try {
                this.coreApi.submitRoleInfo(roleInfo);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
