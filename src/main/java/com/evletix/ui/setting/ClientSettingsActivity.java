/*
 * Shows a store's client settings as nine checkboxes, loads their current values from the server
 * when the view is set up, and saves them back when the title-bar button is tapped. Each checkbox
 * copies its state into a matching String field as "1" or "0". The load callback sets both the box
 * and its field, and the save request sends the nine fields together with the stored "TOKEN".
 * Saving needs the stored "user_permiss" value to equal "0" and a confirmation. A status of 1011
 * from either request logs the user out and opens LoginActivity in a fresh task.
 */
package com.evletix.ui.setting;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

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

public class ClientSettingsActivity extends BaseActivity
{
    /**
     * These nine checkboxes are filled in by the binding class. They must be set before initView
     * runs, because initView calls setOnCheckedChangeListener on every one of them.
     */
    @BindView(R.id.pos_open_min_check)
    CheckBox pos_open_min_check;

    @BindView(R.id.pos_notice_open_check)
    CheckBox pos_notice_open_check;

    @BindView(R.id.first_online_pay_check)
    CheckBox first_online_pay_check;

    @BindView(R.id.open_online_pay_check)
    CheckBox open_online_pay_check;

    @BindView(R.id.goods_orders_check)
    CheckBox goods_orders_check;

    @BindView(R.id.call_service_check)
    CheckBox call_service_check;

    @BindView(R.id.net_charge_check)
    CheckBox net_charge_check;

    @BindView(R.id.message_board_check)
    CheckBox message_board_check;

    @BindView(R.id.msg_reply_check)
    CheckBox msg_reply_check;

    /**
     * The activity itself, used as the context for the confirm dialog, the request listeners and
     * the login intent.
     */
    private Context context = this;

    /**
     * Each string holds "1" for checked and "0" for unchecked. The save request sends these
     * strings, not the checkbox states. They start as null and change only through the load
     * callback or a checkbox listener.
     */
    private String pos_open_min,pos_notice_open,first_online_pay,open_online_pay,goods_orders,call_service,
            net_charge, message_board, msg_reply;

    @Override
    protected int getLayoutResId()
    {
        return R.layout.ui_client_setting;
    }

