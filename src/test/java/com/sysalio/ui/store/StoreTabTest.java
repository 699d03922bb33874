/*
 * Drives the store tab under Robolectric through one shared helper. The helper logs a member in
 * with location permission and a fix, opens the main screen, and waits until four stores are both
 * stored by RetailStoreManager and shown in the tab's list. The tests then read that list through
 * its adapter, pick entries from popup panels, and assert which stores remain and in what order
 * after each search, filter or city choice. The map tests read AMap's private markers field by
 * reflection and compare the marker titles with the store names.
 */
package com.sysalio.ui.store;

import static com.sysalio.testing.Screens.idle;
import static com.sysalio.testing.Screens.main;
import static com.sysalio.testing.Screens.tap;
import static com.sysalio.testing.Screens.text;
import static com.sysalio.ui.wallet.WalletFlow.member;
import static com.sysalio.ui.wallet.WalletFlow.tab;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.location.Location;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.sysalio.entity.RetailStore;
import com.sysalio.logic.manager.PointExchangeManager;
import com.sysalio.logic.manager.RetailStoreManager;
import com.sysalio.mobclient.R;
import com.sysalio.testing.Screens;
import com.sysalio.testing.TestBackend;
import com.sysalio.ui.common.MainActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The store tab (main tab 2): the stores synced at start, nearest first, their filters and search, and the map. */
@RunWith(RobolectricTestRunner.class)
public class StoreTabTest {

    /**
     * A member at People's Square, Shanghai, who lets the app locate him, on the store tab once it lists the stores
     * (of all cities: the start leaves a last location, so the tab keeps city "0").
     */
    private static MapStoreActivity storeTab(String id) throws Exception {
        member(id);
        // Permission and fix are both set before main() runs, so they are already in place when
        // the main screen starts and first asks for a location.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location("gps");
        here.setLatitude(31.2304);
        here.setLongitude(121.4737);
        // The fix takes its coordinates from the Android Location above; the city name is set on
        // top of them.
        AMapLocation fix = new AMapLocation(here);
        fix.setCity("上海市");
        AMapLocationClient.setLocation(fix);
        MainActivity main = main();
        // With city "0" and the other conditions null, the query spans all stores. Waiting for
        // exactly 4 means the start-up sync is done before the tab is opened, so the tab's first
        // load sees the full set.
        TestBackend.await(() -> RetailStoreManager.getInstance(main).getStoreFromAllCondition(null, "0", null, null, null, 0, 1, 60).size() == 4);
        MapStoreActivity store = tab(main, 2, MapStoreActivity.class);
        ListView list = store.findViewById(R.id.lv_cosmap);
        // The tab fills its adapter apart from the sync, so the list needs a wait of its own
        // before the tests read it.
        TestBackend.await(() -> list.getAdapter().getCount() == 4);
        return store;
    }

