/*
 * Fragment that fetches the signed-in user's income data once and lists the "lst_last_cost"
 * entries in a ListView through BxOutcomeAdapter. Tapping a row opens IncomeDetailIdActivity with
 * that row's id. onInit stores the activity as context, starts the request, then attaches the
 * click listener, which reads the adapter field that the request callback assigns. A status 1011
 * reply disconnects the socket, clears the stored user, stores the non-auto-login flag and
 * restarts at LoginActivity.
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
import com.evletix.ui.mine.IncomeDetailIdActivity;
import com.evletix.utils.ToastUtils;
import com.evletix.utils.socket.WsManager;

import java.text.DecimalFormat;
import java.util.List;

public class LastMonthIncomeNotes02 extends BaseFragment {
    @BindView(R.id.pullListView)
    ListView otherpullListView;
    /**
     * Assigned only in the success branch of bossincome and replaced on each successful reply.
     */
    private BxOutcomeAdapter BxOutcomeAdapter;
    private Context context;

    @Override
    protected int getLayout() {
        return R.layout.ui_outcome_month_fragment_01;
    }

    @Override
    protected void onInit() {
        context = getActivity();
        bossincome();
        otherpullListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap does something only while the adapter's hasNoData flag is false.
                if (!BxOutcomeAdapter.hasNoData) {
                    // A pattern of only '#' digits prints no grouping and no trailing zeros. An id
                    // held as 12.0 in the Gson map is sent as "12", not "12.0".
                    DecimalFormat decimalFormat = new DecimalFormat("###################.###########");
                    startActivity(new Intent(context, IncomeDetailIdActivity.class)
                            .putExtra("id", decimalFormat.format(((LinkedTreeMap<?, ?>) BxOutcomeAdapter.getItem(position)).get("id"))));
                }
            }
        });

    }

    @Override
    public void fetchData() {

    }

    private void bossincome() {
        // The token saved under "TOKEN" in the app's shared settings is the only argument of the
        // request.
        String token = BaseApplication.getInstance().getSpUtil().getString("TOKEN");
        HttpAdapter.getSerives().bossincome(
                token).enqueue(new OnResponseListener<ResultObjectModel>(context) {
            @Override
            protected void onSuccess(ResultObjectModel body) {
                // Status 0 means success, and data is a Gson map keyed by field name.
                if (body.getStatus() == 0) {
                    LinkedTreeMap<String, Object> mapRegistData = (LinkedTreeMap<String, Object>) body.getData();
                    DecimalFormat decimalFormat = new DecimalFormat("###################.###########");
                    List<LinkedTreeMap<String, Object>> dataIncomeList = (List<LinkedTreeMap<String, Object>>) mapRegistData.get("lst_last");
                    List<LinkedTreeMap<String, Object>> dataCostIncomeList = (List<LinkedTreeMap<String, Object>>) mapRegistData.get("lst_last_cost");
                    // The raw List cast lets the list of maps go to the adapter's constructor
                    // whatever element type it declares.
                    BxOutcomeAdapter = new BxOutcomeAdapter(context, (List) dataCostIncomeList);
                    otherpullListView.setAdapter(BxOutcomeAdapter);
                } else if (body.getStatus() == 1011) {
                    ToastUtils.toastShort(body.getMsg());
                    /**断开socket**/
                    WsManager.getInstance().disconnect();
                    //自动登录标识:非自动登录状态
                    BaseApplication.getInstance().getSpUtil().putObject("user", null);
                    BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                    Intent intent = new Intent(context, LoginActivity.class);
                    // NEW_TASK together with CLEAR_TASK empties the back stack, so Back cannot
                    // return to this screen after the forced logout.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
            }
        });

    }

}
