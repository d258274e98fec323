/*
 * Binds delivery order rows, held as Gson LinkedTreeMap entries, into a list with store, date,
 * remark, order number, address, phone, amount, status and a pay-type icon. Each row has a label
 * that expands or collapses the address section, a dial button for the customer phone and an
 * action icon whose image and click target follow order_status. Views are found once per inflated
 * row and cached in a ViewHolder tag. Every bind resets the expand state and icons so a recycled
 * row does not keep another order's state.
 */
package com.evletix.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.internal.LinkedTreeMap;
import com.evletix.R;
import com.evletix.ui.dispatching.LstOutActivity;
import com.evletix.ui.find.DeliveryActivity;

import java.text.DecimalFormat;
import java.util.List;

public class DispatchingAdapter extends BaseListAdapter<LinkedTreeMap> {

	public DispatchingAdapter(Context context, List<LinkedTreeMap> dataList) {
		super(context, dataList);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A separate final copy of the holder is needed because viewHolder is assigned in both
		// branches and so cannot be captured by the click listeners.
		final ViewHolder finalHolder;
		ViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			// View type 0 uses the no-data layout and sets only noDataRootLayout; other types
			// inflate the order item layout.
			if (getItemViewType(position) == 0) {
				convertView = ((Activity) mContext).getLayoutInflater().inflate(R.layout.layout_has_no_data, parent, false);
				viewHolder.noDataRootLayout = convertView.findViewById(R.id.root_layout);
			} else {
				convertView = ((Activity) mContext).getLayoutInflater().inflate(R.layout.ui_dispatching_item, parent, false);
				viewHolder.ui_dispatching_item_branchname = convertView.findViewById(R.id.ui_dispatching_item_branchname);
				viewHolder.ui_dispatching_item_ckdh = convertView.findViewById(R.id.ui_dispatching_item_ckdh);
				viewHolder.ui_dispatching_item_cksj = convertView.findViewById(R.id.ui_dispatching_item_cksj);
				viewHolder.ui_dispatching_item_content = convertView.findViewById(R.id.ui_dispatching_item_content);
				viewHolder.ui_dispatching_item_ddh = convertView.findViewById(R.id.ui_dispatching_item_ddh);
				viewHolder.ui_dispatching_item_address = convertView.findViewById(R.id.ui_dispatching_item_address);
				viewHolder.ui_dispatching_item_phone = convertView.findViewById(R.id.ui_dispatching_item_phone);
				viewHolder.ui_dispatching_item_paystatus = convertView.findViewById(R.id.ui_dispatching_item_paystatus);
				viewHolder.ui_dispatching_item_totalTxt = convertView.findViewById(R.id.ui_dispatching_item_totalTxt);
				viewHolder.ui_dispatching_item_totalTxt_money = convertView.findViewById(R.id.ui_dispatching_item_totalTxt_money);
				viewHolder.ui_dispatching_item_status = convertView.findViewById(R.id.ui_dispatching_item_status);
				viewHolder.ui_dispatching_item_zk = convertView.findViewById(R.id.ui_dispatching_item_zk);
				viewHolder.ui_dispatching_item_name = convertView.findViewById(R.id.ui_dispatching_item_name);
				viewHolder.ui_dispatching_item_lxkh = convertView.findViewById(R.id.ui_dispatching_item_lxkh);
				viewHolder.ui_dispatching_item_ljfh = (ImageView) convertView.findViewById(R.id.ui_dispatching_item_ljfh);
				viewHolder.address_layout = (LinearLayout) convertView.findViewById(R.id.address_layout);
			}
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		finalHolder=viewHolder;

		if (hasNoData) {
			// The empty-state view spans the screen width and two thirds of its height, e.g. a
			// 1920-pixel-tall screen gives 1280.
			AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(getScreenWidth(), getScreenHeight() * 2 / 3);
			viewHolder.noDataRootLayout.setLayoutParams(layoutParams);
		} else {
			viewHolder.ui_dispatching_item_branchname.setText("" + mDataList.get(position).get("branch_name"));
			viewHolder.ui_dispatching_item_ckdh.setText("" + mDataList.get(position).get("order_date_str"));
			viewHolder.ui_dispatching_item_content.setText("备注：" + mDataList.get(position).get("order_remark"));
			// The id arrives as a Double and intValue drops the fraction, so 1234.0 shows as 1234.
			viewHolder.ui_dispatching_item_ddh.setText("订单号：" + new Double(((Double)mDataList.get(position).get("id"))).intValue());
			viewHolder.ui_dispatching_item_address.setText("" + mDataList.get(position).get("branch_addr"));
			viewHolder.ui_dispatching_item_phone.setText("联系方式：" + mDataList.get(position).get("user_phone"));
			viewHolder.ui_dispatching_item_totalTxt_money.setText("" + mDataList.get(position).get("order_money"));
			viewHolder.ui_dispatching_item_name.setText("收货人：" + mDataList.get(position).get("user_name"));
			// order_status_str2 is parsed as HTML, so markup inside the status text is rendered.
			viewHolder.ui_dispatching_item_status.setText(Html.fromHtml("" + mDataList.get(position).get("order_status_str2")));

			// Gson numbers are Doubles, so the flag is compared in its toString form: "0.0" picks
			// the zxzf image and "1.0" the hdfk image; any other value leaves the image as it was.
			if (mDataList.get(position).get("is_online").toString().equals("0.0")) {
				viewHolder.ui_dispatching_item_paystatus.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.zxzf));
			} else if (mDataList.get(position).get("is_online").toString().equals("1.0")) {
				viewHolder.ui_dispatching_item_paystatus.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.hdfk));
			}

			// Each bind starts collapsed, with the down arrow and the address section hidden,
			// since a recycled row may have been left expanded.
			viewHolder.ui_dispatching_item_zk.setText("展开");
			viewHolder.ui_dispatching_item_zk.setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(R.mipmap.down), null);
			viewHolder.address_layout.setVisibility(View.GONE);
			viewHolder.ui_dispatching_item_zk.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The current label text holds the toggle state: "收起" means expanded, so a tap
					// collapses; any other text expands and shows the up arrow.
					if (finalHolder.ui_dispatching_item_zk.getText().equals("收起")) {
						finalHolder.ui_dispatching_item_zk.setText("展开");
						finalHolder.ui_dispatching_item_zk.setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(R.mipmap.down), null);
						finalHolder.address_layout.setVisibility(View.GONE);
					} else {
						finalHolder.ui_dispatching_item_zk.setText("收起");
						finalHolder.ui_dispatching_item_zk.setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(R.mipmap.up), null);
						finalHolder.address_layout.setVisibility(View.VISIBLE);
					}
				}
			});

			viewHolder.ui_dispatching_item_lxkh.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// ACTION_DIAL only opens the dialer with the number filled in and places no
					// call.
					Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mDataList.get(position).get("user_phone")));
					mContext.startActivity(intent);
				}
			});

			// This pattern prints a Double without grouping or trailing zeros, so order_status 1.0
			// becomes "1" for the string checks below.
			DecimalFormat df = new DecimalFormat("###################.###########");
			//配送状态 0 待派发 1 配送中 2 已送达
			if (df.format(mDataList.get(position).get("order_status")).equals("0")) {
				//待派发
				viewHolder.ui_dispatching_item_ljfh.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.ljck));
				viewHolder.ui_dispatching_item_ljfh.setVisibility(View.VISIBLE);
			} else if (df.format(mDataList.get(position).get("order_status")).equals("1")) {
				//配送中
				viewHolder.ui_dispatching_item_ljfh.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.ljfh));
				viewHolder.ui_dispatching_item_ljfh.setVisibility(View.VISIBLE);
			} else if (df.format(mDataList.get(position).get("order_status")).equals("2")) {
				//已送达
				viewHolder.ui_dispatching_item_ljfh.setVisibility(View.GONE);
			}
			// The status is read again at tap time: 0 opens DeliveryActivity and 1 opens
			// LstOutActivity, each given the formatted order id; other statuses do nothing.
			viewHolder.ui_dispatching_item_ljfh.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (df.format(mDataList.get(position).get("order_status")).equals("0")) {
						//待派发
						mContext.startActivity(new Intent(mContext, DeliveryActivity.class)
								.putExtra("id", df.format(mDataList.get(position).get("id"))));
					} else if (df.format(mDataList.get(position).get("order_status")).equals("1")) {
						//配送中
						mContext.startActivity(new Intent(mContext, LstOutActivity.class)
								.putExtra("id", df.format(mDataList.get(position).get("id"))));
					}
				}
			});
		}
		return convertView;
	}


	/**
	 * Holds the views of both layouts; only those of the inflated layout are set, the rest stay
	 * null.
	 */
	private static final class ViewHolder {
		TextView ui_dispatching_item_branchname;
		TextView ui_dispatching_item_ckdh;
		TextView ui_dispatching_item_cksj;
		TextView ui_dispatching_item_content;
		TextView ui_dispatching_item_ddh;
		TextView ui_dispatching_item_address;
		TextView ui_dispatching_item_phone;
		ImageView ui_dispatching_item_paystatus;
		TextView ui_dispatching_item_totalTxt;
		TextView ui_dispatching_item_totalTxt_money;
		TextView ui_dispatching_item_status;
		TextView ui_dispatching_item_zk, ui_dispatching_item_name;
		ImageView ui_dispatching_item_lxkh, ui_dispatching_item_ljfh;
		LinearLayout address_layout;

		LinearLayout noDataRootLayout;
	}

	/**
	 * Reads the system display metrics, so no window is needed.
	 */
	@SuppressWarnings("deprecation")
	private int getScreenWidth() {
		return Resources.getSystem().getDisplayMetrics().widthPixels;
	}
	@SuppressWarnings("deprecation")
	private int getScreenHeight() {
		return Resources.getSystem().getDisplayMetrics().heightPixels;
	}
}
