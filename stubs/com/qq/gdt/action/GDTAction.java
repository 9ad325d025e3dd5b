/*
 * Stand-in for the GDT ad SDK's GDTAction, which no registry serves: a plain stand-in with only the
 * members GdtLog calls; it logs the actions.
 */
package com.qq.gdt.action;

import android.content.Context;
import android.util.Log;

public class GDTAction {
    public static void init(Context context, String userActionSetId, String appSecretKey) {
        Log.d("GDTAction", "init " + userActionSetId);
    }

    public static void logAction(String action) {
        Log.d("GDTAction", action);
    }
}
