package com.sysalio.ui.user;

import static com.sysalio.testing.Screens.closeMessage;
import static com.sysalio.testing.Screens.confirm;
import static com.sysalio.testing.Screens.message;
import static com.sysalio.testing.Screens.open;
import static com.sysalio.testing.Screens.started;
import static com.sysalio.testing.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.sysalio.fusion.ServerInfo;
import com.sysalio.mobclient.R;
import com.sysalio.mvp.ui.user.TransactionVoucherActivity;
import com.sysalio.testing.Screens;
import com.sysalio.testing.TestBackend;
import com.sysalio.ui.user.fragment.NonTradedFragment;
import com.sysalio.ui.user.fragment.TransallRecordFragment;
import com.sysalio.ui.payment.PayConfirmActivity;
import com.sysalio.ui.wallet.VoucherActivity;
import com.sysalio.view.SysalioProgressDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backendstub.Backend;
import backendstub.UserActions;
import okhttp3.mockwebserver.MockResponse;

/**
 * The transaction records (all and unpaid), a record's detail, cancelling and continuing an
 * unpaid order, refunding and showing a paid voucher order. Each test has a member of its own with copies of
 * the demo orders.
 */
@RunWith(RobolectricTestRunner.class)
public class TransactionRecordsTest {

    private UserActions users;

    private void member(String id) throws Exception {
        users = UserFlow.users();
        UserFlow.newMember(id, "137" + id.substring(1) + "0000");
        for (JSONObject o : users.orders.toArray(new JSONObject[0])) {
            if (o.getString("UserID").equals("U1001")) {
                users.addOrder(new JSONObject(o.toString()).put("UserID", id).put("OrderNumber", id + o.getString("OrderNumber")));
            }
        }
        UserFlow.login(id);
    }

    /** The records screen, on the all tab, once its list is filled. */
    private ListView allRecords() {
        TransactionRecordsActivity records = open(TransactionRecordsActivity.class);
        ListView list = records.findViewById(R.id.lv_cos);
        TestBackend.await(() -> list.getAdapter().getCount() == users.orders.stream()
                .filter(o -> o.optString("UserID").equals(com.sysalio.fusion.FusionField.user.getMemberID())).count());
        return list;
    }

