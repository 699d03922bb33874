/*
 * Runs AlapayActivity from two callers: a gift order's PayConfirmActivity and a scan-pay order's
 * RhdPayConfirmActivity. Both pick the 阿拉丁账户 mode, tap confirm and finish through
 * PayFlow.payByAccount. The checks then read the order's Status and the member's RechargeMoney
 * from the user module.
 */
package com.sysalio.ui.payment;

import static com.sysalio.testing.Screens.message;
import static com.sysalio.testing.Screens.tap;
import static com.sysalio.testing.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.EditText;

import com.sysalio.fusion.FusionField;
import com.sysalio.mobclient.R;
import com.sysalio.testing.Screens;
import com.sysalio.testing.TestBackend;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backendstub.UserActions;
import backendstub.WalletActions;

/** Pay with the platform account: the logged-in mobile is locked, the password is checked. */
@RunWith(RobolectricTestRunner.class)
public class AlapayTest {

    @Test
    public void accountPaysWithTheRightPassword() throws Exception {
        String member = PayFlow.member("AP1", false);
        PayConfirmActivity pay = PayFlow.giftOrder(1);
        PayFlow.pickPayMode(pay, "阿拉丁账户");
        tap(pay.findViewById(R.id.b_confirm_pay));
        AlapayActivity alapay = Screens.next(AlapayActivity.class);
        assertEquals("确认密码", text(alapay.findViewById(R.id.t_service)));
        EditText account = alapay.findViewById(R.id.e_user_account);
        // The field shows the mobile with spaces, so they are removed before comparing it to
        // FusionField.user, and the field must be disabled.
        assertEquals(FusionField.user.getMobile(), text(account).replace(" ", ""));
        assertFalse(account.isEnabled());

        // A wrong password goes in first. Its error message must be dismissed with Screens.confirm
        // before payByAccount enters the right one on the same screen.
        Screens.type(alapay, R.id.e_validation_code, "abc999");
        tap(alapay.findViewById(R.id.b_confirm));
        assertEquals("账号或密码错误", message());
        Screens.confirm();
        PayFlow.payByAccount(alapay);
        // Status "1" is what both account-paid orders are expected to show; RechargeMoney is then
        // expected at 10.00.
        assertEquals("1", PayFlow.lastOrder().getString("Status"));
        assertEquals("10.00", TestBackend.start().module(UserActions.class).users.get(member).getString("RechargeMoney"));
    }

    /** A scan-pay order's rest (the app sends it as a gift order's pay) is paid from the account. */
    @Test
    public void accountPaysAScanPayOrder() throws Exception {
        String member = PayFlow.member("AP2", true);
        JSONObject order = RhdPayConfirmTest.payCode(member);
        // The wallet module scans the order's first barcode with 150, and the confirm screen opens
        // on a copy of the Intent RhdPayConfirmTest.handed returns.
        TestBackend.start().module(WalletActions.class).scan(order.getJSONArray("Barcodes").getString(0), 150);
        RhdPayConfirmActivity confirm = Screens.open(RhdPayConfirmActivity.class, new Intent(RhdPayConfirmTest.handed()));
        PayFlow.pickPayMode(confirm, "阿拉丁账户");
        tap(confirm.findViewById(R.id.btn_purchase));
        AlapayActivity alapay = Screens.next(AlapayActivity.class);
        PayFlow.payByAccount(alapay);
        // order is the JSON object payCode returned, so this Status check relies on the backend
        // updating that same object when the account pays.
        assertEquals("1", order.getString("Status"));
        assertEquals("30.00", TestBackend.start().module(UserActions.class).users.get(member).getString("RechargeMoney"));
    }
}
