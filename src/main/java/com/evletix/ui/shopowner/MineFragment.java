/*
 * Fills a profile-style screen and routes its clicks. The screen shows the stored user name,
 * avatar, branch name and role, an online-count line and a cart badge. Stored values come from
 * BaseApplication's preference helper, and the counts come from two asynchronous HTTP calls,
 * onlinecount() and cart(). onInit loads everything once, onResume re-reads the branch name and
 * cart, and pull-to-refresh reloads all of it. Any response with status 1011 runs the same logout
 * sequence. The invite click opens a share board that is built once, hands the chosen platform to
 * JShareInterface, and posts the outcome to handler.
 */
package com.evletix.ui.shopowner;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.android.api.PlatActionListener;
import cn.jiguang.share.android.api.Platform;
import cn.jiguang.share.android.api.ShareParams;
import cn.jiguang.share.facebook.Facebook;
import cn.jiguang.share.facebook.messenger.FbMessenger;
import cn.jiguang.share.qqmodel.QQ;
import cn.jiguang.share.qqmodel.QZone;
import cn.jiguang.share.twitter.Twitter;
import cn.jiguang.share.wechat.Wechat;
import cn.jiguang.share.wechat.WechatFavorite;
import cn.jiguang.share.wechat.WechatMoments;
import cn.jiguang.share.weibo.SinaWeibo;
import cn.jiguang.share.weibo.SinaWeiboMessage;

import com.bumptech.glide.Glide;
import com.google.gson.internal.LinkedTreeMap;
import com.evletix.R;
import com.evletix.base.BaseApplication;
import com.evletix.base.BaseFragment;
import com.evletix.http.HttpAdapter;
import com.evletix.http.OnNoResponseListener;
import com.evletix.http.OnResponseListener;
import com.evletix.model.ResultObjectModel;
import com.evletix.ui.MainActivity;
import com.evletix.ui.act.ChoiceActivity;
import com.evletix.ui.attendance.StaffAttendanceActivity;
import com.evletix.ui.boss.AttendanceActivity;
import com.evletix.ui.boss.CampaignActivity;
import com.evletix.ui.boss.MDLayActivity;
import com.evletix.ui.boss.MessageBoardActivity;
import com.evletix.ui.boss.PaiBanActivity;
import com.evletix.ui.login.LoginActivity;
import com.evletix.ui.mine.CostActivity;
import com.evletix.ui.mine.DataReportActivity;
import com.evletix.ui.mine.IncomeActivity;
import com.evletix.ui.mine.SanctionActivity;
import com.evletix.ui.mine.SetActivity;
import com.evletix.ui.uitool.ShareBoard;
import com.evletix.ui.uitool.ShareBoardlistener;
import com.evletix.ui.uitool.SnsPlatform;
import com.evletix.utils.ToastUtils;
import com.evletix.utils.permiss.PermissUtils;
import com.evletix.utils.socket.WsManager;
import com.evletix.views.AllRoundImageView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;

public class MineFragment extends BaseFragment implements PtrHandler {

    /**
     * onInit registers this fragment as the container's handler, so checkCanDoRefresh and
     * onRefreshBegin below decide when a pull may start and what it reloads.
     */
    @BindView(R.id.pfl_root) PtrClassicFrameLayout pfl_root;
    @BindView(R.id.ui_mine_photo) AllRoundImageView mineHeadimg;
    @BindView(R.id.name) TextView name;
    @BindView(R.id.num) TextView num;
    @BindView(R.id.sjtj_lay) ScrollView sjtj_lay;
    @BindView(R.id.tv_leftTitle) TextView branchName;
    @BindView(R.id.roleTxt) Button roleTxt;
    /**
     * Shows the cart total written by cart(); it is hidden whenever that total is the string "0".
     */
    @BindView(R.id.gwcTxt) Button gwcTxt;

    /**
     * Set from getActivity() in onInit; cart(), the login Intents and the click handlers read it,
     * so they rely on onInit having run first.
     */
    private Context context;
    /**
     * The share-board listener only shares while this is 9; the invite click sets it to 9 again
     * just before showing the board.
     */
    private int mAction = 9;//初始化当前选择操作
    /**
     * Built on the first invite click by showBroadView and reused afterwards.
     */
    private ShareBoard mShareBoard;


