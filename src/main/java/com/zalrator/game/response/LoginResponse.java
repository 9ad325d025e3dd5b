package com.zalrator.game.response;

import com.zalrator.game.model.UserInfos;

/**
 * The reply of the login token check; its data is the user the server signed in.
 */
public class LoginResponse extends Response {
    private UserInfos data;

    public UserInfos getData() {
        return data;
    }

    public void setData(UserInfos data) {
        this.data = data;
    }
}
