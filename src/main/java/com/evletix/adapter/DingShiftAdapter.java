/*
 * Binds shift rows held as Gson LinkedTreeMap entries into a list, each showing day, shift, user
 * name and a begin-end time span, with a button that opens DingShiftDialogAtivity. getView picks
 * the no-data or item layout by view type, caches the found views in a ViewHolder tag, then fills
 * them according to the inherited hasNoData flag.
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
import com.evletix.ui.shopowner.DingShiftDialogAtivity;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.List;

public class DingShiftAdapter extends BaseListAdapter<LinkedTreeMap> {

	public DingShiftAdapter(Context context, List<LinkedTreeMap> dataList, String sKeyWord) {
		super(context, dataList, sKeyWord);
	}

	@SuppressLint("SetTextI18n")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			// View type 0 gets the no-data layout, which sets only noDataRootLayout; every other
			// type gets the item layout and its five views.
			if (getItemViewType(position) == 0) {
				convertView = ((Activity) mContext).getLayoutInflater().inflate(R.layout.layout_has_no_data, parent, false);
				viewHolder.noDataRootLayout = convertView.findViewById(R.id.root_layout);
			} else {
				convertView = ((Activity) mContext).getLayoutInflater().inflate(R.layout.ui_ding_shift_item, parent, false);
				viewHolder.date = convertView.findViewById(R.id.date);
				viewHolder.time = convertView.findViewById(R.id.time);
				viewHolder.shift = convertView.findViewById(R.id.shift);
				viewHolder.name = convertView.findViewById(R.id.name);
				viewHolder.operation = convertView.findViewById(R.id.operation);
			}
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		if (hasNoData) {
			// Sizes the empty-state view to the full screen width and two thirds of the height,
			// e.g. a 1080x1920 pixel screen gives 1080x1280.
			AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(getScreenWidth(), getScreenHeight() * 2 / 3);
			viewHolder.noDataRootLayout.setLayoutParams(layoutParams);
		} else {
			// Gson stores JSON numbers as Double, so this pattern prints ids without grouping or a
			// trailing .0, e.g. 1234.0 becomes "1234".
			DecimalFormat df = new DecimalFormat("###################.###########");
			SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

			viewHolder.date.setText("" + mDataList.get(position).get("task_day_str"));
			viewHolder.shift.setText("" + mDataList.get(position).get("shifts_name_str"));
			viewHolder.name.setText("" + mDataList.get(position).get("user_name"));
			// Joins the begin and end strings with a dash; a missing key prints as "null" through
			// string concatenation.
			viewHolder.time.setText("" + mDataList.get(position).get("task_beg_str") + "-" + mDataList.get(position).get("task_end_str"));
			viewHolder.operation.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The task_id extra takes the inherited branch_id field and totask_id the
					// row's own id, which is looked up when the button is tapped.
					mContext.startActivity(new Intent(mContext, DingShiftDialogAtivity.class)
							.putExtra("task_id", branch_id)
							.putExtra("totask_id", df.format(mDataList.get(position).get("id"))));
				}
			});
		}
		return convertView;
	}


	private static final class ViewHolder {
		TextView date;
		TextView time;
		TextView shift;
		TextView name;
		Button operation;
		LinearLayout noDataRootLayout;
	}

	@SuppressWarnings("deprecation")
	private int getScreenWidth() {
		return Resources.getSystem().getDisplayMetrics().widthPixels;
	}
	@SuppressWarnings("deprecation")
	private int getScreenHeight() {
		return Resources.getSystem().getDisplayMetrics().heightPixels;
	}
}
