/*
 * Robolectric tests that drive the wallet screens against TestBackend, checking both the text on
 * screen and the JSON the backend keeps. Each test first calls member with its own id, which
 * copies the demo vouchers, cards and records under that id as a prefix, so ids checked here, such
 * as U3402AV2024050200002, belong to one test only. The helpers wait or look up before anything is
 * asserted: vouchers waits for the wallet list's three rows, voucher and record find a stored
 * object by id or fail naming it, and row reads one field of a freshly built row.
 */
package com.sysalio.ui.wallet;

import static com.sysalio.testing.Screens.main;
import static com.sysalio.testing.Screens.tap;
import static com.sysalio.testing.Screens.text;
import static com.sysalio.ui.wallet.WalletFlow.member;
import static com.sysalio.ui.wallet.WalletFlow.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.sysalio.mobclient.R;
import com.sysalio.testing.Screens;
import com.sysalio.testing.TestBackend;
import com.sysalio.view.PresentationDialog;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backendstub.GiftActions;

/** A voucher's detail, flash-sending vouchers, the record lists and a send record's detail. */
@RunWith(RobolectricTestRunner.class)
public class VoucherScreensTest {

    /**
     * The adapter is filled after the backend answers, so this polls until the list holds its
     * three rows; callers use it as the point where the wallet tab has finished loading.
     */
    private static ListView vouchers(WalletActivity wallet) {
        ListView list = wallet.findViewById(R.id.lv_cos1s);
        TestBackend.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        return list;
    }

    /**
     * Searches the GiftActions module's stored vouchers, so it reads the backend's state rather
     * than the screen. A missing number fails the test with an AssertionError carrying that
     * number.
     */
    private static JSONObject voucher(String number) throws Exception {
        for (JSONObject v : TestBackend.start().module(GiftActions.class).vouchers) {
            if (v.getString("OrderNumber").equals(number)) {
                return v;
            }
        }
        throw new AssertionError(number);
    }

    /**
     * Same lookup as voucher, but over the wallet module's transaction records keyed by
     * TransactionRecordID.
     */
    private static JSONObject record(String id) throws Exception {
        for (JSONObject r : WalletFlow.wallet().records) {
            if (r.getString("TransactionRecordID").equals(id)) {
                return r;
            }
        }
        throw new AssertionError(id);
    }

    /**
     * Asks the adapter for a new view (null convertView) at that position, so the text comes from
     * the current data and not from a recycled row.
     */
    private static String row(ListView list, int position, int id) {
        return text(list.getAdapter().getView(position, null, list).findViewById(id));
    }

    /** A voucher row opens its balance, the record that used it and its exchange. */
    @Test
    public void voucherDetailShowsBalanceAndUses() throws Exception {
        member("U3401");
        WalletActivity wallet = tab(main(), 1, WalletActivity.class);
        ListView list = vouchers(wallet);
        // The tap goes to the row's layout_content child, which is the view this test relies on to
        // open the detail.
        tap(list.getAdapter().getView(0, null, list).findViewById(R.id.layout_content));
        VoucherDetailsActivity detail = Screens.next(VoucherDetailsActivity.class);
        ListView uses = detail.findViewById(R.id.lv_voucher_details);
        // The detail list loads on its own after the screen opens, so its three rows are awaited
        // before any row is read.
        TestBackend.await(() -> uses.getAdapter().getCount() == 3);
        assertEquals("¥30.00", text(detail.findViewById(R.id.voucher_balance)));
        assertEquals("星巴克咖啡", row(uses, 1, R.id.voucher_item_title));
        assertEquals("-  ¥20.00", row(uses, 1, R.id.voucher_item_money));
        assertEquals("+  ¥50.00", row(uses, 2, R.id.voucher_item_money));
    }

