/*
 * Binds each row of a list of Gson-parsed maps to a month card that shows a month label, a total
 * bonus and a nested list. The nested list gets a new InvestedYearSheAdapter built from that row's
 * "she" list. The context, data list, hasNoData flag and view types come from BaseListAdapter, and
 * mContext must be an Activity because it is cast to one for inflation. When hasNoData is set, a
 * full-width placeholder is shown instead of the cards.
 */
package com.evletix.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.internal.LinkedTreeMap;
import com.evletix.R;
import com.evletix.views.InScrollListView;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 月度详情列表适配器
 */
public class InvestedYearAdapter extends BaseListAdapter<LinkedTreeMap> {


    public InvestedYearAdapter(Context context, List<LinkedTreeMap> dataList) {
        super(context, dataList);

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        ViewHolder viewHolder = null;

        // A new view is inflated by view type and its holder is stored as the tag, while a
        // recycled view reuses the holder kept in its tag, so each view is searched for its
        // children only once.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // View type 0 gets the no-data layout, so only its noDataRootLayout is set and the
            // other holder fields stay null.
            if (getItemViewType(position) == 0) {
                view = ((Activity) mContext).getLayoutInflater().inflate(R.layout.layout_has_no_data, parent, false);
                viewHolder.noDataRootLayout = (LinearLayout) view.findViewById(R.id.root_layout);
            } else {
                view = ((Activity) mContext).getLayoutInflater().inflate(R.layout.ui_invested_year_item, parent, false);
                viewHolder.monthTxt = (TextView) view.findViewById(R.id.monthTxt);
                viewHolder.total_bonus = (TextView) view.findViewById(R.id.total_bonus);
                viewHolder.listView = (InScrollListView) view.findViewById(R.id.listView);

            }

            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }

        // The placeholder is sized to the screen width and two thirds of the screen height, so a
        // 1080x1920 display gives 1080x1280.
        if (hasNoData) {
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(
                    getScreenWidth(),
                    2 * getScreenHeight() / 3);
            viewHolder.noDataRootLayout.setLayoutParams(params);
        } else {
            DecimalFormat df = new DecimalFormat("###################.###########");
            DecimalFormat decimalFormat = new DecimalFormat("#.00");

            // The month value is a "/Date(ms)/" string that dateMonth turns into yyyy-MM-dd, and
            // substring(5,7) keeps the two-digit MM part, followed by the label suffix.
            viewHolder.monthTxt.setText(dateMonth("" + mDataList.get(position).get("month")).substring(5,7)+"月股东分红");
            viewHolder.total_bonus.setText(""+mDataList.get(position).get("total_bonus"));
            // This is an unchecked cast of the "she" entry, and a new nested adapter is created on
            // every bind, including for recycled views.
            List<LinkedTreeMap> shetreeMap = (List<LinkedTreeMap>) mDataList.get(position).get("she");
            InvestedYearSheAdapter investedYearSheAdapter = new InvestedYearSheAdapter(mContext,shetreeMap);
            viewHolder.listView.setAdapter(investedYearSheAdapter);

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

        TextView monthTxt;
        TextView total_bonus;
        InScrollListView listView;

        LinearLayout noDataRootLayout;
    }

    /**
     * Strips the "/Date(" and ")/" wrapper and reads the rest as epoch milliseconds, then formats
     * it in the device's default time zone. A value that is not plain digits makes Long.valueOf
     * throw NumberFormatException.
     */
    private String dateMonth(String tiem) {
        String time = tiem.replace("/Date(", "").replace(")/", "");
        long lcc = Long.valueOf(time);
        Date date = new Date(lcc);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(date);
    }

}
