package com.mimerel.propertyred;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.mimerel.propertyred.listener.CallServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubbackend.StubBackend;

/**
 * Tests of the app's jobs: the stub backend runs in-process on a free port of 127.0.0.1 and the app's
 * prefix setting points at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class BackendTestBase {

    protected static StubBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = StubBackend.start(0);
        System.setProperty("propertyred.public_url_prefix", backend.baseUrl());
    }

    @AfterClass
    public static void stopBackend() {
        System.clearProperty("propertyred.public_url_prefix");
        backend.stop();
    }

    /** Replies still on their way belong to this test's screens: none reaches the next test. */
    @After
    public void cancelRequests() {
        CallServer.getInstance().cancelAll();
    }

    /**
     * Runs the main looper, its clock moving with real time, until the condition holds (replies arrive from
     * NoHttp's worker threads).
     */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", condition.getAsBoolean());
    }
}
