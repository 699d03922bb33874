package com.sysalio.ui.pointexchange;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.sysalio.configuration.PrefFactory;
import com.sysalio.fusion.FusionField;
import com.sysalio.mobclient.R;
import com.sysalio.testing.TestBackend;
import com.sysalio.ui.common.MainActivity;
import com.sysalio.ui.common.MainGiftActivity;
import com.sysalio.ui.common.SplashActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The exchange tests' screens: opens them (from the home grid or by an Intent), follows the screen each one starts,
 * and pauses them all at the end, so that a later test's replies reach none of them (the managers that deliver the
 * replies are the app's singletons).
 */
public class Screens {
    public static final String MOBILE = "13800138000";
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /** The base data's user, logged in. */
    public static void logIn() {
        FusionField.user.setMemberID("U1001");
        FusionField.user.setUserMobile(MOBILE);
    }

    public <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** Waits for the screen that the given one starts, and opens it. */
    public Activity next(Activity from) throws Exception {
        TestBackend.await(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        return open(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
    }

    /** The launcher, then the home tab, for the logged-in user: the cell of the given label is tapped. */
    public Activity fromHome(String label) throws Exception {
        TestBackend.start();
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("aldald", Context.MODE_PRIVATE).edit().putBoolean("FIRST", false).commit();
        PrefFactory.getDefaultPref().setIntroducePlayed(true);
        logIn();
        SplashActivity splash = open(SplashActivity.class, new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, SplashActivity.class));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        MainActivity main = (MainActivity) next(splash);
        MainGiftActivity home = (MainGiftActivity) main.getCurrentActivity();
        GridView grid = home.findViewById(R.id.grid_menu);
        TestBackend.await(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View cell = grid.getAdapter().getView(i, null, grid);
            if (((TextView) cell.findViewById(R.id.label)).getText().toString().equals(label)) {
                grid.performItemClick(cell, i, i);
            }
        }
        return next(home);
    }

    public static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Waits for the message dialog that shows the given text (a reply's detail), and closes it. */
    public static void awaitMessage(String message) {
        TestBackend.await(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            TextView content = dialog == null ? null : dialog.findViewById(R.id.t_dialog_content);
            return dialog != null && dialog.isShowing() && content != null && content.getText().toString().equals(message);
        });
        ShadowDialog.getLatestDialog().dismiss();
    }

    /** Taps the positive button of the confirm dialog, and opens the screen that the exchange then starts. */
    public Activity confirmed(Activity a) throws Exception {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.t_positive_text).performClick();
        return next(a);
    }

    public void pauseAll() {
        for (int i = opened.size() - 1; i >= 0; i--) {
            opened.get(i).pause();
        }
    }
}
