package com.zallazo.sdk.platform;

/**
 * Called when no plug-in handles the exit: the game asks the player itself.
 */
public interface OnlyExitListener {
    void onGameExit();
}
