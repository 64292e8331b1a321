/*
 * Imitates a channel SDK. It loads ad slots at application start, answers reward-ad requests with
 * an immediate callback sequence, and handles login, pay, switch, delete and logout with local
 * dialogs, toasts or instant callbacks. Both login paths share one gate: if privacy is already
 * agreed or getIgnoreRequestPermission() is 1 they go ahead at once. Otherwise they ask for
 * phone-state and storage permissions and go ahead whether or not these are granted, recording a
 * denial in PrivacyManager. The direct login runs on a worker thread and reports through
 * notifyLoginSuccess or notifyLoginFailed.
 */
package com.lorvetor.sdk.bridge;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.lorvetor.sdk.api.OnPrivacyListener;
import com.lorvetor.sdk.api.OnRewardVideoAdListener;
import com.lorvetor.sdk.api.PayInfo;
import com.lorvetor.sdk.api.RoleInfo;
import com.lorvetor.sdk.api.XwSDK;
import com.lorvetor.sdk.base.BaseResponse;
import com.lorvetor.sdk.dialog.InnerLoginDialog;
import com.lorvetor.sdk.dialog.InnerPayActivity;
import com.lorvetor.sdk.data.PrivacyManager;
import com.lorvetor.sdk.util.EncryptUtil;
import com.lorvetor.sdk.util.NetworkUtil;
import com.lorvetor.sdk.util.ToastUtil;
import com.lorvetor.sdk.permission.OnPermissionListener;
import com.lorvetor.sdk.permission.PermissionActivity;

import java.util.Hashtable;

import org.json.JSONArray;
import org.json.JSONObject;

public class DebugPlugin extends AdAbsSDKPlugin {

    public DebugPlugin(Context context) {
        super(context);
    }

    @Override
    public void onApplicationCreate(Application app) {
        // Starts the ad slot fetch without a listener, so a failure shows up only in the debug
        // log.
        getAdInfo();
    }

    @Override
    public void onRoleInfoChange(RoleInfo roleInfo) {
        super.onRoleInfoChange(roleInfo);
        // The parent's handling runs first, and the toast only displays the RoleInfo's string
        // form.
        ToastUtil.showLongToast("角色信息变化：roleInfo->" + roleInfo.toString());
    }

    @Override
    public void onRoleCreate(RoleInfo roleInfo) {
        super.onRoleCreate(roleInfo);
        ToastUtil.showLongToast("角色创建：roleInfo->" + roleInfo.toString());
    }

    @Override
    public void onEnterGame(RoleInfo roleInfo) {
        super.onEnterGame(roleInfo);
        ToastUtil.showLongToast("进入游戏：roleInfo->" + roleInfo.toString());
    }

    @Override
    public boolean isSwitchAccountSupport(Activity activity) {
        return true;
    }

    @Override
    public boolean isDeleteAccountSupport(Activity activity) {
        return true;
    }

    @Override
    public void onShowRewardAd(final Activity activity, final int index,
            final OnRewardVideoAdListener listener) {
        // No ad is loaded. The five callbacks fire synchronously in display order with null
        // arguments, and the index is ignored.
        if (listener != null) {
            listener.onAdLoadSuccess(null);
            listener.onAdShown(null);
            listener.onAdComplete(null);
            listener.onAdReward(null);
            listener.onAdClosed(null);
        }
    }

    @Override
    public void login(final Activity activity) {
        // Without a network connection only a toast appears, and no login callback fires.
        if (!NetworkUtil.isNetworkReachable(activity)) {
            ToastUtil.showShortToast("请检查你的网络链接");
        } else {
            XwSDK.showPrivacyDialog(activity, new OnPrivacyListener() {
                @Override
                public void onResult(boolean isClickConfirm) {
                    // If the privacy dialog is not confirmed, nothing else happens and no failure
                    // is reported.
                    if (isClickConfirm) {
                        if (PrivacyManager.getInstance().isAgreePrivacy()
                                || getIgnoreRequestPermission() == 1) {
                            new InnerLoginDialog(activity, DebugPlugin.this).show();
                        } else {
                            String[] perms = new String[] {
                                    Manifest.permission.READ_PHONE_STATE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.READ_EXTERNAL_STORAGE
                            };
                            PermissionActivity.checkAndRequestPermissions(activity, perms, false,
                                    new OnPermissionListener() {
                                        @Override
                                        public void onPermissionGranted() {
                                            // Granted and denied both end in the login dialog, and
                                            // a denial only sets the PrivacyManager flag first.
                                            new InnerLoginDialog(activity, DebugPlugin.this).show();
                                        }

                                        @Override
                                        public void onPermissionDenied() {
                                            PrivacyManager.getInstance()
                                                    .setPermissionDenied(true);
                                            new InnerLoginDialog(activity, DebugPlugin.this).show();
                                        }
                                    });
                        }
                    }
                }
            });
        }
    }

