/*
 * Drives the MVVM main activity after a returning member has started the app and logged in, then
 * taps its bottom tabs and checks what each one shows. Helpers find the visible fragment after a
 * tab tap, a visible child fragment of a given type, and a RecyclerView's item count, and a
 * synthetic upward drag triggers a paged list's next load. Each test logs in a different member
 * id, so each one reads its own wallet data from the test backend.
 */
package com.sysalio.mvvm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.sysalio.base_module.basemvvm.base.IBaseActivity;
import com.sysalio.base_module.basemvvm.base.IBaseFragment;
import com.sysalio.entity.GiftType;
import com.sysalio.mobclient.R;
import com.sysalio.mvvm.ui.activity.MainActivity;
import com.sysalio.mvvm.ui.fragment.AladuiFragments;
import com.sysalio.mvvm.ui.fragment.CardFragments;
import com.sysalio.mvvm.ui.fragment.HomeFragment;
import com.sysalio.mvvm.ui.fragment.StoreFragments;
import com.sysalio.mvvm.ui.fragment.UserCenterFragments;
import com.sysalio.mvvm.ui.fragment.VoucherFragments;
import com.sysalio.testing.Screens;
import com.sysalio.testing.TestBackend;
import com.sysalio.ui.gift.WriteGreetingCardActivity;
import com.sysalio.ui.wallet.WalletFlow;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The second (MVVM) main screen, which only the main tab screen's hidden test button starts: run from its Intent. */
@RunWith(RobolectricTestRunner.class)
public class MvvmMainTest {

    @Before
    public void firstTabs() {
        // Static fields keep their values between tests, so both tab indexes are reset to 0 before
        // each one.
        IBaseActivity.MAIN_TAB_INDEX = 0;
        IBaseActivity.ALADUI_TAB_INDEX = 0;
    }

