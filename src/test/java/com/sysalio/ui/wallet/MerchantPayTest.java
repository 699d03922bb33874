package com.sysalio.ui.wallet;

import static com.sysalio.testing.Screens.confirm;
import static com.sysalio.testing.Screens.main;
import static com.sysalio.testing.Screens.message;
import static com.sysalio.testing.Screens.tap;
import static com.sysalio.testing.Screens.text;
import static com.sysalio.ui.wallet.WalletFlow.member;
import static com.sysalio.ui.wallet.WalletFlow.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.sysalio.mobclient.R;
import com.sysalio.testing.Screens;
import com.sysalio.testing.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Paying at a partner merchant with 阿拉兑: the merchants, the amount, and the code the cashier scans. */
@RunWith(RobolectricTestRunner.class)
public class MerchantPayTest {

    /** The merchant list, reached by the wallet tab's pay link once the balance enables it. */
    private static PayForChannelActivity merchants(String id) throws Exception {
        member(id);
        WalletActivity wallet = tab(main(), 1, WalletActivity.class);
        TestBackend.await(() -> wallet.findViewById(R.id.layout_header_pay).isEnabled());
        tap(wallet.findViewById(R.id.layout_header_pay));
        PayForChannelActivity channel = Screens.next(PayForChannelActivity.class);
        ListView list = channel.findViewById(R.id.lv_cos);
        TestBackend.await(() -> list.getAdapter().getCount() == 6);
        return channel;
    }

    private static void pick(PayForChannelActivity channel, int position) {
        ListView list = channel.findViewById(R.id.lv_cos);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        Screens.idle();
    }

    /** The cashier scans the code the screen shows, once the screen listens for the result. */
    private static void cashierScans(Activity screen, String member, double bill) throws Exception {
        TestBackend.await(() -> WalletFlow.wallet().listening(member));
        WalletFlow.wallet().scan(text(screen.findViewById(R.id.txt_code)).replace(" ", ""), bill);
    }

    /** The merchants are listed with their names; a paused one ignores taps; a 5-times one opens. */
    @Test
    public void merchantListOpensTheMerchantsPage() throws Exception {
        PayForChannelActivity channel = merchants("U3501");
        ListView list = channel.findViewById(R.id.lv_cos);
        assertEquals("全家便利店", text(list.getAdapter().getView(0, null, list).findViewById(R.id.gift_name)));
        pick(channel, 5);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        pick(channel, 0);
        PayFor5TimesActivity page = Screens.next(PayFor5TimesActivity.class);
        assertEquals("每次抵扣金额须为5的倍数", text(page.findViewById(R.id.t_user_tips)));
    }

    /** A paused merchant's row, reused for an open merchant as the list scrolls, shows it enabled. */
    @Test
    public void reusedRowOfAPausedMerchantShowsAnOpenOneEnabled() throws Exception {
        ListView list = merchants("U3506").findViewById(R.id.lv_cos);
        View paused = list.getAdapter().getView(5, null, list);
        assertTrue(list.getAdapter().getView(0, paused, list).isEnabled());
    }

    /** The amount steps by 5, other amounts are refused, and OK makes the pay code of that amount. */
    @Test
    public void fiveTimesPayMakesACodeOfTheAmount() throws Exception {
        pick(merchants("U3502"), 0);
        PayFor5TimesActivity page = Screens.next(PayFor5TimesActivity.class);
        TestBackend.await(() -> text(page.findViewById(R.id.t_select_voucher)).contains("120.00"));
        tap(page.findViewById(R.id.b_plus));
        tap(page.findViewById(R.id.b_plus));
        EditText amount = page.findViewById(R.id.e_amount);
        assertEquals("10", amount.getText().toString());
        amount.setText("12");
        tap(page.findViewById(R.id.btn_OK));
        assertEquals("输入的金额必须为5的倍数", message());
        confirm();
        amount.setText("15");
        tap(page.findViewById(R.id.btn_OK));
        VoucherActivity code = Screens.next(VoucherActivity.class);
        assertEquals("¥15.00", text(code.findViewById(R.id.et_money)).replace(" ", ""));
    }

    /** An amount above the balance is cut to it; a smaller one makes the pay code. */
    @Test
    public void anyAmountPayIsCutToTheBalance() throws Exception {
        pick(merchants("U3503"), 1);
        PayForAnyNumberActivity page = Screens.next(PayForAnyNumberActivity.class);
        TestBackend.await(() -> text(page.findViewById(R.id.t_select_voucher)).contains("120.00"));
        EditText amount = page.findViewById(R.id.et_money);
        amount.setText("500");
        assertEquals("120.00", amount.getText().toString());
        amount.setText("8.8");
        tap(page.findViewById(R.id.btn_OK));
        VoucherActivity code = Screens.next(VoucherActivity.class);
        assertTrue(code.getIntent().getStringExtra("jsonResponse").contains("\"payAmount\":\"8.80\""));
    }

    /** The code of a direct-pay merchant; the cashier's scan pushes the result, which shows as paid. */
    @Test
    public void counterScanPushesThePaidResult() throws Exception {
        pick(merchants("U3504"), 2);
        VoucherActivity code = Screens.next(VoucherActivity.class);
        assertTrue(text(code.findViewById(R.id.txt_code)).length() > 16);
        cashierScans(code, "U3504", 35);
        PaySucceedActivity done = Screens.next(PaySucceedActivity.class);
        assertEquals("阿拉兑已抵扣35.00元", text(done.findViewById(R.id.txt_temp)));
        assertTrue(text(done.findViewById(R.id.tv_yue)).contains("85.00"));
    }

    /** A volume key pressed while the code is shown leaves the code open for the cashier. */
    @Test
    public void volumeKeyLeavesThePayCodeOpen() throws Exception {
        pick(merchants("U3507"), 2);
        VoucherActivity code = Screens.next(VoucherActivity.class);
        code.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertFalse(code.isFinishing());
    }

    /** An authorised merchant asks once for the authorisation; its code is paid by the cashier's scan. */
    @Test
    public void authorisedMerchantCodeIsPaid() throws Exception {
        pick(merchants("U3505"), 3);
        confirm();
        VoucherNkbActivity code = Screens.next(VoucherNkbActivity.class);
        cashierScans(code, "U3505", 20);
        PaySucceedActivity done = Screens.next(PaySucceedActivity.class);
        assertEquals("阿拉兑已抵扣20.00元", text(done.findViewById(R.id.txt_temp)));
    }
}
