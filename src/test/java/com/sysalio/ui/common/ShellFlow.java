package com.sysalio.ui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.sysalio.configuration.PrefFactory;
import com.sysalio.entity.JsonResponse;
import com.sysalio.fusion.FusionField;
import com.sysalio.testing.TestBackend;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import backendstub.Backend;
import backendstub.UserActions;

/** Steps the shell tests share: the stand-in, a returning user's launch, the demo member logged in, screens opened. */
final class ShellFlow {
    private static final List<ActivityController<?>> OPENED = new ArrayList<>();

    /** The stand-in (which starts the app's static state over on each new application, as in a new process). */
    static Backend backend() {
        return TestBackend.start();
    }

    /** A returning user (consent given, intro seen) taps the app icon: the intent the splash then starts. */
    static Intent launch() {
        backend();
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("aldald", Context.MODE_PRIVATE).edit().putBoolean("FIRST", false).commit();
        PrefFactory.getDefaultPref().setIntroducePlayed(true);
        Activity splash = open(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, SplashActivity.class));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull("the splash started nothing", next);
        return next;
    }

    static MainActivity openMain() {
        Intent next = launch();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        return open(next);
    }

    /** The stand-in's demo member logged in, as a login reply leaves the app (SysalioUser.parseFromJson). */
    static void login() throws Exception {
        JSONObject profile = new JSONObject(backend().module(UserActions.class).users.get("U1001").toString());
        profile.remove("Password");
        FusionField.user.parseFromJson(new JsonResponse(new JSONObject().put("result", new JSONObject()
                .put("head", new JSONObject().put("code", "0000").put("detail", "")).put("body", profile)).toString()));
    }

    /** Opens the screen the intent names (created, started, resumed). */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            ActivityController<T> controller = Robolectric.buildActivity(type, intent);
            OPENED.add(controller);
            return controller.setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The screen the app started last, which must be of that type. */
    static Intent started(Class<?> type) {
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Lets about ms pass on the main looper and the clock, while the stand-in and image loads answer. */
    static void idle(long ms) {
        for (long end = System.nanoTime() / 1000000 + ms; System.nanoTime() / 1000000 < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Destroys the screens a test opened, so that none of them hears the next test's events. */
    static void closeAll() {
        for (ActivityController<?> c : OPENED) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // a screen that finished itself already went this way
            }
        }
        OPENED.clear();
    }

    private ShellFlow() {
    }
}
