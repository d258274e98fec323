/*
 * Binds cash records, each a Gson LinkedTreeMap, to list rows through BaseListAdapter. getView
 * inflates either an empty-state row or a record row and caches its views in a ViewHolder kept as
 * the view's tag. The inherited hasNoData flag then decides which of those views gets filled from
 * mDataList. Numbers pass through a DecimalFormat pattern, the status code through TaskStatus and
 * nullable text through isNull. Tapping the documents area opens ImageActivity for the record's
 * first picture.
 */
package com.evletix.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.internal.LinkedTreeMap;
import com.evletix.R;
import com.evletix.ui.mine.ImageActivity;
import com.evletix.utils.ToastUtils;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.List;

/**
 * Class Note:
 * 我的提现
 */
public class ReflectAdapter extends BaseListAdapter<LinkedTreeMap> {

    public ReflectAdapter(Context context, List<LinkedTreeMap> list)
    {
        super(context, list);
    }

    /**
     * A view is inflated only when convertView is null, and its layout is chosen by
     * getItemViewType. A recycled view comes back with the holder that was stored when it was
     * inflated.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        View v = convertView;
        ViewHolder holder;

        if (convertView == null)
        {
            holder = new ViewHolder();
            // Type 0 gets the empty-state layout, whose holder sets only noDataRootLayout. Every
            // other type gets the record layout and leaves noDataRootLayout null.
            if (getItemViewType(position) == 0)
            {
                v = ((Activity) mContext).getLayoutInflater().inflate(R.layout.layout_has_no_data, parent, false);
                holder.noDataRootLayout = (LinearLayout) v.findViewById(R.id.root_layout);
            }
            else
            {
                v = ((Activity) mContext).getLayoutInflater().inflate(R.layout.ui_reflect_item, parent, false);
                holder.bh = (TextView) v.findViewById(R.id.bh); //编号
                holder.djTxt = (TextView) v.findViewById(R.id.djTxt); //单据

                holder.sqmd = (TextView) v.findViewById(R.id.sqmd); //申请门店
                holder.sqr = (TextView) v.findViewById(R.id.sqr); //申请人
                holder.sqsj = (TextView) v.findViewById(R.id.sqsj); //申请时间
                holder.zt = (TextView) v.findViewById(R.id.zt); //状态
                holder.shsj = (TextView) v.findViewById(R.id.shsj); //审核时间
                holder.shr = (TextView) v.findViewById(R.id.shr); //审核人

                holder.txje = (TextView) v.findViewById(R.id.txje);//提现金额
                holder.sxf = (TextView) v.findViewById(R.id.sxf); //手续费
                holder.sjdz = (TextView) v.findViewById(R.id.sjdz); //实际到账
                holder.bz = (TextView) v.findViewById(R.id.bz); //备注
                holder.shbz = (TextView) v.findViewById(R.id.shbz); //审核备注

                holder.dj = (LinearLayout) v.findViewById(R.id.dj); //单据

            }
            // Keeping the holder in the tag lets recycled views skip the findViewById lookups.
            v.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) convertView.getTag();
        }

        // This branch uses only noDataRootLayout, so hasNoData has to agree with the type-0 layout
        // inflated above.
        if(hasNoData)
        {
            // The placeholder is sized to the full screen width and two thirds of the screen
            // height. On a 1080 x 1920 display that gives 1080 x 1280 pixels, with integer
            // division rounding down.
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(getScreenWidth(), getScreenHeight() * 2 / 3);
            holder.noDataRootLayout.setLayoutParams(params);
        }
        else
        {
            // The pattern has no grouping and drops trailing zeros, so 12.0 prints as "12" and
            // 3.50 as "3.5". format throws IllegalArgumentException for anything that is not a
            // Number.
            final DecimalFormat decimalFormat = new DecimalFormat("###################.###########");
            final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            holder.bh.setText("" + decimalFormat.format(mDataList.get(position).get("id"))); //编号
            holder.sqmd.setText("" + mDataList.get(position).get("branch_name")); //申请门店
            holder.sqr.setText("" + mDataList.get(position).get("user_name")); //申请人
            holder.sqsj.setText("" + mDataList.get(position).get("cash_date_str")); //申请时间
            // Concatenating a null map value yields the text "null", which isNull turns into an
            // empty string.
            holder.bz.setText(isNull(mDataList.get(position).get("cash_remark")+"")); //备注
            holder.shbz.setText(isNull(mDataList.get(position).get("verify_remark")+"")); //审核备注
            // cash_status is formatted first so that TaskStatus receives a whole-number string,
            // for example 2.0 becomes "2".
            holder.zt.setText("" + TaskStatus(decimalFormat.format(mDataList.get(position).get("cash_status")))); //状态
            holder.shsj.setText("" + mDataList.get(position).get("verify_date_str")); //审核时间
            holder.shr.setText(isNull(mDataList.get(position).get("verify_name")+"")); //审核人
            holder.txje.setText(decimalFormat.format(mDataList.get(position).get("cash_money1"))+"元"); //提现金额
            holder.sxf.setText(decimalFormat.format(mDataList.get(position).get("cash_money2"))+"元"); //手续费
            holder.sjdz.setText(decimalFormat.format(mDataList.get(position).get("charge_money"))+"元"); //实际到账
            // The size of the pic list gives the document count shown in djTxt. The same list is
            // captured by the click listener below.
            final List<LinkedTreeMap> linkedTreeMaps = (List<LinkedTreeMap>) mDataList.get(position).get("pic");
            holder.djTxt.setText(linkedTreeMaps.size()+"张单据");
            // The listener is set again on every bind, so a recycled row acts on the current
            // position's list.
            holder.dj.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty list only shows a toast. Otherwise only the first entry's id,
                    // formatted by the same pattern, is passed to ImageActivity as the extra "id".
                    if(linkedTreeMaps.size()==0){
                        ToastUtils.toastShort("暂无单据");
                    }else {
                        mContext.startActivity(new Intent(mContext,ImageActivity.class).putExtra("id",decimalFormat.format(linkedTreeMaps.get(0).get("id"))));
                    }

                }
            });
        }

        return v;
    }

    /**
     * 获取屏幕宽度
     */
    private int getScreenWidth()
    {
        // Resources.getSystem() supplies the system display metrics in pixels without using the
        // adapter's context.
        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        return screenWidth;
    }

