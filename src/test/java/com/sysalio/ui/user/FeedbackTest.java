/*
 * Drives the two feedback screens under Robolectric while logged in as U1001, so each sent record
 * carries that user id. Each test types into the form and taps submit. It then checks the dialog
 * text that message() returns. Last, it searches the feedbacks list of the UserActions module for
 * the submitted content, so success is proven in the backend and not only on screen.
 */
package com.sysalio.ui.user;

import static com.sysalio.testing.Screens.message;
import static com.sysalio.testing.Screens.open;
import static com.sysalio.testing.Screens.tap;
import static com.sysalio.testing.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sysalio.mobclient.R;
import com.sysalio.testing.Screens;
import com.sysalio.ui.common.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backendstub.UserActions;

/** Feedback from the Me tab's 意见反馈 row, and the older feedback form. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    @Test
    public void suggestionIsSent() throws Exception {
        UserActions users = UserFlow.users();
        UserFlow.login("U1001");
        UserFeedbackActivty feedback = open(UserFeedbackActivty.class);
        // The submit button starts disabled and turns enabled once the content field has text; the
        // assertion pair around the type call checks that gating.
        assertFalse(feedback.findViewById(R.id.b_confirm).isEnabled());
        type(feedback, R.id.e_context, "希望增加夜间模式");
        assertTrue(feedback.findViewById(R.id.b_confirm).isEnabled());
        tap(feedback, R.id.b_confirm);
        assertEquals("感谢您的宝贵意见，我们会尽快处理！", message());
        // The record's email field is expected to hold the logged-in account's mobile number, and
        // its userid the logged-in member.
        assertTrue(users.feedbacks.stream().anyMatch(f -> f.optString("context").equals("希望增加夜间模式")
                && f.optString("email").equals("13800138000") && f.optString("userid").equals("U1001")));
    }

    /** The old form waited for the wrong event (19) and never told of success; it now shows it (event 29). */
    @Test
    public void oldFormReportsSuccess() throws Exception {
        UserActions users = UserFlow.users();
        UserFlow.login("U1001");
        FeedBackActivity feedback = open(FeedBackActivity.class);
        tap(feedback, R.id.b_other);
        type(feedback, R.id.e_user_mail, "xiaoming@example.com");
        type(feedback, R.id.e_content, "旧版反馈");
        tap(feedback, R.id.login_button);
        assertEquals(feedback.getString(R.string.user_alert_feed_success), message());
        assertTrue(users.feedbacks.stream().anyMatch(f -> f.optString("context").equals("旧版反馈")));
        // Advances two seconds of main-looper time so the form's deferred navigation runs; the
        // started MainActivity intent is then read for its tab_index of 3.
        Screens.idle(2000);
        assertEquals(3, Screens.started(MainActivity.class).getIntExtra("tab_index", -1));
    }
}
