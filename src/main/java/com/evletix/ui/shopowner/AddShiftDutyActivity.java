/*
 * Records a shop shift handover: the screen loads shift, staff and product data from the server,
 * lets the user pick the date, shift, times and on-duty employee, recomputes the cash figures as
 * income fields change, and posts everything in one save request. initView starts two asynchronous
 * loads: dutydiytext fills the field captions, and dutysource fills the pickers, the product list
 * adapters and the per-product models. initView then attaches text watchers that call
 * DataCalculation. The public methods RefreshNormal, RefreshMake, NormalPriceData and
 * MakePriceData update those shared lists and push totals into the income fields. Submitting
 * checks the header choices in order, asks for confirmation and calls dutysave, and each server
 * call handles status 1011 by logging out and opening the login screen.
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
import com.evletix.adapter.LstMakeSaveAdapter;
import com.evletix.adapter.LstNormalSaveAdapter;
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

/**
 * Single screen whose state lives in fields shared by the click handler, the network callbacks and
 * the calculation methods, so the order in which responses arrive and the user acts decides what
 * is filled.
 */
public class AddShiftDutyActivity extends BaseActivity {

    /**
     * Held as a field so anonymous listeners and dialog builders can use the activity as their
     * Context without qualifying it.
     */
    private Context context = this;

    /**
     * Built in initView before any network call, because every response handler formats server
     * numbers through it.
     */
    private DecimalFormat decimalFormat;

    /**
     * Date and times chosen for the shift; submit refuses to continue while any of them is null or
     * empty.
     */
    private String duty_day_str,duty_beg_str,duty_end_str;

    private LstNormalSaveAdapter lstNormalAdapter;//白坯商品
    private LstMakeSaveAdapter lstMakeAdapter;//成品商品

    /**
     * Selected shift id and name and selected employee id, all kept as strings because they are
     * sent as text request parts.
     */
    private String shifts_id,shifts_name,user_id;

    /**
     * One flag per collapsible section: 0 means the section body is shown, 1 means it is hidden;
     * each parent click flips it.
     */
    private int ui_add_shift_duty_01_child_int = 0;
    private int ui_add_shift_duty_02_child_int = 0;
    private int ui_add_shift_duty_03_child_int = 0;
    private int ui_add_shift_duty_04_child_int = 0;
    private int ui_add_shift_duty_05_child_int = 0;
    private int ui_add_shift_duty_07_child_int = 0;
    private int ui_add_shift_duty_06_child_int = 0;
    @BindView(R.id.ui_add_shift_duty_01_child)
    LinearLayout ui_add_shift_duty_01_child;
    @BindView(R.id.ui_add_shift_duty_02_child)
    LinearLayout ui_add_shift_duty_02_child;
    @BindView(R.id.ui_add_shift_duty_04_child)
    LinearLayout ui_add_shift_duty_04_child;
    @BindView(R.id.ui_add_shift_duty_05_child)
    LinearLayout ui_add_shift_duty_05_child;
    @BindView(R.id.ui_add_shift_duty_07_child)
    LinearLayout ui_add_shift_duty_07_child;
    @BindView(R.id.ui_add_shift_duty_06_child)
    LinearLayout ui_add_shift_duty_06_child;
    @BindView(R.id.ui_add_shift_duty_03_child)
    LinearLayout ui_add_shift_duty_03_child;
    @BindView(R.id.ui_add_shift_duty_01_time)
    TextView ui_add_shift_duty_01_time;
    @BindView(R.id.ui_add_shift_duty_01_bc)
    TextView ui_add_shift_duty_01_bc;
    @BindView(R.id.ui_add_shift_duty_01_beg)
    TextView ui_add_shift_duty_01_beg;
    @BindView(R.id.ui_add_shift_duty_01_end)
    TextView ui_add_shift_duty_01_end;
    @BindView(R.id.ui_add_shift_duty_01_name)
    TextView ui_add_shift_duty_01_name;
    @BindView(R.id.ui_add_shift_duty_04_yhjTxt)
    TextView ui_add_shift_duty_04_yhjTxt;
    @BindView(R.id.ui_add_shift_duty_05_yhjTxt)
    TextView ui_add_shift_duty_05_yhjTxt;
    @BindView(R.id.ui_add_shift_duty_06_sksrTxt)
    TextView ui_add_shift_duty_06_sksrTxt;
    @BindView(R.id.ui_add_shift_duty_06_tgsrTxt)
    TextView ui_add_shift_duty_06_tgsrTxt;
    @BindView(R.id.ui_add_shift_duty_06_spsrTxt)
    TextView ui_add_shift_duty_06_spsrTxt;
    @BindView(R.id.ui_add_shift_duty_06_dksrTxt)
    TextView ui_add_shift_duty_06_dksrTxt;
    @BindView(R.id.ui_add_shift_duty_06_qtsrTxt)
    TextView ui_add_shift_duty_06_qtsrTxt;
    @BindView(R.id.ui_add_shift_duty_06_fyzcTxt)
    TextView ui_add_shift_duty_06_fyzcTxt;
    @BindView(R.id.ui_add_shift_duty_06_cdxTxt)
    TextView ui_add_shift_duty_06_cdxTxt;
    @BindView(R.id.ui_add_shift_duty_07_yhjTxt)
    TextView ui_add_shift_duty_07_yhjTxt;
    @BindView(R.id.ui_add_shift_duty_04_sjsr)
    EditText ui_add_shift_duty_04_sjsr;
    @BindView(R.id.ui_add_shift_duty_05_sjsr)
    EditText ui_add_shift_duty_05_sjsr;
    @BindView(R.id.ui_add_shift_duty_06_ssze)
    EditText ui_add_shift_duty_06_ssze;
    @BindView(R.id.ui_add_shift_duty_06_cdx)
    EditText ui_add_shift_duty_06_cdx;
    @BindView(R.id.remark)
    EditText remark;
    @BindView(R.id.ui_add_shift_duty_04_jbsr)
    EditText ui_add_shift_duty_04_jbsr;
    @BindView(R.id.ui_add_shift_duty_04_yhj)
    EditText ui_add_shift_duty_04_yhj;
    @BindView(R.id.ui_add_shift_duty_05_jbsr)
    EditText ui_add_shift_duty_05_jbsr;
    @BindView(R.id.ui_add_shift_duty_05_yhj)
    EditText ui_add_shift_duty_05_yhj;
    @BindView(R.id.ui_add_shift_duty_06_sksr)
    EditText ui_add_shift_duty_06_sksr;
    @BindView(R.id.ui_add_shift_duty_06_tgsr)
    EditText ui_add_shift_duty_06_tgsr;
    @BindView(R.id.ui_add_shift_duty_06_spsr)
    EditText ui_add_shift_duty_06_spsr;
    @BindView(R.id.ui_add_shift_duty_06_dksr)
    EditText ui_add_shift_duty_06_dksr;
    @BindView(R.id.ui_add_shift_duty_06_qtsr)
    EditText ui_add_shift_duty_06_qtsr;
    @BindView(R.id.ui_add_shift_duty_06_fyzc)
    EditText ui_add_shift_duty_06_fyzc;
    @BindView(R.id.ui_add_shift_duty_06_tyq)
    EditText ui_add_shift_duty_06_tyq;
    @BindView(R.id.ui_add_shift_duty_06_yjje)
    EditText ui_add_shift_duty_06_yjje;
    @BindView(R.id.ui_add_shift_duty_06_sjje)
    EditText ui_add_shift_duty_06_sjje;
    /**
     * Bound to the view with id ui_add_shift_duty_07_spsr even though the field name says jbsr;
     * NormalPriceData writes the goods total into it.
     */
    @BindView(R.id.ui_add_shift_duty_07_spsr)
    EditText ui_add_shift_duty_07_jbsr;
    @BindView(R.id.ui_add_shift_duty_07_sjsr)
    EditText ui_add_shift_duty_07_sjsr;
    @BindView(R.id.ui_add_shift_duty_07_yhj)
    EditText ui_add_shift_duty_07_yhj;
    @BindView(R.id.ui_add_shift_duty_02_listview)
    InScrollListView ui_add_shift_duty_02_listview;
    @BindView(R.id.ui_add_shift_duty_03_listview)
    InScrollListView ui_add_shift_duty_03_listview;

