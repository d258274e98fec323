/*
 * Drives the expense, income and reward-or-penalty screens under Robolectric and checks both what
 * the backend store holds and what the lists show. Each test seeds rows into the "costs" table
 * with record, opens a screen through open (login, Mine tab, tile), then acts through dialogs with
 * pick and confirm. It waits with settle while a LoadingDialog is up. Photos come from givePhoto,
 * which answers the gallery request with a freshly drawn PNG; the stored upload or the served URL
 * is then compared byte for byte. Every read or write of backend.store() holds that store's
 * monitor.
 */
package com.evletix;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.TextView;

import com.evletix.base.BaseApplication;
import com.evletix.http.HttpAdapter;
import com.evletix.model.ImageInfo;
import com.evletix.ui.MainActivity;
import com.evletix.ui.boss.MainBossActivity;
import com.evletix.ui.boss.MineBossFragment;
import com.evletix.ui.cashier.MainCashierActivity;
import com.evletix.ui.login.LoginActivity;
import com.evletix.ui.mine.AddCostActivity;
import com.evletix.ui.mine.AddIncomeActivity;
import com.evletix.ui.mine.AddPrizeActivity;
import com.evletix.ui.mine.ChangeCostActivity;
import com.evletix.ui.mine.CostActivity;
import com.evletix.ui.mine.CostDetailActivity;
import com.evletix.ui.mine.CostDetailIdActivity;
import com.evletix.ui.mine.ImageActivity;
import com.evletix.ui.mine.IncomeActivity;
import com.evletix.ui.mine.IncomeDetailActivity;
import com.evletix.ui.mine.IncomeDetailIdActivity;
import com.evletix.ui.mine.PrizeDetailActivity;
import com.evletix.ui.mine.SanctionActivity;
import com.evletix.ui.mine.UploadActivity;
import com.evletix.ui.shopowner.MineFragment;
import com.evletix.utils.dialog.LoadingDialog;
import com.evletix.views.photoView.PicShowDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

import backend.Store;

public class MoneyTest extends AppTest {

    @Test
    public void expenseListLoadsPageByPageAndARowIsDeleted() {
        // The outer lock covers both the insert and the branch change; the inner record call takes
        // the same monitor again, which Java's reentrant monitors allow.
        synchronized (backend.store()) {
            record(record(false, 99)).put("branch_id", 2L); // 人民路店's, not listed in 中山路店
        }
        // Twelve rows at branch 1 with amounts 100 to 111: the first page shows 10 and one
        // loadMore brings the count to 12. The branch-2 row never appears.
        for (int i = 0; i < 12; i++) {
            record(false, 100 + i);
        }
        CostActivity costs = open("owner", MainActivity.class, 4, MineFragment.class, R.id.bx, CostActivity.class);
        AbsListView list = (AbsListView) costs.findViewById(R.id.home_PullListView);
        assertEquals(10, list.getAdapter().getCount());
        loadMore(costs);
        assertEquals(12, list.getAdapter().getCount());

        // The last row in store order is the newest. Asserting it is in row 0 checks that the list
        // puts the newest first.
        String newest = Store.str(records(false).get(records(false).size() - 1).get("id"));
        assertTrue(rows(list, 0).contains(newest));
        // The row's change button opens a sheet; picking 删除 brings up a confirm dialog, and the
        // delete request runs after it.
        rowView(list, 0).findViewById(R.id.change).performClick();
        pick("删除");
        confirm();
        settle();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertNull(record(newest));
        assertFalse(rows(list, 0).contains(newest));
    }

