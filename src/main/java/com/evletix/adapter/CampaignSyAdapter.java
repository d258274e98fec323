/*
 * Turns coupon records that carry a use branch and use date, each a Gson LinkedTreeMap, into list
 * rows. It shares the row layout and view names with CampaignLqAdapter but reads different keys.
 * getView caches views in a ViewHolder stored as the tag, and sizes a single empty view to the
 * display when the base class reports no data. The two request methods are asynchronous, and a
 * successful delete in branchdelNote leads to branchnotes refetching the list for updateListView.
 */
package com.evletix.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.internal.LinkedTreeMap;
import com.evletix.R;
import com.evletix.base.BaseApplication;
import com.evletix.http.HttpAdapter;
import com.evletix.http.OnResponseListener;
import com.evletix.model.ResultObjectModel;
import com.evletix.ui.login.LoginActivity;
import com.evletix.utils.ToastUtils;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class CampaignSyAdapter extends BaseListAdapter<LinkedTreeMap> {

    public CampaignSyAdapter(Context context, List<LinkedTreeMap> itemList) {
        super(context, itemList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        View view = null;
        if (convertView == null) {
            holder = new ViewHolder();
            // Only the type-0 path sets noDataRootLayout, and only the other path sets the six
            // text views, so the branch below must agree with this choice.
            if (getItemViewType(position) == 0) {
                //如果没有数据，显示空界面
                view = ((Activity) mContext).getLayoutInflater().inflate(R.layout.layout_has_no_data, parent, false);
                holder.noDataRootLayout = (LinearLayout) view.findViewById(R.id.root_layout);
            } else {
                // Same layout as CampaignLqAdapter; only the keys read in getView differ.
                view = ((Activity) mContext).getLayoutInflater().inflate(R.layout.ui_yhq_lq_item, parent, false);
                holder.name = (TextView) view.findViewById(R.id.name);
                holder.type_name = (TextView) view.findViewById(R.id.type_name);
                holder.amount = (TextView) view.findViewById(R.id.amount);
                holder.cnts = (TextView) view.findViewById(R.id.cnts);
                holder.is_pub = (TextView) view.findViewById(R.id.is_pub);
                holder.status = (TextView) view.findViewById(R.id.status);
            }
            view.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            view = convertView;
        }

        // Two thirds of the display height, for example 1920 pixels gives 1280, at full display
        // width.
        if (hasNoData) {
            //设置空界面的宽高
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(
                    getScreenWidth(),
                    getScreenHeight() * 2 / 3
            );
            holder.noDataRootLayout.setLayoutParams(params);
        } else {
            DecimalFormat df = new DecimalFormat("###################.###########");
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

            // Mapping as coded: cnts shows use_branch, amount shows id_card, type_name shows
            // coupon_type and is_pub shows coupon_use_date; a missing key prints "null".
            holder.name.setText(mDataList.get(position).get("coupon_name") + "");
            holder.cnts.setText(mDataList.get(position).get("use_branch") + "");
            holder.amount.setText(mDataList.get(position).get("id_card") + "");
            holder.type_name.setText(mDataList.get(position).get("coupon_type") + "");
            holder.status.setText(mDataList.get(position).get("coupon_status") + "");
            holder.is_pub.setText(mDataList.get(position).get("coupon_use_date") + "");

        }
        return view;
    }

    /**
     * Exact string codes: "0" to "3" give four labels and any other value, such as "4" or "01",
     * gives 暂无. A null status throws NullPointerException.
     */
    private String is_pub(String status) {
        if (status.equals("0")) {
            return "过期";
        } else if (status.equals("1")) {
            return "未使用";
        } else if (status.equals("2")) {
            return "已使用";
        } else if (status.equals("3")) {
            return "冻结";
        } else {
            return "暂无";
        }
    }

    /**
     * Only the fields matching the inflated layout are non-null.
     */
    private static final class ViewHolder {
        LinearLayout noDataRootLayout;
        TextView name;
        TextView type_name;
        TextView amount;
        TextView cnts;
        TextView is_pub;
        TextView status;
    }

    /**
     * Pixel size of the whole display, read from the system resources.
     */
    private int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    private int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }


    /**
     * Runs asynchronously. Status 0 toasts and reloads through branchnotes, 1011 toasts and opens
     * login, and any other status only toasts the message.
     */
    private void branchdelNote(String notekey) {
        HttpAdapter.getSerives().branchdelNote(notekey, BaseApplication.getInstance().getSpUtil().getString("TOKEN"))
                .enqueue(new OnResponseListener<ResultObjectModel>(mContext) {

            @Override
            protected void onSuccess(ResultObjectModel appVersionEntity) {

                if (appVersionEntity.getStatus() == 0) {
                    ToastUtils.toastShort(appVersionEntity.getMsg());// 提示消息
                    branchnotes();
                } else if (appVersionEntity.getStatus() == 1011) {
                    ToastUtils.toastShort(appVersionEntity.getMsg());// 提示消息
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    // NEW_TASK with CLEAR_TASK empties the current task before login starts, so
                    // Back cannot come back to this screen.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_CLEAR_TASK);//注意，本行的FLAG设置
                    mContext.startActivity(intent);
                } else {
                    ToastUtils.toastShort(appVersionEntity.getMsg());// 提示消息
                }
            }
        });
    }


    private void branchnotes() {
        // Reads branch id and token when called and sends them with the fixed "1" and "1000". On
        // status 0 the data must be an ArrayList, or the cast throws ClassCastException before
        // updateListView.
        HttpAdapter.getSerives().branchnotes("1", "1000", BaseApplication.getInstance().getSpUtil().getString("BRANCH_ID"), BaseApplication.getInstance().getSpUtil().getString("TOKEN"))
                .enqueue(new OnResponseListener<ResultObjectModel>(mContext) {

            @Override
            protected void onSuccess(ResultObjectModel appVersionEntity) {

                if (appVersionEntity.getStatus() == 0) {
                    ArrayList<LinkedTreeMap> list = (ArrayList<LinkedTreeMap>) appVersionEntity.getData();
                    updateListView(list);
                } else if (appVersionEntity.getStatus() == 1011) {
                    ToastUtils.toastShort(appVersionEntity.getMsg());// 提示消息
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_CLEAR_TASK);//注意，本行的FLAG设置
                    mContext.startActivity(intent);
                } else {
                    ToastUtils.toastShort(appVersionEntity.getMsg());// 提示消息
                }
            }
        });
    }

}
