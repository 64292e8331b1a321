/*
 * Stand-in for the 9917 channel SDK (com.game.sdk, a sign-in and billing service that is not
 * served here): only the members the EGame9917 plugins call.
 */
package com.game.sdk.api.bean;

/** The order that BTSDKManager.showPay was asked to pay. */
public class PaymentCallbackInfo {
    public String roleid;
    public String money;
    public String serverid;
    public String productname;
    public String productdesc;
    public String attach;
}
