/*
 * Binds an order's products to rows with the name, the ordered quantity and an editable field for
 * the quantity to ship. While hasNoData is set it shows one empty-state row two thirds of the
 * screen high instead. A TextWatcher copies text typed into a row's field into the public hashMap
 * under that row's position. Each bind refills the field from the map, so entries survive
 * scrolling and view recycling. hashMap holds only non-empty entries, and its keys are list
 * positions, so they stay valid only while the list keeps its order.
 */
package com.evletix.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.internal.LinkedTreeMap;
import com.evletix.R;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 出库商品: each product line of the order with a field for the quantity to send out. The
 * quantities entered are kept in hashMap by row.
 */
public class PordsDeliveryAdapter extends BaseListAdapter<LinkedTreeMap> {

    /**
     * Row position -> quantity entered for that row.
     */
    public Map<Integer, String> hashMap = new HashMap<>();

    public PordsDeliveryAdapter(Context context, List<LinkedTreeMap> dataList) {
        super(context, dataList);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // View type 0 gets the empty-state layout, which has no EditText, so the watcher logic
            // below runs only on item rows.
            if (getItemViewType(position) == 0) {
                convertView = ((Activity) mContext).getLayoutInflater().inflate(R.layout.layout_has_no_data, parent, false);
                holder.noDataRootLayout = (LinearLayout) convertView.findViewById(R.id.root_layout);
            } else {
                convertView = ((Activity) mContext).getLayoutInflater().inflate(R.layout.ui_pords_delivery_item, parent, false);
                holder.item_pordsUI_name = (TextView) convertView.findViewById(R.id.item_pordsUI_name);
                holder.item_pordsUI_total = (TextView) convertView.findViewById(R.id.item_pordsUI_total);
                holder.item_pordsUI_num = (EditText) convertView.findViewById(R.id.item_pordsUI_num);
            }
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (hasNoData) {
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(getScreenWidth(), getScreenHeight() * 2 / 3);
            holder.noDataRootLayout.setLayoutParams(params);
        } else {
            // prod_total arrives from Gson as a Double. The pattern drops trailing zeros, so 10.0
            // prints as 10 and 2.50 as 2.5.
            DecimalFormat df = new DecimalFormat("###################.###########");
            holder.item_pordsUI_name.setText(mDataList.get(position).get("prod_name") + "");
            // Example: a prod_total of 10.0 shows as 订购：10 followed by a space and prod_units.
            holder.item_pordsUI_total.setText("订购：" + df.format(mDataList.get(position).get("prod_total")) + " " + mDataList.get(position).get("prod_units"));
            // A recycled row still has the watcher of the row it showed before: take it off before
            // the text is set, then watch for this row.
            if (holder.watcher != null) {
                holder.item_pordsUI_num.removeTextChangedListener(holder.watcher);
            }
            // The previous watcher is already removed, so restoring the text writes nothing into
            // hashMap. A row with no entry is cleared to "" so it does not keep the text of the
            // row this view showed before.
            holder.item_pordsUI_num.setText(hashMap.containsKey(position) ? hashMap.get(position) : "");
            // A new watcher is made on every bind so that it captures this call's position, and
            // edits are stored under the row now shown.
            holder.watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Example: typing 5 in row 2 stores {2="5"}, and deleting it again removes key
                    // 2. The text is stored exactly as typed and is not checked as a number.
                    if (s.length() > 0) {
                        hashMap.put(position, s.toString());
                    } else {
                        hashMap.remove(position);
                    }
                }
            };
            holder.item_pordsUI_num.addTextChangedListener(holder.watcher);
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
        TextView item_pordsUI_name;//商品名称
        TextView item_pordsUI_total;//订购数量
        EditText item_pordsUI_num;//出库数量
        /**
         * The watcher currently attached to item_pordsUI_num. It is kept so the next bind of this
         * view can remove it.
         */
        TextWatcher watcher;
    }
}
