/*
 * Holds one account's user id, user name and token as a serializable value; id and name are also
 * public fields, while the token is reachable only through its accessors.
 */
package com.lorvetor.sdk.account;

import java.io.Serializable;

public class AccountInfo implements Serializable {
    public String userId;
    public String userName;
    private String token;

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
