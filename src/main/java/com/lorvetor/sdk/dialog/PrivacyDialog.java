/*
 * Privacy dialog that cannot be cancelled; two keywords in its text become colored links that open
 * the protocol URLs from PrivacyUtil through an ACTION_VIEW intent. Agree dismisses the dialog,
 * reports true to the privacy listener held by AppInfo, then calls XwSDK.agreePrivacy; disagree
 * dismisses and reports false. show and dismiss keep the static sPrivacyShowing flag in step with
 * the dialog's visibility.
 */
package com.lorvetor.sdk.dialog;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lorvetor.sdk.api.XwSDK;
import com.lorvetor.sdk.base.BaseDialog;
import com.lorvetor.sdk.runtime.AppInfo;
import com.lorvetor.sdk.util.LinkTextUtil;
import com.lorvetor.sdk.util.PrivacyUtil;
import com.lorvetor.sdk.util.ResourceIds;

/**
 * 隐私协议弹窗：同意后回调true并记录，不同意回调false。
 */
public class PrivacyDialog extends BaseDialog {

    /** 是否有隐私弹窗正在显示 */
    public static boolean sPrivacyShowing = false;

    public PrivacyDialog(Activity context) {
        super(context, ResourceIds.Style.xiwanSdkDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.Layout.dialogPrivacy);
        setCancelable(false);

        final TextView content = findViewById(ResourceIds.Id.tvContent);
        // The text for the links is read from what the layout already shows, not built here.
        final String text = content.getText().toString();
        final int linkColor = Color.rgb(33, 150, 243);
        LinkTextUtil.applyKeywordLinks(new LinkTextUtil.LinkTarget<TextView>() {
            @Override
            public String text() {
                return text;
            }

            @Override
            public TextView target() {
                return content;
            }

            @Override
            public LinkTextUtil.Keyword[] keywords() {
                return new LinkTextUtil.Keyword[] {
                        protocolLink("《用户协议》", PrivacyUtil.getUserProtocolUrl(), linkColor),
                        protocolLink("《隐私政策》", PrivacyUtil.getPrivacyProtocolUrl(), linkColor)
                };
            }
        });

        findViewById(ResourceIds.Id.tvAgree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first clears sPrivacyShowing before the listener runs.
                dismiss();
                notifyResult(true);
                // Only the agree path calls XwSDK.agreePrivacy, and only after the listener has
                // been told.
                XwSDK.agreePrivacy();
            }
        });
        findViewById(ResourceIds.Id.tvDisagree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                notifyResult(false);
            }
        });
    }

    private LinkTextUtil.Keyword protocolLink(final String keyword, final String url, final int color) {
        return new LinkTextUtil.Keyword() {
            @Override
            public String keyword() {
                return keyword;
            }

            @Override
            public int color() {
                return color;
            }

            @Override
            public void onClick() {
                // mActivity is inherited from BaseDialog; the URL opens in whatever app handles
                // ACTION_VIEW.
                mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            }
        };
    }

    private void notifyResult(boolean agree) {
        // With no listener set, the result is dropped, though agree still calls
        // XwSDK.agreePrivacy.
        if (AppInfo.getPrivacyListener() != null) {
            AppInfo.getPrivacyListener().onResult(agree);
        }
    }

    @Override
    public void show() {
        // The flag is set before the dialog appears, so it is already true while show runs.
        sPrivacyShowing = true;
        super.show();
    }

    @Override
    public void dismiss() {
        sPrivacyShowing = false;
        super.dismiss();
    }
}
