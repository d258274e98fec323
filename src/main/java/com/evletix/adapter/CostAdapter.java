/*
 * Binds CostModel records to list rows, choosing between a placeholder layout and a cost-item
 * layout from the inherited getItemViewType and hasNoData. Each cost row has an action icon that
 * opens a bottom sheet with four actions: view, edit, view documents and delete. View and edit
 * store the record in BaseApplication and start an activity for result with request code 1. Delete
 * asks for confirmation, calls costdelete, and on success calls incomelist, which fetches records
 * again and passes them to updateListView. Both network calls send the user to LoginActivity when
 * the status is 1011.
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
import com.evletix.R;
import com.evletix.base.BaseApplication;
import com.evletix.http.HttpAdapter;
import com.evletix.http.OnResponseListener;
import com.evletix.model.CostModel;
import com.evletix.model.ResultListModel;
import com.evletix.model.ResultObjectModel;
import com.evletix.ui.login.LoginActivity;
import com.evletix.ui.mine.ChangeCostActivity;
import com.evletix.ui.mine.CostActivity;
import com.evletix.ui.mine.CostDetailActivity;
import com.evletix.ui.mine.UploadActivity;
import com.evletix.utils.ToastUtils;
import com.evletix.utils.dialog.ConfirmDialog;
import com.evletix.utils.permiss.PermissUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * The context must be an Activity for inflation, and a CostActivity whenever a row action runs,
 * because the click handlers cast mContext to it.
 */
public class CostAdapter extends BaseListAdapter<CostModel> {

    public CostAdapter(Context context, List<CostModel> mDataList) {
        super(context, mDataList);

    }

