package com.zalrator.game.response;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * The server's reply: code 1 is success. Jackson maps "code" and "msg" onto it.
 */
public class Response {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    @JsonProperty("msg")
    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "Response{code=" + code + ", msg='" + message + "'}";
    }
}
