/*
 * Exercises UserCenterNewActivity, the screen behind tab 3 of the main tab host, both logged out
 * and logged in. It also covers the invite share dialog and the web and about pages the screen
 * links to. The helper meTab() goes through MainActivity so the tab is built as the app builds it;
 * the other tests open the activity directly. The main looper is idled by hand wherever posted
 * work must run before a read, and started() or next() inspect the intents that the taps fire.
 */
package com.sysalio.ui.user;

import static com.sysalio.testing.Screens.next;
import static com.sysalio.testing.Screens.open;
import static com.sysalio.testing.Screens.started;
import static com.sysalio.testing.Screens.tap;
import static com.sysalio.testing.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.sysalio.fusion.FusionField;
import com.sysalio.mobclient.R;
import com.sysalio.testing.Screens;
import com.sysalio.testing.TestBackend;
import com.sysalio.ui.common.MainActivity;
import com.sysalio.ui.common.WebViewActivity;
import com.sysalio.ui.common.XWebViewActivity;
import com.sysalio.view.ShareDialog;

import java.net.URL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backendstub.ShellActions;

/** The Me tab, its invite-friends share and its pages (its update check is MainShellTest's). */
@RunWith(RobolectricTestRunner.class)
public class MeTabTest {

    /** A returning user opens the app and taps the 我 tab. */
    private UserCenterNewActivity meTab() {
        // Marks FusionField.user's udid as authorized and rated in the shell module before
        // MainActivity starts, so the shell already counts this device in both sets when the tab
        // is shown.
        UserFlow.users();
        ShellActions shell = TestBackend.start().module(ShellActions.class);
        shell.authorized.add(FusionField.user.getUdid());
        shell.rated.add(FusionField.user.getUdid());
        MainActivity main = Screens.main();
        main.getTabHost().setCurrentTab(3);
        // Runs posted work so the tab's child activity exists before getCurrentActivity() is read
        // and cast.
        shadowOf(Looper.getMainLooper()).idle();
        return (UserCenterNewActivity) main.getCurrentActivity();
    }

    @Test
    public void loggedOutMeTabOffersTheLogin() {
        UserCenterNewActivity me = meTab();
        assertEquals(View.VISIBLE, me.findViewById(R.id.user_not_logged).getVisibility());
        tap(me, R.id.r_user_info_not_logged);
        assertEquals(10, started(LoginActivity.class).getIntExtra("redirect_page", 0));
    }

    @Test
    public void loggedInMeTabShowsTheProfileUnreadDotAndMemberFlag() throws Exception {
        UserFlow.newMember("U2901", "13700000901");
        // Copies the first seeded personal message as JSON, reassigns it to U2901 and sets IsRead
        // to "0", giving the new member an unread message so the tip dot appears.
        UserFlow.users().personMessages.add(new org.json.JSONObject(UserFlow.users().personMessages.get(0).toString()).put("UserID", "U2901").put("IsRead", "0"));
        UserFlow.login("U2901");
        UserCenterNewActivity me = open(UserCenterNewActivity.class);
        assertEquals("小明", text(me, R.id.t_user_nickname));
        // The account line shows the mobile with a "+86-" prefix.
        assertEquals("账号：+86-13700000901", text(me, R.id.t_user_account));
        TestBackend.await(() -> me.findViewById(R.id.img_show_message_tip).getVisibility() == View.VISIBLE);
        // The membership flag arrives after the profile texts, hence a second wait before tapping
        // through to UserSettingsActivity.
        TestBackend.await(() -> text(me, R.id.t_new_msg1).equals("未开通"));
        tap(me, R.id.r_user_info);
        started(UserSettingsActivity.class);
    }

    @Test
    public void inviteFriendsBySms() {
        UserCenterNewActivity me = open(UserCenterNewActivity.class);
        tap(me, R.id.r_invent_friend);
        ShareDialog share = (ShareDialog) ShadowDialog.getLatestDialog();
        // Grid position 3 is expected to be the SMS entry: clicking it must start an ACTION_SENDTO
        // intent whose sms_body is the R.string.smsto text.
        share.mGridView.performItemClick(null, 3, 3);
        // Runs the click handler's posted work so its started activity is recorded before
        // getNextStartedActivity() reads it.
        shadowOf(Looper.getMainLooper()).idle();
        Intent sms = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals(me.getString(R.string.smsto), sms.getStringExtra("sms_body"));
    }

    @Test
    public void helpAboutAndTermsPages() throws Exception {
        UserCenterNewActivity me = open(UserCenterNewActivity.class);
        tap(me, R.id.r_about_product);
        assertTrue(started(WebViewActivity.class).getStringExtra("url").endsWith("ProductDesc/Sysalio_cc_v3_4.html"));
        tap(me, R.id.r_about_product1);
        // Checks that the second product page's URL can be fetched: openStream throws an
        // IOException if it cannot.
        new URL(started(WebViewActivity.class).getStringExtra("url")).openStream().close();
        tap(me, R.id.r_about_sysalio);
        AboutUsActivity about = next(AboutUsActivity.class);
        tap(about, R.id.r_service_terms);
        // The terms row on the about page opens XWebViewActivity with the terms title passed in
        // ad_title.
        assertEquals(about.getString(R.string.app_about_service_term), started(XWebViewActivity.class).getStringExtra("ad_title"));
    }
}
