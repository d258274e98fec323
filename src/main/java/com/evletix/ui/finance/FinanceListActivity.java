/*
 * Shows a paged list of finance orders filtered by the "type" extra, ten rows per request, with
 * pull-down refresh and pull-up loading. Every load goes through getData. Page 1 calls
 * managefinanceorderlist, which replaces the adapter with a fresh one; any later page calls
 * Addorders, which appends to the existing adapter. The page field is shared by the refresh
 * callbacks, onResume and the failure path of Addorders, so it tracks the last page asked for.
 * Tapping a row opens a detail screen with that row's id and is_online values.
 */
package com.evletix.ui.finance;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.internal.LinkedTreeMap;
import com.evletix.R;
import com.evletix.adapter.FinanceAdapter;
import com.evletix.base.BaseActivity;
import com.evletix.base.BaseApplication;
import com.evletix.http.HttpAdapter;
import com.evletix.http.OnResponseListener;
import com.evletix.model.ResultObjectModel;
import com.evletix.ui.dispatching.DispathingDetailActivity;
import com.evletix.ui.login.LoginActivity;
import com.evletix.utils.ToastUtils;
import com.evletix.utils.refresh.PullListView;
import com.evletix.utils.refresh.PullToRefreshLayout;
import com.evletix.utils.socket.WsManager;

import java.text.DecimalFormat;
import java.util.List;

public class FinanceListActivity extends BaseActivity {
    /**
     * Number of the last page requested. It is reset to 1 on resume and on pull-down, and raised
     * by one on pull-up.
     */
    private int page=1;
    @BindView(R.id.home_PullListView)
    PullListView myPullListView;
    /**
     * Holds the data of the most recent successful response and is reassigned on every load, first
     * page or later.
     */
    private List<LinkedTreeMap> linkedTreeMapList;
    private FinanceAdapter dispatchingAdapter;
    private Context context = this;
    @BindView(R.id.tv_topTitle)
    TextView tvTopTitle;

    @BindView(R.id.home_PullToRefreshLayout)
    PullToRefreshLayout myPullToRefreshLayout;
    /**
     * Filter value from the launching intent. It is sent with every request and passed to the
     * adapter, and the values "1" and "2" pick the title text.
     */
    private String typeTxt;

