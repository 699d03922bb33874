package com.sysalio.ui.template;

import static com.sysalio.testing.Screens.text;
import static com.sysalio.testing.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.sysalio.mobclient.R;
import com.sysalio.testing.Screens;
import com.sysalio.testing.TestBackend;
import com.sysalio.ui.template.accountexchange.TemplateAccountExchangeValidateActivity;
import com.sysalio.ui.template.activateall.TemplateActivateAllValidateActivity;
import com.sysalio.ui.template.bankcreditcardexchange.CreditCardTemplatePointExchangeValidateActivity;
import com.sysalio.ui.template.pointexchange.TemplatePointExchangeValidateActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backendstub.Backend;
import backendstub.ExchangeActions;

/**
 * The template exchanges, which nothing in the app starts: each runs from an Intent to its declared Validate
 * screen with the "json_config" of its menu, as the stand-in's menu data holds it.
 */
@RunWith(RobolectricTestRunner.class)
public class TemplateFlowsTest {
    private static final String MOBILE = Screens.MOBILE;
    private ExchangeActions stand;

    @After
    public void pause() {
        Screens.closeAll();
    }

    private Activity start(Class<? extends Activity> screen, String navId, String... emptied) throws Exception {
        Backend backend = TestBackend.start();
        stand = backend.module(ExchangeActions.class);
        Screens.login("U1001");
        JSONArray menus = backend.table("menus");
        for (int i = 0; i < menus.length(); i++) {
            if (menus.getJSONObject(i).getString("navId").equals(navId)) {
                JSONObject config = new JSONObject(menus.getJSONObject(i).getJSONObject("TemplateInfo").toString());
                for (String key : emptied) {
                    config.put(key, "");
                }
                return Screens.open(screen, new Intent().putExtra("json_config", config.toString()));
            }
        }
        throw new AssertionError("no menu " + navId);
    }

    /** Asks for the SMS code of the template and types the one the stand-in sent, once the screen has its answer. */
    private void smsCode(Activity a, String navId) {
        type(a, R.id.e_user_account, MOBILE);
        a.findViewById(R.id.b_get_validate_code).performClick();
        TestBackend.await(() -> stand.codes.containsKey(navId + ":" + MOBILE));
        assertEquals("验证码已发送，请注意查收短信", Screens.closeMessage());
        type(a, R.id.e_validation_code, stand.codes.get(navId + ":" + MOBILE));
    }

    /** Template 1 checks the points account by SMS, spends 100 points for 10 yuan, shows the voucher. */
    @Test
    public void pointsAccountExchangeEndsOnTheVoucher() throws Exception {
        Activity validate = start(TemplatePointExchangeValidateActivity.class, "3101");
        JSONObject account = stand.exchangeCodes.get("TPL100001");
        smsCode(validate, "3101");
        validate.findViewById(R.id.login_button).performClick();
        Activity confirm = Screens.next();
        assertEquals("1000积分", text(confirm, R.id.t_usable_point));
        assertEquals("100元", text(confirm, R.id.t_usable_value));

        confirm.findViewById(R.id.b_increase).performClick();
        assertEquals("100积分", text(confirm, R.id.t_point_to_exchange));
        confirm.findViewById(R.id.b_confirm_exchange).performClick();
        Screens.confirm();
        TemplateVoucherActivity voucher = Screens.next(TemplateVoucherActivity.class);
        assertEquals("900", account.getString("Price"));
        assertEquals("10.00", new JSONObject(voucher.getIntent().getStringExtra("voucher_detail")).getString("ExchangeMoney"));
        assertEquals(View.VISIBLE, voucher.findViewById(R.id.img_barcode).getVisibility());
        assertTrue(((ImageView) voucher.findViewById(R.id.img_detail)).getDrawable() != null);
        assertTrue(((ImageView) voucher.findViewById(R.id.img_price)).getDrawable() != null);
    }

