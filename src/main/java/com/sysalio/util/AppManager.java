package com.sysalio.util;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the app's open screens (the base activities add themselves in onCreate and leave in
 * onDestroy) so that a push, a tab jump or a forced update can close them together.
 */
public class AppManager {
    private static final String MAIN = "com.sysalio.ui.common.MainActivity";
    private static AppManager sInstance;
    private final List<Activity> mActivities = new ArrayList<Activity>();

    private AppManager() {
    }

    public static synchronized AppManager getAppManager() {
        if (sInstance == null) {
            sInstance = new AppManager();
        }
        return sInstance;
    }

    public synchronized void addActivity(Activity activity) {
        if (!mActivities.contains(activity)) {
            mActivities.add(activity);
        }
    }

    /**
     * Removes the screen from the list and finishes it unless it is finishing already.
     */
    public synchronized void finishActivity(Activity activity) {
        mActivities.remove(activity);
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

    /**
     * Finishes every screen but the main tab screen and the tab pages embedded in it.
     */
    public synchronized void finishAllActivityExMain() {
        for (Activity activity : new ArrayList<Activity>(mActivities)) {
            if (MAIN.equals(activity.getClass().getName()) || activity.isChild()) {
                continue;
            }
            mActivities.remove(activity);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * Finishes every screen, as the app's exit does before the process ends.
     */
    public synchronized void AppExit(Context context) {
        for (Activity activity : new ArrayList<Activity>(mActivities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        mActivities.clear();
    }
}
