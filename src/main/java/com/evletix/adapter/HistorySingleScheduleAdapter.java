/*
 * Lists schedule entries kept as Gson maps for HistorySingleScheduleActivity, showing name, title,
 * date and status per row, or a placeholder when no rows exist. Rows come in through setData or
 * loadMoreListView, and the activity's inflater builds each row. On a row with work_status 0, the
 * button either confirms and posts workdone or opens PhotoActivity, depending on work_pic. A
 * successful workdone call triggers the activity's refash so the list reloads.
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
import com.evletix.ui.shopowner.HistorySingleScheduleActivity;
import com.evletix.ui.shopowner.PhotoActivity;
import com.evletix.utils.ToastUtils;
import com.evletix.utils.dialog.ConfirmDialog;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class HistorySingleScheduleAdapter extends BaseAdapter {
    private HistorySingleScheduleActivity mContext;
    /**
     * Server rows as Gson maps; null until setData, loadMoreListView or getCount assigns one.
     */
    private ArrayList<LinkedTreeMap> mDataList;

    public HistorySingleScheduleAdapter(HistorySingleScheduleActivity context) {
        mContext = context;
    }


    /**
     * Sets the list without notifying the view, so a notifyDataSetChanged call must follow for the
     * change to show.
     */
    public void setData(ArrayList<LinkedTreeMap> dataList) {
        mDataList = dataList;
    }

    public ArrayList<LinkedTreeMap> getData() {
        return mDataList;
    }

    @Override
    public int getCount() {
        // Lazily creates an empty list so size, get and addAll have something to work on even if
        // no data was ever set.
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
     * Adds the next page of rows at the end and redraws, starting from an empty list if none
     * exists yet.
     */
    public void loadMoreListView(ArrayList<LinkedTreeMap> list) {
        if (mDataList == null) {
            mDataList = new ArrayList<>();
        }
        mDataList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = null;
        final ViewHolder holder;
        // Inflate only when no recycled view is offered; the holder keeps the looked-up children
        // in the view's tag for reuse.
        if (convertView == null) {
            holder = new ViewHolder();

            // An empty list inflates the placeholder layout and caches only its root; otherwise
            // the schedule item layout and its five text views are used.
            if (mDataList.size() == 0) {
                view = mContext.getLayoutInflater().inflate(R.layout.layout_has_no_data_schedule, parent, false);
                holder.noDataRootLayout = (LinearLayout) view.findViewById(R.id.root_layout);
            } else {
                view = mContext.getLayoutInflater().inflate(R.layout.ui_schedule_item, parent, false);
                holder.name = (TextView) view.findViewById(R.id.name);
                holder.time = (TextView) view.findViewById(R.id.time);
                holder.content = (TextView) view.findViewById(R.id.content);
                holder.btn = (TextView) view.findViewById(R.id.btn);
                holder.btnWc = (TextView) view.findViewById(R.id.btnWc);
            }

            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }



        // Full screen width by two thirds of the screen height; for a 720 by 1280 display the
        // placeholder becomes 720 by 853 pixels after integer division.
        if (mDataList.size() == 0) {
            AbsListView.LayoutParams rootLayoutParams = new AbsListView.LayoutParams(getScreenWidth(), getScreenHeight() * 2 / 3);
            holder.noDataRootLayout.setLayoutParams(rootLayoutParams);
        } else {
            // No grouping and no trailing zeros, so 0.0 formats as "0" and an id of 35.0 as "35",
            // matching the plain strings compared and sent below.
            final DecimalFormat decimalFormat = new DecimalFormat("###################.###########");

            // String concatenation turns each value into text, and a missing key becomes the word
            // "null".
            holder.name.setText(mDataList.get(position).get("user_name") + "");
            holder.content.setText(mDataList.get(position).get("work_title") + "");
            holder.time.setText(mDataList.get(position).get("work_date_btn") + "");
            holder.btn.setText(Html.fromHtml(mDataList.get(position).get("work_status_str") + ""));
            // Two lines: the status button text, then the status text, each rendered through
            // Html.fromHtml.
            holder.btnWc.setText(Html.fromHtml(mDataList.get(position).get("work_status_btn") + "") + "\n" + Html.fromHtml(mDataList.get(position).get("work_status_str") + ""));
            // Only status 1 shows btnWc; any other status shows btn. Setting both each time keeps
            // a recycled row from showing the wrong one.
            if (decimalFormat.format(mDataList.get(position).get("work_status")).equals("1")) {
                holder.btn.setVisibility(View.GONE);
                holder.btnWc.setVisibility(View.VISIBLE);
            } else {
                holder.btn.setVisibility(View.VISIBLE);
                holder.btnWc.setVisibility(View.GONE);
            }

            // Rebound on every call because the listener captures position, and the same view can
            // later show another row.
            holder.btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps do nothing unless work_status is 0. Then work_pic 0 opens a
                    // confirmation dialog leading to workdone, and any other work_pic starts
                    // PhotoActivity with the row's formatted id.
                    if (decimalFormat.format(mDataList.get(position).get("work_status")).equals("0")) {
                        if (decimalFormat.format(mDataList.get(position).get("work_pic")).equals("0")) {
                            final ConfirmDialog confirmDialog = new ConfirmDialog(mContext, "确定完成工作吗？", 1);
                            confirmDialog.show();
                            // Touching outside does not dismiss the dialog; the user must pick
                            // confirm or cancel.
                            confirmDialog.setCanceledOnTouchOutside(false);

                            confirmDialog.setClicklistener(new ConfirmDialog.ClickListenerInterface() {
                                @Override
                                public void doConfirm() {
                                    confirmDialog.dismiss();
                                    DecimalFormat decimalFormat = new DecimalFormat("###################.###########");
                                    workdone(decimalFormat.format(mDataList.get(position).get("id")));
                                }

                                @Override
                                public void doCancel() {
                                    confirmDialog.dismiss();
                                }
                            });
                        } else {
                            mContext.startActivity(new Intent(mContext, PhotoActivity.class).putExtra("id", decimalFormat.format(mDataList.get(position).get("id"))));
                        }
                    }
                }
            });
        }

        return view;
    }

    /**
     * Placeholder rows set only noDataRootLayout; item rows set the five text views.
     */
    private static final class ViewHolder {
        LinearLayout noDataRootLayout;
        TextView name;
        TextView time;
        TextView content;
        TextView btn;
        TextView btnWc;
    }

    /**
     * Uses Resources.getSystem, so the sizes come from the whole display, not from the activity.
     */
    private int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    private int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    /**
     * Sends the id, an empty string and the stored TOKEN. Status 0 shows the message and calls
     * refash; status 1011 shows the message and starts LoginActivity in a new cleared task; other
     * statuses only show the message.
     */
    private void workdone(String id) {
        HttpAdapter.getSerives().workdone(id, "", BaseApplication.getInstance().getSpUtil().getString("TOKEN")).enqueue(new OnResponseListener<ResultObjectModel>(mContext) {
            @Override
            protected void onSuccess(ResultObjectModel response) {
                if (response.getStatus() == 0) {
                    ToastUtils.toastShort(response.getMsg());
                    mContext.refash();
                } else if (response.getStatus() == 1011) {
                    ToastUtils.toastShort(response.getMsg());
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    mContext.startActivity(intent);
                } else {
                    ToastUtils.toastShort(response.getMsg());
                }
            }
        });
    }
}
