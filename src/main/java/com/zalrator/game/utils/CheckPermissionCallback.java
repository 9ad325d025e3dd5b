/*
 * Receives the outcome of a permission check, true when the permissions are granted.
 */
package com.zalrator.game.utils;

public interface CheckPermissionCallback {
    void callback(boolean ret);
}
