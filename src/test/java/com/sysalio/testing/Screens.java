package com.sysalio.testing;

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
import android.widget.GridView;
import android.widget.TextView;

import com.sysalio.configuration.PrefFactory;
import com.sysalio.entity.JsonResponse;
import com.sysalio.fusion.FusionField;
import com.sysalio.mobclient.R;
import com.sysalio.ui.common.MainActivity;
import com.sysalio.ui.common.MainGiftActivity;
import com.sysalio.ui.common.SplashActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import backendstub.UserActions;

/**
 * The tests' steps on screens: the launch, a member logged in, opening the screens the app starts, typing, tapping,
 * and the app's message dialog (view.SysalioAlertDialog, as BaseActivity.showToast and the like show it).
 */
public final class Screens {
    /** The mobile of the stand-in's demo member, U1001. */
    public static final String MOBILE = "13800138000";
    private static final List<ActivityController<?>> OPENED = new ArrayList<>();
    private static Object app;

    /** A returning user (consent given, intro seen) taps the app icon: the intent the splash then starts. */
    public static Intent launch() {
        TestBackend.start();
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("aldald", Context.MODE_PRIVATE).edit().putBoolean("FIRST", false).commit();
        PrefFactory.getDefaultPref().setIntroducePlayed(true);
        open(SplashActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return started(null);
    }

    /** The launch through to the main tabs. */
    public static MainActivity main() {
        Intent next = launch();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        return open(MainActivity.class, next);
    }

    /** The home tab after the launch. */
    public static MainGiftActivity home() {
        return (MainGiftActivity) main().getCurrentActivity();
    }

    public static <T extends Activity> T menu(String label, Class<T> type) {
        return menu(home(), label, type);
    }

    /**
     * Taps the home grid's menu of that label, once the synced menus show it, and opens the screen it starts, which must
     * be of that type (any, for null).
     */
    public static <T extends Activity> T menu(MainGiftActivity home, String label, Class<T> type) {
        GridView grid = home.findViewById(R.id.grid_menu);
        View[] cell = new View[1];
        int[] at = new int[1];
        TestBackend.await(() -> {
            for (at[0] = 0; grid.getAdapter() != null && at[0] < grid.getAdapter().getCount(); at[0]++) {
                cell[0] = grid.getAdapter().getView(at[0], null, grid);
                if (text(cell[0].findViewById(R.id.label)).equals(label)) {
                    return true;
                }
            }
            return false;
        });
        grid.performItemClick(cell[0], at[0], at[0]);
        return next(type);
    }

    /** That member of the stand-in logged in, as a login reply leaves the app (SysalioUser.parseFromJson). */
    public static void login(String id) throws Exception {
        login(id, null);
    }

    /** The same, with that login token (aldTokenID; null: none) in the login reply. */
    public static void login(String id, String token) throws Exception {
        JSONObject profile = new JSONObject(TestBackend.start().module(UserActions.class).users.get(id).toString());
        profile.remove("Password");
        profile.putOpt("aldTokenID", token);
        FusionField.user.parseFromJson(new JsonResponse(new JSONObject().put("result", new JSONObject()
                .put("head", new JSONObject().put("code", "0000").put("detail", "")).put("body", profile)).toString()));
    }

    /** Opens (creates, starts, resumes) the screen of that type from the intent, and runs what it posted. */
    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        if (app != RuntimeEnvironment.getApplication()) {
            app = RuntimeEnvironment.getApplication();
            OPENED.clear();
        }
        ActivityController<T> screen = Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type));
        OPENED.add(screen);
        screen.setup();
        idle();
        return screen.get();
    }

    public static <T extends Activity> T open(Class<T> type) {
        return open(type, new Intent());
    }

    /** Opens the screen the intent names. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) {
        try {
            return open((Class<T>) Class.forName(intent.getComponent().getClassName()), intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits for the screen the app starts next, past the system's permission requests, and opens it (any, for null). */
    public static <T extends Activity> T next(Class<T> type) {
        return open(started(type));
    }

    public static <T extends Activity> T next() {
        return next(null);
    }

    /**
     * Waits for the intent of the screen the app starts next, past the system's permission requests, which must open
     * that type (null: any, or the screen of another app).
     */
    public static Intent started(Class<?> type) {
        idle();
        Intent[] next = new Intent[1];
        TestBackend.await(() -> next[0] != null || (next[0] = nextStarted()) != null);
        assertNotNull("no screen started", next[0]);
        if (type != null) {
            assertEquals(type.getName(), next[0].getComponent().getClassName());
        }
        return next[0];
    }

    private static Intent nextStarted() {
        Intent intent;
        do {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (intent != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction()));
        return intent;
    }

    /**
     * Runs a picker that the screen started for a result, as over the screen: the screen pauses, the picker is used,
     * and the screen comes back with the picker's result.
     */
    public static void pick(Activity screen, Class<? extends Activity> picker, Consumer<Activity> choose) {
        Intent asked = started(picker);
        ActivityController<?> below = OPENED.stream().filter(c -> c.get() == screen).findFirst().get();
        below.pause().stop();
        Activity shown = open(picker, new Intent(asked));
        choose.accept(shown);
        idle();
        below.restart();
        shadowOf(screen).receiveResult(asked, shadowOf(shown).getResultCode(), shadowOf(shown).getResultIntent());
        below.resume();
        idle();
    }

    /** Pauses, stops and destroys the screens a test opened, so that none of them hears a later test's events. */
    public static void closeAll() {
        for (ActivityController<?> c : OPENED) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // a screen that finished itself already went this way
            }
        }
        OPENED.clear();
    }

    public static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    public static void tap(Activity screen, int id) {
        tap(screen.findViewById(id));
    }

    public static void tap(View view) {
        view.performClick();
        idle();
    }

    /** Touches a view as a finger does (down, then up). */
    public static void touch(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets ms pass on the main looper's clock, and at least as long on the wall clock, while the stand-in and image loads answer. */
    public static void idle(long ms) {
        for (long end = System.nanoTime() / 1000000 + ms, passed = 0; passed < ms || System.nanoTime() / 1000000 < end; passed += 20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static String text(Activity screen, int id) {
        return text(screen.findViewById(id));
    }

    public static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** Waits for the app's message dialog and returns its text; the dialog stays. */
    public static String message() {
        TestBackend.await(() -> messageDialog() != null);
        return text(messageDialog().findViewById(R.id.t_dialog_content));
    }

    /** Waits for the app's message dialog, closes it and returns its text. */
    public static String closeMessage() {
        String text = message();
        messageDialog().dismiss();
        return text;
    }

    /** Waits for the app's message dialog and taps its positive button. */
    public static void confirm() {
        message();
        tap(messageDialog().findViewById(R.id.t_positive_text));
    }

    /** The newest dialog on show with a message, if it is the message dialog (not the progress dialog, which has no button). */
    private static Dialog messageDialog() {
        for (int i = ShadowDialog.getShownDialogs().size() - 1; i >= 0; i--) {
            Dialog dialog = ShadowDialog.getShownDialogs().get(i);
            if (dialog.isShowing() && dialog.findViewById(R.id.t_dialog_content) != null) {
                return dialog.findViewById(R.id.t_positive_text) != null ? dialog : null;
            }
        }
        return null;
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

    private Screens() {
    }
}
