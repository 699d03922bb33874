/*
 * Drives each gift purchase screen under Robolectric from an Intent that carries a GiftType, then
 * taps through to the purchase button. Each test checks two things: the GiftOrder passed to
 * PayConfirmActivity, and the JSON order the gift module recorded. Every test first logs in U1001
 * and runs GiftFlow.sync, so the local gift, denomination and business tables are filled before a
 * screen opens. handedOver ties those two views of one order together by order number.
 * sendModeWithAPhone walks the shared path from TransferGiftActivity through the phone-number
 * screen to SelectSendModeActivity, which both presenting tests use.
 */
package com.sysalio.ui.gift;

import static com.sysalio.testing.Screens.open;
import static com.sysalio.testing.Screens.tap;
import static com.sysalio.testing.Screens.type;
import static com.sysalio.ui.gift.GiftFlow.giftType;
import static com.sysalio.ui.gift.GiftFlow.gifts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.sysalio.entity.BusinessItem;
import com.sysalio.entity.GiftOrder;
import com.sysalio.entity.GiftType;
import com.sysalio.mobclient.R;
import com.sysalio.testing.Screens;
import com.sysalio.testing.TestBackend;
import com.sysalio.ui.payment.PayConfirmActivity;
import com.sysalio.util.DbHelp;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Buying a gift card, a transport-card top-up, a recharge-type gift, a merchant voucher by
 * amount, and presenting a gift to a friend; each order is made at the stand-in and handed to the pay-confirm screen.
 */
@RunWith(RobolectricTestRunner.class)
public class BuyGiftTest {

    /** The order handed to the pay-confirm screen, and the stand-in's record of it. */
    private static GiftOrder handedOver(String[] number) throws Exception {
        // Reads the "order" extra from the latest PayConfirmActivity start; the cast fails the
        // test if that screen was handed anything but a GiftOrder.
        GiftOrder order = (GiftOrder) Screens.started(PayConfirmActivity.class).getSerializableExtra("order");
        // Takes the newest recorded order, so the match below only holds when the purchase just
        // made is the last one the module stored.
        JSONObject made = gifts().orders.get(gifts().orders.size() - 1);
        assertEquals(made.getString("OrderNumber"), order.orderNumber);
        // number is an out-parameter: the one-element array gives the caller the recorded JSON
        // text alongside the returned GiftOrder.
        number[0] = made.toString();
        return order;
    }

    /**
     * The card opens at 50. After the taps on b_plus and b_plus1 the order must show
     * giftActualMoney 200 and buyCount 2, which is 100 per card, and the module's recorded Total
     * must agree.
     */
    @Test
    public void giftCardIsBoughtInTheChosenQuantity() throws Exception {
        Screens.login("U1001");
        GiftFlow.sync();
        WriteGreetingCardActivity card = open(WriteGreetingCardActivity.class, new Intent().putExtra("giftinfo", giftType("LIPIN01")));
        assertEquals("50", Screens.text(card, R.id.e_amount));
        tap(card, R.id.b_plus);
        tap(card, R.id.b_plus1);
        tap(card, R.id.btn_purchase);
        // Out-array for handedOver, read back below as the recorded order's JSON text.
        String[] made = new String[1];
        GiftOrder order = handedOver(made);
        assertEquals(200f, order.giftActualMoney, 0);
        assertEquals(2, order.buyCount);
        // Total comes from the module's record, so this checks the amount sent to the backend, not
        // only the one held by the screen.
        assertEquals(200.0, new JSONObject(made[0]).getDouble("Total"), 0);
    }

    /** A gift type whose business has no local row yet still opens at its default amount. */
    @Test
    public void giftCardWithoutALocalBusinessRowOpens() throws Exception {
        Screens.login("U1001");
        GiftFlow.sync();
        // Deleting row 701 after the sync leaves the screen's business lookup with nothing to
        // find; the check below still expects the default 50 in e_amount.
        DbHelp.getDbUtils(RuntimeEnvironment.getApplication()).deleteById(BusinessItem.class, "701");
        WriteGreetingCardActivity card = open(WriteGreetingCardActivity.class, new Intent().putExtra("giftinfo", giftType("LIPIN01")));
        assertEquals("50", Screens.text(card, R.id.e_amount));
    }

    /**
     * The phone must be typed first, because e_code only becomes visible afterwards; the await
     * waits for that before the card number and code are entered.
     */
    @Test
    public void transportCardIsBoundBySmsCodeAndToppedUp() throws Exception {
        Screens.login("U1001");
        GiftFlow.sync();
        WriteJtkCardActivity jtk = open(WriteJtkCardActivity.class, new Intent().putExtra("giftinfo", giftType("JTK01")));
        type(jtk, R.id.e_phoneNumber, "13812345678");
        TestBackend.await(() -> jtk.findViewById(R.id.e_code).getVisibility() == View.VISIBLE);
        type(jtk, R.id.et_cardnumber, "31000000009");
        tap(jtk, R.id.b_get_code);
        // The code is read from the module's codes map under "sptc:" plus the phone, so the test
        // types the exact code the backend issued rather than a fixed value.
        TestBackend.await(() -> gifts().codes.containsKey("sptc:13812345678"));
        type(jtk, R.id.e_code, gifts().codes.get("sptc:13812345678"));
        tap(jtk, R.id.btn_purchase);
        GiftOrder order = handedOver(new String[1]);
        // Checks both that the order carries the card number and that the module bound that card
        // to the phone.
        assertEquals("31000000009", order.rechargeitemvalue);
        assertEquals("31000000009", gifts().sptcCards.get("13812345678"));
    }

