/*
 * Binds product entries from Gson-parsed maps to read-only rows showing name, unit price, count
 * and line total, with prices prefixed by the fullwidth yen sign. It relies on BaseListAdapter's
 * context, list, hasNoData flag and view type 0 for the no-data layout, and mContext must be an
 * Activity.
 */
package com.evletix.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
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

/**
 * 添加
 */
public class LstMakeAdapter extends BaseListAdapter<LinkedTreeMap> {


    public LstMakeAdapter(Context context, List<LinkedTreeMap> dataList) {
        super(context, dataList);

    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder viewHolder;

        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Type 0 rows use the no-data layout and all other types use the product row layout,
            // which is the same layout LstMakeChangeAdapter uses.
            if (getItemViewType(position) == 0) {
                view = ((Activity) mContext).getLayoutInflater().inflate(R.layout.layout_has_no_data, parent, false);
                viewHolder.noDataRootLayout = view.findViewById(R.id.root_layout);
            } else {
                view = ((Activity) mContext).getLayoutInflater().inflate(R.layout.ui_add_shift_duty_03_item, parent, false);
                viewHolder.name = view.findViewById(R.id.name);
                viewHolder.money = view.findViewById(R.id.money);
                viewHolder.xssl = view.findViewById(R.id.xssl);
                viewHolder.hj = view.findViewById(R.id.hj);

            }

            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }

        // Unlike the sibling adapters, this placeholder takes only a third of the screen height,
        // so a 1920-pixel-tall screen gives 640 pixels.
        if (hasNoData) {
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(
                    getScreenWidth(),
                    1 * getScreenHeight() / 3);
            viewHolder.noDataRootLayout.setLayoutParams(params);
        } else {
            // Numbers print with no grouping and no trailing zeros, so a prod_price of 8.0 shows
            // as "￥8". A non-number value throws IllegalArgumentException.
            DecimalFormat decimalFormat = new DecimalFormat("###################.###########");
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

            viewHolder.name.setText(""+mDataList.get(position).get("prod_name"));
            viewHolder.money.setText("￥"+decimalFormat.format(mDataList.get(position).get("prod_price")));
            viewHolder.xssl.setText(decimalFormat.format(mDataList.get(position).get("prod_count")));
            viewHolder.hj.setText("￥"+decimalFormat.format(mDataList.get(position).get("prod_money")));

           // Only the count field is disabled, and this is repeated on each bind so recycled rows
           // stay read-only.
           viewHolder.xssl.setEnabled(false);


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
        LinearLayout noDataRootLayout;

        TextView name;
        TextView money;
        EditText xssl;
        EditText hj;
    }




}
