/*
 * Loads a store's settings from the server into a form of switches, text fields and shift-time
 * pickers, lets the user edit them, and posts the whole form back. initView starts the load
 * through bossbalance and links each CheckBox to a matching String field that holds "1" or "0".
 * setbossbalance later sends those strings together with the current text of every field. Shift
 * times travel as "start~end" strings, split on load and joined on save. A location search
 * activity fills the attendance coordinates through onActivityResult. Both network calls handle
 * responses the same way: status 0 succeeds, 1011 signs the user out, and any other status shows
 * the server message.
 */
package com.evletix.ui.boss;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.OnClick;

import com.dou361.dialogui.DialogUIUtils;
import com.dou361.dialogui.bean.TieBean;
import com.dou361.dialogui.listener.DialogUIItemListener;
import com.google.gson.internal.LinkedTreeMap;
import com.evletix.R;
import com.evletix.base.BaseActivity;
import com.evletix.base.BaseApplication;
import com.evletix.http.HttpAdapter;
import com.evletix.http.OnResponseListener;
import com.evletix.model.ResultObjectModel;
import com.evletix.ui.login.LoginActivity;
import com.evletix.utils.CoodinateCovertor;
import com.evletix.utils.LngLat;
import com.evletix.utils.ToastUtils;
import com.evletix.utils.dialog.ConfirmDialog;
import com.evletix.utils.socket.WsManager;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Each switch's state is kept twice, in the bound CheckBox and in a parallel String flag. The two
 * must agree, because the save call reads the flags and never the CheckBox states.
 */
public class MdSetPostActivity extends BaseActivity {
    @BindView(R.id.attend_switch)
    CheckBox attend_switch;//是否开启考勤
    @BindView(R.id.attend_coords)
    TextView attend_coords;//考勤坐标
    @BindView(R.id.attend_range)
    EditText attend_range;//考勤范围
    @BindView(R.id.branch_shifts_total)
    TextView branch_shifts_total;//班次

    @BindView(R.id.strict_attendance)
    CheckBox strict_attendance;//门店严格考勤开关
    @BindView(R.id.effective_time)
    EditText effective_time;//有效时间
    @BindView(R.id.late_time)
    EditText late_time;//迟到
    @BindView(R.id.absenteeism_time)
    EditText absenteeism_time;//旷工

    @BindView(R.id.fore_shift_s)
    TextView fore_shift_s;//早班时间开始
    @BindView(R.id.fore_shift_e)
    TextView fore_shift_e;//早班时间结束
    @BindView(R.id.middle_shift_s)
    TextView middle_shift_s;//中班时间开始
    @BindView(R.id.middle_shift_e)
    TextView middle_shift_e;//中班时间结束
    @BindView(R.id.night_shift_s)
    TextView night_shift_s;//晚班时间开始
    @BindView(R.id.night_shift_e)
    TextView night_shift_e;//晚班时间结束

    @BindView(R.id.isShow)
    CheckBox isShow;//是否显示员工报备
    @BindView(R.id.pos_open_min)
    CheckBox pos_open_min;//开台是否最小金额
    @BindView(R.id.pos_notice_open_)
    CheckBox pos_notice_open_;//POS 订单支付时才通知打开升屏
    @BindView(R.id.first_online_pay)
    CheckBox first_online_pay;//手机点单是否需要第一次下单完成线上支付
    @BindView(R.id.able_sale)
    CheckBox able_sale;//购买次卡是否付款后才能售卖
    @BindView(R.id.open_online_pay)
    CheckBox open_online_pay;//开台推送手机端是否需线上支付完成后才可下单
    @BindView(R.id.branch_content)
    EditText branch_content;//店内消息
    @BindView(R.id.pubwin)
    CheckBox pubwin;
    @BindView(R.id.work_overtime)
    EditText work_overtime;//加班提前早到时间

    /**
     * Once set, each flag is "1" or "0". A flag stays null until the load response or a toggle
     * sets it, and a null flag is passed unchanged to branchsetSettingPost.
     */
    private String attend_switchCheck,isShowCheck,pos_open_minCheck,pos_notice_open_Check,able_saleCheck,open_online_payCheck,first_online_payCheck;
    /**
     * Set only in onActivityResult from the picker's "value" extra, and kept as text until it is
     * parsed into a double there.
     */
    private String longitude;//经度
    private String latitude;//纬度
    /**
     * These two follow the same "1"/"0" convention as the flags above. They are set by the pubwin
     * and strict_attendance switches and by the load.
     */
    private String pubwinCheck;
    private String strict_attendanceCheck;//是否开启门店严格考勤

