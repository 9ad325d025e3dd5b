/*
 * Bean built by OnlySDK from the verify server's reply. fastjson fills the user fields from the
 * reply's data object, then suc and msg are set from the reply's top-level code and msg. The
 * shell's listener receives the result.
 */
package com.zallazo.sdk.verify;

/**
 * The verify server's answer to a login: whether it verified the user, its message, and the user.
 */
public class OToken {
    /**
     * Set after parsing, true only when the reply's code was 1; it replaces any suc key inside
     * data.
     */
    private boolean suc;
    /**
     * Set after parsing from the reply's top-level msg; it replaces any msg key inside data.
     */
    private String msg;
    private String userID;
    private String sdkUserID;
    private String username;
    private String sdkUsername;
    private String token;
    private String extension;

    public boolean isSuc() {
        return suc;
    }

    public void setSuc(boolean suc) {
        this.suc = suc;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getSdkUserID() {
        return sdkUserID;
    }

    public void setSdkUserID(String sdkUserID) {
        this.sdkUserID = sdkUserID;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getSdkUsername() {
        return sdkUsername;
    }

    public void setSdkUsername(String sdkUsername) {
        this.sdkUsername = sdkUsername;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }
}