    /**
     * Raw rows from the server; shift rows carry id, name, beg and end, member rows carry id and
     * name (or user_name when refreshed by dutyshifts).
     */
    private List<LinkedTreeMap> linkedTreeMapsDuty, linkedTreeMapsMember;//班次,员工
    /**
     * Picker options derived from the lists above, each holding the display name and the integer
     * id; null until dutysource succeeds.
     */
    private List<TieBean> stringDuty, stringName;

    private ArrayList<LinkedTreeMap> linkedTreeMapsNormal;//白坯商品
    private ArrayList<LinkedTreeMap> linkedTreeMapsMake;//成品商品

    /**
     * Per-product models serialized to JSON in dutysave, so edits pushed through RefreshNormal and
     * RefreshMake are what the server receives.
     */
    private ArrayList<PriceDutyModel> priceDutyModelArrayList;
    private ArrayList<MakingDutyModel> makingDutyModelArrayList;

    /**
     * Per-product amounts used only to re-sum a total whenever one product's amount changes.
     */
    private ArrayList<PriceCountModel>  makePrice;//成品每个商品具体金额
    private ArrayList<PriceCountModel>  normalPrice;//白坯商品具体金额

    /**
     * Scratch values for DataCalculation; they are reassigned on every full recalculation and are
     * not what dutysave sends, which reads the field text instead.
     */
    private Float duty_wfsr,duty_wfqsr,duty_wfsjsr;//外发收入,外发优惠券,外发实际收入
    private Float duty_sbsr,duty_sbqsr,duty_sbsjsr;//成品收入,成品优惠券,成品实际收入
    private Float duty_sksr,duty_tgsr,duty_spsr,duty_dksr,duty_qtsr,duty_fyzc,duty_cdk,duty_yjje,duty_sjje,duty_ssze,duty_xspyhj;//刷卡收入,团购收入,商品收入,抵扣收入,其他收入,费用支出,超短款,应缴总额,实际金额,实收总额,线上视频优惠
    private Float duty_tyq,duty_ysxj;//退银券,应收现金

    /**
     * Last computed sums, rebuilt from zero on each call of MakePriceData or NormalPriceData.
     */
    private float makeTotal;//成品总金额
    private float normalTotal;//白坯总金额

    /**
     * Captured once when the screen starts; the date picker always opens at this moment, not at
     * the last chosen date.
     */
    private Calendar calendar;

