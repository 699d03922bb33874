package com.sysalio.ui.ticket;

import static com.sysalio.testing.Screens.tap;
import static com.sysalio.testing.Screens.text;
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

    /** That member's order of adult tickets of the 科技馆 event: the intent that hands it to the pay-confirm screen. */
    public static Intent book(String member, int adults) throws Exception {
        TicketActivity events = TicketTest.events(member);
        ListView list = TicketTest.list(events);
        list.performItemClick(list.getAdapter().getView(2, null, list), 2, 2);
        TicketDetailActivity detail = Screens.next(TicketDetailActivity.class);
        ListView kinds = detail.findViewById(R.id.aty_detail_ticket_listview_choose_ticket);
        TestBackend.await(() -> kinds.getAdapter().getCount() == 2 && kinds.getChildCount() == 2);
        View adult = kinds.getChildAt(0);
        for (int i = 0; i < adults; i++) {
            tap(adult.findViewById(R.id.btnPlus));
        }
        tap(detail.findViewById(R.id.aty_detail_ticket_btn_ok));
        return Screens.started(PayConfirmActivity.class);
    }

    /** Two adult tickets make an order of 120, which the pay-confirm screen lists. */
    @Test
    public void bookingTicketsMakesTheOrder() throws Exception {
        Intent pay = book("U3702", 2);
        SysalioOrder order = (SysalioOrder) pay.getSerializableExtra("order");
        JSONObject made = TestBackend.start().module(TicketActions.class).orders.get(TestBackend.start().module(TicketActions.class).orders.size() - 1);
        assertEquals(made.getString("OrderNumber"), order.orderNumber);
        assertEquals(120.0, made.getDouble("Total"), 0.001);

        ListView rows = Screens.open(PayConfirmActivity.class, new Intent(pay)).findViewById(R.id.lv_gift);
        View row = rows.getAdapter().getView(0, null, rows);
        assertEquals("成人票x2", text(row.findViewById(R.id.t_num_lv)));
        assertEquals("¥60", text(row.findViewById(R.id.t_order_face_value_lv)));
    }
}
