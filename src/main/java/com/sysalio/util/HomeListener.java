/*
 * Turns the system's close-system-dialogs broadcast into Home and recent-apps callbacks.
 * setOnHomePressedListener stores the listener and builds the receiver. startWatch registers that
 * receiver with the filter on the held context, and stopWatch unregisters it. The listener must
 * therefore be set before startWatch, or nothing is registered. The receiver reads the "reason"
 * extra and ignores any other reason.
 */
package com.sysalio.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Tells when the user presses Home (or holds it for the recent apps), from the system's
 * close-system-dialogs broadcast.
 */
public class HomeListener {
    private static final String REASON = "reason";
    private static final String REASON_HOME = "homekey";
    private static final String REASON_RECENT = "recentapps";

    public interface OnHomePressedListener {
        void onHomePressed();

        void onHomeLongPressed();
    }

    private final Context mContext;
    private final IntentFilter mFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
    private OnHomePressedListener mListener;
    private BroadcastReceiver mReceiver;

    public HomeListener(Context context) {
        mContext = context;
    }

    public void setOnHomePressedListener(OnHomePressedListener listener) {
        mListener = listener;
        // Each call replaces mReceiver, so call stopWatch before setting a new listener while
        // watching; otherwise stopWatch can only unregister the new receiver.
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String reason = intent.getStringExtra(REASON);
                // A broadcast without a reason extra, or one arriving after the listener is set to
                // null, is dropped.
                if (mListener == null || reason == null) {
                    return;
                }
                if (REASON_HOME.equals(reason)) {
                    mListener.onHomePressed();
                } else if (REASON_RECENT.equals(reason)) {
                    mListener.onHomeLongPressed();
                }
            }
        };
    }

    public void startWatch() {
        if (mReceiver != null) {
            mContext.registerReceiver(mReceiver, mFilter);
        }
    }

    public void stopWatch() {
        if (mReceiver != null) {
            try {
                mContext.unregisterReceiver(mReceiver);
            } catch (IllegalArgumentException e) {
                // Not registered: startWatch was not called.
            }
        }
    }
}
