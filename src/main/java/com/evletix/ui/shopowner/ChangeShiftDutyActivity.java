/*
 * Loads one saved shift handover record, chosen by the id passed in the launching intent, and lets
 * the user edit its header (date, shift, start and end time, staff member), its product counts and
 * its money fields before posting the whole record back. initView sends two requests at once: one
 * only relabels the scan-payment and coupon captions, and the other fetches staff and product
 * catalogues, then chains the detail request, which needs those catalogues to merge in the saved
 * per-product rows. The detail response fills every view and builds four id-keyed lists; the
 * public Refresh and PriceData methods update these lists, and dutysave serializes them. Text
 * watchers on the input amounts rerun DataCalculation, which rewrites the derived totals. Every
 * request answers status 1011 by clearing the stored user and restarting at the login screen.
 */
package com.evletix.ui.shopowner;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.OnClick;

import com.dou361.dialogui.DialogUIUtils;
import com.dou361.dialogui.bean.TieBean;
import com.dou361.dialogui.listener.DialogUIItemListener;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.evletix.R;
import com.evletix.adapter.LstMakeChangeAdapter;
import com.evletix.adapter.LstNormalChangeAdapter;
import com.evletix.base.BaseActivity;
import com.evletix.base.BaseApplication;
import com.evletix.http.HttpAdapter;
import com.evletix.http.OnResponseListener;
import com.evletix.model.MakingDutyModel;
import com.evletix.model.PriceCountModel;
import com.evletix.model.PriceDutyModel;
import com.evletix.model.ResultObjectModel;
import com.evletix.ui.login.LoginActivity;
import com.evletix.utils.ToastUtils;
import com.evletix.utils.dialog.ConfirmDialog;
import com.evletix.utils.socket.WsManager;
import com.evletix.views.InScrollListView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/*
 * 修改交班
 * */
public class ChangeShiftDutyActivity extends BaseActivity {

    @BindView(R.id.tv_topTitle)
    TextView tv_topTitle;

    //第一层
    @BindView(R.id.ui_add_shift_duty_01_time)
    TextView ui_add_shift_duty_01_time;            //日期
    /**
     * Shows the shift name only; the id that is uploaded is held in shifts_id, and every place
     * that changes this text (dutydetail and the shift sheet) also sets shifts_id.
     */
    @BindView(R.id.ui_add_shift_duty_01_bc)
    TextView ui_add_shift_duty_01_bc;              //班次
    /**
     * Display text for the start time; the value actually uploaded is duty_beg_str, which each
     * writer of this view sets to the same string.
     */
    @BindView(R.id.ui_add_shift_duty_01_beg)
    TextView ui_add_shift_duty_01_beg;             //开始时间
    @BindView(R.id.ui_add_shift_duty_01_end)
    TextView ui_add_shift_duty_01_end;             //结束时间
    /**
     * Shows the chosen staff name; the staff sheet and dutydetail put the matching id into
     * user_id, which is what dutysave sends.
     */
    @BindView(R.id.ui_add_shift_duty_01_name)
    TextView ui_add_shift_duty_01_name;            //修改人员
    /**
     * Collapsible body of the header section; onClick shows or hides it using
     * ui_add_shift_duty_01_child_int.
     */
    @BindView(R.id.ui_add_shift_duty_01_child)
    LinearLayout ui_add_shift_duty_01_child;

    /**
     * Lists the retail catalogue merged with this record's saved rows; dutydetail attaches an
     * LstNormalChangeAdapter to it.
     */
    @BindView(R.id.ui_add_shift_duty_02_listview)
    InScrollListView ui_add_shift_duty_02_listview;    //内容
    @BindView(R.id.ui_add_shift_duty_02_child)
    LinearLayout ui_add_shift_duty_02_child;

    @BindView(R.id.ui_add_shift_duty_03_listview)
    InScrollListView ui_add_shift_duty_03_listview;    //内容
    @BindView(R.id.ui_add_shift_duty_03_child)
    LinearLayout ui_add_shift_duty_03_child;

    /**
     * Watched input: any edit reruns DataCalculation, where this amount minus the coupon field
     * below gives the actual income shown in ui_add_shift_duty_04_sjsr.
     */
    @BindView(R.id.ui_add_shift_duty_04_jbsr)
    EditText ui_add_shift_duty_04_jbsr;            //基本金额
    @BindView(R.id.ui_add_shift_duty_04_yhj)
    EditText ui_add_shift_duty_04_yhj;             //优惠
    /**
     * Output of DataCalculation (base minus coupon). It has no text watcher, so writing the result
     * here does not start another calculation.
     */
    @BindView(R.id.ui_add_shift_duty_04_sjsr)
    EditText ui_add_shift_duty_04_sjsr;            //实际收入
    @BindView(R.id.ui_add_shift_duty_04_yhjTxt)
    TextView ui_add_shift_duty_04_yhjTxt;          //优惠卷
    @BindView(R.id.ui_add_shift_duty_04_child)
    LinearLayout ui_add_shift_duty_04_child;

    /**
     * Watched input that MakePriceData also overwrites with the sum of all makePrice amounts, so a
     * change in a made-product row flows into this section's totals.
     */
    @BindView(R.id.ui_add_shift_duty_05_jbsr)
    EditText ui_add_shift_duty_05_jbsr;            //基本金额
    @BindView(R.id.ui_add_shift_duty_05_yhj)
    EditText ui_add_shift_duty_05_yhj;             //优惠
    /**
     * Output of DataCalculation: the value in ui_add_shift_duty_05_jbsr minus the value in
     * ui_add_shift_duty_05_yhj.
     */
    @BindView(R.id.ui_add_shift_duty_05_sjsr)
    EditText ui_add_shift_duty_05_sjsr;            //实际收入
    @BindView(R.id.ui_add_shift_duty_05_yhjTxt)
    TextView ui_add_shift_duty_05_yhjTxt;          //优惠卷
    @BindView(R.id.ui_add_shift_duty_05_child)
    LinearLayout ui_add_shift_duty_05_child;

