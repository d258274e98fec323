/*
 * Lists scheduled shifts (day, shift name, start and end) from Gson map rows and lets the user act
 * on a row through its operation icon. A tap checks the move-shift create permission. With it, a
 * bottom sheet offers two choices, each opening a different shift activity with the row's id;
 * without it, a short toast is shown. Empty data gets a screen-sized placeholder, chosen by the
 * base adapter's getItemViewType and hasNoData. Rows reuse their views through a tagged view
 * holder.
 */
package com.evletix.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dou361.dialogui.DialogUIUtils;
import com.dou361.dialogui.bean.TieBean;
import com.dou361.dialogui.listener.DialogUIItemListener;
import com.google.gson.internal.LinkedTreeMap;
import com.evletix.R;
import com.evletix.ui.shopowner.DingShiftActivity;
import com.evletix.ui.shopowner.HuanShiftActivity;
import com.evletix.utils.ToastUtils;
import com.evletix.utils.permiss.PermissUtils;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class MoveClass01Adapter extends BaseListAdapter<LinkedTreeMap> {

    public MoveClass01Adapter(Context mContext, List<LinkedTreeMap> mDataList) {
        super(mContext, mDataList);
    }


    private static final class ViewHolder {
        TextView data;
        TextView shift;
        TextView time;
        ImageView operation;
        LinearLayout noDataRootLayout;
    }

    /**
     * position is final so the click listener and the sheet callback can still read the row after
     * getView returns.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            if (getItemViewType(position) == 0) {
                // Needs an Activity context, because of the cast used to reach the inflater.
                convertView = ((Activity) mContext).getLayoutInflater().inflate(R.layout.layout_has_no_data, parent, false);
                holder.noDataRootLayout = (LinearLayout) convertView.findViewById(R.id.root_layout);
            } else {
                convertView = ((Activity) mContext).getLayoutInflater().inflate(R.layout.ui_move_class_fragment01_item, parent, false);
                holder.data = (TextView) convertView.findViewById(R.id.date);
                holder.time = (TextView) convertView.findViewById(R.id.time);
                holder.shift = (TextView) convertView.findViewById(R.id.shift);
                holder.operation = (ImageView) convertView.findViewById(R.id.operation);
            }

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (hasNoData) {
            // The placeholder is the full screen width by two thirds of the height, for example
            // 1080 by 1280 on a 1080 by 1920 screen.
            AbsListView.LayoutParams mLayoutParams = new AbsListView.LayoutParams(getScreenWidth(), getScreenHeight() * 2 / 3);
            holder.noDataRootLayout.setLayoutParams(mLayoutParams);
        } else {

            // Final so the sheet callback can use it to format the id; whole numbers lose their
            // decimal part, so an id of 57.0 is sent as "57".
            final DecimalFormat df = new DecimalFormat("###################.###########");
            SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            holder.data.setText("" + mDataList.get(position).get("task_day_str"));
            holder.shift.setText("" + mDataList.get(position).get("shifts_name_str"));
            // The start and end are joined with a hyphen; either one missing shows as "null".
            holder.time.setText(mDataList.get(position).get("task_beg_str") + "-" + mDataList.get(position).get("task_end_str"));
            // The listener is set again on every bind, so a recycled row's icon acts on the
            // position it now shows.
            holder.operation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The permission is read at tap time, not at bind time, so a change takes
                    // effect without redrawing the list.
                    if (PermissUtils.getMoveShiftPermissCreate()) {
                        List<TieBean> items = new ArrayList<TieBean>();
                        items.add(new TieBean("换班", 0));
                        items.add(new TieBean("顶班", 1));

                        DialogUIUtils.showSheet(mContext, items, "取消", Gravity.BOTTOM, true, true, new DialogUIItemListener() {
                            @Override
                            public void onItemClick(CharSequence text, int which) {

                                // which 0 opens HuanShiftActivity and 1 opens DingShiftActivity;
                                // both pass the row's "id" as a string extra, so that key must
                                // hold a number or format throws.
                                if (which == 0) {
                                    mContext.startActivity(new Intent(mContext, HuanShiftActivity.class).putExtra("id", df.format(mDataList.get(position).get("id"))));
                                } else if (which == 1) {
                                    mContext.startActivity(new Intent(mContext, DingShiftActivity.class).putExtra("id", df.format(mDataList.get(position).get("id"))));
                                }
                            }


                            // The bottom button needs no action of its own here.
                            @Override
                            public void onBottomBtnClick() {

                            }
                        }).show();
                    } else {
                        ToastUtils.toastShort("暂无权限");

                    }
                }
            });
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
