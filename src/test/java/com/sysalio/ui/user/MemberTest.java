/*
 * Checks SysalioMember, the membership screen, and the savings history reached from it. The first
 * test edits the backend's shared "member" JSON to turn buying off. It restores the setting in
 * finally, so later tests see buying enabled again. The second test walks from the history list to
 * one record's detail. Status texts load asynchronously, so each check waits through
 * TestBackend.await.
 */
package com.sysalio.ui.user;

import static com.sysalio.testing.Screens.next;
import static com.sysalio.testing.Screens.open;
import static com.sysalio.testing.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import com.sysalio.entity.GiftOrder;
import com.sysalio.mobclient.R;
import com.sysalio.testing.Screens;
import com.sysalio.testing.TestBackend;
import com.sysalio.ui.payment.PayConfirmActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The free-rate membership status, its purchase (none where it is not sold) and its savings history. */
@RunWith(RobolectricTestRunner.class)
public class MemberTest {

    @Test
    public void membershipIsOrderedAtItsPriceAndNotWhereBuyingIsNotSupported() throws Exception {
        // A live reference into the backend's data, so the put calls below change what the backend
        // returns.
        JSONObject member = TestBackend.start().data.getJSONObject("member");
        UserFlow.login("U1001");
        SysalioMember buy = open(SysalioMember.class);
        TestBackend.await(() -> Screens.text(buy, R.id.tv_status).equals("未开通"));
        tap(buy, R.id.btn_confirm);
        GiftOrder order = (GiftOrder) Screens.started(PayConfirmActivity.class).getSerializableExtra("order");
        // The GiftOrder handed to PayConfirmActivity must carry a price of exactly 50, compared
        // with zero tolerance.
        assertEquals(50f, order.orderPrice, 0);

        member.put("IsSupportBuyFreeRateVoucher", "0");
        try {
            SysalioMember screen = open(SysalioMember.class);
            TestBackend.await(() -> Screens.text(screen, R.id.tv_status).equals("未开通"));
            assertEquals("+86-13800138000", Screens.text(screen, R.id.tv_status1));
            tap(screen, R.id.btn_confirm);
            // With IsSupportBuyFreeRateVoucher at "0", confirm closes the screen and starts no
            // activity, so no pay screen appears.
            assertTrue(screen.isFinishing());
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        } finally {
            // Runs even when an assertion above fails, because the member data object outlives
            // this test.
            member.put("IsSupportBuyFreeRateVoucher", "1");
        }
    }

    @Test
    public void savingsHistoryAndItsDetail() throws Exception {
        UserFlow.login("U1001");
        SysalioMember screen = open(SysalioMember.class);
        tap(screen, R.id.b_func3);
        MemberFreeActivity history = next(MemberFreeActivity.class);
        ListView list = history.findViewById(R.id.lv_cos);
        // U1001 is expected to have two savings records; clicking position 1 opens the second
        // one's detail.
        TestBackend.await(() -> list.getAdapter().getCount() == 2);
        list.performItemClick(null, 1, 1);
        MemberDetailsItemActivity detail = next(MemberDetailsItemActivity.class);
        ListView vouchers = detail.findViewById(R.id.lv_voucher_list);
        // Row 0 of the voucher list is a header built by the adapter; its texts fill after the
        // detail request, hence the wait on the type text before the order id is read.
        android.view.View header = vouchers.getAdapter().getView(0, null, vouchers);
        TestBackend.await(() -> "交易成功".equals(((android.widget.TextView) header.findViewById(R.id.details_header_type)).getText().toString()));
        assertEquals("O202405030001", ((android.widget.TextView) header.findViewById(R.id.details_header_orderid)).getText().toString());
    }
}
