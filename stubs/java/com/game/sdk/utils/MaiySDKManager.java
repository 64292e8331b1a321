/*
 * Stand-in for the 9917 channel SDK (com.game.sdk, a sign-in and billing service that is not
 * served here): only the members the EGame9917 plugins call.
 */
package com.game.sdk.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;

import com.game.sdk.api.bean.LoginErrorMsg;
import com.game.sdk.api.bean.LogincallBack;
import com.game.sdk.utils.callback.LoginInterFace;

public class MaiySDKManager {
    private static final MaiySDKManager instance = new MaiySDKManager();

    public Application application;
    public Activity gameActivity;
    public String roleId;

    public static MaiySDKManager getInstance() {
        return instance;
    }

    public void initGameSDK(Application application) {
        this.application = application;
    }

    public void initGame(Activity activity) {
        gameActivity = activity;
    }

    public void setRoleDate(Context context, String roleId, String roleName, String gameId, String serverId,
            String appId, String roleLevel, String zoneId, String zoneName, String packageName, String ext) {
        this.roleId = roleId;
    }

    /** The stand-in has no activities to show after a login. */
    public void openActivityDialog(Activity activity) {
    }

    /** A plain login view: the user name typed is the account; an empty name is a login error. */
    public void showLoginView(final Activity activity, final LoginInterFace callback) {
        final EditText input = new EditText(activity);
        input.setHint("用户名");
        new AlertDialog.Builder(activity)
                .setTitle("登录")
                .setView(input)
                .setCancelable(false)
                .setPositiveButton("登录", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String username = input.getText().toString().trim();
                        if (TextUtils.isEmpty(username)) {
                            callback.loginError(new LoginErrorMsg("-2", "用户名不能为空"));
                            return;
                        }
                        DataUtil.saveAccount(activity, username);
                        callback.loginSuccess(new LogincallBack(username, System.currentTimeMillis() / 1000));
                    }
                })
                .show();
    }
}
