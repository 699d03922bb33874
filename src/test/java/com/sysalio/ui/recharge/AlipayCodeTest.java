/*
 * Opens the Alipay recharge-code screen from an empty Intent and sells twice. The first attempt
 * has only an amount and is refused with the phone hint. The second has a mobile added and hands a
 * "alipay_code" order to the pay-confirm screen with denomination 50 and price 51.
 */
package com.sysalio.ui.recharge;

import static com.sysalio.testing.Screens.closeMessage;
import static com.sysalio.testing.Screens.open;
import static com.sysalio.testing.Screens.tap;
import static com.sysalio.testing.Screens.type;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.sysalio.entity.RechargeOrder;
import com.sysalio.mobclient.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Started by nothing (an Intent): an Alipay recharge code for the typed amount. */
@RunWith(RobolectricTestRunner.class)
public class AlipayCodeTest {

    @Before
    public void member() throws Exception {
        ServiceFlow.member();
    }

    @Test
    public void alipayRechargeCodeForTheTypedAmount() throws Exception {
        AlipayCodeRechargeAcitvity code = open(AlipayCodeRechargeAcitvity.class, new Intent());
        type(code, R.id.txtmoney, "50");
        tap(code, R.id.btnsell);
        // closeMessage returns the text of the message the refused sell raised, which must be the
        // phone hint string.
        assertEquals(code.getString(R.string.t_charge_phone_hint), closeMessage());
        type(code, R.id.e_phoneNumber, "13912345678");
        tap(code, R.id.btnsell);
        RechargeOrder order = ServiceFlow.handedOver("alipay_code");
        assertEquals("50", order.denomination);
        // A typed amount of 50 gives an order price of 51, one more than the denomination,
        // compared with zero tolerance.
        assertEquals(51f, order.orderPrice, 0);
    }
}
