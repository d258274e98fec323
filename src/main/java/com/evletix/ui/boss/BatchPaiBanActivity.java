/*
 * Screen for scheduling one employee's shifts in bulk: the user picks an employee, a shift, how
 * many shifts to rest, a start date, a day count, a remark and start/end times for each shift,
 * then saves to the server. On startup it fetches the branch's shift count into
 * branch_shifts_total, which decides whether the middle-shift row is shown, which shifts the shift
 * sheet offers and how many time windows are sent. The click handler fills the fields from pickers
 * and sheets; saving checks them, builds the time-window list, asks for confirmation and only then
 * calls taskbatchadd. All three network callbacks react to status 1011 the same way: they
 * disconnect the socket, clear the stored user, turn auto-login to "2" and restart at
 * LoginActivity on a fresh task.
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
public class BatchPaiBanActivity extends BaseActivity {
    @BindView(R.id.xxTxt)
    TextView xxTxt;
    @BindView(R.id.ygTxt)
    TextView ygTxt;
    @BindView(R.id.bcTxt)
    TextView bcTxt;
    @BindView(R.id.dateTxt)
    TextView dateTxt;
    @BindView(R.id.zbStartTxt)
    TextView zbStartTxt;
    @BindView(R.id.zbEndTxt)
    TextView zbEndTxt;
    @BindView(R.id.centerStartTxt)
    TextView centerStartTxt;
    @BindView(R.id.centerEndTxt)
    TextView centerEndTxt;
    @BindView(R.id.wbStartTxt)
    TextView wbStartTxt;
    @BindView(R.id.wbEndTxt)
    TextView wbEndTxt;
    @BindView(R.id.tsEdit)
    EditText tsEdit;
    @BindView(R.id.bzEdit)
    EditText bzEdit;
    @BindView(R.id.centerLay)
    LinearLayout centerLay;

    /**
     * Used as the owner of every picker, sheet and response listener; it is the activity itself.
     */
    private Context context = this;

    /**
     * Created in initView and only read when the date picker opens, so the picker starts on the
     * day the screen was created.
     */
    private Calendar calendar;
    /**
     * Holds whichever time picker was opened last; each time row builds a new dialog and
     * overwrites this reference.
     */
    private TimePickerDialog time = null;
    /**
     * Rebuilt on every employee lookup; the sheet's click position indexes into it, so it must
     * keep the order in which the sheet was shown.
     */
    private List<TieBean> stringUsers;
    /**
     * Shift code "1", "2" or "3" for morning, middle and evening, set only by the shift sheet;
     * null until the user picks one.
     */
    private String batch_shifts;
    /**
     * Rest count "1" to "3" taken from the rest sheet's position plus one; null until chosen.
     */
    private String batch_range;
    /**
     * Start date in the same year-month-day text shown in dateTxt, without zero padding; null
     * until a date is picked.
     */
    private String start;
    /**
     * Employee id as text, set from the chosen TieBean; the save step refuses to continue while it
     * is empty.
     */
    private String user_id;
    /**
     * Chosen employee's name; sent to the server together with the id.
     */
    private String title;
    private String shifts;
    //分班次
    private String branch_shifts_total;

    /**
     * Raw text of tsEdit; save only checks that it is not empty and sends it as is.
     */
    private String batch_days;
    private String task_remark;

    /**
     * Rebuilt on each save attempt that passes the checks, then serialized to JSON in
     * taskbatchadd.
     */
    private ArrayList<BatchPbModel> batchPbModelArrayList;

    @Override
    protected int getLayoutResId() {
        return R.layout.ui_batch_paiban;
    }

    @Override
    protected void initView() {
        // The request is asynchronous, so the user can open the shift sheet or save before
        // branch_shifts_total arrives; in that case the three-shift path is used.
        branchgetSetting();
        calendar = Calendar.getInstance();
    }


    /**
     * One handler for every bound view, dispatching on the view id; each branch only fills fields,
     * except tv_rightTitle, which checks them and submits.
     */
    @OnClick({R.id.bcTxt, R.id.dateTxt, R.id.xxTxt, R.id.ygTxt, R.id.wbStartLay, R.id.zbStartLay, R.id.wbEndLay, R.id.zbEndLay, R.id.centerStartLay, R.id.centerEndLay, R.id.tv_rightTitle})
    public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.ygTxt:
                //筛选员工
                incomeUser();
                break;
            case R.id.centerStartLay:
                //中班上班开始时间
                time = new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int i, int i1) {
                        centerStartTxt.setText(i + ":" + i1);
                    }
                }, 12, 0, true);
                time.show();
                break;
            case R.id.centerEndLay:
                //中班上班结束时间
                time = new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int i, int i1) {
                        centerEndTxt.setText(i + ":" + i1);
                    }
                }, 22, 0, true);
                time.show();
                break;
            case R.id.wbStartLay:
                //晚班上班开始时间
                time = new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int i, int i1) {
                        wbStartTxt.setText(i + ":" + i1);
                    }
                }, 20, 0, true);
                time.show();
                break;
            case R.id.wbEndLay:
                //晚班上班结束时间
                time = new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int i, int i1) {
                        wbEndTxt.setText(i + ":" + i1);
                    }
                }, 8, 0, true);
                time.show();
                break;
            case R.id.zbStartLay:
                //早班上班开始时间
                time = new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int i, int i1) {
                        zbStartTxt.setText(i + ":" + i1);
                    }
                }, 8, 0, true);
                time.show();
                break;
            case R.id.zbEndLay:
                //早班上班结束时间
                time = new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int i, int i1) {
                        zbEndTxt.setText(i + ":" + i1);
                    }
                }, 20, 0, true);
                time.show();
                break;
            case R.id.dateTxt:
                //选择日期
                DatePickerDialog dialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int i, int i1, int i2) {
                        dateTxt.setText(i + "-" + (i1 + 1) + "-" + i2);
                        start = i + "-" + (i1 + 1) + "-" + i2;
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH));
                dialog.show();
                break;
            case R.id.xxTxt:
                //休息几个班次
                List<TieBean> strings = new ArrayList<>();
                strings.add(new TieBean("一个班次", 0));
                strings.add(new TieBean("二个班次", 1));
                strings.add(new TieBean("三个班次", 2));
                DialogUIUtils.showSheet(context, strings, "取消", Gravity.BOTTOM, true, true, new DialogUIItemListener() {
                    @Override
                    public void onItemClick(CharSequence text, int position) {
                        if (position == 0) {
                            batch_range = "1";
                            xxTxt.setText("一个班次");
                        } else if (position == 1) {
                            batch_range = "2";
                            xxTxt.setText("二个班次");
                        } else if (position == 2) {
                            batch_range = "3";
                            xxTxt.setText("三个班次");
                        }
                    }

                    @Override
                    public void onBottomBtnClick() {
                    }
                }).show();
                break;
            case R.id.bcTxt:
                //筛选班次
                if ("2".equals(branch_shifts_total)) {
                    List<TieBean> sfList = new ArrayList<>();
                    sfList.add(new TieBean("早班", 0));
                    sfList.add(new TieBean("晚班", 1));
                    DialogUIUtils.showSheet(context, sfList, "取消", Gravity.BOTTOM, true, true, new DialogUIItemListener() {
                        @Override
                        public void onItemClick(CharSequence text, int position) {
                            if (position == 0) {
                                batch_shifts = "1";
                                bcTxt.setText("早班");
                            } else if (position == 1) {
                                batch_shifts = "3";
                                bcTxt.setText("晚班");
                            }
                        }

                        @Override
                        public void onBottomBtnClick() {
                        }
                    }).show();
                } else if ("3".equals(branch_shifts_total)) {
                    List<TieBean> sfList = new ArrayList<>();
                    sfList.add(new TieBean("早班", 0));
                    sfList.add(new TieBean("中班", 1));
                    sfList.add(new TieBean("晚班", 2));
                    DialogUIUtils.showSheet(context, sfList, "取消", Gravity.BOTTOM, true, true, new DialogUIItemListener() {
                        @Override
                        public void onItemClick(CharSequence text, int position) {
                            if (position == 0) {
                                batch_shifts = "1";
                                bcTxt.setText("早班");
                            } else if (position == 1) {
                                batch_shifts = "2";
                                bcTxt.setText("中班");
                            } else if (position == 2) {
                                batch_shifts = "3";
                                bcTxt.setText("晚班");
                            }
                        }

                        @Override
                        public void onBottomBtnClick() {
                        }
                    }).show();
                } else {
                    List<TieBean> sfList = new ArrayList<>();
                    sfList.add(new TieBean("早班", 0));
                    sfList.add(new TieBean("中班", 1));
                    sfList.add(new TieBean("晚班", 2));
                    DialogUIUtils.showSheet(context, sfList, "取消", Gravity.BOTTOM, true, true, new DialogUIItemListener() {
                        @Override
                        public void onItemClick(CharSequence text, int position) {
                            if (position == 0) {
                                batch_shifts = "1";
                                bcTxt.setText("早班");
                            } else if (position == 1) {
                                batch_shifts = "2";
                                bcTxt.setText("中班");
                            } else if (position == 2) {
                                batch_shifts = "3";
                                bcTxt.setText("晚班");
                            }
                        }

                        @Override
                        public void onBottomBtnClick() {
                        }
                    }).show();
                }
                break;
            case R.id.tv_rightTitle:
                //保存提交
                batch_days = tsEdit.getText().toString();
                task_remark = bzEdit.getText().toString();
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
                //批量排班时间
                batchPbModelArrayList = new ArrayList<>();
                if ("2".equals(branch_shifts_total)) {
                    batchPbModelArrayList.add(new BatchPbModel("1", zbStartTxt.getText().toString(), zbEndTxt.getText().toString()));
                    batchPbModelArrayList.add(new BatchPbModel("3", wbStartTxt.getText().toString(), wbEndTxt.getText().toString()));
                } else {
                    batchPbModelArrayList.add(new BatchPbModel("1", zbStartTxt.getText().toString(), zbEndTxt.getText().toString()));
                    batchPbModelArrayList.add(new BatchPbModel("2", centerStartTxt.getText().toString(), centerEndTxt.getText().toString()));
                    batchPbModelArrayList.add(new BatchPbModel("3", wbStartTxt.getText().toString(), wbEndTxt.getText().toString()));
                }
                // Logs the same JSON that taskbatchadd will send, under the tag "zp".
                Log.e("zp","="+new Gson().toJson(batchPbModelArrayList));
                // Tapping outside is disabled, so only the two buttons close the dialog, and
                // nothing is sent unless the user confirms.
                final ConfirmDialog exitDialog = new ConfirmDialog(BatchPaiBanActivity.this, "确定保存吗？", 1);
                exitDialog.show();
                exitDialog.setCanceledOnTouchOutside(false);
                exitDialog.setClicklistener(new ConfirmDialog.ClickListenerInterface() {
                    @Override
                    public void doConfirm() {
                        exitDialog.dismiss();
                        //保存
                        taskbatchadd();
                    }

                    @Override
                    public void doCancel() {
                        exitDialog.dismiss();
                    }
                });
                break;
        }
    }

    /**
     * Requests the user list for the stored branch id and token, passing the fixed arguments "1"
     * and "50", and shows the result as a sheet; each tap sends a fresh request.
     */
    private void incomeUser() {
        HttpAdapter.getSerives().userListObject(BaseApplication.getInstance().getSpUtil().getString("BRANCH_ID"), "1", "50", BaseApplication.getInstance().getSpUtil().getString("TOKEN")).enqueue(new OnResponseListener<ResultObjectModel>(context) {
            @Override
            protected void onSuccess(ResultObjectModel pResultObjectModel) {
                if (pResultObjectModel.getStatus() == 0) {
                    // Gson parses untyped JSON into lists of LinkedTreeMap, and numbers arrive as
                    // Double.
                    List<Object> objectList = (List<Object>) pResultObjectModel.getData();
                    // The pattern drops a zero fraction: an id of 12.0 formats to "12", which
                    // parseInt accepts. An id with a real fraction would give text such as "12.5",
                    // which parseInt rejects.
                    DecimalFormat df = new DecimalFormat("###################.###########");
                    //员工列表
                    stringUsers = new ArrayList<TieBean>();
                    for (int i = 0; i < objectList.size(); i++) {
                        stringUsers.add(new TieBean(((LinkedTreeMap<?, ?>) objectList.get(i)).get("user_name") + "", Integer.parseInt(df.format(((LinkedTreeMap<?, ?>) objectList.get(i)).get("id")))));
                    }
                    //全部
                    DialogUIUtils.showSheet(context, stringUsers, "全部", Gravity.BOTTOM, true, true, new DialogUIItemListener() {
                        @Override
                        public void onItemClick(CharSequence text, int position) {
                            user_id = stringUsers.get(position).getId() + "";
                            title = stringUsers.get(position).getTitle();
                            ygTxt.setText(stringUsers.get(position).getTitle());
                        }

                        @Override
                        public void onBottomBtnClick() {
                        }
                    }).show();
                } else if (pResultObjectModel.getStatus() == 1011) {
                    ToastUtils.toastShort(pResultObjectModel.getMsg());
                    WsManager.getInstance().disconnect();
                    BaseApplication.getInstance().getSpUtil().putObject("user", null);
                    BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                    Intent intent = new Intent(context, LoginActivity.class);
                    // NEW_TASK together with CLEAR_TASK removes this and every other activity in
                    // the task, so back cannot return to this screen.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
            }
        });
    }

    //获取分班次数
    private void branchgetSetting() {
        HttpAdapter.getSerives().branchgetSetting(BaseApplication.getInstance().getSpUtil().getString("BRANCH_ID"), BaseApplication.getInstance().getSpUtil().getString("TOKEN")).enqueue(new OnResponseListener<ResultObjectModel>(BatchPaiBanActivity.this) {
            @Override
            protected void onSuccess(ResultObjectModel pResultObjectModel) {
                if (pResultObjectModel.getStatus() == 0) {
                    LinkedTreeMap<?, ?> objectLinkedTreeMap = (LinkedTreeMap<?, ?>) pResultObjectModel.getData();
                    // Turns the Double from Gson into plain text, for example 2.0 into "2", so it
                    // can be compared with string literals elsewhere.
                    DecimalFormat df = new DecimalFormat("###################.###########");
                    //分班次数
                    branch_shifts_total = df.format(objectLinkedTreeMap.get("branch_shifts_total"));
                    // Only an exact "2" hides the middle row; every other value keeps it visible
                    // and is treated as three shifts.
                    if (branch_shifts_total.equals("2")) {
                        centerLay.setVisibility(View.GONE);
                    } else {
                        centerLay.setVisibility(View.VISIBLE);
                    }
                } else if (pResultObjectModel.getStatus() == 1011) {
                    ToastUtils.toastShort(pResultObjectModel.getMsg());
                    WsManager.getInstance().disconnect();
                    BaseApplication.getInstance().getSpUtil().putObject("user", null);
                    BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                } else {
                    ToastUtils.toastShort(pResultObjectModel.getMsg());
                }
            }
        });
    }

    //批量排班保存接口
    private void taskbatchadd() {
        HttpAdapter.getSerives().taskbatchadd(user_id, new Gson().toJson(batchPbModelArrayList), batch_days, task_remark, batch_range, batch_shifts, title, start, BaseApplication.getInstance().getSpUtil().getString("TOKEN")).enqueue(new OnResponseListener<ResultObjectModel>(BatchPaiBanActivity.this) {
            @Override
            protected void onSuccess(ResultObjectModel pResultObjectModel) {
                // On success the server's message is shown and the screen closes; on any other
                // status other than 1011, the message is shown and the form stays open for another
                // try.
                if (pResultObjectModel.getStatus() == 0) {
                    ToastUtils.toastShort(pResultObjectModel.getMsg());
                    finish();
                } else if (pResultObjectModel.getStatus() == 1011) {
                    ToastUtils.toastShort(pResultObjectModel.getMsg());
                    WsManager.getInstance().disconnect();
                    BaseApplication.getInstance().getSpUtil().putObject("user", null);
                    BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                } else {
                    ToastUtils.toastShort(pResultObjectModel.getMsg());
                }
            }
        });
    }

}
