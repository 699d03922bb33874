package com.sysalio.Hybird;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import com.sysalio.fusion.FusionField;
import com.sysalio.mobclient.R;
import com.sysalio.testing.TestBackend;
import com.sysalio.ui.common.MainActivity;
import com.sysalio.ui.common.MainGiftActivity;
import com.sysalio.ui.wallet.WalletFlow;
import com.sysalio.view.SysalioAlertDialog;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import backendstub.ShellActions;
import backendstub.WebActions;

/** Steps the web, partner and health tests share: the start, the home grid, the pages the web views are given. */
public final class WebFlow {

    public static WebActions web() {
        return TestBackend.start().module(WebActions.class);
    }

    /** A member of the test's own, logged in, with the demo member's 阿拉兑 (130.00 usable) and cards. */
    public static String member(String id) throws Exception {
        WalletFlow.member(id);
        ShellActions shell = TestBackend.start().module(ShellActions.class);
        shell.authorized.add(FusionField.user.getUdid());
        shell.rated.add(FusionField.user.getUdid());
        return id;
    }

    /** The launcher as a returning user starts it, through to the main tabs. */
    public static MainActivity main() {
        return WalletFlow.main();
    }

    /** The home tab after the start. */
    public static MainGiftActivity home() {
        return (MainGiftActivity) main().getCurrentActivity();
    }

    /** Taps the home grid's menu of that name and opens the screen it starts, which must be of that type. */
    public static <T extends Activity> T menu(String name, Class<T> type) {
        return menu(home(), name, type);
    }

    public static <T extends Activity> T menu(MainGiftActivity home, String name, Class<T> type) {
        GridView grid = home.findViewById(R.id.grid_menu);
        TestBackend.await(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View cell = grid.getAdapter().getView(i, null, grid);
            if (text(cell.findViewById(R.id.label)).equals(name)) {
                grid.performItemClick(cell, i, i);
                return next(home, type);
            }
        }
        throw new AssertionError("no menu " + name);
    }

    /** Opens the screen that the app started next, which must be of that type. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        return Robolectric.buildActivity(type, started(type)).setup().get();
    }

    /**
     * The screen the app started next, past the system's permission requests, which must be of that type (null: the
     * screen of another app).
     */
    public static Intent started(Class<?> type) {
        WalletFlow.idle();
        Intent intent = next();
        assertNotNull("no screen started", intent);
        if (type != null) {
            assertEquals(type.getName(), intent.getComponent().getClassName());
        }
        return intent;
    }

    /** Waits for the screen the app starts next (after an answer of the stand-in), which must be of that type (null: any). */
    public static Intent awaitStarted(Class<?> type) {
        Intent[] next = new Intent[1];
        TestBackend.await(() -> next[0] != null || (next[0] = next()) != null);
        if (type != null) {
            assertEquals(type.getName(), next[0].getComponent().getClassName());
        }
        return next[0];
    }

    private static Intent next() {
        Intent intent;
        do {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (intent != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction()));
        return intent;
    }

    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        T screen = Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
        WalletFlow.idle();
        return screen;
    }

    /** The platform web view that shows the page: the view itself, or the one inside an X5 web view. */
    public static ShadowWebView page(View view) {
        while (!(view instanceof WebView)) {
            view = ((ViewGroup) view).getChildAt(0);
        }
        return shadowOf((WebView) view);
    }

    public static void tap(View view) {
        WalletFlow.tap(view);
    }

    public static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** The message of the app's message dialog (view.SysalioAlertDialog) showing now, waiting for it. */
    public static String message() {
        TestBackend.await(() -> dialog(SysalioAlertDialog.class) != null);
        return text(dialog(SysalioAlertDialog.class).findViewById(R.id.t_dialog_content));
    }

    /** The app's dialog of that type showing now, or null. */
    public static Dialog dialog(Class<? extends Dialog> type) {
        for (int i = ShadowDialog.getShownDialogs().size() - 1; i >= 0; i--) {
            Dialog dialog = ShadowDialog.getShownDialogs().get(i);
            if (dialog.isShowing() && type.isInstance(dialog)) {
                return dialog;
            }
        }
        return null;
    }

    private WebFlow() {
    }
}
