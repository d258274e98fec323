package com.evletix;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.evletix.http.HttpAdapter;
import com.evletix.http.HttpVersionAdapter;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import backend.Backend;

/**
 * Base of the tests: one backend stand-in for the whole run, and the app pointed at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static Backend backend;

    @Before
    public void pointAppAtBackend() {
        if (backend == null) {
            backend = Backend.start();
        }
        HttpAdapter.HEAD_URL = backend.url();
        HttpVersionAdapter.HEAD_URL = backend.url();
        HttpAdapter.requestSerives = null;
        HttpVersionAdapter.requestSerives = null;
    }

    /** Runs the main looper until the condition holds (requests answer on other threads), at most 10 s. */
    protected static void idleUntil(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("timed out waiting");
                }
                Thread.sleep(10);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
