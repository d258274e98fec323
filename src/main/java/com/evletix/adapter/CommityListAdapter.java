/*
 * Binds products, each a Gson map, to rows showing a picture, name, unit rate and price. While the
 * hasNoData flag is set it shows one empty-state row two thirds of the screen high instead. Views
 * are recycled through a ViewHolder kept in each view's tag. View type 0 decides which layout a
 * newly inflated row gets. The context must be an Activity, because rows are inflated through its
 * layout inflater.
 */
package com.evletix.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.internal.LinkedTreeMap;
import com.evletix.R;
import com.evletix.http.HttpAdapter;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 商品列表: one product per row (picture, name, unit and price). Tapping a row is handled by the
 * screen, which adds the product to the cart.
 */
public class CommityListAdapter extends BaseListAdapter<LinkedTreeMap> {

    public CommityListAdapter(Context context, List<LinkedTreeMap> dataList) {
        super(context, dataList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Only the holder fields of the inflated layout are set. Binding below follows
            // hasNoData, so that flag and view type 0 have to agree.
            if (getItemViewType(position) == 0) {
                convertView = ((Activity) mContext).getLayoutInflater().inflate(R.layout.layout_has_no_data, parent, false);
                holder.noDataRootLayout = (LinearLayout) convertView.findViewById(R.id.root_layout);
            } else {
                convertView = ((Activity) mContext).getLayoutInflater().inflate(R.layout.ui_commity_item, parent, false);
                holder.item_commityUI_img = (ImageView) convertView.findViewById(R.id.item_commityUI_img);
                holder.item_commityUI_name = (TextView) convertView.findViewById(R.id.item_commityUI_name);
                holder.item_commityUI_unit = (TextView) convertView.findViewById(R.id.item_commityUI_unit);
                holder.item_commityUI_price = (TextView) convertView.findViewById(R.id.item_commityUI_price);
            }
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (hasNoData) {
            // Example: a display 1920 pixels high gives an empty-state row 1280 high and as wide
            // as the display.
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(getScreenWidth(), getScreenHeight() * 2 / 3);
            holder.noDataRootLayout.setLayoutParams(params);
        } else {
            // Gson keeps JSON numbers in the map as Double. This pattern drops the .0 and trailing
            // zeros and adds no grouping, so 25.0 shows as 25 and 1000.50 as 1000.5.
            DecimalFormat df = new DecimalFormat("###################.###########");
            LinkedTreeMap map = mDataList.get(position);
            holder.item_commityUI_name.setText(map.get("prod_name") + "");
            holder.item_commityUI_unit.setText(" 1 " + map.get("prod_units") + " = " + df.format(map.get("prod_rate")) + " " + map.get("prod_unit"));
            // This list reads prod_prices, while the cart rows in CatListAdapter read cart_prices.
            holder.item_commityUI_price.setText("￥" + df.format(map.get("prod_prices")) + "/" + map.get("prod_units"));
            // The image URL is HttpAdapter.HEAD_URL followed by the row's prod_pic path.
            Glide.with(mContext).load(HttpAdapter.HEAD_URL + map.get("prod_pic")).into(holder.item_commityUI_img);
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
        ImageView item_commityUI_img;//商品图片
        TextView item_commityUI_name;//商品名称
        TextView item_commityUI_unit;//规格
        TextView item_commityUI_price;//价格
    }
}