    /**
     * Watched input; DataCalculation subtracts it from the expected amount when it works out the
     * cash that should be handed over.
     */
    @BindView(R.id.ui_add_shift_duty_06_sksr)
    EditText ui_add_shift_duty_06_sksr;            //刷卡收入
    /**
     * Caption only; dutydiytext replaces its text with the server's "sksr" label.
     */
    @BindView(R.id.ui_add_shift_duty_06_sksrTxt)
    TextView ui_add_shift_duty_06_sksrTxt;         //刷卡收入
    @BindView(R.id.ui_add_shift_duty_06_tgsr)
    EditText ui_add_shift_duty_06_tgsr;            //微信
    @BindView(R.id.ui_add_shift_duty_06_tgsrTxt)
    TextView ui_add_shift_duty_06_tgsrTxt;         //微信收入
    /**
     * Not watched: dutydetail fills it from duty_spsr and NormalPriceData from the retail total,
     * and NormalPriceData then calls DataCalculation itself, which adds this value into the
     * expected amount.
     */
    @BindView(R.id.ui_add_shift_duty_06_spsr)
    EditText ui_add_shift_duty_06_spsr;            //支付宝
    /**
     * Derived by DataCalculation as counted cash minus cash due. It is also one of the fields that
     * must be non-empty before any calculation runs, and it has no watcher.
     */
    @BindView(R.id.ui_add_shift_duty_06_cdx)
    EditText ui_add_shift_duty_06_cdx;             //产单款
    @BindView(R.id.ui_add_shift_duty_06_spsrTxt)
    TextView ui_add_shift_duty_06_spsrTxt;         //支付宝收入
    /**
     * Filled from the record's coupon_amount. It has no watcher, but it must be non-empty for
     * DataCalculation to run, which then subtracts it from the expected amount.
     */
    @BindView(R.id.ui_add_shift_duty_06_tyq)
    EditText ui_add_shift_duty_06_tyq;             //体验券
    @BindView(R.id.ui_add_shift_duty_06_dksr)
    EditText ui_add_shift_duty_06_dksr;            //代款收入
    @BindView(R.id.ui_add_shift_duty_06_dksrTxt)
    TextView ui_add_shift_duty_06_dksrTxt;         //代款收入
    @BindView(R.id.ui_add_shift_duty_06_qtsr)
    EditText ui_add_shift_duty_06_qtsr;            //其他收入
    @BindView(R.id.ui_add_shift_duty_06_qtsrTxt)
    TextView ui_add_shift_duty_06_qtsrTxt;         //其他收入
    /**
     * Expected amount, recomputed by DataCalculation from the income, deduction and expense
     * fields; dutysave uploads its text as duty_yjje.
     */
    @BindView(R.id.ui_add_shift_duty_06_yjje)
    EditText ui_add_shift_duty_06_yjje;            //预计金额
    @BindView(R.id.ui_add_shift_duty_06_fyzc)
    EditText ui_add_shift_duty_06_fyzc;            //费用支出
    @BindView(R.id.ui_add_shift_duty_06_fyzcTxt)
    TextView ui_add_shift_duty_06_fyzcTxt;         //费用支出
    /**
     * Total received, written by DataCalculation as the expected amount plus the difference in
     * ui_add_shift_duty_06_cdx.
     */
    @BindView(R.id.ui_add_shift_duty_06_ssze)
    EditText ui_add_shift_duty_06_ssze;            //实收总额
    @BindView(R.id.ui_add_shift_duty_06_cdxTxt)
    TextView ui_add_shift_duty_06_cdxTxt;          //产单款
    /**
     * Watched input holding the counted amount; DataCalculation compares it with the cash due to
     * produce the difference written to ui_add_shift_duty_06_cdx.
     */
    @BindView(R.id.ui_add_shift_duty_06_sjje)
    EditText ui_add_shift_duty_06_sjje;            //实际金额
    @BindView(R.id.ui_add_shift_duty_06_child)
    LinearLayout ui_add_shift_duty_06_child;

    /**
     * Bound to the view whose id ends in 07_spsr; holds the sales base amount, which both
     * dutydetail (from duty_spsr) and NormalPriceData (the retail total) write.
     */
    @BindView(R.id.ui_add_shift_duty_07_spsr)
    EditText ui_add_shift_duty_07_jbsr;            //基本金额
    /**
     * Must be non-empty for DataCalculation to run, which subtracts it from the expected amount as
     * duty_xspyhj.
     */
    @BindView(R.id.ui_add_shift_duty_07_yhj)
    EditText ui_add_shift_duty_07_yhj;             //优惠
    /**
     * Set directly by dutydetail and NormalPriceData, never by DataCalculation, so the watched
     * edits above leave it unchanged.
     */
    @BindView(R.id.ui_add_shift_duty_07_sjsr)
    EditText ui_add_shift_duty_07_sjsr;            //实际收入
    @BindView(R.id.ui_add_shift_duty_07_yhjTxt)
    TextView ui_add_shift_duty_07_yhjTxt;          //优惠卷
    @BindView(R.id.ui_add_shift_duty_07_child)
    LinearLayout ui_add_shift_duty_07_child;

    /**
     * Free-text note, sent unchanged as the remark part in dutysave.
     */
    @BindView(R.id.remark)
    EditText remark;                               //备注

    /**
     * Captured once in initView; it supplies today's date and also the default values shown by
     * both time pickers, so those pickers open at the time the screen was created, not at the
     * current time.
     */
    private Calendar calendar;
    /**
     * Kept as a field so the anonymous listeners and callbacks below can pass the activity where a
     * Context is needed; inside them "this" refers to the listener.
     */
    private Context context = this;

    /**
     * Collapse state for the seven sections, each starting at 0. A click while 0 hides the section
     * and stores 1; a click while 1 shows it again and stores 0.
     */
    private int ui_add_shift_duty_01_child_int = 0;
    private int ui_add_shift_duty_02_child_int = 0;
    private int ui_add_shift_duty_03_child_int = 0;
    private int ui_add_shift_duty_04_child_int = 0;
    private int ui_add_shift_duty_05_child_int = 0;
    private int ui_add_shift_duty_06_child_int = 0;
    private int ui_add_shift_duty_07_child_int = 0;

    //计算
    private Float duty_wfsr;              //品业：基本金额
    /**
     * Scratch values for DataCalculation. Each is parsed or recomputed at the start of every run
     * before it is read, so nothing carries over from one run to the next.
     */
    private Float duty_wfqsr;             //品业：优惠券
    private Float duty_wfsjsr;            //品业：实际收入
    private Float duty_sbsr;              //商保：基本金额
    private Float duty_sbqsr;             //商保：优惠券
    private Float duty_sbsjsr;            //商保：实际收入
    private Float duty_xspyhj;            //销售品：优惠券
    private Float duty_sksr;              //扫码：刷卡金额
    private Float duty_tgsr;              //扫码：微信金额
    private Float duty_spsr;              //扫码：支付宝金额
    private Float duty_dksr;              //代款
    private Float duty_qtsr;              //其他收入
    private Float duty_fyzc;              //费用支出
    private Float duty_cdk;               //产单款
    private Float duty_yjje;              //预计金额
    private Float duty_sjje;              //实际金额
    private Float duty_ssze;              //实收总额
    /**
     * Cash due: the expected amount minus card and WeChat takings. It is only computed, never
     * shown, and feeds the difference stored in duty_cdk.
     */
    private Float duty_ysxj;              //应上现金
    private Float duty_tyq;               //体验券

    /**
     * Formats the numbers Gson puts into LinkedTreeMap, which arrive as doubles, so 7.0 becomes
     * "7" and 3.5 stays "3.5". Ids and amounts can then be compared as strings or parsed; the US
     * symbols force '.' as the decimal mark on every device locale.
     */
    private DecimalFormat decimalFormat;
    /**
     * Record id taken from the intent; it selects the detail to load, is sent as the first part of
     * the save, and is forwarded to DutyUploadActivity.
     */
    private String id;
    //上传数据
    private String duty_day_str;
    /**
     * These upload strings, together with duty_day_str, start as null. dutydetail seeds them from
     * the saved record and the pickers overwrite them, and the save click refuses to continue
     * while any of them is null or empty.
     */
    private String shifts_id;
    private String shifts_name;
    private String user_id;
    private String duty_beg_str;
    private String duty_end_str;


    /**
     * Items for the staff sheet. dutysource builds them from the "name" key and dutyshifts from
     * "user_name", each replacing the list completely.
     */
    private List<TieBean> stringName;
    /**
     * Items for the shift sheet; only dutydetail fills this list, from lst_shifts.
     */
    private List<TieBean> stringDuty;

