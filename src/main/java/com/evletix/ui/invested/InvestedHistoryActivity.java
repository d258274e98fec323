/*
 * Loads the signed-in user's profit history into a list, and opens a per-month income screen when
 * a row is tapped. initView fires the request and installs the click listener. The adapter only
 * exists after a reply with status 0, but the list has no rows to tap before then. A status 1011
 * reply drops the websocket connection, clears the stored "user", sets "is_auto_login" to "2" and
 * restarts at LoginActivity in a cleared task. Any other status just shows the server message.
 */
package com.evletix.ui.invested;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.google.gson.internal.LinkedTreeMap;
import com.evletix.R;
import com.evletix.adapter.InvestedHistoryAdapter;
import com.evletix.base.BaseActivity;
import com.evletix.base.BaseApplication;
import com.evletix.http.HttpAdapter;
import com.evletix.http.OnResponseListener;
import com.evletix.model.ResultObjectModel;
import com.evletix.ui.income.IncomeMonthActivty;
import com.evletix.ui.login.LoginActivity;
import com.evletix.utils.ToastUtils;
import com.evletix.utils.socket.WsManager;

import java.util.List;

public class InvestedHistoryActivity extends BaseActivity{
    private InvestedHistoryAdapter investedAdapter;
    @BindView(R.id.investedList)
    ListView investedList;
    private Context context = this;

    @Override
    protected void initView() {
        loadProfitList();
        investedList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // When hasNoData is set, the tap does nothing. Otherwise each item is a Gson
                // LinkedTreeMap, and "month_str" is joined to "", so a missing key is passed on as
                // the text "null".
                if (!investedAdapter.hasNoData) {
                    startActivity(new Intent(context,IncomeMonthActivty.class).putExtra("month",""+((LinkedTreeMap)investedAdapter.getItem(arg2)).get("month_str")));
                }
            }
        });
    }
    private void loadProfitList() {
        // The first two arguments are sent empty, and the token is read from the shared
        // preferences under "TOKEN".
        HttpAdapter.getSerives().prlst("","",BaseApplication.getInstance().getSpUtil().getString("TOKEN"))
                .enqueue(new OnResponseListener<ResultObjectModel>(context) {
            @Override
            protected void onSuccess(ResultObjectModel resultObjectModel) {
                if (resultObjectModel.getStatus() == 0) {
                    List<Object> dataList = (List<Object>) resultObjectModel.getData();
                    investedAdapter = new InvestedHistoryAdapter(context, dataList);
                    investedList.setAdapter(investedAdapter);
                } else if (resultObjectModel.getStatus() == 1011) {
                    ToastUtils.toastShort(resultObjectModel.getMsg());
                    WsManager.getInstance().disconnect();
                    BaseApplication.getInstance().getSpUtil().putObject("user",null);
                    BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                    Intent intent = new Intent(context,LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }else{
                    ToastUtils.toastShort(resultObjectModel.getMsg());
                }
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.ui_invested_history;
    }
}
