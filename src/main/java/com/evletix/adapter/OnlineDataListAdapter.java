/*
 * Lists online counts per entry from Gson map rows: the name, a "total2/total1" pair, total2 as a
 * percentage of total1, and the time of binding in red. Numbers pass through a DecimalFormat to
 * become plain strings before they are shown or parsed. Empty data gets a screen-sized placeholder
 * chosen by the base adapter. Rows reuse their views through a tagged view holder.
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
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class OnlineDataListAdapter extends BaseListAdapter<LinkedTreeMap> {

    public OnlineDataListAdapter(Context mContext, List<LinkedTreeMap> mDataList) {
        super(mContext, mDataList);
    }


    private static final class ViewHolder {
        TextView ui_order_detail_item_top_txt1;
        TextView ui_order_detail_item_top_txt2;
        TextView ui_order_detail_item_top_txt3;
        TextView ui_order_detail_item_top_txt4;
        LinearLayout noDataRootLayout;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            if (getItemViewType(position) == 0) {
                // The context is cast to Activity for its inflater, so it must be one.
                convertView = ((Activity) mContext).getLayoutInflater().inflate(R.layout.layout_has_no_data, parent, false);
                holder.noDataRootLayout = (LinearLayout) convertView.findViewById(R.id.root_layout);
            } else {
                convertView = ((Activity) mContext).getLayoutInflater().inflate(R.layout.ui_data_online_item, parent, false);
                holder.ui_order_detail_item_top_txt1 = (TextView) convertView.findViewById(R.id.ui_order_detail_item_top_txt1);
                holder.ui_order_detail_item_top_txt2 = (TextView) convertView.findViewById(R.id.ui_order_detail_item_top_txt2);
                holder.ui_order_detail_item_top_txt3 = (TextView) convertView.findViewById(R.id.ui_order_detail_item_top_txt3);
                holder.ui_order_detail_item_top_txt4 = (TextView) convertView.findViewById(R.id.ui_order_detail_item_top_txt4);
            }

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (hasNoData) {
            // Full screen width by two thirds of the screen height, in integer pixels.
            AbsListView.LayoutParams mLayoutParams = new AbsListView.LayoutParams(getScreenWidth(), getScreenHeight() * 2 / 3);
            holder.noDataRootLayout.setLayoutParams(mLayoutParams);
        } else {

            DecimalFormat df = new DecimalFormat("###################.###########");
            holder.ui_order_detail_item_top_txt1.setText(""+mDataList.get(position).get("name"));
            // Shows total2 before total1, for example "3/4" for three out of four.
            holder.ui_order_detail_item_top_txt2.setText(df.format(mDataList.get(position).get("total2"))+"/"+df.format(mDataList.get(position).get("total1")));

            NumberFormat numberFormat = NumberFormat.getInstance();
// 设置精确到小数点后2位
            numberFormat.setMaximumFractionDigits(2);
            // Casting the first operand to float keeps the fraction: totals 3 and 4 give 0.75 *
            // 100 = 75, shown as "75", and 2 of 3 gives about 66.667, rounded to "66.67". Both
            // totals must format as whole numbers, since parseInt rejects text like "3.5", and a
            // total1 of 0 yields infinity or NaN rather than an exception.
            String result = numberFormat.format((float) Integer.parseInt(df.format(mDataList.get(position).get("total2"))) / Integer.parseInt(df.format(mDataList.get(position).get("total1"))) * 100);
            holder.ui_order_detail_item_top_txt3.setText(result+"%");//a/b 在线率


            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            // A new Date is taken on each bind, so the row shows the device time when it was
            // drawn, not a value from the data.
            Date data = new Date();
            holder.ui_order_detail_item_top_txt4.setText(format.format(data));//截止时间
            holder.ui_order_detail_item_top_txt4.setTextColor(mContext.getResources().getColor(R.color.red));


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
