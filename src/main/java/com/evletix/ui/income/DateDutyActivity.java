/*
 * Shows the duties recorded for one day: the day and an amount arrive as intent extras, the day's
 * duty list is fetched from the server, and tapping a row opens its details in DutyOverActivity.
 * initView fills the header, starts the request and sets the row click handler. The list has no
 * adapter until the response arrives, so dateDutyAdapter is assigned only in the success callback.
 * On status 1011 the screen instead sends the user back to login.
 */
package com.evletix.ui.income;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.internal.LinkedTreeMap;
import com.evletix.R;
import com.evletix.adapter.DateDutyAdapter;
import com.evletix.base.BaseActivity;
import com.evletix.base.BaseApplication;
import com.evletix.http.HttpAdapter;
import com.evletix.http.OnResponseListener;
import com.evletix.model.ResultObjectModel;
import com.evletix.ui.duty.DutyOverActivity;
import com.evletix.ui.login.LoginActivity;
import com.evletix.utils.ToastUtils;
import com.evletix.utils.socket.WsManager;

import java.text.DecimalFormat;
import java.util.List;

public class DateDutyActivity extends BaseActivity {

    /**
     * Kept as a field so the anonymous listeners below can pass this activity wherever a Context
     * is needed.
     */
    private Context context = this;
    @BindView(R.id.listDuty)
    ListView listDuty;
    @BindView(R.id.duty_day)
    TextView duty_dayTxt;
    @BindView(R.id.duty_ssze)
    TextView duty_sszeTxt;
    private String duty_day;
    private String duty_ssze;
    private DateDutyAdapter dateDutyAdapter;


    @Override
    protected void initView() {
        // Both extras are read as strings; if duty_ssze is absent, string concatenation turns the
        // amount into "￥null".
        duty_day = getIntent().getStringExtra("duty_day");
        duty_ssze = getIntent().getStringExtra("duty_ssze");
        duty_dayTxt.setText(duty_day);
        duty_sszeTxt.setText("￥"+duty_ssze);
        // The request runs asynchronously. Until it succeeds the list has no adapter and no rows,
        // so the click handler below cannot fire before dateDutyAdapter is set.
        duty_detail();
        listDuty.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // When the adapter reports no data, a tap does nothing.
                if(dateDutyAdapter.hasNoData){

                }else {
                    // The pattern prints a number with no grouping and no trailing zeros, so an id
                    // parsed into the map as the double 42.0 becomes "42".
                    DecimalFormat df = new DecimalFormat("###################.###########");
                    startActivity(new Intent(context,DutyOverActivity.class)
                            .putExtra("id",df.format(((LinkedTreeMap)dateDutyAdapter.getItem(i)).get("id"))));
                }
            }
        });

    }
    private void duty_detail() {
        // Sends the day together with the token stored in the shared preferences, and handles the
        // reply on the callback.
        HttpAdapter.getSerives().duty_detail(duty_day,BaseApplication.getInstance().getSpUtil().getString("TOKEN")).enqueue(new OnResponseListener<ResultObjectModel>(context) {
            @Override
            protected void onSuccess(ResultObjectModel model) {
                // Status 0 carries the day's rows as a list, which backs a new adapter; any status
                // other than 0 or 1011 is ignored.
                if (model.getStatus() == 0) {
                    List list = (List) model.getData();
                    dateDutyAdapter = new DateDutyAdapter( context, list);
                    listDuty.setAdapter(dateDutyAdapter);
                }else if(model.getStatus() == 1011){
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
    protected int getLayoutResId() {
        return R.layout.ui_date_duty;
    }



}
