/*
 * Drives the app's scheduling screens end to end under Robolectric against an in-process backend
 * store. Each test seeds tasks straight into the store, logs in as the owner or the cashier, and
 * taps through tabs, sheets, pickers and confirm dialogs. It then checks both the rows the screens
 * render and the rows the store holds. The helpers share one rhythm: every tap is followed by
 * idling the main looper, and anything that sends a request is followed by settle() or finished()
 * before asserting. Reads and writes of the store lock on it, so test edits never interleave with
 * a request the backend is serving.
 */
package com.evletix;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.evletix.ui.MainActivity;
import com.evletix.ui.boss.BatchPaiBanNewActivity;
import com.evletix.ui.boss.PaiBanActivity;
import com.evletix.ui.boss.PaiBanDetailActivity;
import com.evletix.ui.boss.PaibanDialogAtivity;
import com.evletix.ui.boss.SinglePaiBanNewActivity;
import com.evletix.ui.cashier.MainCashierActivity;
import com.evletix.ui.fragment.MoveClassFragment01;
import com.evletix.ui.fragment.MoveClassFragment03;
import com.evletix.ui.login.LoginActivity;
import com.evletix.ui.schedule.ScheduleDetailCompleteActivity;
import com.evletix.ui.schedule.ScheduleDetailUndoneActivity;
import com.evletix.ui.schedule.SchedulePhotoActivity;
import com.evletix.ui.shopowner.ApplyShiftActivity;
import com.evletix.ui.shopowner.ApplyShiftDialogAtivity;
import com.evletix.ui.shopowner.DingShiftActivity;
import com.evletix.ui.shopowner.DingShiftDialogAtivity;
import com.evletix.ui.shopowner.HuanShiftActivity;
import com.evletix.ui.shopowner.HuanShiftDialogAtivity;
import com.evletix.ui.shopowner.MineFragment;
import com.evletix.ui.shopowner.MoveClassActivity;
import com.evletix.ui.shopowner.PhotoActivity;
import com.evletix.ui.shopowner.ScheduleDutyFragment;
import com.evletix.ui.shopowner.ScheduleFragment;
import com.evletix.utils.dialog.LoadingDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import backend.Store;

public class ScheduleTest extends AppTest {

