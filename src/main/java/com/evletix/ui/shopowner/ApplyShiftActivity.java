package com.evletix.ui.shopowner;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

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

/**
 * Shows one shift application and lets the user approve, reject or delete it. Which approve/reject
 * path applies depends on apply_status, which taskdetail fills in.
 */
public class ApplyShiftActivity extends BaseActivity {

    @BindView(R.id.tv_topTitle)
    TextView tv_topTitle;
    @BindView(R.id.sqr)
    TextView sqr;
    @BindView(R.id.sqsj)
    TextView sqsj;
    @BindView(R.id.ybc)
    TextView ybc;
    @BindView(R.id.bsqr)
    TextView bsqr;
    @BindView(R.id.sqlx)
    TextView sqlx;
    @BindView(R.id.sqbz)
    TextView sqbz;
    @BindView(R.id.sqzt)
    TextView sqzt;
    @BindView(R.id.shbz)
    TextView shbz;
    @BindView(R.id.bsqbc)
    TextView bsqbc;
    @BindView(R.id.ty)
    TextView ty;
    @BindView(R.id.jj)
    TextView jj;
    @BindView(R.id.sc)
    TextView sc;
    @BindView(R.id.operation)
    LinearLayout operation;
    private Context context = this;
    private String id;
    /**
     * Formatted status from the server, e.g. "0" or "1". It stays null until taskdetail succeeds,
     * so taps on ty or jj before then do nothing.
     */
    private String apply_status;

    @Override
    protected int getLayoutResId() {
        return R.layout.ui_apply_shift;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Result code 2 is set by ApplyShiftDialogAtivity after a successful audit, so this screen
        // closes as well. The request code is not checked, and any other result leaves the screen
        // open.
        switch (resultCode) {
            case 2:
                finish();
                break;
        }
    }

