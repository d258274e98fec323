/*
 * Drives the staff screens for the owner, cashier and boss accounts: the all-staff and on-duty
 * lists, a member's card with calling, password reset and dismissal, and the add, edit and
 * transfer forms, plus switching branch. Tests put users or login tokens straight into the backend
 * store under its lock, act through the screens, then read the stored user to check what the
 * server saved. Because answers arrive asynchronously, settle() waits until no LoadingDialog is
 * showing and refreshed() performs a pull-down gesture and waits for a new adapter. ROLES rows
 * feed the loops in the role tests, which read their entries by position.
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
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.evletix.base.BaseApplication;
import com.evletix.ui.MainActivity;
import com.evletix.ui.act.ChoiceActivity;
import com.evletix.ui.boss.MainBossActivity;
import com.evletix.ui.boss.MineBossFragment;
import com.evletix.ui.cashier.MainCashierActivity;
import com.evletix.ui.login.LoginActivity;
import com.evletix.ui.mine.AddMemberActivity;
import com.evletix.ui.mine.EditMemberActivity;
import com.evletix.ui.mine.TransferMemberActivity;
import com.evletix.ui.shopowner.AllStaffActivity;
import com.evletix.ui.shopowner.MineFragment;
import com.evletix.ui.shopowner.ResetPassActivity;
import com.evletix.ui.shopowner.StaffActivity;
import com.evletix.ui.shopowner.StaffDetailActivity;
import com.evletix.ui.shopowner.StaffDialogAtivity;
import com.evletix.ui.shopowner.StaffFragment;
import com.evletix.utils.dialog.LoadingDialog;
import com.evletix.views.ChangeAddressPopwindow;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import backend.Store;

/**
 * Each test logs in afresh through logInAgain, so it does not depend on the screen a previous
 * login left open.
 */
public class StaffTest extends AppTest {

    /** Account, main screen, index of its Mine tab, the Mine fragment, the account's name. */
    private static final Object[][] ROLES = {{"owner", MainActivity.class, 4, MineFragment.class, "李店长"},
            {"cashier", MainCashierActivity.class, 4, com.evletix.ui.cashier.MineFragment.class, "孙收银"},
            {"boss", MainBossActivity.class, 2, MineBossFragment.class, "王老板"}};

    /**
     * Lists must load for each role, and a login made later only shows after a pull-down refresh.
     */
    @Test
    public void staffListsOpenFromEachRolesMineTab() {
        for (Object[] role : ROLES) {
            // The ROLES entries are Objects, so the class and fragment entries need unchecked
            // casts.
            @SuppressWarnings("unchecked")
            StaffActivity staff = openStaff((String) role[0], (Class<Activity>) role[1], (Integer) role[2],
                    (Class<? extends Fragment>) role[3]);
            // The all-staff tab lists a member who is not one of the three logged-in accounts.
            assertTrue(rows(list(staff, AllStaffActivity.class)).contains("赵营销"));
            // On duty: whoever is signed in, so at least the one who just logged in.
            assertTrue(rows(list(staff, StaffFragment.class)).contains(role[4]));
        }
        StaffActivity staff = openStaff("owner", MainActivity.class, 4, MineFragment.class);
        // The on-duty tab's top-right button switches the pager to the all-staff page.
        fragment(staff, StaffFragment.class).getView().findViewById(R.id.btn_top_right).performClick();
        assertEquals(1, ((ViewPager) staff.findViewById(R.id.destination_viewpager)).getCurrentItem());
        Map<String, Object> late = member("late1", "晚到员工");
        synchronized (backend.store()) {
            // Giving the member a token makes them signed in, and so on duty.
            backend.store().newToken(late);
        }
        // The on-duty list does not change until it is refreshed.
        assertFalse(rows(list(staff, StaffFragment.class)).contains("晚到员工"));
        assertTrue(rows(refreshed(staff, StaffFragment.class)).contains("晚到员工"));
    }

