/*
 * Lists last month's income records and opens a record's details on tap. onInit requests the
 * records with the stored token, and a successful reply puts the lst_last list into a
 * MonthlyIncomeAdapter. A row tap passes that row's id to DutyOverActivity. On status 1011 the
 * user is logged out and sent to LoginActivity.
 */
package com.evletix.ui.income;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.google.gson.internal.LinkedTreeMap;
import com.evletix.R;
import com.evletix.adapter.MonthlyIncomeAdapter;
import com.evletix.base.BaseApplication;
import com.evletix.base.BaseFragment;
import com.evletix.http.HttpAdapter;
import com.evletix.http.OnResponseListener;
import com.evletix.model.ResultObjectModel;
import com.evletix.ui.duty.DutyOverActivity;
import com.evletix.ui.login.LoginActivity;
import com.evletix.utils.ToastUtils;
import com.evletix.utils.socket.WsManager;

import java.text.DecimalFormat;
import java.util.List;

public class LastMonthIncomeNotes01 extends BaseFragment {

    private Context context;
    @BindView(R.id.pullListView)
    ListView pullListView;
    private MonthlyIncomeAdapter monthlyIncomeAdapter;

    @Override
    protected void onInit() {
        context = getActivity();
        // The list has no adapter until the reply sets one, so taps can only reach the handler
        // once monthlyIncomeAdapter exists.
        bossincome();
        pullListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // When the adapter reports no data, a tap is ignored.
                if(monthlyIncomeAdapter.hasNoData){

                }else {
                    // Rows are Gson maps whose numbers may come back as doubles, so an id of 7.0
                    // is formatted as "7" before being passed on.
                    DecimalFormat df = new DecimalFormat("###################.###########");
                    startActivity(new Intent(context,DutyOverActivity.class)
                            .putExtra("id",df.format(((LinkedTreeMap)monthlyIncomeAdapter.getItem(i)).get("id"))));
                }
            }
        });

    }

    private void bossincome() {
        HttpAdapter.getSerives().bossincome(BaseApplication.getInstance().getSpUtil().getString("TOKEN")).enqueue(new OnResponseListener<ResultObjectModel>(context) {
            @Override
            protected void onSuccess(ResultObjectModel model) {
                // Status 0 carries a map, and its lst_last list backs a new adapter that replaces
                // any earlier one.
                if (model.getStatus() == 0) {
                    LinkedTreeMap allDatas = (LinkedTreeMap) model.getData();
                    DecimalFormat df = new DecimalFormat("###################.###########");
                    List lst_last = (List)allDatas.get("lst_last");
                    List lst_last_cost = (List)allDatas.get("lst_last_cost");

                    monthlyIncomeAdapter = new MonthlyIncomeAdapter(context,lst_last);
                    pullListView.setAdapter(monthlyIncomeAdapter);

                }else if(model.getStatus() == 1011){
                    // Shows the server message, closes the socket, clears the stored user, sets
                    // is_auto_login to "2" and restarts at LoginActivity in a fresh task. Any
                    // other status is ignored.
                    ToastUtils.toastShort(model.getMsg());
                    WsManager.getInstance().disconnect();
                    BaseApplication.getInstance().getSpUtil().putObject("user",null);
                    BaseApplication.getInstance().getSpUtil().putString("is_auto_login","2");
                    Intent intent = new Intent(context,LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NEW_TASK);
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
        return R.layout.ui_outcome_month_fragment_01;

    }
}
