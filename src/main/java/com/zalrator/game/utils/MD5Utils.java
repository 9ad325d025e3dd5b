package com.zalrator.game.utils;

import android.content.Context;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class MD5Utils {
    /**
     * The request sign: the pairs key=value in key order, joined without separators, followed by
     * the game's app key (meta-data el_game_appkey), as lower-case hex MD5.
     */
    public static String getSortParams(Context ctx, Map<String, Object> map) {
        List<String> keys = new ArrayList<String>(map.keySet());
        Collections.sort(keys);
        StringBuilder sb = new StringBuilder();
        for (String key : keys) {
            sb.append(key).append('=').append(map.get(key));
        }
        sb.append(Utils.getMeTaData(ctx, "el_game_appkey"));
        return stringToMD5(sb.toString());
    }

    /** Lower-case hex MD5 of the UTF-8 bytes. */
    public static String stringToMD5(String string) {
        try {
            byte[] hash = MessageDigest.getInstance("MD5").digest(string.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder(hash.length * 2);
            for (byte b : hash) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
