/*
 * Renders sign-in records from SignListModel as rows showing the day, the shift name, the start
 * and end times and a status label. For the empty case it uses the view type, hasNoData flag and
 * mDataList inherited from BaseListAdapter. The two static helpers turn the record's coded strings
 * into the displayed Chinese labels and can be called on their own.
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
import com.evletix.model.SignListModel;

import java.util.List;

/**
 * 我的签到条目
 */
public class SignListAdapter extends BaseListAdapter<SignListModel> {

    public SignListAdapter (Context context, List<SignListModel> dataList) {
        super (context, dataList);
    }

    @Override
    public View getView (final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder ();
            // View type 0 from BaseListAdapter selects the placeholder layout, whose holder has
            // only noDataRootLayout set.
            if (getItemViewType (position) == 0) {
                // mContext is cast to Activity to reach its layout inflater, so this adapter must
                // be built with an Activity context.
                convertView = ((Activity) mContext).getLayoutInflater ().inflate (R.layout.layout_has_no_data, parent, false);
                holder.noDataRootLayout = convertView.findViewById (R.id.root_layout);
            } else {
                convertView = ((Activity) mContext).getLayoutInflater ().inflate (R.layout.ui_sign_item, parent, false);
                holder.ui_order_detail_item_top_txt1 = convertView.findViewById (R.id.ui_sign_item_txt01);
                holder.ui_order_detail_item_top_txt2 = convertView.findViewById (R.id.ui_sign_item_txt02);
                holder.ui_order_detail_item_top_txt3 = convertView.findViewById (R.id.ui_sign_item_txt03);
                holder.ui_order_detail_item_top_txt4 = convertView.findViewById (R.id.ui_sign_item_txt04);
            }
            convertView.setTag (holder);
        } else {
            holder = (ViewHolder) convertView.getTag ();
        }

        if (hasNoData) {
            // The placeholder fills the screen width and two thirds of the screen height. For
            // example, a screen 2340 pixels tall gives 1560.
            AbsListView.LayoutParams param = new AbsListView.LayoutParams (getScreenWidth (), getScreenHeight () * 2 / 3);
            holder.noDataRootLayout.setLayoutParams (param);
        } else {
            holder.ui_order_detail_item_top_txt1.setText (mDataList.get (position).getTask_day ());
            holder.ui_order_detail_item_top_txt2.setText (StartTime (mDataList.get (position).getTask_shifts ()));
            // For example, begin "08:00" and end "17:00" show "08:00 至  17:00".
            holder.ui_order_detail_item_top_txt3.setText (mDataList.get (position).getTask_beg () +" 至  "+mDataList.get(position).getTask_end() );

            holder.ui_order_detail_item_top_txt4.setText (TaskStatus (mDataList.get (position).getTask_status()));
        }

        return convertView;
    }

    /**
     * Maps numeric status strings: 0 is not signed, 1 is normal, 2 is make-up, 3 is late, 4 is
     * absent and 5 is overtime. Other numbers give an empty string. A null or non-numeric string
     * makes Integer.parseInt throw NumberFormatException.
     */
    public static String TaskStatus(String status) {
        switch (Integer.parseInt(status)) {
            case 0:
                return "未签到";
            case 1:
                return "正常签到";
            case 2:
                return "补签";
            case 3:
                return "迟到";
            case 4:
                return "旷工";
            case 5:
                return "加班";
            default:
                return "";
        }
    }


    /**
     * Maps shift codes "1", "2" and "3" to morning, middle and night shift, and anything else to
     * "未知". beg must not be null, because equals is called on it.
     */
    public static String StartTime( String beg) {
        if (beg.equals("1")) {
            return "早班";
        } else if (beg.equals("2")) {
            return "中班";
        } else if (beg.equals("3")) {
            return "晚班";
        }
        return "未知";
    }


    /**
     * Holds either the placeholder root or the four text fields, depending on which layout was
     * inflated.
     */
    private static final class ViewHolder {

        private LinearLayout noDataRootLayout;
        private TextView ui_order_detail_item_top_txt1;
        private TextView ui_order_detail_item_top_txt2;
        private TextView ui_order_detail_item_top_txt3;
        private TextView ui_order_detail_item_top_txt4;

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
