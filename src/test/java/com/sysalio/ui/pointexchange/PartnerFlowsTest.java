package com.sysalio.ui.pointexchange;

import static com.sysalio.testing.Screens.text;
import static com.sysalio.testing.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.sysalio.entity.Menu;
import com.sysalio.mobclient.R;
import com.sysalio.testing.Screens;
import com.sysalio.testing.TestBackend;
import com.sysalio.ui.template.TemplateVoucherActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backendstub.ExchangeActions;
import backendstub.UserActions;

/**
 * The partner exchanges of the old points menu, which nothing in the app starts: each runs from an Intent to its
 * declared entry screen with the menu ("service", "id") that the menu list would hand it.
 */
@RunWith(RobolectricTestRunner.class)
public class PartnerFlowsTest {
    private static final String MOBILE = Screens.MOBILE;
    private ExchangeActions stand;

    @Before
    public void logIn() throws Exception {
        stand = TestBackend.start().module(ExchangeActions.class);
        Screens.login("U1001");
    }

    @After
    public void pause() {
        Screens.closeAll();
    }

    private Activity start(Class<? extends Activity> screen, String menuId) {
        return Screens.open(screen, new Intent().putExtra("service", new Menu(menuId)).putExtra("id", menuId));
    }

    /** Asks for the partner's SMS code and types the one the stand-in sent, once the screen has the answer. */
    private void smsCode(Activity check, String kind) {
        type(check, R.id.e_phoneNumber, MOBILE);
        check.findViewById(R.id.getValidateCode).performClick();
        TestBackend.await(() -> stand.codes.containsKey(kind + ":" + MOBILE));
        assertEquals("验证码已发送，请注意查收短信", Screens.closeMessage());
        type(check, R.id.validateCode, stand.codes.get(kind + ":" + MOBILE));
    }

    private JSONObject account(String type) {
        for (JSONObject a : stand.accounts) {
            if (a.optString("Type").equals(type)) {
                return a;
            }
        }
        throw new AssertionError(type);
    }

    /** Partner points, checked by SMS, become a voucher: 10 yuan of Telecom's take 100 points, 20 of PingAn's 200. */
    @Test
    public void partnerPointsToVoucher() throws Exception {
        assertEquals("2,000", pointsToVoucher("30201", "telecom", "10"));
        assertEquals("1900", account("telecom").getString("Points"));
        assertEquals("3,000", pointsToVoucher("30401", "pingan", "20"));
        assertEquals("2800", account("pingan").getString("Points"));
    }

    /** Checks the mobile by the partner's SMS code and exchanges that many yuan for a voucher; returns the points shown. */
    private String pointsToVoucher(String menuId, String kind, String yuan) {
        Activity exchange = exchangeScreen(menuId, kind);
        String points = text(exchange, R.id.cardPoint);
        type(exchange, R.id.editMoney, yuan);
        exchange.findViewById(R.id.exchange).performClick();
        Screens.confirm();
        Screens.next(TemplateVoucherActivity.class);
        return points;
    }

    /** The exchange screen of a partner menu, after the mobile is checked by the partner's SMS code. */
    private Activity exchangeScreen(String menuId, String kind) {
        Activity check = start(CheckCodeActivity.class, menuId);
        smsCode(check, kind);
        check.findViewById(R.id.OK).performClick();
        return Screens.next();
    }

    /** An amount too large to count is cut to the most the points buy. */
    @Test
    public void partnerAmountTooLargeIsCapped() throws Exception {
        Activity exchange = exchangeScreen("30201", "telecom");
        type(exchange, R.id.editMoney, "99999999999");
        assertEquals(text(exchange, R.id.FamilyCoupon), text(exchange, R.id.editMoney));
    }

    /** A PingAn activation code shows its amount and is used up for a voucher. */
    @Test
    public void pinganActivationCode() throws Exception {
        Activity code = start(ActivateCodeActivity.class, "30402");
        type(code, R.id.inputActivateCode, "PAN10001");
        code.findViewById(R.id.getActivateCode).performClick();
        Activity confirm = Screens.next();
        TestBackend.await(() -> text(confirm, R.id.money).equals("100"));
        confirm.findViewById(R.id.btnexchange).performClick();
        Screens.confirm();
        Screens.next(TemplateVoucherActivity.class);
        assertTrue(stand.exchangeCodes.get("PAN10001").optBoolean("Used"));
    }

    /** Vehicle-insurance points: 50 of 200 become a voucher. */
    @Test
    public void vehicleInsurancePoints() throws Exception {
        Activity check = start(VehicleInsuranceActivity.class, "303");
        type(check, R.id.e_validation_code, "PA6001");
        check.findViewById(R.id.login_button).performClick();
        Activity exchange = Screens.next();
        assertEquals("200", text(exchange, R.id.editLeftVehicleInsurancePoint));
        type(exchange, R.id.editVehicleInsuranceMoney, "50");
        exchange.findViewById(R.id.exchange).performClick();
        Screens.confirm();
        Screens.next(TemplateVoucherActivity.class);
        assertEquals("150", account("6").getString("Points"));
    }

