/*
 * Stand-in for the 9917 channel SDK (com.game.sdk, a sign-in and billing service that is not
 * served here): only the members the EGame9917 plugins call.
 */
package com.game.sdk.utils;

import android.app.Activity;

import com.game.sdk.api.bean.LoginErrorMsg;
import com.game.sdk.api.bean.LogincallBack;
import com.game.sdk.utils.callback.LoginInterFace;

public class GameProviderUtils {
    private static final GameProviderUtils instance = new GameProviderUtils();

    public static GameProviderUtils getInstance() {
        return instance;
    }

    /** Answers with the saved account of the last login, or an error when there is none. */
    public void gameQuery(Activity activity, LoginInterFace callback) {
        String username = DataUtil.getAccount(activity);
        if (username == null) {
            callback.loginError(new LoginErrorMsg("-1", "no saved account"));
        } else {
            callback.loginSuccess(new LogincallBack(username, System.currentTimeMillis() / 1000));
        }
    }
}
