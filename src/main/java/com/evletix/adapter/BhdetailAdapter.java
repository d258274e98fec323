/*
 * Backs a list of product rows decoded by Gson as LinkedTreeMaps, and shows a single placeholder
 * row when the list is empty. getView fills each row's name, price and formatted stock numbers.
 * The bhs field can be edited only when status is "0". When bhs gains or loses focus, a
 * TextWatcher is attached that checks the typed count against prod_total minus prod_sell and
 * passes each accepted count to the activity's RefreshData with the row's id. setData swaps in the
 * caller's list by reference and does not trigger a redraw.
 */
package com.evletix.adapter;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.text.Editable;
import android.text.TextUtils;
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
import com.evletix.ui.shopowner.BhDetailActivity;
import com.evletix.utils.ToastUtils;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class BhdetailAdapter extends BaseAdapter {

    /**
     * Compared with "0" in getView to decide whether bhs is editable.
     */
    private String status;
    /**
     * Gson gives numeric fields as Double. getCount replaces a null here with an empty list, so
     * the size() calls in getView never meet null.
     */
    private ArrayList<LinkedTreeMap> mDataList;
    /**
     * Typed as BhDetailActivity because the watcher calls its RefreshData and its layout inflater
     * builds the rows.
     */
    private BhDetailActivity mContext;

    public BhdetailAdapter(BhDetailActivity context, String status) {
        super();
        this.mContext = context;
        this.status = status;

    }

    /**
     * Keeps the caller's list reference, so the caller's later changes show on the next redraw.
     */
    public void setData(ArrayList<LinkedTreeMap> list) {
        mDataList = list;
    }

    public ArrayList<LinkedTreeMap> getData() {
        return mDataList;
    }

    @Override
    public int getCount() {
        if (mDataList == null) {
            mDataList = new ArrayList<>();
        }
        // An empty list still reports one row, so the no-data placeholder is drawn instead of
        // nothing.
        return mDataList.size() == 0 ? 1 : mDataList.size();
    }

    @Override
    public int getViewTypeCount() {
        // Two view types make ListView recycle a view only for rows of the same kind. Each holder
        // only has the views of its own layout.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // While the list is empty every position gets type 1; otherwise every position gets type
        // 0.
        return mDataList == null || mDataList.size() == 0 ? 1 : 0;
    }

    @Override
    public Object getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // The layout is chosen from the list state only when a view is first inflated. A
            // recycled view comes with a holder built for the same view type.
            if (mDataList.size() == 0) {
                convertView = mContext.getLayoutInflater().inflate(R.layout.layout_has_no_data, parent, false);
                holder.noDataRootLayout = convertView.findViewById(R.id.root_layout);

            } else {
                convertView = mContext.getLayoutInflater().inflate(R.layout.ui_bh_detail_item, parent, false);
                holder.name = convertView.findViewById(R.id.name);
                holder.price = convertView.findViewById(R.id.price);
                holder.bhs = convertView.findViewById(R.id.bhs);
                holder.btkc = convertView.findViewById(R.id.btkc);
                holder.sjkc = convertView.findViewById(R.id.sjkc);

            }

            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (mDataList.size() != 0) {

            // Turns Gson's Double values into plain strings with no grouping or trailing zeros,
            // for example 12.0 becomes "12" and 3.5 becomes "3.5".
            final DecimalFormat decimalFormat = new DecimalFormat("###################.###########");
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

            // Only status "0" lets the user edit bhs. Any other value shows the field disabled.
            if (status.equals("0")) {
                holder.bhs.setEnabled(true);

            } else {

                holder.bhs.setEnabled(false);

            }

            // A recycled row may still carry the watcher from the row it showed before. Removing
            // it first keeps the setText calls below from firing that watcher and reporting a
            // count under another row's id.
            if (holder.watcher != null) {
                holder.bhs.removeTextChangedListener(holder.watcher);
                holder.watcher = null;
            }
            holder.name.setText(mDataList.get(position).get("prod_name") + "");
            holder.price.setText(mDataList.get(position).get("prod_unit") + "");
            holder.sjkc.setText(decimalFormat.format(mDataList.get(position).get("prod_total")) );
            holder.btkc.setText(decimalFormat.format(mDataList.get(position).get("prod_sell")));
            holder.bhs.setText(decimalFormat.format(mDataList.get(position).get("rep_sum")));

            // The watcher is attached only on a focus change, so text set by getView itself never
            // reaches RefreshData.
            holder.bhs.setOnFocusChangeListener(new View.OnFocusChangeListener() {


                @Override
                public void onFocusChange(View v, boolean hasFocus) {

                    // Both gaining and losing focus swap in a fresh watcher, so this holder keeps
                    // at most one watcher on the field.
                    if (holder.watcher != null) {
                        holder.bhs.removeTextChangedListener(holder.watcher);
                    }
                    holder.watcher = new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {

                            // miss is the upper limit for the typed count; for example, prod_total
                            // 10 and prod_sell 4 give 6. Both values must format as whole numbers,
                            // because Integer.parseInt accepts no decimal point.
                            int miss = Integer.parseInt(decimalFormat.format(mDataList.get(position).get("prod_total")))


                                    - Integer.parseInt(decimalFormat.format(mDataList.get(position).get("prod_sell")));

                            int count = 0;


                            // An empty field counts as 0 instead of being passed to parseInt.
                            if (TextUtils.isEmpty(s.toString())) {
                                count = 0;

                            } else {
                                count = Integer.parseInt(holder.bhs.getText().toString());

                            }

                            // Example with miss 6: typing 8 shows the toast and resets the field
                            // to "0". That reset runs this watcher again with count 0, and the
                            // row's count is reported as 0.
                            if (count > 0 && count > miss) {

                                ToastUtils.toastLong("补货数不能大于仓库库存!请重新输入!");
                                holder.bhs.setText("0");
                                count = 0;
                            }
                            // Every edit turns the text red2, including the reset to "0".
                            holder.bhs.setTextColor(mContext.getResources().getColor(R.color.red2));

                            // The id goes through the same formatter before parsing, so 42.0
                            // becomes 42.
                            mContext.RefreshData(Integer.parseInt(decimalFormat.format(mDataList.get(position).get("id"))), count);


                        }
                    };
                    holder.bhs.addTextChangedListener(holder.watcher);

                }
            });

        } else {

            // The placeholder is as wide as the screen and two thirds of its height, taken from
            // the system display metrics; a 1080x1920 screen gives 1080x1280.
            AbsListView.LayoutParams params2 = new AbsListView.LayoutParams(
                    getScreenWidth(),
                    getScreenHeight() * 2 / 3);
            holder.noDataRootLayout.setLayoutParams(params2);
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
     * Holds the views of one inflated row. For data rows it also holds the watcher currently on
     * bhs, so that watcher can be removed on reuse or on refocus. Only placeholder rows set
     * noDataRootLayout.
     */
    private static final class ViewHolder {

        TextView name;
        TextView price;
        EditText bhs;
        TextView btkc;
        TextView sjkc;
        TextWatcher watcher;


        LinearLayout noDataRootLayout;
    }

}