    @Override
    protected void initView() {
        // Hides the view with id ckdj from the shared layout; nothing else here touches it.
        findViewById(R.id.ckdj).setVisibility(View.GONE);
        calendar = Calendar.getInstance();
        // The pattern has no grouping commas and up to eleven decimals, and US symbols force a dot
        // separator, so a Gson double such as 3.0 becomes "3" and 12.5 stays "12.5"; that lets ids
        // compare as strings and parse with Integer.parseInt or Float.parseFloat in any device
        // locale.
        decimalFormat = new DecimalFormat("###################.###########", new DecimalFormatSymbols(Locale.US));
        // Defaults the date to today in year-month-day form with no zero padding, for example
        // month index 2 and day 5 give the month and day as 3 and 5; month is zero-based in
        // Calendar, hence the plus one.
        duty_day_str = calendar.get(Calendar.YEAR)+"-"+(calendar.get(Calendar.MONTH) + 1)+"-"+calendar.get(Calendar.DATE);
        ui_add_shift_duty_01_time.setText(calendar.get(Calendar.YEAR)+"-"+(calendar.get(Calendar.MONTH) + 1)+"-"+calendar.get(Calendar.DATE));

        // Both loads run asynchronously, so pickers and product lists are empty until dutysource
        // returns.
        dutydiytext();

        dutysource();

        // Watchers are attached after the views are bound; text set on the watched fields before
        // this point would not trigger a recalculation.
        initTextChange();
    }

