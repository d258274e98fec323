/*
 * Shows the replenishment records as a paged list, ten rows per request, with pull-to-refresh and
 * load-more. Every load goes through replist. Page 1 builds a new adapter, while later pages are
 * appended to it and only then move the page field forward. Each successful reply also sets
 * duty_id, which the top-right button passes to BhAddActivity, and tapping a row opens
 * BhDetailActivity. Both screens are started with request code 1, so a RESULT_OK return reloads
 * from page 1, and status 1011 from the server clears the stored user and restarts at the login
 * screen.
 */
package com.evletix.ui.shopowner;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;

import com.google.gson.internal.LinkedTreeMap;
import com.evletix.R;
import com.evletix.adapter.BhAdapter;
import com.evletix.base.BaseActivity;
import com.evletix.base.BaseApplication;
import com.evletix.http.HttpAdapter;
import com.evletix.http.OnResponseListener;
import com.evletix.model.ResultObjectModel;
import com.evletix.ui.login.LoginActivity;
import com.evletix.utils.ToastUtils;
import com.evletix.utils.refresh.PullListView;
import com.evletix.utils.refresh.PullToRefreshLayout;
import com.evletix.utils.socket.WsManager;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 补货清单
 */
public class BhActivity extends BaseActivity {
    /**
     * Assigned by BhActivity_ViewBinding from R.id.home_PullListView; it is set to null again on
     * unbind.
     */
    @BindView(R.id.home_PullListView)
    PullListView myPullListView; //我的ListView
    @BindView(R.id.home_PullToRefreshLayout)
    PullToRefreshLayout myPullToRefreshLayout ;
    private Context context = this;
    private BhAdapter bhAdapter;

    /**
     * Highest page the server has confirmed. It starts at 1, is advanced inside replist only after
     * a later page succeeds, and is reset to 1 by refresh and by a RESULT_OK return.
     */
    private int page = 1;
    /**
     * The pattern has no grouping and allows up to 11 fraction digits. Gson stores JSON numbers in
     * a LinkedTreeMap as Double, so this turns 12.0 into "12" and 3.5 into "3.5" for ids and
     * status values.
     */
    private DecimalFormat decimalFormat;

    /**
     * Overwritten by every successful replist reply; until the first one arrives, the add screen
     * receives a null extra.
     */
    private String duty_id;

    /**
     * Holds only the rows of the latest page as returned; the adapter keeps the accumulated rows.
     */
    private List<LinkedTreeMap> linkedTreeMapList;


    @Override
    protected int getLayoutResId() {
        return R.layout.ui_bh;
    }

    @Override
    protected void initView() {

        decimalFormat=new DecimalFormat("###################.###########");

        // The page-1 load creates bhAdapter, which the item click listener below reads.
        replist(page);

        myPullToRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // The next page is requested; the page number advances only when that page
                // returns status 0. loadMoreFinish runs as soon as the request is queued, not
                // when the reply arrives.
                replist(page + 1);
                myPullToRefreshLayout.loadMoreFinish(true);
            }

            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {

                // The refresh waits one second, then reloads page 1. refreshFinish and the success
                // toast run as soon as the request is queued, whatever the reply turns out to be.
                pullToRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 1;
                        replist(page);
                        myPullToRefreshLayout.refreshFinish(true);

                        ToastUtils.toastShort("刷新成功");
                    }
                }, 1000);
            }
        });
        myPullListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                // Taps are ignored while the adapter's hasNoData flag is set.
                if (!bhAdapter.hasNoData) {

                    // id and apply_status pass through decimalFormat, so 7.0 is sent as "7".
                    // user_name and apply_date are concatenated into strings, so a missing key
                    // arrives as "null". Request code 1 is the code onActivityResult checks.
                    startActivityForResult(new Intent(context, BhDetailActivity.class)
                                                   .putExtra("id", decimalFormat.format(((LinkedTreeMap) bhAdapter.getItem(i)).get("id")))
                                                   .putExtra("user_name",
                                                             "" + ((LinkedTreeMap) bhAdapter.getItem(i)).get("user_name"))
                                                   .putExtra("apply_date",
                                                             "" + ((LinkedTreeMap) bhAdapter.getItem(i)).get("apply_date"))
                                                   .putExtra("apply_status", decimalFormat.format(((LinkedTreeMap) bhAdapter.getItem(i)).get("apply_status"))),
                                           1
                    );
                }
            }
        });

        findViewById(R.id.text_top_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //去新增页面
                startActivityForResult(new Intent(context, BhAddActivity.class)
                                               .putExtra("duty_id", duty_id),1);
            }
        });
    }

    /**
     * 补货记录列表
     * @param page
     */
    private void replist(final int page){

        // The page size is fixed at 10, and the token is read from the shared preferences on every
        // call.
        HttpAdapter.getSerives().replist(page + "",10+"",
                BaseApplication.getInstance().getSpUtil().getString("TOKEN"))
                .enqueue(new OnResponseListener<ResultObjectModel>(context) {

                    @Override
                    protected void onSuccess(ResultObjectModel resultObjectModel) {


                        // Status 0 is success and 1011 forces a logout; any other status is
                        // dropped without a message.
                        if (resultObjectModel.getStatus() == 0) {
                            //请求成功

                            LinkedTreeMap map = (LinkedTreeMap) resultObjectModel.getData();

                            duty_id = decimalFormat.format(map.get("duty_id"));

                            linkedTreeMapList = new ArrayList<>();

                            linkedTreeMapList = (ArrayList<LinkedTreeMap>) map.get("replenishlist");


                            // Page 1 replaces the adapter, and other pages append to the existing
                            // one. Because the page field is committed only here, a failed
                            // load-more leaves it unchanged. For example, with page 1 shown, a
                            // load-more asks for 2; if the status is not 0, page stays 1 and the
                            // next pull asks for 2 again.
                            if (page == 1) {
                                bhAdapter = new BhAdapter(context, linkedTreeMapList);
                                myPullListView.setAdapter(bhAdapter);
                            } else {
                                // The parameter named page shadows the field, so the field is
                                // reached through BhActivity.this.
                                BhActivity.this.page = page;
                                bhAdapter.loadMoreListView(linkedTreeMapList);

                                bhAdapter.notifyDataSetChanged();
                            }

                        } else if (resultObjectModel.getStatus() == 1011) {
                            ToastUtils.toastShort(resultObjectModel.getMsg());
                            WsManager.getInstance().disconnect(); //断开socket
                            // Clears the stored user and sets is_auto_login to "2" before the
                            // login screen opens.
                            BaseApplication.getInstance().getSpUtil().putObject("user", null);
                            BaseApplication.getInstance().getSpUtil().putString("is_auto_login","2");
                            Intent intent = new Intent(context,LoginActivity.class);
                            // CLEAR_TASK together with NEW_TASK drops this activity and the rest
                            // of its task, so Back cannot return here after the logout.
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
                                                                      Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }

                    }
                });
    }


    /**
     * 处理回掉页面
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // This reloads from page 1. Only page 1 rebuilds the list; any other page
        // is appended.
        if (requestCode == 1 && resultCode == RESULT_OK) {//返回后刷新列表数据
            page = 1;
            replist(page);
        }
    }

}
