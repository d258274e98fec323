/*
 * Loads one branch's settings from the server into a form, lets the user edit them, and posts the
 * whole form back. initView starts the load and attaches listeners that copy each flag checkbox
 * into a "1"/"0" string field. The load response fills the views and those same strings. Shift
 * times come from TimePickerDialogs, the shift count from a bottom sheet, and the attendance
 * coordinates from a SearchLoactionActivity result. The save button works only when the stored
 * "user_permiss" is "0"; it asks for confirmation, then setbossbalance reads the strings and view
 * texts and closes the screen on success. Both requests treat status 1011 by logging out to
 * LoginActivity.
 */
package com.evletix.ui.boss;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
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
 * Each flag checkbox has a paired String field. The save call sends the string, not the box state,
 * so every place that changes one must keep the other in step. The listeners in initView and the
 * load response both do this.
 */
public class MdSetActivity extends BaseActivity {
    /**
     * Holds the activity itself and is used as the Context for dialogs, intents and the response
     * listeners.
     */
    private Context context = this;
    @BindView(R.id.attend_switch)
    CheckBox attend_switch;
    /**
     * This and the other flag strings stay null until the load or a toggle sets them, and they are
     * passed to the save call as they are.
     */
    private String attend_switchCheck;//统计出勤0：关闭1：开启
    @BindView(R.id.attend_coords)
    TextView attend_coords;
    @BindView(R.id.attend_range)
    EditText attend_range;
    @BindView(R.id.strict_attendance)
    CheckBox strict_attendance;
    private String strict_attendanceCheck;//是否开启考勤验证代码：0：关1：开
    @BindView(R.id.effective_time)
    EditText effective_time;
    @BindView(R.id.late_time)
    EditText late_time;
    @BindView(R.id.absenteeism_time)
    EditText absenteeism_time;
    @BindView(R.id.fore_shift_s)
    TextView fore_shift_s;
    @BindView(R.id.fore_shift_e)
    TextView fore_shift_e;
    @BindView(R.id.middle_shift_s)
    TextView middle_shift_s;
    @BindView(R.id.middle_shift_e)
    TextView middle_shift_e;
    @BindView(R.id.night_shift_s)
    TextView night_shift_s;
    @BindView(R.id.night_shift_e)
    TextView night_shift_e;
    @BindView(R.id.isShow)
    CheckBox isShow;
    private String isShowCheck;//是否展示
    @BindView(R.id.pos_open_min)
    CheckBox pos_open_min;
    private String pos_open_minCheck;//关闭POS机的最小化功能（0：关1：开）
    @BindView(R.id.pos_notice_open_)
    CheckBox pos_notice_open_;
    private String pos_notice_open_Check;//是否关闭POS机的消息提醒（0：关1：开）
    @BindView(R.id.first_online_pay)
    CheckBox first_online_pay;
    private String first_online_payCheck;//首页充值1开启0关闭）
    @BindView(R.id.able_sale)
    CheckBox able_sale;
    private String able_saleCheck;
    @BindView(R.id.open_online_pay)
    CheckBox open_online_pay;
    private String open_online_payCheck;
    @BindView(R.id.branch_content)
    EditText branch_content;
    @BindView(R.id.pubwin)
    CheckBox pubwin;
    private String pubwinCheck;
    @BindView(R.id.work_overtime)
    EditText work_overtime;
    @BindView(R.id.branch_shifts_total)
    TextView branch_shifts_total;
    /**
     * Assigned from the load and from the shift-count sheet ("2" or "3").
     */
    private String branch_shifts_totalTxt;
    /**
     * Shown only when the shift count is "3" and hidden for "2". Both the shift-count sheet and
     * the load response set its visibility.
     */
    @BindView(R.id.zbLay)
    RelativeLayout zbLay;