    @OnClick({R.id.tv_rightTitle,R.id.ui_add_shift_duty_01_bc,R.id.ui_add_shift_duty_01_beg,
            R.id.ui_add_shift_duty_01_end, R.id.ui_add_shift_duty_01_name, R.id.ui_add_shift_duty_01_parent,
            R.id.ui_add_shift_duty_02_parent, R.id.ui_add_shift_duty_04_parent, R.id.ui_add_shift_duty_05_parent,
            R.id.ui_add_shift_duty_07_parent,R.id.ui_add_shift_duty_06_parent,R.id.ui_add_shift_duty_03_parent,
            R.id.ui_add_shift_duty_01_time})
    public void onClick(View view) {
        // Handles the submit button, the pickers of the header section and the tap-to-collapse
        // headers of every section.
        switch (view.getId()) {
            case R.id.tv_rightTitle:
                // Debug logging of the two product lists that dutysave will serialize.
                Log.e("zp", "priceDutyModelArrayList=" + new Gson().toJson(priceDutyModelArrayList));
                Log.e("zp", "makingDutyModelArrayList=" + new Gson().toJson(makingDutyModelArrayList));
                Log.e("zp", "zp2=" + new Gson().toJson(makingDutyModelArrayList));

                // Checks date, begin time, end time, shift and employee in that order and shows a
                // toast for the first one missing; income fields are not checked here.
                if (duty_day_str != null && duty_day_str.length() > 0) {
                    if (duty_beg_str != null && duty_beg_str.length() > 0) {
                        if (duty_end_str != null && duty_end_str.length() > 0) {
                            if (shifts_id != null && shifts_id.length() > 0) {
                                if (user_id != null && user_id.length() > 0) {
                                    // Nothing is sent until the user confirms in this dialog.
                                    final ConfirmDialog confirmDialog01 = new ConfirmDialog(context, "确定提交吗？", 1);
                                    confirmDialog01.show();
                                    // Keeps a stray tap outside the dialog from dismissing it, so
                                    // only the two buttons decide.
                                    confirmDialog01.setCanceledOnTouchOutside(false);// 点击外部区域不关闭
                                    confirmDialog01.setClicklistener(new ConfirmDialog.ClickListenerInterface() {
                                        @Override
                                        public void doConfirm() {
                                            confirmDialog01.dismiss();

                                            // Dismissed first so the dialog is gone before the
                                            // request starts and its callback finishes the
                                            // activity.
                                            dutysave();

                                        }

                                        @Override
                                        public void doCancel() {
                                            confirmDialog01.dismiss();
                                        }
                                    });
                                }else {
                                    ToastUtils.toastShort("请选择当班员工");
                                }
                            }else {
                                ToastUtils.toastShort("请选择班次");
                            }
                        }else {
                            ToastUtils.toastShort("结束时间不能为空");
                        }
                    }else {
                        ToastUtils.toastShort("开始时间不能为空");
                    }
                }else {
                    ToastUtils.toastShort("日期不能为空");
                }

                break;
            case R.id.ui_add_shift_duty_01_bc:
                // Offers the shift names built by dutysource; the chosen position indexes
                // stringDuty directly.
                DialogUIUtils.showSheet(context,stringDuty, "取消", Gravity.BOTTOM, true, true, new DialogUIItemListener() {
                    @Override
                    public void onItemClick(CharSequence text, int position) {
                        // TieBean ids are ints, so prefixing an empty string gives the same digits
                        // that decimalFormat produces from the server's double id, which is what
                        // the loop below compares against.
                        shifts_id = ""+stringDuty.get(position).getId();
                        shifts_name = ""+stringDuty.get(position).getTitle();
                        ui_add_shift_duty_01_bc.setText(stringDuty.get(position).getTitle());
                        // 选中班次后带出该班次的默认起止时间
                        for (int a=0;a<linkedTreeMapsDuty.size();a++){
                            // A match fills the time labels and the begin and end strings,
                            // replacing any times picked earlier; if no row matches, the previous
                            // times stay.
                            if (shifts_id.equals(decimalFormat.format(linkedTreeMapsDuty.get(a).get("id")))){
                                ui_add_shift_duty_01_beg.setText(""+linkedTreeMapsDuty.get(a).get("beg"));
                                ui_add_shift_duty_01_end.setText(""+linkedTreeMapsDuty.get(a).get("end"));
                                duty_beg_str = ""+linkedTreeMapsDuty.get(a).get("beg");
                                duty_end_str = ""+linkedTreeMapsDuty.get(a).get("end");
                            }
                        }
                    }

                    @Override
                    public void onBottomBtnClick() {

                    }
                }).show();
                break;
            case R.id.ui_add_shift_duty_01_time:
                // The chosen date replaces both the label and duty_day_str in the same unpadded
                // year-month-day format used by initView.
                new DatePickerDialog(AddShiftDutyActivity.this, new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                                ui_add_shift_duty_01_time.setText(year+"-"+(month+1)+"-"+dayOfMonth);
                                duty_day_str = year+"-"+(month+1)+"-"+dayOfMonth;
                            }
                        }, calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH),calendar.get(Calendar.DATE)).show();
                break;
            case R.id.ui_add_shift_duty_01_beg:
                // Opens at 08:00 in 24-hour mode; the result is stored unpadded, so 8 hours 5
                // minutes becomes 8:5.
                new TimePickerDialog(AddShiftDutyActivity.this, new TimePickerDialog.OnTimeSetListener() {
                            @Override
                            public void onTimeSet(TimePicker timePicker, int i, int i1) {
                                ui_add_shift_duty_01_beg.setText(i+":"+i1);
                                duty_beg_str = i+":"+i1;
                            }
                        }, 8, 0, true).show();
                break;
            case R.id.ui_add_shift_duty_01_end:
                // Same as the begin picker but opening at 20:00.
                new TimePickerDialog(AddShiftDutyActivity.this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int i, int i1) {
                        ui_add_shift_duty_01_end.setText(i+":"+i1);
                        duty_end_str = i+":"+i1;
                    }
                }, 20, 0, true).show();
                break;
            case R.id.ui_add_shift_duty_01_name:
                // Offers the employee names; only the id is kept for submission, the name goes to
                // the label.
                DialogUIUtils.showSheet(context,stringName, "取消", Gravity.BOTTOM, true, true, new DialogUIItemListener() {
                    @Override
                    public void onItemClick(CharSequence text, int position) {
                        user_id = ""+stringName.get(position).getId();
                        ui_add_shift_duty_01_name.setText(stringName.get(position).getTitle());
                    }

                    @Override
                    public void onBottomBtnClick() {

                    }
                }).show();
                break;
            case R.id.ui_add_shift_duty_01_parent:
                // First tap hides the section body because each flag starts at 0; the next tap
                // shows it again.
                if (ui_add_shift_duty_01_child_int == 0)
                {
                    ui_add_shift_duty_01_child.setVisibility(View.GONE);
                    ui_add_shift_duty_01_child_int = 1;
                }else {
                    ui_add_shift_duty_01_child.setVisibility(View.VISIBLE);
                    ui_add_shift_duty_01_child_int = 0;
                }
                break;
            case R.id.ui_add_shift_duty_02_parent:
                if (ui_add_shift_duty_02_child_int == 0)
                {
                    ui_add_shift_duty_02_child.setVisibility(View.GONE);
                    ui_add_shift_duty_02_child_int = 1;
                }else {
                    ui_add_shift_duty_02_child.setVisibility(View.VISIBLE);
                    ui_add_shift_duty_02_child_int = 0;
                }
                break;
            case R.id.ui_add_shift_duty_03_parent:
                if (ui_add_shift_duty_03_child_int == 0)
                {
                    ui_add_shift_duty_03_child.setVisibility(View.GONE);
                    ui_add_shift_duty_03_child_int = 1;
                }else {
                    ui_add_shift_duty_03_child.setVisibility(View.VISIBLE);
                    ui_add_shift_duty_03_child_int = 0;
                }
                break;
            case R.id.ui_add_shift_duty_04_parent:
                if (ui_add_shift_duty_04_child_int == 0)
                {
                    ui_add_shift_duty_04_child.setVisibility(View.GONE);
                    ui_add_shift_duty_04_child_int = 1;
                }else {
                    ui_add_shift_duty_04_child.setVisibility(View.VISIBLE);
                    ui_add_shift_duty_04_child_int = 0;
                }
                break;
            case R.id.ui_add_shift_duty_05_parent:
                if (ui_add_shift_duty_05_child_int == 0)
                {
                    ui_add_shift_duty_05_child.setVisibility(View.GONE);
                    ui_add_shift_duty_05_child_int = 1;
                }else {
                    ui_add_shift_duty_05_child.setVisibility(View.VISIBLE);
                    ui_add_shift_duty_05_child_int = 0;
                }
                break;
            case R.id.ui_add_shift_duty_07_parent:
                if (ui_add_shift_duty_07_child_int == 0)
                {
                    ui_add_shift_duty_07_child.setVisibility(View.GONE);
                    ui_add_shift_duty_07_child_int = 1;
                }else {
                    ui_add_shift_duty_07_child.setVisibility(View.VISIBLE);
                    ui_add_shift_duty_07_child_int = 0;
                }
                break;
            case R.id.ui_add_shift_duty_06_parent:
                if (ui_add_shift_duty_06_child_int == 0)
                {
                    ui_add_shift_duty_06_child.setVisibility(View.GONE);
                    ui_add_shift_duty_06_child_int = 1;
                }else {
                    ui_add_shift_duty_06_child.setVisibility(View.VISIBLE);
                    ui_add_shift_duty_06_child_int = 0;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Sends the handover as one request of text parts; the local variables below shadow the fields
     * of the same name, which is why this is used to read the selected shift and user.
     */
    private void dutysave() {
        //添加交班信息
        final RequestBody duty_id =RequestBody.create(MediaType.parse("text"), "0");
        // Branch id and token are read from the app's shared preference helper, so a session must
        // already be stored.
        final RequestBody branch_id =RequestBody.create(MediaType.parse("text"), BaseApplication.getInstance().getSpUtil().getString("BRANCH_ID"));
        // These header strings were checked to be non-empty by onClick before this method can run.
        final RequestBody duty_day =RequestBody.create(MediaType.parse("text"), duty_day_str);
        final RequestBody shifts_id =RequestBody.create(MediaType.parse("text"), this.shifts_id);
        final RequestBody shifts_name =RequestBody.create(MediaType.parse("text"), this.shifts_name);
        final RequestBody user_id =RequestBody.create(MediaType.parse("text"), this.user_id);
        final RequestBody duty_beg =RequestBody.create(MediaType.parse("text"), duty_beg_str);
        final RequestBody duty_end =RequestBody.create(MediaType.parse("text"), duty_end_str);
        // Amounts are sent as the raw text of each field, including whatever DataCalculation last
        // wrote, not as the Float fields.
        final RequestBody duty_wfsr =RequestBody.create(MediaType.parse("text"), ui_add_shift_duty_04_jbsr.getText().toString());
        final RequestBody duty_wfqsr =RequestBody.create(MediaType.parse("text"), ui_add_shift_duty_04_yhj.getText().toString());
        final RequestBody duty_wfsjsr =RequestBody.create(MediaType.parse("text"), ui_add_shift_duty_04_sjsr.getText().toString());
        final RequestBody duty_sbsr =RequestBody.create(MediaType.parse("text"), ui_add_shift_duty_05_jbsr.getText().toString());
        final RequestBody duty_sbqsr =RequestBody.create(MediaType.parse("text"), ui_add_shift_duty_05_yhj.getText().toString());
        final RequestBody duty_sbsjsr =RequestBody.create(MediaType.parse("text"), ui_add_shift_duty_05_sjsr.getText().toString());
        final RequestBody duty_sksr =RequestBody.create(MediaType.parse("text"), ui_add_shift_duty_06_sksr.getText().toString());
        final RequestBody duty_tgsr =RequestBody.create(MediaType.parse("text"), ui_add_shift_duty_06_tgsr.getText().toString());
        final RequestBody duty_spsr =RequestBody.create(MediaType.parse("text"), ui_add_shift_duty_06_spsr.getText().toString());
        final RequestBody duty_dksr =RequestBody.create(MediaType.parse("text"), ui_add_shift_duty_06_dksr.getText().toString());
        final RequestBody duty_qtsr =RequestBody.create(MediaType.parse("text"), ui_add_shift_duty_06_qtsr.getText().toString());
        final RequestBody duty_fyzc =RequestBody.create(MediaType.parse("text"), ui_add_shift_duty_06_fyzc.getText().toString());
        final RequestBody duty_cdk =RequestBody.create(MediaType.parse("text"), ui_add_shift_duty_06_cdx.getText().toString());
        final RequestBody duty_yjje =RequestBody.create(MediaType.parse("text"), ui_add_shift_duty_06_yjje.getText().toString());
        final RequestBody duty_sjje =RequestBody.create(MediaType.parse("text"), ui_add_shift_duty_06_sjje.getText().toString());
        final RequestBody duty_remo =RequestBody.create(MediaType.parse("text"), remark.getText().toString());
        // The product lists go as JSON strings; if dutysource never succeeded they are null and
        // Gson writes the text null.
        final RequestBody lst_duty =RequestBody.create(MediaType.parse("text"),new Gson().toJson(priceDutyModelArrayList) );
        final RequestBody lst_make =RequestBody.create(MediaType.parse("text"),new Gson().toJson(makingDutyModelArrayList) );
        // duty_id, pkid and isfk are always sent as 0 from this screen.
        final RequestBody pkid =RequestBody.create(MediaType.parse("text"), "0");
        final RequestBody isfk =RequestBody.create(MediaType.parse("text"), "0");
        final RequestBody token =RequestBody.create(MediaType.parse("text"), BaseApplication.getInstance().getSpUtil().getString("TOKEN"));

        HttpAdapter.getSerives()
                .dutysave(duty_id, branch_id, duty_day, shifts_id, shifts_name, user_id, duty_beg, duty_end, duty_wfsr, duty_wfqsr, duty_wfsjsr, duty_sbsr, duty_sbqsr, duty_sbsjsr, duty_sksr, duty_tgsr, duty_spsr, duty_dksr, duty_qtsr, duty_fyzc, duty_cdk, duty_yjje, duty_sjje, duty_remo, lst_duty, lst_make, pkid, isfk, token)
                .enqueue(new OnResponseListener<ResultObjectModel>(context){
                    @Override
                    protected void onSuccess(ResultObjectModel model) {
                        // Status 0 means the save was accepted; the server message is shown and
                        // the screen closes.
                        if (model.getStatus() == 0){

                            ToastUtils.toastShort(model.getMsg());

                            finish();

                        }else if (model.getStatus() == 1011){
                            // Status 1011 clears the session: it closes the socket, drops the
                            // stored user, sets auto-login to 2 and starts the login screen with
                            // flags that clear the existing task so back cannot return here.
                            ToastUtils.toastShort(model.getMsg());
                            WsManager.getInstance().disconnect();
                            BaseApplication.getInstance().getSpUtil().putObject("user",null);
                            BaseApplication.getInstance().getSpUtil().putString("is_auto_login","2");
                            Intent intent = new Intent(context,LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }else {
                            // Any other status only shows the server message and leaves the form
                            // as it was for another attempt.
                            ToastUtils.toastShort(model.getMsg());
                        }
                    }
                });
    }

    private void dutydiytext() {
        // Fetches caption text for the income and coupon fields using only the stored token.
        HttpAdapter.getSerives()
                .dutydiytext(BaseApplication.getInstance().getSpUtil().getString("TOKEN"))
                .enqueue(new OnResponseListener<ResultObjectModel>(context){
                    @Override
                    protected void onSuccess(ResultObjectModel model) {
                        if (model.getStatus() == 0){

                            // The data object is assumed to be a Gson map; each caption is the
                            // value under its key turned into a string, so a missing key shows the
                            // text null.
                            LinkedTreeMap data = (LinkedTreeMap) model.getData();

                            ui_add_shift_duty_06_sksrTxt.setText(""+data.get("sksr"));
                            ui_add_shift_duty_06_tgsrTxt.setText(""+data.get("tgsr"));
                            ui_add_shift_duty_06_spsrTxt.setText(""+data.get("spsr"));
                            ui_add_shift_duty_06_dksrTxt.setText(""+data.get("dksr"));
                            ui_add_shift_duty_06_qtsrTxt.setText(""+data.get("qtsr"));
                            ui_add_shift_duty_06_fyzcTxt.setText(""+data.get("fyzc"));
                            ui_add_shift_duty_06_cdxTxt.setText(""+data.get("cdk"));
                            ui_add_shift_duty_04_yhjTxt.setText(""+data.get("wfyhq"));
                            ui_add_shift_duty_05_yhjTxt.setText(""+data.get("sbyhq"));

                        }else if (model.getStatus() == 1011){
                            ToastUtils.toastShort(model.getMsg());
                            WsManager.getInstance().disconnect();
                            BaseApplication.getInstance().getSpUtil().putObject("user",null);
                            BaseApplication.getInstance().getSpUtil().putString("is_auto_login","2");
                            Intent intent = new Intent(context,LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }
                    }
                });
    }

    /**
     * Loads everything the form needs in one response: white-blank and finished products, shifts
     * and users.
     */
    private void dutysource() {
        HttpAdapter.getSerives()
                .dutysource(BaseApplication.getInstance().getSpUtil().getString("TOKEN"))
                .enqueue(new OnResponseListener<ResultObjectModel>(context){
                    @Override
                    protected void onSuccess(ResultObjectModel model) {
                        if (model.getStatus() == 0){

                            LinkedTreeMap data = (LinkedTreeMap) model.getData();
                            // Gson yields ArrayList and LinkedTreeMap for JSON arrays and objects,
                            // which is what these unchecked casts rely on.
                            linkedTreeMapsNormal = (ArrayList<LinkedTreeMap>) data.get("lst_normal");
                            linkedTreeMapsMake = (ArrayList<LinkedTreeMap>) data.get("lst_make");
                            linkedTreeMapsDuty = (List<LinkedTreeMap>) data.get("lst_shifts");
                            linkedTreeMapsMember = (List<LinkedTreeMap>) data.get("lst_user");

                            // Adapters receive this activity as their context and each gets its
                            // product list before being attached to its list view.
                            lstNormalAdapter = new LstNormalSaveAdapter(AddShiftDutyActivity.this);
                            lstMakeAdapter = new LstMakeSaveAdapter(AddShiftDutyActivity.this);
                            lstNormalAdapter.setData(linkedTreeMapsNormal);
                            lstMakeAdapter.setData(linkedTreeMapsMake);
                            ui_add_shift_duty_02_listview.setAdapter(lstNormalAdapter);
                            ui_add_shift_duty_03_listview.setAdapter(lstMakeAdapter);

                            stringDuty = new ArrayList<>();
                            // Builds shift picker options; Integer.parseInt works because
                            // decimalFormat prints a whole-number id such as 7.0 as 7, while an id
                            // with a fraction would throw.
                            for (int a=0;a<linkedTreeMapsDuty.size();a++) {
                                stringDuty.add(new TieBean(""+linkedTreeMapsDuty.get(a).get("name"),Integer.parseInt(decimalFormat.format(linkedTreeMapsDuty.get(a).get("id")))));
                            }

                            stringName = new ArrayList<>();
                            for (int b=0;b<linkedTreeMapsMember.size();b++) {
                                stringName.add(new TieBean(""+linkedTreeMapsMember.get(b).get("name"),Integer.parseInt(decimalFormat.format(linkedTreeMapsMember.get(b).get("id")))));
                            }

                            // New lists replace any earlier ones, so a second successful load
                            // discards edits made through the Refresh and price methods.
                            makingDutyModelArrayList = new ArrayList<>();
                            priceDutyModelArrayList = new ArrayList<>();
                            makePrice = new ArrayList<>();
                            normalPrice = new ArrayList<>();

                            for (int a=0;a<linkedTreeMapsNormal.size();a++) {

                                // Each white-blank model starts with the server's last and surplus
                                // quantities and its row index as a string.
                                priceDutyModelArrayList.add(new PriceDutyModel(decimalFormat.format(linkedTreeMapsNormal.get(a).get("prod_id")),decimalFormat.format(linkedTreeMapsNormal.get(a).get("prod_last")), decimalFormat.format(linkedTreeMapsNormal.get(a).get("prod_surplus")),a+""));

                                // Each amount is parsed back from decimalFormat output, so 12.5
                                // from the server becomes 12.5f.
                                normalPrice.add(new PriceCountModel(decimalFormat.format(linkedTreeMapsNormal.get(a).get("prod_id")),Float.parseFloat(decimalFormat.format(linkedTreeMapsNormal.get(a).get("prod_money")))));
                            }

                            for (int a=0;a<linkedTreeMapsMake.size();a++) {

                                // Each finished-product model starts with the server's count for
                                // that product.
                                makingDutyModelArrayList.add(new MakingDutyModel(decimalFormat.format(linkedTreeMapsMake.get(a).get("prod_id")),decimalFormat.format(linkedTreeMapsMake.get(a).get("prod_count"))));

                                makePrice.add(new PriceCountModel(decimalFormat.format(linkedTreeMapsMake.get(a).get("prod_id")),Float.parseFloat(decimalFormat.format(linkedTreeMapsMake.get(a).get("prod_money")))));
                            }

                        }else if (model.getStatus() == 1011){
                            ToastUtils.toastShort(model.getMsg());
                            WsManager.getInstance().disconnect();
                            BaseApplication.getInstance().getSpUtil().putObject("user",null);
                            BaseApplication.getInstance().getSpUtil().putString("is_auto_login","2");
                            Intent intent = new Intent(context,LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }
                    }
                });
    }

    private void dutyshifts() {
        // Requests the staff for the chosen day and shift; both values are sent as they stand, so
        // they may still be null.
        HttpAdapter.getSerives()
                .dutyshifts( duty_day_str, shifts_id,BaseApplication.getInstance().getSpUtil().getString("TOKEN"))
                .enqueue(new OnResponseListener<ResultObjectModel>(context){
                    @Override
                    protected void onSuccess(ResultObjectModel model) {
                        if (model.getStatus() == 0){

                            // The response data itself is the member list, replacing the one from
                            // dutysource.
                            linkedTreeMapsMember = (List<LinkedTreeMap>) model.getData();

                            stringName = new ArrayList<>();
                            for (int b=0;b<linkedTreeMapsMember.size();b++) {
                                // Names here come from the user_name key, unlike dutysource which
                                // reads name.
                                stringName.add(new TieBean(""+linkedTreeMapsMember.get(b).get("user_name"),Integer.parseInt(decimalFormat.format(linkedTreeMapsMember.get(b).get("id")))));
                            }

                        }else if (model.getStatus() == 1011){
                            ToastUtils.toastShort(model.getMsg());
                            WsManager.getInstance().disconnect();
                            BaseApplication.getInstance().getSpUtil().putObject("user",null);
                            BaseApplication.getInstance().getSpUtil().putString("is_auto_login","2");
                            Intent intent = new Intent(context,LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }
                    }
                });
    }

    public void RefreshActivity()
    {
      Float duty_sksr2 = Float.parseFloat(ui_add_shift_duty_06_spsr.getText().toString());

    }

    /**
     * Sets the count on every finished-product model whose id equals the given id; duplicates are
     * all updated and an unknown id changes nothing.
     */
    public void RefreshMake(String id,String count){

        Log.e("zp","id = "+id);
        Log.e("zp","count = "+count);

        // Requires makingDutyModelArrayList to exist, which only happens after dutysource
        // succeeds.
        for (int a=0;a<makingDutyModelArrayList.size();a++){
            if (makingDutyModelArrayList.get(a).getId().equals(id)){
                makingDutyModelArrayList.get(a).setCount(count);
            }
        }

    }
    /**
     * Same lookup as RefreshMake for white-blank models, replacing both the last and the surplus
     * quantity of each match.
     */
    public void RefreshNormal(String id,String last,String surplus){

        for (int a=0;a<priceDutyModelArrayList.size();a++){
            if (priceDutyModelArrayList.get(a).getId().equals(id)){
                priceDutyModelArrayList.get(a).setLast(last);
                priceDutyModelArrayList.get(a).setSurplus(surplus);
            }
        }

    }

    /**
     * Watches the ten editable inputs that feed DataCalculation; the fields it writes back to are
     * not watched, so its own setText calls cannot start another round.
     */
    private void initTextChange(){
        ui_add_shift_duty_04_jbsr.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every keystroke, so a recalculation happens as soon as all required
                // fields hold text.
                DataCalculation();
            }
        });
        ui_add_shift_duty_04_yhj.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                DataCalculation();
            }
        });
        ui_add_shift_duty_05_jbsr.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                DataCalculation();
            }
        });
        ui_add_shift_duty_05_yhj.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                DataCalculation();
            }
        });
        ui_add_shift_duty_06_sksr.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                DataCalculation();
            }
        });
        ui_add_shift_duty_06_tgsr.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                DataCalculation();
            }
        });
        ui_add_shift_duty_06_dksr.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                DataCalculation();
            }
        });
        ui_add_shift_duty_06_qtsr.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                DataCalculation();
            }
        });
        ui_add_shift_duty_06_fyzc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                DataCalculation();
            }
        });
        ui_add_shift_duty_06_sjje.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                DataCalculation();
            }
        });
    }

    public void DataCalculation()
    {
        // Recalculates only when every listed input is non-empty; while any is blank the computed
        // fields keep their previous text.
        if (!ui_add_shift_duty_04_jbsr.getText().toString().isEmpty() && !ui_add_shift_duty_04_yhj.getText().toString().isEmpty() && !ui_add_shift_duty_05_jbsr.getText().toString().isEmpty() && !ui_add_shift_duty_05_yhj.getText().toString().isEmpty() && !ui_add_shift_duty_06_sksr.getText().toString().isEmpty() && !ui_add_shift_duty_06_tgsr.getText().toString().isEmpty() && !ui_add_shift_duty_06_dksr.getText().toString().isEmpty() && !ui_add_shift_duty_06_qtsr.getText().toString().isEmpty() && !ui_add_shift_duty_06_fyzc.getText().toString().isEmpty() && !ui_add_shift_duty_06_cdx.getText().toString().isEmpty() && !ui_add_shift_duty_06_sjje.getText().toString().isEmpty() && !ui_add_shift_duty_06_tyq.getText().toString().isEmpty() && !ui_add_shift_duty_07_yhj.getText().toString().isEmpty()) {
            // Every field is parsed even if it is about to be recomputed, so each must hold a
            // number Float.parseFloat accepts, such as 12 or 12.5.
            duty_wfsr = Float.parseFloat(ui_add_shift_duty_04_jbsr.getText().toString());
            duty_wfqsr = Float.parseFloat(ui_add_shift_duty_04_yhj.getText().toString());
            duty_wfsjsr = Float.parseFloat(ui_add_shift_duty_04_sjsr.getText().toString());
            duty_sbsr = Float.parseFloat(ui_add_shift_duty_05_jbsr.getText().toString());
            duty_sbqsr = Float.parseFloat(ui_add_shift_duty_05_yhj.getText().toString());
            duty_sbsjsr = Float.parseFloat(ui_add_shift_duty_05_sjsr.getText().toString());
            duty_xspyhj = Float.parseFloat(ui_add_shift_duty_07_yhj.getText().toString());
            duty_sksr = Float.parseFloat(ui_add_shift_duty_06_sksr.getText().toString());
            duty_tgsr = Float.parseFloat(ui_add_shift_duty_06_tgsr.getText().toString());
            duty_spsr = Float.parseFloat(ui_add_shift_duty_06_spsr.getText().toString());
            duty_dksr = Float.parseFloat(ui_add_shift_duty_06_dksr.getText().toString());
            duty_qtsr = Float.parseFloat(ui_add_shift_duty_06_qtsr.getText().toString());
            duty_fyzc = Float.parseFloat(ui_add_shift_duty_06_fyzc.getText().toString());
            duty_cdk = Float.parseFloat(ui_add_shift_duty_06_cdx.getText().toString());
            duty_yjje = Float.parseFloat(ui_add_shift_duty_06_yjje.getText().toString());
            duty_sjje = Float.parseFloat(ui_add_shift_duty_06_sjje.getText().toString());
            duty_ssze = Float.parseFloat(ui_add_shift_duty_06_ssze.getText().toString());
            duty_tyq = Float.parseFloat(ui_add_shift_duty_06_tyq.getText().toString());

            // Worked example: out income 100 and coupon 10 give 90; finished income 200 and coupon
            // 20 give 180; with deduction 5, goods 50, other 0, expenses 15, returned vouchers 0
            // and online discount 10, amount due is 300; card 100 and group-buy 50 leave cash due
            // 150; counted 140 gives a shortfall of -10 and total received 290.
            duty_wfsjsr = duty_wfsr - duty_wfqsr;
            duty_sbsjsr = duty_sbsr - duty_sbqsr;
            //应缴总额 = 外发实际收入 + 成品实际收入 + 抵扣收入 + 商品收入 + 其他收入 - 费用支出 - 退银券 - 线上视频优惠
            duty_yjje = duty_wfsjsr + duty_sbsjsr + duty_dksr + duty_spsr + duty_qtsr - duty_fyzc - duty_tyq - duty_xspyhj;
            //应收现金 = 应缴总额 - 刷卡收入 - 团购收入
            duty_ysxj = duty_yjje - duty_sksr - duty_tgsr;
            //超短款 = 实际金额 - 应收现金
            duty_cdk = duty_sjje - duty_ysxj;
            //实收总额 = 应缴总额 + 超短款。
            duty_ssze = duty_yjje + duty_cdk;

            // Float concatenation prints a trailing .0 for whole values, so 90 is shown as 90.0.
            ui_add_shift_duty_04_sjsr.setText(""+duty_wfsjsr);
            ui_add_shift_duty_05_sjsr.setText(""+duty_sbsjsr);
            ui_add_shift_duty_06_yjje.setText(""+duty_yjje);
            ui_add_shift_duty_06_ssze.setText(""+duty_ssze);
            ui_add_shift_duty_06_cdx.setText(""+duty_cdk);
        }
    }

    /**
     * 成品具体金额
     */
    public void MakePriceData(String id,float money)
    {
        // Debug logging of the finished-product amounts before they change.
        Log.e("zp","zp2="+new Gson().toJson(makePrice));
        Log.e("zp","money="+money);
        // The total is rebuilt from every entry, with the changed entry contributing the new
        // amount, so repeated calls never accumulate.
        makeTotal = 0;
        // Example: amounts A 10 and B 5, then a call for B with 8 stores 8 on B and gives a total
        // of 18, shown as 18.0.
        for (int a=0;a<makePrice.size();a++){
            if (makePrice.get(a).getId().equals(id))
            {
                makePrice.get(a).setMoney(money);
                makeTotal += money;
            }else {
                makeTotal += makePrice.get(a).getMoney();
            }
        }
        // Setting this field fires its text watcher, so DataCalculation already runs once from
        // here before the explicit call below.
        ui_add_shift_duty_05_jbsr.setText(""+makeTotal);

        DataCalculation();

    }

    /**
     * 白坯具体金额
     */
    public void NormalPriceData(String id,float money)
    {
        // Debug logging of the white-blank amounts before they change.
        Log.e("zp","zp2="+new Gson().toJson(normalPrice));
        Log.e("zp","money="+money);
        // Rebuilt from zero like makeTotal; an id with no match leaves every amount as it was and
        // the total is their plain sum.
        normalTotal = 0;
        for (int a=0;a<normalPrice.size();a++){
            if (normalPrice.get(a).getId().equals(id))
            {
                normalPrice.get(a).setMoney(money);
                normalTotal += money;
            }else {
                normalTotal += normalPrice.get(a).getMoney();
            }
        }
        // The goods-income field has no watcher, so the explicit DataCalculation call below is
        // what brings the totals up to date after this change.
        ui_add_shift_duty_06_spsr.setText(""+normalTotal);
        // The online-video section shows the same goods total as both its base and its actual
        // income.
        ui_add_shift_duty_07_jbsr.setText(""+normalTotal);
        ui_add_shift_duty_07_sjsr.setText(""+normalTotal);

        DataCalculation();

    }

    /**
     * Supplies the layout that contains every view id bound and clicked above.
     */
    @Override
    protected int getLayoutResId() {
        return R.layout.ui_add_shift_duty;
    }
}
