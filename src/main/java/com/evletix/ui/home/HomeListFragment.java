/*
 * Shows one category's products in a pull-to-refresh list and adds a tapped product to the cart.
 * The category id arrives in the arguments under the key HomeListFragment and is kept in str,
 * while page tracks the page to request. sort() fetches the current page and replaces the adapter;
 * pull-down resets page to 1 and calls sort() again. Pull-up raises page and calls addsort(),
 * which appends to the existing adapter. Confirming the dialog for a row calls addCat, and in each
 * of the three requests status 1011 logs the user out and opens LoginActivity.
 */
package com.evletix.ui.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.gson.internal.LinkedTreeMap;
import com.evletix.R;
import com.evletix.adapter.CommityListAdapter;
import com.evletix.base.BaseApplication;
import com.evletix.http.HttpAdapter;
import com.evletix.http.OnResponseListener;
import com.evletix.model.ResultModel;
import com.evletix.model.ResultObjectModel;
import com.evletix.ui.login.LoginActivity;
import com.evletix.utils.LogUtils;
import com.evletix.utils.ToastUtils;
import com.evletix.utils.dialog.ConfirmNumDialog;
import com.evletix.utils.refresh.PullListView;
import com.evletix.utils.refresh.PullToRefreshLayout;
import com.evletix.utils.socket.WsManager;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 首页商品列表fragment
 */
public class HomeListFragment extends Fragment {

    public static final String TAG = "HomeListFragment";
    private PullToRefreshLayout homePullToRefreshLayout;
    private PullListView commityList;
    private TextView tv_title;
    private CommityListAdapter commityListAdapter;
    private DecimalFormat decimalFormat;
    /**
     * Page number sent with each product request. It starts at 1, pull-down resets it to 1, and
     * each pull-up raises it by one.
     */
    private int page = 1;
    private Context context;
    private String str;

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.myfragment, null);

        context = getActivity();
        homePullToRefreshLayout = (PullToRefreshLayout) view.findViewById(R.id.home_PullToRefreshLayout);
        commityList = (PullListView) view.findViewById(R.id.home_PullListView);
        // Uses only # digits and no grouping, so a Double of 12.0 prints as 12 and 12.5 as 12.5,
        // with up to 11 fraction digits.
        decimalFormat = new DecimalFormat("###################.###########");
        // 分类id
        str = "" + getArguments().getString("HomeListFragment");
        LogUtils.loge(str + "");
        // Runs after both views above are found, because initData uses them.
        initData();

        return view;
    }

    private void initData() {

        sort(str);
        homePullToRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
                //下拉刷新操作
                pullToRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 1;
                        sort(str);
                        homePullToRefreshLayout.refreshFinish(true);
                        ToastUtils.toastShort("刷新成功");
                    }
                }, 1000);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // 上拉加载操作
                page = page + 1;
                // 上拉加载更多
                addsort(str);
                // page was raised before addsort read it, so the first pull-up asks for page 2.
                // loadMoreFinish runs as soon as the request is queued.
                homePullToRefreshLayout.loadMoreFinish(true);
            }
        });
        commityList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, View view, final int position, long id) {
                // Taps do nothing while the adapter's hasNoData flag is true.
                if (commityListAdapter.hasNoData == false) {
                    final ConfirmNumDialog confirmDialog = new ConfirmNumDialog(getActivity(), "确定加入购物车吗？", 1);
                    confirmDialog.show();
                    // Outside taps cannot close the dialog, so only doConfirm or doCancel
                    // dismisses it.
                    confirmDialog.setCanceledOnTouchOutside(false);
                    confirmDialog.setClicklistener(new ConfirmNumDialog.ClickListenerInterface() {


                        @Override
                        public void doConfirm() {
                            confirmDialog.dismiss();
                            // The row's id must be a Number, or DecimalFormat.format throws
                            // IllegalArgumentException. The quantity is the text currently shown
                            // in the dialog's number view.
                            addCat(decimalFormat.format(((LinkedTreeMap) commityListAdapter.
                                    getItem(position)).get("id")), confirmDialog.orderConfirmUI_commodityLayout_numText.getText() +
                                    "");
                        }

                        @Override
                        public void doCancel() {
                            confirmDialog.dismiss();

                        }
                    });
                }

            }
        });
    }

    /**
     * 获取商品列表
     */

    private void sort(String sort_idx) {
        // Sends page as text (1 becomes "1"), the literal "10", the category id and the stored
        // TOKEN.
        HttpAdapter.getSerives().commity(page + "",
                "10", sort_idx, BaseApplication.getInstance().getSpUtil().getString("TOKEN"))
                .enqueue(new OnResponseListener<ResultObjectModel>(getActivity()) {
            @Override
            protected void onSuccess(ResultObjectModel model) {
                if (model.getStatus() == 0) { // 状态码    0成功
                    List sortList = (List) model.getData();
                    // A new adapter is built each time, so only this page's rows are shown; this
                    // is why pull-down sets page to 1 before calling sort.
                    commityListAdapter = new CommityListAdapter(getActivity(), sortList);
                    commityList.setAdapter(commityListAdapter);

                    // Pull-up is turned off when the page came back empty and turned on otherwise.
                    if (sortList.size() < 1) {
                        commityList.setPullUpEnable(false);
                    } else {
                        commityList.setPullUpEnable(true);

                    }

                    commityListAdapter.notifyDataSetChanged();
                } else if (model.getStatus() == 1011) {
                    ToastUtils.toastShort(model.getMsg());
                    // Logout steps: disconnect WsManager, clear the stored user, set is_auto_login
                    // to "2", then open LoginActivity as a new task that replaces the current one.
                    // addsort and addCat repeat these steps.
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


    /**
     * 加载更多商品列表
     */

    private void addsort(String sort_idx) {
        // Needs commityListAdapter from an earlier successful sort(). loadMoreListView adds this
        // page's rows to it instead of replacing them.
        HttpAdapter.getSerives().commity(page + "",
                "10", sort_idx, BaseApplication.getInstance().getSpUtil().getString("TOKEN"))
                .enqueue(new OnResponseListener<ResultObjectModel>(getActivity()) {
            @Override
            protected void onSuccess(ResultObjectModel model) {
                if (model.getStatus() == 0) { // 状态码    0成功
                    List sortList = (List) model.getData();
                    commityListAdapter.loadMoreListView(sortList);
                    commityListAdapter.notifyDataSetChanged();
                } else if (model.getStatus() == 1011) {
                    ToastUtils.toastShort(model.getMsg());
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

    /**
     * 购物车增加商品
     */
    private void addCat(String goods_id, String goods_number) {
        // Any status other than 0 and 1011 still shows the server message. Status 1011 also logs
        // the user out, as in sort().
        HttpAdapter.getSerives().addCat(goods_id, goods_number, BaseApplication.getInstance().getSpUtil().getString("TOKEN"))
                .enqueue(new OnResponseListener<ResultModel>(getActivity()) {
            @Override
            protected void onSuccess(ResultModel model) {
                if (model.getStatus() == 0) { // 状态码    0成功
                    ToastUtils.toastShort(model.getMsg());
                } else if (model.getStatus() == 1011) {
                    ToastUtils.toastShort(model.getMsg());
                    WsManager.getInstance().disconnect();
                    BaseApplication.getInstance().getSpUtil().putObject("user", null);
                    BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                } else {
                    ToastUtils.toastShort(model.getMsg());
                }
            }
        });
    }


}
