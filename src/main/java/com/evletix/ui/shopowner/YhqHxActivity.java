/*
 * Lets a shop owner redeem a coupon code, either typed in or scanned. Scanning starts
 * ZXingActivity for request 1, and a result code of 2 puts the returned text into the code field
 * and runs coupondetail. Pressing the keyboard's Go action runs the same lookup. coupondetail
 * fills and shows the yhqDetail panel from the server's map, and the submit button asks for
 * confirmation before couponuse redeems the code. Both requests send the code from the input along
 * with the stored TOKEN, and both treat status 1011 as an ended session that sends the user back
 * to LoginActivity.
 */
package com.evletix.ui.shopowner;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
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
import com.evletix.utils.socket.WsManager;

import java.text.DecimalFormat;

public class YhqHxActivity extends BaseActivity {
    /**
     * Held so the anonymous listeners, dialogs and intents below can use this activity as their
     * Context.
     */
    private Context context = this;

    /**
     * Panel that shows the coupon's type, name and amount. A successful lookup shows it, and a
     * redemption or a failed lookup hides it.
     */
    @BindView(R.id.yhqDetail)
    LinearLayout yhqDetail;
    @BindView(R.id.lx_wf)
    Button lx_wf;
    @BindView(R.id.title_wf)
    TextView title_wf;
    @BindView(R.id.money)
    TextView money;
    /**
     * Coupon code input; both requests read its text at the moment they are sent, so a scanned
     * code must be written here before the lookup.
     */
    @BindView(R.id.ui_pay_creat_edit02)
    EditText ui_pay_creat_edit02;

    private DecimalFormat decimalFormat;

