/*
 * Drives the profile settings screen against the test backend, one member per test. Each test logs
 * a member in through UserFlow, opens UserSettingsActivity and taps one row. It then checks the
 * edit screen, the member's record kept by the backend, or the local FusionField.user. The checks
 * cover three cases: a nickname is refused when empty and saved once filled in; an email refusal
 * leaves everything unchanged; and logging out resets the login and starts MainActivity on its
 * first tab.
 */
package com.sysalio.ui.user;

import static com.sysalio.testing.Screens.confirm;
import static com.sysalio.testing.Screens.message;
import static com.sysalio.testing.Screens.next;
import static com.sysalio.testing.Screens.open;
import static com.sysalio.testing.Screens.started;
import static com.sysalio.testing.Screens.tap;
import static com.sysalio.testing.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.sysalio.fusion.FusionField;
import com.sysalio.mobclient.R;
import com.sysalio.testing.Screens;
import com.sysalio.testing.TestBackend;
import com.sysalio.ui.common.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backendstub.UserActions;

/** One profile field edited, and logging out, from the profile screen the Me tab opens (the portrait is MvvmScreensTest's). */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @Test
    public void nicknameIsEditedAndShown() throws Exception {
        // Kept so the backend's stored record can be read once the edit is done.
        UserActions users = UserFlow.users();
        // A copy of the demo member, so renaming it leaves the profile that other tests clone
        // untouched.
        UserFlow.newMember("U2101", "13700000101");
        UserFlow.login("U2101");
        UserSettingsActivity settings = open(UserSettingsActivity.class);
        // The copy keeps the demo member's nickname, because newMember clones U1001's whole
        // profile.
        assertEquals("小明", Screens.text(settings, R.id.t_user_nickname));
        tap(settings, R.id.r_user_modify_nickname);

        UserModifyActivity modify = next(UserModifyActivity.class);
        type(modify, R.id.e_user_nick_name, "");
        tap(modify, R.id.b_confirm);
        assertEquals("请输入昵称", message());
        // Dismisses the empty-nickname message so the field can be typed into again.
        confirm();
        type(modify, R.id.e_user_nick_name, "大明");
        tap(modify, R.id.b_confirm);
        // Saving is asynchronous: the edit screen finishes only after the backend accepts, so the
        // stored record is read after that.
        TestBackend.await(() -> modify.isFinishing());

        assertEquals("大明", users.users.get("U2101").getString("Name"));
        // A freshly opened settings screen must show the new name too, not just the backend.
        assertEquals("大明", Screens.text(open(UserSettingsActivity.class), R.id.t_user_nickname));
    }

    @Test
    public void rejectedEmailRollsBack() throws Exception {
        UserFlow.newMember("U2102", "13700000102");
        UserFlow.login("U2102");
        UserSettingsActivity settings = open(UserSettingsActivity.class);
        tap(settings, R.id.r_user_modify_email);
        UserModifyActivity modify = next(UserModifyActivity.class);
        type(modify, R.id.e_email, "xiaoming@example.com");
        tap(modify, R.id.b_confirm);
        assertEquals("该邮箱已被其他账号使用", message());
        // A refused email keeps the edit screen open and the local user's email as it was.
        assertFalse(modify.isFinishing());
        assertFalse("xiaoming@example.com".equals(FusionField.user.getEmail()));
    }

    @Test
    public void storedIdNumberIsShownForEditing() throws Exception {
        // The JSON object returned here is the one newMember stored, so this ID number is in the
        // backend record before login.
        UserFlow.newMember("U2104", "13700000104").put("IDCardNumber", "310104199001011234");
        UserFlow.login("U2104");
        UserSettingsActivity settings = open(UserSettingsActivity.class);
        tap(settings, R.id.r_user_modify_id_number);
        UserModifyActivity modify = next(UserModifyActivity.class);
        assertEquals("310104199001011234", Screens.text(modify, R.id.e_id));
    }

    @Test
    public void logoutClearsTheUserAndShowsTheHomeTab() throws Exception {
        UserFlow.login("U1001");
        UserSettingsActivity settings = open(UserSettingsActivity.class);
        tap(settings, R.id.logout);
        // Answers the logout confirmation; without it the user stays logged in.
        confirm();
        assertFalse(FusionField.user.isUserLogin());
        // The default of -1 tells a missing extra apart from tab 0.
        assertEquals(0, started(MainActivity.class).getIntExtra("tab_index", -1));
    }
}
