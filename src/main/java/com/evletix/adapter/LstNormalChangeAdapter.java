/*
 * Binds product maps to editable rows for ChangeShiftDutyActivity, keeping each row's xssl at sjs
 * minus bbsl and hj at xssl times the displayed price. Data is handed in with setData and read
 * back with getData, and getCount puts an empty list in place of a null one. On rebind both field
 * watchers are detached before the values are set, and a focus change on sjs or bbsl then installs
 * a fresh watcher for that field. Each edit recomputes the row and reports sjs, bbsl and the total
 * to the activity under the row's product id.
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
import com.evletix.ui.shopowner.ChangeShiftDutyActivity;
import com.evletix.utils.ToastUtils;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class LstNormalChangeAdapter extends BaseAdapter {
    /**
     * Concrete activity type, used for its inflater and for the RefreshNormal and NormalPriceData
     * callbacks.
     */
    private ChangeShiftDutyActivity mContext;
    /**
     * Rows are read by the keys prod_name, prod_price, prod_last, prod_count, prod_surplus,
     * prod_money and prod_id; setData stores the caller's list itself.
     */
    private ArrayList<LinkedTreeMap> mDataList;

    public LstNormalChangeAdapter(ChangeShiftDutyActivity context) {
        mContext = context;
    }

    public void setData(ArrayList<LinkedTreeMap> data) {
        this.mDataList = data;
    }

    public ArrayList<LinkedTreeMap> getData() {
        return mDataList;
    }

    @Override public int getCount() {
        // Lets getCount return 0 before setData has run; the other methods read the field
        // directly.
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
                view = mContext.getLayoutInflater().inflate(R.layout.ui_add_shift_duty_02_item, parent, false);
                holder.name = (TextView) view.findViewById(R.id.name);
                holder.money = (TextView) view.findViewById(R.id.money);
                holder.sjs = (EditText) view.findViewById(R.id.sjs);
                holder.xssl = (TextView) view.findViewById(R.id.xssl);
                holder.bbsl = (EditText) view.findViewById(R.id.bbsl);
                holder.hj = (TextView) view.findViewById(R.id.hj);
            }
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        if (mDataList.size()==0){
            // Placeholder sized to the system display width and two thirds of its height.
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(getScreenWidth(), getScreenHeight() * 2 / 3);
            holder.noDataRootLayout.setLayoutParams(params);
        }else {


            // No grouping or trailing zeros, so 10.0 shows as 10; the same format turns prod_id
            // into the key text passed to the activity.
            DecimalFormat decimalFormat = new DecimalFormat("###################.###########");
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

            holder.name.setText(""+mDataList.get(position).get("prod_name"));
            holder.money.setText("\uffe5"+decimalFormat.format(mDataList.get(position).get("prod_price")));
            // Removes the watchers of the row this recycled view showed before, so the setText
            // calls below neither recompute nor report under that old position.
            holder.sjs.removeTextChangedListener(holder.sjsWatcher);
            holder.bbsl.removeTextChangedListener(holder.bbslWatcher);
            holder.sjs.setText(decimalFormat.format(mDataList.get(position).get("prod_last")));
            holder.xssl.setText(decimalFormat.format(mDataList.get(position).get("prod_count")));
            holder.bbsl.setText(decimalFormat.format(mDataList.get(position).get("prod_surplus")));
            holder.hj.setText("\uffe5"+decimalFormat.format(mDataList.get(position).get("prod_money")));

            // Runs on gaining and on losing focus; removing before adding keeps at most one bbsl
            // watcher attached, bound to this bind's position.
            holder.bbsl.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    holder.bbsl.removeTextChangedListener(holder.bbslWatcher);
                    holder.bbsl.addTextChangedListener(holder.bbslWatcher = new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                        }

                        @Override
                        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                        }

                        @Override
                        public void afterTextChanged(Editable editable) {
                            // Clearing bbsl shows zero for hj and xssl without notifying the
                            // activity.
                            if (holder.bbsl.getText().toString().isEmpty()){
                                holder.hj.setText("\uffe50");
                                holder.xssl.setText("0");
                            }else {
                                int sjs = (nullStr(holder.sjs.getText().toString()));
                                float dj = (Float.parseFloat(holder.money.getText().toString().replace("\uffe5","")));
                                // Uses Integer.parseInt rather than nullStr, so an empty or
                                // non-digit xssl text throws here.
                                int xssl = Integer.parseInt(holder.xssl.getText().toString());
                                int bbs = (nullStr(holder.bbsl.getText().toString()));
                                float total = (Float.parseFloat(holder.hj.getText().toString().replace("\uffe5","")));
                                // A bbsl above sjs resets bbsl to 0 and returns without reporting,
                                // but that setText runs this watcher again with bbs 0; e.g. sjs 10
                                // with bbsl 12 ends with bbsl 0, xssl 10 and hj ten times the
                                // price, reported by the rerun.
                                if (bbs > sjs){
                                    ToastUtils.toastShort("销售数量不能大于上架数");
                                    holder.hj.setText("\uffe50");
                                    holder.bbsl.setText("0");
                                    return;
                                }else {
                                    // E.g. sjs 10, bbs 4 and price 2.5 give xssl 6 and hj 15.0,
                                    // written as plain float text rather than through
                                    // decimalFormat.
                                    xssl = sjs - bbs;
                                    total = xssl * dj;
                                    holder.xssl.setText(xssl+"");
                                    holder.hj.setText("\uffe5"+total);
                                }
                                // The activity gets sjs and bbs as strings and the float total,
                                // keyed by the formatted prod_id.
                                mContext.RefreshNormal(decimalFormat.format(mDataList.get(position).get("prod_id")),sjs+"",bbs+"");
                                mContext.NormalPriceData(decimalFormat.format(mDataList.get(position).get("prod_id")),total);

                            }

                        }
                    });
                }
            });

            // Same pattern as bbsl: each focus change replaces the sjs watcher with one bound to
            // this position.
            holder.sjs.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    holder.sjs.removeTextChangedListener(holder.sjsWatcher);
                    holder.sjs.addTextChangedListener(holder.sjsWatcher = new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                        }

                        @Override
                        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                        }

                        @Override
                        public void afterTextChanged(Editable editable) {
                            // Clearing sjs zeroes hj, xssl and bbsl; setting bbsl runs the bbsl
                            // watcher if one is attached, which reads the empty sjs as 0 and
                            // reports 0, 0 and a total of 0.
                            if (holder.sjs.getText().toString().isEmpty()){
                                holder.hj.setText("\uffe50");
                                holder.xssl.setText("0");
                                holder.bbsl.setText("0");
                            }else {
                                int sjs = (nullStr(holder.sjs.getText().toString()));
                                float dj = (Float.parseFloat(holder.money.getText().toString().replace("\uffe5","")));
                                int xssl = Integer.parseInt(holder.xssl.getText().toString());
                                int bbs = (nullStr(holder.bbsl.getText().toString()));
                                float total = (Float.parseFloat(holder.hj.getText().toString().replace("\uffe5","")));
                                // A new sjs below bbsl clamps bbsl to 0 and counts all of sjs as
                                // xssl, e.g. sjs 3 with bbsl 5 gives xssl 3. Setting bbsl fires
                                // the bbsl watcher if attached, which computes the same values and
                                // reports them before this watcher does.
                                if (sjs < bbs){
                                    xssl = 0 +sjs;
                                    total = xssl * dj;
                                    bbs = 0;
                                    holder.bbsl.setText("0");
                                    holder.xssl.setText(xssl+"");
                                    holder.hj.setText("\uffe5"+total);
                                }else {
                                    xssl = sjs - bbs;
                                    total = xssl * dj;
                                    holder.xssl.setText(xssl+"");
                                    holder.hj.setText("\uffe5"+total);
                                }

                                // bbs is already 0 here when the clamp branch ran.
                                mContext.RefreshNormal(decimalFormat.format(mDataList.get(position).get("prod_id")),sjs+"",bbs+"");
                                mContext.NormalPriceData(decimalFormat.format(mDataList.get(position).get("prod_id")),total);

                            }

                        }
                    });
                }
            });
        }
        return view;
    }
    /**
     * Keeps the watcher currently attached to sjs and to bbsl so rebinds and focus changes can
     * remove it.
     */
    private static final class ViewHolder {
        TextView name;
        TextView money;
        EditText sjs;
        TextView xssl;
        EditText bbsl;
        TextView hj;
        LinearLayout noDataRootLayout;
        TextWatcher sjsWatcher;
        TextWatcher bbslWatcher;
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