    @Test
    public void memberCardCallsAndItsSheetResetsThePasswordAndDismisses() {
        // The member gets its region, phone and cashier role from member().
        member("card1", "卡片员工");
        StaffActivity staff = openStaff("owner", MainActivity.class, 4, MineFragment.class);
        StaffDetailActivity card = openCard(staff, "卡片员工");
        assertEquals("卡片员工", text(card, R.id.name));
        // The role line joins branch name and role name with a slash.
        assertEquals("中山路店/收银员", text(card, R.id.role));
        // The phone row starts a dial intent for the member's user_tel.
        click(card, R.id.phonelay);
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000001", dial.getDataString());

        click(card, R.id.btn_top_right);
        StaffDialogAtivity sheet = next(StaffDialogAtivity.class);
        // cz resets the password after confirmation.
        click(sheet, R.id.cz);
        confirm();
        ResetPassActivity reset = nextAfterRequest(ResetPassActivity.class);
        String shown = text(reset, R.id.new_pass);
        // The screen shows the password the server now stores for the member.
        assertEquals("新密码：" + stored("card1").get("password"), shown);

        click(card, R.id.btn_top_right);
        sheet = next(StaffDialogAtivity.class);
        click(sheet, R.id.delete);
        confirm();
        // Dismissing closes the sheet with result code 2.
        finished(sheet);
        assertEquals(2, shadowOf(sheet).getResultCode());
        // That result is handed to the card as the answer to the sheet it started; the card then
        // finishes.
        shadowOf(card).receiveResult(shadowOf(card).getNextStartedActivityForResult().intent, 2, null);
        assertTrue(card.isFinishing());
        // The dismissed member is gone from the refreshed list.
        assertFalse(rows(refreshed(staff, AllStaffActivity.class)).contains("卡片员工"));

        // the dismissed member can no longer log in
        drainStarted();
        // A login with the stored password is refused with a toast.
        LoginActivity login = start(LoginActivity.class, new Intent());
        type(login, R.id.login_phone_et, "card1");
        type(login, R.id.login_psw_et, Store.str(stored("card1").get("password")));
        click(login, R.id.login_btn);
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "该账号已离职，不能登录".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // No main screen is started after the refusal.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void addedMemberIsListedAndCanLogIn() {
        StaffActivity staff = openStaff("owner", MainActivity.class, 4, MineFragment.class);
        // The top-right action opens the add form.
        click(staff, R.id.text_top_right);
        AddMemberActivity add = next(AddMemberActivity.class);
        // The position choices come from a request, which must be answered before the sheet can
        // show them.
        settle();
        click(add, R.id.ui_add_member_edit02);
        pick("收银员");
        type(add, R.id.dlzh, "newbie1");
        type(add, R.id.ui_add_member_edit01, "新员工");
        type(add, R.id.ui_add_member_edit05, "13911112222");
        click(add, R.id.ui_add_member_edit03);
        // The popup's region is set directly and confirmed with its sure button.
        pickAddress("江苏", "南京", "玄武区");
        // The form shows the region with suffixes added to each part.
        assertEquals("江苏省南京市玄武区", text(add, R.id.ui_add_member_edit03));
        click(add, R.id.ui_shop_fragment_sub);
        finished(add);

        Map<String, Object> row = stored("newbie1");
        assertEquals("江苏", row.get("user_province"));
        // The new member joins the owner's branch, 1.
        assertEquals("1", Store.str(row.get("branch_id")));
        assertTrue(rows(refreshed(staff, AllStaffActivity.class)).contains("新员工"));

        drainStarted();
        LoginActivity login = start(LoginActivity.class, new Intent());
        type(login, R.id.login_phone_et, "newbie1");
        type(login, R.id.login_psw_et, "123456");
        click(login, R.id.login_btn);
        // 123456 is the password the new account gets; as a cashier it lands on the cashier main
        // screen.
        nextAfterRequest(MainCashierActivity.class);
    }

