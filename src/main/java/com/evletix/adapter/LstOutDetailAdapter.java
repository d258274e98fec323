/*
 * Lists the product lines of one delivery through BaseListAdapter, showing prod_name, prod_units
 * and prod_total. It uses the inherited mContext, mDataList, hasNoData and getItemViewType. View
 * type 0 inflates the shared empty-data placeholder, and every other type inflates the detail row.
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
import java.util.List;

public class LstOutDetailAdapter extends BaseListAdapter<LinkedTreeMap>{

    public LstOutDetailAdapter(Context c, List<LinkedTreeMap> list) {
        super(c, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        View itemView = convertView;
        if (itemView == null) {
            holder = new ViewHolder();
            int type = getItemViewType(position);
            if(type == 0){
                // The constructor's context is cast to Activity to reach its layout inflater, so
                // it must be an Activity.
                itemView = ((Activity)mContext).getLayoutInflater().inflate(R.layout.layout_has_no_data, parent, false);
                holder.noDataRootLayout = itemView.findViewById(R.id.root_layout);
            } else {
                itemView = ((Activity)mContext).getLayoutInflater().inflate(R.layout.ui_lst_out2_detail_item, parent, false);
                holder.ui_order_detail_item_top_txt1 = itemView.findViewById(R.id.ui_order_detail_item_top_txt1);
                holder.ui_order_detail_item_top_txt2 = itemView.findViewById(R.id.ui_order_detail_item_top_txt2);
                holder.ui_order_detail_item_top_txt3 = itemView.findViewById(R.id.ui_order_detail_item_top_txt3);
            }

            itemView.setTag(holder);
        } else {
            holder = (ViewHolder) itemView.getTag();
        }

        // The placeholder is resized on every bind to full screen width and two thirds of the
        // screen height.
        if(hasNoData){
            AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(getScreenWidth(), getScreenHeight() * 2 / 3);
            holder.noDataRootLayout.setLayoutParams(layoutParams);

        } else {
            // The pattern drops trailing zeros and grouping, so 5.0 prints as "5" and 2.25 as
            // "2.25".
            DecimalFormat df=new   DecimalFormat("###################.###########");
            // Appending "" turns the map value into text, so a missing key shows "null".
            holder.ui_order_detail_item_top_txt1.setText(mDataList.get(position).get("prod_name")+"");
            holder.ui_order_detail_item_top_txt2.setText(mDataList.get(position).get("prod_units")+"");
            // prod_total must be a Number, because DecimalFormat.format throws
            // IllegalArgumentException for other objects.
            holder.ui_order_detail_item_top_txt3.setText(df.format(mDataList.get(position).get("prod_total"))+"");
        }

        return itemView;
    }

    private int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    private int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    /**
     * The holder is tied to the view with setTag and read back with getTag when the row is
     * recycled.
     */
    public static final class ViewHolder{
        private TextView ui_order_detail_item_top_txt1,ui_order_detail_item_top_txt2,ui_order_detail_item_top_txt3;
        private LinearLayout noDataRootLayout;
    }
}