    @BindView(R.id.goods_orders)
    CheckBox goods_orders;//是否接受手机点单
    @BindView(R.id.call_service)
    CheckBox call_service;//是否显示服务呼叫
    @BindView(R.id.net_charge)
    CheckBox net_charge;//是否启用网络充值
    @BindView(R.id.message_boardc)
    CheckBox message_boardc;//是否启用展示本店消息看板
    /**
     * Shown only in three-shift mode. Hiding it does not clear the middle-shift times, which
     * setbossbalance still sends.
     */
    @BindView(R.id.zbLay)
    RelativeLayout zbLay;//中班时间

    /**
     * "2" means the two-shift mode and "3" the three-shift mode. It is set by the load or by the
     * shift sheet, and is null otherwise.
     */
    private String branch_shifts_totalTxt;
    /**
     * The same "1"/"0" convention, for the four switches bound just above.
     */
    private String goods_ordersStr,call_serviceStr,net_chargeStr,message_boardcStr;
    /**
     * The activity itself, used for dialogs, intents and the response listeners' constructor.
     */
    private Context context=this;
    @Override
    protected int getLayoutResId() {
        return R.layout.ui_md_set_02;
    }

    @Override
    protected void initView() {
        // The request is queued before the listeners below are attached. The response handler sets
        // both each CheckBox and its flag, so the flags come out right whether or not a listener
        // fires.
        bossbalance();//门店个性化设置信息

        // Each listener keeps its flag in step with the user's toggles: checked gives "1" and
        // unchecked gives "0". Every switch below repeats this pattern. A new switch therefore
        // needs its own listener, a matching branch in bossbalance and an argument in
        // setbossbalance.
        net_charge.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b){
                    net_chargeStr="1";
                }else{
                    net_chargeStr="0";
                }
            }
        });
        message_boardc.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b){
                    message_boardcStr="1";
                }else{
                    message_boardcStr="0";
                }
            }
        });
        call_service.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b){
                    call_serviceStr="1";
                }else{
                    call_serviceStr="0";
                }
            }
        });
        goods_orders.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b){
                    goods_ordersStr="1";
                }else{
                    goods_ordersStr="0";
                }
            }
        });
        attend_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b){
                    attend_switchCheck="1";
                }else{
                    attend_switchCheck="0";
                }
            }
        });
        isShow.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b){
                    isShowCheck="1";
                }else{
                    isShowCheck="0";
                }
            }
        });
        pos_open_min.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b){
                    pos_open_minCheck="1";
                }else{
                    pos_open_minCheck="0";
                }
            }
        });
        pos_notice_open_.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b){
                    pos_notice_open_Check="1";
                }else{
                    pos_notice_open_Check="0";
                }
            }
        });
        first_online_pay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b){
                    first_online_payCheck="1";
                }else{
                    first_online_payCheck="0";
                }
            }
        });
        able_sale.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b){
                    able_saleCheck="1";
                }else{
                    able_saleCheck="0";
                }
            }
        });
        open_online_pay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b){
                    open_online_payCheck="1";
                }else{
                    open_online_payCheck="0";
                }
            }
        });
        pubwin.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b){
                    pubwinCheck="1";
                }else{
                    pubwinCheck="0";
                }
            }
        });
        // Strict attendance follows the same pattern. Its flag is sent right after the shift count
        // in the save call.
        strict_attendance.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b){
                    strict_attendanceCheck="1";
                }else{
                    strict_attendanceCheck="0";
                }
            }
        });
    }

    /**
     * One handler serves nine clickable views and dispatches on the view id. Only ids listed in
     * the annotation reach this method, so every case below also needs its id in that list.
     */
    @OnClick({R.id.loaction, R.id.tv_rightTitle, R.id.bczdLay,
          R.id.fore_shift_s, R.id.fore_shift_e, R.id.middle_shift_s,
           R.id.middle_shift_e, R.id.night_shift_s, R.id.night_shift_e})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bczdLay:
                // The sheet items carry the values 2 and 3, but the handler below branches on the
                // tapped position instead. Position 0 selects two shifts and position 1 selects
                // three.
                List<TieBean> list=new ArrayList<>();
                list.add(new TieBean("早/晚班",2));
                list.add(new TieBean("早/中/晚班",3));

                DialogUIUtils.showSheet(context, list, "取消", 80, true, true, new DialogUIItemListener() {
                    @Override
                    public void onItemClick(CharSequence text, int position) {
                        // Any position other than 0 or 1 matches neither branch and leaves the
                        // mode, the label and the row visibility unchanged.
                        if(position==0){//早晚班
                            branch_shifts_total.setText("早/晚班");
                            branch_shifts_totalTxt="2";
                            // Two-shift mode hides the middle-shift row, but its times stay in the
                            // TextViews and are still posted on save.
                            zbLay.setVisibility(View.GONE);
                        }else if(position==1){//早中晚班
                            branch_shifts_total.setText("早/中/晚班");
                            branch_shifts_totalTxt="3";
                            zbLay.setVisibility(View.VISIBLE);
                        }
                    }
                    // The cancel button has an empty handler, so dismissing the sheet keeps the
                    // current shift mode.
                    @Override
                    public void onBottomBtnClick() {

                    }
                }).show();
                break;
            case R.id.fore_shift_s:
                // Opens a 24-hour picker at 08:00. timeStr zero-pads the chosen hour and minute,
                // so 8 and 5 become "08:05".
                new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int i, int i2) {
                        fore_shift_s.setText(timeStr(i)+":"+timeStr(i2));
                    }
                }, 8, 0, true).show();
                break;
            case R.id.fore_shift_e:
                // Works like the picker above but opens at 20:00, as do the remaining four
                // pickers. Only the opening time differs; each writes "HH:mm" into its own
                // TextView.
                new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int i, int i2) {
                        fore_shift_e.setText(timeStr(i)+":"+timeStr(i2));
                    }
                }, 20, 0, true).show();
                break;
            case R.id.middle_shift_s:
                new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int i, int i2) {
                        middle_shift_s.setText(timeStr(i)+":"+timeStr(i2));
                    }
                }, 20, 0, true).show();
                break;
            case R.id.middle_shift_e:
                new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int i, int i2) {
                        middle_shift_e.setText(timeStr(i)+":"+timeStr(i2));
                    }
                }, 20, 0, true).show();
                break;
            case R.id.night_shift_s:
                new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int i, int i2) {
                        night_shift_s.setText(timeStr(i)+":"+timeStr(i2));
                    }
                }, 20, 0, true).show();
                break;
            case R.id.night_shift_e:
                new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int i, int i2) {
                        night_shift_e.setText(timeStr(i)+":"+timeStr(i2));
                    }
                }, 20, 0, true).show();
                break;
            case R.id.loaction://定位
                // Passes the current coordinate text to the search screen under "attend_coords".
                // Request code 0 is the value onActivityResult checks for.
                Intent intent = new Intent();
                intent.setClass(context, SearchLoactionActivity.class);
                intent.putExtra("attend_coords",attend_coords.getText());
                startActivityForResult(intent, 0);
                break;
            case R.id.tv_rightTitle://保存
                // Saving is allowed only when the stored "user_permiss" equals "0". Any other
                // value shows a no-permission toast and returns before the confirmation dialog
                // opens.
                if(!BaseApplication.getInstance().getSpUtil().getString("user_permiss").equals("0")){
                    ToastUtils.toastShort("暂无权限");
                    return;
                }
                // Touching outside cannot dismiss this dialog, so the user must choose confirm or
                // cancel.
                final ConfirmDialog confirmDialog=new ConfirmDialog(context,"确定保存吗？",1);
                confirmDialog.show();
                confirmDialog.setCanceledOnTouchOutside(false);
                confirmDialog.setClicklistener(new ConfirmDialog.ClickListenerInterface() {
                    @Override
                    public void doConfirm() {
                        // Dismisses the dialog first, then starts the asynchronous save. The
                        // screen closes only when the save reports status 0.
                        confirmDialog.dismiss();
                        setbossbalance();
                    }

                    @Override
                    public void doCancel() {
                        confirmDialog.dismiss();
                    }
                });

                break;
        }
    }
    /**
     *  门店个性化设置信息 展示接口
     * */
    public void bossbalance() {
        // Sends the store id and token read from shared preferences. Results are applied in the
        // callback, so the fields keep their layout defaults until the response arrives.
        HttpAdapter.getSerives().branchgetSetting(
                BaseApplication.getInstance().getSpUtil().getString("BRANCH_ID"),//门店id
                BaseApplication.getInstance().getSpUtil().getString("TOKEN")
        ).enqueue(new OnResponseListener<ResultObjectModel>(context) {
            @Override
            protected void onSuccess(ResultObjectModel model) {
                // The form is filled only on status 0. The other branches leave every view and
                // flag as they were.
                if (model.getStatus() == 0) {
                    // Gson reads untyped JSON numbers as Double by default, so a flag arrives as
                    // 1.0 rather than 1. That is why each value is run through DecimalFormat
                    // before it is compared.
                    LinkedTreeMap map = (LinkedTreeMap) model.getData();

                    // The pattern uses no grouping separators and allows up to eleven fraction
                    // digits, dropping trailing zeros. For example, 1.0 formats as "1", 150.0 as
                    // "150" and 2.5 as "2.5".
                    DecimalFormat df=new DecimalFormat("###################.###########");
                    // A value that formats to neither "1" nor "0" leaves both the switch and its
                    // flag untouched. The flag is set explicitly because setChecked fires the
                    // listener only when the checked state actually changes.
                    if (df.format(map.get("attend_switch")).equals("1")) {
                        attend_switch.setChecked(true);
                        attend_switchCheck="1";
                    } else if (df.format(map.get("attend_switch")).equals("0")) {
                        attend_switch.setChecked(false);
                        attend_switchCheck="0";
                    }
                    if (df.format(map.get("isShow")).equals("1")) {
                        isShow.setChecked(true);
                        isShowCheck="1";
                    } else if (df.format(map.get("isShow")).equals("0")) {
                        isShow.setChecked(false);
                        isShowCheck="0";
                    }
                    if (df.format(map.get("pos_open_min")).equals("1")) {
                        pos_open_min.setChecked(true);
                        pos_open_minCheck="1";
                    } else if (df.format(map.get("pos_open_min")).equals("0")) {
                        pos_open_min.setChecked(false);
                        pos_open_minCheck="0";
                    }
                    // The server key is "pos_notice_open", without the trailing underscore of the
                    // view field's name.
                    if (df.format(map.get("pos_notice_open")).equals("1")) {
                        pos_notice_open_.setChecked(true);
                        pos_notice_open_Check="1";
                    } else if (df.format(map.get("pos_notice_open")).equals("0")) {
                        pos_notice_open_.setChecked(false);
                        pos_notice_open_Check="0";
                    }
                    if (df.format(map.get("first_online_pay")).equals("1")) {
                        first_online_pay.setChecked(true);
                        first_online_payCheck="1";
                    } else if (df.format(map.get("first_online_pay")).equals("0")) {
                        first_online_pay.setChecked(false);
                        first_online_payCheck="0";
                    }
                    if (df.format(map.get("able_sale")).equals("1")) {
                        able_sale.setChecked(true);
                        able_saleCheck="1";
                    } else if (df.format(map.get("able_sale")).equals("0")) {
                        able_sale.setChecked(false);
                        able_saleCheck="0";
                    }
                    // The server key "pubwin" matches the view and flag names directly.
                    if (df.format(map.get("pubwin")).equals("1")) {
                        pubwin.setChecked(true);
                        pubwinCheck="1";
                    } else if (df.format(map.get("pubwin")).equals("0")) {
                        pubwin.setChecked(false);
                        pubwinCheck="0";
                    }
                    if (df.format(map.get("open_online_pay")).equals("1")) {
                        open_online_pay.setChecked(true);
                        open_online_payCheck="1";
                    } else if (df.format(map.get("open_online_pay")).equals("0")) {
                        open_online_pay.setChecked(false);
                        open_online_payCheck="0";
                    }
                    if (df.format(map.get("call_service")).equals("1")) {
                        call_service.setChecked(true);
                        call_serviceStr="1";
                    } else if (df.format(map.get("call_service")).equals("0")) {
                        call_service.setChecked(false);
                        call_serviceStr="0";
                    }
                    if (df.format(map.get("net_charge")).equals("1")) {
                        net_charge.setChecked(true);
                        net_chargeStr="1";
                    } else if (df.format(map.get("net_charge")).equals("0")) {
                        net_charge.setChecked(false);
                        net_chargeStr="0";
                    }
                    // The server key "message_board" feeds the view named message_boardc.
                    if (df.format(map.get("message_board")).equals("1")) {
                        message_boardc.setChecked(true);
                        message_boardcStr="1";
                    } else if (df.format(map.get("message_board")).equals("0")) {
                        message_boardc.setChecked(false);
                        message_boardcStr="0";
                    }
                    if (df.format(map.get("goods_orders")).equals("1")) {
                        goods_orders.setChecked(true);
                        goods_ordersStr="1";
                    } else if (df.format(map.get("goods_orders")).equals("0")) {
                        goods_orders.setChecked(false);
                        goods_ordersStr="0";
                    }
                    // The shift count is read as a number, so 3.0 becomes "3", or else by string
                    // concatenation, so "3" stays "3". DecimalFormat.format accepts only Number
                    // values, which is why the type is tested first.
                    Object shifts = map.get("branch_shifts_total");
                    String shiftsStr = shifts instanceof Number ? df.format(shifts) : ""+shifts;
                    // Mirrors the shift-sheet handler: "2" hides the middle-shift row and "3"
                    // shows it. Any other value keeps the current mode.
                    if (shiftsStr.equals("2")) {
                        branch_shifts_total.setText("早/晚班");
                        branch_shifts_totalTxt="2";
                        zbLay.setVisibility(View.GONE);
                    } else if (shiftsStr.equals("3")) {
                        branch_shifts_total.setText("早/中/晚班");
                        branch_shifts_totalTxt="3";
                        zbLay.setVisibility(View.VISIBLE);
                    }
                    Object strict = map.get("strict_attendance");
                    // Same number-or-text handling as the shift count, applied to the
                    // strict-attendance flag.
                    String strictStr = strict instanceof Number ? df.format(strict) : ""+strict;
                    if (strictStr.equals("1")) {
                        strict_attendance.setChecked(true);
                        strict_attendanceCheck="1";
                    } else if (strictStr.equals("0")) {
                        strict_attendance.setChecked(false);
                        strict_attendanceCheck="0";
                    }

                        // Concatenating with "" turns any value into text. A missing key becomes
                        // the literal "null".
                        attend_coords.setText(""+map.get("attend_coords"));
                        branch_content.setText(""+map.get("branch_content"));
                    // These numeric fields go through the formatter, so 100.0 shows as "100". They
                    // expect the server to send numbers for these keys.
                    attend_range.setText(df.format(map.get("attend_range")));
                    effective_time.setText(df.format(map.get("effective_time")));
                    late_time.setText(df.format(map.get("late_time")));
                    absenteeism_time.setText(df.format(map.get("absenteeism_time")));
                    work_overtime.setText(df.format(map.get("work_overtime")));

                        // ""+null yields "null", so the checks below compare against that string
                        // to skip shifts the server did not send.
                        String fore_shift=""+map.get("fore_shift");
                        String middle_shift=""+map.get("middle_shift");
                        String night_shift=""+map.get("night_shift");
                        if(!fore_shift.equals("null"))
                        {
                            // "08:00~20:00" splits into the start "08:00" and the end "20:00". A
                            // value without "~" sets only the start, and parts after the second
                            // are ignored.
                            String[] split = fore_shift.split("~");
                            for(int i=0;i<split.length;i++){
                                if(i==0){
                                    fore_shift_s.setText(split[0]);
                                }else if(i==1){
                                    fore_shift_e.setText(split[1]);
                                }
                            }
                        }
                        if(!middle_shift.equals("null")){

                            // Same split for the middle shift, which is filled even when two-shift
                            // mode has hidden its row.
                            String[] split = middle_shift.split("~");
                            for(int i=0;i<split.length;i++){
                                if(i==0){
                                    middle_shift_s.setText(split[0]);
                                }else if(i==1){
                                    middle_shift_e.setText(split[1]);
                                }
                            }
                        }
                        if(!night_shift.equals("null")){
                            String[] split = night_shift.split("~");
                            for(int i=0;i<split.length;i++){
                                if(i==0){
                                    night_shift_s.setText(split[0]);
                                }else if(i==1){
                                    night_shift_e.setText(split[1]);
                                }
                            }
                        }
                } else if (model.getStatus() == 1011) {
                    ToastUtils.toastShort(model.getMsg());
                    WsManager.getInstance().disconnect();
                    BaseApplication.getInstance().getSpUtil().putObject("user", null);
                    BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                            | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else {
                    // Any other status only shows the server's message.
                    ToastUtils.toastShort(model.getMsg());
                }
            }
        });

    }
    /**
     *  门店个性化设置信息 保存设置接口
     * */
    public void setbossbalance() {
        // The arguments are positional and all strings, so a reordering would still compile. Keep
        // each one aligned with the service method's parameter list. The shift strings are rebuilt
        // as start~end, such as "08:00~20:00", which is the same form bossbalance splits.
        HttpAdapter.getSerives().branchsetSettingPost(
                attend_switchCheck,
                attend_coords.getText().toString(),
                attend_range.getText().toString(),
                branch_shifts_totalTxt,//班次
                strict_attendanceCheck,//是否开启门店严格考勤
                effective_time.getText().toString(),
                late_time.getText().toString(),
                absenteeism_time.getText().toString(),
                fore_shift_s.getText()+"~"+fore_shift_e.getText().toString(),
                middle_shift_s.getText().toString()+"~"+middle_shift_e.getText().toString(),
                night_shift_s.getText().toString()+"~"+night_shift_e.getText().toString(),
                isShowCheck,
                pos_open_minCheck,
                pos_notice_open_Check,
                first_online_payCheck,
                able_saleCheck,
                open_online_payCheck,
                branch_content.getText().toString(),
                pubwinCheck,
                work_overtime.getText().toString(),
                BaseApplication.getInstance().getSpUtil().getString("TOKEN"),
                BaseApplication.getInstance().getSpUtil().getString("BRANCH_ID"),
                goods_ordersStr,
                call_serviceStr,
                net_chargeStr,
                message_boardcStr

        ).enqueue(new OnResponseListener<ResultObjectModel>(context) {
            @Override
            protected void onSuccess(ResultObjectModel model) {
                // On success the screen closes, so the saved values show again only when the
                // screen is reopened, which triggers a fresh load.
                if (model.getStatus() == 0) {
                    ToastUtils.toastShort("保存成功！");
                    finish();
                } else if (model.getStatus() == 1011) {
                    ToastUtils.toastShort(model.getMsg());
                    WsManager.getInstance().disconnect();
                    BaseApplication.getInstance().getSpUtil().putObject("user", null);
                    BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                            | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else {
                    ToastUtils.toastShort(model.getMsg());
                }
            }
        });

    }
    /**
     * Zero-pads a value to at least two digits: 7 becomes "07", 0 becomes "00" and 10 stays "10".
     * Used for the hours and minutes from the pickers.
     */
    private String timeStr(int str){
        String s="0"+str+"";
        if(str>=10){
            s=str+"";
        }
        return s;
    }
    /**
     *
     *
     *接收搜索定位结果
     *
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The super call runs first so the base class's own result handling still happens.
        super.onActivityResult(requestCode, resultCode, data);
        // 获取地图坐标
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            Log.e("zp", "zp==" + data.getExtras().get("value"));
            Log.e("zp", "zp==" + data.getExtras().get("address"));

            // The "value" extra holds "latitude,longitude". For example, "30.5,114.3" sets
            // latitude "30.5" and longitude "114.3". The loop indexes only parts that exist, so a
            // value with fewer parts sets fewer fields.
            String s =data.getExtras().get("value")+"";
            String[] split = s.split(",");
            for(int i=0;i<split.length;i++){
                if(i==0){
                    latitude=split[0];//纬度
                }
                if(i==1){
                    longitude=split[1];//经度
                }
            }

            // The LngLat is built longitude-first, the reverse of the incoming order. This logs
            // the converted result.
            Log.e("zp", "zh=" + CoodinateCovertor.bd_encrypt(new LngLat(Double.valueOf(longitude),Double.valueOf(latitude))));
            // The conversion runs once for each getter. The field receives "longitude,latitude",
            // so the coordinates saved are longitude-first, unlike the picker's latitude-first
            // value.
            attend_coords.setText(""+CoodinateCovertor.bd_encrypt(new LngLat(Double.valueOf(longitude),Double.valueOf(latitude))).getLongitude()+","+CoodinateCovertor.bd_encrypt(new LngLat(Double.valueOf(longitude),Double.valueOf(latitude))).getLantitude());

        }
    }
}
