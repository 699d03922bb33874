/*
 * Launches the splash screen as the launcher would, against a test backend, and checks the
 * first-run consent dialog. Agreeing clears the first-run flag and moves on to the intro after a
 * delay. Declining finishes without moving on, and a failed consent request shows a network
 * message. launchAndAwaitConsent is the shared setup, and firstRun reads the flag the splash keeps
 * in shared preferences.
 */
package com.sysalio.ui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.sysalio.fusion.ServerInfo;
import com.sysalio.mobclient.R;
import com.sysalio.testing.Screens;
import com.sysalio.testing.TestBackend;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backendstub.Backend;

/** The first launch asks for consent with the stand-in's text; agreeing goes on, declining finishes. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private SplashActivity launchAndAwaitConsent() {
        TestBackend.start();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // The dialog appears only after the backend replies, so the test waits until it exists and
        // is showing.
        TestBackend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        String shown = ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.t_dialog_content)).getText().toString();
        // Passing the text as the assertion message reports what the dialog actually held if the
        // privacy-policy phrase is missing.
        assertTrue(shown, shown.contains("隐私政策"));
        return splash;
    }

    private static boolean firstRun() {
        // Defaults to true when the key is absent, so a fresh install counts as a first run until
        // agreeing writes false.
        return RuntimeEnvironment.getApplication().getSharedPreferences("aldald", Context.MODE_PRIVATE).getBoolean("FIRST", true);
    }

    @Test
    public void agreeingStoresTheConsentAndGoesOnToTheIntro() {
        SplashActivity splash = launchAndAwaitConsent();
        Dialog consent = ShadowDialog.getLatestDialog();
        consent.findViewById(R.id.t_positive_text).performClick();
        assertFalse(consent.isShowing());
        assertFalse(firstRun());

        // Advances the main looper six seconds so that the splash's delayed hand-off to the intro
        // screen gets to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(IntroduceNewActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void decliningFinishesWithoutGoingOn() {
        SplashActivity splash = launchAndAwaitConsent();
        ShadowDialog.getLatestDialog().findViewById(R.id.t_negative_text).performClick();
        assertTrue(splash.isFinishing());
        // Declining must leave the flag set, so that consent is asked again at the next launch.
        assertTrue(firstRun());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        // Even after the same six-second wait, nothing further has been started.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    /** The consent request fails on a server error while the network is up: the splash says so, not a blank screen. */
    @Test
    public void aFailedConsentRequestIsShown() {
        Backend backend = TestBackend.start();
        String url = ServerInfo.WEB_SERVICE_URL;
        // Points the service URL at a path the backend does not serve. The consent request then
        // fails with a server error while the network itself stays up.
        ServerInfo.WEB_SERVICE_URL = backend.url() + "missing.ashx";
        try {
            Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class)).setup();
            assertEquals("网络不给力，请稍后重试", Screens.message());
        } finally {
            // WEB_SERVICE_URL is static and shared by every test in the run, so it is restored
            // even when the assertion throws.
            ServerInfo.WEB_SERVICE_URL = url;
        }
    }
}
