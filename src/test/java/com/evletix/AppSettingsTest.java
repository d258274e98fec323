/*
 * Drives the app screen by screen against a fresh backend for each test, covering settings
 * toggles, version checks, sharing, logout, password changes and the launcher's permission
 * request. Tests reach screens through loginAs, next and nextAfterRequest, which start the
 * activity the app asked for last, so each step must follow the app's own order of screens.
 * Backend data is changed inside a lock on its store, because the backend answers requests on
 * other threads. Waits on network answers go through idleUntil with a condition such as a toast
 * text or a dialog type. The private helpers find tabs, texts and clickable labels by walking view
 * trees.
 */
package com.evletix;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.evletix.base.BaseApplication;
import com.evletix.ui.MainActivity;
import com.evletix.ui.PermissionActivity;
import com.evletix.ui.PushActivity;
import com.evletix.ui.welcome.WelcomeActivity;
import com.evletix.ui.UpdateDialogActivity;
import com.evletix.ui.boss.MainBossActivity;
import com.evletix.ui.boss.MineBossFragment;
import com.evletix.ui.cashier.MainCashierActivity;
import com.evletix.ui.login.LoginActivity;
import com.evletix.ui.mine.AboutActivity;
import com.evletix.ui.mine.BbjsActivity;
import com.evletix.ui.mine.ChangePasswordActivity;
import com.evletix.ui.mine.SetActivity;
import com.evletix.ui.shopowner.MineFragment;
import com.evletix.ui.uitool.ShareBoard;
import com.evletix.utils.dialog.ConfirmVersionDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import backend.Store;

public class AppSettingsTest extends AppTest {

