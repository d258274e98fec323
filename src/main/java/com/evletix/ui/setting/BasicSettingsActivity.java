/*
 * Loads a branch's basic attendance settings from the server, shows them in checkboxes, text
 * fields and time labels, and sends the edited values back. initView first requests the current
 * settings with the stored token, then wires up the save prompt, the two time pickers and the
 * checkbox listeners. The load reply fills both the widgets and the string flag fields. Each
 * checkbox mirrors its state into a flag field as "1" or "0", and the save call sends those fields
 * with the text of the edit boxes and labels. Picking a location opens a search screen, and its
 * result, converted through CoodinateCovertor, replaces the coordinates text. A 1011 status on
 * either request ends the session and returns to the login screen.
 */
package com.evletix.ui.setting;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.internal.LinkedTreeMap;
import com.evletix.R;
import com.evletix.base.BaseActivity;
import com.evletix.base.BaseApplication;
import com.evletix.http.HttpAdapter;
import com.evletix.http.OnResponseListener;
import com.evletix.model.ResultObjectModel;
import com.evletix.ui.boss.SearchLoactionActivity;
import com.evletix.ui.login.LoginActivity;
import com.evletix.utils.CoodinateCovertor;
import com.evletix.utils.LngLat;
import com.evletix.utils.ToastUtils;
import com.evletix.utils.dialog.ConfirmDialog;
import com.evletix.utils.socket.WsManager;

import java.text.DecimalFormat;

/**
 * Screen for the branch's basic attendance settings. Its layout and view setup come through the
 * overridden BaseActivity hooks below, and ButterKnife binds the widget fields from the ids in
 * their annotations.
 */
public class BasicSettingsActivity extends BaseActivity {
    /**
     * Holds the activity itself so the anonymous listeners and dialogs below can pass a Context
     * without qualifying this.
     */
    private Context context = this;

    @BindView(R.id.attend_switch_check)
    CheckBox attend_switch_check;
    @BindView(R.id.broadcast_check)
    CheckBox broadcast_check;
    @BindView(R.id.schedule_switch_check)
    CheckBox schedule_switch_check;
    /**
     * Flag fields hold "1" or "0" as strings, and the save request sends them as they are. They
     * stay null until either the load reply or a checkbox change sets them.
     */
    private String attend_switch;
    private String broadcast;
    private String schedule_switch;
    @BindView(R.id.absenteeism_time_edit)
    EditText absenteeism_time_edit;
    @BindView(R.id.attend_coords_txt)
    TextView attend_coords_txt;
    @BindView(R.id.attend_range_edit)
    EditText attend_range_edit;
    @BindView(R.id.effective_time_edit)
    EditText effective_time_edit;
    @BindView(R.id.late_time_edit)
    EditText late_time_edit;
    @BindView(R.id.work_overtime_edit)
    EditText work_overtime_edit;//加班设置
    /**
     * Filled from the location result in onActivityResult as the split parts of the returned
     * value. They are kept as text until parsed with Double.valueOf.
     */
    private String coordX,coordY;
    @BindView(R.id.isShow_check)
    CheckBox isShow_check;
    private String isShow;
    @BindView(R.id.is_automation_check)
    CheckBox is_automation_check;
    private String is_automation;
    @BindView(R.id.is_clear_check)
    CheckBox is_clear_check;//人员休息清零开关
    /**
     * Set together with the visibility of xjqlLay, so the clear start and end labels are shown
     * only while this flag is "1".
     */
    private String is_clear;
    @BindView(R.id.takeaway_switch_check)
    CheckBox takeaway_switch_check;
    private String takeaway_switch;
    @BindView(R.id.clear_beg)
    TextView clear_beg;//清零开始时间
    @BindView(R.id.clear_end)
    TextView clear_end;//清零结束时间
    @BindView(R.id.xjqlLay)
    LinearLayout xjqlLay;//休假数清零


    /**
     * Layout that supplies every view id bound above, including the title button used for saving.
     */
    @Override
    protected int getLayoutResId() {
        return R.layout.ui_basic_setting;
    }

