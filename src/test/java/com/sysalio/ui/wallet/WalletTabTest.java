/*
 * Robolectric tests of the wallet tab reached through main tab 1, each with its own member from
 * WalletFlow.member so stored ids carry the test's prefix. The voucher list first shows usable
 * vouchers with a row carrying the btn_more button; tapping it loads the history, after which the
 * list has four rows and no footer. Later tests read rows, the card package list, a swipe delete
 * and the backend's stored flags; the last builds the screen directly to check which instance
 * reacts after a recreate.
 */
package com.sysalio.ui.wallet;

import static com.sysalio.testing.Screens.main;
import static com.sysalio.testing.Screens.tap;
import static com.sysalio.testing.Screens.text;
import static com.sysalio.ui.wallet.WalletFlow.member;
import static com.sysalio.ui.wallet.WalletFlow.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.sysalio.configuration.PrefFactory;
import com.sysalio.logic.manager.GiftManager;
import com.sysalio.mobclient.R;
import com.sysalio.testing.Screens;
import com.sysalio.testing.TestBackend;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import backendstub.GiftActions;

/** The wallet tab (main tab 1) of a logged-in member: the 阿拉兑 list, the card package, deleting by swipe. */
@RunWith(RobolectricTestRunner.class)
public class WalletTabTest {

    /**
     * A new view per call (null convertView), so each read reflects the adapter's current data.
     */
    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /** The balance and the usable vouchers; the footer's "查看更多" reads on into the used and expired ones. */
    @Test
    public void voucherListShowsBalanceThenHistory() throws Exception {
        member("U3101");
        WalletActivity wallet = tab(main(), 1, WalletActivity.class);
        ListView list = wallet.findViewById(R.id.lv_cos1s);
        TestBackend.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        assertEquals("¥120.00", text(wallet.findViewById(R.id.user_balance)));
        assertEquals("餐饮抵用券", text(row(list, 0).findViewById(R.id.i_voucher_title)));
        assertEquals("30.00", text(row(list, 0).findViewById(R.id.t_value)));
        assertEquals("2099-12-31 失效", text(row(list, 1).findViewById(R.id.t_expire_time)));

        // Row 2 is the one carrying btn_more; tapping it loads the used and expired vouchers.
        tap(list.getAdapter().getView(2, null, list).findViewById(R.id.btn_more));
        // Waiting for the footer count to reach zero as well as four rows confirms the history has
        // replaced the 查看更多 row.
        TestBackend.await(() -> list.getAdapter().getCount() == 4 && list.getFooterViewsCount() == 0);
        assertEquals("节日礼券", text(row(list, 3).findViewById(R.id.i_voucher_title)));
        // History rows show img_status, which usable rows do not need.
        assertEquals(View.VISIBLE, row(list, 3).findViewById(R.id.img_status).getVisibility());
    }

    /** The card package tab lists the usable cards, with price or item name and address. */
    @Test
    public void cardPackageListsTheCards() throws Exception {
        member("U3102");
        WalletActivity wallet = tab(main(), 1, WalletActivity.class);
        // r_ticket switches the tab to the card package list, which loads on its own.
        tap(wallet.findViewById(R.id.r_ticket));
        ListView list = wallet.findViewById(R.id.lv_costicket);
        TestBackend.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        View first = row(list, 0);
        assertEquals("电影票兑换券", text(first.findViewById(R.id.i_voucher_title)));
        assertEquals("¥45.00", text(first.findViewById(R.id.t_value_or_tag)));
        assertEquals("中杯拿铁", text(row(list, 1).findViewById(R.id.t_value_or_tag)));
        assertTrue(text(first.findViewById(R.id.txt_address)).contains("人民大道100号"));
    }

    /** A used voucher of the history is deleted by its swipe button, on the screen and in the stand-in. */
    @Test
    public void swipeDeleteRemovesAUsedVoucher() throws Exception {
        member("U3103");
        WalletActivity wallet = tab(main(), 1, WalletActivity.class);
        ListView list = wallet.findViewById(R.id.lv_cos1s);
        TestBackend.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        tap(row(list, 2).findViewById(R.id.btn_more));
        TestBackend.await(() -> list.getAdapter().getCount() == 4 && list.getFooterViewsCount() == 0);

        // After the history loads, row 2 is a used voucher, and btnDelete is its swipe button.
        tap(row(list, 2).findViewById(R.id.btnDelete));
        TestBackend.await(() -> list.getAdapter().getCount() == 3);
        // The stored voucher with this order number is checked for the Deleted flag set by the
        // delete.
        for (JSONObject v : TestBackend.start().module(GiftActions.class).vouchers) {
            if (v.getString("OrderNumber").equals("U3103AV2024010300003")) {
                assertTrue(v.optBoolean("Deleted"));
            }
        }
        // The row now at position 2 is another voucher, not the deleted 阿拉兑购物券.
        assertFalse(text(row(list, 2).findViewById(R.id.i_voucher_title)).equals("阿拉兑购物券"));
    }

    /** A wallet screen turned (recreated) no longer hears the unread changes: only the new one does. */
    @Test
    public void recreatedWalletLeavesTheUnreadListeners() throws Exception {
        member("U3104");
        // Built directly, not through the main tab, so the screen can be recreated by its
        // controller.
        ActivityController<WalletActivity> screen = Robolectric.buildActivity(WalletActivity.class).setup();
        WalletActivity old = screen.get();
        // The old instance is kept to show it no longer reacts after recreation.
        screen.recreate();
        PrefFactory.getDefaultPref().setIsShowVoucherMessage(true);
        // The change is sent through the old screen's context, so it reaches whichever listeners
        // GiftManager still holds.
        GiftManager.getInstance(old).notifyGiftCountChange();
        // Runs the posted main-thread work so the listeners' view updates take effect before the
        // checks.
        Screens.idle();
        assertEquals(View.VISIBLE, screen.get().findViewById(R.id.img_voucher_tip).getVisibility());
        assertEquals(View.INVISIBLE, old.findViewById(R.id.img_voucher_tip).getVisibility());
    }
}
