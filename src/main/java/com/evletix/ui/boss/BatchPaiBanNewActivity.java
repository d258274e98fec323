/*
 * Collects the inputs for a batch shift schedule and submits them to the server. Tapping the role
 * field runs attendrole, which lists roles; picking one runs attendtaskuser, which fills the shift
 * and employee sheets and shows up to three time rows prefilled with each shift's begin and end.
 * onClick drives every picker, and on the title-bar action it validates the selections, builds one
 * BatchPbModel per shift, and after a confirm dialog calls taskbatchadd. All state is shared
 * through fields, so a role must be chosen before shifts, employees or submit can work. Every
 * response handler treats status 0 as success, 1011 as a forced logout and anything else as a
 * toast of the server message.
 */
package com.evletix.ui.boss;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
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
import com.evletix.base.BaseActivity;
import com.evletix.base.BaseApplication;
import com.evletix.http.HttpAdapter;
import com.evletix.http.OnResponseListener;
import com.evletix.model.BatchPbModel;
import com.evletix.model.ResultObjectModel;
import com.evletix.ui.login.LoginActivity;
import com.evletix.utils.ToastUtils;
import com.evletix.utils.dialog.ConfirmDialog;
import com.evletix.utils.socket.WsManager;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 批量排班
 */
public class BatchPaiBanNewActivity extends BaseActivity {
    //弹出选择框
    private List<TieBean> stringRoles;
    /**
     * Shift choices for the bcTxt sheet, built from the role's shift list. It is null until
     * attendtaskuser succeeds and is set back to null whenever a new role is picked, which the
     * bcTxt handler checks before opening the sheet.
     */
    private List<TieBean> stringShifts;
    /**
     * Employee choices for the ygTxt sheet, with the same lifecycle as stringShifts: null until
     * the role's employees arrive and reset on each role change.
     */
    private List<TieBean> stringName;
    /**
     * Id of the chosen employee as a string. It is cleared to empty on a role change, and submit
     * refuses to proceed while it is empty.
     */
    private String user_id;
    /**
     * Day count, read from tsEdit only when submitting. It is checked for emptiness, not for being
     * numeric.
     */
    private String batch_days;
    private String task_remark;
    /**
     * Id of the chosen shift, taken from stringShifts; it is reset to empty on a role change.
     */
    private String batch_shifts;
    /**
     * Number of rest shifts as "1", "2" or "3": the xxTxt sheet position plus one.
     */
    private String batch_range;
    /**
     * Start date as year-MM-dd, zero-padded by isOne, set only by the date picker.
     */
    private String start;
    /**
     * Id of the chosen role. attendtaskuser sends it and compares against it to drop replies for a
     * role that is no longer selected.
     */
    private String roleId;
    /**
     * Display name of the chosen employee, sent alongside user_id on submit.
     */
    private String title;
    /**
     * Turns Gson numbers into plain strings. Gson reads untyped JSON numbers as Double, so an id
     * of 12 arrives as 12.0 and formats as "12", while 12.5 stays "12.5".
     */
    private DecimalFormat decimalFormat;

    //职位
    @BindView(R.id.ui_add_member_edit00)
    TextView ui_add_member_edit00;
    //休息几个班次
    @BindView(R.id.xxTxt)
    TextView xxTxt;
    //指定员工
    @BindView(R.id.ygTxt)
    TextView ygTxt;
    //班次
    @BindView(R.id.bcTxt)
    TextView bcTxt;
    //天数
    @BindView(R.id.tsEdit)
    EditText tsEdit;
    //备注
    @BindView(R.id.bzEdit)
    EditText bzEdit;

    //选择开始时间
    @BindView(R.id.dateTxt)
    TextView dateTxt;

    //早班开始时间
    @BindView(R.id.zbStartTxt)
    TextView zbStartTxt;
    //早班排班底部
    @BindView(R.id.zbLay)
    LinearLayout zbLay;
    //早班结束时间
    @BindView(R.id.zbEndTxt)
    TextView zbEndTxt;

