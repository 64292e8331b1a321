/*
 * Static helpers for the SDK runtime: process and thread checks, background uploads of role info
 * and reports through ApiRequest, Bundle-to-JSON conversion, and device and package details.
 * Device identifiers are returned only when AppLifecycleManager allows collection, and as ""
 * otherwise. The package lookups return 0 or "" when the package info can't be read.
 */
package com.lorvetor.sdk.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.lorvetor.sdk.api.RoleInfo;
import com.lorvetor.sdk.lifecycle.AppLifecycleManager;
import com.lorvetor.sdk.runtime.AppInfo;
import com.lorvetor.sdk.runtime.SdkBootstrap;
import com.lorvetor.sdk.support.ApiRequest;
import com.lorvetor.sdk.support.RoleUploadApi;

import java.util.Hashtable;

import org.json.JSONObject;

/**
 * sdk的通用工具：进程与线程判断、角色与统计上报、设备信息。
 */
public class BundleUtil {

    /** 登录、支付上报 */
    public static final int CMD_REPORT = 106;

    /**
     * 是否运行在应用的主进程中；context为null时以应用的context判断。
     */
    public static boolean isAppProcess(Context context) {
        // A null context falls back to the one saved by AppInfo.init; with neither available the
        // answer is false.
        if (context == null) {
            context = AppInfo.getContext();
        }
        if (context == null) {
            return false;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // When the process list can't be read, the check assumes the main process.
        if (am == null || am.getRunningAppProcesses() == null) {
            return true;
        }
        int pid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
            if (info.pid == pid) {
                // The main process is named after the package, so a process such as
                // "com.game:push" compares unequal and gives false.
                return context.getPackageName().equals(info.processName);
            }
        }
        // Also returns true when this pid isn't in the list.
        return true;
    }

    /**
     * 不在主线程时抛出异常。
     */
    public static void checkMainThread(String msg) {
        // Compares loopers, so any thread without the main looper throws, including other looper
        // threads.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException(msg);
        }
    }

    /**
     * 新的登录开始前清除已登录的用户。
     */
    public static void prepareLogin() {
        // Clearing the user makes isLoggedIn report false until a new UserInfo is set.
        AppInfo.setUserInfo(null);
    }

    public static String bundleToString(Bundle bundle) {
        // A null bundle gives "", while an empty bundle gives "{}".
        if (bundle == null) {
            return "";
        }
        JSONObject json = new JSONObject();
        for (String key : bundle.keySet()) {
            try {
                // Each value goes through JSONObject.wrap. A key whose put throws is logged and
                // skipped, so the result may hold fewer keys than the bundle.
                json.put(key, JSONObject.wrap(bundle.get(key)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return json.toString();
    }

    /**
     * 在子线程中按角色的类型上传角色信息。
     */
    public static void saveRoleInfo(final RoleInfo roleInfo) {
        // User id and name are read on the calling thread before the upload thread starts, so a
        // logout during the upload doesn't change what is sent. The role is taken as a copy() up
        // front for the same reason.
        final String userId = AppInfo.getUserId();
        final String userName = AppInfo.getUserName();
        final RoleInfo role = roleInfo.copy();
        new Thread(new Runnable() {
            @Override
            public void run() {
                new RoleUploadApi().upload(userId, userName, role.getRoleId(), role.getRoleName(),
                        role.getRoleLevel(), role.getServerId(), role.getServerName(),
                        role.getRoleLevelExt(), role.getRolePower(), role.getType());
            }
        }).start();
    }

    /**
     * Application初始化完成：通知渠道，隐私协议无需先同意时创建sdk目录。
     */
    public static void onApplicationInitFinished() {
        // The channel plugin is notified only if one has been installed.
        if (AppInfo.getChannelSdk() != null) {
            AppInfo.getChannelSdk().onUSDKInit();
        }
        // When initAfterPrivacy is configured, the directories aren't created here.
        if (!AppInfo.needInitAfterPrivacy()) {
            SdkBootstrap.createDirs();
        }
    }

    /**
     * 在子线程中上报：1 登录，2 支付。
     */
    public static void report(Context context, final int type) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Hashtable<String, Object> params = new Hashtable<String, Object>();
                params.put("type", type);
                new ApiRequest().send(CMD_REPORT, params);
            }
        }).start();
    }

    public static String getImei(Context context) {
        return getDeviceId(context, 0);
    }

    public static String getImei2(Context context) {
        return getDeviceId(context, 1);
    }

    public static String getImei3(Context context) {
        return getDeviceId(context, 2);
    }

    /**
     * 设备标识：0、1为两个卡槽的imei，2为meid。不允许采集或无权限时为空串。
     */
    private static String getDeviceId(Context context, int slot) {
        if (!AppLifecycleManager.getInstance().canCollectDeviceInfo()) {
            return "";
        }
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Slot 2 asks for the MEID; 0 and 1 pass straight to getImei as the SIM slot index. A
            // missing permission throws SecurityException, which becomes "".
            String id = slot == 2 ? tm.getMeid() : tm.getImei(slot);
            return id == null ? "" : id;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getAndroidId(Context context) {
        if (!AppLifecycleManager.getInstance().canCollectDeviceInfo()) {
            return "";
        }
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static int getAppVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        // Returns 0 when the package info can't be read.
        return info != null ? info.versionCode : 0;
    }

    public static String getAppVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info != null ? info.versionName : "";
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }
}
