/*
 * Binds each schedule record, a map of keys to values, to a row of four text views, or shows one
 * empty-state view instead. getView inflates one of two layouts chosen by getItemViewType. It
 * keeps the views it finds in a ViewHolder set as the row's tag, and reads that holder back when
 * the list hands over a recycled row. The inherited hasNoData flag then decides whether to size
 * the empty view or to fill the text fields from mDataList at the given position.
 */
package com.evletix.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.internal.LinkedTreeMap;
import com.evletix.R;

import java.util.List;

/**
 * 排班列表: one schedule item of the chosen day per row (title, time, role and status). Tapping a
 * row is handled by the screen, which opens the item's detail.
 */
public class ScheduleBossAdapter extends BaseListAdapter<LinkedTreeMap> {

    /**
     * Passes the context and records to the base adapter. The context must be an Activity, because
     * getView casts it to get a layout inflater.
     */
    public ScheduleBossAdapter(Context context, List<LinkedTreeMap> dataList) {
        super(context, dataList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // View type 0 gets the empty-state layout and any other type gets the item layout.
            // Only the holder fields of the chosen layout are filled.
            if (getItemViewType(position) == 0) {
                convertView = ((Activity) mContext).getLayoutInflater().inflate(R.layout.layout_has_no_data, parent, false);
                holder.noDataRootLayout = (LinearLayout) convertView.findViewById(R.id.root_layout);
            } else {
                convertView = ((Activity) mContext).getLayoutInflater().inflate(R.layout.ui_schedule_boss_item, parent, false);
                holder.work_title = (TextView) convertView.findViewById(R.id.work_title);
                holder.work_date_str = (TextView) convertView.findViewById(R.id.work_date_str);
                holder.work_role = (TextView) convertView.findViewById(R.id.work_role);
                holder.work_status_str = (TextView) convertView.findViewById(R.id.work_status_str);
            }
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (hasNoData) {
            // The empty view spans the full display width and two thirds of its height in pixels.
            // For example, a 1920-pixel-high display gives 1920 × 2 / 3 = 1280.
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(getScreenWidth(), getScreenHeight() * 2 / 3);
            holder.noDataRootLayout.setLayoutParams(params);
        } else {
            // Concatenating with an empty string turns each value into text, so a missing key
            // shows as "null".
            holder.work_title.setText(mDataList.get(position).get("work_title") + "");
            holder.work_date_str.setText(mDataList.get(position).get("work_date_str") + "");
            holder.work_role.setText(mDataList.get(position).get("work_role") + "");
            holder.work_status_str.setText(Html.fromHtml(mDataList.get(position).get("work_status_str") + ""));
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
        TextView work_title;//排班内容
        TextView work_date_str;//时间
        TextView work_role;//岗位
        TextView work_status_str;//状态
    }
}
