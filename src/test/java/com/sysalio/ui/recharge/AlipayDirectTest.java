/*
 * Opens the Alipay direct top-up screen from an empty Intent and enters an account. It first tries
 * 10, which is refused by the minimum check. It then tries 100, which shows a total of 101.00 and
 * hands a "alipay_direct" order with that account and price to payment.
 */
package com.sysalio.ui.recharge;

import static com.sysalio.testing.Screens.closeMessage;
import static com.sysalio.testing.Screens.open;
import static com.sysalio.testing.Screens.tap;
import static com.sysalio.testing.Screens.text;
import static com.sysalio.testing.Screens.type;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.sysalio.entity.RechargeOrder;
import com.sysalio.mobclient.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Started by nothing (an Intent): an Alipay account topped up directly, 20 to 5000. */
@RunWith(RobolectricTestRunner.class)
public class AlipayDirectTest {

    @Before
    public void member() throws Exception {
        ServiceFlow.member();
    }

    @Test
    public void alipayDirectTopUpOf20To5000() throws Exception {
        AlipayDirectRecharge direct = open(AlipayDirectRecharge.class, new Intent());
        type(direct, R.id.e_alipayAccount, "buyer@example.com");
        type(direct, R.id.e_rechargeAmount, "10");
        tap(direct, R.id.alipayRecharge);
        // 10 is under the 20 minimum, so the sell is refused with the minimum-amount message.
        assertEquals(direct.getString(R.string.alipay_direct_recharge_amount_validatemin), closeMessage());
        type(direct, R.id.e_rechargeAmount, "100");
        // The total updates as the amount is typed: 100 shows as "101.00", with two decimals.
        assertEquals("101.00", text(direct, R.id.t_amount));
        tap(direct, R.id.alipayRecharge);
        RechargeOrder order = ServiceFlow.handedOver("alipay_direct");
        assertEquals("buyer@example.com", order.alipayaccount);
        // The order's price matches the shown total, 101, not the 100 typed.
        assertEquals(101f, order.orderPrice, 0);
    }
}
