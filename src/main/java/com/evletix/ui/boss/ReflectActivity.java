/*
 * Lists withdrawal records, ten per request, with pull-to-refresh and pull-up paging. getData
 * sends page 1 to bosswithdrawlist, which builds a fresh adapter from the response, and later
 * pages to bosswithdrawlistAdd, which hands the rows to the existing adapter. The page field
 * records the last page loaded: refresh resets it to 1, and load more asks for page + 1 but moves
 * the field forward only after that response succeeds. Status 1011 logs the user out, and any
 * other non-zero status shows the server message.
 */
package com.evletix.ui.boss;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.internal.LinkedTreeMap;
import com.evletix.R;
import com.evletix.adapter.ReflectAdapter;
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

public class ReflectActivity extends BaseActivity {
    /**
     * Holds only the rows of the most recent response; each load replaces this reference.
     */
    private ArrayList<LinkedTreeMap> linkedTreeMaps;
    private ReflectAdapter reflectAdapter;
    @BindView(R.id.home_PullToRefreshLayout)
    PullToRefreshLayout myPullToRefreshLayout;
    @BindView(R.id.home_PullListView)
    PullListView myPullListView;
    @BindView(R.id.tv_topTitle)
    TextView tvTopTitle;

    /**
     * Last page loaded successfully; starts at 1 and is the base for the next load-more request.
     */
    private int page = 1;
    private Context context = this;

    @Override
    protected int getLayoutResId() {
        return R.layout.ui_reflect;
    }

    @Override
    protected void initView() {
        tvTopTitle.setText("提现记录");
        getData(page);
        myPullToRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                //下拉刷新操作
                pullToRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        // Refresh waits 1000 ms, then restarts at page 1 so the list is rebuilt
                        // from the first page.
                        page = 1;
                        getData(page);

                        // refreshFinish is signalled as soon as the request is queued, not when
                        // its response arrives.
                        myPullToRefreshLayout.refreshFinish(true);
                    }
                }, 1000);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // Example: after page 2 has loaded, this asks for page 3; if that request does not
                // succeed, page stays 2 and the next pull asks for 3 again.
                pullToRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // 千万别忘了告诉控件加载完毕了哦！
                        getData(page + 1);
                        myPullToRefreshLayout.loadMoreFinish(true);
                    }
                }, 1000);
            }
        });
    }

    /**
     * The parameter shadows the field. Callers pass the page value to load.
     */
    private void getData(int page) {
        // Only page 1 builds a new adapter; any other value goes through the existing one, which
        // assumes a page-1 load has already created reflectAdapter.
        if (page == 1) {
            bosswithdrawlist(page);
        } else {
            bosswithdrawlistAdd(page);
        }
    }

    public void bosswithdrawlist(int page) {
        // Page number and page size 10 are sent as strings, together with the stored token.
        HttpAdapter.getSerives().bosswithdrawlist("" + page, "" + 10,
                BaseApplication.getInstance().getSpUtil().getString("TOKEN")).
                enqueue(new OnResponseListener<ResultObjectModel>(context) {
                    @Override
                    protected void onSuccess(ResultObjectModel objectResultObjectModel) {
                        if (objectResultObjectModel.getStatus() == 0) {

                            DecimalFormat df = new DecimalFormat("###################.###########");
                            linkedTreeMaps = new ArrayList<>();
                            linkedTreeMaps = (ArrayList<LinkedTreeMap>) objectResultObjectModel.getData();
                            // A new adapter is created on each first-page load, so rows loaded
                            // earlier are dropped from the list.
                            reflectAdapter = new ReflectAdapter(context, linkedTreeMaps);
                            myPullListView.setAdapter(reflectAdapter);
                            // An empty first page turns pull-up paging off, and any rows turn it
                            // back on.
                            if (linkedTreeMaps.size() < 1) {
                                myPullListView.setPullUpEnable(false);
                            } else {
                                myPullListView.setPullUpEnable(true);
                            }
                            reflectAdapter.notifyDataSetChanged();

                        } else if (objectResultObjectModel.getStatus() == 1011) {
                            ToastUtils.toastShort(objectResultObjectModel.getMsg());
                            WsManager.getInstance().disconnect();
                            BaseApplication.getInstance().getSpUtil().putObject("user", null);
                            BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                            Intent intent = new Intent(context, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        } else {
                            ToastUtils.toastShort(objectResultObjectModel.getMsg());
                        }

                    }
                });
    }

    /**
     * page is final so the callback can copy it into the field once the response succeeds.
     */
    public void bosswithdrawlistAdd(final int page) {
        HttpAdapter.getSerives().bosswithdrawlist("" + page, "" + 10,
                BaseApplication.getInstance().getSpUtil().getString("TOKEN")).
                enqueue(new OnResponseListener<ResultObjectModel>(context) {
                    @Override
                    protected void onSuccess(ResultObjectModel objectResultObjectModel) {
                        if (objectResultObjectModel.getStatus() == 0) {

                            linkedTreeMaps = new ArrayList<>();
                            linkedTreeMaps = (ArrayList<LinkedTreeMap>) objectResultObjectModel.getData();
                            reflectAdapter.loadMoreListView(linkedTreeMaps);
                            // The field advances only here, after success, so a failed response or
                            // any non-zero status leaves it unchanged.
                            ReflectActivity.this.page = page;
                            reflectAdapter.notifyDataSetChanged();

                        } else if (objectResultObjectModel.getStatus() == 1011) {
                            ToastUtils.toastShort(objectResultObjectModel.getMsg());
                            WsManager.getInstance().disconnect();
                            BaseApplication.getInstance().getSpUtil().putObject("user", null);
                            BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                            Intent intent = new Intent(context, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        } else {
                            ToastUtils.toastShort(objectResultObjectModel.getMsg());
                        }

                    }
                });
    }
}
