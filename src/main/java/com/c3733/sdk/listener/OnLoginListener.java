/*
 * Receives a login's outcome: user id and token, or an error message.
 */
package com.c3733.sdk.listener;

public interface OnLoginListener {
    void loginSuccess(String uid, String token);

    void loginError(String msg);
}
