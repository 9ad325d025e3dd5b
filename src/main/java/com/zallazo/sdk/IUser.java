package com.zallazo.sdk;

/**
 * The user plug-in: sign-in and account calls of the H5 game.
 */
public interface IUser {
    void login();

    void logout();

    void switchLogin();

    void submitExtraData(UserExtraData userExtraData);

    void exit();

    void postGiftCode(String code);

    void realNameRegister();

    void queryAntiAddiction();

    void queryProducts();

    boolean isSupportMethod(String name);
}
