package com.zalrator.game.model;

/**
 * The signed-in user that a login hands to the game: uid and token from the server,
 * platformUserId the channel's uid.
 */
public class CallbackInfo {
    public String uid;
    public String userName;
    public String time;
    public String token;
    public String platformUserId;
    public String chl_uid;
    public String chl_code;
    public String customchl;

    @Override
    public String toString() {
        return "CallbackInfo{" +
                "uid='" + uid + '\'' +
                ", userName='" + userName + '\'' +
                ", time='" + time + '\'' +
                ", token='" + token + '\'' +
                ", platformUserId='" + platformUserId + '\'' +
                ", chl_uid='" + chl_uid + '\'' +
                ", chl_code='" + chl_code + '\'' +
                ", customchl='" + customchl + '\'' +
                '}';
    }
}
