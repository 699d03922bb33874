/*
 * Opens the Alipay recharge-card screen from an empty Intent as the demo member and picks the
 * second amount row. It switches the screen to gift mode, enters the gift mobile in both fields
 * and sells. It then checks that the handed-over order is of type "alipay_card" and flagged as a
 * gift. It also checks that the backend recorded amount 100 and the gift mobile.
 */
package com.sysalio.ui.recharge;

import static com.sysalio.testing.Screens.open;
import static com.sysalio.testing.Screens.tap;
import static com.sysalio.testing.Screens.type;
import static com.sysalio.ui.recharge.ServiceFlow.orders;
import static com.sysalio.ui.recharge.ServiceFlow.tapRow;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.AdapterView;

import com.sysalio.entity.RechargeOrder;
import com.sysalio.mobclient.R;
import com.sysalio.testing.Screens;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Started by nothing (an Intent): an Alipay recharge card bought as a gift to another mobile. */
@RunWith(RobolectricTestRunner.class)
public class AlipayCardTest {

    @Before
    public void member() throws Exception {
        // Logs the demo member in and syncs the local tables, which is where the amount list's
        // rows come from.
        ServiceFlow.member();
    }

    @Test
    public void alipayRechargeCardAsAGift() throws Exception {
        AlipayRechargeActivity card = open(AlipayRechargeActivity.class, new Intent());
        type(card, R.id.e_phoneNumber, Screens.MOBILE);
        AdapterView<?> amounts = card.findViewById(R.id.moneylist);
        // Row index 1 is the second amount; the backend records it as "100".
        tapRow(amounts, 1);
        tap(card, R.id.b_func);
        type(card, R.id.e_grant_phoneNumber, "13912345678");
        // Both mobile fields get the same number, so the match check between them passes.
        type(card, R.id.e_confirm_grant_phoneNumber, "13912345678");
        tap(card, R.id.btnsell);
        RechargeOrder order = ServiceFlow.handedOver("alipay_card");
        assertEquals(1, order.isSendGift);
        JSONObject made = orders().orders.get(order.orderNumber);
        assertEquals("100", made.getString("Amount"));
        assertEquals("13912345678", made.getString("GiftMobile"));
    }
}
