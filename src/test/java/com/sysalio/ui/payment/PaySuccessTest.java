/*
 * Pays orders and checks the success page. Vouchers that cover a gift order lead straight to
 * success, spend 50 and bring the rating prompt, whose accept opens the app-market page. An
 * account-paid ticket shows today's date. A gift order marked for sending shows the send block,
 * and its confirm stores the typed mobile on the order record.
 */
package com.sysalio.ui.payment;

import static com.sysalio.testing.Screens.message;
import static com.sysalio.testing.Screens.tap;
import static com.sysalio.testing.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.sysalio.entity.GiftOrder;
import com.sysalio.fusion.FusionField;
import com.sysalio.mobclient.R;
import com.sysalio.testing.Screens;
import com.sysalio.testing.TestBackend;
import com.sysalio.ui.common.MainActivity;
import com.sysalio.ui.ticket.TicketBookingTest;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backendstub.ShellActions;
import backendstub.UserActions;
import backendstub.WalletActions;

/** The success page of a paid order with its rating prompt and its day; a bought gift sent to a friend. */
@RunWith(RobolectricTestRunner.class)
public class PaySuccessTest {

    /**
     * Sums AvailableAmount over the member's vouchers as the wallet module lists them; no vouchers
     * give 0, one of 120.00 gives 120.0.
     */
    private static double vouchersLeft(String member) throws Exception {
        double left = 0;
        for (JSONObject v : TestBackend.start().module(WalletActions.class).vouchers(member)) {
            left += v.getDouble("AvailableAmount");
        }
        return left;
    }

    /** The vouchers pay the whole order (and are spent), so the success page follows the pay mode at once; then the rating. */
    @Test
    public void vouchersPayTheOrderAndTheSuccessPageAsksForARating() throws Exception {
        String member = PayFlow.member("PS1", true);
        double before = vouchersLeft(member);
        PayConfirmActivity pay = PayFlow.giftOrder(1);
        PayFlow.pickPayMode(pay, "支付宝");
        tap(pay.findViewById(R.id.b_confirm_pay));
        Intent shown = Screens.started(PaySuccessActivity.class);
        assertEquals("1", PayFlow.lastOrder().getString("Status"));
        // One 50-yuan card spends exactly 50 of the vouchers, e.g. 120.00 down to 70.00; the 0.001
        // delta absorbs double rounding in the sum.
        assertEquals(before - 50, vouchersLeft(member), 0.001);

        ShellActions shell = TestBackend.start().module(ShellActions.class);
        // Clearing this device's rated mark first makes the prompt appear; the final remove
        // returning true shows that accepting it set the mark again.
        shell.rated.remove(FusionField.user.getUdid());
        PaySuccessActivity done = Screens.open(PaySuccessActivity.class, new Intent(shown));
        assertEquals("交易成功", text(done.findViewById(R.id.t_service)));
        assertEquals(View.VISIBLE, done.findViewById(R.id.b_func2).getVisibility());
        assertEquals("喜欢我们的应用吗？去应用市场给个好评吧！", message());
        Screens.confirm();
        // With no class given, the started intent is checked only by its data, the market page for
        // the app's own package.
        Intent market = Screens.started(null);
        assertEquals("market://details?id=" + done.getPackageName(), market.getDataString());
        assertTrue(shell.rated.remove(FusionField.user.getUdid()));
    }

    /** A ticket order paid from the account (its pay update names the order's time): the success page shows its day. */
    @Test
    public void accountPaidTicketShowsItsDay() throws Exception {
        // Books a ticket order through the ticket test's helper for member PS3 and opens the pay
        // confirm on a copy of its intent.
        PayConfirmActivity pay = Screens.open(PayConfirmActivity.class, new Intent(TicketBookingTest.book("PS3", 3)));
        PayFlow.pickPayMode(pay, "阿拉丁账户");
        tap(pay.findViewById(R.id.b_confirm_pay));
        AlapayActivity alapay = Screens.next(AlapayActivity.class);
        PaySuccessActivity done = Screens.open(PaySuccessActivity.class, new Intent(PayFlow.payByAccount(alapay)));
        // Compared with today's date in yyyy-MM-dd, so the order's time from the pay update must
        // fall on the day the test runs.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date()), text(done.findViewById(R.id.rechargedate)));
    }

    /** A gift just bought to present (isSendGift 2) is sent to the recipient's mobile under the giver's nickname. */
    @Test
    public void boughtGiftIsSentToAFriend() throws Exception {
        String member = PayFlow.member("PS2", true);
        PayConfirmActivity pay = PayFlow.giftOrder(1);
        PayFlow.pickPayMode(pay, "支付宝");
        tap(pay.findViewById(R.id.b_confirm_pay));
        Intent shown = new Intent(Screens.started(PaySuccessActivity.class));
        GiftOrder order = (GiftOrder) shown.getSerializableExtra("order");
        // Setting isSendGift to 2 on the order in the intent and putting it back is what makes the
        // page show its send-gift block.
        order.isSendGift = 2;
        PaySuccessActivity done = Screens.open(PaySuccessActivity.class, shown.putExtra("order", order));
        assertEquals(View.VISIBLE, done.findViewById(R.id.lin_send_gift).getVisibility());
        assertEquals(FusionField.user.getNickName(), text(done.findViewById(R.id.e_presenter_nickname)));
        Screens.type(done, R.id.e_phoneNumber, "13911112222");
        tap(done.findViewById(R.id.b_confirm));
        Screens.started(MainActivity.class);
        // The order record, looked up by number and member, must carry the typed mobile as
        // ReceiveMobile.
        JSONObject record = TestBackend.start().module(UserActions.class).order(PayFlow.lastOrder().getString("OrderNumber"), member);
        assertEquals("13911112222", record.getString("ReceiveMobile"));
    }
}
