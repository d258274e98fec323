/*
 * Fetches the payReport list and fills the labels with the user name, the handover time and the
 * order counts and amounts (total, weixin, alipay) of every row whose id is nonzero; when several
 * rows qualify, the last one wins because each overwrites the same labels. A revoke entry is shown
 * only when the stored "user_permiss" string contains "1182". Tapping it opens
 * ConfirmPasswordDialog, passes the entered text through MD5Util.MD5_upcase and sends the result
 * with the revoke request. On status 0 revoke shows the message and closes the screen, and status
 * 1011 from either request signs the user out and opens the login screen in a new task.
 */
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
import com.evletix.utils.MD5Util;
import com.evletix.utils.ToastUtils;
import com.evletix.utils.dialog.ConfirmPasswordDialog;
import com.evletix.utils.socket.WsManager;

import java.util.ArrayList;
import java.util.List;

public class LastDutyActivity extends BaseActivity {
    @BindView(R.id.ui_duty_name)
    TextView ui_duty_name;

    @BindView(R.id.ui_duty_jybs_name_01)
    TextView ui_duty_jybs_name_01;
    @BindView(R.id.ui_duty_jybs_total_01)
    TextView ui_duty_jybs_total_01;

    @BindView(R.id.ui_duty_jybs_wx_01)
    TextView ui_duty_jybs_wx_01;
    @BindView(R.id.ui_duty_jybs_zfb_01)
    TextView ui_duty_jybs_zfb_01;

    @BindView(R.id.ui_duty_jyje_name_01)
    TextView ui_duty_jyje_name_01;
    @BindView(R.id.ui_duty_jyje_total_01)
    TextView ui_duty_jyje_total_01;

    @BindView(R.id.ui_duty_jyje_wx_01)
    TextView ui_duty_jyje_wx_01;
    @BindView(R.id.ui_duty_jyje_zfb_01)
   TextView ui_duty_jyje_zfb_01;

    @BindView(R.id.ui_duty_cancleLay)
    LinearLayout ui_duty_cancleLay;
    @BindView(R.id.ui_duty_cancletime)
    TextView ui_duty_cancletime;

    /**
     * Kept so the anonymous callbacks can pass the activity where a Context is expected.
     */
    private Context context = this;

    /**
     * Rows of the payReport response as untyped JSON objects; Gson reads their numbers as Double,
     * which the casts below rely on.
     */
    private List<LinkedTreeMap> billList;

    @Override
    protected int getLayoutResId() {
        return R.layout.ui_last_duty;
    }

