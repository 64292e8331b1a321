/*
 * Connects the bridge plugin's lifecycle, login, payment and role reporting to the game SDK
 * managers. onApplicationCreate parses appid and gameid from the SDK params, and onSubmitGameInfo
 * reuses them whenever role data is sent, so it must run first. Login first tries a silent query
 * and falls back to the login view; every successful path, including an account switch, ends in
 * tokenCheck, which verifies on a worker thread and reports success or failure to the bridge.
 * EventBus delivers server messages, account switches and sub-account restarts on the main thread,
 * and the plugin is registered in onCreate and unregistered in onDestroy.
 */
package com.obvadex.union.impl;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.lorvetor.sdk.api.OnExitListener;
import com.lorvetor.sdk.api.OnLoginListener;
import com.lorvetor.sdk.api.PayInfo;
import com.lorvetor.sdk.api.RoleInfo;
import com.lorvetor.sdk.bridge.UserInfo;
import com.lorvetor.sdk.bridge.AbsSDKPlugin;
import com.lorvetor.sdk.runtime.AppInfo;
import com.game.sdk.api.bean.GameInfomationBean;
import com.game.sdk.api.bean.LoginErrorMsg;
import com.game.sdk.api.bean.LogincallBack;
import com.game.sdk.api.bean.PaymentCallbackInfo;
import com.game.sdk.api.bean.PaymentErrorMsg;
import com.game.sdk.api.event.GameSwitchEvent;
import com.game.sdk.api.event.GameSwitchXHEvent;
import com.game.sdk.dialog.Constants;
import com.game.sdk.login.UserInfoManager;
import com.game.sdk.net.web.bean.WebSocketMessageBean;
import com.game.sdk.utils.BTSDKManager;
import com.game.sdk.utils.DataUtil;
import com.game.sdk.utils.DialogUtils;
import com.game.sdk.utils.GameProviderUtils;
import com.game.sdk.utils.MaiySDKManager;
import com.game.sdk.utils.callback.LoginInterFace;
import com.game.sdk.view.RoundView;

