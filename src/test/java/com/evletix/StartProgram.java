/*
 * Drives the app through its opening screens as a user would: it starts at PushActivity, passes
 * the welcome screen, and logs in with the account named by the account system property (default
 * owner) and a fixed password. Each screen reached is printed as the visible texts of its view
 * tree, which show gathers through collect. After the login it waits for an activity to be started
 * and matches its class name against the six role main screens. The matching screen idles for
 * about three seconds, is printed, and is drawn into a PNG under target/screenshots named after
 * the account.
 */
package com.evletix;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evletix.ui.boss.MainBossActivity;
import com.evletix.ui.cashier.MainCashierActivity;
import com.evletix.ui.dispatching.DispatchingActivity;
import com.evletix.ui.finance.FinanceActivity;
import com.evletix.ui.login.LoginActivity;
import com.evletix.ui.MainActivity;
import com.evletix.ui.PushActivity;
import com.evletix.ui.welcome.WelcomeActivity;
import com.evletix.ui.salesman.SalesmanActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

/**
 * The start command (README): the app from its launcher, logged in with a seeded account (-Daccount=, default
 * owner), printing what each screen shows and saving a screenshot of the role's main screen.
 * Run with: mvn test -Dtest=StartProgram -Daccount=boss
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartProgram extends AppTest {

    @Test
    public void run() throws Exception {
        String account = System.getProperty("account", "owner");
        System.out.println("backend stand-in at " + backend.url());
        start(PushActivity.class, new Intent());
        WelcomeActivity welcome = next(WelcomeActivity.class);
        show(welcome);
        click(welcome, R.id.welcome_start);
        LoginActivity login = next(LoginActivity.class);
        show(login);
        type(login, R.id.login_phone_et, account);
        type(login, R.id.login_psw_et, "123456");
        click(login, R.id.login_btn);
        final Class<?>[] mains = {MainBossActivity.class, MainActivity.class, DispatchingActivity.class,
                SalesmanActivity.class, FinanceActivity.class, MainCashierActivity.class};
        // Login answers asynchronously, so the looper idles until the application has a pending
        // started activity; peek rather than get leaves that intent queued.
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
                        .peekNextStartedActivity() != null;
            }
        });
        String started = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
                .peekNextStartedActivity().getComponent().getClassName();
        // Only a class found in mains is printed and captured; any other started class falls
        // through to the message after the loop.
        for (Class<?> main : mains) {
            if (main.getName().equals(started)) {
                @SuppressWarnings("unchecked")
                final Activity screen = next((Class<Activity>) main);
                // let the first tab's requests answer
                long end = System.currentTimeMillis() + 3000;
                // The condition turns true only once wall-clock time passes end, so this idles for
                // about three seconds whatever the screen does.
                idleUntil(new Callable<Boolean>() {
                    @Override
                    public Boolean call() {
                        return System.currentTimeMillis() > end;
                    }
                });
                show(screen);
                File file = new File("target/screenshots/" + account + ".png");
                // mkdirs creates target/screenshots when it is absent; its result is not checked,
                // since it also returns false when the directory already exists.
                file.getParentFile().mkdirs();
                View root = screen.getWindow().getDecorView();
                // The bitmap takes the decor view's current laid-out width and height, so it
                // covers the whole window.
                Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
                // An ARGB_8888 bitmap starts transparent, so filling it white first makes areas
                // the views leave unpainted come out white in the PNG.
                bitmap.eraseColor(Color.WHITE);
                root.draw(new Canvas(bitmap));
                FileOutputStream out = new FileOutputStream(file);
                // PNG is lossless, so the quality value of 100 has no effect here.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.close();
                System.out.println("screenshot: " + file.getAbsolutePath());
                return;
            }
        }
        System.out.println("login did not open a main screen: " + started);
    }

    private static void show(Activity screen) {
        StringBuilder texts = new StringBuilder();
        collect(screen.getWindow().getDecorView(), texts);
        System.out.println("== " + screen.getClass().getSimpleName() + ":" + texts);
    }

    private static void collect(View view, StringBuilder texts) {
        // Invisible and gone views are skipped together with their whole subtree, so hidden tabs
        // or panels add nothing to the printout.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty TextViews are left out; Buttons and EditTexts are TextViews too, so their labels
        // or typed text appear, each wrapped as [text].
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
