/*
 * Stand-in for the 9917 channel SDK (com.game.sdk, a sign-in and billing service that is not
 * served here): only the members the EGame9917 plugins call.
 */
package com.game.sdk.api.bean;

public class LoginErrorMsg {
    private final String code;
    private final String msg;

    public LoginErrorMsg(String code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
