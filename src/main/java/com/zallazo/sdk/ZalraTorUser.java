/*
 * Implements the user interface by forwarding login, account switch, logout, role-data submission
 * and exit to the ZalraTorSDK singleton; isSupportMethod answers true only for the five names in
 * supportedMethods.
 */
package com.zallazo.sdk;

import com.zallazo.sdk.utils.Arrays;

public class ZalraTorUser implements IUser {

    public ZalraTorUser(){
    
    // Each construction calls initSDK, so creating a second ZalraTorUser initializes the SDK
    // again.
    ZalraTorSDK.getInstance().initSDK();
    }

    /**
     * showAccountCenter, loginCustom and the gift, real-name, anti-addiction and product methods
     * are absent here, so isSupportMethod returns false for them.
     */
    private String[] supportedMethods = {
        "login","exit","submitExtraData","logout","switchLogin"
    };

    public void login() {
        ZalraTorSDK.getInstance().login();
    }
    public void loginCustom(String type){

    }

    public void switchLogin() {
        ZalraTorSDK.getInstance().switchAccount();
    }

    public boolean showAccountCenter() {
        ZalraTorSDK.getInstance().showAccountCenter();
        return true;
    }

    public void logout() {

        ZalraTorSDK.getInstance().logout();
    }

    public void submitExtraData(UserExtraData userExtraData) {
        ZalraTorSDK.getInstance().submitData(userExtraData);
    }

    public void exit() {
        ZalraTorSDK.getInstance().exit();
    }

    @Override
    public void postGiftCode(String code) {

    }

    @Override
    public void realNameRegister() {

    }

    @Override
    public void queryAntiAddiction() {

    }

    @Override
    public void queryProducts() {

    }

    public boolean isSupportMethod(String name) {
        return Arrays.contain(supportedMethods, name);
    }
}
