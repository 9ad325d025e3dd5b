package com.zalrator.game.response;

import com.zalrator.game.model.ChargeResult;

/**
 * The reply of the order request; its data is the order the server created.
 */
public class PayResponse extends Response {
    private ChargeResult data;

    public ChargeResult getData() {
        return data;
    }

    public void setData(ChargeResult data) {
        this.data = data;
    }
}