    //晚班开始时间
    @BindView(R.id.wbStartTxt)
    TextView wbStartTxt;
    //晚班排班底部
    @BindView(R.id.wbLay)
    LinearLayout wbLay;
    //晚班结束时间
    @BindView(R.id.wbEndTxt)
    TextView wbEndTxt;
    //中班开始时间
    @BindView(R.id.centerStartTxt)
    TextView centerStartTxt;
    //中班排班底部
    @BindView(R.id.centerLay)
    LinearLayout centerLay;
    //中班结束时间
    @BindView(R.id.centerEndTxt)
    TextView centerEndTxt;

    /**
     * Per-shift time entries, rebuilt on every submit attempt and serialized to JSON inside
     * taskbatchadd.
     */
    private ArrayList<BatchPbModel> batchPbModelArrayList;

    //显示时间
    private Calendar calendar;
    /**
     * Holds the most recently opened time picker; each time-row tap replaces it with a new dialog.
     */
    private TimePickerDialog time = null;
    /**
     * Shift count reported by branchgetSetting, compared against "2" to decide whether the middle
     * row is shown.
     */
    private String branch_shifts_total;
    private String shifts;
    private String shiftsId;
    /**
     * Raw shift maps for the selected role. Their count (zero to three) decides which time rows
     * are visible and how many BatchPbModel entries submit builds. It is null before the first
     * role reply and after each role change.
     */
    private List<LinkedTreeMap> linkedTreeMapsShifts;
    private String nameId;
    private String nameStr;
    private Context context = this;

    @Override
    protected int getLayoutResId() {
        return R.layout.ui_batch_paiban;
    }

    @Override
    protected void initView() {
        // With only '#' digits there is no grouping and no forced decimals, and up to eleven
        // fraction digits are kept, so whole numbers print without ".0".
        decimalFormat = new DecimalFormat("###################.###########");
        //获取日历对象
        calendar = Calendar.getInstance();
    }

