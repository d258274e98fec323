/*
 * Shows employees from EmployeeModel objects in a list, putting name, phone, role name and shift
 * name into four text views of the item layout. getView chooses the no-data or item layout by view
 * type, caches the found views in a ViewHolder tag and fills them unless the inherited hasNoData
 * flag is set.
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

import com.evletix.R;
import com.evletix.model.EmployeeModel;

import java.util.List;

public class EmployeeListAdapter extends BaseListAdapter<EmployeeModel> {

	public EmployeeListAdapter(Context context, List<EmployeeModel> dataList) {
		super(context, dataList);
	}

	@Override
	public View getView(final int i, View view, ViewGroup viewGroup) {
		ViewHolder viewHolder = null;
		if (view == null) {
			viewHolder = new ViewHolder();
			// View type 0 gets the no-data layout with only noDataRootLayout set; other types get
			// the employee layout.
			if (getItemViewType(i) == 0) {
				view = ((Activity) mContext).getLayoutInflater().inflate(R.layout.layout_has_no_data, viewGroup, false);
				viewHolder.noDataRootLayout = view.findViewById(R.id.root_layout);
			} else {
				view = ((Activity) mContext).getLayoutInflater().inflate(R.layout.ui_employee_item, viewGroup, false);

				viewHolder.ui_order_detail_item_top_txt1 = (TextView) view.findViewById(R.id.ui_order_detail_item_top_txt1);
				viewHolder.ui_order_detail_item_top_txt2 = (TextView) view.findViewById(R.id.ui_order_detail_item_top_txt2);
				viewHolder.ui_order_detail_item_top_txt3 = (TextView) view.findViewById(R.id.ui_order_detail_item_top_txt3);
				viewHolder.ui_order_detail_item_top_txt4 = (TextView) view.findViewById(R.id.ui_order_detail_item_top_txt4);
			}
			view.setTag(viewHolder);
		} else {
			// A recycled view already holds its ViewHolder, so the view lookups are skipped.
			viewHolder = (ViewHolder) view.getTag();
		}

		if (hasNoData) {
			// Gives the empty-state view the screen width and two thirds of the screen height,
			// e.g. a 2400-pixel-tall screen gives 1600.
			AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(getScreenWidth(), getScreenHeight() * 2 / 3);
			viewHolder.noDataRootLayout.setLayoutParams(layoutParams);
		} else {
			// Each field is read straight from the model at position i.
			viewHolder.ui_order_detail_item_top_txt1.setText(mDataList.get(i).getName());
			viewHolder.ui_order_detail_item_top_txt2.setText(mDataList.get(i).getTel());
			viewHolder.ui_order_detail_item_top_txt3.setText(mDataList.get(i).getRole_name());
			viewHolder.ui_order_detail_item_top_txt4.setText(mDataList.get(i).getShifts_name());
		}
		return view;
	}

	private static final class ViewHolder {
		TextView ui_order_detail_item_top_txt1;
		TextView ui_order_detail_item_top_txt2;
		TextView ui_order_detail_item_top_txt3;
		TextView ui_order_detail_item_top_txt4;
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
