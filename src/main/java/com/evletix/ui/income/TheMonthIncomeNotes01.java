/*
 * Shows one month's per-day income as a list and opens a day's detail screen on tap. onInit keeps
 * the host activity as context, sends month_data with the saved search_date and TOKEN, then
 * registers the row click listener. On status 0 the callback builds a BusinessIncomeAdapter from
 * the "duty_everyday" list and sets it on the ListView, and clicks read rows back from that same
 * adapter. Status 1011 signs the user out and opens login; any other status leaves the list
 * without an adapter.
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
import com.evletix.adapter.BusinessIncomeAdapter;
import com.evletix.base.BaseApplication;
import com.evletix.base.BaseFragment;
import com.evletix.http.HttpAdapter;
import com.evletix.http.OnResponseListener;
import com.evletix.model.ResultObjectModel;
import com.evletix.ui.login.LoginActivity;
import com.evletix.utils.ToastUtils;
import com.evletix.utils.socket.WsManager;

import java.text.DecimalFormat;
import java.util.List;

public class TheMonthIncomeNotes01 extends BaseFragment {
    @BindView(R.id.pullListView)
    ListView pullListView;
    private Context context;
    private BusinessIncomeAdapter monthlyIncomeAdapter;

    @Override
    protected int getLayout() {
        return R.layout.ui_month_income_notes_01;
    }

    /**
     * Left empty: loading starts from onInit instead.
     */
    @Override
    public void fetchData() {

    }

    @Override
    protected void onInit() {
        context = getActivity();
        month_data();
        // Rows only exist once the response has set the adapter, so monthlyIncomeAdapter is
        // assigned by the time a row can be clicked.
        pullListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Nothing happens while the adapter's hasNoData flag is set, so no map fields are
                // read from its items.
                if (!monthlyIncomeAdapter.hasNoData) {
                    // The pattern has no grouping and only optional fraction digits, so a Gson
                    // Double such as 200.0 becomes "200" and 1234.5 stays "1234.5"; the decimal
                    // separator follows the device locale.
                    DecimalFormat daf = new DecimalFormat("###################.###########");
                    String duty_ssze = daf.format(((LinkedTreeMap) monthlyIncomeAdapter.getItem(position)).get("duty_ssze"));
                    // String concatenation turns a missing key into "null" and a numeric value
                    // into its Double text, e.g. 12 becomes "12.0".
                    String duty_day = ((LinkedTreeMap) monthlyIncomeAdapter.getItem(position)).get("duty_day") + "";
                    startActivity(new Intent(context, DateDutyActivity.class).putExtra("duty_day", duty_day).putExtra("duty_ssze", duty_ssze));
                }
            }
        });
    }


    private void month_data() {
        HttpAdapter.getSerives()
                .month_data(BaseApplication.getInstance().getSpUtil().getString("search_date"), BaseApplication.getInstance().getSpUtil().getString("TOKEN"))
                .enqueue(new OnResponseListener<ResultObjectModel>(context) {
                    @Override
                    protected void onSuccess(ResultObjectModel model) {
                        if (model.getStatus() == 0) {
                            LinkedTreeMap<String, Object> data = (LinkedTreeMap<String, Object>) model.getData();
                            DecimalFormat daf = new DecimalFormat("###################.###########");
                            List theMonthIncomeModels = (List) data.get("duty_everyday");
                            monthlyIncomeAdapter = new BusinessIncomeAdapter(context, theMonthIncomeModels);
                            pullListView.setAdapter(monthlyIncomeAdapter);
                        } else if (model.getStatus() == 1011) {
                            ToastUtils.toastShort(model.getMsg());
                            WsManager.getInstance().disconnect();
                            BaseApplication.getInstance().getSpUtil().putObject("user", null);
                            BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                            Intent intent = new Intent(context, LoginActivity.class);
                            // NEW_TASK with CLEAR_TASK drops the existing back stack, so the login
                            // screen becomes the only activity.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }

                    }
                });
    }
}
