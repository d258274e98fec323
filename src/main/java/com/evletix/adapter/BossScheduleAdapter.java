/*
 * Lists unfinished work items for a HomeFragment, held as Gson LinkedTreeMaps, with a single
 * placeholder row one third of the screen tall while the list is empty. getCount and
 * getItemViewType make an empty list count as one row with its own view type. getView fills each
 * item's role, title, remark and deadline. workdone posts a work id with the stored TOKEN and
 * shows the server's message, sending the user to LoginActivity when the status is 1011.
 */
package com.evletix.adapter;

import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.internal.LinkedTreeMap;
import com.evletix.R;
import com.evletix.base.BaseApplication;
import com.evletix.http.HttpAdapter;
import com.evletix.http.OnResponseListener;
import com.evletix.model.ResultObjectModel;
import com.evletix.ui.login.LoginActivity;
import com.evletix.ui.shopowner.HomeFragment;
import com.evletix.utils.ToastUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class BossScheduleAdapter extends BaseAdapter {

    /**
     * setData sets this list. getCount replaces a null with an empty list before getView runs on
     * it.
     */
    private ArrayList<LinkedTreeMap> mDataList;
    /**
     * The fragment supplies the layout inflater, and its activity is used for the request callback
     * and the login redirect.
     */
    private HomeFragment mContext;

    public BossScheduleAdapter(HomeFragment context) {
        super();
        this.mContext = context;

    }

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
        // An empty list reports one row, so the schedule placeholder is shown.
        return mDataList.size() == 0 ? 1 : mDataList.size();
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 for every position while the list is empty, type 0 otherwise. With the two types
        // from getViewTypeCount, views are recycled only within their own kind.
        return mDataList == null || mDataList.size() == 0 ? 1 : 0;
    }

    @Override
    public LinkedTreeMap getItem(int position) {
        // Returns LinkedTreeMap directly, so callers need no cast.
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // The layout is chosen from the list state only on first inflation. Reused views come
            // with a holder for the same view type.
            if (mDataList.size() == 0||mDataList==null) {
                convertView = mContext.getLayoutInflater().inflate(R.layout.layout_has_no_data_schedule, parent, false);
                holder.noDataRootLayout = convertView.findViewById(R.id.root_layout);

            } else {
                convertView = mContext.getLayoutInflater().inflate(R.layout.ui_boss_schedule_new_item, parent, false);
                holder.name = convertView.findViewById(R.id.name);
                holder.time = convertView.findViewById(R.id.time);
                holder.content = convertView.findViewById(R.id.content);
                holder.work_remark = convertView.findViewById(R.id.work_remark);

            }

            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (mDataList.size() != 0 && mDataList != null) {

            final DecimalFormat decimalFormat = new DecimalFormat("###################.###########");


            // Role and deadline get fixed suffixes. A missing field prints as null through
            // concatenation.
            holder.name.setText(mDataList.get(position).get("work_role") + "未完成");
            holder.content.setText(mDataList.get(position).get("work_title") + "");
            holder.work_remark.setText(mDataList.get(position).get("work_remark") + "");
            holder.time.setText(mDataList.get(position).get("work_date_btn") + "截止");


        } else {

            // The placeholder is one third of the screen height, so 1920 pixels give 640.
            AbsListView.LayoutParams params2 = new AbsListView.LayoutParams(
                    getScreenWidth(),
                    getScreenHeight() * 1 / 3);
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

    private static final class ViewHolder {

        TextView name;
        TextView content;
        TextView time;
        TextView work_remark;

        LinearLayout noDataRootLayout;
    }


    private void workdone(String work_id) {

        // Sends the work id, an empty second argument and the token stored under TOKEN in shared
        // preferences.
        HttpAdapter.getSerives().workdone(work_id, "", BaseApplication.getInstance().getSpUtil().getString("TOKEN"))
                .enqueue(new OnResponseListener<ResultObjectModel>(mContext.getActivity()) {
            @Override
            protected void onSuccess(ResultObjectModel data) {
                // Every status shows the server's msg as a short toast.
                if (data.getStatus() == 0) {//成功

                    ToastUtils.toastShort(data.getMsg());
                } else if (data.getStatus() == 1011) {
                    ToastUtils.toastShort(data.getMsg());
                    // Status 1011 also opens LoginActivity with NEW_TASK and CLEAR_TASK, which
                    // drops the current task's back stack.
                    Intent intent = new Intent(mContext.getActivity(), LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    mContext.startActivity(intent);
                } else {
                    ToastUtils.toastShort(data.getMsg());
                }

            }
        });
    }

}
