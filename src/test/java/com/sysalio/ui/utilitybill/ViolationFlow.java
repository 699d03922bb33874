/*
 * Shared steps for the violation tests, which first set up a member and select 上海 as the city.
 * bills() reaches the backend's bill module, where the tests read the stored cars. query() fills
 * the query screen twice. The first try uses a five-digit engine number, which is refused with a
 * length message. The second uses six digits with "remember" ticked, and the method returns the
 * violation list screen once its list has an adapter.
 */
package com.sysalio.ui.utilitybill;

import static com.sysalio.testing.Screens.closeMessage;
import static com.sysalio.testing.Screens.next;
import static com.sysalio.testing.Screens.open;
import static com.sysalio.testing.Screens.tap;
import static com.sysalio.testing.Screens.type;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;

import com.sysalio.mobclient.R;
import com.sysalio.testing.TestBackend;

import backendstub.BillActions;

/** Steps the violation tests share. */
final class ViolationFlow {
    static BillActions bills() {
        return TestBackend.start().module(BillActions.class);
    }

    /** The violations of 沪A12345 as the query screen shows them, the car remembered as the member's default. */
    static SelectViolationActivity query() {
        TrafficViolationActivity query = open(TrafficViolationActivity.class, new Intent());
        type(query, R.id.e_charge_car_no, "12345");
        type(query, R.id.e_charge_engine_no, "65432");
        tap(query, R.id.b_charge_select_car_sure);
        // The refusal reads as the hint, then the required length 6, then the unit; closeMessage
        // returns that text and dismisses it.
        assertEquals(query.getString(R.string.page_hint_charge_engine_no) + "6" + query.getString(R.string.unit_wei), closeMessage());
        type(query, R.id.e_charge_engine_no, "123456");
        // Ticking "remember" is what makes the backend store the car that MyCarsTest later lists.
        tap(query, R.id.c_record_default);
        tap(query, R.id.b_charge_select_car_sure);
        SelectViolationActivity list = next(SelectViolationActivity.class);
        ListView rows = list.findViewById(R.id.l_violation_list);
        // Waits until the list has an adapter, so callers can read its rows straight away.
        TestBackend.await(() -> rows.getAdapter() != null);
        return list;
    }

    private ViolationFlow() {
    }
}
