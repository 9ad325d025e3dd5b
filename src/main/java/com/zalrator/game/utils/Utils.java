package com.zalrator.game.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;

public class Utils {
    /**
     * From Android 10 apps can't read the IMEI or IMSI, and without READ_PHONE_STATE no version
     * can: both then give "".
     */
    public static String getIMEI(Context ctx) {
        return telephonyId(ctx, false);
    }

    public static String getIMSI(Context ctx) {
        return telephonyId(ctx, true);
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    private static String telephonyId(Context ctx, boolean subscriber) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                return "";
            }
            TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
            String id = subscriber ? tm.getSubscriberId() : tm.getDeviceId();
            return id == null ? "" : id;
        } catch (Exception e) {
            return "";
        }
    }

    /** The application's meta-data value under name as text, or "" when it has none. */
    public static String getMeTaData(Context ctx, String name) {
        Object value = metaData(ctx).get(name);
        return value == null ? "" : String.valueOf(value);
    }

    /** The application's meta-data value under name as a number, or 0 when it has none. */
    public static int getIntNoXMeTaData(Context ctx, String name) {
        return metaData(ctx).getInt(name, 0);
    }

    private static Bundle metaData(Context ctx) {
        try {
            ApplicationInfo info = ctx.getPackageManager().getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData == null ? new Bundle() : info.metaData;
        } catch (PackageManager.NameNotFoundException e) {
            return new Bundle();
        }
    }

    public static String md5Encode(String string) {
        return MD5Utils.stringToMD5(string);
    }
}
