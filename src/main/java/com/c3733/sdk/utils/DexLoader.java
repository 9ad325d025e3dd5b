package com.c3733.sdk.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.c3733.sdk.SDKInterface;

import java.io.File;

/**
 * Finds and loads the SDK's runtime core: the class named by the application's meta-data
 * "c3733_core", whose jars are kept in getLibsDir.
 */
public final class DexLoader {
    private static final DexLoader instance = new DexLoader();
    private Context context;

    public static DexLoader getInstance() {
        return instance;
    }

    public DexLoader init(Context context) {
        this.context = context.getApplicationContext();
        return this;
    }

    public static File getLibsDir(Context context) {
        return context.getDir("libs", Context.MODE_PRIVATE);
    }

    /** No newer core is offered, so the installed one is used: the update is done. */
    public void checkSDKUpdate(Activity activity) {
        LightBroadcastManager.getInstance().sendBroadcast(new Intent("action.update.done"));
    }

    public DexLoader initCore() {
        getLibsDir(context).mkdirs();
        return this;
    }

    /** A new instance of the core, or null when it can't be loaded. */
    public SDKInterface loadCoreApi(Context context) {
        try {
            String coreClass = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData.getString("c3733_core");
            return (SDKInterface) Class.forName(coreClass).newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
