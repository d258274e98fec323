/*
 * Shows the detail of one hardware record and lets the user accept a change to it. initView reads
 * the record id from the launching intent, sends the detail request with the stored token, and
 * wires the close and confirm buttons. The response callback fills the views, compares each
 * top-level value with its counterpart under last_hard, and paints mismatches in the warning
 * colour. The confirm button is shown only when the record's status formats to 1; it asks for
 * confirmation and then calls hardwareaccept, which reports the server message and can return
 * result code 2 and close. In both requests a status of 1011 signs the user out and restarts at
 * the login screen.
 */
package com.evletix.ui.hardware;

import android.content.Context;
import android.content.Intent;
import android.view.View;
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
import com.evletix.utils.socket.WsManager;

import java.text.DecimalFormat;

public class HardwareDetailActivity extends BaseActivity {
    @BindView(R.id.host)
    TextView host;
    @BindView(R.id.cpu_old)
    TextView cpu_old;
    @BindView(R.id.gpu_old)
    TextView gpu_old;
    @BindView(R.id.eth_old)
    TextView eth_old;
    @BindView(R.id.speed_old)
    TextView speed_old;
    @BindView(R.id.memory_old)
    TextView memory_old;
    @BindView(R.id.board_old)
    TextView board_old;
    @BindView(R.id.cpu)
    TextView cpu;
    @BindView(R.id.gpu)
    TextView gpu;
    @BindView(R.id.eth)
    TextView eth;
    @BindView(R.id.speed)
    TextView speed;
    @BindView(R.id.memory)
    TextView memory;
    @BindView(R.id.board)
    TextView board;
    @BindView(R.id.cpu_temp)
    TextView cpu_temp;
    @BindView(R.id.gpu_temp)
    TextView gpu_temp;
    @BindView(R.id.status)
    TextView status;
    @BindView(R.id.ip)
    TextView ip;
    @BindView(R.id.last_date)
    TextView last_date;
    @BindView(R.id.warn_date)
    TextView warn_date;
    @BindView(R.id.cpu_title)
    TextView cpu_title;
    @BindView(R.id.gpu_title)
    TextView gpu_title;
    @BindView(R.id.eth_title)
    TextView eth_title;
    @BindView(R.id.speed_title)
    TextView speed_title;
    @BindView(R.id.memory_title)
    TextView memory_title;
    @BindView(R.id.board_title)
    TextView board_title;
    @BindView(R.id.cpu_old_title)
    TextView cpu_old_title;
    @BindView(R.id.gpu_old_title)
    TextView gpu_old_title;
    @BindView(R.id.eth_old_title)
    TextView eth_old_title;
    @BindView(R.id.speed_old_title)
    TextView speed_old_title;
    @BindView(R.id.memory_old_title)
    TextView memory_old_title;
    @BindView(R.id.board_old_title)
    TextView board_old_title;
    /**
     * Record id from the intent extra "id". Both requests send it, and it is null if the extra was
     * absent.
     */
    private String id;
    /**
     * Created in initView before the first request, so both callbacks can rely on it.
     */
    private DecimalFormat decimalFormat;
    private String statusStr;
    /**
     * Holds the activity itself so the anonymous listeners can pass a Context without qualifying
     * this.
     */
    private Context context = this;

    @Override
    protected int getLayoutResId() {
        return R.layout.ui_hardware_detail;
    }

