/*
 * Shows the user's shift schedule for the current month. A heading gives the year and month, three
 * lines summarize the data, and a list shows each shift. fetchData sets the heading, requests the
 * data once and installs the pull-to-refresh handlers, and every later refresh repeats the same
 * request. The response either fills the views, logs the user out on status 1011, or shows the
 * server's message.
 */
package com.evletix.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;

import com.evletix.R;
import com.evletix.adapter.SignListAdapter;
import com.evletix.base.BaseApplication;
import com.evletix.base.BaseFragment;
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

public class SignFragment02 extends BaseFragment {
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

    private Context context;
    /**
     * A new adapter is created on each successful load.
     */
    private SignListAdapter signAdapter;

    @Override
    protected void onInit() {
        context = getActivity();

    }

    @Override
    protected int getLayout() {
        return R.layout.ui_sign_layout02;
    }

    @Override
    public void fetchData() {

        Calendar calendar = Calendar.getInstance();

        // Calendar.MONTH starts at zero, so March (index 2) shows as "3月". The heading is built
        // only here and does not change on refresh.
        signTxt01.setText(calendar.get(Calendar.YEAR) + "年" + (calendar.get(Calendar.MONTH) + 1)+"月  排班表");

        attend();

        myPullToRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                pullToRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        attend();

                        // This runs straight after attend() enqueues its request, so the spinner
                        // closes before the new data arrives.
                        myPullToRefreshLayout.refreshFinish(true);
                    }
                }, 1000);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                pullToRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {


                        // No paging here, so the footer just closes after a second.
                        myPullToRefreshLayout.loadMoreFinish(true);
                    }
                }, 1000);
            }
        });

    }

    private void attend() {

        HttpAdapter.getSerives().attend(BaseApplication.getInstance().getSpUtil().getString("TOKEN"))
                .enqueue(new OnResponseListener<ResultModel<SignModel>>(getActivity()) {
                    @Override
                    protected void onSuccess(final ResultModel<SignModel> model) {

                        // There are three outcomes: 0 fills the views, 1011 ends the session, and
                        // any other status shows the server's message.
                        if (model.getStatus() == 0) {

                            // Shift count, total hours and signed-in hours all come from the same
                            // SignModel.
                            signTxt02.setText("当前共【"+model.getData().getShifts_total()+"】班次");
                            signTxt03.setText("总工时【"+model.getData().getHours_total()+"】小时");
                            signTxt04.setText("已考勤工时【"+model.getData().getSign_total()+"】小时");


                            // The shift list from this response replaces the one shown before.
                            signAdapter = new SignListAdapter(context,model.getData().getShifts());

                            myPullListView.setAdapter(signAdapter);

                        } else if(model.getStatus() == 1011){
                            // The session ends by closing the socket, clearing the stored user and
                            // setting auto-login to "2". The login screen then opens in a cleared
                            // task.
                            ToastUtils.toastShort(model.getMsg());

                            WsManager.getInstance().disconnect();

                            BaseApplication.getInstance().getSpUtil().putObject("user", null);
                            BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");

                            Intent i = new Intent(context, LoginActivity.class);
                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(i);
                        }else{
                            // Other failures only show the message, and the views shown before are
                            // left as they were.
                            ToastUtils.toastShort(model.getMsg());
                        }

                    }

                });
    }

}
