/*
 * Drives the app's screens under Robolectric against the backend's store, checking notices, the
 * message board, coupon redemption and its history, and campaign coupon records. Each test logs in
 * as an account, reaches a screen by tapping tabs, tiles and rows, fills fields and confirms
 * dialogs. It then checks both what the screens draw and what rows the store holds. Child screens
 * follow the start-for-result pattern: a helper waits for the child to finish and hands its result
 * back so the caller reloads. Work counts as done once no LoadingDialog is showing, so most steps
 * call settle before asserting, and store access takes a lock on the store object.
 */
package com.evletix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.evletix.base.BaseApplication;
import com.evletix.ui.MainActivity;
import com.evletix.ui.boss.AddMessageActivity;
import com.evletix.ui.boss.CampaignActivity;
import com.evletix.ui.boss.CampaignLqActivity;
import com.evletix.ui.boss.CampaignSyActivity;
import com.evletix.ui.boss.EwmDialogAtivity;
import com.evletix.ui.boss.HomeBossFragment;
import com.evletix.ui.boss.MainBossActivity;
import com.evletix.ui.boss.MessageBoardActivity;
import com.evletix.ui.boss.MessageBoardDetailActivity;
import com.evletix.ui.boss.MineBossFragment;
import com.evletix.ui.cashier.MainCashierActivity;
import com.evletix.ui.find.MessageBoardFragment01;
import com.evletix.ui.find.MessageBoardFragment02;
import com.evletix.ui.login.LoginActivity;
import com.evletix.ui.shopowner.GgActivity;
import com.evletix.ui.shopowner.GgAddActivity;
import com.evletix.ui.shopowner.GgDetailActivity;
import com.evletix.ui.shopowner.MineFragment;
import com.evletix.ui.shopowner.NoticeActivity;
import com.evletix.ui.shopowner.YhqActivity;
import com.evletix.ui.shopowner.YhqAddActivity;
import com.evletix.ui.shopowner.YhqDetailActivity;
import com.evletix.ui.shopowner.YhqHxActivity;
import com.evletix.ui.shopowner.YhqHxHistoryActivity;
import com.evletix.ui.shopowner.YhqSyActivity;
import com.evletix.ui.shopowner.ZXingActivity;
import com.evletix.utils.dialog.ConfirmDialog;
import com.evletix.utils.dialog.LoadingDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import backend.Store;

/**
 * The login, navigation, start and wait helpers used below, and the backend field, are not
 * declared here, so they come from the AppTest superclass chain.
 */
public class NoticeTest extends AppTest {

    @Test
    public void noticeIsAddedPinnedEditedAndDeleted() {
        // The owner's list must hold one seeded notice and leave out another, so the list is
        // already filtered before anything is added.
        GgActivity notices = (GgActivity) mineTile("owner", MainActivity.class, 4, MineFragment.class, R.id.wbgg, GgActivity.class);
        assertTrue(rows(list(notices)).contains("机房卫生规范"));
        assertFalse(rows(list(notices)).contains("人民路店停电通知"));

        click(notices, R.id.text_top_right);
        GgAddActivity add = next(GgAddActivity.class);
        type(add, R.id.title, "本周消防检查");
        type(add, R.id.content, "周五下午消防检查，请保持通道畅通。");
        // Picking the pinned status here is what makes the stored note_status "1" and puts the new
        // notice in row 0.
        click(add, R.id.status);
        pick("置顶");
        click(add, R.id.tv_rightTitle);
        confirm();
        finished(add);
        // Without handing the add screen's result back, the notice list would not reload and row 0
        // would still show a seeded notice.
        answer(notices, add);
        Map<String, Object> stored = note("本周消防检查");
        assertEquals("1", Store.str(stored.get("note_status")));
        // created_username is expected to be the logged-in owner's display name, not the typed
        // title or content.
        assertEquals("李店长", stored.get("created_username"));
        assertEquals("本周消防检查", cell(list(notices), 0, R.id.prod_name));
        assertEquals("置顶", cell(list(notices), 0, R.id.apply_status_str));

        operate(notices, 0, "编辑");
        GgDetailActivity edit = next(GgDetailActivity.class);
        // The edit screen fills its fields only after its load request settles, so reading title
        // or status before this would see empty text.
        settle();
        assertEquals("本周消防检查", text(edit, R.id.title));
        assertEquals("置顶", text(edit, R.id.status));
        type(edit, R.id.content, "改到周六上午。");
        click(edit, R.id.tv_rightTitle);
        confirm();
        finished(edit);
        answer(notices, edit);
        assertEquals("改到周六上午。", note("本周消防检查").get("content"));

        // A plain row tap opens the same detail screen read-only, which the hidden save button on
        // the next lines checks.
        list(notices).performItemClick(null, 0, 0);
        GgDetailActivity view = next(GgDetailActivity.class);
        settle();
        assertEquals("改到周六上午。", text(view, R.id.content));
        assertEquals(View.GONE, view.findViewById(R.id.tv_rightTitle).getVisibility());

        // Deleting stays on the list screen, so no result is handed back; confirm answers the
        // prompt and settle waits for the delete and the reload.
        operate(notices, 0, "删除");
        confirm();
        settle();
        assertNull(note("本周消防检查"));
        assertFalse(rows(list(notices)).contains("本周消防检查"));
    }