    @Override
    protected void initView() {
        // The pattern has no grouping and only optional digits, so a parsed double prints without
        // trailing zeros: 1000.0 becomes "1000", 8.5 stays "8.5" and 0.0 becomes "0", while 0.5
        // loses its leading zero and becomes ".5". format throws for a value that is not a number,
        // including a missing key.
        decimalFormat = new DecimalFormat("###################.###########");
        id = getIntent().getStringExtra("id");
        // The request is enqueued, so the views keep their layout content until the callback runs.
        hardwaredetail();
        findViewById(R.id.cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.qrbgBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The change is sent only from doConfirm, after the user agrees to "确定变更吗？"
                // (confirm the change?); cancel just dismisses.
                final ConfirmDialog confirmDialog = new ConfirmDialog(context, "确定变更吗？", 1);
                confirmDialog.show();
                confirmDialog.setCanceledOnTouchOutside(false);
                confirmDialog.setClicklistener(new ConfirmDialog.ClickListenerInterface() {
                    @Override
                    public void doConfirm() {
                        confirmDialog.dismiss();
                        hardwareaccept();
                    }

                    @Override
                    public void doCancel() {
                        confirmDialog.dismiss();
                    }
                });
            }
        });
    }

    /**
     * Fetches the record and renders it. Top-level values of data go to the *_old views and to
     * host, ip, temperatures and dates. Values from the nested last_hard map go to the plain
     * views. Each pair is compared by string form, except speed, which is checked against a
     * threshold.
     */
    private void hardwaredetail() {
        HttpAdapter.getSerives().hardwaredetail(id, BaseApplication.getInstance().getSpUtil().getString("TOKEN")).enqueue(new OnResponseListener<ResultObjectModel>(context) {
            @Override
            protected void onSuccess(ResultObjectModel httpResult) {
                // Only status 0 renders, and status 1011 logs out; any other status leaves the
                // screen unchanged.
                if (httpResult.getStatus() == 0) {
                    // Gson yields untyped JSON objects as LinkedTreeMap. If last_hard is absent,
                    // data1 is null and the first lookup on it throws.
                    LinkedTreeMap data = (LinkedTreeMap) httpResult.getData();
                    LinkedTreeMap data1 = (LinkedTreeMap) data.get("last_hard");
                    // Values become text through + "", so a missing key shows as "null" and a JSON
                    // number shows in Gson's double form, such as "8.0".
                    host.setText("硬件详细[" + data.get("host") + "]");
                    cpu.setText(data1.get("cpu") + "");
                    gpu.setText(data1.get("gpu") + "");
                    eth.setText(data1.get("eth") + "");
                    // Speed and memory go through decimalFormat, so 1000.0 shows as "1000M" rather
                    // than "1000.0M".
                    speed.setText(decimalFormat.format(data1.get("speed")) + "M");
                    memory.setText(decimalFormat.format(data1.get("memory")) + "M");
                    board.setText(data1.get("board") + "");
                    cpu_old.setText(data.get("cpu") + "");
                    gpu_old.setText(data.get("gpu") + "");
                    eth_old.setText(data.get("eth") + "");
                    speed_old.setText(decimalFormat.format(data.get("speed")) + "M");
                    memory_old.setText(decimalFormat.format(data.get("memory")) + "M");
                    board_old.setText(data.get("board") + "");
                    ip.setText(data.get("ip") + "");
                    // Temperatures are formatted the same way and suffixed with the Celsius sign.
                    cpu_temp.setText(decimalFormat.format(data.get("cpu_temp")) + "℃");
                    gpu_temp.setText(decimalFormat.format(data.get("gpu_temp")) + "℃");
                    last_date.setText(data.get("last_date") + "");
                    warn_date.setText(data.get("warn_date") + "");
                    // ol_status is formatted before the comparison because Gson parses 0 as 0.0,
                    // and its plain string form would never equal "0". Only zero shows 离线
                    // (offline) in the warning colour. Any other number, even 0.4, which formats
                    // as ".4", shows 在线 (online).
                    if (decimalFormat.format(data.get("ol_status")).equals("0")) {
                        status.setText("离线");
                        status.setTextColor(context.getResources().getColor(R.color.hardware_warnning));
                    } else {
                        status.setText("在线");
                        status.setTextColor(context.getResources().getColor(R.color.hardware_normal_detail));
                    }
                    // Both sides are compared as strings, so two missing values both read "null"
                    // and count as equal. A mismatch paints the value, its counterpart and both
                    // titles in the warning colour.
                    if ((data.get("cpu") + "").equals(data1.get("cpu") + "")) {
                        cpu.setTextColor(context.getResources().getColor(R.color.hardware_normal_detail));
                        cpu_title.setTextColor(context.getResources().getColor(R.color.hardware_normal_detail));
                        cpu_old.setTextColor(context.getResources().getColor(R.color.hardware_normal_detail));
                        cpu_old_title.setTextColor(context.getResources().getColor(R.color.hardware_normal_detail));
                    } else {
                        cpu.setTextColor(context.getResources().getColor(R.color.hardware_warnning));
                        cpu_title.setTextColor(context.getResources().getColor(R.color.hardware_warnning));
                        cpu_old.setTextColor(context.getResources().getColor(R.color.hardware_warnning));
                        cpu_old_title.setTextColor(context.getResources().getColor(R.color.hardware_warnning));
                    }
                    if ((data.get("gpu") + "").equals(data1.get("gpu") + "")) {
                        gpu.setTextColor(context.getResources().getColor(R.color.hardware_normal_detail));
                        gpu_title.setTextColor(context.getResources().getColor(R.color.hardware_normal_detail));
                        gpu_old.setTextColor(context.getResources().getColor(R.color.hardware_normal_detail));
                        gpu_old_title.setTextColor(context.getResources().getColor(R.color.hardware_normal_detail));
                    } else {
                        gpu.setTextColor(context.getResources().getColor(R.color.hardware_warnning));
                        gpu_title.setTextColor(context.getResources().getColor(R.color.hardware_warnning));
                        gpu_old.setTextColor(context.getResources().getColor(R.color.hardware_warnning));
                        gpu_old_title.setTextColor(context.getResources().getColor(R.color.hardware_warnning));
                    }
                    // A speed below 1000 is flagged on its own, independent of whether the
                    // recorded and latest speeds match. The speed is compared as a Number, so
                    // fractional values work.
                    if (((Number) data1.get("speed")).doubleValue() < 1000) {
                        speed.setTextColor(context.getResources().getColor(R.color.hardware_warnning));
                        speed_title.setTextColor(context.getResources().getColor(R.color.hardware_warnning));
                    } else {
                        speed.setTextColor(context.getResources().getColor(R.color.hardware_normal_detail));
                        speed_title.setTextColor(context.getResources().getColor(R.color.hardware_normal_detail));
                    }
                    // The recorded speed gets the same 1000 threshold; a non-numeric value fails
                    // the cast and a missing one throws on doubleValue.
                    if (((Number) data.get("speed")).doubleValue() < 1000) {
                        speed_old.setTextColor(context.getResources().getColor(R.color.hardware_warnning));
                        speed_old_title.setTextColor(context.getResources().getColor(R.color.hardware_warnning));
                    } else {
                        speed_old.setTextColor(context.getResources().getColor(R.color.hardware_normal_detail));
                        speed_old_title.setTextColor(context.getResources().getColor(R.color.hardware_normal_detail));
                    }
                    // Memory, eth and board follow the cpu rule: equal string forms give the
                    // normal colour to all four views of the pair.
                    if ((data.get("memory") + "").equals(data1.get("memory") + "")) {
                        memory.setTextColor(context.getResources().getColor(R.color.hardware_normal_detail));
                        memory_old.setTextColor(context.getResources().getColor(R.color.hardware_normal_detail));
                        memory_old_title.setTextColor(context.getResources().getColor(R.color.hardware_normal_detail));
                        memory_title.setTextColor(context.getResources().getColor(R.color.hardware_normal_detail));
                    } else {
                        memory.setTextColor(context.getResources().getColor(R.color.hardware_warnning));
                        memory_old.setTextColor(context.getResources().getColor(R.color.hardware_warnning));
                        memory_old_title.setTextColor(context.getResources().getColor(R.color.hardware_warnning));
                        memory_title.setTextColor(context.getResources().getColor(R.color.hardware_warnning));
                    }
                    if ((data.get("eth") + "").equals(data1.get("eth") + "")) {
                        eth.setTextColor(context.getResources().getColor(R.color.hardware_normal_detail));
                        eth_old.setTextColor(context.getResources().getColor(R.color.hardware_normal_detail));
                        eth_old_title.setTextColor(context.getResources().getColor(R.color.hardware_normal_detail));
                        eth_title.setTextColor(context.getResources().getColor(R.color.hardware_normal_detail));
                    } else {
                        eth.setTextColor(context.getResources().getColor(R.color.hardware_warnning));
                        eth_old.setTextColor(context.getResources().getColor(R.color.hardware_warnning));
                        eth_old_title.setTextColor(context.getResources().getColor(R.color.hardware_warnning));
                        eth_title.setTextColor(context.getResources().getColor(R.color.hardware_warnning));
                    }
                    if ((data.get("board") + "").equals(data1.get("board") + "")) {
                        board.setTextColor(context.getResources().getColor(R.color.hardware_normal_detail));
                        board_old.setTextColor(context.getResources().getColor(R.color.hardware_normal_detail));
                        board_old_title.setTextColor(context.getResources().getColor(R.color.hardware_normal_detail));
                        board_title.setTextColor(context.getResources().getColor(R.color.hardware_normal_detail));
                    } else {
                        board.setTextColor(context.getResources().getColor(R.color.hardware_warnning));
                        board_old.setTextColor(context.getResources().getColor(R.color.hardware_warnning));
                        board_old_title.setTextColor(context.getResources().getColor(R.color.hardware_warnning));
                        board_title.setTextColor(context.getResources().getColor(R.color.hardware_warnning));
                    }
                    // Status is formatted first for the same double reason as ol_status. If any
                    // step above throws, this is never reached and the button keeps its layout
                    // visibility.
                    if (decimalFormat.format(data.get("status")).equals("1")) {
                        findViewById(R.id.qrbgBtn).setVisibility(View.VISIBLE);
                    } else {
                        findViewById(R.id.qrbgBtn).setVisibility(View.GONE);
                    }
                } else if (httpResult.getStatus() == 1011) {
                    ToastUtils.toastShort(httpResult.getMsg());
                    WsManager.getInstance().disconnect();
                    BaseApplication.getInstance().getSpUtil().putObject("user", null);
                    BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                    Intent intent2 = new Intent(context, LoginActivity.class);
                    intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent2);
                }
            }
        });
    }

    /**
     * Sends the accept request for the same id. On status 0 the server message is shown;
     * confirming it returns result code 2 to the caller and closes, while cancelling leaves the
     * screen open without reloading the detail.
     */
    private void hardwareaccept() {
        HttpAdapter.getSerives().hardwareaccept(id, BaseApplication.getInstance().getSpUtil().getString("TOKEN")).enqueue(new OnResponseListener<ResultObjectModel>(context) {
            @Override
            protected void onSuccess(ResultObjectModel httpResult) {
                if (httpResult.getStatus() == 0) {
                    final ConfirmDialog confirmDialog = new ConfirmDialog(context, httpResult.getMsg(), 2);
                    confirmDialog.show();
                    confirmDialog.setCanceledOnTouchOutside(false);
                    confirmDialog.setClicklistener(new ConfirmDialog.ClickListenerInterface() {
                        @Override
                        public void doConfirm() {
                            confirmDialog.dismiss();
                            // The caller gets result code 2 only on this path; leaving through the
                            // cancel button keeps the default RESULT_CANCELED.
                            setResult(2);
                            finish();
                        }

                        @Override
                        public void doCancel() {
                            confirmDialog.dismiss();
                        }
                    });
                } else if (httpResult.getStatus() == 1011) {
                    ToastUtils.toastShort(httpResult.getMsg());
                    WsManager.getInstance().disconnect();
                    BaseApplication.getInstance().getSpUtil().putObject("user", null);
                    BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                    Intent intent2 = new Intent(context, LoginActivity.class);
                    intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent2);
                } else {
                    final ConfirmDialog confirmDialog = new ConfirmDialog(context, httpResult.getMsg(), 2);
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
                }
            }
        });
    }
}