    /**
     * Inflates a layout only when convertView is null and caches its views in a ViewHolder tag. A
     * recycled row reuses that holder, so only the fields filled in for its own layout are
     * non-null.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Type 0 selects the placeholder layout, and every other type gets the cost-item
            // layout.
            if (getItemViewType(position) == 0) {
                convertView = ((Activity) mContext).getLayoutInflater().inflate(R.layout.layout_has_no_data, parent, false);
                holder.noDataRootLayout = convertView.findViewById(R.id.root_layout);
            } else {
                //使用XML文件实现Item子项布局
                convertView = ((Activity) mContext).getLayoutInflater().inflate(R.layout.ui_new_cost_item, parent, false);
                //实例化Item子项布局的组件
                holder.item_costUI_txt1 = (TextView) convertView.findViewById(R.id.item_costUI_txt1);
                holder.item_costUI_txt2 = (TextView) convertView.findViewById(R.id.item_costUI_txt2);
                holder.item_costUI_txt3 = (TextView) convertView.findViewById(R.id.item_costUI_txt3);
                holder.item_costUI_txt4 = (TextView) convertView.findViewById(R.id.item_costUI_txt4);
                holder.item_costUI_txt5 = (TextView) convertView.findViewById(R.id.item_costUI_txt5);
                holder.item_costUI_txt6 = (TextView) convertView.findViewById(R.id.item_costUI_txt6);
                holder.item_costUI_txt7 = (TextView) convertView.findViewById(R.id.item_costUI_txt7);
                holder.item_costUI_txt8 = (TextView) convertView.findViewById(R.id.item_costUI_txt8);
                holder.change = (ImageView) convertView.findViewById(R.id.change);
                holder.dj = (LinearLayout) convertView.findViewById(R.id.dj);
            }
            // Keeping the holder in the tag lets recycled rows skip the findViewById lookups in
            // the else branch.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The placeholder spans the full screen width and two-thirds of the height; a 1080x1920
        // display gives 1080x1280, because the multiplication runs before the integer division.
        if (hasNoData) {
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(this.getScreenWidth(), this.getScreenHeight() * 2 / 3);
            holder.noDataRootLayout.setLayoutParams(params);
        } else {
            DecimalFormat df = new DecimalFormat("###################.###########");
            holder.item_costUI_txt1.setText("" + mDataList.get(position).getId());
            // Html.fromHtml turns server markup into a Spanned, and concatenating it with ""
            // flattens it to a plain String without styling. The picture, user and day fields
            // below pass the Spanned directly and keep their spans.
            holder.item_costUI_txt2.setText("" + Html.fromHtml(mDataList.get(position).getCost_status_str()));
            holder.item_costUI_txt3.setText(mDataList.get(position).getBranch_name());
            // The amount is shown with the 元 suffix appended.
            holder.item_costUI_txt4.setText(mDataList.get(position).getCost_money() + "元");
            holder.item_costUI_txt5.setText(Html.fromHtml(mDataList.get(position).getCost_pic_str()));
            // isNull turns a null or empty type into "", so the type and title always join with
            // one space; a null type and the title Taxi show as " Taxi".
            holder.item_costUI_txt6.setText(isNull(mDataList.get(position).getCost_type_str()) + " " + isNull("" + Html.fromHtml(mDataList.get(position).getCost_title())));
            holder.item_costUI_txt7.setText(Html.fromHtml(mDataList.get(position).getUser_name()));
            holder.item_costUI_txt8.setText(Html.fromHtml(mDataList.get(position).getCost_day_str()));
            // A new listener is created on each bind and captures the current position, so a
            // recycled row acts on the record it currently shows.
            holder.change.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The sheet reports the tapped entry as i, so the branches below depend on
                    // this order: view, edit, view documents, delete.
                    final List<TieBean> selBottomList = new ArrayList<>();
                    selBottomList.add(new TieBean("查看", 0));
                    selBottomList.add(new TieBean("编辑", 1));
                    selBottomList.add(new TieBean("查看单据", 2));
                    selBottomList.add(new TieBean("删除", 3));
                    //底部条目，默认主题颜色
                    DialogUIUtils.showSheet(mContext, selBottomList, "取消", Gravity.BOTTOM, true, true, new DialogUIItemListener() {
                        @Override
                        public void onItemClick(CharSequence text, int i) {
                            // The new activity is created only after this handler returns on the
                            // main thread, so the record stored on the next line is already in
                            // place when it starts.
                            if (i == 0) {
                                ((CostActivity) mContext).startActivityForResult(new Intent(mContext, CostDetailActivity.class), 1);
                                BaseApplication.getInstance().setCostModel(mDataList.get(position));
                            } else if (i == 1) {
                                // Editing requires the modify permission; without it the 暂无权限
                                // toast is shown and nothing opens.
                                if (PermissUtils.getBxPermissModify()) {
                                    ((CostActivity) mContext).startActivityForResult(new Intent(mContext, ChangeCostActivity.class), 1);
                                    BaseApplication.getInstance().setCostModel(mDataList.get(position));
                                } else {
                                    ToastUtils.toastShort("暂无权限");
                                }
                            } else if (i == 2) {
                                ((CostActivity) mContext).startActivityForResult(new Intent(mContext, UploadActivity.class).putExtra("id", "" + mDataList.get(position).getId()).putExtra("type", "2"), 1);
                            } else if (i == 3) {
                                // Deleting requires the delete permission and always goes through
                                // a confirmation dialog before any request is sent.
                                if (PermissUtils.getBxPermissDelete()) {
                                    ConfirmDialog confirmDialog = new ConfirmDialog(mContext, "确定删除吗？", 1);
                                    confirmDialog.show();
                                    // Touches outside the dialog do not dismiss it, so it closes
                                    // only through doConfirm or doCancel.
                                    confirmDialog.setCanceledOnTouchOutside(false);
                                    confirmDialog.setClicklistener(new ConfirmDialog.ClickListenerInterface() {

                                        @Override
                                        public void doConfirm() {
                                            // The dialog is dismissed first, then the record's id
                                            // is sent as a string to costdelete.
                                            confirmDialog.dismiss();
                                            costdelete("" + mDataList.get(position).getId());
                                        }

                                        @Override
                                        public void doCancel() {
                                            confirmDialog.dismiss();
                                        }
                                    });
                                } else {
                                    ToastUtils.toastShort("暂无权限");
                                }


                            }
                        }

                        // The sheet's cancel button triggers no extra work here.
                        @Override
                        public void onBottomBtnClick() {

                        }
                    }).show();


                }
            });
            // Tapping the dj area opens the same UploadActivity as the sheet's third action, with
            // the record id, type "2" and request code 1.
            holder.dj.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((CostActivity) mContext).startActivityForResult(new Intent(mContext, UploadActivity.class).putExtra("id", "" + mDataList.get(position).getId()).putExtra("type", "2"), 1);
                }
            });


        }
        return convertView;
    }

    /**
     * Resources.getSystem gives display metrics in pixels that do not depend on the adapter's
     * context; they are used only to size the placeholder.
     */
    private int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    private int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    // 声明组件
    private final static class ViewHolder {
        /**
         * In a placeholder row these eight text views stay null and only noDataRootLayout is set.
         * In a cost row it is the other way round.
         */
        TextView item_costUI_txt1;
        TextView item_costUI_txt2;
        TextView item_costUI_txt3;
        TextView item_costUI_txt4;
        TextView item_costUI_txt5;
        TextView item_costUI_txt6;
        TextView item_costUI_txt7;
        TextView item_costUI_txt8;
        LinearLayout noDataRootLayout;
        /**
         * change is the icon that opens the action sheet, and dj is the area that opens
         * UploadActivity.
         */
        ImageView change;
        LinearLayout dj;
    }

