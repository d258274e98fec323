/*
 * Shows each duty record as a row of role, title, time and status, or shows one empty-state view.
 * getView inflates the layout picked by getItemViewType and keeps its text views in a ViewHolder
 * stored as the row tag. It reads that holder back when a row is recycled. The inherited hasNoData
 * flag then chooses between sizing the empty view and binding the record at the position. Here the
 * status filter is only forwarded to the base adapter.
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
 * 值班工作: the work items of the user's role (role, title, time and status). Tapping a row is
 * handled by the screen, which finishes the item.
 */
public class ScheduleCashierDutyAdapter extends BaseListAdapter<LinkedTreeMap> {

    /**
     * search_status is the status filter the list was loaded with ("-1" all, "0" unfinished, "1"
     * finished).
     */
    public ScheduleCashierDutyAdapter(Context context, List<LinkedTreeMap> dataList, String search_status) {
        super(context, dataList, search_status);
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
                convertView = ((Activity) mContext).getLayoutInflater().inflate(R.layout.ui_schedule_cashier_item, parent, false);
                holder.name = (TextView) convertView.findViewById(R.id.name);
                holder.content = (TextView) convertView.findViewById(R.id.content);
                holder.time = (TextView) convertView.findViewById(R.id.time);
                holder.status = (TextView) convertView.findViewById(R.id.status);
            }
            // Tagging the row with its holder is what lets the recycled branch below cast getTag
            // back to a ViewHolder. Without it, that branch would get null.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (hasNoData) {
            // Integer division keeps the height whole. For example, a 1280-pixel-high screen gives
            // 1280 × 2 / 3 = 853 pixels.
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(getScreenWidth(), getScreenHeight() * 2 / 3);
            holder.noDataRootLayout.setLayoutParams(params);
        } else {
            // The row's name slot shows the record's role. Its time slot reads work_date_btn, not
            // the work_date_str key that the schedule list uses.
            holder.name.setText(mDataList.get(position).get("work_role") + "");
            holder.content.setText(mDataList.get(position).get("work_title") + "");
            holder.time.setText(mDataList.get(position).get("work_date_btn") + "");
            // Status text goes through Html.fromHtml, so tags in it are rendered as styling rather
            // than shown as characters.
            holder.status.setText(Html.fromHtml(mDataList.get(position).get("work_status_str") + ""));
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
        TextView name;
        TextView content;
        TextView time;
        TextView status;
    }
}
