package com.sysalio.ui.common;

import static com.sysalio.testing.Screens.open;
import static com.sysalio.testing.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.sysalio.entity.CateGoryCardType;
import com.sysalio.entity.Menu;
import com.sysalio.fusion.ServerInfo;
import com.sysalio.mobclient.R;
import com.sysalio.testing.Screens;
import com.sysalio.testing.TestBackend;
import com.sysalio.ui.payment.PayConfirmActivity;
import com.sysalio.ui.pointexchange.ExChangeCodeActivity;
import com.sysalio.ui.user.LoginActivity;
import com.sysalio.util.DbHelp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backendstub.MvvmActions;

/** The older shell screens, which nothing in the app starts: each runs from an Intent to its declared activity. */
@RunWith(RobolectricTestRunner.class)
public class OldShellScreensTest {

    @After
    public void close() {
        // Runs after every test, pass or fail, so open screens and their pending work do not spill
        // into the next test.
        Screens.closeAll();
    }

    /** The old home grid lists the synced menus and gifts; a menu cell sends a logged-out user to log in. */
    @Test
    public void sudokuGridMenusAndGifts() {
        // The app's start fills the menu and gift tables that the grid reads; without it both
        // adapters would be empty.
        Screens.launch();
        SudokuActivity home = open(SudokuActivity.class, new Intent());
        GridView menus = home.findViewById(R.id.grid_menu);
        // The grid is expected to hold exactly 12 menu cells from the synced data.
        assertEquals(12, menus.getAdapter().getCount());
        assertTrue(((GridView) home.findViewById(R.id.gift_list)).getAdapter().getCount() > 0);
        // Every cell whose product type is "changecodeexchange" is clicked; getView builds a fresh
        // cell view because performItemClick needs one to pass on.
        for (int i = 0; i < menus.getAdapter().getCount(); i++) {
            if (((Menu) menus.getAdapter().getItem(i)).getProductType().equals("changecodeexchange")) {
                menus.performItemClick(menus.getAdapter().getView(i, null, menus), i, i);
            }
        }
        // Because no one is logged in, the click leads to the login instead of the exchange
        // screen. The login Intent carries redirect code 38 and the exchange-code screen class as
        // its target.
        Intent login = Screens.started(LoginActivity.class);
        assertEquals(38, login.getIntExtra("redirect_page", 0));
        assertEquals(ExChangeCodeActivity.class, login.getSerializableExtra("target_page"));
    }

    /** Six guide pages; the last one's button enters the main screen. */
    @Test
    public void introduceGuidePages() {
        TestBackend.start();
        IntroduceActivity guide = open(IntroduceActivity.class, new Intent());
        ViewPager pager = guide.findViewById(R.id.v_view_pager);
        assertEquals(6, pager.getAdapter().getCount());
        // Index 5 is the last of the six pages; idling lets the page change reach the indicator
        // dots.
        pager.setCurrentItem(5);
        Screens.idle(100);
        ViewGroup dots = guide.findViewById(R.id.l_indicator_group);
        // The current dot (5) is drawn from the solid circle and the others, checked here on dot
        // 0, from the ring.
        assertEquals(R.drawable.icon_circle_solid, shadowOf(dots.getChildAt(5).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.icon_circle_ring2, shadowOf(dots.getChildAt(0).getBackground()).getCreatedFromResId());
        View start = null;
        // Only the pages the pager currently holds are its children, so each is searched for a
        // visible start button; the last visible one found wins.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View button = pager.getChildAt(i).findViewById(R.id.b_start_experience);
            start = button.getVisibility() == View.VISIBLE ? button : start;
        }
        assertNotNull(start);
        start.performClick();
        Screens.started(MainActivity.class);
        // Starting the main screen also finishes the guide, so Back does not return to it.
        assertTrue(guide.isFinishing());
    }

    /** The ad page shows its title and loads its address. */
    @Test
    public void advertisementPage() {
        String url = TestBackend.start().url() + "img/ad1.png";
        AdvertisementActivity ad = open(AdvertisementActivity.class, new Intent().putExtra("ad_title", "春季活动").putExtra("ad_url", url));
        assertEquals("春季活动", text(ad.findViewById(R.id.t_service)));
        assertEquals(url, shadowOf((WebView) ad.findViewById(R.id.ads_webview)).getLastLoadedUrl());
    }

    /** The product help page loads the server's product description. */
    @Test
    public void productHelpPage() {
        TestBackend.start();
        HelpActivity help = open(HelpActivity.class, new Intent());
        assertEquals("功能介绍", text(help.findViewById(R.id.t_service)));
        // The help address is the server path from ServerInfo plus the product description page.
        assertEquals(ServerInfo.SERVER_URL_PATH + "ProductDesc/Sysalio_cc.html", shadowOf((WebView) help.findViewById(R.id.w_help)).getLastLoadedUrl());
    }

    /** The usage tip shows the server's tip picture. */
    @Test
    public void usageTipPicture() {
        TestBackend.start();
        TipActivity tip = open(TipActivity.class, new Intent());
        assertEquals("使用提示", text(tip.findViewById(R.id.t_service)));
        ImageView picture = tip.findViewById(R.id.img_tip);
        // The tip picture loads asynchronously, so the test waits until the ImageView holds a
        // drawable.
        TestBackend.await(() -> picture.getDrawable() != null);
    }

    /** The debug screen shows the session, and its test post reaches the server before the pay screen opens. */
    @Test
    public void debugScreenSessionAndTestPost() throws Exception {
        Screens.login("U1001");
        TestActivity test = open(TestActivity.class, new Intent());
        assertTrue(text(test.findViewById(R.id.t_user_info)).startsWith("MemberId：U1001"));
        MvvmActions mvvm = TestBackend.start().module(MvvmActions.class);
        // The count taken before the click means get(before) is the first post the click sent,
        // whatever earlier tests left in the list.
        int before = mvvm.testPosts.size();
        test.findViewById(R.id.b_test_post).performClick();
        Screens.started(PayConfirmActivity.class);
        TestBackend.await(() -> mvvm.testPosts.size() > before);
        assertEquals("testpost", mvvm.testPosts.get(before).getString("action"));
    }

    /** The "all gifts" fragment lists a category's gift names from the synced tables. */
    @Test
    public void allGiftsFragmentListsCategory() throws Exception {
        Screens.launch();
        // the category tables arrive with the basic-data sync that the start runs
        TestBackend.await(() -> {
            // A DbException, such as a table not created yet, counts as "not synced yet" and the
            // wait goes on.
            try {
                return DbHelp.getDbUtils(RuntimeEnvironment.getApplication()).findFirst(Selector.from(CateGoryCardType.class)) != null;
            } catch (DbException e) {
                return false;
            }
        });
        // A bare FragmentActivity hosts the fragment alone; commitNow creates its views before the
        // next line looks them up.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, DynamicAllFragment.newInstance("C2")).commitNow();
        RecyclerView list = host.findViewById(R.id.recyclerView);
        // Category "C2" is expected to hold 2 gifts in the synced tables.
        assertEquals(2, list.getAdapter().getItemCount());
        // Idling lets the RecyclerView lay out its rows; before that findViewByPosition(0) could
        // return null.
        Screens.idle(100);
        assertEquals("生日礼品卡", text(list.getLayoutManager().findViewByPosition(0).findViewById(R.id.txt_giftcard_name)));
    }
}