    private int getScreenHeight()
    {
        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        int screenHeight = dm.heightPixels;
        return screenHeight;
    }
    /**
     * 0：未审核,1已审核,2已支付,3审核不通过
     */
    public static String TaskStatus(String status)
    {
        // Codes outside 0 to 3 match no case and return this empty string.
        String statusText = "";
        // parseInt needs a whole-number string, so an input such as "1.5" throws
        // NumberFormatException.
        switch (Integer.parseInt(status))
        {
            case 0:
                statusText = "待审核";
                break;
            case 1:
                statusText = "待付款";
                break;
            case 2:
                statusText = "已付款";
                break;
            case 3:
                statusText = "审核不通过";
                break;
        }
        return statusText;
    }

    /**
     * 判空
     */
    public static String isNull(String str){
        // Only the literal text "null" produced by concatenating a missing value is replaced. A
        // null argument throws NullPointerException.
        if(str.equals("null")){
            str="";
        }
        return str;
    }

    /**
     * Class Note:
     * ViewHolder
     */
    private static final class ViewHolder
    {
        TextView bh; //编号
        TextView djTxt; //单据
        TextView sqmd; //申请门店
        TextView sqr; //申请人
        TextView sqsj; //申请时间
        TextView zt; //状态
        TextView shsj; //审核时间
        TextView shr; //审核人
        TextView txje; //提现金额
        TextView sxf; //手续费
        TextView sjdz; //实际到账
        TextView bz; //备注
        TextView shbz; //审核备注
        /**
         * Set only for the empty-state layout, while the other fields are set only for record
         * rows.
         */
        LinearLayout noDataRootLayout;
        LinearLayout dj; //单据

    }
}
