// Stand-in for UtilCode (com.blankj.utilcode.util): finds the running Application and follows its activities, for
// ToastUtils, AppUtils and ActivityUtils. It starts following them the first time one of those is used with this
// Application (IToast.init does it at start-up).
package com.blankj.utilcode.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.LinkedList;

final class Utils implements Application.ActivityLifecycleCallbacks {
    private static Application app;
    /** Live activities, the most recently created or resumed last. */
    private static final LinkedList<Activity> activities = new LinkedList<>();
    private static int started;

    private Utils() {
    }

    static synchronized Application app() {
        try {
            Application a = (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            if (a != app) {
                app = a;
                activities.clear();
                started = 0;
                a.registerActivityLifecycleCallbacks(new Utils());
            }
            return a;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static LinkedList<Activity> activities() {
        app();
        return activities;
    }

    static boolean anyStarted() {
        app();
        return started > 0;
    }

    private static void toTop(Activity activity) {
        activities.remove(activity);
        activities.addLast(activity);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle state) {
        toTop(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        started++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        toTop(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        started--;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle state) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }
}