    /**
     * Starts the settings load, then attaches the save prompt to the title button, a time picker
     * to each clear label and a change listener to each checkbox.
     */
    @Override
    protected void initView() {
        // The request is asynchronous, so the listeners below are registered before its reply
        // arrives, and the reply's setChecked calls can reach them.
        branch_base_setting();//基本设置接口
        findViewById(R.id.tv_rightTitle).setOnClickListener(new View.OnClickListener() {//保存
            @Override
            public void onClick(View v) {
                // Only a stored user_permiss of "0" may save; any other value just shows a toast.
                // The request is sent only after the dialog's confirm button is pressed.
                if(BaseApplication.getInstance().getSpUtil().getString("user_permiss").equals("0")) {
                    final ConfirmDialog confirmDialog = new ConfirmDialog(context, "确定保存吗？", 1);
                    confirmDialog.show();
                    // Touching outside must not close the prompt, so the user has to choose
                    // confirm or cancel.
                    confirmDialog.setCanceledOnTouchOutside(false);
                    confirmDialog.setClicklistener(new ConfirmDialog.ClickListenerInterface() {
                        @Override
                        public void doConfirm() {
                            // Dismissed before saving so the prompt is gone while the request
                            // runs; the activity finishes only when the reply reports success.
                            confirmDialog.dismiss();
                            branch_base_setting_save();
                        }

                        @Override
                        public void doCancel() {
                            confirmDialog.dismiss();
                        }
                    });
                } else {
                    ToastUtils.toastShort("暂无权限");
                }
            }
        });

        clear_beg.setOnClickListener(new View.OnClickListener() {//清零开始时间
            @Override
            public void onClick(View v) {
                // The picker always opens at 08:00 in 24-hour mode, whatever the label currently
                // shows.
                int hour =8 ;
                int minute = 0;

                TimePickerDialog dialog = new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        // isOne pads each part, so picking hour 8 and minute 5 writes "08:05" into
                        // the label.
                        clear_beg.setText(isOne(hourOfDay) + ":" + isOne(minute));
                    }
                }, hour, minute, true);
                dialog.show();
            }
        });

        clear_end.setOnClickListener(new View.OnClickListener() {//清零结束时间
            @Override
            public void onClick(View v) {
                int hour =8 ;
                int minute = 0;

                TimePickerDialog dialog = new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        // Same format as the start label. The two labels are set independently,
                        // and nothing checks that the end comes after the start.
                        clear_end.setText(isOne(hourOfDay) + ":" + isOne(minute));
                    }
                }, hour, minute, true);
                dialog.show();
            }
        });

        // Each checkbox listener only updates its flag field; nothing is sent until a save is
        // confirmed.
        broadcast_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    broadcast="1";
                }else{
                    broadcast="0";
                }
            }
        });

        attend_switch_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    attend_switch="1";
                }else{
                    attend_switch="0";
                }
            }
        });

        isShow_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    isShow="1";
                }else{
                    isShow="0";
                }
            }
        });

        is_automation_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    is_automation="1";
                }else{
                    is_automation="0";
                }
            }
        });

        // Besides setting the flag, this toggles the clear-time section. Unchecking hides the
        // start and end labels, but their text is still sent on save.
        is_clear_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    is_clear="1";
                    xjqlLay.setVisibility(View.VISIBLE);
                }else{
                    is_clear="0";
                    xjqlLay.setVisibility(View.GONE);
                }
            }
        });

        takeaway_switch_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    takeaway_switch="1";
                }else{
                    takeaway_switch="0";
                }
            }
        });

        schedule_switch_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    schedule_switch="1";
                }else{
                    schedule_switch="0";
                }
            }
        });
    }

    /**
     * Sends every setting in one request: the flag fields, the coordinates label, the range and
     * time edit boxes as typed, the two clear times and the stored token. The edit box text is not
     * checked here, so an empty box is sent as an empty string.
     */
    public void branch_base_setting_save() {//基本设置信息保存

        HttpAdapter.getSerives().branch_base_setting_save(attend_switch,
                attend_coords_txt.getText().toString(), attend_range_edit.getText().toString(),
                effective_time_edit.getText().toString(), late_time_edit.getText().toString(),
                absenteeism_time_edit.getText().toString(), work_overtime_edit.getText().toString(),
                isShow, is_automation, is_clear, broadcast, takeaway_switch, schedule_switch,
                clear_beg.getText().toString(), clear_end.getText().toString(), BaseApplication.getInstance().getSpUtil().getString("TOKEN"))
                .enqueue(new OnResponseListener<ResultObjectModel>(context) {
                    @Override
                    protected void onSuccess(ResultObjectModel model) {
                        // Status 0 closes the screen after the toast, and 1011 logs the user out.
                        // Any other status shows the server message and keeps the screen open so
                        // the values can be corrected.
                        if (model.getStatus() == 0){
                            ToastUtils.toastShort("保存成功！");
                            finish();
                        } else if(model.getStatus()==1011){
                            ToastUtils.toastShort(model.getMsg());
                            // Logging out closes the socket, clears the stored user and sets
                            // is_auto_login to "2". It then starts LoginActivity with NEW_TASK and
                            // CLEAR_TASK, which removes this screen and the rest of the back
                            // stack.
                            WsManager.getInstance().disconnect();
                            BaseApplication.getInstance().getSpUtil().putObject("user",null);
                            BaseApplication.getInstance().getSpUtil().putString("is_auto_login","2");
                            Intent intent = new Intent(context, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        } else {
                            ToastUtils.toastShort(model.getMsg());
                        }
                    }
                });
    }


    /**
     * Handles the location button, the save title and the seven question marks. Each question mark
     * opens an explanatory dialog whose confirm and cancel buttons both just dismiss it.
     */
    @OnClick({R.id.loaction, R.id.tv_rightTitle,R.id.ques01,R.id.ques02,R.id.ques03,
            R.id.ques04,R.id.ques05,R.id.ques06,R.id.ques07,})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_rightTitle://保存
                if(BaseApplication.getInstance().getSpUtil().getString("user_permiss").equals("0")) {
                    final ConfirmDialog confirmDialog = new ConfirmDialog(context, "确定保存吗？", 1);
                    confirmDialog.show();
                    confirmDialog.setCanceledOnTouchOutside(false);
                    confirmDialog.setClicklistener(new ConfirmDialog.ClickListenerInterface() {
                        @Override
                        public void doConfirm() {
                            confirmDialog.dismiss();
                        }

                        @Override
                        public void doCancel() {
                            confirmDialog.dismiss();
                        }
                    });
                } else ToastUtils.toastShort("暂无权限");
                break;
            // Passes the current coordinates text as attend_coords and uses request code 0, which
            // onActivityResult matches to read the chosen location.
            case R.id.loaction:
                Intent intent = new Intent();
                intent.setClass(context, SearchLoactionActivity.class);
                intent.putExtra("attend_coords",attend_coords_txt.getText());
                startActivityForResult(intent,0);
                break;

            case R.id.ques01:
                // Help dialogs pass 2 as the third argument, unlike the 1 used by the save prompt,
                // and keep the same outside-touch rule.
                final ConfirmDialog confirmDialog01 = new ConfirmDialog(context, "签到时将会被签到地点坐标和误差范围限制", 2);
                confirmDialog01.show();
                confirmDialog01.setCanceledOnTouchOutside(false);
                confirmDialog01.setClicklistener(new ConfirmDialog.ClickListenerInterface() {
                    @Override
                    public void doConfirm() {
                        confirmDialog01.dismiss();
                    }

                    @Override
                    public void doCancel() {
                        confirmDialog01.dismiss();
                    }
                });
                break;

            case R.id.ques02:
                final ConfirmDialog confirmDialog02 = new ConfirmDialog(context, "签到中心坐标", 2);
                confirmDialog02.show();
                confirmDialog02.setCanceledOnTouchOutside(false);
                confirmDialog02.setClicklistener(new ConfirmDialog.ClickListenerInterface() {
                    @Override
                    public void doConfirm() {
                        confirmDialog02.dismiss();
                    }

                    @Override
                    public void doCancel() {
                        confirmDialog02.dismiss();
                    }
                });
                break;

            case R.id.ques03:
                final ConfirmDialog confirmDialog03 = new ConfirmDialog(context, "以签到地址坐标为中心,误差范围为半径", 2);
                confirmDialog03.show();
                confirmDialog03.setCanceledOnTouchOutside(false);
                confirmDialog03.setClicklistener(new ConfirmDialog.ClickListenerInterface() {
                    @Override
                    public void doConfirm() {
                        confirmDialog03.dismiss();
                    }

                    @Override
                    public void doCancel() {
                        confirmDialog03.dismiss();
                    }
                });
                break;

            case R.id.ques04:
                final ConfirmDialog confirmDialog04 = new ConfirmDialog(context, "上班时间可提前签到时间范围,判定为有效签到", 2);
                confirmDialog04.show();
                confirmDialog04.setCanceledOnTouchOutside(false);
                confirmDialog04.setClicklistener(new ConfirmDialog.ClickListenerInterface() {
                    @Override
                    public void doConfirm() {
                        confirmDialog04.dismiss();
                    }

                    @Override
                    public void doCancel() {
                        confirmDialog04.dismiss();
                    }
                });
                break;

            case R.id.ques05:
                final ConfirmDialog confirmDialog05 = new ConfirmDialog(context, "超出上班时间设置范围内签到,以后判定为迟到", 2);
                confirmDialog05.show();
                confirmDialog05.setCanceledOnTouchOutside(false);
                confirmDialog05.setClicklistener(new ConfirmDialog.ClickListenerInterface() {
                    @Override
                    public void doConfirm() {
                        confirmDialog05.dismiss();
                    }

                    @Override
                    public void doCancel() {
                        confirmDialog05.dismiss();
                    }
                });
                break;

            case R.id.ques06:
                final ConfirmDialog confirmDialog06 = new ConfirmDialog(context, "超出上班时间设置范围未签到,判定为为旷工", 2);
                confirmDialog06.show();
                confirmDialog06.setCanceledOnTouchOutside(false);
                confirmDialog06.setClicklistener(new ConfirmDialog.ClickListenerInterface() {
                    @Override
                    public void doConfirm() {
                        confirmDialog06.dismiss();
                    }

                    @Override
                    public void doCancel() {
                        confirmDialog06.dismiss();
                    }
                });
                break;

            case R.id.ques07:
                final ConfirmDialog confirmDialog07 = new ConfirmDialog(context, "超出下班时间设置范围签退,判定为为加班", 2);
                confirmDialog07.show();
                confirmDialog07.setCanceledOnTouchOutside(false);
                confirmDialog07.setClicklistener(new ConfirmDialog.ClickListenerInterface() {
                    @Override
                    public void doConfirm() {
                        confirmDialog07.dismiss();
                    }

                    @Override
                    public void doCancel() {
                        confirmDialog07.dismiss();
                    }
                });
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 0 with RESULT_OK is handled, so a cancelled search leaves the
        // coordinates text unchanged.
        if (requestCode == 0) { //设置签到地点
            if (resultCode == RESULT_OK) {
                //获取返回位置参数
                String sb = data.getExtras().get("value") + "";

                // The value must hold two comma-separated numbers. The first part goes to coordX,
                // the second to coordY, and any further parts are ignored; for "a,b" the loop
                // takes coordX from a and coordY from b.
                String str[] = sb.split(",");
                for(int i=0;i<str.length;i++){
                    if(i==0){
                        coordX = str[0];
                    }
                    if(i==1){
                        coordY = str[1];
                    }
                }

                // LngLat is built with coordY first and coordX second before being passed to
                // bd_encrypt; this line logs the converted result.
                Log.e("zp","zh=" + CoodinateCovertor
                        .bd_encrypt(new LngLat (Double.valueOf(coordY),Double.valueOf(coordX))));

                // The label receives the converted longitude, a comma and the converted latitude.
                // This is the same comma-joined text that the save request sends as the
                // coordinates.
                attend_coords_txt.setText(CoodinateCovertor
                        .bd_encrypt(new LngLat(Double.valueOf(coordY), Double.valueOf(coordX))).getLongitude() + ","
                        + CoodinateCovertor
                        .bd_encrypt(new LngLat(Double.valueOf(coordY), Double.valueOf(coordX))).getLantitude());
            }
        }
    }

    /**
     * Fetches the saved settings with the stored token and copies them into the widgets and flag
     * fields; initView calls it once.
     */
    public void branch_base_setting() {//基本设置信息

        HttpAdapter.getSerives().branch_base_setting(BaseApplication.getInstance().getSpUtil().getString("TOKEN"))
                .enqueue(new OnResponseListener<ResultObjectModel>(context) {
                    @Override
                    protected void onSuccess(ResultObjectModel model) {
                        if (model.getStatus() == 0){
                            // The data payload is read as a Gson map, whose JSON numbers arrive as
                            // Double values, so a flag of 1 is 1.0 here.
                            LinkedTreeMap arr = (LinkedTreeMap) model.getData();

                            // The pattern drops grouping and trailing zeros and keeps up to eleven
                            // fraction digits: 1.0 formats as "1", 200.0 as "200" and 12.5 as
                            // "12.5". Each key read through it must be present and numeric,
                            // because DecimalFormat.format throws IllegalArgumentException for
                            // other objects.
                            DecimalFormat df = new DecimalFormat("###################.###########");
                            // Values other than "1" or "0" match neither branch, which leaves the
                            // box and its flag as they were.
                            if(df.format(arr.get("attend_switch")).equals("1")){
                                attend_switch_check.setChecked(true);
                                attend_switch="1";
                            } else if(df.format(arr.get("attend_switch")).equals("0")){
                                // The flag is assigned explicitly because setChecked(false) on a
                                // box that is already unchecked does not fire its change listener.
                                attend_switch_check.setChecked(false);
                                attend_switch="0";
                            }

                            if(df.format(arr.get("isShow")).equals("1")){
                                isShow_check.setChecked(true);
                                isShow="1";
                            } else if(df.format(arr.get("isShow")).equals("0")){
                                isShow_check.setChecked(false);
                                isShow="0";
                            }

                            if(df.format(arr.get("is_automation")).equals("1")){
                                is_automation_check.setChecked(true);
                                is_automation="1";
                            } else if(df.format(arr.get("is_automation")).equals("0")){
                                is_automation_check.setChecked(false);
                                is_automation="0";
                            }

                            if(df.format(arr.get("is_clear")).equals("1")){
                                is_clear_check.setChecked(true);
                                is_clear="1";
                                xjqlLay.setVisibility(View.VISIBLE);
                            } else if(df.format(arr.get("is_clear")).equals("0")){
                                is_clear_check.setChecked(false);
                                is_clear="0";
                                xjqlLay.setVisibility(View.GONE);
                            }

                            if(df.format(arr.get("takeaway_switch")).equals("1")){
                                takeaway_switch_check.setChecked(true);
                                takeaway_switch="1";
                            } else if(df.format(arr.get("takeaway_switch")).equals("0")){
                                takeaway_switch_check.setChecked(false);
                                takeaway_switch="0";
                            }

                            if(df.format(arr.get("schedule_switch")).equals("1")){
                                schedule_switch_check.setChecked(true);
                                schedule_switch="1";
                            } else if(df.format(arr.get("schedule_switch")).equals("0")){
                                schedule_switch_check.setChecked(false);
                                schedule_switch="0";
                            }

                            if(df.format(arr.get("broadcast")).equals("1")){
                                broadcast_check.setChecked(true);
                                broadcast="1";
                            } else if(df.format(arr.get("broadcast")).equals("0")){
                                broadcast_check.setChecked(false);
                                broadcast="0";
                            }

                            // Times and coordinates are joined with "" as plain strings, so a
                            // missing key shows as "null". The numeric fields below go through df,
                            // so whole numbers show without ".0".
                            clear_beg.setText(arr.get("clear_beg")+"");
                            clear_end.setText(arr.get("clear_end")+"");

                            attend_coords_txt.setText(arr.get("attend_coords")+"");
                            attend_range_edit.setText(df.format(arr.get("attend_range")));
                            effective_time_edit.setText(df.format(arr.get("effective_time")));
                            late_time_edit.setText(df.format(arr.get("late_time")));
                            absenteeism_time_edit.setText(df.format(arr.get("absenteeism_time")));
                            work_overtime_edit.setText(df.format(arr.get("work_overtime")));
                        } else if(model.getStatus()==1011){
                            ToastUtils.toastShort(model.getMsg());
                            WsManager.getInstance().disconnect();
                            BaseApplication.getInstance().getSpUtil().putObject("user",null);
                            BaseApplication.getInstance().getSpUtil().putString("is_auto_login","2");
                            Intent intent = new Intent(context, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }
                    }
                });
    }

    //时间补0
    private String isOne(int i){
        // Pads values below 10 with a leading zero for the time labels: 7 gives "07", 30 gives
        // "30".
        String str = null;
        if (i < 10){
            str = "0" + i;
        }else {
            str = i + "";
        }
       return str;
    }
    
}
