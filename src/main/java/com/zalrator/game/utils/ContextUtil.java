/*
 * Holds one process-wide Context: init stores it only on the first call, and getInstance returns
 * null before init or after destory.
 */
package com.zalrator.game.utils;

import android.content.Context;

public class ContextUtil {

    private Context mCtx;
    private static ContextUtil instance;

    private ContextUtil(Context ctx) {
        this.mCtx = ctx;
    }

    public static ContextUtil getInstance() {
        return instance;
    }

    public static void init(Context ctx) {
        if (instance == null) {
            instance = new ContextUtil(ctx);
        }
    }

    public Context getmCtx() {
        return mCtx;
    }

    public void setmCtx(Context mCtx) {
        this.mCtx = mCtx;
    }

    public void destory(){
        instance = null;
        mCtx = null;
    }

}
