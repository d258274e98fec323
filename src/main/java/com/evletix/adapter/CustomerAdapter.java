/*
 * Renders branch records that Gson delivered as LinkedTreeMap objects and reads each value by its
 * string key. getView either sizes the placeholder row or fills the seven text fields of a
 * customer row. Rows have no click handling.
 */
package com.evletix.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.internal.LinkedTreeMap;
import com.evletix.R;

import java.util.List;

/**
 * Each row is a raw LinkedTreeMap, so a misspelled key yields null instead of a compile error.
 */
public class CustomerAdapter extends BaseListAdapter<LinkedTreeMap> {

    public CustomerAdapter(Context context, List<LinkedTreeMap> mDataList) {
        super(context, mDataList);
    }

    /**
     * SetTextI18n is suppressed because every setText below passes concatenated strings.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Type 0 uses the placeholder layout, and every other type uses the customer-item
            // layout.
            if (getItemViewType(position) == 0) {
                convertView = ((Activity) mContext).getLayoutInflater().inflate(R.layout.layout_has_no_data, parent, false);
                holder.noDataRootLayout = (LinearLayout) convertView.findViewById(R.id.root_layout);
            } else {
                //使用XML文件实现Item子项布局
                convertView = ((Activity) mContext).getLayoutInflater().inflate(R.layout.ui_customer_item, parent, false);
                //实例化Item子项布局的组件
                holder.ui_customer_item_bg = convertView.findViewById(R.id.ui_customer_item_bg);
                holder.ui_customer_item_branchname = convertView.findViewById(R.id.ui_customer_item_branchname);
                holder.ui_customer_item_gskh = convertView.findViewById(R.id.ui_customer_item_gskh);
                holder.ui_customer_item_vip = convertView.findViewById(R.id.ui_customer_item_vip);
                holder.ui_customer_item_psje = convertView.findViewById(R.id.ui_customer_item_psje);
                holder.ui_customer_item_lswk = convertView.findViewById(R.id.ui_customer_item_lswk);
                holder.ui_customer_item_content = convertView.findViewById(R.id.ui_customer_item_content);
                holder.ui_customer_item_dz = convertView.findViewById(R.id.ui_customer_item_dz);
            }
            // Caching the holder in the tag lets recycled rows skip these lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The placeholder is sized to full screen width and two-thirds of the screen height in
        // pixels.
        if (hasNoData) {
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(this.getScreenWidth(), this.getScreenHeight() * 2 / 3);
            holder.noDataRootLayout.setLayoutParams(params);
        } else {
            // Prefixing with "" turns a missing key into the text "null". A JSON number is stored
            // by Gson's map as a Double, so a value of 3 shows as 3.0.
            holder.ui_customer_item_branchname.setText("" + mDataList.get(position).get("name"));
            holder.ui_customer_item_gskh.setText("" + mDataList.get(position).get("sort_name"));
            holder.ui_customer_item_vip.setText("" + mDataList.get(position).get("branch_lv"));
            holder.ui_customer_item_psje.setText("" + mDataList.get(position).get("branch_version"));
            holder.ui_customer_item_lswk.setText("" + mDataList.get(position).get("parent_name"));
            // Province, city and district are joined with no separator, so A, B and C become ABC,
            // and any missing part adds the text null.
            holder.ui_customer_item_content.setText("" + mDataList.get(position).get("branch_province") + mDataList.get(position).get("branch_city") + mDataList.get(position).get("branch_district"));
            holder.ui_customer_item_dz.setText("" + mDataList.get(position).get("branch_addr"));

        }
        return convertView;
    }

    /**
     * The screen size comes from system display metrics in pixels and is used only for the
     * placeholder.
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
         * Only the fields belonging to the inflated layout are assigned, so in a placeholder row
         * all the text views remain null.
         */
        ImageView ui_customer_item_bg;
        LinearLayout noDataRootLayout;
        TextView ui_customer_item_branchname;
        TextView ui_customer_item_vip;
        TextView ui_customer_item_gskh;
        TextView ui_customer_item_psje;
        TextView ui_customer_item_lswk;
        TextView ui_customer_item_content;
        TextView ui_customer_item_dz;
        LinearLayout address_layout;
    }
}
