/*
 * Seeds the backend store before each test with handovers, income and expense records and stock
 * orders for this month and last month, then checks that the boss's and owner's report screens add
 * them up. The seed figures are chosen so each total can be checked by hand: this month 250 in and
 * 100 out, last month 80 in and 40 out. Tests log in, open a screen, wait through `idleUntil` for
 * a text or an adapter to appear, and then compare views, chart data or the intent a click
 * started. Helpers at the end build store rows, find fragments after running the looper, and read
 * text from views by id.
 */
package com.evletix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.support.design.widget.TabLayout;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.evletix.adapter.BaseListAdapter;
import com.evletix.base.BaseApplication;
import com.evletix.ui.boss.BusinessData01Fragment;
import com.evletix.ui.boss.BusinessData02Fragment;
import com.evletix.ui.MainActivity;
import com.evletix.ui.boss.BusinessData01LastFragment;
import com.evletix.ui.boss.BusinessData02MonthFragment;
import com.evletix.ui.boss.BusinessDataFragment;
import com.evletix.ui.boss.HistoryDataActivity;
import com.evletix.ui.boss.HistoryDataDetailActivity;
import com.evletix.ui.boss.HistoryDataDetailIncomeActivity;
import com.evletix.ui.boss.HistoryDataDetailOutcomeActivity;
import com.evletix.ui.boss.MainBossActivity;
import com.evletix.ui.duty.DutyOverActivity;
import com.evletix.ui.find.OrderDetailActivity;
import com.evletix.ui.fragment.DataReportFragment01;
import com.evletix.ui.fragment.DataReportFragment02;
import com.evletix.ui.fragment.DataReportFragment03;
import com.evletix.ui.income.IncomeMonthActivty;
import com.evletix.ui.income.OutcomeMonthActivty;
import com.evletix.ui.income.OutcomeMonthFragment01;
import com.evletix.ui.income.OutcomeMonthFragment02;
import com.evletix.ui.income.TheMonthIncomeNotes;
import com.evletix.ui.income.TheMonthIncomeNotes01;
import com.evletix.ui.income.TheMonthIncomeNotes02;
import com.evletix.ui.income.TheMonthIncomeStatistics;
import com.evletix.ui.login.LoginActivity;
import com.evletix.ui.mine.DataReportActivity;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import backend.Store;

public class ReportTest extends AppTest {
    /**
     * Computed when the class loads, so the month is the one current when the tests start.
     */
    private static final String THIS_MONTH = month(0);
    private static final String LAST_MONTH = month(-1);
    /**
     * The tables the seeding fills, emptied by the test that needs a month with no records.
     */
    private static final String[] TABLES = {"duties", "costs", "orders"};

    /** This month: a handover of 200 (网费 100, 商品 20, 水吧 30), other income 50, an expense 40, a paid order 60
     *  and an unpaid one; last month: a handover of 80 (all 网费), an expense 10 and a paid order 30. */
    @Before
    public void records() {
        // Worked totals: this month's income is the handover 200 plus the other income 50, i.e.
        // 250, and its expense is the cost 40 plus the paid order 60, i.e. 100, so the net is 150;
        // the unpaid order of 999 counts nowhere. Last month: 80 in, 10 + 30 = 40 out, net 40.
        duty(day(THIS_MONTH), 100, 20, 30, 200);
        cost(day(THIS_MONTH), 50, true);
        cost(day(THIS_MONTH), 40, false);
        order(THIS_MONTH, 60, 1);
        order(THIS_MONTH, 999, 0);
        duty(day(LAST_MONTH), 80, 0, 0, 80);
        cost(day(LAST_MONTH), 10, false);
        order(LAST_MONTH, 30, 1);
    }

