/*
 * Gives the app one shared entry point for retail-store data. It holds the store and
 * search-history database helper, the shared HTTP client, a worker handler and the user's last
 * known location. getInstance must get a non-null context the first time, because the private
 * constructor builds the database helper and HTTP client from the static application context that
 * call stores. Listeners registered here are wrapped in transports, kept in a map and passed to
 * the HTTP client; unregistering removes them from both. Store queries and search history go
 * straight to the database helper on the caller's thread.
 */
package com.sysalio.logic.manager;

import android.content.Context;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.sysalio.SysalioApp;
import com.sysalio.db.RetailStoreDbHelper;
import com.sysalio.entity.RetailStore;
import com.sysalio.entity.SearchHistory;
import com.sysalio.util.SysalioHttpUtil;
import com.sysalio.util.LogX;
import com.sysalio.util.NetUtil;
import com.amap.api.location.AMapLocation;

import java.util.HashMap;
import java.util.List;

public class RetailStoreManager {
    private static final String TAG = "Sysalio-StoreManager";

    public static final int HISTORY_LIMIT = 10;

    private static RetailStoreManager sInstance;

    /**
     * Set only once, by the first getInstance call; the constructor reads it, so it must be set
     * before the instance is built.
     */
    private static Context mContext;

    private boolean mLocationConfirmed = false;

    private AMapLocation mLastKnownLocation = null;
    
    /**
     * Holds one transport per listener so unregistering can find the transport to detach from the
     * HTTP client.
     */
    private HashMap<AlaListener, ListenerTransport> mListeners =
            new HashMap<AlaListener, ListenerTransport>();

    private RetailStoreDbHelper mRetailStoreDbHelper;

    private SysalioHttpUtil mSysalioHttpClient;

    private StoreWorkerHandler mWorkerHandler;

    private RetailStoreManager() {
        mRetailStoreDbHelper = new RetailStoreDbHelper(mContext);
        mSysalioHttpClient = SysalioHttpUtil.getInstance(mContext);
        mWorkerHandler = new StoreWorkerHandler(SysalioApp.getSysalioHandlerThread().getLooper());
        mWorkerHandler.sendEmptyMessage(0);
    }

    /**
     * The context is kept only from the first call; later calls may pass any context, even null,
     * and get the same instance.
     */
    public synchronized static RetailStoreManager getInstance(Context context) {
        if (mContext == null) {
            if (context == null) {
                throw new IllegalArgumentException("context can't be null!");
            }
            mContext = context.getApplicationContext();
        }
        if (sInstance == null) {
            sInstance = new RetailStoreManager();
        }
        return sInstance;
    }

    public int registerCallback(AlaListener listener) {
        return registerCallback(listener, null);
    }

    /**
     * 注册监听器,并把它的传输对象加入HTTP客户端.
     */
    public int registerCallback(AlaListener listener, Looper executorLooper) {
        if (listener == null) {
            LogX.trace(TAG, "listener == null.");
            return SyncResultCode.BAD_REQUEST;
        }

        ListenerTransport listenerTransport = mListeners.get(listener);

        // A listener that is already registered keeps its old transport, so a new executorLooper
        // is not applied; the transport is still handed to the HTTP client again.
        if (listenerTransport == null) {
            listenerTransport = new ListenerTransport(listener, executorLooper);
            listenerTransport.setTransportType(0);
        }

        mListeners.put(listener, listenerTransport);
        mSysalioHttpClient.addListenerTransport(listenerTransport);

        return SyncResultCode.SUCCESS;
    }

    public void unregisterCallback(AlaListener listener) {
        if (listener == null) {
            throw new IllegalArgumentException("listener==null");
        }

        ListenerTransport listenerTransport = mListeners.remove(listener);

        mSysalioHttpClient.removeListenerTransport(listenerTransport);
    }

    public List<SearchHistory> getSearchHistories() {
        return mRetailStoreDbHelper.getSearchHistory(HISTORY_LIMIT);
    }

    public void addSearchHistory(SearchHistory searchHistory) {
        mRetailStoreDbHelper.addSearchHistory(searchHistory);
    }

    /**
     * Returns 1 only when GPS, the network location provider and NetUtil.CheckNetWork are all off;
     * otherwise it returns 2. For example, GPS off but the network provider on gives 2.
     */
    public static final int isGpsEnabled(Context context) {
        LocationManager locationManager = (LocationManager) context
                .getSystemService(Context.LOCATION_SERVICE);
        boolean gpsProviderEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean networkProviderEnabled = locationManager
                .isProviderEnabled(LocationManager.NETWORK_PROVIDER);

        if (gpsProviderEnabled == false && networkProviderEnabled == false && !NetUtil.CheckNetWork(context)) {
            return 1;
        }
        return 2;
    }

    /**
     * 按所有条件分页查询本地门店,同步执行.
     */
    public List<RetailStore> getStoreFromAllCondition(String keyword, String city, String area,
            String categoriesName, AMapLocation location, int mode, int beginRecord, int pageSize) {

        // Rejects a beginRecord or pageSize below 1 before the database is queried; the helper's
        // result, null included, is passed through.
        if (beginRecord < 1 || pageSize < 1) {
            throw new IllegalArgumentException("page and pageCount must > 0");
        }
        List<RetailStore> stores = mRetailStoreDbHelper.getAllStore(keyword, city, area,
                categoriesName, location, mode, beginRecord, pageSize);

        if (stores != null) {
            return stores;
        }
        return null;
    }

    public boolean isLoactionConfirmed() {
        return mLocationConfirmed;
    }

    public void setLocationConfirmed(boolean locationConfirmed) {
        mLocationConfirmed = locationConfirmed;
    }

    public AMapLocation getLastKnownLocation() {
        return mLastKnownLocation;
    }

    public void setLoation(AMapLocation location) {
        // A null location is ignored and the previous one is kept.
        if (null != location) {
            mLastKnownLocation = new AMapLocation(location);
        }
    }

    private class StoreWorkerHandler extends Handler {

        StoreWorkerHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
            }
        }

    }
}
