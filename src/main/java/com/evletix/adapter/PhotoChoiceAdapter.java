/*
 * Shows one image per row, loaded through Glide from the row's path value, with no_pic shown on
 * failure. Row storage, the hasNoData flag and the view-type choice come from BaseListAdapter.
 * When hasNoData is set, the placeholder row is inflated but hidden.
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

import com.bumptech.glide.Glide;
import com.google.gson.internal.LinkedTreeMap;
import com.evletix.R;

import java.text.DecimalFormat;
import java.util.List;

public class PhotoChoiceAdapter extends BaseListAdapter<LinkedTreeMap> {

    public PhotoChoiceAdapter(Context context, List<LinkedTreeMap> dataList) {
        super(context, dataList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // view type 0 is the "no data" placeholder
            if (getItemViewType(position) == 0) {
                convertView = ((Activity) mContext).getLayoutInflater().inflate(R.layout.layout_has_no_data, parent, false);
                holder.noDataRootLayout = (LinearLayout) convertView.findViewById(R.id.root_layout);
            } else {
                convertView = ((Activity) mContext).getLayoutInflater().inflate(R.layout.ui_photo_item, parent, false);
                holder.photoImg=(ImageView) convertView.findViewById(R.id.photoImg);


            }
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        // The placeholder is sized to the full screen width and two thirds of its height and then
        // set to GONE, so an empty list shows nothing.
        if (hasNoData) {
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(getScreenWidth(), getScreenHeight() * 2 / 3);
            holder.noDataRootLayout.setLayoutParams(params);
            holder.noDataRootLayout.setVisibility(View.GONE);
        } else {
            final DecimalFormat decimalFormat = new DecimalFormat("###################.###########");
            // Concatenating "" turns a missing path into the text "null" before it is passed to
            // Glide; no_pic appears if the load fails.
            Glide.with(mContext)
            .load(mDataList.get(position).get("path")+ "").error(R.mipmap.no_pic).into(holder.photoImg);
        }
        return convertView;
    }

    /**
     * Holds the image view for photo rows and the root layout for the placeholder; only one of the
     * two is set for each inflated view.
     */
    private static final class ViewHolder {
        ImageView photoImg;
        LinearLayout noDataRootLayout;

    }

    private int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    private int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }
}
