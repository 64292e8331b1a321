/*
 * Answers two network questions: whether the configured ping host replies, and what kind of
 * connection is active, reported as "wifi", "2G", "3G", "4G" or "unknown". The type lookup only
 * proceeds when ACCESS_NETWORK_STATE is granted and the lifecycle manager allows device info
 * collection.
 */
package com.lorvetor.sdk.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;

import com.lorvetor.sdk.lifecycle.AppLifecycleManager;
import com.lorvetor.sdk.runtime.DefaultConfig;

/**
 * 网络工具类
 */

public class NetworkUtil {

	/**
	 * Runs one ping (-c 1) with a one-second deadline (-w 1) and blocks on waitFor until it exits.
	 * Exit status 0 means a reply came back; any exception, including an interruption, yields
	 * false.
	 */
	private static boolean pingBaidu() {
		boolean result = false;
		Process p;
		try {
			p = Runtime.getRuntime().exec(
					"/system/bin/ping -c 1 -w 1 " + DefaultConfig.pingHost);
			int status = p.waitFor();
			p.destroy();

			if (status == 0) {
				result = true;
			} else {
				result = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 网络是否可用
	 */
	public static boolean isNetworkReachable(Context context) {
		// The context is not used; reachability depends only on the configured host answering a ping.
		return pingBaidu();
	}

	public static String getNetworkType(Context context) {
		String strNetworkType = "unknown";
		if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_NETWORK_STATE) == PackageManager.PERMISSION_GRANTED
				&& AppLifecycleManager.getInstance().canCollectDeviceInfo()) {
			ConnectivityManager connectivityManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
			if (networkInfo != null) {
				// Any active network that is not Wi-Fi, such as mobile data, falls through to the
				// telephony network type.
				if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
					strNetworkType = "wifi";
				} else {
					TelephonyManager telephonyManager = (TelephonyManager) context
							.getSystemService(Context.TELEPHONY_SERVICE);
					int networkType = telephonyManager.getNetworkType();
					switch (networkType) {
					case TelephonyManager.NETWORK_TYPE_GPRS:
					case TelephonyManager.NETWORK_TYPE_EDGE:
					case TelephonyManager.NETWORK_TYPE_CDMA:
					case TelephonyManager.NETWORK_TYPE_1xRTT:
					case TelephonyManager.NETWORK_TYPE_IDEN:
						strNetworkType = "2G";
						break;
					case TelephonyManager.NETWORK_TYPE_LTE:
						strNetworkType = "4G";
						break;
					// Every type not listed above maps to "3G", so NETWORK_TYPE_UMTS and
					// NETWORK_TYPE_UNKNOWN both give "3G".
					default:
						strNetworkType = "3G";
						break;
					}
				}
			}
		}
		return strNetworkType;
	}
}
