/*
 * Stand-in for the 9917 channel SDK (com.game.sdk, a sign-in and billing service that is not
 * served here): only the members the EGame9917 plugins call.
 */
package com.game.sdk.login;

/** The stand-in has no activity or float-view settings to fetch after a login. */
public class UserInfoManager {
    private static final UserInfoManager instance = new UserInfoManager();

    public static UserInfoManager getInstance() {
        return instance;
    }

    public boolean getActivityStatus() {
        return false;
    }

    public boolean getSuspension() {
        return false;
    }
}
