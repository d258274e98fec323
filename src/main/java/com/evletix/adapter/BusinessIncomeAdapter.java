/*
 * Turns a list of daily income records, each a Gson LinkedTreeMap read by fixed keys, into list
 * rows. getView inflates one of two layouts on first use, chosen by getItemViewType, and caches
 * the found child views in a ViewHolder kept as the view's tag. It then either sizes the
 * empty-state view to the display or fills the row. A filled row shows five amounts after a
 * currency sign and a remainder worked out from them, and hides two rows whose amount is zero.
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
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

public class BusinessIncomeAdapter extends BaseListAdapter<LinkedTreeMap> {

    public BusinessIncomeAdapter(Context context, List<LinkedTreeMap> itemList) {
        super(context, itemList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        View view = null;
        if (convertView == null) {
            holder = new ViewHolder();
            // Type 0 fills only noDataRootLayout; every other type fills the text and layout
            // fields instead, so the filling branch below must match the layout this view was
            // inflated from.
            if (getItemViewType(position) == 0) {
                //如果没有数据，显示空界面
                view = ((Activity) mContext).getLayoutInflater().inflate(R.layout.layout_has_no_data, parent, false);
                holder.noDataRootLayout = (LinearLayout) view.findViewById(R.id.root_layout);
            } else {
                view = ((Activity) mContext).getLayoutInflater().inflate(R.layout.ui_business_data_01_month_item, parent, false);
                holder.data = (TextView) view.findViewById(R.id.data);
                holder.wf = (TextView) view.findViewById(R.id.wf);
                holder.xsp = (TextView) view.findViewById(R.id.xsp);
                holder.sb = (TextView) view.findViewById(R.id.sb);
                holder.hj = (TextView) view.findViewById(R.id.hj);
                holder.ff = (TextView) view.findViewById(R.id.ff);
                holder.other = (TextView) view.findViewById(R.id.other);
                holder.ffLay = (LinearLayout) view.findViewById(R.id.ffLay);
                holder.otherLay = (LinearLayout) view.findViewById(R.id.otherLay);
                holder.wfLay = (LinearLayout) view.findViewById(R.id.wfLay);
            }
            view.setTag(holder);
        } else {
            // A recycled view already carries the holder made when it was inflated, so the
            // findViewById lookups are skipped.
            holder = (ViewHolder) convertView.getTag();
            view = convertView;
        }

        // This branch reads noDataRootLayout, which only type-0 views have set, so hasNoData and
        // the item type must agree for this position.
        if (hasNoData) {
            //设置空界面的宽高
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(
                    getScreenWidth(),
                    getScreenHeight() * 2 / 3
            );
            // The params span the full display width and two thirds of its height in pixels, so
            // 1080 x 1920 gives 1080 x 1280; the multiply runs before the integer division.
            holder.noDataRootLayout.setLayoutParams(params);
        } else {

            // Prints up to 11 decimals with no grouping and no trailing zeros, so 12.5 gives
            // "12.5" and 30.0 gives "30", using the device locale's separator. format throws
            // IllegalArgumentException when a value is not a Number, including a missing key.
            DecimalFormat df = new DecimalFormat("###################.###########");
            DecimalFormat dfRaw = new DecimalFormat("###################.###########", new DecimalFormatSymbols(Locale.US));
            // Always prints two decimals and at least one integer digit, so 25 gives "25.00" and
            // 0.5 gives "0.50".
            DecimalFormat df2 = new DecimalFormat("0.00");

            // Concatenating with an empty string turns a missing key into the text "null" instead
            // of throwing.
            holder.data.setText(mDataList.get(position).get("duty_day") + "");

            holder.wf.setText("￥" + df.format(mDataList.get(position).get("duty_wfsjsr")));
            holder.xsp.setText("￥" + df.format(mDataList.get(position).get("duty_spsjsr")));
            holder.sb.setText("￥" + df.format(mDataList.get(position).get("duty_sbsjsr")));
            holder.hj.setText("￥" + df.format(mDataList.get(position).get("duty_ssze")));
            holder.ff.setText("￥" + df.format(mDataList.get(position).get("duty_ffsjsr")));

            // The remainder is the total minus the four listed categories, each rounded through df
            // first. For example, 100 - 20 - 30 - 10 - 15 = 25, shown as "￥25.00". Parsing back
            // uses dfRaw, which always writes '.' as the decimal separator.
            holder.other.setText("￥" + df2.format(
                    Double.parseDouble(dfRaw.format(mDataList.get(position).get("duty_ssze")))
                            - Double.parseDouble(dfRaw.format(mDataList.get(position).get("duty_wfsjsr")))
                            - Double.parseDouble(dfRaw.format(mDataList.get(position).get("duty_spsjsr")))
                            - Double.parseDouble(dfRaw.format(mDataList.get(position).get("duty_sbsjsr")))
                            - Double.parseDouble(dfRaw.format(mDataList.get(position).get("duty_ffsjsr"))))
            );
            // Since df drops trailing zeros, a zero amount formats as exactly "0", so both 0 and
            // 0.0 hide this row.
            if (df.format(mDataList.get(position).get("duty_ffsjsr")).equals("0")) {
                holder.ffLay.setVisibility(View.GONE);
            } else {
                holder.ffLay.setVisibility(View.VISIBLE);
            }
            // Visibility is set in both directions because a recycled view may still be GONE from
            // an earlier row.
            if (df.format(mDataList.get(position).get("duty_wfsjsr")).equals("0")) {
                holder.wfLay.setVisibility(View.GONE);
            } else {
                holder.wfLay.setVisibility(View.VISIBLE);
            }

        }
        return view;
    }

    /**
     * Holds the child views so a recycled row is filled without searching the view tree again.
     */
    private static final class ViewHolder {
        LinearLayout noDataRootLayout;
        TextView data;
        TextView wf;
        TextView xsp;
        TextView sb;
        TextView hj;
        TextView ff;
        TextView other;
        LinearLayout ffLay;
        LinearLayout wfLay;
        LinearLayout otherLay;
    }

    /**
     * Reads the whole display's size in pixels from the system resources, not the size of the list
     * or the window.
     */
    private int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    private int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

}
