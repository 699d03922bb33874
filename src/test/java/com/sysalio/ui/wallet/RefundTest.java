/*
 * Puts a paid scan-pay order into the test backend and refunds it from two places: the member's
 * transaction records list, and the voucher-exchanged screen opened by order number alone. The
 * paidScanPay helper adds the order to the user module and returns the voucher record nested in
 * its refund info. The first test reads that record again to see its refund flag change. Both
 * tests wait for the detail screen to finish, then check the order's status in the backend.
 */
package com.sysalio.ui.wallet;

import static com.sysalio.testing.Screens.confirm;
import static com.sysalio.testing.Screens.tap;
import static com.sysalio.testing.Screens.text;
import static com.sysalio.ui.wallet.WalletFlow.member;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.sysalio.mobclient.R;
import com.sysalio.testing.Screens;
import com.sysalio.testing.TestBackend;
import com.sysalio.ui.user.TransactionRecordsActivity;
import com.sysalio.ui.user.fragment.TransallRecordFragment;

import java.lang.reflect.Field;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backendstub.GiftActions;
import backendstub.UserActions;

/** The refund of a paid scan-pay order, from the member's transaction records or from its voucher's records. */
@RunWith(RobolectricTestRunner.class)
public class RefundTest {

    /** A scan-pay order of that number the member has paid at a merchant (as after the scan-pay pay screen); its voucher record. */
    private static JSONObject paidScanPay(String member, String number) throws Exception {
        // The voucher record starts with the refund button shown and the refund flag at "0". The
        // backend changes this same object, so the caller can check it after the refund.
        JSONObject record = new JSONObject().put("VoucherOrderNumber", number).put("ExchangeStatus", "兑换成功")
                .put("CreatedOn", "2024-06-01 10:00:00").put("AvaliableMoney", "25.00").put("TransactionType", "7")
                .put("MerchantName", "百联超市").put("VoucherName", "百联超市全额兑换").put("ExpireDate", "2099-12-31 23:59:59")
                .put("ImgUrl", TestBackend.start().url() + "img/store.png").put("VoucherDesc", "扫码付").put("VoucherIsExpired", "0")
                .put("IsShowRefundMoneyButton", "1").put("IsShowRefundMoney", "0");
        // Adds the order for the member with status 100 and the voucher record nested under
        // RefundInfo.listRefundInfo. The records list and the detail screen both read from this
        // one order.
        TestBackend.start().module(UserActions.class).addOrder(new JSONObject().put("UserID", member).put("OrderNumber", number)
                .put("BussinessType", "90").put("BussinessName", "扫码付").put("DisplayName", "百联超市").put("TradeType", "9001")
                .put("TradeName", "扫码付").put("OrderStatusID", "100").put("OrderStatusDisplayName", "交易成功").put("PayType", "2")
                .put("PayTypeName", "支付宝").put("TransAmount", "25.00").put("TransDate", "2024-06-01 10:00:00")
                .put("ImgUrl", TestBackend.start().url() + "img/store.png")
                .put("RefundInfo", new JSONObject().put("listRefundInfo", new JSONArray().put(new JSONObject().put("voucherRecord", record)))));
        return record;
    }

    @Test
    public void paidScanPayOrderIsRefunded() throws Exception {
        member("U3801");
        UserActions users = TestBackend.start().module(UserActions.class);
        JSONObject record = paidScanPay("U3801", "SM3801");

        // Built through setup so the activity runs create, start and resume and begins loading the
        // member's records.
        TransactionRecordsActivity records = Robolectric.buildActivity(TransactionRecordsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TransactionRecordsActivity.class)).setup().get();
        ListView list = records.findViewById(R.id.lv_cos);
        // The member has exactly one order, the one added above.
        TestBackend.await(() -> list.getAdapter().getCount() == 1);
        // The list ignores a tap within a second of the last one (of any test before): that one is long past.
        Field last = TransallRecordFragment.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        // The field is static, so it is set on null. Zero lies far enough back to pass the
        // one-second guard.
        last.setLong(null, 0);
        // Measured and laid out at a phone-sized frame so the list creates a real child for row 0
        // that can be clicked.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.performItemClick(list.getChildAt(0), 0, 0);
        VoucherExchangedActivity detail = Screens.next(VoucherExchangedActivity.class);
        // The refund button is shown only after the detail has loaded, so the wait comes before
        // reading and tapping it.
        TestBackend.await(() -> detail.findViewById(R.id.b_func3).getVisibility() == View.VISIBLE);
        assertEquals("退款", text(detail.findViewById(R.id.b_func3)));
        tap(detail.findViewById(R.id.b_func3));
        // Accepts the refund confirmation dialog.
        confirm();
        TestBackend.await(detail::isFinishing);
        // The refund moves the backend order from status 100 to 102, and the nested record's
        // refund flag from "0" to "1".
        assertEquals("102", users.order("SM3801", "U3801").getString("OrderStatusID"));
        assertEquals("1", record.getString("IsShowRefundMoney"));
        // On finishing, the detail starts the transaction records screen again.
        assertEquals(TransactionRecordsActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    /** Opened from a voucher's records (by its order number alone), the refund goes out for that order. */
    @Test
    public void voucherOpenedFromItsRecordsIsRefunded() throws Exception {
        member("U3802");
        paidScanPay("U3802", "SM3802");
        // Adds a voucher tied to the same order number, so the detail, given only that number, has
        // a voucher to show.
        TestBackend.start().module(GiftActions.class).vouchers.add(new JSONObject().put("OrderNumber", "SM3802")
                .put("VoucherTransactionRecordID", "VT3802").put("MemberID", "U3802").put("DisplayName", "百联超市全额兑换")
                .put("VoucherDesc", "扫码付").put("ImgUrl", TestBackend.start().url() + "img/store.png").put("OriginalFacePrice", "25.00")
                .put("AvailableAmount", "25.00").put("CreatedOn", "2024-06-01 10:00:00").put("ExpireDate", "2099-12-31 23:59:59")
                .put("IsSupportSend", "0"));
        // Only the order number and the voucher_item page source are passed; no record JSON goes
        // with them.
        VoucherExchangedActivity detail = Screens.open(VoucherExchangedActivity.class,
                new Intent().putExtra("RefundOrderNumber", "SM3802").putExtra("pagefrom", "voucher_item"));
        TestBackend.await(() -> detail.findViewById(R.id.b_func3).getVisibility() == View.VISIBLE);
        tap(detail.findViewById(R.id.b_func3));
        confirm();
        TestBackend.await(detail::isFinishing);
        // The same status change as in the records path proves the refund went out for SM3802.
        assertEquals("102", TestBackend.start().module(UserActions.class).order("SM3802", "U3802").getString("OrderStatusID"));
    }
}
