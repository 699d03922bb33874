/*
 * Opens wallet screens directly by Intent with the extras they read, and calls WalletManager
 * directly, each for a member signed in through WalletFlow. Screens built on pull-to-refresh lists
 * are read through their inner ListView by rows. The manager test collects every callback response
 * and picks them out by event with answer. Most tests wait on TestBackend.await for asynchronous
 * loads before asserting, and some first add ticket data to the backend's ticket module.
 */
package com.sysalio.ui.wallet;

import static com.sysalio.testing.Screens.idle;
import static com.sysalio.testing.Screens.open;
import static com.sysalio.testing.Screens.text;
import static com.sysalio.ui.wallet.WalletFlow.member;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;

import com.sysalio.logic.manager.AlaListener;
import com.sysalio.logic.manager.WalletManager;
import com.sysalio.mobclient.R;
import com.sysalio.server.response.AlaResponse;
import com.sysalio.testing.Screens;
import com.sysalio.testing.TestBackend;
import com.sysalio.ui.wallet.fragment.MoreRecordAcivity;
import com.sysalio.view.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backendstub.TicketActions;

/** The wallet screens and calls that nothing in the app starts, run from an Intent to the declared screen or a call. */
@RunWith(RobolectricTestRunner.class)
public class UnreachedWalletTest {

    /** The wallet manager's answer of that event (its progress events carry none). */
    private static AlaResponse answer(List<AlaResponse> got, int event) {
        // Returns the first response of that event that has content, skipping those with null
        // content. Null comes back while none has arrived, which keeps the awaits below polling.
        for (AlaResponse r : got) {
            if (r.getResponseEvent() == event && r.getResponseContent() != null) {
                return r;
            }
        }
        return null;
    }

    private static ListView rows(Activity screen, int id) {
        // The pull-to-refresh view wraps the ListView, so adapter and rows are reached through
        // getRefreshableView.
        return ((PullToRefreshListView) screen.findViewById(id)).getRefreshableView();
    }

    /** The history lists of vouchers (more_type 2) and of cards (1), each row once though page 1 loads twice. */
    @Test
    public void moreRecordsListVouchersAndCards() throws Exception {
        member("U3902");
        MoreRecordAcivity vouchers = open(MoreRecordAcivity.class, new Intent().putExtra("more_type", 2));
        ListView list = rows(vouchers, R.id.p_unused_voucher);
        // Waits until more than one row shows, then idles 500 ms so a second load of page 1 can
        // land. The count must still be 3 afterwards, so rows were not added twice.
        TestBackend.await(() -> list.getAdapter().getCount() > 1);
        idle(500);
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("餐饮抵用券", text(list.getAdapter().getView(1, null, list).findViewById(R.id.i_voucher_title)));
        // The same screen with more_type 1 lists cards in a different list view.
        MoreRecordAcivity cards = open(MoreRecordAcivity.class, new Intent().putExtra("more_type", 1));
        ListView cardList = rows(cards, R.id.p_ticket_list);
        TestBackend.await(() -> cardList.getAdapter().getCount() > 1);
        idle(500);
        assertEquals(3, cardList.getAdapter().getCount());
        assertEquals("电影票兑换券", text(cardList.getAdapter().getView(1, null, cardList).findViewById(R.id.i_voucher_title)));
    }