    @Override
    public void loginSingle(Activity activity, String remark) {
        // The remark goes only to the parent's loginSingle, which runs before the permission gate.
        super.loginSingle(activity, remark);
        if (PrivacyManager.getInstance().isAgreePrivacy() || getIgnoreRequestPermission() == 1) {
            loginSingle();
        } else {
            PermissionActivity.checkAndRequestPermissions(activity, new String[] {
                            Manifest.permission.READ_PHONE_STATE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE
                    }, false,
                    new OnPermissionListener() {
                        @Override
                        public void onPermissionGranted() {
                            loginSingle();
                        }

                        @Override
                        public void onPermissionDenied() {
                            PrivacyManager.getInstance().setPermissionDenied(true);
                            loginSingle();
                        }
                    });
        }
    }

    private void loginSingle() {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    // This runs on its own thread, so the one-second pause does not block the
                    // caller. The login callbacks below are then invoked from this worker thread,
                    // not the main thread.
                    Thread.sleep(1000);

                    Hashtable<String, Object> params = new Hashtable<>();
                    // Command 102 marks the login request, and the loop below reads only the reply
                    // item whose cmd is also 102.
                    params.put("cmd", 102);
                    params.put("username", "demouser");
                    params.put("password", EncryptUtil.encrypt("<PASSWORD>"));
                    // The reply must be a JSON array of items, each with cmd, code and message.
                    // Any other shape throws and is reported as a login failure.
                    String result = httpRequest(params);

                    JSONArray jsonArr = new JSONArray(result);
                    int len = jsonArr.length();
                    for (int i = 0; i < len; i++) {
                        JSONObject jsonItem = jsonArr.getJSONObject(i);
                        int cmd = jsonItem.getInt("cmd");
                        int code = jsonItem.getInt("code");
                        String message = jsonItem.getString("message");
                        // Only the first item with cmd 102 is used. If no item has it, the loop
                        // ends without any success or failure notice.
                        if (cmd == 102) {
                            if (code == BaseResponse.CODE_SUCCESS) {//登录成功
                                UserInfo userInfo = createUserInfo(jsonItem.getJSONObject("data"));

                                // The user is stored before listeners are notified, so it is
                                // already in place when they run.
                                setCurrentUser(userInfo);
                                notifyLoginSuccess(userInfo);

                                // Credentials are saved only after a successful login.
                                PrivacyManager.getInstance().saveUsername("demouser");
                                PrivacyManager.getInstance().savePassword("<PASSWORD>");
                            } else {//登录不成功
                                notifyLoginFailed(message);
                            }
                            break;
                        }
                    }
                } catch (Exception e) {
                    // Catches the interrupted sleep, request errors and JSON errors alike.
                    // getMessage() can be null here.
                    notifyLoginFailed(e.getMessage());
                }
            }
        };

        new Thread(runnable).start();
    }

    @Override
    public void pay(Activity activity, PayInfo payInfo) {
        // The checks run in order and stop at the first failure. For example, a price of 0 with a
        // reachable network shows the price toast and opens nothing.
        if (!NetworkUtil.isNetworkReachable(activity)) {
            ToastUtil.showShortToast("请检查你的网络链接");
        } else if (payInfo == null) {
            ToastUtil.showShortToast("支付参数不能为空");
        } else if (payInfo.getPrice() <= 0) {
            ToastUtil.showShortToast("价格必须大于0");
        } else {
            // The PayInfo travels under the payParams key, so InnerPayActivity must read it under
            // that name.
            Intent intent = new Intent(activity, InnerPayActivity.class);
            intent.putExtra("payParams", payInfo);
            activity.startActivity(intent);
        }
    }

    @Override
    public void switchAccount(Activity activity) {
        // Only shows a message. No account changes and no switch listener is called.
        showMsg("demo无真正切换账号功能，游戏方设置切换账号监听并处理好相应的回调即可");
    }

    @Override
    public void deleteAccount(Activity activity) {
        super.deleteAccount(activity);
        // Success is reported at once with a null argument after the parent's deleteAccount has
        // run. A missing listener is skipped.
        if (getOnAccountDeleteListener() != null) {
            getOnAccountDeleteListener().onSuccess(null);
        }
    }

    @Override
    public void logout(Activity activity) {
        super.logout(activity);
        // Logout is reported the same way: the listener gets null right after the parent's logout.
        if (getOnSdkLogoutListener() != null) {
            getOnSdkLogoutListener().onLogout(null);
        }
    }
}
