/*
 * Displays one stored shift handover as a read-only form, keyed by the "id" extra of the starting
 * intent. initView reads that id and starts two asynchronous requests. dutydetail fills the shift
 * info, the income and payout amounts and the two item lists, while dutydiytext fills the labels
 * of several amount rows with text from the server. The two callbacks write to separate views, so
 * they may finish in either order, and both handle status 1011 by signing the user out. Header
 * clicks collapse or expand each section, and the ckdj entry opens DutyUploadActivity with the
 * same id.
 */
package com.evletix.ui.shopowner;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.internal.LinkedTreeMap;
import com.evletix.R;
import com.evletix.adapter.LstMakeAdapter;
import com.evletix.adapter.LstNormalAdapter;
import com.evletix.base.BaseActivity;
import com.evletix.base.BaseApplication;
import com.evletix.http.HttpAdapter;
import com.evletix.http.OnResponseListener;
import com.evletix.model.ResultObjectModel;
import com.evletix.ui.login.LoginActivity;
import com.evletix.utils.ToastUtils;
import com.evletix.utils.socket.WsManager;
import com.evletix.views.InScrollListView;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ShiftDutyDetailActivity extends BaseActivity {
    @BindView(R.id.tv_topTitle)
    TextView tv_topTitle;
    @BindView(R.id.tv_rightTitle)
    TextView tv_rightTitle;

    /**
     * Row labels for section amounts; dutydiytext overwrites their text with server-provided
     * wording when it succeeds.
     */
    @BindView(R.id.ui_add_shift_duty_06_sksrTxt) TextView ui_add_shift_duty_06_sksrTxt;
    @BindView(R.id.ui_add_shift_duty_06_tgsrTxt) TextView ui_add_shift_duty_06_tgsrTxt;
    @BindView(R.id.ui_add_shift_duty_06_spsrTxt) TextView ui_add_shift_duty_06_spsrTxt;
    @BindView(R.id.ui_add_shift_duty_06_dksrTxt) TextView ui_add_shift_duty_06_dksrTxt;
    @BindView(R.id.ui_add_shift_duty_06_qtsrTxt) TextView ui_add_shift_duty_06_qtsrTxt;
    @BindView(R.id.ui_add_shift_duty_06_fyzcTxt) TextView ui_add_shift_duty_06_fyzcTxt;
    @BindView(R.id.ui_add_shift_duty_06_cdxTxt) TextView ui_add_shift_duty_06_cdxTxt;
    @BindView(R.id.ui_add_shift_duty_04_yhjTxt) TextView ui_add_shift_duty_04_yhjTxt;
    @BindView(R.id.ui_add_shift_duty_05_yhjTxt) TextView ui_add_shift_duty_05_yhjTxt;
    @BindView(R.id.ui_add_shift_duty_07_yhjTxt) TextView ui_add_shift_duty_07_yhjTxt;

    /**
     * Collapsible bodies of the seven sections, each paired with a flag field below and a header
     * case in onClick.
     */
    @BindView(R.id.ui_add_shift_duty_01_child) LinearLayout ui_add_shift_duty_01_child;
    @BindView(R.id.ui_add_shift_duty_02_child) LinearLayout ui_add_shift_duty_02_child;
    @BindView(R.id.ui_add_shift_duty_03_child) LinearLayout ui_add_shift_duty_03_child;
    @BindView(R.id.ui_add_shift_duty_04_child) LinearLayout ui_add_shift_duty_04_child;
    @BindView(R.id.ui_add_shift_duty_05_child) LinearLayout ui_add_shift_duty_05_child;
    @BindView(R.id.ui_add_shift_duty_06_child) LinearLayout ui_add_shift_duty_06_child;
    @BindView(R.id.ui_add_shift_duty_07_child) LinearLayout ui_add_shift_duty_07_child;

    /**
     * Shift information views, filled as plain text from model_duty by dutydetail.
     */
    @BindView(R.id.ui_add_shift_duty_01_time) TextView ui_add_shift_duty_01_time;
    @BindView(R.id.ui_add_shift_duty_01_bc) TextView ui_add_shift_duty_01_bc;
    @BindView(R.id.ui_add_shift_duty_01_name) TextView ui_add_shift_duty_01_name;
    @BindView(R.id.ui_add_shift_duty_01_beg) TextView ui_add_shift_duty_01_beg;
    @BindView(R.id.ui_add_shift_duty_01_end) TextView ui_add_shift_duty_01_end;

    /**
     * These EditTexts serve only as display fields: dutydetail fills them with "￥"-prefixed
     * amounts and then disables every one of them.
     */
    @BindView(R.id.ui_add_shift_duty_04_jbsr) EditText ui_add_shift_duty_04_jbsr;//违法基本收入
    @BindView(R.id.ui_add_shift_duty_04_yhj) EditText ui_add_shift_duty_04_yhj;//违法优惠券金额
    @BindView(R.id.ui_add_shift_duty_04_sjsr) EditText ui_add_shift_duty_04_sjsr;//违法收入金额

    @BindView(R.id.ui_add_shift_duty_05_jbsr) EditText ui_add_shift_duty_05_jbsr;//商保基本收入
    @BindView(R.id.ui_add_shift_duty_05_yhj) EditText ui_add_shift_duty_05_yhj;//商保优惠券金额
    @BindView(R.id.ui_add_shift_duty_05_sjsr) EditText ui_add_shift_duty_05_sjsr;//商保收入金额

    /**
     * Bound to the view id ui_add_shift_duty_07_spsr although the field is named
     * ui_add_shift_duty_07_jbsr; dutydetail fills it from duty_spsr.
     */
    @BindView(R.id.ui_add_shift_duty_07_spsr) EditText ui_add_shift_duty_07_jbsr;//商品基本收入
    @BindView(R.id.ui_add_shift_duty_07_yhj) EditText ui_add_shift_duty_07_yhj;//商品优惠券金额
    @BindView(R.id.ui_add_shift_duty_07_sjsr) EditText ui_add_shift_duty_07_sjsr;//商品收入金额

    @BindView(R.id.ui_add_shift_duty_06_sksr) EditText ui_add_shift_duty_06_sksr;//刷卡收入
    @BindView(R.id.ui_add_shift_duty_06_tgsr) EditText ui_add_shift_duty_06_tgsr;//团购收入
    @BindView(R.id.ui_add_shift_duty_06_spsr) EditText ui_add_shift_duty_06_spsr;//商品收入
    @BindView(R.id.ui_add_shift_duty_06_dksr) EditText ui_add_shift_duty_06_dksr;//代卡收入
    @BindView(R.id.ui_add_shift_duty_06_qtsr) EditText ui_add_shift_duty_06_qtsr;//其它收入
    @BindView(R.id.ui_add_shift_duty_06_fyzc) EditText ui_add_shift_duty_06_fyzc;//费用支出
    @BindView(R.id.ui_add_shift_duty_06_cdx) EditText ui_add_shift_duty_06_cdx;//充电费
    @BindView(R.id.ui_add_shift_duty_06_ssze) EditText ui_add_shift_duty_06_ssze;//实收总额
    @BindView(R.id.ui_add_shift_duty_06_yjje) EditText ui_add_shift_duty_06_yjje;//员交金额
    @BindView(R.id.ui_add_shift_duty_06_sjje) EditText ui_add_shift_duty_06_sjje;//上交金额
    @BindView(R.id.ui_add_shift_duty_06_tyq) EditText ui_add_shift_duty_06_tyq;//抵用券
    @BindView(R.id.remark) EditText remark;//备注

    /**
     * Both lists receive new adapters on each successful detail response and have none before
     * that.
     */
    @BindView(R.id.ui_add_shift_duty_02_listview) InScrollListView ui_add_shift_duty_02_listview;//普通列表
    @BindView(R.id.ui_add_shift_duty_03_listview) InScrollListView ui_add_shift_duty_03_listview;//卷烟列表
    @BindView(R.id.ckdj) LinearLayout ckdj;//查看登记

    /**
     * The activity itself, kept in a field so the anonymous response listeners can use it for
     * adapters, toasts and intents.
     */
    private Context context=this;
    /**
     * Built from lst_normal and lst_make inside dutydetail's success branch.
     */
    private LstNormalAdapter lstNormalAdapter;
    private LstMakeAdapter lstMakeAdapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.ui_shift_duty_detail;
    }
    /**
     * Sets the title, reads the record id, hides the right-hand title and starts both requests
     * without waiting for either of them.
     */
    @Override
    protected void initView() {
        tv_topTitle.setText("交班详情");
        // getStringExtra returns null when the extra is missing, and that null then goes to both
        // the detail request and DutyUploadActivity.
        id=getIntent().getStringExtra("id");
        tv_rightTitle.setVisibility(View.GONE);
        // id must be assigned before this call, because dutydetail reads the field when it builds
        // the request.
        dutydetail();
        dutydiytext();
    }
    /**
     * Handover record key taken from the intent; used by dutydetail and passed on by the ckdj
     * click.
     */
    private String id;

    /**
     * Per-section toggle flags: 0 means the next header click hides the body, and 1 means it shows
     * it. All start at 0, so the first click on any header sets GONE whatever the layout's initial
     * visibility.
     */
    private int ui_add_shift_duty_01_child_int=0;
    private int ui_add_shift_duty_02_child_int=0;
    private int ui_add_shift_duty_03_child_int=0;
    private int ui_add_shift_duty_04_child_int=0;
    private int ui_add_shift_duty_05_child_int=0;
    private int ui_add_shift_duty_07_child_int=0;
    private int ui_add_shift_duty_06_child_int=0;

    /**
     * Each section header flips its own flag and its body's visibility. Starting from 0, one click
     * gives GONE and flag 1, and a second click gives VISIBLE and flag 0. Sections toggle
     * independently of each other.
     */
    @OnClick({R.id.ckdj,R.id.ui_add_shift_duty_01_parent,R.id.ui_add_shift_duty_02_parent,R.id.ui_add_shift_duty_03_parent,R.id.ui_add_shift_duty_04_parent,
            R.id.ui_add_shift_duty_05_parent,R.id.ui_add_shift_duty_06_parent,R.id.ui_add_shift_duty_07_parent})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ui_add_shift_duty_01_parent://班次信息
                if(ui_add_shift_duty_01_child_int==0){
                    ui_add_shift_duty_01_child.setVisibility(View.GONE);
                    ui_add_shift_duty_01_child_int=1;
                }else{
                    ui_add_shift_duty_01_child.setVisibility(View.VISIBLE);
                    ui_add_shift_duty_01_child_int=0;}
                break;
            case R.id.ui_add_shift_duty_02_parent://普通卷烟
                if(ui_add_shift_duty_02_child_int==0){
                    ui_add_shift_duty_02_child.setVisibility(View.GONE);
                    ui_add_shift_duty_02_child_int=1;
                }else{
                    ui_add_shift_duty_02_child.setVisibility(View.VISIBLE);
                    ui_add_shift_duty_02_child_int=0;}
                break;
            case R.id.ui_add_shift_duty_03_parent://自订卷烟
                if(ui_add_shift_duty_03_child_int==0){
                    ui_add_shift_duty_03_child.setVisibility(View.GONE);
                    ui_add_shift_duty_03_child_int=1;
                }else{
                    ui_add_shift_duty_03_child.setVisibility(View.VISIBLE);
                    ui_add_shift_duty_03_child_int=0;}
                break;
            case R.id.ui_add_shift_duty_04_parent://违法收入
                if(ui_add_shift_duty_04_child_int==0){
                    ui_add_shift_duty_04_child.setVisibility(View.GONE);
                    ui_add_shift_duty_04_child_int=1;
                }else{
                    ui_add_shift_duty_04_child.setVisibility(View.VISIBLE);
                    ui_add_shift_duty_04_child_int=0;}
                break;
            case R.id.ui_add_shift_duty_05_parent://商保收入
                if(ui_add_shift_duty_05_child_int==0){
                    ui_add_shift_duty_05_child.setVisibility(View.GONE);
                    ui_add_shift_duty_05_child_int=1;
                }else{
                    ui_add_shift_duty_05_child.setVisibility(View.VISIBLE);
                    ui_add_shift_duty_05_child_int=0;}
                break;
            case R.id.ui_add_shift_duty_06_parent://交班数据
                if(ui_add_shift_duty_06_child_int==0){
                    ui_add_shift_duty_06_child.setVisibility(View.GONE);
                    ui_add_shift_duty_06_child_int=1;
                }else{
                    ui_add_shift_duty_06_child.setVisibility(View.VISIBLE);
                    ui_add_shift_duty_06_child_int=0;}
                break;
            case R.id.ui_add_shift_duty_07_parent://商品收入
                if(ui_add_shift_duty_07_child_int==0){
                    ui_add_shift_duty_07_child.setVisibility(View.GONE);
                    ui_add_shift_duty_07_child_int=1;
                }else{
                    ui_add_shift_duty_07_child.setVisibility(View.VISIBLE);
                    ui_add_shift_duty_07_child_int=0;}
                break;
            case R.id.ckdj://查看登记
                // Opens the registration screen for the same record; this activity is not
                // finished, so it stays on the back stack.
                startActivity(new Intent(context, DutyUploadActivity.class).putExtra("id",id));
                break;
            default:
                break;
        }
    }

    /**
     * Loads the record with the stored TOKEN. On status 0 it fills every value view, disables
     * editing and attaches the list adapters. Status 1011 signs the user out, and any other status
     * leaves the screen as laid out.
     */
    private void dutydetail() {
        HttpAdapter.getSerives().dutydetail(id, BaseApplication.getInstance().getSpUtil().getString("TOKEN")).enqueue(new OnResponseListener<ResultObjectModel>(context) {
            @Override
            protected void onSuccess(ResultObjectModel resultObjectModel) {
                if (resultObjectModel.getStatus()==0) {
                    // No grouping, no forced decimals and up to eleven fraction digits, so 1234.50
                    // prints "1234.5" and 3.0 prints "3". Locale.US keeps '.' as the separator,
                    // which the BigDecimal parsing of the totals depends on. format(Object) throws
                    // IllegalArgumentException for null or non-Number values, so every amount key
                    // must be present and numeric.
                    DecimalFormat df =new DecimalFormat("###################.###########", new DecimalFormatSymbols(Locale.US));
                    // data is expected to be a map holding model_duty, plus lst_normal and
                    // lst_make as lists of maps; any other shape fails at these casts or at first
                    // use.
                    LinkedTreeMap<String,Object> da=(LinkedTreeMap<String,Object>)resultObjectModel.getData();
                    LinkedTreeMap<String,Object> model_duty=(LinkedTreeMap<String,Object>)da.get("model_duty");
                    List<Map<String,Object>> lst_normal=(List<Map<String,Object>>)da.get("lst_normal");
                    List<Map<String,Object>>lst_make=(List<Map<String,Object>>)da.get("lst_make");

                    // Concatenating with "" turns a missing or null key into the text "null"
                    // instead of throwing.
                    ui_add_shift_duty_01_time.setText(model_duty.get("duty_day_str")+"");//交班日期
                    ui_add_shift_duty_01_bc.setText(model_duty.get("shifts_name")+"");//班次
                    ui_add_shift_duty_01_name.setText(model_duty.get("user_name")+"");//交班人
                    ui_add_shift_duty_01_beg.setText(model_duty.get("duty_beg_str")+"");//接班时间
                    ui_add_shift_duty_01_end.setText(model_duty.get("duty_end_str")+"");//交班时间

                    // Each block of three rows shows a base amount, a coupon amount, then a net
                    // amount. In sections 04 and 05 the net amount comes straight from the server
                    // instead of being computed here.
                    ui_add_shift_duty_04_jbsr.setText("￥"+df.format(model_duty.get("duty_wfsr")));
                    ui_add_shift_duty_04_yhj.setText("￥"+df.format(model_duty.get("duty_wfqsr")));
                    ui_add_shift_duty_04_sjsr.setText("￥"+df.format(model_duty.get("duty_wfsjsr")));

                    ui_add_shift_duty_05_jbsr.setText("￥"+df.format(model_duty.get("duty_sbsr")));
                    ui_add_shift_duty_05_yhj.setText("￥"+df.format(model_duty.get("duty_sbqsr")));
                    ui_add_shift_duty_05_sjsr.setText("￥"+df.format(model_duty.get("duty_sbsjsr")));

                    ui_add_shift_duty_07_jbsr.setText("￥"+df.format(model_duty.get("duty_spsr")));
                    ui_add_shift_duty_07_yhj.setText("￥"+df.format(model_duty.get("duty_xspyhj")));
                    // Net goods income is computed here as duty_spsr minus duty_xspyhj, exactly, and
                    // printed with Double.toString, not df. So 12.5 - 2 shows "￥10.5" but 3 - 0
                    // shows "￥3.0", unlike the "￥3" style of the fields above.
                    ui_add_shift_duty_07_sjsr.setText("￥"+new BigDecimal(df.format(model_duty.get("duty_spsr"))).subtract(new BigDecimal(df.format(model_duty.get("duty_xspyhj")))).doubleValue());

                    // duty_spsr is shown twice, here and as the base amount of section 07.
                    ui_add_shift_duty_06_sksr.setText("￥"+df.format(model_duty.get("duty_sksr")));
                    ui_add_shift_duty_06_tgsr.setText("￥"+df.format(model_duty.get("duty_tgsr")));
                    ui_add_shift_duty_06_spsr.setText("￥"+df.format(model_duty.get("duty_spsr")));
                    ui_add_shift_duty_06_dksr.setText("￥"+df.format(model_duty.get("duty_dksr")));
                    ui_add_shift_duty_06_qtsr.setText("￥"+df.format(model_duty.get("duty_qtsr")));
                    ui_add_shift_duty_06_fyzc.setText("￥"+df.format(model_duty.get("duty_fyzc")));
                    ui_add_shift_duty_06_cdx.setText("￥"+df.format(model_duty.get("duty_cdk")));
                    ui_add_shift_duty_06_yjje.setText("￥"+df.format(model_duty.get("duty_yjje")));
                    ui_add_shift_duty_06_sjje.setText("￥"+df.format(model_duty.get("duty_sjje")));
                    ui_add_shift_duty_06_tyq.setText("￥"+df.format(model_duty.get("coupon_amount")));
                    remark.setText(model_duty.get("duty_remark")+"");
                    // The received total is duty_yjje plus duty_cdk, not the sum of the income
                    // fields. For example, 100 and 5 show as "￥105.0", and 100.1 and 5.2 as
                    // "￥105.3", again through Double.toString.
                    ui_add_shift_duty_06_ssze.setText("￥"+new BigDecimal(df.format(model_duty.get("duty_yjje"))).add(new BigDecimal(df.format(model_duty.get("duty_cdk")))).doubleValue());

                    // Editing is disabled only after all values are set, leaving the whole form
                    // read-only.
                    ui_add_shift_duty_04_jbsr.setEnabled(false);
                    ui_add_shift_duty_04_yhj.setEnabled(false);
                    ui_add_shift_duty_04_sjsr.setEnabled(false);

                    ui_add_shift_duty_05_jbsr.setEnabled(false);
                    ui_add_shift_duty_05_yhj.setEnabled(false);
                    ui_add_shift_duty_05_sjsr.setEnabled(false);

                    ui_add_shift_duty_07_jbsr.setEnabled(false);
                    ui_add_shift_duty_07_yhj.setEnabled(false);
                    ui_add_shift_duty_07_sjsr.setEnabled(false);

                    ui_add_shift_duty_06_sksr.setEnabled(false);
                    ui_add_shift_duty_06_tgsr.setEnabled(false);
                    ui_add_shift_duty_06_spsr.setEnabled(false);
                    ui_add_shift_duty_06_dksr.setEnabled(false);
                    ui_add_shift_duty_06_qtsr.setEnabled(false);
                    ui_add_shift_duty_06_fyzc.setEnabled(false);
                    ui_add_shift_duty_06_cdx.setEnabled(false);
                    ui_add_shift_duty_06_yjje.setEnabled(false);
                    ui_add_shift_duty_06_sjje.setEnabled(false);
                    ui_add_shift_duty_06_ssze.setEnabled(false);
                    ui_add_shift_duty_06_tyq.setEnabled(false);

                    remark.setEnabled(false);

                    // Raw List casts hand the map lists to the adapters; a missing list key passes
                    // null to the adapter.
                    lstNormalAdapter=new LstNormalAdapter(context,(List) lst_normal);
                    lstMakeAdapter=new LstMakeAdapter(context,(List) lst_make);
                    ui_add_shift_duty_02_listview.setAdapter(lstNormalAdapter);
                    ui_add_shift_duty_03_listview.setAdapter(lstMakeAdapter);
                } else if(resultObjectModel.getStatus()==1011){
                    ToastUtils.toastShort(resultObjectModel.getMsg());
                    WsManager.getInstance().disconnect();
                    BaseApplication.getInstance().getSpUtil().putObject("user",null);
                    BaseApplication.getInstance().getSpUtil().putString("is_auto_login","2");
                    Intent intent=new Intent(context, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * 获取自定义的标题文字
     */
    private void dutydiytext() {
        // Sends only the TOKEN and not the record id, so the labels are the same whichever
        // handover is shown.
        HttpAdapter.getSerives().dutydiytext(BaseApplication.getInstance().getSpUtil().getString("TOKEN")).enqueue(new OnResponseListener<ResultObjectModel>(context) {
            @Override
            protected void onSuccess(ResultObjectModel resultObjectModel) {
                if (resultObjectModel.getStatus()==0) {
                    LinkedTreeMap<String,Object> da=(LinkedTreeMap<String,Object>)resultObjectModel.getData();
                    // Only label views change here; a missing key shows "null".
                    ui_add_shift_duty_06_sksrTxt.setText(da.get("sksr")+"");//刷卡收入
                    ui_add_shift_duty_06_tgsrTxt.setText(da.get("tgsr")+"");//团购收入
                    ui_add_shift_duty_06_spsrTxt.setText(da.get("spsr")+"");//商品收入
                    ui_add_shift_duty_06_dksrTxt.setText(da.get("dksr")+"");//代卡收入
                    ui_add_shift_duty_06_qtsrTxt.setText(da.get("qtsr")+"");//其它收入
                    ui_add_shift_duty_06_fyzcTxt.setText(da.get("fyzc")+"");//费用支出
                    // The key is cdk while the view is named cdx; it labels the row whose amount
                    // dutydetail fills from duty_cdk.
                    ui_add_shift_duty_06_cdxTxt.setText(da.get("cdk")+"");//充电钱
                    ui_add_shift_duty_04_yhjTxt.setText(da.get("wfyhq")+"");//违法惠金券
                    ui_add_shift_duty_05_yhjTxt.setText(da.get("sbyhq")+"");//商保惠金券
                } else if(resultObjectModel.getStatus()==1011){
                    ToastUtils.toastShort(resultObjectModel.getMsg());
                    WsManager.getInstance().disconnect();
                    BaseApplication.getInstance().getSpUtil().putObject("user",null);
                    BaseApplication.getInstance().getSpUtil().putString("is_auto_login","2");
                    Intent intent=new Intent(context, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
            }
        });
    }
}
