/*
 * Shows monthly history rows with a month, an amount and two further totals, each read from a
 * Gson-parsed map and printed through string concatenation. It uses the same placeholder-or-item
 * ViewHolder pattern as the other adapters. A static helper turns a numeric task status string
 * into its Chinese label.
 */
package com.evletix.adapter;

import android.annotation.SuppressLint;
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

import java.text.SimpleDateFormat;
import java.util.List;

public class HistoryDataAdapter extends BaseListAdapter<LinkedTreeMap> {


    public HistoryDataAdapter(Context context, List<LinkedTreeMap> dataList) {
        super(context, dataList);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            // Layout choice happens only when inflating; a recycled view keeps the holder it was
            // created with, so only its matching fields are non-null.
            if (getItemViewType(position) == 0) {
                convertView = ((Activity) mContext).getLayoutInflater().inflate(
                        R.layout.layout_has_no_data, parent, false);
                holder.noDataRootLayout = convertView.findViewById(R.id.root_layout);
            } else {
                convertView = ((Activity) mContext).getLayoutInflater().inflate(
                        R.layout.ui_history_item, parent, false);
                holder.month = convertView.findViewById(R.id.month);
                holder.money = convertView.findViewById(R.id.money);
                holder.zsr = convertView.findViewById(R.id.zsr);
                holder.zzc = convertView.findViewById(R.id.zzc);
            }
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (hasNoData) {
            // The placeholder spans the screen width and two thirds of its height, for example
            // 1080×1280 on a 1080×1920 screen.
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(getScreenWidth(), getScreenHeight() * 2 / 3);
            holder.noDataRootLayout.setLayoutParams(params);
        } else {

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // Values are concatenated, not formatted, so a Gson double such as 1500.0 appears as
            // "1500.0" and a missing key as "null".
            holder.month.setText(mDataList.get(position).get("month") + "");
            holder.money.setText(mDataList.get(position).get("money") + "");
            holder.zsr.setText(mDataList.get(position).get("zsr") + "");
            holder.zzc.setText(mDataList.get(position).get("zzc") + "");

        }

        return convertView;
    }

    /*
     * 生命自定义容器，减去findViewById()以节省时间开销
     * */
    private final static class ViewHolder {

        /**
         * 时间
         */
        TextView month;
        TextView money;
        LinearLayout dj;
        TextView zsr;
        TextView zzc;

        LinearLayout noDataRootLayout;

    }

    /**
     * Uses system display metrics, so the width is the whole device screen rather than the
     * activity's window.
     */
    private int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    private int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    /**
     * 任务状态
     */
    public static String TaskStatus(String status) {
        // Parses the status as a decimal int, so "2" returns 已付款 (paid); a null or non-numeric
        // string throws NumberFormatException, and any number outside 0 to 3 returns "".
        switch (Integer.parseInt(status)) {
            case 0:
                return "待审核";
            case 1:
                return "待付款";
            case 2:
                return "已付款";
            case 3:
                return "审核不通过";
            default:
                return "";
        }
    }

}
