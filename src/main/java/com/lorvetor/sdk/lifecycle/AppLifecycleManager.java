/*
 * Singleton that init registers as the Application's activity callbacks. It keeps a list of
 * created but not yet destroyed activities, and a count of started but not yet stopped ones, both
 * guarded by synchronized methods. canCollectDeviceInfo allows collection only when privacy is
 * agreed and the count is above 0. finishAllActivities finishes every listed activity that is not
 * already finishing.
 */
package com.lorvetor.sdk.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.lorvetor.sdk.data.PrivacyManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录存活的Activity与应用是否在前台。
 */
public class AppLifecycleManager implements Application.ActivityLifecycleCallbacks {

    private static final AppLifecycleManager instance = new AppLifecycleManager();

    private final List<Activity> activities = new ArrayList<Activity>();
    private Application application;
    private int startedCount;

    public static AppLifecycleManager getInstance() {
        return instance;
    }

    public synchronized void init(Application app) {
        // Repeating init with the same app does nothing; a new app unregisters the old one and
        // resets the list and the count.
        if (application == app) {
            return;
        }
        if (application != null) {
            application.unregisterActivityLifecycleCallbacks(this);
        }
        application = app;
        activities.clear();
        startedCount = 0;
        app.registerActivityLifecycleCallbacks(this);
    }

    /**
     * 已同意隐私协议且应用在前台时才可以采集设备信息。
     */
    public boolean canCollectDeviceInfo() {
        return PrivacyManager.getInstance().isAgreePrivacy() && startedCount > 0;
    }

    public synchronized void finishAllActivities() {
        // The loop runs over a copy, so changes to the list while activities finish cannot break
        // the iteration.
        for (Activity activity : new ArrayList<Activity>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    @Override
    public synchronized void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public synchronized void onActivityStarted(Activity activity) {
        startedCount++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public synchronized void onActivityStopped(Activity activity) {
        // Clamped at 0, so a stop with no matching start, such as one for an activity started
        // before init, cannot make the count negative.
        startedCount = Math.max(0, startedCount - 1);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public synchronized void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }
}
