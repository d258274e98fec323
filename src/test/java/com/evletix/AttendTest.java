/*
 * Drives attendance screens against a fresh backend: records filtered by month, status and
 * employee, sign-in and sign-out by a manager and by a cashier, and the refusals for a missing
 * fix, photo or sign-in or an expired login. Tests seed task and sign rows directly into the
 * backend's store under its lock, log in through the app, and then check both what the screens
 * show and the rows stored. A location fix is fed by calling the screen's listeners directly. A
 * photo is made by writing bytes to the output URI named in the camera intent and answering
 * RESULT_OK. List waits count the rows of the wrapped adapter, with hasNoData counting as zero.
 */
package com.evletix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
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
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.evletix.adapter.BaseListAdapter;
import com.evletix.ui.MainActivity;
import com.evletix.ui.attendance.ManagerAttendanceActivity;
import com.evletix.ui.attendance.ManagerAttendanceQdActivity;
import com.evletix.ui.attendance.ManagerAttendanceQtActivity;
import com.evletix.ui.attendance.ManagerAttendanceRecordActivity;
import com.evletix.ui.attendance.StaffAttendanceActivity;
import com.evletix.ui.attendance.StaffAttendanceKqjlActivity;
import com.evletix.ui.boss.AttendanceActivity;
import com.evletix.ui.boss.MainBossActivity;
import com.evletix.ui.boss.MapLocationActivity;
import com.evletix.ui.boss.MineBossFragment;
import com.evletix.ui.boss.WdpbActivity;
import com.evletix.ui.cashier.MainCashierActivity;
import com.evletix.ui.login.LoginActivity;
import com.evletix.ui.mine.ImageActivity;
import com.evletix.ui.shopowner.MineFragment;
import com.evletix.utils.refresh.PullListView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import backend.Store;

public class AttendTest extends AppTest {
    /**
     * The address the fed fix carries; the signed-in card must show it as the sign place.
     */
    private static final String PLACE = "安徽省合肥市蜀山区中山路88号";
    /**
     * Written as the camera's photo; the stored upload must hold exactly these bytes.
     */
    private static final byte[] SHOT = {(byte) 0xFF, (byte) 0xD8, 7, 7, 7};

