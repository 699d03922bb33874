/*
 * Drives the home tab through Screens and checks it against the test backend's tables. It covers
 * the first gift category's cards and the gift flow a card opens, the traffic-violation menu
 * before and after a car is bound, and the city label's picker, both by list and by search. Tests
 * that need a member call Screens.login before Screens.home, so the tabs are built with that
 * member already in FusionField.user. A tap that follows earlier taps on the same screen waits
 * with Screens.idle(1100) first, and close() tears down every screen a test opened.
 */
package com.sysalio.ui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;

import com.lidroid.xutils.db.sqlite.Selector;
import com.sysalio.configuration.PrefFactory;
import com.sysalio.entity.CarInfo;
import com.sysalio.entity.City;
import com.sysalio.entity.GiftType;
import com.sysalio.entity.Menu;
import com.sysalio.fusion.FusionField;
import com.sysalio.mobclient.R;
import com.sysalio.testing.Screens;
import com.sysalio.testing.TestBackend;
import com.sysalio.ui.common.adapter.DynamicAdapter;
import com.sysalio.ui.common.adapter.ViewPagerMoreAdapter;
import com.sysalio.ui.gift.WriteGreetingCardActivity;
import com.sysalio.ui.utilitybill.MyDefaultCarActivity;
import com.sysalio.ui.utilitybill.TrafficViolationActivity;
import com.sysalio.util.DbHelp;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backendstub.Backend;
import backendstub.BillActions;

