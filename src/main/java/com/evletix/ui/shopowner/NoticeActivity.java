/*
 * Lists branch notices in a pull-to-refresh list. initView loads them through branchnotes, which
 * queries the server with the stored branch id and token and, on status 0, replaces the adapter
 * with one built from the returned maps. Pulling down reloads after a one-second delay, pulling up
 * only reports that there is nothing more, and tapping a row opens GgDetailActivity when the
 * permission check passes. Status 1011 instead disconnects the socket, clears the stored user and
 * restarts at LoginActivity.
 */
package com.evletix.ui.shopowner;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.internal.LinkedTreeMap;
import com.evletix.R;
import com.evletix.adapter.BaseListAdapter;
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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 公告通知
 */
public class NoticeActivity extends BaseActivity {

    @BindView(R.id.tv_topTitle)
    TextView tvTopTitle;
    @BindView(R.id.home_PullListView)
    PullListView myPullListView;
    @BindView(R.id.home_PullToRefreshLayout)
    PullToRefreshLayout myPullToRefreshLayout;
    private Context context = this;
    private NoticeAdapter noticeAdapter;
    /**
     * Gson parses the data array into LinkedTreeMap rows, and numeric JSON values in them are held
     * as Double.
     */
    private List<LinkedTreeMap> linkedTreeMapList;
    private DecimalFormat decimalFormat;

    @Override
    protected int getLayoutResId() {
        return R.layout.ui_notice;
    }

    @Override
    protected void initView() {
        tvTopTitle.setText("公告");
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The pattern prints numbers without grouping or a trailing ".0", so a Gson Double id of
        // 12.0 becomes "12" in the extra passed to the detail screen.
        decimalFormat = new DecimalFormat("###################.###########");
        branchnotes();
        myPullToRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
                // branchnotes only enqueues the request. The refresh indicator closes and the
                // toast shows one second after the pull, while the list is swapped later, when the
                // reply arrives.
                pullToRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        branchnotes();
                        myPullToRefreshLayout.refreshFinish(true);
                        ToastUtils.toastShort("刷新成功");
                    }
                }, 1000);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // Closes the load-more state at once, since no further page is ever fetched.
                myPullToRefreshLayout.loadMoreFinish(true);
                ToastUtils.toastShort("已无更多");
            }
        });
        myPullListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // While the adapter shows its no-data view, there is no map behind the tapped row,
                // so the tap is ignored.
                if (!noticeAdapter.hasNoData) {
                    if (PermissUtils.getGgPermissDetail()) {
                        //只读查看
                        startActivity(new Intent(context, GgDetailActivity.class).putExtra("id", decimalFormat.format(((LinkedTreeMap) noticeAdapter.getItem(position)).get("id"))).putExtra("type", "0"));
                    } else {
                        ToastUtils.toastShort("暂无权限");
                    }
                }
            }
        });
    }

    private void branchnotes() {
        // Sends "1" and "1000" with the BRANCH_ID and TOKEN strings from stored preferences;
        // OnResponseListener is given the activity as its context.
        HttpAdapter.getSerives().branchnotes("1", "1000", BaseApplication.getInstance().getSpUtil().getString("BRANCH_ID"), BaseApplication.getInstance().getSpUtil().getString("TOKEN")).enqueue(new OnResponseListener<ResultObjectModel>(context) {
            @Override
            protected void onSuccess(ResultObjectModel model) {
                if (model.getStatus() == 0) {
                    linkedTreeMapList = new ArrayList<>();
                    // The data is cast straight to ArrayList<LinkedTreeMap>, so a reply whose data
                    // is not a list throws ClassCastException here.
                    linkedTreeMapList = (ArrayList<LinkedTreeMap>) model.getData();
                    noticeAdapter = new NoticeAdapter(context, linkedTreeMapList);
                    myPullListView.setAdapter(noticeAdapter);
                } else if (model.getStatus() == 1011) {
                    ToastUtils.toastShort(model.getMsg());
                    WsManager.getInstance().disconnect();
                    BaseApplication.getInstance().getSpUtil().putObject("user", null);
                    BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                    Intent intent = new Intent(context, LoginActivity.class);
                    // NEW_TASK combined with CLEAR_TASK empties the task stack, so pressing back
                    // in LoginActivity cannot return to this screen.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                } else {
                    ToastUtils.toastShort(model.getMsg());
                }
            }
        });
    }

    /**
     * 公告列表：标题、发布人、时间、类型
     */
    private static class NoticeAdapter extends BaseListAdapter<LinkedTreeMap> {

        public NoticeAdapter(Context context, List<LinkedTreeMap> dataList) {
            super(context, dataList);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // hasNoData comes from BaseListAdapter; when it is set, the no-data layout is inflated
            // fresh and convertView is not reused.
            if (hasNoData) {
                return ((Activity) mContext).getLayoutInflater().inflate(R.layout.layout_has_no_data, parent, false);
            }
            // A recycled view without R.id.title is the no-data layout, so it is replaced by a
            // fresh item view instead of being filled.
            if (convertView == null || convertView.findViewById(R.id.title) == null) {
                convertView = ((Activity) mContext).getLayoutInflater().inflate(R.layout.ui_notice_item, parent, false);
            }
            // note_status 1.0 formats as "1" and shows 置顶; any other value shows 一般.
            DecimalFormat decimalFormat = new DecimalFormat("###################.###########");
            // created_time arrives as text like "/Date(86400000)/". Stripping the wrapper leaves
            // 86400000, which is read as epoch milliseconds and printed in this pattern in the
            // device's time zone; text in any other form makes parseLong throw
            // NumberFormatException.
            SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            ((TextView) convertView.findViewById(R.id.title)).setText(mDataList.get(position).get("title") + "");
            ((TextView) convertView.findViewById(R.id.user_name)).setText(mDataList.get(position).get("created_username") + "");
            ((TextView) convertView.findViewById(R.id.time)).setText(timeFormat.format(new Date(Long.parseLong((mDataList.get(position).get("created_time") + "").replace("/Date(", "").replace(")/", "")))));
            ((TextView) convertView.findViewById(R.id.status)).setText(decimalFormat.format(mDataList.get(position).get("note_status")).equals("1") ? "置顶" : "一般");
            return convertView;
        }
    }
}
