/*
 * Shows the boss's profile page: on init it fills name, avatar and branch from stored preferences,
 * then starts async requests for balance and role whose callbacks update the bound views. onResume
 * fetches the cart count, and pull-to-refresh repeats the init loads plus the cart request. All
 * three callbacks treat status 0 as success and status 1011 as an ended session: they clear the
 * stored user, turn off auto login and restart at the login screen in a new task. Taps go to other
 * screens, most behind a PermissUtils check, and one tap opens a share board built from the
 * platforms the share SDK reports.
 */
package com.evletix.ui.boss;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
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
import com.evletix.model.ResultObjectModel;
import com.evletix.ui.act.ChoiceActivity;
import com.evletix.ui.attendance.ManagerAttendanceActivity;
import com.evletix.ui.hardware.HardwareActivity;
import com.evletix.ui.invested.InvestedActivity;
import com.evletix.ui.invested.InvestedBossActivity;
import com.evletix.ui.login.LoginActivity;
import com.evletix.ui.mine.CostActivity;
import com.evletix.ui.mine.DataReportActivity;
import com.evletix.ui.mine.IncomeActivity;
import com.evletix.ui.mine.SanctionActivity;
import com.evletix.ui.mine.SetActivity;
import com.evletix.ui.shopowner.BhActivity;
import com.evletix.ui.shopowner.GgActivity;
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

public class MineBossFragment extends BaseFragment implements PtrHandler {

    /**
     * Set from getActivity() in onInit and used for the request listeners and intents, so it is
     * null until onInit has run.
     */
    private Context context;
    @BindView(R.id.pfl_root)
    PtrClassicFrameLayout pfl_root;
    @BindView(R.id.ui_mine_photo)
    AllRoundImageView mineHeadimg;//头像
    @BindView(R.id.name)
    TextView name;//姓名
    @BindView(R.id.num)
    TextView num;//余额
    @BindView(R.id.sjtj_lay)
    ScrollView sjtj_lay;
    /**
     * Shows the cart item count as text and is hidden when the server reports a total of "0".
     */
    @BindView(R.id.gwcTxt)
    Button gwcTxt;//购物车数量
    @BindView(R.id.tv_leftTitle)
    TextView branchName;//分店名字
    @BindView(R.id.roleTxt)
    TextView roleTxt;//职位
    /**
     * attend and attendJl are shown one at a time; userposition decides which one is visible from
     * the returned role.
     */
    @BindView(R.id.attend)
    ImageView attend;//签到
    @BindView(R.id.attendJl)
    ImageView attendJl;//考勤记录


    /**
     * Fills the views that come from local storage right away, then starts the network loads; the
     * balance and role requests update different views, so the order their responses arrive in
     * does not matter.
     */
    @Override
    protected void onInit() {
        context = getActivity();
        // Keeps the header visible during a refresh and ties the last-update time to this
        // fragment; the refresh callbacks come back to this class.
        pfl_root.setEnabledNextPtrAtOnce(true);
        pfl_root.setLastUpdateTimeRelateObject(this);
        pfl_root.setPtrHandler(this);
        pfl_root.setKeepHeaderWhenRefresh(true);

        // These values are read as strings from the shared SpUtil store, so they stay as they were
        // last saved until a refresh reads them again.
        name.setText(BaseApplication.getInstance().getSpUtil().getString("USER_NAME"));
        Glide.with(getActivity()).load(BaseApplication.getInstance().getSpUtil().getString("user_img")).into(mineHeadimg);//头像
        branchName.setText(BaseApplication.getInstance().getSpUtil().getString("BRANCH_NAME"));
        bossbalance();

        userposition();

        // Regardless of role, the investor entry is always shown and the restock entry is always
        // hidden.
        findViewById(R.id.tzfhLay).setVisibility(View.VISIBLE);

        findViewById(R.id.bhLay).setVisibility(View.GONE);

    }

    /**
     * Re-fetches the cart count on every resume, so coming back from another screen shows a
     * current count.
     */
    @Override
    public void onResume() {
        super.onResume();
        cart(context);
    }

