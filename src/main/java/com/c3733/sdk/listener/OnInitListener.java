/*
 * Receives init's outcome: success, or failure with the broadcast's message.
 */
package com.c3733.sdk.listener;

public interface OnInitListener {
    void initSuccess();

    void initFailure(String msg);
}
