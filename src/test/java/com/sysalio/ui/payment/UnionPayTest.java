/*
 * Pays three gift cards by UnionPay. The due shown includes UnionPay's fee, and the plugin screen
 * is started with the trade number of the provider order. The plugin's own answer is fed back
 * first and must leave the order unpaid. A success result then opens the success page and marks
 * the order paid.
 */
package com.sysalio.ui.payment;

import static com.sysalio.testing.Screens.tap;
import static com.sysalio.testing.Screens.text;
import static com.sysalio.ui.payment.PayFlow.nothingOpens;
import static com.sysalio.ui.payment.PayFlow.pickPayMode;
import static com.sysalio.ui.payment.PayFlow.providerOrder;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.sysalio.mobclient.R;
import com.sysalio.testing.Screens;
import com.unionpay.UPPayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** UnionPay with its fee; its pay screen (the stand-in) answers cancelled, then the test hands in "success". */
@RunWith(RobolectricTestRunner.class)
public class UnionPayTest {

    @Test
    public void unionPayCancelledStaysUnpaidAndPaidSucceeds() throws Exception {
        PayFlow.member("PC4", false);
        PayConfirmActivity pay = PayFlow.giftOrder(3);
        pickPayMode(pay, "银联支付");
        // 3 cards of 50.00 make 150.00; 0.6% of that is 0.90, plus 2.00 gives 152.90.
        assertEquals("152.90", text(pay.findViewById(R.id.t_should_pay)));
        tap(pay.findViewById(R.id.b_confirm_pay));
        Intent plugin = Screens.started(UPPayActivity.class);
        assertEquals(providerOrder("unionpay").getString("TradeNo"), plugin.getStringExtra("tn"));
        // UnionPay's fee (0.6% and 2.00) on the 150.00 order.
        assertEquals("152.90", providerOrder("unionpay").getString("Amount"));

        // The plugin activity is built from the same intent and run, so its own result code and
        // data can be handed back to the confirm.
        UPPayActivity screen = Robolectric.buildActivity(UPPayActivity.class, plugin).setup().get();
        shadowOf(pay).receiveResult(plugin, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        // That answer must start nothing and leave the order status at 0.
        nothingOpens();

        // A RESULT_OK with pay_result success opens the success page and sets the order status to
        // 1.
        shadowOf(pay).receiveResult(plugin, Activity.RESULT_OK, new Intent().putExtra("pay_result", "success"));
        Screens.started(PaySuccessActivity.class);
        assertEquals("1", PayFlow.lastOrder().getString("Status"));
    }
}
