/*
 * Shows the current month's shift schedule. On start it sets a year-and-month heading, then
 * fetches a summary with the stored token and fills three total fields and the shift list.
 * Pull-to-refresh repeats the same request after a one-second delay, while load-more only closes
 * its indicator. A status of 0 shows the data, 1011 ends the session and opens the login screen on
 * a fresh task, and any other status toasts the server message.
 */
package com.evletix.ui.boss;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;

import com.evletix.R;
import com.evletix.adapter.SignListAdapter;
import com.evletix.base.BaseActivity;
import com.evletix.base.BaseApplication;
import com.evletix.http.HttpAdapter;
import com.evletix.http.OnResponseListener;
import com.evletix.model.ResultModel;
import com.evletix.model.SignModel;
import com.evletix.ui.login.LoginActivity;
import com.evletix.utils.ToastUtils;
import com.evletix.utils.refresh.PullListView;
import com.evletix.utils.refresh.PullToRefreshLayout;
import com.evletix.utils.socket.WsManager;

import java.util.Calendar;

public class WdpbActivity extends BaseActivity {

    /**
     * Kept as a field so the anonymous callbacks below can pass this activity where a Context is
     * needed.
     */
    private Context context = this;
    /**
     * Replaced by a new adapter on each successful response instead of being updated in place.
     */
    private SignListAdapter signAdapter;
    @BindView(R.id.ui_checkwork_view2_txt1)
    TextView signTxt01;
    @BindView(R.id.ui_checkwork_view2_txt2)
    TextView signTxt02;
    @BindView(R.id.ui_checkwork_view2_txt3)
    TextView signTxt03;
    @BindView(R.id.ui_checkwork_view2_txt4)
    TextView signTxt04;

    @BindView(R.id.home_PullListView)
    PullListView myPullListView;
    @BindView(R.id.home_PullToRefreshLayout)
    PullToRefreshLayout myPullToRefreshLayout;
    @Override
    protected int getLayoutResId() {
        return R.layout.ui_wdpb;
    }


    @Override
    protected void initView() {
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH counts from zero, so March is read as 2 and shown as 3.
        signTxt01.setText(calendar.get(Calendar.YEAR)+"年"+(calendar.get(Calendar.MONTH)+1)+"月  排班表");
        attend();
        myPullToRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
                // The delay runs on the layout's own handler; refreshFinish is called right after
                // attend queues its request, so the indicator closes before the new data arrives.
                pullToRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        attend();
                        myPullToRefreshLayout.refreshFinish(true);
                    }
                }, 1000);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // No further pages are requested here; this only ends the load-more gesture after
                // one second.
                pullToRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        myPullToRefreshLayout.loadMoreFinish(true);
                    }
                }, 1000);
            }
        });
    }

    private void attend() {
        // The token is read from shared preferences under "TOKEN" on every call, so a refresh
        // always uses the currently stored value.
        HttpAdapter.getSerives().attend(BaseApplication.getInstance().getSpUtil().getString("TOKEN")).enqueue(new OnResponseListener<ResultModel<SignModel>>(context) {
            @Override
            protected void onSuccess(ResultModel<SignModel> model) {
                if (model.getStatus() == 0) {
                    signTxt02.setText("当前共【" + model.getData().getShifts_total() + "】班次");
                    signTxt03.setText("总工时【" + model.getData().getHours_total() + "】小时");
                    signTxt04.setText("已考勤工时【" + model.getData().getSign_total() + "】小时");
                    // The shift list from the response goes straight to the adapter, replacing
                    // whatever the list showed before.
                    signAdapter = new SignListAdapter(context,model.getData().getShifts());
                    myPullListView.setAdapter(signAdapter);
                }else if (model.getStatus()==1011){
                    ToastUtils.toastShort(model.getMsg());
                    WsManager.getInstance().disconnect();
                    BaseApplication.getInstance().getSpUtil().putObject("user", null);
                    BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                    Intent intent = new Intent(context, LoginActivity.class);
                    // NEW_TASK together with CLEAR_TASK drops the whole back stack, so pressing
                    // back cannot return to this screen.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    //跳转登录界面
                }else {
                    ToastUtils.toastShort(model.getMsg());
                }
            }
        });
    }
}
