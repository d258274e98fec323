/*
 * Drives the payment screens end to end under Robolectric, each test logging in as a cashier or
 * owner and checking both the views and the rows the in-process backend store keeps. Payments
 * reach the store in two ways: through the UI (amount typed, method chosen, code scanned) or
 * directly through `pay`, which makes the same request the pay screen makes. Every UI step runs
 * the main looper before moving on, and screens that wait for an answer are polled through
 * `idleUntil` until the expected text, row count or finishing state appears. Reads of the store
 * take its monitor, the same lock the other store accesses here take.
 */
package com.evletix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.evletix.base.BaseApplication;
import com.evletix.http.HttpAdapter;
import com.evletix.ui.MainActivity;
import com.evletix.ui.cashier.DutyFragment;
import com.evletix.ui.cashier.HomeFragment;
import com.evletix.ui.cashier.MainCashierActivity;
import com.evletix.ui.find.UnpaidActivity;
import com.evletix.ui.login.LoginActivity;
import com.evletix.ui.mine.DataReportActivity;
import com.evletix.ui.shopowner.BillDetailActivity;
import com.evletix.ui.shopowner.DutyActivity;
import com.evletix.ui.shopowner.DutyDialogAtivity;
import com.evletix.ui.shopowner.DutyListActivity;
import com.evletix.ui.shopowner.LastDutyActivity;
import com.evletix.ui.shopowner.PayCreatActivity;
import com.evletix.ui.shopowner.ReportActivity;
import com.evletix.ui.shopowner.ZXingActivity;
import com.evletix.utils.refresh.PullToRefreshLayout;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowView;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

import backend.Store;

/**
 * Installs the image-view shadow for every test in the class, so any screen that shows a picked
 * photo uses it.
 */
@Config(shadows = PayTest.FileImageView.class)
public class PayTest extends AppTest {

    private static final String WEIXIN = "134567890123456789";
    private static final String ALIPAY = "284567890123456789";

    /**
     * Clicks the bottom bar's child at `position` (0-based), then runs the main looper so the
     * tab's click handler and any screen it starts have run before the caller looks.
     */
    private static void tab(Activity main, int position) {
        ((ViewGroup) main.findViewById(R.id.home_bottom)).getChildAt(position).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The login token the app saved, sent with direct requests so they count for the same user as
     * the screens.
     */
    private static String token() {
        return BaseApplication.getInstance().getSpUtil().getString("TOKEN");
    }

    /** A payment as the pay screen sends it, with the logged-in user's token. */
    private static void pay(String code, String fen) throws Exception {
        // Amounts are in fen as strings: "1250" is the same payment as typing "12.5" on the pay
        // screen, which the first test shows stored as pay_amount "1250". `execute()` runs the
        // request synchronously, so the row exists when this returns.
        HttpAdapter.getSerives().paycreate(code, "0", fen, token()).execute();
    }

    /** A handover of the whole current shift. */
    private static void handOver() throws Exception {
        // The null first argument is what selects the whole current shift; the call is synchronous
        // like `pay`.
        HttpAdapter.getSerives().payDuty(null, token()).execute();
    }

    /**
     * The live list from the store, not a copy, so callers that read several rows hold the store's
     * lock around it.
     */
    private static List<Map<String, Object>> payments() {
        return backend.store().table("payments");
    }

    /** The scanner started for a result reads the code; its answer goes back to the screen that started it. */
    private static void scan(Activity from, String code) {
        // Takes the next queued started intent, which also removes it, so a later
        // `getNextStartedActivity` sees only what the scan caused.
        Intent request = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ZXingActivity.class.getName(), request.getComponent().getClassName());
        // The scanner is started with the requesting intent plus `scan_text`, and must finish at
        // once with a result; its result code and intent are then delivered to `from` as if the
        // framework had.
        ZXingActivity scanner = start(ZXingActivity.class, new Intent(request).putExtra("scan_text", code));
        assertTrue(scanner.isFinishing());
        shadowOf(from).receiveResult(request, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Presses the sure button of the most recently shown dialog, so it must be called right after
     * the step that shows the confirm dialog.
     */
    private static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dialogConfirm_sureButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Matches only the latest toast, so an earlier toast with the same text would satisfy it at
     * once.
     */
    private static void waitForToast(final String text) {
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    private static void waitForFinish(final Activity a) {
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return a.isFinishing();
            }
        });
    }

