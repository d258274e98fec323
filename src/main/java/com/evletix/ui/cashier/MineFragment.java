/*
 * Shows the signed-in user's profile page. It reads the user's name, avatar, role and branch from
 * stored preferences, asks the server for the current branch's online count and for the cart
 * total, and offers a grid of entries that open other screens. Most entries first check a
 * PermissUtils flag. onInit fills the header and assigns the shared context field that the cart
 * request and the logout paths use. onResume reloads the cart badge, and a pull-to-refresh repeats
 * all header loading through onRefreshBegin. One entry opens a share board built from the
 * platforms JShare reports, and share results are posted to a Handler.
 */
package com.evletix.ui.cashier;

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
import com.evletix.ui.act.ChoiceActivity;
import com.evletix.ui.attendance.StaffAttendanceActivity;
import com.evletix.ui.boss.CampaignActivity;
import com.evletix.ui.boss.DHuoActivity;
import com.evletix.ui.login.LoginActivity;
import com.evletix.ui.mine.CostActivity;
import com.evletix.ui.mine.DataReportActivity;
import com.evletix.ui.mine.IncomeActivity;
import com.evletix.ui.mine.SanctionActivity;
import com.evletix.ui.mine.SetActivity;
import com.evletix.ui.shopowner.BhActivity;
import com.evletix.ui.shopowner.GgActivity;
import com.evletix.ui.shopowner.MoveClassActivity;
import com.evletix.ui.shopowner.OrderActivity;
import com.evletix.ui.shopowner.ShiftDutyActivity;
import com.evletix.ui.shopowner.ShoppingActivity;
import com.evletix.ui.shopowner.StaffActivity;
import com.evletix.ui.shopowner.YhqHxActivity;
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

/**
 * Implements PtrHandler so the pull-to-refresh layout can ask this fragment whether a pull may
 * start, and can call it back to reload.
 */
public class MineFragment extends BaseFragment implements PtrHandler {

    @BindView(R.id.sjtj_lay)
    ScrollView sjtj_lay;