    @Override
    protected void initView() {
        // The pattern has no grouping separators and up to 11 optional fraction digits, so 20.0
        // prints as 20 and 5.50 prints as 5.5.
        decimalFormat = new DecimalFormat("###################.###########");
        findViewById(R.id.scanBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Request code 1 is sent, but onActivityResult checks only the result code, which
                // must be 2 for the scanned text to be used.
                startActivityForResult(new Intent(context, ZXingActivity.class), 1);
            }
        });

        findViewById(R.id.ui_pay_creat_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Blank input never reaches the dialog or the network; a toast is shown instead.
                if (!TextUtils.isEmpty(ui_pay_creat_edit02.getText().toString())) {
                    // A type 1 dialog asks for confirmation. Only doConfirm runs couponuse, and it
                    // dismisses the dialog first.
                    ConfirmDialog confirmDialog = new ConfirmDialog(context, "确定核销吗？", 1);
                    confirmDialog.show();
                    confirmDialog.setCanceledOnTouchOutside(false);
                    confirmDialog.setClicklistener(new ConfirmDialog.ClickListenerInterface() {
                        @Override
                        public void doConfirm() {
                            confirmDialog.dismiss();
                            couponuse();
                        }

                        @Override
                        public void doCancel() {
                            confirmDialog.dismiss();
                        }
                    });

                } else {
                    ToastUtils.toastShort("优惠券码为空");
                }
            }
        });

        ui_pay_creat_edit02.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the Go IME action triggers a lookup, and returning true consumes it. Any
                // other action returns false so that the default handling still runs.
                if (i == EditorInfo.IME_ACTION_GO) {
                    if (!TextUtils.isEmpty(ui_pay_creat_edit02.getText().toString())) {
                        coupondetail();
                    } else {
                        ToastUtils.toastShort("优惠券码为空");
                    }

                    return true;
                }
                return false;
            }
        });

        // The top-right view opens the redemption history screen.
        findViewById(R.id.text_top_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                launch(YhqHxHistoryActivity.class);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 2 is handled, whatever the request code. The result extra is logged and
        // copied into the input before the lookup runs, because coupondetail reads the code from
        // the EditText rather than from the intent.
        if (resultCode == 2) {
            Log.e("zp", "result=" + data.getStringExtra("result"));
            ui_pay_creat_edit02.setText(data.getStringExtra("result"));
            coupondetail();
        }
    }

    /**
     * Sends the code currently in the input to the redeem endpoint. On status 0 it hides the
     * detail panel, clears the input and shows the server message in a type 2 dialog. Any other
     * status except 1011 shows the message the same way and leaves the input and the panel as they
     * were.
     */
    private void couponuse() {
        HttpAdapter.getSerives()
                .couponuse(ui_pay_creat_edit02.getText().toString(), BaseApplication.getInstance().getSpUtil().getString("TOKEN"))
                .enqueue(new OnResponseListener<ResultObjectModel>(this) {
                    @Override
                    protected void onSuccess(ResultObjectModel model) {
                        if (model.getStatus() == 0) {
                            yhqDetail.setVisibility(View.GONE);
                            ui_pay_creat_edit02.setText("");
                            ConfirmDialog confirmDialog = new ConfirmDialog(context, model.getMsg(), 2);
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
                        } else if (model.getStatus() == 1011) {
                            // For status 1011 it disconnects the socket manager, stores null as
                            // user and "2" as is_auto_login, and then starts LoginActivity with
                            // NEW_TASK and CLEAR_TASK so that the existing back stack, this screen
                            // included, is discarded.
                            ToastUtils.toastShort(model.getMsg());
                            WsManager.getInstance().disconnect();
                            BaseApplication.getInstance().getSpUtil().putObject("user", null);
                            BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                            Intent intent = new Intent(context, LoginActivity.class);
                            intent.setFlags(intent.FLAG_ACTIVITY_NEW_TASK | intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        } else {
                            ConfirmDialog confirmDialog = new ConfirmDialog(context, model.getMsg(), 2);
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

    /**
     * Looks up the code in the input. On status 0 the response data is read as a Gson
     * LinkedTreeMap with the keys type_name, name, amount and min_amount. Because of the string
     * concatenation, a missing key shows as the text null.
     */
    private void coupondetail() {
        HttpAdapter.getSerives()
                .coupondetail(ui_pay_creat_edit02.getText().toString(), BaseApplication.getInstance().getSpUtil().getString("TOKEN"))
                .enqueue(new OnResponseListener<ResultObjectModel>(this) {
                    @Override
                    protected void onSuccess(ResultObjectModel model) {
                        if (model.getStatus() == 0) {
                            yhqDetail.setVisibility(View.VISIBLE);
                            LinkedTreeMap map = (LinkedTreeMap) model.getData();
                            DecimalFormat decimalFormat = new DecimalFormat("###################.###########");
                            lx_wf.setText(map.get("type_name") + "");
                            title_wf.setText(map.get("name") + "");
                            // For example, an amount of 10.0 and a min_amount of 100.0 appear as
                            // 10 and 100 inside the fixed label text.
                            money.setText("优惠金额: " + decimalFormat.format(map.get("amount")) + "元" + "(消费满" + decimalFormat.format(map.get("min_amount")) + "元可用)");

                            // The comparison is made on the formatted text, so any amount that
                            // formats as 0 hides the whole amount line. Any other amount makes the
                            // line visible again, since an earlier lookup may have hidden it.
                            if (decimalFormat.format(map.get("amount")).equals("0")) {
                                money.setVisibility(View.GONE);
                            } else {
                                money.setVisibility(View.VISIBLE);
                            }
                        } else if (model.getStatus() == 1011) {
                            ToastUtils.toastShort(model.getMsg());
                            WsManager.getInstance().disconnect();
                            BaseApplication.getInstance().getSpUtil().putObject("user", null);
                            BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                            Intent intent = new Intent(context, LoginActivity.class);
                            intent.setFlags(intent.FLAG_ACTIVITY_NEW_TASK | intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        } else {
                            ConfirmDialog confirmDialog = new ConfirmDialog(context, model.getMsg(), 2);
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
                            // A failed lookup also hides the panel, so details from an earlier
                            // successful lookup do not stay on screen.
                            yhqDetail.setVisibility(View.GONE);
                        }
                    }
                });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.ui_yhq_hx;
    }
}
