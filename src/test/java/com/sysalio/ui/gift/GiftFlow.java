package com.sysalio.ui.gift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.xutils.db.sqlite.Selector;
import com.sysalio.entity.BusinessItem;
import com.sysalio.entity.GiftDenomination;
import com.sysalio.entity.GiftType;
import com.sysalio.entity.JsonResponse;
import com.sysalio.fusion.FusionField;
import com.sysalio.logic.manager.GiftManager;
import com.sysalio.logic.manager.SysalioManager;
import com.sysalio.mobclient.R;
import com.sysalio.testing.TestBackend;
import com.sysalio.util.DbHelp;

import java.util.List;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backendstub.GiftActions;
import backendstub.UserActions;

/** Steps the gift tests share: the stand-in's gift module, the demo member logged in, the gift tables synced, screens. */
final class GiftFlow {
    static final String MOBILE = "13800138000";

    static GiftActions gifts() {
        return TestBackend.start().module(GiftActions.class);
    }

    /** The demo member logged in, as a login reply leaves the app (SysalioUser.parseFromJson). */
    static void login() throws Exception {
        JSONObject profile = new JSONObject(TestBackend.start().module(UserActions.class).users.get("U1001").toString());
        profile.remove("Password");
        FusionField.user.parseFromJson(new JsonResponse(new JSONObject().put("result", new JSONObject()
                .put("head", new JSONObject().put("code", "0000").put("detail", "")).put("body", profile)).toString()));
    }

    /** The launch's table sync (SplashActivity.init) on a fresh install: gift types, denominations and businesses reach the local tables. */
    static void sync() throws Exception {
        TestBackend.start();
        Context app = RuntimeEnvironment.getApplication();
        FusionField.giftTypeVersion = FusionField.giftDenominationVersion = FusionField.businessVersion = -1;
        SysalioManager.getInstance(app).loadDataVersion();
        SysalioManager.getInstance(app).systemReady();
        TestBackend.await(() -> count(app, GiftType.class) == TestBackend.start().table("giftcards").length()
                && count(app, GiftDenomination.class) == TestBackend.start().table("denominations").length()
                && count(app, BusinessItem.class) == TestBackend.start().table("business").length());
        GiftManager.getInstance(app).loadGiftTypeMap();
    }

    private static int count(Context app, Class<?> type) {
        try {
            List<?> rows = DbHelp.getDbUtils(app).findAll(Selector.from(type));
            return rows == null ? 0 : rows.size();
        } catch (Exception e) {
            return 0;
        }
    }

    /** A gift type as the home's gift grid hands it on: with the denomination it opens at. */
    static GiftType giftType(String code) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        GiftType type = GiftManager.getInstance(app).getGiftType(code);
        type.defaultValue = GiftManager.getInstance(app).getDefaultDenomination(code, app).denomination;
        return type;
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        T screen = Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    /** The intent the app started last, which must open that type. */
    static Intent started(Class<?> type) {
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Waits for the screen the app starts next, which must open that type. */
    static Intent awaitStarted(Class<?> type) {
        Intent[] next = new Intent[1];
        TestBackend.await(() -> next[0] != null || (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(type.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    static void tap(Activity screen, int id) {
        tap(screen.findViewById(id));
    }

    static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Taps the positive button of the app's message dialog (view.SysalioAlertDialog) on show. */
    static void confirm() {
        TestBackend.await(() -> dialog() != null);
        tap(dialog().findViewById(R.id.t_positive_text));
    }

    private static Dialog dialog() {
        for (int i = ShadowDialog.getShownDialogs().size() - 1; i >= 0; i--) {
            Dialog dialog = ShadowDialog.getShownDialogs().get(i);
            if (dialog.isShowing() && dialog.findViewById(R.id.t_positive_text) != null) {
                return dialog;
            }
        }
        return null;
    }

    private GiftFlow() {
    }
}
