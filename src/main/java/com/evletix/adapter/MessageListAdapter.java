/*
 * Binds a list of Gson map rows to message board rows, each showing a status label, user name,
 * date, content and message type. The caller fills the list with setData or updateListView and
 * appends pages with loadMoreListView. The list is kept by reference, not copied. getCount turns a
 * null list into an empty one, so getView can read its size afterwards. A view holder tagged on
 * each inflated row caches its text views, so recycled rows skip the lookups.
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

//消息留言列表界面Adapter

public class MessageListAdapter extends BaseAdapter {

    private Context mContext;
    private String branch_id;

    private ArrayList<LinkedTreeMap> mDataList;

    /**
     * Does not call notifyDataSetChanged, so the list is not redrawn until something else triggers
     * it; updateListView replaces the list and redraws.
     */
    public void setData(ArrayList<LinkedTreeMap> mDataList) {
        this.mDataList = mDataList;
    }

    public ArrayList<LinkedTreeMap> getData() {
        return mDataList;
    }

    public MessageListAdapter(Context context, String branch_id) {
        mContext = context;
        this.branch_id = branch_id;
    }

    /**
     * Appends into the existing list, which may be the caller's own list, then redraws; newList
     * must not be null, because addAll throws on null.
     */
    public void loadMoreListView(ArrayList<LinkedTreeMap> newList) {
        if (mDataList == null) {
            mDataList = new ArrayList<>();
        }
        mDataList.addAll(newList);
        notifyDataSetChanged();
    }

    public int getCount() {
        if (mDataList == null) {
            mDataList = new ArrayList<>();
        }

        return mDataList.size();
    }

    public Object getItem(int position) {
        return mDataList.get(position);
    }

    /**
     * The position doubles as the id, so ids shift when rows are inserted.
     */
    public long getItemId(int position) {
        return position;
    }


    public void updateListView(ArrayList<LinkedTreeMap> newList) {
        this.mDataList = newList;
        notifyDataSetChanged();
    }

    private final static class ViewHolder {
        TextView status;
        TextView name;
        TextView time;
        TextView content;
        TextView type;
        LinearLayout noDataRootLayout;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;


        if (convertView == null) {
            holder = new ViewHolder();

            if (mDataList.size() == 0) {
                // The context is cast to Activity to reach its layout inflater, so the adapter
                // must be built with an Activity or this throws ClassCastException.
                convertView = ((Activity) mContext).getLayoutInflater().inflate(R.layout.layout_has_no_data, parent, false);
                holder.noDataRootLayout = (LinearLayout) convertView.findViewById(R.id.root_layout);
            } else {
                convertView = ((Activity) mContext).getLayoutInflater().inflate(R.layout.ui_message_board_item, parent, false);
                holder.status = (TextView) convertView.findViewById(R.id.message_status);
                holder.name = (TextView) convertView.findViewById(R.id.name);
                holder.time = (TextView) convertView.findViewById(R.id.time);
                holder.content = (TextView) convertView.findViewById(R.id.content);
                holder.type = (TextView)convertView.findViewById(R.id.message_type);
            }


            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();

        }
        if (mDataList.size() == 0) {
            // The placeholder is the full screen width and two thirds of its height in integer
            // math: a 1920 pixel tall screen gives 1920 * 2 / 3 = 1280.
            AbsListView.LayoutParams mLayoutParams = new AbsListView.LayoutParams(getScreenWidth(), getScreenHeight() * 2 / 3);
            holder.noDataRootLayout.setLayoutParams(mLayoutParams);
        } else {

            // Prints a number with no grouping and no trailing zeros, so a status of 1.0 becomes
            // "1" and can match the string checks below; a value that is not a Number makes format
            // throw IllegalArgumentException.
            DecimalFormat df = new DecimalFormat("###################.###########");


            // Only statuses "0" and "1" set a label; any other value leaves the text as it was.
            if (df.format(mDataList.get(position).get("book_status")).equals("0")) {
                holder.status.setText("待处理");
            } else if (df.format(mDataList.get(position).get("book_status")).equals("1")) {
                holder.status.setText("待回复");

            }
            // Appending to "" turns a missing key into the text "null" instead of throwing.
            holder.name.setText(mDataList.get(position).get("user_name")+"");
            holder.time.setText(mDataList.get(position).get("book_date")+"");
            holder.content.setText(mDataList.get(position).get("book_content")+"");

            holder.type.setText(mDataList.get(position).get("book_sort")+"");
        }
        return convertView;
    }

    private int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    private int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }
}
