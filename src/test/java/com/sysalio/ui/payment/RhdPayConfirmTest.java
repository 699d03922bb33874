package com.sysalio.ui.payment;

import static com.sysalio.testing.Screens.tap;
import static com.sysalio.testing.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.sysalio.entity.GiftOrder;
import com.sysalio.mobclient.R;
import com.sysalio.testing.Screens;
import com.sysalio.testing.TestBackend;
import com.sysalio.ui.wallet.PayForChannelActivity;
import com.sysalio.ui.wallet.VoucherActivity;

import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import backendstub.UserActions;
import backendstub.WalletActions;

/**
 * The 阿拉兑 pay code at a scan-pay merchant; the cashier's scan of a bill above the balance
 * makes the rest a scan-pay order, which the scan-pay confirm screen takes (with a test-only paid Alipay).
 */
@RunWith(RobolectricTestRunner.class)
public class RhdPayConfirmTest {

    /** The member's pay code at the scan-pay merchant, listening for the counter: the stand-in's pay order behind it. */
    static JSONObject payCode(String member) throws Exception {
        WalletActions wallet = TestBackend.start().module(WalletActions.class);
        PayForChannelActivity channels = Screens.open(PayForChannelActivity.class, new Intent());
        ListView list = channels.findViewById(R.id.lv_cos);
        TestBackend.await(() -> list.getAdapter().getCount() > 2);
        list.performItemClick(list.getAdapter().getView(2, null, list), 2, 0);
        Screens.next(VoucherActivity.class);
        TestBackend.await(() -> wallet.listening(member));
        return wallet.payOrders.get(wallet.payOrders.size() - 1);
    }

    /**
     * The scan-pay confirm that the pay code hands the scanned rest to. The code screen asks for the order on its timer
     * and on the push alike until an answer comes, and hands the first answer on; what starts after it is dropped.
     */
    static Intent handed() throws Exception {
        Intent handed = Screens.started(RhdPayConfirmActivity.class);
        PayFlow.settle();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return handed;
    }

    /** The push and the poll may both ask for the scan-pay order before an answer comes: the confirm opens once. */
    @Test
    public void scanPayConfirmOpensOnce() throws Exception {
        String member = PayFlow.member("RH2", true);
        WalletActions wallet = TestBackend.start().module(WalletActions.class);
        PayForChannelActivity channels = Screens.open(PayForChannelActivity.class, new Intent());
        ListView list = channels.findViewById(R.id.lv_cos);
        TestBackend.await(() -> list.getAdapter().getCount() > 2);
        list.performItemClick(list.getAdapter().getView(2, null, list), 2, 0);
        VoucherActivity code = Screens.next(VoucherActivity.class);
        TestBackend.await(() -> wallet.listening(member));
        wallet.scan(wallet.payOrders.get(wallet.payOrders.size() - 1).getJSONArray("Barcodes").getString(0), 200);
        code.createsaomafuorder();
        code.createsaomafuorder();
        Screens.started(RhdPayConfirmActivity.class);
        Screens.idle(1000);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    @Config(shadows = PaidAlipay.class)
    public void restOfTheBillIsPaidOnTheScanPayConfirm() throws Exception {
        String member = PayFlow.member("RH1", true);
        JSONObject order = payCode(member), scanned;
        synchronized (TestBackend.start()) {
            scanned = TestBackend.start().module(WalletActions.class).scan(order.getJSONArray("Barcodes").getString(0), 200);
            // A voucher sent to the member after the scan, which the scan-pay order may use.
            PayFlow.gifts().vouchers.add(new JSONObject().put("OrderNumber", "RH1AV").put("VoucherTransactionRecordID", "RH1VT").put("MemberID", member)
                    .put("AvailableAmount", "15.00").put("ExpireDate", "2099-12-31 23:59:59"));
        }
        assertEquals(6, scanned.getInt("result"));
        Intent handed = handed();
        GiftOrder scanPay = (GiftOrder) handed.getSerializableExtra("order");
        assertEquals("120.00", scanPay.unitPrice);
        assertEquals("15.00", scanPay.availableAladuiMoney);
        assertEquals("RH1VT", new JSONArray(scanPay.aladui).getJSONObject(0).getString("VoucherTransactionRecordID"));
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
