/*
 * Lists redeemed coupon records, each a map, as rows of name, type, amount, date and redeeming
 * user, or shows one empty-state view. getView picks the layout by getItemViewType, keeps its
 * views in a ViewHolder set as the row tag, and reuses that holder on recycled rows. hasNoData
 * then decides between sizing the empty view to two thirds of the screen height and filling the
 * fields. Only the amount is formatted as a number; every other field is shown as plain text.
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
 * 核销记录: one redeemed coupon per row (name, type, amount, when and by whom).
 */
public class YhqHxHistoryAdapter extends BaseListAdapter<LinkedTreeMap> {

    public YhqHxHistoryAdapter(Context context, List<LinkedTreeMap> dataList) {
        super(context, dataList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            if (getItemViewType(position) == 0) {
                convertView = ((Activity) mContext).getLayoutInflater().inflate(R.layout.layout_has_no_data, parent, false);
                holder.noDataRootLayout = (LinearLayout) convertView.findViewById(R.id.root_layout);
            } else {
                convertView = ((Activity) mContext).getLayoutInflater().inflate(R.layout.ui_yhq_hx_history_item, parent, false);
                holder.name = (TextView) convertView.findViewById(R.id.name);
                holder.type_name = (TextView) convertView.findViewById(R.id.type_name);
                holder.amount = (TextView) convertView.findViewById(R.id.amount);
                holder.use_date = (TextView) convertView.findViewById(R.id.use_date);
                holder.user_name = (TextView) convertView.findViewById(R.id.user_name);
            }
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (hasNoData) {
            // Height is two thirds of the display height, with the remainder dropped. For example,
            // 1280 × 2 / 3 = 853 pixels.
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(getScreenWidth(), getScreenHeight() * 2 / 3);
            holder.noDataRootLayout.setLayoutParams(params);
        } else {
            // The pattern has no grouping and no required decimals, and keeps up to 11 fraction
            // digits. So 50.0 prints as "50" and 12.5 prints as "12.5". Digits and the decimal
            // separator follow the default locale.
            DecimalFormat df = new DecimalFormat("###################.###########");
            holder.name.setText(mDataList.get(position).get("name") + "");
            holder.type_name.setText(mDataList.get(position).get("type_name") + "");
            // Formatting needs the value to be a Number, such as the Double that Gson builds for a
            // JSON number; a text value makes format throw IllegalArgumentException. When the key
            // is absent, the view is cleared so a recycled row shows no old amount.
            if (mDataList.get(position).containsKey("amount")) {
                holder.amount.setText(df.format(mDataList.get(position).get("amount")) + "元");
            } else {
                holder.amount.setText("");
            }
            holder.use_date.setText(mDataList.get(position).get("use_date") + "");
            holder.user_name.setText(mDataList.get(position).get("user_name") + "");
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
        TextView name;//优惠券名称
        TextView type_name;//优惠券类型
        TextView amount;//面值
        TextView use_date;//核销时间
        TextView user_name;//核销人
    }
}
