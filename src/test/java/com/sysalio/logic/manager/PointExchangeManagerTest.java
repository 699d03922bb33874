package com.sysalio.logic.manager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.sysalio.configuration.PrefFactory;
import com.sysalio.db.PointExchangeDbHelper;
import com.sysalio.entity.RetailStore;
import com.sysalio.testing.TestBackend;
import com.sysalio.ui.common.MainActivity;
import com.sysalio.ui.common.SplashActivity;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J-EXCHANGE-26: at start-up the main screen downloads the latest store list into the store table. */
@RunWith(RobolectricTestRunner.class)
public class PointExchangeManagerTest {

    @Test
    public void startDownloadsTheStores() throws Exception {
        JSONObject store = TestBackend.start().table("stores").getJSONObject(0);
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("aldald", Context.MODE_PRIVATE).edit().putBoolean("FIRST", false).commit();
        PrefFactory.getDefaultPref().setIntroducePlayed(true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, SplashActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup();
        PointExchangeDbHelper stores = new PointExchangeDbHelper(app);
        TestBackend.await(() -> store.optString("StoreID").equals(stores.getShopDetail(store.optString("StoreID")).storeId));
        RetailStore shop = stores.getShopDetail(store.getString("StoreID"));
        assertEquals(store.getString("StoreName"), shop.storeName);
        assertEquals(store.getString("Address"), shop.storeAddress);
    }
}