    @Test
    public void bossHomeNoticeLinkListsTheBranchNotices() {
        MainBossActivity main = loginAs("boss", MainBossActivity.class);
        // The home link is reached through the boss home fragment's view, so the fragment must
        // already be attached when this runs.
        fragment(main, HomeBossFragment.class).getView().findViewById(R.id.ui_dispatching_home_yfhLayout).performClick();
        NoticeActivity notices = next(NoticeActivity.class);
        settle();
        List<String> shown = rows((AbsListView) notices.findViewById(R.id.home_PullListView));
        assertTrue(shown.contains("元旦营业时间调整"));
        // The branch filter matters here too: the other branch's notice must not be listed.
        assertFalse(shown.contains("人民路店停电通知"));
        ((AbsListView) notices.findViewById(R.id.home_PullListView)).performItemClick(null, 0, 0);
        GgDetailActivity detail = next(GgDetailActivity.class);
        settle();
        assertEquals(View.GONE, detail.findViewById(R.id.tv_rightTitle).getVisibility());
    }

    @Test
    public void messageBoardListsByStatusAndAReplyIsListedUnderItsMessage() {
        // A top-level message has parent 0; the ten replies below point at the id the store
        // assigned when it inserted this row.
        Map<String, Object> message = insert("books", "parent", 0L, "branch_id", 1L, "user_name", "吴先生", "book_status", 2L,
                "book_sort", "服务评价", "book_date", "2025-12-05 20:00:00", "book_content", "饮料种类很多");
        for (int i = 1; i <= 10; i++) {
            // i % 10 keeps the minute to one digit, so i from 1 to 9 gives minutes 01 to 09 and i
            // = 10 gives 00, and every time string stays well-formed.
            insert("books", "parent", message.get("id"), "branch_id", 1L, "user_name", "网管", "book_status", 2L,
                    "book_sort", "服务评价", "book_date", "2025-12-06 10:0" + (i % 10) + ":00", "book_content", "回复" + i);
        }
        MessageBoardActivity board = (MessageBoardActivity) mineTile("boss", MainBossActivity.class, 2, MineBossFragment.class,
                R.id.lyb, MessageBoardActivity.class);
        // The first tab lists top-level messages only, so the seeded reply text must be absent
        // while the seeded messages, including an anonymous one, are present.
        List<String> all = rows(boardList(board, MessageBoardFragment01.class));
        assertTrue(all.containsAll(Arrays.asList("空调温度太低了", "28号机键盘失灵", "饮料种类很多", "匿名")));
        assertFalse(all.contains("希望增加包间"));
        assertFalse(all.contains("已安排更换键盘"));
        ((TabLayout) board.findViewById(R.id.destination_tab_layout)).getTabAt(1).select();
        List<String> pending = rows(boardList(board, MessageBoardFragment02.class));
        assertTrue(pending.contains("空调温度太低了"));
        assertFalse(pending.contains("28号机键盘失灵"));

        // The list is fetched again from the first fragment because the tab switch changed which
        // fragment is in front.
        AbsListView list = boardList(board, MessageBoardFragment01.class);
        list.performItemClick(null, rowOf(list, "饮料种类很多"), 0);
        MessageBoardDetailActivity detail = next(MessageBoardDetailActivity.class);
        settle();
        assertEquals("已完成", text(detail, R.id.message_status));
        // The count label reflects all ten inserted replies.
        assertEquals("评论(10)", text(detail, R.id.plNum));
        click(detail, R.id.text_top_right);
        AddMessageActivity reply = next(AddMessageActivity.class);
        type(reply, R.id.edit, "感谢支持");
        click(reply, R.id.text_top_right);
        confirm();
        finished(reply);
        answer(detail, reply);
        settle();
        assertEquals("评论(11)", text(detail, R.id.plNum));
        AbsListView replies = (AbsListView) detail.findViewById(R.id.my_PullListView);
        // After the new reply the label reads eleven while the list is expected to hold ten rows.
        assertEquals(10, replies.getAdapter().getCount());
        Map<String, Object> stored = backend.store().find("books", "book_content", "感谢支持");
        assertEquals("王老板", stored.get("user_name"));
        // Both ids go through Store.str so they compare in the same form.
        assertEquals(Store.str(message.get("id")), Store.str(stored.get("parent")));
    }

