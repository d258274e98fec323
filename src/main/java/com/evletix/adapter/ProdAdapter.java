/*
 * Binds order lines, each a Gson map, to rows with the name, the price per unit and the quantity.
 * While hasNoData is set it shows one empty-state row two thirds of the screen high instead. For
 * each row it reads the cart fields when the map has them and the placed-order fields otherwise.
 * Both numbers are then printed with the same DecimalFormat.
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

/**
 * 商品清单 of an order: name, unit, price and quantity of each line. It shows both the cart lines
 * about to be ordered (cart_prices, cart_total) and the lines of a placed order (prod_prices,
 * prod_total).
 */
public class ProdAdapter extends BaseListAdapter<LinkedTreeMap> {

    public ProdAdapter(Context context, List<LinkedTreeMap> dataList) {
        super(context, dataList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // View type 0 gets the empty-state layout and any other type gets the line layout.
            // Only the matching holder fields are filled, and binding relies on hasNoData agreeing
            // with that choice.
            if (getItemViewType(position) == 0) {
                convertView = ((Activity) mContext).getLayoutInflater().inflate(R.layout.layout_has_no_data, parent, false);
                holder.noDataRootLayout = (LinearLayout) convertView.findViewById(R.id.root_layout);
            } else {
                convertView = ((Activity) mContext).getLayoutInflater().inflate(R.layout.ui_prod_item, parent, false);
                holder.item_prodUI_name = (TextView) convertView.findViewById(R.id.item_prodUI_name);
                holder.item_prodUI_price = (TextView) convertView.findViewById(R.id.item_prodUI_price);
                holder.item_prodUI_num = (TextView) convertView.findViewById(R.id.item_prodUI_num);
            }
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (hasNoData) {
            // Example: on a 1920-pixel-high display the empty-state row is 1280 high and as wide
            // as the display.
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(getScreenWidth(), getScreenHeight() * 2 / 3);
            holder.noDataRootLayout.setLayoutParams(params);
        } else {
            // Gson stores JSON numbers as Double. This pattern drops the .0 and trailing zeros
            // without grouping, so 3.0 prints as 3.
            DecimalFormat df = new DecimalFormat("###################.###########");
            LinkedTreeMap map = mDataList.get(position);
            // The choice goes by whether the key is present, not by its value. Example:
            // {cart_prices=12.5, cart_total=3.0} shows ￥12.5/ plus prod_units, and 3. A map with
            // only prod_prices=8.0 and prod_total=2.0 shows ￥8/ plus prod_units, and 2.
            Object price = map.containsKey("cart_prices") ? map.get("cart_prices") : map.get("prod_prices");
            // The quantity is chosen separately from the price, so a map with cart_prices but no
            // cart_total takes its quantity from prod_total.
            Object total = map.containsKey("cart_total") ? map.get("cart_total") : map.get("prod_total");
            holder.item_prodUI_name.setText(map.get("prod_name") + "");
            holder.item_prodUI_price.setText("￥" + df.format(price) + "/" + map.get("prod_units"));
            holder.item_prodUI_num.setText(df.format(total) + "");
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
        TextView item_prodUI_name;//商品名称
        TextView item_prodUI_price;//单价
        TextView item_prodUI_num;//数量
    }
}
