/*
 * Holds privacy settings read once from a bundled JSON asset: the user and privacy protocol URLs,
 * and whether to show the privacy dialog. Until init runs, or when the asset is missing or
 * malformed, the URLs stay null and showPrivacy stays false.
 */
package com.lorvetor.sdk.util;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class PrivacyUtil {

	private static String privacyProtocolUrl;

	private static String userProtocolUrl;

	private static boolean showPrivacy;

	public static String getPrivacyProtocolUrl() {
		return privacyProtocolUrl;
	}

	public static void init(Context context) {
		Logger.log("--PrivacyUtil->init()");
		String privacyParam = readPrivacyParam(context);
		Logger.log("--PrivacyUtil->privacyParam:" + privacyParam);
		if (!TextUtils.isEmpty(privacyParam)) {
			try {
				JSONObject jsonObject = new JSONObject(privacyParam);
				// optString and optBoolean turn a missing key into "" and false instead of
				// throwing.
				userProtocolUrl = jsonObject.optString("userProtocolUrl");
				privacyProtocolUrl = jsonObject.optString("privacyProtocolUrl");
				showPrivacy = jsonObject.optBoolean("isShowPrivacy");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	public static boolean isShowPrivacy() {
		return showPrivacy;
	}

	private static String readPrivacyParam(Context context) {
		return AssetReader.readAsset(context, "xw_union_privacy.json");
	}

	public static String getUserProtocolUrl() {
		return userProtocolUrl;
	}
}