    @Test
    public void emptyReplyIsRefused() {
        // Started directly with a parent id and no typed text, so the save button sees an empty
        // field.
        AddMessageActivity reply = start(AddMessageActivity.class, new Intent().putExtra("id", "1"));
        int before = backend.store().table("books").size();
        click(reply, R.id.text_top_right);
        assertEquals("请输入回复内容!", ShadowToast.getTextOfLatestToast());
        // No dialog at all means the confirm prompt was never shown, so nothing could be sent.
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(reply.isFinishing());
        assertEquals(before, backend.store().table("books").size());
    }

    @Test
    public void typedCouponIsPreviewedRedeemedOnceAndThenInTheHistory() {
        YhqHxActivity hx = (YhqHxActivity) mineTile("owner", MainActivity.class, 4, MineFragment.class, R.id.yhq, YhqHxActivity.class);
        // With the code field empty, tapping redeem must show a toast and not open the confirm
        // dialog.
        click(hx, R.id.ui_pay_creat_btn);
        assertEquals("优惠券码为空", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
        type(hx, R.id.ui_pay_creat_edit02, "Y10003");
        // Pressing Go looks the code up and fills the preview block before anything is redeemed.
        go(hx);
        assertEquals(View.VISIBLE, hx.findViewById(R.id.yhqDetail).getVisibility());
        assertEquals("代金券", text(hx, R.id.lx_wf));
        assertEquals("开业满50减10", text(hx, R.id.title_wf));
        assertEquals("优惠金额: 10元(消费满50元可用)", text(hx, R.id.money));
        click(hx, R.id.ui_pay_creat_btn);
        confirm();
        settle();
        assertEquals("核销成功", message());
        // A redeemed coupon is expected to be stored with status "2".
        assertEquals("2", Store.str(backend.store().find("user_coupons", "m_key", "Y10003").get("status")));
        // After success the field is cleared and the preview hidden, ready for the next code.
        assertEquals("", text(hx, R.id.ui_pay_creat_edit02));
        assertEquals(View.GONE, hx.findViewById(R.id.yhqDetail).getVisibility());

        type(hx, R.id.ui_pay_creat_edit02, "Y10003");
        go(hx);
        assertEquals("该优惠券已使用", message());
        assertEquals(View.GONE, hx.findViewById(R.id.yhqDetail).getVisibility());
        click(hx, R.id.ui_pay_creat_btn);
        confirm();
        settle();
        assertEquals("该优惠券已使用", message());

        click(hx, R.id.text_top_right);
        YhqHxHistoryActivity history = next(YhqHxHistoryActivity.class);
        settle();
        AbsListView redeemed = (AbsListView) history.findViewById(R.id.home_PullListView);
        assertEquals("开业满50减10", cell(redeemed, 0, R.id.name));
        // Only the date part is compared, since the time of redemption is the moment the test ran.
        assertTrue(cell(redeemed, 0, R.id.use_date).startsWith(new SimpleDateFormat("yyyy-MM-dd").format(new Date())));
        assertEquals("李店长", cell(redeemed, 0, R.id.user_name));
    }

    @Test
    public void scannedCouponIsPreviewedAndRedeemed() {
        // The cashier's Mine fragment shares its simple name with the owner's, so it is named in
        // full.
        YhqHxActivity hx = (YhqHxActivity) mineTile("cashier", MainCashierActivity.class, 4,
                com.evletix.ui.cashier.MineFragment.class, R.id.yhq, YhqHxActivity.class);
        click(hx, R.id.scanBtn);
        // The scan button starts the scanner for a result; the request is read from the shadow
        // instead of launching a camera.
        ShadowActivity.IntentForResult asked = shadowOf(hx).getNextStartedActivityForResult();
        assertEquals(ZXingActivity.class.getName(), asked.intent.getComponent().getClassName());
        // Starting the scanner with a scan_text extra makes it finish at once with that text as
        // its result.
        ZXingActivity scanner = start(ZXingActivity.class, new Intent(asked.intent).putExtra("scan_text", "Y10001"));
        assertTrue(scanner.isFinishing());
        // Robolectric does not deliver results between screens by itself, so the scanner's result
        // code and intent are handed back by hand.
        shadowOf(hx).receiveResult(asked.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        settle();
        assertEquals("Y10001", text(hx, R.id.ui_pay_creat_edit02));
        assertEquals("开业满50减10", text(hx, R.id.title_wf));
        click(hx, R.id.ui_pay_creat_btn);
        confirm();
        settle();
        assertEquals("核销成功", message());
        Map<String, Object> used = backend.store().find("user_coupons", "m_key", "Y10001");
        // use_user is expected to be the cashier who redeemed the coupon, not the coupon's owner.
        assertEquals("孙收银", used.get("use_user"));
    }

    @Test
    public void historyOverADateRangeShowsItsCouponsAndTotals() {
        YhqHxActivity hx = (YhqHxActivity) mineTile("boss", MainBossActivity.class, 2, MineBossFragment.class, R.id.yhq, YhqHxActivity.class);
        click(hx, R.id.text_top_right);
        YhqHxHistoryActivity history = next(YhqHxHistoryActivity.class);
        settle();
        // Before any range is picked, the history lists the cashier's seeded redemption.
        assertTrue(rows((AbsListView) history.findViewById(R.id.home_PullListView)).contains("孙收银"));
        // DatePicker months count from zero, so month 10 is the eleventh month, which the begin
        // field then shows.
        pickDate(history, R.id.begin, 2025, 10, 1);
        pickDate(history, R.id.end, 2025, 10, 30);
        assertEquals("2025-11-01", text(history, R.id.begin));
        // Within the range, one redemption of 10 is expected, and the totals and the single listed
        // row agree.
        assertEquals("1", text(history, R.id.totalCount));
        assertEquals("10", text(history, R.id.totalAmount));
        AbsListView shown = (AbsListView) history.findViewById(R.id.home_PullListView);
        assertEquals(1, shown.getAdapter().getCount());
        assertEquals("开业满50减10", cell(shown, 0, R.id.name));
        assertEquals("代金券", cell(shown, 0, R.id.type_name));
        assertEquals("10元", cell(shown, 0, R.id.amount));
        assertEquals("2025-11-20 15:30:00", cell(shown, 0, R.id.use_date));
        assertEquals("李店长", cell(shown, 0, R.id.user_name));
    }

    @Test
    public void campaignShowsWhoClaimedAndWhoUsedItsCoupons() {
        CampaignActivity campaigns = (CampaignActivity) mineTile("owner", MainActivity.class, 4, MineFragment.class, R.id.hd, CampaignActivity.class);
        AbsListView list = (AbsListView) campaigns.findViewById(R.id.home_PullListView);
        List<String> shown = rows(list);
        assertTrue(shown.contains("开业有礼"));
        assertFalse(shown.contains("人民路店周年庆"));
        // The row index is looked up by text so the test does not depend on where the campaign
        // sorts.
        int at = rowOf(list, "周末充值送网费");

        // Tapping a campaign row opens a sheet whose entries lead to its claim and use records.
        list.performItemClick(null, at, at);
        pick("领取记录");
        CampaignLqActivity claimed = next(CampaignLqActivity.class);
        settle();
        List<String> claims = rows((AbsListView) claimed.findViewById(R.id.home_PullListView));
        assertTrue(claims.containsAll(Arrays.asList("Y10004", "Y10005", "未使用", "已使用")));
        // rows flattens every text view of every row, so 12 counts text views across all claim
        // rows, not rows.
        assertEquals(12, claims.size());

        list.performItemClick(null, at, at);
        pick("使用记录");
        CampaignSyActivity used = next(CampaignSyActivity.class);
        settle();
        List<String> uses = rows((AbsListView) used.findViewById(R.id.home_PullListView));
        // A single used claim is expected, and its texts are compared in the order the row's views
        // hold them.
        assertEquals(Arrays.asList("网费5元券", "网费券", "340104199505055678", "中山路店", "2025-12-02 20:10:00", "已使用"), uses);
    }

    @Test
    public void couponCreatedFromTheCampaignScreenIsListedWithItsDetail() {
        CampaignActivity campaigns = (CampaignActivity) mineTile("boss", MainBossActivity.class, 2, MineBossFragment.class, R.id.hd, CampaignActivity.class);
        click(campaigns, R.id.tv_rightTitle);
        YhqActivity coupons = next(YhqActivity.class);
        settle();
        click(coupons, R.id.text_top_right);
        YhqAddActivity add = next(YhqAddActivity.class);
        type(add, R.id.name, "夜宵满30减5");
        click(add, R.id.tv_rightTitle);
        // Saving without a type is refused with a toast before the type is picked.
        assertEquals("请选择类型", ShadowToast.getTextOfLatestToast());
        click(add, R.id.type);
        settle();
        pick("代金券");
        type(add, R.id.amount, "5");
        type(add, R.id.min_amount, "30");
        // One tap of addQuantity is expected to leave the quantity at 2 on the detail screen.
        click(add, R.id.addQuantity);
        click(add, R.id.tv_rightTitle);
        confirm();
        finished(add);
        answer(coupons, add);
        settle();
        AbsListView list = (AbsListView) coupons.findViewById(R.id.home_PullListView);
        // The new coupon is listed first, ahead of the seeded ones.
        assertEquals("夜宵满30减5", rows(list).get(0));

        list.performItemClick(null, 0, 0);
        YhqDetailActivity detail = next(YhqDetailActivity.class);
        settle();
        assertEquals("夜宵满30减5", text(detail, R.id.name));
        assertEquals("代金券", text(detail, R.id.type));
        assertEquals("2", text(detail, R.id.quantity));
        assertEquals("30", text(detail, R.id.min_amount));
        assertEquals("中山路店", text(detail, R.id.mult));
        assertEquals("公开", text(detail, R.id.is_pub));
        click(detail, R.id.tv_rightTitle);
        EwmDialogAtivity code = next(EwmDialogAtivity.class);
        settle();
        // The code screen must have drawn an image into ewmImg once its load settles.
        assertNotNull(((ImageView) code.findViewById(R.id.ewmImg)).getDrawable());

        // The coupon screen's list is reused; the seeded coupon is found by text after the reload.
        int seeded = rowOf(list, "开业满50减10");
        list.getAdapter().getView(seeded, null, list).findViewById(R.id.operate).performClick();
        pick("查看已使用人数");
        YhqSyActivity usedBy = next(YhqSyActivity.class);
        settle();
        List<String> used = rows((AbsListView) usedBy.findViewById(R.id.home_PullListView));
        assertTrue(used.contains("Y10002"));
        // The used-by list shows only redeemed claims, so the unused status text must not appear.
        assertFalse(used.contains("未使用"));
    }

    @Test
    public void expiredLoginOnSavingANoticeLogsOut() {
        GgActivity notices = (GgActivity) mineTile("owner", MainActivity.class, 4, MineFragment.class, R.id.wbgg, GgActivity.class);
        click(notices, R.id.text_top_right);
        GgAddActivity add = next(GgAddActivity.class);
        type(add, R.id.title, "过期");
        type(add, R.id.content, "不会保存");
        click(add, R.id.status);
        pick("一般");
        synchronized (backend.store()) {
            // Removing the saved login token from the store's token set makes the next request
            // fail as an expired login.
            backend.store().tokens.remove(BaseApplication.getInstance().getSpUtil().getString("TOKEN"));
        }
        click(add, R.id.tv_rightTitle);
        confirm();
        // The failed save sends the app to the login screen, clears auto login to "2", and writes
        // no note.
        nextAfterRequest(LoginActivity.class);
        assertEquals("2", BaseApplication.getInstance().getSpUtil().getString("is_auto_login"));
        assertNull(note("过期"));
    }

    // ---- helpers

    /** Logs in, opens the Mine tab and taps the tile, and returns the screen it opened once loaded. */
    private static Activity mineTile(String account, Class<? extends Activity> mainScreen, int mineTab,
                                     Class<? extends Fragment> mineFragment, int tile, Class<? extends Activity> screen) {
        Activity main = loginAs(account, mainScreen);
        ((ViewGroup) main.findViewById(R.id.home_bottom)).getChildAt(mineTab).performClick();
        // Idling the main looper lets the tab's fragment transaction run, so the fragment lookup
        // that follows can find it.
        shadowOf(Looper.getMainLooper()).idle();
        fragment((FragmentActivity) main, mineFragment).getView().findViewById(tile).performClick();
        Activity opened = next(screen);
        settle();
        return opened;
    }

    private static Fragment fragment(FragmentActivity activity, Class<? extends Fragment> type) {
        // The first attached fragment of the given type wins; none found fails the test with an
        // AssertionError.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f;
            }
        }
        throw new AssertionError("no " + type.getName());
    }

