/*
 * Shows product rows from Gson-parsed maps with the name, the prod_sell value, an editable sj
 * field and the price per unit, or one placeholder row when the list is empty. Edits in sj are
 * reported to the hosting ShelvesDutyActivity through RefreshData, with the row id and the entered
 * value as a whole-number string. Each row's ViewHolder keeps its current TextWatcher, which is
 * attached only while sj has focus and removed on every rebind and on focus loss. Because of that,
 * setText calls during binding never reach RefreshData.
 */
package com.evletix.adapter;

import android.content.res.Resources;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.internal.LinkedTreeMap;
import com.evletix.R;
import com.evletix.ui.shopowner.ShelvesDutyActivity;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class ShelvesDutyAdapter extends BaseAdapter {

    private ArrayList<LinkedTreeMap> mDataList;
    private ShelvesDutyActivity mContext;

    public ShelvesDutyAdapter(ShelvesDutyActivity context) {
        this.mContext = context;
    }

    public void setData(ArrayList<LinkedTreeMap> datas) {
        this.mDataList = datas;
    }

    public ArrayList<LinkedTreeMap> getData() {
        return this.mDataList;
    }

    @Override
    public int getCount() {
        if (mDataList == null) {
            mDataList = new ArrayList<>();
        }
        // An empty list still reports one row so the placeholder is drawn; e.g. 0 items give 1 and
        // 5 items give 5.
        return mDataList.size() == 0 ? 1 : mDataList.size();
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends only on whether the list is empty, not on position.
        return mDataList == null || mDataList.isEmpty() ? 0 : 1;
    }

    @Override
    public Object getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();

            if (mDataList.size() == 0) {
                convertView = mContext.getLayoutInflater().inflate(R.layout.layout_has_no_data, parent, false);
                holder.noDataRootLayout = convertView.findViewById(R.id.root_layout);
            } else {
                convertView = mContext.getLayoutInflater().inflate(R.layout.ui_shelves_duty_item, parent, false);
                holder.name = convertView.findViewById(R.id.name);
                holder.num = convertView.findViewById(R.id.num);
                holder.sj = convertView.findViewById(R.id.sj);
                holder.money = convertView.findViewById(R.id.money);
            }
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (mDataList.size() == 0) {
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(getScreenWidth(), getScreenHeight() * 2 / 3);
            holder.noDataRootLayout.setLayoutParams(params);
        } else {
            final DecimalFormat df = new DecimalFormat("###################.###########");
            // The old watcher comes off before setText, so refilling a recycled field does not
            // fire afterTextChanged and report a value for another row.
            if (holder.watcher != null) {
                holder.sj.removeTextChangedListener(holder.watcher);
                holder.watcher = null;
            }
            holder.name.setText(mDataList.get(position).get("prod_name") + "");
            holder.num.setText(df.format(mDataList.get(position).get("prod_sell")) + "");
            holder.sj.setText(df.format(mDataList.get(position).get("prod_last")) + "");
            // E.g. price 12.5 with unit "box" gives "￥12.5/box"; a missing unit prints "null".
            holder.money.setText("￥" + df.format(mDataList.get(position).get("prod_retailPrice")) + "/" + mDataList.get(position).get("prod_unit"));

            final ViewHolder viewHolder = holder;
            // Replaces any earlier focus listener on the recycled field, so the watcher it builds
            // captures this bind's position.
            holder.sj.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                   // Removing first keeps at most one watcher attached, even if focus is gained
                   // twice with no loss between.
                   if (viewHolder.watcher != null) {
                       viewHolder.sj.removeTextChangedListener(viewHolder.watcher);
                       viewHolder.watcher = null;
                   }
                   // On focus loss the field keeps no watcher, so text changes go unreported until
                   // it is focused again.
                   if (!hasFocus) {
                       return;
                   }
                   viewHolder.watcher = new TextWatcher() {
                       @Override
                       public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                       }

                       @Override
                       public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                       }

                       @Override
                       public void afterTextChanged(Editable editable) {
                           // Clearing the field reports "0" for the row's id.
                           if (viewHolder.sj.getText().toString().isEmpty()) {
                               mContext.RefreshData(df.format(mDataList.get(position).get("id")), "0");
                           } else {
                               // Decimals are truncated to a whole number; unparsable text gives 0.
                               int n = nullStr(viewHolder.sj.getText().toString());
                               mContext.RefreshData(df.format(mDataList.get(position).get("id")),n+"");
                           }
                       }
                   };
                   viewHolder.sj.addTextChangedListener(viewHolder.watcher);
                }
            });
        }


        return convertView;
    }

    //获取屏幕宽度
    @SuppressWarnings("deprecation")
    private int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    //获取屏幕高度
    private int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    /**
     * An empty or unparsable string maps to 0; other text is parsed as a number and truncated to int.
     */
    private int nullStr(String str) {
        if (str.isEmpty()) {
            return 0;
        } else {
            try {
                // The cast truncates toward zero and clamps out-of-range values, e.g. "-2.9" gives
                // -2, "1e12" gives 2147483647 and "NaN" gives 0.
                return (int) Double.parseDouble(str);
            } catch (NumberFormatException e) {
                return 0;
            }
        }
    }

    private static final class ViewHolder {
        LinearLayout noDataRootLayout;
        TextView name;
        TextView num;
        EditText sj;
        TextView money;
        /**
         * Watcher currently attached to sj, or null; kept here so rebinding and focus changes can
         * detach it.
         */
        TextWatcher watcher;
    }

}
