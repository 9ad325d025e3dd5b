package com.zalrator.game.model;

import android.content.Context;

/**
 * What the game hands to init: its Activity and the debug switch.
 */
public class SdkInitInfo {
    private Context mCtx;
    private boolean debugModle;

    public Context getmCtx() {
        return mCtx;
    }

    public void setmCtx(Context mCtx) {
        this.mCtx = mCtx;
    }

    public void setDebugModle(boolean debugModle) {
        this.debugModle = debugModle;
    }
}
