/*
 * Shows one row per day of monthly income figures from Gson map rows, or a screen-sized
 * placeholder when there is no data. The layout to inflate follows the base adapter's
 * getItemViewType, while the binding branch follows its inherited hasNoData flag. A view holder
 * tagged on each row caches its views for reuse.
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

public class MonthlyIncomeAdapter extends BaseListAdapter<LinkedTreeMap> {

    public MonthlyIncomeAdapter(Context mContext, List<LinkedTreeMap> mDataList) {
        super(mContext, mDataList);
    }


    private static final class ViewHolder {
        TextView data;
        TextView wf;
        TextView xsp;
        TextView sb;
        TextView hj;
        LinearLayout noDataRootLayout;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            if (getItemViewType(position) == 0) {
                // The context must be an Activity, since it is cast to one to get the layout
                // inflater.
                convertView = ((Activity) mContext).getLayoutInflater().inflate(R.layout.layout_has_no_data, parent, false);
                holder.noDataRootLayout = (LinearLayout) convertView.findViewById(R.id.root_layout);
            } else {
                convertView = ((Activity) mContext).getLayoutInflater().inflate(R.layout.ui_month_income_item, parent, false);
                holder.data = (TextView) convertView.findViewById(R.id.data);
                holder.wf = (TextView) convertView.findViewById(R.id.wf);
                holder.xsp = (TextView) convertView.findViewById(R.id.xsp);
                holder.sb = (TextView) convertView.findViewById(R.id.sb);
                holder.hj = (TextView) convertView.findViewById(R.id.hj);
            }

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (hasNoData) {
            // The placeholder takes the full screen width and two thirds of the screen height; a
            // 2400 pixel tall screen gives 1600.
            AbsListView.LayoutParams mLayoutParams = new AbsListView.LayoutParams(getScreenWidth(), getScreenHeight() * 2 / 3);
            holder.noDataRootLayout.setLayoutParams(mLayoutParams);
        } else {

            // Formats with no grouping and no trailing zeros, up to eleven decimals: 1234.50
            // prints as "1234.5" and 300.0 as "300".
            DecimalFormat df = new DecimalFormat("###################.###########");
            // The day is appended to "", so a missing value shows as "null".
            holder.data.setText(""+mDataList.get(position).get("duty_day"));
            // Each of the four amount keys must hold a number; a missing key or a string value
            // makes format throw IllegalArgumentException.
            holder.wf.setText("￥"+df.format(mDataList.get(position).get("duty_wfsjsr")));
            holder.xsp.setText("￥"+df.format(mDataList.get(position).get("duty_spsr")));
            holder.sb.setText("￥"+df.format(mDataList.get(position).get("duty_sbsjsr")));
            holder.hj.setText("￥"+df.format(mDataList.get(position).get("duty_yjje")));

        }
        return convertView;
    }

    private int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    private int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }
}