    /**
     * Badge holding the cart total; cart() writes the server's total here and hides the badge when
     * that total is the string "0".
     */
    @BindView(R.id.gwcTxt)
    Button gwcTxt;
    @BindView(R.id.pfl_root)
    PtrClassicFrameLayout pfl_root;
    @BindView(R.id.ui_mine_photo)
    AllRoundImageView mineHeadimg;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.roleTxt)
    Button roleTxt;
    @BindView(R.id.num)
    TextView num;
    @BindView(R.id.tv_leftTitle)
    TextView branchName;
    /**
     * Built on the first showBroadView call and reused afterwards, so the platform list is fixed
     * when the board first opens.
     */
    private ShareBoard mShareBoard;
    /**
     * The hosting activity, captured in onInit; cart's listener and both logout intents read it,
     * so they rely on onInit having run first.
     */
    private Context context;

    @Override
    protected void onInit() {
        context = getActivity();
        // Lets a new pull start as soon as the previous refresh completes, instead of waiting for
        // the header to settle.
        pfl_root.setEnabledNextPtrAtOnce(true);
        pfl_root.setLastUpdateTimeRelateObject(this);
        // Registers this fragment so checkCanDoRefresh and onRefreshBegin below receive the
        // layout's callbacks.
        pfl_root.setPtrHandler(this);
        pfl_root.setKeepHeaderWhenRefresh(true);
        // onRefreshBegin repeats these four header lines, so a change to a preference key must be
        // made in both places.
        name.setText(BaseApplication.getInstance().getSpUtil().getString("USER_NAME"));
        Glide.with(getActivity()).load(BaseApplication.getInstance().getSpUtil().getString("user_img")).into(mineHeadimg);
        // ROLE_NAME goes through Html.fromHtml, so any markup stored in that value is rendered as
        // styled text rather than shown raw.
        roleTxt.setText(Html.fromHtml(BaseApplication.getInstance().getSpUtil().getString("ROLE_NAME")));
        branchName.setText(BaseApplication.getInstance().getSpUtil().getString("BRANCH_NAME"));
        // Only the online count is requested here; the cart total is loaded by onResume, which
        // runs each time the fragment returns to the foreground.
        onlinecount();
    }

    @Override
    protected int getLayout() {
        return R.layout.ui_cashier_mine_new;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume keeps the badge current after the user comes back from other
        // screens.
        cart();
    }

    /**
     * Requests the cart total with the stored TOKEN. Status 0 updates the badge, status 1011 signs
     * the user out, and any other status shows the server's message.
     */
    private void cart() {
        HttpAdapter.getSerives().cart(BaseApplication.getInstance().getSpUtil().getString("TOKEN")).enqueue(new OnNoResponseListener<ResultObjectModel>(context) {
            @Override
            protected void onSuccess(final ResultObjectModel t) {
                if (t.getStatus() == 0) {
                    gwcTxt.setText(t.getTotal());
                    // The text is set before this check, so a hidden badge still holds "0". For
                    // example, a total of "3" shows a visible badge reading 3.
                    if (t.getTotal().equals("0")) {
                        gwcTxt.setVisibility(View.GONE);
                    } else {
                        gwcTxt.setVisibility(View.VISIBLE);
                    }

                } else if (t.getStatus() == 1011) {
                    ToastUtils.toastShort(t.getMsg());
                    WsManager.getInstance().disconnect();
                    BaseApplication.getInstance().getSpUtil().putObject("user", null);
                    BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                    Intent intent = new Intent(context, LoginActivity.class);
                    // NEW_TASK together with CLEAR_TASK empties the back stack, so Back from the
                    // login screen cannot return to this fragment.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                } else {
                    ToastUtils.toastShort(t.getMsg());
                }
            }
        });
    }

    /**
     * Left empty; loading happens in onInit, onResume and onRefreshBegin instead.
     */
    @Override
    public void fetchData() {
    }

    /**
     * Every id listed here needs a matching case below, or its tap does nothing. Twelve entries
     * are gated by a PermissUtils check and show the same refusal toast when the check fails.
     */
    @OnClick({R.id.sr, R.id.bx, R.id.yhq, R.id.rc, R.id.yqhyLay, R.id.set, R.id.dh, R.id.gwc, R.id.hd, R.id.tb, R.id.jb, R.id.bh, R.id.ddgl, R.id.sjbb, R.id.jf, R.id.yg, R.id.wbgg, R.id.attend, R.id.mdsz, R.id.tv_leftTitle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sr:
                if (PermissUtils.getSrPermissDetail()) {
                    launch(IncomeActivity.class);
                } else {
                    ToastUtils.toastShort("暂无权限");
                }
                break;
            case R.id.bx:
                if (PermissUtils.getBxPermissDetail()) {
                    launch(CostActivity.class);
                } else {
                    ToastUtils.toastShort("暂无权限");
                }
                break;
            case R.id.yhq:
                launch(YhqHxActivity.class);
                break;
            case R.id.rc:
                // Does not start an activity; it asks the hosting MainCashierActivity to switch to
                // its fragment at index 1.
                MainCashierActivity.choiceFragment(1);
                break;
            case R.id.yqhyLay:
                // The share listener only acts when mAction is 9, so this value must be set before
                // the board is shown.
                mAction = 9;
                showBroadView();
                break;
            case R.id.set:
                launch(SetActivity.class);
                break;
            case R.id.gwc:
                // gwc and ddgl are gated by the same getDDPermissDetail flag, so changing that
                // permission affects both entries.
                if (PermissUtils.getDDPermissDetail()) {
                    launch(ShoppingActivity.class);
                } else {
                    ToastUtils.toastShort("暂无权限");
                }
                break;
            case R.id.dh:
                if (PermissUtils.getSpPermissDetail()) {
                    launch(DHuoActivity.class);
                } else {
                    ToastUtils.toastShort("暂无权限");
                }

                break;
            case R.id.hd:
                if (PermissUtils.getHdPermissDetail()) {
                    launch(CampaignActivity.class);
                } else {
                    ToastUtils.toastShort("暂无权限");
                }
                break;
            case R.id.tb:
                if (PermissUtils.getMoveShiftPermissDetail()) {
                    launch(MoveClassActivity.class);
                } else {
                    ToastUtils.toastShort("暂无权限");
                }
                break;
            case R.id.jb:
                if (PermissUtils.getJbPermissDetail()) {
                    // ShiftDutyActivity receives "status" as the string "1"; the receiving side
                    // must read it as a String extra.
                    startActivity(new Intent(context, ShiftDutyActivity.class).putExtra("status", "1"));
                } else {
                    ToastUtils.toastShort("暂无权限");
                }
                break;
            case R.id.bh:
                launch(BhActivity.class);
                break;
            case R.id.ddgl:
                if (PermissUtils.getDDPermissDetail()) {
                    launch(OrderActivity.class);
                } else {
                    ToastUtils.toastShort("暂无权限");
                }
                break;
            case R.id.sjbb:
                if (PermissUtils.getReportformPermissDetail()) {
                    launch(DataReportActivity.class);
                } else {
                    ToastUtils.toastShort("暂无权限");
                }
                break;
            case R.id.jf:
                if (PermissUtils.getSanctionPermissDetail()) {
                    launch(SanctionActivity.class);
                } else {
                    ToastUtils.toastShort("暂无权限");
                }
                break;
            case R.id.yg:
                if (PermissUtils.getYgPermissDetail()) {
                    launch(StaffActivity.class);
                } else {
                    ToastUtils.toastShort("暂无权限");
                }
                break;
            case R.id.wbgg:
                if (PermissUtils.getGgPermissDetail()) {
                    launch(GgActivity.class);
                } else {
                    ToastUtils.toastShort("暂无权限");
                }
                break;
            case R.id.attend:
                launch(StaffAttendanceActivity.class);
                break;
            case R.id.mdsz:
                // This entry performs no check and always shows the refusal toast.
                ToastUtils.toastShort("暂无权限");
                break;
            case R.id.tv_leftTitle:
                // The branch label in the header opens ChoiceActivity with "type" set to the
                // string "2".
                startActivity(new Intent(context, ChoiceActivity.class).putExtra("type", "2"));
                break;
        }
    }

    /**
     * Fetches per-branch online counts and shows the pair for the branch whose id equals the
     * stored BRANCH_ID. Gson parses untyped JSON numbers as Double, so each value is formatted
     * before it is compared or displayed.
     */
    private void onlinecount() {
        HttpAdapter.getSerives().onlinecount(BaseApplication.getInstance().getSpUtil().getString("TOKEN")).enqueue(new OnResponseListener<ResultObjectModel>(getActivity()) {
            @Override
            protected void onSuccess(final ResultObjectModel t) {
                if (t.getStatus() == 0) {
                    // The pattern has no grouping and only optional decimals, so whole numbers
                    // print bare. For example, an id of 5.0 formats to "5", which can equal a
                    // BRANCH_ID of "5".
                    DecimalFormat df = new DecimalFormat("###################.###########");
                    List<Object> data = (List<Object>) t.getData();
                    // The loop does not stop at a match, so if several entries match, the last one
                    // wins; with no match, num keeps its previous text.
                    for (int i = 0; i < data.size(); i++) {
                        // Only show the counts of the currently selected branch
                        if (df.format(((LinkedTreeMap) data.get(i)).get("id")).equals(BaseApplication.getInstance().getSpUtil().getString("BRANCH_ID"))) {
                            // total2 is printed before total1. For example, total2 3.0 and total1
                            // 10.0 display as "3/10".
                            num.setText("当前门店在线人数：" + df.format(((LinkedTreeMap) data.get(i)).get("total2")) + "/" + df.format(((LinkedTreeMap) data.get(i)).get("total1")) + "人");
                        }
                    }
                } else if (t.getStatus() == 1011) {
                    ToastUtils.toastShort(t.getMsg());
                    WsManager.getInstance().disconnect();
                    BaseApplication.getInstance().getSpUtil().putObject("user", null);
                    BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Adds one SnsPlatform for each name JShare reports. If getPlatformList returns null, the
     * board is shown with no platforms.
     */
    private void showBroadView() {
        if (mShareBoard == null) {
            mShareBoard = new ShareBoard(getActivity());
            List<String> platformList = JShareInterface.getPlatformList();
            if (platformList != null) {
                for (String platform : platformList) {
                    SnsPlatform sp = createSnsPlatform(platform);
                    mShareBoard.addPlatform(sp);
                }
            }
            mShareBoard.setShareboardclickCallback(mShareBoardlistener);
        }

        mShareBoard.show();
    }

    private int mAction = 9;
    /**
     * Builds the share title, text, link and the image at BaseApplication.ImagePath, then hands
     * them to JShareInterface.share for the tapped platform, with mShareListener receiving the
     * outcome.
     */
    private ShareBoardlistener mShareBoardlistener = new ShareBoardlistener() {
        @Override
        public void onclick(SnsPlatform snsPlatform, String platform_name) {

            if (mAction == 9) {
                ShareParams shareParams = new ShareParams();
                shareParams.setShareType(3);
                shareParams.setTitle("网吧大管家:专注解决网吧经营痛点,您的专属解决方案！");
                shareParams.setText("大管家App下载地址");
                shareParams.setShareType(3);
                shareParams.setUrl("http://www.download.example/phone-download.html");
                shareParams.setImagePath(BaseApplication.ImagePath);
                JShareInterface.share(platform_name, shareParams, mShareListener);
            }
        }
    };

    /**
     * Maps a JShare platform name to the resource names for its icon and label. The normal and
     * gray icons are the same name in every branch, and mIndex stays 0.
     */
    public static SnsPlatform createSnsPlatform(String platform) {

        String mShowWord = "";
        String mIcon = "";
        String mGrayIcon = "";
        int mIndex = 0;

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
        } else {
            // An unknown platform gets its raw name as the label and empty icon names.
            mShowWord = platform;
        }

        SnsPlatform snsPlatform = ShareBoard.createSnsPlatform(mShowWord, platform, mIcon, mGrayIcon, mIndex);
        return snsPlatform;
    }

    /**
     * Each callback reads the handler field when it fires rather than when this object is built,
     * so declaring handler below this field still works.
     */
    private PlatActionListener mShareListener = new PlatActionListener() {

        @Override
        public void onComplete(Platform platform, int action, HashMap<String, Object> amap) {
            if (handler != null) {
                Message message = handler.obtainMessage();
                message.obj = "分享成功";
                handler.sendMessage(message);
            }
        }

        @Override
        public void onError(Platform platform, int action, int errorCode, Throwable error) {
            Log.e("zp", "error:" + errorCode + ",msg:" + error);
            if (handler != null) {
                Message message = handler.obtainMessage();
                // The text holds the error's message, or "null" when no Throwable was given,
                // followed by the numeric error code.
                message.obj = "分享失败:" + (error != null ? error.getMessage() : null) + "---" + errorCode;
                handler.sendMessage(message);
            }
        }

        @Override
        public void onCancel(Platform platform, int action) {
            if (handler != null) {
                Message message = handler.obtainMessage();
                message.obj = "分享取消";
                handler.sendMessage(message);
            }
        }
    };

    /**
     * A no-argument Handler binds to the looper of the thread that builds the fragment, so share
     * results are handled there. handleMessage casts obj to String, so every sender must put a
     * String in obj.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String result = (String) msg.obj;
        }
    };

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Uses the library's default test, which allows a pull only when the content is scrolled
        // to its top.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        name.setText(BaseApplication.getInstance().getSpUtil().getString("USER_NAME"));
        Glide.with(getActivity()).load(BaseApplication.getInstance().getSpUtil().getString("user_img")).into(mineHeadimg);
        roleTxt.setText(Html.fromHtml(BaseApplication.getInstance().getSpUtil().getString("ROLE_NAME")));
        branchName.setText(BaseApplication.getInstance().getSpUtil().getString("BRANCH_NAME"));
        onlinecount();
        cart();
        pfl_root.refreshComplete();
    }
}
