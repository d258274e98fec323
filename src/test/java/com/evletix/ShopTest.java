/*
 * Drives the shop screens of the app end to end under Robolectric, each test logging in, reaching
 * a screen by tapping a tile on the Mine tab or a home button, and acting through views, dialogs
 * and list rows. Server answers arrive on their own schedule, so the tests poll with idleUntil for
 * an adapter count, a toast, a row text or a finishing activity rather than asserting straight
 * after a click. Results are then checked in the backend's store, read through backend.store() and
 * mostly under a lock on that object. Some setup skips the UI and calls HttpAdapter services
 * directly with the logged-in user's token. The helpers at the top are shared by all tests and
 * assume the list ids, dialog ids and adapters the screens use.
 */
package com.evletix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.evletix.base.BaseApplication;
import com.evletix.http.HttpAdapter;
import com.evletix.ui.MainActivity;
import com.evletix.ui.act.HomeSearchActivity;
import com.evletix.ui.act.SearchResultActivity;
import com.evletix.ui.boss.DHuoActivity;
import com.evletix.ui.boss.MainBossActivity;
import com.evletix.ui.boss.MineBossFragment;
import com.evletix.ui.find.OrderDetailActivity;
import com.evletix.ui.find.OrderChildScenicFragment04;
import com.evletix.ui.find.OrderParAtivity;
import com.evletix.ui.find.UnpaidActivity;
import com.evletix.ui.home.WebViewActivty;
import com.evletix.ui.login.LoginActivity;
import com.evletix.ui.shop.ShopSureActivity;
import com.evletix.ui.shopowner.BhActivity;
import com.evletix.ui.shopowner.BhAddActivity;
import com.evletix.ui.shopowner.BhDetailActivity;
import com.evletix.ui.shopowner.BhDialogAtivity;
import com.evletix.ui.shopowner.MineFragment;
import com.evletix.ui.shopowner.OrderActivity;
import com.evletix.ui.shopowner.ShoppingActivity;
import com.evletix.utils.refresh.PullToRefreshLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.net.URL;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import backend.Store;

/**
 * Restock, stock ordering, search, cart and order flows, plus the logout on an expired login; each
 * test builds on the login and screen helpers inherited from AppTest.
 */
public class ShopTest extends AppTest {

    // ---- helpers ----

