/*
 * Shows the signed-in investor's name, share rate and total dividend, which loadProfit fetches
 * once through the prgd call using the TOKEN that LoginActivity stored. The yearTxt and historyTxt
 * views open the yearly-dividend and history screens, so those screens stay reachable even if the
 * request fails. The three text fields are filled by InvestedActivity_ViewBinding.
 */
package com.evletix.ui.invested;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.internal.LinkedTreeMap;
import com.evletix.R;
import com.evletix.base.BaseActivity;
import com.evletix.base.BaseApplication;
import com.evletix.http.HttpAdapter;
import com.evletix.http.OnResponseListener;
import com.evletix.model.ResultObjectModel;
import com.evletix.ui.login.LoginActivity;
import com.evletix.utils.ToastUtils;
import com.evletix.utils.socket.WsManager;

import java.text.DecimalFormat;

/**
 * 投资方：本人的投资占比和累计分红，进入年度分红和分红记录。
 */
public class InvestedActivity extends BaseActivity {
    @BindView(R.id.invest_name)
    TextView invest_name;
    @BindView(R.id.invest_rate)
    TextView invest_rate;
    @BindView(R.id.total_bonus)
    TextView total_bonus;
    /**
     * Lets the anonymous listeners below pass the activity as a Context to OnResponseListener and
     * Intent.
     */
    private Context context = this;

    @Override
    protected int getLayoutResId() {
        return R.layout.ui_invested;
    }

    @Override
    protected void initView() {
        loadProfit();
        // Navigation does not depend on the loaded figures, so these listeners are set while
        // loadProfit's request is still pending.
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

    private void loadProfit() {
        HttpAdapter.getSerives().prgd(BaseApplication.getInstance().getSpUtil().getString("TOKEN"))
                .enqueue(new OnResponseListener<ResultObjectModel>(context) {
            @Override
            protected void onSuccess(ResultObjectModel resultObjectModel) {
                if (resultObjectModel.getStatus() == 0) {
                    LinkedTreeMap data = (LinkedTreeMap) resultObjectModel.getData();
                    // Gson reads untyped JSON numbers as doubles, and this pattern drops the
                    // trailing ".0", uses no grouping and no exponent. For example, 30.0 becomes
                    // "30" and 12.5 becomes "12.5", so "占比12.5%" is shown.
                    DecimalFormat df = new DecimalFormat("###################.###########");
                    // String concatenation turns a missing invest_name into the text "null"
                    // instead of throwing.
                    invest_name.setText("" + data.get("invest_name"));
                    invest_rate.setText("占比" + df.format(data.get("invest_rate")) + "%");
                    total_bonus.setText(df.format(data.get("total_bonus")) + "元");
                } else if (resultObjectModel.getStatus() == 1011) {
                    ToastUtils.toastShort(resultObjectModel.getMsg());
                    WsManager.getInstance().disconnect();
                    BaseApplication.getInstance().getSpUtil().putObject("user", null);
                    BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                    // CLEAR_TASK with NEW_TASK empties the task first, so Back cannot return to
                    // this screen.
                    Intent intent = new Intent(context, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else {
                    ToastUtils.toastShort(resultObjectModel.getMsg());
                }
            }
        });
    }
}
