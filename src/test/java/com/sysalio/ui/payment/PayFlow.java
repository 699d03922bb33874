package com.sysalio.ui.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import com.sysalio.entity.GiftDenomination;
import com.sysalio.entity.GiftType;
import com.sysalio.logic.manager.GiftManager;
import com.sysalio.mobclient.R;
import com.sysalio.testing.Screens;
import com.sysalio.testing.TestBackend;
import com.sysalio.ui.gift.WriteGreetingCardActivity;
import com.sysalio.ui.wallet.WalletFlow;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import backendstub.GiftActions;
import backendstub.PaymentActions;
import backendstub.WalletActions;

/** Steps the payment tests share: a member of the test's own, a gift order bought on its screen, the pay modes. */
final class PayFlow {

    static GiftActions gifts() {
        return TestBackend.start().module(GiftActions.class);
    }

    static PaymentActions payments() {
        return TestBackend.start().module(PaymentActions.class);
    }

    /**
     * A member of the test's own, logged in, with the demo member's 阿拉兑 (120.00 usable) or none; the wallet module
     * fills in their list fields, as it does for the data file's at its start.
     */
    static String member(String id, boolean vouchers) throws Exception {
        WalletFlow.member(id);
        if (!vouchers) {
            gifts().vouchers.removeIf(v -> v.optString("MemberID").equals(id));
        }
        TestBackend.start().module(WalletActions.class).vouchers(id);
        return id;
    }

    /**
     * The pay-confirm screen as the gift screen hands a new order to it: the app started (its launch syncs the gift
     * tables), then `count` 50-yuan general gift cards bought on the gift screen that the home's gift grid opens.
     */
    static PayConfirmActivity giftOrder(int count) throws Exception {
        return Screens.open(PayConfirmActivity.class, giftOrderIntent(count));
    }

    static Intent giftOrderIntent(int count) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        start();
        GiftManager gm = GiftManager.getInstance(app);
        GiftType type = gm.getGiftType("LIPIN01");
        type.defaultValue = defaultDenomination(gm, app).denomination;
        WriteGreetingCardActivity card = Screens.open(WriteGreetingCardActivity.class, new Intent().putExtra("giftinfo", type));
        for (int i = 1; i < count; i++) {
            Screens.tap(card.findViewById(R.id.b_plus1));
        }
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Screens.tap(card.findViewById(R.id.btn_purchase));
        return Screens.started(PayConfirmActivity.class);
    }

    /** The app started as a returning user starts it, through to the main tabs, and its gift tables synced. */
    static void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Screens.main();
        GiftManager gm = GiftManager.getInstance(app);
        TestBackend.await(() -> {
            gm.loadGiftTypeMap();
            return gm.getGiftType("LIPIN01") != null && defaultDenomination(gm, app) != null;
        });
    }

    /** The newest gift order at the stand-in. */
    static JSONObject lastOrder() {
        return gifts().orders.get(gifts().orders.size() - 1);
    }

    private static GiftDenomination defaultDenomination(GiftManager gm, Context app) {
        try {
            return gm.getDefaultDenomination("LIPIN01", app);
        } catch (Exception e) {
            return null;
        }
    }

    /** The provider order the stand-in made for the newest gift order. */
    static JSONObject providerOrder(String provider) throws Exception {
        String number = PayFlow.lastOrder().getString("OrderNumber");
        JSONObject[] found = new JSONObject[1];
        TestBackend.await(() -> (found[0] = payments().payments.stream()
                .filter(p -> p.optString("OrderNumber").equals(number) && p.optString("Provider").equals(provider)).findFirst().orElse(null)) != null);
        return found[0];
    }

    /**
     * Lets the pay thread and its answer run: 20 turns of 20 ms on the wall clock, the main looper run at each (its clock
     * stays, so no timer of the screen fires again).
     */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(20);
            Screens.idle();
        }
    }

    /** Lets the pay thread and its answer run, then nothing may have opened. */
    static void nothingOpens() throws Exception {
        settle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals("0", PayFlow.lastOrder().getString("Status"));
    }

    /** Pays on the account-pay screen with the member's password, abc123: the intent of the success screen it starts. */
    static Intent payByAccount(AlapayActivity alapay) {
        Screens.type(alapay, R.id.e_validation_code, "abc123");
        Screens.tap(alapay.findViewById(R.id.b_confirm));
        return Screens.started(PaySuccessActivity.class);
    }

    /** Taps the pay mode of that name in the pay-mode list (PayModeFragment). */
    static void pickPayMode(Activity screen, String name) {
        ViewGroup list = screen.findViewById(R.id.l_pay_mode);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Screens.text(list.getChildAt(i).findViewById(R.id.t_pay_type_name)).equals(name)) {
                Screens.tap(list.getChildAt(i));
                return;
            }
        }
        throw new AssertionError("no pay mode " + name);
    }

    private PayFlow() {
    }
}
