/*
 * Binds work-schedule records, each a Gson-parsed map, into list rows that show role, title, date
 * and a status button, and lets the user finish a pending task from that button. The hosting
 * ScheduleDutyFragment supplies the layout inflater and the activity used for dialogs and intents.
 * It is also told to refash() after a completion succeeds. setData replaces the backing list and
 * loadMoreListView appends to it, and getView reads that same list by position both when binding
 * and again when a button is clicked. A pending task is finished either through a confirmation
 * dialog and workdone, which posts the record id with the stored TOKEN, or through PhotoActivity
 * when work_pic is not "0".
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
import com.evletix.ui.shopowner.ScheduleDutyFragment;
import com.evletix.utils.ToastUtils;
import com.evletix.utils.dialog.ConfirmDialog;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class ScheduleShopowerDutyAdapter extends BaseAdapter {

    /**
     * Backing rows. setData stores the caller's list reference itself, so later changes to that
     * list show here once the adapter is notified.
     */
    private ArrayList<LinkedTreeMap> mDataList;
    private ScheduleDutyFragment mContext;

    public ScheduleShopowerDutyAdapter(ScheduleDutyFragment context) {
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
        // A null list is replaced by an empty one, so getCount returns 0 and later reads of
        // mDataList find a list.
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
     * Appends another page and tells the ListView to redraw; passing null makes addAll throw
     * NullPointerException.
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

            // The layout is chosen once per new view, from whether the list is empty; a recycled
            // view keeps the holder fields its own layout filled.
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
            // The placeholder takes the full display width and two thirds of its height, e.g. 1080
            // by 2340 pixels gives 1080 by 1560.
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(getScreenWidth(),getScreenHeight()*2/3);
            holder.noDataRootLayout.setLayoutParams(params);
        }else{
            // With no grouping and only optional digits, this pattern prints whole doubles without
            // a fraction, e.g. 1.0 becomes "1" and 12.5 stays "12.5", so numeric status and id
            // fields can be compared and sent as plain strings; a null or non-numeric value makes
            // format throw IllegalArgumentException.
            DecimalFormat df = new DecimalFormat("###################.###########");
            // Concatenating with "" turns a missing key into the text "null" rather than failing.
            holder.name.setText(mDataList.get(position).get("work_role") + "");
            holder.content.setText(mDataList.get(position).get("work_title") + "");
            holder.time.setText(mDataList.get(position).get("work_date_btn") + "");
            holder.btn.setText(Html.fromHtml(mDataList.get(position).get("work_status_str") + ""));
            // Joining the two Spanned results with "+" turns them into plain strings, so only
            // their text, one per line, reaches btnWc.
            holder.btnWc.setText(Html.fromHtml(mDataList.get(position).get("work_status_btn") + "") + "\n" + Html.fromHtml(mDataList.get(position).get("work_status_str") + ""));
            // Status "1" shows only btnWc; any other status shows only btn.
            if (df.format(mDataList.get(position).get("work_status")).equals("1")) {
                holder.btn.setVisibility(View.GONE);
                holder.btnWc.setVisibility(View.VISIBLE);
            } else {
                holder.btn.setVisibility(View.VISIBLE);
                holder.btnWc.setVisibility(View.GONE);
            }
            // The listener is set again on every bind, so a recycled row's button acts on the row
            // now shown; the record is looked up by position only when clicked.
            holder.btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DecimalFormat df = new DecimalFormat("###################.###########");
                    // Clicks do nothing unless status is "0"; then work_pic "0" opens the
                    // confirmation dialog and any other value opens PhotoActivity with the same id
                    // string.
                    if (df.format(mDataList.get(position).get("work_status")).equals("0")) {
                        if (df.format(mDataList.get(position).get("work_pic")).equals("0")) {
                            ConfirmDialog dialog = new ConfirmDialog(mContext.getActivity(), "确定完成工作吗？", 1);
                            dialog.show();
                            // Touches outside the dialog are ignored, so it closes only through
                            // confirm or cancel.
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

    //获取屏幕宽度
    @SuppressWarnings("deprecation")
    private int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    //获取屏幕高度
    private int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    private static final class ViewHolder {
        LinearLayout noDataRootLayout;
        TextView name;
        TextView time;
        TextView content;
        TextView btn;
        TextView btnWc;
    }

    private void workdone(String work_id) {
        // Sends the record id, an empty second argument and the saved TOKEN; the call is queued
        // with enqueue and its result handled in onSuccess.
        HttpAdapter.getSerives().workdone(
                work_id, "", BaseApplication.getInstance().getSpUtil().getString("TOKEN")).enqueue(new OnResponseListener<ResultObjectModel>(mContext.getActivity()) {
            @Override
            protected void onSuccess(ResultObjectModel body) {
                // Status 0 shows the server message and asks the fragment to reload through
                // refash.
                if (body.getStatus() == 0) {
                    ToastUtils.toastShort(body.getMsg());
                    mContext.refash();
                } else if (body.getStatus() == 1011) {
                    ToastUtils.toastShort(body.getMsg());
                    // Status 1011 opens LoginActivity with NEW_TASK and CLEAR_TASK, so the current
                    // task's activities are cleared and login becomes the only screen.
                    Intent intentLogin = new Intent(mContext.getActivity(), LoginActivity.class);
                    intentLogin.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    mContext.startActivity(intentLogin);
                } else {
                    // Any other status only shows the message and leaves the list as it is.
                    ToastUtils.toastShort(body.getMsg());
                }
            }
        });
    }


}
