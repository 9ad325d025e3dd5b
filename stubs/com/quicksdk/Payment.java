/*
 * Stand-in for the channel's sign-in and billing SDK (com.quicksdk), which no registry serves: a plain
 * stand-in that lets the project's code run.
 */
package com.quicksdk;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

/** Answers unpaid; only a test's own call to setPaid makes it answer paid. */
public class Payment {
    private static final Payment instance = new Payment();
    private boolean paid;
    private OrderInfo lastOrder;

    public static Payment getInstance() {
        return instance;
    }

    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    public OrderInfo getLastOrder() {
        return lastOrder;
    }

    public void pay(Activity activity, OrderInfo orderInfo, GameRoleInfo roleInfo) {
        lastOrder = orderInfo;
        if (paid) {
            QuickSDK.getInstance().payNotifier.onSuccess("qk" + System.currentTimeMillis(), orderInfo.getCpOrderID(), orderInfo.getExtrasParams());
        } else {
            QuickSDK.getInstance().payNotifier.onFailed(orderInfo.getCpOrderID(), "unpaid", "");
        }
    }
}
