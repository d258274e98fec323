/*
 * Shows every shareholder's share and paid dividend for the boss view. loadShareholders fetches
 * the list through the prshe call with the stored TOKEN and hands it to InvestedYearSheAdapter for
 * the investedList view. The year and history links open the same screens as InvestedActivity.
 * Status handling matches InvestedActivity: status 1011 logs the user out and any other non-zero
 * status shows the server message.
 */
package com.evletix.ui.invested;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.google.gson.internal.LinkedTreeMap;
import com.evletix.R;
import com.evletix.adapter.InvestedYearSheAdapter;
import com.evletix.base.BaseActivity;
import com.evletix.base.BaseApplication;
import com.evletix.http.HttpAdapter;
import com.evletix.http.OnResponseListener;
import com.evletix.model.ResultObjectModel;
import com.evletix.ui.login.LoginActivity;
import com.evletix.utils.ToastUtils;
import com.evletix.utils.socket.WsManager;

import java.util.List;

/**
 * 投资方（超管）：门店各股东的占比和已分红金额，进入年度分红和分红记录。
 */
public class InvestedBossActivity extends BaseActivity {
    @BindView(R.id.investedList)
    ListView investedList;
    /**
     * Passed as the Context to the response listener, the adapter and the login Intent.
     */
    private Context context = this;

    @Override
    protected int getLayoutResId() {
        return R.layout.ui_invested_boss;
    }

    @Override
    protected void initView() {
        // The request is asynchronous, so the list is empty until onSuccess sets its adapter.
        loadShareholders();
        findViewById(R.id.yearTxt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launch(InvestedYearActivity.class);
            }
        });
        findViewById(R.id.historyTxt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launch(InvestedHistoryActivity.class);
            }
        });
    }

    private void loadShareholders() {
        HttpAdapter.getSerives().prshe(BaseApplication.getInstance().getSpUtil().getString("TOKEN"))
                .enqueue(new OnResponseListener<ResultObjectModel>(context) {
            @Override
            protected void onSuccess(ResultObjectModel resultObjectModel) {
                if (resultObjectModel.getStatus() == 0) {
                    // Gson gives an untyped JSON array as a List of LinkedTreeMap rows. The
                    // adapter reads each row's fields, and a new adapter replaces any earlier one
                    // on every successful load.
                    List<LinkedTreeMap> dataList = (List<LinkedTreeMap>) resultObjectModel.getData();
                    investedList.setAdapter(new InvestedYearSheAdapter(context, dataList));
                } else if (resultObjectModel.getStatus() == 1011) {
                    ToastUtils.toastShort(resultObjectModel.getMsg());
                    WsManager.getInstance().disconnect();
                    BaseApplication.getInstance().getSpUtil().putObject("user", null);
                    BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                    Intent intent = new Intent(context, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else {
                    ToastUtils.toastShort(resultObjectModel.getMsg());
                }
            }
        });
    }
}
