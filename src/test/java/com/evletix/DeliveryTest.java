/*
 * Robolectric tests that drive the dispatcher, salesman and finance screens against an in-process
 * backend store. They check both what the screens show and what ends up in the store's tables.
 * Each test first seeds orders through the same HTTP service the app calls (placeOrder, stockOut).
 * It then logs in as a role and walks from screen to screen with click and next. The wait helpers
 * run the main looper until a condition holds, such as a request's result being bound. Row views
 * are built from each list's unwrapped adapter, so positions count data rows only.
 */
package com.evletix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.evletix.base.BaseApplication;
import com.evletix.http.HttpAdapter;
import com.evletix.ui.boss.MainBossActivity;
import com.evletix.ui.dispatching.DispatchingActivity;
import com.evletix.ui.dispatching.DispathingDetailActivity;
import com.evletix.ui.dispatching.LstOutActivity;
import com.evletix.ui.dispatching.LstOutDetailActivity;
import com.evletix.ui.dispatching.PendingDeliveryActivity;
import com.evletix.ui.finance.FinanceActivity;
import com.evletix.ui.finance.FinanceListActivity;
import com.evletix.ui.find.DeliverGoodsActivity;
import com.evletix.ui.find.DeliveryActivity;
import com.evletix.ui.login.LoginActivity;
import com.evletix.ui.salesman.AddSalesmanActivity;
import com.evletix.ui.salesman.HomeOfficeActivity;
import com.evletix.ui.salesman.SalesmanActivity;
import com.evletix.ui.salesman.SalesmanFragment01;
import com.evletix.ui.salesman.SalesmanFragment02;
import com.evletix.ui.salesman.StoreActivity;
import com.evletix.ui.salesman.StoreListActivity;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineDataSet;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import backend.Store;

public class DeliveryTest extends AppTest {

    // ---- helpers ----

