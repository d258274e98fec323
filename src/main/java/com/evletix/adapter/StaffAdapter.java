/*
 * Lists staff members held as Gson LinkedTreeMaps, showing name, role name, an avatar loaded with
 * Glide, a dial button and a star badge for levels one to five. The placeholder case follows
 * BaseListAdapter's view type 0 and its hasNoData flag. Row values are read from mDataList on each
 * bind and again inside the dial click handler.
 */
package com.evletix.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.internal.LinkedTreeMap;
import com.evletix.R;
import com.evletix.views.AllRoundImageView;

import java.text.DecimalFormat;
import java.util.List;

public class StaffAdapter extends BaseListAdapter<LinkedTreeMap> {

    public StaffAdapter (Context context, List<LinkedTreeMap> dataList) {
        super (context, dataList);
    }

    @Override
    public View getView (final int position, View convertView, ViewGroup parent) {
        StaffAdapter.ViewHolder holder = null;
        if (convertView == null) {
            holder = new StaffAdapter.ViewHolder ();
            if (getItemViewType (position) == 0) {
                // Casting mContext to Activity means this adapter needs an Activity context.
                convertView = ((Activity) mContext).getLayoutInflater ().inflate (R.layout.layout_has_no_data, parent, false);
                holder.noDataRootLayout = convertView.findViewById (R.id.root_layout);
            } else {
                convertView = ((Activity) mContext).getLayoutInflater ().inflate (R.layout.ui_staff_item, parent, false);

                holder.name = convertView.findViewById (R.id.name);
                holder.zw = convertView.findViewById (R.id.zw);
                holder.xing = convertView.findViewById (R.id.xing);
                holder.phone = convertView.findViewById (R.id.phone);
                holder.star = convertView.findViewById (R.id.star);
            }
            convertView.setTag (holder);
        } else {
            holder = (StaffAdapter.ViewHolder) convertView.getTag ();
        }

        if (hasNoData) {
            // Sizes the placeholder to the screen width and two thirds of the screen height.
            AbsListView.LayoutParams param = new AbsListView.LayoutParams (getScreenWidth (), getScreenHeight () * 2 / 3);
            holder.noDataRootLayout.setLayoutParams (param);
        } else {
            final DecimalFormat df = new DecimalFormat("###################.###########");
            // Concatenating with "" turns a missing value into the text "null" rather than
            // failing.
            holder.name.setText(mDataList.get(position).get("user_name") + "");
            holder.zw.setText(mDataList.get(position).get("role_name") + "");
            final String phone = mDataList.get(position).get("user_name") + "";

            // Unlike ShoppingAdapter, no HttpAdapter.HEAD_URL prefix is added, so user_img is
            // loaded exactly as given.
            String IMAGE_URL = mDataList.get(position).get("user_img") + "";
            Glide.with (mContext)
                    .load (IMAGE_URL)
                    .into (holder.xing);
            // ACTION_DIAL opens the dialer with user_tel filled in and needs no call permission.
            // The user still places the call.
            holder.phone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mDataList.get(position).get("user_tel")));
                    mContext.startActivity(intent);
                }
            });

            // Reset to visible on every bind, because a recycled row may still carry a badge that
            // an earlier row hid.
            holder.star.setVisibility(View.VISIBLE);
            // user_lv must be a Number for DecimalFormat.format. Whole values such as 3.0 format
            // as "3" and select star_3.
            if (df.format(mDataList.get(position).get("user_lv")).length()!=0 && !df.format(mDataList.get(position).get("user_lv")).equals("")){
                if (df.format(mDataList.get(position).get("user_lv")).equals("1")){
                    holder.star.setBackgroundResource(R.mipmap.star_1);
                }else if (df.format(mDataList.get(position).get("user_lv")).equals("2")){
                    holder.star.setBackgroundResource(R.mipmap.star_2);
                }else if (df.format(mDataList.get(position).get("user_lv")).equals("3")){
                    holder.star.setBackgroundResource(R.mipmap.star_3);
                }else if (df.format(mDataList.get(position).get("user_lv")).equals("4")){
                    holder.star.setBackgroundResource(R.mipmap.star_4);
                }else if (df.format(mDataList.get(position).get("user_lv")).equals("5")){
                    holder.star.setBackgroundResource(R.mipmap.star_5);
                }else {
                    // Levels outside 1 to 5, or fractional ones such as 2.5 that format as "2.5",
                    // hide the badge.
                    holder.star.setVisibility(View.GONE);
                }
            }else{
                holder.star.setVisibility(View.GONE);
            }

        }

        return convertView;
    }

    /**
     * Holds either the placeholder root or the row's five views, depending on which layout was
     * inflated.
     */
    private static final class ViewHolder {

        private LinearLayout noDataRootLayout;

        private TextView name;
        private TextView zw;
        private AllRoundImageView xing;
        private ImageView phone;
        private ImageView star;
    }

    /**
     * System display metrics give the full screen size rather than the size of the activity
     * window.
     */
    private int getScreenWidth () {
        return Resources.getSystem ().getDisplayMetrics ().widthPixels;
    }

    private int getScreenHeight () {
        return Resources.getSystem ().getDisplayMetrics ().heightPixels;
    }
}
