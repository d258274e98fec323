/*
 * Binds one editable row per product from a list of Gson maps and keeps each row's count in step
 * with a BhAddActivity through RefreshData. Each row shows prod_last in btkc, prod_sell minus
 * prod_last in ckkc, rep_sum in the bhs field, and rep_sum plus prod_last in bhbtkc. The plus and
 * minus buttons keep the count between 0 and the ckkc value. A TextWatcher on bhs resets typed
 * counts above ckkc to 0, updates bhbtkc and reports the product id with the new count. The
 * watcher is attached when bhs gains or loses focus and removed whenever the row is rebound, and
 * setData only swaps the list reference without notifying the list view.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.internal.LinkedTreeMap;
import com.evletix.R;
import com.evletix.ui.shopowner.BhAddActivity;
import com.evletix.utils.ToastUtils;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class BhAddAdapter extends BaseAdapter {
    /**
     * The activity supplies the layout inflater and also receives every RefreshData call.
     */
    private BhAddActivity mContext;
    private ArrayList<LinkedTreeMap> mDataList;

    public BhAddAdapter(BhAddActivity context) {
        this.mContext = context;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to it show on the next redraw.
     */
    public void setData(ArrayList<LinkedTreeMap> goodsBeanList) {
        this.mDataList = goodsBeanList;
    }

    public ArrayList<LinkedTreeMap> getData() {
        return mDataList;
    }

    @Override
    public int getCount() {
        // A null list is replaced by an empty one here, so the count is 0 before setData and later
        // getView calls always find a list.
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
        // Ids are plain positions, so they change when the list order changes.
        return i;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (view == null) {
            holder = new ViewHolder();
            if (mDataList.size() <= 0) {
                view = mContext.getLayoutInflater().inflate(R.layout.layout_has_no_data, viewGroup, false);
                holder.noDataRootLayout = view
                        .findViewById(R.id.root_layout);
            } else {
                view = mContext.getLayoutInflater().inflate(R.layout.ui_bh_detail_item_add, viewGroup, false);
                holder.name = view.findViewById(R.id.name);
                holder.price = view.findViewById(R.id.price);
                holder.bhs = view.findViewById(R.id.bhs);
                holder.btkc = view.findViewById(R.id.btkc);
                holder.bhbtkc = view.findViewById(R.id.hbbtkc);
                holder.ckkc = view.findViewById(R.id.ckkc);
                holder.jia = view.findViewById(R.id.jia);
                holder.jian = view.findViewById(R.id.jian);
            }
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // An empty list is shown as one placeholder row of full screen width and two thirds of the
        // screen height.
        if (mDataList.size() <= 0) {
            AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(
                    getScreenWidth(), getScreenHeight() * 2 / 3);
            holder.noDataRootLayout.setLayoutParams(layoutParams);
        } else {
            // Gson stores numbers as Doubles, and this pattern prints whole values without ".0"
            // (8.0 becomes "8") so that Integer.parseInt below accepts them. A fractional value
            // such as 2.5 would make parseInt throw.
            DecimalFormat decimalFormat=new DecimalFormat("###################.###########");
            SimpleDateFormat formatter1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            holder.name.setText(""+mDataList.get(position).get("prod_name"));
            // For example, prod_retailPrice 12.5 and prod_unit box show as ￥12.5/box.
            holder.price.setText(""+"￥"+decimalFormat.format(mDataList.get(position).get("prod_retailPrice"))+"/"+mDataList.get(position).get("prod_unit"));
            holder.btkc.setText(""+decimalFormat.format(mDataList.get(position).get("prod_last")));
            // ckkc is prod_sell minus prod_last; for example, 50 and 8 give 42. The plus button
            // and the watcher use it as the upper limit for the count.
            int i = Integer.parseInt(decimalFormat.format(mDataList.get(position).get("prod_sell"))) - Integer.parseInt(decimalFormat.format(mDataList.get(position).get("prod_last")));
            holder.ckkc.setText(""+i);
            // The old watcher is removed before setText so that binding a recycled row does not
            // fire it and call RefreshData. A new watcher is attached only on the next focus
            // change.
            if (holder.bhsWatcher != null) {
                holder.bhs.removeTextChangedListener(holder.bhsWatcher);
                holder.bhsWatcher = null;
            }
            holder.bhs.setText(""+decimalFormat.format(mDataList.get(position).get("rep_sum")));
            // For example, rep_sum 3 and prod_last 8 show 11.
            holder.bhbtkc.setText(""+(Integer.parseInt(decimalFormat.format(mDataList.get(position).get("rep_sum")))+Integer.parseInt(decimalFormat.format(mDataList.get(position).get("prod_last")))));
            final ViewHolder vh = holder;
            vh.jia.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The counts are read back from the displayed text. An empty field counts as 0,
                    // as the field's watcher counts it.
                    int num = TextUtils.isEmpty(vh.bhs.getText()) ? 0 : Integer.parseInt(vh.bhs.getText().toString());
                    // The limit is read back from ckkc. With ckkc 42, a count of 41 becomes 42,
                    // and a further press keeps 42 and shows a toast.
                    int kucnu = Integer.parseInt(vh.ckkc.getText().toString());
                    int kc = Integer.parseInt(decimalFormat.format(mDataList.get(position).get("prod_last")));
                    if (num >= kucnu) {
                        ToastUtils.toastShort("补货数不能大于仓库库存,不能加啦!");
                    } else {
                        num++;
                    }
                    // When a watcher is attached this setText fires it too, so RefreshData is
                    // reached once from the watcher and again below.
                    vh.bhs.setText(String.valueOf(num));
                    vh.bhbtkc.setText(String.valueOf(num+kc));//补货后
                    mContext.RefreshData(Integer.parseInt(decimalFormat.format(mDataList.get(position).get("id"))),num);
                }
            });
            //减号
            vh.jian.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int num = TextUtils.isEmpty(vh.bhs.getText()) ? 0 : Integer.parseInt(vh.bhs.getText().toString());
                    int kc = Integer.parseInt(decimalFormat.format(mDataList.get(position).get("prod_last")));
                    // This button never takes the count below 0.
                    if (num == 0) {
                        num = 0;
                    } else {
                        num--;
                    }
                    vh.bhs.setText(String.valueOf(num));
                    vh.bhbtkc.setText(String.valueOf(num+kc));//补货后
                    mContext.RefreshData(Integer.parseInt(decimalFormat.format(mDataList.get(position).get("id"))),num);
                }
            });
            //输入框
            vh.bhs.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // The watcher is replaced on every focus change, gained or lost. Only the
                    // latest one stays attached.
                    if (vh.bhsWatcher != null) {
                        vh.bhs.removeTextChangedListener(vh.bhsWatcher);
                    }
                    vh.bhsWatcher = new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            // Both limits are read from the row's displayed text, so they match
                            // what binding or the buttons last wrote.
                            int kcBh = Integer.parseInt(vh.ckkc.getText().toString());
                            int kc = Integer.parseInt(vh.btkc.getText().toString());
                            int mun;

                            if (TextUtils.isEmpty(s.toString())) {
                                ToastUtils.toastShort("补货数不能为空,请输入值!");
                                mun = 0;
                            }
                             else {
                                mun = Integer.parseInt(vh.bhs.getText().toString());
                            }

                            // A negative ckkc only shows a warning; the count is kept as typed and
                            // bhbtkc is left unchanged.
                            if (kcBh < 0) {
                                ToastUtils.toastLong("注意:有商品仓库库存为负数,请前往修改仓库库存数!");

                            } else if (mun > kcBh) {
                                ToastUtils.toastLong("补货数不能大于仓库库存!请重新输入!");

                                vh.bhbtkc.setText("" + kc);
                                // Setting "0" inside afterTextChanged fires this watcher again.
                                // That nested pass takes the last branch and reports 0, and then
                                // this pass reports 0 too. For example, ckkc 42 and input 50 leave
                                // 0 in the field and the plain btkc value in bhbtkc.
                                vh.bhs.setText("0");
                                mun = 0;

                            } else {

                                vh.bhbtkc.setText("" + (kc + mun));
                            }
                            // The accepted value is reported: 0 on the branch that just reset the field.
                            mContext.RefreshData(Integer.parseInt(decimalFormat.format(mDataList.get(position).get("id"))),mun);
                        }
                    };
                    // The new watcher stays attached until the row is rebound or the field's focus
                    // changes again.
                    vh.bhs.addTextChangedListener(vh.bhsWatcher);
                }
            });
        }
        return view;
    }

    /**
     * bhsWatcher is kept per holder so the watcher from an earlier binding or focus change can be
     * removed.
     */
    private static final class ViewHolder {
        LinearLayout noDataRootLayout;
        TextView name, price,btkc, bhbtkc,ckkc;
        EditText bhs;
        TextWatcher bhsWatcher;
        ImageView jia, jian;
    }

    /**
     * 获取屏幕的宽度
     */
    private int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    /**
     * 获取屏幕高度
     */
    private int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }
}
