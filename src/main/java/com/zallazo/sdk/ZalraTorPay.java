/*
 * Sends every payment request to the shared ZalraTorSDK instance and accepts any method name.
 */
package com.zallazo.sdk;

public class ZalraTorPay implements IPay {
    public void pay(PayParams payParams) {
        ZalraTorSDK.getInstance().pay(payParams);
    }

    public boolean isSupportMethod(String name) {
        return true;
    }
}
