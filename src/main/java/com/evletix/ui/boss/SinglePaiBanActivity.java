/*
 * Lets a user create a single schedule entry by picking a staff member, a shift, start and end
 * times, a date and an optional remark, then posting them to the server. initView requests the
 * branch shift setting in the background and wires the click handlers. Each picker writes both a
 * label and a backing string field, and the save button checks those fields before confirming and
 * calling taskupdate. incomeUser fetches the staff list on demand for the staff sheet. All three
 * network callbacks share one pattern: status 0 is success, status 1011 clears the saved session
 * and restarts at LoginActivity, and any other status shows the server message.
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
 * Selections are kept in string fields rather than read back from the views; each field stays null
 * until its picker is used, which is what the save checks test.
 */
public class SinglePaiBanActivity extends BaseActivity {

    //员工
    @BindView(R.id.ui_add_member_edit00)
    TextView staffName;

    //班次
    @BindView(R.id.ui_add_member_edit01)
    TextView shiftText;

    //开始时间
    @BindView(R.id.ui_add_member_edit02)
    TextView begin;

    //结束时间
    @BindView(R.id.ui_add_member_edit03)
    TextView end;

    //备注
    @BindView(R.id.ui_add_member_edit04)
    EditText remarkInput;

    @BindView(R.id.date)
    TextView date;

    /**
     * Assigned during construction to the activity itself, so the anonymous listeners can pass it
     * as the Context for dialogs, requests and intents.
     */
    private Context context = this;


    /**
     * Staff id chosen in the staff sheet; it is sent as the user argument of the update and must
     * be set before saving.
     */
    private String user_id;
    /**
     * Start and end times are stored as hour:minute with no zero padding, so 8:05 is kept as
     * "8:5".
     */
    private String task_beg;
    private String task_end;


    /**
     * Read from the remark box only when saving is confirmed, so text typed after that is not
     * sent.
     */
    private String task_remark;
    /**
     * Display name of the chosen staff member, passed as the title argument of the update.
     */
    private String title;


    /**
     * Shift id as the string "1", "2" or "3", set only by the shift sheet.
     */
    private String shifts_id;
    private String id;

    /**
     * Copied from dateStr at confirmation time and sent as the date argument of the update.
     */
    private String start;



    /**
     * Items of the latest staff sheet; their positions match the sheet rows, so the item listener
     * indexes this list directly.
     */
    private List<TieBean> stringUsers;


    /**
     * Captured once in initView and never moved, so the date picker always opens on the day the
     * screen was created.
     */
    private Calendar calendar;

    /**
     * Date as year-month-day with the month shifted from the picker's zero-based index and no zero
     * padding.
     */
    private String dateStr;

    /**
     * Shift count setting as text; it is null until branchgetSetting returns, and it decides how
     * many rows the shift sheet shows.
     */
    private String branch_shifts_total;



    @Override
    protected int getLayoutResId() {
        return R.layout.ui_single_paiban;
    }


