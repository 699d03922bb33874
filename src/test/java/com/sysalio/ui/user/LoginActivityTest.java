/*
 * Covers the login screen opened with the Me tab's extras: password login, the code row that
 * appears after repeated failures, and registration through RegisterActivity. Each test calls
 * UserFlow.users() first. It then waits with TestBackend.await on the shared FusionField.user
 * login flag, because login finishes after the tap returns. SMS codes are never typed by hand.
 * They are read from the codes map of the UserActions module, under a prefix-and-number key.
 */
package com.sysalio.ui.user;

import static com.sysalio.testing.Screens.MOBILE;
import static com.sysalio.testing.Screens.confirm;
import static com.sysalio.testing.Screens.message;
import static com.sysalio.testing.Screens.next;
import static com.sysalio.testing.Screens.open;
import static com.sysalio.testing.Screens.tap;
import static com.sysalio.testing.Screens.type;
import static com.sysalio.ui.user.UserFlow.DEMO_PASSWORD;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.sysalio.fusion.FusionField;
import com.sysalio.mobclient.R;
import com.sysalio.testing.Screens;
import com.sysalio.testing.TestBackend;
import com.sysalio.ui.common.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backendstub.UserActions;

/** Log in (with the SMS code the server asks for after failures) and register. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /** The Me tab's 登录/注册 row opens the login with redirect_page 10. */
    private LoginActivity openLogin() {
        // Called before opening the screen so the users module is set up before the activity reads
        // any state.
        UserFlow.users();
        return open(LoginActivity.class, new Intent().putExtra("redirect_page", 10));
    }

    @Test
    public void passwordLoginOpensTheMainScreen() {
        LoginActivity login = openLogin();
        type(login, R.id.e_user_account, MOBILE);
        type(login, R.id.e_validation_code, DEMO_PASSWORD);
        tap(login, R.id.login_button);
        // Login completes asynchronously, so the member id and nickname below only hold once the
        // shared login flag turns true.
        TestBackend.await(() -> FusionField.user.isUserLogin());

        assertEquals("U1001", FusionField.user.getMemberID());
        assertEquals("小明", FusionField.user.getNickName());
        MainActivity main = next(MainActivity.class);
        // The main screen lands on tab 3, the index MeTabTest's meTab() also selects to reach
        // UserCenterNewActivity.
        assertEquals(3, main.getTabHost().getCurrentTab());
    }

    @Test
    public void afterTwoWrongPasswordsTheSmsCodeIsAskedFor() {
        UserActions users = UserFlow.users();
        LoginActivity login = openLogin();
        type(login, R.id.e_user_account, MOBILE);
        // Two wrong passwords, each answered by the error dialog, which confirm() must dismiss
        // before the next tap is handled.
        for (int i = 0; i < 2; i++) {
            type(login, R.id.e_validation_code, "wrong1");
            tap(login, R.id.login_button);
            assertEquals("账号或密码错误，请重新输入。", message());
            confirm();
        }
        // This third tap, after two failures, makes the screen reveal the validation-code row
        // instead of logging in, so the user stays logged out.
        tap(login, R.id.login_button);
        TestBackend.await(() -> login.findViewById(R.id.l_validation_code).getVisibility() == View.VISIBLE);
        assertFalse(FusionField.user.isUserLogin());

        tap(login, R.id.b_get_code);
        assertTrue(message().contains("验证码已发送"));
        confirm();
        // The code is read from the module's map under "108:" plus the mobile, the key this flow's
        // code is stored under.
        type(login, R.id.e_code, users.codes.get("108:" + MOBILE));
        type(login, R.id.e_validation_code, DEMO_PASSWORD);
        tap(login, R.id.login_button);
        TestBackend.await(() -> FusionField.user.isUserLogin());
    }

    @Test
    public void registersFromTheLoginScreen() throws Exception {
        UserActions users = UserFlow.users();
        LoginActivity login = openLogin();
        tap(login, R.id.t_register);
        RegisterActivity register = Screens.next(RegisterActivity.class);
        type(register, R.id.e_user_account, "13912345678");
        tap(register, R.id.getValidateCode);
        assertTrue(message().contains("验证码已发送"));
        confirm();

        type(register, R.id.v_sms_validateCode, users.codes.get("101:13912345678"));
        type(register, R.id.e_validation_code, "pass1234");
        type(register, R.id.e_user_nick_name, "新用户");
        tap(register, R.id.register);
        // Registering before the agreement is ticked is refused with the agreement message;
        // tapping t_agree_label below ticks it, and the second register succeeds.
        assertEquals(register.getString(R.string.page_registe_alertMessage_agree_agreement), message());
        confirm();

        tap(register, R.id.t_agree_label);
        tap(register, R.id.register);
        TestBackend.await(() -> FusionField.user.isUserLogin());
        assertEquals("13912345678", FusionField.user.getMobile());
        // Confirms the backend stored the chosen password on the record found by the new mobile,
        // not only that the client logged in.
        assertEquals("pass1234", users.byMobile("13912345678").optString("Password"));
    }
}
