/*
 * Lists the cost records for the month stored under search_date and opens a cost detail screen
 * when a row is tapped. onInit sends the month_out request and installs the tap listener at once.
 * The listener reads bxOutcomeAdapter only when a row is tapped, and the response's cost list
 * builds it. Status 1011 clears the session and returns to login.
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
import com.evletix.adapter.BxOutcomeAdapter;
import com.evletix.base.BaseApplication;
import com.evletix.base.BaseFragment;
import com.evletix.http.HttpAdapter;
import com.evletix.http.OnResponseListener;
import com.evletix.model.ResultObjectModel;
import com.evletix.ui.login.LoginActivity;
import com.evletix.ui.mine.CostDetailIdActivity;
import com.evletix.utils.ToastUtils;
import com.evletix.utils.socket.WsManager;

import java.text.DecimalFormat;
import java.util.List;

public class OutcomeMonthFragment02 extends BaseFragment {
    private Context context;
    @BindView(R.id.pullListView)
    ListView pullListView;
    private BxOutcomeAdapter bxOutcomeAdapter;

    @Override
    protected void onInit() {
        // The activity is kept as context for the callback, the adapter and the detail intent.
        context = getActivity();

        month_out();
        pullListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows open a detail screen only when the adapter reports that it has data.
                // Otherwise the tap is ignored.
                if (!bxOutcomeAdapter.hasNoData){
                    // Gson delivers the numeric id as a Double, for example 17.0. This pattern
                    // prints it without the fraction or grouping, as "17", which is the form
                    // passed to CostDetailIdActivity.
                    DecimalFormat decimalFormat = new DecimalFormat("###################.###########");
                    startActivity(new Intent(context, CostDetailIdActivity.class)
                            .putExtra("id",
                                    decimalFormat.format(((LinkedTreeMap) bxOutcomeAdapter.getItem(position)).get("id")))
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
                // Only 0 (success) and 1011 are handled. Other statuses leave the list unchanged
                // and show nothing.
                if (body.getStatus() == 0) {
                    LinkedTreeMap dataMap = (LinkedTreeMap) body.getData();
                    DecimalFormat decimalFormat = new DecimalFormat("###################.###########");
                    // The same month_out response holds several lists; this page reads only the
                    // one under "cost".
                    List cost = (List) dataMap.get("cost");
                    bxOutcomeAdapter = new BxOutcomeAdapter(context,cost);
                    pullListView.setAdapter(bxOutcomeAdapter);
                } else if (body.getStatus() == 1011) {
                    // On 1011 the server message is shown, the socket is closed, the stored user
                    // is cleared and auto-login is set to "2". The login screen then opens as the
                    // root of a cleared task.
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
        return R.layout.ui_outcome_month_fragment_02;
    }
}