    @Override
    protected void initView() {
        tv_topTitle.setText("申请详情");
        id = getIntent().getStringExtra("id");
        // The request is asynchronous and the listeners are attached before the reply arrives, so
        // each listener reads apply_status at tap time rather than here.
        taskdetail();
        findViewById(R.id.ty).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Status "0" acts directly after a yes/no confirmation. Status "1" opens the
                // remark dialog with type "1" for approval. Any other status makes the tap do
                // nothing.
                if ("0".equals(apply_status)) {
                    final ConfirmDialog confirmDialog = new ConfirmDialog(context, "确定同意吗？", 1);
                    confirmDialog.show();
                    confirmDialog.setCanceledOnTouchOutside(false);
                    confirmDialog.setClicklistener(new ConfirmDialog.ClickListenerInterface() {
                        @Override
                        public void doConfirm() {
                            confirmDialog.dismiss();
                            taskapply();
                        }

                        @Override
                        public void doCancel() {
                            confirmDialog.dismiss();
                        }
                    });
                } else if ("1".equals(apply_status)) {
                    // Only the result code matters on return; request code 1 is never checked.
                    startActivityForResult(new Intent(context, ApplyShiftDialogAtivity.class).putExtra("id", id).putExtra("type", "1"), 1);
                }
            }
        });
        findViewById(R.id.jj).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("0".equals(apply_status)) {
                    final ConfirmDialog confirmDialog = new ConfirmDialog(context, "确定拒绝吗？", 1);
                    confirmDialog.show();
                    confirmDialog.setCanceledOnTouchOutside(false);
                    confirmDialog.setClicklistener(new ConfirmDialog.ClickListenerInterface() {
                        @Override
                        public void doConfirm() {
                            confirmDialog.dismiss();
                            taskrefuse();
                        }

                        @Override
                        public void doCancel() {
                            confirmDialog.dismiss();
                        }
                    });
                } else if ("1".equals(apply_status)) {
                    // Type "2" makes the dialog send a rejection along with the typed remark.
                    startActivityForResult(new Intent(context, ApplyShiftDialogAtivity.class).putExtra("id", id).putExtra("type", "2"), 1);
                }
            }
        });
        sc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletion is gated only on the local permission flag. Without it a toast is shown
                // and no request is sent.
                if (PermissUtils.getMoveShiftPermissDelete()) {
                    final ConfirmDialog confirmDialog = new ConfirmDialog(context, "确定删除吗？", 1);
                    confirmDialog.show();
                    confirmDialog.setCanceledOnTouchOutside(false);
                    confirmDialog.setClicklistener(new ConfirmDialog.ClickListenerInterface() {
                        @Override
                        public void doConfirm() {
                            confirmDialog.dismiss();
                            taskdelete();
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
    }

    private void taskdetail() {
        HttpAdapter.getSerives().taskdetail(id, BaseApplication.getInstance().getSpUtil().getString("TOKEN")).enqueue(new OnResponseListener<ResultObjectModel>(context) {
            @Override
            protected void onSuccess(ResultObjectModel response) {
                if (response.getStatus().intValue() == 0) {
                    // Gson decodes JSON numbers in an untyped map as Double, so a status of 0
                    // arrives as 0.0. This pattern has no mandatory fraction digits, so 0.0
                    // formats as "0" and 1.0 as "1", matching the string checks below.
                    DecimalFormat df = new DecimalFormat("###################.###########");
                    LinkedTreeMap<String, Object> data = (LinkedTreeMap<String, Object>) response.getData();
                    // Concatenating with "" turns a missing or null field into the text "null".
                    // Only the two remark fields pass through isNull to blank that out.
                    sqr.setText(data.get("apply_userName") + "");
                    sqsj.setText(data.get("apply_time") + "");
                    ybc.setText(data.get("task") + "");
                    bsqr.setText(data.get("transfer_userName") + "");
                    sqlx.setText(data.get("apply_type_str") + "");
                    sqbz.setText(isNull(data.get("apply_remark") + ""));
                    sqzt.setText(data.get("apply_status_str") + "");
                    shbz.setText(isNull(data.get("Audit_remark") + ""));
                    bsqbc.setText(data.get("totask") + "");
                    apply_status = df.format(data.get("apply_status"));
                    if (df.format(data.get("apply_status")).equals("0")) {
                        ty.setText("同意");
                        jj.setText("拒绝");
                    } else if (df.format(data.get("apply_status")).equals("1")) {
                        ty.setText("审核通过");
                        jj.setText("审核不通过");
                    } else if (df.format(data.get("apply_status")).equals("2")) {
                        ty.setVisibility(View.GONE);
                        jj.setVisibility(View.GONE);
                    } else {
                        ty.setVisibility(View.GONE);
                        jj.setVisibility(View.GONE);
                    }
                } else if (response.getStatus().intValue() == 1011) {
                    ToastUtils.toastShort(response.getMsg());
                    WsManager wsManager = WsManager.getInstance();
                    wsManager.disconnect();
                    BaseApplication.getInstance().getSpUtil().putObject("user", null);
                    BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    context.startActivity(intent);
                }
            }
        });
    }

    private void taskapply() {
        HttpAdapter.getSerives().taskapply(id, BaseApplication.getInstance().getSpUtil().getString("TOKEN")).enqueue(new OnResponseListener<ResultObjectModel>(context) {
            @Override
            protected void onSuccess(ResultObjectModel response) {
                // On success the screen closes. Any other status only shows the server message and
                // keeps the screen open.
                if (response.getStatus().intValue() == 0) {
                    ToastUtils.toastShort(response.getMsg());
                    finish();
                } else if (response.getStatus().intValue() == 1011) {
                    ToastUtils.toastShort(response.getMsg());
                    WsManager wsManager = WsManager.getInstance();
                    wsManager.disconnect();
                    BaseApplication.getInstance().getSpUtil().putObject("user", null);
                    BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    context.startActivity(intent);
                } else {
                    ToastUtils.toastShort(response.getMsg());
                }
            }
        });
    }

    private void taskrefuse() {
        HttpAdapter.getSerives().taskrefuse(id, BaseApplication.getInstance().getSpUtil().getString("TOKEN")).enqueue(new OnResponseListener<ResultObjectModel>(context) {
            @Override
            protected void onSuccess(ResultObjectModel response) {
                if (response.getStatus().intValue() == 0) {
                    ToastUtils.toastShort(response.getMsg());
                    finish();
                } else if (response.getStatus().intValue() == 1011) {
                    ToastUtils.toastShort(response.getMsg());
                    WsManager wsManager = WsManager.getInstance();
                    wsManager.disconnect();
                    BaseApplication.getInstance().getSpUtil().putObject("user", null);
                    BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    context.startActivity(intent);
                } else {
                    ToastUtils.toastShort(response.getMsg());
                }
            }
        });
    }

    private void taskrefuseapply() {
        // Sends an empty remark, whereas the dialog's version sends the typed one.
        HttpAdapter.getSerives().taskrefuseapply(id, "", BaseApplication.getInstance().getSpUtil().getString("TOKEN")).enqueue(new OnResponseListener<ResultObjectModel>(context) {
            @Override
            protected void onSuccess(ResultObjectModel response) {
                if (response.getStatus().intValue() == 0) {
                    ToastUtils.toastShort(response.getMsg());
                    finish();
                } else if (response.getStatus().intValue() == 1011) {
                    ToastUtils.toastShort(response.getMsg());
                    WsManager wsManager = WsManager.getInstance();
                    wsManager.disconnect();
                    BaseApplication.getInstance().getSpUtil().putObject("user", null);
                    BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    context.startActivity(intent);
                } else {
                    ToastUtils.toastShort(response.getMsg());
                }
            }
        });
    }

    private void taskdelete() {
        HttpAdapter.getSerives().taskdelete(id, BaseApplication.getInstance().getSpUtil().getString("TOKEN")).enqueue(new OnResponseListener<ResultObjectModel>(context) {
            @Override
            protected void onSuccess(ResultObjectModel response) {
                if (response.getStatus().intValue() == 0) {
                    ToastUtils.toastShort(response.getMsg());
                    finish();
                } else if (response.getStatus().intValue() == 1011) {
                    ToastUtils.toastShort(response.getMsg());
                    WsManager wsManager = WsManager.getInstance();
                    wsManager.disconnect();
                    BaseApplication.getInstance().getSpUtil().putObject("user", null);
                    BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    context.startActivity(intent);
                } else {
                    ToastUtils.toastShort(response.getMsg());
                }
            }
        });
    }

    /**
     * Maps both "" and the text "null" to "". For example, null + "" yields "null", which is shown
     * as an empty field.
     */
    private String isNull(String str) {
        return str.length() == 0 || str.equals("null") ? "" : str;
    }
}