    /**
     * Each row is built through getView with a null convertView, so every adapter row is read, not
     * just the rows laid out on screen. The names come back in adapter order.
     */
    private static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(text(list.getAdapter().getView(i, null, list).findViewById(R.id.t_store_name)));
        }
        return names;
    }

    /**
     * Every selection panel holds its choices in a ListView with the framework's list id.
     */
    private static void choose(ViewGroup panel, int position) {
        ListView items = panel.findViewById(android.R.id.list);
        // The click gets a freshly built row view, the position, and id 0.
        items.performItemClick(items.getAdapter().getView(position, null, items), position, 0);
        // Idling lets the click's reload of the store list finish before the caller asserts.
        idle();
    }

    /** The stores nearest first, a keyword search kept in the history, the 1 km and the partner filters. */
    @Test
    public void storesNearestFirstSearchedAndFiltered() throws Exception {
        MapStoreActivity store = storeTab("U3201");
        ListView list = store.findViewById(R.id.lv_cosmap);
        // The fix sits on the first store, so it comes first at 0m, and the Beijing store comes
        // last.
        assertEquals(List.of("人民广场店", "南京西路店", "徐家汇店", "王府井店"), names(list));
        assertEquals("0m", text(list.getAdapter().getView(0, null, list).findViewById(R.id.t_distance)));

        EditText search = store.findViewById(R.id.e_search_condition);
        search.requestFocus();
        // Robolectric's activity reports the focused view only as it is told.
        shadowOf(store).setCurrentFocus(search);
        idle();
        search.setText("南京");
        // Pressing Enter runs the search. The expected result, one store, shows the keyword
        // filters by name.
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        idle();
        assertEquals(List.of("南京西路店"), names(list));
        // The newest keyword is at index 0 of the history.
        assertEquals("南京", RetailStoreManager.getInstance(store).getSearchHistories().get(0).searchKeyWord);

        // Clearing the field brings back all 4 stores, so the history check below starts from the
        // full list.
        tap(store.findViewById(R.id.btn_remove));
        assertEquals(4, list.getAdapter().getCount());
        search.requestFocus();
        idle();
        // Focusing the empty field shows the search history panel.
        assertEquals(View.VISIBLE, store.findViewById(R.id.l_search_history).getVisibility());
        // Choosing the first history entry runs the same keyword search again.
        choose(store.findViewById(R.id.l_search_history), 0);
        assertEquals(List.of("南京西路店"), names(list));

        tap(store.findViewById(R.id.btn_remove));
        tap(store.findViewById(R.id.r_filter_by_distance));
        // Option 1 is the 1 km choice, as the label check below confirms. Only the two stores
        // within 1 km of the fix stay.
        choose(store.findViewById(R.id.l_distance_select), 1);
        assertEquals(List.of("人民广场店", "南京西路店"), names(list));
        assertEquals("1km", text(store.findViewById(R.id.t_filter_by_distance)));

        // The partner panel lists the exchange channels, so it is opened only after both channels
        // are loaded.
        TestBackend.await(() -> PointExchangeManager.getInstance(store).getChannelList().size() == 2);
        tap(store.findViewById(R.id.r_filter_by_partner));
        // With two channels loaded, position 2 is the row labelled 百货; it leaves a single store.
        choose(store.findViewById(R.id.l_partner_select), 2);
        assertEquals(List.of("南京西路店"), names(list));
        assertEquals("百货", text(store.findViewById(R.id.t_filter_by_partner)));
    }

    /** A district of one city stops filtering once another city is chosen. */
    @Test
    public void anotherCityDropsTheDistrict() throws Exception {
        MapStoreActivity store = storeTab("U3204");
        ListView list = store.findViewById(R.id.lv_cosmap);
        tap(store.findViewById(R.id.r_filter_by_city));
        // City 1 and then district 1 leave the two stores in that district.
        choose(store.findViewById(R.id.r_city_list), 1);
        choose(store.findViewById(R.id.r_city_area_list), 1);
        assertEquals(List.of("人民广场店", "南京西路店"), names(list));

        tap(store.findViewById(R.id.r_filter_by_city));
        // After another city is chosen, only that city's store is listed, so the earlier district
        // no longer filters.
        choose(store.findViewById(R.id.r_city_list), 2);
        assertEquals(List.of("王府井店"), names(list));
    }

    /** The map button shows the listed stores and the member's place as markers. */
    @Test
    public void mapMarksTheListedStores() throws Exception {
        MapStoreActivity store = storeTab("U3202");
        // b_func2 opens the map screen; Screens.next takes that started screen as the given class.
        tap(store.findViewById(R.id.b_func2));
        CustomMarkerActivity map = Screens.next(CustomMarkerActivity.class);
        MapView view = map.findViewById(R.id.a_map);
        // The stand-in map keeps its markers to itself, as the real one keeps them in its renderer.
        Field markers = AMap.class.getDeclaredField("markers");
        markers.setAccessible(true);
        List<String> titles = new ArrayList<>();
        // The marker titles follow the list's nearest-first order.
        for (Object marker : (List<?>) markers.get(view.getMap())) {
            titles.add(((Marker) marker).getTitle());
        }
        assertEquals(List.of("人民广场店", "南京西路店", "徐家汇店", "王府井店"), titles);
    }

    /** The older store map, opened for one store as the older store list opens it, marks that store. */
    @Test
    public void olderMapMarksTheStore() throws Exception {
        member("U3203");
        // The store is built by hand and sent as the "store" extra, the way the older list opens
        // this screen.
        RetailStore store = new RetailStore();
        store.storeName = "人民广场店";
        store.storeAddress = "上海市黄浦区人民大道100号";
        store.shopLatitude = 31.2304;
        store.shopLongitude = 121.4737;
        RetailStoreMapActivity map = Robolectric.buildActivity(RetailStoreMapActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RetailStoreMapActivity.class).putExtra("store", store)).setup().get();
        MapView view = map.findViewById(R.id.a_map);
        // The map view gets a size before the test looks for markers.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1500, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1500);
        Field markers = AMap.class.getDeclaredField("markers");
        markers.setAccessible(true);
        List<?> shown = (List<?>) markers.get(view.getMap());
        // The marker can appear after setup returns, so the test waits for the list to fill.
        TestBackend.await(() -> !shown.isEmpty());
        // Only the last marker added is checked; it carries the store's name.
        assertEquals("人民广场店", ((Marker) shown.get(shown.size() - 1)).getTitle());
    }
}
