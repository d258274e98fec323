/*
 * Binds room entries from Gson-parsed maps to rows showing room number, room name, level, discount
 * amount and room amount, with the level and room-amount fields shown read-only. It uses
 * BaseListAdapter's context, list, hasNoData flag and view type 0 for the no-data placeholder, and
 * mContext must be an Activity for inflation.
 */
package com.evletix.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.internal.LinkedTreeMap;
import com.evletix.R;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.List;

/**
 * 添加
 */
public class LstHotelAdapter extends BaseListAdapter<LinkedTreeMap> {


    public LstHotelAdapter(Context context, List<LinkedTreeMap> dataList) {
        super(context, dataList);

    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder viewHolder;

        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Type 0 inflates the placeholder, and the other types inflate the room row, so each
            // holder fills only the fields of its own layout.
            if (getItemViewType(position) == 0) {
                view = ((Activity) mContext).getLayoutInflater().inflate(R.layout.layout_has_no_data, parent, false);
                viewHolder.noDataRootLayout = view.findViewById(R.id.root_layout);
            } else {
                view = ((Activity) mContext).getLayoutInflater().inflate(R.layout.ui_add_shift_duty_hotel_item, parent, false);
                viewHolder.name = view.findViewById(R.id.name);
                viewHolder.money = view.findViewById(R.id.money);
                viewHolder.sjs = view.findViewById(R.id.sjs);
                viewHolder.xssl = view.findViewById(R.id.xssl);
                viewHolder.bbsl = view.findViewById(R.id.bbsl);

            }

            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }

        // The empty-state layout fills the screen width and two thirds of its height.
        if (hasNoData) {
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(
                    getScreenWidth(),
                    2 * getScreenHeight() / 3);
            viewHolder.noDataRootLayout.setLayoutParams(params);
        } else {
            // This pattern prints numbers without grouping and drops trailing zeros, keeping up to
            // 11 fraction digits, so 3.0 prints "3" and 12.5 prints "12.5". A non-number value
            // throws IllegalArgumentException.
            DecimalFormat decimalFormat = new DecimalFormat("###################.###########");
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

            // The holder field called name shows room_number and money shows room_name. String
            // concatenation turns a missing key into the text "null".
            viewHolder.name.setText(""+mDataList.get(position).get("room_number"));
            viewHolder.money.setText(""+mDataList.get(position).get("room_name"));
            viewHolder.sjs.setText(decimalFormat.format(mDataList.get(position).get("level")));
            viewHolder.xssl.setText(decimalFormat.format(mDataList.get(position).get("discount_amount")));
            viewHolder.bbsl.setText(decimalFormat.format(mDataList.get(position).get("room_amount")));


           // Disabling the two EditTexts makes them display-only. This is redone on every bind
           // because recycled rows keep the holder's views.
           viewHolder.sjs.setEnabled(false);
           viewHolder.bbsl.setEnabled(false);


        }

        return view;
    }


    private int getScreenWidth() {
        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        return dm.widthPixels;
    }

    private int getScreenHeight() {
        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        return dm.heightPixels;
    }


    private static final class ViewHolder {
        LinearLayout noDataRootLayout;

        TextView name;
        TextView money;
        EditText sjs;
        TextView xssl;
        EditText bbsl;
    }




}
