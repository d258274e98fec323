/*
 * Lists delivery line items from DeliveryListBean objects, showing each product's name, units and
 * total in a row. When hasNoData is set it instead stretches a placeholder row. Views are inflated
 * once per recycled row and cached in a ViewHolder tag.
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
import com.evletix.model.DeliveryListBean;

import java.util.List;

/**
 * Each row is backed by one DeliveryListBean from the inherited mDataList.
 */
public class DeliveryListAdapter extends BaseListAdapter<DeliveryListBean> {

    public DeliveryListAdapter(Context context, List<DeliveryListBean> mDataList) {
        super(context, mDataList);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Type 0 selects the placeholder layout, and any other type gets the delivery-item
            // layout.
            if (getItemViewType(position) == 0) {
                convertView = ((Activity) mContext).getLayoutInflater().inflate(R.layout.layout_has_no_data, parent, false);
                holder.noDataRootLayout = (LinearLayout) convertView.findViewById(R.id.root_layout);
            } else {
                //使用XML文件实现Item子项布局
                convertView = ((Activity) mContext).getLayoutInflater().inflate(R.layout.ui_order_delivery_item, parent, false);
                //实例化Item子项布局的组件
                holder.ui_order_detail_item_top_txt1 = (TextView) convertView.findViewById(R.id.ui_order_detail_item_top_txt1);
                holder.ui_order_detail_item_top_txt2 = (TextView) convertView.findViewById(R.id.ui_order_detail_item_top_txt2);
                holder.ui_order_detail_item_top_txt3 = (TextView) convertView.findViewById(R.id.ui_order_detail_item_top_txt3);
                holder.ui_order_detail_item_top_txt4 = (TextView) convertView.findViewById(R.id.ui_order_detail_item_top_txt4);

            }
            // The holder stored in the tag spares recycled rows from repeating the findViewById
            // lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The placeholder is sized to the full width and two-thirds of the height, for example
        // 720x853 on a 720x1280 screen.
        if (hasNoData) {
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(this.getScreenWidth(), this.getScreenHeight() * 2 / 3);
            holder.noDataRootLayout.setLayoutParams(params);
        } else {
            // The bean's name, units and total go into the first three text views in that order.
            holder.ui_order_detail_item_top_txt1.setText(mDataList.get(position).getProd_name());
            holder.ui_order_detail_item_top_txt2.setText(mDataList.get(position).getProd_units());
            holder.ui_order_detail_item_top_txt3.setText(mDataList.get(position).getProd_total());
        }
        return convertView;
    }

    /**
     * Width and height come from system display metrics in pixels and are used only for the
     * placeholder.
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
         * A placeholder row has only noDataRootLayout set, and a delivery row has only the text
         * views set.
         */
        LinearLayout noDataRootLayout;
        TextView ui_order_detail_item_top_txt1;
        TextView ui_order_detail_item_top_txt2;
        TextView ui_order_detail_item_top_txt3;
        TextView ui_order_detail_item_top_txt4;

    }
}
