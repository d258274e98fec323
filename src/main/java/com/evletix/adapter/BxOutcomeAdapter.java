/*
 * Turns expense records, each a Gson LinkedTreeMap, into list rows using the same getView pattern
 * as the other adapters here. Item type 0 inflates an empty-state layout that fills one third of
 * the display height. Other types inflate a row layout showing date, cost type, user name and
 * amount.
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

public class BxOutcomeAdapter extends BaseListAdapter<LinkedTreeMap> {

    public BxOutcomeAdapter(Context context, List<LinkedTreeMap> itemList) {
        super(context, itemList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        View view = null;
        if (convertView == null) {
            holder = new ViewHolder();
            if (getItemViewType(position) == 0) {
                //如果没有数据，显示空界面
                view = ((Activity) mContext).getLayoutInflater().inflate(R.layout.layout_has_no_data, parent, false);
                holder.noDataRootLayout = (LinearLayout) view.findViewById(R.id.root_layout);
            } else {
                // Only the four text fields are set on these views; noDataRootLayout stays null,
                // so the hasNoData branch must not run for them.
                view = ((Activity) mContext).getLayoutInflater().inflate(R.layout.ui_business_data_02_bx_item, parent, false);
                holder.data = (TextView) view.findViewById(R.id.data);
                holder.lx = (TextView) view.findViewById(R.id.lx);
                holder.name = (TextView) view.findViewById(R.id.name);
                holder.money = (TextView) view.findViewById(R.id.money);
            }
            view.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            view = convertView;
        }

        // The empty view is one third of the display height, for example 1920 pixels gives 640.
        if (hasNoData) {
            //设置空界面的宽高
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(
                    getScreenWidth(),
                    getScreenHeight() * 1 / 3
            );
            holder.noDataRootLayout.setLayoutParams(params);
        } else {

            // Amounts print with no grouping and no trailing zeros, so 88.0 shows as "￥88" and
            // 88.5 as "￥88.5"; a non-Number value makes format throw.
            DecimalFormat df = new DecimalFormat("###################.###########");

            holder.data.setText(mDataList.get(position).get("cost_date") + "");
            // Concatenation turns a missing key or null value into "null", so this one test shows
            // the placeholder 暂无 for both, and also for the literal text null.
            if ((mDataList.get(position).get("cost_type_str") + "").equals("null")) {
                holder.lx.setText("暂无");
            } else {
                holder.lx.setText(mDataList.get(position).get("cost_type_str") + "");
            }
            // Date and user name get no such check, so a missing value there shows as "null".
            holder.name.setText(mDataList.get(position).get("user_name") + "");
            holder.money.setText("￥" + df.format(mDataList.get(position).get("cost_money")));

        }
        return view;
    }

    private static final class ViewHolder {
        LinearLayout noDataRootLayout;
        TextView data;
        TextView lx;
        TextView name;
        TextView money;
    }

    /**
     * Whole-display pixel size from the system resources, not the list's own size.
     */
    private int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    private int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

}