    /**
     * Unwraps the adapter a ListView builds when it has header or footer views, so counts and row
     * views come from the app's own adapter and exclude those extra views.
     */
    private static Adapter adapter(ListView view) {
        Adapter a = view.getAdapter();
        return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
    }

    /**
     * Gives -1 while the list has no adapter, so waiting for 0 rows does not succeed before the
     * answer has filled the list.
     */
    private static int rows(View holder) {
        ListView list = (ListView) holder.findViewById(R.id.home_PullListView);
        return adapter(list) == null ? -1 : adapter(list).getCount();
    }

    private static void waitForRows(final View holder, final int count) {
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows(holder) == count;
            }
        });
    }

    private static void waitForText(final View holder, final int id, final String text) {
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(((TextView) holder.findViewById(id)).getText().toString());
            }
        });
    }

    /** Taps a bill row of the list, which opens its detail. */
    private static BillDetailActivity openBill(View holder, int position) {
        ListView list = (ListView) holder.findViewById(R.id.home_PullListView);
        // The row view is built fresh from the adapter and the position doubles as the row id; the
        // click's listener then starts the bill detail.
        list.performItemClick(adapter(list).getView(position, null, list), position, position);
        return next(BillDetailActivity.class);
    }

    /** The cashier's fourth tab, once its figures and bills have arrived. */
    private static View shiftTab(MainCashierActivity main, int bills) {
        // Tab index 3 holds the cashier's shift (duty) fragment.
        tab(main, 3);
        View duty = fragment(main, DutyFragment.class).getView();
        waitForRows(duty, bills);
        return duty;
    }

    /**
     * Returns the first attached fragment of `type`, or null when none is attached.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T fragment(MainCashierActivity main, Class<T> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return (T) f;
            }
        }
        return null;
    }

    /**
     * 12.5 typed, dialog item 1 picked and the WEIXIN code scanned: the stored payment has
     * pay_amount "1250", pay_sort "1" and pay_status "1", and the duty screen then shows "12.50",
     * a count of 1 in ui_duty_jybs_wx and one bill row.
     */
    @Test
    public void paymentIsTakenByScanningAndCounted() {
        MainCashierActivity main = loginAs("cashier", MainCashierActivity.class);
        tab(main, 2);
        PayCreatActivity payScreen = next(PayCreatActivity.class);
        type(payScreen, R.id.ui_pay_creat_edit02, "12.5");
        click(payScreen, R.id.ui_pay_creat_btn);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        scan(payScreen, WEIXIN);
        DutyActivity duty = nextAfterRequest(DutyActivity.class);

        // The payment was written by the backend while answering the app, so it is read under the
        // store's lock.
        synchronized (backend.store()) {
            Map<String, Object> p = payments().get(0);
            assertEquals(WEIXIN, p.get("pay_code"));
            assertEquals("1250", Store.str(p.get("pay_amount")));
            assertEquals("1", Store.str(p.get("pay_sort")));
            assertEquals("1", Store.str(p.get("pay_status")));
        }
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        View root = duty.findViewById(R.id.ui_duty_dzje).getRootView();
        waitForText(root, R.id.ui_duty_dzje, "12.50");
        assertEquals("1", ((TextView) duty.findViewById(R.id.ui_duty_jybs_wx)).getText().toString());
        waitForRows(root, 1);
    }

    /**
     * One payment of 1250 fen after a pull-down refresh: the home figures go from 0 to 12.5, jbjl
     * from "0/0/0" to "12.5/12.5/12.5", and the 24-hour chart has 1 at the current hour's index,
     * i.e. one payment in this hour.
     */
    @Test
    public void cashierHomeShowsTheShiftTakingsWithItsChartsAndLinks() throws Exception {
        MainCashierActivity main = loginAs("cashier", MainCashierActivity.class);
        final HomeFragment home = fragment(main, HomeFragment.class);
        final View v = home.getView();
        waitForWeek(v, 0f);
        waitForText(v, R.id.jbjl, "0/0/0");
        pay(WEIXIN, "1250");
        // Calls the refresh callback directly instead of simulating the pull gesture.
        home.onRefreshBegin((PtrFrameLayout) v.findViewById(R.id.pfl_root)); // pulled down
        waitForText(v, R.id.money, "12.5");
        waitForText(v, R.id.jbjl, "12.5/12.5/12.5");
        waitForWeek(v, 12.5f);
        LineDataSet today = ((LineChart) v.findViewById(R.id.ui_data_report_layout02_chart24)).getData().getDataSetByIndex(0);
        assertEquals(1f, today.getEntryForIndex(Calendar.getInstance().get(Calendar.HOUR_OF_DAY)).getY(), 0);

        // Each link is checked in turn; `next` consumes the screen each click starts, while dbLay
        // switches tabs in place instead of starting a screen.
        click(main, R.id.sjbbLay);
        next(DataReportActivity.class);
        click(main, R.id.ui_dispatching_home_yckLayout);
        next(UnpaidActivity.class);
        click(main, R.id.dbLay);
        assertTrue(home.isHidden());
        assertTrue(fragment(main, DutyFragment.class).isVisible());
    }

    /** Until the week chart shows its three weeks, today's takings (under today's label, index 0) being the given amount. */
    private static void waitForWeek(final View home, final float today) {
        // The chart has no data until the answer arrives, so the null check keeps the poll from
        // failing early.
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                LineData week = ((LineChart) home.findViewById(R.id.ui_data_report_layout02_chart01)).getData();
                return week != null && week.getDataSetCount() == 3
                        && week.getDataSetByIndex(0).getEntryForIndex(0).getY() == today;
            }
        });
    }

    /**
     * With the amount field left empty, the button only shows a toast: no method dialog and no
     * scanner.
     */
    @Test
    public void paymentWithNoAmountIsRefused() {
        MainCashierActivity main = loginAs("cashier", MainCashierActivity.class);
        tab(main, 2);
        PayCreatActivity payScreen = next(PayCreatActivity.class);
        click(payScreen, R.id.ui_pay_creat_btn);
        assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /**
     * Dialog item 0 with the code "hello" yields a stored payment with pay_status "2", a failure
     * toast and no new screen.
     */
    @Test
    public void codeThatIsNoPaymentCodeFailsAndAnExpiredLoginLogsOut() {
        MainActivity main = loginAs("owner", MainActivity.class);
        tab(main, 2);
        PayCreatActivity payScreen = next(PayCreatActivity.class);
        type(payScreen, R.id.ui_pay_creat_edit02, "3");
        click(payScreen, R.id.ui_pay_creat_btn);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        scan(payScreen, "hello");
        waitForToast("支付失败");
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals("2", Store.str(payments().get(0).get("pay_status")));

        // Dropping the token from the store makes the backend treat the next request as coming
        // from an expired login.
        synchronized (backend.store()) {
            backend.store().tokens.remove(token());
        }
        // The same button and dialog are reused on the same pay screen, which keeps its typed
        // amount of 3.
        click(payScreen, R.id.ui_pay_creat_btn);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        scan(payScreen, WEIXIN);
        // The expired login sends the app to the login screen with is_auto_login set to "2", and
        // the refused payment adds no row, so the count stays 1.
        nextAfterRequest(LoginActivity.class);
        assertEquals("2", BaseApplication.getInstance().getSpUtil().getString("is_auto_login"));
        assertEquals(1, payments().size());
    }

    /**
     * Two payments, 1000 and 500 fen, give a total of "15.00" from 2 payments, 1 of them the
     * ALIPAY code at "5.00"; the start time and the running clock must both be filled before the
     * handover.
     */
    @Test
    public void handoverClosesTheShiftAndLogsOut() throws Exception {
        MainCashierActivity main = loginAs("cashier", MainCashierActivity.class);
        pay(WEIXIN, "1000");
        pay(ALIPAY, "500");
        View duty = shiftTab(main, 2);
        waitForText(duty, R.id.ui_duty_dzje, "15.00");
        assertEquals("2", ((TextView) duty.findViewById(R.id.ui_duty_jjbs)).getText().toString());
        assertEquals("1", ((TextView) duty.findViewById(R.id.ui_duty_jybs_zfb)).getText().toString());
        assertEquals("5.00", ((TextView) duty.findViewById(R.id.ui_duty_jyje_zfb)).getText().toString());
        assertFalse(((TextView) duty.findViewById(R.id.startTime)).getText().toString().isEmpty());
        final TextView clock = (TextView) duty.findViewById(R.id.ui_duty_time);
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return clock.getText().length() > 0;
            }
        });

        // paid after the figures were shown: it stays for the next shift
        pay(WEIXIN, "700");
        duty.findViewById(R.id.ui_duty_sureLay).performClick();
        confirm();
        // A completed handover logs out the same way an expired login does: login screen plus
        // is_auto_login "2".
        nextAfterRequest(LoginActivity.class);
        assertEquals("2", BaseApplication.getInstance().getSpUtil().getString("is_auto_login"));
        synchronized (backend.store()) {
            Object dutyId = backend.store().table("pay_duties").get(0).get("id");
            // Payments are indexed in the order they were made, so this compares the 1000, 500 and
            // 700 fen payments.
            assertEquals(Arrays.asList(dutyId, dutyId, 0L), Arrays.asList(payments().get(0).get("duty_id"),
                    payments().get(1).get("duty_id"), payments().get(2).get("duty_id")));
        }
    }

    /**
     * One ALIPAY payment is handed over, then 11 more are made. Each list shows 10 rows first;
     * loading more gives 11 for the current shift (the 11 open payments) and 12 for the all list
     * (every payment).
     */
    @Test
    public void billListsShowThisShiftOrAllPageByPage() throws Exception {
        MainActivity main = loginAs("owner", MainActivity.class);
        pay(ALIPAY, "100");
        handOver();
        for (int i = 0; i < 11; i++) {
            pay(WEIXIN, "100");
        }
        click(main, R.id.dbLay);
        DutyActivity duty = next(DutyActivity.class);
        waitForRows(duty.getWindow().getDecorView(), 10);

        click(duty, R.id.more);
        DutyListActivity shift = next(DutyListActivity.class);
        assertEquals("当班列表", ((TextView) shift.findViewById(R.id.tv_topTitle)).getText().toString());
        View list = shift.getWindow().getDecorView();
        waitForRows(list, 10);
        loadMore(shift);
        waitForRows(list, 11);

        // The all list is reached from the duty screen's top-right button through the dialog
        // screen's list entry.
        click(duty, R.id.btn_top_right);
        click(next(DutyDialogAtivity.class), R.id.list);
        DutyListActivity all = next(DutyListActivity.class);
        assertEquals("全部列表", ((TextView) all.findViewById(R.id.tv_topTitle)).getText().toString());
        list = all.getWindow().getDecorView();
        waitForRows(list, 10);
        loadMore(all);
        waitForRows(list, 12);
    }

    /** Pull-up at the list's end: the layout's load-more, which asks after a second for the next page. */
    private static void loadMore(DutyListActivity screen) {
        PullToRefreshLayout layout = (PullToRefreshLayout) screen.findViewById(R.id.home_PullToRefreshLayout);
        // The listener is read from the layout's private field by reflection and called as the
        // pull-up gesture would.
        PullToRefreshLayout.OnRefreshListener listener = ReflectionHelpers.getField(layout, "onRefreshListener");
        listener.onLoadMore(layout);
        // The next page is requested after a delay, so the looper clock is advanced a second
        // instead of only running what is due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * A paid bill of 880 fen shows "8.80" after its first character; querying it (sqb_btn) reports
     * success and closes the detail, and reopening it offers the cancel action, after which the
     * payment's pay_status is "4".
     */
    @Test
    public void paidBillIsQueriedAndCancelled() throws Exception {
        MainCashierActivity main = loginAs("cashier", MainCashierActivity.class);
        pay(WEIXIN, "880");
        View duty = shiftTab(main, 1);

        BillDetailActivity bill = openBill(duty, 0);
        // `substring(1)` drops the leading character before the amount.
        assertEquals("8.80", ((TextView) bill.findViewById(R.id.money)).getText().toString().substring(1));
        click(bill, R.id.sqb_btn);
        confirm();
        waitForFinish(bill);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());

        bill = openBill(duty, 0);
        TextView action = (TextView) bill.findViewById(R.id.text_top_right);
        assertEquals(View.VISIBLE, action.getVisibility());
        assertEquals("撤销订单", action.getText().toString());
        click(bill, R.id.text_top_right);
        confirm();
        waitForFinish(bill);
        synchronized (backend.store()) {
            assertEquals("4", Store.str(payments().get(0).get("pay_status")));
        }
    }

    /**
     * Robolectric's legacy graphics has no decoder for a picture file that an ImageView is given by Uri (on SDK 35 the
     * native ImageDecoder.nCreate for a file answers nothing); here it is decoded with BitmapFactory instead.
     */
    @Implements(AppCompatImageView.class)
    public static class FileImageView extends ShadowView {
        /**
         * The AppCompatImageView this shadow stands for, so the real view still receives the
         * bitmap.
         */
        @RealObject
        private AppCompatImageView real;

        /**
         * Reads the path of a file URI; if `decodeFile` cannot read it, the view is given a null
         * bitmap.
         */
        @Implementation
        protected void setImageURI(Uri uri) {
            real.setImageBitmap(BitmapFactory.decodeFile(uri.getPath()));
        }
    }

    /**
     * A payment with the code "hello" fails, and its detail offers "上报". The report screen refuses
     * to submit without a photo, and the camera option asks for a content URI; it is cancelled,
     * then a PNG is picked from the gallery and submitted with a remark, leaving pay_status "3".
     */
    @Test
    public void failedBillIsReportedWithAPhoto() throws Exception {
        MainCashierActivity main = loginAs("cashier", MainCashierActivity.class);
        pay("hello", "300");
        View duty = shiftTab(main, 1);
        BillDetailActivity bill = openBill(duty, 0);
        assertEquals("上报", ((TextView) bill.findViewById(R.id.text_top_right)).getText().toString());
        click(bill, R.id.text_top_right);
        ReportActivity report = next(ReportActivity.class);

        click(report, R.id.sub);
        assertEquals("请选择照片！", ShadowToast.getTextOfLatestToast());

        click(report, R.id.img);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        // Takes the intent the report screen started for a result, so the result can be sent back
        // to the same request.
        Intent camera = shadowOf(report).getNextStartedActivityForResult().intent;
        assertEquals("content", ((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getScheme());
        shadowOf(report).receiveResult(camera, Activity.RESULT_CANCELED, null);
        click(report, R.id.img);
        AlertDialog sheet = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(sheet).clickOnItem(1);
        Intent gallery = shadowOf(report).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        // A real 2x2 PNG is written to the app's cache dir so that `FileImageView` can decode it
        // and the upload has known bytes to compare.
        BufferedImage image = new BufferedImage(2, 2, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        File photo = new File(report.getCacheDir(), "receipt.png");
        FileOutputStream out = new FileOutputStream(photo);
        out.write(png.toByteArray());
        out.close();
        shadowOf(report).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        ((EditText) report.findViewById(R.id.content)).setText("顾客已扣款");
        click(report, R.id.sub);
        confirm();
        waitForFinish(report);

        synchronized (backend.store()) {
            Map<String, Object> p = payments().get(0);
            assertEquals("3", Store.str(p.get("pay_status")));
            assertEquals("顾客已扣款", p.get("except_remark"));
            // except_pic holds the id of the stored upload, whose bytes must equal the PNG
            // exactly.
            byte[] stored = backend.store().uploads.get(Store.num(p.get("except_pic")).longValue()).bytes;
            assertTrue(Arrays.equals(png.toByteArray(), stored));
        }
    }

    /**
     * A 2000-fen payment handed over shows as the last shift with "20.00" and 1 payment. Revoking
     * with the password "000000" fails with a toast and keeps the pay_duties row; with "123456"
     * the screen finishes, the row is gone and the payment's duty_id is back to "0".
     */
    @Test
    public void lastShiftIsShownAndItsHandoverRevokedWithThePassword() throws Exception {
        MainCashierActivity main = loginAs("cashier", MainCashierActivity.class);
        pay(WEIXIN, "2000");
        handOver();
        // After the handover the shift list has no bills, but its adapter still holds a row for
        // the no-data message, hence 1.
        View duty = shiftTab(main, 1); // the list's no-data row
        duty.findViewById(R.id.btn_top_right).performClick();
        click(next(DutyDialogAtivity.class), R.id.last);
        LastDutyActivity last = next(LastDutyActivity.class);
        View root = last.getWindow().getDecorView();
        waitForText(root, R.id.ui_duty_jyje_total_01, "20.00");
        assertEquals("孙收银", ((TextView) last.findViewById(R.id.ui_duty_name)).getText().toString());
        assertEquals("1", ((TextView) last.findViewById(R.id.ui_duty_jybs_wx_01)).getText().toString());

        click(last, R.id.ui_duty_cancleLay);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.dialogConfirm_descText)).setText("000000");
        confirm();
        waitForToast("密码错误");
        assertEquals(1, backend.store().table("pay_duties").size());

        click(last, R.id.ui_duty_cancleLay);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.dialogConfirm_descText)).setText("123456");
        confirm();
        waitForFinish(last);
        synchronized (backend.store()) {
            assertTrue(backend.store().table("pay_duties").isEmpty());
            assertEquals("0", Store.str(payments().get(0).get("duty_id")));
        }
    }
}
