/*
 * Bridges an H5 game page hosted in a WebView with the XwSDK, in both directions. Page script
 * calls the @JavascriptInterface methods to start login, logout, payment, account deletion, exit
 * and role reporting; most of these parse a JSON string into SDK info objects first. SDK results
 * come back through the listener methods here, which run a JavaScript callback on the page through
 * the activity's jsCallback, show a Toast, hide the login view or reload the page. The host
 * activity must call the lifecycle methods at each matching stage, since they only forward to
 * XwSDK. The only state is the activity reference given at construction.
 */
package com.solmetix.h5game;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.lorvetor.sdk.api.OnAccountDeleteListener;
import com.lorvetor.sdk.api.OnExitListener;
import com.lorvetor.sdk.api.OnLoginListener;
import com.lorvetor.sdk.api.OnLogoutListener;
import com.lorvetor.sdk.api.OnPayListener;
import com.lorvetor.sdk.api.PayInfo;
import com.lorvetor.sdk.api.RoleInfo;
import com.lorvetor.sdk.api.XwSDK;
import com.lorvetor.sdk.bridge.AbsSDKPlugin;

import org.json.JSONObject;

/**
 * 帮助H5页面调用sdk的接口
 */
public class JsHelper implements OnLoginListener, OnLogoutListener, OnPayListener {
	/**
	 * Used as the Context for every SDK call and Toast, and as the target of page callbacks; it is
	 * set once in the constructor and never cleared.
	 */
	private H5GameActivity mH5GameActivity;
	/**
	 * Registers this object as the SDK's logout listener and installs an account-deletion
	 * listener, so the activity reloads after a logout or a successful deletion whichever way it
	 * was started.
	 */
	public JsHelper(H5GameActivity activity){
		mH5GameActivity = activity;
		//设置账号退出监听器
		XwSDK.setOnSdkLogoutListener(this);
		XwSDK.setOnAccountDeleteListener(new OnAccountDeleteListener() {
			@Override
			public void onSuccess(Bundle bundle) {
				//删除账户成功
				if (mH5GameActivity != null){
					Toast.makeText(mH5GameActivity, "操作成功", Toast.LENGTH_SHORT).show();
					//重新加载界面
					mH5GameActivity.reload();
				}
			}
			@Override
			public void onFailed(Bundle bundle) {
				//删除账户失败
				if (mH5GameActivity != null){
					// The message falls back to a fixed text both when the bundle is null and when
					// it has no usable "message" entry, so the Toast never shows an empty string.
					String message = "操作失败（unknown）";
					if (bundle != null){
						message = bundle.getString("message");
					}
					if (TextUtils.isEmpty(message)){
						message = "操作失败（unknown）";
					}
					Toast.makeText(mH5GameActivity, message, Toast.LENGTH_SHORT).show();
				}
			}});
	}