    /** A partner card code (309) is exchanged whole on the activation confirm screen. */
    @Test
    public void partnerCardCode() throws Exception {
        Activity check = start(VehicleInsuranceActivity.class, "309");
        type(check, R.id.e_validation_code, "HEJ1301");
        check.findViewById(R.id.login_button).performClick();
        ActivateCodeConfirm confirm = Screens.next(ActivateCodeConfirm.class);
        assertEquals("HEJ1301", text(confirm, R.id.actcode));
        confirm.findViewById(R.id.btnexchange).performClick();
        Screens.confirm();
        Screens.next(TemplateVoucherActivity.class);
        assertEquals("0", account("13").getString("Points"));
    }

    /** SPD bank points. */
    @Test
    public void spdBankPoints() throws Exception {
        Activity check = start(SpdBanckActivity.class, "308");
        type(check, R.id.v_phone, MOBILE);
        type(check, R.id.v_activation, "SPD900001");
        check.findViewById(R.id.login_button).performClick();
        Activity exchange = Screens.next();
        type(exchange, R.id.editVehicleInsuranceMoney, "50");
        exchange.findViewById(R.id.exchange).performClick();
        Screens.confirm();
        Screens.next(TemplateVoucherActivity.class);
        assertEquals("250", account("9").getString("Points"));
    }

    /** Quick exchange (捷兑通). */
    @Test
    public void quickExchange() throws Exception {
        Activity check = start(QuickExchangeActivity.class, "307");
        type(check, R.id.v_phone, MOBILE);
        type(check, R.id.e_validation_code, "JDT801");
        check.findViewById(R.id.login_button).performClick();
        Activity exchange = Screens.next();
        type(exchange, R.id.editVehicleInsuranceMoney, "50");
        exchange.findViewById(R.id.exchange).performClick();
        Screens.confirm();
        Screens.next(TemplateVoucherActivity.class);
        assertEquals("50", account("8").getString("Points"));
    }

    /** The account's balance, shown by its login, pays a voucher. */
    @Test
    public void sysalioPointLogin() throws Exception {
        Activity login = start(SysalioPointLoginActivity.class, "301");
        type(login, R.id.e_user_account, MOBILE);
        type(login, R.id.e_validation_code, "abc123");
        login.findViewById(R.id.login_button).performClick();
        Activity exchange = Screens.next();
        assertEquals("60", text(exchange, R.id.editLeftVehicleInsurancePoint));
        type(exchange, R.id.editVehicleInsuranceMoney, "20");
        exchange.findViewById(R.id.exchange).performClick();
        Screens.confirm();
        Screens.next(TemplateVoucherActivity.class);
        assertEquals("40", TestBackend.start().module(UserActions.class).byMobile(MOBILE).getString("RechargeMoney"));
    }

    /** A coffee code is checked, then exchanged whole. */
    @Test
    public void cocaColaVoucher() throws Exception {
        Activity check = start(CocaColaExchangeActivity.class, "316");
        type(check, R.id.e_validation_code, "COCA2101");
        check.findViewById(R.id.login_button).performClick();
        Activity confirm = Screens.next();
        assertEquals("COCA2101", text(confirm, R.id.actcode));
        confirm.findViewById(R.id.btnexchange).performClick();
        Screens.confirm();
        Screens.next(TemplateVoucherActivity.class);
        assertEquals("0", account("21").getString("Points"));
    }

    /** IP Media: the check screen, then 50 of 100 points. */
    @Test
    public void ipMediaVoucher() throws Exception {
        Activity check = start(IPMediaCheckUserActivity.class, "314");
        type(check, R.id.e_user_account, MOBILE);
        type(check, R.id.e_validation_code, "IPM1901");
        check.findViewById(R.id.login_button).performClick();
        Activity exchange = Screens.next();
        assertEquals("100", text(exchange, R.id.cardPoint));
        type(exchange, R.id.editVehicleInsuranceMoney, "50");
        exchange.findViewById(R.id.exchange).performClick();
        Screens.confirm();
        Screens.next(TemplateVoucherActivity.class);
        assertEquals("50", account("19").getString("Points"));
    }

    /** A gift certificate: its code, the mobile's SMS check, its balance, its use. */
    @Test
    public void giftCertificate() throws Exception {
        Activity code = start(SysalioGiftCertificateActivity.class, "301");
        type(code, R.id.e_activatecode, "ALD10001");
        code.findViewById(R.id.b_next).performClick();
        Activity check = Screens.next();
        smsCode(check, "mixture");
        check.findViewById(R.id.OK).performClick();
        Activity confirm = Screens.next();
        assertEquals("80", text(confirm, R.id.money));
        confirm.findViewById(R.id.btnexchange).performClick();
        Screens.confirm();
        Screens.next(TemplateVoucherActivity.class);
        assertTrue(stand.exchangeCodes.get("ALD10001").optBoolean("Used"));
    }
}