    @Test
    public void memberFormRefusesEmptyRequiredFieldsAndATakenAccount() {
        StaffActivity staff = openStaff("owner", MainActivity.class, 4, MineFragment.class);
        click(staff, R.id.text_top_right);
        AddMemberActivity add = next(AddMemberActivity.class);
        settle();
        // The user count must be unchanged after each refused submit.
        int before = users();
        type(add, R.id.dlzh, "nobody1");
        type(add, R.id.ui_add_member_edit05, "13900009999");
        click(add, R.id.ui_shop_fragment_sub);
        // The position is checked before the account field.
        assertEquals("请选择职位", ShadowToast.getTextOfLatestToast());
        click(add, R.id.ui_add_member_edit02);
        pick("财务");
        type(add, R.id.dlzh, "");
        click(add, R.id.ui_shop_fragment_sub);
        assertEquals("账号不能为空", ShadowToast.getTextOfLatestToast());
        type(add, R.id.dlzh, "nobody1");
        type(add, R.id.ui_add_member_edit05, "");
        click(add, R.id.ui_shop_fragment_sub);
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        // The form stays open after each refusal.
        assertFalse(add.isFinishing());
        assertEquals(before, users());
        // Nothing is saved under the account that was typed.
        assertNull(backend.store().user("nobody1"));

        // An account that already exists is refused by the server, so its toast is polled for.
        type(add, R.id.dlzh, "owner");
        type(add, R.id.ui_add_member_edit05, "13900009999");
        click(add, R.id.ui_shop_fragment_sub);
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "登录账号已存在".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertFalse(add.isFinishing());
        assertEquals(before, users());
    }

    @Test
    public void editedMemberKeepsTheNewlyPickedRegion() {
        member("edit1", "待改员工");
        StaffActivity staff = openStaff("owner", MainActivity.class, 4, MineFragment.class);
        StaffDetailActivity card = openCard(staff, "待改员工");
        click(card, R.id.btn_top_right);
        click(next(StaffDialogAtivity.class), R.id.change);
        EditMemberActivity edit = next(EditMemberActivity.class);
        // The form joins the stored province, city and district as they are.
        assertEquals("安徽合肥蜀山区", text(edit, R.id.ui_add_member_edit03));
        type(edit, R.id.ui_add_member_edit01, "已改员工");
        click(edit, R.id.ui_add_member_edit03);
        pickAddress("浙江", "杭州", "西湖区");
        click(edit, R.id.ui_shop_fragment_sub);
        finished(edit);
        // Saving ends the form with result code 2, as the card's sheet does.
        assertEquals(2, shadowOf(edit).getResultCode());

        Map<String, Object> row = stored("edit1");
        assertEquals("已改员工", row.get("user_name"));
        assertEquals("浙江", row.get("user_province"));
        assertEquals("杭州", row.get("user_city"));
        assertEquals("西湖区", row.get("user_district"));
        // The card is found under the new name after a refresh.
        StaffDetailActivity again = openCard(staff, "已改员工");
        click(again, R.id.btn_top_right);
        click(next(StaffDialogAtivity.class), R.id.change);
        // The edit form now reads the newly saved region.
        assertEquals("浙江杭州西湖区", text(next(EditMemberActivity.class), R.id.ui_add_member_edit03));
    }

    @Test
    public void transferredMemberMovesToTheOtherBranchAndRole() {
        member("move1", "调职员工");
        StaffActivity staff = openStaff("owner", MainActivity.class, 4, MineFragment.class);
        StaffDetailActivity card = openCard(staff, "调职员工");
        click(card, R.id.btn_top_right);
        click(next(StaffDialogAtivity.class), R.id.dz);
        TransferMemberActivity move = next(TransferMemberActivity.class);
        // The form starts with the member's current branch.
        assertEquals("中山路店", text(move, R.id.ui_add_member_edit01));
        // The branch choices come from a request, waited for before the sheet is used.
        settle();
        click(move, R.id.ui_add_member_edit03);
        pick("人民路店");
        click(move, R.id.ui_add_member_edit04);
        // The role choices load after a branch is picked.
        settle();
        pick("财务");
        click(move, R.id.shop_bottom);
        finished(move);
        assertEquals(2, shadowOf(move).getResultCode());

        Map<String, Object> row = stored("move1");
        // The member moves to branch 2 with the new role.
        assertEquals("2", Store.str(row.get("branch_id")));
        assertEquals("财务", row.get("role_name"));
        // The owner's all-staff list shows only branch 1, so the moved member leaves it.
        assertFalse(rows(refreshed(staff, AllStaffActivity.class)).contains("调职员工"));
    }

