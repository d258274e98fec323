/*
 * Binds a list of Gson LinkedTreeMap rows to editable product rows for AddShiftDutyActivity, each
 * showing name, price and the fields sjs, xssl, bbsl and hj. When bbsl or sjs is edited, xssl is
 * recomputed as sjs minus bbsl and hj as price times xssl using BigDecimal. The row's prod_id and
 * the new figures then go back to the activity through RefreshNormal and NormalPriceData. Text
 * watchers are created only when an edit field's focus changes, and getView strips the old ones
 * before refilling a recycled row, so filling a row never starts a recompute.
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
import com.evletix.utils.ToastUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class LstNormalSaveAdapter extends BaseAdapter {

    /**
     * The owning activity supplies the layout inflater and receives every recomputed total, so
     * this adapter can only be used with AddShiftDutyActivity.
     */
    private AddShiftDutyActivity mContext;
    /**
     * Rows are keyed by server field names; numeric fields go through DecimalFormat.format, which
     * needs Number values.
     */
    private ArrayList<LinkedTreeMap> mDataList;

    public LstNormalSaveAdapter(AddShiftDutyActivity context) {
        this.mContext = context;
    }

    /**
     * Keeps the caller's list reference and does not notify the view; the caller must trigger a
     * refresh itself.
     */
    public void setData(ArrayList<LinkedTreeMap> dataList){
        this.mDataList = dataList;
    }

    public ArrayList<LinkedTreeMap> getData(){
        return this.mDataList;
    }

    @Override
    public int getCount() {
        // Creating the list lazily lets getCount and getView call size() before setData has ever
        // run.
        if (mDataList == null) {
            mDataList = new ArrayList<>();
        }
        return mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Inflates or reuses a row, fills it from the map at this position and rebinds the focus
     * listeners so that later edits report against this position's prod_id.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        View itemView = convertView;

        if (itemView == null) {
            holder = new ViewHolder();
            if (mDataList.size() == 0) {
                itemView = mContext.getLayoutInflater().inflate(R.layout.layout_has_no_data, parent, false);
                holder.noDataRootLayout = itemView.findViewById(R.id.root_layout);

            } else {
                itemView = mContext.getLayoutInflater().inflate(R.layout.ui_add_shift_duty_02_item, parent, false);
                holder.name = itemView.findViewById(R.id.name);
                holder.money = itemView.findViewById(R.id.money);
                holder.sjs = itemView.findViewById(R.id.sjs);
                holder.xssl = itemView.findViewById(R.id.xssl);
                holder.bbsl = itemView.findViewById(R.id.bbsl);
                holder.hj = itemView.findViewById(R.id.hj);

            }

            itemView.setTag(holder);
        } else {
            holder = (ViewHolder) itemView.getTag();
        }

        if(mDataList.size()==0){
            AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(getScreenWidth(), getScreenHeight() * 2 / 3);
            holder.noDataRootLayout.setLayoutParams(layoutParams);

        } else {
            // No grouping and up to eleven fraction digits with trailing zeros dropped, so 2.0
            // shows as "2" and 3.50 as "3.5".
            DecimalFormat df=new   DecimalFormat("###################.###########");
            SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // A recycled view may still carry watchers bound to its old position, and the setText
            // calls below would otherwise fire them and report the old row's prod_id.
            holder.bbsl.removeTextChangedListener(holder.bbslWatcher);
            holder.sjs.removeTextChangedListener(holder.sjsWatcher);
            holder.name.setText(mDataList.get(position).get("prod_name")+"");
            holder.money.setText("￥"+df.format(mDataList.get(position).get("prod_price")));
            holder.sjs.setText(df.format(mDataList.get(position).get("prod_last")));
            holder.xssl.setText(df.format(mDataList.get(position).get("prod_count")));
            holder.bbsl.setText(df.format(mDataList.get(position).get("prod_surplus")));
            holder.hj.setText("￥"+df.format(mDataList.get(position).get("prod_money")));

            // A final copy is needed because the anonymous listeners below capture the holder.
            final ViewHolder holder1 = holder;
            // Each focus gain or loss replaces bbsl's watcher with a new one bound to this
            // position, so the field never holds more than one watcher from this code.
            holder1.bbsl.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    holder1.bbsl.removeTextChangedListener(holder1.bbslWatcher);
                    holder1.bbslWatcher = new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            // A cleared bbsl zeroes xssl and hj on screen without calling the
                            // activity.
                            if (holder1.bbsl.getText().toString().isEmpty()){
                                holder1.hj.setText("￥0");
                                holder1.xssl.setText("0");
                            }else {
                                // nullStr turns an empty field into 0, and Integer.parseInt throws
                                // NumberFormatException on non-digits or values outside int range.
                                int sjsDouble=nullStr(holder1.sjs.getText().toString());
                                int xsslInt=Integer.parseInt(holder1.xssl.getText().toString());
                                int bbsl=nullStr(holder1.bbsl.getText().toString());
                                Float hjI=Float.parseFloat(holder1.hj.getText().toString().replace("￥",""));

                                // Writing "0" into bbsl re-enters this watcher synchronously with
                                // bbsl 0; for example, sjs 5, price 3 and a typed bbsl of 7 end
                                // with xssl 5 and hj "￥15".
                                if (bbsl>sjsDouble){
                                    ToastUtils.toastShort("销售数量不能大于上架数");
                                    holder1.hj.setText("￥0");
                                    holder1.bbsl.setText("0");
                                    return;
                                }else {
                                    // Example: sjs 10, bbsl 3 and price 2.5 give xssl 7 and hj
                                    // "￥17.5".
                                    int num = sjsDouble - bbsl;
                                    // The price is read back from the money label without its
                                    // currency sign; BigDecimal keeps the shown total exact, and
                                    // the float is used only for the activity call.
                                    BigDecimal total = new BigDecimal(holder1.money.getText().toString().replace("￥","")).multiply(BigDecimal.valueOf(num));
                                    hjI = total.floatValue();
                                    // xssl and hj are plain TextViews with no watchers here, so
                                    // these writes do not recurse.
                                    holder1.xssl.setText(num + "");
                                    holder1.hj.setText("￥" + total.toPlainString());
                                }
                                // The prod_id is formatted with df, so a Double 12.0 is sent as
                                // "12". The rejecting branch returns early, because the nested
                                // pass reports the recomputed values.
                                mContext.RefreshNormal(df.format(mDataList.get(position).get("prod_id")),sjsDouble+"",bbsl+"");
                                // The activity receives the float form of the row total, keyed by
                                // the formatted prod_id.
                                mContext.NormalPriceData(df.format(mDataList.get(position).get("prod_id")),hjI);
                            }
                        }
                    };
                    holder1.bbsl.addTextChangedListener(holder1.bbslWatcher);
                }
            });
            // Same replace-on-focus scheme as bbsl, bound to this position.
            holder1.sjs.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    holder1.sjs.removeTextChangedListener(holder1.sjsWatcher);
                    holder1.sjsWatcher = new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            // Clearing sjs zeroes the row; the bbsl write also runs bbsl's watcher
                            // if one is attached, and with sjs empty that pass reports zero counts
                            // for this row.
                            if (holder1.sjs.getText().toString().isEmpty()){
                                holder1.hj.setText("￥0");
                                holder1.xssl.setText("0");
                                holder1.bbsl.setText("0");
                            }else {
                                int sjsDouble=nullStr(holder1.sjs.getText().toString());
                                int xsslInt=Integer.parseInt(holder1.xssl.getText().toString());
                                int bbsl=nullStr(holder1.bbsl.getText().toString());
                                Float hjD = Float.parseFloat(holder1.hj.getText().toString().replace("￥",""));
                                Float hjD2;

                                // sjs was lowered below bbsl, so bbsl is reset and xssl becomes
                                // all of sjs; for example, sjs 4, bbsl 6 and price 3 give bbsl 0,
                                // xssl 4 and hj "￥12".
                                if (sjsDouble<bbsl){
                                    holder1.bbsl.setText("0");
                                    bbsl=0;

                                    // With bbsl forced to 0 the sum equals sjs.
                                    int num = sjsDouble + bbsl;
                                    BigDecimal total = new BigDecimal(holder1.money.getText().toString().replace("￥","")).multiply(BigDecimal.valueOf(num));
                                    hjD2 = total.floatValue();
                                    holder1.xssl.setText(num + "");
                                    holder1.hj.setText("￥" + total.toPlainString());
                                }else {
                                    // Worked example: sjs 8, bbsl 2 and price 4 give xssl 6 and hj
                                    // "￥24".
                                    int num = sjsDouble - bbsl;
                                    BigDecimal total = new BigDecimal(holder1.money.getText().toString().replace("￥","")).multiply(BigDecimal.valueOf(num));
                                    hjD2 = total.floatValue();
                                    holder1.xssl.setText(num + "");
                                    holder1.hj.setText("￥" + total.toPlainString());
                                }
                                // Reports sjs together with bbsl as it stands after any reset
                                // above.
                                mContext.RefreshNormal(df.format(mDataList.get(position).get("prod_id")),sjsDouble+"",bbsl+"");
                                mContext.NormalPriceData(df.format(mDataList.get(position).get("prod_id")),hjD2);
                            }
                        }
                    };
                    holder1.sjs.addTextChangedListener(holder1.sjsWatcher);
                }
            });
        }

        // The same view is returned whether it was inflated or recycled.
        return itemView;
    }

    /**
     * Screen size comes from system resources and is used to make the empty-data placeholder full
     * width and two thirds of the screen tall.
     */
    private int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    private int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    /**
     * An empty string gives 0; any other text goes to Integer.parseInt unchanged.
     */
    private int nullStr(String a){
        if (a.isEmpty()){
            return 0;
        }else {
            return Integer.parseInt(a);
        }
    }

    /**
     * Caches a row's views and the watcher currently on each edit field, so getView can detach
     * that watcher before it refills a recycled row.
     */
    private static final class ViewHolder {
        private TextView name;
        private TextView money;
        private EditText sjs;
        private TextView xssl;
        private EditText bbsl;
        private TextView hj;
        private LinearLayout noDataRootLayout;
        private TextWatcher bbslWatcher;
        private TextWatcher sjsWatcher;
    }
}
