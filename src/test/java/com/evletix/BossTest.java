/*
 * Robolectric tests that drive the boss and investor screens of the app against an in-memory
 * backend store, which they seed directly before logging in. Each test adds rows through add and
 * payment, logs in through loginAs, then clicks views and asserts on shown text, toasts, dialogs
 * and the queue of started activity intents. Clicks and waits run the main looper, so posted UI
 * work and backend replies land before each assertion. Every read or write of the shared store is
 * done while holding the store's monitor. started, waitStarted and the refused-tile check pop
 * intents off one shared queue, so each click's started screen must be taken before the next
 * click.
 */
package com.evletix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.evletix.base.BaseApplication;
import com.evletix.ui.act.ChoiceActivity;
import com.evletix.ui.attendance.ManagerAttendanceActivity;
import com.evletix.ui.boss.AttendanceActivity;
import com.evletix.ui.boss.BusinessDataFragment;
import com.evletix.ui.boss.CampaignActivity;
import com.evletix.ui.boss.DHuoActivity;
import com.evletix.ui.boss.HomeBossFragment;
import com.evletix.ui.boss.LastClassActivity;
import com.evletix.ui.boss.LastClassFragment01;
import com.evletix.ui.boss.LastClassFragment02;
import com.evletix.ui.boss.MDLayActivity;
import com.evletix.ui.boss.MainBossActivity;
import com.evletix.ui.boss.MessageBoardActivity;
import com.evletix.ui.boss.MineBossFragment;
import com.evletix.ui.boss.MineBossMoreActivity;
import com.evletix.ui.boss.MyBalanceActivity;
import com.evletix.ui.boss.PaiBanActivity;
import com.evletix.ui.boss.ReflectActivity;
import com.evletix.ui.boss.WithdrawalsActivity;
import com.evletix.ui.duty.DutyOverActivity;
import com.evletix.ui.hardware.HardwareActivity;
import com.evletix.ui.income.IncomeMonthActivty;
import com.evletix.ui.invested.InvestedActivity;
import com.evletix.ui.invested.InvestedBossActivity;
import com.evletix.ui.invested.InvestedHistoryActivity;
import com.evletix.ui.invested.InvestedYearActivity;
import com.evletix.ui.login.LoginActivity;
import com.evletix.ui.mine.CostActivity;
import com.evletix.ui.mine.DataReportActivity;
import com.evletix.ui.mine.IncomeActivity;
import com.evletix.ui.mine.SanctionActivity;
import com.evletix.ui.mine.SetActivity;
import com.evletix.ui.shopowner.GgActivity;
import com.evletix.ui.shopowner.MoveClassActivity;
import com.evletix.ui.shopowner.NoticeActivity;
import com.evletix.ui.shopowner.OrderActivity;
import com.evletix.ui.shopowner.ShiftDutyActivity;
import com.evletix.ui.shopowner.ShoppingActivity;
import com.evletix.ui.shopowner.StaffActivity;
import com.evletix.ui.shopowner.YhqHxActivity;
import com.evletix.ui.uitool.ShareBoard;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import backend.Store;

public class BossTest extends AppTest {

