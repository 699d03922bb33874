/*
 * Tracks the device's connection as one of three states and notifies registered observers on each
 * change. One static receiver is registered on the application context for CONNECTIVITY_ACTION.
 * Observers live in a static list guarded by the class lock. They can be added or removed from any
 * thread, whether or not the receiver is registered.
 */
package com.sysalio.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Watches the connection and tells the registered observers when it drops or when the phone
 * connects over mobile data or Wi-Fi. Only changes are told: the state at registration, and
 * repeats of the same state, are not.
 */
public class NetworkChangeReceiver extends BroadcastReceiver {

    public interface NetStateChangeObserver {
        void onDisconnect();

        void onMobileConnect();

        void onWifiConnect();
    }

    /**
     * NONE covers no active network or one that is not yet connected; every connected non-Wi-Fi
     * type counts as MOBILE.
     */
    private static final int NONE = 0, MOBILE = 1, WIFI = 2;
    private static final List<NetStateChangeObserver> sObservers = new ArrayList<NetStateChangeObserver>();
    private static NetworkChangeReceiver sReceiver;
    private int mState;

    public static void registerReceiver(Context context) {
        if (sReceiver != null) {
            return;
        }
        sReceiver = new NetworkChangeReceiver();
        // Seeded with the current state so that the sticky broadcast delivered right after
        // registration, which repeats this state, is ignored.
        sReceiver.mState = state(context);
        // Registered on the application context, so the receiver outlives the calling screen until
        // unRegisterReceiver runs.
        context.getApplicationContext().registerReceiver(sReceiver,
                new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public static void unRegisterReceiver(Context context) {
        if (sReceiver != null) {
            context.getApplicationContext().unregisterReceiver(sReceiver);
            sReceiver = null;
        }
    }

    public static synchronized void registerObserver(NetStateChangeObserver observer) {
        if (observer != null && !sObservers.contains(observer)) {
            sObservers.add(observer);
        }
    }

    public static synchronized void unRegisterObserver(NetStateChangeObserver observer) {
        sObservers.remove(observer);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int state = state(context);
        if (state == mState) {
            return;
        }
        mState = state;
        List<NetStateChangeObserver> observers;
        synchronized (NetworkChangeReceiver.class) {
            // Observers are copied under the lock and called outside it, so a callback can
            // unregister itself without breaking the loop.
            observers = new ArrayList<NetStateChangeObserver>(sObservers);
        }
        for (NetStateChangeObserver observer : observers) {
            if (state == WIFI) {
                observer.onWifiConnect();
            } else if (state == MOBILE) {
                observer.onMobileConnect();
            } else {
                observer.onDisconnect();
            }
        }
    }

    private static int state(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NONE;
        }
        // Example: a connected Wi-Fi network gives WIFI, and a connected cellular or Ethernet
        // network gives MOBILE.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? WIFI : MOBILE;
    }
}
