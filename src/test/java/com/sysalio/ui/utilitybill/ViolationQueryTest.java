/*
 * Lists the violations found for the car that ViolationFlow.query looks up, and opens the first
 * one. The test expects the backend's three violations as rows, the first row's date, and the
 * location shown on the detail screen.
 */
package com.sysalio.ui.utilitybill;

import static com.sysalio.testing.Screens.next;
import static com.sysalio.testing.Screens.tap;
import static com.sysalio.testing.Screens.text;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;

import com.sysalio.configuration.PrefFactory;
import com.sysalio.mobclient.R;
import com.sysalio.ui.recharge.ServiceFlow;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A car's violations listed, one shown in detail. */
@RunWith(RobolectricTestRunner.class)
public class ViolationQueryTest {

    @Before
    public void member() throws Exception {
        ServiceFlow.member();
        PrefFactory.getDefaultPref().setSelectedCityName("上海");
    }

    @Test
    public void violationsOfACarAreListed() throws Exception {
        SelectViolationActivity list = ViolationFlow.query();
        ListView rows = list.findViewById(R.id.l_violation_list);
        // All three violations the backend holds for this car are listed, payable or not.
        assertEquals(3, rows.getAdapter().getCount());
        // With no convert view, getView builds row 0 on its own, so its views can be read without
        // laying out the list.
        View first = rows.getAdapter().getView(0, null, rows);
        assertEquals("2024-03-12", ((android.widget.TextView) first.findViewById(R.id.t_violation_date)).getText().toString());
        // Tapping the built row opens ViolationDetailActivity, which next() then returns.
        tap(first);
        ViolationDetailActivity detail = next(ViolationDetailActivity.class);
        assertEquals("延安高架路近江苏路", text(detail, R.id.t_vialation_location));
    }
}
