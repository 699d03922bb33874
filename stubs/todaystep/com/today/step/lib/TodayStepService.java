// Stand-in for the step counter library's TodayStepService (a device: the step sensor). There is no sensor here:
// the steps of the day are what setTodaySteps was last given (by a test or the start), each call being a reading
// of the counter. While it runs it shows today's steps in a notification whose tap broadcasts ACTION_CLICK to the
// app (its BaseClickBroadcast receiver).
package com.today.step.lib;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class TodayStepService extends Service {
    public static final String ACTION_CLICK = "com.today.step.lib.ACTION_STEP_CLICK";
    private static final int NOTIFICATION_ID = 1001;
    private static final List<long[]> readings = new ArrayList<>(); // {time ms, steps}, all of one day
    private static String readingsDay;
    private static TodayStepService running;
    private String targetSteps = "";

    /** A reading of the step counter: the steps taken today so far. */
    public static synchronized void setTodaySteps(int steps) {
        String day = day(System.currentTimeMillis());
        if (!day.equals(readingsDay)) readings.clear();
        readingsDay = day;
        readings.add(new long[]{System.currentTimeMillis(), steps});
        if (running != null) running.notifySteps();
    }

    static synchronized boolean hasReadingToday() {
        return !readings.isEmpty() && day(System.currentTimeMillis()).equals(readingsDay);
    }

    private static String day(long time) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(time));
    }

    private static synchronized int currentSteps() {
        return hasReadingToday() ? (int) readings.get(readings.size() - 1)[1] : 0;
    }

    private static synchronized String todayArray() {
        JSONArray a = new JSONArray();
        if (hasReadingToday()) {
            try {
                for (long[] r : readings)
                    a.put(new JSONObject().put("today", readingsDay).put("sportDate", r[0]).put("stepNum", r[1]));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        return a.toString();
    }

    private final ISportStepInterface.Stub binder = new ISportStepInterface.Stub() {
        @Override
        public int getCurrentTimeSportStep() {
            return currentSteps();
        }

        @Override
        public String getTodaySportStepArray() {
            return todayArray();
        }

        @Override
        public void setTargetsteps(String steps) {
            targetSteps = steps == null ? "" : steps;
            notifySteps();
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        running = this;
        notifySteps();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        if (running == this) running = null;
        ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancel(NOTIFICATION_ID);
        super.onDestroy();
    }

    private void notifySteps() {
        NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        Notification.Builder b;
        if (Build.VERSION.SDK_INT >= 26) {
            nm.createNotificationChannel(new NotificationChannel("step", "计步", NotificationManager.IMPORTANCE_LOW));
            b = new Notification.Builder(this, "step");
        } else {
            b = new Notification.Builder(this);
        }
        Intent click = new Intent(ACTION_CLICK).setPackage(getPackageName());
        b.setSmallIcon(getApplicationInfo().icon != 0 ? getApplicationInfo().icon : android.R.drawable.ic_menu_compass)
                .setContentTitle("今日步数 " + currentSteps())
                .setContentText(targetSteps.isEmpty() ? "" : "目标步数: " + targetSteps)
                .setOngoing(true)
                .setContentIntent(PendingIntent.getBroadcast(this, 0, click, PendingIntent.FLAG_IMMUTABLE));
        nm.notify(NOTIFICATION_ID, b.build());
    }
}
