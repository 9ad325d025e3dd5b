package com.zallazo.sdk;

/**
 * The pay plug-in.
 */
public interface IPay {
    void pay(PayParams payParams);

    boolean isSupportMethod(String name);
}