    /**
     * The current-month tab shows net 150.00, income 250.00, handovers 200.00 and expense 100.00,
     * and the last-month tab shows 80.00 in, 40.00 out and net 40.00. Another 25 of income then
     * raises this month's net to 175.00 after a refresh.
     */
    @Test
    public void businessDataShowsThisAndLastMonthAndOpensTheirMonthRecords() {
        FragmentManager tabs = businessData(loginAs("boss", MainBossActivity.class));
        BusinessData01Fragment current = (BusinessData01Fragment) fragment(tabs, BusinessData01Fragment.class);
        View now = current.getView();
        idleUntil(textIs(now, R.id.csy, "150.00"));
        assertEquals("总收入  250.00", text(now, R.id.zsr));
        assertEquals("￥200.00", text(now, R.id.jb));
        assertEquals("总支出  100.00", text(now, R.id.zzc));
        assertEquals(4, ((PieChart) now.findViewById(R.id.pieChart)).getData().getDataSetByIndex(0).getEntryCount());
        View last = fragment(tabs, BusinessData02Fragment.class).getView();
        idleUntil(textIs(last, R.id.csy, "40.00"));
        assertEquals("￥80.00", text(last, R.id.srTxt));
        assertEquals("￥40.00", text(last, R.id.zcTxt));

        cost(day(THIS_MONTH), 25, true);
        // The refresh callback is called directly, with null because the gesture's layout is not
        // needed here.
        current.onRefreshBegin(null);
        idleUntil(textIs(now, R.id.csy, "175.00"));

        click(now, R.id.srMore);
        // `started` checks the requested screen without starting it, so the month in the intent is
        // all that is checked.
        assertEquals(THIS_MONTH, started(IncomeMonthActivty.class).getStringExtra("month"));
        click(last, R.id.zcMore);
        assertEquals(LAST_MONTH, started(OutcomeMonthActivty.class).getStringExtra("month"));
    }

    /** Nothing in the program opens these four screens (BusinessData01Fragment's links open the month screens of
     *  IncomeMonthActivty and OutcomeMonthActivty): they are started here as the boss. */
    @Test
    public void monthRecordScreensListTheHandoversIncomeOrdersAndExpenses() {
        loginAs("boss", MainBossActivity.class);
        // Started with an empty intent, so both screens fall back to their own month: the income
        // one shows this month (250 total) and the expense one last month (30 + 10 = 40).
        BusinessData01LastFragment income = start(BusinessData01LastFragment.class, new Intent());
        idleUntil(textIs(income, R.id.srTotal, "250.0"));
        assertEquals("￥200", text(income, R.id.jbhj));
        assertEquals("￥100", text(income, R.id.wf));
        assertEquals("￥50", text(income, R.id.qtsr));
        ListView duties = waitRows(income, R.id.listview);
        assertEquals(1, duties.getAdapter().getCount());
        assertEquals(day(THIS_MONTH), text(row(duties, 0), R.id.data));
        assertEquals("￥200", text(row(duties, 0), R.id.hj));
        assertEquals("包间收入", text(row(waitRows(income, R.id.costlistview), 0), R.id.lx));
        duties.performItemClick(row(duties, 0), 0, 0);
        // This month's handover is the first row inserted into duties, so its id is the one the
        // detail intent must carry.
        assertEquals(String.valueOf(firstId("duties")), started(DutyOverActivity.class).getStringExtra("id"));

        BusinessData02MonthFragment expense = start(BusinessData02MonthFragment.class, new Intent());
        idleUntil(textIs(expense, R.id.srTotal, "40.00"));
        assertEquals("￥30", text(expense, R.id.dh));
        assertEquals("￥10", text(expense, R.id.bx));
        ListView orders = waitRows(expense, R.id.dh_list);
        assertEquals("￥30", text(row(orders, 0), R.id.money));
        assertEquals("水电费", text(row(waitRows(expense, R.id.bx_list), 0), R.id.lx));
        orders.performItemClick(row(orders, 0), 0, 0);
        // Last month's order of 30 is the last row inserted into orders.
        assertEquals(String.valueOf(lastId("orders")), started(OrderDetailActivity.class).getStringExtra("id"));
    }

