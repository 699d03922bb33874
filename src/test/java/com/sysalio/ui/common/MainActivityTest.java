/*
 * Opens the main tab screen through Screens.main, which launches as a returning user with consent
 * given and the intro seen, but with no member logged in. One test touches each tab and checks
 * which ones need a login. The other answers the data-use authorization dialog that MainActivity
 * still shows, declining once and then agreeing, and checks that the backend recorded the device's
 * udid.
 */
package com.sysalio.ui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TabHost;
import android.widget.TextView;

import com.sysalio.fusion.FusionField;
import com.sysalio.mobclient.R;
import com.sysalio.testing.Screens;
import com.sysalio.testing.TestBackend;
import com.sysalio.ui.user.LoginActivity;
import com.sysalio.ui.user.UserCenterNewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backendstub.Backend;
import backendstub.ShellActions;

/** The main tab screen, reached by a returning (consented, logged-out) user from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** The 阿拉兑 and 门店 tabs send a logged-out user to log in; the 我 tab opens. */
    @Test
    public void loggedOutTabsOneAndTwoGoToLogin() {
        MainActivity main = Screens.main();
        TabHost tabs = main.getTabHost();
        assertEquals(4, tabs.getTabWidget().getTabCount());
        assertEquals(MainGiftActivity.class, main.getCurrentActivity().getClass());

        // Each pair is a tab index and the redirect_page the login intent must carry for it: tab 1
        // gives 11, tab 2 gives 12.
        int[][] gated = {{1, 11}, {2, 12}};
        for (int[] tab : gated) {
            // Tabs are touched with a down and an up event rather than clicked, so the tab view's
            // own touch handling decides whether to switch.
            Screens.touch(tabs.getTabWidget().getChildTabViewAt(tab[0]));
            Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
            assertEquals(tab[1], login.getIntExtra("redirect_page", 0));
            // The gated tab is not selected; the home tab stays current.
            assertEquals(0, tabs.getCurrentTab());
        }

        Screens.touch(tabs.getTabWidget().getChildTabViewAt(3));
        assertEquals(3, tabs.getCurrentTab());
        assertEquals(UserCenterNewActivity.class, main.getCurrentActivity().getClass());
    }

    /** The data-use authorization is asked again; declining shows the second chance, agreeing records it. */
    @Test
    public void authorizationRecheckRecordsTheAgreement() {
        Backend backend = TestBackend.start();
        Screens.main();
        TestBackend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog first = ShadowDialog.getLatestDialog();
        first.findViewById(R.id.t_negative_text).performClick();
        assertFalse(first.isShowing());

        // Declining does not end the flow: a new dialog replaces the first one, carrying the
        // warning text.
        Dialog second = ShadowDialog.getLatestDialog();
        assertNotSame(first, second);
        String tip = ((TextView) second.findViewById(R.id.t_dialog_content)).getText().toString();
        assertTrue(tip, tip.contains("不同意将无法使用"));
        second.findViewById(R.id.t_positive_text).performClick();
        // The device's udid is what the agreement should be recorded under in the backend.
        String udid = FusionField.user.getUdid();
        // Waiting for the dialog to close lets the main looper run the agreement request's
        // callbacks before the backend's record is checked.
        TestBackend.await(() -> !second.isShowing());
        assertTrue(backend.module(ShellActions.class).authorized.contains(udid));
    }
}
