package com.sysalio.ui.payment;

import static com.sysalio.testing.Screens.tap;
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

/** J-WALLET-24: UnionPay; its pay screen (the stand-in) answers cancelled, then the test hands in "success". */
@RunWith(RobolectricTestRunner.class)
public class UnionPayTest {

    @Test
    public void unionPayCancelledStaysUnpaidAndPaidSucceeds() throws Exception {
        PayFlow.member("PC4", false);
        PayConfirmActivity pay = PayFlow.giftOrder(1);
        pickPayMode(pay, "银联支付");
        tap(pay.findViewById(R.id.b_confirm_pay));
        Intent plugin = Screens.started(UPPayActivity.class);
        assertEquals(providerOrder("unionpay").getString("TradeNo"), plugin.getStringExtra("tn"));

        UPPayActivity screen = Robolectric.buildActivity(UPPayActivity.class, plugin).setup().get();
        shadowOf(pay).receiveResult(plugin, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        nothingOpens();

        shadowOf(pay).receiveResult(plugin, Activity.RESULT_OK, new Intent().putExtra("pay_result", "success"));
        Screens.started(PaySuccessActivity.class);
        assertEquals("1", PayFlow.lastOrder().getString("Status"));
    }
}