    /**
     * The history has one row per month with net income, this month 150.00 and last month 40.00,
     * and the bar chart lists them oldest first. Last month's detail shows 80.00 in and 40.00 out;
     * its income screen lists the handover and reports no other-income rows, since last month had
     * only an expense cost.
     */
    @Test
    public void historyListsNetIncomePerMonthAndOpensAMonthsIncomeAndExpenses() {
        MainBossActivity main = loginAs("boss", MainBossActivity.class);
        ((ViewGroup) main.findViewById(R.id.home_bottom)).getChildAt(1).performClick();
        click(fragment(main.getSupportFragmentManager(), BusinessDataFragment.class).getView(), R.id.text_top_right);
        HistoryDataActivity history = next(HistoryDataActivity.class);
        ListView months = waitRows(history, R.id.listview);
        assertEquals(2, months.getAdapter().getCount());
        assertEquals(THIS_MONTH, text(row(months, 0), R.id.month));
        assertEquals("150.00", text(row(months, 0), R.id.money));
        assertEquals("40.00", text(row(months, 1), R.id.money));
        BarChart chart = (BarChart) history.findViewById(R.id.bar_chart);
        assertEquals(2, chart.getData().getDataSetByIndex(0).getEntryCount());
        assertEquals(LAST_MONTH, chart.getXAxis().getFormattedLabel(0)); // oldest month first
        assertEquals(THIS_MONTH, chart.getXAxis().getFormattedLabel(1));

        months.performItemClick(row(months, 1), 1, 1);
        HistoryDataDetailActivity detail = next(HistoryDataDetailActivity.class);
        assertEquals("总收入  80.00", text(detail, R.id.zsr));
        assertEquals("总支出  40.00", text(detail, R.id.zzc));
        click(detail.getWindow().getDecorView(), R.id.srMore);
        HistoryDataDetailIncomeActivity income = next(HistoryDataDetailIncomeActivity.class);
        assertEquals(day(LAST_MONTH), text(row(waitRows(income, R.id.listview), 0), R.id.data));
        assertTrue(((BaseListAdapter) waitRows(income, R.id.costlistview).getAdapter()).hasNoData);
        click(detail.getWindow().getDecorView(), R.id.zcMore);
        HistoryDataDetailOutcomeActivity outcome = next(HistoryDataDetailOutcomeActivity.class);
        assertEquals("￥30", text(row(waitRows(outcome, R.id.dh_list), 0), R.id.money));
        assertEquals("￥10", text(row(waitRows(outcome, R.id.bx_list), 0), R.id.money));
    }

    /**
     * This month's income notes total ￥250.00 (handover 200, other 50); the statistics chart has
     * one entry for each day up to today, with 200 as its highest value. Picking last month in the
     * dialog reloads the notes to ￥80.00, and the expense screen opened from the last-month tab
     * totals 40.0 with no ￥ sign.
     */
    @Test
    public void monthScreensShowTheIncomeAndExpensesOfTheMonthPicked() {
        FragmentManager tabs = businessData(loginAs("boss", MainBossActivity.class));
        click(fragment(tabs, BusinessData01Fragment.class).getView(), R.id.srMore);
        IncomeMonthActivty income = next(IncomeMonthActivty.class);
        Fragment notes = fragment(income.getSupportFragmentManager(), TheMonthIncomeNotes.class);
        idleUntil(textIs(notes.getView(), R.id.srTotal, "￥250.00"));
        assertEquals("￥200", text(notes.getView(), R.id.jb));
        assertEquals("￥50", text(notes.getView(), R.id.qtsr));
        FragmentManager lists = notes.getChildFragmentManager();
        assertEquals(day(THIS_MONTH), text(row(waitRows(fragment(lists, TheMonthIncomeNotes01.class).getView(), R.id.pullListView), 0), R.id.data));
        assertEquals("￥50", text(row(waitRows(fragment(lists, TheMonthIncomeNotes02.class).getView(), R.id.pullListView), 0), R.id.money));
        ((ViewGroup) income.findViewById(R.id.home_bottom)).getChildAt(1).performClick();
        BarChart chart = (BarChart) fragment(income.getSupportFragmentManager(), TheMonthIncomeStatistics.class).getView().findViewById(R.id.bar_chart);
        idleUntil(hasData(chart));
        assertEquals(Calendar.getInstance().get(Calendar.DAY_OF_MONTH), chart.getData().getDataSetByIndex(0).getEntryCount());
        assertEquals(200f, chart.getData().getYMax(), 0.001);

        click(income.getWindow().getDecorView(), R.id.tv_topTitle);
        Dialog picker = ShadowDialog.getLatestDialog();
        Calendar last = Calendar.getInstance();
        // Subtracting a month from a Calendar rolls the year back in January, so the year picker
        // must be set too.
        last.add(Calendar.MONTH, -1);
        ((NumberPicker) picker.findViewById(R.id.date_time_dialog_year)).setValue(last.get(Calendar.YEAR));
        ((NumberPicker) picker.findViewById(R.id.date_time_dialog_month)).setValue(last.get(Calendar.MONTH) + 1);
        click(picker.getWindow().getDecorView(), R.id.date_time_dialog_sure);
        // The notes fragment is looked up again after the pick, in case a new fragment instance
        // replaced the one read before.
        Fragment picked = fragment(income.getSupportFragmentManager(), TheMonthIncomeNotes.class);
        idleUntil(textIs(picked.getView(), R.id.srTotal, "￥80.00"));

        click(fragment(tabs, BusinessData02Fragment.class).getView(), R.id.zcMore);
        OutcomeMonthActivty outcome = next(OutcomeMonthActivty.class);
        idleUntil(textIs(outcome.getWindow().getDecorView(), R.id.srTotal, "40.0"));
        assertEquals("￥30", text(outcome.getWindow().getDecorView(), R.id.dh));
        assertEquals("￥0", text(outcome.getWindow().getDecorView(), R.id.gz));
        FragmentManager pages = outcome.getSupportFragmentManager();
        assertEquals("￥30", text(row(waitRows(fragment(pages, OutcomeMonthFragment01.class).getView(), R.id.pullListView), 0), R.id.money));
        assertEquals("水电费", text(row(waitRows(fragment(pages, OutcomeMonthFragment02.class).getView(), R.id.pullListView), 0), R.id.lx));
    }