    /**
     * Saved per-product rows of this record. dutydetail copies them over matching catalogue
     * entries by prod_id.
     */
    private ArrayList<LinkedTreeMap> detailNormalList;
    private ArrayList<LinkedTreeMap> detailMakeList;
    private LstNormalChangeAdapter lstNormalAdapter;
    private LstMakeChangeAdapter lstMakeAdapter;
    /**
     * Full catalogues from dutysource. After dutydetail runs, entries that have a saved row are
     * replaced in place by that row, and the adapters display these lists.
     */
    private ArrayList<LinkedTreeMap> linkedTreeMapsNormal;                  //零品
    private ArrayList<LinkedTreeMap> linkedTreeMapsMake;                    //制作
    private List<LinkedTreeMap> linkedTreeMapsMember;                       //成员
    /**
     * Shift definitions with id, name, beg and end, used to build stringDuty and to copy a chosen
     * shift's times.
     */
    private List<LinkedTreeMap> linkedTreeMapsDuty;                         //班次

    /**
     * Per-product models that are sent as JSON in dutysave. dutydetail creates them, and
     * RefreshNormal and RefreshMake update them by id.
     */
    private ArrayList<PriceDutyModel> priceDutyModelArrayList;
    private ArrayList<MakingDutyModel> makingDutyModelArrayList;
    /**
     * Sums rebuilt from scratch on each NormalPriceData and MakePriceData call; they are not
     * running totals.
     */
    private float normalTotal;                                              //零品
    private float makeTotal;                                                //制作标记

    //零品及参其他收入
    private ArrayList<PriceCountModel> normalPrice;
    /**
     * Id and amount pairs, together with normalPrice above, that the PriceData methods update by
     * id and then sum into the section base fields.
     */
    private ArrayList<PriceCountModel> makePrice;

    /**
     * Uses the layout named ui_add_shift_duty; this activity only changes its title and how it is
     * filled.
     */
    @Override
    protected int getLayoutResId() {
        return R.layout.ui_add_shift_duty;
    }

    @Override
    protected void initView() {

        tv_topTitle.setText("修改交班");

        Intent itent = getIntent();
        // Null if the launching intent did not supply the "id" extra.
        id = itent.getStringExtra("id");


        calendar = Calendar.getInstance();
        // The long runs of '#' allow many integer and fraction digits, with no grouping and no
        // trailing zeros. Example: 1234.50 formats as "1234.5".
        decimalFormat = new DecimalFormat("###################.###########", new DecimalFormatSymbols(Locale.US));
        // Provisional date built from the calendar, with no zero padding and with the 0-based
        // month raised by one. dutydetail later replaces it with the saved day.
        duty_day_str = calendar.get(Calendar.YEAR)+"-"+(calendar.get(Calendar.MONTH)+1)+"-"+calendar.get(Calendar.DAY_OF_MONTH);
        ui_add_shift_duty_01_time.setText(calendar.get(Calendar.YEAR)+"-"+(calendar.get(Calendar.MONTH)+1)+"-"+calendar.get(Calendar.DAY_OF_MONTH));
        // The two requests run independently. dutysource must succeed for dutydetail to start,
        // because the detail merge reads the catalogues that dutysource stores.
        dutydiytext();
        // The watchers added next stay active from then on, so the setText calls dutydetail later
        // makes on watched fields each trigger DataCalculation.
        dutysource();

        //计算
        initTextChange();
    }


