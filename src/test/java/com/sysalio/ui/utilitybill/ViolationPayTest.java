/*
 * Pays the payable violations in one order with a mailed invoice. Starting from
 * ViolationFlow.query's list, it selects all and asks for an invoice. On the invoice screen, OK is
 * refused until a region is chosen, then the address and phone are filled in. The confirm screen
 * counts the bills, and the order passed to PayConfirmActivity carries the fines and the mailing
 * fee. The test also reads the violations the backend recorded, then opens the pay screen with
 * that same intent to check the amounts it shows.
 */
package com.sysalio.ui.utilitybill;

import static com.sysalio.testing.Screens.closeMessage;
import static com.sysalio.testing.Screens.next;
import static com.sysalio.testing.Screens.started;
import static com.sysalio.testing.Screens.tap;
import static com.sysalio.testing.Screens.text;
import static com.sysalio.testing.Screens.type;
import static com.sysalio.ui.recharge.ServiceFlow.orders;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.sysalio.configuration.PrefFactory;
import com.sysalio.entity.City;
import com.sysalio.entity.TrafficVialationOrder;
import com.sysalio.logic.manager.SysalioManager;
import com.sysalio.testing.Screens;
import com.sysalio.ui.common.SelectCityActivity;
import com.sysalio.mobclient.R;
import com.sysalio.ui.payment.PayConfirmActivity;
import com.sysalio.ui.recharge.ServiceFlow;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The payable violations chosen all at once and paid, the invoice mailed. */
@RunWith(RobolectricTestRunner.class)
public class ViolationPayTest {

    @Before
    public void member() throws Exception {
        ServiceFlow.member();
        PrefFactory.getDefaultPref().setSelectedCityName("上海");
    }

    @Test
    public void payableViolationsArePaidWithAMailedInvoice() throws Exception {
        SelectViolationActivity list = ViolationFlow.query();
        tap(list, R.id.b_func3);
        // The button's label flipping to "unselect all" shows the tap selected every payable row.
        assertEquals(list.getString(R.string.btn_unselect_all_violation), text(list, R.id.b_func3));
        // With an invoice wanted, submitting leads to the invoice form rather than straight to
        // confirmation.
        tap(list, R.id.c_need_invoice);
        tap(list, R.id.b_submit_selected_violation);
        FillInInvoiceActivity invoice = next(FillInInvoiceActivity.class);
        type(invoice, R.id.e_charge_invoice_title, "小明");
        type(invoice, R.id.e_charge_invoice_receiver, "小明");
        tap(invoice, R.id.b_ok);
        // The first OK comes before any region is chosen, so it must be refused with the region
        // message.
        assertEquals(invoice.getString(R.string.toast_wrong_invoice_region), closeMessage());
        tap(invoice, R.id.b_select_region);
        // The city picker is only started, not run; its result is delivered by hand below.
        Intent region = started(SelectCityActivity.class);
        City city = SysalioManager.getInstance(invoice).getBasiCityById("321");
        // Hands the invoice screen the city looked up by id "321", as if it had been picked in
        // SelectCityActivity.
        shadowOf(invoice).receiveResult(region, Activity.RESULT_OK, new Intent().putExtra("selected_city", city));
        type(invoice, R.id.e_recipient_address, "人民大道100号");
        type(invoice, R.id.e_recipient_phone, Screens.MOBILE);
        tap(invoice, R.id.b_ok);
        ConfirmViolationActivity confirm = next(ConfirmViolationActivity.class);
        // Only two of the listed violations are payable, so the order counts two bills.
        assertEquals("2笔", text(confirm, R.id.t_bill_num));
        tap(confirm, R.id.b_confirm);
        Intent payIntent = started(PayConfirmActivity.class);
        TrafficVialationOrder order = (TrafficVialationOrder) payIntent.getSerializableExtra("order");
        assertEquals(350f, order.billPrice, 0);
        assertEquals(10f, order.mailInvoiceFee, 0);
        // The backend keys its orders by order number and records the chosen violation ids joined
        // by commas.
        assertEquals("V1001,V1002", orders().orders.get(order.orderNumber).getString("Violations"));
        // Opens the pay screen with the very intent that was started, so it shows this order.
        PayConfirmActivity pay = Screens.open(payIntent);
        // The fines and the mailed invoice, and with the fee of 25.00 the 385.00 the order asks, less the 120.00 of
        // usable vouchers that the screen picks.
        assertEquals("¥360.00", text(pay, R.id.t_order_face_value));
        assertEquals("265.00", text(pay, R.id.t_should_pay));
    }
}
