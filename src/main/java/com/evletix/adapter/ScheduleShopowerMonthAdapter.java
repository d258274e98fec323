/*
 * Binds monthly work-schedule records, each a Gson-parsed map, into list rows that show the user
 * name, title, date and a status button, and lets a pending task be finished from that button.
 * ScheduleMonthFragment supplies the inflater and the activity for dialogs and intents, and is
 * told to refash() after a completion succeeds. setData swaps the backing list, loadMoreListView
 * appends to it, and getView reads it by position both at bind time and when the button is
 * clicked. Finishing goes either through a confirmation dialog and workdone, which posts the
 * record id with the stored TOKEN, or to PhotoActivity when work_pic is not "0".
 */
package com.evletix.adapter;

import android.content.Intent;
import android.content.res.Resources;
import android.text.Html;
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
import com.evletix.ui.shopowner.PhotoActivity;
import com.evletix.ui.shopowner.ScheduleMonthFragment;
import com.evletix.utils.ToastUtils;
import com.evletix.utils.dialog.ConfirmDialog;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class ScheduleShopowerMonthAdapter extends BaseAdapter {

    /**
     * Rows as handed to setData; the reference is kept, not copied, so the caller's later edits
     * appear after a notify.
     */
    private ArrayList<LinkedTreeMap> mDataList;
    private ScheduleMonthFragment mContext;

    public ScheduleShopowerMonthAdapter(ScheduleMonthFragment context) {
        this.mContext = context;
    }

    public void setData(ArrayList<LinkedTreeMap> datas) {
        this.mDataList = datas;
    }

    public ArrayList<LinkedTreeMap> getData() {
        return this.mDataList;
    }

    @Override
    public int getCount() {
        // Creating an empty list here keeps getCount at 0 for a null list and gives later code a
        // list to read.
        if (mDataList == null) {
            mDataList = new ArrayList<>();
        }
        return mDataList.size();
    }

    @Override
    public LinkedTreeMap getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Adds a following page and redraws; a null argument makes addAll throw NullPointerException.
     */
    public void loadMoreListView(ArrayList<LinkedTreeMap> datas) {
        if (mDataList == null) {
            mDataList = new ArrayList<>();
        }
        mDataList.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();

            // Which layout a new view gets depends on whether the list is empty at that moment;
            // recycled views keep the holder fields their layout set.
            if(mDataList.size()==0){
                convertView = mContext.getLayoutInflater().inflate(R.layout.layout_has_no_data_schedule, parent, false);
                holder.noDataRootLayout =  convertView.findViewById(R.id.root_layout);
            }else{
                convertView = mContext.getLayoutInflater().inflate(R.layout.ui_schedule_item, parent, false);
                holder.name =  convertView.findViewById(R.id.name);
                holder.time =  convertView.findViewById(R.id.time);
                holder.content =  convertView.findViewById(R.id.content);
                holder.btn =  convertView.findViewById(R.id.btn);
                holder.btnWc =  convertView.findViewById(R.id.btnWc);
            }
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if(mDataList.size()==0){
            // Full display width by two thirds of its height, e.g. 1440 by 3120 pixels gives 1440
            // by 2080.
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(getScreenWidth(),getScreenHeight()*2/3);
            holder.noDataRootLayout.setLayoutParams(params);
        }else{
            // The pattern has no grouping and only optional digits, so a whole double such as 0.0
            // prints "0" and 7.25 prints "7.25", which is how status and id are compared and sent;
            // null or a non-number makes format throw IllegalArgumentException.
            DecimalFormat df = new DecimalFormat("###################.###########");
            // Adding "" shows a missing key as the text "null".
            holder.name.setText(mDataList.get(position).get("user_name") + "");
            holder.content.setText(mDataList.get(position).get("work_title") + "");
            holder.time.setText(mDataList.get(position).get("work_date_btn") + "");
            holder.btn.setText(Html.fromHtml(mDataList.get(position).get("work_status_str") + ""));
            // "+" turns each Spanned into a plain string, so btnWc gets the two texts on separate
            // lines without their HTML styling.
            holder.btnWc.setText(Html.fromHtml(mDataList.get(position).get("work_status_btn") + "") + "\n" + Html.fromHtml(mDataList.get(position).get("work_status_str") + ""));
            // Only status "1" swaps to btnWc; every other value keeps btn visible.
            if (df.format(mDataList.get(position).get("work_status")).equals("1")) {
                holder.btn.setVisibility(View.GONE);
                holder.btnWc.setVisibility(View.VISIBLE);
            } else {
                holder.btn.setVisibility(View.VISIBLE);
                holder.btnWc.setVisibility(View.GONE);
            }
            // Reassigned on every bind so a reused row's button refers to the current position,
            // whose record is read only at click time.
            holder.btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DecimalFormat df = new DecimalFormat("###################.###########");
                    // A click acts only when status is "0"; work_pic "0" asks for confirmation
                    // first, otherwise PhotoActivity opens with the id string.
                    if (df.format(mDataList.get(position).get("work_status")).equals("0")) {
                        if (df.format(mDataList.get(position).get("work_pic")).equals("0")) {
                            ConfirmDialog dialog = new ConfirmDialog(mContext.getActivity(), "确定完成工作吗？", 1);
                            dialog.show();
                            // The dialog ignores outside touches and closes only through its
                            // confirm or cancel callbacks.
                            dialog.setCanceledOnTouchOutside(false);
                            dialog.setClicklistener(new ConfirmDialog.ClickListenerInterface() {
                                @Override
                                public void doConfirm() {
                                    dialog.dismiss();
                                    DecimalFormat df = new DecimalFormat("###################.###########");
                                    workdone(df.format(mDataList.get(position).get("id")));
                                }

                                @Override
                                public void doCancel() {
                                    dialog.dismiss();
                                }
                            });

                        } else {
                            mContext.startActivity(new Intent(mContext.getActivity(), PhotoActivity.class).putExtra("id", df.format(mDataList.get(position).get("id"))));
                        }

                    }

                }
            });
        }


        return convertView;
    }

    private static final class ViewHolder {
        LinearLayout noDataRootLayout;
        TextView name;
        TextView time;
        TextView content;
        TextView btn;
        TextView btnWc;

    }

    //获取屏幕宽度
    @SuppressWarnings("deprecation")
    private int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    //获取屏幕高度
    private int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    private void workdone(String work_id) {
        // Posts the id, an empty second argument and the saved TOKEN; enqueue queues the request
        // and onSuccess handles the reply.
        HttpAdapter.getSerives().workdone(
                work_id, "", BaseApplication.getInstance().getSpUtil().getString("TOKEN")).enqueue(new OnResponseListener<ResultObjectModel>(mContext.getActivity()) {
            @Override
            protected void onSuccess(ResultObjectModel body) {
                // On status 0 the server message is shown and the fragment reloads through refash.
                if (body.getStatus() == 0) {
                    ToastUtils.toastShort(body.getMsg());
                    mContext.refash();
                } else if (body.getStatus() == 1011) {
                    ToastUtils.toastShort(body.getMsg());
                    // Status 1011 starts LoginActivity with NEW_TASK and CLEAR_TASK, which clears
                    // the current task so login is the only screen left.
                    Intent intentLogin = new Intent(mContext.getActivity(), LoginActivity.class);
                    intentLogin.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    mContext.startActivity(intentLogin);
                } else {
                    // Other statuses show the message and change nothing else.
                    ToastUtils.toastShort(body.getMsg());
                }
            }
        });
    }

}
