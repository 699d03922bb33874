/*
 * Opens the recharge list and taps its first row, which leads to PhoneRechargeActivity with the
 * member's mobile filled in. A sell with no amount is refused. The test then types another mobile,
 * picks the second amount and sells. It checks that the "phone_recharge" order has denomination
 * 100 and that the backend order carries the typed mobile.
 */
package com.sysalio.ui.recharge;

import static com.sysalio.testing.Screens.closeMessage;
import static com.sysalio.testing.Screens.next;
import static com.sysalio.testing.Screens.open;
import static com.sysalio.testing.Screens.tap;
import static com.sysalio.testing.Screens.text;
import static com.sysalio.testing.Screens.type;
import static com.sysalio.ui.recharge.ServiceFlow.orders;
import static com.sysalio.ui.recharge.ServiceFlow.tapRow;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;

import com.sysalio.entity.RechargeOrder;
import com.sysalio.mobclient.R;
import com.sysalio.testing.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Phone credit, from the recharge list that the home grid's "recharge" cell opens. */
@RunWith(RobolectricTestRunner.class)
public class PhoneRechargeTest {

    @Before
    public void member() throws Exception {
        ServiceFlow.member();
    }

    @Test
    public void phoneCreditFromTheRechargeList() throws Exception {
        RechargeListActivity list = open(RechargeListActivity.class, new Intent());
        ListView menu = list.findViewById(R.id.l_recharge_menu);
        // Row 0 of the recharge menu opens the phone credit screen.
        tapRow(menu, 0);
        PhoneRechargeActivity phone = next(PhoneRechargeActivity.class);
        // The mobile field is prefilled with the member's login mobile in spaced groups, so spaces
        // are removed before comparing.
        assertEquals(Screens.MOBILE, text(phone, R.id.e_phoneNumber).replace(" ", ""));
        tap(phone, R.id.btnsell);
        // Selling before any amount row is picked is refused with the select_recharge_amount
        // message.
        assertEquals(phone.getString(R.string.select_recharge_amount), closeMessage());
        type(phone, R.id.e_phoneNumber, "13912345678");
        // Amount row 1, the second, becomes denomination "100" on the order.
        tapRow(phone.findViewById(R.id.moneylist), 1);
        tap(phone, R.id.btnsell);
        RechargeOrder order = ServiceFlow.handedOver("phone_recharge");
        assertEquals("100", order.denomination);
        // The backend order holds the mobile typed over the prefilled one, not the member's own.
        assertEquals("13912345678", orders().orders.get(order.orderNumber).getString("Mobile"));
    }
}
