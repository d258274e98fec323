/*
 * Shows a list of outbound entries for the id passed in the launching intent. The list is reloaded
 * from the server each time the screen resumes, using the stored TOKEN. On success the "lst_out2"
 * list inside the response data is shown through LstOutAdapter. Tapping a row opens
 * LstOutDetailActivity with that row's delivery_status and id as plain number strings. A 1011
 * status clears the login state and restarts at the login screen.
 */
package com.evletix.ui.dispatching;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.internal.LinkedTreeMap;
import com.evletix.R;
import com.evletix.adapter.LstOutAdapter;
import com.evletix.base.BaseActivity;
import com.evletix.base.BaseApplication;
import com.evletix.http.HttpAdapter;
import com.evletix.http.OnResponseListener;
import com.evletix.model.ResultObjectModel;
import com.evletix.ui.login.LoginActivity;
import com.evletix.utils.ToastUtils;
import com.evletix.utils.socket.WsManager;
import com.evletix.views.InScrollListView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class LstOutActivity extends BaseActivity {
    @BindView(R.id.tv_topTitle)
    TextView tvTopTitle;
    @BindView(R.id.home_PullListView)
    InScrollListView myPullListView;
    private LstOutAdapter lstOutAdapter;
    private int page = 1;
    private Context context = this;
    /**
     * Rows of the last successful response. The click handler reads this list, so it mirrors the
     * adapter's data.
     */
    private List<LinkedTreeMap> lst_out2;
    private String idTxt;

    @Override
    protected void initView() {
        tvTopTitle.setText("出库单列表");
        myPullListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // An empty list makes a tap do nothing.
                if(lst_out2.size()==0){

                }else{
                    // Gson's LinkedTreeMap holds JSON numbers as Double. This pattern has no
                    // grouping and drops a zero fraction, so 12.0 becomes "12" and 0.0 becomes
                    // "0", while 3.5 stays "3.5". The detail screen compares delivery_status
                    // against "0", so that conversion matters.
                    DecimalFormat df = new DecimalFormat("###################.###########");
                    startActivity(new Intent(context, LstOutDetailActivity.class)
                            .putExtra("delivery_status", df.format(lst_out2.get(position).get("delivery_status")))
                            .putExtra("id",df.format(lst_out2.get(position).get("id")))
                    );
                }

            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.ui_lst_out;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching in onResume rather than in initView refreshes the list whenever the screen
        // comes back into view, including after the detail screen finishes following a
        // confirmation.
        deliveryorderdetail();
    }

    private void deliveryorderdetail() {
        // The request is asynchronous. onSuccess runs later with the parsed ResultObjectModel, and
        // getStatus selects among three outcomes.
        HttpAdapter.getSerives().deliveryorderdetail(getIntent().getStringExtra("id"), BaseApplication.getInstance().getSpUtil().getString("TOKEN")).enqueue(new OnResponseListener<ResultObjectModel>(this) {
            @Override
            protected void onSuccess(ResultObjectModel model) {
                if (model.getStatus() == 0) {
                    // On status 0 the data is a map, and the rows sit under its "lst_out2" key
                    // rather than being the data itself.
                    LinkedTreeMap linkedTreeMap = (LinkedTreeMap) model.getData();
                    lst_out2 = (ArrayList) linkedTreeMap.get("lst_out2");
                    // A new adapter is built on every reload instead of updating the old one.
                    lstOutAdapter = new LstOutAdapter(context, lst_out2);
                    myPullListView.setAdapter(lstOutAdapter);
                } else if (model.getStatus() == 1011) {
                    ToastUtils.toastShort(model.getMsg());
                    WsManager.getInstance().disconnect();
                    BaseApplication.getInstance().getSpUtil().putObject("user", null);
                    BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                    Intent intent = new Intent(context, LoginActivity.class);
                    // NEW_TASK together with CLEAR_TASK removes every existing activity, so back
                    // cannot return to this screen after logout.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                } else {
                    ToastUtils.toastShort(model.getMsg());

                }
            }
        });
    }
}
