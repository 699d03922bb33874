package com.sysalio.logic.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.HandlerThread;
import android.os.Looper;

import com.sysalio.server.response.AlaResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** A manager's transport hands each reply to its listener on the listener's looper. */
@RunWith(RobolectricTestRunner.class)
public class ListenerTransportTest {
    private final AlaResponse response = new AlaResponse();

    @Test
    public void withoutLooperTheReplyArrivesOnTheMainThread() throws Exception {
        final Thread[] thread = new Thread[1];
        final AlaResponse[] got = new AlaResponse[1];
        ListenerTransport transport = new ListenerTransport((code, e) -> {
            thread[0] = Thread.currentThread();
            got[0] = e;
        }, null);

        Thread worker = new Thread(() -> transport.handleEvent(0, response));
        worker.start();
        worker.join();
        assertNull(got[0]);

        shadowOf(Looper.getMainLooper()).idle();
        assertSame(response, got[0]);
        assertSame(Looper.getMainLooper().getThread(), thread[0]);
    }

    @Test
    public void aGivenLooperRunsTheListener() throws Exception {
        HandlerThread handlerThread = new HandlerThread("listener");
        handlerThread.start();
        CountDownLatch delivered = new CountDownLatch(1);
        final Thread[] thread = new Thread[1];
        final int[] code = new int[1];
        ListenerTransport transport = new ListenerTransport((c, e) -> {
            thread[0] = Thread.currentThread();
            code[0] = c;
            delivered.countDown();
        }, handlerThread.getLooper());

        transport.handleEvent(-2, response);
        assertTrue(delivered.await(5, TimeUnit.SECONDS));
        assertSame(handlerThread, thread[0]);
        assertEquals(-2, code[0]);
        handlerThread.quitSafely();
    }
}
