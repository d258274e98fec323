/*
 * Lists order records from Gson LinkedTreeMap rows, showing date, order type, user name and a ￥
 * amount. When hasNoData is set, a single placeholder row one-third of the screen tall is shown
 * instead.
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
 * Values are read by string key, and order_money must be a Number for the formatter.
 */
public class DhOutcomeAdapter extends BaseListAdapter<LinkedTreeMap> {
    public DhOutcomeAdapter(Context context, List<LinkedTreeMap> mDataList) {
        super(context, mDataList);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Type 0 selects the placeholder layout, and other types use the order-item layout.
            if (getItemViewType(position) == 0) {

                convertView = ((Activity) mContext).getLayoutInflater().inflate(R.layout.layout_has_no_data, parent, false);
                holder.noDataRootLayout = (LinearLayout) convertView.findViewById(R.id.root_layout);
            } else {

                //使用XML文件实现Item子项布局
                convertView = ((Activity) mContext).getLayoutInflater().inflate(R.layout.ui_business_data_02_dh_item, parent, false);
                //实例化Item子项布局的组件
                holder.data = convertView.findViewById(R.id.data);
                holder.lx = convertView.findViewById(R.id.lx);
                holder.name = convertView.findViewById(R.id.name);
                holder.money = convertView.findViewById(R.id.money);
            }
            // Caching the holder in the tag lets recycled rows reuse the looked-up views.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (hasNoData) {
            // The multiplication runs before the integer division, so a 1920-pixel-tall screen
            // gives a 640-pixel placeholder.
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(this.getScreenWidth(), this.getScreenHeight() * 1 / 3);
            holder.noDataRootLayout.setLayoutParams(params);
        } else {

            // No grouping and no trailing zeros: 1200.50 prints as 1200.5 and 88.0 as 88. It uses
            // default locale symbols, so the separator follows the device.
            DecimalFormat df = new DecimalFormat("###################.###########");
            holder.data.setText("" + mDataList.get(position).get("order_date"));
            holder.lx.setText("" + mDataList.get(position).get("order_type"));
            holder.name.setText("" + mDataList.get(position).get("user_name"));
            // DecimalFormat.format(Object) throws IllegalArgumentException when order_money is
            // null or not a Number.
            holder.money.setText("￥" + df.format(mDataList.get(position).get("order_money")));
        }


        return convertView;
    }

    /**
     * Uses system display metrics in pixels, which are needed only for the placeholder size.
     */
    private int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    private int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    // 声明组件
    private final static class ViewHolder {
        /**
         * Only the fields of the inflated layout are set, and the rest stay null.
         */
        LinearLayout noDataRootLayout;
        TextView data;
        TextView lx;
        TextView name;
        TextView money;
    }
}