    /**
     * Sends the stored token and shows the returned total on gwcTxt; the context argument only
     * feeds the response listener.
     */
    public void cart(Context context) {
        HttpAdapter.getSerives().cart(
                BaseApplication.getInstance().getSpUtil().getString("TOKEN")
        ).enqueue(new OnNoResponseListener<ResultObjectModel>(context) {
            @Override
            protected void onSuccess(ResultObjectModel data) {
                if (data.getStatus() == 0) {
                    // The total is a string: for example "3" is shown and the button made visible,
                    // while "0" is set and then hidden.
                    gwcTxt.setText(data.getTotal());
                    if (data.getTotal().equals("0")) {
                        gwcTxt.setVisibility(View.GONE);
                    } else {
                        gwcTxt.setVisibility(View.VISIBLE);
                    }
                } else if (data.getStatus() == 1011) {
                    ToastUtils.toastShort(data.getMsg());
                    WsManager.getInstance().disconnect();
                    BaseApplication.getInstance().getSpUtil().putObject("user", null);
                    BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                    // Uses the fragment's field because the method parameter named context shadows
                    // it here.
                    Intent intent = new Intent(MineBossFragment.this.context, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    //关闭除登录页面之外的所有页面
                    startActivity(intent);
                } else {
                    ToastUtils.toastShort(data.getMsg());
                }
            }

        });
    }

    /**
     * Requests the boss balance with the stored token and writes the result into num.
     */
    public void bossbalance() {

        HttpAdapter.getSerives().bossbalancenew(
                BaseApplication.getInstance().getSpUtil().getString("TOKEN")
        ).enqueue(new OnNoResponseListener<ResultObjectModel>(context) {
            @Override
            protected void onSuccess(ResultObjectModel data) {
                if (data.getStatus() == 0) {

                    // Data arrives as a Gson map, not a typed model. A number read as a Double
                    // is formatted with df, so 12.0 shows as 12.
                    LinkedTreeMap linkedTreeMap = (LinkedTreeMap) data.getData();
                    // The pattern has no grouping separator and keeps up to eleven fraction digits
                    // with no trailing zeros, so 1234567.25 shows as 1234567.25 and 1234567.0 as
                    // 1234567, never 1,234,567.
                    DecimalFormat df = new DecimalFormat("###################.###########");
                    //用于老板余额
                    if (linkedTreeMap.containsKey("real_total_amount")) {
                        Object amount = linkedTreeMap.get("real_total_amount");
                        // A non-numeric value, such as a string, is shown unchanged through its
                        // own string form.
                        num.setText("余额：" + (amount instanceof Number ? df.format(amount) : amount) + "元");
                    } else {
                        num.setText("余额：请在后台设置提现账户");
                    }
                } else if (data.getStatus() == 1011) {
                    ToastUtils.toastShort(data.getMsg());
                    WsManager.getInstance().disconnect();
                    BaseApplication.getInstance().getSpUtil().putObject("user", null);
                    BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    //关闭除登录页面之外的所有页面
                    startActivity(intent);
                } else {
                    ToastUtils.toastShort(data.getMsg());
                }

            }

        });

    }

    /**
     * Sends the stored user id, branch id and token, then shows the returned role and picks which
     * attendance icon to show.
     */
    public void userposition() {

        HttpAdapter.getSerives().userposition(
                BaseApplication.getInstance().getSpUtil().getString("USER_ID"),
                BaseApplication.getInstance().getSpUtil().getString("BRANCH_ID"),
                BaseApplication.getInstance().getSpUtil().getString("TOKEN")
        ).enqueue(new OnNoResponseListener<ResultObjectModel>(context) {
            @Override
            protected void onSuccess(ResultObjectModel data) {
                if (data.getStatus() == 0) {
                    // The data is shown through its string form with brackets removed; for
                    // example, a list holding "经理" and "店长" prints as "[经理, 店长]" and is shown as
                    // "经理, 店长".
                    roleTxt.setText(data.getData().toString().replace("[", "").replace("]", ""));
                    // A substring test on the whole string, so any role text containing 经理 gets
                    // the attendance-record icon, and every other role gets the sign-in icon.
                    if (data.getData().toString().contains("经理")) {//根据岗位显示签到或者考勤记录
                        attend.setVisibility(View.GONE);
                        attendJl.setVisibility(View.VISIBLE);
                    } else {
                        attend.setVisibility(View.VISIBLE);
                        attendJl.setVisibility(View.GONE);
                    }
                } else if (data.getStatus() == 1011) {
                    ToastUtils.toastShort(data.getMsg());
                    WsManager.getInstance().disconnect();
                    BaseApplication.getInstance().getSpUtil().putObject("user", null);
                    BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    //关闭除登录页面之外的所有页面
                    startActivity(intent);
                } else {
                    /*显示老板*/
                    attend.setVisibility(View.VISIBLE);
                    attendJl.setVisibility(View.GONE);

                    roleTxt.setText("老板");
                }
            }

        });

    }


    /**
     * Switches on the clicked view's id. Most cases check a PermissUtils flag and either open the
     * screen or show the "暂无权限" toast, and an id that matches no case does nothing.
     */
    @OnClick({2131296836, 2131297889, 2131297470, 2131296647, 2131296841, 2131296322, 2131296711, 2131297892,
            2131297886, 2131297803, 2131296930, 2131296355, 2131296944, 2131297856, 2131297166, 2131296823, 2131297256,
            2131296321, 2131297448, 2131297292, 2131296704, 2131296495, 2131296536, 2131297883, 2131297328, 2131296408,
            2131296831})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.attend:
                // The sign-in icon is gated by getZjPermissDetail and opens MyBalanceActivity when
                // allowed.
                if (PermissUtils.getZjPermissDetail()) {
                    launch(MyBalanceActivity.class);
                } else {
                    ToastUtils.toastShort("暂无权限");
                }
                break;
            case R.id.attendJl: //考勤记录
                launch(ManagerAttendanceActivity.class);
                break;
            case R.id.bx://老板
                if (PermissUtils.getBxPermissDetail()) {
                    launch(CostActivity.class);
                } else {
                    ToastUtils.toastShort("暂无权限");
                }
                break;
            case R.id.gwc://老板
                if (PermissUtils.getDDPermissDetail()) {
                    launch(ShoppingActivity.class);
                } else {
                    ToastUtils.toastShort("暂无权限");
                }
                break;
            case R.id.mdsz://老板
                launch(MDLayActivity.class);
                break;
            case R.id.wbgg://老板
                if (PermissUtils.getGgPermissDetail())
                    launch(GgActivity.class);
                else {
                    ToastUtils.toastShort("暂无权限");
                }
                break;
            case R.id.sr://老板
                if (PermissUtils.getSrPermissDetail())
                    launch(IncomeActivity.class);
                else {
                    ToastUtils.toastShort("暂无权限");
                }
                break;
            case R.id.jf://老板
                if (PermissUtils.getSanctionPermissDetail())
                    launch(SanctionActivity.class);
                else {
                    ToastUtils.toastShort("暂无权限");
                }
                break;
            case R.id.yg://老板
                if (PermissUtils.getYgPermissDetail())
                    launch(StaffActivity.class);
                else {
                    ToastUtils.toastShort("暂无权限");
                }
                break;
            case R.id.ddgl://老板
                if (PermissUtils.getDDPermissDetail())
                    launch(OrderActivity.class);
                else {
                    ToastUtils.toastShort("暂无权限");
                }
                break;
            case R.id.rc://老板
                // Does not start an activity; it asks the host MainBossActivity to switch to its
                // fragment at index 1.
                MainBossActivity.choiceFragment(1);
                break;
            case R.id.hd://老板
                if (PermissUtils.getHdPermissDetail()) {
                    launch(CampaignActivity.class);
                } else {
                    ToastUtils.toastShort("暂无权限");
                }
                break;
            case R.id.sjbb://老板
                if (PermissUtils.getReportformPermissDetail())
                    launch(DataReportActivity.class);
                else {
                    ToastUtils.toastShort("暂无权限");
                }
                break;
            case R.id.yhq://老板
                //优惠券 核销
                launch(YhqHxActivity.class);
                break;
            case R.id.kqjl://老板
                if (PermissUtils.getAttendancePermissDetail())
                    launch(AttendanceActivity.class);
                else {
                    ToastUtils.toastShort("暂无权限");
                }
                break;
            case R.id.jb://老板
                if (PermissUtils.getJbPermissDetail())
                    startActivity(new Intent(context, ShiftDutyActivity.class).putExtra("status", "1"));//调班
                else {
                    ToastUtils.toastShort("暂无权限");
                }
                break;
            case R.id.lyb://留言板
                launch(MessageBoardActivity.class);
                break;

            case R.id.bhLay://补货
                launch(BhActivity.class);
                break;
            case R.id.tv_leftTitle:
                // Tapping the branch title opens ChoiceActivity with the extra type set to "1".
                startActivity(new Intent(context, ChoiceActivity.class).putExtra("type", "1"));
                break;
            case R.id.yjzc:
                launch(HardwareActivity.class);
                break;
            case R.id.dh:
                if (PermissUtils.getSpPermissDetail())
                    launch(DHuoActivity.class);
                else {
                    ToastUtils.toastShort("暂无权限");
                }
                break;

            case R.id.tzfhLay://投资方
                //判断是投资方还是超管
                if (BaseApplication.getInstance().getSpUtil().getString("user_permiss").equals("0")) {//超管
                    launch(InvestedBossActivity.class);
                } else {//老板
                    launch(InvestedActivity.class);
                }
                break;

            case R.id.set:
                launch(SetActivity.class);
                break;
            case R.id.gd:
                launch(MineBossMoreActivity.class);
                break;
            case R.id.yqhyLay:
                // Sets the action before showing the board, because the board's click listener
                // shares only when mAction equals ACTION_LINK_SHARE.
                mAction = 9;
                showBroadView();
                break;
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.ui_boss_mine_new;
    }