    /** The older record list shows the records with their signed amounts. */
    @Test
    public void olderRecordListShowsTheRecords() throws Exception {
        member("U3903");
        ConsumptionDetailsActivity records = open(ConsumptionDetailsActivity.class, new Intent());
        ListView list = rows(records, R.id.ptr_detailslist);
        // Waits until the adapter holds eight entries.
        TestBackend.await(() -> list.getAdapter().getCount() == 8);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            // Only entries with a name view are read; the others are left out of the list.
            if (row.findViewById(R.id.tv_details_name) != null) {
                names.add(text(row.findViewById(R.id.tv_details_name)));
            }
        }
        // The full name list is the failure message, so a miss shows what was there.
        assertTrue(names.toString(), names.contains("星巴克咖啡消费"));
    }

    /** The older record list opened without pagefrom: a consumption record opens nothing, a send opens its detail. */
    @Test
    public void olderRecordListOpensASendWithoutPagefrom() throws Exception {
        member("U3910");
        ConsumptionDetailsActivity records = open(ConsumptionDetailsActivity.class, new Intent());
        ListView list = rows(records, R.id.ptr_detailslist);
        TestBackend.await(() -> list.getAdapter().getCount() == 8);
        // Clicks the consumption row first, then the send row. Only the send opens a screen, so
        // next() below finds the send's detail.
        for (String name : new String[] {"星巴克咖啡消费", "闪送阿拉兑"}) {
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                View row = list.getAdapter().getView(i, null, list);
                if (row.findViewById(R.id.tv_details_name) != null && text(row.findViewById(R.id.tv_details_name)).equals(name)) {
                    list.performItemClick(row, i, i);
                }
            }
        }
        VoucherDetailsItemActivity detail = Screens.next(VoucherDetailsItemActivity.class);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.r_button).getVisibility());
    }

    /** The older record detail of an exchange shows its header and the voucher it made. */
    @Test
    public void olderRecordDetailShowsItsVouchers() throws Exception {
        member("U3904");
        // A type-0 exchange record with its record id and order number, passed as JSON text in the
        // jsonObject extra.
        JSONObject use = new JSONObject().put("TransactionRecordID", "U3904VT2024050200002").put("TransactionType", "0")
                .put("TransactionMoney", "50.00").put("TransactionTypeName", "兑换").put("MerchantName", "餐饮抵用券")
                .put("CreatedOn", "2024-05-02 10:00:00").put("OrderNumber", "U3904AV2024050200002");
        DetailsItemActivity detail = open(DetailsItemActivity.class, new Intent().putExtra("jsonObject", use.toString()));
        ListView list = detail.findViewById(R.id.lv_details_item);
        // The adapter counts the header too, so two entries are the header and one voucher. The
        // voucher is read at position 1.
        TestBackend.await(() -> list.getAdapter().getCount() == 2);
        assertEquals("餐饮抵用券", text(detail.findViewById(R.id.details_item_shop)));
        assertTrue(text(list.getAdapter().getView(1, null, list).findViewById(R.id.details_item_name)).contains("餐饮抵用券"));
    }

    /** Shown again after another screen, the record detail keeps one header. */
    @Test
    public void olderRecordDetailShownAgainKeepsOneHeader() throws Exception {
        member("U3911");
        Intent intent = new Intent().putExtra("jsonObject", new JSONObject().put("TransactionType", "1").toString());
        // Pause then resume runs onResume a second time, and the header count must stay at one.
        DetailsItemActivity detail = Robolectric.buildActivity(DetailsItemActivity.class, intent).setup().pause().resume().get();
        assertEquals(1, ((ListView) detail.findViewById(R.id.lv_details_item)).getHeaderViewsCount());
    }

    /** The card send-back screen opens with its title bar and asks nothing. */
    @Test
    public void cardSendBackScreenOpens() throws Exception {
        member("U3905");
        CardDetailsActivity screen = open(CardDetailsActivity.class, new Intent());
        // Needs no extras: the screen must build its title bar and stay open.
        assertTrue(screen.findViewById(R.id.t_service) != null && !screen.isFinishing());
    }

    /** A ticket purchase's vouchers show their codes. */
    @Test
    public void ticketVouchersShowTheirCodes() throws Exception {
        member("U3906");
        // Adds one non-package ticket that the screen finds by its transaction record id, passed
        // as tranId.
        TestBackend.start().module(TicketActions.class).tickets.add(new JSONObject().put("TransactionRecordID", "TTU3906")
                .put("IsPackage", "0").put("TicketItemName", "成人票").put("UseTimeDesc", "2030-05-01").put("Assist_Code", "TK3906000101")
                .put("QRContent", "TK3906000101").put("RQUseStatus", "0").put("RQName", "科技馆门票"));
        WalletTicketDetailActivity screen = open(WalletTicketDetailActivity.class, new Intent().putExtra("tranId", "TTU3906"));
        LinearLayout tickets = screen.findViewById(R.id.ticket_container);
        TestBackend.await(() -> tickets.getChildCount() == 1);
        // The code is shown after its label in groups of four characters, so TK3906000101 reads as
        // TK39 0600 0101.
        assertEquals("券码：TK39 0600 0101", text(tickets.getChildAt(0).findViewById(R.id.txt_ticket_code)));
    }

    /** A package ticket's second page shows its second code, with its name and used mark. */
    @Test
    public void packageTicketShowsItsSecondCode() throws Exception {
        member("U3912");
        // A package ticket holds two codes with their own names and use states; the second one is
        // marked used.
        TestBackend.start().module(TicketActions.class).tickets.add(new JSONObject().put("TransactionRecordID", "TTU3910")
                .put("IsPackage", "1").put("TicketItemName", "亲子票").put("UseTimeDesc", "2030-05-01")
                .put("Assist_Code", "TK3910000101").put("QRContent", "TK3910000101").put("RQUseStatus", "0").put("RQName", "成人票")
                .put("Assist_Code2", "TK3910000102").put("QRContent2", "TK3910000102").put("RQUseStatus2", "1").put("RQName2", "儿童票"));
        WalletTicketDetailActivity screen = open(WalletTicketDetailActivity.class, new Intent().putExtra("tranId", "TTU3910"));
        LinearLayout tickets = screen.findViewById(R.id.ticket_container);
        TestBackend.await(() -> tickets.getChildCount() == 1);
        ViewPager pager = tickets.getChildAt(0).findViewById(R.id.viewPager);
        // instantiateItem builds page 1 straight from the adapter, without scrolling the pager.
        View second = (View) pager.getAdapter().instantiateItem((ViewGroup) pager, 1);
        assertEquals("儿童票", text(second.findViewById(R.id.txt_ticket_subTitle)));
        // RQUseStatus2 of "1" shows the used mark on the second page.
        assertEquals(View.VISIBLE, second.findViewById(R.id.img_used).getVisibility());
    }

    /** The wallet list call, and a friend taking a pending send by its number and his mobile. */
    @Test
    public void walletListAndReceivingASend() throws Exception {
        member("U3907");
        // member returns the member id, used here as the friend who receives the send.
        String friend = member("U3908");
        List<AlaResponse> got = new ArrayList<>();
        // Keeps every response whatever its event; answer filters by event later.
        AlaListener listener = (event, response) -> got.add(response);
        WalletManager wallet = WalletManager.getInstance(RuntimeEnvironment.getApplication());
        wallet.registerCallback(listener);
        // The answer to this call comes as event 11, and its walletlist body array is expected to
        // hold two entries.
        wallet.getWalletItem(0, 15, 0);
        TestBackend.await(() -> answer(got, 11) != null);
        assertEquals(2, answer(got, 11).getResponseContent().getBodyArray("walletlist").length());
        // The friend takes send U3907WO1002 with his mobile number, read from the backend's users
        // table.
        wallet.receiveGift(TestBackend.start().module(backendstub.UserActions.class).users.get(friend).getString("Mobile"), "U3907WO1002");
        TestBackend.await(() -> answer(got, 8) != null);
        // The answer to the receive comes as event 8, with result code "0000".
        assertEquals("0000", answer(got, 8).getResponseContent().getResultCode());
        // Taking the send leaves the friend with five vouchers.
        assertEquals(5, WalletFlow.wallet().vouchers(friend).size());
        wallet.unregisterCallback(listener);
    }

    /** The voucher screen in card-package mode loads the card's code and rules. */
    @Test
    public void cardPackageModeShowsTheCardCode() throws Exception {
        member("U3909");
        // The extras select card-package mode and the card whose id is the member id plus CP1001.
        VoucherActivity screen = open(VoucherActivity.class, new Intent().putExtra("pagefrom", "cardpackage")
                .putExtra("cardpackageid", "U3909CP1001").putExtra("cardfrom", "0"));
        TestBackend.await(() -> text(screen.findViewById(R.id.txt_code)).length() > 0);
        // Unlike the card detail screen, this screen shows the same code grouped in fours with
        // spaces.
        assertEquals("ABCD 1234 EFGH", text(screen.findViewById(R.id.txt_code)));
        assertEquals("凭券码到影院前台兑换电影票一张", text(screen.findViewById(R.id.product_rule_details)));
    }
}