    /**
     * Only the three seeded tables are emptied, leaving users and other data, so login still works
     * and every total is 0 while each list shows its no-data state.
     */
    @Test
    public void aMonthWithNoRecordsShowsZerosAndNoRows() {
        synchronized (backend.store()) {
            for (String table : TABLES) {
                backend.store().table(table).clear();
            }
        }
        FragmentManager tabs = businessData(loginAs("boss", MainBossActivity.class));
        BusinessData01Fragment current = (BusinessData01Fragment) fragment(tabs, BusinessData01Fragment.class);
        idleUntil(textIs(current.getView(), R.id.zzc, "总支出  0.00"));
        assertEquals("总收入  0.00", text(current.getView(), R.id.zsr));
        assertEquals(0, ((PieChart) current.getView().findViewById(R.id.pieChart)).getData().getDataSetByIndex(0).getEntryCount());

        click(current.getView(), R.id.zsrLay);
        IncomeMonthActivty income = next(IncomeMonthActivty.class);
        Fragment notes = fragment(income.getSupportFragmentManager(), TheMonthIncomeNotes.class);
        idleUntil(textIs(notes.getView(), R.id.jb, "￥0"));
        assertTrue(noRows(waitRows(fragment(notes.getChildFragmentManager(), TheMonthIncomeNotes01.class).getView(), R.id.pullListView)));
        assertTrue(noRows(waitRows(fragment(notes.getChildFragmentManager(), TheMonthIncomeNotes02.class).getView(), R.id.pullListView)));

        click(current.getView(), R.id.zzcLay);
        OutcomeMonthActivty outcome = next(OutcomeMonthActivty.class);
        idleUntil(textIs(outcome.getWindow().getDecorView(), R.id.srTotal, "0.0"));
        assertTrue(noRows(waitRows(fragment(outcome.getSupportFragmentManager(), OutcomeMonthFragment01.class).getView(), R.id.pullListView)));
    }

    /**
     * Logged in as the owner. The week charts end with today at index 6, so their last entries are
     * the seeded handover's 100, 20 and 30, and the hourly chart has 7 data sets. The month tab
     * shows ￥250.00, and the online tab lists 2 branches, the first showing a positive count over
     * the number of unlocked staff of branch 1.
     */
    @Test
    public void dataReportsShowTheWeekTheMonthAndTheBranchesOnline() {
        MainActivity main = loginAs("owner", MainActivity.class);
        ((ViewGroup) main.findViewById(R.id.home_bottom)).getChildAt(4).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        click(main.getWindow().getDecorView(), R.id.sjbb);
        DataReportActivity report = next(DataReportActivity.class);
        View weekly = fragment(report.getSupportFragmentManager(), DataReportFragment02.class).getView();
        float[] today = {100, 20, 30};
        int[] charts = {R.id.ui_data_report_layout02_chart02, R.id.ui_data_report_layout02_chart03, R.id.ui_data_report_layout02_chart04};
        for (int i = 0; i < 3; i++) {
            LineChart chart = (LineChart) weekly.findViewById(charts[i]);
            idleUntil(hasData(chart));
            assertEquals(3, chart.getData().getDataSetCount());
            assertEquals(today[i], chart.getData().getDataSetByIndex(0).getEntryForIndex(6).getY(), 0.001);
        }
        LineChart hours = (LineChart) weekly.findViewById(R.id.ui_data_report_layout02_chart24p);
        idleUntil(hasData(hours));
        assertEquals(7, hours.getData().getDataSetCount());
        idleUntil(hasData((BarChart) weekly.findViewById(R.id.ui_data_report_layout02_chartZhy)));

        ((TabLayout) report.findViewById(R.id.destination_tab_layout)).getTabAt(1).select();
        Fragment monthly = fragment(report.getSupportFragmentManager(), DataReportFragment03.class);
        // The month tab reuses the income notes fragment as a child of its own fragment.
        idleUntil(textIs(fragment(monthly.getChildFragmentManager(), TheMonthIncomeNotes.class).getView(), R.id.srTotal, "￥250.00"));

        ((TabLayout) report.findViewById(R.id.destination_tab_layout)).getTabAt(2).select();
        ListView online = waitRows(fragment(report.getSupportFragmentManager(), DataReportFragment01.class).getView(), R.id.home_PullListView);
        assertEquals(2, online.getAdapter().getCount());
        assertEquals("中山路店", text(row(online, 0), R.id.ui_order_detail_item_top_txt1));
        assertTrue(text(row(online, 0), R.id.ui_order_detail_item_top_txt2).matches("[1-9]\\d*/" + staff(1)));
    }

