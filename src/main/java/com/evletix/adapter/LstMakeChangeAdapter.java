/*
 * Binds product rows whose count field the user can edit, then sends each change back to
 * ChangeShiftDutyActivity. When a count changes, the row recomputes its line total from the
 * displayed unit price and calls RefreshMake with the product id and new count, and MakePriceData
 * with the id and new amount. The list is stored by setData and kept in this adapter rather than a
 * base class. Each row's TextWatcher is kept in its holder, so rebinding can detach it before new
 * values are written.
 */
package com.evletix.adapter;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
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

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 * 交接班
 */
public class LstMakeChangeAdapter extends BaseAdapter {

    /**
     * The field is typed as the concrete activity because rows call its RefreshMake and
     * MakePriceData callbacks as well as its layout inflater.
     */
    private ChangeShiftDutyActivity mContext;
    /**
     * 数据源
     */

    private ArrayList<LinkedTreeMap> mDataList;

    public LstMakeChangeAdapter(ChangeShiftDutyActivity context){
        mContext = context;
    }

    /**
     * Stores the caller's list reference as it is, without copying it.
     */
    public void setData(ArrayList<LinkedTreeMap> list){
        mDataList = list;
    }
    /**
     * 获取数据源
     * @return 数据
     */
    public ArrayList<LinkedTreeMap> getData(){
        return mDataList;
    }


    @Override
    public int getCount() {
        // Replaces a null list with an empty one, so count is 0 before setData and later size
        // checks in getView do not hit a null list.
        if(null == mDataList){
            mDataList = new ArrayList<>();
        }
        return mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the map at that position, and an out-of-range position throws
        // IndexOutOfBoundsException.
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        View view = null;
        final ViewHolder holder;//声明为final

        if (convertView == null) {
            holder = new ViewHolder();
            // An empty list gets the no-data layout, so only noDataRootLayout is set in that
            // holder.
            if(mDataList.size() == 0){
                view = mContext.getLayoutInflater().inflate(R.layout.layout_has_no_data, parent, false);
                holder.noDataRootLayout = view.findViewById(R.id.root_layout);
            }else {
                view = mContext.getLayoutInflater().inflate(R.layout.ui_add_shift_duty_03_item, parent, false);
                holder.name = view.findViewById(R.id.name);
                holder.money = view.findViewById(R.id.money);
                holder.xssl = view.findViewById(R.id.xssl);
                holder.hj = view.findViewById(R.id.hj);

            }

            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }

        // The empty-state layout fills the screen width and two thirds of its height.
        if (mDataList.size() == 0) {
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(
                    getScreenWidth(),
                    2 * getScreenHeight() / 3);
            holder.noDataRootLayout.setLayoutParams(params);
        } else {
            DecimalFormat decimalFormat = new DecimalFormat("###################.###########");
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

            holder.name.setText(""+mDataList.get(position).get("prod_name"));
            holder.money.setText("￥"+decimalFormat.format(mDataList.get(position).get("prod_price")));
            // The old watcher must be removed before setText. Otherwise writing a recycled row's
            // new count would fire a watcher tied to that row's previous position and report the
            // wrong product to the activity.
            if (holder.watcher != null) {
                holder.xssl.removeTextChangedListener(holder.watcher);
                holder.watcher = null;
            }
            holder.xssl.setText(decimalFormat.format(mDataList.get(position).get("prod_count")));
            holder.hj.setText("￥"+decimalFormat.format(mDataList.get(position).get("prod_money")));

            // The watcher is only attached on the first focus change after a bind, so values
            // written by setText during binding never reach the activity callbacks.
            holder.xssl.setOnFocusChangeListener(new View.OnFocusChangeListener(){

                        @Override
                        public void onFocusChange(View arg0, boolean arg1) {
                            if (holder.watcher != null) {
                                return;
                            }
                            holder.watcher = new TextWatcher(){
                                @Override
                                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                }
                                @Override
                                public void onTextChanged(CharSequence s, int start, int before, int count) {

                                }
                                @Override
                                public void afterTextChanged(Editable arg0) {
                                    // An empty count shows "￥0" and sends nothing to the activity.
                                    if (!holder.xssl.getText().toString().isEmpty()){
                                        // nullStr accepts only whole numbers, so typed text such
                                        // as "1.5" makes Integer.parseInt throw
                                        // NumberFormatException.
                                        int xssl = nullStr(holder.xssl.getText().toString());

                                        // The unit price is read back from the displayed money
                                        // text without its yen sign, so "￥12.5" with count 3 makes
                                        // the line total "￥37.5".
                                        float size = Float.parseFloat(holder.money.getText().toString().replace("￥",""));

                                        holder.hj.setText("￥" + (xssl * size));
                                        // prod_id goes through the decimal pattern so a Gson
                                        // double 101.0 is passed as "101". The count is passed as
                                        // a string and the amount as a float.
                                        mContext.RefreshMake(decimalFormat.format(mDataList.get(position).get("prod_id")),(xssl+""));
                                        mContext.MakePriceData(decimalFormat.format(mDataList.get(position).get("prod_id")),xssl * size);

                                    }  else {
                                        holder.hj.setText("￥0");

                                    }


                                }
                            };
                            holder.xssl.addTextChangedListener(holder.watcher);
                        }
                    }
            );

        }

        return view;
    }

    /**
     * watcher holds the single TextWatcher currently attached to xssl, or null when none is
     * attached, so it can be removed on rebind and is not added twice.
     */
    private final static class ViewHolder {
        LinearLayout noDataRootLayout;

        TextView name;
        TextView money;
        EditText xssl;
        EditText hj;
        TextWatcher watcher;
    }
    private int getScreenHeight() {
        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        return dm.heightPixels;
    }
    private int getScreenWidth() {
        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        return dm.widthPixels;
    }
    /**
     * Returns 0 for an empty string and otherwise Integer.parseInt of the text, which throws on
     * non-integer input.
     */
    private int nullStr(String str) {
        if (str.isEmpty()){
            return 0;
        }else {
            return Integer.parseInt(str);
        }

    }
}
