/*
 * Drives the exchange-code screen for a logged-in user. One code redeems straight to the success
 * list of its two vouchers, and confirming adds two orders at the test backend, marks the code
 * used and returns to the main screen. Another code needs an SMS check, here for a Hong Kong
 * number whose code is filed with its +852 prefix.
 */
package com.sysalio.ui.pointexchange;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.sysalio.mobclient.R;
import com.sysalio.testing.Screens;
import com.sysalio.testing.TestBackend;
import com.sysalio.ui.common.MainActivity;
import com.sysalio.ui.wallet.ActivationCodeSuccessActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backendstub.ExchangeActions;

/** A logged-in user redeems an exchange code from the home grid's 兑换码 cell. */
@RunWith(RobolectricTestRunner.class)
public class ExChangeCodeActivityTest {

    /**
     * Runs after each test, closing the screens it opened before the next test starts.
     */
    @After
    public void pause() {
        Screens.closeAll();
    }

    @Test
    public void codeRedeemsItsVouchersIntoTheWallet() throws Exception {
        ExchangeActions stand = TestBackend.start().module(ExchangeActions.class);
        // The order count is taken before redeeming because the module may already hold orders;
        // the check below waits for exactly two more.
        int before = stand.orders.size();
        Screens.login("U1001");
        ExChangeCodeActivity screen = Screens.menu("兑换码", ExChangeCodeActivity.class);
        // The number field is filled from the logged-in user's mobile, grouped 3-4-4.
        assertEquals("138 0013 8000", Screens.text(screen, R.id.exchange_number));

        Screens.type(screen, R.id.exchange_code, "JHM100001");
        screen.findViewById(R.id.btn_confirm).performClick();
        ActivationCodeSuccessActivity success = Screens.next(ActivationCodeSuccessActivity.class);
        ListView vouchers = success.findViewById(R.id.lv_voucher_list);
        assertEquals(2, vouchers.getAdapter().getCount());
        // Two vouchers listed, with the tip row hidden.
        assertEquals(View.GONE, success.findViewById(R.id.linear_tip).getVisibility());

        success.findViewById(R.id.btn_confirm).performClick();
        // The orders are created after confirming, so the test waits for the count instead of
        // asserting at once.
        TestBackend.await(() -> stand.orders.size() == before + 2);
        assertTrue(stand.exchangeCodes.get("JHM100001").optBoolean("Used"));
        Screens.started(MainActivity.class);
    }

    /** A Hong Kong number gets its SMS code at "+852-…", the number that the exchange then checks it against. */
    @Test
    public void nonMainlandNumberPassesTheSmsStep() throws Exception {
        ExchangeActions stand = TestBackend.start().module(ExchangeActions.class);
        Screens.login("U1001");
        ExChangeCodeActivity screen = Screens.open(ExChangeCodeActivity.class, new Intent());
        // The area code goes into tv_select, and the number is typed with a space; the code is
        // then looked up under 106:+852-91234567, prefix and dash added, space gone.
        Screens.type(screen, R.id.tv_select, "+852");
        Screens.type(screen, R.id.exchange_number, "9123 4567");
        Screens.type(screen, R.id.exchange_code, "JHM100002");
        screen.findViewById(R.id.btn_confirm).performClick();
        TestBackend.await(() -> screen.findViewById(R.id.layout_need_code).getVisibility() == View.VISIBLE);

        screen.findViewById(R.id.b_get_validate_code).performClick();
        // The button leaves its get-code label once the send has gone through, so the wait ends
        // after the backend has stored the code.
        TestBackend.await(() -> !Screens.text(screen, R.id.b_get_validate_code).equals(screen.getString(R.string.exchange_get_validatecode)));
        String sms = stand.codes.get("106:+852-91234567");
        assertNotNull("no SMS code sent to +852-91234567", sms);
        Screens.type(screen, R.id.exchange_validate_code, sms);
        screen.findViewById(R.id.btn_confirm).performClick();
        Screens.next(ActivationCodeSuccessActivity.class);
    }
}
