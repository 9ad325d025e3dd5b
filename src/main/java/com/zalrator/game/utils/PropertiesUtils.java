/*
 * Reads one value from the game_sdk_conf.properties asset, loading the file again on each call. It
 * returns "" when loading fails and null when the key is absent.
 */
package com.zalrator.game.utils;

import android.content.Context;

import java.io.InputStream;
import java.util.Properties;

public class PropertiesUtils {
    public String getProerties(Context context, String valueName) {
        String value = "";
        Properties properties = new Properties();
        InputStream in = null;
        try {
            in = context.getAssets().open("game_sdk_conf.properties");

            properties.load(in);
            value = properties.getProperty(valueName);
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

}
