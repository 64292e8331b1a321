/*
 * Sorts the device's current connection into string labels. getNetworkType asks
 * ConnectivityManager for the active network first and consults the phone radio type only when
 * that network is not Wi-Fi. The boolean helpers each derive their answer from that label, and the
 * class holds no state.
 */
package com.solmetix.h5game;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

public class NetWorkUtil {
	/**
	 * 网络协议类型适配
	 */
	public static class NetworkType{

		/**
		 * WIFI网络
		 */
		public static final String WIFI = "wifi";

		/**
		 * 未知网络
		 */
		public static final String UNKNOWN = "unknown";
		
		/**
		 * 移动cmwap
		 */
		public static final String NET_CMWAP = "cmwap";
		
		/**
		 * 移动cmnet
		 */
		public static final String NET_CMNET = "cmnet";
		
		/**
		 * 2G网络 
		 */
		public static final String NET_2G = "2G";
		
		/**
		 * 3G网络
		 */
		public static final String NET_3G = "3G";
		
		/**
		 * 4G网络
		 */
		public static final String NET_4G = "4G";
	}
	
	private NetWorkUtil(){}
	
	/**
	 * 网络是否可用
	 * @return true-可用;false-不可用
	 */
	public static boolean isNetworkAvailable(Context context) {
		// "unknown".endsWith(label) is true only when the label is "unknown", because none of the
		// other labels getNetworkType can return is a suffix of it; the network therefore counts
		// as available whenever an active network exists.
		return !NetworkType.UNKNOWN.endsWith(getNetworkType(context));
	}
	
	public static String getNetworkType(Context context) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = connectivityManager.getActiveNetworkInfo();
		if (info == null) {
			return NetworkType.UNKNOWN;
		}
		if (info.getType() == ConnectivityManager.TYPE_WIFI) {
			return NetworkType.WIFI;
		}
		TelephonyManager telephonyManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		// The radio type is read only after the Wi-Fi check, so a phone on Wi-Fi is reported as
		// "wifi" whatever its cellular type is.
		int networkType = telephonyManager.getNetworkType();
		switch (networkType) {
		case TelephonyManager.NETWORK_TYPE_GPRS:
		case TelephonyManager.NETWORK_TYPE_EDGE:
		case TelephonyManager.NETWORK_TYPE_CDMA:
		case TelephonyManager.NETWORK_TYPE_1xRTT:
		case TelephonyManager.NETWORK_TYPE_IDEN:
			return NetworkType.NET_2G;
		case TelephonyManager.NETWORK_TYPE_LTE:
			return NetworkType.NET_4G;
		// Any radio type not listed above maps to "3G", including an unknown type and types newer
		// than LTE.
		default:
			return NetworkType.NET_3G;
		}
	}

	public static boolean isCmwap(Context context) {
		// Only a 2G label leads to the APN check, so on 3G, 4G, Wi-Fi or no network this returns
		// false without querying the mobile network.
		if (NetworkType.NET_2G.equals(getNetworkType(context))) {// 2G可能有wap
			try {
				ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
				if (cm != null) {
					NetworkInfo ni = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
					// True only when the mobile network is connected and its extra info equals
					// "cmwap", ignoring case.
					return ni != null && ni.isConnected() &&
							NetworkType.NET_CMWAP.equalsIgnoreCase(ni.getExtraInfo());
				}
			} catch (Exception e) {
				return false;
			}
		}

		return false;
	}

	public static boolean isWifiConnection(Context context) {
		// "wifi".endsWith(label) holds only for the label "wifi" itself, so this is true exactly
		// when getNetworkType reports Wi-Fi.
		return NetworkType.WIFI.endsWith(getNetworkType(context));
	}
}