    /**
     * Never returns null: null and "" both give "", and any other string is returned unchanged.
     */
    private String isNull(String str) {
        if (null != str && str.length() > 0) {
            return str;
        } else {
            return "";
        }

    }

    /**
     * Sends the delete request with the id and the TOKEN from SpUtil. The response is handled in
     * onSuccess of OnResponseListener, which gets the adapter's context.
     */
    private void costdelete(String id) {
        HttpAdapter.getSerives().costdelete(id, BaseApplication.getInstance().getSpUtil().getString("TOKEN"))
                .enqueue(new OnResponseListener<ResultObjectModel>(mContext) {
                    @Override
                    protected void onSuccess(ResultObjectModel model) {
                        // On status 0 the server message is shown, and the list is then reloaded
                        // so the deleted row disappears.
                        if (model.getStatus() == 0) {
                            ToastUtils.toastShort(model.getMsg());
                            incomelist();
                        } else if (model.getStatus() == 1011) {//未登录，原有token 失去作用
                            ToastUtils.toastShort(model.getMsg());
                            Intent intent = new Intent(mContext, LoginActivity.class);
                            // NEW_TASK together with CLEAR_TASK removes the existing activities,
                            // including CostActivity, so Back cannot return to the list after
                            // logging in again.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            mContext.startActivity(intent);
                        } else {
                            ToastUtils.toastShort(model.getMsg());
                        }
                    }
                });
    }


    /**
     * Requests cost records with the fixed arguments "1" and "10" and the stored token. The rows
     * shown after a delete are therefore whatever this single request returns.
     */
    private void incomelist() {
        HttpAdapter.getSerives().cost("1", "10", BaseApplication.getInstance().getSpUtil().getString("TOKEN"))
                .enqueue(new OnResponseListener<ResultListModel<CostModel>>(mContext) {
                    @Override
                    protected void onSuccess(ResultListModel<CostModel> model) {
                        // Only status 0 updates the adapter; every other status leaves the current
                        // rows in place and shows the server message.
                        if (model.getStatus() == 0) {
                            List<CostModel> mList = model.getData();
                            updateListView(mList);
                        } else if (model.getStatus() == 1011) {//未登录，原有token 失去作用
                            ToastUtils.toastShort(model.getMsg());
                            Intent intent = new Intent(mContext, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            mContext.startActivity(intent);
                        } else {
                            ToastUtils.toastShort(model.getMsg());
                        }
                    }
                });
    }

}