    @Test
    public void anExpiredLoginOnTheHistoryScreenLogsOut() {
        FragmentManager tabs = businessData(loginAs("boss", MainBossActivity.class));
        synchronized (backend.store()) {
            backend.store().tokens.remove(BaseApplication.getInstance().getSpUtil().getString("TOKEN"));
        }
        click(fragment(tabs, BusinessData01Fragment.class).getView().getRootView(), R.id.text_top_right);
        next(HistoryDataActivity.class);
        nextAfterRequest(LoginActivity.class);
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals("2", BaseApplication.getInstance().getSpUtil().getString("is_auto_login"));
    }

    // ---- helpers ----

    private static String month(int offset) {
        // Moving to the 1st before adding months avoids any day-of-month clamping and changes
        // nothing else. Months have no leading zero, so the result has the form yyyy-M, the
        // pattern `parse` reads back.
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.add(Calendar.MONTH, offset);
        return c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1);
    }

    /** A day of the month ("yyyy-M-d"): today in this month, else the 1st. */
    private static String day(String month) {
        // Records this month fall on today, which the day and week charts key on; for an earlier
        // month the 1st is enough.
        return month.equals(month(0)) ? new SimpleDateFormat("yyyy-M-d").format(new Date()) : month + "-1";
    }

    /** A handover as DutyRoutes stores it. */
    private static long duty(String day, double wf, double sp, double sb, double ssze) {
        // `sp` fills both duty_spsr and duty_spsjsr, and the room amount is 0, so the parts given
        // add up to ssze only when the caller passes matching numbers, as the seeds do.
        return add("duties", row("branch_id", "1", "duty_day_str", day, "user_id", 6L, "user_name", "收银员",
                "shifts_name", "白班", "duty_wfsjsr", wf, "duty_spsr", sp, "duty_spsjsr", sp, "duty_sbsjsr", sb,
                "duty_room_real_amount", 0d, "duty_ssze", ssze));
    }

    /** An income (or expense) record as MoneyRoutes stores it. */
    private static long cost(String day, long money, boolean income) {
        // `income` is stored as cost_sort; the type label differs with it, and the list rows
        // checked by the tests show that label.
        return add("costs", row("cost_sort", income, "cost_status", 0L, "branch_id", 1L, "user_id", 1L,
                "cost_type_str", income ? "包间收入" : "水电费", "cost_title", "记录", "cost_money", money,
                "cost_day_str", day));
    }

    /** A stock order as ShopRoutes stores it, paid (1) or not (0). */
    private static long order(String month, double money, long paid) {
        // An earlier month's order is dated at midnight on its 1st, since `parse` yields the first
        // day of the month. Unpaid orders also get order_status 6, paid ones 0.
        String date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(month.equals(month(0)) ? new Date() : parse(month));
        return add("orders", row("branch_id", 1L, "user_name", "王老板", "order_money", money, "order_date", date,
                "order_date_str", date, "pay_type_str", "在线支付", "pay_status", paid, "order_status", paid == 1 ? 0L : 6L));
    }

    private static Date parse(String month) {
        try {
            return new SimpleDateFormat("yyyy-M").parse(month);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Clicks bottom tab 1 and returns the child manager of the business-data fragment, where the
     * month tabs live; no looper run is needed here because `fragment` runs it.
     */
    private static FragmentManager businessData(MainBossActivity main) {
        ((ViewGroup) main.findViewById(R.id.home_bottom)).getChildAt(1).performClick();
        return fragment(main.getSupportFragmentManager(), BusinessDataFragment.class).getChildFragmentManager();
    }

    /**
     * Counts users of the branch whose user_lock is anything but 1, matching what the online list
     * shows after the slash.
     */
    private static long staff(long branch) {
        long n = 0;
        synchronized (backend.store()) {
            for (Map<String, Object> u : backend.store().where("users", "branch_id", branch)) {
                n += Store.num(u.get("user_lock")) != 1 ? 1 : 0;
            }
        }
        return n;
    }

    /**
     * Locks the store since the backend may be inserting or reading at the same time.
     */
    private static long firstId(String table) {
        synchronized (backend.store()) {
            return Store.num(backend.store().table(table).get(0).get("id")).longValue();
        }
    }

    private static long lastId(String table) {
        synchronized (backend.store()) {
            List<Map<String, Object>> rows = backend.store().table(table);
            return Store.num(rows.get(rows.size() - 1).get("id")).longValue();
        }
    }

    private static ListView waitRows(Activity activity, int id) {
        return waitRows(activity.getWindow().getDecorView(), id);
    }

    /** The list once the answer has given it an adapter. */
    private static ListView waitRows(View root, int id) {
        // Waits only until an adapter is set, not for a row count; callers then check counts or
        // no-data themselves.
        final ListView list = (ListView) root.findViewById(id);
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter() != null;
            }
        });
        return list;
    }

    private static boolean noRows(ListView list) {
        // Relies on every list read this way using a BaseListAdapter; another adapter type would
        // throw a ClassCastException.
        return ((BaseListAdapter) list.getAdapter()).hasNoData;
    }

    private static View row(ListView list, int position) {
        // Builds a fresh row view with no view to reuse, so its text reflects the adapter data
        // rather than what is on screen.
        return list.getAdapter().getView(position, null, list);
    }

    private static Callable<Boolean> hasData(final Chart<?> chart) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return chart.getData() != null;
            }
        };
    }

    private static List<Fragment> fragments(FragmentManager fm, Class<? extends Fragment> type) {
        // Runs the looper first so pending fragment transactions from the last click are committed
        // before searching.
        shadowOf(Looper.getMainLooper()).idle();
        List<Fragment> found = new ArrayList<>();
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) {
                found.add(f);
            }
        }
        return found;
    }

    /**
     * Takes keys and values alternately; an odd number of arguments throws
     * ArrayIndexOutOfBoundsException, and a LinkedHashMap keeps the columns in the order given.
     */
    private static Map<String, Object> row(Object... pairs) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            m.put((String) pairs[i], pairs[i + 1]);
        }
        return m;
    }

    private static long add(String table, Map<String, Object> row) {
        synchronized (backend.store()) {
            // The store's insert returns the stored row, whose generated id is returned to the
            // caller.
            return Store.num(backend.store().insert(table, row).get("id")).longValue();
        }
    }

    private static Fragment fragment(FragmentManager fm, Class<? extends Fragment> type) {
        List<Fragment> found = fragments(fm, type);
        if (found.isEmpty()) {
            // Fails the test with the missing type's name instead of returning null and failing
            // later with a NullPointerException.
            throw new AssertionError("no " + type.getName());
        }
        return found.get(0);
    }

    /** The screen the app asked for last, which must be of that class (not started). */
    private static Intent started(Class<?> screen) {
        // Runs the looper so the click's handler has started the screen, then consumes the intent.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // When nothing was started the comparison is against "nothing", so the failure message
        // says so instead of throwing a NullPointerException.
        assertEquals(screen.getName(), intent == null ? "nothing" : intent.getComponent().getClassName());
        return intent;
    }

    private static void click(View root, int id) {
        // Runs the looper after the click so handlers and started screens are in place before the
        // next lookup.
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    private static Callable<Boolean> textIs(Activity activity, int id, String expected) {
        return textIs(activity.getWindow().getDecorView(), id, expected);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Returns a condition rather than checking now, so `idleUntil` can poll it while answers
     * arrive.
     */
    private static Callable<Boolean> textIs(final View root, final int id, final String expected) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return expected.equals(text(root, id));
            }
        };
    }
}