    /**
     * Created with no Looper argument, so it is bound to the looper of the thread that builds the
     * fragment; mShareListener posts each share outcome here as a String in msg.obj.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Every message sent by mShareListener puts a String in obj, so this cast holds for
            // them.
            String result = (String) msg.obj;
        }
    };
    /**
     * Called when a platform is picked on the board; the platform name is passed straight to
     * JShareInterface.share, and the result comes back through mShareListener.
     */
    private ShareBoardlistener mShareBoardlistener = new ShareBoardlistener() {
        @Override
        public void onclick(SnsPlatform snsPlatform, String share_media) {
            if (mAction == 9) {
                ShareParams shareParams = new ShareParams();
                shareParams.setShareType(3);
                shareParams.setTitle("网吧大管家:专注解决网吧经营痛点,您的专属解决方案！");
                shareParams.setText("大管家App下载地址");
                shareParams.setShareType(3);
                shareParams.setUrl("http://www.app-download.example/phone-download.html");
                // The image path is read from BaseApplication.ImagePath at click time, not when
                // the fragment is built.
                shareParams.setImagePath(BaseApplication.ImagePath);
                JShareInterface.share(share_media, shareParams, mShareListener);
            }
        }
    };

    /**
     * Turns each of the three share outcomes into a Message carrying a status String and sends it
     * to handler, so the result is processed on handler's thread rather than inside the library
     * callback.
     */
    private PlatActionListener mShareListener = new PlatActionListener() {
        @Override
        public void onComplete(Platform platform, int action, HashMap<String, Object> data) {
            if (handler != null) {
                Message msg = handler.obtainMessage();
                msg.obj = "分享成功";
                handler.sendMessage(msg);
            }
        }

        @Override
        public void onError(Platform platform, int action, int errorCode, Throwable error) {
            Log.e("zp", "error:" + errorCode + ",msg:" + error);
            if (handler != null) {
                Message msg = handler.obtainMessage();
                // A null Throwable puts the text "null" into the message instead of throwing.
                msg.obj = "分享失败:" + (error != null ? error.getMessage() : null) + "---" + errorCode;
                handler.sendMessage(msg);
            }
        }

        @Override
        public void onCancel(Platform platform, int action) {
            if (handler != null) {
                Message msg = handler.obtainMessage();
                msg.obj = "分享取消";
                handler.sendMessage(msg);
            }
        }
    };
    /**
     * Left empty; loading happens in onInit, onResume and onRefreshBegin.
     */
    @Override
    public void fetchData() {
    }

    @Override
    protected int getLayout() {
        return R.layout.ui_dz_mine_new;
    }

