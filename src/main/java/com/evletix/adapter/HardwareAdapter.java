/*
 * Lists hardware machines from Gson-parsed maps, showing name, host, board, GPU, speed and
 * temperatures. Each row's online status and fields are coloured against a reference record nested
 * under "last_hard". getView inflates either the no-data placeholder or the item layout and keeps
 * the child views in a ViewHolder stored as the view's tag. On each bind it sets text, status icon
 * and colours. The branch_id passed to the base constructor decides whether the selection area is
 * shown, and tapping that area checks the row's box.
 */
package com.evletix.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.internal.LinkedTreeMap;
import com.evletix.R;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 硬件
 */

public class HardwareAdapter extends BaseListAdapter<LinkedTreeMap> {


    public HardwareAdapter(Context context, List<LinkedTreeMap> dataList, String branch_id) {
        super(context, dataList, branch_id);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            if (getItemViewType(position) == 0) {
                convertView = ((Activity) mContext).getLayoutInflater().inflate(
                        R.layout.layout_has_no_data, parent, false);
                holder.noDataRootLayout = convertView.findViewById(R.id.root_layout);
            } else {
                convertView = ((Activity) mContext).getLayoutInflater().inflate(
                        R.layout.ui_hardware_item, parent, false);
                holder.sort_name = convertView.findViewById(R.id.sort_name);
                holder.host = convertView.findViewById(R.id.host);
                holder.ol_status = convertView.findViewById(R.id.ol_status);
                holder.board = convertView.findViewById(R.id.board);
                holder.gpu = convertView.findViewById(R.id.gpu);
                holder.speed = convertView.findViewById(R.id.speed);
                holder.cpu_temp = convertView.findViewById(R.id.cpu_temp);
                holder.gpu_temp = convertView.findViewById(R.id.gpu_temp);
                holder.statusImg = convertView.findViewById(R.id.statusImg);
                holder.choiceLay = convertView.findViewById(R.id.choiceLay);
                holder.detail = convertView.findViewById(R.id.detail);
                holder.choice = convertView.findViewById(R.id.choice);

            }
            // The holder rides on the view, so a recycled convertView returns with its child
            // references already found; a view reused for a normal row must come from the item
            // layout, since only those holders have the text fields set.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (hasNoData) {
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(getScreenWidth(), getScreenHeight() * 2 / 3);
            holder.noDataRootLayout.setLayoutParams(params);
        } else {

            // "last_hard" must hold a nested map; if it is missing this is null and the board
            // comparison below throws NullPointerException.
            LinkedTreeMap linkedTreeMap = (LinkedTreeMap) mDataList.get(position).get("last_hard");
            DecimalFormat df = new DecimalFormat("###################.###########");
            // isNull blanks the "null" text that concatenation yields for a missing key, so absent
            // names, hosts, boards and GPUs show as empty.
            holder.sort_name.setText(isNull(mDataList.get(position).get("sort_name") + ""));
            holder.host.setText(isNull(mDataList.get(position).get("host") + ""));
            holder.board.setText(isNull(mDataList.get(position).get("board") + ""));
            holder.gpu.setText(isNull(mDataList.get(position).get("gpu") + ""));
            // Speed and temperatures must be Numbers; for example 1200.0 shows as "1200M" and 45.5
            // as "45.5℃".
            holder.speed.setText(df.format(mDataList.get(position).get("speed")) + "M");
            holder.cpu_temp.setText(df.format(mDataList.get(position).get("cpu_temp")) + "℃");
            holder.gpu_temp.setText(df.format(mDataList.get(position).get("gpu_temp")) + "℃");
            // The status is compared after formatting, so a Gson 0.0 becomes "0" and marks the row
            // offline (离线) with the warning colour; any other number marks it online (在线) with the
            // normal colour.
            if (df.format(mDataList.get(position).get("ol_status")).equals("0")) {
                holder.statusImg.setImageResource(R.mipmap.yjzc_lx);
                holder.ol_status.setText("（离线）");
                holder.ol_status.setTextColor(mContext.getResources().getColor(R.color.hardware_warnning));
            } else {
                holder.statusImg.setImageResource(R.mipmap.yjzc_zx);
                holder.ol_status.setText("（在线）");
                holder.ol_status.setTextColor(mContext.getResources().getColor(R.color.hardware_normal));
            }
            // Board and GPU are compared as strings with the last_hard record: a match gives the
            // normal colour and a difference the warning colour, and a value missing on both sides
            // counts as a match because both become "null".
            if ((linkedTreeMap.get("board") + "").equals(mDataList.get(position).get("board") + ""))
                holder.board.setTextColor(mContext.getResources().getColor(R.color.hardware_normal));
            else
                holder.board.setTextColor(mContext.getResources().getColor(R.color.hardware_warnning));
            if ((linkedTreeMap.get("gpu") + "").equals(mDataList.get(position).get("gpu") + ""))
                holder.gpu.setTextColor(mContext.getResources().getColor(R.color.hardware_normal));
            else
                holder.gpu.setTextColor(mContext.getResources().getColor(R.color.hardware_warnning));
            // The speed is compared as a Number, so fractional values work. Speeds below 1000
            // get the warning colour.
            if (((Number) mDataList.get(position).get("speed")).doubleValue() < 1000) {
                holder.speed.setTextColor(mContext.getResources().getColor(R.color.hardware_warnning));
            } else {
                holder.speed.setTextColor(mContext.getResources().getColor(R.color.hardware_normal));
            }
            // Only a branch_id of exactly "1" shows the selection area; branch_id must not be
            // null.
            if(branch_id.equals("1")){
                holder.choiceLay.setVisibility(View.VISIBLE);
            }else{
                holder.choiceLay.setVisibility(View.GONE);
            }


            // The anonymous listener can only capture an effectively final local, hence the copy;
            // a new listener is set on every bind, so a recycled row always acts on its current
            // holder.
            final ViewHolder finalHolder = holder;
            holder.choiceLay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The tap only ever sets the box checked; nothing in this adapter clears it
                    // again.
                    finalHolder.choice.setChecked(true);
                }
            });

        }

        return convertView;
    }

    /*
     * 生命自定义容器，减去findViewById()以节省时间开销
     * */
    private final static class ViewHolder {

        TextView sort_name;
        TextView host;
        TextView ol_status;
        TextView board;
        TextView gpu;
        TextView speed;
        TextView cpu_temp;
        TextView gpu_temp;
        ImageView statusImg;
        LinearLayout detail;
        RelativeLayout choiceLay;
        CheckBox choice;
        LinearLayout noDataRootLayout;

    }

    private int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    private int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    /**
     * Returns "" for the literal text "null" and any other value unchanged; a null argument throws
     * NullPointerException.
     */
    private String isNull(String value) {
        if (value.equals("null")) {
            return "";
        }
        return value;
    }
}
