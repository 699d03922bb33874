/*
 * Checks the received-gift screens against the gift module's box records. It covers the list of
 * received types and their unused total, marking cards read, using ticked cards, exchanging a
 * voucher balance, and the detail of a sent gift. received and unusedMoney compute the expected
 * values from the same box data the screens load, filtered to Screens.MOBILE, so the assertions
 * follow whatever the backend holds rather than fixed counts.
 */
package com.sysalio.ui.gift;

import static com.sysalio.testing.Screens.MOBILE;
import static com.sysalio.testing.Screens.open;
import static com.sysalio.testing.Screens.tap;
import static com.sysalio.testing.Screens.text;
import static com.sysalio.ui.gift.GiftFlow.gifts;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.sysalio.entity.GiftOrder;
import com.sysalio.entity.TableGift;
import com.sysalio.mobclient.R;
import com.sysalio.testing.Screens;
import com.sysalio.testing.TestBackend;
import com.sysalio.ui.common.MainActivity;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The gift box, using received gift cards, exchanging a gift voucher, a sent gift's detail. */
@RunWith(RobolectricTestRunner.class)
public class GiftBoxTest {

    /** The demo member's received gifts of a type (all types for null). */
    private static List<JSONObject> received(String type) throws Exception {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject g : gifts().box) {
            // A gift is kept when its ReceiveMobile is Screens.MOBILE and, if type is non-null,
            // its CardTypeCode matches; the output keeps the box's order.
            if (g.getString("ReceiveMobile").equals(MOBILE) && (type == null || g.getString("CardTypeCode").equals(type))) {
                out.add(g);
            }
        }
        return out;
    }

    /**
     * Sums GiveAmount over received gifts whose UseStatus is 0, adding nothing for the rest. For
     * example, two unused 100 cards and one used card give "200.00", and no gifts give "0.00".
     */
    private static String unusedMoney(String type) throws Exception {
        double sum = 0;
        for (JSONObject g : received(type)) {
            sum += g.getInt("UseStatus") == 0 ? Double.parseDouble(g.getString("GiveAmount")) : 0;
        }
        // Locale.ROOT keeps the decimal point a "." whatever the default locale, so the string
        // compares equal to the screen's total.
        return String.format(Locale.ROOT, "%.2f", sum);
    }

    @Test
    public void giftBoxListsTheReceivedTypesAndOpensTheCardsOfOne() throws Exception {
        Screens.login("U1001");
        // The LinkedHashSet holds each type once in first-seen order, so its size is the row count
        // box.mAdapter must reach and its order gives each type's position.
        Set<String> types = new LinkedHashSet<>();
        for (JSONObject g : received(null)) {
            types.add(g.getString("CardTypeCode"));
        }
        ReceiveGiftActivity box = open(ReceiveGiftActivity.class, new Intent());
        TestBackend.await(() -> box.mAdapter.getCount() == types.size());
        assertEquals(unusedMoney(null), text(box, R.id.t_gift_total));

        ListView list = box.mRawListView;
        // The raw list's rows sit one past the types' indexes, so the index of LIPINKA01 among the
        // types is shifted by one to get its row.
        int position = new ArrayList<>(types).indexOf("LIPINKA01") + 1;
        ListAdapter rows = list.getAdapter();
        list.performItemClick(rows.getView(position, null, list), position, 0);
        assertEquals("LIPINKA01", Screens.started(UseGiftCardActivity.class).getStringExtra("gift_type_code"));
        // Opening a type must mark its cards read at the backend. The wait passes once every
        // received LIPINKA01 has IsRead "1"; any JSON error counts as not yet.
        TestBackend.await(() -> {
            try {
                for (JSONObject g : received("LIPINKA01")) {
                    if (!g.getString("IsRead").equals("1")) {
                        return false;
                    }
                }
                return true;
            } catch (Exception e) {
                return false;
            }
        });
    }

    @Test
    public void tickedGiftCardsAreUsed() throws Exception {
        Screens.login("U1001");
        GiftFlow.sync();
        UseGiftCardActivity use = open(UseGiftCardActivity.class, new Intent().putExtra("gift_type_code", "LIPINKA01"));
        ListView list = use.findViewById(R.id.l_gift_list);
        int cards = received("LIPINKA01").size();
        TestBackend.await(() -> list.getAdapter().getCount() == cards);
        // Used cards appear in the list too, so the scan skips to the first card with useStatus 0;
        // it assumes at least one unused card exists.
        int first = 0;
        while (((TableGift) list.getAdapter().getItem(first)).useStatus != 0) {
            first++;
        }
        String id = ((TableGift) list.getAdapter().getItem(first)).orderID;
        // Builds the row view for that position and ticks its c_select checkbox directly, without
        // scrolling the ListView.
        View row = list.getAdapter().getView(first, null, list);
        ((CheckBox) row.findViewById(R.id.c_select)).setChecked(true);
        tap(use, R.id.b_confirm_use_gift);
        // Accepts the dialog that follows the confirm tap, before the success screen is opened.
        Screens.confirm();

        UseGiftSuccessActivity done = open(UseGiftSuccessActivity.class, Screens.started(UseGiftSuccessActivity.class));
        // One ticked card gives "1张" and "100元", so the chosen LIPINKA01 card is expected to be
        // worth 100.
        assertEquals("1张", text(done, R.id.t_gift_number));
        assertEquals("100元", text(done, R.id.t_total_price));
        // Only the ticked card, matched by OrderID, is asserted to have UseStatus 1; the others
        // are not checked.
        for (JSONObject g : received("LIPINKA01")) {
            if (g.getString("OrderID").equals(id)) {
                assertEquals(1, g.getInt("UseStatus"));
            }
        }
    }

    /**
     * The balance passed in is the unused LIPIN02 sum. After the tap the app goes to MainActivity
     * tab 2, the module records a voucher for U1001 with that AvailableAmount, and the unused sum
     * falls to "0.00".
     */
    @Test
    public void giftVoucherBalanceIsExchangedIntoAnAladuiVoucher() throws Exception {
        Screens.login("U1001");
        GiftFlow.sync();
        String balance = unusedMoney("LIPIN02");
        UseGiftVoucherActivity voucher = open(UseGiftVoucherActivity.class,
                new Intent().putExtra("gift_type_code", "LIPIN02").putExtra("voucher_left_money", balance));
        tap(voucher, R.id.b_confirm_use_gift);
        assertEquals(2, Screens.started(MainActivity.class).getIntExtra("tab_index", 0));
        JSONObject made = gifts().vouchers.get(gifts().vouchers.size() - 1);
        assertEquals("U1001", made.getString("MemberID"));
        assertEquals(balance, made.getString("AvailableAmount"));
        assertEquals("0.00", unusedMoney("LIPIN02"));
    }

    /**
     * No login happens here; the order is built by hand. 商场礼品卡 must therefore come from the synced
     * LIPINKA01 type, and giftPresentMethod 1 shows as 邮件.
     */
    @Test
    public void sentGiftDetailShowsTheGiftAndHowItWasSent() throws Exception {
        GiftFlow.sync();
        GiftOrder order = new GiftOrder();
        order.giftCardTypeCode = "LIPINKA01";
        order.giftDenamination = 100;
        order.giftReceiverName = "张三";
        order.giftPresentWishes = "生日快乐";
        order.giftPresenterName = "小明";
        order.giftPresentMethod = 1;
        ViewPresentDetailActivity detail = open(ViewPresentDetailActivity.class, new Intent().putExtra("order", order));
        assertEquals("商场礼品卡", text(detail, R.id.t_gift_name));
        assertEquals("单价：100元", text(detail, R.id.t_gift_price));
        assertEquals("送给张三的祝福", text(detail, R.id.t_receiver_name));
        assertEquals("邮件", text(detail, R.id.t_present_method));
    }
}
