/*
 * Adapts a list of entries in one message board thread to rows showing user name, time and
 * content. setData and updateListView replace the list, and loadMoreListView appends a page, with
 * both of the latter refreshing the view. getCount returns the real size, so an empty list shows
 * no rows at all.
 */
package com.evletix.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.internal.LinkedTreeMap;
import com.evletix.R;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class MessageBoardDetailAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<LinkedTreeMap> mDataList;
    private String branch_id;

    public MessageBoardDetailAdapter(Context context, String branch_id) {
        this.mContext = context;
        this.branch_id = branch_id;
    }

    public void setData(ArrayList<LinkedTreeMap> dataList){
        this.mDataList = dataList;
    }

    /**
     * Returns the live list, so changes made by the caller show up in this adapter.
     */
    public ArrayList<LinkedTreeMap> getData(){
        return this.mDataList;
    }

    /**
     * Appends a page after the current rows, creating the list first if none was set, then
     * redraws.
     */
    public void loadMoreListView(ArrayList<LinkedTreeMap> listsE) {
        if (mDataList == null) {
            mDataList = new ArrayList<>();
        }
        mDataList.addAll(listsE);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (mDataList == null) {
            mDataList = new ArrayList<>();
        }
        // Unlike MessageBoardAdapter there is no placeholder row, so zero entries means zero rows.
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
     * Replaces the list by reference and redraws.
     */
    public void updateListView(ArrayList<LinkedTreeMap> listsE) {
        this.mDataList = listsE;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        View itemView = convertView;

        if (itemView == null) {
            holder = new ViewHolder();
            // getView runs only when getCount is above zero, and that needs a non-empty list.
            if (mDataList.size() == 0) {
                itemView = ((Activity) mContext).getLayoutInflater().inflate(R.layout.layout_has_no_data, parent, false);
                holder.noDataRootLayout = itemView.findViewById(R.id.root_layout);

            } else {
                // The context must be an Activity for this cast; the zw view is looked up but not
                // filled below.
                itemView = ((Activity) mContext).getLayoutInflater().inflate(R.layout.ui_message_board_detail_item, parent, false);
                holder.name = itemView.findViewById(R.id.name);
                holder.zw = itemView.findViewById(R.id.zw);
                holder.time = itemView.findViewById(R.id.time);
                holder.content = itemView.findViewById(R.id.content);

            }

            itemView.setTag(holder);
        } else {
            holder = (ViewHolder) itemView.getTag();
        }

        if (mDataList.size() == 0) {
            AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(getScreenWidth(), getScreenHeight() * 2 / 3);
            holder.noDataRootLayout.setLayoutParams(layoutParams);

        } else {
            DecimalFormat df=new   DecimalFormat("###################.###########");
            // Values are concatenated with "", so a missing user_name, book_date or book_content
            // shows as "null".
            holder.name.setText(mDataList.get(position).get("user_name")+"");
            holder.time.setText(mDataList.get(position).get("book_date")+"");
            holder.content.setText(mDataList.get(position).get("book_content")+"");
        }

        return itemView;
    }

    private int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    /**
     * Uses the system display metrics, the same way as the other adapters.
     */
    private int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    /**
     * Holds the views of an inflated row so that a recycled view skips the findViewById lookups.
     */
    private static final class ViewHolder {
        private TextView name,zw,time,content;
        private LinearLayout noDataRootLayout;
    }
}
