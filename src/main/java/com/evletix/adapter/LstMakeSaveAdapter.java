/*
 * Binds a list of product maps to ListView rows for AddShiftDutyActivity, with an editable
 * quantity field in each row. Data is handed in with setData and read back with getData, and
 * getCount puts an empty list in place of a null one. getView has a separate branch that inflates
 * a no-data placeholder when the list is empty. A focus change on a row's xssl field attaches a
 * TextWatcher that recomputes hj as count times the displayed price and reports both to the
 * activity under the row's product id.
 */
package com.evletix.adapter;

import android.annotation.SuppressLint;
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
import com.evletix.ui.shopowner.AddShiftDutyActivity;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class LstMakeSaveAdapter extends BaseAdapter {
/**
 * Held as the concrete activity type because rows use its layout inflater and call its RefreshMake
 * and MakePriceData.
 */
private AddShiftDutyActivity mContext;
    /**
     * Each map is one row, read by the keys prod_name, prod_price, prod_count, prod_money and
     * prod_id; setData stores the caller's list itself.
     */
    private ArrayList<LinkedTreeMap> mDataList;

    public LstMakeSaveAdapter(AddShiftDutyActivity context) {
        mContext = context;
    }

    public void setData(ArrayList<LinkedTreeMap> data) {
        this.mDataList = data;
    }

    public ArrayList<LinkedTreeMap> getData() {
        return mDataList;
    }

    @Override public int getCount() {
        // Replacing a null list here lets getCount return 0 before setData has run; getItem and
        // getView read the field directly.
        if (mDataList == null) {
            mDataList = new ArrayList<>();
        }
        return mDataList.size();
    }

    @Override
    public Object getItem(int i) {
        return mDataList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @SuppressLint("SetTextI18n") @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view;
        if (null == convertView) {
            holder = new ViewHolder();
            if (mDataList.size()==0){
                view = mContext.getLayoutInflater().inflate(R.layout.layout_has_no_data, parent, false);
                holder.noDataRootLayout = (LinearLayout) view.findViewById(R.id.root_layout);
            }else {
                view = mContext.getLayoutInflater().inflate(R.layout.ui_add_shift_duty_03_item, parent, false);
                holder.name = (TextView) view.findViewById(R.id.name);
                holder.money = (TextView) view.findViewById(R.id.money);
                holder.xssl = (EditText) view.findViewById(R.id.xssl);
                holder.hj = (EditText) view.findViewById(R.id.hj);
            }
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        if (mDataList.size()==0){
            // The placeholder takes the full system display width and two thirds of its height,
            // e.g. 1080 by 1920 gives 1080 by 1280.
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(getScreenWidth(), getScreenHeight() * 2 / 3);
            holder.noDataRootLayout.setLayoutParams(params);
        }else {
            // No grouping and no trailing zeros, so 12.50 prints as 12.5 and 3.0 as 3; this also
            // turns a numeric prod_id into plain text.
            DecimalFormat decimalFormat = new DecimalFormat("###################.###########");
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

            holder.name.setText(""+mDataList.get(position).get("prod_name"));
            holder.money.setText("\uffe5"+decimalFormat.format(mDataList.get(position).get("prod_price")));
            // Detaches the watcher left by the row this recycled view showed before, so setting
            // this row's count below neither recalculates nor reports under the old position, and
            // the focus listener can attach a new one.
            if (holder.watcher != null) {
                holder.xssl.removeTextChangedListener(holder.watcher);
                holder.watcher = null;
            }
            holder.xssl.setText(decimalFormat.format(mDataList.get(position).get("prod_count")));
            holder.hj.setText("\uffe5"+decimalFormat.format(mDataList.get(position).get("prod_money")));

            // hasFocus is not checked, so gaining or losing focus both attach the watcher, but
            // only once per bind, since the listener returns while holder.watcher is set.
            holder.xssl.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    if (holder.watcher != null) {
                        return;
                    }
                    holder.watcher = new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                        }

                        @Override
                        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                        }

                        @Override
                        public void afterTextChanged(Editable editable) {
                            // An emptied field shows a zero total without calling the activity.
                            if (holder.xssl.getText().toString().isEmpty()){
                                holder.hj.setText("\uffe50");
                            }else {
                                // Price is read back from the money text with its prefix stripped;
                                // e.g. count 3 at 12.5 sets hj to 37.5 as plain float text.
                                // Non-numeric text makes parseInt or parseFloat throw.
                                int count = (nullStr(holder.xssl.getText().toString()));
                                float price = (Float.parseFloat(holder.money.getText().toString().replace("\uffe5","")));
                                float total = (Float.parseFloat(holder.hj.getText().toString().replace("\uffe5","")));
                                holder.hj.setText("\uffe5"+(count*price));
                                mContext.RefreshMake(decimalFormat.format(mDataList.get(position).get("prod_id")),count+"");
                                mContext.MakePriceData(decimalFormat.format(mDataList.get(position).get("prod_id")),count*price);

                            }

                        }
                    };
                    holder.xssl.addTextChangedListener(holder.watcher);
                }
            });
        }
        return view;
    }
    private static final class ViewHolder {
        TextView name;
        TextView money;
        EditText xssl;
        EditText hj;
        LinearLayout noDataRootLayout;
        TextWatcher watcher;
    }
    private int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    private int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }
    /**
     * Returns 0 for an empty string, otherwise Integer.parseInt, which throws
     * NumberFormatException on non-digit text.
     */
    private int nullStr(String str) {
        if (str.isEmpty()) {
            return 0;
        } else {
            return Integer.parseInt(str);
        }
    }
}