    /**
     * No number is typed on this screen, yet the order's rechargeitemvalue must equal
     * Screens.MOBILE, and giftCategory 5 is expected for LIULIANG01.
     */
    @Test
    public void rechargeTypeGiftTopsUpTheLoggedInMobile() throws Exception {
        Screens.login("U1001");
        GiftFlow.sync();
        RechargeActivity recharge = open(RechargeActivity.class, new Intent().putExtra("giftinfo", giftType("LIULIANG01")));
        tap(recharge, R.id.btn_purchase);
        GiftOrder order = handedOver(new String[1]);
        assertEquals(Screens.MOBILE, order.rechargeitemvalue);
        assertEquals(5, order.giftCategory);
    }

    /**
     * The channel screen opens at 10. Overwriting e_amount with 88 must carry through to
     * giftActualMoney 88, and the pay screen must be started with isFromChanel set.
     */
    @Test
    public void merchantVoucherIsBoughtByAmount() throws Exception {
        Screens.login("U1001");
        GiftFlow.sync();
        GiftType merchant = giftType("SHANGHU01");
        WriteGreetingCardChanelActivity channel = open(WriteGreetingCardChanelActivity.class, new Intent().putExtra("giftinfo", merchant)
                .putExtra("memo", "商户消费代付").putExtra("bannerurl", ""));
        assertEquals("10", Screens.text(channel, R.id.e_amount));
        type(channel, R.id.e_amount, "88");
        tap(channel, R.id.btn_purchase);
        // Reads the pay Intent directly instead of calling handedOver, since only the flag and the
        // amount are checked here.
        Intent pay = Screens.started(PayConfirmActivity.class);
        assertTrue(pay.getBooleanExtra("isFromChanel", false));
        assertEquals(88f, ((GiftOrder) pay.getSerializableExtra("order")).giftActualMoney, 0);
    }

    /**
     * The date radio opens a dialog. Tapping its b_confirm accepts the date it shows, and only
     * then does b_next create the order.
     */
    @Test
    public void giftIsPresentedToAFriendBySmsOnAChosenDay() throws Exception {
        SelectSendModeActivity mode = sendModeWithAPhone();
        tap(mode, R.id.r_sendgiftdate);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.b_confirm));
        tap(mode, R.id.b_next);

        GiftOrder order = handedOver(new String[1]);
        assertEquals("13911112222", order.giftReceiverMobile);
        // The name and wishes typed on TransferGiftActivity are checked in the module's record,
        // because the GiftOrder check above covers only the mobile.
        JSONObject made = gifts().orders.get(gifts().orders.size() - 1);
        assertEquals("张三", made.getString("ReceiverName"));
        assertEquals("生日快乐", made.getString("Wishes"));
    }

    /**
     * Switches to email and then back: SMS is chosen again after the email result arrives, and the
     * recorded SendDestination must still be the phone given earlier.
     */
    @Test
    public void smsChosenAgainAfterAnEmailIsSentToThePhone() throws Exception {
        SelectSendModeActivity mode = sendModeWithAPhone();
        tap(mode, R.id.r_email);
        Intent ask = Screens.started(InputEmailActivity.class);
        InputEmailActivity email = open(InputEmailActivity.class, new Intent(ask));
        type(email, R.id.e_emailadd, "friend@example.com");
        tap(email, R.id.b_confirm);
        // Robolectric does not pass results between activities by itself; receiveResult delivers
        // the email screen's result Intent to the send-mode screen as the answer to ask.
        shadowOf(mode).receiveResult(ask, Activity.RESULT_OK, shadowOf(email).getResultIntent());
        tap(mode, R.id.i_messageradio);
        tap(mode, R.id.r_sendgiftdate);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.b_confirm));
        tap(mode, R.id.b_next);

        // Called only to assert that the pay screen received the order; the GiftOrder it returns
        // is not needed.
        handedOver(new String[1]);
        assertEquals("13911112222", gifts().orders.get(gifts().orders.size() - 1).getString("SendDestination"));
    }

    /** A gift presented to 张三, at the send-mode screen with 13911112222 given for the SMS. */
    private static SelectSendModeActivity sendModeWithAPhone() throws Exception {
        Screens.login("U1001");
        GiftFlow.sync();
        // actualmoney is passed as the string "100".
        TransferGiftActivity present = open(TransferGiftActivity.class, new Intent().putExtra("giftinfo", giftType("LIPINKA01"))
                .putExtra("actualmoney", "100"));
        type(present, R.id.e_friendsName, "张三");
        type(present, R.id.t_giftexplain, "生日快乐");
        tap(present, R.id.b_confirm);
        // The send-mode screen is opened from the very Intent TransferGiftActivity started, so it
        // gets whatever extras that screen put on it.
        SelectSendModeActivity mode = open(SelectSendModeActivity.class, Screens.started(SelectSendModeActivity.class));

        tap(mode, R.id.r_message);
        Intent ask = Screens.started(InputPhoneNumActivity.class);
        // The phone screen opens on a copy of ask, and ask itself is kept so receiveResult can
        // pair the result with that request.
        InputPhoneNumActivity phone = open(InputPhoneNumActivity.class, new Intent(ask));
        type(phone, R.id.e_fphoneNum, "13911112222");
        tap(phone, R.id.b_confirm);
        shadowOf(mode).receiveResult(ask, Activity.RESULT_OK, shadowOf(phone).getResultIntent());
        return mode;
    }
}
