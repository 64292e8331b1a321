/*
 * Static entry point through which a game drives the SDK: privacy consent, Application and
 * Activity lifecycle forwarding, login and logout, payment, role reporting, game functions, and
 * account switch, delete and logout listeners. Most public calls pass the same gates in order: a
 * process check through BundleUtil.isAppProcess, the AppInfo.isSdkInited flag, often isLogin, then
 * argument checks. Lifecycle callbacks are forwarded to the channel SDK from
 * AppInfo.getChannelSdk() on the calling thread, while login, payment, role and account actions
 * are handed to ThreadHelper.post. Shared state lives in AppInfo: the current activity, every
 * listener, the user info and the channel SDK, so each call that stores a listener or activity
 * replaces the one kept by the previous call.
 */
package com.lorvetor.sdk.api;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.reyun.sdk.ReYunGame;
import com.lorvetor.sdk.runtime.AppInfo;
import com.lorvetor.sdk.runtime.FunctionManager;
import com.lorvetor.sdk.runtime.PayManager;
import com.lorvetor.sdk.runtime.SdkBootstrap;
import com.lorvetor.sdk.runtime.ThreadHelper;
import com.lorvetor.sdk.bridge.SDKConfig;
import com.lorvetor.sdk.dialog.PrivacyDialog;
import com.lorvetor.sdk.data.PrivacyManager;
import com.lorvetor.sdk.util.BundleUtil;
import com.lorvetor.sdk.util.Logger;
import com.lorvetor.sdk.util.PrivacyUtil;
import com.lorvetor.sdk.util.ReYunManager;
import com.lorvetor.sdk.util.ToastUtil;

import java.util.Hashtable;

/**
 * sdk统一api。
 */
public class XwSDK {

    /* 隐私协议 */

    /**
     * 显示隐私协议
     * 
     * @param activity 上下文
     * @param listener 隐私协议同意的回调
     */
    public static void showPrivacyDialog(final Activity activity, final OnPrivacyListener listener) {
        // When the SDK is not initialized this returns without calling the listener, so a caller
        // waiting on onResult gets no answer in that case.
        if (!AppInfo.isSdkInited()) {
            return;
        }

        Logger.log("XwSDK.showPrivacyDialog. activity=" + activity);

        // The listener is stored and consent is checked inside the posted task, so the decision
        // uses the consent state at the time the task runs, not at the time of the call.
        ThreadHelper.post(new Runnable() {
            public void run() {
                // The listener is kept in AppInfo rather than handed to the dialog, whose
                // constructor takes only the activity; the result below is also read back from
                // AppInfo.
                AppInfo.setPrivacyListener(listener);
                // Either stored consent or PrivacyUtil reporting that no dialog is needed skips
                // the dialog and reports true at once.
                if (PrivacyManager.getInstance().isAgreePrivacy() || !PrivacyUtil.isShowPrivacy()) {
                    // 已经同意隐私协议或者不需要显示隐私协议。
                    if (AppInfo.getPrivacyListener() != null) {
                        AppInfo.getPrivacyListener().onResult(true);
                    }
                    return;
                }

                // 没有正在显示的隐私弹窗时才弹出。
                if (!PrivacyDialog.sPrivacyShowing) {
                    PrivacyDialog dialog = new PrivacyDialog(activity);
                    dialog.show();
                }
            }
        });
    }

    /**
     * 同意了隐私协议。
     */
    public static void agreePrivacy() {
        Logger.logApiEntry();

        // Unlike showPrivacyDialog, this checks for the main thread and does not check
        // AppInfo.isSdkInited.
        BundleUtil.checkMainThread("agreePrivacy函数需要在主线程中执行.");
        Logger.log("XwSDK.agreePrivacy->invoke");

        // 初始化sdk。
        if (AppInfo.needInitAfterPrivacy()) {
            // When AppInfo says setup waits for consent, the directories are created here, before
            // consent is recorded.
            SdkBootstrap.createDirs();
        }

        // 隐私是否是第一次同意
        final boolean bIsFirstAgree = !PrivacyManager.getInstance().isAgreePrivacy();

        // 记录用户已经同意过隐私协议
        PrivacyManager.getInstance().setAgreePrivacy(true);

        // 回调sdk隐私已经同意
        if (AppInfo.getChannelSdk() != null) {
            // Both overloads are called, the one without arguments first and then the one taking
            // the first-agree flag. With no channel SDK set, consent is still stored but nothing
            // is notified.
            AppInfo.getChannelSdk().onAgreePrivacy();
            AppInfo.getChannelSdk().onAgreePrivacy(bIsFirstAgree);
        }
    }

