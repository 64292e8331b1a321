/*
 * Holds the logged-in user's ids, tokens, profile and coin balance as a bean filled through
 * setters. toString renders these as a JSON object with null strings replaced by empty strings. If
 * building the JSON throws, it falls back to the default Object string.
 */
package com.lorvetor.sdk.bridge;

import android.os.Bundle;

import com.lorvetor.sdk.util.BundleUtil;

import java.io.Serializable;
import java.text.DecimalFormat;

import org.json.JSONObject;

/**
 * Serializable holder for the logged-in user; extra is a Bundle, which implements Parcelable
 * rather than Serializable, so it is transient and not serialized.
 */
public class UserInfo implements Serializable {
    public static final int SEX_WOMEN = 1;//性别 1：女；2：男
    public static final int SEX_MEN = 2;

    /**
     * Neither constructor sets this, so it stays null until setSid is called, and toString writes
     * it as an empty string.
     */
    private String sid;
    private String userId;
    private String token;
    private String userName = "";
    private String nickName = "";//昵称
    private String unixTime = "";
    private String tokenInner = "";
    /**
     * 0 is the default and matches neither SEX constant.
     */
    private int sex = 0;//性别 1：女；2：男
    private String bindPhoneNum = "";
    private String userHeadUrl = "";
    private int coinNum;
    private boolean isNewUser;
    private transient Bundle extra;

    public UserInfo() {
        this.userId = "0";
        this.token = "";
        this.userName = "";
        this.nickName = "";
        this.unixTime = "";
        this.tokenInner = "";
        this.sex = 0;
        this.bindPhoneNum = "";
        this.userHeadUrl = "";
    }

    /**
     * The other strings keep their field initializers, so they are empty, sex is 0 and sid is
     * null. userId and token are stored as given, even when null.
     */
    public UserInfo(String userId, String token) {
        this.userId = userId;
        this.token = token;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUnixTime() {
        return unixTime;
    }

    public void setUnixTime(String unixTime) {
        this.unixTime = unixTime;
    }

    public String getTokenInner() {
        return tokenInner;
    }

    public void setTokenInner(String tokenInner) {
        this.tokenInner = tokenInner;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getUserHeadUrl() {
        return userHeadUrl;
    }

    public void setUserHeadUrl(String userHeadUrl) {
        this.userHeadUrl = userHeadUrl;
    }

    public String getBindPhoneNum() {
        return bindPhoneNum;
    }

    public void setBindPhoneNum(String bindPhoneNum) {
        this.bindPhoneNum = bindPhoneNum;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getCoinNum() {
        return coinNum;
    }

    public void setCoinNum(int coinNum) {
        this.coinNum = coinNum;
    }

    public String getCoinNumStr() {
        // Groups thousands with the default locale's symbols. Because coinNum is an int, no
        // fraction ever appears: 1234567 becomes 1,234,567 in an English locale.
        return new DecimalFormat(",###.##").format(coinNum);
    }

    public boolean isNewUser() {
        return isNewUser;
    }

    public void setNewUser(boolean newUser) {
        isNewUser = newUser;
    }

    public Bundle getExtra() {
        return extra;
    }

    public void setExtra(Bundle extra) {
        this.extra = extra;
    }

    @Override
    public String toString() {
        String result;
        try {
            // Keys differ from the field names (userid, headurl, phone, isnewuser), and unixTime
            // and coinNum are left out entirely.
            JSONObject json = new JSONObject();
            json.put("sid", sid == null ? "" : sid);
            json.put("userid", userId == null ? "" : userId);
            json.put("username", userName == null ? "" : userName);
            json.put("token", token == null ? "" : token);
            json.put("tokenInner", tokenInner == null ? "" : tokenInner);
            json.put("nickname", nickName == null ? "" : nickName);
            json.put("headurl", userHeadUrl == null ? "" : userHeadUrl);
            json.put("sex", sex);
            json.put("phone", bindPhoneNum == null ? "" : bindPhoneNum);
            json.put("isnewuser", isNewUser);
            // After deserialization extra is null, so it is written as an empty string.
            json.put("extra", extra == null ? "" : BundleUtil.bundleToString(extra));
            result = json.toString();
        } catch (Exception e) {
            // Any exception while building the JSON is swallowed, and the class-name-and-hash form
            // is returned instead.
            result = super.toString();
        }
        return result;
    }

}