    /** Ticking a voucher and sending part of it by SMS takes that money from it into a send. */
    @Test
    public void flashSendTakesTheAmountFromTheTickedVoucher() throws Exception {
        member("U3402");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        WalletActivity wallet = tab(main(), 1, WalletActivity.class);
        vouchers(wallet);
        tap(wallet.findViewById(R.id.layout_header_gift));
        VoucherPresentationActivity send = Screens.next(VoucherPresentationActivity.class);
        ListView list = send.findViewById(R.id.p_unused_voucher);
        // The send screen lists only two unused vouchers here, while the wallet list above had
        // three rows.
        TestBackend.await(() -> list.getAdapter().getCount() == 2);
        assertEquals("¥120.00", text(send.findViewById(R.id.user_balance)));
        tap(list.getAdapter().getView(0, null, list).findViewById(R.id.layout_content));
        EditText amount = send.findViewById(R.id.txt_aladui_sum);
        // Ticking the first voucher fills in its whole value, 30.00, as the amount to send.
        assertEquals("30.00", amount.getText().toString());
        amount.setText("12.5");
        tap(send.findViewById(R.id.b_confirm_select));
        TestBackend.await(() -> Screens.dialog(PresentationDialog.class) != null);
        PresentationDialog share = (PresentationDialog) Screens.dialog(PresentationDialog.class);
        // Clicks the third entry (position 2, id 2) of the share dialog's grid, the choice this
        // test expects to start the SMS intent read below.
        share.mGridView.performItemClick(share.mGridView.getAdapter().getView(2, null, share.mGridView), 2, 2);
        Intent sms = Screens.started(null);
        // The message text is passed as the assertion message, so a failure shows the body that
        // was sent.
        assertTrue(sms.getStringExtra("sms_body"), sms.getStringExtra("sms_body").contains("¥12.50"));
        // The send is taken from the ticked voucher: 30.00 − 12.50 leaves 17.50 available.
        assertEquals("17.50", voucher("U3402AV2024050200002").getString("AvailableAmount"));
    }

    /** The 明细 link lists the member's records, newest first, with their signed amounts. */
    @Test
    public void recordListShowsUsesSendsAndExchanges() throws Exception {
        member("U3403");
        WalletActivity wallet = tab(main(), 1, WalletActivity.class);
        vouchers(wallet);
        tap(wallet.findViewById(R.id.layout_details));
        ConsumptionDetailsNewActivity records = Screens.next(ConsumptionDetailsNewActivity.class);
        ListView list = records.findViewById(R.id.lv_cos);
        // Seven records are awaited before reading, since rows are only built once the list has
        // them all.
        TestBackend.await(() -> list.getAdapter().getCount() == 7);
        assertEquals("闪送阿拉兑", row(list, 1, R.id.tv_details_name));
        assertEquals("-¥ 10.00", row(list, 1, R.id.tv_details_money));
        assertEquals("星巴克咖啡消费", row(list, 2, R.id.tv_details_name));
        assertEquals("+¥ 50.00", row(list, 3, R.id.tv_details_money));
    }

    /** A pending send opens from the sent records; cancelling it gives its money back. */
    @Test
    public void cancellingAPendingSendGivesTheMoneyBack() throws Exception {
        member("U3404");
        WalletActivity wallet = tab(main(), 1, WalletActivity.class);
        vouchers(wallet);
        tap(wallet.findViewById(R.id.b_func3));
        // b_func3 opens a popup window, and its zhu_layout entry leads to the sent records.
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.zhu_layout));
        ConsumptionDetailsNewActivity sent = Screens.next(ConsumptionDetailsNewActivity.class);
        ListView list = sent.findViewById(R.id.lv_cos);
        TestBackend.await(() -> list.getAdapter().getCount() == 2);
        // Row 1 is the pending send, clicked through the ListView so its item click listener runs.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        VoucherDetailsItemActivity detail = Screens.next(VoucherDetailsItemActivity.class);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.r_button).getVisibility());
        tap(detail.findViewById(R.id.cancel_sending));
        // Cancelling finishes the detail screen, so the backend is read only after that.
        TestBackend.await(detail::isFinishing);
        assertEquals("已取消", record("U3404TR1002").getString("status"));
        // The cancelled send's money is back on the voucher, which again shows 100.00 available.
        assertEquals("100.00", voucher("U3404AV2024050100001").getString("AvailableAmount"));
    }

    /** The wallet tab's records icon opens the records dialog, whose 领取记录 lists the (here no) received sends. */
    @Test
    public void recordsIconOpensTheReceivedRecords() throws Exception {
        member("U3405");
        WalletActivity wallet = tab(main(), 1, WalletActivity.class);
        vouchers(wallet);
        tap(wallet.findViewById(R.id.b_func2));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tx_send_back_details));
        ConsumptionDetailsNewActivity received = Screens.next(ConsumptionDetailsNewActivity.class);
        // The empty-state view becomes visible only after the (empty) received list has loaded.
        TestBackend.await(() -> received.findViewById(R.id.linear_view).getVisibility() == View.VISIBLE);
        assertEquals("领取记录", text(received.findViewById(R.id.t_service)));
        assertEquals("近期没有领取记录", text(received.findViewById(R.id.tvshow1)));
    }
}