    @Override
    protected void initView() {
      // The screen needs the "type" extra, because the equals calls below run directly on the
      // value read here.
      typeTxt=  getIntent().getStringExtra("type");
      if (typeTxt.equals("1"))
          tvTopTitle.setText("已支付");
      else  if (typeTxt.equals("2"))
          tvTopTitle.setText("待支付");
        myPullListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // No navigation happens while the adapter reports hasNoData.
                if (!dispatchingAdapter.hasNoData) {
                    // The pattern has no grouping and allows up to eleven fraction digits. A JSON
                    // number that Gson stored as a Double, such as 42.0, therefore goes into the
                    // intent as "42" rather than "42.0".
                    DecimalFormat df = new DecimalFormat("###################.###########");
                    startActivity(new Intent(context, DispathingDetailActivity.class).putExtra("is_online", df.format(((LinkedTreeMap) dispatchingAdapter.getItem(position)).get("is_online"))).putExtra("id", df.format(((LinkedTreeMap) dispatchingAdapter.getItem(position)).get("id"))));
                }
            }
        });
        myPullToRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
                // 下拉刷新操作
                pullToRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Page 1 makes getData take the replace path, so the refreshed list starts
                        // over instead of being appended to.
                        page = 1;
                        getData(page);
                        // The request is asynchronous, so the refresh indicator closes right after
                        // enqueueing, before the response arrives. The list changes later, when
                        // onSuccess runs.
                        myPullToRefreshLayout.refreshFinish(true);
                    }
                }, 1000);

            }

            @Override
            public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
                // 加载更多操作
                pullToRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The page number is raised before the request; a failed page lowers it
                        // again, while an empty page still moves the counter forward.
                        page = page + 1;
                        getData(page);
                        // As with refresh, the load-more indicator closes before the appended rows
                        // arrive.
                        myPullToRefreshLayout.loadMoreFinish(true);

                    }
                }, 1000);
            }
        });

    }


    @Override
    protected int getLayoutResId() {
        return R.layout.ui_pending_delivery;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from the first page on every return to this screen.
        page = 1;
        getData(page);
    }

    /**
     * The parameter shadows the field. managefinanceorderlist reads the field, which both callers
     * that reach it (onResume and pull-down) have set to 1 beforehand.
     */
    private void getData(int page) {
        if (page == 1) {
            managefinanceorderlist();
        } else {
            Addorders(page);
        }
    }

    private void managefinanceorderlist() {
        // Request arguments are the page number as text, a page size of "10", the type filter, a
        // date range from a fixed start to today formatted yyyy-MM-dd, and the stored TOKEN.
        HttpAdapter.getSerives().managefinanceorderlist(page + "","10",typeTxt,"1989-01-01",new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()), BaseApplication.getInstance().getSpUtil().getString("TOKEN")).enqueue(new OnResponseListener<ResultObjectModel>(this) {
            @Override
            protected void onSuccess(ResultObjectModel model) {
                // Status 0 is success. Status 1011 clears session state and opens login, and any
                // other status only shows the server message.
                if (model.getStatus().intValue() == 0) {
                    linkedTreeMapList = (List<LinkedTreeMap>) model.getData();
                    // A new adapter per first-page load discards rows appended by earlier
                    // pull-ups, so a refresh shows only page 1.
                    dispatchingAdapter = new FinanceAdapter(context, linkedTreeMapList,typeTxt);
                    myPullListView.setAdapter(dispatchingAdapter);
                    // With no rows at all, pull-up is turned off so an empty list cannot request
                    // page 2; any row turns it back on.
                    if (linkedTreeMapList.size() < 1) {
                        myPullListView.setPullUpEnable(false);
                    } else {
                        myPullListView.setPullUpEnable(true);
                    }
                    dispatchingAdapter.notifyDataSetChanged();
                } else if (model.getStatus().intValue() == 1011) {
                    ToastUtils.toastShort(model.getMsg());
                    // Before login opens, the socket is disconnected, the saved user is cleared
                    // and is_auto_login is set to "2".
                    WsManager.getInstance().disconnect();
                    BaseApplication.getInstance().getSpUtil().putObject("user", null);
                    BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                    Intent intent = new Intent(context, LoginActivity.class);
                    // NEW_TASK together with CLEAR_TASK removes this and every other activity in
                    // the task, so back cannot return to the list.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                } else {
                    ToastUtils.toastShort(model.getMsg());
                }
            }
        });
    }


    /**
     * Loads page pages and appends its rows through loadMoreListView, so the adapter must already
     * exist from a first-page load.
     */
    private void Addorders(int pages) {
        HttpAdapter.getSerives().managefinanceorderlist(pages + "","10",typeTxt,"1989-01-01",new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()), BaseApplication.getInstance().getSpUtil().getString("TOKEN")).enqueue(new OnResponseListener<ResultObjectModel>(this) {
            @Override
            protected void onSuccess(ResultObjectModel model) {
                if (model.getStatus().intValue() == 0) {
                    linkedTreeMapList = (List<LinkedTreeMap>) model.getData();
                    dispatchingAdapter.loadMoreListView(linkedTreeMapList);
                    dispatchingAdapter.notifyDataSetChanged();
                    // An empty page only shows a toast; pull-up stays enabled.
                    if (linkedTreeMapList.size() == 0) {
                        ToastUtils.toastShort("已无更多");
                    }
                } else if (model.getStatus().intValue() == 1011) {
                    ToastUtils.toastShort(model.getMsg());
                    WsManager.getInstance().disconnect();
                    BaseApplication.getInstance().getSpUtil().putObject("user", null);
                    BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                } else {
                    ToastUtils.toastShort(model.getMsg());
                    // Rolls page back to the one before this request so the next pull-up asks for
                    // the same page again. For example, a failure on page 3 sets page to 2, and
                    // the next pull-up retries 3.
                    page = pages - 1;
                }
            }
        });
    }
}
