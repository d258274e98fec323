/*
 * Binds shift-swap candidates, each row showing a day, a start-to-end time span, a shift name and
 * a user, from Gson maps held by BaseListAdapter. The operation button opens
 * HuanShiftDialogAtivity with the branch_id given to the constructor as "task_id" and the row's
 * formatted id as "totask_id". When the base class reports hasNoData, a placeholder two thirds of
 * the screen tall is shown instead of rows.
 */
package com.evletix.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.internal.LinkedTreeMap;
import com.evletix.R;
import com.evletix.ui.shopowner.HuanShiftDialogAtivity;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.List;

public class HuanShiftAdapter extends BaseListAdapter<LinkedTreeMap> {

    /**
     * Both arguments go to BaseListAdapter; getView reads the rows through mDataList and the id
     * through branch_id.
     */
    public HuanShiftAdapter(Context context, List<LinkedTreeMap> listForSkill, String branch_id) {
        super(context, listForSkill, branch_id);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = null;
        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();

            // View type 0 selects the placeholder layout, and any other type inflates the swap
            // item. mContext is cast to Activity to reach its inflater, so the adapter must be
            // built with an Activity.
            if (getItemViewType(position) == 0) {
                view = ((Activity) mContext).getLayoutInflater().inflate(R.layout.layout_has_no_data, parent, false);
                holder.noDataRootLayout = (LinearLayout) view.findViewById(R.id.root_layout);
            } else {
                view = ((Activity) mContext).getLayoutInflater().inflate(R.layout.ui_huan_shift_item, parent, false);
                holder.date = (TextView) view.findViewById(R.id.date);
                holder.time = (TextView) view.findViewById(R.id.time);
                holder.shift = (TextView) view.findViewById(R.id.shift);
                holder.name = (TextView) view.findViewById(R.id.name);
                holder.operation = (Button) view.findViewById(R.id.operation);
            }

            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }



        // The placeholder takes the full system display width and two thirds of its height, e.g.
        // 1280 pixels on a 1920-pixel-tall screen.
        if (hasNoData) {
            AbsListView.LayoutParams rootLayoutParams = new AbsListView.LayoutParams(getScreenWidth(), getScreenHeight() * 2 / 3);
            holder.noDataRootLayout.setLayoutParams(rootLayoutParams);
        } else {
            // The pattern drops grouping and trailing zeros, so an id held as 57.0 is passed on as
            // "57".
            final DecimalFormat decimalFormat = new DecimalFormat("###################.###########");
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            holder.date.setText(mDataList.get(position).get("task_day_str")+"");
            holder.shift.setText(mDataList.get(position).get("shifts_name_str")+"");
            holder.name.setText(mDataList.get(position).get("user_name")+"");
            // The start and end strings are joined with a hyphen, and a missing key shows as
            // "null".
            holder.time.setText( mDataList.get(position).get("task_beg_str")+""+ "-" +
                    mDataList.get(position).get("task_end_str")+"");
            // Set on every bind so a recycled row opens the dialog for its current position.
            holder.operation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mContext.startActivity(new Intent(mContext, HuanShiftDialogAtivity.class).putExtra("task_id",branch_id).putExtra("totask_id",
                            decimalFormat.format(mDataList.get(position).get("id"))));
                }
            });
        }

        return view;
    }

    /**
     * Placeholder rows fill only noDataRootLayout; item rows fill the other five fields.
     */
    private static final class ViewHolder {
        LinearLayout noDataRootLayout;
        TextView date;
        TextView time;
        TextView shift;
        TextView name;
        Button operation;

    }
    /**
     * Both sizes come from Resources.getSystem, so they describe the whole display rather than the
     * activity.
     */
    private int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    private int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }
}