    @OnClick({R.id.dateTxt, R.id.centerStartLay,
            R.id.zbStartLay, R.id.zbEndLay, R.id.wbStartLay, R.id.wbEndLay, R.id.centerEndLay,
            R.id.tv_rightTitle, R.id.ygTxt, R.id.xxTxt, R.id.ui_add_member_edit00, R.id.bcTxt})
    public void onClick(View view) {
        // Each case either opens a picker that writes back into fields and TextViews, or submits.
        // The time rows keep their values only in the TextViews, which submit reads directly.
        switch (view.getId()) {
            case R.id.bcTxt:
                //判断职位是否选择
                if (TextUtils.isEmpty(roleId) || stringShifts == null) {
                    ToastUtils.toastShort("请选择职位!");
                    return;
                }
                //选择排班班次
                DialogUIUtils.showSheet(context, stringShifts, "取消", Gravity.BOTTOM, true, true,
                        new DialogUIItemListener() {
                            @Override
                            public void onItemClick(CharSequence text, int position) {
                                // The TieBean id is the shift id parsed in attendtaskuser. It is
                                // turned back into a string because the submit request takes
                                // strings.
                                batch_shifts = stringShifts.get(position).getId() + "";
                                bcTxt.setText(stringShifts.get(position).getTitle());
                            }

                            @Override
                            public void onBottomBtnClick() {

                            }
                        }).show();
                break;
            case R.id.centerEndLay:
                // Middle-shift end picker, opening at 22:00. Every time picker writes HH:mm
                // through isOne, so hour 9 and minute 5 display as "09:05".
                time = new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        centerEndTxt.setText(isOne(hourOfDay) + ":" + isOne(minute));
                    }
                }, 22, 0, true);
                time.show();
                break;
            case R.id.centerStartLay:
                // Middle-shift start picker, opening at 12:00.
                time = new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        centerStartTxt.setText(isOne(hourOfDay) + ":" + isOne(minute));
                    }
                }, 12, 0, true);
                time.show();
                break;
            case R.id.tv_rightTitle:
                //判断值
                batch_days = tsEdit.getText().toString();//天数
                task_remark = bzEdit.getText().toString();//备注
                if (TextUtils.isEmpty(roleId)) {
                    ToastUtils.toastShort("请选择职位");
                    return;
                }
                if (TextUtils.isEmpty(user_id)) {
                    ToastUtils.toastShort("请选择员工");
                    return;
                }
                if (TextUtils.isEmpty(batch_range)) {
                    ToastUtils.toastShort("请选择休息几个班次");
                    return;
                }
                if (TextUtils.isEmpty(batch_days)) {
                    ToastUtils.toastShort("请输入天数");
                    return;
                }
                if (TextUtils.isEmpty(batch_shifts)) {
                    ToastUtils.toastShort("请选择班次");
                    return;
                }
                if (TextUtils.isEmpty(start)) {
                    ToastUtils.toastShort("请选择开始日期");
                    return;
                }
                //拼接数据

                batchPbModelArrayList = new ArrayList<>();
                // Maps shifts to rows by count. One shift uses the morning row. Two use the
                // morning and evening rows; attendtaskuser wrote the second shift's times into the
                // evening row. Three use the morning, middle and evening rows in list order. Any
                // other count leaves the list empty.
                if (linkedTreeMapsShifts.size() == 1) {
                    batchPbModelArrayList.add(new BatchPbModel(decimalFormat.format(linkedTreeMapsShifts.get(0).get("id")), zbStartTxt.getText().toString(), zbEndTxt.getText().toString()));
                } else if (linkedTreeMapsShifts.size() == 2) {
                    batchPbModelArrayList.add(new BatchPbModel(decimalFormat.format(linkedTreeMapsShifts.get(0).get("id")), zbStartTxt.getText().toString(), zbEndTxt.getText().toString()));
                    batchPbModelArrayList.add(new BatchPbModel(decimalFormat.format(linkedTreeMapsShifts.get(1).get("id")), wbStartTxt.getText().toString(), wbEndTxt.getText().toString()));
                } else if (linkedTreeMapsShifts.size() == 3) {
                    batchPbModelArrayList.add(new BatchPbModel(decimalFormat.format(linkedTreeMapsShifts.get(0).get("id")), zbStartTxt.getText().toString(), zbEndTxt.getText().toString()));
                    batchPbModelArrayList.add(new BatchPbModel(decimalFormat.format(linkedTreeMapsShifts.get(1).get("id")), centerStartTxt.getText().toString(), centerEndTxt.getText().toString()));
                    batchPbModelArrayList.add(new BatchPbModel(decimalFormat.format(linkedTreeMapsShifts.get(2).get("id")), wbStartTxt.getText().toString(), wbEndTxt.getText().toString()));
                }
                // Debug log of the JSON that taskbatchadd will send.
                Log.e("zp", "=" + new Gson().toJson(batchPbModelArrayList));
                //确认后提交网络请求
                final ConfirmDialog confirmDialog = new ConfirmDialog(context, "确定保存吗？", 1);
                confirmDialog.show();
                // Touches outside the dialog do not dismiss it, so it closes only through confirm
                // or cancel.
                confirmDialog.setCanceledOnTouchOutside(false);
                confirmDialog.setClicklistener(new ConfirmDialog.ClickListenerInterface() {
                    @Override
                    public void doConfirm() {
                        confirmDialog.dismiss();
                        taskbatchadd();
                    }

                    @Override
                    public void doCancel() {
                        confirmDialog.dismiss();
                    }
                });
                break;
            case R.id.wbEndLay:
                // Evening-shift end picker, opening at 08:00.
                time = new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        wbEndTxt.setText(isOne(hourOfDay) + ":" + isOne(minute));
                    }
                }, 8, 0, true);
                time.show();
                break;
            case R.id.wbStartLay:
                // Evening-shift start picker, opening at 20:00.
                time = new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        wbStartTxt.setText(isOne(hourOfDay) + ":" + isOne(minute));
                    }
                }, 20, 0, true);
                time.show();
                break;
            case R.id.zbEndLay:
                // Morning-shift end picker, opening at 20:00.
                time = new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        zbEndTxt.setText(isOne(hourOfDay) + ":" + isOne(minute));
                    }
                }, 20, 0, true);
                time.show();
                break;
            case R.id.zbStartLay:
                // Morning-shift start picker, opening at 08:00.
                time = new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        zbStartTxt.setText(isOne(hourOfDay) + ":" + isOne(minute));
                    }
                }, 8, 0, true);
                time.show();
                break;
            case R.id.dateTxt:
                // The picker opens at the date captured in initView. monthOfYear is zero-based, so
                // month 2 with day 7 becomes "-03-07". The same string is both displayed and
                // stored in start.
                new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        dateTxt.setText(year + "-" + isOne((monthOfYear + 1)) + "-" + isOne(dayOfMonth));
                        start = year + "-" + isOne((monthOfYear + 1)) + "-" + isOne(dayOfMonth);
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
                break;
            case R.id.ygTxt:
                //判断职位是否选择
                if (TextUtils.isEmpty(roleId) || stringName == null) {
                    ToastUtils.toastShort("请选择职位!");
                    return;
                }
                // The bottom button is labelled differently here, but its handler is empty, so
                // tapping it sets no employee.
                DialogUIUtils.showSheet(context, stringName, "全部", Gravity.BOTTOM, true, true,
                        new DialogUIItemListener() {
                            @Override
                            public void onItemClick(CharSequence text, int position) {
                                user_id = stringName.get(position).getId() + "";
                                title = stringName.get(position).getTitle();
                                ygTxt.setText(stringName.get(position).getTitle());
                            }

                            @Override
                            public void onBottomBtnClick() {

                            }
                        }).show();
                break;
            case R.id.xxTxt:
                // Rest choices are rebuilt on every tap. Sheet positions 0 to 2 map to batch_range
                // values "1" to "3" below.
                final List<TieBean> list = new ArrayList<>();
                list.add(new TieBean("一个班次", 0));
                list.add(new TieBean("二个班次", 1));
                list.add(new TieBean("三个班次", 2));
                //选择休息几个班次
                DialogUIUtils.showSheet(context, list, "取消", Gravity.BOTTOM, true, true,
                        new DialogUIItemListener() {
                            @Override
                            public void onItemClick(CharSequence text, int position) {
                                if (position == 0) {
                                    batch_range = 1 + "";
                                    xxTxt.setText("一个班次");
                                } else if (position == 1) {
                                    batch_range = 2 + "";
                                    xxTxt.setText("二个班次");
                                } else if (position == 2) {
                                    batch_range = 3 + "";
                                    xxTxt.setText("三个班次");
                                }
                            }

                            @Override
                            public void onBottomBtnClick() {

                            }
                        }).show();
                break;
            case R.id.ui_add_member_edit00:
                // Each tap fetches the role list again before showing it.
                attendrole();
                break;
            default:
                break;
        }
    }

    //选择职位的时候调用
    private void attendrole() {
        // Sends the branch id and token from shared preferences. On success, it turns the returned
        // role maps into the role sheet.
        HttpAdapter.getSerives().attendrole(BaseApplication.getInstance().getSpUtil().getString("BRANCH_ID"), BaseApplication.getInstance().getSpUtil().getString("TOKEN"))
                .enqueue(new OnResponseListener<ResultObjectModel>(this) {
                    @Override
                    protected void onSuccess(ResultObjectModel resultObjectModel) {
                        if (resultObjectModel.getStatus() == 0) {
                            // Each role map supplies role_name and a numeric id. The id goes
                            // through decimalFormat and then Integer.parseInt, so a non-integral
                            // id would throw here.
                            List<LinkedTreeMap> t = (List<LinkedTreeMap>) resultObjectModel.getData();
                            stringRoles = new ArrayList<>();
                            for (int i = 0; i < t.size(); i++) {
                                stringRoles.add(new TieBean(t.get(i).get("role_name") + "", Integer.parseInt(decimalFormat.format(t.get(i).get("id")) + "")));
                            }
                            DialogUIUtils.showSheet(context, stringRoles, "取消", Gravity.BOTTOM, true, true,
                                    new DialogUIItemListener() {
                                        @Override
                                        public void onItemClick(CharSequence text, int position) {
                                            // Picking a role resets everything that depends on it:
                                            // the lists are set to null and the shift and employee
                                            // selections and labels are cleared. This keeps a
                                            // previous role's shift or employee from being
                                            // submitted. attendtaskuser then reloads the lists.
                                            roleId = stringRoles.get(position).getId() + "";
                                            ui_add_member_edit00.setText(stringRoles.get(position).getTitle());
                                            stringName = null;
                                            stringShifts = null;
                                            linkedTreeMapsShifts = null;
                                            attendtaskuser();

                                            //清空
                                            batch_shifts = "";
                                            bcTxt.setText("请选择班次");
                                            user_id = "";
                                            title = "";
                                            ygTxt.setText("请选择员工");
                                        }

                                        @Override
                                        public void onBottomBtnClick() {

                                        }
                                    }).show();
                        } else if (resultObjectModel.getStatus() == 1011) {
                            ToastUtils.toastShort(resultObjectModel.getMsg());
                            // Status 1011 handling: close the socket, clear the stored user, set
                            // is_auto_login to "2", and open LoginActivity with NEW_TASK and
                            // CLEAR_TASK so the existing task, including this screen, is cleared.
                            WsManager.getInstance().disconnect();
                            //清空登录信息
                            BaseApplication.getInstance().getSpUtil().putObject("user", null);
                            BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                            Intent intent = new Intent(context, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        } else {
                            ToastUtils.toastShort(resultObjectModel.getMsg());
                        }
                    }
                });

    }

    //接口：排班时 根据职位查询对应员工和班次
    private void attendtaskuser() {
        // Captures the role this request is for. If the user picks another role before the reply
        // arrives, the check below drops the stale reply so it cannot overwrite the newer role's
        // lists.
        final String reqRoleId = roleId;
        HttpAdapter.getSerives().attendtaskuser(BaseApplication.getInstance().getSpUtil().getString("BRANCH_ID"), roleId, BaseApplication.getInstance().getSpUtil().getString("TOKEN"))
                .enqueue(new OnResponseListener<ResultObjectModel>(this) {
                    @Override
                    protected void onSuccess(ResultObjectModel resultObjectModel) {
                        if (!reqRoleId.equals(roleId)) {
                            return;
                        }
                        if (resultObjectModel.getStatus() == 0) {
                            //获取数据进行解析,获取早班中班晚班，员工信息
                            LinkedTreeMap linkedTreeMap = (LinkedTreeMap) resultObjectModel.getData();
                            // The reply is a map holding shiftslist and userlist. Each shift map
                            // is read for name, id, beg and end.
                            linkedTreeMapsShifts = (List<LinkedTreeMap>) linkedTreeMap.get("shiftslist");

                            stringShifts = new ArrayList<>();

                            //判断显示几个班次
                            if (linkedTreeMapsShifts.size() == 0) {
                                zbLay.setVisibility(View.GONE);
                                centerLay.setVisibility(View.GONE);
                                wbLay.setVisibility(View.GONE);
                            } else if (linkedTreeMapsShifts.size() == 1) {
                                zbLay.setVisibility(View.VISIBLE);
                                centerLay.setVisibility(View.GONE);
                                wbLay.setVisibility(View.GONE);
                            } else if (linkedTreeMapsShifts.size() == 2) {
                                zbLay.setVisibility(View.VISIBLE);
                                centerLay.setVisibility(View.GONE);
                                wbLay.setVisibility(View.VISIBLE);
                            } else if (linkedTreeMapsShifts.size() == 3) {
                                zbLay.setVisibility(View.VISIBLE);
                                centerLay.setVisibility(View.VISIBLE);
                                wbLay.setVisibility(View.VISIBLE);
                            }

                            // Fills the shift sheet and prefills the times. Index 1 writes both
                            // the middle and evening rows. With two shifts, the visible evening
                            // row therefore shows the second shift. With three shifts, index 2
                            // then overwrites the evening row with the third shift.
                            for (int i = 0; i < linkedTreeMapsShifts.size(); i++) {
                                stringShifts.add(new TieBean(linkedTreeMapsShifts.get(i).get("name") + "", Integer.parseInt(decimalFormat.format(linkedTreeMapsShifts.get(i).get("id")) + "")));
                                if (i == 0) {
                                    zbStartTxt.setText(linkedTreeMapsShifts.get(i).get("beg") + "");
                                    zbEndTxt.setText(linkedTreeMapsShifts.get(i).get("end") + "");
                                } else if (i == 1) {
                                    centerStartTxt.setText(linkedTreeMapsShifts.get(i).get("beg") + "");
                                    centerEndTxt.setText(linkedTreeMapsShifts.get(i).get("end") + "");
                                    wbStartTxt.setText(linkedTreeMapsShifts.get(i).get("beg") + "");
                                    wbEndTxt.setText(linkedTreeMapsShifts.get(i).get("end") + "");
                                } else if (i == 2) {
                                    wbStartTxt.setText(linkedTreeMapsShifts.get(i).get("beg") + "");
                                    wbEndTxt.setText(linkedTreeMapsShifts.get(i).get("end") + "");
                                }
                            }

                            // Each user map supplies user_name and a numeric id, which is
                            // converted the same way as role ids.
                            List<LinkedTreeMap> userlist = (List<LinkedTreeMap>) linkedTreeMap.get("userlist");

                            stringName = new ArrayList<>();
                            for (int i = 0; i < userlist.size(); i++) {
                                stringName.add(new TieBean(userlist.get(i).get("user_name") + "", Integer.parseInt(decimalFormat.format(userlist.get(i).get("id")) + "")));
                            }

                        } else if (resultObjectModel.getStatus() == 1011) {
                            ToastUtils.toastShort(resultObjectModel.getMsg());
                            WsManager.getInstance().disconnect();
                            //清空登录信息
                            BaseApplication.getInstance().getSpUtil().putObject("user", null);
                            BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                            Intent intent = new Intent(context, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        } else {
                            ToastUtils.toastShort(resultObjectModel.getMsg());
                        }
                    }
                });
    }

    /**
     * Pads a single digit with a leading zero for time and date text, so 7 becomes "07" and 12
     * stays "12".
     */
    private String isOne(int val) {
        if (val < 10) {
            return "0" + val;
        } else {
            return val + "";
        }
    }

    //设置是三班次还是二班次，是二班次则主界面要隐藏中班
    private void branchgetSetting() {
        // Fetches the branch's shift count. If it equals "2", the middle time row is hidden; any
        // other value shows it.
        HttpAdapter.getSerives().branchgetSetting(BaseApplication.getInstance().getSpUtil().getString("BRANCH_ID"), BaseApplication.getInstance().getSpUtil().getString("TOKEN"))
                .enqueue(new OnResponseListener<ResultObjectModel>(this) {
                    @Override
                    protected void onSuccess(ResultObjectModel resultObjectModel) {
                        if (resultObjectModel.getStatus() == 0) {
                            //保存信息
                            LinkedTreeMap t = (LinkedTreeMap) resultObjectModel.getData();
                            // This local formatter has the same pattern as the field and shadows
                            // it within this handler.
                            DecimalFormat decimalFormat = new DecimalFormat("###################.###########");
                            branch_shifts_total = decimalFormat.format(t.get("branch_shifts_total")) + "";

                            if (branch_shifts_total.equals("2")) {
                                centerLay.setVisibility(View.GONE);
                            } else {
                                centerLay.setVisibility(View.VISIBLE);
                            }
                        } else if (resultObjectModel.getStatus() == 1011) {
                            ToastUtils.toastShort(resultObjectModel.getMsg());
                            WsManager.getInstance().disconnect();
                            //清空登录信息
                            BaseApplication.getInstance().getSpUtil().putObject("user", null);
                            BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                            Intent intent = new Intent(context, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        } else {
                            ToastUtils.toastShort(resultObjectModel.getMsg());
                        }
                    }
                });
    }

    //提交排班信息
    private void taskbatchadd() {
        // Sends the employee, the JSON of the per-shift times, the day count, remark, rest range,
        // shift id, employee name, start date and token. All values come from fields set during
        // validation in onClick.
        HttpAdapter.getSerives().taskbatchadd(user_id, new Gson().toJson(batchPbModelArrayList), batch_days, task_remark, batch_range, batch_shifts, title, start, BaseApplication.getInstance().getSpUtil().getString("TOKEN"))
                .enqueue(new OnResponseListener<ResultObjectModel>(this) {
                    @Override
                    protected void onSuccess(ResultObjectModel resultObjectModel) {
                        if (resultObjectModel.getStatus() == 0) {
                            ToastUtils.toastShort(resultObjectModel.getMsg());
                            // On success, the server message is shown and the screen closes.
                            finish();
                        } else if (resultObjectModel.getStatus() == 1011) {
                            ToastUtils.toastShort(resultObjectModel.getMsg());
                            WsManager.getInstance().disconnect();
                            //清空登录信息
                            BaseApplication.getInstance().getSpUtil().putObject("user", null);
                            BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                            Intent intent = new Intent(context, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        } else {
                            ToastUtils.toastShort(resultObjectModel.getMsg());
                        }
                    }
                });
    }

}
