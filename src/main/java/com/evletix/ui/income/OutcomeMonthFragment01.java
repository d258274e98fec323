/*
 * Lists the orders for the month stored under search_date and opens an order's detail screen when
 * a row is tapped. onInit sends the month_out request and sets the click listener right away. The
 * listener reads dhOutcomeAdapter only when a row is tapped, by which time the response has built
 * it from the order_goods list. Status 1011 ends the session and returns to login.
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
import com.evletix.adapter.DhOutcomeAdapter;
import com.evletix.base.BaseApplication;
import com.evletix.base.BaseFragment;
import com.evletix.http.HttpAdapter;
import com.evletix.http.OnResponseListener;
import com.evletix.model.ResultObjectModel;
import com.evletix.ui.find.OrderDetailActivity;
import com.evletix.ui.login.LoginActivity;
import com.evletix.utils.ToastUtils;
import com.evletix.utils.socket.WsManager;

import java.text.DecimalFormat;
import java.util.List;

public class OutcomeMonthFragment01 extends BaseFragment {
    private Context context;
    @BindView(R.id.pullListView)
    ListView pullListView;
    private DhOutcomeAdapter dhOutcomeAdapter;

    @Override
    protected void onInit() {
        // The activity is kept as context for the request callback, the adapter and the intents.
        context = getActivity();

        month_out();
        pullListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap opens a detail screen only when the adapter reports that it has data.
                // Otherwise the tap does nothing.
                if (!dhOutcomeAdapter.hasNoData){
                    // Gson stores JSON numbers in a LinkedTreeMap as Double, so an id of 42
                    // arrives as 42.0. This pattern drops the empty fraction and any grouping, so
                    // the extra becomes "42".
                    DecimalFormat decimalFormat = new DecimalFormat("###################.###########");
                    startActivity(new Intent(context, OrderDetailActivity.class)
                            .putExtra("id",
                                    decimalFormat.format(((LinkedTreeMap) dhOutcomeAdapter.getItem(position)).get("id")))
                    );
                }
            }
        });
    }

    private void month_out() {
        HttpAdapter.getSerives().month_out(
                BaseApplication.getInstance().getSpUtil().getString("search_date"),
                BaseApplication.getInstance().getSpUtil().getString("TOKEN"))
                .enqueue(new OnResponseListener<ResultObjectModel>(context) {
            @Override
            protected void onSuccess(ResultObjectModel body) {
                // Status 0 means success. Any status other than 0 or 1011 is ignored, and the list
                // keeps whatever adapter it had before.
                if (body.getStatus() == 0) {
                    LinkedTreeMap dataMap = (LinkedTreeMap) body.getData();
                    DecimalFormat decimalFormat = new DecimalFormat("###################.###########");
                    List order_goods = (List) dataMap.get("order_goods");
                    // A new adapter replaces the old one on each successful response, and the tap
                    // handler reads from this field.
                    dhOutcomeAdapter = new DhOutcomeAdapter(context,order_goods);
                    pullListView.setAdapter(dhOutcomeAdapter);
                } else if (body.getStatus() == 1011) {
                    // On 1011 the server message is shown, the socket is closed, the stored user
                    // is cleared and auto-login is set to "2". Then LoginActivity starts with
                    // NEW_TASK and CLEAR_TASK, which finishes the current task so Back cannot
                    // return here.
                    ToastUtils.toastShort(body.getMsg());
                    WsManager.getInstance().disconnect();
                    BaseApplication.getInstance().getSpUtil().putObject("user", null);
                    BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                    Intent i = new Intent(context, LoginActivity.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(i);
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
