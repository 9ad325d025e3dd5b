/*
 * Callback passed with a payment to the core; reports only errors, as text.
 */
package com.c3733.sdk.listener;

public interface OnPaymentListener {
    void payError(String msg);
}
