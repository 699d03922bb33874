package com.sysalio.ui.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.sysalio.configuration.PrefFactory;
import com.sysalio.entity.JsonResponse;
import com.sysalio.fusion.FusionField;
import com.sysalio.mobclient.R;
import com.sysalio.testing.TestBackend;
import com.sysalio.ui.common.MainActivity;
import com.sysalio.ui.common.SplashActivity;
import com.sysalio.util.UmengShareUtils;

import java.time.Duration;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backendstub.Backend;
import backendstub.GiftActions;
import backendstub.UserActions;
import backendstub.WalletActions;

/** Steps the wallet and store tests share: a member of their own, the start, the main tabs, taps and texts. */
public final class WalletFlow {

    public static Backend backend() {
        return TestBackend.start();
    }

    public static WalletActions wallet() {
        return backend().module(WalletActions.class);
    }

    /**
     * A member of the test's own, logged in: the demo member's profile under that id and a mobile made from it,
     * with copies of the demo member's vouchers, cards and records.
     */
    public static String member(String id) throws Exception {
        Backend b = backend();
        UserActions users = b.module(UserActions.class);
        String mobile = "139" + String.format("%08d", Math.abs(id.hashCode()) % 100000000);
        users.users.put(id, new JSONObject(users.users.get("U1001").toString()).put("UserID", id).put("Mobile", mobile));
        JSONArray vouchers = b.table("walletvouchers"), cards = b.table("walletcards"), records = b.table("walletrecords");
        for (int i = 0; i < vouchers.length(); i++) {
            JSONObject v = vouchers.getJSONObject(i);
            b.module(GiftActions.class).vouchers.add(new JSONObject(v.toString()).put("MemberID", id)
                    .put("OrderNumber", id + v.getString("OrderNumber")).put("VoucherTransactionRecordID", id + v.getString("VoucherTransactionRecordID")));
        }
        for (int i = 0; i < cards.length(); i++) {
            JSONObject c = cards.getJSONObject(i);
            wallet().cards.add(new JSONObject(c.toString()).put("MemberID", id).put("CardPackageID", id + c.getString("CardPackageID")));
        }
        for (int i = 0; i < records.length(); i++) {
            JSONObject r = new JSONObject(records.getJSONObject(i).toString());
            JSONObject part = r.getJSONArray("Details").getJSONObject(0);
            part.put("VoucherTransactionRecordID", id + part.getString("VoucherTransactionRecordID"));
            wallet().records.add(r.put("MemberID", id).put("TransactionRecordID", id + r.getString("TransactionRecordID"))
                    .put("OrderNumber", id + r.getString("OrderNumber")));
        }
        JSONObject profile = new JSONObject(users.users.get(id).toString());
        profile.remove("Password");
        String token = "T" + id;
        users.sessions.put(token, id);
        FusionField.user.parseFromJson(new JsonResponse(new JSONObject().put("result", new JSONObject()
                .put("head", new JSONObject().put("code", "0000").put("detail", "")).put("body", profile.put("aldTokenID", token))).toString()));
        return id;
    }

    /**
     * The launcher as a returning user starts it, through to the main tabs. A start is a new process, so the share
     * helper's singleton, which keeps the context it was first made with, is made anew.
     */
    public static MainActivity main() {
        backend();
        TestBackend.set(UmengShareUtils.class, "INSTANCE", null);
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("aldald", Context.MODE_PRIVATE).edit().putBoolean("FIRST", false).commit();
        PrefFactory.getDefaultPref().setIntroducePlayed(true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, SplashActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    /** Taps a main tab as a finger does and returns the screen it shows. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T tab(MainActivity main, int index, Class<T> type) {
        touch(main.getTabHost().getTabWidget().getChildTabViewAt(index));
        assertEquals(index, main.getTabHost().getCurrentTab());
        assertEquals(type, main.getCurrentActivity().getClass());
        return (T) main.getCurrentActivity();
    }

    public static void touch(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        idle();
    }

    public static void tap(View view) {
        view.performClick();
        idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** Opens the screen that the app starts next (waiting for it), which must be of that type. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        TestBackend.await(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The text of the app's message dialog on show (BaseActivity.showToast and the like), once one shows. */
    public static String message() {
        TestBackend.await(() -> messageDialog() != null);
        return text(messageDialog().findViewById(R.id.t_dialog_content));
    }

    /** Taps the positive button of the dialog on show. */
    public static void confirm() {
        message();
        tap(messageDialog().findViewById(R.id.t_positive_text));
    }

    private static Dialog messageDialog() {
        for (int i = ShadowDialog.getShownDialogs().size() - 1; i >= 0; i--) {
            Dialog dialog = ShadowDialog.getShownDialogs().get(i);
            if (dialog.isShowing() && dialog.findViewById(R.id.t_dialog_content) != null) {
                return dialog;
            }
        }
        return null;
    }

    private WalletFlow() {
    }
}
