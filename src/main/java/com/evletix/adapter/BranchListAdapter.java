/*
 * Shows branch names as plain buttons with no selection state or click handling, and shows a
 * single placeholder row sized from the screen when the inherited hasNoData flag is set.
 */
package com.evletix.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.LinearLayout;

import com.google.gson.internal.LinkedTreeMap;
import com.evletix.R;

import java.text.DecimalFormat;
import java.util.List;

public class BranchListAdapter extends BaseListAdapter<LinkedTreeMap> {


    /**
     * table is forwarded to the base constructor unchanged.
     */
    public BranchListAdapter(Context context, List<LinkedTreeMap> list, String table) {
        super(context, list, table);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // View type 0 picks the placeholder layout. A recycled view arrives with a holder
            // built for the same view type.
            if (getItemViewType(position) == 0) {
                convertView = ((Activity) mContext).getLayoutInflater().inflate(R.layout.layout_has_no_data, parent, false);
                holder.noDataRootLayout = convertView.findViewById(R.id.root_layout);
            } else {
                convertView = ((Activity) mContext).getLayoutInflater().inflate(R.layout.ui_choice_item, parent, false);
                holder.ui_sign_item_txt1 = convertView.findViewById(R.id.ui_sign_item_txt1);


            }
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // hasNoData picks the fill branch and must agree with the view type, because each holder
        // only has its own layout's views.
        if (hasNoData) {
            // The placeholder spans the full screen width and two thirds of its height; 1920
            // pixels give 1280.
            AbsListView.LayoutParams params2 = new AbsListView.LayoutParams(
                    getScreenWidth(),
                    getScreenHeight() * 2 / 3);
            holder.noDataRootLayout.setLayoutParams(params2);
        } else {

            final DecimalFormat decimalFormat = new DecimalFormat("###################.###########");

            // The displayed text drops the brand literal and every hyphen from branch_name. A
            // missing name prints as null through concatenation.
            holder.ui_sign_item_txt1.setText(("" + mDataList.get(position).get("branch_name")).replace("示例品牌","").replace("-",""));


        }

        return convertView;
    }

    private int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    private int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    /**
     * Data rows set only the button, and placeholder rows set only noDataRootLayout.
     */
    private static final class ViewHolder {
        Button ui_sign_item_txt1;

        LinearLayout noDataRootLayout;
    }
}
