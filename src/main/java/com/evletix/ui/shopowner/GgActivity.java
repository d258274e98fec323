/*
 * Shows a pull-to-refresh list of note records for the branch stored in shared preferences, and
 * opens the detail or add screen from it. initView loads page 1 and wires refresh, item taps and
 * the top-right button. branchnotes fetches a page and either builds a new adapter on page 1 or
 * appends to the existing one. Both child screens are started with request code 1, and
 * onActivityResult refetches when one returns RESULT_OK.
 */
package com.evletix.ui.shopowner;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;

import com.google.gson.internal.LinkedTreeMap;
import com.evletix.R;
import com.evletix.adapter.GgAdapter;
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

/**
 * 公告信息
 */
public class GgActivity extends BaseActivity {
    @BindView(R.id.home_PullListView)
    PullListView myPullListView;
    @BindView(R.id.home_PullToRefreshLayout)
    PullToRefreshLayout myPullToRefreshLayout;
    private Context context  = this;
    private GgAdapter ggAdapter;
    private List<LinkedTreeMap> linkedTreeMapList;
    /**
     * Formats Gson's numeric values without a trailing ".0": an id parsed as 12.0 becomes "12",
     * while 3.5 stays "3.5"; the pattern has no comma, so no grouping separators appear.
     */
    private DecimalFormat decimalFormat;
    private int page =1;
    @Override
    protected int getLayoutResId() {
        return R.layout.ui_gg;
    }
    @Override
    protected void initView() {
        decimalFormat = new DecimalFormat("###################.###########");
        branchnotes(page);
        myPullToRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
                // 下拉刷新操作
                pullToRefreshLayout.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        // 千万别忘了告诉控件刷新完毕了哦！
                        page = 1;
                        branchnotes(page);
                        myPullToRefreshLayout.refreshFinish(true);
                        ToastUtils.toastShort("刷新成功");
                    }
                }, 1000);


            }


            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // Load-more sends no request: it closes the footer at once and reports that
                // nothing more exists.
                myPullToRefreshLayout.loadMoreFinish(true);
                ToastUtils.toastShort("已无更多");

            }

        });
        myPullListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps are acted on only while the adapter's hasNoData flag is false.
                if (!ggAdapter.hasNoData){
                    if (PermissUtils.getGgPermissDetail()){
                        // The tapped row's numeric id is formatted to a plain string, and type "0"
                        // opens the detail screen read-only; request code 1 lets onActivityResult
                        // refetch afterwards.
                        startActivityForResult(new Intent(context,GgDetailActivity.class).putExtra("id",decimalFormat.format(((LinkedTreeMap) ggAdapter.getItem(position)).get("id"))).putExtra("type","0"),1);
                    }else {
                        ToastUtils.toastShort("暂无权限");
                    }

                }

            }
        });

        findViewById(R.id.text_top_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PermissUtils.getGgPermissCreate()){
                    startActivityForResult(new Intent(context,GgAddActivity.class),1);
                }else {
                    ToastUtils.toastShort("暂无权限");
                }

            }
        });
    }

    private void branchnotes(final int page){
       // The page number and "1000" are sent as strings, with branch id and token read from shared
       // preferences on each call.
       HttpAdapter.getSerives().branchnotes(page+"","1000", BaseApplication.getInstance().getSpUtil().getString("BRANCH_ID"), BaseApplication.getInstance().getSpUtil().getString("TOKEN")).enqueue(new OnResponseListener<ResultObjectModel>(context) {
           @Override
           protected void onSuccess(ResultObjectModel model) {
               // Status 0 is success and 1011 logs the user out; any other status is ignored here.
               if (model.getStatus()==0) {
                   linkedTreeMapList = new ArrayList<>();
                   linkedTreeMapList = (ArrayList<LinkedTreeMap>) model.getData();
                   // Page 1 replaces the adapter with a new one over the returned rows; any other
                   // page is appended through loadMoreListView.
                   if (page == 1) {
                       ggAdapter = new GgAdapter(context, linkedTreeMapList);
                       myPullListView.setAdapter(ggAdapter);
                   } else {
                       ggAdapter.loadMoreListView(linkedTreeMapList);
                   }

               }else if(model.getStatus()==1011){
                   // On 1011 the socket is disconnected, the stored user cleared, is_auto_login
                   // set to "2", and LoginActivity started with NEW_TASK and CLEAR_TASK so the
                   // back stack is dropped.
                   ToastUtils.toastShort(model.getMsg());
                   // 退出登录
                   WsManager.getInstance().disconnect();
                   BaseApplication.getInstance().getSpUtil().putObject("user",null);
                   BaseApplication.getInstance().getSpUtil().putString("is_auto_login","2");
                   Intent intent=new Intent(context,LoginActivity.class);
                   intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                   startActivity(intent);
               }
           }
       });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK triggers a reload; a child closed with Back returns
        // RESULT_CANCELED and the list is left as is.
        if (requestCode == 1 && resultCode == RESULT_OK){
            branchnotes(page);
        }
    }
}
