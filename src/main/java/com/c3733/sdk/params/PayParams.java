package com.c3733.sdk.params;

/**
 * A payment: the game's order id, the amount in yuan, and what it buys for which role.
 */
public class PayParams {
    private final String orderId;
    private final double amount;
    private final String productName;
    private final String serverId;
    private final String roleId;
    private final String extension;

    public PayParams(String orderId, double amount, String productName, String serverId, String roleId, String extension) {
        this.orderId = orderId;
        this.amount = amount;
        this.productName = productName;
        this.serverId = serverId;
        this.roleId = roleId;
        this.extension = extension;
    }

    public String getOrderId() {
        return orderId;
    }
}
