/*
 * Cashier shift-handover screen. It shows a ticking clock, the shift start time, order counts and
 * amounts (total, WeChat and Alipay) and a list of recent bills, and lets the user hand over the
 * shift. onInit configures pull-to-refresh, starts a one-second clock thread and queues three
 * requests: duty_date for the start time, payReport for the summary and income for the bill list.
 * A pull refresh queues the same three again. payReport stores last_id, which payDuty sends on
 * confirmation, so last_id stays null until a payReport reply with status 0 has arrived.
 */
package com.evletix.ui.cashier;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.internal.LinkedTreeMap;
import com.evletix.R;
import com.evletix.adapter.BillAdapter;
import com.evletix.base.BaseApplication;
import com.evletix.base.BaseFragment;
import com.evletix.http.HttpAdapter;
import com.evletix.http.OnResponseListener;
import com.evletix.model.ResultObjectModel;
import com.evletix.ui.login.LoginActivity;
import com.evletix.ui.shopowner.BillDetailActivity;
import com.evletix.ui.shopowner.DutyDialogAtivity;
import com.evletix.ui.shopowner.DutyListActivity;
import com.evletix.utils.MD5Util;
import com.evletix.utils.ToastUtils;
import com.evletix.utils.dialog.ConfirmDialog;
import com.evletix.utils.scrollablelayout.ScrollableLayout;
import com.evletix.utils.socket.WsManager;
import com.evletix.views.InScrollListView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 交班
 * 收银员
 */
public class DutyFragment extends BaseFragment implements PtrHandler {
    @BindView(R.id.tv_topTitle)
    TextView tvTopTitle;
    @BindView(R.id.ui_duty_time)
    TextView ui_duty_time;
    @BindView(R.id.ui_duty_jjbs)
    TextView ui_duty_jjbs;
    @BindView(R.id.ui_duty_dzje)
    TextView ui_duty_dzje;
    @BindView(R.id.ui_duty_jybs_wx)
    TextView ui_duty_jybs_wx;
    @BindView(R.id.ui_duty_jybs_zfb)
    TextView ui_duty_jybs_zfb;
    @BindView(R.id.ui_duty_jyje_wx)
    TextView ui_duty_jyje_wx;
    @BindView(R.id.startTime)
    TextView startTime;
    @BindView(R.id.ui_duty_jyje_zfb)
    TextView ui_duty_jyje_zfb;
    @BindView(R.id.ui_duty_sureLay)
    LinearLayout ui_duty_sureLay;
    @BindView(R.id.home_PullListView)
    InScrollListView myPullListView;

    @BindView(R.id.pfl_root)
    PtrClassicFrameLayout pfl_root;
    @BindView(R.id.sl_root)
    ScrollableLayout sl_root;
    @BindView(R.id.scroll)
    ScrollView scroll;

    /**
     * Replaced on every successful income reply. Item clicks read hasNoData and rows from it.
     */
    private BillAdapter billAdapter;
    private Context context;
    /**
     * Summary rows from payReport. Only rows whose id is 0 are shown.
     */
    private List<LinkedTreeMap> billList;
    /**
     * Taken from the total of the payReport reply and sent by payDuty.
     */
    private String last_id;
    /**
     * Ticks the clock; it is interrupted in onDestroyView.
     */
    private Thread timeThread;

