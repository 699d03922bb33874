package com.sysalio.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.sysalio.configuration.PrefFactory;
import com.sysalio.entity.JsonResponse;
import com.sysalio.fusion.FusionField;
import com.sysalio.mobclient.R;
import com.sysalio.testing.TestBackend;
import com.sysalio.util.SysalioHttpUtil;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import backendstub.UserActions;

/** Steps the user tests share: the stand-in's user module, opening screens from the intents the app sends, typing, tapping. */
final class UserFlow {
    static final String DEMO_MOBILE = "13800138000";
    static final String DEMO_PASSWORD = "abc123";

    private static Object sApp;
    private static ActivityController<?> sShown;

    /**
     * The stand-in's user module. On a new application (whose singletons TestBackend.start makes anew) the HTTP util
     * gets the application context the start gives it.
     */
    static UserActions users() {
        UserActions users = TestBackend.start().module(UserActions.class);
        if (sApp != RuntimeEnvironment.getApplication()) {
            sApp = RuntimeEnvironment.getApplication();
            sShown = null;
            SysalioHttpUtil.getInstance(RuntimeEnvironment.getApplication());
            PrefFactory.getDefaultPref().setSelectedCityName("+86");
        }
        return users;
    }

    /** A member of its own for a test that changes it: the demo member's profile under another id and mobile. */
    static JSONObject newMember(String id, String mobile) throws Exception {
        JSONObject member = new JSONObject(users().users.get("U1001").toString()).put("UserID", id).put("Mobile", mobile)
                .put("Email", id.toLowerCase() + "@example.com");
        users().users.put(id, member);
        return member;
    }

    /** That member logged in, as a login reply leaves the app (SysalioUser.parseFromJson). */
    static void login(String id) throws Exception {
        users();
        JSONObject profile = new JSONObject(users().users.get(id).toString());
        profile.remove("Password");
        FusionField.user.parseFromJson(new JsonResponse(new JSONObject().put("result", new JSONObject()
                .put("head", new JSONObject().put("code", "0000").put("detail", "")).put("body", profile)).toString()));
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        return show(Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)));
    }

    /** Shows a screen; the one shown before goes to the background (paused and stopped), as on a device. */
    private static <T extends Activity> T show(ActivityController<T> screen) {
        users();
        if (sShown != null && !sShown.get().isFinishing()) {
            sShown.pause().stop();
        }
        sShown = screen;
        return screen.setup().get();
    }

    static <T extends Activity> T open(Class<T> type) {
        return open(type, new Intent());
    }

    /** Opens the screen that the app started last, which must be of that type. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Class<T> type) {
        return show(Robolectric.buildActivity(type, started(type)));
    }

    /** The intent the app started last, which must open that type. */
    static Intent started(Class<?> type) {
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    static void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Waits for the app's message dialog (BaseActivity.showToast and the like) and returns its text. */
    static String awaitMessage() {
        TestBackend.await(() -> message() != null);
        return ((TextView) message().findViewById(R.id.t_dialog_content)).getText().toString();
    }

    /** Taps the positive button of the message dialog on show. */
    static void confirm() {
        awaitMessage();
        message().findViewById(R.id.t_positive_text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Dialog message() {
        for (int i = ShadowDialog.getShownDialogs().size() - 1; i >= 0; i--) {
            Dialog dialog = ShadowDialog.getShownDialogs().get(i);
            if (dialog.isShowing() && dialog.findViewById(R.id.t_dialog_content) != null
                    && dialog.findViewById(R.id.t_positive_text) != null) {
                return dialog;
            }
        }
        return null;
    }

    private UserFlow() {
    }
}
