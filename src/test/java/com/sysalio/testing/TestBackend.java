package com.sysalio.testing;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;

import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

import backendstub.Backend;

/** The tests' one helper: starts the backend stand-in (stubs/backend) once, with ServerInfo pointed at it. */
public final class TestBackend {

    public static Backend start() {
        // A device has an ANDROID_ID (the app's udid comes from it); Robolectric's has none until set.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5f2b9c1e7a3d4b60");
        try {
            return Backend.start();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper (where the app's HTTP callbacks land) until done holds, for up to 10 s. */
    public static void await(BooleanSupplier done) {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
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
