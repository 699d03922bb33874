package com.sysalio.ui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;

import com.sysalio.configuration.PrefFactory;
import com.sysalio.fusion.FusionField;
import com.sysalio.testing.Screens;
import com.sysalio.testing.TestBackend;
import com.sysalio.ui.user.LoginActivity;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backendstub.Backend;
import backendstub.ShellActions;
import cn.jpush.android.api.JPushInterface;

/**
 * The push channel's token is saved at the stand-in; an opened ad notification goes through the splash
 * to its page, under its own title.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @After
    public void close() {
        Screens.closeAll();
    }

    @Test
    public void theTokenIsSavedAndAnOpenedAdShowsItsPageUnderItsTitle() throws Exception {
        Backend backend = TestBackend.start();
        Context app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent("cn.jpush.android.intent.REGISTRATION").setPackage(app.getPackageName())
                .putExtra("cn.jpush.android.REGISTRATION_ID", "reg-0815"));
        TestBackend.await(() -> "reg-0815".equals(FusionField.jPushTokenId));
        assertEquals(Build.MODEL, backend.module(ShellActions.class).tokens.get("reg-0815").getString("mobilemodel"));

        String link = backend.url() + "h5/note.html";
        app.sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").setPackage(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_EXTRA, new JSONObject().put("ADPage", "1").put("ADDetailLink", link)
                        .put("ADTitle", "春节活动").toString()));
        Intent splash = Screens.started(SplashActivity.class);
        app.getSharedPreferences("aldald", Context.MODE_PRIVATE).edit().putBoolean("FIRST", false).commit();
        Screens.open(splash);
        Intent page = Screens.started(WebViewActivity.class);
        assertEquals(link, page.getStringExtra("url"));
        assertEquals("春节活动", page.getStringExtra("ad_title"));
    }

    /** The splash that an opened notification of that ADPage starts, for a returning user. */
    private static Intent openedNotification(String adPage) throws Exception {
        Screens.idle(1500); // the answers still on their way to the test before land first, in its own state
        TestBackend.start();
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("aldald", Context.MODE_PRIVATE).edit().putBoolean("FIRST", false).commit();
        PrefFactory.getDefaultPref().setIntroducePlayed(true);
        app.sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").setPackage(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_EXTRA, new JSONObject().put("ADPage", adPage).toString()));
        return Screens.started(SplashActivity.class);
    }

    /** An opened message notification goes through the splash to the login for the messages, and no screen follows it. */
    @Test
    public void anOpenedMessageLeadsToTheLoginAlone() throws Exception {
        Screens.open(openedNotification("2"));
        assertEquals(34, Screens.started(LoginActivity.class).getIntExtra("redirect_page", 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** An opened notification of a kind that has no page of its own starts the app as its icon does. */
    @Test
    public void anOpenedNotificationOfAnotherKindStartsTheApp() throws Exception {
        Screens.open(openedNotification("4"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Screens.started(MainActivity.class);
    }
}
