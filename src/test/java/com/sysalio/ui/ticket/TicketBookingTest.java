package com.sysalio.ui.ticket;

import static com.sysalio.testing.Screens.tap;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.sysalio.entity.SysalioOrder;
import com.sysalio.mobclient.R;
import com.sysalio.testing.Screens;
import com.sysalio.testing.TestBackend;
import com.sysalio.ui.payment.PayConfirmActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backendstub.TicketActions;

/**
 * Booking tickets of an event, reached from the home grid's 票务 cell (a class of its own: the home grid is synced
 * once a process, and each test class is a process).
 */
@RunWith(RobolectricTestRunner.class)
public class TicketBookingTest {

    /** J-WALLET-19: two adult tickets make an order of 120, handed to the pay-confirm screen. */
    @Test
    public void bookingTicketsMakesTheOrder() throws Exception {
        TicketActivity events = TicketTest.events("U3702");
        ListView list = TicketTest.list(events);
        list.performItemClick(list.getAdapter().getView(2, null, list), 2, 2);
        TicketDetailActivity detail = Screens.next(TicketDetailActivity.class);
        ListView kinds = detail.findViewById(R.id.aty_detail_ticket_listview_choose_ticket);
        TestBackend.await(() -> kinds.getAdapter().getCount() == 2 && kinds.getChildCount() == 2);
        View adult = kinds.getChildAt(0);
        tap(adult.findViewById(R.id.btnPlus));
        tap(adult.findViewById(R.id.btnPlus));
        tap(detail.findViewById(R.id.aty_detail_ticket_btn_ok));
        Intent pay = Screens.started(null);
        assertEquals(PayConfirmActivity.class.getName(), pay.getComponent().getClassName());
        SysalioOrder order = (SysalioOrder) pay.getSerializableExtra("order");
        JSONObject made = TestBackend.start().module(TicketActions.class).orders.get(TestBackend.start().module(TicketActions.class).orders.size() - 1);
        assertEquals(made.getString("OrderNumber"), order.orderNumber);
        assertEquals(120.0, made.getDouble("Total"), 0.001);
    }
}
