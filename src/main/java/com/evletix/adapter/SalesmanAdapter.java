/*
 * Binds customer rows, each a Gson LinkedTreeMap, in one of two shapes chosen by the branch_id
 * string that the constructor hands to BaseListAdapter. getView inflates either an empty-state row
 * or an item row and caches its views in a ViewHolder stored as the tag. When hasNoData is false,
 * it reads a different set of map keys for "1" and for "2". The phone icon opens the dialer with a
 * number chosen by the same branch_id test. Some missing text values show a fixed placeholder
 * through isNull.
 */
package com.evletix.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.internal.LinkedTreeMap;
import com.evletix.R;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Class Note:
 * 我的客户
 */
public class SalesmanAdapter extends BaseListAdapter<LinkedTreeMap> {


    public SalesmanAdapter(Context context, List<LinkedTreeMap> list,String branch_id)
    {
        // branch_id is read back in getView and in the click listener through equals, so a null
        // value would throw NullPointerException there.
        super(context, list,branch_id);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        View v = convertView;
        final ViewHolder holder;

        if (convertView == null)
        {
            holder = new ViewHolder();
            // Type 0 gets the empty-state layout with only noDataRootLayout set. Any other type
            // gets the item layout with its image and text fields.
            if (getItemViewType(position) == 0)
            {
                v = ((Activity) mContext).getLayoutInflater().inflate(R.layout.layout_has_no_data, parent, false);
                holder.noDataRootLayout = (LinearLayout) v.findViewById(R.id.root_layout);
            }
            else
            {
                v = ((Activity) mContext).getLayoutInflater().inflate(R.layout.ui_salesman_item, parent, false);

                holder.ui_salesman_item_bg = (ImageView) v.findViewById(R.id.ui_salesman_item_bg);
                holder.ui_salesman_item_lxkh = (ImageView) v.findViewById(R.id.ui_salesman_item_lxkh);
                holder.ui_salesman_item_zd = (ImageView) v.findViewById(R.id.ui_salesman_item_zd);

                holder.ui_salesman_item_branchname = (TextView) v.findViewById(R.id.ui_salesman_item_branchname);
                holder.ui_salesman_item_gskh = (TextView) v.findViewById(R.id.ui_salesman_item_gskh);
                holder.ui_salesman_item_vip = (TextView) v.findViewById(R.id.ui_salesman_item_vip);
                holder.ui_salesman_item_psje = (TextView) v.findViewById(R.id.ui_salesman_item_psje);
                holder.ui_salesman_item_md = (TextView) v.findViewById(R.id.ui_salesman_item_md);
                holder.ui_salesman_item_dz= (TextView) v.findViewById(R.id.ui_salesman_item_dz);
                holder.ui_salesman_item_lxdh = (TextView) v.findViewById(R.id.ui_salesman_item_lxdh);
            }
            // Keeping the holder in the tag lets recycled views skip the findViewById lookups.
            v.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) convertView.getTag();
        }