    /**
     * Fixed bytes the fake camera writes into the capture Uri; the photo tests compare the stored
     * upload against this same array byte for byte.
     */
    private static final byte[] PHOTO = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3, 4, 5, (byte) 0xFF, (byte) 0xD9};

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text measured as on the default screen
    public void dayScheduleFiltersByStatusRoleAndStartTime() {
        // Four tasks: three today (the third already done) and one yesterday, which the day list
        // must leave out until that day is picked.
        LocalDate today = LocalDate.now();
        task("cashier", today, 1, "08:00", "16:00", 0, false);
        task("owner", today, 2, "16:00", "00:00", 0, false);
        task("cashier", today, 3, "00:00", "08:00", 0, true);
        task("cashier", today.minusDays(1), 1, "08:00", "16:00", 0, false);

        // Bottom-bar child 1 is the owner's schedule tab; it first lists today's three tasks
        // whatever their status or role.
        Fragment schedule = tab(logIn("owner", MainActivity.class), 1, ScheduleFragment.class);
        settle();
        assertEquals(3, rows(schedule).size());
        assertTrue(schedule.getView().findViewById(R.id.scheduleList).getHeight() > 0); // shown under the month
        // Status filter: with the unfinished choice the done night task drops out, leaving 3 - 1 =
        // 2 rows.
        click(schedule, R.id.statusLay);
        pick("未完成");
        settle();
        assertEquals(2, rows(schedule).size());
        // Role filter on top of status keeps only the cashier's unfinished task, the early one.
        click(schedule, R.id.roleLay);
        pick("收银员");
        settle();
        assertEquals(list("孙收银 早班"), rows(schedule));
        // Reopening the role sheet and pressing its negative button clears the role filter, so the
        // owner's task can reappear below.
        click(schedule, R.id.roleLay);
        press((AlertDialog) ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_NEGATIVE);
        settle();
        // Start-time filter at 12:00: of the two unfinished tasks, the 08:00 one drops and the
        // 16:00 one stays.
        click(schedule, R.id.timeLay);
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(12, 0);
        press(time, DialogInterface.BUTTON_POSITIVE);
        settle();
        assertEquals(list("李店长 中班"), rows(schedule));

        // The cashier's own schedule tab starts filtered by the cashier's role.
        Fragment mine = tab(logIn("cashier", MainCashierActivity.class), 1, com.evletix.ui.cashier.ScheduleFragment.class);
        settle();
        // Both of the cashier's tasks for today appear, the done one included, in this order;
        // yesterday's is not shown yet.
        assertEquals(list("孙收银 晚班", "孙收银 早班"), rows(mine));
        // Moving the calendar back one day shows only yesterday's early task.
        pickDay(mine, today.minusDays(1));
        assertEquals(list("孙收银 早班"), rows(mine));
    }

    @Test
    public void finishingWithACameraPhotoShowsTheItemDoneWithItsPhoto() throws Exception {
        // work_pic 1 marks a task that needs a photo, which is why the upload button scpz is
        // visible below.
        String id = task("cashier", LocalDate.now(), 1, "08:00", "16:00", 1, false);
        MainCashierActivity main = logIn("cashier", MainCashierActivity.class);
        Fragment schedule = tab(main, 1, com.evletix.ui.cashier.ScheduleFragment.class);
        settle();
        tapRow(schedule, 0);
        ScheduleDetailUndoneActivity undone = next(ScheduleDetailUndoneActivity.class);
        settle();
        assertEquals("孙收银 早班", text(undone, R.id.work_title));
        assertEquals(View.VISIBLE, undone.findViewById(R.id.scpz).getVisibility());

        // picImg starts the photo screen for a result; answer() later feeds that result back to
        // the detail screen.
        click(undone, R.id.picImg);
        SchedulePhotoActivity camera = next(SchedulePhotoActivity.class);
        photograph(camera);
        finished(camera);
        answer(undone, SchedulePhotoActivity.class, camera);
        // Two confirms: the first answers the finish question, and after settle() the second
        // dismisses the dialog shown once the request has returned.
        click(undone, R.id.wc);
        confirm();
        settle();
        confirm();
        finished(undone);

        // The finish request writes status 1 and the finishing user's name, and stores the photo
        // as an upload referring to this task.
        Map<String, Object> stored = stored(id);
        assertEquals("1", Store.str(stored.get("work_status")));
        assertEquals("孙收银", stored.get("done_user"));
        assertArrayEquals(PHOTO, picture(id));

        // Handing the detail screen's result back to the main screen makes the tab reload, so the
        // same row now opens the completed screen.
        answer(main, ScheduleDetailUndoneActivity.class, undone);
        settle();
        tapRow(schedule, 0);
        ScheduleDetailCompleteActivity complete = next(ScheduleDetailCompleteActivity.class);
        settle();
        assertEquals("孙收银", text(complete, R.id.user_name));
        // The completed screen shows done_time exactly as the store holds it.
        assertEquals(stored.get("done_time"), text(complete, R.id.user_date_str));
    }

    @Test
    public void finishingWithoutAPhotoKeepsNoPictureAndAFinishedItemIsRefused() {
        // work_pic 0, so the detail screen hides the upload button.
        String id = task("owner", LocalDate.now(), 1, "08:00", "16:00", 0, false);
        Fragment schedule = tab(logIn("owner", MainActivity.class), 1, ScheduleFragment.class);
        settle();
        tapRow(schedule, 0);
        ScheduleDetailUndoneActivity undone = next(ScheduleDetailUndoneActivity.class);
        settle();
        assertEquals(View.GONE, undone.findViewById(R.id.scpz).getVisibility());
        // Marks the task done in the store while the open screen still treats it as undone, so the
        // next finish request is refused with that message and the screen stays open.
        synchronized (backend.store()) {
            stored(id).put("work_status", 1L);
            stored(id).put("done_user", "孙收银");
        }
        click(undone, R.id.wc);
        confirm();
        settle();
        assertEquals("该工作已完成", text(ShadowDialog.getLatestDialog(), R.id.dialogConfirm_descText));
        confirm();
        assertFalse(undone.isFinishing());
        // Back to undone, the same finish goes through and records the owner as done_user; no
        // upload exists because no photo was taken.
        synchronized (backend.store()) {
            stored(id).put("work_status", 0L);
        }
        click(undone, R.id.wc);
        confirm();
        settle();
        confirm();
        finished(undone);
        assertEquals("李店长", stored(id).get("done_user"));
        assertNull(picture(id));
    }

    @Test
    public void singleSchedulingFromTheScheduleTabShowsInTheDaySchedule() {
        MainActivity main = logIn("owner", MainActivity.class);
        Fragment schedule = tab(main, 1, ScheduleFragment.class);
        settle();
        // The add button opens the scheduling screen; its right title opens a chooser whose last
        // entry leads to single scheduling.
        click(schedule, R.id.add);
        PaiBanActivity paiBan = next(PaiBanActivity.class);
        settle();
        click(paiBan, R.id.tv_rightTitle);
        click(next(PaibanDialogAtivity.class), R.id.last);
        SinglePaiBanNewActivity single = next(SinglePaiBanNewActivity.class);
        // Picking a role loads that role's employees (hence the settle) before the employee and
        // shift sheets can be used.
        click(single, R.id.ui_add_member_edit00);
        settle();
        pick("收银员");
        settle();
        click(single, R.id.ygTxt);
        pick("孙收银");
        click(single, R.id.bcTxt);
        pick("中班");
        // Choosing a shift fills its start time, 16:00 for the middle shift.
        assertEquals("16:00", text(single, R.id.beginTxt));
        click(single, R.id.dateTxt);
        // Accepting the date picker unchanged keeps today's date, which the stored start field
        // confirms below.
        press((AlertDialog) ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
        type(single, R.id.bzEdit, "盘点");
        click(single, R.id.tv_rightTitle);
        confirm();
        finished(single);

        // Tapping today in the calendar reloads the day list so the new task shows.
        pickDay(schedule, LocalDate.now());
        assertEquals(list("孙收银 中班"), rows(schedule));
        // The store had no tasks before, so row 0 is the one just made.
        Map<String, Object> t = backend.store().table("tasks").get(0);
        assertEquals(LocalDate.now().toString(), t.get("start"));
        assertEquals("16:00", t.get("task_beg"));
        assertEquals("00:00", t.get("task_end"));
        assertEquals("盘点", t.get("task_remark"));
    }

    @Test
    public void batchSchedulingFromTheMineTabRotatesTheShifts() {
        BatchPaiBanNewActivity batch = openBatch();
        click(batch, R.id.ui_add_member_edit00);
        settle();
        pick("收银员");
        settle();
        // Picking the role fills the middle shift's start time, here 16:00.
        assertEquals("16:00", text(batch, R.id.centerStartTxt));
        // xxTxt sets the working pattern, tsEdit the number of days (2), and bcTxt the shift the
        // rotation starts from.
        click(batch, R.id.xxTxt);
        pick("一个班次");
        click(batch, R.id.ygTxt);
        pick("孙收银");
        type(batch, R.id.tsEdit, "2");
        click(batch, R.id.bcTxt);
        pick("早班");
        click(batch, R.id.dateTxt);
        press((AlertDialog) ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
        click(batch, R.id.tv_rightTitle);
        confirm();
        finished(batch);

        // Two days of three shifts, working every other one from the early shift: 早, 晚, 中.
        List<String> made = new ArrayList<>();
        // Collects each stored task as "day shiftId name" in insertion order.
        for (Map<String, Object> t : backend.store().table("tasks")) {
            made.add(t.get("start") + " " + Store.str(t.get("shifts_id")) + " " + t.get("user_name"));
        }
        LocalDate today = LocalDate.now();
        // Six slots over two days (1, 2, 3, 1, 2, 3), working every other one from 1, gives today
        // 1, today 3 and tomorrow 2.
        assertEquals(list(today + " 1 孙收银", today + " 3 孙收银", today.plusDays(1) + " 2 孙收银"), made);
        Fragment schedule = tab(logIn("owner", MainActivity.class), 1, ScheduleFragment.class);
        settle();
        // The owner's day list shows only today's two tasks.
        assertEquals(list("孙收银 晚班", "孙收银 早班"), rows(schedule));
    }

    @Test
    public void batchSchedulingWithNoEmployeePickedIsRefused() {
        BatchPaiBanNewActivity batch = openBatch();
        click(batch, R.id.ui_add_member_edit00);
        settle();
        pick("收银员");
        settle();
        click(batch, R.id.xxTxt);
        pick("一个班次");
        type(batch, R.id.tsEdit, "2");
        // Saving with no employee picked shows the toast, keeps the screen open and stores
        // nothing.
        click(batch, R.id.tv_rightTitle);
        assertEquals("请选择员工", ShadowToast.getTextOfLatestToast());
        assertFalse(batch.isFinishing());
        assertTrue(backend.store().table("tasks").isEmpty());
    }

    @Test
    public void aScheduledTaskIsEditedAndDeletedFromItsDetail() {
        String id = task("cashier", LocalDate.now(), 1, "08:00", "16:00", 0, false);
        MainActivity main = logIn("owner", MainActivity.class);
        // Bottom-bar child 4 is the Mine tab; its pb entry opens the scheduling screen.
        click(tab(main, 4, MineFragment.class), R.id.pb);
        PaiBanActivity paiBan = next(PaiBanActivity.class);
        settle();
        openDetail(paiBan, "孙收银");
        PaiBanDetailActivity detail = next(PaiBanDetailActivity.class);
        settle();
        // The detail screen shows the stored shift and its start time.
        assertEquals("早班", text(detail, R.id.ui_add_member_edit01));
        assertEquals("08:00", text(detail, R.id.ui_add_member_edit02));
        click(detail, R.id.ui_add_member_edit01);
        pick("晚班");
        type(detail, R.id.ui_add_member_edit04, "改上晚班");
        // The right title opens a sheet whose save entry needs one confirm; after saving, the
        // stored shift id becomes 3 and the remark the typed text.
        click(detail, R.id.tv_rightTitle);
        pick("保存");
        confirm();
        finished(detail);
        assertEquals("3", Store.str(stored(id).get("shifts_id")));
        assertEquals("改上晚班", stored(id).get("task_remark"));

        openDetail(paiBan, "孙收银");
        detail = next(PaiBanDetailActivity.class);
        settle();
        assertEquals("晚班", text(detail, R.id.ui_add_member_edit01));
        // The delete entry of the same sheet removes the row, so stored() returns null.
        click(detail, R.id.tv_rightTitle);
        pick("删除");
        confirm();
        finished(detail);
        assertNull(stored(id));
    }

    @Test
    public void workTasksFilterByStatusAndAreDoneDirectlyOrWithAPhoto() throws Exception {
        // Two owner tasks, one of them needing a photo, plus a cashier task that the owner's work
        // list must not show.
        String plain = task("owner", LocalDate.now(), 1, "08:00", "16:00", 0, false);
        String photo = task("owner", LocalDate.now(), 2, "16:00", "00:00", 1, false);
        task("cashier", LocalDate.now(), 3, "00:00", "08:00", 0, false);
        Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
        MainActivity main = logIn("owner", MainActivity.class);
        // No screen of the program hosts this list, so it is put into the owner's main screen here.
        ScheduleDutyFragment work = new ScheduleDutyFragment();
        // commitNow attaches the fragment at once, so its view and first request exist before
        // settle().
        main.getSupportFragmentManager().beginTransaction().add(R.id.frag_container, work).commitNow();
        settle();
        AbsListView list = (AbsListView) work.getView().findViewById(R.id.home_PullListView);
        assertEquals(2, list.getAdapter().getCount());

        // A task without a photo is done from the list: one confirm asks and, after the request, a
        // second dismisses the reply.
        list.performItemClick(null, 0, 0);
        confirm();
        confirm();
        settle();
        assertEquals("1", Store.str(stored(plain).get("work_status")));

        // The photo task's confirm opens the camera screen instead; finishing there stores status
        // 1 and the upload.
        list.performItemClick(null, 1, 1);
        confirm();
        PhotoActivity camera = next(PhotoActivity.class);
        photograph(camera);
        finished(camera);
        assertEquals("1", Store.str(stored(photo).get("work_status")));
        assertArrayEquals(PHOTO, picture(photo));

        // With both owner tasks now done, filtering on unfinished leaves the list empty and shows
        // the no-data layout.
        work.getView().findViewById(R.id.status).performClick();
        pick("未完成");
        settle();
        assertEquals(View.VISIBLE, work.getView().findViewById(R.id.nodata_lay).getVisibility());
    }

    @Test
    public void aSwapIsAskedAgreedAndAudited() {
        LocalDate tomorrow = LocalDate.now().plusDays(1);
        // Both tasks are tomorrow: the owner's early one and the cashier's middle one to be
        // swapped.
        String mine = task("owner", tomorrow, 1, "08:00", "16:00", 0, false);
        String theirs = task("cashier", tomorrow, 2, "16:00", "00:00", 0, false);

        MoveClassActivity move = openMoveClass("owner", MainActivity.class, MineFragment.class);
        AbsListView duty = list(move, MoveClassFragment01.class);
        // Each own duty row has an operation button opening a sheet; the swap entry leads to the
        // list of other employees' tasks.
        row(duty, 0).findViewById(R.id.operation).performClick();
        pick("换班");
        HuanShiftActivity huan = next(HuanShiftActivity.class);
        settle();
        AbsListView others = (AbsListView) huan.findViewById(R.id.home_PullListView);
        assertEquals("孙收银", ((TextView) row(others, 0).findViewById(R.id.name)).getText().toString());
        row(others, 0).findViewById(R.id.operation).performClick();
        HuanShiftDialogAtivity ask = next(HuanShiftDialogAtivity.class);
        type(ask, R.id.remark, "家里有事");
        click(ask, R.id.dialogConfirm_sureButton);
        confirm();
        finished(ask);
        // applied is the store's own row, and later checks read it again without refetching, so
        // they rely on the store updating rows in place.
        Map<String, Object> applied = backend.store().table("task_applies").get(0);
        // apply_type 0 is a swap, and totask_id points at the cashier's task.
        assertEquals("0", Store.str(applied.get("apply_type")));
        assertEquals(theirs, Store.str(applied.get("totask_id")));

        // The cashier sees the application with the requester's name and the requested shift as
        // "day shift begin-end".
        ApplyShiftActivity review = openApplication("cashier", MainCashierActivity.class, com.evletix.ui.cashier.MineFragment.class);
        assertEquals("李店长", text(review, R.id.sqr));
        assertEquals(tomorrow + " 中班 16:00-00:00", text(review, R.id.bsqbc));
        assertEquals("同意", text(review, R.id.ty));
        // Agreeing sets apply_status to 1; the owner's button then offers the audit step.
        click(review, R.id.ty);
        confirm();
        finished(review);
        assertEquals("1", Store.str(applied.get("apply_status")));

        review = openApplication("owner", MainActivity.class, MineFragment.class);
        assertEquals("审核通过", text(review, R.id.ty));
        click(review, R.id.ty);
        // The audit dialog takes a remark; its result must reach the review screen, which then
        // finishes.
        ApplyShiftDialogAtivity audit = next(ApplyShiftDialogAtivity.class);
        type(audit, R.id.remark, "同意调班");
        click(audit, R.id.dialogConfirm_sureButton);
        finished(audit);
        answer(review, ApplyShiftDialogAtivity.class, audit);
        assertTrue(review.isFinishing());
        // After the audit, status 2 and the two tasks have traded employees.
        assertEquals("2", Store.str(applied.get("apply_status")));
        assertEquals("孙收银", stored(mine).get("user_name"));
        assertEquals("李店长", stored(theirs).get("user_name"));
    }

    @Test
    public void aCoverRequestIsRefusedAndThenDeleted() {
        LocalDate tomorrow = LocalDate.now().plusDays(1);
        String mine = task("owner", tomorrow, 1, "08:00", "16:00", 0, false);
        task("cashier", tomorrow, 2, "16:00", "00:00", 0, false);

        MoveClassActivity move = openMoveClass("owner", MainActivity.class, MineFragment.class);
        row(list(move, MoveClassFragment01.class), 0).findViewById(R.id.operation).performClick();
        // The cover entry of the same sheet leads to the cover list; its ask dialog needs no
        // remark.
        pick("顶班");
        DingShiftActivity ding = next(DingShiftActivity.class);
        settle();
        row((AbsListView) ding.findViewById(R.id.home_PullListView), 0).findViewById(R.id.operation).performClick();
        DingShiftDialogAtivity ask = next(DingShiftDialogAtivity.class);
        click(ask, R.id.dialogConfirm_sureButton);
        confirm();
        finished(ask);
        Map<String, Object> applied = backend.store().table("task_applies").get(0);
        // apply_type 1 is a cover request.
        assertEquals("1", Store.str(applied.get("apply_type")));

        ApplyShiftActivity review = openApplication("cashier", MainCashierActivity.class, com.evletix.ui.cashier.MineFragment.class);
        assertEquals("顶班", text(review, R.id.sqlx));
        // Refusing sets apply_status to 3 and leaves the owner's task with the owner.
        click(review, R.id.jj);
        confirm();
        finished(review);
        assertEquals("3", Store.str(applied.get("apply_status")));
        assertEquals("李店长", stored(mine).get("user_name"));

        review = openApplication("owner", MainActivity.class, MineFragment.class);
        // On the requester's side a refused application hides the agree button and offers
        // deletion, which empties task_applies.
        assertEquals("对方已拒绝", text(review, R.id.sqzt));
        assertEquals(View.GONE, review.findViewById(R.id.ty).getVisibility());
        click(review, R.id.sc);
        confirm();
        finished(review);
        assertTrue(backend.store().table("task_applies").isEmpty());
    }

    @Test
    public void aPullUpOnTheApplicationsLeavesTheNextPullDownToReload() {
        MoveClassActivity move = openMoveClass("owner", MainActivity.class, MineFragment.class);
        ((TabLayout) move.findViewById(R.id.destination_tab_layout)).getTabAt(2).select();
        shadowOf(Looper.getMainLooper()).idle();
        settle();
        View layout = fragment(move, MoveClassFragment03.class).getView().findViewById(R.id.home_PullToRefreshLayout);
        // Keeps the current adapter so a reload, which sets a new adapter, can be detected.
        ListAdapter old = list(move, MoveClassFragment03.class).getAdapter();
        // First a drag from y 600 up to 10 (pull-up), then from 10 down to 600 (pull-down); each
        // lets a second of looper time pass.
        pull(layout, 600, 10);
        pull(layout, 10, 600);
        settle();
        assertTrue(list(move, MoveClassFragment03.class).getAdapter() != old);
    }

    @Test
    public void anExpiredLoginOnTheScheduleTabLogsOut() {
        MainActivity main = logIn("owner", MainActivity.class);
        synchronized (backend.store()) {
            // Dropping every token makes the next request fail its login check.
            backend.store().tokens.clear();
        }
        tab(main, 1, ScheduleFragment.class);
        // Opening the schedule tab sends a request whose failure leads to the login screen, with
        // auto-login turned off again.
        nextAfterRequest(LoginActivity.class);
        assertEquals("2", com.evletix.base.BaseApplication.getInstance().getSpUtil().getString("is_auto_login"));
    }

    // ---- helpers ----

    /** Logs out as the app's 1011 handling does (so the start leads to the login screen), then logs in. */
    private static <T extends Activity> T logIn(String account, Class<T> mainScreen) {
        // Turns auto-login off before each login, so starting the main screen goes through the
        // login screen.
        com.evletix.base.BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
        // Empties the record of started activities so later lookups see only screens this login
        // starts.
        drainStarted();
        return loginAs(account, mainScreen);
    }

    /** Stores a task for the account's employee as 排班 would, and returns its id. */
    private static String task(String account, LocalDate day, int shift, String beg, String end, int pic, boolean done) {
        // The row is built and inserted under the store lock, so it is never seen half written.
        synchronized (backend.store()) {
            Map<String, Object> u = backend.store().user(account);
            Map<String, Object> t = new LinkedHashMap<>();
            // The title copies user_name, which is the name the list rows show before the shift
            // name.
            t.put("title", u.get("user_name"));
            t.put("start", day.toString());
            // Ids and statuses are stored as longs; the tests read them back through Store.str and
            // compare as strings.
            t.put("shifts_id", (long) shift);
            t.put("task_beg", beg);
            t.put("task_end", end);
            t.put("task_remark", "");
            t.put("work_pic", (long) pic);
            t.put("work_status", done ? 1L : 0L);
            // Undone tasks get empty done fields; done ones get the employee and "day 09:00".
            t.put("done_user", done ? u.get("user_name") : "");
            t.put("done_time", done ? day + " 09:00" : "");
            t.put("branch_id", u.get("branch_id"));
            t.put("user_id", u.get("id"));
            t.put("user_name", u.get("user_name"));
            t.put("role_name", u.get("role_name"));
            // The store fills in the id on insert; it is returned as a string for byId and
            // picture().
            return Store.str(backend.store().insert("tasks", t).get("id"));
        }
    }

    /**
     * Returns the live stored row, or null once the task is deleted.
     */
    private static Map<String, Object> stored(String id) {
        synchronized (backend.store()) {
            return backend.store().byId("tasks", id);
        }
    }

    /**
     * Returns the bytes of the first upload that refers to this task with sort "7", or null when
     * there is none.
     */
    private static byte[] picture(String id) {
        synchronized (backend.store()) {
            for (Store.Upload u : backend.store().uploads.values()) {
                if (u.ref.equals(id) && u.sort.equals("7")) {
                    return u.bytes;
                }
            }
            return null;
        }
    }

    /**
     * A mutable ArrayList, so assertEquals compares it with rows() element by element and in
     * order.
     */
    private static List<String> list(String... items) {
        List<String> l = new ArrayList<>();
        for (String i : items) {
            l.add(i);
        }
        return l;
    }

    /**
     * Taps the bar's child at that index (1 is schedule, 4 is Mine) and idles so the fragment
     * transaction commits before the lookup.
     */
    private static Fragment tab(Activity main, int index, Class<? extends Fragment> type) {
        ((ViewGroup) main.findViewById(R.id.home_bottom)).getChildAt(index).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return fragment((FragmentActivity) main, type);
    }

    /**
     * Searches only the fragments of the activity's support manager, not nested ones, and fails
     * the test when none matches.
     */
    private static Fragment fragment(FragmentActivity activity, Class<? extends Fragment> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static void click(Fragment fragment, int id) {
        // Idling after the click runs the posted work, such as showing a sheet, before the next
        // step looks for it.
        fragment.getView().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The work titles the schedule tab lists. */
    private static List<String> rows(Fragment schedule) {
        AbsListView list = (AbsListView) schedule.getView().findViewById(R.id.scheduleList);
        List<String> titles = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        // A list with no adapter yet reads as no rows.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            // Each row is built fresh with no convert view, so rows not laid out on screen are
            // read too; rows without a work_title are skipped.
            TextView title = (TextView) adapter.getView(i, null, list).findViewById(R.id.work_title);
            if (title != null) {
                titles.add(title.getText().toString());
            }
        }
        return titles;
    }

    private static void tapRow(Fragment schedule, int position) {
        AbsListView list = (AbsListView) schedule.getView().findViewById(R.id.scheduleList);
        // The clicked view is a freshly built row, and the id passed is just the position.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the day in the schedule tab's calendar (its month is shown first when needed). */
    private static void pickDay(Fragment schedule, LocalDate day) {
        ViewGroup calendar = (ViewGroup) schedule.getView().findViewById(R.id.calendarView);
        // The calendar title is the first text containing the year character; its parent holds the
        // month arrows.
        TextView title = find(calendar, "年");
        LocalDate now = LocalDate.now();
        // Month offset from now, for example day in month 1 and now in month 3 of the same year: 0
        // * 12 + 1 - 3 = -2.
        int months = (day.getYear() - now.getYear()) * 12 + day.getMonthValue() - now.getMonthValue();
        ViewGroup header = (ViewGroup) title.getParent();
        for (int i = 0; i < Math.abs(months); i++) {
            // Negative offsets tap child 0 of the header and positive ones child 2, once per
            // month; at 0 nothing is tapped.
            header.getChildAt(months < 0 ? 0 : 2).performClick();
        }
        // Taps the first text in tree order that is exactly the day number.
        find(calendar, String.valueOf(day.getDayOfMonth())).performClick();
        settle();
    }

    private static TextView find(View view, String text) {
        // Depth-first and pre-order; the text must match exactly, except that the year character
        // also matches any text containing it.
        if (view instanceof TextView && (((TextView) view).getText().toString().equals(text)
                || text.equals("年") && ((TextView) view).getText().toString().contains(text))) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        // No view in the tree matched, so the caller gets null.
        return null;
    }

    private static View row(AbsListView list, int position) {
        // Builds a new row each call, so buttons on it carry whatever listeners the adapter
        // attaches in getView.
        return list.getAdapter().getView(position, null, list);
    }

    private static AbsListView list(FragmentActivity activity, Class<? extends Fragment> tab) {
        // The pull list inside that fragment's view, which must already exist.
        return (AbsListView) fragment(activity, tab).getView().findViewById(R.id.home_PullListView);
    }

    private static BatchPaiBanNewActivity openBatch() {
        // Same path as single scheduling, but the chooser's list entry leads to batch scheduling.
        click(tab(logIn("owner", MainActivity.class), 4, MineFragment.class), R.id.pb);
        PaiBanActivity paiBan = next(PaiBanActivity.class);
        settle();
        click(paiBan, R.id.tv_rightTitle);
        click(next(PaibanDialogAtivity.class), R.id.list);
        return next(BatchPaiBanNewActivity.class);
    }

    /** Taps the 排班 row of that employee in the day list. */
    private static void openDetail(PaiBanActivity paiBan, String name) {
        RecyclerView list = (RecyclerView) paiBan.findViewById(R.id.recyclerView);
        // A RecyclerView has no child views until measured and laid out, so it is forced to
        // 1080x1920; rows below that height are not created and cannot be found.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++) {
            // Clicks the first laid-out row containing the name, and fails when no row does.
            if (find(list.getChildAt(i), name) != null) {
                list.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no row " + name);
    }

    private static MoveClassActivity openMoveClass(String account, Class<? extends Activity> mainScreen,
                                                   Class<? extends Fragment> mineTab) {
        // Clears earlier starts first, since this helper is called several times in one test.
        drainStarted();
        // tb on the Mine tab opens the screen for moving shifts; settle() waits for its first
        // load.
        click(tab(logIn(account, mainScreen), 4, mineTab), R.id.tb);
        MoveClassActivity move = next(MoveClassActivity.class);
        settle();
        return move;
    }

    /** Opens the first application in the 申请记录 tab. */
    private static ApplyShiftActivity openApplication(String account, Class<? extends Activity> mainScreen,
                                                      Class<? extends Fragment> mineTab) {
        MoveClassActivity move = openMoveClass(account, mainScreen, mineTab);
        ((TabLayout) move.findViewById(R.id.destination_tab_layout)).getTabAt(2).select();
        // Idling attaches the applications fragment, and settle() waits for its request before row
        // 0 is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        settle();
        AbsListView applies = list(move, MoveClassFragment03.class);
        applies.performItemClick(row(applies, 0), 0, 0);
        ApplyShiftActivity review = next(ApplyShiftActivity.class);
        settle();
        return review;
    }

    /** Takes the picture the camera screen asked for, as the phone's camera app would. */
    private static void photograph(Activity camera) throws Exception {
        // pz must start the capture intent for a result; its output Uri says where the picture
        // goes.
        camera.findViewById(R.id.pz).performClick();
        ShadowActivity.IntentForResult capture = shadowOf(camera).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        Uri out = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // A file Uri is written straight to its path, any other through the content resolver.
        OutputStream os = "file".equals(out.getScheme()) ? new FileOutputStream(out.getPath())
                : camera.getContentResolver().openOutputStream(out);
        os.write(PHOTO);
        os.close();
        // Reports success with an empty intent, since the picture is already at the output Uri.
        shadowOf(camera).receiveResult(capture.intent, Activity.RESULT_OK, new Intent());
        settle();
    }

    /** Hands the finished screen's result back to the screen that started it. */
    private static void answer(Activity caller, Class<? extends Activity> started, Activity finished) {
        // Skips and consumes earlier for-result starts until one targets the given class; fails if
        // none is queued.
        ShadowActivity.IntentForResult request = shadowOf(caller).getNextStartedActivityForResult();
        while (request != null && !request.intent.getComponent().getClassName().equals(started.getName())) {
            request = shadowOf(caller).getNextStartedActivityForResult();
        }
        assertNotNull(request);
        // Delivers the finished screen's own result code and intent, so that screen must have set
        // its result before finishing.
        shadowOf(caller).receiveResult(request.intent, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Drags across the layout from one height to another, and lets its one-second answer run. */
    private static void pull(View layout, int from, int to) {
        long t = SystemClock.uptimeMillis();
        // Four events at x 100: down at from, move to the midpoint, move to to, up at to; for 600
        // to 10 the heights are 600, 305, 10, 10.
        for (int[] step : new int[][]{{MotionEvent.ACTION_DOWN, from}, {MotionEvent.ACTION_MOVE, (from + to) / 2},
                {MotionEvent.ACTION_MOVE, to}, {MotionEvent.ACTION_UP, to}}) {
            MotionEvent e = MotionEvent.obtain(t, t, step[0], 100, step[1], 0);
            layout.dispatchTouchEvent(e);
            e.recycle();
        }
        // Advances a second of looper time so the layout's delayed refresh or load callback runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
    }

    /** Waits until every request sent has been answered (each shows a LoadingDialog until then). */
    private static void settle() {
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Any LoadingDialog still showing means a request is unanswered; a request that
                // shows none is not waited for.
                for (Dialog d : ShadowDialog.getShownDialogs()) {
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
        // The latest dialog must be an AlertDialog with a list, or the cast fails.
        AlertDialog sheet = (AlertDialog) ShadowDialog.getLatestDialog();
        ListAdapter items = sheet.getListView().getAdapter();
        for (int i = 0; i < items.getCount(); i++) {
            // Compares each item's string form exactly and clicks the first match; a missing
            // choice fails the test.
            if (String.valueOf(items.getItem(i)).equals(title)) {
                shadowOf(sheet.getListView()).performItemClick(i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no choice " + title);
    }

    private static void press(AlertDialog dialog, int button) {
        // The button id is one of DialogInterface's BUTTON constants; idling runs the dialog's
        // listener.
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void confirm() {
        // The latest dialog must be one of the app's confirm dialogs that has this sure button.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogConfirm_sureButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void finished(final Activity activity) {
        // Waits until the activity has called finish, which may happen only after a request
        // returns.
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        });
    }

    private static void drainStarted() {
        // Pops each recorded start, idling between them, until the record is empty.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static String text(Activity activity, int id) {
        // The view must be a TextView; the text is read as shown.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(Dialog dialog, int id) {
        // Same as above, looked up in the dialog's own view tree.
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** The phone's media store, which a camera request with a file Uri passes through: the file keeps its Uri. */
    public static class MediaScanner extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new java.io.File(arg)));
            return out;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // The remaining operations are not used by these flows and return null or 0.
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
