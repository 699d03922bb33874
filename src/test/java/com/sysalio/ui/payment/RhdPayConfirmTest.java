package com.sysalio.ui.payment;

import static com.sysalio.testing.Screens.tap;
import static com.sysalio.testing.Screens.text;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;

import com.sysalio.entity.GiftOrder;
import com.sysalio.mobclient.R;
import com.sysalio.testing.Screens;
import com.sysalio.testing.TestBackend;
import com.sysalio.ui.wallet.PayForChannelActivity;
import com.sysalio.ui.wallet.VoucherActivity;

import java.util.Locale;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import backendstub.UserActions;
import backendstub.WalletActions;

/**
 * J-WALLET-27: the 阿拉兑 pay code at a scan-pay merchant; the cashier's scan of a bill above the balance (J-WALLET-14's
 * branch) makes the rest a scan-pay order, which the scan-pay confirm screen takes (with a test-only paid Alipay).
 */
@RunWith(RobolectricTestRunner.class)
public class RhdPayConfirmTest {

    @Test
    @Config(shadows = PaidAlipay.class)
    public void restOfTheBillIsPaidOnTheScanPayConfirm() throws Exception {
        String member = PayFlow.member("RH1", true);
        WalletActions wallet = TestBackend.start().module(WalletActions.class);
        PayForChannelActivity channels = Screens.open(PayForChannelActivity.class, new Intent());
        ListView list = channels.findViewById(R.id.lv_cos);
        TestBackend.await(() -> list.getAdapter().getCount() > 2);
        list.performItemClick(list.getAdapter().getView(2, null, list), 2, 0);
        VoucherActivity code = Screens.open(VoucherActivity.class, new Intent(Screens.started(VoucherActivity.class)));
        TestBackend.await(() -> wallet.listening(member));

        JSONObject order = wallet.payOrders.get(wallet.payOrders.size() - 1);
        JSONObject scanned = wallet.scan(order.getJSONArray("Barcodes").getString(0), 200);
        assertEquals(6, scanned.getInt("result"));
        Intent handed = Screens.started(RhdPayConfirmActivity.class);
        GiftOrder scanPay = (GiftOrder) handed.getSerializableExtra("order");
        assertEquals("120.00", scanPay.unitPrice);
        assertEquals("80.00", TestBackend.start().module(UserActions.class).order(scanPay.orderNumber, member).getString("TransAmount"));
        RhdPayConfirmActivity confirm = Screens.open(RhdPayConfirmActivity.class, new Intent(handed));
        String rest = String.format(Locale.ROOT, "%.2f", 200 - scanned.getDouble("voucherprice"));
        assertEquals(rest, text(confirm.findViewById(R.id.t_should_pay)));
        assertEquals("¥200.00", text(confirm.findViewById(R.id.t_order_face_value2)));

        PayFlow.pickPayMode(confirm, "支付宝");
        tap(confirm.findViewById(R.id.btn_purchase));
        Screens.started(PaySuccessActivity.class);
        assertEquals("1", order.getString("Status"));
        assertEquals("交易成功", TestBackend.start().module(UserActions.class).order(order.getString("ScanPayOrder"), member)
                .getString("OrderStatusDisplayName"));
    }
}