    @Test
    public void addedExpenseKeepsItsPhotoAndShowsInTheList() throws Exception {
        CostActivity costs = open("cashier", MainCashierActivity.class, 4, com.evletix.ui.cashier.MineFragment.class,
                R.id.bx, CostActivity.class);
        click(costs, R.id.text_top_right);
        // The for-result intent is kept so that receiveResult later answers that same request.
        Intent asked = shadowOf(costs).getNextStartedActivityForResult().intent;
        AddCostActivity add = next(AddCostActivity.class);
        settle();
        fillExpense(add, "120.5");
        click(add, R.id.addImg);
        pick("相册");
        byte[] png = givePhoto(add);
        click(add, R.id.text_top_right);
        confirm();
        finished(add);
        // The add screen finishes with result code 2, and the same code is fed back to the list
        // before it is checked for the new row.
        assertEquals(2, shadowOf(add).getResultCode());

        Map<String, Object> saved = records(false).get(records(false).size() - 1);
        assertEquals("120.5", Store.str(saved.get("cost_money")));
        // "6" is the user id that record also gives the staff member picked in fillExpense, so the
        // saved row points at the same person.
        assertEquals("6", Store.str(saved.get("user_id")));
        assertEquals("网费", saved.get("cost_type_str"));
        List<Store.Upload> photos = photos(saved.get("id"));
        assertEquals(1, photos.size());
        // The stored upload must equal the PNG handed to the gallery result byte for byte.
        assertArrayEquals(png, photos.get(0).bytes);

        shadowOf(costs).receiveResult(asked, 2, null);
        settle();
        List<String> first = rows((AbsListView) costs.findViewById(R.id.home_PullListView), 0);
        assertTrue(first.contains(Store.str(saved.get("id"))));
        assertTrue(first.contains("120.5元"));
    }

    @Test
    public void expenseDetailAddsShowsFullSizeAndDeletesAPhoto() throws Exception {
        // This is the only seeded row, so it is row 0 of the list.
        Object id = record(false, 88);
        CostActivity costs = open("owner", MainActivity.class, 4, MineFragment.class, R.id.bx, CostActivity.class);
        AbsListView list = (AbsListView) costs.findViewById(R.id.home_PullListView);
        // rowView builds a fresh row from the adapter, so the click carries position 0 rather than
        // an on-screen view.
        list.performItemClick(rowView(list, 0), 0, 0);
        CostDetailActivity detail = next(CostDetailActivity.class);
        settle();
        assertEquals("88", text(detail, R.id.ui_add_cost_edit05));

        click(detail, R.id.addImg);
        pick("相册");
        byte[] png = givePhoto(detail);
        settle();
        // The photo is uploaded to the record straight from the detail screen, with no save step.
        assertEquals(1, photos(id).size());
        AdapterView<?> grid = (AdapterView<?>) detail.findViewById(R.id.ui_upload_gridview);
        grid.performItemClick(rowView(grid, 0), 0, 0);
        PicShowDialog full = (PicShowDialog) ShadowDialog.getLatestDialog();
        assertTrue(full.isShowing());
        // shownUrls reads the dialog's image URLs. The first URL, when downloaded, must give back
        // the same PNG bytes.
        assertArrayEquals(png, fetch(shownUrls(full).get(0)));
        full.dismiss();

        // The long-click listener is called directly on the first cell, which then asks for
        // confirmation before deleting.
        grid.getOnItemLongClickListener().onItemLongClick(grid, rowView(grid, 0), 0, 0);
        confirm();
        settle();
        assertTrue(photos(id).isEmpty());
        // Even with no photos left the grid keeps one cell, and the adapter's hasNoData flag marks
        // it as empty.
        assertEquals(1, grid.getAdapter().getCount());
        assertTrue(((com.evletix.adapter.PhotoAdapter) grid.getAdapter()).hasNoData);
    }

    @Test
    public void expenseOpenedByIdTakesAPhotoAndOpensItFullSize() throws Exception {
        Object id = record(false, 66);
        loginAs("boss", MainBossActivity.class);
        // as the boss's month and history expense lists open a row
        CostDetailIdActivity detail = start(CostDetailIdActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CostDetailIdActivity.class).putExtra("id", Store.str(id)));
        settle();
        assertEquals("66", text(detail, R.id.ui_add_cost_edit05));
        assertEquals("孙收银", text(detail, R.id.ui_add_cost_edit02));

