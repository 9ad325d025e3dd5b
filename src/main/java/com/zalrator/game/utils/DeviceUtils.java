package com.zalrator.game.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.util.UUID;

public class DeviceUtils {
    public static String getIMEI(Context ctx) {
        return Utils.getIMEI(ctx);
    }

    /** An id made from the build's fields, the same for every app on this device model and build. */
    public static String getUniquePsuedoID() {
        String devId = "35" + Build.BOARD.length() % 10 + Build.BRAND.length() % 10 + Build.DEVICE.length() % 10
                + Build.MANUFACTURER.length() % 10 + Build.MODEL.length() % 10 + Build.PRODUCT.length() % 10;
        return new UUID(devId.hashCode(), Build.FINGERPRINT.hashCode()).toString();
    }

    /** The device's ANDROID_ID, or "" where it has none. */
    public static String getPhoneId(Context ctx) {
        String id = Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getPhoneType() {
        return Build.MODEL;
    }

    public static String getSystemNum() {
        return Build.VERSION.RELEASE;
    }

    /** Free memory in bytes. */
    public static String getAvailMemory(Context ctx) {
        ActivityManager am = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(mi);
        return String.valueOf(mi.availMem);
    }

    /** A random id made on the first call and kept in preferences "device"/"uuid". */
    public static String getDeviceId(Context ctx) {
        String uuid = SharedPreferencesUtils.getString(ctx, "device", "uuid");
        if (uuid.equals("")) {
            uuid = UUID.randomUUID().toString();
            SharedPreferencesUtils.setString(ctx, "device", "uuid", uuid);
        }
        return uuid;
    }
}
