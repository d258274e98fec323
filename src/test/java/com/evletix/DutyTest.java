/*
 * Robolectric tests of shift handovers for the owner, boss and cashier roles: entering one through
 * the new-handover form, then listing it, viewing it, adding receipt photos and deleting it.
 * openList reaches the handover list from a role's Mine tab, and openAdd goes on to the form.
 * fillForm and submit enter a handover, and withOneHandover chains them, then reopens the list so
 * it shows the new entry. Sheets are answered with pick, confirm dialogs with confirm, and loads
 * are awaited with idleUntil. Results are checked against the backend store's duties, duty_rows
 * and duty_goods tables.
 */
package com.evletix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.evletix.adapter.BaseListAdapter;
import com.evletix.ui.MainActivity;
import com.evletix.ui.boss.MainBossActivity;
import com.evletix.ui.cashier.MainCashierActivity;
import com.evletix.ui.duty.DutyOverActivity;
import com.evletix.ui.duty.DutyOverHotelActivity;
import com.evletix.ui.duty.DutyOverMakeActivity;
import com.evletix.ui.duty.DutyOverNormalActivity;
import com.evletix.ui.fragment.DataReportFragment03;
import com.evletix.ui.income.DateDutyActivity;
import com.evletix.ui.income.TheMonthIncomeNotes;
import com.evletix.ui.income.TheMonthIncomeNotes01;
import com.evletix.ui.login.LoginActivity;
import com.evletix.ui.mine.DataReportActivity;
import com.evletix.ui.shopowner.AddShiftDutyActivity;
import com.evletix.ui.shopowner.DutyUploadActivity;
import com.evletix.ui.shopowner.ShiftDutyActivity;
import com.evletix.ui.shopowner.ShiftDutyDialogAtivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import backend.Store;

public class DutyTest extends AppTest {

