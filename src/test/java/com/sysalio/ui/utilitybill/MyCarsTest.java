/*
 * Checks the cars a member has bound through the violation query. Before each test, a member is
 * set up and the selected city is set to 上海. The first test runs ViolationFlow.query, which ticks
 * "remember". It waits for the backend to hold that car, then lists it in MyDefaultCarActivity and
 * opens its detail. From the detail it unbinds the car and waits for the backend's car list to
 * empty. The second test starts the query from the engine field's keyboard action instead of the
 * sure button.
 */
package com.sysalio.ui.utilitybill;

import static com.sysalio.testing.Screens.confirm;
import static com.sysalio.testing.Screens.next;
import static com.sysalio.testing.Screens.open;
import static com.sysalio.testing.Screens.tap;
import static com.sysalio.testing.Screens.text;
import static com.sysalio.testing.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.TextView;

import com.sysalio.configuration.PrefFactory;
import com.sysalio.mobclient.R;
import com.sysalio.testing.TestBackend;
import com.sysalio.ui.recharge.ServiceFlow;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The car a query remembered is listed among the member's cars and unbound. */
@RunWith(RobolectricTestRunner.class)
public class MyCarsTest {

    @Before
    public void member() throws Exception {
        ServiceFlow.member();
        PrefFactory.getDefaultPref().setSelectedCityName("上海");
    }

    @Test
    public void boundCarIsListedAndUnbound() throws Exception {
        ViolationFlow.query();
        // The car is stored asynchronously after the query, so the list screen is opened only once
        // it is there.
        TestBackend.await(() -> ViolationFlow.bills().cars.size() == 1);
        PrefFactory.getDefaultPref().setRefresh(true);
        MyDefaultCarActivity cars = open(MyDefaultCarActivity.class, new Intent());
        ListView rows = cars.findViewById(R.id.l_my_car_list);
        // The adapter reports two rows for the one bound car; only row 0 is checked as that car.
        TestBackend.await(() -> rows.getAdapter().getCount() == 2);
        // With no convert view, getView builds row 0 on its own, so its views can be read and
        // tapped without laying out the list.
        View car = rows.getAdapter().getView(0, null, rows);
        assertEquals("沪A12345", ((android.widget.TextView) car.findViewById(R.id.t_cardname)).getText().toString());
        tap(car.findViewById(R.id.t_car_detail));
        CarDetailActivity detail = next(CarDetailActivity.class);
        assertEquals("小型车", text(detail, R.id.t_car_type));
        // Unticking the default and confirming is what makes the backend drop the car; the screen
        // finishes after that.
        tap(detail, R.id.c_remove_default);
        tap(detail, R.id.b_next);
        confirm();
        TestBackend.await(() -> ViolationFlow.bills().cars.isEmpty());
        assertTrue(detail.isFinishing());
    }

    /** The engine field's keyboard action queries like the sure button, and remembers the ticked car as well. */
    @Test
    public void keyboardQueryRemembersTheCar() throws Exception {
        TrafficViolationActivity query = open(TrafficViolationActivity.class, new Intent());
        type(query, R.id.e_charge_car_no, "12345");
        // Six digits, the length the query screen accepts, unlike the five-digit entry that
        // ViolationFlow.query shows being refused.
        type(query, R.id.e_charge_engine_no, "123456");
        tap(query, R.id.c_record_default);
        ((TextView) query.findViewById(R.id.e_charge_engine_no)).onEditorAction(EditorInfo.IME_ACTION_DONE);
        ListView rows = next(SelectViolationActivity.class).findViewById(R.id.l_violation_list);
        TestBackend.await(() -> rows.getAdapter() != null);
        // Only the car ticked here is stored, so exactly one is counted.
        assertEquals(1, ViolationFlow.bills().cars.size());
    }
}