    @Test
    public void eachRoleSwitchesBranchAndRestartsIntoItsMainScreen() {
        for (Object[] role : ROLES) {
            @SuppressWarnings("unchecked")
            Activity main = logInAgain((String) role[0], (Class<Activity>) role[1]);
            @SuppressWarnings("unchecked")
            Fragment mine = tab(main, (Integer) role[2], (Class<? extends Fragment>) role[3]);
            // The left title of the Mine tab opens the branch choice.
            mine.getView().findViewById(R.id.tv_leftTitle).performClick();
            ChoiceActivity choice = next(ChoiceActivity.class);
            AbsListView grid = (AbsListView) choice.findViewById(R.id.home_PullListView);
            settle();
            // The index into all row texts is used as the row position, which holds only while
            // each row draws one TextView.
            int at = rows(grid).indexOf("人民路店");
            grid.performItemClick(grid.getAdapter().getView(at, null, grid), at, at);
            confirm();
            // Switching restarts the role's main screen once the request is answered.
            nextAfterRequest((Class<Activity>) role[1]);
            assertEquals("2", BaseApplication.getInstance().getSpUtil().getString("BRANCH_ID"));
            assertEquals("人民路店", BaseApplication.getInstance().getSpUtil().getString("BRANCH_NAME"));
            // The branch is kept both in the app's preferences and in the stored user.
            assertEquals("2", Store.str(stored((String) role[0]).get("branch_id")));
        }
    }

    /** A cashier of the first branch, put straight into the stand-in's store. */
    private static Map<String, Object> member(String account, String name) {
        // A cashier (role_id 7) of branch 1 with status 2 and a region of its own.
        Map<String, Object> u = new LinkedHashMap<>();
        u.put("user_phone", account);
        u.put("password", "123456");
        u.put("user_name", name);
        u.put("user_tel", "13900000001");
        u.put("branch_id", 1L);
        u.put("role_id", 7L);
        u.put("role_name", "收银员");
        u.put("user_status", 2L);
        u.put("login_type", 6L);
        u.put("user_permiss", "");
        u.put("user_province", "安徽");
        u.put("user_city", "合肥");
        u.put("user_district", "蜀山区");
        synchronized (backend.store()) {
            // insert returns the stored row.
            return backend.store().insert("users", u);
        }
    }

    private static Map<String, Object> stored(String account) {
        synchronized (backend.store()) {
            // The row is copied under the lock, so the caller reads a snapshot; an unknown account
            // makes the copy throw.
            return new LinkedHashMap<>(backend.store().user(account));
        }
    }

    private static int users() {
        synchronized (backend.store()) {
            // Counted under the lock while requests may still add users.
            return backend.store().table("users").size();
        }
    }

    /** Logs in, opens the Mine tab and its 员工 tile, and waits for both staff tabs to load. */
    private static StaffActivity openStaff(String account, Class<? extends Activity> mainScreen, int mineTab,
                                           Class<? extends Fragment> mineFragment) {
        // Starts from the login screen so the account's main screen is opened fresh.
        Activity main = logInAgain(account, mainScreen);
        tab(main, mineTab, mineFragment).getView().findViewById(R.id.yg).performClick();
        StaffActivity staff = next(StaffActivity.class);
        // Both staff tabs send their requests at once; settle waits for them.
        settle();
        return staff;
    }

    /** Logs out as the app's 1011 handling does (so the start leads to the login screen), then logs in. */
    private static <T extends Activity> T logInAgain(String account, Class<T> mainScreen) {
        // With is_auto_login at 2 the app start leads to the login screen instead of the last
        // user's main screen.
        BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
        // Intents earlier screens started are cleared so they are not taken for the ones this
        // login starts.
        drainStarted();
        return loginAs(account, mainScreen);
    }

    private static Fragment tab(Activity main, int index, Class<? extends Fragment> type) {
        ((ViewGroup) main.findViewById(R.id.home_bottom)).getChildAt(index).performClick();
        // Lets the tab switch commit, so its fragment exists and has a view.
        shadowOf(Looper.getMainLooper()).idle();
        return fragment((FragmentActivity) main, type);
    }

