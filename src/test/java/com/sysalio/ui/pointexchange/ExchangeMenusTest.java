/*
 * Opens three exchange menus from Intents and checks where their rows lead. The points menu's
 * first row opens the welfare sub-menu with id 304. The voucher menu shows its new-user tip, and
 * its first row opens the vehicle-insurance screen. The welfare sub-menu for 302 lists two rows,
 * the second opening the activate-code screen with 30202. Each test starts the backend first and
 * closes all screens after.
 */
package com.sysalio.ui.pointexchange;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.sysalio.mobclient.R;
import com.sysalio.testing.Screens;
import com.sysalio.testing.TestBackend;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The old exchange menu tree, which nothing in the app starts: each from an Intent. */
@RunWith(RobolectricTestRunner.class)
public class ExchangeMenusTest {

    @After
    public void pause() {
        Screens.closeAll();
    }

    /** The points menu lists its partners; 平安万里通 opens its sub-menu for id 304. */
    @Test
    public void pointsMenuOpensThePartnerSubMenu() throws Exception {
        TestBackend.start();
        Activity menu = Screens.open(PointExchangeMenuActivity.class, new Intent());
        ListView list = menu.findViewById(R.id.l_point_vouchers);
        // The list must hold 14 or more partner rows; only the first is followed.
        assertTrue(list.getAdapter().getCount() >= 14);
        // Clicking the view the adapter builds runs the row's own click handler, not the list's
        // item click.
        list.getAdapter().getView(0, null, list).performClick();
        Intent sub = shadowOf(menu).getNextStartedActivity();
        assertEquals(WelfareMenuActivity.class.getName(), sub.getComponent().getClassName());
        assertEquals("304", sub.getStringExtra("id"));
    }

    /** The voucher menu shows its tip once, lists its partners, and opens the vehicle-insurance check. */
    @Test
    public void voucherMenuShowsTheTipAndOpensAPartner() throws Exception {
        TestBackend.start();
        Activity menu = Screens.open(VoucherMenuActivity.class, new Intent());
        // Advances the main looper's clock by 200 ms, so work the screen posts within that time
        // has run before the tip is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(menu.getString(R.string.point_menu_new_user_tip), Screens.message());
        ListView list = menu.findViewById(R.id.l_pointexchange_menu);
        list.getAdapter().getView(0, null, list).performClick();
        assertEquals(VehicleInsuranceActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }

    /** The Telecom sub-menu shows its two ways in, after its list is shown. */
    @Test
    public void welfareSubMenuForTelecom() throws Exception {
        TestBackend.start();
        // Id 302 opens the Telecom sub-menu, whose second row carries the child id 30202.
        Activity menu = Screens.open(WelfareMenuActivity.class, new Intent().putExtra("id", "302"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        ListView list = menu.findViewById(R.id.l_pointexchange_twomenu);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(2, list.getAdapter().getCount());
        // The second row, position 1, is the one checked to open the activate-code screen.
        list.getAdapter().getView(1, null, list).performClick();
        Intent code = shadowOf(menu).getNextStartedActivity();
        assertEquals(ActivateCodeActivity.class.getName(), code.getComponent().getClassName());
        assertEquals("30202", code.getStringExtra("id"));
    }
}
