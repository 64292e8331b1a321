/*
 * Stand-in for the 9917 channel SDK (com.game.sdk, a sign-in and billing service that is not
 * served here): only the members the EGame9917 plugins call.
 */
package com.game.sdk.api.bean;

public class LogincallBack {
    private final String username;
    private final long logintime;

    public LogincallBack(String username, long logintime) {
        this.username = username;
        this.logintime = logintime;
    }

    public String getUsername() {
        return username;
    }

    public long getLogintime() {
        return logintime;
    }
}
