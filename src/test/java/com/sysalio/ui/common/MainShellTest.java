package com.sysalio.ui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.sysalio.configuration.PrefFactory;
import com.sysalio.fusion.FusionField;
import com.sysalio.mobclient.R;
import com.sysalio.service.UpdataService;
import com.sysalio.testing.Screens;
import com.sysalio.testing.TestBackend;
import com.sysalio.ui.user.SettingsActivity;
import com.sysalio.ui.user.UserCenterNewActivity;
import com.today.step.lib.TodayStepService;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import backendstub.Backend;
import backendstub.ShellActions;
import backendstub.WebActions;

/** The main screen's own jobs: the rating prompt, the update check and download, the step upload. */
@RunWith(RobolectricTestRunner.class)
public class MainShellTest {

    private String released;

    @After
    public void close() throws Exception {
        Screens.closeAll();
        // The step counter's readings are static: the next test starts a new day.
        ReflectionHelpers.setStaticField(TodayStepService.class, "readingsDay", null);
        if (released != null) {
            TestBackend.start().data.getJSONObject("app").put("version", released);
        }
    }

    /** A version newer than the app's is out at the stand-in (until the test ends). */
    private Backend newerRelease() throws Exception {
        Backend backend = TestBackend.start();
        released = backend.data.getJSONObject("app").getString("version");
        backend.data.getJSONObject("app").put("version", "9.0.0");
        return backend;
    }