/** The home tab's own jobs: the gift categories, the traffic-violation entry, the city label. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @After
    public void close() {
        Screens.closeAll();
    }

    /** The first category tab lists its cards in the relation order; a tapped card opens its gift flow. */
    @Test
    public void aCategoryListsItsCardsAndACardOpensItsGiftFlow() throws Exception {
        Backend backend = TestBackend.start();
        Screens.login("U1001");
        // The category whose cards the first pager page lists is taken to be row 0 of the
        // backend's categories table.
        String category = backend.table("categories").getJSONObject(0).getString("CategoryID");
        // Keyed by Sort, so values() comes out in ascending Sort order: card B at Sort 2 and card
        // A at Sort 1 give [A, B]. Two relations with the same Sort keep only the later one.
        TreeMap<Integer, String> ids = new TreeMap<>();
        JSONArray relations = backend.table("categoryrelations");
        for (int i = 0; i < relations.length(); i++) {
            if (relations.getJSONObject(i).getString("CategoryID").equals(category)) {
                ids.put(relations.getJSONObject(i).getInt("Sort"), relations.getJSONObject(i).getString("CardTypeID"));
            }
        }
        MainGiftActivity home = Screens.home();
        ViewPager pager = home.findViewById(R.id.viewPagernew);
        // The pager has one page per category only after the category sync has answered; reading
        // it earlier would find no adapter or too few pages.
        TestBackend.await(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == backend.table("categories").length());
        // Gives the first page's card list time to fill before its data is read.
        Screens.idle(300);
        DynamicFragment first = (DynamicFragment) ((ViewPagerMoreAdapter) pager.getAdapter()).getItem(0);
        List<String> shown = new ArrayList<>();
        for (GiftType g : ((DynamicAdapter) first.mRecyclerView.getAdapter()).getData()) {
            shown.add(g.cardTypeId);
        }
        assertEquals(new ArrayList<>(ids.values()), shown);

        // Lets 1100 ms pass on the looper and wall clocks before the tap, so a recent-click check
        // such as the screens' lastClickTime does not drop it.
        Screens.idle(1100);
        // The view holder exists only if the recycler has laid out position 0; otherwise this line
        // fails with a NullPointerException.
        first.mRecyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent flow = Screens.started(WriteGreetingCardActivity.class);
        // The gift flow receives the tapped card's GiftType in the giftinfo extra.
        assertEquals(shown.get(0), ((GiftType) flow.getSerializableExtra("giftinfo")).cardTypeId);
    }

    /** With no bound car the query page opens; once the stand-in holds one, it is stored and the default-car page opens. */
    @Test
    public void trafficViolationLoadsTheBoundCarsFirst() throws Exception {
        Backend backend = TestBackend.start();
        // Logged in, so the menu tap reaches the traffic-violation flow instead of the login
        // screen a logged-out tap goes to.
        Screens.login("U1001");
        GridView grid = Screens.home().findViewById(R.id.grid_menu);
        TestBackend.await(() -> grid.getAdapter().getCount() > 0);
        int cell = 0;
        // Scans the synced menus for the one whose product type is trafficviolation; the test
        // relies on the backend's menus holding it.
        while (!((Menu) grid.getAdapter().getItem(cell)).getProductType().equals("trafficviolation")) {
            cell++;
        }
        Screens.idle(1100);
        grid.performItemClick(grid.getAdapter().getView(cell, null, grid), cell, cell);
        // With no car bound to the member yet, the tap opens the query page.
        Screens.started(TrafficViolationActivity.class);

        // Adds a car owned by the logged-in member, with Memberid and Udid from FusionField.user,
        // to the backend's car list, so the next tap's car query finds it.
        backend.module(BillActions.class).cars.add(new JSONObject().put("CarListID", "CL9").put("CarType", "02").put("ShopSign", "沪C24680")
                .put("CityName", "上海").put("Province", "沪").put("EngineNo", "E9").put("VoitureNo", "V9").put("OwnerCar", "张三")
                .put("Memberid", FusionField.user.getMemberID()).put("Udid", FusionField.user.getUdid()).put("ModifyDate", "2024-01-01")
                .put("IsDelete", "0"));
        Screens.idle(1100);
        // The same cell tapped again, now that the member has a bound car.
        grid.performItemClick(grid.getAdapter().getView(cell, null, grid), cell, cell);
        Screens.started(MyDefaultCarActivity.class);
        // The car list from the second tap was saved in the app's local database: exactly one row,
        // whose carFullNo is the ShopSign sent.
        List<CarInfo> stored = DbHelp.getDbUtils(RuntimeEnvironment.getApplication()).findAll(Selector.from(CarInfo.class));
        assertEquals(1, stored.size());
        assertEquals("沪C24680", stored.get(0).carFullNo);
    }

    /** The city label opens the picker; a picked city becomes the app's city, its name the one the menu grid checks. */
    @Test
    public void theCityLabelPicksTheAppsCity() {
        TestBackend.start();
        MainGiftActivity home = Screens.home();
        home.findViewById(R.id.t_city_name).performClick();
        Intent pick = Screens.started(SelectCityActivity.class);
        // The picker is told where it was opened from by the from extra, which must be sudoku.
        assertEquals("sudoku", pick.getStringExtra("from"));
        SelectCityActivity picker = Screens.open(pick);
        ListView list = picker.findViewById(R.id.indexable_listview);
        TestBackend.await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
        // Starts at row 1 and moves past hot-city rows, so the row picked is the first ordinary
        // city after row 0; the loop assumes one exists.
        int row = 1;
        while (((City) list.getAdapter().getItem(row)).isHot) {
            row++;
        }
        City city = (City) list.getAdapter().getItem(row);
        // The row is clicked by position alone, with no view.
        list.performItemClick(null, row, row);

        assertEquals(city.cityName, FusionField.city.cityName);
        assertEquals(city.cityId, PrefFactory.getDefaultPref().getSelectedCityId());
        assertEquals(city.cityName, PrefFactory.getDefaultPref().getSelectedCityName());
        // The picker finishes itself and starts no other screen, so the user lands back on the
        // home tab.
        assertTrue(picker.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** A city found by the picker's search becomes the app's city too, and the picker returns to the home tab. */
    @Test
    @SuppressWarnings("unchecked")
    public void theCityLabelPicksASearchedCity() {
        TestBackend.start();
        MainGiftActivity home = Screens.home();
        home.findViewById(R.id.t_city_name).performClick();
        SelectCityActivity picker = Screens.open(Screens.started(SelectCityActivity.class));
        ListView list = picker.findViewById(R.id.indexable_listview);
        TestBackend.await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
        // Types the last listed city's name into the search box, so the search has at least that
        // city to find.
        Screens.type(picker, R.id.e_search_condition, ((City) list.getAdapter().getItem(list.getAdapter().getCount() - 1)).cityName);
        ListView found = picker.findViewById(R.id.l_city_list);
        // The search results are rows of maps; the first row's cityName is the one the click
        // should apply.
        String name = ((Map<String, String>) found.getAdapter().getItem(0)).get("cityName");
        found.performItemClick(null, 0, 0);

        assertEquals(name, FusionField.city.cityName);
        // The result row's id is not read, so the stored id is checked against the one the click
        // put in FusionField.city.
        assertEquals(FusionField.city.cityId, PrefFactory.getDefaultPref().getSelectedCityId());
        assertEquals(name, PrefFactory.getDefaultPref().getSelectedCityName());
        assertTrue(picker.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
