/*
 * Opens the Amazon gift-card screen and sells twice. The amount 1001 is refused with the card's
 * limit message. The amount 300 hands a "amazon_recharge" order priced at 300 to payment, carrying
 * the logged-in member's mobile.
 */
package com.sysalio.ui.recharge;

import static com.sysalio.testing.Screens.closeMessage;
import static com.sysalio.testing.Screens.open;
import static com.sysalio.testing.Screens.tap;
import static com.sysalio.testing.Screens.type;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.sysalio.configuration.PrefFactory;
import com.sysalio.entity.RechargeOrder;
import com.sysalio.mobclient.R;
import com.sysalio.testing.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Amazon gift card, a whole amount up to 1000. */
@RunWith(RobolectricTestRunner.class)
public class AmazonRechargeTest {

    @Before
    public void member() throws Exception {
        ServiceFlow.member();
    }

    @Test
    public void amazonCardForAWholeAmountUpTo1000() throws Exception {
        // The last navigation id is written to the default preferences before the screen is
        // created, so it is already stored when the screen starts.
        PrefFactory.getDefaultPref().setLastNavId("104");
        AmazonRechargeActivity amazon = open(AmazonRechargeActivity.class, new Intent());
        type(amazon, R.id.txtmoney, "1001");
        tap(amazon, R.id.btnsell);
        // 1001 is one over the 1000 cap, so the sell is refused with the amazon_recharge_check
        // message.
        assertEquals(amazon.getString(R.string.amazon_recharge_check), closeMessage());
        type(amazon, R.id.txtmoney, "300");
        tap(amazon, R.id.btnsell);
        RechargeOrder order = ServiceFlow.handedOver("amazon_recharge");
        assertEquals(300f, order.orderPrice, 0);
        // No mobile is typed on this screen; the order carries the demo member's login mobile.
        assertEquals(Screens.MOBILE, order.mobileNumber);
    }
}
