/*
 * Lists rows from the same hasdetails service as YhqLqActivity, with the same paging, refresh and
 * logout handling, but sends "1" as the third request value and sets the title to its own text.
 * initView reads p_key, loads page 1 and installs the refresh and load-more listeners;
 * branchcanGet performs every load and its callback either replaces the adapter or appends to it.
 * The page field is shared between listeners, the callback and onActivityResult, and advances only
 * when a status 0 reply arrives. A returning screen can also force a reload of page 1.
 */
package com.evletix.ui.shopowner;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.internal.LinkedTreeMap;
import com.evletix.R;
import com.evletix.adapter.YhqLqAdapter;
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

public class YhqSyActivity extends BaseActivity {
    private Context context = this;
    /*布局数据*/
    //刷新加载
    @BindView(R.id.home_PullToRefreshLayout)
    PullToRefreshLayout myPullToRefreshLayout;
    @BindView(R.id.home_PullListView)
    PullListView myPullListView;
    @BindView(R.id.tv_topTitle)
    TextView tv_topTitle;

    /*接口交互数据*/
    //listview页码
    private int page = 1;

    /*工具数据*/
    private DecimalFormat decimalFormat;

    /*适配器数据*/
    private YhqLqAdapter yhqAdapter;
    private List<LinkedTreeMap> linkedTreeMapList;
    /**
     * Taken from the "p_key" extra in initView; null if the extra is missing, and passed unchanged
     * to every request.
     */
    private String p_key;


    @Override
    protected void initView() {
        p_key = getIntent().getStringExtra("p_key");
        tv_topTitle.setText("已使用人数");
        decimalFormat = new DecimalFormat("###################.###########"); //格式化double类型数据
        // page still holds its start value 1 here, so the first reply builds the adapter.
        branchcanGet(page);//分页查询
        // Refresh delays 1000 ms before reloading page 1; refreshFinish and the toast follow as
        // soon as the request is queued, ahead of its reply.
        myPullToRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
                // 下拉刷新操作
                pullToRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // 千万别忘了告诉控件刷新完毕了哦！
                        page = 1;
                        branchcanGet(page);
                        myPullToRefreshLayout.refreshFinish(true);
                        ToastUtils.toastShort("刷新成功");
                    }
                }, 1000);
            }

            // After page 2 has loaded this requests 3; page is raised only in the callback, so
            // repeated load-more before a reply requests the same page.
            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // 加载操作
                branchcanGet(yhqAdapter == null ? 1 : page + 1);
                myPullToRefreshLayout.loadMoreFinish(true);
            }
        });

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.ui_yhq_lq;
    }


    @Override
    protected void onResume() {
        super.onResume();

    }



    /**
     * 描述：分页查询数据
     *
     */
    private void branchcanGet(final int page) {
        // The third value is "1" here, where YhqLqActivity sends an empty string; page 4 is sent
        // as "4" alongside the fixed "10", the key and the stored TOKEN.
        HttpAdapter.getSerives().hasdetails(page + "", "10", "1", p_key, BaseApplication.getInstance().getSpUtil().getString("TOKEN")).enqueue(new OnResponseListener<ResultObjectModel>(context) {
            @Override
            protected void onSuccess(ResultObjectModel result) {
                if (result.getStatus() == 0) {
                    // Only status 0 moves the field, so a failed load-more is retried with the
                    // same number next time, while an empty page still advances it.
                    YhqSyActivity.this.page = page;
                    linkedTreeMapList = new ArrayList<>();
                    // The cast expects data as an ArrayList of Gson LinkedTreeMap rows; any other
                    // runtime type throws ClassCastException.
                    linkedTreeMapList = (ArrayList<LinkedTreeMap>) result.getData();
                    // Page 1 builds a fresh adapter and discards earlier rows. Later pages append to
                    // it; load-more asks for page 1 again while no page-1 response has created it.
                    if (page == 1) {
                        yhqAdapter = new YhqLqAdapter(context, linkedTreeMapList);
                        myPullListView.setAdapter(yhqAdapter);
                    } else {
                        yhqAdapter.loadMoreListView(linkedTreeMapList);
                        if (linkedTreeMapList.size() == 0) {
                            ToastUtils.toastShort("已无更多");
                        }
                    }
                } else if (result.getStatus() == 1011) {
                    // Status 1011 disconnects the socket, clears the stored user, sets
                    // is_auto_login to "2" and opens LoginActivity on a cleared task, leaving no
                    // way back here.
                    ToastUtils.toastShort(result.getMsg());
                    WsManager.getInstance().disconnect();
                    BaseApplication.getInstance().getSpUtil().putObject("user", null);
                    BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK triggers a reload; any other code or a cancelled
        // result leaves the list as it is.
        if (requestCode == 1){
            if(resultCode == Activity.RESULT_OK){
                // This reloads from the first page, so the shown list is replaced.
                page = 1;
                branchcanGet(page);
            }
        }
    }
}
