/*
 * Debug payment screen: it reads a PayInfo from the "payParams" extra and shows its price and
 * product name. Either pay button reports success after recording a package-name string with
 * PayTracker; the close icon and the back key report cancel. mFinished makes sure only the first
 * outcome is reported before the activity finishes.
 */
package com.lorvetor.sdk.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lorvetor.sdk.api.PayInfo;
import com.lorvetor.sdk.runtime.PayTracker;
import com.lorvetor.sdk.runtime.ThreadHelper;
import com.lorvetor.sdk.util.ResourceIds;

/**
 * 调试渠道的支付界面：选择支付宝或微信即支付成功，关闭或返回即取消支付。
 */
public class InnerPayActivity extends Activity {

    private boolean mFinished;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.Layout.activityDebugPay);
        // The intent must carry a PayInfo under "payParams"; without one, the next line throws a
        // NullPointerException.
        PayInfo payInfo = (PayInfo) getIntent().getSerializableExtra("payParams");
        ((TextView) findViewById(ResourceIds.Id.tvPayMoney)).setText(String.valueOf(payInfo.getPrice()));
        ((TextView) findViewById(ResourceIds.Id.tvPayIntro)).setText(payInfo.getProductName());
        findViewById(ResourceIds.Id.tvAlipay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                paySuccess("com.alipay");
            }
        });
        findViewById(ResourceIds.Id.tvWeixin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                paySuccess("com.tencent.mm");
            }
        });
        findViewById(ResourceIds.Id.ivClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payCancel();
            }
        });
    }

    private void paySuccess(String payApp) {
        // Guards against a double tap, or a back press after a tap, reporting a second outcome.
        if (mFinished) {
            return;
        }
        mFinished = true;
        // The chosen package string is recorded before success is reported.
        PayTracker.onPayAppChosen(payApp);
        ThreadHelper.notifyPaySuccess();
        finish();
    }

    private void payCancel() {
        if (mFinished) {
            return;
        }
        mFinished = true;
        ThreadHelper.notifyPayCancel();
        finish();
    }

    @Override
    public void onBackPressed() {
        payCancel();
    }
}
