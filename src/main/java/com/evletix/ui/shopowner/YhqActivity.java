/*
 * Shows a server-fetched list in a pull-to-refresh list view, ten rows per request. Pulling down
 * waits one second, resets page to 1 and refetches. Pulling up increments page and appends the
 * result. A page-1 response builds a new adapter and later pages go through loadMoreListView, so a
 * page-1 load must have succeeded before load-more or item taps can use the adapter. Item taps and
 * the top-right button open the detail and add screens behind permission checks, both with request
 * code 1. Status 1011 from the server logs the user out.
 */
package com.evletix.ui.shopowner;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;

import com.google.gson.internal.LinkedTreeMap;
import com.evletix.R;
import com.evletix.adapter.YhqAdapter;
import com.evletix.base.BaseActivity;
import com.evletix.base.BaseApplication;
import com.evletix.http.HttpAdapter;
import com.evletix.http.OnResponseListener;
import com.evletix.model.ResultObjectModel;
import com.evletix.ui.login.LoginActivity;
import com.evletix.utils.ToastUtils;
import com.evletix.utils.permiss.PermissUtils;
import com.evletix.utils.refresh.PullListView;
import com.evletix.utils.refresh.PullToRefreshLayout;
import com.evletix.utils.socket.WsManager;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class YhqActivity extends BaseActivity {


    @BindView(R.id.home_PullListView)
    PullListView myPullListView;
    @BindView(R.id.home_PullToRefreshLayout)
    PullToRefreshLayout myPullToRefreshLayout;


    private Context context = this;
    /**
     * Holds only the rows of the most recent response, not the accumulated list; the adapter keeps
     * everything shown so far.
     */
    private List<LinkedTreeMap> linkedTreeMapList;
    /**
     * One-based page counter shared by refresh, load-more and result handling; branchcanGet takes
     * it as a parameter that shadows this field.
     */
    private int page = 1;
    private DecimalFormat decimalFormat;
    private YhqAdapter yhqAdapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.ui_yhq;
    }

    @Override
    protected void initView() {
        decimalFormat = new DecimalFormat("###################.###########");
        // Initial page-1 load; it is what creates yhqAdapter, which the click listener and
        // load-more path dereference.
        branchcanGet(page);
        myPullToRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // The refetch is enqueued after a 1000 ms delay, and refreshFinish is called right
                // after enqueueing rather than when the response arrives.
                pullToRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 1;
                        branchcanGet(page);
                        myPullToRefreshLayout.refreshFinish(true);
                        ToastUtils.toastShort("刷新成功");
                    }
                }, 1000);

            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // Each pull advances the counter by one, so starting from 1, two pulls request
                // page 2 and then page 3.
                page = page + 1;
                branchcanGet(page);
                myPullToRefreshLayout.loadMoreFinish(true);
            }
        });
        myPullListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps do nothing while the adapter reports hasNoData.
                if (!yhqAdapter.hasNoData){
                    if (PermissUtils.getYhqPermissDetail()) {
                        // The row's p_key is turned into a string with String.valueOf, so a row
                        // without that key sends the text "null".
                        startActivityForResult(new Intent(context, YhqDetailActivity.class).putExtra("p_key",""+String.valueOf(((LinkedTreeMap) yhqAdapter.getItem(position)).get("p_key"))),1);
                    }else{
                        ToastUtils.toastShort("暂无权限");
                    }
                }

            }
        });
        findViewById(R.id.text_top_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PermissUtils.getYhqPermissCreate()) {
                    startActivityForResult(new Intent(context, YhqAddActivity.class),1);
                }else{
                    ToastUtils.toastShort("暂无权限");
                }
            }
        });
    }
    @Override
    protected void onResume() {
        super.onResume();

    }

    private void branchcanGet(int page) {
        // Sends the page number as a string, a page size of "10", two fixed filter values and the
        // stored TOKEN.
        HttpAdapter.getSerives().branchcanGet(page + "", "10", "0", "-1", BaseApplication.getInstance().getSpUtil().getString("TOKEN")).enqueue(new OnResponseListener<ResultObjectModel>(context) {
            @Override
            protected void onSuccess(ResultObjectModel resultObjectModel) {
                // Status 0 is the success case; other statuses leave the current list untouched.
                if (resultObjectModel.getStatus() == 0) {
                    linkedTreeMapList = new ArrayList<>();
                    linkedTreeMapList = (ArrayList) resultObjectModel.getData();
                    // This test uses the parameter, not the field, so the branch follows the page
                    // that was actually requested.
                    if (page == 1) {
                        yhqAdapter = new YhqAdapter(context, linkedTreeMapList);
                        myPullListView.setAdapter(yhqAdapter);
                    } else {
                        yhqAdapter.loadMoreListView(linkedTreeMapList);
                        // An empty later page is still passed to the adapter, and then a toast
                        // reports that there is no more data.
                        if (linkedTreeMapList.size() == 0) {
                            ToastUtils.toastShort("已无更多");
                        }
                    }
                }else if (resultObjectModel.getStatus() == 1011) {
                    // Session no longer valid: clear the login state and go back to the login screen
                    ToastUtils.toastShort(resultObjectModel.getMsg());
                    // Before leaving, the socket is closed, the saved user is cleared and
                    // is_auto_login is set to "2".
                    WsManager.getInstance().disconnect();
                    BaseApplication.getInstance().getSpUtil().putObject("user", null);
                    BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                    Intent intent = new Intent(context, LoginActivity.class);
                    // NEW_TASK together with CLEAR_TASK removes this screen and the rest of the
                    // task, so Back cannot return to the list.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                } else {
                    ToastUtils.toastShort(resultObjectModel.getMsg());
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Detail and add screens share request code 1; either one returning RESULT_OK reloads the
        // list from page 1.
        switch (requestCode){
            case 1:
                if (resultCode == Activity.RESULT_OK){
                    page = 1;
                    branchcanGet(page);
                }
                break;
        }
    }
}
