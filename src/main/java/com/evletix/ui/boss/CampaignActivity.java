/*
 * Shows the store's campaigns in a paged pull-to-refresh list of ten rows per page, fetched by
 * actlst with the branch id and token read from stored preferences. initView loads page 1,
 * pull-down reloads page 1, and pull-up asks for the next page only while fewer rows than the
 * server's total have been shown. A successful page 1 replaces the adapter, and later pages are
 * appended to it; the page and total fields change only on success. Tapping a row opens a bottom
 * sheet that passes the campaign id to the 领取记录 or 使用记录 screen, and the right title opens
 * YhqActivity.
 */
package com.evletix.ui.boss;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;

import com.dou361.dialogui.DialogUIUtils;
import com.dou361.dialogui.bean.TieBean;
import com.dou361.dialogui.listener.DialogUIItemListener;
import com.google.gson.internal.LinkedTreeMap;
import com.evletix.R;
import com.evletix.adapter.CampaignAdapter;
import com.evletix.base.BaseActivity;
import com.evletix.base.BaseApplication;
import com.evletix.http.HttpAdapter;
import com.evletix.http.OnResponseListener;
import com.evletix.model.ResultObjectModel;
import com.evletix.ui.login.LoginActivity;
import com.evletix.ui.shopowner.YhqActivity;
import com.evletix.utils.ToastUtils;
import com.evletix.utils.refresh.PullListView;
import com.evletix.utils.refresh.PullToRefreshLayout;
import com.evletix.utils.socket.WsManager;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 活动列表：门店的活动，点一条活动可查看它的领取记录和使用记录。
 */
public class CampaignActivity extends BaseActivity {

    @BindView(R.id.home_PullListView)
    PullListView myPullListView;
    @BindView(R.id.home_PullToRefreshLayout)
    PullToRefreshLayout myPullToRefreshLayout;
    @BindView(R.id.tv_topTitle)
    TextView tv_topTitle;

    private Context context = this;
    private List<LinkedTreeMap> linkedTreeMapList;
    private CampaignAdapter campaignAdapter;
    /**
     * Last page that loaded successfully, starting at 1; the load-more check multiplies it by the
     * page size of 10.
     */
    private int page = 1;
    /**
     * Row count the server reported with the last successful response.
     */
    private int total = 0;
    private DecimalFormat decimalFormat;

    @Override
    protected int getLayoutResId() {
        return R.layout.ui_campaign;
    }

    @Override
    protected void initView() {
        tv_topTitle.setText("活动");
        // Gson stores JSON numbers in a LinkedTreeMap as Double, so act_id 12 arrives as 12.0;
        // this pattern prints it as "12", with no grouping and no trailing zeros.
        decimalFormat = new DecimalFormat("###################.###########");
        actlst(page);
        myPullToRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
                // The reload runs after a one-second delay, and refreshFinish is called right
                // after the request is sent, not when its response arrives.
                pullToRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 1;
                        actlst(page);
                        myPullToRefreshLayout.refreshFinish(true);
                    }
                }, 1000);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // Example: page 2 with total 20 gives 20 >= 20, so nothing more is loaded; with
                // total 25 it requests page 3. The 10 here has to match the page size sent in
                // actlst.
                if ((page * 10) >= total) {
                    ToastUtils.toastShort("已无更多");
                } else {
                    actlst(page + 1);
                }
                // The load-more indicator is closed in both branches, again before any response
                // arrives.
                myPullToRefreshLayout.loadMoreFinish(true);
            }
        });
        myPullListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows are ignored while the adapter's hasNoData flag is set.
                if (!campaignAdapter.hasNoData) {
                    final String act_id = decimalFormat.format(((LinkedTreeMap) campaignAdapter.getItem(position)).get("act_id"));
                    final List<TieBean> list = new ArrayList<>();
                    list.add(new TieBean("领取记录", 0));
                    list.add(new TieBean("使用记录", 1));
                    DialogUIUtils.showSheet(context, list, "取消", Gravity.BOTTOM, true, true, new DialogUIItemListener() {
                        @Override
                        public void onItemClick(CharSequence text, int position) {
                            // Sheet position 0 is the first TieBean; any other position opens
                            // CampaignSyActivity.
                            if (position == 0) {
                                startActivity(new Intent(context, CampaignLqActivity.class).putExtra("id", act_id));
                            } else {
                                startActivity(new Intent(context, CampaignSyActivity.class).putExtra("id", act_id));
                            }
                        }

                        @Override
                        public void onBottomBtnClick() {
                        }
                    }).show();
                }
            }
        });
        //优惠券
        findViewById(R.id.tv_rightTitle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launch(YhqActivity.class);
            }
        });
    }

    //活动列表
    private void actlst(final int page) {
        // The empty-string arguments are sent as they are; page goes out as text, and the page
        // size is fixed at "10".
        HttpAdapter.getSerives().actlst("", BaseApplication.getInstance().getSpUtil().getString("BRANCH_ID"), "",
                BaseApplication.getInstance().getSpUtil().getString("TOKEN"), "" + page, "10")
                .enqueue(new OnResponseListener<ResultObjectModel>(context) {
                    @Override
                    protected void onSuccess(ResultObjectModel model) {
                        if (model.getStatus() == 0) {
                            // The page is stored only here, so after a failed request the next
                            // load-more asks for the same page again.
                            CampaignActivity.this.page = page;
                            // getTotal has to be numeric text; otherwise parseInt throws
                            // NumberFormatException.
                            total = Integer.parseInt(model.getTotal());
                            linkedTreeMapList = (ArrayList) model.getData();
                            // Page 1 builds a fresh adapter, which drops the old rows on refresh;
                            // later pages go through loadMoreListView onto the existing adapter.
                            if (page == 1) {
                                campaignAdapter = new CampaignAdapter(context, linkedTreeMapList);
                                myPullListView.setAdapter(campaignAdapter);
                            } else {
                                campaignAdapter.loadMoreListView(linkedTreeMapList);
                            }
                        } else if (model.getStatus() == 1011) {
                            // Status 1011 signs the user out: the socket is closed, the stored
                            // user is cleared, auto-login is set to "2", and LoginActivity starts
                            // on a cleared task, so Back does not return here.
                            ToastUtils.toastShort(model.getMsg());
                            WsManager.getInstance().disconnect();
                            BaseApplication.getInstance().getSpUtil().putObject("user", null);
                            BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                            Intent intent = new Intent(context, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        } else {
                            // Any other status only shows the server's message; the list and the
                            // paging state stay as they were.
                            ToastUtils.toastShort(model.getMsg());
                        }
                    }
                });
    }
}
