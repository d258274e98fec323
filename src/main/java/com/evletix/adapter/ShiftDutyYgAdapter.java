/*
 * Binds shift-handover records into the same row layout as ShiftDutyAdapter, but the action sheet
 * offers edit instead of delete. Rows come from Gson LinkedTreeMap items, and a placeholder row
 * two thirds of the screen tall is shown while the inherited hasNoData flag is set. For
 * duty_status 0 the sheet offers view, edit and document upload, and edit requires the modify
 * permission; other statuses offer only view and upload. The detail, edit and upload screens
 * receive the record id as the "id" extra. dutydelete and dutylist post to the server with the
 * stored token and feed any reloaded rows to updateListView.
 */
package com.evletix.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dou361.dialogui.DialogUIUtils;
import com.dou361.dialogui.bean.TieBean;
import com.dou361.dialogui.listener.DialogUIItemListener;
import com.google.gson.internal.LinkedTreeMap;
import com.evletix.R;
import com.evletix.base.BaseApplication;
import com.evletix.http.HttpAdapter;
import com.evletix.http.OnResponseListener;
import com.evletix.model.ResultObjectModel;
import com.evletix.ui.login.LoginActivity;
import com.evletix.ui.shopowner.ChangeShiftDutyActivity;
import com.evletix.ui.shopowner.DutyUploadActivity;
import com.evletix.ui.shopowner.ShiftDutyDetailActivity;
import com.evletix.utils.ToastUtils;
import com.evletix.utils.permiss.PermissUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Numbers in the Gson maps are Doubles, so they are formatted without a trailing ".0" before being
 * shown or passed on as ids.
 */
public class ShiftDutyYgAdapter extends BaseListAdapter<LinkedTreeMap> {



