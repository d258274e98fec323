/*
 * Lists work tasks from Gson LinkedTreeMap rows and lets the user act on a task through its
 * button. getView inflates an empty-state or item row and caches the views in a ViewHolder tag.
 * When hasNoData is false, it shows the user name, the title, the date text and an HTML-styled
 * button label. Tapping an open task either confirms and calls workdone, or opens PhotoActivity
 * when work_pic is not 0. A successful workdone request triggers worklist, which fetches fresh
 * rows and passes them to updateListView, so the two requests run in that order.
 */
package com.evletix.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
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
import com.evletix.utils.ToastUtils;
import com.evletix.utils.dialog.ConfirmDialog;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Class Note:
 * 首页任务
 */
public class ScheduleAdapter extends BaseListAdapter<LinkedTreeMap> {

    public ScheduleAdapter(Context context, List<LinkedTreeMap> list)
    {
        super(context, list);
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        View v = convertView;
        ViewHolder holder;

        if (convertView == null)
        {
            holder = new ViewHolder();
            // Type 0 gets the empty-state layout with only noDataRootLayout set. Any other type
            // gets the item layout with its text fields.
            if (getItemViewType(position) == 0)
            {
                v = ((Activity) mContext).getLayoutInflater().inflate(R.layout.layout_has_no_data, parent, false);
                holder.noDataRootLayout = (LinearLayout) v.findViewById(R.id.root_layout);
            }
            else
            {
                v = ((Activity) mContext).getLayoutInflater().inflate(R.layout.ui_schedule_item, parent, false);
                holder.name = (TextView) v.findViewById(R.id.name); //业务员名字
                holder.time = (TextView) v.findViewById(R.id.time); //时间
                holder.content = (TextView) v.findViewById(R.id.content); //内容
                holder.btn = (TextView) v.findViewById(R.id.btn);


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
            // Sets the full screen width and two thirds of the screen height, so a 1080 x 1920
            // pixel display gives 1080 x 1280.
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(getScreenWidth(), getScreenHeight() * 2 / 3);
            holder.noDataRootLayout.setLayoutParams(params);
        }
        else
        {
            // The pattern has no grouping and drops trailing zeros, so the Double codes compare as
            // text: 0.0 becomes "0" and 42.0 becomes "42".
            final DecimalFormat decimalFormat = new DecimalFormat("###################.###########");
            holder.name.setText("" + mDataList.get(position).get("user_name")); //业务员名字
            holder.content.setText("" + mDataList.get(position).get("work_title")); //内容
            holder.time.setText("" + mDataList.get(position).get("work_date_btn")); //时间

            // Html.fromHtml renders the markup in work_status_btn, so the label can carry styling
            // from the data. A missing value renders as the text "null".
            holder.btn.setText(Html.fromHtml(mDataList.get(position).get("work_status_btn")+""));

            // The listener is set again on every bind and reads mDataList at tap time, so a
            // recycled row acts on its current position.
            holder.btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only a work_status of 0 reacts to a tap, and any other status makes the tap
                    // do nothing. A work_pic of 0 leads to the confirm dialog, and any other value
                    // leads to PhotoActivity.
                    if(decimalFormat.format(mDataList.get(position).get("work_status")).equals("0")){ //如果没提交执行
                        if(decimalFormat.format(mDataList.get(position).get("work_pic")).equals("0")){ //等于0完成，否则执行提交
                            //提示框
                            final ConfirmDialog confirmDialog = new ConfirmDialog(mContext, "确定完成工作吗？", 1);
                            confirmDialog.show();
                            // Taps outside the dialog do not close it, so only confirm or cancel
                            // ends it.
                            confirmDialog.setCanceledOnTouchOutside(false);
                            confirmDialog.setClicklistener(new ConfirmDialog.ClickListenerInterface() {
                                @Override
                                public void doConfirm() {
                                    // The dialog is dismissed before the request starts. The id is
                                    // formatted with the same pattern, so 42.0 is sent as "42".
                                    confirmDialog.dismiss();
                                    final DecimalFormat decimalFormat1 = new DecimalFormat("###################.###########");
                                    workdone(decimalFormat1.format(mDataList.get(position).get("id")));
                                }
                                @Override
                                public void doCancel() {
                                    confirmDialog.dismiss();
                                }
                            });
                        }else {
                            // The task is not completed here. PhotoActivity receives the formatted
                            // task id as the extra "id".
                            mContext.startActivity(new Intent(mContext, PhotoActivity.class).putExtra("id",decimalFormat.format(mDataList.get(position).get("id"))));
                        }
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
     * 完成工作 work_status
     * @param id
     */
    private void workdone(String id){
//        id 工作列表id
//        work_remark 提交备注 无则传空
        HttpAdapter
                .getSerives()
                .workdone(id,"", BaseApplication.getInstance().getSpUtil().getString("TOKEN"))
                .enqueue(new OnResponseListener<ResultObjectModel>(mContext) {
                    @Override
                    protected void onSuccess(ResultObjectModel resultObjectModel) {

                        // Status 0 shows the server message and reloads through worklist. Status
                        // 1011 shows it and restarts at LoginActivity. Any other status only shows
                        // the message.
                        if (resultObjectModel.getStatus() == 0)
                        {
                            ToastUtils.toastShort(resultObjectModel.getMsg());
                            worklist();

                        }else if(resultObjectModel.getStatus() == 1011){
                            ToastUtils.toastShort(resultObjectModel.getMsg());
                            Intent intent = new Intent(mContext, LoginActivity.class);
                            // CLEAR_TASK takes effect only together with NEW_TASK, and the pair
                            // clears the current task so that Back does not return to this list.
                            intent.setFlags(intent.FLAG_ACTIVITY_CLEAR_TASK|intent.FLAG_ACTIVITY_NEW_TASK);
                            mContext.startActivity(intent);
                        }else {
                            ToastUtils.toastShort(resultObjectModel.getMsg());
                        }
                    }
                });

    }

    /**
     * 工作列表
     */
    private void worklist(){
        // Sends the stored BRANCH_ID, fixed literal arguments and the stored TOKEN, so every
        // refresh after a completion makes the same query.
        HttpAdapter
                .getSerives()
                .worklist(BaseApplication.getInstance().getSpUtil().getString("BRANCH_ID"),"0","0","-1","1","20",BaseApplication.getInstance().getSpUtil().getString("TOKEN"))
                .enqueue(new OnResponseListener<ResultObjectModel>(mContext) {
                    @Override
                    protected void onSuccess(ResultObjectModel resultObjectModel) {
                        if (resultObjectModel.getStatus() == 0)
                        {
                            // The data field is cast to a list of maps and handed to
                            // updateListView to rebind the rows.
                            List<LinkedTreeMap> visitList = (List<LinkedTreeMap>) resultObjectModel.getData();
                            updateListView(visitList);

                        }else if(resultObjectModel.getStatus() == 1011){
                            ToastUtils.toastShort(resultObjectModel.getMsg());
                            Intent intent = new Intent(mContext, LoginActivity.class);
                            intent.setFlags(intent.FLAG_ACTIVITY_CLEAR_TASK|intent.FLAG_ACTIVITY_NEW_TASK);
                            mContext.startActivity(intent);
                        }
                    }
                });

    }


    /**
     * Class Note:
     * ViewHolder
     */
    private static final class ViewHolder
    {
        TextView name; //业务员名字
        TextView time; //时间
        TextView content; //内容
        TextView btn; //完成状态
        /**
         * Set only for type-0 rows, while the text fields are set only for item rows.
         */
        LinearLayout noDataRootLayout;
    }


}
