/*
 * Renders category rows as name labels for a ListView and highlights one of them. setData stores
 * the caller's list, and getCount and getView read it. The highlighted row is whichever position
 * equals the static DHuoActivity.mPosition when that row is drawn. After that field changes, the
 * owner has to redraw the list, for example with notifyDataSetChanged, before the highlight moves.
 */
package com.evletix.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.google.gson.internal.LinkedTreeMap;
import com.evletix.R;
import com.evletix.ui.boss.DHuoActivity;

import java.util.ArrayList;

/**
 * 订货分类: the categories of one group, the row at DHuoActivity.mPosition marked as chosen.
 */
public class CartAdapter extends BaseAdapter {

    /**
     * Must be an Activity, because getView casts it to reach the layout inflater.
     */
    private Context mContext;
    private ArrayList<LinkedTreeMap> mDataList;

    /**
     * type is the group the list holds: "1" 普通, "2" 消耗, "3" 设备.
     */
    public CartAdapter(Context context, String type) {
        this.mContext = context;
    }

    /**
     * Keeps the list by reference; the caller sets the adapter on its list view afterwards.
     */
    public void setData(ArrayList<LinkedTreeMap> datas) {
        this.mDataList = datas;
    }

    @Override
    public int getCount() {
        // Until setData is called this reports 0 rows, so the list view never asks getView for
        // one.
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public LinkedTreeMap getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only when the list view has no recycled view to offer. The holder is
        // kept in the view's tag so that later binds skip findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = ((Activity) mContext).getLayoutInflater().inflate(R.layout.ui_cart_item, parent, false);
            holder.sort_name = (TextView) convertView.findViewById(R.id.sort_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.sort_name.setText(mDataList.get(position).get("sort_name") + "");
        // 选中的分类
        if (position == DHuoActivity.mPosition) {
            convertView.setBackgroundColor(Color.WHITE);
            holder.sort_name.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
        } else {
            // Both branches set the background and the text colour because a recycled view may
            // still carry the highlight of the row it showed before.
            convertView.setBackgroundColor(Color.parseColor("#F2F2F2"));
            holder.sort_name.setTextColor(Color.parseColor("#333333"));
        }
        return convertView;
    }

    private static final class ViewHolder {
        TextView sort_name;//分类名称
    }
}
