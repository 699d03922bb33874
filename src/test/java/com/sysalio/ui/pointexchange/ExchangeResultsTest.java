/*
 * Drives two point-exchange screens under Robolectric, each opened from a hand-built Intent
 * against the test backend. The first test opens the result page with the order's extras. It waits
 * until a wallet row with that order number is in the local database, then checks the price and
 * order-number views. The second test opens the any-amount screen for a merchant, types an amount
 * and confirms. It checks that the pay-confirm screen starts with an all-in GiftOrder. Each test
 * starts the backend and sets the member ID on FusionField.user itself, and the @After closes
 * every screen so the next test starts with none open.
 */
package com.sysalio.ui.pointexchange;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.sysalio.entity.GiftOrder;
import com.sysalio.entity.MerchantType;
import com.sysalio.entity.WalletItem;
import com.sysalio.fusion.FusionField;
import com.sysalio.mobclient.R;
import com.sysalio.testing.Screens;
import com.sysalio.testing.TestBackend;
import com.sysalio.ui.payment.PayConfirmActivity;
import com.sysalio.util.DbHelp;
import com.lidroid.xutils.db.sqlite.Selector;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The older exchange result page and the any-amount all-in exchange, from Intents. */
@RunWith(RobolectricTestRunner.class)
public class ExchangeResultsTest {

    @After
    public void pause() {
        Screens.closeAll();
    }

    /** The result page shows the amount and the order's details, and keeps the order in the wallet. */
    @Test
    public void resultPageKeepsTheOrder() throws Exception {
        // The backend is started and the member ID set before the screen is created, so anything
        // the screen does when it opens already finds them in place.
        TestBackend.start();
        FusionField.user.setMemberID("U1001");
        Intent intent = new Intent().putExtra("ordermoney", "30").putExtra("orderbarcode", "880000000005678")
                .putExtra("ordertime", "2024-05-01 10:00:00").putExtra("orderexpiretime", "2025-05-01 23:59:59")
                .putExtra("ordernumber", "PR0001").putExtra("menu_id", "314");
        PointResultActivity result = Screens.open(PointResultActivity.class, intent);
        // The wallet row is written asynchronously, so the test polls instead of querying once; a
        // query that throws counts as "not written yet" and the wait goes on.
        TestBackend.await(() -> {
            try {
                return DbHelp.getDbUtils(result).findFirst(Selector.from(WalletItem.class).where("mOrderNumber", "=", "PR0001")) != null;
            } catch (Exception e) {
                return false;
            }
        });
        // The price view shows the "ordermoney" extra as given, "30", with no formatting added.
        assertEquals("30", ((TextView) result.findViewById(R.id.t_price)).getText().toString());
        // The expected text is built from the same string resource with "PR0001", so the check
        // follows the resource's wording rather than a fixed string.
        assertEquals(result.getString(R.string.qr_order_number, "PR0001"),
                ((TextView) result.findViewById(R.id.t_point_order_number)).getText().toString());
    }

    /** An amount above the member's vouchers becomes a transaction to pay for the rest. */
    @Test
    public void anyAmountBecomesATransaction() throws Exception {
        TestBackend.start();
        FusionField.user.setMemberID("U1001");
        MerchantType merchant = new MerchantType();
        merchant.MerchantID = "M1";
        merchant.MerchantName = "全家便利店";
        // The merchant travels as the serializable "merchantType" extra; the goods name is
        // expected as "交易-" followed by its MerchantName.
        EnterAnyAmountActivity screen = Screens.open(EnterAnyAmountActivity.class, new Intent().putExtra("merchantType", merchant));
        assertEquals("交易-全家便利店", ((TextView) screen.findViewById(R.id.txt_goods_name)).getText().toString());
        ((TextView) screen.findViewById(R.id.et_money)).setText("100000");
        screen.findViewById(R.id.btn_sure).performClick();
        Intent pay = Screens.started(PayConfirmActivity.class);
        GiftOrder order = (GiftOrder) pay.getSerializableExtra("order");
        // An "AI" order number prefix together with the "allindui" type marks the order as an
        // all-in exchange.
        assertTrue(order.orderNumber.startsWith("AI"));
        assertEquals("allindui", order.orderType);
    }
}
