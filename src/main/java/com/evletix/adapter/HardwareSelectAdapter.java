/*
 * Shows a list of named entries with their totals. Each row puts the same text in two TextViews
 * and makes exactly one of them visible. The row whose name equals the branch_id given to the
 * constructor uses trueTxt, and every other row uses falseTxt. getView follows the same
 * inflate-or-reuse ViewHolder path as the other adapters and sizes the placeholder when the base
 * class reports no data.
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

/**
 * 硬件
 */

public class HardwareSelectAdapter extends BaseListAdapter<LinkedTreeMap> {


    public HardwareSelectAdapter(Context context, List<LinkedTreeMap> dataList, String branch_id) {
        super(context, dataList, branch_id);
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
                        R.layout.ui_hardware_select_item, parent, false);
                holder.trueTxt = convertView.findViewById(R.id.trueTxt);
                holder.falseTxt = convertView.findViewById(R.id.falseTxt);
            }
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (hasNoData) {
            // Placeholder size is screen width by two thirds of screen height, for example
            // 1080×1280 on a 1080×1920 screen.
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(getScreenWidth(), getScreenHeight() * 2 / 3);
            holder.noDataRootLayout.setLayoutParams(params);
        } else {

            DecimalFormat df = new DecimalFormat("###################.###########");
            // For name "A" and total 12.0 the text is "A（12）" with full-width brackets; a missing
            // name prints as "null", and a missing or non-Number total makes format throw.
            holder.trueTxt.setText(mDataList.get(position).get("name") + "（" + df.format(mDataList.get(position).get("total")) + "）");
            holder.falseTxt.setText(mDataList.get(position).get("name") + "（" + df.format(mDataList.get(position).get("total")) + "）");
            // The match is a plain string comparison, so a missing name only matches a branch_id
            // of "null"; branch_id must not be null.
            if (branch_id.equals(mDataList.get(position).get("name") + "")) {
                holder.trueTxt.setVisibility(View.VISIBLE);
                holder.falseTxt.setVisibility(View.GONE);
            } else {
                holder.trueTxt.setVisibility(View.GONE);
                holder.falseTxt.setVisibility(View.VISIBLE);
            }
        }

        return convertView;
    }

    /*
     * 生命自定义容器，减去findViewById()以节省时间开销
     * */
    private final static class ViewHolder {

        TextView trueTxt;
        TextView falseTxt;
        LinearLayout noDataRootLayout;

    }

    private int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    private int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    /**
     * Maps the literal text "null" to "" and returns any other value unchanged; a null argument
     * throws NullPointerException.
     */
    private String isNull(String value) {
        if (value.equals("null")) {
            return "";
        }
        return value;
    }
}