    private static Dialog awaitDialogShowing(String text) {
        TestBackend.await(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(R.id.t_dialog_content) != null
                    && ((TextView) d.findViewById(R.id.t_dialog_content)).getText().toString().equals(text);
        });
        return ShadowDialog.getLatestDialog();
    }

    /** Past the purchase count, every third upward swipe on a gift list asks; rating is recorded and opens the market. */
    @Test
    public void everyThirdSwipeAsksForARatingAndRatingOpensTheMarket() throws Exception {
        Backend backend = TestBackend.start();
        PrefFactory.getDefaultPref().setALLCount(1);
        PrefFactory.getDefaultPref().setCount(1);
        MainActivity main = Screens.main();
        MainGiftActivity home = (MainGiftActivity) main.getCurrentActivity();
        ViewPager categories = home.findViewById(R.id.viewPagernew);
        TestBackend.await(() -> categories.getAdapter() != null && categories.getAdapter().getCount() > 0);
        Screens.idle(300);
        DynamicFragment list = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            list = f instanceof DynamicFragment && f.getView() != null ? (DynamicFragment) f : list;
        }
        for (int swipe = 0; swipe < 3; swipe++) {
            long t = SystemClock.uptimeMillis();
            list.mRecyclerView.onInterceptTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
            list.mRecyclerView.onInterceptTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 200, 0));
            Screens.idle(50);
        }
        JSONObject rate = backend.data.getJSONObject("rate");
        Dialog ask = awaitDialogShowing(rate.getString("RateTipContent"));
        assertEquals(rate.getString("RedirectButton"), ((TextView) ask.findViewById(R.id.t_positive_text)).getText().toString());
        ask.findViewById(R.id.t_positive_text).performClick();
        TestBackend.await(() -> backend.module(ShellActions.class).rated.contains(FusionField.user.getUdid()));
        Screens.idle(100);
        Intent market = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("market://details?id=" + main.getPackageName(), market.getDataString());
        assertEquals(1000, PrefFactory.getDefaultPref().getallCount());
    }

    /** The 我 tab's check offers the stand-in's newer package; "update now" downloads it in the update service, which installs only a package signed like the app. */
    @Test
    public void theUpdateCheckDownloadsTheOfferedPackage() throws Exception {
        Backend backend = newerRelease();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = Screens.main();
        main.getTabHost().setCurrentTab(3);
        ((UserCenterNewActivity) main.getCurrentActivity()).findViewById(R.id.r_check_new_version).performClick();
        Dialog offer = awaitDialogShowing(backend.data.getJSONObject("app").getString("updatetip"));
        offer.findViewById(R.id.t_positive_text).performClick();

        Intent download = shadowOf(app).getNextStartedService();
        assertEquals(UpdataService.class.getName(), download.getComponent().getClassName());
        assertEquals(backend.data.getJSONObject("app").getString("downloadurl1"), download.getStringExtra("downloadurl"));
        Robolectric.buildService(UpdataService.class, download).create().startCommand(0, 1);
        // The stand-in's package is not signed like the app: once downloaded it is refused and deleted.
        TestBackend.await(() -> "下载失败,未知错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(new File(Environment.getExternalStorageDirectory(), "pinke/mobclient.apk").exists());
    }

    /** The update check from the settings screen (which nothing starts): "update now" downloads the package and opens the installer. */
    @Test
    public void theSettingsUpdateDownloadsAndInstalls() throws Exception {
        Backend backend = newerRelease();
        Application app = RuntimeEnvironment.getApplication();
        SettingsActivity settings = Screens.open(new Intent(app, SettingsActivity.class));
        assertTrue(((TextView) settings.findViewById(R.id.t_current_appversion)).getText().toString().startsWith("当前版本"));
        settings.findViewById(R.id.r_update_sysalio).performClick();
        awaitDialogShowing(backend.data.getJSONObject("app").getString("updatetip")).findViewById(R.id.t_positive_text).performClick();

        Intent install = Screens.started(null);
        File apk = new File(Environment.getExternalStorageDirectory(), "pinke/mobclient.apk");
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The installer reads the package through the app's FileProvider: Android 7+ refuses a file:// URI.
        assertEquals("content://com.sysalio.mobclient.provider/external/pinke/mobclient.apk", install.getDataString());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertEquals(Files.size(Paths.get("target/resources.ap_")), apk.length());
    }

    /** The update check from the settings screen when the offered package is gone: the download fails aloud and no installer opens. */
    @Test
    public void theSettingsUpdateReportsAMissingPackage() throws Exception {
        JSONObject release = newerRelease().data.getJSONObject("app");
        String link = release.getString("downloadurl1");
        release.put("downloadurl1", link.replace("mobclient.apk", "gone.apk"));
        try {
            Application app = RuntimeEnvironment.getApplication();
            SettingsActivity settings = Screens.open(new Intent(app, SettingsActivity.class));
            settings.findViewById(R.id.r_update_sysalio).performClick();
            awaitDialogShowing(release.getString("updatetip")).findViewById(R.id.t_positive_text).performClick();
            TestBackend.await(() -> "更新下载失败".equals(ShadowToast.getTextOfLatestToast()));
            for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null; ) {
                assertNotEquals(Intent.ACTION_VIEW, started.getAction());
            }
        } finally {
            release.put("downloadurl1", link);
        }
    }

    /** With the step permission, the main screen binds the step counter and uploads the day's steps on resume. */
    @Test
    public void theDaysStepsAreUploadedForTheMember() throws Exception {
        Backend backend = TestBackend.start();
        Screens.login("U1001");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACTIVITY_RECOGNITION);
        TodayStepService.setTodaySteps(2345);
        TodayStepService counter = Robolectric.buildService(TodayStepService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, TodayStepService.class), counter.onBind(new Intent()));
        Screens.main();
        Screens.idle(3500);
        Map<String, Map<String, JSONObject>> steps = backend.module(WebActions.class).steps;
        String member = FusionField.user.getMemberID();
        TestBackend.await(() -> steps.containsKey(member) && steps.get(member).values().stream().anyMatch(d -> d.optInt("Total") == 2345));
        assertTrue(steps.get(member).values().stream().anyMatch(d -> d.optJSONArray("Detail").toString().contains("2345")));
    }

    /** A pass on the next day, whose records lack an hour that a pass the day before filled, sends 0 for that hour. */
    @Test
    public void anHourMissingFromTheNextDaysRecordsIsUploadedAsZero() throws Exception {
        Backend backend = TestBackend.start();
        Screens.login("U1001");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACTIVITY_RECOGNITION);
        // The day's readings: 400 steps an hour ago, 1000 now.
        TodayStepService.setTodaySteps(400);
        ReflectionHelpers.<List<long[]>>getStaticField(TodayStepService.class, "readings").get(0)[0] -= 3600000L;
        TodayStepService.setTodaySteps(1000);
        TodayStepService counter = Robolectric.buildService(TodayStepService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, TodayStepService.class), counter.onBind(new Intent()));
        Map<String, Map<String, JSONObject>> steps = backend.module(WebActions.class).steps;
        String member = FusionField.user.getMemberID();
        steps.remove(member);
        MainActivity main = Screens.main();
        Screens.idle(3500);
        TestBackend.await(() -> steps.containsKey(member) && steps.get(member).values().stream().anyMatch(d -> d.optInt("Total") == 1000));
        // Past midnight the counter starts a new day with one reading, and the next pass runs.
        ReflectionHelpers.setStaticField(TodayStepService.class, "readingsDay", null);
        TodayStepService.setTodaySteps(1500);
        main.mMainHandler.sendEmptyMessage(502);
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        TestBackend.await(() -> steps.get(member).values().stream().anyMatch(d -> d.optJSONArray("Detail").optInt(hour) > 1000));
        JSONArray detail = steps.get(member).values().iterator().next().getJSONArray("Detail");
        for (int i = 0; i < 24; i++) {
            assertEquals(i == hour ? 1500 : 0, detail.getInt(i));
        }
    }

    /** The steps of the day's first hour are the base of the next hour's, so the hours add up to the day's total. */
    @Test
    public void theFirstHoursStepsAreNotCountedAgain() throws Exception {
        Backend backend = TestBackend.start();
        Screens.login("U1001");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACTIVITY_RECOGNITION);
        // Readings of 300 steps at 00:30 and 1000 at 01:30 today.
        TodayStepService.setTodaySteps(300);
        TodayStepService.setTodaySteps(1000);
        Calendar midnight = Calendar.getInstance();
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 30);
        List<long[]> readings = ReflectionHelpers.getStaticField(TodayStepService.class, "readings");
        readings.get(0)[0] = midnight.getTimeInMillis();
        readings.get(1)[0] = midnight.getTimeInMillis() + 3600000L;
        TodayStepService counter = Robolectric.buildService(TodayStepService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, TodayStepService.class), counter.onBind(new Intent()));
        Map<String, Map<String, JSONObject>> steps = backend.module(WebActions.class).steps;
        String member = FusionField.user.getMemberID();
        steps.remove(member);
        Screens.main();
        Screens.idle(3500);
        TestBackend.await(() -> steps.containsKey(member) && steps.get(member).values().stream().anyMatch(d -> d.optInt("Total") == 1000));
        JSONArray detail = steps.get(member).values().iterator().next().getJSONArray("Detail");
        int sum = 0;
        for (int i = 0; i < 24; i++) {
            sum += detail.getInt(i);
        }
        assertEquals(1000, sum);
    }

    /** Before API 29 the step permission is no runtime permission, so no grant is asked: the main screen starts the step counter. */
    @Test
    public void theStepCounterStartsBeforeApi29() {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName counter = new ComponentName(app, TodayStepService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(counter, Robolectric.buildService(TodayStepService.class).create().get().onBind(new Intent()));
        Intent next = Screens.launch();
        int sdk = Build.VERSION.SDK_INT;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.P);
        try {
            Screens.open(MainActivity.class, next);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        assertTrue(shadowOf(app).getAllStartedServices().stream().anyMatch(service -> counter.equals(service.getComponent())));
    }
}