	/**
	 * Builds {"userid":...,"token":...} and hands the page a call to its global onLoginSuccess
	 * function; a JSON failure is only logged, so the page then gets no callback.
	 */
	private void notifyLoginSuccess(String userId, String token){
		try{
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("userid", userId);
			jsonObject.put("token", token);
			// JSONObject.quote wraps the JSON text as a quoted, escaped JavaScript string literal,
			// so the page receives a string it must parse itself rather than an object; for
			// example userid "42" and token "t" become
			// onLoginSuccess("{\"userid\":\"42\",\"token\":\"t\"}").
			mH5GameActivity.jsCallback("javascript:onLoginSuccess(" + JSONObject.quote(jsonObject.toString()) + ")");
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Same pattern as notifyLoginSuccess, with only the order id in the JSON and onPaySuccess as
	 * the page function.
	 */
	private void notifyPaySuccess(String orderId){
		try{
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("orderid", orderId);
			mH5GameActivity.jsCallback("javascript:onPaySuccess(" + JSONObject.quote(jsonObject.toString()) + ")");
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * 调用xwsdk sdk，登录
	 */
	@JavascriptInterface
	public void login(){
		// This object is passed as the listener, so the result arrives in onLoginSuccess or
		// onLoginFailed below.
		XwSDK.login(mH5GameActivity, this);
	}
	
	/**
	 * 调用xwsdk sdk，注销
	 */
	@JavascriptInterface
	public void logout(){
		XwSDK.logout(mH5GameActivity);
	}
	
	/**
	 * 显示登录悬浮窗
	 */
	@JavascriptInterface
	public void showLoginView(){
		// Logged before the null check so a call from the page is still recorded when there is no
		// activity to show the view on.
		AbsSDKPlugin.debug("invoke showLoginView from js->" + (mH5GameActivity != null ? "activity is not null" : "activity is null"));
		if (mH5GameActivity != null){
			mH5GameActivity.showLoginView();
		}
	}
	
	/**
	 * 调用xwsdk sdk，支付
	 * @param params json参数：{"price":"100","order_id":"1232163126731","role_id":"654321","role_name":"朱元璋","role_level":"58","server_id":"1","server_name":"耕种网","ext1":"自定义字符串","ext2":"自定义字符串"}
	 */
	@JavascriptInterface
	public void pay(String params){
		// A malformed params string throws inside the try, is only logged, and XwSDK.pay is never
		// called, so the page gets neither a success callback nor a Toast.
		try{
			JSONObject jsonObject = new JSONObject(params);
			// optInt converts a numeric string such as "100" to 100; a missing or non-numeric
			// price yields 0. All optString reads yield "" for missing keys, so the info objects
			// always get non-null strings.
			int price = jsonObject.optInt("price");
			String orderId = jsonObject.optString("order_id");
			String roleId = jsonObject.optString("role_id");
			String roleName = jsonObject.optString("role_name");
			String roleLevel = jsonObject.optString("role_level");
			String serverId = jsonObject.optString("server_id");
			String serverName = jsonObject.optString("server_name");
			String ext = jsonObject.optString("ext1");
			jsonObject.optString("ext2");
			PayInfo payInfo = new PayInfo();
			payInfo.setPrice(price);
			payInfo.setOrderId(orderId);
			payInfo.setServerId(serverId);
			payInfo.setServerName(serverName);
			payInfo.setRoleId(roleId);
			payInfo.setRoleName(roleName);
			payInfo.setRoleLevel(roleLevel);
			payInfo.setExt(ext);
			// The outcome is delivered to onPaySuccess, onPayFailed or onPayCancel on this object.
			XwSDK.pay(mH5GameActivity, payInfo, this);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * 调用xwsdk sdk，退出游戏
	 * @param params json参数：{"role_id":"654321","role_name":"朱元璋","role_level":"120","server_id":"1","server_name":"耕种网","role_power":"200000","vip":"6","profession":"道士","role_level_ext":"30"}
	 */
	@JavascriptInterface
	public void exit(String params){
		// Parses the same role JSON as the three role-reporting methods below and passes the role
		// to the SDK's exit flow, with vip and profession carried in an extra Bundle rather than
		// their own setters.
		try{
			JSONObject jsonObject = new JSONObject(params);
			String roleId = jsonObject.optString("role_id");
			String roleName = jsonObject.optString("role_name");
			String roleLevel = jsonObject.optString("role_level");
			String serverId = jsonObject.optString("server_id");
			String serverName = jsonObject.optString("server_name");
			String rolePower = jsonObject.optString("role_power");
			String vip = jsonObject.optString("vip");
			String profession = jsonObject.optString("profession");
			String roleLevelExt = jsonObject.optString("role_level_ext");
			RoleInfo roleInfo = new RoleInfo();
			roleInfo.setRoleId(roleId);
			roleInfo.setRoleName(roleName);
			roleInfo.setRoleLevel(roleLevel);
			roleInfo.setServerId(serverId);
			roleInfo.setServerName(serverName);
			roleInfo.setRolePower(rolePower);
			roleInfo.setRoleLevelExt(roleLevelExt);
			Bundle extra = new Bundle();
			extra.putString("vip", vip);
			extra.putString("profession", profession);
			roleInfo.setExtra(extra);
			// The exit callback does nothing here, so the SDK's exit result does not reach the
			// page.
			XwSDK.exitSdk(mH5GameActivity, roleInfo, new OnExitListener() {
				@Override
				public void onSdkExit() {

				}
			});
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * 用户创建好角色后调用
	 * @param params json参数：{"role_id":"654321","role_name":"朱元璋","role_level":"120","server_id":"1","server_name":"耕种网","role_power":"200000","vip":"6","profession":"道士","role_level_ext":"30"}
	 */
	@JavascriptInterface
	public void onRoleCreate(String params){
		// Reports a newly created role; the fields map as in exit, and a parse failure only logs,
		// so nothing is reported.
		try{
			JSONObject jsonObject = new JSONObject(params);
			String roleId = jsonObject.optString("role_id");
			String roleName = jsonObject.optString("role_name");
			String roleLevel = jsonObject.optString("role_level");
			String serverId = jsonObject.optString("server_id");
			String serverName = jsonObject.optString("server_name");
			String rolePower = jsonObject.optString("role_power");
			String vip = jsonObject.optString("vip");
			String profession = jsonObject.optString("profession");
			String roleLevelExt = jsonObject.optString("role_level_ext");
			RoleInfo roleInfo = new RoleInfo();
			roleInfo.setRoleId(roleId);
			roleInfo.setRoleName(roleName);
			roleInfo.setRoleLevel(roleLevel);
			roleInfo.setServerId(serverId);
			roleInfo.setServerName(serverName);
			roleInfo.setRolePower(rolePower);
			roleInfo.setRoleLevelExt(roleLevelExt);
			Bundle extra = new Bundle();
			extra.putString("vip", vip);
			extra.putString("profession", profession);
			roleInfo.setExtra(extra);
			XwSDK.onRoleCreate(roleInfo);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * 用户进入游戏时调用
	 * @param params json参数：{"role_id":"654321","role_name":"朱元璋","role_level":"120","server_id":"1","server_name":"耕种网","role_power":"200000","vip":"6","profession":"道士","role_level_ext":"30"}
	 */
	@JavascriptInterface
	public void onEnterGame(String params){
		// Reports the role entering the game, with the same field mapping and failure behaviour as
		// onRoleCreate.
		try{
			JSONObject jsonObject = new JSONObject(params);
			String roleId = jsonObject.optString("role_id");
			String roleName = jsonObject.optString("role_name");
			String roleLevel = jsonObject.optString("role_level");
			String serverId = jsonObject.optString("server_id");
			String serverName = jsonObject.optString("server_name");
			String rolePower = jsonObject.optString("role_power");
			String vip = jsonObject.optString("vip");
			String profession = jsonObject.optString("profession");
			String roleLevelExt = jsonObject.optString("role_level_ext");
			RoleInfo roleInfo = new RoleInfo();
			roleInfo.setRoleId(roleId);
			roleInfo.setRoleName(roleName);
			roleInfo.setRoleLevel(roleLevel);
			roleInfo.setServerId(serverId);
			roleInfo.setServerName(serverName);
			roleInfo.setRolePower(rolePower);
			roleInfo.setRoleLevelExt(roleLevelExt);
			Bundle extra = new Bundle();
			extra.putString("vip", vip);
			extra.putString("profession", profession);
			roleInfo.setExtra(extra);
			XwSDK.onEnterGame(roleInfo);
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * 用户角色信息发生变化时调用(包括等级提升、变更职业、vip提升等)
	 * @param params json参数：{"role_id":"654321","role_name":"朱元璋","role_level":"120","server_id":"1","server_name":"耕种网","role_power":"200000","vip":"6","profession":"道士","role_level_ext":"30"}
	 */
	@JavascriptInterface
	public void onRoleInfoChange(String params){
		// Reports a change to the role's data, with the same field mapping and failure behaviour
		// as onRoleCreate.
		try{
			JSONObject jsonObject = new JSONObject(params);
			String roleId = jsonObject.optString("role_id");
			String roleName = jsonObject.optString("role_name");
			String roleLevel = jsonObject.optString("role_level");
			String serverId = jsonObject.optString("server_id");
			String serverName = jsonObject.optString("server_name");
			String rolePower = jsonObject.optString("role_power");
			String vip = jsonObject.optString("vip");
			String profession = jsonObject.optString("profession");
			String roleLevelExt = jsonObject.optString("role_level_ext");
			RoleInfo roleInfo = new RoleInfo();
			roleInfo.setRoleId(roleId);
			roleInfo.setRoleName(roleName);
			roleInfo.setRoleLevel(roleLevel);
			roleInfo.setServerId(serverId);
			roleInfo.setServerName(serverName);
			roleInfo.setRolePower(rolePower);
			roleInfo.setRoleLevelExt(roleLevelExt);
			Bundle extra = new Bundle();
			extra.putString("vip", vip);
			extra.putString("profession", profession);
			roleInfo.setExtra(extra);
			XwSDK.onRoleInfoChange(roleInfo);
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * 删除账户
	 */
	@JavascriptInterface
	public void deleteAccount(){
		// The result arrives in the account-deletion listener set in the constructor, not through
		// a return value or a page callback.
		XwSDK.deleteAccount(mH5GameActivity);
	}

	/**
	 * Each lifecycle method from here on forwards the given activity to the XwSDK method of the
	 * same name and adds nothing.
	 */
	public void onCreate(Activity activity){
		XwSDK.onCreate(activity);
	}
	
	public void onStart(Activity activity){
		XwSDK.onStart(activity);
	}
	
	public void onResume(Activity activity){
		XwSDK.onResume(activity);
	}
	
	public void onRestart(Activity activity){
		XwSDK.onRestart(activity);
	}

	public void onBackPressed(Activity activity){
		XwSDK.onBackPressed(activity);
	}
	
	public void onNewIntent(Activity activity, Intent intent){
		XwSDK.onNewIntent(activity, intent);
	}
	
	public void onPause(Activity activity){
		XwSDK.onPause(activity);
	}
	
	public void onStop(Activity activity){
		XwSDK.onStop(activity);
	}
	
	public void onDestroy(Activity activity){
		XwSDK.onDestroy(activity);
	}

	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data){
		XwSDK.onActivityResult(activity, requestCode, resultCode, data);
	}

	@Override
	public void onLoginFailed(String message) {
		// An empty or null failure message shows nothing at all.
		if (mH5GameActivity != null && !TextUtils.isEmpty(message)){
			Toast.makeText(mH5GameActivity, message, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onLoginSuccess(Bundle userInfo) {
		// The user id and token are read from the SDK bundle under the keys "key_user_id" and
		// "key_token"; a missing key yields null, which JSONObject.put drops, so the page then
		// receives JSON without that field.
		notifyLoginSuccess(userInfo.getString("key_user_id"),
				userInfo.getString("key_token"));
		// The page callback is sent before the login view is hidden.
		if (mH5GameActivity != null){
			mH5GameActivity.hideLoginView();
		}
	}

	@Override
	public void onLogout(Bundle bundle) {
		if (mH5GameActivity != null){
			// Reloading restarts the page, so the game's state is lost after logout.
			mH5GameActivity.reload();
		}
	}

	@Override
	public void onPaySuccess(Bundle orderInfo) {
		// The order id from "key_order_id" goes to the page through notifyPaySuccess.
		notifyPaySuccess(orderInfo.getString("key_order_id"));
	}

	@Override
	public void onPayFailed(String message) {
		if (mH5GameActivity != null && !TextUtils.isEmpty(message)){
			Toast.makeText(mH5GameActivity, message, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onPayCancel() {
		// Unlike a failure, a cancel always shows a Toast, using a fixed text.
		if (mH5GameActivity != null){
			Toast.makeText(mH5GameActivity, "支付取消", Toast.LENGTH_SHORT).show();
		}
	}

}
