/*
 * Launches the splash screen as the launcher would, accepts its dialog, and polls until the local
 * tables mirror the test backend's menu, city, ad, category and gift-card tables. Menus, cities
 * and ads are compared as sorted sets of names or titles that the helpers build, so order and
 * duplicates do not matter. Categories and gift cards are compared by row count only.
 */
package com.sysalio.logic.manager;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;

import com.lidroid.xutils.db.sqlite.Selector;
import com.sysalio.entity.AdInfo;
import com.sysalio.entity.CardType;
import com.sysalio.entity.City;
import com.sysalio.entity.GiftType;
import com.sysalio.entity.Menu;
import com.sysalio.mobclient.R;
import com.sysalio.testing.TestBackend;
import com.sysalio.ui.common.SplashActivity;
import com.sysalio.util.DbHelp;

import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backendstub.Backend;

/** Once the user agrees, the launch's sync stores the stand-in's basic data in the local tables. */
@RunWith(RobolectricTestRunner.class)
public class SysalioManagerTest {

    /**
     * Collects one string field from every JSON row into a TreeSet, so comparisons ignore order
     * and duplicates; getString throws if a row lacks the key.
     */
    private static Set<String> column(JSONArray rows, String key) throws Exception {
        Set<String> out = new TreeSet<>();
        for (int i = 0; i < rows.length(); i++) {
            out.add(rows.getJSONObject(i).getString(key));
        }
        return out;
    }

    private static Set<String> menuNames(Context app) {
        Set<String> out = new TreeSet<>();
        try {
            // Reads the menu rows through the xUtils DbUtils handle; a null result is treated as
            // an empty list.
            List<Menu> menus = DbHelp.getDbUtils(app).findAll(Selector.from(Menu.class));
            for (Menu menu : menus == null ? List.<Menu>of() : menus) {
                out.add(menu.getMenuTitle());
            }
        } catch (Exception e) {
            // the table is created with the first row
        }
        return out;
    }

    private static Set<String> cities(Context app) {
        Set<String> out = new TreeSet<>();
        // City names are taken from the manager's city list, the same path the app reads them
        // through.
        for (City city : SysalioManager.getInstance(app).getCommonCityList()) {
            out.add(city.cityName);
        }
        return out;
    }

    @Test
    public void launchSyncStoresTheBasicData() throws Exception {
        Backend backend = TestBackend.start();
        Context app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(app, SplashActivity.class)).setup();
        // The dialog shows asynchronously after launch, so the test waits until it is showing
        // before tapping.
        TestBackend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // Tapping the positive text is the user's agreement, and the sync is awaited only after
        // this tap.
        ShadowDialog.getLatestDialog().findViewById(R.id.t_positive_text).performClick();

        Set<String> menus = column(backend.table("menus"), "Name");
        Set<String> cityNames = column(backend.table("cities"), "CityName");
        // A single await covers the three tables because they fill independently; each condition
        // is recomputed on every poll.
        TestBackend.await(() -> menuNames(app).equals(menus)
                && SysalioManager.getInstance(app).getAdList(true).size() == backend.table("ads").length()
                && cities(app).equals(cityNames));
        assertEquals(cityNames, cities(app));
        Set<String> ads = new TreeSet<>();
        for (AdInfo ad : SysalioManager.getInstance(app).getAdList(true)) {
            ads.add(ad.adTitle);
        }
        assertEquals(column(backend.table("ads"), "AdTitle"), ads);
        // Categories and gift cards are matched by count only, against the backend's categories
        // and giftcards tables.
        TestBackend.await(() -> {
            try {
                List<CardType> categories = DbHelp.getDbUtils(app).findAll(Selector.from(CardType.class));
                List<GiftType> cards = DbHelp.getDbUtils(app).findAll(Selector.from(GiftType.class));
                return categories != null && categories.size() == backend.table("categories").length()
                        && cards != null && cards.size() == backend.table("giftcards").length();
            } catch (Exception e) {
                // An exception, for example before a table exists, counts as not synced yet, so
                // polling continues.
                return false;
            }
        });
    }
}