    /**
     * 检查用户是否同意隐私协议
     * 
     * @return true - 用户已经同意隐私协议
     */
    public static boolean isAgreePrivacy() {
        Logger.logApiEntry();

        Logger.log("XwSDK.isAgreePrivacy->invoke");
        // Reads PrivacyManager directly with no init or process check, so it answers even before
        // the SDK is initialized.
        boolean bIsAgreePrivacy = PrivacyManager.getInstance().isAgreePrivacy();
        Logger.log("XwSDK.isAgreePrivacy->" + bIsAgreePrivacy);
        return bIsAgreePrivacy;
    }


    /* APPLICATION类 */

    /**
     * 在{@link Application}中调用。
     * 
     * @param app Application实例，不能传null。
     */
    public static void onApplicationCreate(Application app) {
        Logger.logApiEntry();

        // A null app throws before the process check, so a null argument fails loudly even in a
        // secondary process.
        if (app == null) {
            throw new IllegalArgumentException("app参数不能为null.");
        }

        // When the process check fails the call only logs and returns, so no XwApplication is
        // created in that process.
        if (!BundleUtil.isAppProcess(app)) {
            Logger.log("xwsdk", "XwSDK.onApplicationCreate->notAppProcess.");
            return;
        }

        BundleUtil.checkMainThread("onApplicationCreate函数需要在主线程中执行.");

        // XwApplication单实例。
        if (!AppInfo.isApplicationCreated()) {
            // Any exception from initXwApplication is caught, printed and logged, so a failed
            // setup does not propagate out of the game's Application.onCreate.
            try {
                new XwApplication().initXwApplication(app);
                Logger.log("XwSDK.onApplicationCreate->XwApplication实例化成功.");
            } catch (Exception e) {
                e.printStackTrace();
                Logger.log("XwSDK.onApplicationCreate->XwApplication实例化失败. "+ e.getMessage());
            }
        } else {
            Logger.log("XwSDK.onApplicationCreate->XwApplication已经实例化.");
        }
    }


    /* Activity类 */

    /**
     * Activity的onCreate函数中调用。
     * 
     * @param activity Activity实例，不能传null。
     */
    public static void onCreate(Activity activity) {
        Logger.logApiEntry();

        // Every lifecycle callback below follows the same order: a null activity throws, a failed
        // process check logs and returns, the main-thread check runs, then the activity is
        // recorded and the call is forwarded.
        if (activity == null) {
            throw new IllegalArgumentException("activity参数不能为null.");
        }

        if (!BundleUtil.isAppProcess(activity)) {
            Logger.log("xwsdk", "XwSDK.onCreate->notAppProcess.");
            return;
        }

        BundleUtil.checkMainThread("onCreate函数需要在主线程中执行.");
        Logger.log("XwSDK.onCreate->activity=" + activity);


        // With no channel SDK set the activity is not recorded either, so AppInfo keeps the
        // previous activity.
        if (AppInfo.getChannelSdk() != null) {
            // The activity is recorded before forwarding, so the channel SDK and any later posted
            // task see this one as current.
            AppInfo.setActivity(activity);
            // Forwarded synchronously on the main thread, unlike login, payment and role calls,
            // which are posted.
            AppInfo.getChannelSdk().onCreate(activity);
        }
    }

    /**
     * Activity的onNewIntent函数中调用
     * 
     * @param activity Activity实例，不能传null。
     * @param intent intent
     */
    public static void onNewIntent(Activity activity, Intent intent) {
        Logger.logApiEntry();

        if (activity == null) {
            throw new IllegalArgumentException("activity参数不能为null.");
        }

        if (!BundleUtil.isAppProcess(activity)) {
            Logger.log("xwsdk", "XwSDK.onNewIntent->notAppProcess.");
            return;
        }

        BundleUtil.checkMainThread("onNewIntent函数需要在主线程中执行.");
        Logger.log("XwSDK.onNewIntent->activity=" + activity);

        if (AppInfo.getChannelSdk() != null) {
            AppInfo.setActivity(activity);
            // The intent is passed through unchecked and may be null.
            AppInfo.getChannelSdk().onNewIntent(activity, intent);
        }
    }

    /**
     * Activity的 onActivityResult函数中调用
     * 
     * @param activity Activity实例，不能传null。
     * @param requestCode requestCode
     * @param resultCode resultCode
     * @param data intent
     */
    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Logger.logApiEntry();

        if (activity == null) {
            throw new IllegalArgumentException("activity参数不能为null.");
        }

        if (!BundleUtil.isAppProcess(activity)) {
            Logger.log("xwsdk", "XwSDK.onActivityResult->notAppProcess.");
            return;
        }

        BundleUtil.checkMainThread("onActivityResult函数需要在主线程中执行.");
        Logger.log("XwSDK.onActivityResult->activity=" + activity);

