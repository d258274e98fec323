/*
 * Binds Gson-parsed maps to list rows that show an order's date, type, user name and money. When
 * the base class flags no data, it shows a single enlarged placeholder row instead. getView
 * inflates one of two layouts by view type and caches the child views in a ViewHolder stored as
 * the view's tag, so recycled rows skip findViewById. It then either sizes the placeholder or
 * fills the four text fields.
 */
package com.evletix.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.internal.LinkedTreeMap;
import com.evletix.R;

import java.text.DecimalFormat;
import java.util.List;

public class GzOutcomeAdapter extends BaseListAdapter<LinkedTreeMap> {


    public GzOutcomeAdapter(Context context, List<LinkedTreeMap> dataList) {
        super(context, dataList);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            if (getItemViewType(position) == 0) {
                // The cast requires mContext to be an Activity; any other Context throws
                // ClassCastException here.
                convertView = ((Activity) mContext).getLayoutInflater().inflate(
                        R.layout.layout_has_no_data, parent, false);
                holder.noDataRootLayout = convertView.findViewById(R.id.root_layout);
            } else {
                convertView = ((Activity) mContext).getLayoutInflater().inflate(
                        R.layout.ui_business_data_02_dh_item, parent, false);
                holder.data = convertView.findViewById(R.id.data);
                holder.lx = convertView.findViewById(R.id.lx);
                holder.name = convertView.findViewById(R.id.name);
                holder.money = convertView.findViewById(R.id.money);
            }
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The placeholder is sized to the full screen width and two thirds of its height, so a
        // 1080×1920 pixel screen gives 1080×1280.
        if (hasNoData) {
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(getScreenWidth(), getScreenHeight() * 2 / 3);
            holder.noDataRootLayout.setLayoutParams(params);
        } else {
            // The pattern prints no grouping separators and drops trailing zeros, so a Gson double
            // such as 25.0 shows as "￥25" and 12.5 as "￥12.5"; format throws if order_money is
            // missing or not a Number.
            DecimalFormat df = new DecimalFormat("###################.###########");
            // Concatenating with "" turns a missing key into the text "null" rather than throwing.
            holder.data.setText(mDataList.get(position).get("order_date") + "");
            holder.lx.setText(mDataList.get(position).get("order_type") + "");
            holder.name.setText(mDataList.get(position).get("user_name") + "");
            holder.money.setText("￥"+df.format(mDataList.get(position).get("order_money")));
        }

        return convertView;
    }

    /*
     * 生命自定义容器，减去findViewById()以节省时间开销
     * */
    private final static class ViewHolder {

        TextView data;
        /**
         * 类型
         */
        TextView lx;
        /**
         * 姓名
         */
        TextView name;
        /**
         * 金额
         */
        TextView money;

        LinearLayout noDataRootLayout;

    }

    /**
     * Reads the system display metrics rather than the activity's, so the size is that of the
     * whole device screen.
     */
    private int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    private int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

}