    @Test
    public void homeShowsTheLastHandoverAndTheChartsAndOpensItsLinks() {
        // A handover row for branch 1 plus one paid payment of 3000 tied to it; the home screen is
        // expected to show 30, i.e. the amount divided by 100.
        long duty = add("pay_duties", row("branch_id", 1L, "user_name", "王老板", "time", System.currentTimeMillis()));
        payment(3000, 1, duty, new Date());
        MainBossActivity main = loginAs("boss", MainBossActivity.class);
        View home = fragment(main, HomeBossFragment.class).getView();
        waitText(home, R.id.numP);
        assertEquals("30", text(home, R.id.numP));
        // The expected count is read under the store's lock so it does not interleave with other
        // code that locks the same store.
        synchronized (backend.store()) {
            assertEquals("" + backend.store().where("notes", "branch_id", 1).size(), text(home, R.id.xxtz));
        }
        final LineChart week = (LineChart) home.findViewById(R.id.ui_data_report_layout02_chart01);
        final LineChart hours = (LineChart) home.findViewById(R.id.ui_data_report_layout02_chart24);
        // Chart data arrives asynchronously, so the looper is run until both charts hold data
        // before their data sets are read.
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return week.getData() != null && hours.getData() != null;
            }
        });
        assertEquals(3, week.getData().getDataSetCount());
        assertEquals(7, week.getData().getDataSetByIndex(0).getEntryCount());
        // The hourly chart's Y values are summed and compared with the number of paid payments
        // dated today; with only the one payment above the sum is 1, so the chart counts payments
        // rather than amounts.
        float today = 0;
        for (Entry e : hours.getData().getDataSetByIndex(0).getValues()) {
            today += e.getY();
        }
        assertEquals(paidToday(), (int) today);

        click(home, R.id.dbLay);
        Calendar now = Calendar.getInstance();
        // The month extra is built without zero padding, so March is passed as "3" after the year.
        assertEquals(now.get(Calendar.YEAR) + "-" + (now.get(Calendar.MONTH) + 1),
                started(IncomeMonthActivty.class).getStringExtra("month"));
        click(home, R.id.ui_dispatching_home_yfhLayout);
        started(NoticeActivity.class);
        click(home, R.id.sybLay);
        started(LastClassActivity.class);
        click(home, R.id.ui_dispatching_home_dfhLayout);
        started(DataReportActivity.class);
        click(home, R.id.tv_leftTitle);
        assertEquals("1", started(ChoiceActivity.class).getStringExtra("type"));
    }

    @Test
    public void mineTabShowsTheBossAndEachTileOpensItsScreen() {
        // One cart row for user 1; the badge checked below must show the number of cart rows for
        // that user.
        add("cart", row("user_id", 1L, "prod_id", 1L, "cart_total", 2L, "cart_prices", 60L));
        MainBossActivity main = loginAs("boss", MainBossActivity.class);
        Fragment mine = tab(main, 2, MineBossFragment.class);
        View v = mine.getView();
        waitText(v, R.id.roleTxt);
        waitText(v, R.id.num);
        assertEquals("王老板", text(v, R.id.name));
        assertEquals("中山路店", text(v, R.id.tv_leftTitle));
        assertEquals("老板", text(v, R.id.roleTxt));
        // The balance must be a number with exactly two decimals followed by the currency unit.
        assertTrue(text(v, R.id.num).matches("余额：\\d+\\.\\d\\d元"));
        idleUntil(textIs(v, R.id.gwcTxt, "" + rows("cart", "user_id", 1)));
        assertEquals(View.VISIBLE, v.findViewById(R.id.gwcTxt).getVisibility());
        // For the boss account this view is expected to stay hidden.
        assertEquals(View.GONE, v.findViewById(2131296355).getVisibility());

        // Pairs of a clickable view id and the activity class its click must start; the loop pops
        // one started intent per click, so a tile that started nothing or something else fails at
        // that tile.
        Object[][] tiles = {
                {2131296321, MyBalanceActivity.class}, {2131296322, ManagerAttendanceActivity.class},
                {2131296408, CostActivity.class}, {2131296495, OrderActivity.class}, {2131296536, DHuoActivity.class},
                {2131296647, MineBossMoreActivity.class}, {2131296704, ShoppingActivity.class},
                {2131296711, CampaignActivity.class}, {2131296823, ShiftDutyActivity.class},
                {2131296831, SanctionActivity.class}, {2131296836, AttendanceActivity.class},
                {2131296930, MessageBoardActivity.class}, {2131296944, MDLayActivity.class},
                {2131297256, SetActivity.class}, {2131297292, DataReportActivity.class},
                {2131297328, IncomeActivity.class}, {2131297448, ChoiceActivity.class},
                {2131297470, InvestedBossActivity.class}, {2131297803, GgActivity.class},
                {2131297883, StaffActivity.class}, {2131297886, YhqHxActivity.class},
                {2131297889, HardwareActivity.class}};
        for (Object[] tile : tiles) {
            click(v, (Integer) tile[0]);
            started((Class<?>) tile[1]);
        }
        // This tile switches the main screen to the business-data fragment instead of starting an
        // activity.
        click(v, 2131297166);
        assertTrue(fragment(main, BusinessDataFragment.class).isVisible());
        assertFalse(mine.isVisible());
        click(v, 2131297892);
        boolean boardShown = false;
        // A ShareBoard is looked for among all dialogs shown so far, and it must still be open,
        // not only have been created.
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            boardShown |= dialog instanceof ShareBoard && dialog.isShowing();
        }
        assertTrue(boardShown);
    }

    @Test
    public void investorMineTabRefusesTheTilesItMayNotUseAndShowsTheDividendShare() {
        // 10000 paid in branch 1; the investor's 40% share of that is the 40 asserted on the
        // dividend screen.
        payment(10000, 1, 0, new Date());
        MainBossActivity main = loginAs("investor", MainBossActivity.class);
        View v = tab(main, 2, MineBossFragment.class).getView();
        // The investor account has no withdrawal account set, so the balance line shows that
        // notice instead of an amount.
        idleUntil(textIs(v, R.id.num, "余额：请在后台设置提现账户"));
        waitText(v, R.id.roleTxt);
        assertEquals("投资方", text(v, R.id.roleTxt));
        // Tiles that the investor may not use; each must show the no-permission toast and start no
        // activity.
        int[] refused = {2131296321, 2131296408, 2131296704, 2131297803, 2131297328, 2131296831, 2131297883,
                2131296495, 2131296711, 2131296836, 2131296823, 2131296536};
        for (int id : refused) {
            // The toast record is reset per tile so the asserted toast comes from this click and
            // not an earlier one.
            ShadowToast.reset();
            click(v, id);
            assertEquals("tile " + id, "暂无权限", ShadowToast.getTextOfLatestToast());
            // getNextStartedActivity also removes the intent, so a wrongly started screen is not
            // carried into the next tile's check.
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        }
        // The data report and the dividend tile stay open to an investor.
        click(v, 2131297292);
        started(DataReportActivity.class);

        click(v, 2131297470);
        InvestedActivity invested = next(InvestedActivity.class);
        idleUntil(textIs(invested, R.id.total_bonus, "40元"));
        assertEquals("周投资", text(invested, R.id.invest_name));
        assertEquals("占比40%", text(invested, R.id.invest_rate));
    }

    @Test
    public void dutySummaryShowsTheCurrentAndThePreviousDuty() {
        // Yesterday from 08:00 to 20:00, with a payment at 10:00 inside that span.
        Calendar beg = Calendar.getInstance();
        beg.add(Calendar.DATE, -1);
        beg.set(Calendar.HOUR_OF_DAY, 8);
        beg.set(Calendar.MINUTE, 0);
        beg.set(Calendar.SECOND, 0);
        beg.set(Calendar.MILLISECOND, 0);
        Calendar end = (Calendar) beg.clone();
        end.set(Calendar.HOUR_OF_DAY, 20);
        Calendar during = (Calendar) beg.clone();
        during.set(Calendar.HOUR_OF_DAY, 10);
        // The handover row is stamped with the span's end, which becomes the start time of the
        // current duty.
        long payDuty = add("pay_duties", row("branch_id", 1L, "user_name", "孙收银", "time", end.getTimeInMillis()));
        payment(2000, 1, payDuty, during.getTime());
        // Two payments today with no duty id: 1000 of sort 1 and 500 of sort 0, making the current
        // duty's 2 transactions and 15 in total (1500 / 100).
        payment(1000, 1, 0, new Date());
        payment(500, 0, 0, new Date());
        // The previous duty with its stored figures; 80 shows as the cash amount, 200 as the total
        // and 30 as the third category, while 20 online comes from the 2000 payment.
        long duty = add("duties", row("branch_id", "1", "duty_beg", beg.getTimeInMillis(), "duty_end", end.getTimeInMillis(),
                "duty_sjje", 80d, "duty_yssr", 200d, "duty_wfsjsr", 120d, "duty_spsjsr", 50d, "duty_sbsjsr", 30d));
        MainBossActivity main = loginAs("boss", MainBossActivity.class);
        click(fragment(main, HomeBossFragment.class).getView(), R.id.sybLay);
        LastClassActivity summary = next(LastClassActivity.class);
        View now = fragment(summary, LastClassFragment01.class).getView();
        waitText(now, R.id.jybs);
        waitText(now, R.id.bcsj);
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        assertEquals("2", text(now, R.id.jybs));
        // 15 splits by sort: sort 1 gives 1000 / 100 = 10 in the first category and sort 0 gives
        // 500 / 100 = 5 in the second.
        assertEquals("15", text(now, R.id.dbje));
        assertEquals("金额：15元", text(now, R.id.zxzf_jyje));
        assertEquals("网费：￥10", text(now, R.id.wf));
        assertEquals("小商品：￥5", text(now, R.id.xsp));
        // The formatter matches the screen's time format, so the expected start is the previous
        // span's end.
        assertEquals("开始时间：" + f.format(end.getTime()), text(now, R.id.bcsj));

        TabLayout tabs = (TabLayout) summary.findViewById(R.id.destination_tab_layout);
        assertEquals("上一班", tabs.getTabAt(1).getText().toString());
        // Selecting the second tab and running the looper creates the previous-duty fragment
        // before it is looked up.
        tabs.getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        View last = fragment(summary, LastClassFragment02.class).getView();
        waitText(last, R.id.jybs);
        assertEquals("1", text(last, R.id.jybs));
        assertEquals("200", text(last, R.id.dbje));
        assertEquals("金额：20元", text(last, R.id.zxzf_jyje));
        assertEquals("金额：80元", text(last, R.id.xjzf_jyje));
        assertEquals("水吧：￥30", text(last, R.id.sb));
        assertEquals("开始时间：" + f.format(beg.getTime()), text(last, R.id.bcsjB));
        assertEquals("结束时间：" + f.format(end.getTime()), text(last, R.id.bcsjE));
        click(last, R.id.zxzfLay);
        // The detail screen receives the duties row id as a string.
        assertEquals("" + duty, started(DutyOverActivity.class).getStringExtra("id"));
    }

    @Test
    public void aWithdrawalLowersTheBalanceAndShowsInTheRecords() {
        // 10000 paid so that the balance exceeds the 50 withdrawn below.
        payment(10000, 1, 0, new Date());
        View mine = mine("boss");
        MyBalanceActivity balance = openBalance(mine);
        double before = yuan(text(balance, R.id.balance));
        click(balance, R.id.txBtn);
        WithdrawalsActivity withdraw = next(WithdrawalsActivity.class);
        waitText(withdraw, R.id.all_money);
        assertEquals("尾号8866招商银行储蓄卡", text(withdraw, R.id.bank_card));
        // The fee rate shown here is 0.6%, so 50 withdrawn gives a fee of 0.3 and 49.7 paid out,
        // as asserted below.
        assertEquals("提现金额（收取0.6%）手续费", text(withdraw, R.id.rate));
        type(withdraw, R.id.money, "50");
        type(withdraw, R.id.remark, "周末提现");
        click(withdraw, R.id.ui_pay_creat_btn);
        // Submitting opens a confirmation dialog; the withdrawal is only sent after its confirm
        // button is pressed.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogConfirm_sureButton).performClick();
        idleUntil(finished(withdraw));
        assertEquals("提现成功！", ShadowToast.getTextOfLatestToast());

        Map<String, Object> saved;
        synchronized (backend.store()) {
            List<Map<String, Object>> all = backend.store().table("withdrawals");
            // The last row of the table is taken as the one this withdrawal inserted.
            saved = all.get(all.size() - 1);
        }
        assertEquals("周末提现", saved.get("cash_remark"));
        assertEquals("0.3", Store.str(saved.get("cash_money2")));
        // The balance screen is opened again from the Mine tab to read a fresh figure; the
        // tolerance absorbs double rounding.
        assertEquals(before - 50, yuan(text(openBalance(mine), R.id.balance)), 0.001);

        click(balance, R.id.tv_rightTitle);
        ReflectActivity records = next(ReflectActivity.class);
        final AbsListView list = (AbsListView) records.findViewById(R.id.home_PullListView);
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter() != null;
            }
        });
        // The first row is built straight from the adapter, so it can be read without the list
        // laying itself out.
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("50元", text(first, R.id.txje));
        assertEquals("49.7元", text(first, R.id.sjdz));
        assertEquals("待审核", text(first, R.id.zt));
        assertEquals("周末提现", text(first, R.id.bz));
    }

    @Test
    public void aWithdrawalAboveTheBalanceIsRefused() {
        View mine = mine("boss");
        click(openBalance(mine), R.id.txBtn);
        WithdrawalsActivity withdraw = next(WithdrawalsActivity.class);
        waitText(withdraw, R.id.all_money);
        int before = rows("withdrawals", "user_id", 1);
        // The shown text is stripped of its label and unit, then 0.01 above it is typed so the
        // amount just exceeds what may be withdrawn.
        double available = yuan(text(withdraw, R.id.all_money).replace("可提现余额", ""));
        type(withdraw, R.id.money, String.valueOf(available + 0.01));
        click(withdraw, R.id.ui_pay_creat_btn);
        assertEquals("提现金额不能大于可提现金额！", ShadowToast.getTextOfLatestToast());
        assertFalse(withdraw.isFinishing());
        // The refused request must leave the screen open and add no withdrawal row.
        assertEquals(before, rows("withdrawals", "user_id", 1));
    }

    @Test
    public void anExpiredLoginOnTheBalanceScreensLogsOut() {
        View mine = mine("boss");
        MyBalanceActivity balance = openBalance(mine);
        synchronized (backend.store()) {
            // Dropping every token in the store makes the current login unknown to the backend, so
            // the next request is rejected.
            backend.store().tokens.clear();
        }
        click(balance, R.id.txBtn);
        next(WithdrawalsActivity.class);
        // The login screen is started asynchronously after the rejected request, so it is waited
        // for rather than popped at once.
        Intent login = waitStarted();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The stored auto-login flag is set to "2" on this forced logout.
        assertEquals("2", BaseApplication.getInstance().getSpUtil().getString("is_auto_login"));
    }

    @Test
    public void moreOpensSchedulingAndShiftChange() {
        View mine = mine("boss");
        click(mine, 2131296647);
        MineBossMoreActivity more = next(MineBossMoreActivity.class);
        click(more, R.id.pb);
        started(PaiBanActivity.class);
        click(more, R.id.tb);
        started(MoveClassActivity.class);
    }

    @Test
    public void dividendsShowEachShareholdersPartByYearAndInTheHistory() {
        // 10000 paid, split 60.0 and 40.0 between the two shareholders and 100.00 for the year.
        payment(10000, 1, 0, new Date());
        View mine = mine("boss");
        click(mine, 2131297470);
        InvestedBossActivity shareholders = next(InvestedBossActivity.class);
        AbsListView list = (AbsListView) shareholders.findViewById(R.id.investedList);
        waitRows(list);
        View boss = list.getAdapter().getView(0, null, list);
        assertEquals("王老板", text(boss, R.id.invest_name));
        assertEquals("60.0", text(boss, R.id.get_bonus));
        assertEquals("未到账", text(boss, R.id.status));
        assertEquals("40.0", text(list.getAdapter().getView(1, null, list), R.id.get_bonus));

        click(shareholders, R.id.yearTxt);
        InvestedYearActivity year = next(InvestedYearActivity.class);
        idleUntil(textIs(year, R.id.info, "100.00"));
        AbsListView months = (AbsListView) year.findViewById(R.id.investedList);
        assertEquals(1, months.getAdapter().getCount());
        Calendar now = Calendar.getInstance();
        View month = months.getAdapter().getView(0, null, months);
        // This screen pads the month to two digits, while the history below does not, so March
        // reads "03" here and "3" there.
        assertEquals(String.format("%02d月股东分红", now.get(Calendar.MONTH) + 1), text(month, R.id.monthTxt));

        click(shareholders, R.id.historyTxt);
        InvestedHistoryActivity history = next(InvestedHistoryActivity.class);
        AbsListView rows = (AbsListView) history.findViewById(R.id.investedList);
        waitRows(rows);
        String monthStr = now.get(Calendar.YEAR) + "-" + (now.get(Calendar.MONTH) + 1);
        assertEquals(monthStr + "股东分红", text(rows.getAdapter().getView(0, null, rows), R.id.monthTxt));
        // A fresh row view is passed as the clicked item; the screen is expected to open the
        // monthly income for that month.
        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
        assertEquals(monthStr, started(IncomeMonthActivty.class).getStringExtra("month"));
    }

    /** Logs in and opens the Mine tab; returns its view once the balance has come. */
    private static View mine(String account) {
        MainBossActivity main = loginAs(account, MainBossActivity.class);
        View v = tab(main, 2, MineBossFragment.class).getView();
        waitText(v, R.id.num);
        return v;
    }

    /**
     * Opens the balance screen from the Mine tab and returns it once its balance text is filled.
     */
    private static MyBalanceActivity openBalance(View mine) {
        click(mine, R.id.attend);
        MyBalanceActivity balance = next(MyBalanceActivity.class);
        waitText(balance, R.id.balance);
        return balance;
    }

    /**
     * Drops the currency unit and parses the rest, so "49.7元" gives 49.7; any other text around
     * the number makes parsing fail.
     */
    private static double yuan(String text) {
        return Double.parseDouble(text.replace("元", ""));
    }

    /**
     * Adds one paid payment for branch 1 and user 6; fen is the raw stored amount, sort picks the
     * category and dutyId 0 leaves it outside any closed duty.
     */
    private static void payment(long fen, int sort, long dutyId, Date at) {
        // pay_date is written as text in this format; paidToday depends on it by matching the date
        // prefix.
        add("payments", row("branch_id", 1L, "user_id", 6L, "pay_amount", fen, "pay_sort", (long) sort, "pay_mode", 1L,
                "pay_status", 1L, "pay_date", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(at), "duty_id", dutyId));
    }

    /**
     * Counts branch 1 payments with status 1 whose date text begins with today's date.
     */
    private static int paidToday() {
        String day = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        int n = 0;
        synchronized (backend.store()) {
            for (Map<String, Object> p : backend.store().where("payments", "branch_id", 1)) {
                n += Store.num(p.get("pay_status")) == 1 && Store.str(p.get("pay_date")).startsWith(day) ? 1 : 0;
            }
        }
        return n;
    }

    /**
     * Builds an insertion-ordered map from alternating key and value arguments; an odd count makes
     * the last key read past the array and throw.
     */
    private static Map<String, Object> row(Object... pairs) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            m.put((String) pairs[i], pairs[i + 1]);
        }
        return m;
    }

    /**
     * Inserts the row and returns the id the store assigned to it, as a long.
     */
    private static long add(String table, Map<String, Object> row) {
        synchronized (backend.store()) {
            return Store.num(backend.store().insert(table, row).get("id")).longValue();
        }
    }

    private static int rows(String table, String key, Object value) {
        synchronized (backend.store()) {
            return backend.store().where(table, key, value).size();
        }
    }

    /**
     * Clicks the bottom bar child at that index and runs the looper so the tab's fragment is
     * attached before it is looked up.
     */
    private static Fragment tab(Activity main, int index, Class<? extends Fragment> type) {
        ((ViewGroup) main.findViewById(R.id.home_bottom)).getChildAt(index).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return fragment((FragmentActivity) main, type);
    }

    /**
     * Returns the first attached fragment of that class and fails the test when none is attached.
     */
    private static Fragment fragment(FragmentActivity activity, Class<? extends Fragment> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f;
            }
        }
        throw new AssertionError("no " + type.getName());
    }

    /** The screen the app asked for last, which must be of that class (not started). */
    private static Intent started(Class<?> screen) {
        // The looper is run first so that a start posted by the click is already queued.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // A missing intent is reported as "nothing", so the failure names what was expected rather
        // than throwing on null.
        assertEquals(screen.getName(), intent == null ? "nothing" : intent.getComponent().getClassName());
        return intent;
    }

    private static Intent waitStarted() {
        // peek polls without removing, so the intent is still there to be taken below.
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
            }
        });
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * The looper is run after each click so its handlers and posted work finish before the caller
     * asserts.
     */
    private static void click(View root, int id) {
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The view must exist and be a TextView; otherwise this throws.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    private static void waitText(Activity activity, int id) {
        waitText(activity.getWindow().getDecorView(), id);
    }

    /**
     * Waits until the text is non-empty, which is taken as the sign that the screen's data has
     * arrived.
     */
    private static void waitText(final View root, final int id) {
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(root, id).length() > 0;
            }
        });
    }

    /**
     * Condition for idleUntil that holds once the view shows exactly the expected text.
     */
    private static Callable<Boolean> textIs(final View root, final int id, final String expected) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return expected.equals(text(root, id));
            }
        };
    }

    private static Callable<Boolean> textIs(Activity activity, int id, String expected) {
        return textIs(activity.getWindow().getDecorView(), id, expected);
    }

    /**
     * Condition that holds once the activity has begun finishing, used after a request that closes
     * its screen.
     */
    private static Callable<Boolean> finished(final Activity activity) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        };
    }

    /**
     * Waits until the list has an adapter holding at least one row, so row 0 can be built.
     */
    private static void waitRows(final AbsListView list) {
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter() != null && list.getAdapter().getCount() > 0;
            }
        });
    }
}