import java.util.Hashtable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class EGame9917SDKPlugin extends AbsSDKPlugin {
    /**
     * Set only in onApplicationCreate; stays null if the params cannot be parsed, and is then sent
     * as null by onSubmitGameInfo.
     */
    private String appid;
    private String gameid;
    /** 游戏登录时的监听，切换账号时交还给AppInfo，使新账号的结果也能通知到游戏 */
    private OnLoginListener loginListener;

    public EGame9917SDKPlugin(Context context) {
        super(context);
    }

    /**
     * 初始化
     *
     * @param activity
     */
    @Override
    public void onCreate(Activity activity) {
        super.onCreate(activity);
        // EventBus throws when the same subscriber registers twice, so a repeated onCreate must
        // not register again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        MaiySDKManager.getInstance().initGame(activity);
    }

    @Override
    public void login(final Activity activity) {
        // Saved so onSwitchEvent can hand the game's listener back to AppInfo before the new
        // account logs in.
        loginListener = AppInfo.getLoginListener();
        // A failed query drops through to loginGame, which shows the interactive login view; both
        // success paths continue identically into tokenCheck.
        GameProviderUtils.getInstance().gameQuery(activity, new LoginInterFace() {
            @Override
            public void loginSuccess(LogincallBack logincallBack) {
                // A null callback reports neither success nor failure, so the game receives no
                // login result.
                if (logincallBack != null) {
                    UserInfoManager.getInstance().getActivityStatus();
                    UserInfoManager.getInstance().getSuspension();
                    long logintime = logincallBack.getLogintime();
                    String username = logincallBack.getUsername();
                    Log.i("egsdk", " logintime:" + logintime + " username:" + username);
                    tokenCheck(username, logintime);
                }
            }

            @Override
            public void loginError(LoginErrorMsg loginErrorMsg) {
                Log.i("egsdk", "logincallBack000 " + loginErrorMsg.getCode());
                loginGame(activity);
            }
        });
    }

    private void loginGame(final Activity activity) {
        MaiySDKManager.getInstance().showLoginView(activity, new LoginInterFace() {
            @Override
            public void loginSuccess(LogincallBack logincallBack) {
                if (logincallBack!=null) {
                    UserInfoManager.getInstance().getActivityStatus();
                    UserInfoManager.getInstance().getSuspension();
                    long logintime = logincallBack.getLogintime();
                    String username = logincallBack.getUsername();
                    Log.i("egsdk", " logintime:" + logintime + " username:" + username);
                    tokenCheck(username, logintime);
                }
            }
            @Override
            public void loginError(LoginErrorMsg loginErrorMsg) {
                // Reports the numeric error code as the failure message; the query's error path
                // retries the login view instead of failing.
                notifyLoginFailed(loginErrorMsg.getCode());
            }
        });
    }

    /**
     * Runs verification on a new thread so the blocking tokenVerify call does not hold the calling
     * thread, often the main thread.
     */
    private void tokenCheck(final String username, final long logintime) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // 拼接一个唯一的字符串
                    String uniqueString = createUniqueKey(username);

                    Hashtable<String, Object> map = new Hashtable<String, Object>();
                    map.put("username", username);
                    map.put("logintime", logintime);
                    map.put("sign", "sign");
                    // Captured once here and reused by the UI runnable below, so the float view
                    // opens on the activity that was current at verification time.
                    final Activity activity = getCurrentActivity();
                    TokenVerifyResponse response = tokenVerify(activity, uniqueString, map);
                    // The three failure outcomes report different texts: a null response gives
                    // "登录失败..", an exception gives "登录失败.", and a rejected response gives the
                    // server's message, which is also shown to the user.
                    if (response != null) {
                        // 登录成功
                        if (response.isSuccess()) {
                            final UserInfo userInfo = createUsdkUserInfo(response);
                            setCurrentUser(userInfo);
                            notifyLoginSuccess(userInfo);
                            // The floating view and activity dialog touch views, so they are
                            // posted to the UI thread from this worker thread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    //登入成功开启悬浮框
                                    RoundView.getInstance().showRoundView(activity);
                                    //判断是否开启活动dialog
                                    MaiySDKManager.getInstance().openActivityDialog(activity);
                                }
                            });
                        } else {
                            showMsg(response.getRespMsg());
                            notifyLoginFailed(response.getRespMsg());
                        }
                    } else {
                        notifyLoginFailed("登录失败..");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    notifyLoginFailed("登录失败.");
                }
            }
        }).start();
    }

    @Override
    public void onApplicationCreate(Application application) {
        // 初始化SDK
        String sdkParams = getSDKParams();
        try {
            // getString throws when "appid" or "gameid" is missing, which skips initGameSDK
            // entirely and leaves the fields unset.
            JSONObject jsonObject = new JSONObject(sdkParams);
            appid = jsonObject.getString("appid");
            gameid = jsonObject.getString("gameid");
            GameInfomationBean bean = new GameInfomationBean();
            bean.setAppId(appid);
            bean.setGameId(gameid);
            bean.setGamePackage(mContext.getPackageName());
            // Registers the game with role fields set to "1" before any role exists;
            // onSubmitGameInfo later sends the real role values.
            MaiySDKManager.getInstance().setRoleDate(mContext, "1", "1", gameid, "1",
                    appid, "1", "1", "1", mContext.getPackageName(),"");
            MaiySDKManager.getInstance().initGameSDK(application);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUSDKInit() {
        super.onUSDKInit();
        // Any nonzero orientation means landscape; for example 0 sets the SDK's flag to false
        // (portrait).
        Constants.ORIENTATION_LANDSCAPE = getOrientation() != 0;
    }

    @Override
    public void exit(final Activity activity, RoleInfo roleInfo, final OnExitListener listener) {
        // Asks for confirmation; only the positive button exits, the negative one just closes the
        // dialog.
        AlertDialog dialog = new AlertDialog.Builder(activity).create();
        dialog.setTitle("退出游戏");
        dialog.setButton(AlertDialog.BUTTON_POSITIVE, "确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The game is notified first, then activities finish, SDK data is cleared, and
                // after a one-second pause the process is killed.
                if (listener != null) {
                    listener.onSdkExit();
                }
                finishAllActivitys();
                DataUtil.clearData(mContext);
                try {
                    Thread.sleep(1000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        });

        dialog.setButton(AlertDialog.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void pay(Activity activity, PayInfo payInfo) {
        String serverPayData = payInfo.getServerPayData();
        // Empty server data returns without any pay callback, so the game hears neither success
        // nor failure.
        if (TextUtils.isEmpty(serverPayData)) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(serverPayData);
            // "money" is required: if absent, getString throws and the catch reports the failure;
            // every other field defaults to "".
            String money = jsonObject.getString("money");
            String smroleid = jsonObject.optString("roleid", "");
            String smserverid = jsonObject.optString("serverid", "");
            String smproductname = jsonObject.optString("productname", "");
            String smproductdesc = jsonObject.optString("productdesc", "");
            String smattach = jsonObject.optString("attach", "");
            // Non-empty PayInfo values win over the JSON, e.g. JSON roleid "r1" with PayInfo
            // roleId "r2" sends "r2"; description and attach come only from the JSON.
            if (!TextUtils.isEmpty(payInfo.getRoleId())) {
                smroleid = payInfo.getRoleId();
            }

            if (!TextUtils.isEmpty(payInfo.getServerId())) {
                smserverid = payInfo.getServerId();
            }

            if (!TextUtils.isEmpty(payInfo.getProductName())) {
                smproductname = payInfo.getProductName();
            }

            BTSDKManager.getInstance().showPay(activity, smroleid, money, smserverid,
                    smproductname, smproductdesc, smattach, new BTSDKManager.OnPaymentListener() {
                        @Override
                        public void paymentSuccess(PaymentCallbackInfo paymentCallbackInfo) {
                            notifyPaySuccess();
                        }

                        @Override
                        public void paymentError(PaymentErrorMsg paymentErrorMsg) {
                            notifyPayFailed(paymentErrorMsg.getMsg());
                        }

                    });
        } catch (Exception e) {
            // Catches both JSON errors and anything thrown while opening the pay view, reporting
            // the exception message as the failure.
            e.printStackTrace();
            notifyPayFailed(e.getMessage());
        }
    }

    /**
     * 角色进入
     *
     * @param roleInfo
     */
    @Override
    public void onEnterGame(RoleInfo roleInfo) {
        super.onEnterGame(roleInfo);
        // Entering the game and later role changes both push the same full role record to the SDK.
        onSubmitGameInfo(roleInfo);
    }

    /**
     * 角色等级或者名称变更
     *
     * @param roleInfo
     */
    @Override
    public void onRoleInfoChange(RoleInfo roleInfo) {
        super.onRoleInfoChange(roleInfo);
        onSubmitGameInfo(roleInfo);
    }

    public void onSubmitGameInfo(RoleInfo roleInfo) {
        // Combines the role's live data with appid and gameid stored by onApplicationCreate.
        MaiySDKManager.getInstance().setRoleDate(getCurrentActivity(), roleInfo.getRoleId(), roleInfo.getRoleName(), gameid, roleInfo.getServerId(),
                appid, roleInfo.getRoleLevel(), roleInfo.getServerId(), roleInfo.getServerName(), mContext.getPackageName(),"");

    }

    @Override
    public void onResume(Activity activity) {
        super.onResume(activity);
        // Shown on resume and closed on stop only while logged in, so the floating view follows
        // the game's foreground state.
        if (isLogin()) {
            //已登录时开启悬浮框
            RoundView.getInstance().showRoundView(activity);
        }
    }

    @Override
    public void onStop(Activity activity) {
        super.onStop(activity);
        if (isLogin()) {
            RoundView.getInstance().closeRoundView(activity);
        }
    }

    @Override
    public void onDestroy(Activity activity) {
        // Unregisters from EventBus and clears SDK data before the base class tears down.
        EventBus.getDefault().unregister(this);
        DataUtil.clearData(mContext);
        super.onDestroy(activity);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWebSocketEvent(WebSocketMessageBean webSocketMessageBean) {
        // Only status "0" or "1" opens the dialog; any other status is ignored.
        if (webSocketMessageBean.getStatus().equals("0") || webSocketMessageBean.getStatus().equals("1")) {

            DialogUtils.getInstance().openRaiseDialog(getCurrentActivity(), webSocketMessageBean.getMsg());
        }
    }


    /**
     * 切换账号
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSwitchEvent(GameSwitchEvent event) {
        // Restores the listener saved at login so the switched account's result reaches the game.
        AppInfo.setLoginListener(loginListener);
        MaiySDKManager.getInstance().showLoginView(getCurrentActivity(), new LoginInterFace() {
            @Override
            public void loginSuccess(LogincallBack logincallBack) {
                if (logincallBack != null) {
                    UserInfoManager.getInstance().getActivityStatus();
                    UserInfoManager.getInstance().getSuspension();
                    long logintime = logincallBack.getLogintime();
                    String username = logincallBack.getUsername();
                    Log.i("egsdk", " logintime:" + logintime + " username:" + username);
                    tokenCheck(username, logintime);
                }
            }

            @Override
            public void loginError(LoginErrorMsg loginErrorMsg) {
                // Concatenating "" turns a null message into the text "null" rather than passing
                // null.
                notifyLoginFailed(loginErrorMsg.getMsg() + "");
            }
        });
    }
    /**
     * 小号切换，重启应用
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSwitchXhEvent(GameSwitchXHEvent event) {
        Toast.makeText(mContext, "正在切换账号~", Toast.LENGTH_LONG).show();
        // The restart waits 1500 ms after the toast is shown.
        runOnUiThreadDelayed(new Runnable() {
            @Override
            public void run() {
                // Relaunches the app's own launch activity with CLEAR_TOP, then finishes every
                // activity and kills the process so the app restarts fresh.
                Intent intent = mContext.getPackageManager().
                        getLaunchIntentForPackage(mContext.getPackageName());
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                getCurrentActivity().startActivity(intent);
                finishAllActivitys();
                killProcess();
            }
        }, 1500);
    }
}