    private static AbsListView boardList(MessageBoardActivity board, Class<? extends Fragment> tab) {
        // Each message board tab is a fragment with its own my_PullListView, so the tab's fragment
        // picks which list is read.
        return (AbsListView) fragment(board, tab).getView().findViewById(R.id.my_PullListView);
    }

    private static AbsListView list(GgActivity notices) {
        // The notice screen's list lives at home_PullListView.
        return (AbsListView) notices.findViewById(R.id.home_PullListView);
    }

    /** Taps the row's operate button and picks the action from its sheet. */
    private static void operate(GgActivity notices, int row, String action) {
        AbsListView list = list(notices);
        // getView with a null convertView builds a fresh row that is not on screen, yet its
        // operate button still runs the click listener the adapter set.
        list.getAdapter().getView(row, null, list).findViewById(R.id.operate).performClick();
        // Idling lets the action sheet show before pick reads the latest dialog.
        shadowOf(Looper.getMainLooper()).idle();
        pick(action);
    }

    /** The index of the first row that shows the text. */
    private static int rowOf(AbsListView list, String text) {
        // Each row is rebuilt and flattened to its texts; only an exact match of one text view
        // counts.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            List<String> texts = new ArrayList<>();
            collect(list.getAdapter().getView(i, null, list), texts);
            if (texts.contains(text)) {
                return i;
            }
        }
        throw new AssertionError("no row " + text);
    }

    private static String cell(AbsListView list, int row, int id) {
        // The view must be a TextView in that row, or the cast or lookup throws and fails the
        // test.
        return ((TextView) list.getAdapter().getView(row, null, list).findViewById(id)).getText().toString();
    }

    /** The texts of every row as the list's adapter draws them. */
    private static List<String> rows(AbsListView list) {
        List<String> texts = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        // A list with no adapter yields an empty list instead of throwing.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            // Texts are appended row by row, each row's views in depth-first child order, so
            // positions in the result are not row indexes.
            collect(adapter.getView(i, null, list), texts);
        }
        return texts;
    }

    private static void collect(View view, List<String> into) {
        // TextView is tested first, so EditText and Button texts are collected and their children
        // are not searched.
        if (view instanceof TextView) {
            into.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            // Any other view that is not a group, such as an image, adds nothing.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), into);
            }
        }
    }

    /** Presses the keyboard's Go key in the code field. */
    private static void go(YhqHxActivity hx) {
        ((EditText) hx.findViewById(R.id.ui_pay_creat_edit02)).onEditorAction(EditorInfo.IME_ACTION_GO);
        // onEditorAction with IME_ACTION_GO runs the field's editor-action listener as a keyboard
        // Go would.
        shadowOf(Looper.getMainLooper()).idle();
        settle();
    }

    /** The text of the message dialog on screen. */
    private static String message() {
        // The latest dialog must exist and be showing; its description text carries the outcome
        // message.
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        return ((TextView) d.findViewById(R.id.dialogConfirm_descText)).getText().toString();
    }

    private static void pickDate(Activity activity, int field, int year, int month, int day) {
        click(activity, field);
        // Clicking the field must have opened a DatePickerDialog, or the cast fails.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        // The positive button is what hands the picked date to the screen's listener, which then
        // reloads the history.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        settle();
    }

    private static Map<String, Object> note(String title) {
        synchronized (backend.store()) {
            // Lookups share the store lock with the other store reads and writes here; no matching
            // title gives null, which the delete checks rely on.
            return backend.store().find("notes", "title", title);
        }
    }

    private static Map<String, Object> insert(String table, Object... keyValues) {
        // Arguments come in column and value pairs in insertion order; an odd count throws on the
        // missing value.
        Map<String, Object> row = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            row.put((String) keyValues[i], keyValues[i + 1]);
        }
        synchronized (backend.store()) {
            // The returned row carries the id the store assigned, which the replies use as their
            // parent.
            return backend.store().insert(table, row);
        }
    }

    /** Waits until every request sent has been answered (each shows a LoadingDialog until then). */
    private static void settle() {
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Done means no LoadingDialog among the shown dialogs is still showing; one still
                // open keeps the wait going.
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
        // Index into the sheet's texts stands for the item position only when each item is a
        // single text view.
        int at = rows(sheet.getListView()).indexOf(title);
        assertTrue(title, at >= 0);
        // The click goes through the shadow list so the sheet's item listener runs as a real tap
        // would.
        shadowOf(sheet.getListView()).performItemClick(at);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void confirm() {
        // The latest dialog must be a confirm dialog carrying the sure button.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogConfirm_sureButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void finished(final Activity activity) {
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Returns once the screen has called finish, which is when its result code and
                // intent are set.
                return activity.isFinishing();
            }
        });
    }

    /** Hands the finished screen's result back to the screen that started it for a result. */
    private static void answer(Activity caller, Activity finished) {
        ShadowActivity.IntentForResult request = shadowOf(caller).getNextStartedActivityForResult();
        // Earlier for-result requests from the caller are consumed and skipped until one targets
        // the finished screen's class.
        while (request != null && !request.intent.getComponent().getClassName().equals(finished.getClass().getName())) {
            request = shadowOf(caller).getNextStartedActivityForResult();
        }
        // No matching request means the caller never started that screen for a result.
        assertNotNull(request);
        shadowOf(caller).receiveResult(request.intent, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        // Settling after delivery waits for the reload the result sets off.
        settle();
    }

    private static String text(Activity activity, int id) {
        // The view must be a TextView in the activity's current layout.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
