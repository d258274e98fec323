/*
 * Binds IncomeModel records to seven-field rows. While hasNoData is set it shows one empty-state
 * row two thirds of the screen high instead. Nullable strings that are joined or parsed pass
 * through isNull first, so a null field becomes empty text. The status is rendered as HTML. The
 * context must be an Activity, because rows are inflated through it.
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
import com.evletix.model.IncomeModel;

import java.util.List;

/**
 * 收入列表: one income record per row. Tapping a row is handled by the screen, which opens the
 * record's detail.
 */
public class IncomeAdapter extends BaseListAdapter<IncomeModel> {

    public IncomeAdapter(Context context, List<IncomeModel> dataList) {
        super(context, dataList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // View type 0 gets the empty-state layout and any other type gets the record layout.
            // Only the matching holder fields are filled, and binding below relies on hasNoData
            // agreeing with that choice.
            if (getItemViewType(position) == 0) {
                convertView = ((Activity) mContext).getLayoutInflater().inflate(R.layout.layout_has_no_data, parent, false);
                holder.noDataRootLayout = (LinearLayout) convertView.findViewById(R.id.root_layout);
            } else {
                convertView = ((Activity) mContext).getLayoutInflater().inflate(R.layout.ui_income_item, parent, false);
                holder.item_incomeUI_txt1 = (TextView) convertView.findViewById(R.id.item_incomeUI_txt1);
                holder.item_incomeUI_txt2 = (TextView) convertView.findViewById(R.id.item_incomeUI_txt2);
                holder.item_incomeUI_txt3 = (TextView) convertView.findViewById(R.id.item_incomeUI_txt3);
                holder.item_incomeUI_txt4 = (TextView) convertView.findViewById(R.id.item_incomeUI_txt4);
                holder.item_incomeUI_txt5 = (TextView) convertView.findViewById(R.id.item_incomeUI_txt5);
                holder.item_incomeUI_txt6 = (TextView) convertView.findViewById(R.id.item_incomeUI_txt6);
                holder.item_incomeUI_txt7 = (TextView) convertView.findViewById(R.id.item_incomeUI_txt7);
            }
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (hasNoData) {
            // Example: on a display 1920 pixels high the empty-state row is 1280 high and as wide
            // as the display.
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(getScreenWidth(), getScreenHeight() * 2 / 3);
            holder.noDataRootLayout.setLayoutParams(params);
        } else {
            IncomeModel model = mDataList.get(position);
            // Concatenating with "" makes the argument a String whatever getId returns, so the
            // CharSequence form of setText is used.
            holder.item_incomeUI_txt1.setText("" + model.getId());
            // Html.fromHtml parses the status, so any markup in it is rendered instead of shown as
            // text. isNull hands it "" when the status is null.
            holder.item_incomeUI_txt2.setText(Html.fromHtml(isNull(model.getCost_status_str())));
            holder.item_incomeUI_txt3.setText(model.getBranch_name());
            // The amount is followed by 元, so 120.5 shows as 120.5元.
            holder.item_incomeUI_txt4.setText(model.getCost_money() + "元");
            // The type and the title are joined by a space. If both are null, isNull makes each
            // one "" and the row shows a single space.
            holder.item_incomeUI_txt5.setText(isNull(model.getCost_type_str()) + " " + isNull(model.getCost_title()));
            holder.item_incomeUI_txt6.setText(model.getUser_name());
            holder.item_incomeUI_txt7.setText(model.getCost_day_str());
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
     * Returns the string unchanged when it has at least one character, and "" otherwise, so null
     * and "" both come back as "".
     */
    private String isNull(String str) {
        if (null != str && str.length() > 0) {
            return str;
        } else {
            return "";
        }
    }

    private static final class ViewHolder {
        LinearLayout noDataRootLayout;
        TextView item_incomeUI_txt1;//编号
        TextView item_incomeUI_txt2;//状态
        TextView item_incomeUI_txt3;//门店
        TextView item_incomeUI_txt4;//金额
        TextView item_incomeUI_txt5;//类型 标题
        TextView item_incomeUI_txt6;//经手人
        TextView item_incomeUI_txt7;//日期
    }
}
