package com.sysalio.ui.recharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.xutils.db.sqlite.Selector;
import com.sysalio.entity.JsonResponse;
import com.sysalio.entity.Menu;
import com.sysalio.entity.RechargeOrder;
import com.sysalio.fusion.FusionField;
import com.sysalio.logic.manager.RechargeManager;
import com.sysalio.logic.manager.SysalioManager;
import com.sysalio.logic.manager.UtilityBillManager;
import com.sysalio.mobclient.R;
import com.sysalio.testing.TestBackend;
import com.sysalio.ui.payment.PayConfirmActivity;
import com.sysalio.util.DbHelp;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.Consumer;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import backendstub.RechargeActions;
import backendstub.UserActions;

/** Steps the recharge, bill and loan tests share: the demo member, the synced tables, screens, taps and messages. */
public final class ServiceFlow {
    public static final String MOBILE = "13800138000";

    public static RechargeActions orders() {
        return TestBackend.start().module(RechargeActions.class);
    }

    /** The demo member logged in, as a login reply leaves the app (SysalioUser.parseFromJson). */
    public static void login() throws Exception {
        JSONObject profile = new JSONObject(TestBackend.start().module(UserActions.class).users.get("U1001").toString());
        profile.remove("Password");
        FusionField.user.parseFromJson(new JsonResponse(new JSONObject().put("result", new JSONObject()
                .put("head", new JSONObject().put("code", "0000").put("detail", "")).put("body", profile)).toString()));
    }

    /** The demo member logged in, the tables synced. */
    public static void member() throws Exception {
        login();
        sync();
    }

    /** The recharge order handed to the pay-confirm screen, which the stand-in holds unpaid. */
    public static RechargeOrder handedOver(String orderType) throws Exception {
        RechargeOrder order = (RechargeOrder) awaitStarted(PayConfirmActivity.class).getSerializableExtra("order");
        assertEquals(orderType, order.orderType);
        assertEquals("0", orders().orders.get(order.orderNumber).getString("Status"));
        return order;
    }

    /** The launch's table sync on a fresh install: amounts, games, plates and menus reach the local tables. */
    public static void sync() {
        Context app = RuntimeEnvironment.getApplication();
        FusionField.rechargeAmountVersion = FusionField.gameInfoVersion = FusionField.gameProductVersion = -1;
        FusionField.plateNumberVersion = FusionField.menuConfigVersion = FusionField.businessVersion = -1;
        FusionField.basicProvinceVersion = FusionField.basicCityVersion = -1;
        SysalioManager.getInstance(app).getAdList(false); // as the home has it before a sync refreshes it
        SysalioManager.getInstance(app).retrieveDataVersion();
        TestBackend.await(() -> RechargeManager.getInstance(app).getRechargeAmountlList().size() == 3
                && RechargeManager.getInstance(app).getAllGameInfoList().size() == TestBackend.start().table("gamecards").length()
                && RechargeManager.getInstance(app).getGameProductsByGameId("GC2").size() == 1
                && UtilityBillManager.getInstance(app).getTrafficProvinceByNameAndCode("沪", "A").getNeedEngineNo() != null
                && SysalioManager.getInstance(app).getBasiCityById("321") != null
                && menus(app) == TestBackend.start().table("menus").length());
        SysalioManager.getInstance(app).loadMenuConfigs();
    }

    private static int menus(Context app) {
        try {
            return DbHelp.getDbUtils(app).findAll(Selector.from(Menu.class)).size();
        } catch (Exception e) {
            return 0;
        }
    }

    private static final Map<Activity, ActivityController<?>> SCREENS = new WeakHashMap<>();

    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup();
        shadowOf(Looper.getMainLooper()).idle();
        SCREENS.put(controller.get(), controller);
        return controller.get();
    }

    /** Waits for the screen the app starts next, which must open that type. */
    public static Intent awaitStarted(Class<?> type) {
        Intent[] next = new Intent[1];
        TestBackend.await(() -> next[0] != null || (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(type.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    /** Opens the screen the app started last, which must be of that type. */
    public static <T extends Activity> T next(Class<T> type) {
        return open(type, awaitStarted(type));
    }

    /**
     * Runs a picker that the screen started for a result, as over the screen: the screen pauses, the picker is used,
     * and the screen comes back with the picker's result.
     */
    public static void pick(Activity screen, Class<? extends Activity> picker, Consumer<Activity> choose) {
        Intent asked = awaitStarted(picker);
        ActivityController<?> below = SCREENS.get(screen);
        below.pause().stop();
        Activity shown = open(picker, new Intent(asked));
        choose.accept(shown);
        shadowOf(Looper.getMainLooper()).idle();
        below.restart();
        shadowOf(screen).receiveResult(asked, shadowOf(shown).getResultCode(), shadowOf(shown).getResultIntent());
        below.resume();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    public static void tap(Activity screen, int id) {
        tap(screen.findViewById(id));
    }

    public static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a row of a list or grid as a finger does: the row's own click, else the list's item click. */
    public static void tapRow(AdapterView<?> list, int position) {
        View row = list.getAdapter().getView(position, null, list);
        if (!row.performClick()) {
            list.performItemClick(row, position, list.getAdapter().getItemId(position));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Waits for the app's message dialog (BaseActivity.showToast and the like) and returns its text. */
    public static String awaitMessage() {
        TestBackend.await(() -> message() != null);
        Dialog dialog = message();
        String text = ((TextView) dialog.findViewById(R.id.t_dialog_content)).getText().toString();
        dialog.dismiss();
        return text;
    }

    /** Taps the positive button of the message dialog on show. */
    public static void confirm() {
        TestBackend.await(() -> message() != null);
        tap(message().findViewById(R.id.t_positive_text));
    }

    private static Dialog message() {
        for (int i = ShadowDialog.getShownDialogs().size() - 1; i >= 0; i--) {
            Dialog dialog = ShadowDialog.getShownDialogs().get(i);
            if (dialog.isShowing() && dialog.findViewById(R.id.t_dialog_content) != null) {
                return dialog;
            }
        }
        return null;
    }

    private ServiceFlow() {
    }
}
