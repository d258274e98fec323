/*
 * Lists the hotel_list entries of one shift handover. The handover id and an income amount arrive
 * as intent extras, and the amount is shown in the header. initView then sends a single dutydetail
 * request, and a successful reply puts its hotel_list array into a LstHotelAdapter on the list.
 * Status 1011 logs the user out to LoginActivity, and any other non-zero status only shows the
 * server message.
 */
package com.evletix.ui.duty;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.internal.LinkedTreeMap;
import com.evletix.R;
import com.evletix.adapter.LstHotelAdapter;
import com.evletix.base.BaseActivity;
import com.evletix.base.BaseApplication;
import com.evletix.http.HttpAdapter;
import com.evletix.http.OnResponseListener;
import com.evletix.model.ResultObjectModel;
import com.evletix.ui.login.LoginActivity;
import com.evletix.utils.ToastUtils;
import com.evletix.utils.socket.WsManager;

import java.util.List;

/**
 * 房付收入信息
 */
public class DutyOverHotelActivity extends BaseActivity {

    private Context context = this;
    @BindView(R.id.tv_topTitle)
    TextView tvTopTitle;
    @BindView(R.id.jbsr)
    TextView jbsr;
    @BindView(R.id.listView)
    ListView listView;
    /**
     * Handover id read from the "id" extra in initView before dutydetail runs; getStringExtra
     * gives null when the extra is absent.
     */
    private String id;
    private LstHotelAdapter adapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.ui_duty_over_hotel;
    }

    /**
     * Runs once the layout from getLayoutResId is in place, so the bound views are already set;
     * dutydetail is called last, after id has been read.
     */
    @Override
    protected void initView() {
        tvTopTitle.setText("房付收入信息");
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        id = getIntent().getStringExtra("id");
        // The header amount is the raw "ffjbsr" extra text, not a value from the detail response,
        // so it is shown before the request returns.
        jbsr.setText("交班收入：￥" + getIntent().getStringExtra("ffjbsr"));
        dutydetail();
    }

    /**
     * 获取交班详情
     */
    private void dutydetail() {
        // Sends the handover id together with the stored TOKEN; the result arrives in the
        // onSuccess method of the OnResponseListener created with this activity.
        HttpAdapter.getSerives().dutydetail(id, BaseApplication.getInstance().getSpUtil().getString("TOKEN")).enqueue(new OnResponseListener<ResultObjectModel>(context) {
            @Override
            protected void onSuccess(ResultObjectModel result) {
                if (result.getStatus() == 0) {
                    // data is parsed without a concrete type, so the detail object arrives as a
                    // Gson LinkedTreeMap and hotel_list as a List of LinkedTreeMap rows; each
                    // successful reply builds a new adapter rather than updating the old one.
                    LinkedTreeMap map = (LinkedTreeMap) result.getData();
                    List<LinkedTreeMap> hotel_list = (List<LinkedTreeMap>) map.get("hotel_list");
                    adapter = new LstHotelAdapter(context, hotel_list);
                    listView.setAdapter(adapter);
                } else if (result.getStatus() == 1011) {
                    // Status 1011 ends the session: after the toast the socket is disconnected,
                    // the saved user is set to null, is_auto_login becomes "2", and LoginActivity
                    // starts with NEW_TASK|CLEAR_TASK so the existing task, this screen included,
                    // is cleared.
                    ToastUtils.toastShort(result.getMsg());
                    WsManager.getInstance().disconnect();
                    BaseApplication.getInstance().getSpUtil().putObject("user", null);
                    BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                } else {
                    ToastUtils.toastShort(result.getMsg());
                }
            }
        });
    }
}
