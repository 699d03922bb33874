package com.sysalio.ui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sysalio.configuration.PrefFactory;
import com.sysalio.entity.Country;
import com.sysalio.mobclient.R;
import com.sysalio.testing.Screens;
import com.sysalio.testing.TestBackend;
import com.sysalio.ui.user.AboutUsActivity;
import com.sysalio.ui.user.LoginActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The pickers and viewers other screens open: calling codes, a code full screen, the nav ball. */
@RunWith(RobolectricTestRunner.class)
public class PickersTest {

    @After
    public void close() {
        Screens.closeAll();
    }

    /** The login's code picker lists the stand-in's codes; the picked one goes back to the login and is kept as the calling code only. */
    @Test
    public void theLoginPicksACallingCode() throws Exception {
        TestBackend.start();
        // The city id from before the pick is kept to show below that picking a code leaves it
        // unchanged.
        String city = PrefFactory.getDefaultPref().getSelectedCityId();
        LoginActivity login = Screens.open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        login.findViewById(R.id.l_act_select).performClick();
        SelectCountryActivity picker = Screens.next(SelectCountryActivity.class);
        ListView list = picker.findViewById(R.id.indexable_listview);
        // The count must exceed 1 because the test picks position 1.
        TestBackend.await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
        Country picked = (Country) list.getAdapter().getItem(1);
        // A null view is enough here; the item is picked by position 1.
        list.performItemClick(null, 1, 1);

        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals(picked.getCountryCode(), result.getStringExtra("selected_country"));
        // The picked code is written into the city-name preference, while the city id stays as it
        // was.
        assertEquals(picked.getCountryCode(), PrefFactory.getDefaultPref().getSelectedCityName());
        assertEquals(city, PrefFactory.getDefaultPref().getSelectedCityId());
        // The picker's result is handed to the login through receiveResult, which then shows the
        // code in its selector text.
        shadowOf(login).receiveResult(new Intent(login, SelectCountryActivity.class), Activity.RESULT_OK, result);
        assertEquals(picked.getCountryCode(), ((TextView) login.findViewById(R.id.tv_select)).getText().toString());
    }

    /** A code opened full screen is drawn as a QR code with the logo over it; a touch closes it. */
    @Test
    public void aCodeIsShownFullScreenUntilTouched() {
        TestBackend.start();
        // The "qr" type asks for a QR drawing of the given code.
        ShowCodeDetailActivity code = Screens.open(new Intent(RuntimeEnvironment.getApplication(), ShowCodeDetailActivity.class)
                .putExtra("code", "8860012345678").putExtra("type", "qr"));
        assertNotNull(((BitmapDrawable) ((ImageView) code.findViewById(R.id.img_code)).getDrawable()).getBitmap());
        assertEquals(View.VISIBLE, code.findViewById(R.id.img_logo).getVisibility());
        long t = SystemClock.uptimeMillis();
        // A single ACTION_DOWN on the window's decor view, at (10, 10), is enough to finish the
        // screen.
        code.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertTrue(code.isFinishing());
    }

    /** The nav ball opens the tab bar; a tab goes to the main screen there, a gated tab to the login. */
    @Test
    public void theNavBallJumpsToAMainTab() {
        TestBackend.start();
        AboutUsActivity about = Screens.open(new Intent(RuntimeEnvironment.getApplication(), AboutUsActivity.class));
        ViewGroup content = about.findViewById(android.R.id.content);
        ((ViewGroup) content.getChildAt(content.getChildCount() - 1)).getChildAt(0).performClick();
        // Idling lets the tab-bar popup show before its grid is read.
        Screens.idle(100);
        GridView tabs = about.mNavBar.getContentView().findViewById(R.id.g_chat_grid);
        assertEquals(4, tabs.getAdapter().getCount());

        // Tab 1 is gated: with no one logged in it opens the login with redirect code 10.
        tabs.performItemClick(tabs.getAdapter().getView(1, null, tabs), 1, 1);
        assertEquals(10, Screens.started(LoginActivity.class).getIntExtra("redirect_page", 0));
        // Tab 3 opens the main screen with tab_index 3 and finishes the about screen.
        tabs.performItemClick(tabs.getAdapter().getView(3, null, tabs), 3, 3);
        assertEquals(3, Screens.started(MainActivity.class).getIntExtra("tab_index", -1));
        assertTrue(about.isFinishing());
    }
}
