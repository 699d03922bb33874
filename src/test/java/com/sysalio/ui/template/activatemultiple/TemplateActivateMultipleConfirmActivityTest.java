/*
 * Runs the home menu's exchange-code entry with a multi-use code. The first test checks that two
 * steps spend 20 of the code's balance and end on the wallet voucher, which shows the code, price
 * and rules. The second checks that ticking the gift, typing a phone and unticking it again leaves
 * an exchange for oneself that goes through.
 */
package com.sysalio.ui.template.activatemultiple;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.sysalio.mobclient.R;
import com.sysalio.testing.Screens;
import com.sysalio.testing.TestBackend;
import com.sysalio.ui.wallet.VoucherActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backendstub.ExchangeActions;

/**
 * Home 兑换码 → a multi-use code opens the template-3 confirm screen, which spends part
 * of its balance; the card voucher it activates shows its code, price and rules.
 */
@RunWith(RobolectricTestRunner.class)
public class TemplateActivateMultipleConfirmActivityTest {

    @After
    public void pause() {
        Screens.closeAll();
    }

    @Test
    public void multiUseCodeSpendsPartOfItsBalance() throws Exception {
        // This keeps the backend module's own JSONObject for the code, so a later read sees what
        // the exchange wrote into it.
        JSONObject code = TestBackend.start().module(ExchangeActions.class).exchangeCodes.get("JHM100003");
        // The balance is read before the exchange; the assertions below derive their expected
        // values from it.
        int balance = code.getInt("Price");
        Screens.login("U1001");
        Activity screen = Screens.menu("兑换码", null);
        Screens.type(screen, R.id.exchange_code, "JHM100003");
        screen.findViewById(R.id.btn_confirm).performClick();
        Activity confirm = Screens.next();
        assertEquals(TemplateActivateMultipleConfirmActivity.class, confirm.getClass());
        assertEquals(balance + "元", Screens.text(confirm, R.id.t_usable_value));

        confirm.findViewById(R.id.b_increase).performClick();
        confirm.findViewById(R.id.b_increase).performClick();
        // Two taps of b_increase give 20, so each step adds 10.
        assertEquals("20", Screens.text(confirm, R.id.e_amount_to_exchange));
        confirm.findViewById(R.id.b_confirm_exchange).performClick();
        Screens.confirm();
        Activity wallet = Screens.next();
        assertEquals(VoucherActivity.class, wallet.getClass());
        JSONObject obj = new JSONObject(wallet.getIntent().getStringExtra("obj"));
        assertEquals("20.00", obj.getString("Price"));
        // The code's balance drops by exactly the 20 spent.
        assertEquals(balance - 20, code.getInt("Price"));
        // The screen groups the voucher code with spaces, so they are removed before comparing.
        assertEquals(obj.getJSONObject("cardPackage").getString("VoucherCode"), Screens.text(wallet, R.id.txt_code).replace(" ", ""));
        assertEquals("¥ 20.00", Screens.text(wallet, R.id.et_money));
        assertEquals("凭此券到全家便利店门店消费抵扣", Screens.text(wallet, R.id.product_rule_details));
    }

    /** A friend's phone typed, then the gift unticked: the exchange is for oneself and goes through. */
    @Test
    public void untickedGiftDropsItsReceiver() throws Exception {
        TestBackend.start();
        Screens.login("U1001");
        Activity screen = Screens.menu("兑换码", null);
        Screens.type(screen, R.id.exchange_code, "JHM100003");
        screen.findViewById(R.id.btn_confirm).performClick();
        Activity confirm = Screens.next();
        confirm.findViewById(R.id.b_increase).performClick();
        // The first tap ticks the gift and the second unticks it, with a phone typed in between.
        Screens.tap(confirm, R.id.b_if_present);
        Screens.type(confirm, R.id.e_gift_receiver_phone, "138");
        Screens.tap(confirm, R.id.b_if_present);
        confirm.findViewById(R.id.b_confirm_exchange).performClick();
        Screens.confirm();
        assertEquals(VoucherActivity.class, Screens.next().getClass());
    }
}