    public ShiftDutyYgAdapter(Context mContext, List<LinkedTreeMap> mDataList) {
        super(mContext, mDataList);
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        View currentView;
        // Recycled views carry their holder as a tag. New views are inflated as the empty-state
        // layout when getItemViewType returns 0, and as a record row otherwise.
        if (convertView == null) {
            holder = new ViewHolder();
            if (getItemViewType(position) == 0) {
                currentView = ((Activity) mContext).getLayoutInflater().inflate(R.layout.layout_has_no_data, parent, false);
                // Only this field is set for the empty-state view, so all row fields stay null.
                holder.noDataRootLayout = (LinearLayout) currentView.findViewById(R.id.root_layout);
            } else {
                currentView = ((Activity) mContext).getLayoutInflater().inflate(R.layout.ui_shift_duty_item, parent, false);

                holder.time = (TextView) currentView.findViewById(R.id.time);
                holder.branchName = (TextView) currentView.findViewById(R.id.branchName);
                holder.dutyTxt = (TextView) currentView.findViewById(R.id.dutyTxt);
                holder.dutyName = (TextView) currentView.findViewById(R.id.dutyName);
                holder.money = (TextView) currentView.findViewById(R.id.money);
                holder.status = (TextView) currentView.findViewById(R.id.status);
                holder.operate= (ImageView) currentView.findViewById(R.id.operate);

            }
            currentView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            currentView = convertView;
        }

        // This branch assumes the holder matches the current state; a row holder has no root
        // layout, and the empty holder has no text views.
        if(hasNoData){
            // The row gets the full screen width and two thirds of the height, for example
            // 2400*2/3 = 1600 pixels on a 2400-pixel-tall screen.
            ViewGroup.LayoutParams lp = new AbsListView.LayoutParams(getScreenWidth(), getScreenHeight() * 2 / 3);
            holder.noDataRootLayout.setLayoutParams(lp);
        }else{
            // Formats, for example, 1500.0 as "1500" and 0.25 as "0.25", with no grouping
            // separators. It is used for the amount, the status check and the id extras.
            final DecimalFormat df = new DecimalFormat("###################.###########");
            // A key missing from the map is shown as the literal "null".
            holder.time.setText(mDataList.get(position).get("duty_day_str")+"");
            holder.branchName.setText(mDataList.get(position).get("oper_name")+"");
            holder.dutyTxt.setText(mDataList.get(position).get("shifts_name")+"");
            holder.dutyName.setText(mDataList.get(position).get("user_name")+"");
            // duty_yjje has to be numeric for format to accept it, and the result is prefixed with
            // the yuan sign.
            holder.money.setText("￥"+df.format(mDataList.get(position).get("duty_yjje")));
            // The server's status string is rendered as HTML rather than plain text.
            holder.status.setText(Html.fromHtml(mDataList.get(position).get("duty_status_str")+""));

            // The listener is replaced on each bind so that a recycled row points at its current
            // position. The click reads the list entry live.
            holder.operate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Only a duty_status that formats to "0" (the Double 0.0) offers editing.
                    if(df.format(mDataList.get(position).get("duty_status")).equals("0")){
                        List<TieBean> items = new ArrayList<>();
                        items.add(new TieBean("查看", 0));
                        items.add(new TieBean("编辑", 1));
                        items.add(new TieBean("查看/上传单据", 2));

                        DialogUIUtils.showSheet(mContext, items, "取消", Gravity.BOTTOM, true, true, new DialogUIItemListener() {
                            @Override
                            public void onItemClick(CharSequence text, int position1) {
                                // position1 0 opens ShiftDutyDetailActivity, 1 leads to edit, and
                                // 2 leads to upload, each with the formatted id.
                                if(position1 == 0){
                                    mContext.startActivity(new Intent(mContext, ShiftDutyDetailActivity.class).putExtra("id",df.format(mDataList.get(position).get("id"))));
                                }else if(position1 == 1){
                                    // Edit opens ChangeShiftDutyActivity only with the modify
                                    // permission; otherwise a no-permission toast is shown.
                                    if(PermissUtils.getJbPermissModify()){
                                        mContext.startActivity(new Intent(mContext, ChangeShiftDutyActivity.class).putExtra("id",df.format(mDataList.get(position).get("id"))));
                                    }else{
                                        ToastUtils.toastShort("暂无权限！");
                                    }
                                }else if(position1 == 2){
                                    mContext.startActivity(new Intent(mContext, DutyUploadActivity.class).putExtra("id",df.format(mDataList.get(position).get("id"))));
                                }
                            }
                            @Override
                            public void onBottomBtnClick() {

                            }
                        }).show();
                    }else{

                        // Other statuses get a two-entry sheet: position1 0 views the record and 1
                        // opens document upload.
                        List<TieBean> items = new ArrayList<>();
                        items.add(new TieBean("查看", 0));
                        items.add(new TieBean("查看/上传单据", 1));

                        DialogUIUtils.showSheet(mContext, items, "取消", Gravity.BOTTOM, true, true, new DialogUIItemListener() {
                            @Override
                            public void onItemClick(CharSequence text, int position1) {
                                if(position1 == 0){
                                    mContext.startActivity(new Intent(mContext, ShiftDutyDetailActivity.class).putExtra("id",df.format(mDataList.get(position).get("id"))));
                                }else if(position1 == 1){
                                    mContext.startActivity(new Intent(mContext, DutyUploadActivity.class).putExtra("id",df.format(mDataList.get(position).get("id"))));
                                }
                            }
                            @Override
                            public void onBottomBtnClick() {

                            }
                        }).show();
                    }

                }
            });
        }

        return currentView;
    }


    /**
     * Reads system display metrics in pixels; used only for the empty-state row.
     */
    private int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }


    private int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    /**
     * Holds the views of one recycled row. Its fields are filled according to the layout that was
     * inflated.
     */
    private static final class ViewHolder {
        LinearLayout noDataRootLayout;
        TextView time;
        TextView branchName;
        TextView dutyTxt;
        TextView dutyName;
        TextView money;
        TextView status;
        ImageView operate;
    }

    /**
     * 删除交班单
     */
    private void dutydelete(String id) {
        // Posts the id with the stored TOKEN asynchronously; the response is handled in onSuccess.
        HttpAdapter.getSerives().
                dutydelete(id,
                        BaseApplication.getInstance().getSpUtil().getString("TOKEN")).
                enqueue(new OnResponseListener<ResultObjectModel>(mContext) {
                    @Override
                    protected void onSuccess(ResultObjectModel data) {
                        // Status 0 shows the message and refreshes via dutylist. Status 1011 shows
                        // the message and starts LoginActivity in a cleared task. Other statuses
                        // show the message only.
                        if (data.getStatus() == 0) {
                            ToastUtils.toastShort(data.getMsg());
                            dutylist();
                        } else if (data.getStatus() == 1011) {
                            ToastUtils.toastShort(data.getMsg());
                            Intent intent = new Intent(mContext, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            mContext.startActivity(intent);
                        } else {
                            ToastUtils.toastShort(data.getMsg());
                        }
                    }
                });
    }

    /**
     * Fetches the list with the fixed arguments "1" and "10" plus the BRANCH_ID and TOKEN from
     * shared preferences.
     */
    private void dutylist() {
        HttpAdapter.getSerives().
                dutylist("1","10", BaseApplication.getInstance().getSpUtil().getString("BRANCH_ID"),
                        BaseApplication.getInstance().getSpUtil().getString("TOKEN")).
                enqueue(new OnResponseListener<ResultObjectModel>(mContext) {
                    @Override
                    protected void onSuccess(ResultObjectModel data) {
                        if (data.getStatus() == 0) {
                            // The payload is cast unchecked to a list of Gson maps and handed to
                            // updateListView.
                            List<LinkedTreeMap> newlist = (List<LinkedTreeMap>) data.getData();
                            updateListView(newlist);
                        } else if (data.getStatus() == 1011) {
                            ToastUtils.toastShort(data.getMsg());
                            Intent intent = new Intent(mContext, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            mContext.startActivity(intent);
                        } else {
                            ToastUtils.toastShort(data.getMsg());
                        }
                    }
                });
    }
}