    @Override
    protected void onInit() {
        context = getActivity();
        tvTopTitle.setText("在线支付");

        pfl_root.setEnabledNextPtrAtOnce(true);
        pfl_root.setLastUpdateTimeRelateObject(this);
        pfl_root.setPtrHandler(this);
        pfl_root.setKeepHeaderWhenRefresh(true);
        sl_root.getHelper().setCurrentScrollableContainer(scroll);

        duty_date();
        findViewById(R.id.btn_back).setVisibility(View.GONE);
        // Each tick reaches mHandler, which updates ui_duty_time.
        timeThread = new TimeThread();
        timeThread.start();

        myPullListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap does nothing while the adapter reports hasNoData. Otherwise the row is
                // stored on the application singleton before BillDetailActivity is started with
                // request code 1.
                if (!billAdapter.hasNoData) {
                    BaseApplication.getInstance().setLinkedTreeMap(((LinkedTreeMap) billAdapter.getItem(position)));
                    startActivityForResult(new Intent(context, BillDetailActivity.class), 1);
                }
            }
        });

        payReport();
        income(1);
    }

    /**
     * Sends a message with what = 1 about once a second. An interrupt during the sleep ends the
     * loop.
     */
    public class TimeThread extends Thread {
        @Override
        public void run() {
            do {
                try {
                    Thread.sleep(1000);
                    // The tick is sent as a message rather than setting the text here, because
                    // views may only be changed on the thread whose looper mHandler uses, not on
                    // this background thread.
                    Message msg = new Message();
                    msg.what = 1;
                    mHandler.sendMessage(msg);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    // Returning on interrupt is the only way out of the loop. It is what lets
                    // onDestroyView stop the ticks.
                    return;
                }
            } while (true);
        }
    }

    @Override
    public void onDestroyView() {
        // Interrupting stops new ticks. Clearing mHandler then drops ticks already queued, so none
        // update ui_duty_time after the view is destroyed.
        if (timeThread != null) {
            timeThread.interrupt();
        }
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                CharSequence sysTimeStr = DateFormat.format("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis());
                ui_duty_time.setText(sysTimeStr);//更新时间
            }

        }
    };

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // A pull starts a refresh only when sl_root allows it and PtrDefaultHandler finds the
        // content at its top; otherwise it is refused.
        if (sl_root.isCanPullToRefresh()) {
            return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
        } else {
            return false;
        }
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // All three requests are only queued here. refreshComplete runs straight away, so the
        // header closes before any reply arrives.
        payReport();
        income(1);
        duty_date();
        pfl_root.refreshComplete();
    }

    @OnClick({R.id.ui_duty_sureLay, R.id.btn_top_right, R.id.more})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_top_right:
                launch(DutyDialogAtivity.class);
                break;
            case R.id.more:
                // Opens the duty list with the extra type "0".
                startActivity(new Intent(context, DutyListActivity.class).putExtra("type", "0"));
                break;
            case R.id.ui_duty_sureLay:
                // The handover runs only from doConfirm. Touching outside the dialog does not
                // dismiss it.
                ConfirmDialog dialog1 = new ConfirmDialog(context, "确定交班吗？", 1);
                dialog1.show();
                dialog1.setCanceledOnTouchOutside(false);
                dialog1.setClicklistener(new ConfirmDialog.ClickListenerInterface() {
                    @Override
                    public void doConfirm() {
                        dialog1.dismiss();
                        payDuty();
                    }

                    @Override
                    public void doCancel() {
                        dialog1.dismiss();
                    }
                });
                break;
        }
    }

    private void payReport() {
        HttpAdapter.getSerives().payReport(BaseApplication.getInstance().getSpUtil().getString("TOKEN")).enqueue(new OnResponseListener<ResultObjectModel>(context) {
            @Override
            protected void onSuccess(ResultObjectModel data) {
                if (data.getStatus() == 0) {
                    // The reply data is cast to a list of Gson maps, and the total is kept as
                    // last_id for payDuty.
                    billList = (ArrayList<LinkedTreeMap>) data.getData();
                    last_id = data.getTotal();
                    for (int i = 0; i < billList.size(); i++) {
                        // Gson stores JSON numbers in untyped maps as Double, hence the Double
                        // casts. If several rows have id 0, the last one's values stay on screen.
                        if ((Double) billList.get(i).get("id") == 0) {
                            // The count is cut to an int before display; for example 12.0 becomes
                            // "12".
                            ui_duty_jjbs.setText("" + new Double(((Double) billList.get(i).get("order_total"))).intValue());
                            try {
                                // Each amount is cut to an int and passed as a string to
                                // MD5Util.changeF2Y. If one of the three throws, the later amounts
                                // in this block stay unchanged, but the two counts below are still
                                // set.
                                ui_duty_dzje.setText("" + MD5Util.changeF2Y("" + new Double(((Double) billList.get(i).get("amount_total"))).intValue()));
                                ui_duty_jyje_wx.setText("" + MD5Util.changeF2Y("" + new Double(((Double) billList.get(i).get("amount_weixin"))).intValue()));
                                ui_duty_jyje_zfb.setText("" + MD5Util.changeF2Y("" + new Double(((Double) billList.get(i).get("amount_alipay"))).intValue()));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            ui_duty_jybs_wx.setText("" + new Double(((Double) billList.get(i).get("order_weixin"))).intValue());
                            ui_duty_jybs_zfb.setText("" + new Double(((Double) billList.get(i).get("order_alipay"))).intValue());
                        }
                    }
                } else if (data.getStatus() == 1011) {
                    // Status 1011 ends the session the same way as in the other request handlers.
                    ToastUtils.toastShort(data.getMsg());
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

    private void duty_date() {
        HttpAdapter.getSerives().duty_date(BaseApplication.getInstance().getSpUtil().getString("TOKEN")).enqueue(new OnResponseListener<ResultObjectModel>(context) {
            @Override
            protected void onSuccess(ResultObjectModel data) {
                if (data.getStatus() == 0) {
                    // Formats in the device's default time zone.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    // A null or empty value leaves startTime unchanged.
                    if (data.getData() != null && !TextUtils.isEmpty(data.getData() + "")) {
                        // Strips the "/Date(" and ")/" wrapper and parses the rest as epoch
                        // milliseconds; for example "/Date(1000)/" becomes 1000. Any non-digit
                        // text left over makes Long.parseLong throw.
                        String getVacationDate = sdf.format(new Date(Long.parseLong(((data.getData()) + "").replace("/Date(", "").replace(")/", ""))));
                        startTime.setText(getVacationDate);
                    }
                } else if (data.getStatus() == 1011) {
                    ToastUtils.toastShort(data.getMsg());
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

    private void payDuty() {
        // Sends last_id from the latest successful payReport reply.
        HttpAdapter.getSerives().payDuty(last_id, BaseApplication.getInstance().getSpUtil().getString("TOKEN")).enqueue(new OnResponseListener<ResultObjectModel>(context) {
            @Override
            protected void onSuccess(ResultObjectModel data) {
                // A successful handover also ends the session: it clears the stored user, sets
                // is_auto_login to "2" and restarts at login with the back stack cleared.
                if (data.getStatus() == 0) {
                    ToastUtils.toastShort(data.getMsg());
                    BaseApplication.getInstance().getSpUtil().putObject("user", null);
                    BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                } else if (data.getStatus() == 1011) {
                    ToastUtils.toastShort(data.getMsg());
                    WsManager.getInstance().disconnect();
                    BaseApplication.getInstance().getSpUtil().putObject("user", null);
                    BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                } else {
                    ToastUtils.toastShort(data.getMsg());
                }
            }
        });
    }

    private void income(int no) {
        // Sends the fixed arguments "0", "1" and "10"; the parameter no is not passed on.
        HttpAdapter.getSerives().payList("0", "1", "10", BaseApplication.getInstance().getSpUtil().getString("TOKEN")).enqueue(new OnResponseListener<ResultObjectModel>(context) {
            @Override
            protected void onSuccess(ResultObjectModel data) {
                if (data.getStatus() == 0) {
                    // This local list hides the billList field, so the payReport rows held in the
                    // field are left as they are.
                    ArrayList<LinkedTreeMap> billList = (ArrayList<LinkedTreeMap>) data.getData();

                    // Each success replaces the adapter rather than updating the old one.
                    billAdapter = new BillAdapter(context, billList);
                    myPullListView.setAdapter(billAdapter);


                } else if (data.getStatus() == 1011) {
                    ToastUtils.toastShort(data.getMsg());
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

    @Override
    public void fetchData() {

    }

    @Override
    protected int getLayout() {
        return R.layout.ui_duty;
    }
}