    /** A menu whose single limit is left empty sets none: a step of template 1 goes on to the confirmation. */
    @Test
    public void pointsExchangeWithAnEmptySingleLimit() throws Exception {
        Activity validate = start(TemplatePointExchangeValidateActivity.class, "3101", "SingleLimit");
        smsCode(validate, "3101");
        validate.findViewById(R.id.login_button).performClick();
        Activity confirm = Screens.next();
        confirm.findViewById(R.id.b_increase).performClick();
        confirm.findViewById(R.id.b_confirm_exchange).performClick();
        assertEquals("兑换成功后不可撤销，确定兑换吗？", Screens.message());
    }

    /** Template 2 activates the whole value of a code after the SMS check. */
    @Test
    public void activateAllSpendsTheWholeCode() throws Exception {
        Activity validate = start(TemplateActivateAllValidateActivity.class, "3102");
        smsCode(validate, "3102");
        type(validate, R.id.e_activation_code, "TPL100002");
        validate.findViewById(R.id.b_validate).performClick();
        Activity confirm = Screens.next();
        assertEquals("TPL100002", text(confirm, R.id.t_activation_code));
        confirm.findViewById(R.id.b_confirm_exchange).performClick();
        Screens.confirm();
        Screens.next(TemplateVoucherActivity.class);
        assertEquals("0", stand.exchangeCodes.get("TPL100002").getString("Price"));
    }

    /** Template 4 checks mobile and code, then tops up 10 of the account's 200. */
    @Test
    public void accountExchangeSpendsAStep() throws Exception {
        Activity confirm = accountConfirmWithAStep();
        confirm.findViewById(R.id.b_confirm_exchange).performClick();
        Screens.confirm();
        Screens.next(TemplateVoucherActivity.class);
        assertEquals("190", stand.exchangeCodes.get("TPL100004").getString("Price"));
    }

    /** Ticking the gift option holds confirm while the friend's phone and nickname are empty. */
    @Test
    public void accountExchangeGiftWaitsForItsReceiver() throws Exception {
        Activity confirm = accountConfirmWithAStep();
        Screens.tap(confirm, R.id.b_if_present);
        assertFalse(confirm.findViewById(R.id.b_confirm_exchange).isEnabled());
    }

    /** Template 4's confirm screen for mobile and code checked, with one step added. */
    private Activity accountConfirmWithAStep() throws Exception {
        Activity validate = start(TemplateAccountExchangeValidateActivity.class, "3104");
        type(validate, R.id.e_user_account, MOBILE);
        type(validate, R.id.e_activation_code, "TPL100004");
        validate.findViewById(R.id.login_button).performClick();
        Activity confirm = Screens.next();
        confirm.findViewById(R.id.b_increase).performClick();
        return confirm;
    }

    /** The bank template checks the mobile by SMS, then the card, then spends 1000 card points for 10 yuan. */
    @Test
    public void creditCardPointsExchange() throws Exception {
        Activity confirm = creditCardConfirm();
        assertEquals("200", text(confirm, R.id.t_usable_value));
        confirm.findViewById(R.id.b_increase).performClick();
        confirm.findViewById(R.id.b_confirm_exchange).performClick();
        Screens.confirm();
        Screens.next(TemplateVoucherActivity.class);
        assertEquals("19000", stand.bankCards.get(0).getString("Points"));
    }

    /** The bank template, too, sets no single or day limit where the menu leaves it empty: a step goes on to the confirmation. */
    @Test
    public void creditCardPointsExchangeWithEmptyLimits() throws Exception {
        Activity confirm = creditCardConfirm("SingleLimit", "TheSameDayLimit");
        confirm.findViewById(R.id.b_increase).performClick();
        assertEquals("10", text(confirm, R.id.e_amount_to_exchange));
        confirm.findViewById(R.id.b_confirm_exchange).performClick();
        assertEquals("兑换成功后不可撤销，确定兑换吗？", Screens.message());
    }

    private Activity creditCardConfirm(String... emptied) throws Exception {
        Activity validate = start(CreditCardTemplatePointExchangeValidateActivity.class, "3106", emptied);
        smsCode(validate, "3106");
        validate.findViewById(R.id.secure_userid_button).performClick();
        Activity check = Screens.next();
        type(check, R.id.e_creditcard_num, "6225880000000001");
        type(check, R.id.e_card_month, "12");
        type(check, R.id.e_card_year, "99");
        check.findViewById(R.id.creditcard_checkbutton).performClick();
        return Screens.next();
    }
}
