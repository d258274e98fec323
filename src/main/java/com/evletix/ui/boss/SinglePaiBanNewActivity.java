/*
 * Creates one shift assignment by stepping through dependent pickers. Tapping the role field runs
 * attendrole, which loads the roles; picking one clears the employee and shift choices and calls
 * attendtaskuser, which fills the employee and shift lists for that role. A shift pick also fills
 * the start and end times, which the time pickers can then override. The save button checks every
 * field in order, asks for confirmation and calls taskupdate, which closes the screen on success.
 * All three requests branch the same way on status: 0 applies the data, 1011 logs out to
 * LoginActivity, and anything else toasts the server message.
 */
package com.evletix.ui.boss;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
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
import com.evletix.utils.ToastUtils;
import com.evletix.utils.dialog.ConfirmDialog;
import com.evletix.utils.socket.WsManager;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 单个排班：先选职位，再从该职位的员工和班次中各选一个，班次带出默认上下班时间，选日期后保存。
 */
public class SinglePaiBanNewActivity extends BaseActivity {
    /**
     * Sheet items for the roles, built afresh from each role reply.
     */
    private List<TieBean> stringRoles;
    /**
     * Shift sheet items. Item i matches linkedTreeMapsShifts entry i because both are built from
     * the same list in the same loop, which lets the shift sheet read beg and end by the tapped
     * position.
     */
    private List<TieBean> stringShifts;
    private List<TieBean> stringName;
    /**
     * Raw shift maps from the last accepted attendtaskuser reply. This is null while a newly
     * picked role's lists are still loading.
     */
    private List<LinkedTreeMap> linkedTreeMapsShifts;
    private String roleId;
    /**
     * user_id and title hold the picked employee's id and name; the name is what taskupdate sends
     * as its title argument.
     */
    private String user_id;
    private String title;
    private String shifts_id;
    private String task_beg;
    private String task_end;
    /**
     * Picked date as year-MM-dd text; a role change does not clear it.
     */
    private String start;
    private DecimalFormat decimalFormat;
    /**
     * Captured once in initView, so the date picker opens on that day.
     */
    private Calendar calendar;
    private Context context = this;

    //职位
    @BindView(R.id.ui_add_member_edit00)
    TextView ui_add_member_edit00;
    //员工
    @BindView(R.id.ygTxt)
    TextView ygTxt;
    //班次
    @BindView(R.id.bcTxt)
    TextView bcTxt;
    //开始时间
    @BindView(R.id.beginTxt)
    TextView beginTxt;
    //结束时间
    @BindView(R.id.endTxt)
    TextView endTxt;
    //日期
    @BindView(R.id.dateTxt)
    TextView dateTxt;
    //备注
    @BindView(R.id.bzEdit)
    EditText bzEdit;

    @Override
    protected int getLayoutResId() {
        return R.layout.ui_single_paiban_new;
    }

    @Override
    protected void initView() {
        // Gson parses JSON numbers in a LinkedTreeMap as Double, so an id arrives as 12.0. This
        // pattern has no grouping and drops a zero fraction, giving "12", which Integer.parseInt
        // accepts.
        decimalFormat = new DecimalFormat("###################.###########");
        calendar = Calendar.getInstance();
    }