    /**
     * Left empty; this fragment loads its data in onInit, onResume and onRefreshBegin.
     */
    @Override
    public void fetchData() {

    }

    /**
     * Selects what a click on the share board does; the listener below handles only
     * ACTION_LINK_SHARE.
     */
    private int mAction = ACTION_LINK_SHARE;

    private static final int ACTION_LINK_SHARE = 9;
    /**
     * Receives the share result text that mShareListener posts as msg.obj and casts it to String.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String message = (String) msg.obj;
        }
    };

    /**
     * Called with the platform the user picked on the board, and passes platformName straight to
     * JShareInterface.share.
     */
    private ShareBoardlistener mShareBoardlistener = new ShareBoardlistener() {
        @Override
        public void onclick(SnsPlatform snsPlatform, String platformName) {

            if (mAction == ACTION_LINK_SHARE) {
                // Builds link-share parameters from a fixed title, text, download URL and the
                // application's ImagePath, then sends the share result to mShareListener.
                ShareParams mLinkParams = new ShareParams();
                mLinkParams.setShareType(3);
                mLinkParams.setTitle("网吧大管家:专注解决网吧经营痛点,您的专属解决方案！");
                mLinkParams.setText("大管家App下载地址");
                mLinkParams.setShareType(3);
                mLinkParams.setUrl("http://www.app-site.example/phone-download.html");
                mLinkParams.setImagePath(BaseApplication.ImagePath);
                JShareInterface.share(platformName, mLinkParams, mShareListener);
            }
        }
    };
    /**
     * Each callback turns the share result into a text message and posts it to handler instead of
     * acting on it here.
     */
    private PlatActionListener mShareListener = new PlatActionListener() {

        @Override
        public void onComplete(Platform platform, int action, HashMap<String, Object> data) {
            // The null check skips posting when no handler exists.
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
                // A null error prints as "null" through string concatenation; for example, code 1
                // with no Throwable gives "分享失败:null---1".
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
    private ShareBoard mShareBoard;

    /**
     * Builds the board once, on first use; later calls reuse it, so the platform list is read only
     * at that first call.
     */
    private void showBroadView() {
        if (null == mShareBoard) {
            mShareBoard = new ShareBoard(getActivity());
            List<String> platforms = JShareInterface.getPlatformList();
            // If the SDK returns no list, the board is still created and shown, just with no
            // platforms in it.
            if (null != platforms) {
                for (int i = 0; i < platforms.size(); i++) {
                    SnsPlatform mStatisticsPlatform = createSnsPlatform(platforms.get(i));
                    mShareBoard.addPlatform(mStatisticsPlatform);
                }
            }
            mShareBoard.setShareboardclickCallback(mShareBoardlistener);
        }
        mShareBoard.show();
    }


    /**
     * Maps a share SDK platform name to the resource name keys used for its label and icon. An
     * unknown name keeps itself as the label with empty icon names. The method is static and keeps
     * no state, and index is always 0.
     */
    public static SnsPlatform createSnsPlatform(String platform) {
        SnsPlatform snsPlatform = null;
        String platformName = platform;
        String showWord = platform;
        int index = 0;
        String icon = "";
        String grayicon = "";
        if (Wechat.Name.equals(platform)) {
            showWord = "jiguang_socialize_text_weixin_key";
            icon = "jiguang_socialize_wechat";
            // Each known platform uses the same resource name for both the normal and the gray
            // icon.
            grayicon = "jiguang_socialize_wechat";
        } else if (WechatMoments.Name.equals(platform)) {
            showWord = "jiguang_socialize_text_weixin_circle_key";
            icon = "jiguang_socialize_wxcircle";
            grayicon = "jiguang_socialize_wxcircle";
        } else if (WechatFavorite.Name.equals(platform)) {
            showWord = "jiguang_socialize_text_weixin_favorite_key";
            icon = "jiguang_socialize_wxfavorite";
            grayicon = "jiguang_socialize_wxfavorite";
        } else if (SinaWeibo.Name.equals(platform)) {
            showWord = "jiguang_socialize_text_sina_key";
            icon = "jiguang_socialize_sina";
            grayicon = "jiguang_socialize_sina";
        } else if (SinaWeiboMessage.Name.equals(platform)) {
            showWord = "jiguang_socialize_text_sina_msg_key";
            icon = "jiguang_socialize_sina";
            grayicon = "jiguang_socialize_sina";
        } else if (QQ.Name.equals(platform)) {
            showWord = "jiguang_socialize_text_qq_key";
            icon = "jiguang_socialize_qq";
            grayicon = "jiguang_socialize_qq";
        } else if (QZone.Name.equals(platform)) {
            showWord = "jiguang_socialize_text_qq_zone_key";
            icon = "jiguang_socialize_qzone";
            grayicon = "jiguang_socialize_qzone";
        } else if (Facebook.Name.equals(platform)) {
            showWord = "jiguang_socialize_text_facebook_key";
            icon = "jiguang_socialize_facebook";
            grayicon = "jiguang_socialize_facebook";
        } else if (FbMessenger.Name.equals(platform)) {
            showWord = "jiguang_socialize_text_messenger_key";
            icon = "jiguang_socialize_messenger";
            grayicon = "jiguang_socialize_messenger";
        } else if (Twitter.Name.equals(platform)) {
            showWord = "jiguang_socialize_text_twitter_key";
            icon = "jiguang_socialize_twitter";
            grayicon = "jiguang_socialize_twitter";
        }

        // The SDK platform name is passed through unchanged as platformName, so the board's click
        // callback can hand it straight to the share call.
        snsPlatform = ShareBoard.createSnsPlatform(showWord, platformName, icon, grayicon, index);

        return snsPlatform;
    }


    //下拉刷新
    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Delegates to the library default, which allows a pull only when the content view is
        // scrolled to its top.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        name.setText(BaseApplication.getInstance().getSpUtil().getString("USER_NAME"));
        Glide.with(getActivity()).load(BaseApplication.getInstance().getSpUtil().getString("user_img")).into(mineHeadimg);//头像
        branchName.setText(BaseApplication.getInstance().getSpUtil().getString("BRANCH_NAME"));
        bossbalance();

        userposition();
        cart(context);

        // Called right after the requests are queued, so the header closes before the async
        // responses have updated the views.
        pfl_root.refreshComplete();
    }
}