    @Override
    protected void initView()
    {
        // This only queues the load request; the checkboxes and strings are filled later, in its
        // callback.
        branch_client_setting();

        // The title button is wired up by hand here; the binding class only binds fields.
        findViewById(R.id.tv_rightTitle).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Only the exact stored string "0" may save; any other value shows the
                // no-permission toast and sends nothing.
                if (BaseApplication.getInstance().getSpUtil().getString("user_permiss").equals("0"))
                {
                    final ConfirmDialog confirmDialog = new ConfirmDialog(context, "确定保存吗？", 1);
                    confirmDialog.show();
                    // Called after show; tapping outside the dialog does not close it, so the user
                    // must choose confirm or cancel.
                    confirmDialog.setCanceledOnTouchOutside(false);

                    confirmDialog.setClicklistener(new ConfirmDialog.ClickListenerInterface()
                    {
                        @Override
                        public void doConfirm()
                        {
                            // The dialog is dismissed before the request is queued, so it is not
                            // left on screen when a success calls finish().
                            confirmDialog.dismiss();
                            branch_client_setting_save();
                        }

                        @Override
                        public void doCancel()
                        {
                            confirmDialog.dismiss();
                        }
                    });
                }
                else
                {
                    ToastUtils.toastShort("暂无权限");
                }
            }
        });


        // Each listener turns the boolean into "1" or "0". It runs for user taps and also for
        // setChecked calls in the load callback that actually change the state.
        pos_open_min_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (isChecked)
                {
                    pos_open_min = "1";
                }
                else
                {
                    pos_open_min = "0";
                }
            }
        });
        pos_notice_open_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (isChecked)
                {
                    pos_notice_open = "1";
                }
                else
                {
                    pos_notice_open = "0";
                }
            }
        });
        first_online_pay_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (isChecked)
                {
                    first_online_pay = "1";
                }
                else
                {
                    first_online_pay = "0";
                }
            }
        });
        open_online_pay_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (isChecked)
                {
                    open_online_pay = "1";
                }
                else
                {
                    open_online_pay = "0";
                }
            }
        });
        goods_orders_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (isChecked)
                {
                    goods_orders = "1";
                }
                else
                {
                    goods_orders = "0";
                }
            }
        });
        call_service_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (isChecked)
                {
                    call_service = "1";
                }
                else
                {
                    call_service = "0";
                }
            }
        });
        net_charge_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (isChecked)
                {
                    net_charge = "1";
                }
                else
                {
                    net_charge = "0";
                }
            }
        });
        message_board_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (isChecked)
                {
                    message_board = "1";
                }
                else
                {
                    message_board = "0";
                }
            }
        });
        // This is the last of nine listeners that all work the same way. A new setting needs its
        // own field, listener, load branch and save argument, placed at the matching position in
        // the request.
        msg_reply_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (isChecked)
                {
                    msg_reply = "1";
                }
                else
                {
                    msg_reply = "0";
                }
            }
        });
    }


    //保存门店设置
    public void branch_client_setting_save()
    {
        // The nine values are passed in the order the service method declares its parameters, with
        // the token last. Swapping two arguments would save a value under the wrong setting
        // without any error.
        HttpAdapter.getSerives().branch_client_setting_save(pos_open_min,pos_notice_open,first_online_pay,open_online_pay,
                goods_orders,call_service,net_charge,message_board,msg_reply,BaseApplication.getInstance().getSpUtil().getString("TOKEN"))
                .enqueue(new OnResponseListener<ResultObjectModel>(context)
        {
            @Override
            protected void onSuccess(ResultObjectModel model)
            {
                if (model.getStatus() == 0)
                {
                    ToastUtils.toastShort("保存成功！");
                    // After a successful save the screen closes, so the next visit loads the
                    // values again from the server.
                    finish();
                }
                else if (model.getStatus() == 1011)
                {
                    // The server's message is shown first; then the socket is disconnected and the
                    // stored login state is reset before the login screen opens.
                    ToastUtils.toastShort(model.getMsg());
                    //单点登录，登出当前登录设备
                    WsManager.getInstance().disconnect();
                    // The stored "user" object is cleared and "is_auto_login" is set to "2" before
                    // LoginActivity starts.
                    BaseApplication.getInstance().getSpUtil().putObject("user", null);
                    BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");

                    Intent intent = new Intent(context, LoginActivity.class);
                    // FLAG_ACTIVITY_CLEAR_TASK together with NEW_TASK removes this activity and
                    // the ones under it, so Back cannot return to the settings screen after
                    // logout.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);

                }
                else
                {
                    // For any other status, only the server's message is shown; the screen stays
                    // open and the fields keep their values.
                    ToastUtils.toastShort(model.getMsg());
                }
            }
        });
    }

    //获取门店设置
    public void branch_client_setting()
    {
        // The load uses the same stored token as the save.
        HttpAdapter.getSerives().branch_client_setting(BaseApplication.getInstance().getSpUtil().getString("TOKEN"))
                .enqueue(new OnResponseListener<ResultObjectModel>(context)
        {
            @Override
            protected void onSuccess(ResultObjectModel model)
            {
                if (model.getStatus() == 0)
                {
                    // Gson reads an untyped JSON object into a LinkedTreeMap, and JSON numbers
                    // inside it arrive as Double values, not as strings.
                    LinkedTreeMap data = (LinkedTreeMap) model.getData();

                    // A pattern made only of optional digits prints a Double without a trailing
                    // ".0". For example, 1.0 gives "1", 0.0 gives "0", and 1.5 gives "1.5", which
                    // matches neither branch below.
                    DecimalFormat decimalFormat=new DecimalFormat("###################.###########");

                    // Example: the server sends pos_open_min as 1, Gson gives 1.0, the format
                    // gives "1", and the box is checked with the field set to "1".
                    if (decimalFormat.format(data.get("pos_open_min")).equals("1"))
                    {
                        //免扫码
                        pos_open_min_check.setChecked(true);
                        pos_open_min = "1";
                    }
                    else if(decimalFormat.format(data.get("pos_open_min")).equals("0"))
                    {
                        //免扫码
                        pos_open_min_check.setChecked(false);
                        // This assignment is needed even though a listener exists. setChecked
                        // fires the listener only when the state changes, so a box that is already
                        // unchecked would stay silent and pos_open_min would stay null.
                        pos_open_min = "0";
                    }
                    // Every key follows the same two branches. A value that formats to anything
                    // other than "1" or "0" leaves that box and its field as they were.
                    if (decimalFormat.format(data.get("pos_notice_open")).equals("1"))
                    {
                        //消息提示
                        pos_notice_open_check.setChecked(true);
                        pos_notice_open = "1";
                    }
                    else if(decimalFormat.format(data.get("pos_notice_open")).equals("0"))
                    {
                        //消息提示
                        pos_notice_open_check.setChecked(false);
                        pos_notice_open = "0";
                    }
                    if (decimalFormat.format(data.get("first_online_pay")).equals("1"))
                    {
                        //优先线上付款
                        first_online_pay_check.setChecked(true);
                        first_online_pay = "1";
                    }
                    else if(decimalFormat.format(data.get("first_online_pay")).equals("0"))
                    {
                        //优先线上付款
                        first_online_pay_check.setChecked(false);
                        first_online_pay = "0";
                    }
                    if (decimalFormat.format(data.get("open_online_pay")).equals("1"))
                    {
                        //快速收款
                        open_online_pay_check.setChecked(true);
                        open_online_pay = "1";
                    }
                    else if(decimalFormat.format(data.get("open_online_pay")).equals("0"))
                    {
                        //快速收款
                        open_online_pay_check.setChecked(false);
                        open_online_pay = "0";
                    }
                    if (decimalFormat.format(data.get("goods_orders")).equals("1"))
                    {
                        //异步下单
                        goods_orders_check.setChecked(true);
                        goods_orders = "1";
                    }
                    else if(decimalFormat.format(data.get("goods_orders")).equals("0"))
                    {
                        //异步下单
                        goods_orders_check.setChecked(false);
                        goods_orders = "0";
                    }
                    if (decimalFormat.format(data.get("call_service")).equals("1"))
                    {
                        //呼叫客服
                        call_service_check.setChecked(true);
                        call_service = "1";
                    }
                    else if(decimalFormat.format(data.get("call_service")).equals("0"))
                    {
                        //呼叫客服
                        call_service_check.setChecked(false);
                        call_service = "0";
                    }
                    if (decimalFormat.format(data.get("net_charge")).equals("1"))
                    {
                        //上网收费
                        net_charge_check.setChecked(true);
                        net_charge = "1";
                    }
                    else if(decimalFormat.format(data.get("net_charge")).equals("0"))
                    {
                        //上网收费
                        net_charge_check.setChecked(false);
                        net_charge = "0";
                    }
                    if (decimalFormat.format(data.get("message_board")).equals("1"))
                    {
                        //留言板
                        message_board_check.setChecked(true);
                        message_board = "1";
                    }
                    else if(decimalFormat.format(data.get("message_board")).equals("0"))
                    {
                        //留言板
                        message_board_check.setChecked(false);
                        message_board = "0";
                    }
                    // For this last key, the string field is again set in both branches so that it
                    // matches the box whether or not the listener fired.
                    if (decimalFormat.format(data.get("msg_reply")).equals("1"))
                    {
                        //网络留言打印
                        msg_reply_check.setChecked(true);
                        msg_reply = "1";
                    }
                    else if(decimalFormat.format(data.get("msg_reply")).equals("0"))
                    {
                        //网络留言打印
                        msg_reply_check.setChecked(false);
                        msg_reply = "0";
                    }

                }
                else if (model.getStatus() == 1011)
                {
                    // This is the same logout sequence as in the save path. Unlike the save path,
                    // statuses other than 0 and 1011 are ignored here without any message.
                    ToastUtils.toastShort(model.getMsg());
                    //单点登录，登出当前登录设备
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

}
