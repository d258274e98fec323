/*
 * Shows branches as toggle buttons and keeps the user's choice in shared preferences as two
 * comma-terminated strings: BRANCH_CHOICE holds branch_cloud_id values and BRANCH_CHOICE_NAME
 * holds branch_name values. Each row's colour comes from whether its id is in BRANCH_CHOICE. A
 * click adds or removes the id and the name together and writes both keys back. removeEntry does
 * the removal for either string. A single placeholder row is shown when the inherited hasNoData
 * flag is set.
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
import com.evletix.base.BaseApplication;

import java.text.DecimalFormat;
import java.util.List;

public class BranchChoiceAdapter extends BaseListAdapter<LinkedTreeMap> {


    /**
     * table is passed to the base constructor unchanged.
     */
    public BranchChoiceAdapter(Context context, List<LinkedTreeMap> list, String table) {
        super(context, list, table);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // View type 0 picks the placeholder layout.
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

        if (hasNoData) {
            AbsListView.LayoutParams params2 = new AbsListView.LayoutParams(
                    getScreenWidth(),
                    getScreenHeight() * 2 / 3);
            holder.noDataRootLayout.setLayoutParams(params2);
        } else {

            // Formats branch_cloud_id without the trailing ".0", so 12.0 matches the stored "12".
            final DecimalFormat decimalFormat = new DecimalFormat("###################.###########");

            // The displayed text drops the brand literal and every hyphen. The name stored on
            // click is the unmodified branch_name.
            holder.ui_sign_item_txt1.setText(("" + mDataList.get(position).get("branch_name")).replace("示例品牌","").replace("-",""));
            // selected branch ids are stored as a comma-terminated list
            if (("," + BaseApplication.getInstance().getSpUtil().getString("BRANCH_CHOICE")).contains("," + decimalFormat.format(mDataList.get(position).get("branch_cloud_id")) + ",")) {
                // The colour is set on every bind because the button may be recycled from a row
                // with the other state.
                holder.ui_sign_item_txt1.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
            } else {
                holder.ui_sign_item_txt1.setTextColor(mContext.getResources().getColor(R.color.text_gray));

            }
            holder.ui_sign_item_txt1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both strings are read again on each click, so the toggle sees changes made
                    // through other rows.
                    String branchList = BaseApplication.getInstance().getSpUtil().getString("BRANCH_CHOICE");
                    String branchList2 = BaseApplication.getInstance().getSpUtil().getString("BRANCH_CHOICE_NAME");
                    // The leading comma lets the first entry match too. With "12,7," the test
                    // looks for ",7," in ",12,7,", and the commas on both sides keep id 1 from
                    // matching 12.
                    if (("," + branchList).contains("," + decimalFormat.format(mDataList.get(position).get("branch_cloud_id")) + ",")) {
                        holder.ui_sign_item_txt1.setTextColor(mContext.getResources().getColor(R.color.text_gray));
                        branchList = removeEntry(branchList, decimalFormat.format(mDataList.get(position).get("branch_cloud_id")));
                        // Names are removed by value, so only the first entry equal to this name
                        // is dropped.
                        branchList2 = removeEntry(branchList2, "" + mDataList.get(position).get("branch_name"));
                        BaseApplication.getInstance().getSpUtil().putString("BRANCH_CHOICE", branchList);
                        BaseApplication.getInstance().getSpUtil().putString("BRANCH_CHOICE_NAME", branchList2);
                    } else {
                        holder.ui_sign_item_txt1.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));

                        // Adding a trailing comma keeps the string comma-terminated, which the
                        // membership test and removeEntry both need; adding 7 to "12," gives
                        // "12,7,".
                        branchList += decimalFormat.format(mDataList.get(position).get("branch_cloud_id")) + ",";
                        branchList2 += mDataList.get(position).get("branch_name") + ",";
                        BaseApplication.getInstance().getSpUtil().putString("BRANCH_CHOICE", branchList);
                        BaseApplication.getInstance().getSpUtil().putString("BRANCH_CHOICE_NAME", branchList2);

                    }
                }
            });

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
     * Example: list "12,7,3," with entry "7" gives padded ",12,7,3," and a match at index 3, so
     * the result is "12," plus "3,", which is "12,3,". The list comes back unchanged when the
     * entry is absent.
     */
    private static String removeEntry(String list, String entry) {
        String padded = "," + list;
        int i = padded.indexOf("," + entry + ",");
        if (i < 0) {
            return list;
        }
        // The first part keeps everything before the match, including its trailing comma. The
        // second part skips the leading comma, the entry and the trailing comma.
        return padded.substring(1, i + 1) + padded.substring(i + entry.length() + 2);
    }

    private static final class ViewHolder {
        Button ui_sign_item_txt1;

        LinearLayout noDataRootLayout;
    }
}
