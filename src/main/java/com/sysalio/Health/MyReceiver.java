/*
 * Responds to the step library's click broadcast by opening HealthMain in a new, cleared task, but
 * only when the app is not in the foreground.
 */
package com.sysalio.Health;

import android.content.Context;
import android.content.Intent;

import com.sysalio.SysalioApp;
import com.today.step.lib.BaseClickBroadcast;

public class MyReceiver extends BaseClickBroadcast {
    private static final String TAG = "MyReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        SysalioApp mApplication = (SysalioApp) context.getApplicationContext();
        if (!mApplication.isForeground()) {
            Intent i = new Intent(context, HealthMain.class);
            // NEW_TASK is needed to start an activity from a receiver context.
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);
        }
    }
}
