/*
 * Debug channel plugin for tests that appends the name of each hook it receives to calls, letting
 * tests check which hooks XwSDK forwards and in what order. The activity, privacy and game event
 * hooks only record and skip DebugPlugin's own handling. The three role hooks run the parent's
 * handling first and then record.
 */
package com.lorvetor.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lorvetor.sdk.api.RoleInfo;
import com.lorvetor.sdk.bridge.DebugPlugin;

import java.util.ArrayList;
import java.util.List;

/** The debug channel, recording each hook that XwSDK reaches it through. */
public class RecordingPlugin extends DebugPlugin {

    /**
     * Entries for onAgreePrivacy(boolean), onGameEvent and the role hooks carry their argument
     * after a colon, for example "onAgreePrivacy:true"; the other hooks record their bare name.
     */
    public final List<String> calls = new ArrayList<String>();

    public RecordingPlugin(Context context) {
        super(context);
    }

    @Override public void onCreate(Activity a) { calls.add("onCreate"); }
    @Override public void onNewIntent(Activity a, Intent i) { calls.add("onNewIntent"); }
    @Override public void onActivityResult(Activity a, int req, int res, Intent d) { calls.add("onActivityResult"); }
    @Override public void onStart(Activity a) { calls.add("onStart"); }
    @Override public void onStop(Activity a) { calls.add("onStop"); }
    @Override public void onRestart(Activity a) { calls.add("onRestart"); }
    @Override public void onResume(Activity a) { calls.add("onResume"); }
    @Override public void onPause(Activity a) { calls.add("onPause"); }
    @Override public void onBackPressed(Activity a) { calls.add("onBackPressed"); }
    @Override public void onDestroy(Activity a) { calls.add("onDestroy"); }
    @Override public void onAgreePrivacy() { calls.add("onAgreePrivacy"); }
    @Override public void onAgreePrivacy(boolean first) { calls.add("onAgreePrivacy:" + first); }
    @Override public void onGameEvent(int event, Bundle extra) { calls.add("onGameEvent:" + event); }
    /**
     * Needs a non-null RoleInfo, since its getType() value is appended to the entry.
     */
    @Override public void onRoleCreate(RoleInfo r) { super.onRoleCreate(r); calls.add("onRoleCreate:" + r.getType()); }
    @Override public void onEnterGame(RoleInfo r) { super.onEnterGame(r); calls.add("onEnterGame:" + r.getType()); }
    @Override public void onRoleInfoChange(RoleInfo r) { super.onRoleInfoChange(r); calls.add("onRoleInfoChange:" + r.getType()); }
}
