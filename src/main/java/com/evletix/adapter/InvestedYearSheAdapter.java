/*
 * Binds each entry of one month's nested list to a row showing an investor name, a share
 * percentage, a bonus and a payout status. Rows come from the maps that InvestedYearAdapter passes
 * in from its "she" key. Inflation, recycling through the view tag and the two-thirds-height
 * no-data placeholder work as in the other BaseListAdapter subclasses, and mContext must be an
 * Activity.
 */
package com.evletix.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.internal.LinkedTreeMap;
import com.evletix.R;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 月度详情列表适配器
 */
public class InvestedYearSheAdapter extends BaseListAdapter<LinkedTreeMap> {


    public InvestedYearSheAdapter(Context context, List<LinkedTreeMap> dataList) {
        super(context, dataList);

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        ViewHolder viewHolder = null;

        if (convertView == null) {
            viewHolder = new ViewHolder();
            // View type 0 is the placeholder, so only noDataRootLayout is set on that holder.
            if (getItemViewType(position) == 0) {
                view = ((Activity) mContext).getLayoutInflater().inflate(R.layout.layout_has_no_data, parent, false);
                viewHolder.noDataRootLayout = (LinearLayout) view.findViewById(R.id.root_layout);
            } else {
                view = ((Activity) mContext).getLayoutInflater().inflate(R.layout.ui_invested_year_she_item, parent, false);
                viewHolder.invest_name = (TextView) view.findViewById(R.id.invest_name);
                viewHolder.invest_rate = (TextView) view.findViewById(R.id.invest_rate);
                viewHolder.get_bonus = (TextView) view.findViewById(R.id.get_bonus);
                viewHolder.statusStr = (TextView) view.findViewById(R.id.status);

            }

            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }

        // The placeholder takes the full screen width and 2/3 of the height, so a 1920-pixel-tall
        // screen gives 1280 pixels.
        if (hasNoData) {
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(
                    getScreenWidth(),
                    2 * getScreenHeight() / 3);
            viewHolder.noDataRootLayout.setLayoutParams(params);
        } else {
            DecimalFormat df = new DecimalFormat("###################.###########");
            DecimalFormat decimalFormat = new DecimalFormat("#.00");

            viewHolder.invest_name.setText(""+mDataList.get(position).get("invest_name"));
            // invest_rate is put between the "占比" prefix and a percent sign as it is, so a Gson
            // double such as 25.0 shows as "25.0".
            viewHolder.invest_rate.setText("占比"+mDataList.get(position).get("invest_rate")+"%");
            viewHolder.get_bonus.setText(""+mDataList.get(position).get("get_bonus"));

            // The status value is formatted with a pattern that has no grouping and drops trailing
            // zeros, so a Gson double 2.0 becomes "2". A null or non-numeric value makes
            // DecimalFormat.format throw IllegalArgumentException.
            String status = df.format(mDataList.get(position).get("status"));
            // Only status "2" shows the grey arrived text. Every other numeric status, such as 1
            // or 3, falls to the orange not-arrived text.
            if (status.equals("2")){
                viewHolder.statusStr.setText("已到账");
                viewHolder.statusStr.setTextColor(Color.parseColor("#666666"));
            }else {
                viewHolder.statusStr.setText("未到账");
                viewHolder.statusStr.setTextColor(Color.parseColor("#FF6732"));
            }

        }

        return view;
    }


    private int getScreenWidth() {
        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        return dm.widthPixels;
    }

    private int getScreenHeight() {
        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        return dm.heightPixels;
    }

    private static final class ViewHolder {

        TextView invest_name;
        TextView invest_rate;
        TextView get_bonus;
        TextView statusStr;

        LinearLayout noDataRootLayout;
    }

    /**
     * Takes a "/Date(ms)/" string, strips the wrapper and formats the millisecond value as
     * yyyy-MM-dd. Non-numeric content throws NumberFormatException.
     */
    private String dateMonth(String tiem) {
        String time = tiem.replace("/Date(", "").replace(")/", "");
        long lcc = Long.valueOf(time);
        Date date = new Date(lcc);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(date);
    }

}
