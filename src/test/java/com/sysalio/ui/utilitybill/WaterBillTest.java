/*
 * Drives the utility-bill flow from the bill menu through the water/electricity/gas chooser to
 * bill-number input, with Robolectric and a test backend. The first two tests check that a
 * barcode, scanned or typed, plus an amount the bill accepts reaches the found-bill screen. The
 * first one also follows it to pay-confirm and the order the backend stored. The setup signs in a
 * member and sets the selected city before every test. The ETC test instead appends a row to the
 * backend's shared menus table and removes it in a finally block, so other tests see the table as
 * it was.
 */
package com.sysalio.ui.utilitybill;

import static com.sysalio.testing.Screens.closeMessage;
import static com.sysalio.testing.Screens.confirm;
import static com.sysalio.testing.Screens.next;
import static com.sysalio.testing.Screens.open;
import static com.sysalio.testing.Screens.pick;
import static com.sysalio.testing.Screens.started;
import static com.sysalio.testing.Screens.tap;
import static com.sysalio.testing.Screens.text;
import static com.sysalio.testing.Screens.type;
import static com.sysalio.ui.recharge.ServiceFlow.orders;
import static com.sysalio.ui.recharge.ServiceFlow.tapRow;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;

import com.google.zxing.client.android.CaptureActivity;
import com.sysalio.configuration.PrefFactory;
import com.sysalio.entity.UtilityBillOrder;
import com.sysalio.mobclient.R;
import com.sysalio.ui.payment.PayConfirmActivity;
import com.sysalio.testing.TestBackend;
import com.sysalio.ui.recharge.ServiceFlow;

import org.json.JSONArray;
import org.json.JSONObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A water bill found by its scanned barcode, from the payment menu to the pay-confirm screen. */
@RunWith(RobolectricTestRunner.class)
public class WaterBillTest {
    /**
     * The barcode the capture screen hands back and the stored order must carry. The input field
     * may show it with spaces, so comparisons strip them first.
     */
    private static final String WATER_BILL = "31000012345678901234";

    @Before
    public void member() throws Exception {
        // Runs before each test, so every flow starts with a signed-in member and this city
        // already held in the default preferences.
        ServiceFlow.member();
        PrefFactory.getDefaultPref().setSelectedCityName("上海");
    }

    @Test
    public void waterBillByScannedBarcode() throws Exception {
        UtilityBillMenuActivity menu = open(UtilityBillMenuActivity.class, new Intent());
        // Opening the menu also starts the default-car screen. Taking that intent here keeps it
        // from being read as the next screen of the flow.
        started(MyDefaultCarActivity.class);
        ListView menus = menu.findViewById(R.id.l_charge_menu);
        // Row 0 of the charge menu opens the water/electricity/gas chooser, and row 0 there opens
        // bill-number input.
        tapRow(menus, 0);
        WaterElectricityGasActivity kinds = next(WaterElectricityGasActivity.class);
        tapRow(kinds.findViewById(R.id.l_change_watergas), 0);
        BillNumInputActivity input = next(BillNumInputActivity.class);
        // Queues the result the capture screen will return; it must be set before the scan button
        // opens that screen.
        CaptureActivity.scan(WATER_BILL, null);
        tap(input, R.id.b_scan_barcode);
        // Finishes the capture screen with no extra handling, so its queued barcode flows back
        // into the input field.
        pick(input, CaptureActivity.class, capture -> { });
        assertEquals(WATER_BILL, text(input, R.id.e_barcode).replace(" ", ""));
        // An amount of 50 does not match the bill. Next shows the mismatch message and stays on
        // this screen, and closeMessage returns that text and dismisses it.
        type(input, R.id.e_money, "50");
        tap(input, R.id.b_next);
        assertEquals(input.getString(R.string.msg_fail_amount_not_match), closeMessage());
        // 56.3 is the amount the lookup accepts for this barcode, so the same Next now moves to
        // the found-bill screen.
        type(input, R.id.e_money, "56.3");
        tap(input, R.id.b_next);
        BarcodeScanedSuccessActivity bill = next(BarcodeScanedSuccessActivity.class);
        assertEquals("上海市自来水公司", text(bill, R.id.t_charge_dept_value));
        tap(bill, R.id.b_next);
        // The pay-confirm intent carries the order as a serializable extra under "order".
        UtilityBillOrder order = (UtilityBillOrder) started(PayConfirmActivity.class).getSerializableExtra("order");
        // The price is a float, and 56.3 has no exact binary form, so it is compared within 0.001.
        assertEquals(56.3f, order.orderPrice, 0.001);
        // The backend keeps orders by number, and the one just made must hold the scanned barcode.
        assertEquals(WATER_BILL, orders().orders.get(order.orderNumber).getString("BillBarcode"));
    }

    /** The amount cleared while the bill is looked up: the bill is checked against the amount that was sent. */
    @Test
    public void amountClearedWhileTheBillIsLookedUp() throws Exception {
        UtilityBillMenuActivity menu = open(UtilityBillMenuActivity.class, new Intent());
        started(MyDefaultCarActivity.class);
        tapRow(menu.findViewById(R.id.l_charge_menu), 0);
        tapRow(next(WaterElectricityGasActivity.class).findViewById(R.id.l_change_watergas), 0);
        BillNumInputActivity input = next(BillNumInputActivity.class);
        type(input, R.id.e_barcode, WATER_BILL);
        type(input, R.id.e_money, "56.3");
        // A plain click, unlike tap, leaves the lookup pending. This lets the amount be cleared in
        // the middle, and the check must still use the 56.3 that was sent.
        input.findViewById(R.id.b_next).performClick();
        type(input, R.id.e_money, "");
        BarcodeScanedSuccessActivity bill = next(BarcodeScanedSuccessActivity.class);
        assertEquals("上海市自来水公司", text(bill, R.id.t_charge_dept_value));
    }

    /** An ETC menu among the bills whose gift type the local tables lack: the tap says the service is down. */
    @Test
    public void etcMenuWithoutItsGiftType() throws Exception {
        // The backend's menus table is shared and changed in place here, hence the removal in
        // finally.
        JSONArray menus = TestBackend.start().table("menus");
        JSONObject etc = null;
        // Stops at the row whose navId is 904. If there is none, getJSONObject throws once i
        // passes the end, failing the test.
        for (int i = 0; etc == null; i++) {
            if (menus.getJSONObject(i).getString("navId").equals("904")) {
                // Copies that row through its JSON text so the original row is left as it was,
                // then gives the copy a new navId, name and sort order.
                etc = new JSONObject(menus.getJSONObject(i).toString()).put("navId", "906").put("Name", "ETC").put("SortOrder", 6);
            }
        }
        menus.put(etc);
        try {
            ServiceFlow.member();
            UtilityBillMenuActivity menu = open(UtilityBillMenuActivity.class, new Intent());
            started(MyDefaultCarActivity.class);
            // Row 3 is expected to be the added entry. Tapping it shows a toast rather than
            // opening a screen.
            tapRow(menu.findViewById(R.id.l_charge_menu), 3);
            assertEquals("业务维护中", ShadowToast.getTextOfLatestToast());
        } finally {
            // Drops the last row, the one appended above, even when an assertion fails.
            menus.remove(menus.length() - 1);
        }
    }
}
