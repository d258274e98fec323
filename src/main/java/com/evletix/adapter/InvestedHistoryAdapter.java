/*
 * Binds monthly dividend entries to two-text rows. While hasNoData is set it shows one empty-state
 * row two thirds of the screen high instead. The list is typed as Object, so each entry is cast
 * when its row is drawn, and month_str and total_bonus are read from it.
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

import java.util.List;

/**
 * 历史分红: one month's dividend per row (the rows are Gson maps).
 */
public class InvestedHistoryAdapter extends BaseListAdapter<Object> {

    public InvestedHistoryAdapter(Context context, List<Object> dataList) {
        super(context, dataList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // View type 0 gets the empty-state layout, and the holder then has no month or bonus
            // views. Binding below picks its branch by hasNoData, so the two have to agree.
            if (getItemViewType(position) == 0) {
                convertView = ((Activity) mContext).getLayoutInflater().inflate(R.layout.layout_has_no_data, parent, false);
                holder.noDataRootLayout = (LinearLayout) convertView.findViewById(R.id.root_layout);
            } else {
                convertView = ((Activity) mContext).getLayoutInflater().inflate(R.layout.ui_invested_history_item, parent, false);
                holder.monthTxt = (TextView) convertView.findViewById(R.id.monthTxt);
                holder.total_bonus = (TextView) convertView.findViewById(R.id.total_bonus);
            }
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (hasNoData) {
            // Example: a 1920-pixel-high display gives an empty-state row 1280 high and as wide as
            // the display.
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(getScreenWidth(), getScreenHeight() * 2 / 3);
            holder.noDataRootLayout.setLayoutParams(params);
        } else {
            // Every entry must be a LinkedTreeMap, or this cast throws ClassCastException when the
            // row is drawn.
            LinkedTreeMap map = (LinkedTreeMap) mDataList.get(position);
            // The label is month_str with 股东分红 appended directly, with no space between them.
            holder.monthTxt.setText(map.get("month_str") + "股东分红");
            // total_bonus is shown as Gson parsed it, without DecimalFormat, so a whole number 500
            // in the JSON shows as 500.0.
            holder.total_bonus.setText("" + map.get("total_bonus"));
        }
        return convertView;
    }

    private int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    private int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    private static final class ViewHolder {
        LinearLayout noDataRootLayout;
        TextView monthTxt;//月份
        TextView total_bonus;//分红总额
    }
}
