/*
 * Covers PayConfirmActivity for gift orders made by PayFlow. Without a pay mode, the confirm
 * button only shows a prompt. With 支付宝 and the real PayTask the order stays unpaid, while the
 * PaidAlipay shadow opens the success page with the order paid. providerOrder reads the amount the
 * alipay provider received.
 */
package com.sysalio.ui.payment;

import static com.sysalio.testing.Screens.message;
import static com.sysalio.testing.Screens.tap;
import static com.sysalio.testing.Screens.text;
import static com.sysalio.ui.payment.PayFlow.nothingOpens;
import static com.sysalio.ui.payment.PayFlow.pickPayMode;
import static com.sysalio.ui.payment.PayFlow.providerOrder;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.sysalio.entity.SysalioOrder;
import com.sysalio.mobclient.R;
import com.sysalio.testing.Screens;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A gift order on the pay-confirm screen wants a pay mode; Alipay (the stand-in) answers unpaid,
 * a test-only Alipay answers paid.
 */
@RunWith(RobolectricTestRunner.class)
public class PayConfirmTest {

    @Test
    public void orderWantsAPayModeAndAlipayComesBackUnpaid() throws Exception {
        PayFlow.member("PC1", false);
        PayConfirmActivity pay = PayFlow.giftOrder(1);
        assertEquals("确认订单", text(pay.findViewById(R.id.t_service)));
        // giftOrder(1) shows 50.00 here and giftOrder(2) gives 100.00 below, so in these tests the
        // argument scales the order in steps of 50.
        assertEquals("50.00", text(pay.findViewById(R.id.t_should_pay)));
        tap(pay.findViewById(R.id.b_confirm_pay));
        assertEquals("请选择支付方式。", message());
        // Dismisses the prompt so the next tap reaches the screen and not the dialog.
        Screens.confirm();

        pickPayMode(pay, "支付宝");
        tap(pay.findViewById(R.id.b_confirm_pay));
        assertEquals("50.00", providerOrder("alipay").getString("Amount"));
        // After the unpaid answer, no further screen may be started.
        nothingOpens();
    }

    /**
     * The Config shadow replaces PayTask for this test only, so payV2 returns 9000 and the success
     * branch runs.
     */
    @Test
    @Config(shadows = PaidAlipay.class)
    public void alipayPaidOpensTheSuccessPage() throws Exception {
        PayFlow.member("PC2", false);
        PayConfirmActivity pay = PayFlow.giftOrder(2);
        pickPayMode(pay, "支付宝");
        tap(pay.findViewById(R.id.b_confirm_pay));
        Intent success = Screens.started(PaySuccessActivity.class);
        assertEquals(PayFlow.lastOrder().getString("OrderNumber"), ((SysalioOrder) success.getSerializableExtra("order")).orderNumber);
        assertEquals("1", PayFlow.lastOrder().getString("Status"));
        assertEquals("100.00", providerOrder("alipay").getString("Amount"));
    }

    /**
     * Strips ActivityImgUrl and ActivityDesc from every entry of rechargeFeeList and puts the
     * edited order back on the Intent. The test passes if 支付宝 can still be picked.
     */
    @Test
    public void payTypeWithoutItsOptionalActivityFieldsIsStillOffered() throws Exception {
        PayFlow.member("PC3", false);
        Intent intent = PayFlow.giftOrderIntent(1);
        SysalioOrder order = (SysalioOrder) intent.getSerializableExtra("order");
        JSONArray fees = new JSONArray(order.rechargeFeeList);
        for (int i = 0; i < fees.length(); i++) {
            fees.getJSONObject(i).remove("ActivityImgUrl");
            fees.getJSONObject(i).remove("ActivityDesc");
        }
        order.rechargeFeeList = fees.toString();
        // putExtra replaces the "order" extra with the edited copy before the screen reads it.
        PayConfirmActivity pay = Screens.open(PayConfirmActivity.class, intent.putExtra("order", order));
        pickPayMode(pay, "支付宝");
    }
}
