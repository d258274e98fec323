/*
 * Shows one row per shift with the shift name, four income amounts and a total, all read from Gson
 * LinkedTreeMap records. It also derives an "other" amount as the total minus the four amounts.
 * The ff and wf rows are hidden when their formatted amount is "0". The placeholder handling
 * matches the other list adapters.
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

/**
 * Rows are raw LinkedTreeMap objects, and every amount key must hold a Number for
 * DecimalFormat.format to accept it.
 */
public class DateDutyAdapter extends BaseListAdapter<LinkedTreeMap> {


    public DateDutyAdapter(Context context, List<LinkedTreeMap> mDataList) {
        super(context, mDataList);

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Type 0 uses the placeholder layout, and every other type uses the duty-item layout.
            if (getItemViewType(position) == 0) {
                convertView = ((Activity) mContext).getLayoutInflater().inflate(R.layout.layout_has_no_data, parent, false);
                holder.noDataRootLayout = (LinearLayout) convertView.findViewById(R.id.root_layout);
            } else {
                //使用XML文件实现Item子项布局
                convertView = ((Activity) mContext).getLayoutInflater().inflate(R.layout.ui_date_duty_item, parent, false);
                //实例化Item子项布局的组件
                holder.shifts_name = (TextView) convertView.findViewById(R.id.shifts_name);
                holder.duty_wfsjsr = (TextView) convertView.findViewById(R.id.duty_wfsjsr);
                holder.duty_sbsjsr = (TextView) convertView.findViewById(R.id.duty_sbsjsr);
                holder.duty_spsjsr = (TextView) convertView.findViewById(R.id.duty_spsjsr);
                holder.duty_ffsjsr = (TextView) convertView.findViewById(R.id.duty_ffsjsr);
                holder.duty_ssze = (TextView) convertView.findViewById(R.id.duty_ssze);
                holder.other = (TextView) convertView.findViewById(R.id.other);
                holder.ffLay = (LinearLayout) convertView.findViewById(R.id.ffLay);
                holder.otherLay = (LinearLayout) convertView.findViewById(R.id.otherLay);
                holder.wfLay = (LinearLayout) convertView.findViewById(R.id.wfLay);

            }
            // The cached holder lets recycled rows skip the findViewById calls.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The placeholder takes full width and two-thirds of the screen height in pixels.
        if (hasNoData) {
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(this.getScreenWidth(), this.getScreenHeight() * 2 / 3);
            holder.noDataRootLayout.setLayoutParams(params);
        } else {
            // df uses US symbols so the decimal separator is always ".". This matters because its
            // output is parsed back by Double.parseDouble. It prints up to 11 fraction digits with
            // no grouping and no trailing zeros: 1234.50 becomes 1234.5 and 100.0 becomes 100. df1
            // always prints two decimals.
            DecimalFormat df = new DecimalFormat("###################.###########", new DecimalFormatSymbols(Locale.US));
            DecimalFormat df1 = new DecimalFormat("0.00");
            holder.shifts_name.setText("" + mDataList.get(position).get("shifts_name"));
            // Each amount is prefixed with ￥ after passing through df, so 2500.0 shows as ￥2500.
            holder.duty_wfsjsr.setText("￥" + df.format(mDataList.get(position).get("duty_wfsjsr")));
            holder.duty_spsjsr.setText("￥" + df.format(mDataList.get(position).get("duty_spsjsr")));
            holder.duty_sbsjsr.setText("￥" + df.format(mDataList.get(position).get("duty_sbsjsr")));
            holder.duty_ffsjsr.setText("￥" + df.format(mDataList.get(position).get("duty_ffsjsr")));
            holder.duty_ssze.setText("￥" + df.format(mDataList.get(position).get("duty_ssze")));
            // other equals ssze minus wfsjsr, spsjsr, sbsjsr and ffsjsr, each rounded through df
            // first. With ssze 500, wf 100, sp 50.5, sb 0 and ff 49.5 the result is 300, shown as
            // ￥300.00.
            holder.other.setText("￥" + df1.format(Double.parseDouble(df.format(mDataList.get(position).get("duty_ssze")))
                    - Double.parseDouble(df.format(mDataList.get(position).get("duty_wfsjsr")))
                    - Double.parseDouble(df.format(mDataList.get(position).get("duty_spsjsr")))
                    - Double.parseDouble(df.format(mDataList.get(position).get("duty_sbsjsr")))
                    - Double.parseDouble(df.format(mDataList.get(position).get("duty_ffsjsr")))
            ));
            // The comparison uses the formatted text, so 0.0, and any value that rounds to zero
            // within 11 decimals, hides the ff row.
            if (df.format(mDataList.get(position).get("duty_ffsjsr")).equals("0")) {
                holder.ffLay.setVisibility(View.GONE);
            } else {
                // Visibility is set in both branches so a recycled row does not keep a GONE state
                // left by an earlier record.
                holder.ffLay.setVisibility(View.VISIBLE);
            }
            // The wf row follows the same rule; these are the only two rows whose visibility
            // changes.
            if (df.format(mDataList.get(position).get("duty_wfsjsr")).equals("0")) {
                holder.wfLay.setVisibility(View.GONE);
            } else {
                holder.wfLay.setVisibility(View.VISIBLE);
            }

        }

        return convertView;
    }

    /**
     * Screen metrics come from the system in pixels and only size the placeholder.
     */
    private int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    private int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    // 声明组件
    private final static class ViewHolder {
        /**
         * A placeholder row fills only noDataRootLayout, and a duty row fills the other fields.
         */
        LinearLayout noDataRootLayout;
        TextView shifts_name;
        TextView duty_wfsjsr;
        TextView duty_sbsjsr;
        TextView duty_spsjsr;
        TextView duty_ffsjsr;
        TextView duty_ssze;
        TextView other;
        LinearLayout ffLay;
        LinearLayout otherLay;
        LinearLayout wfLay;
    }

}