    private static void idle() {
        // Runs only the main-looper tasks that are already due; work posted with a delay stays
        // queued, which is why loadMore advances the clock instead.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs in and opens one of the tiles of the Mine tab. */
    private static <T extends Activity> T fromMine(String account, int tile, Class<T> screen) {
        // The boss account has its own main screen; every other account is taken into MainActivity
        // before the shared tile-tapping overload runs.
        return fromMine("boss".equals(account) ? loginAs("boss", MainBossActivity.class)
                : loginAs(account, MainActivity.class), tile, screen);
    }

    /** Opens the Mine tab (boss: MineBossFragment, others: shopowner.MineFragment) and taps a tile. */
    private static <T extends Activity> T fromMine(FragmentActivity main, int tile, Class<T> screen) {
        ((ViewGroup) main.findViewById(R.id.home_bottom)).getChildAt(main instanceof MainBossActivity ? 2 : 4).performClick();
        // Lets the tab switch commit its fragment transaction, so the Mine fragment has a view
        // before it is searched for.
        idle();
        // Taps the tile in each Mine fragment the activity holds; if neither type is present
        // nothing is tapped and next(screen) has no screen to pick up.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineBossFragment || f instanceof MineFragment) {
                f.getView().findViewById(tile).performClick();
            }
        }
        // Returns the screen the tile started, as next() takes it from the started activities.
        return next(screen);
    }

    private static String token() {
        // The token the app stored at login; the direct service calls pass it so they act as the
        // logged-in user.
        return BaseApplication.getInstance().getSpUtil().getString("TOKEN");
    }

    private static List<Map<String, Object>> table(String name) {
        // Not locked here; tests that read while a request may still be answering wrap the call in
        // synchronized (backend.store()) themselves.
        return backend.store().table(name);
    }

    private static long product(int id, String key) {
        // Holds the store's lock, as the other store reads here do, so the row is not read while
        // another holder of that lock changes it.
        synchronized (backend.store()) {
            // Store.num turns the stored value into a Number, so the result can be compared with
            // long arithmetic such as store - 5 whatever numeric form the row holds.
            return Store.num(backend.store().byId("products", id).get(key)).longValue();
        }
    }

    private static Adapter adapter(View holder, int list) {
        // Lists with a header or footer wrap their adapter in a HeaderViewListAdapter, whose count
        // includes those extra rows.
        Adapter a = ((ListView) holder.findViewById(list)).getAdapter();
        // Unwrapping leaves only data rows, so counts and positions below match the server's
        // items.
        return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
    }

    private static void waitForRows(final View holder, final int list, final int count) {
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The adapter is null until the first answer sets it; the count must match
                // exactly, so a wait for 16 rows does not pass at 10.
                return adapter(holder, list) != null && adapter(holder, list).getCount() == count;
            }
        });
    }

    private static View row(View holder, int list, int position) {
        // Builds a fresh row with a null convertView; it is not the view on screen, but it shows
        // current data and carries the listeners the adapter binds, so clicks on its buttons reach
        // the screen.
        return adapter(holder, list).getView(position, null, (ListView) holder.findViewById(list));
    }

    /**
     * Uses the position as the item id as well.
     */
    private static void tapRow(View holder, int list, int position) {
        ((ListView) holder.findViewById(list)).performItemClick(row(holder, list, position), position, position);
        // Lets the click start its screen or show its dialog before the caller looks for it.
        idle();
    }

    /** Pulls the list up to its end, as a user would to load the next page. */
    private static void loadMore(View holder, int layout) {
        // The listener is read from a private field and called directly, skipping the drag gesture
        // the layout would otherwise need to detect.
        PullToRefreshLayout pull = (PullToRefreshLayout) holder.findViewById(layout);
        ((PullToRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(pull, "onRefreshListener")).onLoadMore(pull);
        // Advances the main looper's clock by one second so delayed work posted by the load-more
        // handling runs too.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static View root(Activity a) {
        // The decor view covers the whole window, so ids in any part of the layout are found from
        // it.
        return a.getWindow().getDecorView();
    }

    private static void confirm() {
        // The latest dialog must be the confirm dialog; if another dialog opened last, its sure
        // button is missing and the click throws.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dialogConfirm_sureButton).performClick();
        idle();
    }

    private static void waitForFinish(final Activity a) {
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Finishing is what the screens do once their request succeeds, so this is the
                // signal that the server accepted the action.
                return a.isFinishing();
            }
        });
    }

    private static void waitForToast(final String start) {
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // A prefix match, so toasts that append details after a fixed start, such as the
                // stock warning naming products, still match.
                return ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().startsWith(start);
            }
        });
    }

    private static String text(View holder, int id) {
        TextView view = (TextView) holder.findViewById(id);
        // Yields an empty string for a missing view so polling callers keep waiting instead of
        // throwing while a row is not yet drawn.
        return view == null ? "" : view.getText().toString();
    }

    /** Puts a product in the logged-in user's cart and turns the cart into an order, as the cart screens send it. */
    private static void order(String prodId, String payType) throws Exception {
        // The second argument is the quantity: the cart test adds two and sees it grow from 2 to
        // 3, so each order built here holds two of the product.
        HttpAdapter.getSerives().addCat(prodId, "2", token()).execute();
        // Turns the whole cart into one order with the given pay type; the first argument is
        // passed empty here.
        HttpAdapter.getSerives().confirm("", payType, token()).execute();
    }

    private static Map<String, Object> lastOrder() {
        List<Map<String, Object>> orders = table("orders");
        // Assumes inserts append, so the last row is the newest order; throws if the table is
        // empty.
        return orders.get(orders.size() - 1);
    }

    // ---- 1. restock ----

    @Test
    public void restockOrderIsFilledByOneKeyAndByHandThenListed() {
        // The owner's restock list already holds one order before anything is added.
        BhActivity list = fromMine("owner", R.id.bh, BhActivity.class);
        waitForRows(root(list), R.id.home_PullListView, 1);
        click(list, R.id.text_top_right);
        BhAddActivity add = next(BhAddActivity.class);
        View screen = root(add);
        // The add screen lists the 16 products a restock can draw from.
        waitForRows(screen, R.id.home_PullListView, 16);

        // The top-right action fills every row at once after the confirm dialog.
        click(add, R.id.text_top_right);
        confirm();
        // 红牛 lacks stock in the warehouse to fill the counter up
        waitForToast("注意有商品库存不足");
        assertTrue(ShadowToast.getTextOfLatestToast().contains("红牛"));
        View cola = row(screen, R.id.home_PullListView, 0);
        // One-key fill put 14 on the first row, and one plus below raises it to 15, the amount
        // checked in the store later.
        assertEquals("14", ((EditText) cola.findViewById(R.id.bhs)).getText().toString());
        cola.findViewById(R.id.jia).performClick();
        assertEquals("25", text(cola, R.id.hbbtkc));
        // more than the warehouse's 48 百事可乐 is refused and counts as 0
        View pepsiRow = row(screen, R.id.home_PullListView, 1);
        EditText pepsi = (EditText) pepsiRow.findViewById(R.id.bhs);
        // Fires the field's focus listener as gaining focus, the step a tap would cause before
        // typing.
        pepsi.getOnFocusChangeListener().onFocusChange(pepsi, true);
        pepsi.setText("49");
        assertEquals("补货数不能大于仓库库存!请重新输入!", ShadowToast.getTextOfLatestToast());
        assertEquals("0", pepsi.getText().toString());
        // an emptied count is 0 to the minus button too
        pepsi.setText("");
        assertEquals("补货数不能为空,请输入值!", ShadowToast.getTextOfLatestToast());
        pepsiRow.findViewById(R.id.jian).performClick();
        // The minus button treats the emptied field as 0 and does not go below it.
        assertEquals("0", pepsi.getText().toString());

        // Submits the order; the screen finishes once the server accepts it.
        click(add, R.id.sureLay);
        confirm();
        waitForFinish(add);
        synchronized (backend.store()) {
            // Exactly one restock order exists in the store after the submit.
            assertEquals(1, table("rep_orders").size());
            assertEquals("15", Store.str(backend.store().find("rep_prods", "prod_id", 1).get("rep_sum")));
            // The fourth product keeps the 10 one-key fill gave it, untouched by hand.
            assertEquals("10", Store.str(backend.store().find("rep_prods", "prod_id", 4).get("rep_sum")));
            // The row set to 0 is not saved as a line at all.
            assertNull(backend.store().find("rep_prods", "prod_id", 2));
        }

        // Hands the list the result the add screen would return, which makes it reload.
        shadowOf(list).receiveResult(new Intent(list, BhAddActivity.class), Activity.RESULT_OK, null);
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The reloaded row's total is 15 + 10 = 25, the sum of the two saved lines.
                return text(row(root(list), R.id.home_PullListView, 0), R.id.rep_sum_total).equals("25");
            }
        });
    }

    @Test
    public void restockIsEditedShippedAndReceivedOrWithdrawn() throws Exception {
        MainActivity main = loginAs("owner", MainActivity.class);
        // Warehouse and counter stock of product 1 are recorded before the flow, so the checks
        // below can add or subtract the shipped 5.
        long store = product(1, "prod_store");
        long last = product(1, "prod_last");
        // Two restock orders are created straight through the service; the second, for product 2,
        // is the newer one and appears as row 0.
        HttpAdapter.getSerives().repapply(okhttp3.RequestBody.create(null, "[{\"prod_id\":1,\"rep_sum\":3}]"),
                okhttp3.RequestBody.create(null, token())).execute();
        HttpAdapter.getSerives().repapply(okhttp3.RequestBody.create(null, "[{\"prod_id\":2,\"rep_sum\":1}]"),
                okhttp3.RequestBody.create(null, token())).execute();
        BhActivity list = fromMine(main, R.id.bh, BhActivity.class);
        // Both direct orders are listed.
        waitForRows(root(list), R.id.home_PullListView, 2);

        // the newest one is withdrawn from its row's sheet
        row(root(list), R.id.home_PullListView, 0).findViewById(R.id.operate).performClick();
        // The second entry of the row's sheet is the withdraw action, which then asks for
        // confirmation.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        confirm();
        // Only the product 1 order remains, as the list and the table both show.
        waitForRows(root(list), R.id.home_PullListView, 1);
        assertEquals(1, table("rep_orders").size());

        tapRow(root(list), R.id.home_PullListView, 0);
        BhDetailActivity detail = next(BhDetailActivity.class);
        waitForRows(root(detail), R.id.home_PullListView, 1);
        EditText amount = (EditText) row(root(detail), R.id.home_PullListView, 0).findViewById(R.id.bhs);
        amount.getOnFocusChangeListener().onFocusChange(amount, true);
        // Raises the line from 3 to 5 without saving it.
        amount.setText("5");
        // an edit that is not saved stops the shipping
        click(detail, R.id.sureLay);
        assertEquals("补货单有修改,请您先保存修改再进行出库!", ShadowToast.getTextOfLatestToast());
        // The save reloads the detail with a new adapter, so waiting for a different adapter
        // object marks the end of the save.
        final Adapter edited = adapter(root(detail), R.id.home_PullListView);
        // The top-right action saves the edited line.
        click(detail, R.id.text_top_right);
        confirm();
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return adapter(root(detail), R.id.home_PullListView) != edited;
            }
        });
        // The saved line now holds 5.
        assertEquals("5", Store.str(table("rep_prods").get(0).get("rep_sum")));
        // With nothing unsaved, the bottom button ships the order.
        click(detail, R.id.sureLay);
        confirm();
        waitForFinish(detail);
        // Shipping 5 takes them out of the warehouse stock: store - 5.
        assertEquals(store - 5, product(1, "prod_store"));

        // Returning RESULT_OK to the list makes it reload and show the new status.
        shadowOf(list).receiveResult(new Intent(list, BhDetailActivity.class), Activity.RESULT_OK, null);
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(row(root(list), R.id.home_PullListView, 0), R.id.apply_status_str).equals("已出库");
            }
        });
        tapRow(root(list), R.id.home_PullListView, 0);
        BhDetailActivity shipped = next(BhDetailActivity.class);
        // Once shipped, the same bottom button stays visible and now offers the receipt.
        assertEquals(View.VISIBLE, shipped.findViewById(R.id.sureLay).getVisibility());
        assertEquals("确认收货", text(root(shipped), R.id.sureTxt));
        click(shipped, R.id.sureLay);
        // The receipt opens as a dialog-styled activity that asks for a remark.
        BhDialogAtivity receipt = next(BhDialogAtivity.class);
        click(receipt, R.id.dialogConfirm_sureButton);
        // An empty remark is refused before any request is sent.
        assertEquals("备注不能为空!", ShadowToast.getTextOfLatestToast());
        type(receipt, R.id.remark, "已点清");
        click(receipt, R.id.dialogConfirm_sureButton);
        waitForFinish(receipt);
        // Receiving adds the 5 shipped items to the counter stock: last + 5.
        assertEquals(last + 5, product(1, "prod_last"));
        // The order's apply_status moves to 2 and the remark typed is stored with it.
        assertEquals("2", Store.str(table("rep_orders").get(0).get("apply_status")));
        assertEquals("已点清", table("rep_orders").get(0).get("remark"));
    }

    // ---- 2. stock ordering, 3. search ----

    @Test
    public void stockOrderingListsCategoriesAndAddsTheChosenQuantity() {
        // The boss's ordering screen shows its goods list beside three category lists.
        DHuoActivity dh = fromMine("boss", R.id.dh, DHuoActivity.class);
        View screen = root(dh);
        // The first page of goods holds 10 items.
        waitForRows(screen, R.id.goods_PullListView, 10);
        // The category lists start with 2, 1 and 1 rows.
        assertEquals(2, adapter(screen, R.id.cart_PullListView).getCount());
        assertEquals(1, adapter(screen, R.id.xh_PullListView).getCount());
        assertEquals(1, adapter(screen, R.id.sb_PullListView).getCount());
        // Loading the next page adds the 11th item.
        loadMore(screen, R.id.goods_PullToRefreshLayout);
        waitForRows(screen, R.id.goods_PullListView, 11);

        // Tapping the second category narrows the goods to its 2 items.
        tapRow(screen, R.id.cart_PullListView, 1);
        waitForRows(screen, R.id.goods_PullListView, 2);
        assertEquals("乐事薯片", text(row(screen, R.id.goods_PullListView, 0), R.id.item_commityUI_name));
        // A goods row opens a quantity dialog starting at 1; two plus taps make 1 + 2 = 3, the
        // cart_total saved below.
        tapRow(screen, R.id.goods_PullListView, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.orderConfirmUI_commodityLayout_addButton).performClick();
        dialog.findViewById(R.id.orderConfirmUI_commodityLayout_addButton).performClick();
        confirm();
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The cart badge counts cart lines, not items, so one line of 3 shows 1.
                return text(screen, R.id.gwcTxt).equals("1");
            }
        });
        synchronized (backend.store()) {
            // Both reads happen under the store lock, as the cart row was just written by the
            // request.
            assertEquals("12", Store.str(table("cart").get(0).get("prod_id")));
            assertEquals("3", Store.str(table("cart").get(0).get("cart_total")));
        }
    }

    @Test
    public void quantityCannotGoBelowOne() {
        // The same quantity dialog is opened, this time to test its lower bound.
        DHuoActivity dh = fromMine("boss", R.id.dh, DHuoActivity.class);
        View screen = root(dh);
        waitForRows(screen, R.id.goods_PullListView, 10);
        tapRow(screen, R.id.goods_PullListView, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Two minus taps from the starting 1 leave it at 1.
        dialog.findViewById(R.id.orderConfirmUI_commodityLayout_delButton).performClick();
        dialog.findViewById(R.id.orderConfirmUI_commodityLayout_delButton).performClick();
        assertEquals("1", ((TextView) dialog.findViewById(R.id.orderConfirmUI_commodityLayout_numText)).getText().toString());
        confirm();
        // Confirming still adds the product, with a quantity of 1.
        waitForToast("已加入购物车");
        assertEquals("1", Store.str(table("cart").get(0).get("cart_total")));
    }

    @Test
    public void searchKeepsItsHistoryAndItsResultGoesToTheCart() {
        DHuoActivity dh = fromMine("boss", R.id.dh, DHuoActivity.class);
        // The ordering screen's search field opens the search screen.
        click(dh, R.id.goods_search);
        HomeSearchActivity search = next(HomeSearchActivity.class);
        type(search, R.id.et_search, "可乐");
        click(search, R.id.search_btn_ll);
        // The word is saved to the history as soon as the search is sent.
        assertEquals("可乐", BaseApplication.getInstance().getSpUtil().getString("search_history"));
        SearchResultActivity result = next(SearchResultActivity.class);
        // The word matches 2 products; the second one is added to the cart.
        waitForRows(root(result), R.id.home_PullListView, 2);
        tapRow(root(result), R.id.home_PullListView, 1);
        confirm();
        waitForToast("已加入购物车");
        assertEquals("2", Store.str(table("cart").get(0).get("prod_id")));

        // the history offers the word again, newest first, and can be cleared
        HomeSearchActivity again = start(HomeSearchActivity.class, new Intent());
        type(again, R.id.et_search, "红牛");
        click(again, R.id.search_btn_ll);
        next(SearchResultActivity.class);
        android.support.v7.widget.RecyclerView history = (android.support.v7.widget.RecyclerView) again.findViewById(R.id.search_recycleView);
        // The RecyclerView only creates view holders after measure and layout, so
        // findViewHolderForAdapterPosition would return null without these calls.
        history.measure(0, 0);
        history.layout(0, 0, 1000, 1000);
        // Two saved words plus one more item; the history string keeps the words newest first,
        // joined by commas.
        assertEquals(3, history.getAdapter().getItemCount());
        assertEquals("红牛,可乐", BaseApplication.getInstance().getSpUtil().getString("search_history"));
        // Position 0 is the newest word, so position 1 is the older one, which searches again with
        // it as the key.
        history.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("可乐", next(SearchResultActivity.class).getIntent().getStringExtra("key"));
        // The item after the words clears the history; with no words left, only that one item
        // remains.
        history.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals("", BaseApplication.getInstance().getSpUtil().getString("search_history"));
        assertEquals(1, history.getAdapter().getItemCount());
    }

    // ---- 4. cart ----

    @Test
    public void cartIsChangedAndTurnedIntoAnOrderPaidOnline() throws Exception {
        MainActivity main = loginAs("owner", MainActivity.class);
        // Product 1 once and product 12 twice make a total of 260.
        HttpAdapter.getSerives().addCat("1", "1", token()).execute();
        HttpAdapter.getSerives().addCat("12", "2", token()).execute();
        ShoppingActivity cart = fromMine(main, R.id.gwc, ShoppingActivity.class);
        View screen = root(cart);
        // The cart's list has the id home_PullScrollView but is a ListView like the others.
        waitForRows(screen, R.id.home_PullScrollView, 2);
        assertEquals("￥260", text(screen, R.id.ui_shop_total));

        // 薯片 2 -> 3; 可乐 at 1 leaves the cart
        row(screen, R.id.home_PullScrollView, 1).findViewById(R.id.orderConfirmUI_commodityLayout_addButton).performClick();
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // One more chips makes 360, so each costs 360 - 260 = 100 and the single cola
                // costs 260 - 2 × 100 = 60.
                return text(screen, R.id.ui_shop_total).equals("￥360");
            }
        });
        // Minus on a line already at 1 asks to remove it rather than going to 0.
        row(screen, R.id.home_PullScrollView, 0).findViewById(R.id.orderConfirmUI_commodityLayout_delButton).performClick();
        confirm();
        waitForRows(screen, R.id.home_PullScrollView, 1);
        // Only the chips remain: 3 × 100 = 300.
        assertEquals("￥300", text(screen, R.id.ui_shop_total));

        // Submitting the cart asks for confirmation, then sends the request that opens the order
        // summary.
        click(cart, R.id.ui_shop_fragment_sub);
        confirm();
        ShopSureActivity sure = nextAfterRequest(ShopSureActivity.class);
        assertEquals("300元", text(root(sure), R.id.ui_shop_sure_txt01));
        assertEquals("200元", text(root(sure), R.id.ui_shop_sure_txt03)); // 中山路店's minimum order
        assertEquals(1, adapter(root(sure), R.id.ui_dispatching_order_detail_sp_PullListView).getCount());
        // No pay method is chosen yet, so the order is refused.
        click(sure, R.id.shop_bottom);
        assertEquals("请选择一种支付方式", ShadowToast.getTextOfLatestToast());
        type(sure, R.id.ui_shop_sure_txt05, "周五前送到");
        ((RadioButton) sure.findViewById(R.id.ui_shop_sure_pay02)).setChecked(true);
        click(sure, R.id.shop_bottom);
        // An online order opens the payment page in a web view.
        WebViewActivty pay = nextAfterRequest(WebViewActivty.class);

        Map<String, Object> o = lastOrder();
        // A new online order is stored with order_status 6.
        assertEquals("6", Store.str(o.get("order_status")));
        assertEquals("0", Store.str(o.get("is_online"))); // 0 online, 1 cash on delivery
        assertEquals("周五前送到", o.get("order_remark"));
        assertEquals("300", Store.str(o.get("order_money")));
        // Turning the cart into an order empties it.
        assertEquals(0, table("cart").size());
        String url = shadowOf((WebView) pay.findViewById(R.id.my_webview)).getLastLoadedUrl();
        // The web view loads the pay page built from the backend's address and the order's sn.
        assertEquals(backend.url() + "app.aspx?m=orders&a=paypage&sn=" + o.get("sn"), url);
    }

    @Test
    public void clearedCartCannotBecomeAnOrder() throws Exception {
        MainActivity main = loginAs("owner", MainActivity.class);
        HttpAdapter.getSerives().addCat("3", "1", token()).execute();
        ShoppingActivity cart = fromMine(main, R.id.gwc, ShoppingActivity.class);
        waitForRows(root(cart), R.id.home_PullScrollView, 1);
        // The clear action empties the whole cart after confirmation.
        click(cart, R.id.shop_qk);
        confirm();
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The empty-cart layout shows once the cleared cart has been reloaded.
                return cart.findViewById(R.id.nodata_lay).getVisibility() == View.VISIBLE;
            }
        });
        assertEquals(0, table("cart").size());
        click(cart, R.id.ui_shop_fragment_sub);
        confirm();
        // Submitting an empty cart only shows a toast.
        waitForToast("购物车是空的");
        // No order summary, or any other screen, is started.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    // ---- 5. orders ----

    @Test
    public void ordersAreListedByStatusWithTheUnpaidBadgeThenReceivedOrCancelled() throws Exception {
        MainActivity main = loginAs("owner", MainActivity.class);
        // Nine orders for product 5 and one for product 1, all with pay type 1, then two with pay
        // type 2: 12 orders, the last two for products 2 and 3.
        for (int i = 0; i < 9; i++) {
            order("5", "1");
        }
        order("1", "1");
        order("2", "2");
        order("3", "2");
        // the third is paid on the provider's page: it waits to be shipped
        new URL(backend.url() + "app.aspx?m=orders&a=paypage&sn=" + lastOrder().get("sn")).openStream().close();
        // the first is shipped by the dispatcher
        synchronized (backend.store()) {
            // Order 1, the oldest, is set to shipped status 2 directly in the store.
            table("orders").get(0).put("order_status", 2L);
        }
        // The order screen hosts its tabs in a parent fragment, so the list fragment is found in
        // that parent's child fragment manager.
        OrderActivity orders = fromMine(main, R.id.ddgl, OrderActivity.class);
        View screen = null;
        for (Fragment host : orders.getSupportFragmentManager().getFragments()) {
            for (Fragment f : host.getChildFragmentManager().getFragments()) {
                if (f instanceof OrderChildScenicFragment04) {
                    // If no fragment of that type is found, screen stays null and the waits below
                    // fail.
                    screen = f.getView();
                }
            }
        }
        // The first page holds 10 orders and loading more adds the last 2.
        waitForRows(screen, R.id.my_PullListView, 10);
        loadMore(screen, R.id.my_PullToRefreshLayout);
        waitForRows(screen, R.id.my_PullListView, 12);
        // Newest first: row 0 is the order shown as 12.
        assertEquals("12", text(row(screen, R.id.my_PullListView, 0), R.id.item_orderUI_txt1));
        assertEquals("未支付", text(row(screen, R.id.my_PullListView, 1), R.id.status));
        assertEquals("待付款", text(row(screen, R.id.my_PullListView, 2), R.id.status));
        // Tapping home_zxdd opens the unpaid orders screen.
        orders.findViewById(R.id.home_zxdd).performClick();
        next(UnpaidActivity.class);

        // the order the dispatcher shipped is received from its row
        row(screen, R.id.my_PullListView, 11).findViewById(R.id.ui_order_item_btn01).performClick();
        confirm();
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Receiving the shipped order sets its status to 5.
                return Store.str(table("orders").get(0).get("order_status")).equals("5");
            }
        });
        // The badge is the second child of the button's parent.
        final TextView badge = (TextView) ((ViewGroup) orders.findViewById(R.id.home_zxdd).getParent()).getChildAt(1);
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // It reads 1: of the two pay type 2 orders, only the one not paid on the pay page
                // remains unpaid.
                return badge.getVisibility() == View.VISIBLE && badge.getText().toString().equals("1");
            }
        });

        // Row 0 is the paid order, now waiting to be shipped.
        tapRow(screen, R.id.my_PullListView, 0);
        OrderDetailActivity detail = next(OrderDetailActivity.class);
        View info = detail.getWindow().getDecorView();
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Polled because the detail fills its fields only when the server answers.
                return text(info, R.id.ui_order_detail_txt1).equals("12");
            }
        });
        assertEquals("待发货", text(info, R.id.ui_dispatching_order_detail_status));
        assertEquals(1, adapter(info, R.id.ui_dispatching_order_detail_sp_PullListView).getCount());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.shop_bottom).getVisibility());
        click(detail, R.id.shop_bottom);
        confirm();
        waitForFinish(detail);
        // The bottom action with its confirmation moves that order to status 7.
        assertEquals("7", Store.str(lastOrder().get("order_status")));
    }

    @Test
    public void unpaidOrderIsPaidOnlineOrSwitchedToOffline() throws Exception {
        MainActivity main = loginAs("owner", MainActivity.class);
        // Both orders use pay type 2, so both are listed as unpaid.
        order("1", "2");
        order("2", "2");
        // the shop owner's home opens the unpaid orders
        main.findViewById(R.id.ui_dispatching_home_yckLayout).performClick();
        UnpaidActivity unpaid = next(UnpaidActivity.class);
        waitForRows(root(unpaid), R.id.home_PullListView, 2);

        // Row 0 is the newer order, the one lastOrder() returns.
        row(root(unpaid), R.id.home_PullListView, 0).findViewById(R.id.ui_order_item_btn01).performClick();
        OrderParAtivity pay = next(OrderParAtivity.class);
        assertEquals("￥116", text(root(pay), R.id.moneyTxt));
        ((RadioButton) pay.findViewById(R.id.pay01)).setChecked(true);
        click(pay, R.id.payBtn);
        WebViewActivty web = nextAfterRequest(WebViewActivty.class);
        assertEquals(backend.url() + "app.aspx?m=orders&a=paypage&sn=" + lastOrder().get("sn"),
                shadowOf((WebView) web.findViewById(R.id.my_webview)).getLastLoadedUrl());

        // Row 1 is the older order, the first in the orders table.
        row(root(unpaid), R.id.home_PullListView, 1).findViewById(R.id.ui_order_item_btn01).performClick();
        OrderParAtivity offline = next(OrderParAtivity.class);
        ((RadioButton) offline.findViewById(R.id.pay02)).setChecked(true);
        click(offline, R.id.payBtn);
        // The offline choice opens an alert dialog once the request has been answered, so it is
        // waited for before use.
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowAlertDialog.getLatestAlertDialog() != null;
            }
        });
        // The second entry of that dialog is the cash choice.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        waitForFinish(offline);
        Map<String, Object> first = table("orders").get(0);
        // The switched order gets status 4 and its pay type text reads cash.
        assertEquals("4", Store.str(first.get("order_status")));
        assertEquals("现金", first.get("pay_type_str"));
    }

    @Test
    public void expiredLoginOnTheRestockScreensLogsOut() {
        BhActivity list = fromMine("owner", R.id.bh, BhActivity.class);
        synchronized (backend.store()) {
            // Deleting the token from the store makes the server reject it on the next request.
            backend.store().tokens.remove(token());
        }
        // The add screen's first request carries the removed token.
        click(list, R.id.text_top_right);
        next(BhAddActivity.class);
        // The rejected request sends the app back to the login screen.
        nextAfterRequest(LoginActivity.class);
        // The app turns off auto login when it logs out this way.
        assertEquals("2", BaseApplication.getInstance().getSpUtil().getString("is_auto_login"));
    }
}
