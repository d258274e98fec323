/*
 * Shows one image per row, loaded with Glide from a server URL built from HEAD_URL, the row's id
 * and the stored TOKEN, and falls back to no_pic if loading fails. Row storage, the hasNoData flag
 * and the view-type choice come from BaseListAdapter; this class only inflates and binds the
 * views.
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
import com.evletix.base.BaseApplication;
import com.evletix.http.HttpAdapter;

import java.text.DecimalFormat;
import java.util.List;

public class PhotoAdapter extends BaseListAdapter<LinkedTreeMap> {

    public PhotoAdapter(Context context, List<LinkedTreeMap> dataList) {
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

        // Sizes the placeholder to the full screen width and two thirds of its height, e.g. 1080
        // by 1280 pixels on a 1080 by 1920 screen.
        if (hasNoData) {
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(getScreenWidth(), getScreenHeight() * 2 / 3);
            holder.noDataRootLayout.setLayoutParams(params);
        } else {
            // Formats the id without grouping or trailing zeros, so a Gson Double 57.0 goes into
            // the URL as "57"; min=1 and the token are appended as fixed query parameters.
            final DecimalFormat decimalFormat = new DecimalFormat("###################.###########");
            Glide.with(mContext)
                    .load(HttpAdapter.HEAD_URL + "app.aspx?m=common&a=pic&upload_id=" + decimalFormat.format(mDataList.get(position).get("id"))  + "&min=1&t=" + BaseApplication.getInstance().getSpUtil().getString("TOKEN")).error(R.mipmap.no_pic).into(holder.photoImg);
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
