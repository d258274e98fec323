/*
 * Tests the app's start flow against a backend store that the tests seed and read directly. The
 * flow covers routing from PushActivity by saved preferences, the welcome screen, login for each
 * of six roles, switching between saved accounts, password reset by SMS code, the figures each
 * role's main screen shows, and logout on an expired token. Expected values are computed from the
 * same store rows the screens are served, by helpers such as staff, income and count, each holding
 * the store's monitor while it reads. Asynchronous answers are awaited with idleUntil conditions
 * on toasts, texts, started activities or chart data.
 */
package com.evletix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.evletix.base.BaseApplication;
import com.evletix.ui.MainActivity;
import com.evletix.ui.PushActivity;
import com.evletix.ui.boss.MainBossActivity;
import com.evletix.ui.cashier.MainCashierActivity;
import com.evletix.ui.dispatching.DispatchingActivity;
import com.evletix.ui.finance.FinanceActivity;
import com.evletix.ui.login.FindPsswordActivity;
import com.evletix.ui.login.LoginActivity;
import com.evletix.ui.login.QhzhActivity;
import com.evletix.ui.salesman.SalesmanActivity;
import com.evletix.ui.welcome.WelcomeActivity;
import com.evletix.utils.SpUtil;
import com.evletix.utils.socket.WsManager;
import com.github.mikephil.charting.charts.LineChart;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import backend.Store;

/**
 * The start: launch routing, welcome, login, saved accounts, password reset, each role's main screen, token expiry.
 */
public class StartTest extends AppTest {

    /**
     * Indexed by login_type minus one, so type 1 opens MainBossActivity and type 6 opens
     * MainCashierActivity; the order must match the accounts array in
     * eachSeededRoleLogsInToItsOwnMainScreen.
     */
    private static final Class<?>[] MAINS = {MainBossActivity.class, MainActivity.class, DispatchingActivity.class,
            SalesmanActivity.class, FinanceActivity.class, MainCashierActivity.class};

    @Test
    public void welcomeOnFirstLaunchLeadsToLoginAndIsNotShownAgain() {
        start(PushActivity.class, new Intent());
        click(next(WelcomeActivity.class), R.id.welcome_start);
        next(LoginActivity.class);
        // The second launch must go straight to login, so the first click has to have recorded the
        // welcome screen as shown.
        start(PushActivity.class, new Intent());
        next(LoginActivity.class);
    }

    @Test
    public void storedLoginOpensTheMainScreenOfItsType() {
        // welcome_shown is set so that launches route by login state rather than to the welcome
        // screen; all values are stored as strings.
        sp().putString("welcome_shown", "1");
        sp().putString("is_auto_login", "1");
        // Each type from 1 to 6 must open MAINS[type - 1]; for example type 3 opens
        // DispatchingActivity.
        for (int type = 1; type <= 6; type++) {
            sp().putString("login_type", "" + type);
            assertEquals(MAINS[type - 1].getName(), launched());
        }
        // An unknown type 7, and a known type 2 with is_auto_login 2, both fall back to
        // LoginActivity, so auto-login needs both a listed type and the value 1.
        sp().putString("login_type", "7");
        assertEquals(LoginActivity.class.getName(), launched());
        sp().putString("login_type", "2");
        sp().putString("is_auto_login", "2");
        assertEquals(LoginActivity.class.getName(), launched());
    }

