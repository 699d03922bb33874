package com.sysalio.testing;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;

import com.sysalio.Health.HealthMain;
import com.sysalio.Hybird.IntroduceDingDongActivity;
import com.sysalio.SysalioApp;
import com.sysalio.db.SysalioDBHelper;
import com.sysalio.entity.CheckUpdata;
import com.sysalio.fusion.FusionField;
import com.sysalio.logic.manager.GiftManager;
import com.sysalio.logic.manager.HandlerManager;
import com.sysalio.logic.manager.PointExchangeManager;
import com.sysalio.logic.manager.RechargeManager;
import com.sysalio.logic.manager.RetailStoreManager;
import com.sysalio.logic.manager.SysalioManager;
import com.sysalio.logic.manager.UpdateManager;
import com.sysalio.logic.manager.UtilityBillManager;
import com.sysalio.logic.manager.WalletManager;
import com.sysalio.ui.common.DynamicFragment;
import com.sysalio.ui.common.MainGiftActivity;
import com.sysalio.ui.common.OutWebViewMethod;
import com.sysalio.ui.wallet.fragment.TicketFragment;
import com.sysalio.util.SysalioHttpUtil;
import com.sysalio.util.UmengShareUtils;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

import backendstub.Backend;

/**
 * The tests' backend: starts the backend stand-in (stubs/backend) once, with ServerInfo pointed at it, and on each
 * new Robolectric application starts the app's static state over.
 */
public final class TestBackend {
    private static Object app;

    public static Backend start() {
        if (app != RuntimeEnvironment.getApplication()) {
            app = RuntimeEnvironment.getApplication();
            newProcess();
        }
        // A device has an ANDROID_ID (the app's udid comes from it); Robolectric's has none until set.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5f2b9c1e7a3d4b60");
        try {
            return Backend.start();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Robolectric gives each test a new application (and database) while the app's singletons keep the context of the
     * first: on a new application they are made again, the local data versions are unknown, no screen's handler is
     * registered and the click debounces start over, as in a new process. The app's worker thread starts over too: a data
     * sync left over from the test before may still run there against the reset context and end it.
     */
    private static void newProcess() {
        for (Class<?> type : new Class<?>[]{SysalioManager.class, GiftManager.class, RechargeManager.class, UtilityBillManager.class,
                WalletManager.class, PointExchangeManager.class, UpdateManager.class, RetailStoreManager.class, SysalioHttpUtil.class}) {
            set(type, "sInstance", null);
            set(type, "mContext", null);
        }
        SysalioApp.getSysalioHandlerThread().quit();
        set(SysalioApp.class, "sHandlerThread", null);
        set(SysalioDBHelper.class, "mDbHelper", null);
        set(CheckUpdata.class, "checkUpdata", null);
        set(UmengShareUtils.class, "INSTANCE", null);
        set(OutWebViewMethod.class, "sInstance", null);
        for (Class<?> type : new Class<?>[]{MainGiftActivity.class, DynamicFragment.class, IntroduceDingDongActivity.class,
                HealthMain.class, TicketFragment.class}) {
            set(type, "lastClickTime", 0L);
        }
        for (Field field : FusionField.class.getFields()) {
            if (field.getType() == int.class && field.getName().endsWith("Version")) {
                set(FusionField.class, field.getName(), -1);
            }
        }
        FusionField.jPushTokenId = null;
        FusionField.city = null;
        HandlerManager.unregisterAll();
    }

    /** Sets a static field, private or not. */
    public static void set(Class<?> type, String name, Object value) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper (where the app's HTTP callbacks land) until done holds, for up to 60 s. */
    public static void await(BooleanSupplier done) {
        long deadline = System.nanoTime() + 60_000_000_000L;
        while (System.nanoTime() < deadline && !done.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("no answer from the backend stand-in", done.getAsBoolean());
    }
}