    /**
     * These hold the first and second comma-separated parts of the location picker's "value"
     * extra. They keep their last values between picker results.
     */
    private String firstCoord;//纬度
    private String secondCoord;//经度
    /**
     * These four strings have no view on this screen. The load sets them and the save sends them
     * back, so the server's values pass through unchanged.
     */
    private String call_serviceStr;
    private String net_chargeStr;
    private String message_boardcStr;
    private String goods_ordersStr;

    @Override
    protected int getLayoutResId() {
        return R.layout.ui_md_set;
    }

    /**
     * The load is enqueued rather than awaited, so the listeners below are attached before its
     * response is handled. The response's setChecked calls can therefore fire them.
     */
    @Override
    protected void initView() {
        //查询网吧设置
        bossbalance();
        // A CompoundButton notifies its listener only when its checked state actually changes. The
        // listener runs for user taps and for setChecked from the load alike. The eight listeners
        // that follow work the same way, each for its own box and field.
        attend_switch.setOnCheckedChangeListener(new CompoundButton
                .OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    attend_switchCheck = "1";
                } else {
                    attend_switchCheck = "0";
                }
            }
        });
        isShow.setOnCheckedChangeListener(new CompoundButton
                .OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    isShowCheck = "1";
                } else {
                    isShowCheck = "0";
                }
            }
        });
        pos_open_min.setOnCheckedChangeListener(new CompoundButton
                .OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    pos_open_minCheck = "1";
                } else {
                    pos_open_minCheck = "0";
                }
            }
        });
        pos_notice_open_.setOnCheckedChangeListener(new CompoundButton
                .OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    pos_notice_open_Check = "1";
                } else {
                    pos_notice_open_Check = "0";
                }
            }
        });
        first_online_pay.setOnCheckedChangeListener(new CompoundButton
                .OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    first_online_payCheck = "1";
                } else {
                    first_online_payCheck = "0";
                }
            }
        });
        able_sale.setOnCheckedChangeListener(new CompoundButton
                .OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    able_saleCheck = "1";
                } else {
                    able_saleCheck = "0";
                }
            }
        });
        open_online_pay.setOnCheckedChangeListener(new CompoundButton
                .OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    open_online_payCheck = "1";
                } else {
                    open_online_payCheck = "0";
                }
            }
        });
        pubwin.setOnCheckedChangeListener(new CompoundButton
                .OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    pubwinCheck = "1";
                } else {
                    pubwinCheck = "0";
                }
            }
        });
        // strict_attendanceCheck is set here and by the load.
        strict_attendance.setOnCheckedChangeListener(new CompoundButton
                .OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    strict_attendanceCheck = "1";
                } else {
                    strict_attendanceCheck = "0";
                }
            }
        });
    }

    /**
     * One click handler for all nine ids, dispatched on the view id.
     */
    @OnClick({R.id.fore_shift_s, R.id.fore_shift_e, R.id.middle_shift_s, R.id.middle_shift_e,
            R.id.night_shift_s, R.id.night_shift_e, R.id.tv_rightTitle, R.id.loaction, R.id.bczdLay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bczdLay://班次总数
                // The order of the items matters: the sheet reports the tapped row by index, and
                // the handler maps index 0 to "2" and index 1 to "3".
                List<TieBean> list = new ArrayList<>();
                list.add(new TieBean("早/晚班", 2));
                list.add(new TieBean("早/中/晚班", 3));
                DialogUIUtils.showSheet(context, list, "取消", Gravity.BOTTOM, true,
                        true, new DialogUIItemListener() {
                            @Override
                            public void onItemClick(CharSequence text, int position) {
                                // Position 0 sets the count to "2" and hides zbLay; position 1
                                // sets "3" and shows it. The same mapping is used when the load
                                // response arrives, so the label, the field and the visibility
                                // agree whichever set them last.
                                if (position == 0 ) {
                                    branch_shifts_total.setText("早/晚班");
                                    branch_shifts_totalTxt="2";
                                    zbLay.setVisibility(View.GONE);
                                } else if (position == 1) {
                                    branch_shifts_total.setText("早/中/晚班");
                                    branch_shifts_totalTxt="3";
                                    zbLay.setVisibility(View.VISIBLE);
                                }

                            }

                            // Cancelling the sheet does nothing, so the previous count and
                            // visibility remain.
                            @Override
                            public void onBottomBtnClick() {

                            }
                        }).show();
                break;
            case R.id.loaction://地图定位
                Intent intent = new Intent();
                intent.setClass(context, SearchLoactionActivity.class);
                // The current coordinate text is passed under "attend_coords". Request code 0 is
                // what onActivityResult checks before it reads the result.
                intent.putExtra("attend_coords",attend_coords.getText());
                startActivityForResult(intent, 0);
                break;
            case R.id.fore_shift_s:
                // Each picker uses 24-hour mode and starts at a fixed default, not at the field's
                // current text: 8:00 here and 20:00 for the other five. The chosen time is written
                // as HH:mm through timeStr, so 9:05 becomes "09:05".
                new TimePickerDialog(context, new TimePickerDialog
                        .OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        fore_shift_s.setText(timeStr(hourOfDay) + ":" + timeStr
                                (minute));
                    }
                }, 8, 0, true).show();
                break;
            // The end and the middle and night pickers all open at 20:00. Each writes only its own
            // TextView.
            case R.id.fore_shift_e:
                new TimePickerDialog(context, new TimePickerDialog
                        .OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        fore_shift_e.setText(timeStr(hourOfDay) + ":" + timeStr
                                (minute));
                    }
                }, 20, 0, true).show();
                break;
            case R.id.middle_shift_s:
                new TimePickerDialog(context, new TimePickerDialog
                        .OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        middle_shift_s.setText(timeStr(hourOfDay) + ":" + timeStr
                                (minute));
                    }
                }, 20, 0, true).show();
                break;
            case R.id.middle_shift_e:
                new TimePickerDialog(context, new TimePickerDialog
                        .OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        middle_shift_e.setText(timeStr(hourOfDay) + ":" + timeStr
                                (minute));

                    }
                }, 20, 0, true).show();
                break;
            case R.id.night_shift_s:
                new TimePickerDialog(context, new TimePickerDialog
                        .OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        night_shift_s.setText(timeStr(hourOfDay) + ":" + timeStr
                                (minute));

                    }
                }, 20, 0, true).show();
                break;
            case R.id.night_shift_e:
                new TimePickerDialog(context, new TimePickerDialog
                        .OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        night_shift_e.setText(timeStr(hourOfDay) + ":" + timeStr
                                (minute));

                    }
                }, 20, 0, true).show();
                break;
            case R.id.tv_rightTitle://保存
                // Saving is allowed only when the stored "user_permiss" is exactly "0"; any other
                // value shows the no-permission toast. The confirm dialog cannot be dismissed by
                // tapping outside it, so the user must choose confirm or cancel.
                if( BaseApplication.getInstance().getSpUtil().getString("user_permiss").equals("0")){
                    ConfirmDialog dialog = new ConfirmDialog(context, "确定保存吗？", 1);
                    dialog.show();
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setClicklistener(new ConfirmDialog.ClickListenerInterface() {
                        @Override
                        public void doConfirm() {
                            // The dialog is dismissed before the request is started. Nothing is
                            // sent unless the user confirms.
                            dialog.dismiss();
                            setbossbalance();
                        }
                        @Override
                        public void doCancel() {
                            dialog.dismiss();
                        }
                    });
                }else{
                    ToastUtils.toastShort("暂无权限");
                }

                break;
        }
    }

    /**
     * 查询网吧设置
     */
    public void bossbalance() {
        // Sends the stored BRANCH_ID and TOKEN. Status 0 fills the form, 1011 logs out, and any
        // other status shows the server message.
        HttpAdapter.getSerives().branchgetSetting(BaseApplication
                .getInstance().getSpUtil().getString("BRANCH_ID"),
                BaseApplication.getInstance().getSpUtil().getString("TOKEN")).enqueue(new
                OnResponseListener<ResultObjectModel>(context) {
                    @Override
                    protected void onSuccess(ResultObjectModel model) {
                        if (model.getStatus() == 0) {
                            // The data is read as a Gson LinkedTreeMap, in which JSON numbers
                            // arrive as Double. The DecimalFormat has no grouping and drops
                            // trailing zeros, so 1.0 becomes "1" and 150.5 stays "150.5".
                            // format(Object) needs a Number, so a missing or string value for the
                            // keys formatted this way throws IllegalArgumentException.
                            LinkedTreeMap map = (LinkedTreeMap) model.getData();
                            DecimalFormat df = new DecimalFormat("###################" +
                                    ".###########");
                            // For each flag, "1" checks the box and "0" unchecks it; any other
                            // value leaves both the box and the string untouched. The string is
                            // assigned explicitly because setChecked(false) on a box that is
                            // already unchecked does not call the listener.
                            if(df.format(map.get("attend_switch")).equals("1")){
                                attend_switch.setChecked(true);
                                attend_switchCheck="1";
                            }else if(df.format(map.get("attend_switch")).equals("0")){
                                attend_switch.setChecked(false);
                                attend_switchCheck="0";
                            }
                            if(df.format(map.get("isShow")).equals("1")){
                                isShow.setChecked(true);
                                isShowCheck="1";
                            }else if(df.format(map.get("isShow")).equals("0")){
                                isShow.setChecked(false);
                                isShowCheck="0";
                            }
                            if(df.format(map.get("pos_open_min")).equals("1")){
                                pos_open_min.setChecked(true);
                                pos_open_minCheck="1";
                            }else if(df.format(map.get("pos_open_min")).equals("0")){
                                pos_open_min.setChecked(false);
                                pos_open_minCheck="0";
                            }
                            if(df.format(map.get("pos_notice_open")).equals("1")){
                                pos_notice_open_.setChecked(true);
                                pos_notice_open_Check="1";
                            }else if(df.format(map.get("pos_notice_open")).equals("0")){
                                pos_notice_open_.setChecked(false);
                                pos_notice_open_Check="0";
                            }
                            if(df.format(map.get("first_online_pay")).equals("1")){
                                first_online_pay.setChecked(true);
                                first_online_payCheck="1";
                            }else if(df.format(map.get("first_online_pay")).equals("0")){
                                first_online_pay.setChecked(false);
                                first_online_payCheck="0";
                            }
                            if(df.format(map.get("able_sale")).equals("1")){
                                able_sale.setChecked(true);
                                able_saleCheck="1";
                            }else if(df.format(map.get("able_sale")).equals("0")){
                                able_sale.setChecked(false);
                                able_saleCheck="0";
                            }
                            if(df.format(map.get("pubwin")).equals("1")){
                                pubwin.setChecked(true);
                                pubwinCheck="1";
                            }else if(df.format(map.get("pubwin")).equals("0")){
                                pubwin.setChecked(false);
                                pubwinCheck="0";
                            }
                            if(df.format(map.get("open_online_pay")).equals("1")){
                                open_online_pay.setChecked(true);
                                open_online_payCheck="1";
                            }else if(df.format(map.get("open_online_pay")).equals("0")){
                                open_online_pay.setChecked(false);
                                open_online_payCheck="0";
                            }
                            // These four flags only fill their pass-through strings. The key
                            // "message_board" goes into message_boardcStr.
                            if(df.format(map.get("call_service")).equals("1")){
                                call_serviceStr="1";
                            }else if(df.format(map.get("call_service")).equals("0")){
                                call_serviceStr="0";
                            }
                            if(df.format(map.get("net_charge")).equals("1")){
                                net_chargeStr="1";
                            }else if(df.format(map.get("net_charge")).equals("0")){
                                net_chargeStr="0";
                            }
                            if(df.format(map.get("message_board")).equals("1")){
                                message_boardcStr="1";
                            }else if(df.format(map.get("message_board")).equals("0")){
                                message_boardcStr="0";
                            }
                            if(df.format(map.get("goods_orders")).equals("1")){
                                goods_ordersStr="1";
                            }else if(df.format(map.get("goods_orders")).equals("0")){
                                goods_ordersStr="0";
                            }
                            // Unlike the flags above, this key and strict_attendance accept either
                            // a number or a string: 3.0 and "3" both give "3". A missing key
                            // becomes "null", matches neither branch, and leaves the view and the
                            // field as they were.
                            Object shifts = map.get("branch_shifts_total");
                            String shiftsStr = shifts instanceof Number ? df.format(shifts) : ""+shifts;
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
                            String strictStr = strict instanceof Number ? df.format(strict) : ""+strict;
                            if (strictStr.equals("1")) {
                                strict_attendance.setChecked(true);
                                strict_attendanceCheck="1";
                            } else if (strictStr.equals("0")) {
                                strict_attendance.setChecked(false);
                                strict_attendanceCheck="0";
                            }
                            // Concatenating with "" turns any value, including null, into its
                            // string form rather than throwing.
                            attend_coords.setText(map.get("attend_coords")+"");
                            branch_content.setText(map.get("branch_content")+"");
                            // Numeric fields go through the same DecimalFormat, so 50.0 is shown
                            // as "50".
                            attend_range.setText(df.format(map.get("attend_range")));
                            effective_time.setText(df.format(map.get("effective_time")));
                            late_time.setText(df.format(map.get("late_time")));
                            absenteeism_time.setText(df.format(map.get("absenteeism_time")));
                            work_overtime.setText(df.format(map.get("work_overtime")));
                            // Each shift is stored as "start~end", which setbossbalance builds
                            // with the same separator. For example, "08:00~20:00" splits into
                            // "08:00" and "20:00". A missing key becomes "null" and is skipped.
                            String fore_shift = map.get("fore_shift") + "";
                            String middle_shift = map.get("middle_shift") + "";
                            String night_shift = map.get("night_shift") + "";
                            if (!fore_shift.equals("null")) {
                                String[] split = fore_shift.split("~");
                                // Checking the index inside the loop means a value without "~"
                                // sets only the start field, and parts after the second are
                                // ignored, without indexing past the array.
                                for (int i = 0; i < split.length; i++) {
                                    if (i == 0) {
                                        fore_shift_s.setText(split[0]);
                                    } else if (i == 1) {
                                        fore_shift_e.setText(split[1]);
                                    }
                                }
                            }
                            if (!middle_shift.equals("null")) {
                                String[] split = middle_shift.split("~");
                                for (int i = 0; i < split.length; i++) {
                                    if (i == 0) {
                                        middle_shift_s.setText(split[0]);
                                    } else if (i == 1) {
                                        middle_shift_e.setText(split[1]);
                                    }
                                }
                            }
                            if (!night_shift.equals("null")) {
                                String[] split = night_shift.split("~");
                                for (int i = 0; i < split.length; i++) {
                                    if (i == 0) {
                                        night_shift_s.setText(split[0]);
                                    } else if (i == 1) {
                                        night_shift_e.setText(split[1]);
                                    }
                                }
                            }
                        } else if (model.getStatus() == 1011) {
                            // Status 1011 logs the user out: it shows the server message,
                            // disconnects the websocket, clears the stored user, stores "2" under
                            // is_auto_login, and opens LoginActivity. NEW_TASK with CLEAR_TASK
                            // removes the existing task, this activity included.
                            ToastUtils.toastShort(model.getMsg());
                            //断开websocket连接
                            WsManager.getInstance().disconnect();
                            BaseApplication.getInstance().getSpUtil().putObject("user", null);
                            BaseApplication.getInstance().getSpUtil().putString("is_auto_login",
                                    "2");
                            Intent intent = new Intent(context, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        } else {
                            ToastUtils.toastShort(model.getMsg());
                        }
                    }
                });
    }

    /**
     * 网吧设置
     */
    public void setbossbalance() {
        // The arguments are positional and must stay in the order branchsetSettingPost declares.
        // Shift values are joined with "~", so "08:00" and "20:00" are sent as "08:00~20:00",
        // which matches the split done in bossbalance.
        HttpAdapter.getSerives().branchsetSettingPost(attend_switchCheck,
                attend_coords.getText().toString(),
                attend_range.getText().toString(),
                branch_shifts_totalTxt,
                strict_attendanceCheck,
                effective_time.getText().toString(),
                late_time.getText().toString(),
                absenteeism_time.getText().toString(),
                fore_shift_s.getText() + "~" + fore_shift_e.getText().toString(),
                middle_shift_s.getText().toString() + "~" + middle_shift_e
                        .getText().toString(),
                night_shift_s.getText().toString() + "~" + night_shift_e.getText()
                        .toString(),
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
        ).enqueue(new
                OnResponseListener<ResultObjectModel>(context) {
            @Override
            protected void onSuccess(ResultObjectModel model) {
                // Only status 0 closes the screen. On any other status except 1011 the form stays
                // open with its edits, so the user can retry.
                if (model.getStatus() == 0) {
                    ToastUtils.toastShort("保存成功！");
                    finish();
                } else if (model.getStatus() == 1011) {
                    ToastUtils.toastShort(model.getMsg());
                    //断开websocket连接
                    WsManager.getInstance().disconnect();
                    BaseApplication.getInstance().getSpUtil().putObject("user", null);
                    BaseApplication.getInstance().getSpUtil().putString("is_auto_login",
                            "2");
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                } else {
                    ToastUtils.toastShort(model.getMsg());
                }
            }
        });
    }

    /**
     * Pads to two digits so that times read as HH:mm: 7 becomes "07", 0 becomes "00", and 10 stays
     * "10".
     */
    private String timeStr(int time) {
        if (time >= 10) {
            return time + "";
        } else {
            return "0" + time;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request code 0, the location picker, are read. -1 is
        // Activity.RESULT_OK, so a cancelled picker leaves the coordinates unchanged.
        if (requestCode == 0 && resultCode == -1) {
            Log.e("zp", "zp==" + data.getExtras().get("value"));
            Log.e("zp", "zp==" + data.getExtras().get("address"));
            // The "value" extra is split on a comma; for example, "30.5,114.3" gives firstCoord
            // "30.5" and secondCoord "114.3". If it has only one part, secondCoord keeps its
            // previous value, which is null before any result, and Double.valueOf below then
            // throws.
            String[] split = (data.getExtras().get("value") + "").split(",");
            for (int i = 0; i < split.length; i++) {
                if (i == 0) {
                    firstCoord = split[0];
                }
                if (i == 1) {
                    secondCoord = split[1];
                }
            }
            // Logged only; the value shown is computed again on the next line.
            Log.e("zp",
                    "zh=" + CoodinateCovertor.bd_encrypt(new LngLat(Double
                            .valueOf(secondCoord), Double.valueOf(firstCoord))));
            // The LngLat is built with the second part first and the first part second, passes
            // through CoodinateCovertor.bd_encrypt, and its result is written as
            // "longitude,latitude". The conversion runs separately for each getter. This text is
            // what setbossbalance sends as attend_coords and what the next picker launch receives.
            attend_coords.setText(CoodinateCovertor.bd_encrypt(new LngLat(Double
                    .valueOf(secondCoord), Double.valueOf(firstCoord))).getLongitude
                    () + "," + CoodinateCovertor.bd_encrypt(new LngLat(Double
                    .valueOf(secondCoord), Double.valueOf(firstCoord))).getLantitude());
        }
    }

}