    /**
     * Added to the permissions the base class grants, so the camera and location screens do not
     * stop to ask.
     */
    @Before
    public void allowCameraAndLocation() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @Test
    public void recordsComeTenAPageByMonthEmployeeAndStatus() {
        Calendar month = Calendar.getInstance();
        // A month a year back, the month chosen later in the picker.
        month.add(Calendar.YEAR, -1);
        for (int d = 1; d <= 11; d++) {
            // User 6 signs in at 07:50, before 08:00, and out at 16:05, after 16:00, on each of
            // days 1 to 11.
            shift(6, month, d, "07:50", "16:05");
        }
        // Day 12 has a sign-in at 08:20 and a sign-out at 15:00, after the start and before the
        // end, so it is the only row the late filter keeps.
        shift(6, month, 12, "08:20", "15:00");
        Calendar night = (Calendar) month.clone();
        night.set(Calendar.DAY_OF_MONTH, 13);
        // User 2 gets a night task on day 13 with no sign at all.
        task(2, new SimpleDateFormat("yyyy-MM-dd").format(night.getTime()), "22:00", "06:00");

        AttendanceActivity records = openRecords(loginAs("owner", MainActivity.class), 4, MineFragment.class);
        click(records, R.id.date);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Picks day 1 of the seeded month; the list then loads its first page of ten.
        picker.updateDate(month.get(Calendar.YEAR), month.get(Calendar.MONTH), 1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AbsListView list = (AbsListView) records.findViewById(R.id.home_PullListView);
        waitRows(list, 10);
        // The month is 1-based in the label, so Calendar.MONTH 4 shows as 5.
        assertEquals(month.get(Calendar.YEAR) + "/" + (month.get(Calendar.MONTH) + 1), text(records, R.id.dateButton));
        // Pulling up past the end fetches the next page, which is appended after the first ten;
        // row 10 is then an on-time shift.
        loadMore(records);
        waitRows(list, 11);
        assertTrue(texts(list, 10).contains("正常签到"));

        click(records, R.id.status);
        pick("迟到");
        waitRows(list, 1);
        // Besides the late and early-leave labels, the row shows the task time 08:00-16:00.
        assertTrue(texts(list, 0).containsAll(Arrays.asList("孙收银", "迟到", "早退", "08:00-16:00")));

        click(records, R.id.status);
        pick("全部");
        waitRows(list, 10);
        click(records, R.id.yg);
        // The employee picker opens only after its staff list has loaded, so the test waits for
        // the dialog before picking.
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing();
            }
        });
        pick("李店长");
        waitRows(list, 1);
        // The night task has no sign, so it reads as absent with no sign-out, and its length is
        // 8h: 22:00 to 06:00 across midnight.
        assertTrue(texts(list, 0).containsAll(Arrays.asList("李店长", "旷工", "未签退", "22:00-06:00", "8h")));
    }

    @Test
    public void aManagerSignsInWithPlaceAndPhotoAndTheRecordsShowItsPlaceOnTheMap() throws Exception {
        MainBossActivity main = loginAs("manager", MainBossActivity.class);
        View mine = tab(main, 2, MineBossFragment.class).getView();
        // The entry turns visible some time after the tab opens, so the click waits for it.
        waitVisible(mine.findViewById(R.id.attendJl));
        mine.findViewById(R.id.attendJl).performClick();
        final ManagerAttendanceActivity card = next(ManagerAttendanceActivity.class);
        waitSignedIn(card, false);
        // Waits until nowTime holds a time in HH:mm form before signing in.
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(card, R.id.nowTime).matches("\\d\\d:\\d\\d");
            }
        });

        // Feeds a fix at 31.86,117.28 and a photo, then returns RESULT_OK to the card, which opens
        // the completion dialog.
        signIn(card, "门店巡查");
        Dialog done = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) done.findViewById(R.id.attend_complete_dialog_time)).getText().toString().startsWith("签到时间："));
        done.findViewById(R.id.attend_complete_dialog_sureButton).performClick();
        assertFalse(done.isShowing());
        waitSignedIn(card, true);
        assertEquals("备注：门店巡查", text(card, R.id.qdbz));
        assertEquals(PLACE, text(card, R.id.qddz));
        Map<String, Object> sign = onlySign();
        // The stored coordinate is latitude,longitude from the fed fix.
        assertEquals("31.86,117.28", sign.get("sign_coord"));
        // The sign row keeps its photo's upload id; that upload must hold the bytes the camera
        // wrote.
        assertTrue(Arrays.equals(SHOT, backend.store().uploads.get(Store.num(sign.get("sign_in_photo")).longValue()).bytes));

        AttendanceActivity records = openRecords(main, 2, MineBossFragment.class);
        AbsListView list = (AbsListView) records.findViewById(R.id.home_PullListView);
        waitRows(list, 1);
        View row = list.getAdapter().getView(0, null, list);
        assertTrue(texts(row).containsAll(Arrays.asList("吴经理", "正常签到", "门店巡查")));
        // The point button opens a sheet; its picture row passes the photo's upload id to
        // ImageActivity as the id extra.
        row.findViewById(R.id.point).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        pick("查看图片");
        assertEquals(Store.str(sign.get("sign_in_photo")), next(ImageActivity.class).getIntent().getStringExtra("id"));
        row.findViewById(R.id.point).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The coordinate row opens the map with one marker at the signed-in place.
        pick("查看坐标");
        MapLocationActivity map = next(MapLocationActivity.class);
        List<Marker> markers = ((MapView) map.findViewById(R.id.mapView)).getMap().getMapScreenMarkers();
        assertEquals(1, markers.size());
        assertEquals("签到位置", markers.get(0).getTitle());
        assertEquals(31.86, markers.get(0).getPosition().latitude, 1e-9);
        assertEquals(117.28, markers.get(0).getPosition().longitude, 1e-9);
    }

    @Test
    public void aManagerSignsOutWithPlaceAndPhotoAndTheMonthsRecordShowsBothPunches() throws Exception {
        Calendar today = Calendar.getInstance();
        long in = at(today, "00:00");
        // An open sign-in for user 8 at today's 00:00, with out 0 meaning no sign-out, so the card
        // opens signed in.
        sign(8, in, 0);
        MainBossActivity main = loginAs("manager", MainBossActivity.class);
        View mine = tab(main, 2, MineBossFragment.class).getView();
        waitVisible(mine.findViewById(R.id.attendJl));
        mine.findViewById(R.id.attendJl).performClick();
        ManagerAttendanceActivity card = next(ManagerAttendanceActivity.class);
        waitSignedIn(card, true);

        click(card, R.id.dtImg);
        // Peeked so next() still finds it; the same intent later carries the sign-out result back
        // to the card.
        Intent asked = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        ManagerAttendanceQtActivity qt = next(ManagerAttendanceQtActivity.class);
        locate(qt);
        type(qt, R.id.bzEdit, "交接完毕");
        photo(qt);
        click(qt, R.id.qddkBtn);
        waitFinished(qt);
        // The sign-out screen finishes with result code -2, which is passed on to the card as its
        // result.
        assertEquals(-2, shadowOf(qt).getResultCode());
        shadowOf(card).receiveResult(asked, -2, null);
        Dialog done = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) done.findViewById(R.id.attend_qt_dialog_time)).getText().toString().startsWith("签退时间："));
        waitSignedIn(card, false);
        Map<String, Object> sign = onlySign();
        assertEquals("交接完毕", sign.get("sign_out_remark"));
        // Work hours are the hours since the 00:00 sign-in, so a sign-out at 09:30 stores about
        // 9.5; the 0.1 tolerance covers the time the test itself runs.
        assertEquals((System.currentTimeMillis() - in) / 3600000.0, Store.num(sign.get("work_hour")), 0.1);

        click(card, R.id.kqjlLat);
        ManagerAttendanceRecordActivity month = next(ManagerAttendanceRecordActivity.class);
        AbsListView list = (AbsListView) month.findViewById(R.id.home_PullListView);
        waitRows(list, 1);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals(View.VISIBLE, row.findViewById(R.id.yqtLay).getVisibility());
        // The row prints the stored work_hour in the same form Store.str gives it.
        assertTrue(texts(row).containsAll(Arrays.asList("已签到", "已签退", "备注：交接完毕",
                "打卡两次，共计工时（小时）：" + Store.str(sign.get("work_hour")))));
    }

    @Test
    public void aCashierSignsInOnTheStaffCardAndSeesItInHerRecordsAndSchedule() throws Exception {
        Calendar today = Calendar.getInstance();
        // 23:59 to 08:19 spans 8 h 20 min, which is 8.33 hours, the figure shown as both the total
        // and the attended hours.
        task(6, new SimpleDateFormat("yyyy-MM-dd").format(today.getTime()), "23:59", "08:19");
        MainCashierActivity main = loginAs("cashier", MainCashierActivity.class);
        tab(main, 4, com.evletix.ui.cashier.MineFragment.class).getView().findViewById(R.id.attend).performClick();
        StaffAttendanceActivity card = next(StaffAttendanceActivity.class);
        waitSignedIn(card, false);
        // An empty remark is accepted.
        signIn(card, "");
        waitSignedIn(card, true);

        click(card, R.id.kqjlLat);
        StaffAttendanceKqjlActivity records = next(StaffAttendanceKqjlActivity.class);
        AbsListView list = (AbsListView) records.findViewById(R.id.home_PullListView);
        waitRows(list, 1);
        assertTrue(texts(list, 0).containsAll(Arrays.asList("孙收银", "正常签到", "未签退", "早班")));

        click(card, R.id.wdpbLay);
        WdpbActivity schedule = next(WdpbActivity.class);
        AbsListView shifts = (AbsListView) schedule.findViewById(R.id.home_PullListView);
        waitRows(shifts, 1);
        assertEquals("当前共【1】班次", text(schedule, R.id.ui_checkwork_view2_txt2));
        assertEquals("总工时【8.33】小时", text(schedule, R.id.ui_checkwork_view2_txt3));
        assertEquals("已考勤工时【8.33】小时", text(schedule, R.id.ui_checkwork_view2_txt4));
        assertTrue(texts(shifts, 0).containsAll(Arrays.asList("早班", "23:59 至  08:19", "正常签到")));
    }

    @Test
    public void signingOutBeforeSigningInIsRefused() {
        StaffAttendanceActivity card = staffCard();
        // With no sign-in today, the sign-out button only shows a toast and starts no screen.
        click(card, R.id.dtImg);
        assertEquals("没有签到记录，暂不能签退哦！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aSignInWithoutAPhotoOrBeforeThePlaceIsFoundIsRefused() throws Exception {
        StaffAttendanceActivity card = staffCard();
        click(card, R.id.qdImg);
        ManagerAttendanceQdActivity qd = next(ManagerAttendanceQdActivity.class);
        photo(qd);
        click(qd, R.id.qddkBtn);
        // A photo alone is refused while no fix has arrived.
        assertEquals("定位中，请稍后！", ShadowToast.getTextOfLatestToast());
        // Finishing this screen and opening a fresh one starts the second case without the first
        // photo.
        qd.finish();

        click(card, R.id.qdImg);
        qd = next(ManagerAttendanceQdActivity.class);
        locate(qd);
        // A fix without a photo is refused too: the screen stays open and no sign row is stored.
        click(qd, R.id.qddkBtn);
        assertEquals("请先拍照！", ShadowToast.getTextOfLatestToast());
        assertFalse(qd.isFinishing());
        assertTrue(backend.store().table("signs").isEmpty());
    }

    @Test
    public void anExpiredLoginOnTheRecordsLeadsToTheLoginScreen() {
        MainActivity main = loginAs("owner", MainActivity.class);
        synchronized (backend.store()) {
            // Emptying the tokens makes the records request fail as expired, which sends the app
            // to login with auto-login off.
            backend.store().tokens.clear();
        }
        tab(main, 4, MineFragment.class).getView().findViewById(R.id.kqjl).performClick();
        next(AttendanceActivity.class);
        nextAfterRequest(LoginActivity.class);
        assertEquals("2", com.evletix.base.BaseApplication.getInstance().getSpUtil().getString("is_auto_login"));
    }

    /** Signs in from an attendance card: a fix, a remark, a photo, then the card gets the sign-in screen's answer. */
    private static void signIn(Activity card, String remark) throws Exception {
        click(card, R.id.qdImg);
        // Peeked rather than taken, so next() below still finds it; the same intent later carries
        // the result back.
        Intent asked = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        ManagerAttendanceQdActivity qd = next(ManagerAttendanceQdActivity.class);
        locate(qd);
        type(qd, R.id.bzEdit, remark);
        photo(qd);
        click(qd, R.id.qddkBtn);
        waitFinished(qd);
        // The two screens were built separately, so the card gets the result only through
        // receiveResult.
        assertEquals(Activity.RESULT_OK, shadowOf(qd).getResultCode());
        shadowOf(card).receiveResult(asked, Activity.RESULT_OK, null);
    }

    /**
     * The location client hands on a fix (this machine has no location device): to the screen's own listener, and
     * to the one that feeds the map's my-location point.
     */
    private static void locate(Activity screen) {
        // 31.86 and 117.28 are the values the sign row and the map marker are later checked
        // against.
        AMapLocation fix = new AMapLocation(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.86);
        fix.setLongitude(117.28);
        fix.setAddress(PLACE);
        ((AMapLocationListener) ReflectionHelpers.getField(screen, "locationListener")).onLocationChanged(fix);
        ((AMapLocationListener) screen).onLocationChanged(fix);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Takes a photo with the camera the screen asks for. */
    private static void photo(Activity screen) throws Exception {
        click(screen, R.id.pz);
        // Taken from the screen's own started-for-result queue, so this is the intent that expects
        // the photo.
        Intent camera = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // Opened through the screen's content resolver, so the provider behind the URI receives
        // the bytes the screen reads back.
        OutputStream out = screen.getContentResolver().openOutputStream((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        out.write(SHOT);
        out.close();
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Logs in as the cashier and opens the staff card from mine tab 4, waiting until it shows not
     * signed in.
     */
    private static StaffAttendanceActivity staffCard() {
        MainCashierActivity main = loginAs("cashier", MainCashierActivity.class);
        tab(main, 4, com.evletix.ui.cashier.MineFragment.class).getView().findViewById(R.id.attend).performClick();
        StaffAttendanceActivity card = next(StaffAttendanceActivity.class);
        waitSignedIn(card, false);
        return card;
    }

    private static AttendanceActivity openRecords(Activity main, int mineTab, Class<? extends Fragment> mine) {
        tab(main, mineTab, mine).getView().findViewById(R.id.kqjl).performClick();
        return next(AttendanceActivity.class);
    }

    /** Waits for the card's answer: the signed-in part shown, or the not-signed-in part. */
    private static void waitSignedIn(final Activity card, final boolean signedIn) {
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Holds only when yqdLay and wqdLay show opposite states in the direction asked
                // for, one VISIBLE and the other GONE.
                return card.findViewById(R.id.yqdLay).getVisibility() == (signedIn ? View.VISIBLE : View.GONE)
                        && card.findViewById(R.id.wqdLay).getVisibility() == (signedIn ? View.GONE : View.VISIBLE);
            }
        });
    }

    private static void waitVisible(final View view) {
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return view.getVisibility() == View.VISIBLE;
            }
        });
    }

    private static void waitFinished(final Activity screen) {
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return screen.isFinishing();
            }
        });
    }

    /**
     * Waits for an exact count, so a list that passes the count also times out after 10 s.
     */
    private static void waitRows(final AbsListView list, final int rows) {
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows(list) == rows;
            }
        });
    }

    private static int rows(AbsListView list) {
        ListAdapter adapter = list.getAdapter();
        // Pull lists wrap their adapter to add headers, so the count comes from the inner adapter.
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        // Counts 0 when there is no adapter yet or it flags hasNoData, otherwise its item count.
        return adapter == null || ((BaseListAdapter<?>) adapter).hasNoData ? 0 : adapter.getCount();
    }

    /** Scrolls to the end of the list and pulls it up past its end. */
    private static void loadMore(Activity screen) {
        View layout = screen.findViewById(R.id.home_PullToRefreshLayout);
        final PullListView list = (PullListView) screen.findViewById(R.id.home_PullListView);
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Scrolls 200 px per pass until the list reports that it can be pulled up.
                list.scrollListBy(200);
                shadowOf(Looper.getMainLooper()).idle();
                return list.canPullUp();
            }
        });
        long t = SystemClock.uptimeMillis();
        // Down at y 600, moves to 400 and then 10, and up at 10: a 590 px upward drag on the
        // refresh layout.
        for (int[] step : new int[][]{{MotionEvent.ACTION_DOWN, 600}, {MotionEvent.ACTION_MOVE, 400},
                {MotionEvent.ACTION_MOVE, 10}, {MotionEvent.ACTION_UP, 10}}) {
            // Every event uses the same time t, with x at 100 and y taken from the step.
            MotionEvent e = MotionEvent.obtain(t, t, step[0], 100, step[1], 0);
            layout.dispatchTouchEvent(e);
            e.recycle();
        }
        // Advances looper time by one second so the load-more request and its animation can run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
    }

    /**
     * Clicks the row of the latest alert dialog whose item text equals title; fails if none does.
     */
    private static void pick(String title) {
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

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static List<String> texts(AbsListView list, int position) {
        // Builds the row fresh from the adapter, so the texts are what the adapter binds, not what
        // is on screen.
        return texts(list.getAdapter().getView(position, null, list));
    }

    /** The texts a row shows (its visible text views). */
    private static List<String> texts(View view) {
        List<String> into = new ArrayList<>();
        // A hidden view is skipped along with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return into;
        }
        if (view instanceof TextView) {
            into.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                into.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return into;
    }

    private static Map<String, Object> onlySign() {
        synchronized (backend.store()) {
            // Read under the store lock; fails unless exactly one row exists.
            List<Map<String, Object>> signs = backend.store().table("signs");
            assertEquals(1, signs.size());
            return signs.get(0);
        }
    }

    /** A scheduled 早班 of a user on a day of the month, signed in and out at the times given (or not at all). */
    private static void shift(long user, Calendar month, int day, String in, String out) {
        Calendar c = (Calendar) month.clone();
        c.set(Calendar.DAY_OF_MONTH, day);
        // Every call adds an 08:00-16:00 task on that day; a given in also needs an out, because
        // at() parses both.
        task(user, new SimpleDateFormat("yyyy-MM-dd").format(c.getTime()), "08:00", "16:00");
        if (in != null) {
            sign(user, at(c, in), at(c, out));
        }
    }

    private static long at(Calendar day, String time) {
        Calendar c = (Calendar) day.clone();
        c.set(Calendar.HOUR_OF_DAY, Integer.parseInt(time.substring(0, 2)));
        // Splits HH:mm by position, so 07:50 gives hour 7 and minute 50; seconds and milliseconds
        // keep the values the Calendar already had.
        c.set(Calendar.MINUTE, Integer.parseInt(time.substring(3)));
        return c.getTimeInMillis();
    }

    private static void task(long user, String day, String beg, String end) {
        // The name and role are copied from the seeded users row with this id.
        Map<String, Object> u = backend.store().byId("users", user);
        Map<String, Object> t = new LinkedHashMap<>();
        t.put("branch_id", 1L);
        t.put("user_id", user);
        t.put("user_name", u.get("user_name"));
        t.put("role_name", u.get("role_name"));
        t.put("title", "值班");
        t.put("start", day);
        t.put("shifts_id", 1L);
        t.put("task_beg", beg);
        t.put("task_end", end);
        t.put("task_remark", "");
        t.put("work_pic", 0L);
        t.put("work_status", 0L);
        // Inserted under the store lock because the backend serves requests on its own threads.
        synchronized (backend.store()) {
            backend.store().insert("tasks", t);
        }
    }

    /** A sign-in (and sign-out, unless 0) as the stand-in keeps them, with a photo and a place. */
    private static void sign(long user, long in, long out) {
        Map<String, Object> s = new LinkedHashMap<>();
        s.put("branch_id", 1L);
        s.put("user_id", user);
        s.put("sign_in_millis", in);
        s.put("sign_in_remark", "");
        s.put("sign_coord", "31.858,117.275");
        s.put("sign_place", "");
        s.put("sign_out_millis", out);
        synchronized (backend.store()) {
            // Each call stores a new upload and keeps its id as sign_in_photo.
            s.put("sign_in_photo", backend.store().addUpload("photo.jpg", "image/jpeg", SHOT).id);
            backend.store().insert("signs", s);
        }
    }
}
