/*
 * Covers GameCardActivity as the demo member. A game is picked through GameTabActivity, and price,
 * area and server through their picker screens, each row chosen with tapRow. The first test runs
 * code mode, then account mode on a fresh screen, and checks the backend's order fields for each.
 * The second test checks that the tips stay hidden until a mode is chosen and then open the mode's
 * note page. pickGame waits for the game list and then for the screen's private stock list, so
 * later taps act on loaded data.
 */
package com.sysalio.ui.recharge;

import static com.sysalio.testing.Screens.closeMessage;
import static com.sysalio.testing.Screens.open;
import static com.sysalio.testing.Screens.pick;
import static com.sysalio.testing.Screens.tap;
import static com.sysalio.testing.Screens.text;
import static com.sysalio.testing.Screens.type;
import static com.sysalio.ui.recharge.ServiceFlow.orders;
import static com.sysalio.ui.recharge.ServiceFlow.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.sysalio.entity.RechargeOrder;
import com.sysalio.mobclient.R;
import com.sysalio.testing.Screens;
import com.sysalio.testing.TestBackend;
import com.sysalio.ui.common.WebViewActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Game card codes, or an account top-up in a picked area and server, for a game picked from the game list. */
@RunWith(RobolectricTestRunner.class)
public class GameCardTest {

    @Before
    public void member() throws Exception {
        ServiceFlow.member();
    }

    @Test
    public void gameCardCodesForAPickedGame() throws Exception {
        GameCardActivity game = open(GameCardActivity.class, new Intent());
        pickGame(game, "手游币");
        assertEquals("手游币", text(game, R.id.b_select_game));
        tap(game, R.id.r_code);
        tap(game, R.id.b_select_price);
        // pick opens the price picker, runs the lambda on it and returns to the game screen; row 0
        // is the product the backend records as "GP21".
        pick(game, SelectGameCardProductActivity.class, price -> tapRow(price.findViewById(R.id.l_game_product_list), 0));
        // After a price is picked the card count shows one card, "1张".
        assertEquals("1张", text(game, R.id.b_select_num));
        type(game, R.id.e_phone, "13912345678");
        // The confirm mobile differs from the first in its last digit, so the next step is refused
        // with the mismatch message.
        type(game, R.id.e_confirm_phone, "13912345670");
        tap(game, R.id.b_next_step);
        assertEquals(game.getString(R.string.confirm_recive_mobile_equiel), closeMessage());
        type(game, R.id.e_confirm_phone, "13912345678");
        tap(game, R.id.b_next_step);
        RechargeOrder order = ServiceFlow.handedOver("game_card");
        JSONObject made = orders().orders.get(order.orderNumber);
        assertEquals("GP21", made.getString("ProductNo"));
        assertEquals("13912345678", made.getString("Mobile"));

        // Account mode, on a new screen: the picked area and server reach the order.
        Screens.closeAll();
        GameCardActivity account = open(GameCardActivity.class, new Intent());
        pickGame(account, "网游点卡");
        tap(account, R.id.r_account);
        // The area button is enabled only once account mode has loaded what it needs, so the test
        // waits before tapping it.
        TestBackend.await(() -> account.findViewById(R.id.b_select_area).isEnabled());
        tap(account, R.id.b_select_area);
        pick(account, SelectGameAreaActivity.class, area -> tapRow(area.findViewById(R.id.l_game_area_list), 0));
        tap(account, R.id.b_select_server);
        // Server row 1, the second entry, is the one the order must record as "华东二服".
        pick(account, SelectGameServiceActivity.class, server -> tapRow(server.findViewById(R.id.l_game_service_list), 1));
        tap(account, R.id.b_select_price);
        pick(account, SelectGameCardProductActivity.class, price -> tapRow(price.findViewById(R.id.l_game_product_list), 0));
        type(account, R.id.e_game_acc, "player01");
        type(account, R.id.e_confirm_phone, "13912345678");
        tap(account, R.id.b_next_step);
        // The second order is looked up by the number from its own hand-over, so the first order's
        // fields are never read here.
        made = orders().orders.get(ServiceFlow.handedOver("game_card").orderNumber);
        assertEquals("player01", made.getString("GameAccount"));
        assertEquals("电信一区", made.getString("GameArea"));
        assertEquals("华东二服", made.getString("GameServer"));
    }

    /** The warm tips show once a charge mode is picked and open that mode's note. */
    @Test
    public void theTipsOpenThePickedModesNote() throws Exception {
        GameCardActivity game = open(GameCardActivity.class, new Intent());
        // With no game and no mode picked, the tips view is not shown at all.
        assertFalse(game.findViewById(R.id.t_user_tips).isShown());
        pickGame(game, "手游币");
        tap(game, R.id.r_code);
        tap(game, R.id.t_user_tips);
        WebViewActivity note = Screens.next(WebViewActivity.class);
        // In code mode the note URL ends with businessType=6 and navid=1.
        assertTrue(note.getIntent().getStringExtra("url").endsWith("/note.aspx?businessType=6&navid=1"));
    }

    /** Picks the game and waits for its stock. */
    private static void pickGame(GameCardActivity game, String name) throws Exception {
        // Opens the game picker; the selection comes back to this screen when a row is tapped
        // inside the lambda.
        tap(game, R.id.b_select_game);
        pick(game, GameTabActivity.class, tab -> {
            ListView games = tab.findViewById(R.id.i_game_card_list);
            // Waits until the list's adapter holds exactly two games, the count the test backend
            // serves, so the loop below scans a complete list.
            com.sysalio.testing.TestBackend.await(() -> games.getAdapter() != null && games.getAdapter().getCount() == 2);
            for (int i = 0; i < games.getAdapter().getCount(); i++) {
                // Every row whose gameName equals the wanted name is tapped.
                if (((com.sysalio.entity.GameInfo) games.getAdapter().getItem(i)).gameName.equals(name)) {
                    tapRow(games, i);
                }
            }
        });
        // iventoryList is private, so it is read by reflection; the field name must match the
        // activity's field exactly or getDeclaredField throws.
        java.lang.reflect.Field stock = GameCardActivity.class.getDeclaredField("iventoryList");
        stock.setAccessible(true);
        TestBackend.await(() -> {
            try {
                // A non-empty stock list means the picked game's stock has arrived from the
                // backend.
                return !((java.util.List<?>) stock.get(game)).isEmpty();
            } catch (IllegalAccessException e) {
                // A reflection failure is turned into an AssertionError so the test fails at once
                // instead of waiting.
                throw new AssertionError(e);
            }
        });
    }
}
