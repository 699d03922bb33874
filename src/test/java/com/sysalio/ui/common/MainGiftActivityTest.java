/*
 * Checks the home tab against the backend's menus and ads tables after a logged-out launch through
 * Screens.home. The first test rebuilds the expected grid from the table, waits for the sync to
 * fill the grid and the banner, and compares the labels and the indicator dots. It then checks
 * that a logged-out tap on the first menu goes to login. The second test empties the ads table,
 * bumps its version, pulls the page down to refresh, and checks that the default banner replaces
 * the ads. It restores the table in finally, because the backend's data is shared by later tests.
 */
package com.sysalio.ui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.sysalio.mobclient.R;
import com.sysalio.testing.Screens;
import com.sysalio.testing.TestBackend;
import com.sysalio.ui.user.LoginActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backendstub.Backend;

/** The home tab shows the stand-in's banner ads and top-level service menus, in their order. */
@RunWith(RobolectricTestRunner.class)
public class MainGiftActivityTest {

    @Test
    public void homeShowsTheSyncedBannersAndMenuGrid() throws Exception {
        Backend backend = TestBackend.start();
        MainGiftActivity home = Screens.home();

        Map<Integer, String> expected = new TreeMap<>();
        JSONArray menus = backend.table("menus");
        for (int i = 0; i < menus.length(); i++) {
            JSONObject menu = menus.getJSONObject(i);
            // Only top-level menus (ParentId 0) that are not deleted go on the grid. The TreeMap
            // orders them by SortOrder, so a menu at sort 1 lists before one at sort 3 whatever
            // their table order.
            if (menu.getString("ParentId").equals("0") && menu.getInt("IsDeleted") == 0) {
                expected.put(menu.getInt("SortOrder"), menu.getString("Name"));
            }
        }
        GridView grid = home.findViewById(R.id.grid_menu);
        ViewPager banner = home.findViewById(R.id.viewPager);
        TestBackend.await(() -> grid.getAdapter().getCount() == expected.size() && banner.getAdapter() != null);

        List<String> shown = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            shown.add(((TextView) grid.getAdapter().getView(i, null, grid).findViewById(R.id.label)).getText().toString());
        }
        assertEquals(new ArrayList<>(expected.values()), shown);
        // The banner draws one indicator child per ad.
        assertEquals(backend.table("ads").length(), ((android.view.ViewGroup) home.findViewById(R.id.indicator_group)).getChildCount());

        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        // Logged out, the first menu sends the user to login with redirect_page 19 instead of
        // opening its service.
        Intent login = shadowOf(home).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(19, login.getIntExtra("redirect_page", 0));
    }

    /** A pull-down refresh that finds the ads taken down shows the default banner in their place. */
    @Test
    public void aRefreshWithTheAdsTakenDownShowsTheDefaultBanner() throws Exception {
        Backend backend = TestBackend.start();
        MainGiftActivity home = Screens.home();
        ViewPager banner = home.findViewById(R.id.viewPager);
        TestBackend.await(() -> banner.getAdapter() != null);
        JSONArray ads = backend.table("ads");
        JSONObject versions = backend.data.getJSONObject("versions");
        int version = versions.getInt("T_sysAPP_AdInfo");
        try {
            backend.data.put("ads", new JSONArray());
            // A version above the one the app holds makes its refresh fetch the ads table again
            // and find it empty.
            versions.put("T_sysAPP_AdInfo", version + 1);
            View pull = home.findViewById(R.id.refreshLayoutmain);
            long now = SystemClock.uptimeMillis();
            // A 500-pixel downward drag, from y 100 to y 600, within 100 ms, which the refresh
            // layout takes as a pull-down.
            pull.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
            pull.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 100, 600, 0));
            TestBackend.await(() -> home.findViewById(R.id.default_ad).getVisibility() == View.VISIBLE);
            Screens.idle(5000); // past the banner's next auto-play tick, while the refresh's answers land
            // With no ads left, the banner pager's adapter has been cleared.
            assertNull(banner.getAdapter());
        } finally {
            backend.data.put("ads", ads);
            versions.put("T_sysAPP_AdInfo", version);
        }
    }
}