    @Override
    protected void initView() {
        // A missing permission string is checked first because calling contains on null would
        // throw, and it hides the entry.
        if(BaseApplication.getInstance().getSpUtil().getString("user_permiss")==null){
            ui_duty_cancleLay.setVisibility(View.GONE);
        }else {
          // A substring test over the whole stored string, so "1182" anywhere in it shows the
          // entry.
          if(BaseApplication.getInstance().getSpUtil().getString("user_permiss").contains("1182")){
              ui_duty_cancleLay.setVisibility(View.VISIBLE);
          }else{
              ui_duty_cancleLay.setVisibility(View.GONE);
          }
        }
        // The report is loaded once when the view is set up, and this screen has no refresh.
        payReport();
        // Same id as the bound ui_duty_cancleLay, so the listener goes on the entry that the
        // permission check above shows or hides.
        findViewById(R.id.ui_duty_cancleLay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final ConfirmPasswordDialog confirmDialog1 = new ConfirmPasswordDialog(context, "", 1);
                confirmDialog1.show();
                confirmDialog1.setCanceledOnTouchOutside(false);// 点击外部不能关闭dialog
                confirmDialog1.setClicklistener(new ConfirmPasswordDialog.ClickListenerInterface() {
                    @Override
                    public void doConfirm() {
                        confirmDialog1.dismiss();
                        // The password is read after the dialog is dismissed, and only the
                        // MD5_upcase result is sent; an empty entry is still sent.
                        revoke(MD5Util.MD5_upcase(confirmDialog1.tvDesc.getText().toString()));
                    }

                    @Override
                    public void doCancel() {
                        confirmDialog1.dismiss();
                    }
                });
            }
        });
    }

    private void payReport() {
        HttpAdapter.getSerives().payReport(BaseApplication.getInstance().getSpUtil().getString("TOKEN")).enqueue(new OnResponseListener<ResultObjectModel>(this) {
            @Override
            protected void onSuccess(ResultObjectModel resultObjectModel) {
                if (resultObjectModel.getStatus() == 0) {
                    billList = (ArrayList)resultObjectModel.getData();
                    for(int i=0;i<billList.size();i++){
                        // Rows with id 0 are skipped; with rows of id 0, 5 and 7 the labels end up
                        // holding row 7.
                        Double idcount = (Double) billList.get(i).get("id");
                        if(idcount!=0){
                            // Counts arrive as Double and intValue truncates them, so 12.0 is
                            // shown as "12".
                            ui_duty_jybs_total_01.setText(""+new Double((Double) billList.get(i).get("order_total")).intValue());
                                ui_duty_jybs_wx_01.setText(""+new Double((Double) billList.get(i).get("order_weixin")).intValue());
                                ui_duty_jybs_zfb_01.setText(""+new Double((Double) billList.get(i).get("order_alipay")).intValue());
                                // String concatenation turns a missing key into the text "null"
                                // instead of throwing.
                                ui_duty_jybs_name_01.setText(""+billList.get(i).get("user_name"));
                                ui_duty_jyje_name_01.setText(""+billList.get(i).get("user_name"));
                                ui_duty_name.setText(""+billList.get(i).get("user_name"));
                                ui_duty_cancletime.setText("交班时间："+billList.get(i).get("duty_date"));
                                // Only the amount labels are guarded; if changeF2Y throws, the
                                // remaining amount labels for that row keep their earlier text
                                // while the count, name and time labels are already set.
                                try {
                                    // The Double goes to text and back: 1234.0 becomes "1234.0",
                                    // parses to 1234.0, truncates to 1234 and reaches changeF2Y as
                                    // "1234".
                                    ui_duty_jyje_total_01.setText(""+ MD5Util.changeF2Y(""+new Double(Double.parseDouble((Double)billList.get(i).get("amount_total")+"")).intValue()));
                                    ui_duty_jyje_wx_01.setText(""+MD5Util.changeF2Y(""+new Double(Double.parseDouble((Double)billList.get(i).get("amount_weixin")+"")).intValue()));
                                    ui_duty_jyje_zfb_01.setText(""+MD5Util.changeF2Y(""+new Double(Double.parseDouble((Double)billList.get(i).get("amount_alipay")+"")).intValue()));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                        }
                    }

                } else if (resultObjectModel.getStatus() == 1011) {
                    // Any status other than 0 and 1011 is ignored and the labels keep their layout
                    // text.
                    ToastUtils.toastShort(resultObjectModel.getMsg());
                    WsManager.getInstance().disconnect();
                    BaseApplication.getInstance().getSpUtil().putObject("user", null);
                    BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * 撤销入口
     */

    private void revoke(String password) {
        // The argument is the MD5_upcase result, not the raw text from the dialog, sent together
        // with the stored token.
        HttpAdapter.getSerives().revoke(password, BaseApplication.getInstance().getSpUtil().getString("TOKEN")).enqueue(new OnResponseListener<ResultObjectModel>(this) {
            @Override
            protected void onSuccess(ResultObjectModel resultObjectModel) {
                if (resultObjectModel.getStatus() == 0) {
                    ToastUtils.toastShort(resultObjectModel.getMsg());
                    // Only a status of 0 closes the screen after a revoke.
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
                    // Other statuses show the server message and keep the screen open, so the
                    // revoke can be tried again with another password.
                    ToastUtils.toastShort(resultObjectModel.getMsg());
                }
            }
        });
    }
}
