package com.evletix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.evletix.http.HttpAdapter;
import com.evletix.http.HttpVersionAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.Callable;

import backend.Backend;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import com.evletix.ui.PushActivity;

/**
 * Base of the tests: a backend stand-in for each test, and the app pointed at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static Backend backend;

    @Before
    public void pointAppAtBackend() throws Exception {
        // Each test starts from the seed, against its own backend.
        if (backend != null) {
            backend.stop();
        }
        backend = Backend.start();
        // The launcher asks for push's permissions when they are missing (AppSettingsTest covers that).
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.READ_PHONE_STATE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // FileProvider keeps the storage roots of the first test that used it; each test has its own.
        Field roots = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        HttpAdapter.HEAD_URL = backend.url();
        HttpVersionAdapter.HEAD_URL = backend.url();
        HttpAdapter.requestSerives = null;
        HttpVersionAdapter.requestSerives = null;
    }

    /**
     * Lets the requests still under way answer within this test: their answers post to the main looper, which the
     * next test would run before its application is set up.
     */
    @After
    public void letRequestsAnswer() throws Exception {
        final Dispatcher[] dispatchers = {dispatcher(HttpAdapter.class), dispatcher(HttpVersionAdapter.class)};
        Callable<Boolean> settled = new Callable<Boolean>() {
            @Override
            public Boolean call() {
                int calls = 0;
                for (Dispatcher dispatcher : dispatchers) {
                    calls += dispatcher.runningCallsCount() + dispatcher.queuedCallsCount();
                }
                return calls == 0;
            }
        };
        do {
            idleUntil(settled);
            shadowOf(Looper.getMainLooper()).idle();
        } while (!settled.call());
    }

    private static Dispatcher dispatcher(Class<?> adapter) throws Exception {
        Field client = adapter.getDeclaredField("client");
        client.setAccessible(true);
        return ((OkHttpClient) client.get(null)).dispatcher();
    }

    /** Starts a screen as the system would, and returns it once it has set itself up. */
    protected static <T extends Activity> T start(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Starts the screen that the app asked for last; it must be of the given class. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Class<T> screen) {
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null || !intent.getComponent().getClassName().equals(screen.getName())) {
            throw new AssertionError("expected " + screen.getName() + " but the app started "
                    + (intent == null ? "nothing" : intent.getComponent().getClassName()));
        }
        return start(screen, intent);
    }

    /** Waits for the app to start a screen after a request, then starts it. */
    protected static <T extends Activity> T nextAfterRequest(Class<T> screen) {
        final Intent[] peeked = new Intent[1];
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                peeked[0] = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
                return peeked[0] != null;
            }
        });
        return next(screen);
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** From the launcher through the welcome screen (first launch) to the login screen. */
    protected static com.evletix.ui.login.LoginActivity openLogin() {
        start(PushActivity.class, new Intent());
        if (shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity().getComponent().getClassName()
                .equals(com.evletix.ui.welcome.WelcomeActivity.class.getName())) {
            click(next(com.evletix.ui.welcome.WelcomeActivity.class), R.id.welcome_start);
        }
        return next(com.evletix.ui.login.LoginActivity.class);
    }

    /** Logs in from the program's start with a seeded account (password 123456) and opens its main screen. */
    protected static <T extends Activity> T loginAs(String account, Class<T> mainScreen) {
        com.evletix.ui.login.LoginActivity login = openLogin();
        type(login, R.id.login_phone_et, account);
        type(login, R.id.login_psw_et, "123456");
        click(login, R.id.login_btn);
        return nextAfterRequest(mainScreen);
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