        click(detail, R.id.addImg);
        // The camera choice must ask for ACTION_IMAGE_CAPTURE with a content URI as output.
        // Answering RESULT_CANCELED must store nothing, which the count of exactly 1 after the
        // gallery pick confirms.
        pick("相机");
        Intent camera = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        assertEquals("content", ((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getScheme());
        shadowOf(detail).receiveResult(camera, Activity.RESULT_CANCELED, null);
        click(detail, R.id.addImg);
        pick("相册");
        byte[] png = givePhoto(detail);
        settle();
        assertEquals(1, photos(id).size());

        AdapterView<?> grid = (AdapterView<?>) detail.findViewById(R.id.ui_upload_gridview);
        grid.performItemClick(rowView(grid, 0), 0, 0);
        ImageActivity image = next(ImageActivity.class);
        // Here a tap opens ImageActivity with the upload's id, not the full-size dialog.
        assertEquals(String.valueOf(photos(id).get(0).id), image.getIntent().getStringExtra("id"));
        // The picture URL is built from HEAD_URL, the upload id, an empty min and the saved token;
        // it must serve the uploaded bytes.
        assertArrayEquals(png, fetch(HttpAdapter.HEAD_URL + "app.aspx?m=common&a=pic&upload_id="
                + image.getIntent().getStringExtra("id") + "&min=&t=" + token()));
    }

    @Test
    public void rowsReceiptActionUploadsAPhotoToTheExpense() throws Exception {
        Object id = record(false, 77);
        CostActivity costs = open("owner", MainActivity.class, 4, MineFragment.class, R.id.bx, CostActivity.class);
        // The row's dj button opens UploadActivity for that record.
        rowView((AbsListView) costs.findViewById(R.id.home_PullListView), 0).findViewById(R.id.dj).performClick();
        UploadActivity upload = next(UploadActivity.class);
        settle();
        click(upload, R.id.sub);
        pick("相册");
        byte[] png = givePhoto(upload);
        settle();
        assertEquals(1, photos(id).size());
        assertArrayEquals(png, photos(id).get(0).bytes);
        // Once a photo exists, the adapter no longer reports hasNoData.
        assertFalse(((com.evletix.adapter.PhotoAdapter) ((AdapterView<?>) upload.findViewById(R.id.ui_upload_gridview))
                .getAdapter()).hasNoData);
        assertEquals(2, shadowOf(upload).getResultCode());
    }

    @Test
    public void editedExpenseIsSavedAndListed() {
        Object id = record(false, 50);
        CostActivity costs = open("owner", MainActivity.class, 4, MineFragment.class, R.id.bx, CostActivity.class);
        AbsListView list = (AbsListView) costs.findViewById(R.id.home_PullListView);
        rowView(list, 0).findViewById(R.id.change).performClick();
        pick("编辑");
        // Picking 编辑 starts ChangeCostActivity for a result; its intent is kept so the same result
        // code 2 can be fed back.
        Intent asked = shadowOf(costs).getNextStartedActivityForResult().intent;
        ChangeCostActivity change = next(ChangeCostActivity.class);
        settle();
        type(change, R.id.ui_add_cost_edit05, "55");
        type(change, R.id.ui_add_cost_edit06, "改过的备注");
        click(change, R.id.text_top_right);
        confirm();
        finished(change);

        Map<String, Object> row = record(id);
        assertEquals("55", Store.str(row.get("cost_money")));
        assertEquals("改过的备注", row.get("cost_remark"));
        // Editing amount and remark must leave the staff member as it was.
        assertEquals("6", Store.str(row.get("user_id")));
        shadowOf(costs).receiveResult(asked, 2, null);
        settle();
        assertTrue(rows(list, 0).contains("55元"));
    }

    @Test
    public void anIncomePageThatFailedToLoadIsAskedForAgain() throws Exception {
        // Twelve incomes make a first page of 10 and a second page of 2.
        for (int i = 0; i < 12; i++) {
            record(true, 100 + i);
        }
        IncomeActivity incomes = open("boss", MainBossActivity.class, 2, MineBossFragment.class, R.id.sr, IncomeActivity.class);
        AbsListView list = (AbsListView) incomes.findViewById(R.id.home_PullListView);
        assertEquals(10, list.getAdapter().getCount());
        String url = HttpAdapter.HEAD_URL;
        // Port 0 lets the system pick a free loopback port; closing the socket right away leaves a
        // port that refuses connections.
        ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        closed.close();
        // Both HEAD_URL and requestSerives are reset, so the next loadMore is sent to the refused
        // port. They are restored the same way before the retry.
        HttpAdapter.HEAD_URL = "http://127.0.0.1:" + closed.getLocalPort() + "/";
        HttpAdapter.requestSerives = null;
        loadMore(incomes);
        HttpAdapter.HEAD_URL = url;
        HttpAdapter.requestSerives = null;
        loadMore(incomes);
        // A count of all 12 shows the failed second page was asked for again. Had the failure been
        // taken as loaded, the list would still hold 10.
        assertEquals(records(true).size(), list.getAdapter().getCount());
    }

    @Test
    public void incomeIsAddedWithAPhotoAndShownInItsDetails() throws Exception {
        IncomeActivity incomes = open("boss", MainBossActivity.class, 2, MineBossFragment.class, R.id.sr, IncomeActivity.class);
        click(incomes, R.id.text_top_right);
        Intent asked = shadowOf(incomes).getNextStartedActivityForResult().intent;
        AddIncomeActivity add = next(AddIncomeActivity.class);
        settle();
        click(add, R.id.ui_add_income_edit01);
        pick("中山路店");
        // The staff sheet is filled by a request made after the branch is chosen, so settle runs
        // before the staff member is picked.
        click(add, R.id.ui_add_income_edit02);
        settle();
        pick("王老板");
        click(add, R.id.ui_add_income_edit03);
        pick("包间收入");
        pickDate(add, R.id.ui_add_income_edit04);
        type(add, R.id.ui_add_income_edit05, "300");
        type(add, R.id.ui_add_income_edit06, "包间");
        click(add, R.id.addImg);
        pick("相册");
        byte[] png = givePhoto(add);
        click(add, R.id.text_top_right);
        confirm();
        finished(add);
        Map<String, Object> saved = records(true).get(records(true).size() - 1);
        assertEquals(1, photos(saved.get("id")).size());
        assertArrayEquals(png, photos(saved.get("id")).get(0).bytes);

        shadowOf(incomes).receiveResult(asked, 2, null);
        settle();
        AbsListView list = (AbsListView) incomes.findViewById(R.id.home_PullListView);
        assertTrue(rows(list, 0).contains(Store.str(saved.get("id"))));
        list.performItemClick(rowView(list, 0), 0, 0);
        IncomeDetailActivity detail = next(IncomeDetailActivity.class);
        settle();
        assertEquals("包间收入", text(detail, R.id.ui_add_income_edit03));
        assertEquals("300", text(detail, R.id.ui_add_income_edit05));
        assertFalse(((com.evletix.adapter.PhotoAdapter) ((AdapterView<?>) detail.findViewById(R.id.ui_upload_gridview))
                .getAdapter()).hasNoData);

        // The by-id income screen shows the same record in fields with ui_add_cost ids, and its
        // grid lists the single photo.
        IncomeDetailIdActivity byId = start(IncomeDetailIdActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), IncomeDetailIdActivity.class).putExtra("id", Store.str(saved.get("id"))));
        settle();
        assertEquals("300", text(byId, R.id.ui_add_cost_edit05));
        assertEquals("王老板", text(byId, R.id.ui_add_cost_edit02));
        assertEquals(1, ((AdapterView<?>) byId.findViewById(R.id.ui_upload_gridview)).getAdapter().getCount());
    }

    @Test
    public void rewardOrPenaltyIsAddedListedAndShown() {
        SanctionActivity prizes = open("owner", MainActivity.class, 4, MineFragment.class, R.id.jf, SanctionActivity.class);
        click(prizes, R.id.text_top_right);
        Intent asked = shadowOf(prizes).getNextStartedActivityForResult().intent;
        AddPrizeActivity add = next(AddPrizeActivity.class);
        settle();
        click(add, R.id.ui_add_member_edit01);
        pick("中山路店");
        click(add, R.id.ui_add_member_edit02);
        settle();
        pick("孙收银");
        click(add, R.id.ui_add_member_edit03);
        pick("巡检");
        click(add, R.id.ui_add_member_edit04);
        pick("罚款");
        type(add, R.id.ui_add_member_edit05, "20");
        type(add, R.id.ui_add_member_edit06, "巡检时离岗");
        // shop_bottom is the submit button on the add screen; on the detail screen it must be
        // hidden.
        click(add, R.id.shop_bottom);
        confirm();
        finished(add);

        shadowOf(prizes).receiveResult(asked, 2, null);
        settle();
        AbsListView list = (AbsListView) prizes.findViewById(R.id.home_PullListView);
        List<String> first = rows(list, 0);
        // The row texts are the failure message, so a mismatch shows what the row held.
        assertTrue(first.toString(), first.contains("孙收银") && first.contains("巡检 罚款") && first.contains("20元"));
        list.performItemClick(rowView(list, 0), 0, 0);
        PrizeDetailActivity detail = next(PrizeDetailActivity.class);
        assertEquals("中山路店", text(detail, R.id.ui_add_member_edit01));
        assertEquals("罚款", text(detail, R.id.ui_add_member_edit04));
        assertEquals("巡检时离岗", text(detail, R.id.ui_add_member_edit06));
        assertEquals(View.GONE, detail.findViewById(R.id.shop_bottom).getVisibility());
    }

    @Test
    public void expenseWithoutAnAmountOrWithAStaffMemberOfAnotherBranchIsRefused() {
        CostActivity costs = open("owner", MainActivity.class, 4, MineFragment.class, R.id.bx, CostActivity.class);
        click(costs, R.id.text_top_right);
        AddCostActivity add = next(AddCostActivity.class);
        settle();
        int before = records(false).size();
        // fillExpense with an empty amount fills every other field.
        fillExpense(add, "");
        // The latest dialog is remembered, so the check below can show the refused save opened no
        // confirm dialog.
        Dialog shown = ShadowDialog.getLatestDialog();
        click(add, R.id.text_top_right);
        assertEquals("所有都不能为空！", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog() == shown);
        assertFalse(add.isFinishing());
        assertEquals(before, records(false).size());

        // the staff member picked goes with the branch he was picked from
        type(add, R.id.ui_add_cost_edit05, "10");
        click(add, R.id.ui_add_cost_edit01);
        pick("人民路店");
        // The toast is reset so the next assertion sees a new toast, not the one left from the
        // first refusal.
        ShadowToast.reset();
        click(add, R.id.text_top_right);
        assertEquals("所有都不能为空！", ShadowToast.getTextOfLatestToast());
        assertEquals(before, records(false).size());
    }

    @Test
    public void expiredLoginGoesBackToTheLoginScreen() {
        Activity main = loginAs("owner", MainActivity.class);
        synchronized (backend.store()) {
            // Removing the token from the store makes the next request fail as logged out.
            backend.store().tokens.remove(token());
        }
        tab(main, 4, MineFragment.class).getView().findViewById(R.id.bx).performClick();
        next(CostActivity.class);
        // The request made by CostActivity is what leads to LoginActivity; is_auto_login is then
        // expected to be "2".
        nextAfterRequest(LoginActivity.class);
        assertEquals("2", BaseApplication.getInstance().getSpUtil().getString("is_auto_login"));
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
    }

    /** An expense (or income) of 孙收银 at 中山路店, stored as the stand-in's save stores it; returns its id. */
    private static Object record(boolean income, long money) {
        // A LinkedHashMap keeps columns in insert order. cost_sort true marks an income and false
        // an expense. Branch 1, user 6 and the date match what the add screens pick, so seeded and
        // UI-made rows compare alike.
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("cost_sort", income);
        row.put("cost_status", 0L);
        row.put("branch_id", 1L);
        row.put("user_id", 6L);
        row.put("cost_type", "1");
        row.put("cost_type_str", income ? "包间收入" : "网费");
        row.put("cost_title", "");
        row.put("cost_money", money);
        row.put("cost_day_str", "2024-05-03");
        row.put("cost_remark", "测试");
        synchronized (backend.store()) {
            // The id comes from the store's insert, not from this row.
            return backend.store().insert("costs", row).get("id");
        }
    }

    private static Map<String, Object> record(Object id) {
        synchronized (backend.store()) {
            return backend.store().byId("costs", id);
        }
    }

    private static List<Map<String, Object>> records(boolean income) {
        List<Map<String, Object>> list = new ArrayList<>();
        synchronized (backend.store()) {
            for (Map<String, Object> row : backend.store().table("costs")) {
                // Boolean.TRUE.equals treats a missing or null cost_sort as an expense.
                if (Boolean.TRUE.equals(row.get("cost_sort")) == income) {
                    list.add(row);
                }
            }
        }
        return list;
    }

    /** The pictures stored for a record. */
    private static List<Store.Upload> photos(Object id) {
        List<Store.Upload> list = new ArrayList<>();
        synchronized (backend.store()) {
            for (Store.Upload u : backend.store().uploads.values()) {
                // Ids are compared as the strings Store.str gives, so a numeric id and its string
                // form match. Only uploads of sort "2" or "3" count.
                if (u.ref.equals(Store.str(id)) && (u.sort.equals("2") || u.sort.equals("3"))) {
                    list.add(u);
                }
            }
        }
        return list;
    }

    /** Logs in, opens the Mine tab and the tile, and waits for the screen's first answer. */
    private static <T extends Activity> T open(String account, Class<? extends Activity> mainScreen, int mineTab,
                                               Class<? extends Fragment> mineFragment, int tile, Class<T> screen) {
        // The same steps serve the owner, cashier and boss accounts; only the main screen, the tab
        // index, the fragment type and the tile differ.
        Activity main = loginAs(account, mainScreen);
        tab(main, mineTab, mineFragment).getView().findViewById(tile).performClick();
        T opened = next(screen);
        settle();
        return opened;
    }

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

    /** Branch, staff, type, date, the amount given and a remark, as a user picks and types them. */
    private static void fillExpense(AddCostActivity add, String amount) {
        // Branch is picked before staff, because the staff sheet is loaded for the chosen branch.
        click(add, R.id.ui_add_cost_edit01);
        pick("中山路店");
        click(add, R.id.ui_add_cost_edit02);
        settle();
        pick("孙收银");
        click(add, R.id.ui_add_cost_edit03);
        pick("网费");
        pickDate(add, R.id.ui_add_cost_edit04);
        type(add, R.id.ui_add_cost_edit05, amount);
        type(add, R.id.ui_add_cost_edit06, "五月网费");
    }

    private static void pickDate(Activity activity, int field) {
        click(activity, field);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months start at 0, so (2024, 4, 3) is the 3rd of May; the field must then
        // read "2024-05-03".
        picker.updateDate(2024, 4, 3);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2024-05-03", text(activity, field));
    }

    /** Answers the gallery the screen opened with a small PNG file, and returns the picture's bytes. */
    private static byte[] givePhoto(Activity screen) throws Exception {
        // The next activity started on the application must be the gallery request
        // (ACTION_GET_CONTENT). It is answered with a file URI pointing at the PNG written into
        // the cache directory.
        Intent gallery = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        byte[] png = png();
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "receipt.png");
        write(file, png);
        shadowOf(screen).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        shadowOf(Looper.getMainLooper()).idle();
        return png;
    }

    private static byte[] png() throws Exception {
        // A 3x2 image with one pixel coloured from the low 24 bits of the uptime clock, so PNGs
        // drawn at different clock times hold different bytes.
        BufferedImage image = new BufferedImage(3, 2, BufferedImage.TYPE_INT_RGB);
        image.setRGB(1, 1, (int) (SystemClock.uptimeMillis() & 0xffffff));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static void write(File file, byte[] bytes) throws Exception {
        // The parent directory is created first, in case the cache directory does not exist yet.
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        out.write(bytes);
        out.close();
    }

    private static byte[] fetch(String url) throws Exception {
        InputStream in = new URL(url).openStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // Reads until read returns -1 at end of stream, keeping only the n bytes each read filled.
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    @SuppressWarnings("unchecked")
    private static List<String> shownUrls(PicShowDialog dialog) throws Exception {
        // imageInfos is a private field, so it is read by reflection.
        Field field = PicShowDialog.class.getDeclaredField("imageInfos");
        field.setAccessible(true);
        List<String> urls = new ArrayList<>();
        for (ImageInfo info : (List<ImageInfo>) field.get(dialog)) {
            urls.add(info.getUrl());
        }
        return urls;
    }

    private static String token() {
        return BaseApplication.getInstance().getSpUtil().getString("TOKEN");
    }

    /** Pulls the list up past its end, and waits for the next page. */
    private static void loadMore(Activity screen) {
        AbsListView list = (AbsListView) screen.findViewById(R.id.home_PullListView);
        // Selecting the last row and scrolling far past it puts the list at its bottom, which lets
        // the layout take the following drag as a pull-up.
        list.setSelection(list.getAdapter().getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        list.scrollListBy(100000);
        shadowOf(Looper.getMainLooper()).idle();
        View layout = screen.findViewById(R.id.home_PullToRefreshLayout);
        long t = SystemClock.uptimeMillis();
        // Down at y=600, then moves to 400 and 10, then up at 10: a 590-pixel drag upward, with
        // every event sharing time t.
        for (int[] step : new int[][]{{MotionEvent.ACTION_DOWN, 600}, {MotionEvent.ACTION_MOVE, 400},
                {MotionEvent.ACTION_MOVE, 10}, {MotionEvent.ACTION_UP, 10}}) {
            MotionEvent e = MotionEvent.obtain(t, t, step[0], 100, step[1], 0);
            layout.dispatchTouchEvent(e);
            e.recycle();
        }
        // The clock is advanced one second so delayed callbacks run, then settle waits for the
        // page request.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1000));
        settle();
    }

    private static View rowView(AdapterView<?> list, int position) {
        // A null convertView makes the adapter build a new, detached row on each call.
        return list.getAdapter().getView(position, null, list);
    }

    /** The texts of one row as the list's adapter draws it. */
    private static List<String> rows(AbsListView list, int position) {
        List<String> texts = new ArrayList<>();
        collect(rowView(list, position), texts);
        return texts;
    }

    private static void collect(View view, List<String> into) {
        // Depth-first in child order. TextView subclasses such as buttons are collected too; leaf
        // views that are not TextViews are skipped.
        if (view instanceof TextView) {
            into.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), into);
            }
        }
    }

    /** Waits until every request sent has been answered (each shows a LoadingDialog until then). */
    private static void settle() {
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (Dialog d : ShadowDialog.getShownDialogs()) {
                    // Only a LoadingDialog that is still showing keeps the wait going; other open
                    // dialogs do not.
                    if (d instanceof LoadingDialog && d.isShowing()) {
                        return false;
                    }
                }
                return true;
            }
        });
    }

    /** Picks the row with that title in the sheet on screen. */
    private static void pick(String title) {
        // The latest dialog must be an AlertDialog with a list. Item titles are compared as
        // String.valueOf of each item, and the first match is clicked. The failure message lists
        // every title offered.
        AlertDialog sheet = (AlertDialog) ShadowDialog.getLatestDialog();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < sheet.getListView().getAdapter().getCount(); i++) {
            titles.add(String.valueOf(sheet.getListView().getAdapter().getItem(i)));
        }
        assertTrue(title + " in " + titles, titles.contains(title));
        shadowOf(sheet.getListView()).performItemClick(titles.indexOf(title));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void confirm() {
        // The sure button is looked up by id in whatever dialog was shown last, so this must run
        // right after the confirm dialog opens.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogConfirm_sureButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void finished(final Activity activity) {
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Ends the wait once the activity has called finish, not once it is destroyed.
                return activity.isFinishing();
            }
        });
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