    /** Taps the all tab's row of that order and opens the detail it starts, once loaded. */
    private TransactionVoucherActivity detail(ListView list, String orderNumber) throws Exception {
        // The list ignores a tap within a second of the last one (of any test before): that one is long past.
        java.lang.reflect.Field last = TransallRecordFragment.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((com.sysalio.entity.TransactionRecords) list.getAdapter().getItem(i)).orderNumber.equals(orderNumber)) {
                list.performItemClick(list.getChildAt(i), i, i);
            }
        }
        TransactionVoucherActivity detail = Screens.next(TransactionVoucherActivity.class);
        TestBackend.await(() -> Screens.text(detail, R.id.details_header_orderid).equals(orderNumber));
        return detail;
    }

    /** 16 records: a page of 15 offers the rest behind its footer; the unpaid order of 2024 is long past its expiry. */
    @Test
    public void allAndUnpaidRecordsAreListed() throws Exception {
        member("U2301");
        for (int i = 0; i < 13; i++) {
            users.addOrder(new JSONObject(users.order("U2301O202405030001", "U2301").toString()).put("OrderNumber", "U2301P" + i));
        }
        TransactionRecordsActivity records = open(TransactionRecordsActivity.class);
        assertEquals("您有1笔订单已超过支付时限，请重新下单", message());
        ListView all = records.findViewById(R.id.lv_cos);
        TestBackend.await(() -> all.getFooterViewsCount() == 1 && all.getAdapter().getCount() == 15 + 1);
        tap(all.getAdapter().getView(15, null, all).findViewById(R.id.btn_more));
        TestBackend.await(() -> all.getFooterViewsCount() == 0 && all.getAdapter().getCount() == 16);
        tap(records, R.id.r_fails_to_pay);
        RecyclerView unpaid = records.findViewById(R.id.recyclerView);
        TestBackend.await(() -> unpaid.getAdapter() != null && unpaid.getAdapter().getItemCount() == 1);
    }

    /** The all tab's first page, answered only once the user has gone on to the unpaid tab, is listed all the same. */
    @Test
    public void allRecordsAnsweredWhileTheirTabIsHiddenAreListed() throws Exception {
        member("U2308");
        Backend backend = TestBackend.start();
        TransactionRecordsActivity records;
        synchronized (backend) { // the stand-in answers once the test lets go of it
            records = open(TransactionRecordsActivity.class);
            tap(records, R.id.r_fails_to_pay);
        }
        ListView all = records.findViewById(R.id.lv_cos);
        TestBackend.await(() -> all.getAdapter().getCount() == users.orders.stream().filter(o -> o.optString("UserID").equals("U2308")).count());
    }

    /** The unpaid tab's first page, answered only once the user is back on the all tab, is listed all the same. */
    @Test
    public void unpaidRecordsAnsweredWhileTheirTabIsHiddenAreListed() throws Exception {
        member("U2311");
        TransactionRecordsActivity records = (TransactionRecordsActivity) allRecords().getContext();
        Backend backend = TestBackend.start();
        synchronized (backend) { // the stand-in answers once the test lets go of it
            tap(records, R.id.r_fails_to_pay);
            tap(records, R.id.r_all);
        }
        RecyclerView unpaid = records.findViewById(R.id.recyclerView);
        TestBackend.await(() -> unpaid.getAdapter() != null && unpaid.getAdapter().getItemCount() == 1);
    }

    /** A pull-up on the unpaid tab that the server refuses once asks for the same page at the next pull-up. */
    @Test
    public void unpaidPageRefusedOnceIsAskedForAgain() throws Exception {
        users = UserFlow.users();
        UserFlow.newMember("U2312", "13723120000");
        for (int i = 0; i < 16; i++) {
            users.addOrder(new JSONObject(users.order("O202405050003", "U1001").toString()).put("UserID", "U2312")
                    .put("OrderNumber", "U2312N" + i).put("OrderStatusID", "9999"));
        }
        UserFlow.login("U2312");
        TransactionRecordsActivity records = open(TransactionRecordsActivity.class);
        tap(records, R.id.r_fails_to_pay);
        RecyclerView unpaid = records.findViewById(R.id.recyclerView);
        TestBackend.await(() -> unpaid.getAdapter() != null && unpaid.getAdapter().getItemCount() == 15);
        Backend backend = TestBackend.start();
        java.lang.reflect.Field actions = Backend.class.getDeclaredField("actions");
        actions.setAccessible(true);
        Backend.Action answer = ((java.util.Map<String, Backend.Action>) actions.get(backend)).get("getusertraderecordsv61");
        backend.on("getusertraderecordsv61", p -> {
            backend.on("getusertraderecordsv61", answer);
            throw new Backend.Fail("9999", "系统繁忙");
        });
        SmartRefreshLayout layout = records.getSupportFragmentManager().findFragmentByTag(TransactionRecordsActivity.TRAN_NOPAY)
                .getView().findViewById(R.id.refreshLayout);
        unpaid.scrollToPosition(14);
        Screens.idle();
        pullUp(layout); // at the list's end
        TestBackend.await(() -> !layout.isLoading());
        pullUp(layout);
        TestBackend.await(() -> unpaid.getAdapter().getItemCount() == 16);
    }

    private static void pullUp(View layout) {
        long t = android.os.SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 100, 400, 0));
        layout.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 100, android.view.MotionEvent.ACTION_UP, 100, 100, 0));
    }

    /** A result for the unpaid tab (as its first-time notice gives) switches to it, the all tab hidden and the unpaid one checked. */
    @Test
    public void resultForTheUnpaidTabSwitchesToIt() throws Exception {
        member("U2309");
        TransactionRecordsActivity records = open(TransactionRecordsActivity.class);
        records.onActivityResult(0, Activity.RESULT_OK, new Intent().putExtra("Iknow", "1"));
        Screens.idle();
        assertTrue(records.getSupportFragmentManager().findFragmentByTag(TransactionRecordsActivity.TRAN_ALL).isHidden());
        assertEquals(R.id.r_fails_to_pay, ((RadioGroup) records.findViewById(R.id.status_rg)).getCheckedRadioButtonId());
    }

    @Test
    public void recordDetailIsShown() throws Exception {
        member("U2302");
        TransactionVoucherActivity detail = detail(allRecords(), "U2302O202405030001");
        assertEquals("交易成功", Screens.text(detail, R.id.details_header_type));
        assertEquals("通用礼品卡", Screens.text(detail, R.id.txt_goods_name));
        assertEquals("+86-13723020000", Screens.text(detail, R.id.transrecords_phone));
    }

    /** A gift-card record that fits none of the list's branches (trade type 702) opens its detail too, not a crash. */
    @Test
    public void recordOfNoKnownKindStillOpensItsDetail() throws Exception {
        member("U2307");
        users.addOrder(new JSONObject(users.order("U2307O202405030001", "U2307").toString())
                .put("OrderNumber", "U2307X702").put("TradeType", "702").put("DisplayName", "礼券兑换"));
        TransactionVoucherActivity detail = detail(allRecords(), "U2307X702");
        assertEquals("礼券兑换", Screens.text(detail, R.id.txt_goods_name));
    }

    @Test
    public void unpaidOrderIsCancelled() throws Exception {
        member("U2303");
        TransactionVoucherActivity detail = detail(allRecords(), "U2303O202405040002");
        assertEquals(View.VISIBLE, detail.findViewById(R.id.b_func2).getVisibility());
        tap(detail, R.id.b_func2);
        TestBackend.await(() -> detail.isFinishing());
        assertEquals("8", users.order("U2303O202405040002", "U2303").getString("OrderStatusID"));
    }

    @Test
    public void unpaidOrderGoesOnToPayment() throws Exception {
        member("U2304");
        TransactionVoucherActivity detail = detail(allRecords(), "U2304O202405040002");
        tap(detail, R.id.pay_tran);
        assertEquals("U2304O202405040002", ((com.sysalio.entity.SysalioOrder) started(PayConfirmActivity.class)
                .getSerializableExtra("order")).orderNumber);
    }

    /** Continuing an unpaid scan-pay order (trade 6001) while the network fails ends with the network message, not a spinner. */
    @Test
    public void unpaidScanPayOrderWithTheNetworkFailingShowsTheNetworkMessage() throws Exception {
        users = UserFlow.users();
        UserFlow.newMember("U2310", "13723100000");
        users.addOrder(new JSONObject(users.order("O202405050003", "U1001").toString()).put("UserID", "U2310")
                .put("OrderNumber", "U2310S6001").put("TradeType", "6001").put("OrderStatusID", "9999").put("OrderStatusDisplayName", "待支付"));
        UserFlow.login("U2310");
        TransactionRecordsActivity records = open(TransactionRecordsActivity.class);
        closeMessage(); // the notice that the order is past its time to pay
        tap(records, R.id.r_fails_to_pay);
        RecyclerView unpaid = records.findViewById(R.id.recyclerView);
        TestBackend.await(() -> unpaid.getAdapter() != null && unpaid.getAdapter().getItemCount() == 1);
        unpaid.measure(0, 0);
        unpaid.layout(0, 0, 1080, 1920);
        TestBackend.set(NonTradedFragment.class, "lastClickTime", 0L);
        Backend backend = TestBackend.start();
        backend.route("/busy.html", request -> new MockResponse().setBody("<html>服务器繁忙</html>"));
        String url = ServerInfo.WEB_SERVICE_URL;
        ServerInfo.WEB_SERVICE_URL = backend.url() + "busy.html";
        try {
            tap((View) unpaid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.i_tran_logo).getParent()); // the row in its swipe frame
            assertEquals(records.getString(R.string.network_error), message());
            assertNull(Screens.dialog(SysalioProgressDialog.class));
        } finally {
            ServerInfo.WEB_SERVICE_URL = url;
        }
    }

    @Test
    public void paidVoucherOrderIsRefunded() throws Exception {
        member("U2305");
        TransactionVoucherActivity detail = detail(allRecords(), "U2305O202405050003");
        assertEquals("更多", Screens.text(detail, R.id.b_func3));
        tap(detail, R.id.b_func3);
        PopupWindow more = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        more.getContentView().findViewById(R.id.ll_quxiaojiaoyi).performClick();
        confirm();
        assertTrue(message().contains("退款申请已受理"));
        assertEquals("102", users.order("U2305O202405050003", "U2305").getString("OrderStatusID"));
    }

    @Test
    public void paidVoucherIsShownForRedemption() throws Exception {
        member("U2306");
        TransactionVoucherActivity detail = detail(allRecords(), "U2306O202405050003");
        tap(detail, R.id.show_tran);
        Intent show = started(VoucherActivity.class);
        assertTrue(show.getStringExtra("jsonResponse").contains("U2306O20240505000301"));
    }
}
