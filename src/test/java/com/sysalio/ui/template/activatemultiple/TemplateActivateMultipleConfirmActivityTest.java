package com.sysalio.ui.template.activatemultiple;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.sysalio.mobclient.R;
import com.sysalio.testing.TestBackend;
import com.sysalio.ui.pointexchange.Screens;
import com.sysalio.ui.wallet.VoucherActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backendstub.ExchangeActions;

/** J-EXCHANGE-2: home 兑换码 → a multi-use code opens the template-3 confirm screen, which spends part of its balance. */
@RunWith(RobolectricTestRunner.class)
public class TemplateActivateMultipleConfirmActivityTest {
    private final Screens screens = new Screens();

    @After
    public void pause() {
        screens.pauseAll();
    }

    @Test
    public void multiUseCodeSpendsPartOfItsBalance() throws Exception {
        JSONObject code = TestBackend.start().module(ExchangeActions.class).exchangeCodes.get("JHM100003");
        int balance = code.getInt("Price");
        Activity screen = screens.fromHome("兑换码");
        Screens.type(screen, R.id.exchange_code, "JHM100003");
        screen.findViewById(R.id.btn_confirm).performClick();
        Activity confirm = screens.next(screen);
        assertEquals(TemplateActivateMultipleConfirmActivity.class, confirm.getClass());
        assertEquals(balance + "元", Screens.text(confirm, R.id.t_usable_value));

        confirm.findViewById(R.id.b_increase).performClick();
        confirm.findViewById(R.id.b_increase).performClick();
        assertEquals("20", Screens.text(confirm, R.id.e_amount_to_exchange));
        confirm.findViewById(R.id.b_confirm_exchange).performClick();
        Activity wallet = screens.confirmed(confirm);
        assertEquals(VoucherActivity.class, wallet.getClass());
        assertEquals("20.00", new JSONObject(wallet.getIntent().getStringExtra("obj")).getString("Price"));
        assertEquals(balance - 20, code.getInt("Price"));
    }
}
