/*
 * Binds PrizeModel records to six-text rows. While hasNoData is set it shows one empty-state row
 * two thirds of the screen high instead. The status, and the sort and type together, are parsed as
 * HTML, so markup in those strings is rendered; the other fields are set as plain text. New rows
 * are inflated through the context, which must be an Activity, and views are recycled through a
 * ViewHolder kept in each view's tag.
 */
package com.evletix.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evletix.R;
import com.evletix.model.PrizeModel;

import java.util.List;

/**
 * 奖惩列表: one reward or penalty per row. Tapping a row is handled by the screen, which opens
 * the record's detail.
 */
public class PrizeAdapter extends BaseListAdapter<PrizeModel> {

    public PrizeAdapter(Context context, List<PrizeModel> dataList) {
        super(context, dataList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // View type 0 gets the empty-state layout and any other type gets the record layout.
            // Only the matching holder fields are filled, and binding below chooses its branch by
            // hasNoData.
            if (getItemViewType(position) == 0) {
                convertView = ((Activity) mContext).getLayoutInflater().inflate(R.layout.layout_has_no_data, parent, false);
                holder.noDataRootLayout = (LinearLayout) convertView.findViewById(R.id.root_layout);
            } else {
                convertView = ((Activity) mContext).getLayoutInflater().inflate(R.layout.ui_prize_item, parent, false);
                holder.item_prizeUI_txt1 = (TextView) convertView.findViewById(R.id.item_prizeUI_txt1);
                holder.item_prizeUI_txt2 = (TextView) convertView.findViewById(R.id.item_prizeUI_txt2);
                holder.item_prizeUI_txt3 = (TextView) convertView.findViewById(R.id.item_prizeUI_txt3);
                holder.item_prizeUI_txt4 = (TextView) convertView.findViewById(R.id.item_prizeUI_txt4);
                holder.item_prizeUI_txt5 = (TextView) convertView.findViewById(R.id.item_prizeUI_txt5);
                holder.item_prizeUI_txt6 = (TextView) convertView.findViewById(R.id.item_prizeUI_txt6);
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
            PrizeModel model = mDataList.get(position);
            holder.item_prizeUI_txt1.setText(model.getUser_name());
            // Appending "" gives Html.fromHtml a String whatever getPrize_status_str returns.
            holder.item_prizeUI_txt2.setText(Html.fromHtml(model.getPrize_status_str() + ""));
            holder.item_prizeUI_txt3.setText(model.getBranch_name());
            // The sort and the type are joined by a space before parsing, so one HTML string
            // covers both: "A" and "B" become "A B".
            holder.item_prizeUI_txt4.setText(Html.fromHtml(model.getPrize_sort_str() + " " + model.getPrize_type_str()));
            // The amount is followed by 元, so 50 shows as 50元.
            holder.item_prizeUI_txt5.setText(model.getPrize_money() + "元");
            holder.item_prizeUI_txt6.setText(model.getPrize_time());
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
        TextView item_prizeUI_txt1;//员工
        TextView item_prizeUI_txt2;//状态
        TextView item_prizeUI_txt3;//门店
        TextView item_prizeUI_txt4;//分类 形式
        TextView item_prizeUI_txt5;//金额
        TextView item_prizeUI_txt6;//日期
    }
}