    private static void idle() {
        // Runs the tasks already due on the paused main looper, such as a click's follow-up or a
        // posted dialog; results that arrive later are waited for with idleUntil.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A token of a seeded account, for the requests that set up a test's orders. */
    private static String tokenOf(String account) {
        // Holds the store's lock while minting the token, as every read or write of the store in
        // these helpers does.
        synchronized (backend.store()) {
            return backend.store().newToken(backend.store().user(account));
        }
    }

    /** The shop owner orders 3 of product 1 and 2 of product 4 (420 yuan), paid offline; paid: finance confirmed it. */
    private static String placeOrder(boolean paid) throws Exception {
        // All three requests go out as the owner: two add products to the cart and confirm turns
        // that cart into one order.
        String owner = tokenOf("owner");
        HttpAdapter.getSerives().addCat("1", "3", owner).execute();
        HttpAdapter.getSerives().addCat("4", "2", owner).execute();
        HttpAdapter.getSerives().confirm("送到后门", "1", owner).execute();
        String id;
        // The new order's id is taken from the last row of the orders table, which holds only
        // while confirm appends the order it creates and nothing else adds one in between.
        synchronized (backend.store()) {
            List<Map<String, Object>> orders = backend.store().table("orders");
            id = Store.str(orders.get(orders.size() - 1).get("id"));
        }
        // The finance confirmation is what makes an order count as paid. The dispatcher's counts
        // and the finance paid list then include it, and unpaid orders stay in the finance pending
        // list.
        if (paid) {
            HttpAdapter.getSerives().managefinanceconfirm(id, tokenOf("finance")).execute();
        }
        return id;
    }

    /** Stocks out 2 of product 1, as the stock-out screen sends it. */
    private static void stockOut(String id) throws Exception {
        // The JSON names product 1 with a total of 2, one fewer than the 3 ordered. The out-order
        // detail test later expects that line to show 2.
        HttpAdapter.getSerives().ordersOut(id, tokenOf("dispatcher"), "[{\"id\":\"1\",\"total\":\"2\"}]").execute();
    }

    /**
     * Returns the value as Store.str renders it, so the tests compare numbers as text such as "1".
     */
    private static Object field(String table, String id, String key) {
        synchronized (backend.store()) {
            return Store.str(backend.store().byId(table, id).get(key));
        }
    }

    private static List<Map<String, Object>> rows(String table) {
        // Returns the store's table under the lock; callers read it after the screens they drove
        // have finished their requests.
        synchronized (backend.store()) {
            return backend.store().table(table);
        }
    }

    private static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    /**
     * A list with header or footer views hands out a HeaderViewListAdapter. Unwrapping it makes
     * getCount and positions refer to data rows only, which waitForRows, row and tapRow rely on.
     */
    private static Adapter adapter(View holder, int list) {
        Adapter a = ((ListView) holder.findViewById(list)).getAdapter();
        return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
    }

    /**
     * Polls until the list has an adapter whose count equals count. With DispatchingAdapter an
     * empty result still counts one row, so a count of 1 can also be the no-data row (see the
     * to-ship check in the stock-out test).
     */
    private static void waitForRows(final View holder, final int list, final int count) {
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return adapter(holder, list) != null && adapter(holder, list).getCount() == count;
            }
        });
    }

    private static View row(View holder, int list, int position) {
        // Builds a new row view with no convertView instead of reading one off the screen, so it
        // works before any layout. Clicks on its children reach whatever listeners the adapter set
        // while building it.
        return adapter(holder, list).getView(position, null, (ListView) holder.findViewById(list));
    }

    /**
     * Passes position as both the position and the id. It then idles so the click's follow-up,
     * such as starting the next activity, has run before the caller checks.
     */
    private static void tapRow(View holder, int list, int position) {
        ((ListView) holder.findViewById(list)).performItemClick(row(holder, list, position), position, position);
        idle();
    }

    private static String text(View holder, int id) {
        return ((TextView) holder.findViewById(id)).getText().toString();
    }

    /**
     * Matches the whole text exactly; this is how the tests wait for a request's result to appear
     * on screen.
     */
    private static void waitForText(final View holder, final int id, final String text) {
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(holder, id).equals(text);
            }
        });
    }

    /**
     * Presses the sure button of the latest dialog and idles so its action starts; any request
     * that action sends is still waited for by the caller.
     */
    private static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dialogConfirm_sureButton).performClick();
        idle();
    }

    /**
     * Polls until the activity has called finish, which the screens here do after a successful
     * submit.
     */
    private static void waitForFinish(final Activity a) {
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return a.isFinishing();
            }
        });
    }

    /**
     * Looks only at the latest toast, so it passes once a toast with this text is the newest one
     * shown.
     */
    private static void waitForToast(final String text) {
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    /**
     * Scans the fragments the activity's support manager holds and returns the view of the first
     * one of the type. It fails with AssertionError if none is attached.
     */
    private static View fragmentView(SalesmanActivity main, Class<? extends Fragment> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** From the dispatcher's home through the list of one status to the first order's dispatch detail. */
    private static DispathingDetailActivity dispatchDetail(DispatchingActivity home, int statusLayout, String bottom) {
        // The status layouts on the home screen each open the same list activity. The list must
        // then hold exactly one order, and the helper taps that order's row.
        click(home, statusLayout);
        PendingDeliveryActivity list = next(PendingDeliveryActivity.class);
        waitForRows(root(list), R.id.home_PullListView, 1);
        tapRow(root(list), R.id.home_PullListView, 0);
        DispathingDetailActivity detail = next(DispathingDetailActivity.class);
        // Waiting for the bottom label both lets the order's details arrive and checks which
        // action the detail offers for this status.
        waitForText(root(detail), R.id.ui_dispatching_order_detail_bottomTxt, bottom);
        return detail;
    }

    // ---- 1. dispatcher's home, lists by status, dispatch detail ----

    @Test
    public void dispatcherCountsOrdersByStatusAndOpensTheirDetail() throws Exception {
        // Three orders are placed: one paid and left to ship, one paid and stocked out, one
        // unpaid. The unpaid one shows in none of the three counts (1 stocked out, 1 to ship, 0
        // shipped).
        String toShip = placeOrder(true);
        stockOut(placeOrder(true));
        placeOrder(false);

        DispatchingActivity home = loginAs("dispatcher", DispatchingActivity.class);
        waitForText(root(home), R.id.ui_dispatching_home_yck, "1");
        waitForText(root(home), R.id.ui_dispatching_home_dfh, "1");
        assertEquals("0", text(root(home), R.id.ui_dispatching_home_yfh));
        // The home list holds only the to-ship order, so its first row carries that order's
        // number.
        waitForRows(root(home), R.id.home_PullListView, 1);
        assertEquals("订单号：" + toShip, text(row(root(home), R.id.home_PullListView, 0), R.id.ui_dispatching_item_ddh));
        // The pay-status image is checked by the resource id it was created from, as Robolectric's
        // drawable shadow records it.
        ImageView payMark = (ImageView) row(root(home), R.id.home_PullListView, 0).findViewById(R.id.ui_dispatching_item_paystatus);
        assertEquals(R.mipmap.hdfk, shadowOf(payMark.getDrawable()).getCreatedFromResId()); // paid offline

        DispathingDetailActivity detail = dispatchDetail(home, R.id.ui_dispatching_home_dfhLayout, "立即出库");
        View screen = root(detail);
        assertEquals(toShip, text(screen, R.id.ui_dispatching_order_detail_ddxx_ddh));
        assertEquals("中山路店", text(screen, R.id.ui_dispatching_order_detail_branchname));
        // The total shows the order's 420 as a double, and the product list holds the order's two
        // lines.
        assertEquals("420.0", text(screen, R.id.ui_dispatching_order_detail_sp_totalTxt_money));
        waitForRows(screen, R.id.ui_dispatching_order_detail_sp_PullListView, 2);
    }

    // ---- 2. stock out by a quantity per product line ----

    @Test
    public void stockOutSendsTheQuantityOfEachLineAndMovesTheOrderToStockedOut() throws Exception {
        String id = placeOrder(true);
        DispatchingActivity home = loginAs("dispatcher", DispatchingActivity.class);
        // On a to-ship detail the bottom layout opens the stock-out screen for this order.
        click(dispatchDetail(home, R.id.ui_dispatching_home_dfhLayout, "立即出库"), R.id.ui_dispatching_order_detail_buttomLayout);
        DeliveryActivity delivery = next(DeliveryActivity.class);
        View screen = root(delivery);
        waitForRows(screen, R.id.home_PullListView, 2);
        // Row 0 is product 1, ordered 3, and row 1 is product 4, ordered 2. Typing 2 and 1 stays
        // within what was ordered.
        assertEquals("订购：3 箱", text(row(screen, R.id.home_PullListView, 0), R.id.item_pordsUI_total));
        ((EditText) row(screen, R.id.home_PullListView, 0).findViewById(R.id.item_pordsUI_num)).setText("2");
        ((EditText) row(screen, R.id.home_PullListView, 1).findViewById(R.id.item_pordsUI_num)).setText("1");
        // The bottom button asks for confirmation; the request goes out only after confirm.
        click(delivery, R.id.shop_bottom);
        confirm();
        waitForFinish(delivery);

        // order_status goes from 0 to 1 once stocked out. Each typed line becomes a row of
        // order_out_prods in list order, so index 1 is product 4 with 1.
        assertEquals("1", field("orders", id, "order_status"));
        List<Map<String, Object>> lines = rows("order_out_prods");
        assertEquals(2, lines.size());
        assertEquals("2", Store.str(lines.get(0).get("prod_total")));
        assertEquals("4", Store.str(lines.get(1).get("prod_id")));
        assertEquals("1", Store.str(lines.get(1).get("prod_total")));
        // The stocked-out list now holds it, the to-ship list no longer.
        click(home, R.id.ui_dispatching_home_yckLayout);
        PendingDeliveryActivity stocked = next(PendingDeliveryActivity.class);
        waitForRows(root(stocked), R.id.home_PullListView, 1);
        assertEquals("已出库", text(row(root(stocked), R.id.home_PullListView, 0), R.id.ui_dispatching_item_status));
        // The to-ship list still counts one row, but that row is DispatchingAdapter's no-data row,
        // not an order.
        click(home, R.id.ui_dispatching_home_dfhLayout);
        PendingDeliveryActivity toShip = next(PendingDeliveryActivity.class);
        waitForRows(root(toShip), R.id.home_PullListView, 1);
        assertTrue(((com.evletix.adapter.DispatchingAdapter) adapter(root(toShip), R.id.home_PullListView)).hasNoData);
    }

    @Test
    public void stockOutOfNothingOrAboveWhatWasOrderedIsRefused() throws Exception {
        String id = placeOrder(true);
        DispatchingActivity home = loginAs("dispatcher", DispatchingActivity.class);
        // The detail's ljfh view opens the same stock-out screen as its bottom layout.
        click(dispatchDetail(home, R.id.ui_dispatching_home_dfhLayout, "立即出库"), R.id.ljfh);
        DeliveryActivity delivery = next(DeliveryActivity.class);
        View screen = root(delivery);
        waitForRows(screen, R.id.home_PullListView, 2);
        // With no quantity typed, the refusal toast comes after the confirm dialog, so the
        // quantities are checked once the user confirms.
        click(delivery, R.id.shop_bottom);
        confirm();
        waitForToast("请输入出库数量");
        ((EditText) row(screen, R.id.home_PullListView, 0).findViewById(R.id.item_pordsUI_num)).setText("4");
        click(delivery, R.id.shop_bottom);
        confirm();
        // 4 against the 3 ordered of product 1 is refused, and the toast names that product.
        waitForToast("可口可乐出库数量超过订购数量");

        // Neither refusal sent the request: the screen stays open, the order is still at status 0
        // and no out-order exists.
        assertFalse(delivery.isFinishing());
        assertEquals("0", field("orders", id, "order_status"));
        assertTrue(rows("order_outs").isEmpty());
    }

    // ---- 3. out-orders, their lines, confirming delivery ----

    @Test
    public void outOrderOfAStockedOutOrderIsShippedFromItsDetail() throws Exception {
        String id = placeOrder(true);
        // stockOut gives the order one out-order with a line of 2 of product 1, which the detail
        // below shows.
        stockOut(id);
        DispatchingActivity home = loginAs("dispatcher", DispatchingActivity.class);
        click(home, R.id.ui_dispatching_home_yckLayout);
        PendingDeliveryActivity list = next(PendingDeliveryActivity.class);
        waitForRows(root(list), R.id.home_PullListView, 1);
        // The row's ljfh button, not a tap on the row, opens the out-orders of that order.
        row(root(list), R.id.home_PullListView, 0).findViewById(R.id.ui_dispatching_item_ljfh).performClick();
        LstOutActivity outs = next(LstOutActivity.class);
        waitForRows(root(outs), R.id.home_PullListView, 1);
        assertEquals("待发货", text(row(root(outs), R.id.home_PullListView, 0), R.id.zt));
        tapRow(root(outs), R.id.home_PullListView, 0);
        LstOutDetailActivity detail = next(LstOutDetailActivity.class);
        waitForRows(root(detail), R.id.home_PullListView, 1);
        assertEquals("可口可乐", text(row(root(detail), R.id.home_PullListView, 0), R.id.ui_order_detail_item_top_txt1));
        assertEquals("2", text(row(root(detail), R.id.home_PullListView, 0), R.id.ui_order_detail_item_top_txt3));
        // Shipping from the out-order detail sets its delivery_status to 1 and moves the order to
        // status 2. The order then shows in the shipped list.
        click(detail, R.id.shop_bottom);
        confirm();
        waitForFinish(detail);

        assertEquals("1", Store.str(rows("order_outs").get(0).get("delivery_status")));
        assertEquals("2", field("orders", id, "order_status"));
        click(home, R.id.ui_dispatching_home_yfhLayout);
        PendingDeliveryActivity shipped = next(PendingDeliveryActivity.class);
        waitForRows(root(shipped), R.id.home_PullListView, 1);
        assertEquals("已发货", text(row(root(shipped), R.id.home_PullListView, 0), R.id.ui_dispatching_item_status));
    }

    // ---- 4. confirm shipping: the delivery person ----

    @Test
    public void shippingPicksTheDeliveryPersonFromTheSheet() throws Exception {
        stockOut(placeOrder(true));
        DispatchingActivity home = loginAs("dispatcher", DispatchingActivity.class);
        // A stocked-out order's detail offers shipping, and its shipping list holds the order's
        // one out-order.
        DispathingDetailActivity detail = dispatchDetail(home, R.id.ui_dispatching_home_yckLayout, "确认发货");
        waitForRows(root(detail), R.id.ui_dispatching_order_detail_fh_PullListView, 1);
        click(detail, R.id.ui_dispatching_order_detail_buttomLayout);
        DeliverGoodsActivity goods = next(DeliverGoodsActivity.class);
        // The layout opens an alert dialog listing delivery people, and the test waits for it.
        // Picking its second entry fills the form's name and phone.
        click(goods, R.id.ui_order_detail_layout1);
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowAlertDialog.getLatestAlertDialog() != null;
            }
        });
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        idle();
        assertEquals("陈师傅", text(root(goods), R.id.ui_deliver_goods_name));
        assertEquals("13900000012", text(root(goods), R.id.ui_deliver_goods_phone));
    }

    // ---- 5. salesman ----

    @Test
    public void salesmanSeesClientsAndStoresAndEditsAClient() {
        // The salesman's main screen holds two fragments: the second lists 2 stores, the first 1
        // client.
        SalesmanActivity main = loginAs("salesman", SalesmanActivity.class);
        View stores = fragmentView(main, SalesmanFragment02.class);
        waitForRows(stores, R.id.my_PullListView, 2);
        View clients = fragmentView(main, SalesmanFragment01.class);
        waitForRows(clients, R.id.my_PullListView, 1);
        tapRow(clients, R.id.my_PullListView, 0);
        HomeOfficeActivity office = next(HomeOfficeActivity.class);
        assertEquals("王老板", text(root(office), R.id.name));
        assertEquals("2", text(root(office), R.id.num));
        // The phone layout starts a dial intent with a tel: uri, read here from the application's
        // queue of started activities.
        click(office, R.id.lxdh);
        assertEquals("tel:13800000001", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());

        click(office, R.id.mdLay);
        StoreListActivity list = next(StoreListActivity.class);
        waitForRows(root(list), R.id.home_PullListView, 2);
        // Taps the second store; its screen shows that store's name.
        tapRow(root(list), R.id.home_PullListView, 1);
        StoreActivity store = next(StoreActivity.class);
        assertEquals("人民路店", text(root(store), R.id.name));

        // The client screen's top-right action opens the edit form prefilled with the client's
        // phone.
        click(office, R.id.text_top_right);
        AddSalesmanActivity edit = next(AddSalesmanActivity.class);
        assertEquals("13800000001", text(root(edit), R.id.ui_add_salesman_phone));
        ((TextView) edit.findViewById(R.id.ui_add_salesman_name)).setText("王总");
        click(edit, R.id.text_top_right);
        waitForFinish(edit);
        // Saving finishes the form with result code 2 and updates users row 1: the new name is
        // stored and branch_pay reads 3 afterwards.
        assertEquals(2, shadowOf(edit).getResultCode());
        assertEquals("王总", field("users", "1", "user_name"));
        assertEquals("3", field("users", "1", "branch_pay"));
    }

    @Test
    public void salesmanSwitchesIntoTheClientsBossAccount() {
        SalesmanActivity main = loginAs("salesman", SalesmanActivity.class);
        View clients = fragmentView(main, SalesmanFragment01.class);
        waitForRows(clients, R.id.my_PullListView, 1);
        tapRow(clients, R.id.my_PullListView, 0);
        HomeOfficeActivity office = next(HomeOfficeActivity.class);
        // After confirm, the request for the client's account runs, and the test waits for the
        // boss main screen it ends in.
        click(office, R.id.ljdl);
        confirm();
        nextAfterRequest(MainBossActivity.class);

        // The switch replaces the saved session: login_type, the shown user name and the token,
        // which now maps to the boss account.
        assertEquals("1", BaseApplication.getInstance().getSpUtil().getString("login_type"));
        assertEquals("王老板", BaseApplication.getInstance().getSpUtil().getString("USER_NAME"));
        synchronized (backend.store()) {
            assertEquals("boss", backend.store().tokens.get(BaseApplication.getInstance().getSpUtil().getString("TOKEN")).get("user_phone"));
        }
    }

    // ---- 6. finance ----

    @Test
    public void financeHomeShowsIncomePaidOrdersAndChartAndLogsOut() throws Exception {
        // One paid and one unpaid order of 420 each. Only the paid one counts as income, so both
        // the total and today's figure show 420.
        placeOrder(true);
        placeOrder(false);
        FinanceActivity home = loginAs("finance", FinanceActivity.class);
        View screen = root(home);
        waitForText(screen, R.id.ui_finance_home_all_money, "420.0");
        assertEquals("420.0", text(screen, R.id.ui_finance_home_day_money));
        // The pending (dzf) and paid (yzf) counts are 1 each; dzxx also shows 1.
        waitForText(screen, R.id.ui_finance_home_dzf, "1");
        assertEquals("1", text(screen, R.id.ui_finance_home_yzf));
        assertEquals("1", text(screen, R.id.ui_finance_home_dzxx));
        waitForRows(screen, R.id.home_PullListView, 1);
        // The chart's data are set after a request, so the test waits for them before reading the
        // first data set.
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((LineChart) home.findViewById(R.id.ui_finance_home_chart)).getData() != null;
            }
        });
        LineDataSet line = ((LineChart) home.findViewById(R.id.ui_finance_home_chart)).getData().getDataSetByIndex(0);
        // The last entry holds today's 420, and its x equals its index; with 7 entries it would
        // sit at x 6.
        assertEquals(420f, line.getEntryForIndex(line.getEntryCount() - 1).getY(), 0.001);
        assertEquals(line.getEntryCount() - 1, line.getEntryForIndex(line.getEntryCount() - 1).getX(), 0.001);
        // The axis label at that index is today as month and day: LocalDate prints yyyy-MM-dd, and
        // substring(5) drops the year and its dash.
        assertEquals(java.time.LocalDate.now().toString().substring(5),
                ((LineChart) home.findViewById(R.id.ui_finance_home_chart)).getXAxis().getFormattedLabel(line.getEntryCount() - 1));

        // Back, then the quit layout and its confirm, log out. The app returns to the login screen
        // and stores is_auto_login as 2.
        click(home, R.id.btn_back);
        click(home, R.id.quit_layout);
        confirm();
        next(LoginActivity.class);
        assertEquals("2", BaseApplication.getInstance().getSpUtil().getString("is_auto_login"));
    }

    @Test
    public void financeConfirmsAPendingPaymentThenItsRowOffersStockOutAndCall() throws Exception {
        // id is the unpaid order; a second, paid order is stocked out.
        String id = placeOrder(false);
        stockOut(placeOrder(true));
        FinanceActivity home = loginAs("finance", FinanceActivity.class);
        click(home, R.id.ui_finance_home_dzfLayout);
        FinanceListActivity pending = next(FinanceListActivity.class);
        View screen = root(pending);
        waitForRows(screen, R.id.home_PullListView, 1);
        // On the pending list the row's ljfh button confirms payment. It sets pay_status to 1 and
        // leaves order_status at 0.
        row(screen, R.id.home_PullListView, 0).findViewById(R.id.ui_dispatching_item_ljfh).performClick();
        confirm();
        waitForToast("已确认收款");
        assertEquals("1", field("orders", id, "pay_status"));
        assertEquals("0", field("orders", id, "order_status"));

        click(home, R.id.ui_finance_home_yzfLayout);
        FinanceListActivity paid = next(FinanceListActivity.class);
        screen = root(paid);
        // The paid list now holds both orders, with the stocked-out one first. That row's button
        // opens shipping, while the newly paid row's button opens stock-out with its id as the
        // extra.
        waitForRows(screen, R.id.home_PullListView, 2);
        row(screen, R.id.home_PullListView, 0).findViewById(R.id.ui_dispatching_item_ljfh).performClick();
        next(DeliverGoodsActivity.class);
        row(screen, R.id.home_PullListView, 1).findViewById(R.id.ui_dispatching_item_ljfh).performClick();
        assertEquals(id, next(DeliveryActivity.class).getIntent().getStringExtra("id"));
        // The lxkh button dials the customer with ACTION_DIAL.
        row(screen, R.id.home_PullListView, 1).findViewById(R.id.ui_dispatching_item_lxkh).performClick();
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000002", dial.getDataString());
    }

    // ---- an expired login ----

    @Test
    public void expiredLoginOnADispatcherListLogsOut() throws Exception {
        stockOut(placeOrder(true));
        // The second order is moved to status 2 by writing the store directly, so the home screen
        // shows one stocked-out and one shipped order.
        String shipped = placeOrder(true);
        synchronized (backend.store()) {
            backend.store().byId("orders", shipped).put("order_status", 2L);
        }
        DispatchingActivity home = loginAs("dispatcher", DispatchingActivity.class);
        // The home screen's own requests have all come back.
        waitForText(root(home), R.id.ui_dispatching_home_yck, "1");
        waitForText(root(home), R.id.ui_dispatching_home_yfh, "1");
        waitForRows(root(home), R.id.home_PullListView, 1);
        // Clearing every token makes the next request fail as an expired login. It comes after the
        // home requests have returned, so the refused request is the list's own.
        synchronized (backend.store()) {
            backend.store().tokens.clear();
        }
        click(home, R.id.ui_dispatching_home_dfhLayout);
        // The list opens, its request is refused, and the app goes back to the login screen with
        // is_auto_login set to 2.
        next(PendingDeliveryActivity.class);
        nextAfterRequest(LoginActivity.class);
        assertEquals("2", BaseApplication.getInstance().getSpUtil().getString("is_auto_login"));
    }
}