        // This branch uses only noDataRootLayout, so hasNoData has to agree with the type-0 layout
        // chosen above.
        if(hasNoData)
        {
            // Sets the full screen width and two thirds of the screen height, so a 1080 x 2340
            // pixel display gives 1080 x 1560.
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(getScreenWidth(), getScreenHeight() * 2 / 3);
            holder.noDataRootLayout.setLayoutParams(params);
        }
        else
        {
            // The pattern has no grouping and drops trailing zeros, so a branch_total of 12.0
            // prints as "12" before its unit suffix.
            DecimalFormat df = new DecimalFormat("###################.###########");
            // "1" reads the user_ keys and sets the first icon, while "2" reads the branch_ keys
            // and sets the other icon. For any other value neither block runs, and no text or icon
            // is set here.
            if(branch_id.equals("1"))
            {
                holder.ui_salesman_item_zd.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.ui_salesman_md));
                holder.ui_salesman_item_branchname.setText("" + mDataList.get(position).get("user_name")); //门店名称
                // In this branch only these three fields go through isNull, which shows a
                // placeholder instead of the text "null".
                holder.ui_salesman_item_gskh.setText(isNull(mDataList.get(position).get("branch_sort_name")+"")); //公司客户
                holder.ui_salesman_item_vip.setText(isNull(mDataList.get(position).get("branch_level_name")+"")); //vip客户
                holder.ui_salesman_item_psje.setText(isNull(mDataList.get(position).get("makeprod_sort_name")+"")); //配送金额
                holder.ui_salesman_item_md.setText(""+df.format(mDataList.get(position).get("branch_total"))+"家"); //名店
                // Province, city and district are joined with no separator between them.
                holder.ui_salesman_item_dz.setText("" +mDataList.get(position).get("user_province") +
                        mDataList.get(position).get("user_city")+mDataList.get(position).get("user_district")); //地址
                holder.ui_salesman_item_lxdh.setText("" +mDataList.get(position).get("user_tel")); //联系电话

            }else if(branch_id.equals("2"))
            {
                holder.ui_salesman_item_zd.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.zd));
                holder.ui_salesman_item_branchname.setText("" + mDataList.get(position).get("branch_name")); //门店名称
                holder.ui_salesman_item_gskh.setText("" + mDataList.get(position).get("sort_name")+""); //公司客户
                holder.ui_salesman_item_vip.setText("" + mDataList.get(position).get("branch_lv_name")+""); //vip客户
                // branch_minMoney is concatenated directly rather than through df, so a Double
                // such as 500.0 shows as "500.0" before the suffix.
                holder.ui_salesman_item_psje.setText(mDataList.get(position).get("branch_minMoney") + "元配送额"); //配送金额
                holder.ui_salesman_item_md.setText("" + mDataList.get(position).get("parent_name")+""); //名店
                holder.ui_salesman_item_dz.setText("" +mDataList.get(position).get("branch_addr")+""); //地址
                holder.ui_salesman_item_lxdh.setText("" + mDataList.get(position).get("branch_phone")+""); //联系电话

            }


            // 联系电话
            holder.ui_salesman_item_lxkh.setOnClickListener(new View.OnClickListener()
            {
                // The number is read from mDataList at tap time rather than at bind time, so it
                // reflects the list as it is when the icon is pressed.
                @Override
                public void onClick(View v)
                {
                    if(branch_id.equals("1"))
                    {
                        // ACTION_DIAL only fills in the dialer, so no call permission is needed.
                        // The number comes from user_tel for "1" and from branch_phone for any
                        // other branch_id.
                        Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mDataList.get(position).get("user_tel")));
                        mContext.startActivity(dialIntent);
                    }else {
                        Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mDataList.get(position).get("branch_phone")));
                        mContext.startActivity(dialIntent);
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
     * Turns the literal "null" from a concatenated missing value into a fixed placeholder label. A
     * null argument throws NullPointerException.
     */
    private String isNull(String str){
        if(str.equals("null")){
            str="未设置";
        }
        return str;
    }

    /**
     * Class Note:
     * ViewHolder
     */
    private static final class ViewHolder
    {
        ImageView ui_salesman_item_bg; //背景
        ImageView ui_salesman_item_zd; //置顶
        ImageView ui_salesman_item_lxkh; //联系客户
        TextView ui_salesman_item_branchname; //名称
        TextView ui_salesman_item_gskh; //公司客户
        TextView ui_salesman_item_vip;  //vip客户
        TextView ui_salesman_item_psje; //配送额
        TextView ui_salesman_item_md; //名店
        TextView ui_salesman_item_dz; //地址
        TextView ui_salesman_item_lxdh; //联系电话
        LinearLayout address_layout;
        /**
         * Set only for type-0 rows, while the image and text fields are set only for item rows.
         */
        LinearLayout noDataRootLayout;
    }
}