    @Test
    public void eachSeededRoleLogsInToItsOwnMainScreen() {
        String[] accounts = {"boss", "owner", "dispatcher", "salesman", "finance", "cashier"};
        LoginActivity login = openLogin();
        // The same LoginActivity serves all six accounts; getNextStartedActivity consumes each
        // started intent, so the next iteration waits for a fresh one.
        for (int i = 0; i < accounts.length; i++) {
            type(login, R.id.login_phone_et, accounts[i]);
            type(login, R.id.login_psw_et, "123456");
            click(login, R.id.login_btn);
            idleUntil(startedAny());
            assertEquals(MAINS[i].getName(),
                    shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
            // Account i is stored as login_type i + 1, which is why the accounts array follows the
            // order of MAINS.
            assertEquals("" + (i + 1), sp().getString("login_type"));
            assertEquals("1", sp().getString("is_auto_login"));
            assertEquals(user(accounts[i]).get("user_name"), sp().getString("USER_NAME"));
            assertFalse(sp().getString("TOKEN").isEmpty());
        }
        // the stored login opens the last role's main screen on the next launch
        assertEquals(MainCashierActivity.class.getName(), launched());
    }

    @Test
    public void loginRefusesEmptyFieldsAndShowsTheServersMessageForAWrongPassword() {
        LoginActivity login = openLogin();
        click(login, R.id.login_btn);
        assertEquals("请输入手机号！", ShadowToast.getTextOfLatestToast());
        type(login, R.id.login_phone_et, "owner");
        click(login, R.id.login_btn);
        assertEquals("请输入密码！", ShadowToast.getTextOfLatestToast());
        type(login, R.id.login_psw_et, "654321");
        click(login, R.id.login_btn);
        idleUntil(toastIs("用户名或密码错误"));
        // A refused login starts no activity and leaves is_auto_login unset, which reads back as
        // an empty string.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals("", sp().getString("is_auto_login"));
    }

    @Test
    public void savedAccountsAreListedAndOneTapSwitchesToIt() {
        LoginActivity login = openLogin();
        // The three logins save, save and do not save the password; only saved accounts enter
        // members, newest first, so finance is absent and cashier comes before owner.
        logIn(login, "owner", "123456", true, MainActivity.class);
        logIn(start(LoginActivity.class, new Intent()), "cashier", "123456", true, MainCashierActivity.class);
        logIn(start(LoginActivity.class, new Intent()), "finance", "123456", false, FinanceActivity.class);
        assertEquals("cashier/123456,owner/123456", RuntimeEnvironment.getApplication()
                .getSharedPreferences("userInfo", Context.MODE_PRIVATE).getString("members", ""));

        login = start(LoginActivity.class, new Intent());
        click(login, R.id.login_qhzh);
        QhzhActivity qhzh = next(QhzhActivity.class);
        ListView list = (ListView) qhzh.findViewById(R.id.qhzhList);
        assertEquals(2, list.getAdapter().getCount());
        // Position 1 is the second members entry, owner, so the switch logs in as the shop owner
        // and stores login_type 2.
        shadowOf(list).performItemClick(1);
        assertEquals(MainActivity.class, nextAfterRequest(MainActivity.class).getClass());
        assertEquals("2", sp().getString("login_type"));
        assertEquals("owner", sp().getString("login_phone"));
        assertEquals("李店长", sp().getString("USER_NAME"));
    }

    @Test
    public void forgottenPasswordIsResetBySmsCode() {
        click(openLogin(), R.id.login_forget);
        final FindPsswordActivity find = next(FindPsswordActivity.class);
        type(find, R.id.login_phone_et, "13800000002");
        // Looper time is advanced by 1.5 s before polling, so tasks posted with up to that delay
        // after typing can run; the screen then shows the account that owns this number.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(find, R.id.user_phone).equals("owner");
            }
        });
        click(find, R.id.hq);
        idleUntil(toastIs("验证码已发送"));
        String code;
        // The code is read under the store's monitor, the same lock every store access in these
        // tests takes.
        synchronized (backend.store()) {
            code = backend.store().smsCodes.get("13800000002");
        }
        type(find, R.id.dxCode, code);
        type(find, R.id.login_psw_et, "654321");
        type(find, R.id.login_psw_et_again, "654321");
        click(find, R.id.login_btn);
        idleUntil(toastIs("密码重置成功"));
        assertTrue(find.isFinishing());

        // Logging in with the new password shows that the reset reached the store.
        logIn(start(LoginActivity.class, new Intent()), "owner", "654321", false, MainActivity.class);
    }

    @Test
    public void bossMainScreenShowsItsTabsAndHomeFigures() {
        Activity main = mainOf("boss", MainBossActivity.class);
        assertTabs(main, "首页", "经营数据", "我的");
        shows(main, R.id.jbjl, "1/" + staff());
        // The part of dzfdd before the slash must equal today's paid takings of branch 1, which
        // include the 12.50 payment that mainOf added.
        assertEquals(income(true), text(main, R.id.dzfdd).split("/")[0]);
        waitCharts(main);
    }

    @Test
    public void shopOwnerMainScreenShowsItsTabsAndHomeFigures() {
        Activity main = mainOf("owner", MainActivity.class);
        assertTabs(main, "首页", "排班", "收款", "商品", "我的");
        shows(main, R.id.numP, "1/" + staff());
        // money must match the current shift's takings, income(false), while jbjl's first part
        // must match today's, income(true); jbjl is awaited separately because it fills in later.
        assertEquals(income(false), text(main, R.id.money));
        waitText(main, R.id.jbjl);
        assertEquals(income(true), text(main, R.id.jbjl).split("/")[0]);
        waitCharts(main);
    }

    @Test
    public void cashierMainScreenShowsItsTabsAndHomeFigures() {
        Activity main = mainOf("cashier", MainCashierActivity.class);
        assertTabs(main, "首页", "排班", "收款", "交班", "我的");
        shows(main, R.id.numP, "1/" + staff());
        assertEquals(income(false), text(main, R.id.money));
        // cashTxt is expected to read 0 while the only payment added is the mode-1 one.
        assertEquals("0", text(main, R.id.cashTxt));
        waitCharts(main);
    }

    @Test
    public void dispatcherMainScreenCountsTheOrdersByStatus() {
        // An order with status 1 is added before login, so the count shown for status 1 is at
        // least one and the check cannot pass with both counts at zero.
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("order_status", 1L);
        add("orders", order);
        Activity main = mainOf("dispatcher", DispatchingActivity.class);
        shows(main, R.id.ui_dispatching_home_yck, "" + count("orders", "order_status", 1));
        shows(main, R.id.ui_dispatching_home_dfh, "" + count("orders", "order_status", 0));
    }

    @Test
    public void salesmanMainScreenListsTheClients() {
        final Activity main = mainOf("salesman", SalesmanActivity.class);
        assertTabs(main, "客户", "门店");
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                ListView list = (ListView) main.findViewById(R.id.my_PullListView);
                return list != null && list.getAdapter() != null && list.getAdapter().getCount() > 0;
            }
        });
        assertTrue(texts(main.getWindow().getDecorView()).contains("王老板"));
    }

    @Test
    public void financeMainScreenShowsTheOrderTotals() {
        // A pay_status 0 order is added first, so the unpaid count is at least one before it is
        // compared.
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("pay_status", 0L);
        add("orders", order);
        Activity main = mainOf("finance", FinanceActivity.class);
        shows(main, R.id.ui_finance_home_dzf, "" + count("orders", "pay_status", 0));
        shows(main, R.id.ui_finance_home_yzf, "" + count("orders", "pay_status", 1));
    }

    @Test
    public void anExpiredTokenLogsOutToTheLoginScreen() {
        waitCharts(loginAs("owner", MainActivity.class));
        // The socket is connected first so the test can check that the expiry logout closes it.
        WsManager.getInstance().connect();
        synchronized (backend.store()) {
            // Clearing tokens invalidates the login in the store while the app keeps its TOKEN and
            // is_auto_login 1, so the next launch still routes to MainActivity and only its
            // requests meet the expired token.
            backend.store().tokens.clear();
        }
        start(PushActivity.class, new Intent());
        next(MainActivity.class);
        nextAfterRequest(LoginActivity.class);
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        assertFalse(WsManager.getInstance().isConnected());
        // is_auto_login becomes 2, which storedLoginOpensTheMainScreenOfItsType shows sends the
        // next launch to login.
        assertEquals("2", sp().getString("is_auto_login"));
    }

    private static SpUtil sp() {
        return BaseApplication.getInstance().getSpUtil();
    }

    private static Map<String, Object> user(String account) {
        return backend.store().user(account);
    }

    /** The class of the screen that the launcher opens now. */
    private static String launched() {
        start(PushActivity.class, new Intent());
        // getNextStartedActivity consumes the intent, so repeated calls within one test each see
        // only their own launch.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName();
    }

    private static Callable<Boolean> startedAny() {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // peek leaves the intent queued, so the caller can still read it afterwards with
                // getNextStartedActivity.
                return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
            }
        };
    }

    private static Callable<Boolean> toastIs(final String text) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        };
    }

    private static <T extends Activity> T logIn(LoginActivity login, String account, String password, boolean save,
                                                Class<T> main) {
        type(login, R.id.login_phone_et, account);
        type(login, R.id.login_psw_et, password);
        ((CheckBox) login.findViewById(R.id.login_save_pwd)).setChecked(save);
        click(login, R.id.login_btn);
        return nextAfterRequest(main);
    }

    private static void add(String table, Map<String, Object> row) {
        synchronized (backend.store()) {
            backend.store().insert(table, row);
        }
    }

    /** Logs in after one payment of 12.50 in the branch's current shift. */
    private static <T extends Activity> T mainOf(String account, Class<T> main) {
        // The amount is in fen, 1250 for 12.50; duty_id 0 with pay_mode 1 puts it in
        // income(false), and a pay_date of now puts it in income(true).
        Map<String, Object> payment = new LinkedHashMap<>();
        payment.put("branch_id", 1L);
        payment.put("pay_amount", 1250L);
        payment.put("pay_status", 1L);
        payment.put("pay_mode", 1L);
        payment.put("pay_date", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        payment.put("duty_id", 0L);
        add("payments", payment);
        return loginAs(account, main);
    }

    /** The staff of branch 1 (not dismissed). */
    private static int staff() {
        int n = 0;
        synchronized (backend.store()) {
            for (Map<String, Object> u : backend.store().where("users", "branch_id", 1)) {
                // A user counts unless user_lock is 1; String.valueOf lets 1L, the integer 1 and
                // the string "1" all match, and a missing value becomes "null" and counts.
                n += "1".equals(String.valueOf(u.get("user_lock"))) ? 0 : 1;
            }
        }
        return n;
    }

    /**
     * The paid takings (yuan) of branch 1, formatted as the screens do: today's, or the current shift's (its
     * Alipay and WeChat payments).
     */
    private static String income(boolean today) {
        long fen = 0;
        String day = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        synchronized (backend.store()) {
            for (Map<String, Object> p : backend.store().where("payments", "pay_status", 1)) {
                // With today set, a row counts when pay_date starts with today's yyyy-MM-dd;
                // otherwise it counts when duty_id is 0 and pay_mode is odd.
                boolean counted = today ? Store.str(p.get("pay_date")).startsWith(day)
                        : Store.num(p.get("duty_id")) == 0 && Store.num(p.get("pay_mode")) % 2 == 1;
                // branch_id is compared as text, so 1L and "1" both match.
                if (counted && Store.str(p.get("branch_id")).equals("1")) {
                    fen += Store.num(p.get("pay_amount")).longValue();
                }
            }
        }
        // The pattern has no grouping and drops trailing fraction zeros and the point: 1250 fen
        // gives "12.5", and 1000 gives "10".
        return new DecimalFormat("###################.###########").format(fen / 100d);
    }

    private static void assertTabs(Activity main, String... labels) {
        // The labels are read from whichever of home_bottom or destination_tab_layout the screen
        // has; the brackets around each label mean it must match a whole TextView text.
        String all = texts(main.findViewById(R.id.home_bottom) != null
                ? main.findViewById(R.id.home_bottom) : main.findViewById(R.id.destination_tab_layout));
        for (String label : labels) {
            assertTrue(label + " in " + all, all.contains("[" + label + "]"));
        }
    }

    /** The two line charts of the home tab: three lines each (24 hours; 7 days once the three weeks arrived). */
    private static void waitCharts(final Activity main) {
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                LineChart week = (LineChart) main.findViewById(R.id.ui_data_report_layout02_chart01);
                // The week chart is polled until it has three data sets; the 24-hour chart is then
                // checked without waiting.
                return week.getData() != null && week.getData().getDataSetCount() == 3;
            }
        });
        LineChart day = (LineChart) main.findViewById(R.id.ui_data_report_layout02_chart24);
        assertEquals(3, day.getData().getDataSetCount());
        assertEquals(24, day.getData().getDataSetByIndex(0).getEntryCount());
        LineChart week = (LineChart) main.findViewById(R.id.ui_data_report_layout02_chart01);
        assertEquals(7, week.getData().getDataSetByIndex(0).getEntryCount());
    }

    private static void waitText(final Activity activity, final int id) {
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !text(activity, id).isEmpty();
            }
        });
    }

    /** Waits until the view shows the text (the answer has arrived). */
    private static void shows(final Activity activity, final int id, final String expected) {
        // If the text never matches, the AssertionError from idleUntil is replaced by
        // assertEquals, so the failure reports both the expected and the actual text.
        try {
            idleUntil(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return text(activity, id).equals(expected);
                }
            });
        } catch (AssertionError e) {
            assertEquals(expected, text(activity, id));
        }
    }

    private static int count(String table, String key, Object value) {
        synchronized (backend.store()) {
            return backend.store().where(table, key, value).size();
        }
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String texts(android.view.View view) {
        StringBuilder b = new StringBuilder();
        // Unlike StartProgram.collect, this also includes hidden views and empty texts, which
        // appear as [].
        if (view instanceof TextView) {
            b.append('[').append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                b.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return b.toString();
    }
}
