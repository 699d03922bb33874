/*
 * Covers resetting, recovering and changing a password through LoginActivity,
 * FindPasswordSolutionActivity and UserSettingsActivity. Each test runs on a fresh member from
 * UserFlow.newMember, so the password edits land on that member's record. Codes are read from the
 * backend's codes map, and dialogs are read with message() and closed with confirm(). Each flow
 * ends by checking the stored Password or the logged-in member id, not only the screen.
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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.sysalio.fusion.FusionField;
import com.sysalio.mobclient.R;
import com.sysalio.testing.Screens;
import com.sysalio.testing.TestBackend;
import com.sysalio.ui.common.MainActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backendstub.UserActions;

/** A forgotten password reset by SMS, an account recovered by e-mail code, the password changed. */
@RunWith(RobolectricTestRunner.class)
public class PasswordTest {

    @Test
    public void forgottenPasswordIsResetWithTheSmsCode() throws Exception {
        UserActions users = UserFlow.users();
        UserFlow.newMember("U2001", "13700000001");
        LoginActivity login = open(LoginActivity.class, new Intent().putExtra("redirect_page", 10));
        type(login, R.id.e_user_account, "13700000001");
        // The typed number is handed to FindPasswordByMobileActivity, which may display it with
        // spaces; spaces are stripped before comparing.
        tap(login, R.id.t_login_problem);

        FindPasswordByMobileActivity find = next(FindPasswordByMobileActivity.class);
        assertEquals("13700000001", Screens.text(find, R.id.e_user_account).replace(" ", ""));
        tap(find, R.id.b_get_code);
        assertTrue(message().contains("验证码已发送"));
        confirm();
        // The code is read under "100:" plus the mobile.
        type(find, R.id.e_code, users.codes.get("100:13700000001"));
        tap(find, R.id.b_ok);
        TestBackend.await(() -> find.isFinishing());

        SetNewPasswordActivity set = next(SetNewPasswordActivity.class);
        type(set, R.id.e_validation_code, "newpass1");
        // A confirmation of "newpass2" against "newpass1" is refused with the mismatch message;
        // retyping only the confirmation field to match is enough for the second attempt.
        type(set, R.id.v_confirm_password, "newpass2");
        tap(set, R.id.OK);
        assertEquals(set.getString(R.string.page_set_new_password_alertMessage_password_and_confirm_password), message());
        confirm();
        type(set, R.id.v_confirm_password, "newpass1");
        tap(set, R.id.OK);
        assertEquals("密码修改成功。", message());
        assertEquals("newpass1", users.users.get("U2001").getString("Password"));
        // Advances the looper one second so the delayed return to LoginActivity runs; its pagefrom
        // extra is then read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("123123", started(LoginActivity.class).getStringExtra("pagefrom"));
    }

    @Test
    public void accountIsRecoveredWithTheEmailCode() throws Exception {
        UserActions users = UserFlow.users();
        UserFlow.newMember("U2002", "13700000002");
        FindPasswordSolutionActivity solution = open(FindPasswordSolutionActivity.class);
        tap(solution, R.id.r_find_password_by_email);
        FindPasswordByEmailActivity find = next(FindPasswordByEmailActivity.class);
        type(find, R.id.e_user_account, "u2002@example.com");
        tap(find, R.id.b_get_code);
        assertTrue(message().contains("验证码已发送"));
        confirm();
        // E-mail codes are keyed "mail:" plus the address.
        type(find, R.id.e_code, users.codes.get("mail:u2002@example.com"));
        tap(find, R.id.b_ok);
        TestBackend.await(() -> find.isFinishing());
        // Recovery by e-mail logs the member in directly, with no new-password step.
        assertEquals("U2002", FusionField.user.getMemberID());
    }

    @Test
    public void loggedInUserChangesThePassword() throws Exception {
        UserActions users = UserFlow.users();
        UserFlow.newMember("U2003", "13700000003");
        UserFlow.login("U2003");
        UserSettingsActivity settings = open(UserSettingsActivity.class);
        tap(settings, R.id.r_modify_password);
        ChangePasswordActivity change = next(ChangePasswordActivity.class);
        type(change, R.id.v_current_password, "wrong12");
        type(change, R.id.e_validation_code, "changed1");
        type(change, R.id.v_confirm_password, "changed1");
        tap(change, R.id.OK);
        // The wrong current password is rejected with this message; only the current-password
        // field is retyped below, since the new and confirm fields keep their text.
        assertEquals("当前密码错误", message());
        confirm();

        type(change, R.id.v_current_password, UserFlow.DEMO_PASSWORD);
        tap(change, R.id.OK);
        assertEquals("密码设置成功。", message());
        assertEquals("changed1", users.users.get("U2003").getString("Password"));
        MainActivity main = next(MainActivity.class);
        // After a successful change, the app returns to the main screen on tab 3.
        assertEquals(3, main.getTabHost().getCurrentTab());
    }
}