    /**
     * ButterKnife routes every listed view here. Header children open pickers, "parent" rows
     * collapse their sections, tv_rightTitle saves and ckdj opens the upload screen.
     */
    @OnClick({R.id.ui_add_shift_duty_01_parent,
            R.id.ui_add_shift_duty_01_time,
            R.id.ui_add_shift_duty_01_bc,
            R.id.ui_add_shift_duty_01_beg,
            R.id.ui_add_shift_duty_01_end,
            R.id.ui_add_shift_duty_01_name,
            R.id.ui_add_shift_duty_02_parent,
            R.id.ui_add_shift_duty_03_parent,
            R.id.ui_add_shift_duty_04_parent,
            R.id.ui_add_shift_duty_05_parent,
            R.id.ui_add_shift_duty_06_parent,
            R.id.ui_add_shift_duty_07_parent,
            R.id.tv_rightTitle,
            R.id.ckdj})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ui_add_shift_duty_01_name:            //修改人员
                // Bottom sheet listing stringName; it has items only after dutysource or
                // dutyshifts has built that list.
                DialogUIUtils.showSheet(context, stringName, "取消", Gravity.BOTTOM, true, true, new DialogUIItemListener() {
                    @Override
                    public void onItemClick(CharSequence s, int position) {
                        // TieBean ids are ints, so the id is turned back into a string for the
                        // upload.
                        user_id = stringName.get(position).getId()+"";
                        ui_add_shift_duty_01_name.setText(stringName.get(position).getTitle());
                    }

                    @Override
                    public void onBottomBtnClick() {

                    }
                }).show();
                break;
            case R.id.ui_add_shift_duty_01_time:               //日期
                new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        // The picker's month is 0-based, hence +1. Neither part is zero padded, so
                        // the label and the uploaded string share one unpadded form.
                        ui_add_shift_duty_01_time.setText(""+year+"-"+(month+1)+"-"+dayOfMonth);
                        duty_day_str = year+"-"+(month+1)+"-"+dayOfMonth;
                    }
                },calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH),calendar.get(Calendar.DAY_OF_MONTH)).show();
                break;
            case R.id.ui_add_shift_duty_01_bc:                  //班次
                DialogUIUtils.showSheet(context, stringDuty, "取消", Gravity.BOTTOM, true, true, new DialogUIItemListener() {
                    @Override
                    public void onItemClick(CharSequence s, int position) {
                        // The shift id and name are stored first, and the beg and end times are
                        // then copied from the matching definition, so the time fields follow the
                        // chosen shift unless changed afterwards.
                        shifts_id = stringDuty.get(position).getId()+"";
                        shifts_name = stringDuty.get(position).getTitle()+"";

                        ui_add_shift_duty_01_bc.setText(stringDuty.get(position).getTitle());
                        for(int i = 0;i<linkedTreeMapsDuty.size();i++){
                            // Both sides go through decimalFormat so that a Gson double such as
                            // 3.0 matches the sheet's "3"; with duplicate ids the last match sets
                            // the times.
                            if(shifts_id.equals(decimalFormat.format(linkedTreeMapsDuty.get(i).get("id")))){
                                ui_add_shift_duty_01_beg.setText(""+linkedTreeMapsDuty.get(i).get("beg"));
                                ui_add_shift_duty_01_end.setText(""+linkedTreeMapsDuty.get(i).get("end"));
                                duty_beg_str = ""+linkedTreeMapsDuty.get(i).get("beg");
                                duty_end_str = ""+linkedTreeMapsDuty.get(i).get("end");
                            }
                        }
                    }
                    @Override
                    public void onBottomBtnClick() {

                    }
                }).show();
                break;
            case R.id.ui_add_shift_duty_01_beg:                  //开始时间
                new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        // The minute is not padded: hour 9 and minute 5 become "9:5" in both the
                        // label and duty_beg_str.
                        ui_add_shift_duty_01_beg.setText(""+hourOfDay+":"+minute);
                        duty_beg_str = ""+hourOfDay+":"+minute;
                    }
                },calendar.get(Calendar.HOUR_OF_DAY),calendar.get(Calendar.MINUTE),true).show();
                break;
            case R.id.ui_add_shift_duty_01_end:                  //结束时间
                new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        ui_add_shift_duty_01_end.setText(""+hourOfDay+":"+minute);
                        duty_end_str = ""+hourOfDay+":"+minute;
                    }
                },calendar.get(Calendar.HOUR_OF_DAY),calendar.get(Calendar.MINUTE),true).show();
                break;
            case R.id.ui_add_shift_duty_01_parent:                             //修改人员
                // The first click hides the body because the flag starts at 0; the six blocks
                // below repeat the same toggle for their own sections.
                if (ui_add_shift_duty_01_child_int == 0) {
                    ui_add_shift_duty_01_child.setVisibility(View.GONE);
                    ui_add_shift_duty_01_child_int = 1;
                } else {
                    ui_add_shift_duty_01_child.setVisibility(View.VISIBLE);
                    ui_add_shift_duty_01_child_int = 0;
                }
                break;
            case R.id.ui_add_shift_duty_02_parent:                             //零品
                if (ui_add_shift_duty_02_child_int == 0) {
                    ui_add_shift_duty_02_child.setVisibility(View.GONE);
                    ui_add_shift_duty_02_child_int = 1;
                } else {
                    ui_add_shift_duty_02_child.setVisibility(View.VISIBLE);
                    ui_add_shift_duty_02_child_int = 0;
                }
                break;
            case R.id.ui_add_shift_duty_03_parent:                             //参考其他收入
                if (ui_add_shift_duty_03_child_int == 0) {
                    ui_add_shift_duty_03_child.setVisibility(View.GONE);
                    ui_add_shift_duty_03_child_int = 1;
                } else {
                    ui_add_shift_duty_03_child.setVisibility(View.VISIBLE);
                    ui_add_shift_duty_03_child_int = 0;
                }
                break;
            case R.id.ui_add_shift_duty_04_parent:                             //品业交班数据
                if (ui_add_shift_duty_04_child_int == 0) {
                    ui_add_shift_duty_04_child.setVisibility(View.GONE);
                    ui_add_shift_duty_04_child_int = 1;
                } else {
                    ui_add_shift_duty_04_child.setVisibility(View.VISIBLE);
                    ui_add_shift_duty_04_child_int = 0;
                }
                break;
            case R.id.ui_add_shift_duty_05_parent:                             //商保交班数据
                if (ui_add_shift_duty_05_child_int == 0) {
                    ui_add_shift_duty_05_child.setVisibility(View.GONE);
                    ui_add_shift_duty_05_child_int = 1;
                } else {
                    ui_add_shift_duty_05_child.setVisibility(View.VISIBLE);
                    ui_add_shift_duty_05_child_int = 0;
                }
                break;
            case R.id.ui_add_shift_duty_06_parent:                             //扫码交班数据
                if (ui_add_shift_duty_06_child_int == 0) {
                    ui_add_shift_duty_06_child.setVisibility(View.GONE);
                    ui_add_shift_duty_06_child_int = 1;
                } else {
                    ui_add_shift_duty_06_child.setVisibility(View.VISIBLE);
                    ui_add_shift_duty_06_child_int = 0;
                }
                break;
            case R.id.ui_add_shift_duty_07_parent:                             //销售品交班数据
                if (ui_add_shift_duty_07_child_int == 0) {
                    ui_add_shift_duty_07_child.setVisibility(View.GONE);
                    ui_add_shift_duty_07_child_int = 1;
                } else {
                    ui_add_shift_duty_07_child.setVisibility(View.VISIBLE);
                    ui_add_shift_duty_07_child_int = 0;
                }
                break;
            case R.id.tv_rightTitle:                               //上传数据
                Log.e("zp", "priceDutyModelArrayList="+new Gson().toJson(priceDutyModelArrayList));
                Log.e("zp", "makingDutyModelArrayList="+new Gson().toJson(makingDutyModelArrayList));

                Log.e("zp", "zp2="+new Gson().toJson(makingDutyModelArrayList));
                // The checks run in order and only the first failing one shows its toast, so a
                // missing date hides the other errors until it is fixed.
                if(duty_day_str == null || (duty_day_str!=null && duty_day_str.length() <= 0) ){
                    ToastUtils.toastShort("日期不能为空");
                }else if(duty_beg_str == null || (duty_beg_str!=null && duty_beg_str.length() <= 0) ){
                    ToastUtils.toastShort("开始时间不能为空");
                }else if(duty_end_str == null || (duty_end_str!=null && duty_end_str.length() <= 0) ){
                    ToastUtils.toastShort("结束时间不能为空");
                }else if(shifts_id == null || (shifts_id!=null && shifts_id.length() <= 0) ){
                    ToastUtils.toastShort("请选择班次");
                }else if(user_id == null || (user_id!=null && user_id.length() <= 0) ){
                    ToastUtils.toastShort("请选择当班员工");
                }else{
                    // Nothing is sent until the user confirms; touching outside is turned off, so
                    // only the two buttons close the dialog.
                    ConfirmDialog confirmDialog01 = new ConfirmDialog(context, "确定提交吗？", 1);
                    confirmDialog01.show();
                    confirmDialog01.setCanceledOnTouchOutside(false);
                    confirmDialog01.setClicklistener(new ConfirmDialog.ClickListenerInterface() {
                        @Override
                        public void doConfirm() {
                            confirmDialog01.dismiss();


                            dutysave();

                        }
                        @Override
                        public void doCancel() {
                            confirmDialog01.dismiss();

                        }

                    });
                }


                break;
            case R.id.ckdj:
                // Opens the upload screen for the same record id; this screen's unsaved edits are
                // not passed along.
                startActivity(new Intent(context, DutyUploadActivity.class).putExtra("id",id));
                break;
            default:
                break;
        }
    }

    //数据上传
    private void dutysave(){

            // Every field becomes a separate "text" part. Amounts are sent exactly as the views
            // show them, for example "90.0" from DataCalculation or "90" from decimalFormat.
            RequestBody duty_id = RequestBody.create(MediaType.parse("text"), id);   //ID
            // Branch id and token both come from the shared preferences helper that the rest of
            // the app uses.
            RequestBody duty_branch_id = RequestBody.create(MediaType.parse("text"), BaseApplication.getInstance().getSpUtil().getString("BRANCH_ID"));
            RequestBody duty_day_str01 = RequestBody.create(MediaType.parse("text"), duty_day_str);           //日期
            RequestBody shifts_id01 = RequestBody.create(MediaType.parse("text"), shifts_id);
            RequestBody shifts_name01 = RequestBody.create(MediaType.parse("text"), shifts_name);
            RequestBody user_id01 = RequestBody.create(MediaType.parse("text"), user_id);
            RequestBody duty_beg_str01 = RequestBody.create(MediaType.parse("text"), duty_beg_str);        //开始时间
            RequestBody duty_end_str01 = RequestBody.create(MediaType.parse("text"), duty_end_str);     //离开时间
            RequestBody duty_wfsr01 = RequestBody.create(MediaType.parse("text"), ui_add_shift_duty_04_jbsr.getText().toString());             //品业：基本金额
            RequestBody duty_wfqsr01 = RequestBody.create(MediaType.parse("text"), ui_add_shift_duty_04_yhj.getText().toString());            //品业：优惠券
            RequestBody duty_wfsjsr01 = RequestBody.create(MediaType.parse("text"), ui_add_shift_duty_04_sjsr.getText().toString());           //品业：实际收入
            RequestBody duty_sbsr01 = RequestBody.create(MediaType.parse("text"), ui_add_shift_duty_05_jbsr.getText().toString());             //商保：基本金额
            RequestBody duty_sbqsr01 = RequestBody.create(MediaType.parse("text"), ui_add_shift_duty_05_yhj.getText().toString());            //商保：优惠券
            RequestBody duty_sbsjsr01 = RequestBody.create(MediaType.parse("text"), ui_add_shift_duty_05_sjsr.getText().toString());          //商保：实际收入
            RequestBody duty_sksr01 = RequestBody.create(MediaType.parse("text"), ui_add_shift_duty_06_sksr.getText().toString());             //扫码：刷卡金额
            RequestBody duty_tgsr01 = RequestBody.create(MediaType.parse("text"), ui_add_shift_duty_06_tgsr.getText().toString());             //扫码：微信金额
            RequestBody duty_spsr01 = RequestBody.create(MediaType.parse("text"), ui_add_shift_duty_06_spsr.getText().toString());             //扫码：支付宝金额
            RequestBody duty_dksr01 = RequestBody.create(MediaType.parse("text"), ui_add_shift_duty_06_dksr.getText().toString());           //代款
            RequestBody duty_qtsr01 = RequestBody.create(MediaType.parse("text"), ui_add_shift_duty_06_qtsr.getText().toString());          //其他收入
            RequestBody duty_fyzc01 = RequestBody.create(MediaType.parse("text"), ui_add_shift_duty_06_fyzc.getText().toString());          //费用支出
            RequestBody duty_cdk01 = RequestBody.create(MediaType.parse("text"), ui_add_shift_duty_06_cdx.getText().toString());           //产单款
            RequestBody duty_yjje01 = RequestBody.create(MediaType.parse("text"), ui_add_shift_duty_06_yjje.getText().toString());           //预计金额
            RequestBody duty_sjje01 = RequestBody.create(MediaType.parse("text"), ui_add_shift_duty_06_sjje.getText().toString());          //实际金额
            RequestBody duty_remark01 = RequestBody.create(MediaType.parse("text"), remark.getText().toString());
            // The per-product models are serialized in their current state, including any updates
            // made through RefreshNormal and RefreshMake.
            RequestBody dtl_price_duty_json = RequestBody.create(MediaType.parse("text"), new Gson().toJson(priceDutyModelArrayList));
            RequestBody dtl_make_pro_json = RequestBody.create(MediaType.parse("text"), new Gson().toJson(makingDutyModelArrayList));
            // Fixed values of "0" are sent for both the editor id and the action type.
            RequestBody user_id_m = RequestBody.create(MediaType.parse("text"), "0");    //修改人id
            RequestBody action_type = RequestBody.create(MediaType.parse("text"), "0");
            RequestBody token = RequestBody.create(MediaType.parse("text"), BaseApplication.getInstance().getSpUtil().getString("TOKEN"));

            HttpAdapter
                    .getSerives()
                    .dutysave(duty_id,duty_branch_id,duty_day_str01,shifts_id01,shifts_name01,user_id01,duty_beg_str01,duty_end_str01,
                            duty_wfsr01,duty_wfqsr01,duty_wfsjsr01,duty_sbsr01,duty_sbqsr01,duty_sbsjsr01,duty_sksr01,duty_tgsr01,
                            duty_spsr01,duty_dksr01,duty_qtsr01,duty_fyzc01,duty_cdk01,duty_yjje01,duty_sjje01,duty_remark01,
                            dtl_price_duty_json,dtl_make_pro_json,user_id_m,action_type,token)
                    .enqueue(new OnResponseListener<ResultObjectModel>(context) {
                        @Override
                        protected void onSuccess(ResultObjectModel result) {
                            // Status 0 closes the screen after a toast, 1011 signs the user out,
                            // and any other status only shows the server message, leaving the form
                            // open for another try.
                            if(result.getStatus() == 0){
                                ToastUtils.toastShort(result.getMsg());
                                finish();
                            }else if(result.getStatus() == 1011){
                                ToastUtils.toastShort(result.getMsg());
                                // The sign-out disconnects the socket, clears the stored user and
                                // sets is_auto_login to "2" before the login screen opens.
                                WsManager.getInstance().disconnect();

                                BaseApplication.getInstance().getSpUtil().putObject("user", null);
                                BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");

                                Intent intent = new Intent(context, LoginActivity.class);
                                // CLEAR_TASK together with NEW_TASK discards the whole back stack,
                                // so Back from the login screen cannot return to this form.
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            }else{
                                ToastUtils.toastShort(result.getMsg());
                            }
                        }
                    });
    }


    //自定义配置
    private void dutydiytext(){
        HttpAdapter
                .getSerives()
                .dutydiytext(BaseApplication.getInstance().getSpUtil().getString("TOKEN"))
                .enqueue(new OnResponseListener<ResultObjectModel>(context){
                    @Override
                    protected void onSuccess(ResultObjectModel result) {
                        if(result.getStatus() == 0){
                            // A key missing from the response shows as the text "null", because
                            // concatenating a null reference with "" yields "null".
                            LinkedTreeMap data = (LinkedTreeMap) result.getData();
                            ui_add_shift_duty_06_sksrTxt.setText(""+data.get("sksr"));              //刷卡收入
                            ui_add_shift_duty_06_tgsrTxt.setText(""+data.get("tgsr"));                //微信收入
                            ui_add_shift_duty_06_spsrTxt.setText(""+data.get("spsr"));          //支付宝收入
                            ui_add_shift_duty_06_dksrTxt.setText(""+data.get("dksr"));           //代款收入
                            ui_add_shift_duty_06_qtsrTxt.setText(""+data.get("qtsr"));           //其他收入
                            ui_add_shift_duty_06_fyzcTxt.setText(""+data.get("fyzc"));           //费用支出
                            ui_add_shift_duty_06_cdxTxt.setText(""+data.get("cdk"));            //产单款
                            ui_add_shift_duty_04_yhjTxt.setText(""+data.get("wfyhq"));        //品业：优惠卷
                            ui_add_shift_duty_05_yhjTxt.setText(""+data.get("sbyhq"));        //商保：优惠卷

                        }else if(result.getStatus() == 1011){
                            ToastUtils.toastShort(result.getMsg());
                            WsManager.getInstance().disconnect();

                            BaseApplication.getInstance().getSpUtil().putObject("user", null);
                            BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");

                            Intent intent = new Intent(context, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }


                    }
                });
    }



    //获取所有数据
    private  void dutysource(){
        HttpAdapter
                .getSerives()
                .dutysource(BaseApplication.getInstance().getSpUtil().getString("TOKEN"))
                .enqueue(new OnResponseListener<ResultObjectModel>(context) {
                    @Override
                    protected void onSuccess(ResultObjectModel result) {
                        if(result.getStatus() == 0){
                            LinkedTreeMap data = (LinkedTreeMap) result.getData();
                            // The catalogues are kept as the raw Gson lists; dutydetail later
                            // swaps entries inside these same lists.
                            linkedTreeMapsMember = (List<LinkedTreeMap>)data.get("lst_user");
                            linkedTreeMapsNormal = (ArrayList<LinkedTreeMap>)data.get("lst_normal");       //零品
                            linkedTreeMapsMake = (ArrayList<LinkedTreeMap>)data.get("lst_make");            //制作标记
                            //成员
                            stringName = new ArrayList<>();
                            for(int i = 0;i<linkedTreeMapsMember.size();i++){
                                // The id goes through decimalFormat and then parseInt, so 12.0
                                // gives 12; an id with a fractional part would make parseInt throw
                                // NumberFormatException.
                                stringName.add(new TieBean(""+linkedTreeMapsMember.get(i).get("name"), Integer.parseInt(decimalFormat.format(linkedTreeMapsMember.get(i).get("id")))));
                            }

                            // The detail request is chained here because it needs the catalogues
                            // stored just above.
                            dutydetail();      //详细

                        }else if(result.getStatus() == 1011){
                            ToastUtils.toastShort(result.getMsg());
                            WsManager.getInstance().disconnect();

                            BaseApplication.getInstance().getSpUtil().putObject("user", null);
                            BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");

                            Intent intent = new Intent(context, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                    }
                });
    }

    //交班详细
    private  void dutydetail(){
        HttpAdapter
                .getSerives()
                .dutydetail(id,BaseApplication.getInstance().getSpUtil().getString("TOKEN"))
                .enqueue(new OnResponseListener<ResultObjectModel>(context) {
                    @Override
                    protected void onSuccess(ResultObjectModel result) {
                        if(result.getStatus() == 0){
                            LinkedTreeMap data = (LinkedTreeMap) result.getData();
                            // model_duty holds the record's header and amounts; the lists beside
                            // it hold its per-product rows and the shift table.
                            LinkedTreeMap model = (LinkedTreeMap) data.get("model_duty");
                            detailNormalList = (ArrayList<LinkedTreeMap>)data.get("lst_normal");        //零品
                            detailMakeList = (ArrayList<LinkedTreeMap>)data.get("lst_make");            //制作
                            linkedTreeMapsDuty = (List<LinkedTreeMap>)data.get("lst_shifts");           //班次

                            ui_add_shift_duty_01_time.setText(""+model.get("duty_day_str"));           //日期
                            ui_add_shift_duty_01_bc.setText(""+model.get("shifts_name"));              //班次
                            ui_add_shift_duty_01_name.setText(""+model.get("user_name"));              //姓名
                            ui_add_shift_duty_01_beg.setText(""+model.get("duty_beg_str"));             //开始
                            ui_add_shift_duty_01_end.setText(""+model.get("duty_end_str"));             //结束

                            // Each of these setText calls on a watched field runs DataCalculation,
                            // which returns without doing anything until every field in its guard
                            // holds text.
                            ui_add_shift_duty_04_jbsr.setText(decimalFormat.format(model.get("duty_wfsr")));          //品业：基本金额
                            ui_add_shift_duty_04_yhj.setText(decimalFormat.format(model.get("duty_wfqsr")));          //品业：优惠券
                            ui_add_shift_duty_04_sjsr.setText(decimalFormat.format(model.get("duty_wfsjsr")));         //品业：实际收入
                            ui_add_shift_duty_05_jbsr.setText(decimalFormat.format(model.get("duty_sbsr")));           //商保：基本金额
                            ui_add_shift_duty_05_yhj.setText(decimalFormat.format(model.get("duty_sbqsr")));           //商保：优惠券
                            ui_add_shift_duty_05_sjsr.setText(decimalFormat.format(model.get("duty_sbsjsr")));         //商保：实际收入
                            // The sales base amount and the Alipay field are both seeded from
                            // duty_spsr.
                            ui_add_shift_duty_07_jbsr.setText(decimalFormat.format(model.get("duty_spsr")));           //销售品：基本金额
                            ui_add_shift_duty_07_yhj.setText(decimalFormat.format(model.get("duty_xspyhj")));         //销售品：优惠券
                            // Sales actual income is the base amount minus its coupon, computed
                            // once here as a float: 30 and 5 give "25.0".
                            ui_add_shift_duty_07_sjsr.setText(Float.parseFloat(decimalFormat.format(model.get("duty_spsr")))-Float.parseFloat(decimalFormat.format(model.get("duty_xspyhj")))+"");         //销售品：实际收入
                            ui_add_shift_duty_06_sksr.setText(decimalFormat.format(model.get("duty_sksr")));             //扫码：刷卡金额
                            ui_add_shift_duty_06_tgsr.setText(decimalFormat.format(model.get("duty_tgsr")));             //扫码：微信金额
                            ui_add_shift_duty_06_spsr.setText(decimalFormat.format(model.get("duty_spsr")));             //扫码：支付宝金额
                            ui_add_shift_duty_06_dksr.setText(decimalFormat.format(model.get("duty_dksr")));           //代款
                            ui_add_shift_duty_06_qtsr.setText(decimalFormat.format(model.get("duty_qtsr")));           //其他收入
                            ui_add_shift_duty_06_fyzc.setText(decimalFormat.format(model.get("duty_fyzc")));           //费用支出
                            ui_add_shift_duty_06_cdx.setText(decimalFormat.format(model.get("duty_cdk")));               //产单款
                            ui_add_shift_duty_06_yjje.setText(decimalFormat.format(model.get("duty_yjje")));           //预计金额
                            ui_add_shift_duty_06_sjje.setText(decimalFormat.format(model.get("duty_sjje")));             //实际金额
                            ui_add_shift_duty_06_tyq.setText(decimalFormat.format(model.get("coupon_amount")));              //体验券
                            remark.setText(""+model.get("duty_remark"));

                            // Re-seeds the upload strings from the record, so saving without
                            // touching the header sends the saved values back.
                            shifts_id = decimalFormat.format(model.get("shifts_id"));
                            shifts_name = ""+model.get("shifts_name")+"";
                            duty_day_str = ""+model.get("duty_day_str")+"";                      //日期
                            user_id = decimalFormat.format(model.get("user_id"));
                            duty_beg_str = ""+model.get("duty_beg_str")+"";        //开始时间
                            duty_end_str = ""+model.get("duty_end_str")+"";

                            //班次
                            stringDuty = new ArrayList<>();
                            for(int i = 0;i<linkedTreeMapsDuty.size();i++){
                                // Built here, not in dutysource, because lst_shifts only arrives
                                // with the detail.
                                stringDuty.add(new TieBean(""+linkedTreeMapsDuty.get(i).get("name"), Integer.parseInt(decimalFormat.format(linkedTreeMapsDuty.get(i).get("id")))));
                            }

                            //零品
                            for(int j = 0;j<linkedTreeMapsNormal.size();j++){
                                // For each catalogue product, any saved row with the same prod_id
                                // replaces it. A catalogue [A, B, C] with saved rows for B shows
                                // C's catalogue entry but B's saved row; products without a saved
                                // row keep their catalogue values.
                                for(int k =0;k<detailNormalList.size();k++){
                                    if(decimalFormat.format(linkedTreeMapsNormal.get(j).get("prod_id")).equals(decimalFormat.format(detailNormalList.get(k).get("prod_id")))){
                                        linkedTreeMapsNormal.set(j,detailNormalList.get(k));
                                    }
                                }
                            }

                        //制作
                        for(int j = 0;j<linkedTreeMapsMake.size();j++){
                            // Same merge for the made-product catalogue, again matching on prod_id
                            // formatted through decimalFormat.
                            for(int k =0;k<detailMakeList.size();k++){
                                if(decimalFormat.format(linkedTreeMapsMake.get(j).get("prod_id")).equals(decimalFormat.format(detailMakeList.get(k).get("prod_id")))){
                                    linkedTreeMapsMake.set(j,detailMakeList.get(k));
                                }
                            }
                        }

                        // Both adapters receive this activity; they are built only after the
                        // merge, so they display the merged lists.
                        lstNormalAdapter = new LstNormalChangeAdapter(ChangeShiftDutyActivity.this);
                        lstMakeAdapter  = new LstMakeChangeAdapter(ChangeShiftDutyActivity.this);
                        lstNormalAdapter.setData(linkedTreeMapsNormal);
                        lstMakeAdapter.setData(linkedTreeMapsMake);
                        ui_add_shift_duty_02_listview.setAdapter(lstNormalAdapter);
                        ui_add_shift_duty_03_listview.setAdapter(lstMakeAdapter);

                        // Rebuilt from the merged lists, so the upload and price models start from
                        // the same rows the adapters show.
                        makingDutyModelArrayList = new ArrayList<>();
                        priceDutyModelArrayList = new ArrayList<>();
                        //添加制作数据
                        makePrice = new ArrayList<>();
                        normalPrice = new ArrayList<>();
                        for(int j = 0;j<linkedTreeMapsNormal.size();j++){
                            // Each model keeps the product id, its last and surplus values, and
                            // its list position as a string.
                            priceDutyModelArrayList.add(new PriceDutyModel(decimalFormat.format(linkedTreeMapsNormal.get(j).get("prod_id")),decimalFormat.format(linkedTreeMapsNormal.get(j).get("prod_last")),
                                    decimalFormat.format(linkedTreeMapsNormal.get(j).get("prod_surplus")),j+""));
                            // prod_money is parsed into a float; this list is the starting point
                            // for NormalPriceData's totals.
                            normalPrice.add(new PriceCountModel(decimalFormat.format(linkedTreeMapsNormal.get(j).get("prod_id")),Float.parseFloat(decimalFormat.format(linkedTreeMapsNormal.get(j).get("prod_money")))));
                        }

                        for(int j = 0;j<linkedTreeMapsMake.size();j++){
                            // Each made-product model holds the product id and its count;
                            // RefreshMake later replaces the count by id.
                            makingDutyModelArrayList.add(new MakingDutyModel(decimalFormat.format(linkedTreeMapsMake.get(j).get("prod_id")),decimalFormat.format(linkedTreeMapsMake.get(j).get("prod_count"))));
                            makePrice.add(new PriceCountModel(decimalFormat.format(linkedTreeMapsMake.get(j).get("prod_id")),Float.parseFloat(decimalFormat.format(linkedTreeMapsMake.get(j).get("prod_money")))));
                        }

                        }else if(result.getStatus() == 1011){
                            ToastUtils.toastShort(result.getMsg());
                            WsManager.getInstance().disconnect();

                            BaseApplication.getInstance().getSpUtil().putObject("user", null);
                            BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");

                            Intent intent = new Intent(context, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                    }
                });
    }

    //获取当班员工
    private  void dutyshifts(){
        // Fetches the staff on duty for the current duty_day_str and shifts_id, and replaces
        // stringName so the staff sheet offers only those people.
        HttpAdapter
                .getSerives()
                .dutyshifts(duty_day_str,shifts_id,BaseApplication.getInstance().getSpUtil().getString("TOKEN"))
                .enqueue(new OnResponseListener<ResultObjectModel>(context) {
                    @Override
                    protected void onSuccess(ResultObjectModel result) {
                        if(result.getStatus() == 0){
                            // Here the data is the member list itself, and names are read from
                            // "user_name", not from "name" as in dutysource.
                            linkedTreeMapsMember = (List<LinkedTreeMap>)result.getData();
                            //成员
                            stringName = new ArrayList<>();
                            for(int i = 0;i<linkedTreeMapsMember.size();i++){
                                stringName.add(new TieBean(""+linkedTreeMapsMember.get(i).get("user_name"), Integer.parseInt(decimalFormat.format(linkedTreeMapsMember.get(i).get("id")))));
                            }

                        }else if(result.getStatus() == 1011){
                            ToastUtils.toastShort(result.getMsg());
                            WsManager.getInstance().disconnect();

                            BaseApplication.getInstance().getSpUtil().putObject("user", null);
                            BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");

                            Intent intent = new Intent(context, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                    }
                });
    }


    public void RefreshActivity(){
        Float spsr = Float.parseFloat(ui_add_shift_duty_06_spsr.getText().toString());

    }



    //数据刷新
    public void RefreshMake(String id,String count){
        Log.e("zp", "id = "+id);
        Log.e("zp", "count = "+count);
        // Every model whose id equals the given id gets the new count, and an id with no match
        // changes nothing. The list exists only after dutydetail has succeeded.
        for(int i = 0;i<makingDutyModelArrayList.size();i++){
            if(makingDutyModelArrayList.get(i).getId().equals(id)){
                makingDutyModelArrayList.get(i).setCount(count);
            }
        }

    }

    //数据刷新
    public void RefreshNormal(String id,String prod_last,String prod_surplus){
        // Same id match as RefreshMake, updating both the last and surplus values that dutysave
        // later serializes.
        for(int i = 0;i<priceDutyModelArrayList.size();i++){
            if(priceDutyModelArrayList.get(i).getId().equals(id)){
                priceDutyModelArrayList.get(i).setLast(prod_last);
                priceDutyModelArrayList.get(i).setSurplus(prod_surplus);
            }
        }

    }




    //计算
    private void initTextChange(){

        //品业：基本金额
        ui_add_shift_duty_04_jbsr.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s)
            {
                // Only afterTextChanged does any work. Ten fields carry a watcher like this one,
                // and none of the fields DataCalculation writes is among them, so a recalculation
                // never triggers itself.
                DataCalculation();
            }
        });

        //品业：优惠券
        ui_add_shift_duty_04_yhj.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s)
            {
                DataCalculation();
            }
        });

        //商保：基本金额
        ui_add_shift_duty_05_jbsr.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s)
            {
                DataCalculation();
            }
        });

        //商保：优惠券
        ui_add_shift_duty_05_yhj.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s)
            {
                DataCalculation();
            }
        });

        //刷卡
        ui_add_shift_duty_06_sksr.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s)
            {
                DataCalculation();
            }
        });

        //微信
        ui_add_shift_duty_06_tgsr.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s)
            {
                DataCalculation();
            }
        });

        //代款
        ui_add_shift_duty_06_dksr.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s)
            {
                DataCalculation();
            }
        });

        //其他
        ui_add_shift_duty_06_qtsr.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s)
            {
                DataCalculation();
            }
        });


        //支出
        ui_add_shift_duty_06_fyzc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s)
            {
                DataCalculation();
            }
        });

        //现金
        ui_add_shift_duty_06_sjje.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s)
            {
                DataCalculation();
            }
        });




    }

    //计算
    public void DataCalculation(){
        // Calculation runs only when every field in this list holds text, so a half-filled form or
        // a field being cleared leaves the derived views as they were.
        if(!ui_add_shift_duty_04_jbsr.getText().toString().isEmpty()&&!ui_add_shift_duty_04_yhj.getText().toString().isEmpty()&&
                !ui_add_shift_duty_05_jbsr.getText().toString().isEmpty()&&!ui_add_shift_duty_05_yhj.getText().toString().isEmpty()&&
                !ui_add_shift_duty_06_sksr.getText().toString().isEmpty()&&!ui_add_shift_duty_06_tgsr.getText().toString().isEmpty()&&
                !ui_add_shift_duty_06_dksr.getText().toString().isEmpty()&&!ui_add_shift_duty_06_qtsr.getText().toString().isEmpty()&&
                !ui_add_shift_duty_06_fyzc.getText().toString().isEmpty()&&!ui_add_shift_duty_06_cdx.getText().toString().isEmpty()&&
                !ui_add_shift_duty_06_sjje.getText().toString().isEmpty()&&!ui_add_shift_duty_06_tyq.getText().toString().isEmpty()&&!ui_add_shift_duty_07_yhj.getText().toString().isEmpty())  {

            // Both inputs and previous outputs are parsed here. The outputs (actual incomes,
            // expected amount, difference, total) are recomputed below before they are used.
            duty_wfsr = Float.parseFloat(ui_add_shift_duty_04_jbsr.getText().toString());             //品业：基本金额
            duty_wfqsr = Float.parseFloat(ui_add_shift_duty_04_yhj.getText().toString());            //品业：优惠券
            duty_wfsjsr = Float.parseFloat(ui_add_shift_duty_04_sjsr.getText().toString());           //品业：实际收入
            duty_sbsr = Float.parseFloat(ui_add_shift_duty_05_jbsr.getText().toString());             //商保：基本金额
            duty_sbqsr = Float.parseFloat(ui_add_shift_duty_05_yhj.getText().toString());            //商保：优惠券
            duty_sbsjsr = Float.parseFloat(ui_add_shift_duty_05_sjsr.getText().toString());          //商保：实际收入
            duty_xspyhj = Float.parseFloat(ui_add_shift_duty_07_yhj.getText().toString());            //销售品：优惠券
            duty_sksr = Float.parseFloat(ui_add_shift_duty_06_sksr.getText().toString());             //刷卡收入
            duty_tgsr = Float.parseFloat(ui_add_shift_duty_06_tgsr.getText().toString());             //微信收入
            duty_spsr = Float.parseFloat(ui_add_shift_duty_06_spsr.getText().toString());             //支付宝收入
            duty_dksr = Float.parseFloat(ui_add_shift_duty_06_dksr.getText().toString());           //代款
            duty_qtsr = Float.parseFloat(ui_add_shift_duty_06_qtsr.getText().toString());          //其他收入
            duty_fyzc = Float.parseFloat(ui_add_shift_duty_06_fyzc.getText().toString());          //费用支出
            duty_cdk = Float.parseFloat(ui_add_shift_duty_06_cdx.getText().toString());           //产单款
            duty_yjje = Float.parseFloat(ui_add_shift_duty_06_yjje.getText().toString());           //预计金额
            duty_sjje = Float.parseFloat(ui_add_shift_duty_06_sjje.getText().toString());          //实际金额
            duty_ssze = Float.parseFloat(ui_add_shift_duty_06_ssze.getText().toString());          //实收总额
            duty_tyq = Float.parseFloat(ui_add_shift_duty_06_tyq.getText().toString());          //体验券


            // Example: a base of 100 with coupon 10 gives 90, and a second base of 50 with coupon
            // 5 gives 45.
            duty_wfsjsr = duty_wfsr-duty_wfqsr;
            duty_sbsjsr = duty_sbsr-duty_sbqsr;

            // Continuing: 90 + 45 + 20 (collected for others) + 30 (Alipay) + 10 (other) - 15
            // (expenses) - 5 (trial coupons) - 5 (sales coupon) = 170.
            duty_yjje = duty_wfsjsr+duty_sbsjsr+duty_dksr+duty_spsr+duty_qtsr-duty_fyzc-duty_tyq-duty_xspyhj;
            // Continuing: 170 - 40 (card) - 30 (WeChat) = 100 cash due.
            duty_ysxj = duty_yjje-duty_sksr-duty_tgsr;
            // Continuing: with 110 counted, the difference is 110 - 100 = 10; a shortfall comes
            // out negative.
            duty_cdk = duty_sjje-duty_ysxj;
            // Continuing: 170 + 10 = 180 shown as the total received.
            duty_ssze = duty_yjje+duty_cdk;
            // Float concatenation keeps a ".0" on whole numbers, so 90 is shown as "90.0", unlike
            // the "90" that decimalFormat produces in dutydetail.
            ui_add_shift_duty_04_sjsr.setText(duty_wfsjsr+"");
            ui_add_shift_duty_05_sjsr.setText(duty_sbsjsr+"");
            ui_add_shift_duty_06_yjje.setText(duty_yjje+"");
            ui_add_shift_duty_06_ssze.setText(duty_ssze+"");
            ui_add_shift_duty_06_cdx.setText(duty_cdk+"");

        }

    }


    //制作标记
    public void MakePriceData(String prod_id,float prod_money){

        Log.e("zp", "zp2="+new Gson().toJson(makePrice));
        Log.e("zp", "money="+prod_money);

        // The total is rebuilt from every entry on each call. Example: entries A 10 and B 20 with
        // the call (B, 25) store 25 for B and give 35.
        makeTotal = 0f;
        for(int i = 0;i<makePrice.size();i++){
            // If no entry matches prod_id, nothing is stored and the total is just the sum of the
            // existing amounts.
            if(makePrice.get(i).getId().equals(prod_id)){
                makePrice.get(i).setMoney(prod_money);
                makeTotal = makeTotal+prod_money;
            }else{
                makeTotal = makeTotal+makePrice.get(i).getMoney();
            }
        }



        // Writing the watched base field already runs DataCalculation, so the explicit call below
        // runs it a second time with the same inputs.
        ui_add_shift_duty_05_jbsr.setText(""+makeTotal);
        DataCalculation();

    }

    /**
     * Retail counterpart of MakePriceData: stores the new amount for prod_id in normalPrice,
     * rebuilds normalTotal from all entries and pushes the sum into three views.
     */
    public void NormalPriceData(String prod_id,float prod_money){

        Log.e("zp", "zp2="+new Gson().toJson(normalPrice));
        Log.e("zp", "money="+prod_money);

        normalTotal = 0f;
        for(int i = 0;i<normalPrice.size();i++){
            if(normalPrice.get(i).getId().equals(prod_id)){
                normalPrice.get(i).setMoney(prod_money);
                normalTotal = normalTotal+prod_money;
            }else{
                normalTotal = normalTotal+normalPrice.get(i).getMoney();
            }
        }



        // The Alipay field and both sales fields all receive the retail total, overwriting
        // whatever was typed or loaded there.
        ui_add_shift_duty_06_spsr.setText(""+normalTotal);
        ui_add_shift_duty_07_jbsr.setText(""+normalTotal);
        ui_add_shift_duty_07_sjsr.setText(""+normalTotal);
        // None of the three fields written above has a watcher, so this explicit call is what
        // brings the new total into the expected amount.
        DataCalculation();

    }
}
