/*
 * Shows payment records, decoded by Gson as LinkedTreeMaps, as bill rows, or a single placeholder
 * when the inherited hasNoData flag is set. Each row gets an icon chosen from pay_mode, and a
 * title and colours chosen from pay_status and pay_sort, with pay_remark where present. It also
 * shows the sale number, the payment time and an amount built from pay_amount. Numeric fields are
 * compared as strings after DecimalFormat drops the trailing ".0" of Gson's Double values.
 */
package com.evletix.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.evletix.R;
import com.evletix.utils.MD5Util;

import java.text.DecimalFormat;
import java.util.List;

public class BillAdapter extends BaseListAdapter<LinkedTreeMap> {


    public BillAdapter(Context context, List<LinkedTreeMap> list) {
        super(context, list);
    }

    private Gson gson = new Gson();

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // View type 0 picks the placeholder layout. Recycled views arrive with a holder built
            // for the same view type.
            if (getItemViewType(position) == 0) {
                convertView = ((Activity) mContext).getLayoutInflater().inflate(R.layout.layout_has_no_data, parent, false);
                holder.noDataRootLayout = convertView.findViewById(R.id.root_layout);
            } else {
                convertView = ((Activity) mContext).getLayoutInflater().inflate(R.layout.ui_bill_item, parent, false);
                holder.ui_bill_item_txt01 = convertView.findViewById(R.id.ui_bill_item_txt01);
                holder.ui_bill_item_txt02 = convertView.findViewById(R.id.ui_bill_item_txt02);
                holder.ui_bill_item_txt03 = convertView.findViewById(R.id.ui_bill_item_txt03);
                holder.ui_bill_item_txt04 = convertView.findViewById(R.id.ui_bill_item_txt04);
                holder.ui_bill_item_img = convertView.findViewById(R.id.ui_bill_item_img);

            }
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // hasNoData, not the view type, picks the fill branch. The two must agree, because each
        // holder only has the views of the layout it was built for.
        if (hasNoData) {
            AbsListView.LayoutParams params2 = new AbsListView.LayoutParams(
                    getScreenWidth(),
                    getScreenHeight() * 2 / 3);
            holder.noDataRootLayout.setLayoutParams(params2);
        } else {
            // Turns Double values into plain strings, for example 1.0 becomes "1", so they can be
            // matched with equals.
            final DecimalFormat decimalFormat = new DecimalFormat("###################.###########");
            // pay_mode "1" and "3" each pick their own icon. Every other value gets pay_sb.
            if (decimalFormat.format(mDataList.get(position).get("pay_mode")).equals("1")) {
                holder.ui_bill_item_img.setBackgroundResource(R.mipmap.zhifu);
            } else if (decimalFormat.format(mDataList.get(position).get("pay_mode")).equals("3")) {
                holder.ui_bill_item_img.setBackgroundResource(R.mipmap.weixin);
            } else {
                holder.ui_bill_item_img.setBackgroundResource(R.mipmap.pay_sb);
            }
            // Status "1" builds the title from pay_sort, using pay_remark, or fixed text when the
            // remark is null or empty. Title and amount are drawn in text_black.
            if (decimalFormat.format(mDataList.get(position).get("pay_status")).equals("1")) {
                if (decimalFormat.format(mDataList.get(position).get("pay_sort")).equals("1")) {
                    // A pay_sort other than "1" or "0" leaves txt01 with whatever text the
                    // recycled view last had. The same holds in the "3" branch and the fallback
                    // branch below.
                    if (mDataList.get(position).get("pay_remark") == null || mDataList.get(position).get("pay_remark").equals("")) {
                        holder.ui_bill_item_txt01.setText("网费充值(支付成功)");
                    } else {
                        holder.ui_bill_item_txt01.setText("网费充值(" + mDataList.get(position).get("pay_remark") + ")");
                    }


                } else if (decimalFormat.format(mDataList.get(position).get("pay_sort")).equals("0")) {
                    if (mDataList.get(position).get("pay_remark") == null || mDataList.get(position).get("pay_remark").equals("")) {
                        holder.ui_bill_item_txt01.setText("购买商品(支付成功)");
                    } else {
                        holder.ui_bill_item_txt01.setText("购买商品(" + mDataList.get(position).get("pay_remark") + ")");
                    }

                }
                holder.ui_bill_item_txt03.setTextColor(mContext.getResources().getColor(R.color.text_black));
                holder.ui_bill_item_txt01.setTextColor(mContext.getResources().getColor(R.color.text_black));

            } else {

                if (decimalFormat.format(mDataList.get(position).get("pay_status")).equals("0")) {//待支付
                    holder.ui_bill_item_txt01.setText("待支付");
                    holder.ui_bill_item_txt03.setTextColor(mContext.getResources().getColor(R.color.red));
                    holder.ui_bill_item_txt01.setTextColor(mContext.getResources().getColor(R.color.red));

                } else if (decimalFormat.format(mDataList.get(position).get("pay_status")).equals("3")) {
                    if (decimalFormat.format(mDataList.get(position).get("pay_sort")).equals("1")) {

                        holder.ui_bill_item_txt01.setText("网费充值(支付失败，已提交异常处理)");

                    } else if (decimalFormat.format(mDataList.get(position).get("pay_sort")).equals("0")) {
                        holder.ui_bill_item_txt01.setText("购买商品(支付失败，已提交常处理)");


                    }
                    holder.ui_bill_item_txt03.setTextColor(mContext.getResources().getColor(R.color.blue));
                    holder.ui_bill_item_txt01.setTextColor(mContext.getResources().getColor(R.color.blue));

                } else  {
                    if (decimalFormat.format(mDataList.get(position).get("pay_sort")).equals("1")) {

                        holder.ui_bill_item_txt01.setText("网费充值(" + mDataList.get(position).get("pay_remark") + ")");


                    } else if (decimalFormat.format(mDataList.get(position).get("pay_sort")).equals("0")) {
                        holder.ui_bill_item_txt01.setText("购买商品(" + mDataList.get(position).get("pay_remark") + ")");

                    }
                    holder.ui_bill_item_txt03.setTextColor(mContext.getResources().getColor(R.color.red));
                    holder.ui_bill_item_txt01.setTextColor(mContext.getResources().getColor(R.color.red));


                }
            }

            // pay_sale and pay_date are shown exactly as stored, joined to their labels by string
            // concatenation.
            holder.ui_bill_item_txt04.setText("销售单号：" + mDataList.get(position).get("pay_sale"));


            holder.ui_bill_item_txt02.setText("交易时间：" + mDataList.get(position).get("pay_date"));
            try {
                // Example: pay_amount 1250.0 gives intValue 1250, so "1250" goes to
                // MD5Util.changeF2Y and the result gets the ￥ prefix. intValue drops any fraction,
                // so 99.9 becomes 99.
                holder.ui_bill_item_txt03.setText("￥" + MD5Util.changeF2Y(new Double(((Double) mDataList.get(position).get("pay_amount"))).intValue() + ""));

            } catch (Exception e) {

                // On any exception, such as pay_amount not being a Double, the trace is printed
                // and txt03 keeps the text of the recycled row.
                e.printStackTrace();
            }

        }

        return convertView;
    }

    /**
     * Uses the system display metrics, not the activity's window, so the placeholder width is the
     * full screen width.
     */
    private int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    private int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    /**
     * Data rows fill the four text views and the image. Placeholder rows fill only
     * noDataRootLayout.
     */
    private static final class ViewHolder {
        TextView ui_bill_item_txt01;
        TextView ui_bill_item_txt02;
        TextView ui_bill_item_txt03;
        TextView ui_bill_item_txt04;
        ImageView ui_bill_item_img;

        LinearLayout noDataRootLayout;
    }
}