    /** A returning user starts the app (the basic data syncs), logs in, and the test button's Intent opens the screen. */
    private static MainActivity open(String member) throws Exception {
        // Screens.main runs the launch and its sync before the member logs in, so the new screen
        // finds the basic data already stored.
        Screens.main();
        WalletFlow.member(member);
        // The activity is built from an explicit Intent, the one the hidden test button sends.
        return Robolectric.buildActivity(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class))
                .setup().get();
    }

    private static TabLayout tabs(MainActivity main) {
        return main.findViewById(R.id.tab_layout);
    }

    /** Taps a bottom tab and returns the fragment that shows. */
    private static Fragment tab(MainActivity main, int index) {
        // Selecting the tab and then idling lets the fragment transaction commit before the
        // fragment list is searched.
        tabs(main).getTabAt(index).select();
        Screens.idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Only IBaseFragment instances count, and the first one not hidden is returned; hidden
            // tab fragments that remain in the manager are skipped.
            if (f instanceof IBaseFragment && !f.isHidden()) {
                return f;
            }
        }
        throw new AssertionError("no tab shows");
    }

    private static Fragment child(Fragment parent, Class<?> type) {
        for (Fragment f : parent.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f) && !f.isHidden()) {
                return f;
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " shows");
    }

    private static int count(View list) {
        // A list with no adapter yet counts as empty, so awaits on the count can begin before the
        // data arrives.
        return ((RecyclerView) list).getAdapter() == null ? 0 : ((RecyclerView) list).getAdapter().getItemCount();
    }

    /** Four tabs with their names; the member's unread messages mark the store tab, which opens. */
    @Test
    public void tabsAndUnreadBadge() throws Exception {
        MainActivity main = open("U4801");
        assertEquals(4, tabs(main).getTabCount());
        assertEquals("阿拉兑", Screens.text(tabs(main).getTabAt(1).getCustomView().findViewById(R.id.textview)));
        View badge = tabs(main).getTabAt(2).getCustomView().findViewById(R.id.t_voucher_number);
        // The badge becomes visible only once the member's unread messages have loaded, so it is
        // polled.
        TestBackend.await(() -> badge.getVisibility() == View.VISIBLE);
        assertTrue(tab(main, 2) instanceof StoreFragments);
        assertTrue(tab(main, 3) instanceof UserCenterFragments);
        // After the store tab has been visited, the badge is expected to be gone.
        assertEquals(View.GONE, badge.getVisibility());
        assertTrue(tab(main, 0) instanceof HomeFragment);
    }

    /**
     * The home tab's menu grid and gift categories; a gift opens the greeting card with its GiftType (the
     * "giftinfo" slip), and the card-package cell turns to the 阿拉兑 tab's gift cards.
     */
    @Test
    public void homeTabMenusCategoriesAndGifts() throws Exception {
        MainActivity main = open("U4802");
        HomeFragment home = (HomeFragment) tab(main, 0);
        RecyclerView menus = home.getView().findViewById(R.id.recyclerview);
        // The menu grid fills asynchronously from the synced menu table and must reach 12 cells.
        TestBackend.await(() -> count(menus) == 12);
        TabLayout categories = home.getView().findViewById(R.id.tablayout);
        assertEquals("热门", categories.getTabAt(0).getText().toString());
        assertEquals("节日", categories.getTabAt(1).getText().toString());

        ViewPager pager = home.getView().findViewById(R.id.viewpager);
        // instantiateItem returns the first category page's fragment, whose own RecyclerView holds
        // the gifts.
        RecyclerView gifts = ((Fragment) pager.getAdapter().instantiateItem(pager, 0)).getView().findViewById(R.id.recyclerview);
        assertEquals(4, count(gifts));
        // The list is measured and laid out by hand so that view holders exist; without a layout,
        // findViewHolderForAdapterPosition returns null.
        gifts.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        gifts.layout(0, 0, 1000, 2000);
        gifts.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Robolectric records the started activity instead of launching it, so the Intent and its
        // extras can be inspected.
        Intent write = shadowOf(main).getNextStartedActivity();
        assertEquals(WriteGreetingCardActivity.class.getName(), write.getComponent().getClassName());
        assertEquals("通用礼品卡", ((GiftType) write.getSerializableExtra("giftinfo")).cardTypeName);

        menus.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        menus.layout(0, 0, 1000, 1000);
        // Position 3 is the card-package cell, and its click switches the main tabs to index 1.
        menus.findViewHolderForAdapterPosition(3).itemView.performClick();
        Screens.idle();
        assertEquals(1, tabs(main).getSelectedTabPosition());
    }

    /** The 阿拉兑 tab lists the member's vouchers, then his gift cards, which load a second page. */
    @Test
    public void aladuiTabListsVouchersAndCards() throws Exception {
        MainActivity main = open("U4803");
        // Adds 15 copies of the third card from the end, each with a new package id, so the card
        // list runs past one page: 15 on the first load and 17 after the second.
        JSONObject card = WalletFlow.wallet().cards.get(WalletFlow.wallet().cards.size() - 3);
        for (int i = 0; i < 15; i++) {
            WalletFlow.wallet().cards.add(new JSONObject(card.toString()).put("CardPackageID", "U4803X" + i));
        }
        Fragment aladui = tab(main, 1);
        assertTrue(aladui instanceof AladuiFragments);
        // The vouchers page is a child fragment of the tab and is found through the tab's child
        // fragment manager.
        RecyclerView vouchers = child(aladui, VoucherFragments.class).getView().findViewById(R.id.recyclerView);
        TestBackend.await(() -> count(vouchers) > 0);

        TabLayout kinds = aladui.getView().findViewById(R.id.tablayout);
        kinds.getTabAt(1).select();
        Screens.idle();
        View cardPage = child(aladui, CardFragments.class).getView();
        RecyclerView cards = cardPage.findViewById(R.id.recyclerView);
        TestBackend.await(() -> count(cards) == 15);
        // Scrolling to the last loaded item puts the list at its end, so the pull-up that follows
        // reaches the load-more footer.
        cards.scrollToPosition(14);
        Screens.idle();
        pullUp(cardPage.findViewById(R.id.refreshLayout));
        TestBackend.await(() -> count(cards) == 17);
        // Waits for the loading state to clear so the test ends with the second load finished.
        TestBackend.await(() -> !((com.scwang.smartrefresh.layout.SmartRefreshLayout) cardPage.findViewById(R.id.refreshLayout)).isLoading());
    }

    /**
     * Sends a down at y 600 and an up at y 100 with no moves between them, a 500-pixel upward drag
     * within 50 ms, then idles so the layout's load callbacks run.
     */
    private static void pullUp(View refresh) {
        long now = android.os.SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 50, 600, 0));
        refresh.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, 50, 100, 0));
        Screens.idle();
    }

    /** The user center's login button fills in the sample user; its rows list. */
    @Test
    public void userCenterShowsSampleUser() throws Exception {
        MainActivity main = open("U4804");
        View page = tab(main, 3).getView();
        // Eight user-center rows are listed before the login button is tapped.
        assertEquals(8, count(page.findViewById(R.id.recyclerView)));
        page.findViewById(R.id.btn_login).performClick();
        Screens.idle();
        assertEquals("示例用户", ((TextView) page.findViewById(R.id.txt_user_name)).getText().toString());
    }

    /** The store tab's map icon answers with a toast. */
    @Test
    public void storeTabMapIcon() throws Exception {
        MainActivity main = open("U4805");
        Fragment store = tab(main, 2);
        androidx.appcompat.widget.Toolbar bar = store.getView().findViewById(R.id.layout_toolbar);
        // assertSame on ints compares boxed Integers; it holds here because small values come from
        // the Integer cache.
        assertSame(View.VISIBLE, store.getView().findViewById(R.id.iv_logo).getVisibility());
        // performIdentifierAction runs the menu item's action as a tap would, without showing the
        // menu.
        bar.getMenu().performIdentifierAction(R.id.icon_map, 0);
        Screens.idle();
        assertEquals("地图", ShadowToast.getTextOfLatestToast());
    }
}
