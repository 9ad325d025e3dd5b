/*
 * Stand-in for the channel's sign-in and billing SDK (com.quicksdk), which no registry serves: a plain
 * stand-in that lets the project's code run.
 */
package com.quicksdk;

public class Extend {
    private static final Extend instance = new Extend();

    public static Extend getInstance() {
        return instance;
    }

    /** The channel id of this stand-in channel. */
    public int getChannelType() {
        return 1;
    }

    /** This stand-in channel has no extra settings. */
    public String getExtrasConfig(String key) {
        return "";
    }
}