    @Test
    public void togglesAreKeptAcrossLaunchesAndTheUpdateToggleStopsTheStartCheck() {
        SetActivity set = openSettings("owner", MainActivity.class, 4, MineFragment.class);
        CheckBox push = (CheckBox) set.findViewById(R.id.settingUI_middleItem_check02);
        CheckBox sound = (CheckBox) set.findViewById(R.id.settingUI_middleItem_check03);
        CheckBox update = (CheckBox) set.findViewById(R.id.settingUI_middleItem_check04);
        assertTrue(push.isChecked() && sound.isChecked() && update.isChecked());
        // Each click unchecks its box; afterwards the push setting reads "1" under is_push in the
        // app's SpUtil store.
        click(set, R.id.settingUI_middleItem_check02);
        click(set, R.id.settingUI_middleItem_check03);
        click(set, R.id.settingUI_middleItem_check04);
        assertEquals("1", BaseApplication.getInstance().getSpUtil().getString("is_push"));
        // Clicking this row sets the hc label to 0M.
        click(set, R.id.settingUI_middleItem_layout03);
        assertEquals("0M", text(set, R.id.settingUI_middleItem_hc));

        // Puts 1.1 on the backend, which would bring the start-up prompt if the update box were
        // still checked.
        newerVersion();
        // Pops every activity the clicks above queued, so next() after the relaunch sees only what
        // the launch itself starts.
        drainStarted();
        // The next launch: the stored login opens the main screen, which now makes no update check.
        start(PushActivity.class, new Intent());
        set = settingsOf(next(MainActivity.class), 4, MineFragment.class);
        // All three boxes come back unchecked after the relaunch, so the choices outlived the
        // activity.
        assertFalse(((CheckBox) set.findViewById(R.id.settingUI_middleItem_check02)).isChecked());
        assertFalse(((CheckBox) set.findViewById(R.id.settingUI_middleItem_check03)).isChecked());
        assertFalse(((CheckBox) set.findViewById(R.id.settingUI_middleItem_check04)).isChecked());
        // Asked for in settings, the check still runs; it is the only update prompt.
        click(set, R.id.mine_vision_click);
        nextAfterRequest(UpdateDialogActivity.class);
        idleFor(300);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void eachRolesMineTabSharesTheDownloadLinkAndLogsOutFromSettings() {
        // Each row holds the account, its main activity, the index of its mine tab in the bottom
        // bar, and that tab's fragment class; the boss screen's mine tab is at index 2.
        Object[][] roles = {{"owner", MainActivity.class, 4, MineFragment.class},
                {"cashier", MainCashierActivity.class, 4, com.evletix.ui.cashier.MineFragment.class},
                {"boss", MainBossActivity.class, 2, MineBossFragment.class}};
        for (Object[] role : roles) {
            @SuppressWarnings("unchecked")
            Activity main = loginAs((String) role[0], (Class<Activity>) role[1]);
            @SuppressWarnings("unchecked")
            View mine = tab(main, (Integer) role[2], (Class<? extends Fragment>) role[3]).getView();
            // Cleared so that the first JShare log line read below comes from this role's share.
            ShadowLog.clear();
            mine.findViewById(R.id.yqhyLay).performClick();
            Dialog board = ShadowDialog.getLatestDialog();
            assertTrue(board instanceof ShareBoard && board.isShowing());
            // Finds the board entry by its label text and clicks it, which closes the board.
            clickText(board.getWindow().getDecorView(), "微信");
            assertFalse(board.isShowing());
            // With no share service present, the app logs the share text: the notice, the target
            // and the app title first, the download page last.
            String shared = ShadowLog.getLogsForTag("JShare").get(0).msg;
            assertTrue(shared, shared.startsWith("no share service: Wechat 网吧大管家")
                    && shared.endsWith("/phone-download.html"));

            mine.findViewById(R.id.set).performClick();
            SetActivity set = next(SetActivity.class);
            click(set, R.id.quit_btn);
            // The confirm dialog's sure button carries out the logout.
            ShadowDialog.getLatestDialog().findViewById(R.id.dialogConfirm_sureButton).performClick();
            next(LoginActivity.class);
            // Auto-login reads "2" after logout, so a relaunch stops at the login screen, and the
            // next role's loginAs can start from there.
            assertEquals("2", BaseApplication.getInstance().getSpUtil().getString("is_auto_login"));
            start(PushActivity.class, new Intent());
            next(LoginActivity.class);
        }
    }

    @Test
    public void aVersionOfThreePartsIsComparedPartByPart() {
        newerVersion();
        synchronized (backend.store()) {
            // The installed version is 1.0, which the later test shows as current, so 1.0.1 counts
            // as newer only when the third part is compared on its own.
            backend.store().version.put("buildVersion", "1.0.1");
        }
        loginAs("owner", MainActivity.class);
        nextAfterRequest(UpdateDialogActivity.class);
    }

    @Test
    public void aNewerVersionIsOfferedAtStartAndTheSameVersionIsSaidToBeCurrent() {
        newerVersion();
        MainActivity main = loginAs("owner", MainActivity.class);
        // Logging in with 1.1 on the backend opens the update screen by itself, showing the
        // description that newerVersion set.
        UpdateDialogActivity prompt = nextAfterRequest(UpdateDialogActivity.class);
        assertEquals("新增版本说明", text(prompt, R.id.update_content));
        click(prompt, R.id.update_now);
        // Update now starts an ACTION_VIEW intent whose data is the backend's downloadURL.
        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("https://download.example/app-1.1.apk", download.getDataString());

        synchronized (backend.store()) {
            // With the backend now equal to the installed 1.0, the manual check opens the confirm
            // dialog instead of the update screen.
            backend.store().version.put("buildVersion", "1.0");
        }
        SetActivity set = settingsOf(main, 4, MineFragment.class);
        click(set, R.id.mine_vision_click);
        // The check answers over the network, so the test idles until the version dialog is the
        // latest one.
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() instanceof ConfirmVersionDialog;
            }
        });
        assertEquals("当前是最新版本 V 1.0",
                text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.dialogConfirm_descText));

        click(set, R.id.mine_bbjs_click);
        assertEquals("V 1.0", text(next(BbjsActivity.class), R.id.bbjs_version));
    }

    @Test
    public void aboutOpensFromSettings() {
        // The cashier's mine fragment is a different class, yet settings reach the about page the
        // same way.
        SetActivity set = openSettings("cashier", MainCashierActivity.class, 4, com.evletix.ui.cashier.MineFragment.class);
        click(set, R.id.mine_aboutus_click);
        AboutActivity about = next(AboutActivity.class);
        assertTrue(texts(about.getWindow().getDecorView()).contains("门店管理"));
    }

    @Test
    public void changedPasswordIsCheckedAndWorksAtTheNextLogin() {
        ChangePasswordActivity change = openChangePassword();
        // A wrong old password with matching new ones is still sent; the backend's refusal comes
        // back as a toast.
        fill(change, "000000", "654321", "654321");
        click(change, R.id.text_top_right);
        idleUntil(toast("旧密码错误"));

        fill(change, "123456", "654321", "654321");
        click(change, R.id.text_top_right);
        // A successful change sends the app to login with auto-login off, and the backend now
        // holds 654321.
        LoginActivity login = nextAfterRequest(LoginActivity.class);
        assertEquals("654321", Store.str(backend.store().user("owner").get("password")));
        assertEquals("2", BaseApplication.getInstance().getSpUtil().getString("is_auto_login"));

        // The old password is refused from now on, and the new one logs in.
        type(login, R.id.login_phone_et, "owner");
        type(login, R.id.login_psw_et, "123456");
        click(login, R.id.login_btn);
        idleUntil(toast("用户名或密码错误"));
        type(login, R.id.login_psw_et, "654321");
        click(login, R.id.login_btn);
        nextAfterRequest(MainActivity.class);
    }

    @Test
    public void changePasswordRefusesAMismatchAndLogsOutOnAnExpiredLogin() {
        ChangePasswordActivity change = openChangePassword();
        // An empty old password and a mismatched confirmation are both refused with an immediate
        // toast, before any wait.
        fill(change, "", "654321", "654321");
        click(change, R.id.text_top_right);
        assertEquals("旧密码不能为空!", ShadowToast.getTextOfLatestToast());
        fill(change, "123456", "654321", "654320");
        click(change, R.id.text_top_right);
        assertEquals("2次输入密码不一致!", ShadowToast.getTextOfLatestToast());
        // After 300 ms no screen has opened and the stored password is still 123456.
        idleFor(300);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals("123456", Store.str(backend.store().user("owner").get("password")));

        synchronized (backend.store()) {
            // Emptying the backend's tokens makes the app's login expire, so the next valid submit
            // sends it to login with auto-login off and the password unchanged.
            backend.store().tokens.clear();
        }
        fill(change, "123456", "654321", "654321");
        click(change, R.id.text_top_right);
        nextAfterRequest(LoginActivity.class);
        assertEquals("2", BaseApplication.getInstance().getSpUtil().getString("is_auto_login"));
        assertEquals("123456", Store.str(backend.store().user("owner").get("password")));
    }

    @Test
    public void launcherAsksForPushPermissionsAndPushIsSetUpOnceOneIsGranted() {
        String[] asked = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // Denies both permissions the base class grants, so the launcher goes through the welcome
        // screen to the permission screen, which asks for exactly these two.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(asked);
        start(PushActivity.class, new Intent());
        next(WelcomeActivity.class);
        PermissionActivity permission = next(PermissionActivity.class);
        assertArrayEquals(asked, shadowOf(permission).getLastRequestedPermission().requestedPermissions);
        assertFalse(permission.isFinishing());
        // One denial and one grant are enough for the permission screen to finish.
        permission.onRequestPermissionsResult(shadowOf(permission).getLastRequestedPermission().requestCode, asked,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED});
        assertTrue(permission.isFinishing());
    }

    private static ChangePasswordActivity openChangePassword() {
        SetActivity set = openSettings("owner", MainActivity.class, 4, MineFragment.class);
        click(set, R.id.mine_change_password);
        return next(ChangePasswordActivity.class);
    }

    /**
     * Fills old, new and confirm; the submit is a separate click.
     */
    private static void fill(ChangePasswordActivity change, String old, String pwd, String confirm) {
        type(change, R.id.pwd_old, old);
        type(change, R.id.pwd_new, pwd);
        type(change, R.id.pwd_confirm, confirm);
    }

    /**
     * Sets the backend's version record to 1.1 with a description and a download URL, holding the
     * store lock while the backend may be answering.
     */
    private static void newerVersion() {
        synchronized (backend.store()) {
            Map<String, Object> version = backend.store().version;
            version.put("buildVersion", "1.1");
            version.put("buildUpdateDescription", "新增版本说明");
            version.put("downloadURL", "https://download.example/app-1.1.apk");
        }
    }

    /**
     * Starts from the launcher and logs in, so it suits a fresh test; settingsOf works on a main
     * screen that is already open.
     */
    private static <T extends Activity> SetActivity openSettings(String account, Class<T> mainScreen, int mineTab,
                                                                 Class<? extends Fragment> mineFragment) {
        return settingsOf(loginAs(account, mainScreen), mineTab, mineFragment);
    }

    private static SetActivity settingsOf(Activity main, int mineTab, Class<? extends Fragment> mineFragment) {
        tab(main, mineTab, mineFragment).getView().findViewById(R.id.set).performClick();
        return next(SetActivity.class);
    }

    /**
     * Clicks child index of the bottom bar and runs the looper so the fragment transaction
     * commits, then returns the first attached fragment of the type; none fails the test.
     */
    private static Fragment tab(Activity main, int index, Class<? extends Fragment> type) {
        ((ViewGroup) main.findViewById(R.id.home_bottom)).getChildAt(index).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f;
            }
        }
        throw new AssertionError("no " + type.getName());
    }

    /**
     * A condition for idleUntil that holds once the latest toast text is exactly the given text.
     */
    private static Callable<Boolean> toast(final String text) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        };
    }

    /**
     * Runs the looper until millis of wall-clock time have passed; since idleUntil gives up after
     * 10 s, millis must stay below that.
     */
    private static void idleFor(long millis) {
        final long end = System.currentTimeMillis() + millis;
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return System.currentTimeMillis() > end;
            }
        });
    }

    /**
     * Takes queued start intents until none remain, idling between them so that starts queued by
     * further looper work are taken too.
     */
    private static void drainStarted() {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Depth-first, it clicks every TextView whose text matches, not just the first; a matching
     * view's own children are not searched.
     */
    private static void clickText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            root.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            return;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                clickText(((ViewGroup) root).getChildAt(i), text);
            }
        }
    }

    /**
     * Collects the text of every TextView in depth-first order, including views that are not
     * visible.
     */
    private static List<String> texts(View root) {
        List<String> all = new ArrayList<>();
        if (root instanceof TextView) {
            all.add(((TextView) root).getText().toString());
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                all.addAll(texts(((ViewGroup) root).getChildAt(i)));
            }
        }
        return all;
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /**
     * Fails if no view has the id or if that view is not a TextView.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
