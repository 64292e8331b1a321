/*
 * Asks for runtime permissions that aren't yet granted by starting this activity, which requests
 * them from the system, finishes itself and reports one combined outcome. The listener passes from
 * the static starter to the activity through a static field, so only the latest pending request is
 * remembered.
 */
package com.lorvetor.sdk.permission;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import com.lorvetor.sdk.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 透明的权限申请界面，申请完成后回调结果并关闭。
 */
public class PermissionActivity extends Activity {

    private static final String EXTRA_PERMISSIONS = "permissions";
    private static final String EXTRA_SHOW_TIPS = "showTips";
    private static final int REQUEST_CODE = 0x5001;

    private static OnPermissionListener sListener;

    /**
     * 权限都已授予时立即回调，否则打开本界面申请。showTips为true时，未授予会提示用户。
     */
    public static void checkAndRequestPermissions(Activity activity, String[] permissions, boolean showTips,
            OnPermissionListener listener) {
        // Only ungranted permissions go into the Intent, so the system is never asked again for
        // permissions already allowed.
        List<String> missing = new ArrayList<String>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        // Nothing missing: the listener fires synchronously and no activity starts.
        if (missing.isEmpty()) {
            listener.onPermissionGranted();
            return;
        }
        // A later call made before the result arrives overwrites this listener.
        sListener = listener;
        Intent intent = new Intent(activity, PermissionActivity.class);
        intent.putExtra(EXTRA_PERMISSIONS, missing.toArray(new String[0]));
        intent.putExtra(EXTRA_SHOW_TIPS, showTips);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestPermissions(getIntent().getStringArrayExtra(EXTRA_PERMISSIONS), REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array, as when the request is interrupted, counts as denied.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        // The listener is taken and cleared before reporting, so a repeated result finds null and
        // calls nothing.
        OnPermissionListener listener = sListener;
        sListener = null;
        finish();
        if (listener == null) {
            return;
        }
        if (granted) {
            listener.onPermissionGranted();
        } else {
            if (getIntent().getBooleanExtra(EXTRA_SHOW_TIPS, false)) {
                ToastUtil.showShortToast("部分权限未授予");
            }
            listener.onPermissionDenied();
        }
    }
}
