/*
 * Shows the details of one finished cashier shift and lets the user pull down to reload them. The
 * shift id comes from the launching Intent and is used in the detail request and passed on to
 * three drill-down screens. Three independent asynchronous requests fill the screen: one fills the
 * shift figures, one decides whether the takeaway rows are visible, and one decides whether the
 * room-income rows are visible. Each callback touches its own views, so the order in which they
 * answer does not matter. A status of 1011 from any of them logs the user out and restarts at the
 * login screen.
 */
package com.evletix.ui.duty;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.internal.LinkedTreeMap;
import com.evletix.R;
import com.evletix.base.BaseActivity;
import com.evletix.base.BaseApplication;
import com.evletix.http.HttpAdapter;
import com.evletix.http.OnResponseListener;
import com.evletix.model.ResultObjectModel;
import com.evletix.ui.login.LoginActivity;
import com.evletix.ui.shopowner.DutyUploadActivity;
import com.evletix.utils.ToastUtils;
import com.evletix.utils.socket.WsManager;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Implements PtrHandler so the pull-to-refresh container asks this activity whether a pull may
 * start and what to do when it starts.
 */
public class DutyOverActivity extends BaseActivity implements PtrHandler {
    @BindView(R.id.pfl_root)
    PtrClassicFrameLayout pfl_root;
    @BindView(R.id.nameBtn)
    Button nameBtn;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.startTime)
    TextView startTime;
    @BindView(R.id.endTime)
    TextView endTime;
    @BindView(R.id.bz)
    TextView bz;
    @BindView(R.id.sjtj_lay)
    ScrollView sjtj_lay;
    @BindView(R.id.wmsr)
    TextView wmsr;
    @BindView(R.id.wmyh)
    TextView wmyh;
    @BindView(R.id.ffsrLay)
    LinearLayout ffsrLay;
    @BindView(R.id.wfjbsr)
    TextView wfjbsr;
    @BindView(R.id.wfyhq)
    TextView wfyhq;
    @BindView(R.id.wfsjsr)
    TextView wfsjsr;
    @BindView(R.id.duty_roam_cash)
    TextView duty_roam_cash;
    @BindView(R.id.duty_roam_money)
    TextView duty_roam_money;
    @BindView(R.id.duty_recharge_amount)
    TextView duty_recharge_amount;
    @BindView(R.id.duty_expend_amount)
    TextView duty_expend_amount;
    @BindView(R.id.duty_keep_amount)
    TextView duty_keep_amount;
    @BindView(R.id.duty_last_amount)
    TextView duty_last_amount;
    @BindView(R.id.ffjbsr)
    TextView ffjbsr;
    @BindView(R.id.ffyhq)
    TextView ffyhq;
    @BindView(R.id.ffsjsr)
    TextView ffsjsr;
    @BindView(R.id.duty_cash_pledge)
    TextView duty_cash_pledge;
    @BindView(R.id.sbjbsr)
    TextView sbjbsr;
    @BindView(R.id.sbsjsr)
    TextView sbsjsr;
    @BindView(R.id.sbyhq)
    TextView sbyhq;
    @BindView(R.id.spjbsr)
    TextView spjbsr;
    @BindView(R.id.spyhq)
    TextView spyhq;
    @BindView(R.id.spsjsr)
    TextView spsjsr;
    @BindView(R.id.zxzf)
    TextView zxzf;
    @BindView(R.id.tgsr)
    TextView tgsr;
    @BindView(R.id.qtsr)
    TextView qtsr;
    @BindView(R.id.fyzc)
    TextView fyzc;
    @BindView(R.id.cdk)
    TextView cdk;
    @BindView(R.id.xjsr)
    TextView xjsr;
    @BindView(R.id.sptyq)
    TextView sptyq;
    @BindView(R.id.zcze)
    TextView zcze;
    @BindView(R.id.srze)
    TextView srze;
    @BindView(R.id.yszeTxt)
    TextView yszeTxt;
    @BindView(R.id.sszeTxt)
    TextView sszeTxt;
    @BindView(R.id.yszh)
    TextView yszh;
    @BindView(R.id.ssze)
    TextView ssze;
    @BindView(R.id.card_ticket_amount)
    TextView card_ticket_amount;
    @BindView(R.id.djxxNum)
    TextView djxxNum;
    @BindView(R.id.ptspNum)
    TextView ptspNum;
    @BindView(R.id.zzspNum)
    TextView zzspNum;
    @BindView(R.id.ffsrxxNum)
    TextView ffsrxxNum;
    @BindView(R.id.bcDay)
    TextView bcDay;
    @BindView(R.id.bc)
    TextView bc;
    @BindView(R.id.roleName)
    TextView roleName;

    /**
     * Kept as a field so the anonymous listeners and HTTP callbacks can start activities and build
     * the response listener without writing DutyOverActivity.this.
     */
    private Context context = this;
    private String id;
    /**
     * These three texts hold the formatted gross incomes from the last successful detail response.
     * They stay null until that response arrives, so a tap on a drill-down row before then passes
     * a null extra.
     */
    private String spjbsrTxt;
    private String sbjbsrTxt;
    private String ffjbsrTxt;

    @Override
    protected int getLayoutResId() {
        return R.layout.ui_duty_over;
    }

    @Override
    protected void initView() {
        // This shift id must be present. It is sent to the detail request and handed to every
        // drill-down screen.
        id = getIntent().getStringExtra("id");

        // Configures the pull-to-refresh container. The last-update time is tied to this activity,
        // and the header stays visible while refreshing.
        pfl_root.setEnabledNextPtrAtOnce(true);
        pfl_root.setLastUpdateTimeRelateObject(this);
        // The initial data requests are started once the refresh handler is set, and each is sent
        // asynchronously.
        pfl_root.setPtrHandler(this);
        pfl_root.setKeepHeaderWhenRefresh(true);
        //获取交班详情
        dutydetail();
        //判断外卖是否显示
        bossbalance();
        //判断房间入住是否显示
        branchgetProfile();

        //信息上传
        findViewById(R.id.djxxLay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The upload screen gets only the shift id, while the product and room screens
                // below also receive the gross income text captured by the detail callback.
                startActivity(new Intent(context, DutyUploadActivity.class).putExtra("id", id));
            }
        });
        //普通商品
        findViewById(R.id.ptspLay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, DutyOverNormalActivity.class).putExtra("id", id).putExtra("spjbsr", spjbsrTxt));
            }
        });
        //制作商品
        findViewById(R.id.zzspLay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, DutyOverMakeActivity.class).putExtra("id", id).putExtra("sbjbsr", sbjbsrTxt));
            }
        });
        //房付收入信息
        findViewById(R.id.ffsrxxLay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, DutyOverHotelActivity.class).putExtra("id", id).putExtra("ffjbsr", ffjbsrTxt));
            }
        });
    }

    /**
     * 获取门店设置，判断外卖是否显示
     */
    public void bossbalance() {
        // Reads the store id and token from the shared preferences store, and the response decides
        // only whether the takeaway income and discount rows are shown.
        HttpAdapter.getSerives().branchgetSetting(BaseApplication.getInstance().getSpUtil().getString("BRANCH_ID"),
                BaseApplication.getInstance().getSpUtil().getString("TOKEN")).enqueue(new OnResponseListener<ResultObjectModel>(context) {
            @SuppressWarnings({"unchecked"})
            @Override
            protected void onSuccess(ResultObjectModel result) {
                //请求成功
                if (result.getStatus() == 0) {
                    // Gson's untyped parsing turns the JSON object into a LinkedTreeMap and JSON
                    // numbers into Double, which is why the flag is formatted before it is
                    // compared.
                    LinkedTreeMap map = (LinkedTreeMap) result.getData();
                    // This pattern prints at most 11 fraction digits, has no grouping, and drops
                    // trailing zeros, so a flag parsed as 1.0 prints as "1". It uses the default
                    // locale's symbols, which is fine here because only whole-number flags are
                    // compared.
                    DecimalFormat df = new DecimalFormat("###################.###########");
                    //获取对应数据
                    if (map.containsKey("takeaway_switch")) {
                        // Only "1" shows the rows and only "0" hides them. Any other value leaves
                        // the rows as they already are, while a missing key hides them.
                        if (df.format(map.get("takeaway_switch")).equals("1")) {
                            findViewById(R.id.wmsrLay).setVisibility(View.VISIBLE);
                            findViewById(R.id.wmyhLay).setVisibility(View.VISIBLE);
                        } else if (df.format(map.get("takeaway_switch")).equals("0")) {
                            findViewById(R.id.wmsrLay).setVisibility(View.GONE);
                            findViewById(R.id.wmyhLay).setVisibility(View.GONE);
                        }
                    } else {
                        findViewById(R.id.wmsrLay).setVisibility(View.GONE);
                        findViewById(R.id.wmyhLay).setVisibility(View.GONE);
                    }
                } else if (result.getStatus() == 1011) {
                    //退出登录
                    ToastUtils.toastShort(result.getMsg());
                    // The logout path closes the socket, clears the stored user, and marks
                    // auto-login with "2" before it opens the login screen.
                    WsManager.getInstance().disconnect();
                    BaseApplication.getInstance().getSpUtil().putObject("user", null);
                    BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                    Intent intent = new Intent(context, LoginActivity.class);
                    // NEW_TASK together with CLEAR_TASK removes this screen and the rest of the
                    // back stack, so Back from login cannot return here.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * 获取交班详情
     */
    private void dutydetail() {
        // Fetches the shift by its id, and on status 0 it fills every figure on the screen. Every
        // key read below has to be present, and every amount has to be a number, because
        // formatting a missing value throws.
        HttpAdapter.getSerives().dutydetail(id, BaseApplication.getInstance().getSpUtil().getString("TOKEN")).enqueue(new OnResponseListener<ResultObjectModel>(context) {
            @SuppressWarnings({"unchecked"})
            @Override
            protected void onSuccess(ResultObjectModel result) {
                if (result.getStatus() == 0) {
                    LinkedTreeMap map = (LinkedTreeMap) result.getData();
                    // US symbols force '.' as the decimal separator, so the formatted strings can
                    // also be parsed by the BigDecimal constructor below. For example, 12.50
                    // prints as "12.5" and 15.0 prints as "15".
                    DecimalFormat df = new DecimalFormat("###################.###########", new DecimalFormatSymbols(Locale.US));
                    // The four lists are used only for their sizes in the counts shown further
                    // down.
                    List<LinkedTreeMap> lst_normal = (List<LinkedTreeMap>) map.get("lst_normal");
                    List<LinkedTreeMap> lst_make = (List<LinkedTreeMap>) map.get("lst_make");
                    List<LinkedTreeMap> lst_pic = (List<LinkedTreeMap>) map.get("lst_pic");
                    List<LinkedTreeMap> hotel_list = (List<LinkedTreeMap>) map.get("hotel_list");
                    LinkedTreeMap model_duty = (LinkedTreeMap) map.get("model_duty");
                    // The button shows the user name without its first character. For example, a
                    // three-character name shows its last two characters.
                    nameBtn.setText(("" + model_duty.get("user_name")).substring(1));
                    name.setText("" + model_duty.get("user_name"));
                    roleName.setText("当班收银");
                    bc.setText("" + model_duty.get("shifts_name"));
                    bcDay.setText("" + model_duty.get("duty_day_str"));
                    // Uses the device's default time zone and locale, so the same shift can show
                    // different clock times on devices set to different zones.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    // The server sends times wrapped as "/Date(n)/". Stripping the wrapper leaves
                    // n, which is read as milliseconds since the epoch. For example,
                    // "/Date(60000)/" becomes 60000, which is one minute after the epoch.
                    startTime.setText(simpleDateFormat.format(new Date(Long.parseLong(("" + model_duty.get("duty_beg")).replace("/Date(", "").replace(")/", "")))));
                    endTime.setText(simpleDateFormat.format(new Date(Long.parseLong(("" + model_duty.get("duty_end")).replace("/Date(", "").replace(")/", "")))));
                    // Each count is the list size followed by a unit character: pictures for the
                    // upload row, kinds for the two product rows, and rooms for the room row.
                    djxxNum.setText(lst_pic.size() + "张");
                    ptspNum.setText(lst_normal.size() + "种");
                    zzspNum.setText(lst_make.size() + "种");
                    ffsrxxNum.setText(hotel_list.size() + "间");
                    bz.setText("" + model_duty.get("duty_remark"));
                    wfjbsr.setText("￥" + df.format(model_duty.get("duty_wfsr")));
                    wfyhq.setText("￥" + df.format(model_duty.get("duty_wfqsr")));
                    wfsjsr.setText("￥" + df.format(model_duty.get("duty_wfsjsr")));
                    duty_roam_cash.setText("￥" + df.format(model_duty.get("duty_roam_cash")));
                    duty_roam_money.setText("￥" + df.format(model_duty.get("duty_roam_money")));
                    duty_recharge_amount.setText("￥" + df.format(model_duty.get("duty_recharge_amount")));
                    duty_expend_amount.setText("￥" + df.format(model_duty.get("duty_expend_amount")));
                    ffjbsr.setText("￥" + df.format(model_duty.get("duty_room_amount")));
                    ffyhq.setText("￥" + df.format(model_duty.get("duty_room_coupon")));
                    duty_cash_pledge.setText("￥" + df.format(model_duty.get("duty_cash_pledge")));
                    ffsjsr.setText("￥" + df.format(model_duty.get("duty_room_real_amount")));
                    duty_keep_amount.setText("￥" + df.format(model_duty.get("duty_keep_amount")));
                    duty_last_amount.setText("￥" + df.format(model_duty.get("duty_last_amount")));
                    sbjbsr.setText("￥" + df.format(model_duty.get("duty_sbsr")));
                    sbyhq.setText("￥" + df.format(model_duty.get("duty_sbqsr")));
                    sbsjsr.setText("￥" + df.format(model_duty.get("duty_sbsjsr")));
                    spjbsr.setText("￥" + df.format(model_duty.get("duty_spsr")));
                    spyhq.setText("￥" + df.format(model_duty.get("duty_xspyhj")));
                    spsjsr.setText("￥" + df.format(model_duty.get("duty_spsjsr")));
                    // The same formatted values as the gross income rows are kept without the
                    // currency sign, so they can be passed as plain text to the drill-down
                    // screens.
                    spjbsrTxt = df.format(model_duty.get("duty_spsr"));
                    sbjbsrTxt = df.format(model_duty.get("duty_sbsr"));
                    ffjbsrTxt = df.format(model_duty.get("duty_room_amount"));
                    zxzf.setText("￥" + df.format(model_duty.get("duty_sksr")));//在线支付金额
                    tgsr.setText("￥" + df.format(model_duty.get("duty_tgsr")));//团购券支付金额
                    qtsr.setText("￥" + df.format(model_duty.get("duty_qtsr")));//其他成本支付金额
                    fyzc.setText("￥" + df.format(model_duty.get("duty_fyzc")));//费用支出
                    cdk.setText("￥" + df.format(model_duty.get("duty_cdk")));//充点卡
                    xjsr.setText("￥" + df.format(model_duty.get("duty_sjje")));//现金收入
                    sptyq.setText("￥" + df.format(model_duty.get("coupon_amount")));//商品通用券

                    srze.setText("￥" + df.format(model_duty.get("duty_yssr")));
                    // Two views show the expected amount and two show the received total, and each
                    // pair is filled from a single key.
                    yszh.setText("￥" + df.format(model_duty.get("duty_yjje")));
                    yszeTxt.setText("￥" + df.format(model_duty.get("duty_yjje")));
                    ssze.setText("￥" + df.format(model_duty.get("duty_ssze")));//实收总额
                    sszeTxt.setText("￥" + df.format(model_duty.get("duty_ssze")));//实收总额
                    card_ticket_amount.setText("￥" + df.format(model_duty.get("card_ticket_amount")));

                    // The takeaway keys exist only when the server includes them. When they are
                    // present, the takeaway discount is part of the spending total, and when they
                    // are absent, both takeaway rows show zero.
                    if (model_duty.containsKey("wm_yh")) {
                        wmyh.setText("￥" + df.format(model_duty.get("wm_yh")));//外卖优惠
                        wmsr.setText("￥" + df.format(model_duty.get("wm_sr")));//外卖收入
                        // The sum is an exact decimal printed as a double, so whole amounts keep
                        // ".0". For example 12 + 3 shows "￥15.0", while the fields formatted with
                        // df show "￥15".
                        BigDecimal zcze = new BigDecimal(df.format(model_duty.get("coupon_amount"))).add(new BigDecimal(df.format(model_duty.get("duty_fyzc"))))
                                .add(new BigDecimal(df.format(model_duty.get("duty_expend_amount")))).add(new BigDecimal(df.format(model_duty.get("duty_keep_amount"))))
                                .add(new BigDecimal(df.format(model_duty.get("wm_yh")))).add(new BigDecimal(df.format(model_duty.get("card_ticket_amount"))));
                        // The local BigDecimal named zcze hides the TextView field of the same
                        // name, so the field has to be reached through DutyOverActivity.this.
                        DutyOverActivity.this.zcze.setText("￥" + zcze.doubleValue());
                    } else {
                        wmyh.setText("￥" + 0);//外卖优惠
                        wmsr.setText("￥" + 0);//外卖收入
                        // This is the same sum as the takeaway branch, minus wm_yh. For example,
                        // if the coupon is 2, fees are 3, expenses are 4, the kept amount is 5 and
                        // card tickets are 1, the total is 15, which is shown as "￥15.0".
                        BigDecimal zcze = new BigDecimal(df.format(model_duty.get("coupon_amount"))).add(new BigDecimal(df.format(model_duty.get("duty_fyzc"))))
                                .add(new BigDecimal(df.format(model_duty.get("duty_expend_amount")))).add(new BigDecimal(df.format(model_duty.get("duty_keep_amount"))))
                                .add(new BigDecimal(df.format(model_duty.get("card_ticket_amount"))));
                        DutyOverActivity.this.zcze.setText("￥" + zcze.doubleValue());
                    }
                } else if (result.getStatus() == 1011) {
                    //退出登录
                    ToastUtils.toastShort(result.getMsg());
                    WsManager.getInstance().disconnect();
                    BaseApplication.getInstance().getSpUtil().putObject("user", null);
                    BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                } else {
                    // Any status other than 0 or 1011 shows only the server message and leaves the
                    // views unchanged.
                    ToastUtils.toastShort(result.getMsg());
                }
            }
        });
    }

    /**
     * 判断房间入住是否显示
     */
    public void branchgetProfile() {
        // Asks for the store profile with just the token, and the response decides whether the
        // three room-income sections are shown.
        HttpAdapter.getSerives().branchgetProfile(BaseApplication.getInstance().getSpUtil().getString("TOKEN")).enqueue(new OnResponseListener<ResultObjectModel>(context) {
            @SuppressWarnings({"unchecked"})
            @Override
            protected void onSuccess(ResultObjectModel result) {
                if (result.getStatus() == 0) {
                    LinkedTreeMap map = (LinkedTreeMap) result.getData();
                    DecimalFormat df = new DecimalFormat("###################.###########");
                    //获取对应数据
                    if (map.containsKey("branch_attr")) {
                        // Only "0" hides the room sections, and any other number shows them. A
                        // missing branch_attr key also hides them.
                        if (df.format(map.get("branch_attr")).equals("0")) {
                            ffsrLay.setVisibility(View.GONE);
                            findViewById(R.id.ffsrxxLay).setVisibility(View.GONE);
                            findViewById(R.id.ffyjLay).setVisibility(View.GONE);
                        } else {
                            ffsrLay.setVisibility(View.VISIBLE);
                            findViewById(R.id.ffsrxxLay).setVisibility(View.VISIBLE);
                            findViewById(R.id.ffyjLay).setVisibility(View.VISIBLE);
                        }
                    } else {
                        ffsrLay.setVisibility(View.GONE);
                        findViewById(R.id.ffsrxxLay).setVisibility(View.GONE);
                        findViewById(R.id.ffyjLay).setVisibility(View.GONE);
                    }
                } else if (result.getStatus() == 1011) {
                    //退出登录
                    ToastUtils.toastShort(result.getMsg());
                    WsManager.getInstance().disconnect();
                    BaseApplication.getInstance().getSpUtil().putObject("user", null);
                    BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                } else {
                    ToastUtils.toastShort(result.getMsg());
                }
            }
        });
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Lets the pull start only when the content cannot scroll further up, so a downward scroll
        // inside the page is not taken as a refresh.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        //获取交班详情
        dutydetail();
        //判断房间入住是否显示
        branchgetProfile();

        // The two requests above are asynchronous, so the header is closed right after they are
        // sent, without waiting for their responses. The takeaway setting is not requested again
        // on refresh.
        pfl_root.refreshComplete();
    }
}
