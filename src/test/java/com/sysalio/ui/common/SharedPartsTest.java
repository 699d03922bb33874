/*
 * Exercises two pieces shared by the order and card screens, run under Robolectric against a test
 * backend. Each test starts the backend and logs in member U1001. It seeds data into one backend
 * module, drives the screens, and checks both what they show and which intents they start. The
 * @After hook closes every screen between tests.
 */
package com.sysalio.ui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.sysalio.mobclient.R;
import com.sysalio.testing.Screens;
import com.sysalio.testing.TestBackend;
import com.sysalio.ui.common.adapter.ViewPagerMoreAdapter;
import com.sysalio.ui.gift.WriteGreetingCardActivity;
import com.sysalio.ui.payment.SelectVoucherActivity;
import com.sysalio.util.UmengShareUtils;
import com.sysalio.view.PresentationDialog;

import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backendstub.Backend;
import backendstub.GiftActions;
import backendstub.WalletActions;

/** Parts the order and card screens call: the Aladui balance block and sharing a card. */
@RunWith(RobolectricTestRunner.class)
public class SharedPartsTest {

    @After
    public void close() {
        // Runs after each test so that screens opened by one test do not carry over into the next.
        Screens.closeAll();
    }

    /** A gift order screen shows the member's Aladui balance; the block opens the vouchers behind it. */
    @Test
    public void theAladuiBlockShowsTheBalanceAndOpensTheVouchers() throws Exception {
        Backend backend = TestBackend.start();
        Screens.login("U1001");
        // Seeds a voucher with a distinctive record ID, so that the extras handed to the voucher
        // screen can be searched for it later.
        backend.module(GiftActions.class).vouchers.add(new JSONObject().put("VoucherTransactionRecordID", "VT-SHELL-17")
                .put("MemberID", "U1001").put("DisplayName", "阿拉兑").put("AvailableAmount", "12.50"));
        // The expected balance is the sum of AvailableAmount over every voucher the wallet module
        // counts as usable, not just the one added above. For example, a single voucher of 12.50
        // sums to 12.5 and formats as ¥ 12.50.
        double money = 0;
        for (JSONObject v : backend.module(WalletActions.class).usable("U1001")) {
            money += Double.parseDouble(v.getString("AvailableAmount"));
        }
        MainGiftActivity home = Screens.home();
        ViewPager pager = home.findViewById(R.id.viewPagernew);
        // The pager's adapter fills in asynchronously, so the test waits for at least one page
        // before reaching into it.
        TestBackend.await(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > 0);
        // findViewHolderForAdapterPosition returns null for a row that is not yet laid out, so the
        // first page gets time to bind its list before its first row is clicked.
        Screens.idle(1100);
        ((DynamicFragment) ((ViewPagerMoreAdapter) pager.getAdapter()).getItem(0)).mRecyclerView
                .findViewHolderForAdapterPosition(0).itemView.performClick();
        // Clicking the first gift leads to the greeting-card order screen, which holds the balance
        // block.
        WriteGreetingCardActivity order = Screens.next(WriteGreetingCardActivity.class);
        TextView balance = order.findViewById(R.id.t_select_voucher);
        // The balance text is filled in after a backend reply, so the test waits for it to be
        // non-empty.
        TestBackend.await(() -> balance.getText().length() > 0);
        // Locale.ROOT keeps the decimal separator a dot whatever the device locale, so the
        // expected text matches the two-decimal display.
        assertEquals(String.format(Locale.ROOT, "¥ %.2f", money), balance.getText().toString());

        order.findViewById(R.id.r_alapay_block).performClick();
        Intent vouchers = Screens.started(SelectVoucherActivity.class);
        // Parsing the extra as a JSONArray first makes the test fail if the string is not valid
        // JSON, before it searches for the seeded record ID.
        assertTrue(new JSONArray(vouchers.getStringExtra("strAladui")).toString().contains("VT-SHELL-17"));
    }

    /** Sharing a card: WeChat is not on the device; by SMS the stand-in makes the share order and its text goes to the composer. */
    @Test
    public void aCardIsSharedBySms() throws Exception {
        Backend backend = TestBackend.start();
        Screens.login("U1001");
        WalletActions wallet = backend.module(WalletActions.class);
        // Copies the first seeded card through toString and a re-parse, so the original is left as
        // it was. The copy gets its own CardPackageID, so the share acts on a card the test can
        // look at afterwards.
        JSONObject card = new JSONObject(wallet.cards.get(0).toString()).put("CardPackageID", "CP-SHELL-18");
        wallet.cards.add(card);
        MainGiftActivity home = Screens.home();

        // Opens the share sheet directly with the card's sender and package ID, without going
        // through a screen.
        UmengShareUtils.getInstance(home).showShareTicketDialog(home, card.getString("CardFrom"), card.getString("CardPackageID"));
        PresentationDialog sheet = (PresentationDialog) ShadowDialog.getLatestDialog();
        GridView ways = sheet.mGridView;
        // Item 0 leads to WeChat; with it absent, only a toast appears. The sheet has to stay open
        // so that another way can still be picked.
        ways.performItemClick(null, 0, 0);
        assertEquals("你还没有安装微信", ShadowToast.getTextOfLatestToast());
        assertTrue(sheet.isShowing());

        // Item 2 is SMS: it starts an ACTION_SENDTO composer whose sms_body includes the card's
        // name.
        ways.performItemClick(null, 2, 2);
        Intent sms = Screens.started(null);
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertTrue(sms.getStringExtra("sms_body"), sms.getStringExtra("sms_body").contains(card.getString("CardName")));
        // The backend marks the very JSONObject the test added, setting SendStatus to 1 once the
        // share is recorded.
        assertEquals("1", card.getString("SendStatus"));
    }
}
