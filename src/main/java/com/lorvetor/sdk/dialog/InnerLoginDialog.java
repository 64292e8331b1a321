/*
 * Debug login dialog that cannot be cancelled. A click checks that both fields are filled and
 * passes the pair to the background handler. handleBackgroundMessage sends command 102 with the
 * password run through EncryptUtil, parses the reply as a JSON array, finds the entry for 102, and
 * on code 1 builds the user. It then sets the user as current, notifies success, saves the
 * credentials and posts MSG_DISMISS, which handleUiMessage turns into dismiss on the UI side. Any
 * other code or any exception reports failure and leaves the dialog open for another try.
 */
package com.lorvetor.sdk.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.lorvetor.sdk.base.BackgroundDialog;
import com.lorvetor.sdk.bridge.AbsSDKPlugin;
import com.lorvetor.sdk.bridge.UserInfo;
import com.lorvetor.sdk.data.PrivacyManager;
import com.lorvetor.sdk.util.EncryptUtil;
import com.lorvetor.sdk.util.ResourceIds;
import com.lorvetor.sdk.util.ToastUtil;

import java.util.Hashtable;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 调试渠道的账号登录弹窗，在后台线程中向服务器登录(cmd 102)。
 */
public class InnerLoginDialog extends BackgroundDialog {

    /**
     * MSG_LOGIN goes to the background handler and MSG_DISMISS to the UI handler; each handler
     * ignores the other's code.
     */
    private static final int MSG_LOGIN = 1;
    private static final int MSG_DISMISS = 2;

    private final AbsSDKPlugin mPlugin;
    private EditText mUsername;
    private EditText mPassword;

    public InnerLoginDialog(Activity context, AbsSDKPlugin plugin) {
        super(context, ResourceIds.Style.xiwanSdkDialog);
        mPlugin = plugin;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.Layout.dialogDebugLogin);
        // Since the dialog cannot be cancelled, only a successful login closes it.
        setCancelable(false);
        mUsername = findViewById(ResourceIds.Id.etUsername);
        mPassword = findViewById(ResourceIds.Id.etPassword);
        findViewById(ResourceIds.Id.tvGotoLogin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The username is trimmed but the password is not, so spaces inside the password
                // are kept.
                String username = mUsername.getText().toString().trim();
                String password = mPassword.getText().toString();
                if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
                    ToastUtil.showShortToast("请输入账号和密码");
                    return;
                }
                Message msg = obtainBackgroundMessage();
                msg.what = MSG_LOGIN;
                // Index 0 holds the username and index 1 the password; handleBackgroundMessage
                // reads them in that order.
                msg.obj = new String[] {username, password};
                sendBackgroundMessage(msg);
            }
        });
    }

    @Override
    public void handleBackgroundMessage(Message msg) {
        if (msg.what != MSG_LOGIN) {
            return;
        }
        String[] account = (String[]) msg.obj;
        try {
            Hashtable<String, Object> params = new Hashtable<>();
            params.put("cmd", 102);
            params.put("username", account[0]);
            params.put("password", EncryptUtil.encrypt(account[1]));
            // httpRequest returns null when the request fails; parsing null or non-array text
            // throws, and the catch below reports it as a login failure.
            JSONArray jsonArr = new JSONArray(mPlugin.httpRequest(params));
            for (int i = 0; i < jsonArr.length(); i++) {
                JSONObject jsonItem = jsonArr.getJSONObject(i);
                // Entries for other commands are skipped; if none is for 102, no callback fires
                // and the dialog stays open.
                if (jsonItem.getInt("cmd") != 102) {
                    continue;
                }
                // Any code other than 1 reports the server message and stops; the dialog stays
                // open.
                if (jsonItem.getInt("code") != 1) {
                    mPlugin.notifyLoginFailed(jsonItem.getString("message"));
                    break;
                }
                UserInfo userInfo = AbsSDKPlugin.createUserInfo(jsonItem.getJSONObject("data"));
                mPlugin.setCurrentUser(userInfo);
                mPlugin.notifyLoginSuccess(userInfo);
                PrivacyManager.getInstance().saveUsername(account[0]);
                PrivacyManager.getInstance().savePassword(account[1]);
                // This runs off the UI thread, so dismissal is posted as a UI message instead of
                // calling dismiss directly.
                sendEmptyUiMessage(MSG_DISMISS);
                break;
            }
        } catch (Exception e) {
            // The exception message can be null, and it is passed on as it is.
            mPlugin.notifyLoginFailed(e.getMessage());
        }
    }

    @Override
    public void handleUiMessage(Message msg) {
        if (msg.what == MSG_DISMISS) {
            dismiss();
        }
    }
}
