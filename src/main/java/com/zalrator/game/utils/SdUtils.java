package com.zalrator.game.utils;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

public class SdUtils {
    /** Total bytes of the storage that holds path (external storage when null), or null on error. */
    public static String getTotalSize(Context ctx, String path) {
        try {
            String dir = path == null ? Environment.getExternalStorageDirectory().getPath() : path;
            return String.valueOf(new StatFs(dir).getTotalBytes());
        } catch (Exception e) {
            return null;
        }
    }
}
