/*
 * Binds shift-handover records, each a Gson LinkedTreeMap, into list rows, or shows one
 * placeholder row two thirds of the screen tall when the inherited hasNoData flag is set. Each
 * row's operate icon opens a bottom sheet whose entries depend on duty_status: status 0 adds a
 * delete path, and any other status offers only viewing and document upload. The detail and upload
 * screens receive the record id as the "id" Intent extra. A delete needs the delete permission and
 * a confirm dialog, then calls dutydelete; on success that reloads the rows through dutylist and
 * updateListView.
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
import com.evletix.ui.duty.DutyOverActivity;
import com.evletix.ui.login.LoginActivity;
import com.evletix.ui.shopowner.DutyUploadActivity;
import com.evletix.utils.ToastUtils;
import com.evletix.utils.dialog.ConfirmDialog;
import com.evletix.utils.permiss.PermissUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Items are raw Gson maps, so numeric fields arrive as Double and must go through DecimalFormat
 * before they are shown or used as ids.
 */
public class ShiftDutyAdapter extends BaseListAdapter<LinkedTreeMap> {



    public ShiftDutyAdapter(Context mContext, List<LinkedTreeMap> mDataList) {
        super(mContext, mDataList);
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        View currentView;
        // A recycled row reuses the holder stored as its tag. A fresh row inflates the layout
        // chosen by getItemViewType, where type 0 is the empty-state layout.
        if (convertView == null) {
            holder = new ViewHolder();
            if (getItemViewType(position) == 0) {
                currentView = ((Activity) mContext).getLayoutInflater().inflate(R.layout.layout_has_no_data, parent, false);
                // The empty-state holder sets only this field, so every row field on it stays
                // null.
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
            // The holder is stored on the view so that later binds of the recycled view can skip
            // the findViewById lookups.
            currentView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            currentView = convertView;
        }

        // Relies on the recycled view having been inflated for the same state: the no-data holder
        // has no row TextViews, and a data holder has no root layout.
        if(hasNoData){
            // AbsListView.LayoutParams is used because the row sits inside a list. On a 1080x1920
            // display this gives 1080 by 1920*2/3 = 1280 pixels.
            ViewGroup.LayoutParams lp = new AbsListView.LayoutParams(getScreenWidth(), getScreenHeight() * 2 / 3);
            holder.noDataRootLayout.setLayoutParams(lp);
        }else{
            // The pattern has no grouping and up to eleven fraction digits, and it drops trailing
            // zeros. Gson's Double 42.0 therefore becomes "42" and 3.5 stays "3.5". The same
            // format produces both the shown amount and the id extras.
            final DecimalFormat df = new DecimalFormat("###################.###########");
            // Appending "" turns a missing key into the text "null" instead of throwing.
            holder.time.setText(mDataList.get(position).get("duty_day_str")+"");
            holder.branchName.setText(mDataList.get(position).get("oper_name")+"");
            holder.dutyTxt.setText(mDataList.get(position).get("shifts_name")+"");
            holder.dutyName.setText(mDataList.get(position).get("user_name")+"");
            // duty_yjje must be a number, and it is prefixed with the yuan sign, so 120.50 shows
            // as ￥120.5.
            holder.money.setText("￥"+df.format(mDataList.get(position).get("duty_yjje")));
            // The status string is parsed as HTML, so any markup from the server, such as color
            // tags, is rendered.
            holder.status.setText(Html.fromHtml(mDataList.get(position).get("duty_status_str")+""));

            // A new listener is set on every bind so that a recycled row acts on its current
            // position. The row is read from mDataList when the icon is clicked, not when the row
            // is bound.
            holder.operate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // duty_status 0.0 formats to "0", the only value that brings up the sheet with
                    // the delete entry; any other value gets the shorter sheet.
                    if(df.format(mDataList.get(position).get("duty_status")).equals("0")){
                        List<TieBean> items = new ArrayList<>();
                        items.add(new TieBean("查看", 0));
                        items.add(new TieBean("删除", 2));
                        items.add(new TieBean("查看/上传单据", 3));

                        DialogUIUtils.showSheet(mContext, items, "取消", Gravity.BOTTOM, true, true, new DialogUIItemListener() {
                            @Override
                            public void onItemClick(CharSequence text, int position1) {
                                // position1 0 opens DutyOverActivity, 1 takes the delete path, and
                                // 2 opens DutyUploadActivity. The TieBean numbers added above are
                                // not read here.
                                if(position1 == 0){
                                    mContext.startActivity(new Intent(mContext, DutyOverActivity.class).putExtra("id",df.format(mDataList.get(position).get("id"))));
                                }else if(position1 == 1){
                                    // Without the delete permission, only a no-permission toast is
                                    // shown and no request is sent.
                                    if(PermissUtils.getJbPermissDelete()){
                                        final ConfirmDialog deletedialog = new ConfirmDialog(mContext, "确定删除吗？", 1);
                                        deletedialog.show();
                                        // Outside touches cannot close the dialog, so the user
                                        // must press confirm or cancel.
                                        deletedialog.setCanceledOnTouchOutside(false);
                                        deletedialog.setClicklistener(new ConfirmDialog.ClickListenerInterface() {
                                            @Override
                                            public void doConfirm() {
                                                // The dialog is dismissed before the request is
                                                // sent; the row's id is formatted the same way as
                                                // the view extras.
                                                deletedialog.dismiss();
                                                dutydelete(df.format(mDataList.get(position).get("id")));
                                            }
                                            @Override
                                            public void doCancel() {
                                                deletedialog.dismiss();
                                            }
                                        });
                                    }else{
                                        ToastUtils.toastShort("暂无权限");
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

                        // For a non-zero status the sheet offers only view (position1 0) and
                        // view/upload documents (position1 1).
                        List<TieBean> items = new ArrayList<>();
                        items.add(new TieBean("查看", 0));
                        items.add(new TieBean("查看/上传单据", 2));

                        DialogUIUtils.showSheet(mContext, items, "取消", Gravity.BOTTOM, true, true, new DialogUIItemListener() {
                            @Override
                            public void onItemClick(CharSequence text, int position1) {
                                if(position1 == 0){
                                    mContext.startActivity(new Intent(mContext, DutyOverActivity.class).putExtra("id",df.format(mDataList.get(position).get("id"))));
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
     * Uses the system display metrics in pixels, only to size the empty-state row.
     */
    private int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }


    private int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    /**
     * Holds one row's views. Which fields are filled depends on the layout that was inflated.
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
        // Sends the id together with the TOKEN from shared preferences. The call is queued
        // asynchronously and its outcome arrives in onSuccess.
        HttpAdapter.getSerives().
                dutydelete(id,
                        BaseApplication.getInstance().getSpUtil().getString("TOKEN")).
                enqueue(new OnResponseListener<ResultObjectModel>(mContext) {
                    @Override
                    protected void onSuccess(ResultObjectModel data) {
                        // Status 0 shows the server message and reloads the list. Status 1011
                        // shows the message and restarts at LoginActivity, where NEW_TASK plus
                        // CLEAR_TASK clears the existing back stack. Any other status only shows
                        // the message.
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
     * Requests the fixed arguments "1" and "10" together with the stored BRANCH_ID and TOKEN.
     */
    private void dutylist() {
        HttpAdapter.getSerives().
                dutylist("1","10", BaseApplication.getInstance().getSpUtil().getString("BRANCH_ID"),
                        BaseApplication.getInstance().getSpUtil().getString("TOKEN")).
                enqueue(new OnResponseListener<ResultObjectModel>(mContext) {
                    @Override
                    protected void onSuccess(ResultObjectModel data) {
                        if (data.getStatus() == 0) {
                            // Unchecked cast: data is expected to be a Gson-parsed list of maps,
                            // and it is handed to updateListView.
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
