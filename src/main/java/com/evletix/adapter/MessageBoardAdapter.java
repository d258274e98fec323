/*
 * Adapts a paged list of message board entries to rows showing author, status, time, content and
 * type. updateListView replaces the list and loadMoreListView appends a page, and both refresh the
 * view. An empty list still reports one row, which getView fills with a placeholder sized to two
 * thirds of the screen, separate view types keep that placeholder apart from message rows, and it
 * cannot be clicked.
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

public class MessageBoardAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<LinkedTreeMap> mDataList;
    private String branch_id;

    public MessageBoardAdapter(Context context, String branch_id) {
        this.mContext = context;
        this.branch_id = branch_id;
    }

    /**
     * Stores the reference only; unlike updateListView it does not refresh the view.
     */
    public void setData(ArrayList<LinkedTreeMap> dataList){
        this.mDataList = dataList;
    }

    public ArrayList<LinkedTreeMap> getData(){
        return this.mDataList;
    }

    /**
     * Appends a further page to the end, creating the list first if none was set.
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
        // An empty list reports one row so that the no-data placeholder is drawn.
        return mDataList.size() == 0 ? 1 : mDataList.size();
    }

    @Override
    public int getViewTypeCount() {
        // Two view types, so ListView never hands a placeholder view to a message row or the
        // reverse.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 marks the placeholder and type 0 a message, matching the size check getView uses
        // when it picks a layout.
        return mDataList == null || mDataList.size() == 0 ? 1 : 0;
    }

    @Override
    public boolean isEnabled(int position) {
        // Disables clicks while only the placeholder is shown.
        return mDataList != null && mDataList.size() != 0;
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
     * Swaps in the caller's list by reference and redraws.
     */
    public void updateListView(ArrayList<LinkedTreeMap> listsE) {
        this.mDataList = listsE;
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        View itemView = convertView;

        if (itemView == null) {
            holder = new ViewHolder();
            if (mDataList.size() == 0) {
                // The context must be an Activity for this cast to reach its layout inflater.
                itemView = ((Activity) mContext).getLayoutInflater().inflate(R.layout.layout_has_no_data, parent, false);
                holder.noDataRootLayout = itemView.findViewById(R.id.root_layout);

            } else {
                itemView = ((Activity) mContext).getLayoutInflater().inflate(R.layout.ui_message_board_item, parent, false);
                holder.name = itemView.findViewById(R.id.name);
                holder.hfLay = itemView.findViewById(R.id.hfLay);
                holder.message_status = itemView.findViewById(R.id.message_status);
                holder.time = itemView.findViewById(R.id.time);
                holder.content = itemView.findViewById(R.id.content);
                holder.message_type = itemView.findViewById(R.id.message_type);
                holder.nameHf = itemView.findViewById(R.id.nameHf);
                holder.timeHf = itemView.findViewById(R.id.timeHf);
                holder.contentHf = itemView.findViewById(R.id.contentHf);

            }

            itemView.setTag(holder);
        } else {
            holder = (ViewHolder) itemView.getTag();
        }

        // With no data, position 0 is the placeholder row and mDataList is never indexed.
        if (mDataList.size() == 0) {
            AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(getScreenWidth(), getScreenHeight() * 2 / 3);
            holder.noDataRootLayout.setLayoutParams(layoutParams);

        } else {
            DecimalFormat df=new   DecimalFormat("###################.###########");
            // A user_name that becomes empty text shows a fixed anonymous label instead.
            if ((mDataList.get(position).get("user_name")+"").equals("")){
                holder.name.setText("匿名");
            }else {
                holder.name.setText(mDataList.get(position).get("user_name")+"");
            }

            // book_status is formatted first so that 0.0 compares equal to "0"; the codes 0, 1 and
            // 2 each map to their own fixed status label.
            if (df.format(mDataList.get(position).get("book_status")).equals("0")){
                holder.message_status.setText("待处理");
            }else if (df.format(mDataList.get(position).get("book_status")).equals("1")){
                holder.message_status.setText("处理中");
            }else if (df.format(mDataList.get(position).get("book_status")).equals("2")){
                holder.message_status.setText("已完成");
            }
            // The reply block is hidden on every row, and nameHf, timeHf and contentHf are not
            // filled.
            holder.hfLay.setVisibility(View.GONE);

            holder.time.setText(mDataList.get(position).get("book_date")+"");
            holder.content.setText(mDataList.get(position).get("book_content")+"");
            holder.message_type.setText(mDataList.get(position).get("book_sort")+"");
        }

        return itemView;
    }

    private int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    private int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    private static final class ViewHolder {
        private TextView name,message_status,time,content,message_type,nameHf,timeHf,contentHf;
        private LinearLayout noDataRootLayout,hfLay;
    }
}
