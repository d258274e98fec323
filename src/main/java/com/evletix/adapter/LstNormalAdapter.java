/*
 * Binds a list of product maps to read-only rows through BaseListAdapter, which supplies mContext,
 * mDataList, hasNoData and getItemViewType. Each row shows the name, price, sjs, xssl, bbsl and hj
 * values from its map and disables the two edit fields, while item type 0 gets the no-data
 * placeholder instead.
 */
package com.evletix.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.internal.LinkedTreeMap;
import com.evletix.R;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.List;

public class LstNormalAdapter extends BaseListAdapter<LinkedTreeMap> {

    public LstNormalAdapter(Context context, List<LinkedTreeMap> datas) {
        super(context, datas);
    }

    @SuppressLint("SetTextI18n") @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view;
        if (null == convertView) {
            holder = new ViewHolder();
            // Inflation branches on getItemViewType but binding below branches on hasNoData; the
            // two must agree for a position, since each holder only has the views of its own
            // layout.
            if (getItemViewType(position)==0){
                // The cast means the adapter needs an Activity as its context; any other Context
                // throws ClassCastException here.
                view = ((Activity) mContext).getLayoutInflater().inflate(R.layout.layout_has_no_data, parent, false);
                holder.noDataRootLayout = (LinearLayout) view.findViewById(R.id.root_layout);
            }else {
                view = ((Activity) mContext).getLayoutInflater().inflate(R.layout.ui_add_shift_duty_02_item, parent, false);
                holder.name = (TextView) view.findViewById(R.id.name);
                holder.money = (TextView) view.findViewById(R.id.money);
                holder.sjs = (EditText) view.findViewById(R.id.sjs);
                holder.xssl = (TextView) view.findViewById(R.id.xssl);
                holder.bbsl = (EditText) view.findViewById(R.id.bbsl);
                holder.hj = (TextView) view.findViewById(R.id.hj);
            }
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        if (hasNoData){
            // Full system display width and two thirds of its height, e.g. a display 1920 high
            // gives 1280.
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(getScreenWidth(), getScreenHeight() * 2 / 3);
            holder.noDataRootLayout.setLayoutParams(params);
        }else {


            // Prints numbers without grouping or trailing zeros, so a count of 4.0 shows as 4 and
            // 9.90 as 9.9.
            DecimalFormat decimalFormat = new DecimalFormat("###################.###########");
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

            holder.name.setText(""+mDataList.get(position).get("prod_name"));
            holder.money.setText("\uffe5"+decimalFormat.format(mDataList.get(position).get("prod_price")));
            holder.sjs.setText(decimalFormat.format(mDataList.get(position).get("prod_last")));
            holder.xssl.setText(decimalFormat.format(mDataList.get(position).get("prod_count")));
            holder.bbsl.setText(decimalFormat.format(mDataList.get(position).get("prod_surplus")));
            holder.hj.setText("\uffe5"+decimalFormat.format(mDataList.get(position).get("prod_money")));

            // Disabled after the values are set, so they stay visible but cannot be edited; each
            // rebind of a recycled row disables them again.
            holder.sjs.setEnabled(false);
            holder.bbsl.setEnabled(false);
        }
        return view;
    }

    private int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    private int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    private static final class ViewHolder {
        TextView name;
        TextView money;
        EditText sjs;
        TextView xssl;
        EditText bbsl;
        TextView hj;
        LinearLayout noDataRootLayout;
    }
}
