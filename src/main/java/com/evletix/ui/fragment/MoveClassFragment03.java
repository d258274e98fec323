/*
 * Shows a list of applications fetched from the server, and tapping a row opens ApplyShiftActivity
 * with that row's id. The list is requested again on every resume and after each pull-down
 * refresh. Each successful response replaces the adapter. A status of 1011 instead logs the user
 * out and sends them to the login screen. Load-more does no paging and only closes its footer.
 */
package com.evletix.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;

import com.google.gson.internal.LinkedTreeMap;
import com.evletix.R;
import com.evletix.adapter.MoveClass03Adapter;
import com.evletix.base.BaseApplication;
import com.evletix.base.BaseFragment;
import com.evletix.http.HttpAdapter;
import com.evletix.http.OnResponseListener;
import com.evletix.model.ResultObjectModel;
import com.evletix.ui.login.LoginActivity;
import com.evletix.ui.shopowner.ApplyShiftActivity;
import com.evletix.utils.ToastUtils;
import com.evletix.utils.refresh.PullListView;
import com.evletix.utils.refresh.PullToRefreshLayout;
import com.evletix.utils.socket.WsManager;

import java.text.DecimalFormat;
import java.util.List;

public class MoveClassFragment03 extends BaseFragment {
    @BindView(R.id.home_PullListView)
    PullListView home_PullListView;
    @BindView(R.id.home_PullToRefreshLayout)
    PullToRefreshLayout home_PullToRefreshLayout;

    private Context                      context;
    /**
     * Rebuilt on each successful load, so item clicks always read rows from the most recent
     * response.
     */
    private MoveClass03Adapter moveClass03Adapter;

    @Override
    protected void onInit() {
        context = getActivity();

    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloading on every resume means coming back from ApplyShiftActivity shows the current
        // list.
        tasklist();

    }

    @Override
    protected int getLayout() {
        return R.layout.ui_move_class_fragment03;
    }

    @Override
    public void fetchData() {
        home_PullToRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // The request starts after a one-second delay, and refreshFinish runs right after
                // it is enqueued rather than when the response arrives.
                pullToRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        tasklist();

                        home_PullToRefreshLayout.refreshFinish(true);
                    }
                }, 1000);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                pullToRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {


                        // Nothing is loaded here, so the footer just closes after a second.
                        home_PullToRefreshLayout.loadMoreFinish(true);
                    }
                }, 1000);
            }
        });


        home_PullListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Taps are ignored while the adapter reports hasNoData, so no row map is read.
                if(!moveClass03Adapter.hasNoData){

                    // Gson parses numbers as doubles; format the id without a trailing ".0"
                    DecimalFormat df = new DecimalFormat("###################.###########");

                    // Each row is a LinkedTreeMap, so an id of 1024.0 formats to "1024" and 12.5
                    // stays "12.5", and the string goes out as the "id" extra.
                    startActivity(new Intent(context, ApplyShiftActivity.class).putExtra("id",df.format(((LinkedTreeMap) moveClass03Adapter.getItem(position)).get("id"))));
                }

            }

        });

    }

    private void tasklist() {

        // The saved TOKEN goes with the request, and the data comes back untyped, so it is read as
        // a map.
        HttpAdapter.getSerives().tasklist(BaseApplication.getInstance().getSpUtil().getString("TOKEN"))
                .enqueue(new OnResponseListener<ResultObjectModel>(context) {
                    @Override
                    protected void onSuccess(final ResultObjectModel model) {

                        // Any status other than 0 and 1011 is dropped without a message.
                        if (model.getStatus() == 0) {

                            LinkedTreeMap data = (LinkedTreeMap) model.getData();

                            // The raw list under "lst_apply" is handed straight to a new adapter.
                            List lst_apply = (List)data.get("lst_apply");

                            moveClass03Adapter = new MoveClass03Adapter(context,lst_apply);

                            home_PullListView.setAdapter(moveClass03Adapter);

                        } else if(model.getStatus() == 1011){
                            // On 1011 the socket is closed, the stored user cleared and auto-login
                            // set to "2". The login screen then opens in a cleared task, so Back
                            // cannot return here.
                            ToastUtils.toastShort(model.getMsg());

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

}
