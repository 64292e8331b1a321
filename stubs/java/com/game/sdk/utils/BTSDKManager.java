/*
 * Stand-in for the 9917 channel SDK (com.game.sdk, a sign-in and billing service that is not
 * served here): only the members the EGame9917 plugins call.
 */
package com.game.sdk.utils;

import android.app.Activity;

import com.game.sdk.api.bean.PaymentCallbackInfo;
import com.game.sdk.api.bean.PaymentErrorMsg;

/** The billing stand-in answers unpaid, unless a test's own call sets it paid. */
public class BTSDKManager {
    private static final BTSDKManager instance = new BTSDKManager();

    private boolean paid;
    public PaymentCallbackInfo lastPayment;

    public interface OnPaymentListener {
        void paymentSuccess(PaymentCallbackInfo paymentCallbackInfo);

        void paymentError(PaymentErrorMsg paymentErrorMsg);
    }

    public static BTSDKManager getInstance() {
        return instance;
    }

    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    public void showPay(Activity activity, String roleid, String money, String serverid, String productname,
            String productdesc, String attach, final OnPaymentListener listener) {
        final PaymentCallbackInfo info = new PaymentCallbackInfo();
        info.roleid = roleid;
        info.money = money;
        info.serverid = serverid;
        info.productname = productname;
        info.productdesc = productdesc;
        info.attach = attach;
        lastPayment = info;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (paid) {
                    listener.paymentSuccess(info);
                } else {
                    listener.paymentError(new PaymentErrorMsg("未支付"));
                }
            }
        });
    }
}