    private static Fragment fragment(FragmentActivity activity, Class<? extends Fragment> type) {
        // Returns the first fragment of that type, as there is one of each here.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f;
            }
        }
        // Fails the test with the type's name when no such fragment is attached.
        throw new AssertionError("no " + type.getName());
    }

    private static AbsListView list(StaffActivity staff, Class<? extends Fragment> tab) {
        // Both staff tabs use the same list id, so the fragment decides which one is returned.
        return (AbsListView) fragment(staff, tab).getView().findViewById(R.id.home_PullListView);
    }

    /** The texts of every row as the list's adapter draws them. */
    private static List<String> rows(AbsListView list) {
        // Rows are flattened into one list of texts in depth-first order, so a check finds a name
        // without knowing the row layout.
        List<String> texts = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        // A list with no adapter yet gives an empty list.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            collect(adapter.getView(i, null, list), texts);
        }
        return texts;
    }

    private static void collect(View view, List<String> into) {
        // EditText and Button are TextViews too, so their texts are included.
        if (view instanceof TextView) {
            into.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), into);
            }
        }
    }

    /** Pulls the tab's list down, and returns it once the new answer has replaced its adapter. */
    private static AbsListView refreshed(StaffActivity staff, Class<? extends Fragment> tab) {
        // The old adapter is kept so the new one the refresh sets can be told apart.
        AbsListView list = list(staff, tab);
        ListAdapter old = list.getAdapter();
        View layout = fragment(staff, tab).getView().findViewById(R.id.home_PullToRefreshLayout);
        // All four events share one down time and event time; only their action and y change.
        long t = SystemClock.uptimeMillis();
        // A press at y 10, moves to 200 and 600, then release at 600: a pull of 590 pixels down at
        // x 100.
        for (int[] step : new int[][]{{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 200},
                {MotionEvent.ACTION_MOVE, 600}, {MotionEvent.ACTION_UP, 600}}) {
            MotionEvent e = MotionEvent.obtain(t, t, step[0], 100, step[1], 0);
            layout.dispatchTouchEvent(e);
            // Each obtained event is returned to the pool once dispatched.
            e.recycle();
        }
        // Advances the clock so delayed steps after the release run and the request is sent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        // Then waits for that request to be answered.
        settle();
        assertTrue(list.getAdapter() != old);
        // The refresh ends with the success toast.
        assertEquals("刷新成功", ShadowToast.getTextOfLatestToast());
        return list;
    }

    /** Taps the member's row in the all-staff tab and opens the card. */
    private static StaffDetailActivity openCard(StaffActivity staff, String name) {
        // Refreshes first so members put into the store after the list loaded are shown.
        AbsListView list = refreshed(staff, AllStaffActivity.class);
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            List<String> texts = new ArrayList<>();
            View row = adapter.getView(i, null, list);
            collect(row, texts);
            if (texts.contains(name)) {
                // Clicks the first row whose texts contain the name.
                list.performItemClick(row, i, i);
                return next(StaffDetailActivity.class);
            }
        }
        // Fails when no row contains the name.
        throw new AssertionError("no row " + name);
    }

    /** Waits until every request sent has been answered (each shows a LoadingDialog until then). */
    private static void settle() {
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Polling ends once no LoadingDialog among those shown is still showing.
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
        AlertDialog sheet = (AlertDialog) ShadowDialog.getLatestDialog();
        // The title's index in the collected texts is taken as the row, so each row must draw one
        // TextView.
        int at = rows(sheet.getListView()).indexOf(title);
        // The title is the message when it is not found.
        assertTrue(title, at >= 0);
        shadowOf(sheet.getListView()).performItemClick(at);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void pickAddress(String province, String city, String area) {
        // The latest popup window is expected to be the address picker the field opened.
        ChangeAddressPopwindow popup = (ChangeAddressPopwindow) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.setAddress(province, city, area);
        popup.getContentView().findViewById(R.id.change_address_sure).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void confirm() {
        // The latest dialog must hold the confirm button, or this throws.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogConfirm_sureButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void finished(final Activity activity) {
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        });
    }

    private static void drainStarted() {
        // Each getNextStartedActivity call takes one intent off the queue; idling between calls
        // runs any work they set off, until none is left.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static String text(Activity activity, int id) {
        // Throws if the activity has no view with this id.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
