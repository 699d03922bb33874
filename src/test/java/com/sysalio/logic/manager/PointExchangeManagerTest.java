/*
 * Starts the test backend, opens the main screen and polls until the store table holds the
 * backend's first store, then checks that its name and address were copied over.
 */
package com.sysalio.logic.manager;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.sysalio.db.PointExchangeDbHelper;
import com.sysalio.entity.RetailStore;
import com.sysalio.testing.Screens;
import com.sysalio.testing.TestBackend;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** At start-up the main screen downloads the latest store list into the store table. */
@RunWith(RobolectricTestRunner.class)
public class PointExchangeManagerTest {

    @Test
    public void startDownloadsTheStores() throws Exception {
        JSONObject store = TestBackend.start().table("stores").getJSONObject(0);
        Context app = RuntimeEnvironment.getApplication();
        Screens.main();
        PointExchangeDbHelper stores = new PointExchangeDbHelper(app);
        // The download is asynchronous, so this polls until getShopDetail returns a store whose id
        // matches the backend's first store.
        TestBackend.await(() -> store.optString("StoreID").equals(stores.getShopDetail(store.optString("StoreID")).storeId));
        RetailStore shop = stores.getShopDetail(store.getString("StoreID"));
        assertEquals(store.getString("StoreName"), shop.storeName);
        assertEquals(store.getString("Address"), shop.storeAddress);
    }
}
