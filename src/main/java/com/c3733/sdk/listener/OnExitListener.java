/*
 * Callback passed with the core's exit call; onExit takes no arguments.
 */
package com.c3733.sdk.listener;

public interface OnExitListener {
    void onExit();
}