    @Override
    protected void initView() {
        // The setting request starts before any handler is registered, but the handlers can still
        // run before its response arrives.
        calendar = Calendar.getInstance();

        branchgetSetting();

        // The checks run in a fixed order and stop at the first gap, so with neither staff nor
        // shift chosen only the staff prompt appears.
        this.findViewById(R.id.tv_rightTitle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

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

                if (TextUtils.isEmpty(dateStr)) {
                    ToastUtils.toastShort("请选择日期");
                    return;
                }
                final ConfirmDialog dialog1 = new ConfirmDialog(context, "确定保存吗？", 1);
                dialog1.show();
                // Only the dialog buttons close it, so the remark and date are read only after an
                // explicit confirm.
                dialog1.setCanceledOnTouchOutside(false);
                dialog1.setClicklistener(new ConfirmDialog.ClickListenerInterface() {
                    @Override
                    public void doConfirm() {
                        dialog1.dismiss();
                        // The date and remark are copied into the request fields here, after
                        // validation, so taskupdate sends what was on screen at confirmation.
                        start = dateStr;
                        task_remark = remarkInput.getText().toString();
                        taskupdate();
                    }

                    @Override
                    public void doCancel() {
                        dialog1.dismiss();
                    }

                });
            }
        });


        //选择员工
        this.findViewById(R.id.ui_add_member_edit00).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                incomeUser();
            }
        });

        this.findViewById(R.id.date).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerDialog dialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        // DatePicker months are zero-based, so the +1 turns index 0 into month 1.
                        date.setText(year + "-" + (month + 1) + "-" + dayOfMonth);
                        dateStr = year + "-" + (month + 1) + "-" + dayOfMonth;
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                dialog.show();
            }
        });

        this.findViewById(R.id.ui_add_member_edit01).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // "2" offers two rows; "3" and any other value, including null before the setting
                // loads, offer three.
                if ("2".equals(branch_shifts_total)) {

                    final List<TieBean> stringegDays = new ArrayList<>();
                    stringegDays.add(new TieBean("早班", 0));
                    stringegDays.add(new TieBean("晚班", 1));

                    DialogUIUtils.showSheet(context, stringegDays, "取消", Gravity.BOTTOM, true, true, new DialogUIItemListener() {
                        @Override
                        public void onItemClick(CharSequence text, int position) {

                            // With two shifts the second row maps to id "3", not "2", so the two
                            // rows carry the same ids as the first and last rows of the
                            // three-shift sheet.
                            if (position == 0) {
                                shifts_id = "1";
                                shiftText.setText("早班");
                            } else if (position == 1) {
                                shifts_id = "3";
                                shiftText.setText("晚班");
                            }


                        }

                        // The cancel button has no handler body, so any earlier shift selection is
                        // kept.
                        @Override
                        public void onBottomBtnClick() {
                        }
                    }).show();

                } else if ("3".equals(branch_shifts_total)) {
                    //3

                    final List<TieBean> stringegDays = new ArrayList<>();
                    stringegDays.add(new TieBean("早班", 0));
                    stringegDays.add(new TieBean("中班", 1));
                    stringegDays.add(new TieBean("晚班", 2));

                    DialogUIUtils.showSheet(context, stringegDays, "取消", Gravity.BOTTOM, true, true, new DialogUIItemListener() {
                        @Override
                        public void onItemClick(CharSequence text, int position) {

                            if (position == 0) {
                                shifts_id = "1";
                                shiftText.setText("早班");
                            } else if (position == 1) {
                                shifts_id = "2";
                                shiftText.setText("中班");
                            } else if (position == 2) {
                                shifts_id = "3";
                                shiftText.setText("晚班");
                            }


                        }

                        @Override
                        public void onBottomBtnClick() {
                        }
                    }).show();
                } else{

                    // Fallback sheet with the same three-row mapping as the "3" case.
                    final List<TieBean> stringegDays = new ArrayList<>();
                    stringegDays.add(new TieBean("早班", 0));
                    stringegDays.add(new TieBean("中班", 1));
                    stringegDays.add(new TieBean("晚班", 2));

                    DialogUIUtils.showSheet(context, stringegDays, "取消", Gravity.BOTTOM, true, true, new DialogUIItemListener() {
                        @Override
                        public void onItemClick(CharSequence text, int position) {

                            if (position == 0) {
                                shifts_id = "1";
                                shiftText.setText("早班");
                            } else if (position == 1) {
                                shifts_id = "2";
                                shiftText.setText("中班");
                            } else if (position == 2) {
                                shifts_id = "3";
                                shiftText.setText("晚班");
                            }


                        }

                        @Override
                        public void onBottomBtnClick() {
                        }
                    }).show();

                }
            }


        });

        this.findViewById(R.id.ui_add_member_edit02).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens at 8:00 in 24-hour mode; the label and task_beg change only when a time is
                // confirmed.
                TimePickerDialog dialog = new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        begin.setText(hourOfDay + ":" + minute);
                        task_beg = hourOfDay + ":" + minute;
                    }
                }, 8, 0, true);
                dialog.show();
            }
        });

        this.findViewById(R.id.ui_add_member_edit03).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens at 20:00 in 24-hour mode; the end time is not compared with the start time
                // anywhere in this screen.
                TimePickerDialog dialog = new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        end.setText(hourOfDay + ":" + minute);
                        task_end = hourOfDay + ":" + minute;
                    }
                }, 20, 0, true);

                dialog.show();
            }

        });
    }


    //编辑排班
    public void taskupdate() {
        // Sends the collected fields with an empty first argument and the stored TOKEN; the call
        // is asynchronous and its result arrives in onSuccess.
        HttpAdapter.getSerives().taskupdate("", title,start, user_id, task_beg, task_end, task_remark, shifts_id, BaseApplication.getInstance().getSpUtil().getString("TOKEN")).
                enqueue(new OnResponseListener<ResultObjectModel>(context) {
                    @Override
                    protected void onSuccess(ResultObjectModel model) {
                        // On status 0 the server message is shown and finish closes the screen,
                        // returning to the previous one.
                        if (model.getStatus() == 0) {

                            ToastUtils.toastShort(model.getMsg());


                            finish();
                        } else if (model.getStatus()==1011) {
                            // Disconnects the socket, clears the saved user, sets is_auto_login to
                            // "2", and opens LoginActivity on a fresh task with the old one
                            // cleared, so Back cannot return here.
                            ToastUtils.toastShort(model.getMsg());

                            WsManager.getInstance().disconnect();
                            BaseApplication.getInstance().getSpUtil().putObject("user", null);
                            BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                            Intent intent = new Intent(context, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }else {
                            ToastUtils.toastShort(model.getMsg());
                        }

                    }


                });
    }



    /**
     * Requests the branch's staff list with the stored BRANCH_ID and the fixed arguments "1" and
     * "50"; it runs on every tap, so the list is fetched anew each time.
     */
    private void incomeUser() {
        HttpAdapter.getSerives().userListObject(BaseApplication.getInstance().getSpUtil().getString("BRANCH_ID"), "1", "50", BaseApplication.getInstance().getSpUtil().getString("TOKEN")).
                enqueue(new OnResponseListener<ResultObjectModel>(context) {
                    @SuppressWarnings("unchecked")
                    @Override
                    protected void onSuccess(ResultObjectModel model) {
                        if (model.getStatus() == 0) {
                            // Gson parses untyped JSON into a list of LinkedTreeMap whose numbers
                            // are Double values.
                            List<LinkedTreeMap<String, Object>> data = (List<LinkedTreeMap<String, Object>>) model.getData();
                            // The pattern prints a whole-number Double without a decimal point, so
                            // 12.0 becomes "12", which parseInt can read.
                            DecimalFormat df = new DecimalFormat("###################.###########");

                            stringUsers = new ArrayList<>();
                            for (int i = 0; i < data.size(); i++) {
                                // Each row shows user_name and carries the numeric id, which the
                                // item listener turns back into a string.
                                stringUsers.add(new TieBean(data.get(i).get("user_name") + "",
                                        Integer.parseInt(df.format(data.get(i).get("id")))));
                            }

                            // The bottom button labelled "全部" has an empty handler, so pressing it
                            // leaves the selection unchanged.
                            DialogUIUtils.showSheet(context, stringUsers, "全部", Gravity.BOTTOM, true, true,
                                    new DialogUIItemListener() {
                                        @Override
                                        public void onItemClick(CharSequence text, int position) {
                                            user_id = stringUsers.get(position).getId() + "";
                                            title = stringUsers.get(position).getTitle();
                                            staffName.setText(stringUsers.get(position).getTitle());
                                        }

                                        @Override
                                        public void onBottomBtnClick() {
                                        }
                                    }).

                                    show();
                        } else if (model.getStatus()==1011) {
                            // Same logout flow as in taskupdate.
                            ToastUtils.toastShort(model.getMsg());

                            WsManager.getInstance().disconnect();
                            BaseApplication.getInstance().getSpUtil().putObject("user", null);
                            BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                            Intent intent = new Intent(context, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        } else {
                            ToastUtils.toastShort(model.getMsg());
                        }
                    }
                });
    }


    //获取门店班次设置
    private void branchgetSetting() {
        // Runs once per screen creation; on success only branch_shifts_total is kept from the
        // returned map.
        HttpAdapter.getSerives().branchgetSetting(BaseApplication.getInstance().getSpUtil().getString("BRANCH_ID"),
                BaseApplication.getInstance().getSpUtil().getString("TOKEN")).
                enqueue(new OnResponseListener<ResultObjectModel>(this) {
                    @SuppressWarnings("unchecked")
                    @Override
                    protected void onSuccess(ResultObjectModel model) {
                        if (model.getStatus() == 0) {
                            LinkedTreeMap<String, Object> data = (LinkedTreeMap<String, Object>) model.getData();
                            DecimalFormat df = new DecimalFormat("###################.###########");
                            // A JSON 3 read as 3.0 is formatted as "3", which matches the string
                            // comparisons in the shift handler.
                            branch_shifts_total = df.format(data.get("branch_shifts_total"));

                        } else if (model.getStatus()==1011) {
                            // Same logout flow as in taskupdate.
                            ToastUtils.toastShort(model.getMsg());

                            WsManager.getInstance().disconnect();
                            BaseApplication.getInstance().getSpUtil().putObject("user", null);
                            BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                            Intent intent = new Intent(context, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        } else {
                            ToastUtils.toastShort(model.getMsg());
                        }

                    }
                });
    }

}
