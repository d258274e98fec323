/*
 * Shows the item lines of one outbound entry, identified by the intent extras "id" and
 * "delivery_status". The lines are fetched once when the view is set up, using the stored TOKEN.
 * The bottom bar appears only when delivery_status is "0". Tapping it opens a confirmation dialog,
 * and confirming sends the confirm request for the same id. A successful confirmation finishes
 * this screen. Both requests use the same logout handling for status 1011.
 */
package com.evletix.ui.dispatching;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.internal.LinkedTreeMap;
import com.evletix.R;
import com.evletix.adapter.LstOutDetailAdapter;
import com.evletix.base.BaseActivity;
import com.evletix.base.BaseApplication;
import com.evletix.http.HttpAdapter;
import com.evletix.http.OnResponseListener;
import com.evletix.model.ResultObjectModel;
import com.evletix.ui.login.LoginActivity;
import com.evletix.utils.ToastUtils;
import com.evletix.utils.dialog.ConfirmDialog;
import com.evletix.utils.socket.WsManager;
import com.evletix.views.InScrollListView;

import java.util.ArrayList;
import java.util.List;

public class LstOutDetailActivity extends BaseActivity {
    @BindView(R.id.tv_topTitle)
    TextView tvTopTitle;
    @BindView(R.id.sure)
    TextView sure;
    @BindView(R.id.home_PullListView)
    InScrollListView home_PullListView;
    private LstOutDetailAdapter lstOutAdapter;
    private int page = 1;
    private Context context = this;
    private List<LinkedTreeMap> lst_out2;
    private String idTxt;
    private String delivery_status;
    @BindView(R.id.shop_bottom)
    LinearLayout shop_bottom;

    @Override
    protected void initView() {
        tvTopTitle.setText("出库单详情");
        // Both extras are read before any request goes out, since idTxt supplies the id for the
        // detail request and the confirm request alike.
        idTxt = getIntent().getStringExtra("id");
        delivery_status = getIntent().getStringExtra("delivery_status");
        // The request is queued asynchronously, so the visibility check below runs before the
        // results arrive.
        deliveryclientdeliverydetail();
        // delivery_status must be present in the intent, because equals is called on it directly.
        // LstOutActivity always supplies it, formatted so that a numeric 0 arrives as "0".
        if(delivery_status.equals("0")){
            shop_bottom.setVisibility(View.VISIBLE);
        }else{
            // While the bar is GONE it cannot be tapped, so the confirm flow can only start for
            // entries whose status is "0".
            shop_bottom.setVisibility(View.GONE);
        }
        shop_bottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final ConfirmDialog confirmDialog01 = new ConfirmDialog(context, "确定发货吗？", 1);
                confirmDialog01.show();
                // With outside touches disabled, the dialog closes only through its confirm or
                // cancel callbacks.
                confirmDialog01.setCanceledOnTouchOutside(false);
                confirmDialog01.setClicklistener(new ConfirmDialog.ClickListenerInterface() {
                    @Override
                    public void doConfirm() {
                        // The dialog is dismissed before the request is sent, so the request runs
                        // with no dialog on screen.
                        confirmDialog01.dismiss();
                        deliveryclientconfirmdelivery();
                    }

                    @Override
                    public void doCancel() {
                        confirmDialog01.dismiss();
                    }
                });
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.ui_lst_order_detail;
    }


    private void deliveryclientdeliverydetail() {
        HttpAdapter.getSerives().deliveryclientdeliverydetail(idTxt, BaseApplication.getInstance().getSpUtil().getString("TOKEN")).enqueue(new OnResponseListener<ResultObjectModel>(this) {
            @Override
            protected void onSuccess(ResultObjectModel model) {
                if (model.getStatus() == 0) {
                    // In this response the data itself is the list of rows. It is not nested under
                    // a key the way it is on the list screen.
                    lst_out2 = (ArrayList) model.getData();
                    lstOutAdapter = new LstOutDetailAdapter(context, lst_out2);
                    home_PullListView.setAdapter(lstOutAdapter);
                } else if (model.getStatus() == 1011) {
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

    /**
     * Sends the confirmation for idTxt. Only a status 0 reply closes the screen, and any other
     * status leaves it open with a message.
     */
    private void deliveryclientconfirmdelivery() {
        HttpAdapter.getSerives().deliveryclientconfirmdelivery(idTxt, BaseApplication.getInstance().getSpUtil().getString("TOKEN")).enqueue(new OnResponseListener<ResultObjectModel>(this) {
            @Override
            protected void onSuccess(ResultObjectModel model) {
                if (model.getStatus() == 0) {
                    ToastUtils.toastShort(model.getMsg());
                    // Finishing returns to LstOutActivity, whose onResume reloads the list so the
                    // updated entry appears.
                    finish();
                } else if (model.getStatus() == 1011) {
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