        if (AppInfo.getChannelSdk() != null) {
            AppInfo.setActivity(activity);
            // requestCode, resultCode and data reach the channel SDK unchanged; nothing here
            // filters by request code.
            AppInfo.getChannelSdk().onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    /**
     * Activity的onStart函数中调用
     * 
     * @param activity Activity实例，不能传null。
     */
    public static void onStart(Activity activity) {
        Logger.logApiEntry();

        if (activity == null) {
            throw new IllegalArgumentException("activity参数不能为null.");
        }

        if (!BundleUtil.isAppProcess(activity)) {
            Logger.log("xwsdk", "XwSDK.onStart->notAppProcess.");
            return;
        }

        BundleUtil.checkMainThread("onStart函数需要在主线程中执行.");
        Logger.log("XwSDK.onStart->activity=" + activity);

        if (AppInfo.getChannelSdk() != null) {
            AppInfo.setActivity(activity);
            AppInfo.getChannelSdk().onStart(activity);
        }
    }

    /**
     * Activity的onStop函数中调用
     * 
     * @param activity Activity实例，不能传null。
     */
    public static void onStop(Activity activity) {
        Logger.logApiEntry();

        if (activity == null) {
            throw new IllegalArgumentException("activity参数不能为null.");
        }

        if (!BundleUtil.isAppProcess(activity)) {
            Logger.log("xwsdk", "XwSDK.onStop->notAppProcess.");
            return;
        }

        BundleUtil.checkMainThread("onStop函数需要在主线程中执行.");
        Logger.log("XwSDK.onStop->activity=" + activity);

        if (AppInfo.getChannelSdk() != null) {
            AppInfo.setActivity(activity);
            AppInfo.getChannelSdk().onStop(activity);
        }
    }

    /**
     * Activity的onRestart函数中调用
     * 
     * @param activity Activity实例，不能传null。
     */
    public static void onRestart(Activity activity) {
        Logger.logApiEntry();

        if (activity == null) {
            throw new IllegalArgumentException("activity参数不能为null.");
        }

        if (!BundleUtil.isAppProcess(activity)) {
            Logger.log("xwsdk", "XwSDK.onRestart->notAppProcess.");
            return;
        }

        BundleUtil.checkMainThread("onRestart函数需要在主线程中执行.");
        Logger.log("XwSDK.onRestart->activity=" + activity);

        if (AppInfo.getChannelSdk() != null) {
            AppInfo.setActivity(activity);
            AppInfo.getChannelSdk().onRestart(activity);
        }
    }

    /**
     * Activity的onResume函数中调用
     * 
     * @param activity Activity实例，不能传null。
     */
    public static void onResume(Activity activity) {
        Logger.logApiEntry();

        if (activity == null) {
            throw new IllegalArgumentException("activity参数不能为null.");
        }

        if (!BundleUtil.isAppProcess(activity)) {
            Logger.log("xwsdk", "XwSDK.onResume->notAppProcess.");
            return;
        }

        BundleUtil.checkMainThread("onResume函数需要在主线程中执行.");
        Logger.log("XwSDK.onResume->activity=" + activity);

        if (AppInfo.getChannelSdk() != null) {
            AppInfo.setActivity(activity);
            AppInfo.getChannelSdk().onResume(activity);
        }
    }

    /**
     * Activity的onPause函数中调用
     * 
     * @param activity Activity实例，不能传null。
     */
    public static void onPause(Activity activity) {
        Logger.logApiEntry();
        
        if (activity == null) {
            throw new IllegalArgumentException("activity参数不能为null.");
        }

        if (!BundleUtil.isAppProcess(activity)) {
            Logger.log("xwsdk", "XwSDK.onPause->notAppProcess.");
            return;
        }

        BundleUtil.checkMainThread("onPause函数需要在主线程中执行.");
        Logger.log("XwSDK.onPause->activity=" + activity);

        if (AppInfo.getChannelSdk() != null) {
            AppInfo.setActivity(activity);
            AppInfo.getChannelSdk().onPause(activity);
        }
    }

    /**
     * Activity的onBackPressed函数中调用
     * 
     * @param activity Activity实例，不能传null。
     */
    public static void onBackPressed(Activity activity) {
        Logger.logApiEntry();

        if (activity == null) {
            throw new IllegalArgumentException("activity参数不能为null.");
        }

        if (!BundleUtil.isAppProcess(activity)) {
            Logger.log("xwsdk", "XwSDK.onBackPressed->notAppProcess.");
            return;
        }

        BundleUtil.checkMainThread("onBackPressed函数需要在主线程中执行.");
        Logger.log("XwSDK.onBackPressed->activity=" + activity);

        if (AppInfo.getChannelSdk() != null) {
            AppInfo.setActivity(activity);
            AppInfo.getChannelSdk().onBackPressed(activity);
        }
    }

    /**
     * Activity的onDestroy函数中调用
     * 
     * @param activity Activity实例，不能传null。
     */
    public static void onDestroy(Activity activity) {
        Logger.logApiEntry();

        if (activity == null) {
            throw new IllegalArgumentException("activity参数不能为null.");
        }

        if (!BundleUtil.isAppProcess(activity)) {
            Logger.log("xwsdk", "XwSDK.onDestroy->notAppProcess.");
            return;
        }

        BundleUtil.checkMainThread("onDestroy函数需要在主线程中执行.");
        Logger.log("XwSDK.onDestroy->activity=" + activity);

        if (AppInfo.getChannelSdk() != null) {
            // onDestroy also records the activity as current before forwarding, the same as the
            // other callbacks.
            AppInfo.setActivity(activity);
            AppInfo.getChannelSdk().onDestroy(activity);
        }
    }

    /**
     * 设置游戏的主要Activity对象。
     * 
     * @param activity 游戏的Main Activity。
     */
    public static void setGameMainActivity(Activity activity) {
        Logger.logApiEntry();

        // No null, process or thread check; the value is stored as given.
        AppInfo.setGameMainActivity(activity);
    }


    /* 登录注册 */

    /**
     * 登录
     * 
     * @param activity Activity实例，不能传null。
     * @param onLoginListener 登录结果回调
     */
    public static synchronized void login(Activity activity, OnLoginListener onLoginListener) {
        // The class lock serializes callers of login, loginSingle and pay only up to posting; the
        // login itself runs later in the posted task.
        Logger.logApiEntry();

        loginNow(activity, onLoginListener);
    }


    /**
     * 直接登录
     * 
     * @param activity Activity实例，不能传null。
     * @param onLoginListener 登录结果回调
     */
    private static void loginNow(final Activity activity, final OnLoginListener onLoginListener) {
        if (!BundleUtil.isAppProcess(activity)) {
            Logger.log("xwsdk", "XwSDK.login->notAppProcess.");
            return;
        }
        // ReYun is started lazily from the first login if it is neither initialized nor
        // initializing; the two flags stop a second login from starting it again while the first
        // start is still running. It uses the context from AppInfo, not the activity.
        if (!ReYunManager.reyunInitialized && !ReYunManager.initializing) {
            ReYunManager.init(AppInfo.getContext());
        }

        // prepareLogin runs before the init check, so it runs even when the call then stops with a
        // toast.
        BundleUtil.prepareLogin();

        // When the SDK is not initialized the game only sees a toast; the login listener is never
        // called.
        if (!AppInfo.isSdkInited()) {
            ToastUtil.showShortToast("sdk还没初始化");
            return;
        }

        if (activity == null) {
            throw new IllegalArgumentException("activity不能为null.");
        }

        if (onLoginListener == null) {
            throw new IllegalArgumentException("onLoginListener不能为null.");
        }

        Logger.log("XwSDK.login. activity=" + activity);

        // The listener is not handed to the channel SDK; it is held in AppInfo, where any later
        // login or loginSingle call replaces it.
        ThreadHelper.post(new Runnable() {
            public void run() {
                AppInfo.setActivity(activity);
                AppInfo.setLoginListener(onLoginListener);
                AppInfo.getChannelSdk().login(activity);
            }
        });
    }


    /**
     * 账号登录
     * 
     * @param activity Activity实例，不能传null。
     * @param uniqueId  设备唯一码
     * @param onLoginListener 登录结果回调
     */
    public static synchronized void loginSingle(Activity activity, String uniqueId, OnLoginListener onLoginListener) {
        Logger.logApiEntry();

        // Same flow as login, except that uniqueId is passed through to the channel SDK unchecked
        // and may be null.
        loginSingleNow(activity, uniqueId, onLoginListener);
    }

    /**
     * 直接登录
     *
     * @param activity        Activity实例，不能传null。
     * @param uniqueId  设备唯一码
     * @param onLoginListener 登录结果回调
     */
    private static void loginSingleNow(final Activity activity, final String uniqueId, final OnLoginListener onLoginListener) {
        if (!BundleUtil.isAppProcess(activity)) {
            Logger.log("xwsdk", "XwSDK.loginSingle->notAppProcess.");
            return;
        }

        if (!ReYunManager.reyunInitialized && !ReYunManager.initializing) {
            ReYunManager.init(AppInfo.getContext());
        }

        BundleUtil.prepareLogin();

        if (!AppInfo.isSdkInited()) {
            ToastUtil.showShortToast("sdk还没初始化");
            return;
        }

        if (activity == null) {
            throw new IllegalArgumentException("activity不能为null.");
        }

        if (onLoginListener == null) {
            throw new IllegalArgumentException("onLoginListener不能为null.");
        }

        Logger.log("XwSDK.loginSingle. activity=" + activity);

        ThreadHelper.post(new Runnable() {
            public void run() {
                AppInfo.setActivity(activity);
                AppInfo.setLoginListener(onLoginListener);
                // Only this call differs from login: the channel SDK gets the uniqueId along with
                // the activity.
                AppInfo.getChannelSdk().loginSingle(activity, uniqueId);
            }
        });
    }


    /**
     * 注销sdk登录状态。
     * 
     * @param activity Activity实例，不能传null。
     * @param listener 注销完成回调
     */
    @Deprecated
    public static void logout(final Activity activity, final OnLogoutListener listener) {
        Logger.logApiEntry();

        if (!BundleUtil.isAppProcess(activity)) {
            Logger.log("xwsdk", "XwSDK.logout->notAppProcess.");
            return;
        }

        // An uninitialized SDK gives a toast only; the listener is not called.
        if (!AppInfo.isSdkInited()) {
            ToastUtil.showShortToast("sdk还没初始化");
            return;
        }

        if (activity == null) {
            throw new IllegalArgumentException("activity参数不能为null.");
        }

        Logger.log("XwSDK.logout. activity=" + activity);
        
        ThreadHelper.post(new Runnable() {
            public void run() {
                // User info is cleared first, inside the posted task, before the channel SDK logs
                // out.
                AppInfo.setUserInfo(null);
                AppInfo.setActivity(activity);
                AppInfo.getChannelSdk().logout(activity);

                
                // 通知游戏已注销。
                if (listener != null) {
                    // The listener is called with null right after the channel logout returns, in
                    // the same task, whatever the channel did; a null listener is allowed and
                    // skipped.
                    listener.onLogout(null);
                }
            }
        });
    }

    /**
     * 注销sdk登录状态。
     * 
     * @param activity Activity实例，不能传null。
     */
    public static void logout(final Activity activity) {
        Logger.logApiEntry();

        if (!BundleUtil.isAppProcess(activity)) {
            Logger.log("xwsdk", "XwSDK.logout->notAppProcess.");
            return;
        }

        if (!AppInfo.isSdkInited()) {
            ToastUtil.showShortToast("sdk还没初始化");
            return;
        }

        if (activity == null) {
            throw new IllegalArgumentException("activity参数不能为null.");
        }

        Logger.log("XwSDK.logout. activity=" + activity);

        ThreadHelper.post(new Runnable() {
            public void run() {
                // Same steps as the deprecated overload, but no listener is called here.
                AppInfo.setUserInfo(null);
                AppInfo.setActivity(activity);
                AppInfo.getChannelSdk().logout(activity);
            }
        });
    }


    /* 退出 */

    /**
     * 退出sdk。
     * 
     * @param activity Activity实例。
     * @param roleInfo 角色基本信息。
     * @param listener 退出回调。
     */
    public static void exitSdk(final Activity activity, final RoleInfo roleInfo, final OnExitListener listener) {
        Logger.logApiEntry();

        if (!BundleUtil.isAppProcess(activity)) {
            Logger.log("xwsdk", "XwSDK.exitSdk->notAppProcess.");
            return;
        }

        // Unlike most calls, an uninitialized SDK here is only logged, with no toast; activity,
        // roleInfo and listener are passed on without null checks.
        if (!AppInfo.isSdkInited()) {
            Logger.log("sdk还没初始化");
            return;
        }

        Logger.log("XwSDK.exit->activity=" + activity);
        Logger.log("XwSDK.exit->roleInfo=" + roleInfo);

        ThreadHelper.post(new Runnable() {

            @Override
            public void run() {
                // ReYun exit reporting runs before exitInternal, in the same posted task, so it
                // happens even if the channel exit flow later stops.
                ReYunManager.onExit();
                AppInfo.getChannelSdk().exitInternal(activity, roleInfo, listener);
            }});
    }

    /* 订单类 */

    /**
     * 发起支付请求。该接口是异步时间，通过PayListener接口监听支付状态。
     * 
     * @param activity Activity实例，不能传null。
     * @param payParams 支付参数实例。
     * @param onPayListener 支付结果监听实例。
     */
    public static synchronized void pay(final Activity activity, final PayInfo payParams, final OnPayListener onPayListener) {
        Logger.logApiEntry();

        if (!BundleUtil.isAppProcess(activity)) {
            Logger.log("xwsdk", "XwSDK.pay->notAppProcess.");
            return;
        }

        if (!AppInfo.isSdkInited()) {
            ToastUtil.showShortToast("sdk还没初始化");
            return;
        }

        // Payment requires the SDK login state; without it the call stops with a toast and the pay
        // listener is never called.
        if (!isLogin()) {
            ToastUtil.showShortToast("支付需要先登录哦");
            return;
        }

        if (activity == null) {
            throw new IllegalArgumentException("activity不能为null.");
        }

        if (payParams == null) {
            throw new IllegalArgumentException("payInfo不能为null.");
        }

        if (onPayListener == null) {
            throw new IllegalArgumentException("onPayListener不能为null.");
        }

        Logger.log("XwSDK.pay. activity=" + activity);

        // 这里作清空操作。
        payParams.setServerPayData("");

        ThreadHelper.post(new Runnable() {
            public void run() {
                // The payment start is reported to ReYun with the order id and price, the string
                // "unknown" for the other text fields and zero for the other numbers, before
                // PayManager begins the payment.
                ReYunManager.setPaymentStart(payParams.getOrderId(), "unknown",
                        "unknown", payParams.getPrice(), 0.0F, "unknown", 0);
                AppInfo.setActivity(activity);
                // The pay listener is kept in AppInfo, replacing any listener from an earlier
                // payment.
                AppInfo.setPayListener(onPayListener);
                PayManager.getInstance().pay(activity, payParams);
            }
        });
    }


    /* 功能类 */

    /**
     * 游戏内功能，统一管理。
     * 
     * @param functionCode 功能码，每个功能一个编码
     * @param params 请求参数
     * @param listener 功能结果返回。
     */
    public static void function(int functionCode, Hashtable<String, Object> params, OnFunctionListener listener) {
        Logger.logApiEntry();

        // Unlike other calls, an uninitialized SDK is reported through the listener as
        // onResult(false, message, null); a null listener is tolerated.
        if (!AppInfo.isSdkInited()) {
            if (listener != null) {
                listener.onResult(false, "sdk还没初始化。", null);
            }

            return;
        }

        Logger.log("XwSDK.function->functionCode:" + functionCode);
        // No process check and no posting: FunctionManager handles the request on the caller's
        // thread.
        FunctionManager.getInstance().request(functionCode, params, listener);
    }


    /* 其他类 */

    /**
     * 游戏数据变化事件，参考{@link GameEvent}.
     * 
     * @param gameEvent 游戏事件码，参考{@link GameEvent}. 
     * @param extra 扩展数据。
     */
    public static void onGameEvent(int gameEvent, Bundle extra) {

        // The init check comes before the process check here, and the process check uses the
        // AppInfo context because there is no activity argument.
        if (!AppInfo.isSdkInited()) {
            ToastUtil.showShortToast("sdk还没初始化");
            return;
        }

        if (!BundleUtil.isAppProcess(AppInfo.getContext())) {
            Logger.log("xwsdk", "XwSDK.onGameEvent->notAppProcess.");
            return;
        }

        Logger.log("XwSDK.onGameEvent->gameEvent=" + gameEvent + ", extra=" + BundleUtil.bundleToString(extra));

        ThreadHelper.post(new Runnable() {
            public void run() {
                // gameEvent and extra are captured by the task as they are; the Bundle is not
                // copied here, so changes the caller makes before the task runs are seen by the
                // channel SDK.
                AppInfo.getChannelSdk().onGameEvent(gameEvent, extra);
            }
        });
    }

    /**
     * 上报角色创建信息
     */
    public static void onRoleCreate(final RoleInfo roleInfo) {
        Logger.logApiEntry();

        if (!AppInfo.isSdkInited()) {
            ToastUtil.showShortToast("sdk还没初始化");
            return;
        }

        if (!BundleUtil.isAppProcess(AppInfo.getContext())) {
            Logger.log("xwsdk", "XwSDK.onRoleCreate->notAppProcess.");
            return;
        }


        // Role reports require the SDK login state; without it only a toast is shown.
        if (!isLogin()) {
            ToastUtil.showShortToast("需要先登录哦");
            return;
        }

        if (roleInfo == null) {
            throw new IllegalArgumentException("roleInfo参数不能为null.");
        }

        // setType writes to the caller's RoleInfo, so one object reused for create, enter and
        // update keeps whichever type was set last.
        roleInfo.setType(RoleInfo.TYPE_ROLE_CREATE);

        Logger.log("XwSDK.onRoleCreate->roleInfo="+roleInfo.toString());

        // Saved on the calling thread before the channel call is posted, so the stored role is
        // current even if the posted task has not run yet.
        BundleUtil.saveRoleInfo(roleInfo);

        ThreadHelper.post(new Runnable() {
            public void run() {
                AppInfo.getChannelSdk().onRoleCreate(roleInfo);
            }
        });
    }

    /**
     * 进入游戏。游戏需要在玩家角色成功进入游戏后调该函数。
     * 
     * @param roleInfo 角色基本信息，参考{@link RoleInfo}
     */
    public static void onEnterGame(final RoleInfo roleInfo) {
        Logger.logApiEntry();

        if (!AppInfo.isSdkInited()) {
            ToastUtil.showShortToast("sdk还没初始化");
            return;
        }

        if (!BundleUtil.isAppProcess(AppInfo.getContext())) {
            Logger.log("xwsdk", "XwSDK.onEnterGame->notAppProcess.");
            return;
        }


        if (!isLogin()) {
            ToastUtil.showShortToast("需要先登录哦");
            return;
        }

        if (roleInfo == null) {
            throw new IllegalArgumentException("roleInfo参数不能为null.");
        }

        // Same gate order as onRoleCreate; only the type and the ReYun reporting in the task
        // differ.
        roleInfo.setType(RoleInfo.TYPE_ENTER_GAME);

        Logger.log("XwSDK.onEnterGame->roleInfo="+roleInfo.toString());

        BundleUtil.saveRoleInfo(roleInfo);

        ThreadHelper.post(new Runnable() {
            public void run() {
                // ReYun register and login events are built inside the posted task from AppInfo
                // values and the role's server and role ids.
                String eventName = AppInfo.getEventName();//行为事件名称
                String description = "registered by " + AppInfo.getPlatformName();//游戏事件描述(注册登录的平台信息)
                ReYunGame.Gender gender = ReYunGame.Gender.UNKNOWN;//游戏角色性别
                String serverId = roleInfo.getServerId();//区服id
                String role = roleInfo.getRoleId();//游戏角色id
                // The level defaults to 0: "35" gives 35, while "12a" or null makes parseInt
                // throw, the exception is printed, and 0 is reported.
                int level = 0;
                try {
                    level = Integer.parseInt(roleInfo.getRoleLevel());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The register event is sent only when AppInfo flags a new registration, while the
                // login event is sent on every call; both pass the same "-1" string and UNKNOWN
                // gender, and both run before the channel SDK is told.
                if(AppInfo.isNewRegister()){
                    ReYunManager.setRegister(eventName, description, gender, "-1", serverId, role);
                }
                ReYunManager.setLogin(eventName, level, serverId, role, gender, "-1");
                AppInfo.getChannelSdk().onEnterGame(roleInfo);
            }
        });
    }

    /**
     * 在游戏角色信息变化时调用该函数。
     * 
     * @param roleInfo 角色基本信息，参考{@link RoleInfo}
     */
    public static void onRoleInfoChange(final RoleInfo roleInfo) {
        Logger.logApiEntry();

        if (!AppInfo.isSdkInited()) {
            ToastUtil.showShortToast("sdk还没初始化");
            return;
        }

        if (!BundleUtil.isAppProcess(AppInfo.getContext())) {
            Logger.log("xwsdk", "XwSDK.onRoleInfoChange->notAppProcess.");
            return;
        }



        if (!isLogin()) {
            ToastUtil.showShortToast("需要先登录哦");
            return;
        }

        if (roleInfo == null) {
            throw new IllegalArgumentException("roleInfo参数不能为null.");
        }

        // Same flow as onRoleCreate apart from the type, and with no ReYun reporting.
        roleInfo.setType(RoleInfo.TYPE_ROLE_UPDATE);

        Logger.log("XwSDK.onRoleInfoChange->roleInfo="+roleInfo.toString());

        BundleUtil.saveRoleInfo(roleInfo);

        ThreadHelper.post(new Runnable() {
            public void run() {
                AppInfo.getChannelSdk().onRoleInfoChange(roleInfo);
            }
        });
    }

    /**
     * 获取初始化后的游戏配置
     * */
    public static SDKConfig getSDKConfig() {
        // Both config getters return the same AppInfo value without an init check, so before
        // initialization they return whatever AppInfo holds then.
        return AppInfo.getSdkConfig();
    }

    /**
     * 获取初始化后的游戏配置
     * */
    public static SDKConfig getSdkConfig() {
        return AppInfo.getSdkConfig();
    }


    /**
     * 判断当前游戏的登录状态(只是sdk的登录状态)
     *
     * @return true:游戏已登录
     */
    public static boolean isLogin() {
        // No init or process check; pay, the role reports, switchAccount and deleteAccount use
        // this as their login gate.
        Logger.logApiEntry();

        return AppInfo.isLoggedIn();
    }

    /**
     * 获取sdk的版本号
     * */
    public static int getSDKVersionCode() {
        return AppInfo.getSdkVersionCode();
    }

    /**
     * 获取sdk的版本名
     * */
    public static String getSDKVersionName() {
        return AppInfo.getSdkVersionName();
    }



    /* 切换账号 */

    /**
     * 监听接入方切换账号事件
     * 
     * @param listener 接入方切换账号回调函数
     */
    public static void setOnAccountSwitchListener(final OnAccountSwitchListener listener) {
        Logger.logApiEntry();

        // 保存监听。
        AppInfo.setAccountSwitchListener(listener);

        ThreadHelper.post(new Runnable() {
            public void run() {
                // 通知SDK注册监听
                if (AppInfo.getChannelSdk() != null) {
                    AppInfo.getChannelSdk().onSetAccountSwitchListener(listener);
                }
            }
        });
    }

    /**
     * 当SDK需要切换账号时调用
     * 
     * @param activity Activity实例
     */
    public static void switchAccount(final Activity activity) {
        Logger.logApiEntry();

        if (!BundleUtil.isAppProcess(activity)) {
            Logger.log("xwsdk", "XwSDK.switchAccount->notAppProcess.");
            return;
        }

        if (!AppInfo.isSdkInited()) {
            ToastUtil.showShortToast("sdk还没初始化");
            return;
        }

        // 判断是否能够切换账号(游戏登录状态)
        if (!isLogin()) {
            ToastUtil.showShortToast("切换账号需要先登录哦");
            return;
        }

        if (activity == null) {
            throw new IllegalArgumentException("activity参数不能为null.");
        }

        Logger.log("XwSDK.switchAccount. activity=" + activity);
        ThreadHelper.post(new Runnable() {
            public void run() {
                AppInfo.setActivity(activity);
                AppInfo.getChannelSdk().switchAccount(activity);
            }
        });
    }

    /**
     * 判断SDK是否支持切换账号功能。
     * 
     * @param activity Activity实例
     * @return true-SDK支持切换账号
     */
    public static boolean isSwitchAccountSupport(Activity activity) {
        Logger.logApiEntry();

        // Starts false, so a failed process check or an uninitialized SDK returns false; the init
        // case also shows a toast.
        boolean bIsSupport = false;

        if (!BundleUtil.isAppProcess(activity)) {
            Logger.log("xwsdk", "XwSDK.isSwitchAccountSupport->notAppProcess.");
            return bIsSupport;
        }

        if (!AppInfo.isSdkInited()) {
            ToastUtil.showShortToast("sdk还没初始化");
            return bIsSupport;
        }

        if (activity == null) {
            throw new IllegalArgumentException("activity参数不能为null.");
        }

        Logger.log("XwSDK.isSwitchAccountSupport. activity=" + activity);
        // Not posted: the channel SDK answers on the calling thread, so the result is ready when
        // this returns.
        bIsSupport = AppInfo.getChannelSdk().isSwitchAccountSupport(activity);
        return bIsSupport;
    }

    /* 删号 */

    /**
     * 监听接入方删除账号事件
     * 
     * @param listener 接入方删除账号回调函数
     */
    public static void setOnAccountDeleteListener(final OnAccountDeleteListener listener) {
        Logger.logApiEntry();

        // 保存监听。
        AppInfo.setAccountDeleteListener(listener);

        ThreadHelper.post(new Runnable() {
            public void run() {
                // 通知SDK注册监听
                if (AppInfo.getChannelSdk() != null) {
                    AppInfo.getChannelSdk().onSetAccountDeleteListener(listener);
                }
            }
        });
    }

    /**
     * 删除账号
     * 
     * @param activity Activity实例
     */
    public static void deleteAccount(final Activity activity) {

        Logger.logApiEntry();

        if (!BundleUtil.isAppProcess(activity)) {
            Logger.log("xwsdk", "XwSDK.deleteAccount->notAppProcess.");
            return;
        }

        if (!AppInfo.isSdkInited()) {
            ToastUtil.showShortToast("sdk还没初始化");
            return;
        }

        // 判断是否能够删号。(游戏登录状态)
        if (!isLogin()) {
            ToastUtil.showShortToast("删除账号需要先登录哦");
            return;
        }

        if (activity == null) {
            throw new IllegalArgumentException("activity参数不能为null.");
        }

        Logger.log("XwSDK.deleteAccount. activity=" + activity);

        ThreadHelper.post(new Runnable() {
            public void run() {
                AppInfo.setActivity(activity);
                AppInfo.getChannelSdk().deleteAccount(activity);
            }
        });
    }

    /**
     * 判断SDK是否支持删号功能。
     */
    public static boolean isDeleteAccountSupport(Activity activity) {
        // Same gates as isSwitchAccountSupport: false on a failed process check or an
        // uninitialized SDK, otherwise the channel SDK's answer, computed on the calling thread.
        boolean bIsSupport = false;
        Logger.logApiEntry();

        if (!BundleUtil.isAppProcess(activity)) {
            Logger.log("xwsdk", "XwSDK.isDeleteAccountSupport->notAppProcess.");
            return bIsSupport;
        }

        if (!AppInfo.isSdkInited()) {
            ToastUtil.showShortToast("sdk还没初始化");
            return bIsSupport;
        }

        if (activity == null) {
            throw new IllegalArgumentException("activity参数不能为null.");
        }

        Logger.log("XwSDK.isDeleteAccountSupport. activity=" + activity);
        bIsSupport  = AppInfo.getChannelSdk().isDeleteAccountSupport(activity);
        return bIsSupport;
    }

    /**
     * 注册被动登出监听事件
     * 
     * @param listener 被动登出回调函数，需要接入方关联SDK的登录状态。
     */
    public static void setOnSdkLogoutListener(final OnLogoutListener listener) {
        Logger.logApiEntry();

        // 保存监听。
        AppInfo.setLogoutListener(listener);

        ThreadHelper.post(new Runnable() {
            public void run() {
                // 通知SDK注册监听
                if (AppInfo.getChannelSdk() != null) {
                    AppInfo.getChannelSdk().onSetSdkLogoutListener(listener);
                }
            }
        });
    }
}
