package com.zalrator.game.request;

public class TextUtil {
    /** JSON text with a leading byte order mark and surrounding white space removed. */
    public static String string2Json(String s) {
        if (s == null) {
            return null;
        }
        if (s.startsWith("\uFEFF")) {
            s = s.substring(1);
        }
        return s.trim();
    }
}
