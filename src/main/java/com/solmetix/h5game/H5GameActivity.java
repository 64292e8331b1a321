/*
 * Hosts a web game in a WebView and connects the page to the SDK. onCreate enables JavaScript and
 * DOM storage, registers a JsHelper under JS_BRIDGE_NAME and wires the login view to
 * JsHelper.login. It then loads the game URL from the SDK config. The overridden lifecycle
 * callbacks, new intents, activity results and back presses are all forwarded to the same
 * JsHelper. The public methods switch to the UI thread, so they can be called from any thread.
 */
package com.solmetix.h5game;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lorvetor.sdk.api.XwSDK;
import com.lorvetor.sdk.util.ResourceIds;

/**
 * H5游戏壳：在WebView中加载配置的游戏地址，并以JsHelper作为页面调用sdk的桥。
 */
public class H5GameActivity extends Activity {

    /** 页面中访问sdk的对象名 */
    public static final String JS_BRIDGE_NAME = "xwsdk";

    private WebView mWebView;
    private View mLoginView;
    private JsHelper mJsHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.Layout.activityGameWeb);
        mWebView = findViewById(ResourceIds.Id.webview);
        mLoginView = findViewById(ResourceIds.Id.tvGotoLogin);

        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // A plain WebViewClient keeps page navigation inside this WebView instead of handing links
        // to a browser.
        mWebView.setWebViewClient(new WebViewClient());

        mJsHelper = new JsHelper(this);
        // The bridge is registered before the first loadUrl, so the page can see the bridge object
        // as soon as it loads.
        mWebView.addJavascriptInterface(mJsHelper, JS_BRIDGE_NAME);
        mLoginView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mJsHelper.login();
            }
        });

        // The helper's onCreate runs after the bridge and login view are set up and before the
        // game page starts loading.
        mJsHelper.onCreate(this);
        mWebView.loadUrl(XwSDK.getSDKConfig().getGameUrl());
    }

    /**
     * 重新加载游戏页面
     */
    public void reload() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mWebView.reload();
            }
        });
    }

    /**
     * 在UI线程中执行页面的js回调，如javascript:onLoginSuccess(...)
     */
    public void jsCallback(final String javascriptUrl) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A javascript: URL runs the script in the current page rather than navigating
                // away.
                mWebView.loadUrl(javascriptUrl);
            }
        });
    }

    public void showLoginView() {
        setLoginViewVisibility(View.VISIBLE);
    }

    public void hideLoginView() {
        setLoginViewVisibility(View.GONE);
    }

    private void setLoginViewVisibility(final int visibility) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mLoginView.setVisibility(visibility);
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        mJsHelper.onStart(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        mJsHelper.onRestart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mJsHelper.onResume(this);
    }

    @Override
    protected void onPause() {
        // Pause, stop and destroy reach the helper before super, while start, restart and resume
        // reach it after super.
        mJsHelper.onPause(this);
        super.onPause();
    }

    @Override
    protected void onStop() {
        mJsHelper.onStop(this);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mJsHelper.onDestroy(this);
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        mJsHelper.onNewIntent(this, intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mJsHelper.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed still runs after the helper, so the default back handling, which
        // finishes this activity, always follows.
        mJsHelper.onBackPressed(this);
        super.onBackPressed();
    }
}
