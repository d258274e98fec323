/*
 * Shows one row per hardware category with its name, PC count, and online and offline counts. It
 * uses the same placeholder-or-item ViewHolder pattern as the other adapters. It also holds three
 * request helpers, each sending the token stored under "TOKEN". Two of them send an action for an
 * item id and, on status 0, call replist. replist fetches a list with the arguments "1" and "10"
 * and passes the "replenishlist" entries to the base class's updateListView. Each helper that gets
 * status 1011 sends the user to LoginActivity in a fresh task.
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
import java.util.ArrayList;
import java.util.List;

public class HardwareTypeAdapter extends BaseListAdapter<LinkedTreeMap> {


    public HardwareTypeAdapter(Context context, List<LinkedTreeMap> dataList) {
        super(context, dataList);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            if (getItemViewType(position) == 0) {
                convertView = ((Activity) mContext).getLayoutInflater().inflate(
                        R.layout.layout_has_no_data, parent, false);
                holder.noDataRootLayout = convertView.findViewById(R.id.root_layout);
            } else {
                convertView = ((Activity) mContext).getLayoutInflater().inflate(
                        R.layout.ui_hardware_type_item, parent, false);
                holder.SortName = convertView.findViewById(R.id.SortName);
                holder.PCCount = convertView.findViewById(R.id.PCCount);
                holder.Online = convertView.findViewById(R.id.Online);
                holder.Offline = convertView.findViewById(R.id.Offline);
            }
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (hasNoData) {
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(getScreenWidth(), getScreenHeight() * 2 / 3);
            holder.noDataRootLayout.setLayoutParams(params);
        } else {
            DecimalFormat df = new DecimalFormat("###################.###########");
            holder.SortName.setText(mDataList.get(position).get("SortName") + "");
            // The counts must be Numbers; a Gson double such as 3.0 shows as "3".
            holder.PCCount.setText(df.format(mDataList.get(position).get("PCCount")));
            holder.Online.setText(df.format(mDataList.get(position).get("Online")));
            holder.Offline.setText(df.format(mDataList.get(position).get("Offline")));
        }

        return convertView;
    }

    /*
     * 生命自定义容器，减去findViewById()以节省时间开销
     * */
    private final static class ViewHolder {

        TextView SortName;
        TextView PCCount;
        TextView Online;
        TextView Offline;

        LinearLayout noDataRootLayout;

    }

    private int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    private int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    /**
     * Sends fid with the stored token; status 0 shows the server message and reloads the list,
     * 1011 shows the message and opens the login screen, and any other status only shows the
     * message.
     */
    private void repout(String fid) {
        HttpAdapter.getSerives().repout(fid, BaseApplication.getInstance().getSpUtil().getString("TOKEN")).enqueue(new OnResponseListener<ResultObjectModel>(mContext) {
            @Override
            protected void onSuccess(ResultObjectModel resultObjectModel) {
                if (resultObjectModel.getStatus() == 0) {
                    ToastUtils.toastShort(resultObjectModel.getMsg());
                    replist();
                } else if (resultObjectModel.getStatus() == 1011) {
                    ToastUtils.toastShort(resultObjectModel.getMsg());
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    // NEW_TASK lets startActivity work from a non-Activity context, and
                    // CLEAR_TASK, which only takes effect together with NEW_TASK, removes the
                    // task's existing activities so going back does not return here.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    mContext.startActivity(intent);
                } else {
                    ToastUtils.toastShort(resultObjectModel.getMsg());
                }
            }
        });
    }

    /**
     * Same flow as repout, sent through repdel instead; success again triggers replist so the rows
     * reflect the change.
     */
    private void repdel(String fid) {
        HttpAdapter.getSerives().repdel(fid, BaseApplication.getInstance().getSpUtil().getString("TOKEN")).enqueue(new OnResponseListener<ResultObjectModel>(mContext) {
            @Override
            protected void onSuccess(ResultObjectModel resultObjectModel) {
                if (resultObjectModel.getStatus() == 0) {
                    ToastUtils.toastShort(resultObjectModel.getMsg());
                    replist();
                } else if (resultObjectModel.getStatus() == 1011) {
                    ToastUtils.toastShort(resultObjectModel.getMsg());
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    mContext.startActivity(intent);
                } else {
                    ToastUtils.toastShort(resultObjectModel.getMsg());
                }
            }
        });
    }

    private void replist() {
        HttpAdapter.getSerives().replist("1", "10", BaseApplication.getInstance().getSpUtil().getString("TOKEN")).enqueue(new OnResponseListener<ResultObjectModel>(mContext) {
            @Override
            protected void onSuccess(ResultObjectModel resultObjectModel) {
                if (resultObjectModel.getStatus() == 0) {
                    // data must be a map; a missing "replenishlist" entry passes null to
                    // updateListView, and a value of another type fails the cast with
                    // ClassCastException.
                    LinkedTreeMap linkedTreeMap = (LinkedTreeMap) resultObjectModel.getData();
                    ArrayList<LinkedTreeMap> replenishlist = (ArrayList<LinkedTreeMap>) linkedTreeMap.get("replenishlist");
                    updateListView(replenishlist);
                } else if (resultObjectModel.getStatus() == 1011) {
                    ToastUtils.toastShort(resultObjectModel.getMsg());
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    mContext.startActivity(intent);
                } else {
                    ToastUtils.toastShort(resultObjectModel.getMsg());
                }
            }
        });
    }

}
