/*
 * Shows one scheduled shift task, lets the user change its shift, start and end times and remark,
 * and saves or deletes it on the server. initView reads the task id from the Intent and fires two
 * independent requests. One fetches the branch setting that decides which shifts the picker
 * offers; the other fetches the task detail, which fills the views and the fields later sent back.
 * The pickers write into those same fields, so taskupdate sends whatever mix of loaded and edited
 * values is current. Every response handler treats status 0 as success, 1011 as a forced logout
 * and any other status as a message toast.
 */
package com.evletix.ui.boss;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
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
import com.evletix.utils.permiss.PermissUtils;
import com.evletix.utils.socket.WsManager;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class PaiBanDetailActivity extends BaseActivity {
    @BindView(R.id.tv_topTitle)
    TextView tv_topTitle;
    /**
     * Holds the activity itself so the anonymous listeners and dialogs can use it as their
     * Context.
     */
    private Context context = this;
    /**
     * Task id from the launching Intent's "id" extra; the detail, update and delete requests all
     * use it.
     */
    private String id;
    private Calendar calendar;
    /**
     * Shows the shift name and is also the click target that opens the shift picker.
     */
    @BindView(R.id.ui_add_member_edit01)
    TextView bc;
    @BindView(R.id.ui_add_member_edit02)
    TextView begin;
    @BindView(R.id.ui_add_member_edit03)
    TextView end;
    @BindView(R.id.ui_add_member_edit04)
    EditText bz;

    /**
     * Task values filled by tasktaskdetail and sent back by taskupdate; nothing on this screen
     * edits title, start or user_id, so those go back as loaded.
     */
    private String title;
    private String start;
    private String user_id;
    private String task_beg;
    private String task_end;
    private String task_remark;
    /**
     * Shift code as the text "1", "2" or "3", which bcStr maps to early, middle and late shift;
     * set by the detail response or by the shift picker.
     */
    private String shifts_id;
    /**
     * Shift count of the branch as text from branchgetSetting; it stays null until that response
     * arrives, and the shift picker treats null like any value other than "2" or "3".
     */
    private String branch_shifts_total;

    @Override
    protected int getLayoutResId() {
        return R.layout.ui_paiban_detail;
    }

    @Override
    protected void initView() {
        // Both requests below are asynchronous, so their responses can arrive in either order;
        // nothing here waits for one before the other.
        id = getIntent().getStringExtra("id");
        branchgetSetting();
        tasktaskdetail(id);
        calendar = Calendar.getInstance();

        // The right title opens a sheet with Save (position 0) and Delete (position 1); each
        // checks its own permission and then asks for confirmation before any request is made.
        findViewById(R.id.tv_rightTitle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<TieBean> items = new ArrayList<>();
                items.add(new TieBean("保存", 0));
                items.add(new TieBean("删除", 1));
                DialogUIUtils.showSheet(context, items, "取消", Gravity.BOTTOM, true, true, new DialogUIItemListener() {
                    @Override
                    public void onItemClick(CharSequence text, int position) {
                        if (position == 0) {
                            if (PermissUtils.getAttendancePermissModify()) {
                                final ConfirmDialog confirmDialog = new ConfirmDialog(context, "确定保存吗？", 1);
                                confirmDialog.show();
                                confirmDialog.setCanceledOnTouchOutside(false);
                                confirmDialog.setClicklistener(new ConfirmDialog.ClickListenerInterface() {
                                    @Override
                                    public void doConfirm() {
                                        confirmDialog.dismiss();
                                        // The remark is read from the edit box right before
                                        // sending, so it replaces the loaded field value, which
                                        // plain concatenation turns into the text "null" when the
                                        // server sent no remark.
                                        task_remark = bz.getText().toString();
                                        taskupdate();
                                    }

                                    @Override
                                    public void doCancel() {
                                        confirmDialog.dismiss();
                                    }
                                });
                            } else {
                                ToastUtils.toastShort("暂无权限");
                            }
                        } else if (position == 1) {
                            if (PermissUtils.getAttendancePermissDelete()) {
                                final ConfirmDialog confirmDialog = new ConfirmDialog(context, "确定删除吗？", 1);
                                confirmDialog.show();
                                confirmDialog.setCanceledOnTouchOutside(false);
                                confirmDialog.setClicklistener(new ConfirmDialog.ClickListenerInterface() {
                                    @Override
                                    public void doConfirm() {
                                        confirmDialog.dismiss();
                                        tasktaskdelete(id);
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
                    }

                    @Override
                    public void onBottomBtnClick() {
                    }
                }).show();
            }
        });
        // A branch setting of "2" offers only early and late, mapped to ids "1" and "3", so "2" is
        // never chosen there; "3" offers all three shifts with ids "1" to "3". Example: with
        // setting "2", tapping the second row (position 1) stores "3" and shows the late shift.
        findViewById(R.id.ui_add_member_edit01).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if ("2".equals(branch_shifts_total)) {
                    List<TieBean> items = new ArrayList<>();
                    items.add(new TieBean("早班", 0));
                    items.add(new TieBean("晚班", 1));
                    DialogUIUtils.showSheet(context, items, "取消", Gravity.BOTTOM, true, true, new DialogUIItemListener() {
                        @Override
                        public void onItemClick(CharSequence text, int position) {
                            if (position == 0) {
                                shifts_id = "1";
                                bc.setText("早班");
                            } else if (position == 1) {
                                shifts_id = "3";
                                bc.setText("晚班");
                            }
                        }

                        @Override
                        public void onBottomBtnClick() {
                        }
                    }).show();
                } else if ("3".equals(branch_shifts_total)) {
                    List<TieBean> items = new ArrayList<>();
                    items.add(new TieBean("早班", 0));
                    items.add(new TieBean("中班", 1));
                    items.add(new TieBean("晚班", 2));
                    DialogUIUtils.showSheet(context, items, "取消", Gravity.BOTTOM, true, true, new DialogUIItemListener() {
                        @Override
                        public void onItemClick(CharSequence text, int position) {
                            if (position == 0) {
                                shifts_id = "1";
                                bc.setText("早班");
                            } else if (position == 1) {
                                shifts_id = "2";
                                bc.setText("中班");
                            } else if (position == 2) {
                                shifts_id = "3";
                                bc.setText("晚班");
                            }
                        }

                        @Override
                        public void onBottomBtnClick() {
                        }
                    }).show();
                } else {
                    // Same three-shift sheet as the "3" case; reached while the setting has not
                    // loaded yet or when it holds any other value.
                    List<TieBean> items = new ArrayList<>();
                    items.add(new TieBean("早班", 0));
                    items.add(new TieBean("中班", 1));
                    items.add(new TieBean("晚班", 2));
                    DialogUIUtils.showSheet(context, items, "取消", Gravity.BOTTOM, true, true, new DialogUIItemListener() {
                        @Override
                        public void onItemClick(CharSequence text, int position) {
                            if (position == 0) {
                                shifts_id = "1";
                                bc.setText("早班");
                            } else if (position == 1) {
                                shifts_id = "2";
                                bc.setText("中班");
                            } else if (position == 2) {
                                shifts_id = "3";
                                bc.setText("晚班");
                            }
                        }

                        @Override
                        public void onBottomBtnClick() {
                        }
                    }).show();
                }

            }
        });
        findViewById(R.id.ui_add_member_edit02).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The begin picker always opens at 08:00 in 24-hour mode, whatever the current
                // value; the chosen time is stored as hour:minute without zero padding, so 8 and 5
                // give "8:5".
                TimePickerDialog timePickerDialog = new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
                        begin.setText(hourOfDay + ":" + minute);
                        task_beg = hourOfDay + ":" + minute;
                    }
                }, 8, 0, true);
                timePickerDialog.show();
            }
        });
        findViewById(R.id.ui_add_member_edit03).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The end picker always opens at 20:00 in 24-hour mode and produces the same
                // hour:minute text as the begin picker.
                TimePickerDialog timePickerDialog = new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
                        end.setText(hourOfDay + ":" + minute);
                        task_end = hourOfDay + ":" + minute;
                    }
                }, 20, 0, true);
                timePickerDialog.show();
            }
        });
    }

    /**
     * Loads the task, fills the views and copies the same values into the fields that taskupdate
     * sends.
     */
    public void tasktaskdetail(String id) {

        HttpAdapter.getSerives().tasktaskdetail(id, BaseApplication.getInstance().getSpUtil().getString("TOKEN")).enqueue(new OnResponseListener<ResultObjectModel>(context) {
            @Override
            protected void onSuccess(ResultObjectModel objectResultObjectModel) {
                if (objectResultObjectModel.getStatus() == 0) {
                    LinkedTreeMap<String, Object> onlyone = (LinkedTreeMap<String, Object>) objectResultObjectModel.getData();

                    // Gson returns JSON numbers inside a LinkedTreeMap as Double, so without this
                    // format an id of 3 would read "3.0" and never match bcStr's "3".
                    DecimalFormat df = new DecimalFormat("###################.###########"); // 格式化数值，去掉多余的小数位
                    tv_topTitle.setText(onlyone.get("title") + "");
                    // The formatted shift id goes through bcStr, so an id outside 1 to 3 is shown
                    // with the unknown label.
                    bc.setText(bcStr(df.format(onlyone.get("shifts_id"))));
                    begin.setText(onlyone.get("task_beg") + "");
                    end.setText(onlyone.get("task_end") + "");
                    // A missing remark shows as an empty box, while the task_remark field below
                    // uses plain concatenation.
                    bz.setText(onlyone.get("task_remark") == null ? "" : onlyone.get("task_remark") + "");

                    title = onlyone.get("title") + "";
                    start = onlyone.get("start") + "";
                    user_id = df.format(onlyone.get("user_id"));
                    task_beg = onlyone.get("task_beg") + "";
                    task_end = onlyone.get("task_end") + "";
                    task_remark = onlyone.get("task_remark") + "";
                    shifts_id = df.format(onlyone.get("shifts_id"));
                } else if (objectResultObjectModel.getStatus() == 1011) {
                    ToastUtils.toastShort(objectResultObjectModel.getMsg());
                    WsManager.getInstance().disconnect();
                    BaseApplication.getInstance().getSpUtil().putObject("user", null);
                    BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                } else {
                    ToastUtils.toastShort(objectResultObjectModel.getMsg());
                }

            }
        });
    }

    /**
     * Maps shift code text to a display name: "1" early, "2" middle, "3" late, anything else the
     * unknown label; every branch overwrites the initial value.
     */
    private String bcStr(String str) {
        String strI = "早班";
        if (str.equals("1")) {
            strI = "早班";
        } else if (str.equals("2")) {
            strI = "中班";
        } else if (str.equals("3")) {
            strI = "晚班";
        } else {
            strI = "未知";
        }
        return strI;
    }

    /**
     * Deletes the task by id; on status 0 it shows the server message and closes the screen, and
     * other statuses are handled as in the detail request.
     */
    public void tasktaskdelete(String id) {

        HttpAdapter.getSerives().tasktaskdelete(id, BaseApplication.getInstance().getSpUtil().getString("TOKEN")).enqueue(new OnResponseListener<ResultObjectModel>(context) {
            @Override
            protected void onSuccess(ResultObjectModel objectResultObjectModel) {
                if (objectResultObjectModel.getStatus() == 0) {
                    ToastUtils.toastShort(objectResultObjectModel.getMsg());
                    finish();
                } else if (objectResultObjectModel.getStatus() == 1011) {
                    ToastUtils.toastShort(objectResultObjectModel.getMsg());
                    WsManager.getInstance().disconnect();
                    BaseApplication.getInstance().getSpUtil().putObject("user", null);
                    BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                } else {
                    ToastUtils.toastShort(objectResultObjectModel.getMsg());
                }

            }
        });
    }


    /**
     * Sends the id and all task fields as they stand at the moment of the call, mixing loaded
     * values with edits from the pickers and the remark box; on status 0 the screen closes.
     */
    public void taskupdate() {

        HttpAdapter.getSerives().taskupdate(id, title, start, user_id, task_beg, task_end, task_remark, shifts_id, BaseApplication.getInstance().getSpUtil().getString("TOKEN")).enqueue(new OnResponseListener<ResultObjectModel>(context) {
            @Override
            protected void onSuccess(ResultObjectModel objectResultObjectModel) {
                if (objectResultObjectModel.getStatus() == 0) {
                    ToastUtils.toastShort(objectResultObjectModel.getMsg());
                    finish();
                } else if (objectResultObjectModel.getStatus() == 1011) {
                    ToastUtils.toastShort(objectResultObjectModel.getMsg());
                    WsManager.getInstance().disconnect();
                    BaseApplication.getInstance().getSpUtil().putObject("user", null);
                    BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                } else {
                    ToastUtils.toastShort(objectResultObjectModel.getMsg());
                }

            }
        });
    }

    /**
     * Reads the branch id and token from shared storage; only branch_shifts_total is kept from the
     * response, for the shift picker.
     */
    private void branchgetSetting() {
        HttpAdapter.getSerives().branchgetSetting(BaseApplication.getInstance().getSpUtil().getString("BRANCH_ID"),
                BaseApplication.getInstance().getSpUtil().getString("TOKEN")).enqueue(new OnResponseListener<ResultObjectModel>(this) {
            @Override
            protected void onSuccess(ResultObjectModel objectResultObjectModel) {
                if (objectResultObjectModel.getStatus() == 0) {
                    LinkedTreeMap<String, Object> onlyone = (LinkedTreeMap<String, Object>) objectResultObjectModel.getData();

                    DecimalFormat df = new DecimalFormat("###################.###########"); // 格式化数值，去掉多余的小数位

                    // Formatted like the ids, so a Double of 2.0 becomes "2" and matches the
                    // picker's string checks.
                    branch_shifts_total = df.format(onlyone.get("branch_shifts_total"));

                } else if (objectResultObjectModel.getStatus() == 1011) {
                    ToastUtils.toastShort(objectResultObjectModel.getMsg());
                    WsManager.getInstance().disconnect();
                    BaseApplication.getInstance().getSpUtil().putObject("user", null);
                    BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                } else {
                    ToastUtils.toastShort(objectResultObjectModel.getMsg());
                }
            }
        });
    }
}
