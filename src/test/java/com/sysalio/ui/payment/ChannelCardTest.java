/*
 * Follows a channel purchase end to end. A row in PayForChannelActivity leads to
 * WriteGreetingCardChanelActivity, its purchase leads to PayConfirmActivity, and paying with 支付宝
 * ends at TicketVoucherActivity1. That last screen's response extra must carry the same
 * OrderNumber as the backend's last order.
 */
package com.sysalio.ui.payment;

import static com.sysalio.testing.Screens.tap;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;

import com.sysalio.mobclient.R;
import com.sysalio.testing.Screens;
import com.sysalio.testing.TestBackend;
import com.sysalio.ui.gift.WriteGreetingCardChanelActivity;
import com.sysalio.ui.wallet.PayForChannelActivity;
import com.sysalio.ui.wallet.TicketVoucherActivity1;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The pay-confirm screen's store-channel (门店) branch: a gift card bought through a channel merchant is paid, and the pay
 * screen fetches the card it issued and shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelCardTest {

    @Test
    public void paidChannelOrderShowsItsCard() throws Exception {
        PayFlow.member("CC1", true);
        PayFlow.start();
        PayForChannelActivity channels = Screens.open(PayForChannelActivity.class, new Intent());
        ListView list = channels.findViewById(R.id.lv_cos);
        // Waits for more than four rows because row index 4 is clicked next; which merchant sits
        // there depends on the backend's channel list.
        TestBackend.await(() -> list.getAdapter().getCount() > 4);
        list.performItemClick(list.getAdapter().getView(4, null, list), 4, 0);
        WriteGreetingCardChanelActivity card = Screens.next(WriteGreetingCardChanelActivity.class);
        tap(card.findViewById(R.id.btn_purchase));
        PayConfirmActivity pay = Screens.next(PayConfirmActivity.class);
        PayFlow.pickPayMode(pay, "支付宝");
        tap(pay.findViewById(R.id.b_confirm_pay));

        // The shown-card screen must have been started after payment; its Intent carries the
        // issued card as the "response" extra.
        Intent shown = Screens.started(TicketVoucherActivity1.class);
        JSONObject order = PayFlow.lastOrder();
        assertEquals("1", order.getString("Status"));
        // response is a JSON string, and matching its OrderNumber ties the shown card to the order
        // just paid.
        JSONObject issued = new JSONObject(shown.getStringExtra("response"));
        assertEquals(order.getString("OrderNumber"), issued.getString("OrderNumber"));
    }
}
