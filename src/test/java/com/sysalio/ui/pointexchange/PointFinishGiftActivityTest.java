/*
 * Runs the home exchange-code flow end to end. The test logs in, opens the 兑换码 menu and enters a
 * code. On the confirm screen it marks the exchange as a gift with a receiver mobile and nickname,
 * raises the count once and confirms, landing on PointFinishGiftActivity. It then checks the shown
 * price and the receiver mobile, and waits until the result's order number is a row in the local
 * wallet table.
 */
package com.sysalio.ui.pointexchange;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.CheckBox;

import com.sysalio.entity.WalletItem;
import com.sysalio.mobclient.R;
import com.sysalio.testing.Screens;
import com.sysalio.testing.TestBackend;
import com.sysalio.util.DbHelp;
import com.lidroid.xutils.db.sqlite.Selector;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Home 兑换码 → a multi-use code given to a friend ends on the gift result, which keeps the order in
 * the wallet.
 */
@RunWith(RobolectricTestRunner.class)
public class PointFinishGiftActivityTest {

    @After
    public void pause() {
        Screens.closeAll();
    }

    @Test
    public void giftExchangeShowsTheResultAndKeepsTheOrder() throws Exception {
        Screens.login("U1001");
        Activity screen = Screens.menu("兑换码", null);
        Screens.type(screen, R.id.exchange_code, "JHM100003");
        screen.findViewById(R.id.btn_confirm).performClick();
        Activity confirm = Screens.next();
        ((CheckBox) confirm.findViewById(R.id.b_if_present)).setChecked(true);
        Screens.type(confirm, R.id.e_gift_receiver_phone, "13900139000");
        Screens.type(confirm, R.id.e_presenter_nickname, "小明");
        confirm.findViewById(R.id.b_increase).performClick();
        confirm.findViewById(R.id.b_confirm_exchange).performClick();
        Screens.confirm();
        PointFinishGiftActivity result = Screens.next(PointFinishGiftActivity.class);
        assertEquals("10", Screens.text(result, R.id.t_price));
        // The receiver mobile typed as 13900139000 is shown grouped 3-4-4 with spaces.
        assertEquals("139 0013 9000", Screens.text(result, R.id.t_phone));

        // The order number is read from the result screen's own Intent, so the wallet check
        // follows whatever number this flow produced instead of a fixed one.
        String number = result.getIntent().getStringExtra("OrderNumber");
        // The wallet row is saved asynchronously; the test polls, and a query that throws counts
        // as "not saved yet".
        TestBackend.await(() -> {
            try {
                return DbHelp.getDbUtils(result).findFirst(Selector.from(WalletItem.class).where("mOrderNumber", "=", number)) != null;
            } catch (Exception e) {
                return false;
            }
        });
    }
}
