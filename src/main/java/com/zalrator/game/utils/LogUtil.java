/*
 * Writes messages to the Android log at error level under one tag whenever isLog equals "G", its
 * initial value.
 */
package com.zalrator.game.utils;

import android.util.Log;

public class LogUtil {
    public static final String TAG = "ZalraTorGame";
    static Boolean isDebug = false;
    static String isLog = "G";
    public static void log(String msg){
        if(isLog.equals("G")){
            Log.e(TAG,msg);
        }
    }

}
