package com.zalrator.game.utils;

/**
 * SDK log lines, written through LogUtil.
 */
public class SDKLog {
    public static void d(String msg) {
        LogUtil.log(msg);
    }

    public static void p(String name, String value) {
        LogUtil.log(name + " = " + value);
    }
}
