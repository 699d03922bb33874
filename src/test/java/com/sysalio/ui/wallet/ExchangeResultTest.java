package com.sysalio.ui.wallet;

import static com.sysalio.ui.wallet.WalletFlow.confirm;
import static com.sysalio.ui.wallet.WalletFlow.main;
import static com.sysalio.ui.wallet.WalletFlow.member;
import static com.sysalio.ui.wallet.WalletFlow.tab;
import static com.sysalio.ui.wallet.WalletFlow.tap;
import static com.sysalio.ui.wallet.WalletFlow.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.sysalio.fusion.FusionField;
import com.sysalio.mobclient.R;
import com.sysalio.testing.TestBackend;
import com.sysalio.ui.pointexchange.ExChangeCodeActivity;
import com.sysalio.ui.template.activatemultiple.TemplateActivateMultipleConfirmActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** What an exchange code gives, reached from the wallet tab's exchange-code link. */
@RunWith(RobolectricTestRunner.class)
public class ExchangeResultTest {

    private static ExChangeCodeActivity exchange(String id, String code) throws Exception {
        member(id);
        WalletActivity wallet = tab(main(), 1, WalletActivity.class);
        tap(wallet.findViewById(R.id.layout_header_exchange));
        ExChangeCodeActivity screen = WalletFlow.next(wallet, ExChangeCodeActivity.class);
        ((EditText) screen.findViewById(R.id.exchange_code)).setText(code);
        tap(screen.findViewById(R.id.btn_confirm));
        return screen;
    }

    /**
     * J-WALLET-16: a multi-use code's confirm screen, opened as the exchange-code screen opens it, activates a card
     * voucher, whose code, price and rules then show.
     */
    @Test
    public void activatedCardVoucherShowsItsCode() throws Exception {
        member("U3601");
        main();
        JSONObject template = null;
        JSONArray menus = WalletFlow.backend().table("menus");
        for (int i = 0; i < menus.length(); i++) {
            template = menus.getJSONObject(i).getString("navId").equals("3103") ? menus.getJSONObject(i).getJSONObject("TemplateInfo") : template;
        }
        Intent open = new Intent(RuntimeEnvironment.getApplication(), TemplateActivateMultipleConfirmActivity.class)
                .putExtra("phone", FusionField.user.getMobile()).putExtra("point", "200").putExtra("code", "JHM100003")
                .putExtra("pagefrom", "ActivationCode").putExtra("json", template.toString());
        TemplateActivateMultipleConfirmActivity confirm = Robolectric.buildActivity(TemplateActivateMultipleConfirmActivity.class, open).setup().get();
        tap(confirm.findViewById(R.id.b_increase));
        tap(confirm.findViewById(R.id.b_confirm_exchange));
        confirm();
        VoucherActivity card = WalletFlow.next(confirm, VoucherActivity.class);
        String code = new JSONObject(card.getIntent().getStringExtra("obj")).getJSONObject("cardPackage").getString("VoucherCode");
        assertEquals(code, text(card.findViewById(R.id.txt_code)).replace(" ", ""));
        assertEquals("¥ 10.00", text(card.findViewById(R.id.et_money)));
        assertEquals("凭此券到全家便利店门店消费抵扣", text(card.findViewById(R.id.product_rule_details)));
    }

    /** J-WALLET-17: a code with a warm tip is confirmed once the tip is ticked; its voucher joins the wallet. */
    @Test
    public void redemptionIsConfirmedAfterTheWarmTip() throws Exception {
        ExChangeCodeActivity screen = exchange("U3602", "JHM100004");
        ActivationCodeSuccessActivity success = WalletFlow.next(screen, ActivationCodeSuccessActivity.class);
        assertFalse(success.findViewById(R.id.btn_confirm).isEnabled());
        ((CheckBox) success.findViewById(R.id.c_select_from_delivery)).setChecked(true);
        assertTrue(success.findViewById(R.id.btn_confirm).isEnabled());
        tap(success.findViewById(R.id.btn_confirm));
        confirm();
        TestBackend.await(() -> {
            try {
                return WalletFlow.wallet().vouchers("U3602").size() == 5;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        JSONObject got = WalletFlow.wallet().vouchers("U3602").get(0);
        assertEquals("星巴克", got.getString("DisplayName"));
        assertEquals("10.00", got.getString("AvailableAmount"));
    }
}
