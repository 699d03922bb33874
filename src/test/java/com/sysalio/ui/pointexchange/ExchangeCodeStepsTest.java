/*
 * Runs the SMS step of the exchange-code screen opened straight from an Intent. A code that needs
 * the check shows the SMS block. The get-code button makes the test backend store a code for the
 * user's mobile, and typing that code and confirming opens the success screen. The Before method
 * gets the backend module, logs in and opens the screen; the After method closes it.
 */
package com.sysalio.ui.pointexchange;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.sysalio.mobclient.R;
import com.sysalio.testing.Screens;
import com.sysalio.testing.TestBackend;
import com.sysalio.ui.wallet.ActivationCodeSuccessActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backendstub.ExchangeActions;

/** The exchange-code screen's SMS step (its way in from home is ExChangeCodeActivityTest's), from an Intent. */
@RunWith(RobolectricTestRunner.class)
public class ExchangeCodeStepsTest {
    private ExchangeActions stand;
    private Activity screen;

    /**
     * Fresh for each test: the backend module, the login, then the screen, which needs the login
     * before it opens.
     */
    @Before
    public void open() throws Exception {
        stand = TestBackend.start().module(ExchangeActions.class);
        Screens.login("U1001");
        screen = Screens.open(ExChangeCodeActivity.class, new Intent());
    }

    @After
    public void pause() {
        Screens.closeAll();
    }

    /** The code that asks for the SMS step: the code the stand-in sent is typed before the exchange goes on. */
    @Test
    public void smsStepSendsAndChecksTheCode() throws Exception {
        Screens.type(screen, R.id.exchange_code, "JHM100002");
        screen.findViewById(R.id.btn_confirm).performClick();
        TestBackend.await(() -> screen.findViewById(R.id.layout_need_code).getVisibility() == View.VISIBLE);

        screen.findViewById(R.id.b_get_validate_code).performClick();
        // Sent codes are keyed as 106: plus the mobile, the same form the Hong Kong case reads
        // with +852.
        String key = "106:" + Screens.MOBILE;
        TestBackend.await(() -> stand.codes.containsKey(key)
                && !Screens.text(screen, R.id.b_get_validate_code).equals(screen.getString(R.string.exchange_get_validatecode)));
        // The sent notice is read and dismissed before the code is typed.
        assertEquals("验证码已发送，请注意查收短信", Screens.closeMessage());
        Screens.type(screen, R.id.exchange_validate_code, stand.codes.get(key));
        screen.findViewById(R.id.btn_confirm).performClick();
        Screens.next(ActivationCodeSuccessActivity.class);
    }
}