    /** Opens the Mine tab of a role's main screen (its index in the bottom bar) and its 交班 tile. */
    private static ShiftDutyActivity openList(Activity home, int mineTab) {
        ((ViewGroup) home.findViewById(R.id.home_bottom)).getChildAt(mineTab).performClick();
        // The bottom bar's children are the tabs. The tests pass 4 for the owner and cashier
        // screens and 2 for the boss screen.
        shadowOf(Looper.getMainLooper()).idle();
        click(home, R.id.jb);
        final ShiftDutyActivity list = next(ShiftDutyActivity.class);
        // Waits only for the list to get an adapter, not for any row count.
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return adapter((ListView) list.findViewById(R.id.home_PullListView)) != null;
            }
        });
        return list;
    }

    private static Adapter adapter(ListView view) {
        // Unwraps a header-wrapped adapter so positions and counts refer to data rows only.
        Adapter a = view.getAdapter();
        return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
    }

    /** The row view the list draws for the position. */
    private static View row(ListView view, int position) {
        // A null convertView makes the adapter build a new row, so each call reflects its current
        // data, as the delete test needs after the list reloads.
        return adapter(view).getView(position, null, view);
    }

    /** The list of a handover's sub-list screen, once the handover has arrived. */
    private static ListView loaded(Activity screen) {
        // The sub-list screens use R.id.listView; a non-null adapter is taken as the handover's
        // data having arrived.
        final ListView list = (ListView) screen.findViewById(R.id.listView);
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter() != null;
            }
        });
        return list;
    }

    /** From the list's top-right menu to the new-handover form, once its shifts, staff and goods have arrived. */
    private static AddShiftDutyActivity openAdd(ShiftDutyActivity list) {
        // The top-right button opens a menu activity whose list entry opens the form. Only the
        // goods list count is polled before returning.
        click(list, R.id.btn_top_right);
        click(next(ShiftDutyDialogAtivity.class), R.id.list);
        final AddShiftDutyActivity add = next(AddShiftDutyActivity.class);
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                ListView goods = (ListView) add.findViewById(R.id.ui_add_shift_duty_02_listview);
                return goods.getAdapter() != null && goods.getAdapter().getCount() > 0;
            }
        });
        return add;
    }

    /** Picks the sheet row with the given title. */
    private static void pick(String title) {
        // Compares the title with String.valueOf of each adapter item, so the items' toString must
        // equal the shown title. The first match is clicked, and a missing title fails with its
        // name.
        AlertDialog sheet = ShadowAlertDialog.getLatestAlertDialog();
        for (int i = 0; i < sheet.getListView().getAdapter().getCount(); i++) {
            if (title.equals(String.valueOf(sheet.getListView().getAdapter().getItem(i)))) {
                shadowOf(sheet).clickOnItem(i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no sheet row " + title);
    }

    private static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Presses the sure button of the latest dialog and idles so its action starts.
        dialog.findViewById(R.id.dialogConfirm_sureButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types into an editable field of a goods row as a user does: focus first, then the text. */
    private static void typeInRow(ListView goods, int position, int field, String text) {
        // The list is laid out first because getChildAt returns null for rows not yet created.
        EditText edit = (EditText) laidOut(goods).getChildAt(position).findViewById(field);
        edit.requestFocus();
        edit.setText(text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ListView laidOut(ListView list) {
        // Measures at an exact width of 1080 with an unspecified height, then lays out at the
        // measured height so the list creates row views. Only rows that fit exist as children, and
        // the tests use row 0.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static List<Map<String, Object>> duties() {
        // Returns the store's table; tests compare its size before and after a submit to see
        // whether a handover was added.
        synchronized (backend.store()) {
            return backend.store().table("duties");
        }
    }

    /** Fills the new-handover form: day shift, the cashier on duty, 4 colas sold (of those on the shelf), 2 noodles made. */
    private static void fillForm(AddShiftDutyActivity add) {
        // Picking the shift also fills the start time, which the first test checks as 08:00.
        click(add, R.id.ui_add_shift_duty_01_bc);
        pick("白班");
        click(add, R.id.ui_add_shift_duty_01_name);
        pick("孙收银");
        ListView goods = laidOut((ListView) add.findViewById(R.id.ui_add_shift_duty_02_listview));
        // The sold count follows from the shelf count minus the count typed in bbsl. With 10 on
        // the shelf the test types 6, and the form counts 4 sold, as the stored cola row confirms.
        int onShelf = Integer.parseInt(((EditText) goods.getChildAt(0).findViewById(R.id.sjs)).getText().toString());
        typeInRow(goods, 0, R.id.bbsl, String.valueOf(onShelf - 4));
        // Row 0 of the made-goods list gets a count of 2.
        typeInRow((ListView) add.findViewById(R.id.ui_add_shift_duty_03_listview), 0, R.id.xssl, "2");
    }

    private static void submit(final AddShiftDutyActivity add) {
        // The right title submits, a confirm dialog follows, and the form finishes once the
        // request succeeds.
        click(add, R.id.tv_rightTitle);
        confirm();
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return add.isFinishing();
            }
        });
    }

    /** Enters a handover through the form, then opens the list again from the Mine tab. */
    private static ShiftDutyActivity withOneHandover(Activity home, int mineTab) {
        // openList runs again at the end because the first list screen was opened before the
        // handover existed; the new list loads it.
        AddShiftDutyActivity add = openAdd(openList(home, mineTab));
        fillForm(add);
        submit(add);
        return openList(home, mineTab);
    }

    @Test
    public void newHandoverComputesItsTotalsAndIsStored() {
        AddShiftDutyActivity add = openAdd(openList(loginAs("owner", MainActivity.class), 4));
        // The colas' remaining stock is read before the form changes anything, so the final check
        // can expect exactly 4 less.
        double colas = Store.num(backend.store().byId("duty_goods", 1).get("prod_last"));
        fillForm(add);
        assertEquals("08:00", text(add, R.id.ui_add_shift_duty_01_beg));
        // 4 colas give 12 in goods income, 3 each as the stored row's 12 for 4 shows, and 2 made
        // goods give 16.
        assertEquals("12.0", text(add, R.id.ui_add_shift_duty_06_spsr));
        assertEquals("16.0", text(add, R.id.ui_add_shift_duty_05_jbsr));
        int[] fields = {R.id.ui_add_shift_duty_04_jbsr, R.id.ui_add_shift_duty_04_yhj, R.id.ui_add_shift_duty_05_yhj,
                R.id.ui_add_shift_duty_06_sksr, R.id.ui_add_shift_duty_06_tgsr, R.id.ui_add_shift_duty_06_dksr,
                R.id.ui_add_shift_duty_06_qtsr, R.id.ui_add_shift_duty_06_fyzc, R.id.ui_add_shift_duty_06_tyq,
                R.id.ui_add_shift_duty_07_yhj, R.id.ui_add_shift_duty_06_sjje};
        // Each value goes into the field at the same index of fields, so the two arrays must stay
        // in step.
        String[] values = {"100", "10", "0", "50", "20", "0", "5", "15", "0", "0", "60"};
        for (int i = 0; i < fields.length; i++) {
            type(add, fields[i], values[i]);
        }
        // 90 + 16 + 12 + 5 - 15 to hand in; 60 cash against 108 - 50 - 20 expected gives 22 over.
        assertEquals("90.0", text(add, R.id.ui_add_shift_duty_04_sjsr));
        assertEquals("108.0", text(add, R.id.ui_add_shift_duty_06_yjje));
        assertEquals("22.0", text(add, R.id.ui_add_shift_duty_06_cdx));
        assertEquals("130.0", text(add, R.id.ui_add_shift_duty_06_ssze));
        submit(add);

        synchronized (backend.store()) {
            // The newest row of duties is the one just submitted; its yjje is stored as 108, the
            // expected amount on the form.
            Map<String, Object> d = duties().get(duties().size() - 1);
            assertEquals("孙收银", d.get("user_name"));
            assertEquals("白班", d.get("shifts_name"));
            assertEquals("108", Store.str(d.get("duty_yjje")));
            // The handover's first duty_rows row is the cola line, 4 sold for 12, and shelf stock
            // in duty_goods row 1 drops by exactly 4.
            Map<String, Object> cola = backend.store().where("duty_rows", "duty_id", d.get("id")).get(0);
            assertEquals("4", Store.str(cola.get("prod_count")));
            assertEquals("12", Store.str(cola.get("prod_money")));
            assertEquals(colas - 4, Store.num(backend.store().byId("duty_goods", 1).get("prod_last")), 0);
        }
    }

    @Test
    public void listRowSheetViewsUploadsAndDeletes() {
        final ListView view = (ListView) withOneHandover(loginAs("owner", MainActivity.class), 4).findViewById(R.id.home_PullListView);
        View first = row(view, 0);
        assertEquals("白班", ((TextView) first.findViewById(R.id.dutyTxt)).getText().toString());
        assertEquals("待审核", ((TextView) first.findViewById(R.id.status)).getText().toString());
        // The first row's id is kept so the deletion can be checked in the store later.
        final Object id = ((Map) adapter(view).getItem(0)).get("id");

        // The operate button opens a sheet. Each later pick starts from a freshly built row.
        first.findViewById(R.id.operate).performClick();
        pick("查看");
        final DutyOverActivity detail = next(DutyOverActivity.class);
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(detail, R.id.name).equals("孙收银");
            }
        });
        row(view, 0).findViewById(R.id.operate).performClick();
        pick("查看/上传单据");
        next(DutyUploadActivity.class);
        row(view, 0).findViewById(R.id.operate).performClick();
        // Delete asks for confirmation. The wait passes once the store has no such row and the
        // list is empty or starts with another handover.
        pick("删除");
        confirm();
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return backend.store().byId("duties", id) == null
                        && (((BaseListAdapter) adapter(view)).hasNoData || !id.equals(((Map) adapter(view).getItem(0)).get("id")));
            }
        });
    }

    @Test
    public void detailShowsTheAmountsAndItsGoodsMadeGoodsAndRooms() {
        ListView view = (ListView) withOneHandover(loginAs("boss", MainBossActivity.class), 2).findViewById(R.id.home_PullListView);
        // The branch is changed after the handover exists and before its detail opens. The detail
        // then shows the wmsrLay and ffsrxxLay sections, which the wait checks are visible.
        Map<String, Object> branch = backend.store().branch(1);
        synchronized (backend.store()) {
            branch.put("takeaway_switch", 1);
            branch.put("branch_attr", 2);
        }
        view.performItemClick(row(view, 0), 0, 0);
        final DutyOverActivity detail = next(DutyOverActivity.class);
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(detail, R.id.bc).equals("白班") && detail.findViewById(R.id.wmsrLay).getVisibility() == View.VISIBLE
                        && detail.findViewById(R.id.ffsrxxLay).getVisibility() == View.VISIBLE;
            }
        });
        // The detail shows goods income 12 and made-goods income 16 as whole amounts with ￥,
        // unlike the form's 12.0.
        assertEquals("￥12", text(detail, R.id.spjbsr));
        assertEquals("￥16", text(detail, R.id.sbjbsr));
        assertEquals("2种", text(detail, R.id.ptspNum));

        // Each section layout opens its own sub-list screen. The goods list shows the 4 colas sold
        // and the made-goods row a total of 16.
        click(detail, R.id.ptspLay);
        DutyOverNormalActivity normal = next(DutyOverNormalActivity.class);
        assertEquals("交班收入：￥12", text(normal, R.id.jbsr));
        assertEquals("4", ((TextView) row(loaded(normal), 0).findViewById(R.id.xssl)).getText().toString());
        click(detail, R.id.zzspLay);
        DutyOverMakeActivity make = next(DutyOverMakeActivity.class);
        assertEquals("￥16", ((TextView) row(loaded(make), 0).findViewById(R.id.hj)).getText().toString());
        click(detail, R.id.ffsrxxLay);
        DutyOverHotelActivity rooms = next(DutyOverHotelActivity.class);
        // The rooms list holds only its no-data row, since fillForm enters no rooms.
        assertTrue(((BaseListAdapter) loaded(rooms).getAdapter()).hasNoData);
    }

    @Test
    public void aDaysShiftsFromTheMonthlyReportOpenAHandover() {
        MainActivity home = loginAs("owner", MainActivity.class);
        // The handover is entered first so today appears in the monthly report.
        withOneHandover(home, 4);
        click(home, R.id.sjbb);
        DataReportActivity report = next(DataReportActivity.class);
        ((TabLayout) report.findViewById(R.id.destination_tab_layout)).getTabAt(1).select();
        // Tab 1 shows the monthly report. The day list sits two child-fragment levels deeper, and
        // each level is found through its own child fragment manager.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment monthly = child(report.getSupportFragmentManager(), DataReportFragment03.class);
        Fragment notes = child(child(monthly.getChildFragmentManager(), TheMonthIncomeNotes.class).getChildFragmentManager(),
                TheMonthIncomeNotes01.class);
        final ListView days = (ListView) notes.getView().findViewById(R.id.pullListView);
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return days.getAdapter() != null && !((BaseListAdapter) days.getAdapter()).hasNoData;
            }
        });
        Calendar today = Calendar.getInstance();
        // The day key is year-month-day without leading zeros, matching the rows' duty_day.
        // Calendar.MONTH counts from 0, hence the + 1.
        String day = today.get(Calendar.YEAR) + "-" + (today.get(Calendar.MONTH) + 1) + "-" + today.get(Calendar.DATE);
        // Today's entry is expected as the list's last row.
        int position = days.getAdapter().getCount() - 1;
        assertEquals(day, ((Map) days.getAdapter().getItem(position)).get("duty_day"));
        days.performItemClick(days.getAdapter().getView(position, null, days), position, 0);

        final DateDutyActivity shifts = next(DateDutyActivity.class);
        assertEquals(day, text(shifts, R.id.duty_day));
        final ListView list = (ListView) shifts.findViewById(R.id.listDuty);
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter() != null && !((BaseListAdapter) list.getAdapter()).hasNoData;
            }
        });
        // The last shift of that day opens its handover detail, whose bcDay shows the same day.
        int last = list.getAdapter().getCount() - 1;
        list.performItemClick(list.getAdapter().getView(last, null, list), last, 0);
        final DutyOverActivity detail = next(DutyOverActivity.class);
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(detail, R.id.bcDay).equals(day);
            }
        });
    }

    private static Fragment child(FragmentManager fm, Class<? extends Fragment> type) {
        // Returns the first fragment of the type the manager holds, or fails with the type's name.
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) {
                return f;
            }
        }
        throw new AssertionError("no " + type.getName());
    }

    @Test
    public void receiptPhotosAreAddedFromTheGalleryAndTheCameraAndDeleted() throws Exception {
        ListView view = (ListView) withOneHandover(loginAs("owner", MainActivity.class), 4).findViewById(R.id.home_PullListView);
        row(view, 0).findViewById(R.id.operate).performClick();
        pick("查看/上传单据");
        final DutyUploadActivity upload = next(DutyUploadActivity.class);

        // Writes a 5-byte file in the app cache and hands its file uri back as the gallery's
        // result. The upload the backend stores must hold those same 5 bytes.
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "receipt.jpg");
        FileOutputStream out = new FileOutputStream(picked);
        out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        out.close();
        click(upload, R.id.sub);
        pick("相册");
        // The gallery pick starts an ACTION_GET_CONTENT request for a result; feeding the result
        // back is what starts the upload.
        Intent asked = shadowOf(upload).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, asked.getAction());
        shadowOf(upload).receiveResult(asked, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        final GridView grid = (GridView) upload.findViewById(R.id.ui_upload_gridview);
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return grid.getAdapter() != null && !((BaseListAdapter) grid.getAdapter()).hasNoData;
            }
        });
        synchronized (backend.store()) {
            Store.Upload u = backend.store().uploads.get(Long.valueOf(Store.str(
                    ((Map) ((BaseListAdapter) grid.getAdapter()).getItem(0)).get("id"))));
            assertEquals(5, u.bytes.length);
        }

        click(upload, R.id.sub);
        pick("相机");
        asked = shadowOf(upload).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, asked.getAction());
        // The camera pick passes an output uri in EXTRA_OUTPUT. The test writes 3 bytes there
        // through the content resolver and returns RESULT_OK with no data, so the screen has to
        // read the photo from that uri.
        OutputStream shot = upload.getContentResolver().openOutputStream((Uri) asked.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        shot.write(new byte[]{(byte) 0xFF, (byte) 0xD8, 9});
        shot.close();
        shadowOf(upload).receiveResult(asked, Activity.RESULT_OK, null);
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return grid.getAdapter().getCount() == 2;
            }
        });

        // The long-click listener is called directly with a null view and position 0. Its confirm
        // deletes the first photo, leaving one.
        grid.getOnItemLongClickListener().onItemLongClick(grid, null, 0, 0);
        confirm();
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return grid.getAdapter().getCount() == 1;
            }
        });
    }

    @Test
    public void aHandoverWithNoShiftPickedIsRefused() {
        // The cashier's form gets a staff member but no shift.
        AddShiftDutyActivity add = openAdd(openList(loginAs("cashier", MainCashierActivity.class), 4));
        click(add, R.id.ui_add_shift_duty_01_name);
        pick("孙收银");
        // The begin and end time pickers are accepted with their positive buttons. The end then
        // shows 20:0, with minutes written without a leading zero.
        click(add, R.id.ui_add_shift_duty_01_beg);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        click(add, R.id.ui_add_shift_duty_01_end);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("20:0", text(add, R.id.ui_add_shift_duty_01_end));
        int before = duties().size();
        // Submitting without a shift is refused at once with a toast, before any confirm dialog,
        // and no handover is stored.
        click(add, R.id.tv_rightTitle);
        assertEquals("请选择班次", ShadowToast.getTextOfLatestToast());
        assertEquals(before, duties().size());
    }

    @Test
    public void aSubmitWithAnExpiredLoginLogsOut() {
        AddShiftDutyActivity add = openAdd(openList(loginAs("owner", MainActivity.class), 4));
        fillForm(add);
        int before = duties().size();
        // Tokens are cleared only after the form has loaded, so the refused request is the submit
        // itself. The app returns to login and no handover is added.
        synchronized (backend.store()) {
            backend.store().tokens.clear();
        }
        click(add, R.id.tv_rightTitle);
        confirm();
        nextAfterRequest(LoginActivity.class);
        assertEquals(before, duties().size());
    }
}