    @OnClick({R.id.ui_add_member_edit00, R.id.ygTxt, R.id.bcTxt, R.id.beginTxt, R.id.endTxt, R.id.dateTxt, R.id.tv_rightTitle})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ui_add_member_edit00:
                attendrole();
                break;
            case R.id.ygTxt:
                // stringName is null until the role's lists arrive, so tapping here right after
                // picking a role still shows the choose-role toast.
                if (TextUtils.isEmpty(roleId) || stringName == null) {
                    ToastUtils.toastShort("请选择职位!");
                    return;
                }
                DialogUIUtils.showSheet(context, stringName, "取消", Gravity.BOTTOM, true, true,
                        new DialogUIItemListener() {
                            @Override
                            public void onItemClick(CharSequence text, int position) {
                                // position indexes stringName in the order the last accepted
                                // attendtaskuser reply listed the users.
                                user_id = stringName.get(position).getId() + "";
                                title = stringName.get(position).getTitle();
                                ygTxt.setText(title);
                            }

                            @Override
                            public void onBottomBtnClick() {

                            }
                        }).show();
                break;
            case R.id.bcTxt:
                // Both the sheet items and the raw maps are needed, because a pick reads its times
                // from the map at the same position.
                if (TextUtils.isEmpty(roleId) || stringShifts == null || linkedTreeMapsShifts == null) {
                    ToastUtils.toastShort("请选择职位!");
                    return;
                }
                DialogUIUtils.showSheet(context, stringShifts, "取消", Gravity.BOTTOM, true, true,
                        new DialogUIItemListener() {
                            @Override
                            public void onItemClick(CharSequence text, int position) {
                                // 选中班次后带出该班次的默认上下班时间
                                shifts_id = stringShifts.get(position).getId() + "";
                                bcTxt.setText(stringShifts.get(position).getTitle());
                                task_beg = linkedTreeMapsShifts.get(position).get("beg") + "";
                                task_end = linkedTreeMapsShifts.get(position).get("end") + "";
                                // These values replace any times picked earlier, and a later
                                // time-picker choice replaces them in turn.
                                beginTxt.setText(task_beg);
                                endTxt.setText(task_end);
                            }

                            @Override
                            public void onBottomBtnClick() {

                            }
                        }).show();
                break;
            case R.id.beginTxt:
                // This is a 24-hour picker that opens at 08:00. isOne pads both parts, so 9 and 5
                // give "09:05".
                new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        task_beg = isOne(hourOfDay) + ":" + isOne(minute);
                        beginTxt.setText(task_beg);
                    }
                }, 8, 0, true).show();
                break;
            case R.id.endTxt:
                // Same as the start picker, but it opens at 20:00.
                new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        task_end = isOne(hourOfDay) + ":" + isOne(minute);
                        endTxt.setText(task_end);
                    }
                }, 20, 0, true).show();
                break;
            case R.id.dateTxt:
                new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // DatePicker months run from 0 to 11, so the +1 is needed: March arrives
                        // as 2 and becomes "03".
                        start = year + "-" + isOne(monthOfYear + 1) + "-" + isOne(dayOfMonth);
                        dateTxt.setText(start);
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
                break;
            case R.id.tv_rightTitle:
                // The checks run in on-screen order and stop at the first empty field, so only one
                // toast shows per tap. The remark is not checked.
                if (TextUtils.isEmpty(roleId)) {
                    ToastUtils.toastShort("请选择职位");
                    return;
                }
                if (TextUtils.isEmpty(user_id)) {
                    ToastUtils.toastShort("请选择员工");
                    return;
                }
                if (TextUtils.isEmpty(shifts_id)) {
                    ToastUtils.toastShort("请选择班次");
                    return;
                }
                if (TextUtils.isEmpty(task_beg)) {
                    ToastUtils.toastShort("请选择开始时间");
                    return;
                }
                if (TextUtils.isEmpty(task_end)) {
                    ToastUtils.toastShort("请选择结束时间");
                    return;
                }
                if (TextUtils.isEmpty(start)) {
                    ToastUtils.toastShort("请选择日期");
                    return;
                }
                // Touching outside does not close the dialog, so the save goes through only by the
                // confirm button.
                final ConfirmDialog confirmDialog = new ConfirmDialog(context, "确定保存吗？", 1);
                confirmDialog.show();
                confirmDialog.setCanceledOnTouchOutside(false);
                confirmDialog.setClicklistener(new ConfirmDialog.ClickListenerInterface() {
                    @Override
                    public void doConfirm() {
                        confirmDialog.dismiss();
                        taskupdate();
                    }

                    @Override
                    public void doCancel() {
                        confirmDialog.dismiss();
                    }
                });
                break;
            default:
                break;
        }
    }

    //选择职位
    private void attendrole() {
        // Roles are fetched again on every tap of the role field, and the sheet opens only when
        // the reply arrives.
        HttpAdapter.getSerives().attendrole(BaseApplication.getInstance().getSpUtil().getString("BRANCH_ID"), BaseApplication.getInstance().getSpUtil().getString("TOKEN"))
                .enqueue(new OnResponseListener<ResultObjectModel>(this) {
                    @Override
                    protected void onSuccess(ResultObjectModel resultObjectModel) {
                        // With status 0, the data is a list of role maps.
                        if (resultObjectModel.getStatus() == 0) {
                            List<LinkedTreeMap> t = (List<LinkedTreeMap>) resultObjectModel.getData();
                            stringRoles = new ArrayList<>();
                            for (int i = 0; i < t.size(); i++) {
                                // A role map with id 3.0 yields an item whose id is 3 and whose
                                // title is its role_name.
                                stringRoles.add(new TieBean(t.get(i).get("role_name") + "", Integer.parseInt(decimalFormat.format(t.get(i).get("id")) + "")));
                            }
                            DialogUIUtils.showSheet(context, stringRoles, "取消", Gravity.BOTTOM, true, true,
                                    new DialogUIItemListener() {
                                        @Override
                                        public void onItemClick(CharSequence text, int position) {
                                            roleId = stringRoles.get(position).getId() + "";
                                            ui_add_member_edit00.setText(stringRoles.get(position).getTitle());
                                            // Nulling the lists first keeps the employee and shift
                                            // sheets closed until the new role's lists arrive, so
                                            // no choice from the previous role can be picked.
                                            stringName = null;
                                            stringShifts = null;
                                            linkedTreeMapsShifts = null;
                                            attendtaskuser();

                                            //清空
                                            user_id = "";
                                            // Empty strings make the save checks treat employee
                                            // and shift as unset again. Times, date and remark are
                                            // kept.
                                            title = "";
                                            ygTxt.setText("请选择员工");
                                            shifts_id = "";
                                            bcTxt.setText("请选择班次");
                                        }

                                        @Override
                                        public void onBottomBtnClick() {

                                        }
                                    }).show();
                        } else if (resultObjectModel.getStatus() == 1011) {
                            // Status 1011 disconnects the socket, stores a null "user", sets
                            // is_auto_login to "2" and starts LoginActivity with NEW_TASK and
                            // CLEAR_TASK, which empties the back stack.
                            ToastUtils.toastShort(resultObjectModel.getMsg());
                            WsManager.getInstance().disconnect();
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

    //根据职位查询对应员工和班次
    private void attendtaskuser() {
        // Remembers which role this request is for. A later role pick changes roleId, and
        // onSuccess then drops this stale reply, so a slower, older reply cannot overwrite the
        // newer role's lists.
        final String reqRoleId = roleId;
        HttpAdapter.getSerives().attendtaskuser(BaseApplication.getInstance().getSpUtil().getString("BRANCH_ID"), roleId, BaseApplication.getInstance().getSpUtil().getString("TOKEN"))
                .enqueue(new OnResponseListener<ResultObjectModel>(this) {
                    @Override
                    protected void onSuccess(ResultObjectModel resultObjectModel) {
                        if (!reqRoleId.equals(roleId)) {
                            return;
                        }
                        if (resultObjectModel.getStatus() == 0) {
                            LinkedTreeMap linkedTreeMap = (LinkedTreeMap) resultObjectModel.getData();
                            // The data map carries shiftslist and userlist. The shift maps are
                            // kept raw so their beg and end values can be read later.
                            linkedTreeMapsShifts = (List<LinkedTreeMap>) linkedTreeMap.get("shiftslist");
                            stringShifts = new ArrayList<>();
                            for (int i = 0; i < linkedTreeMapsShifts.size(); i++) {
                                stringShifts.add(new TieBean(linkedTreeMapsShifts.get(i).get("name") + "", Integer.parseInt(decimalFormat.format(linkedTreeMapsShifts.get(i).get("id")) + "")));
                            }
                            // Employees become sheet items titled by user_name, each with the
                            // integer form of its id.
                            List<LinkedTreeMap> userlist = (List<LinkedTreeMap>) linkedTreeMap.get("userlist");
                            stringName = new ArrayList<>();
                            for (int i = 0; i < userlist.size(); i++) {
                                stringName.add(new TieBean(userlist.get(i).get("user_name") + "", Integer.parseInt(decimalFormat.format(userlist.get(i).get("id")) + "")));
                            }
                        } else if (resultObjectModel.getStatus() == 1011) {
                            ToastUtils.toastShort(resultObjectModel.getMsg());
                            WsManager.getInstance().disconnect();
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

    //保存排班（id 为空即新增）
    private void taskupdate() {
        // Sends the employee's name (title), the date, the employee id, both times, the remark
        // text, which may be empty, and the shift id.
        HttpAdapter.getSerives().taskupdate("", title, start, user_id, task_beg, task_end, bzEdit.getText().toString(), shifts_id,
                BaseApplication.getInstance().getSpUtil().getString("TOKEN"))
                .enqueue(new OnResponseListener<ResultObjectModel>(this) {
                    @Override
                    protected void onSuccess(ResultObjectModel resultObjectModel) {
                        // On status 0 the server message is shown and the screen closes. On
                        // statuses other than 0 and 1011 it stays open with the entered values.
                        if (resultObjectModel.getStatus() == 0) {
                            ToastUtils.toastShort(resultObjectModel.getMsg());
                            finish();
                        } else if (resultObjectModel.getStatus() == 1011) {
                            ToastUtils.toastShort(resultObjectModel.getMsg());
                            WsManager.getInstance().disconnect();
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
     * Pads 0 to 9 with a leading zero: 7 gives "07", and 12 stays "12".
     */
    private String isOne(int val) {
        if (val < 10) {
            return "0" + val;
        } else {
            return val + "";
        }
    }
}
