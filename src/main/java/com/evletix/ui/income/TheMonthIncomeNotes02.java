/*
 * Lists one month's other-income records and opens a record's detail screen on tap. onInit keeps
 * the host activity as context, requests month_data with the saved search_date and TOKEN, then
 * registers the click listener. On status 0 the "qtsr_month" list feeds a new BxOutcomeAdapter
 * that is set on the ListView. Status 1011 clears the saved user, sets is_auto_login to "2",
 * closes the socket and opens login.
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

public class TheMonthIncomeNotes02 extends BaseFragment {
    @BindView(R.id.pullListView)
    ListView otherpullListView;
    private Context context;
    /**
     * The field shares its class's name; Java reads BxOutcomeAdapter.hasNoData through this field
     * because a simple name resolves to a variable before a type, while new BxOutcomeAdapter(...)
     * still names the class.
     */
    private BxOutcomeAdapter BxOutcomeAdapter;

    @Override
    protected int getLayout() {
        return R.layout.ui_month_income_notes_02;
    }

    @Override
    public void fetchData() {

    }

    @Override
    protected void onInit() {
        context = getActivity();
        month_data();
        otherpullListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // No navigation while the adapter's hasNoData flag is set.
                if (!BxOutcomeAdapter.hasNoData) {
                    DecimalFormat daf = new DecimalFormat("###################.###########");
                    // The record id is formatted like an amount, so a Gson Double such as 57.0 is
                    // passed on as "57", not "57.0".
                    String duty_ssze = daf.format(((LinkedTreeMap) BxOutcomeAdapter.getItem(position)).get("id"));
                    startActivity(new Intent(context, IncomeDetailIdActivity.class).putExtra("id", duty_ssze));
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
                            // Only the "qtsr_month" list of the response is used, and the adapter
                            // is rebuilt on each successful response.
                            List otherOutcomeModels = (List) data.get("qtsr_month");
                            BxOutcomeAdapter = new BxOutcomeAdapter(context, otherOutcomeModels);
                            otherpullListView.setAdapter(BxOutcomeAdapter);
                        } else if (model.getStatus() == 1011) {
                            ToastUtils.toastShort(model.getMsg());
                            WsManager.getInstance().disconnect();
                            BaseApplication.getInstance().getSpUtil().putObject("user", null);
                            BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                            Intent intent = new Intent(context, LoginActivity.class);
                            // Clearing the task makes login the only activity, so back cannot
                            // return to this screen.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }

                    }
                });
    }
}