    @Override
    protected void onInit() {
        context = getActivity();
        // Keys the last-update time to this fragment, lets this fragment start and run refreshes,
        // and keeps the header visible while a refresh runs.
        pfl_root.setEnabledNextPtrAtOnce(true);
        pfl_root.setLastUpdateTimeRelateObject(this);
        pfl_root.setPtrHandler(this);
        pfl_root.setKeepHeaderWhenRefresh(true);
        // Name and avatar come from stored preferences, not the network; Glide loads the stored
        // image location into the round image view.
        name.setText(BaseApplication.getInstance().getSpUtil().getString("USER_NAME"));
        Glide.with(getActivity()).load(BaseApplication.getInstance().getSpUtil().getString("user_img")).into(mineHeadimg);
        onlinecount();
        // The role button is shown only when the stored branch name still has text after HTML
        // rendering. For example, a stored "<b>A</b>" renders to "A" with length 1, so the role is
        // shown. When no text is left, the button is set to GONE and takes no space.
        if (Html.fromHtml(BaseApplication.getInstance().getSpUtil().getString("BRANCH_NAME")).length() != 0 && !Html.fromHtml(BaseApplication.getInstance().getSpUtil().getString("BRANCH_NAME")).equals("")){
            Log.e("zp","222222");
            roleTxt.setText(Html.fromHtml(BaseApplication.getInstance().getSpUtil().getString("ROLE_NAME")));
        }else {
            roleTxt.setVisibility(View.GONE);
            Log.e("zp","111111");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Branch name and cart total are re-read on every resume, not only in onInit, so a value
        // stored while another screen was in front appears when this one returns.
        branchName.setText(BaseApplication.getInstance().getSpUtil().getString("BRANCH_NAME"));
        cart(context);
    }

    /**
     * Requests the cart total with the stored TOKEN and returns at once; the badge changes only
     * when the response arrives. Status 0 updates the badge, 1011 runs the logout sequence, and
     * any other status just toasts the server message.
     */
    public void cart(final Context ctx) {
        HttpAdapter.getSerives()
                .cart(BaseApplication.getInstance().getSpUtil().getString("TOKEN"))
                .enqueue(new OnNoResponseListener<ResultObjectModel>(ctx) {
            @Override
            protected void onSuccess(ResultObjectModel model) {
                if (model.getStatus() == 0) {
                    gwcTxt.setText(model.getTotal());
                    // The test is a string comparison: "0" hides the badge, while any other text,
                    // such as "3", shows it. getTotal() must be non-null here because equals is
                    // called on it.
                    if (model.getTotal().equals("0")) {
                        gwcTxt.setVisibility(View.GONE);
                    } else {
                        gwcTxt.setVisibility(View.VISIBLE);
                    }
                } else if (model.getStatus() == 1011) {
                    // This logout sequence is repeated in onlinecount and commonbranchrole. It
                    // toasts the message, disconnects WsManager, clears the stored user object,
                    // stores "2" under is_auto_login, and then starts LoginActivity.
                    ToastUtils.toastShort(model.getMsg());
                    WsManager.getInstance().disconnect();
                    BaseApplication.getInstance().getSpUtil().putObject("user", null);
                    BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                    Intent intent = new Intent(context, LoginActivity.class);
                    // NEW_TASK together with CLEAR_TASK starts login in a fresh task and finishes
                    // the activities of the current task, so Back cannot return to this screen.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                } else {
                    ToastUtils.toastShort(model.getMsg());
                }
            }
        });
    }

    /**
     * Every ID listed here has a case in the switch below; a new clickable ID must be added in
     * both places, or its click does nothing.
     */
    @OnClick({
        R.id.yqhyLay, R.id.yg, R.id.set, R.id.jb, R.id.wbgg, R.id.tv_leftTitle, R.id.gwc, R.id.ddgl,
        R.id.bh, R.id.jf, R.id.hd, R.id.pb, R.id.attend, R.id.rc, R.id.yhq, R.id.tb, R.id.bx,
        R.id.mdsz, R.id.sr, R.id.sjbb,R.id.lyb,R.id.kqjl
    }) public void onViewClicked(View view) {
        // Most cases check a PermissUtils flag and show a short toast instead of opening the
        // screen when it is false. The gwc and ddgl cases share one check, and so do pb and kqjl.
        // The remaining cases open their screen with no check.
        switch (view.getId()) {
            case R.id.yqhyLay:
                // Set before showing the board so the listener takes its share branch.
                mAction = 9;
                showBroadView();
                break;
            case R.id.sjbb:
                if (PermissUtils.getReportformPermissDetail()) {
                    launch(DataReportActivity.class);
                } else {
                    ToastUtils.toastShort("暂无权限");
                }
                break;
            case R.id.sr://收入
                if (PermissUtils.getSrPermissDetail()) {
                    launch(IncomeActivity.class);
                } else {
                    ToastUtils.toastShort("暂无权限");
                }
                break;
            case R.id.tb://调班
                if (PermissUtils.getMoveShiftPermissDetail()) {
                    launch(MoveClassActivity.class);
                } else {
                    ToastUtils.toastShort("暂无权限");
                }
                break;
            case R.id.jf://惩罚
                if (PermissUtils.getSanctionPermissDetail()) {
                    launch(SanctionActivity.class);
                } else {
                    ToastUtils.toastShort("暂无权限");
                }
                break;
            case R.id.hd://活动
                if (PermissUtils.getHdPermissDetail()) {
                    launch(CampaignActivity.class);
                } else {
                    ToastUtils.toastShort("暂无权限");
                }
                break;
            case R.id.jb://交班设置
                if (PermissUtils.getJbPermissDetail()) {
                    startActivity(
                        new Intent(context, ShiftDutyActivity.class).putExtra("status", "1"));
                } else {
                    ToastUtils.toastShort("暂无权限");
                }
                break;
            case R.id.yg://员工
                if (PermissUtils.getYgPermissDetail()) {
                    launch(StaffActivity.class);
                } else {
                    ToastUtils.toastShort("暂无权限");
                }
                break;
            case R.id.pb://排班
                if (PermissUtils.getAttendancePermissDetail()) {
                    launch(PaiBanActivity.class);
                } else {
                    ToastUtils.toastShort("暂无权限");
                }
                break;
            case R.id.rc://日常任务
                // Opens no new screen; instead it calls MainActivity's static choiceFragment with
                // argument 1.
                MainActivity.choiceFragment(1);
                break;
            case R.id.set:
                launch(SetActivity.class);
                break;
            case R.id.wbgg:
                launch(GgActivity.class);
                break;
            case R.id.yhq:
                launch(YhqHxActivity.class);
                break;
            case R.id.tv_leftTitle:
                startActivity(new Intent(context, ChoiceActivity.class).putExtra("type", "3"));
                break;
            case R.id.gwc:
                if (PermissUtils.getDDPermissDetail()) {
                    launch(ShoppingActivity.class);
                } else {
                    ToastUtils.toastShort("暂无权限");
                }
                break;
            case R.id.ddgl:
                if (PermissUtils.getDDPermissDetail()) {
                    launch(OrderActivity.class);
                } else {
                    ToastUtils.toastShort("暂无权限");
                }
                break;
            case R.id.bh://班会
                launch(BhActivity.class);
                break;
            case R.id.attend:
                launch(StaffAttendanceActivity.class);
                break;
            case R.id.lyb://意见反馈
                launch(MessageBoardActivity.class);
                break;
            case R.id.bx://报销
                if (PermissUtils.getBxPermissDetail()) {
                    launch(CostActivity.class);
                } else {
                    ToastUtils.toastShort("暂无权限");
                }
                break;
            case R.id.mdsz:
                launch(MDLayActivity.class);
                break;
            case R.id.kqjl://考勤记录
                if (PermissUtils.getAttendancePermissDetail()) {
                    launch(AttendanceActivity.class);
                } else {
                    ToastUtils.toastShort("暂无权限");
                }
                break;
        }
    }

    /**
     * 当前门店在线人数
     */
    private void onlinecount() {
        // Requests per-branch counts with the stored TOKEN. On status 0, it writes into num the
        // total2/total1 pair of the entry whose id matches the stored BRANCH_ID. Status 1011 runs
        // the logout sequence, and other statuses are ignored.
        HttpAdapter.getSerives()
                .onlinecount(BaseApplication.getInstance().getSpUtil().getString("TOKEN"))
                .enqueue(new OnResponseListener<ResultObjectModel>(getActivity()) {
            @Override
            protected void onSuccess(ResultObjectModel result) {
                if (result.getStatus() == 0) {
                    // Gson stores JSON numbers in LinkedTreeMap as Double, so an id of 12 arrives
                    // as 12.0. This pattern has no grouping and drops trailing zero decimals, so
                    // it formats that value as "12", which can match the stored BRANCH_ID string;
                    // 3.5 would stay "3.5".
                    DecimalFormat df = new DecimalFormat("###################.###########");
                    // The data must be a list of maps, and each entry needs numeric id, total1 and
                    // total2 values, since DecimalFormat.format throws IllegalArgumentException on
                    // a null or non-number value.
                    List<LinkedTreeMap<String, Object>> model_list =
                            (List<LinkedTreeMap<String, Object>>) result.getData();
                    // There is no break, so when several entries match, the last one's counts are
                    // shown; when none match, num keeps its previous text.
                    for (int i = 0; i < model_list.size(); i++) {
                        if (df.format(model_list.get(i).get("id"))
                                .equals(BaseApplication.getInstance().getSpUtil().getString("BRANCH_ID"))) {
                            // With total2 = 5.0 and total1 = 20.0, the line reads the prefix, then
                            // 5/20, then the unit.
                            num.setText("当前门店在线人数："
                                    + df.format(model_list.get(i).get("total2"))
                                    + "/"
                                    + df.format(model_list.get(i).get("total1"))
                                    + "人");
                        }
                    }
                } else if (result.getStatus() == 1011) {
                    ToastUtils.toastShort(result.getMsg());
                    WsManager.getInstance().disconnect();
                    BaseApplication.getInstance().getSpUtil().putObject("user", null);
                    BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Sends the request with the stored TOKEN but reads nothing from the response body: only
     * status 1011 acts, running the logout sequence, and every other status is ignored.
     */
    private void commonbranchrole() {
        HttpAdapter.getSerives()
                .commonbranchrole(BaseApplication.getInstance().getSpUtil().getString("TOKEN"))
                .enqueue(new OnResponseListener<ResultObjectModel>(getActivity()) {
            @Override
            protected void onSuccess(ResultObjectModel result) {
                if (result.getStatus() != 0 && result.getStatus() == 1011) {
                    ToastUtils.toastShort(result.getMsg());
                    WsManager.getInstance().disconnect();
                    BaseApplication.getInstance().getSpUtil().putObject("user", null);
                    BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
            }
        });
    }

    private void showBroadView() {
        // The board is built once, with one entry per name returned by
        // JShareInterface.getPlatformList(), and mShareBoardlistener is attached. Later clicks
        // reuse it, so the platform list is read only the first time. A null list leaves the board
        // with no platforms.
        if (mShareBoard == null) {
            mShareBoard = new ShareBoard(getActivity());
            List<String> list = JShareInterface.getPlatformList();
            if (list != null) {
                for (String platform : list) {
                    SnsPlatform snsPlatform = createSnsPlatform(platform);
                    mShareBoard.addPlatform(snsPlatform);
                }
            }
            mShareBoard.setShareboardclickCallback(mShareBoardlistener);
        }
        mShareBoard.show();

    }

    /**
     * Maps a JShare platform name to the icon and label resource names the board uses; each known
     * platform uses the same name for its normal and gray icons. An unknown name becomes its own
     * label, with empty icon names. The method is static and reads no fragment state.
     */
    public static SnsPlatform createSnsPlatform(String platform) {
        String mShowWord = platform;
        String mIcon = "";
        String mGrayIcon = "";
        if (Wechat.Name.equals(platform)) {
            mIcon = "jiguang_socialize_wechat";
            mGrayIcon = "jiguang_socialize_wechat";
            mShowWord = "jiguang_socialize_text_weixin_key";
        } else if (WechatMoments.Name.equals(platform)) {
            mIcon = "jiguang_socialize_wxcircle";
            mGrayIcon = "jiguang_socialize_wxcircle";
            mShowWord = "jiguang_socialize_text_weixin_circle_key";
        } else if (WechatFavorite.Name.equals(platform)) {
            mIcon = "jiguang_socialize_wxfavorite";
            mGrayIcon = "jiguang_socialize_wxfavorite";
            mShowWord = "jiguang_socialize_text_weixin_favorite_key";
        } else if (SinaWeibo.Name.equals(platform)) {
            mIcon = "jiguang_socialize_sina";
            mGrayIcon = "jiguang_socialize_sina";
            mShowWord = "jiguang_socialize_text_sina_key";
        } else if (SinaWeiboMessage.Name.equals(platform)) {
            mIcon = "jiguang_socialize_sina";
            mGrayIcon = "jiguang_socialize_sina";
            mShowWord = "jiguang_socialize_text_sina_msg_key";
        } else if (QQ.Name.equals(platform)) {
            mIcon = "jiguang_socialize_qq";
            mGrayIcon = "jiguang_socialize_qq";
            mShowWord = "jiguang_socialize_text_qq_key";
        } else if (QZone.Name.equals(platform)) {
            mIcon = "jiguang_socialize_qzone";
            mGrayIcon = "jiguang_socialize_qzone";
            mShowWord = "jiguang_socialize_text_qq_zone_key";
        } else if (Facebook.Name.equals(platform)) {
            mIcon = "jiguang_socialize_facebook";
            mGrayIcon = "jiguang_socialize_facebook";
            mShowWord = "jiguang_socialize_text_facebook_key";
        } else if (FbMessenger.Name.equals(platform)) {
            mIcon = "jiguang_socialize_messenger";
            mGrayIcon = "jiguang_socialize_messenger";
            mShowWord = "jiguang_socialize_text_messenger_key";
        } else if (Twitter.Name.equals(platform)) {
            mIcon = "jiguang_socialize_twitter";
            mGrayIcon = "jiguang_socialize_twitter";
            mShowWord = "jiguang_socialize_text_twitter_key";
        }

        SnsPlatform mPlaform = ShareBoard.createSnsPlatform(mShowWord, platform, mIcon, mGrayIcon, 0);
        return mPlaform;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Allows a pull only when the content view cannot scroll further up, so pulling inside
        // scrolled content scrolls it instead of refreshing.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Reloads the stored name and avatar and re-sends both requests, then ends the refresh at
        // once. Because the requests are enqueued asynchronously, the header closes before their
        // results arrive, and num and the badge update later.
        name.setText(BaseApplication.getInstance().getSpUtil().getString("USER_NAME"));
        Glide.with(getActivity()).load(BaseApplication.getInstance().getSpUtil().getString("user_img")).into(mineHeadimg);
        onlinecount();
        cart(context);
        pfl_root.refreshComplete();
    }

}
