/*
 * Subclasses ELSdkManager to set its inherited request field to the QuickRequest instance for the
 * inherited context, and can run a one-time SDK permission check that fetches that request object
 * again when the check calls back.
 */
package com.zalrator.game;

import android.util.Log;

import com.zalrator.game.frame.ELSdkManager;
import com.zalrator.game.sdk.request.QuickRequest;
import com.zalrator.game.utils.CheckPermissionCallback;
import com.zalrator.game.utils.CheckSdkPermissionNew;

public class ELManager extends ELSdkManager {

    CheckSdkPermissionNew checkSdkPermissionNew = null;
    private ELManager() {
        super();
        Log.e("mmmm", "---------------- ELManager construtor -------------------");
        // mCtx comes from the ELSdkManager constructor, which has already run through super().
        request = QuickRequest.getInstance(mCtx);
    }

    private void initPermission() {
        // The checker is created and started at most once per instance; the callback refreshes
        // request whatever the boolean result.
        if (checkSdkPermissionNew == null) {
            checkSdkPermissionNew = new CheckSdkPermissionNew(mCtx, false, new CheckPermissionCallback() {
                @Override
                public void callback(boolean b) {
                    request = QuickRequest.getInstance(mCtx);
                }
            });
            checkSdkPermissionNew.checkPermission();
        }
    }
}
