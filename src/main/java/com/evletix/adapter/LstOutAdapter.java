/*
 * Shows delivery records through BaseListAdapter, one row each with ckdh, cksj and zt. It uses the
 * inherited mContext, mDataList, hasNoData and getItemViewType, and view type 0 inflates the
 * shared empty-data placeholder. delivery_date comes as a "/Date(n)/" string that is reduced to
 * its millisecond number and formatted as local date-time text.
 */
package com.evletix.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.internal.LinkedTreeMap;
import com.evletix.R;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class LstOutAdapter extends BaseListAdapter<LinkedTreeMap>{

    public LstOutAdapter(Context c, List<LinkedTreeMap> list) {
        super(c, list);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        View itemView = convertView;
        if (itemView == null) {
            holder = new ViewHolder();
            int type = getItemViewType(position);
            if(type == 0){
                // The context passed to the constructor must be an Activity, or this cast throws
                // ClassCastException.
                itemView = ((Activity)mContext).getLayoutInflater().inflate(R.layout.layout_has_no_data, parent, false);
                holder.noDataRootLayout = itemView.findViewById(R.id.root_layout);
            } else {
                itemView = ((Activity)mContext).getLayoutInflater().inflate(R.layout.ui_lst_out2_item, parent, false);
                holder.ckdh = itemView.findViewById(R.id.ckdh);
                holder.cksj = itemView.findViewById(R.id.cksj);
                holder.zt = itemView.findViewById(R.id.zt);
            }

            itemView.setTag(holder);
        } else {
            holder = (ViewHolder) itemView.getTag();
        }

        // The placeholder spans full width and two thirds of the screen height, for example 1080
        // by 2400 pixels gives 1080 by 1600.
        if(hasNoData){
            AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(getScreenWidth(), getScreenHeight() * 2 / 3);
            holder.noDataRootLayout.setLayoutParams(layoutParams);

        } else {
            // Whole numbers print without a decimal part, so an id of 1024.0 shows as "1024".
            DecimalFormat df=new   DecimalFormat("###################.###########");
            SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            holder.ckdh.setText(df.format(mDataList.get(position).get("id")));
            // The status string may carry markup, which Html.fromHtml renders as styled text.
            holder.zt.setText(Html.fromHtml(mDataList.get(position).get("delivery_status_str")+""));
            // Stripping the wrapper turns "/Date(123)/" into the text 123, which is parsed as
            // milliseconds since the epoch.
            long endTime =Long.parseLong((mDataList.get(position).get("delivery_date")+"").replace("/Date(","").replace(")/",""));
            // SimpleDateFormat uses the device's default time zone, so the shown time follows the
            // phone's zone setting.
            String startTimeDate =simpleDateFormat.format(new Date(endTime));
            holder.cksj.setText(startTimeDate);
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
     * Only one group of fields is filled, depending on which layout was inflated for the row.
     */
    private static final class ViewHolder{
        private TextView ckdh,cksj,zt;
        private LinearLayout noDataRootLayout;
    }
}
