/*
 * Shows shift change applications from Gson map rows: apply time, status text, the two shifts
 * involved and the application type. The type arrives as a number and goes through Apply_type,
 * which turns it into a label. Empty data gets a screen-sized placeholder chosen by the base
 * adapter. Rows reuse their views through a tagged view holder.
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

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.List;

public class MoveClass02Adapter extends BaseListAdapter<LinkedTreeMap> {

    public MoveClass02Adapter(Context mContext, List<LinkedTreeMap> mDataList) {
        super(mContext, mDataList);
    }


    private static final class ViewHolder {
        TextView status;
        TextView bbbc;
        TextView btbc;
        TextView time;
        ImageView operation;
        TextView lx;
        LinearLayout noDataRootLayout;
    }

    @SuppressLint("SetTextI18n")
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
                convertView = ((Activity) mContext).getLayoutInflater().inflate(R.layout.ui_move_class_fragment02_item, parent, false);
                holder.status = (TextView) convertView.findViewById(R.id.status);
                holder.time = (TextView) convertView.findViewById(R.id.time);
                holder.bbbc = (TextView) convertView.findViewById(R.id.bbbc);
                holder.btbc = (TextView) convertView.findViewById(R.id.btbc);
                holder.lx = (TextView) convertView.findViewById(R.id.lx);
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

            // df turns a numeric type such as 0.0 into "0", which Apply_type can then parse as an
            // int.
            DecimalFormat df = new DecimalFormat("###################.###########");
            SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // Appending to "" prints "null" for a missing key rather than throwing.
            holder.time.setText("" + mDataList.get(position).get("apply_time")); //申请时间
            holder.status.setText("" + mDataList.get(position).get("Apply_status_str")); //状态
            holder.bbbc.setText("" + mDataList.get(position).get("task")); //被班班次
            holder.btbc.setText("" + mDataList.get(position).get("totask")); //班班班次
            // "Apply_type" must hold a whole number: a missing key makes df.format throw
            // IllegalArgumentException, and 1.5 becomes "1.5", which parseInt rejects.
            holder.lx.setText("" + Apply_type(df.format(mDataList.get(position).get("Apply_type"))));//被班类型

        }
        return convertView;
    }

    private int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    private int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    /**
     * Maps "0" and "1" to their two type labels and any other integer to the empty string; input
     * that does not parse as an int throws NumberFormatException.
     */
    public static String Apply_type(String apply_type) {
        String data = "";
        switch (Integer.parseInt(apply_type)) {
            case 0:
                data = "调班";
                break;
            case 1:
                data = "顶班";
                break;
        }

        return data;
    }
}
