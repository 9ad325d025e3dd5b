/*
 * Debug logging at debug level under one fixed tag, active while the public DEBUG flag is true,
 * with messages prefixed by the caller-supplied class name.
 */
package com.zalrator.game.utils;

import android.util.Log;

import java.lang.reflect.Array;

public class Logger {

    private static final String TAG = "qianyou_sdk";
    public static boolean DEBUG = true;

    public static void d(String classname, Object obj) {

        if (DEBUG) {
            String message;
            if (obj == null) {
                message = "null";
            } else {
                Class<? extends Object> clz = obj.getClass();
                // Arrays, primitive ones included, are read through reflection and printed one
                // element per line after the prefix.
                if (clz.isArray()) {
                    StringBuilder sb = new StringBuilder("[ ").append(classname).append(" ]  ");
                    int len = Array.getLength(obj);
                    for (int i = 0; i < len; i++) {
                        if (i != 0) {
                            sb.append("\n");
                        }
                        Object tmp = Array.get(obj, i);
                        sb.append(tmp);
                    }
                    message = sb.toString();
                } else {
                    // Exceptions are printed as a stack trace to standard error and never reach
                    // Log.d.
                    if (obj instanceof  Exception)
                    {
                        ((Exception) obj).printStackTrace();
                        return;
                    }
                    message = "[ " + classname + " ]  " + obj;
                }
            }

            Log.d(TAG, message);
        }
    }

    public static void d(String classname,String msg, Throwable tr) {


        if (DEBUG) {
            // Without a throwable, the message goes through the two-argument d and gets the
            // class-name prefix. With one, it is logged unprefixed together with the throwable's
            // stack trace.
            if (tr == null) {
                d(classname,msg);
            } else {
                Log.d(TAG, msg,tr);
            }
        }
    }
}
