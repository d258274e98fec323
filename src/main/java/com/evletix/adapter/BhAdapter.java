/*
 * Shows a list of request records, each a Gson LinkedTreeMap, and lets the user act on one record
 * through a menu chosen by its apply_status. getView binds each row and attaches a listener to its
 * operate button. That listener either opens BhDetailActivity for a result or, after a
 * ConfirmDialog, calls repdel or repout. Both calls send the stored TOKEN and, on status 0, call
 * replist, which fetches the list again and passes its replenishlist array to updateListView.
 * Status 1011 from any of the three calls sends the user to LoginActivity in a cleared task, and
 * the hosting context must be a BhActivity because it is cast to one to start the detail screen.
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
import com.evletix.ui.shopowner.BhActivity;
import com.evletix.ui.shopowner.BhDetailActivity;
import com.evletix.ui.shopowner.BhDialogAtivity;
import com.evletix.utils.ToastUtils;
import com.evletix.utils.dialog.ConfirmDialog;
import com.evletix.utils.permiss.PermissUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Rows and the empty state come from the base adapter's mDataList, hasNoData and getItemViewType.
 * This class binds views and handles the actions on a record.
 */
public class BhAdapter extends BaseListAdapter<LinkedTreeMap> {

    public BhAdapter(Context context, List<LinkedTreeMap> list) {
        super(context, list);
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // A row view carries its ViewHolder as its tag, so a recycled view skips inflation and
        // findViewById.
        ViewHolder holder = null;
        if (view == null) {
            holder = new ViewHolder();
            // View type 0 gets the empty-state layout, where only noDataRootLayout is set. Any
            // other type gets the record row, whose holder leaves noDataRootLayout null.
            if (getItemViewType(position) == 0) {
                view = ((Activity) mContext).getLayoutInflater().inflate(
                        R.layout.layout_has_no_data, viewGroup, false);
                holder.noDataRootLayout = view
                        .findViewById(R.id.root_layout);
            } else {
                view = ((Activity) mContext).getLayoutInflater().inflate(
                        R.layout.ui__bh_item, viewGroup,
                        false);
                holder.prod_name = view.findViewById(R.id.prod_name);
                holder.user_name = view.findViewById(R.id.user_name);
                holder.rep_sum_total = view.findViewById(R.id.rep_sum_total);
                holder.apply_status_str = view.findViewById(R.id.apply_status_str);
                holder.operate = view.findViewById(R.id.operate);
            }
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // With no data, the empty-state root is sized to the full screen width and two thirds of
        // the screen height. For example, a 1080 x 1920 screen gives 1080 x 1280 pixels.
        if (hasNoData) {
            AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(
                    getScreenWidth(), getScreenHeight() * 2 / 3);
            holder.noDataRootLayout.setLayoutParams(layoutParams);
        } else {
            // Gson stores numbers from JSON as Doubles, and this pattern prints them without
            // grouping or a trailing .0: 3.0 becomes "3" and 12.5 stays "12.5". The status tests
            // below depend on this when they compare apply_status with "0", "1" and "2". Passing a
            // null or a non-number to format throws.
            DecimalFormat decimalFormat=new DecimalFormat("###################.###########");
            // The "" + prefix turns a missing key into the text "null" instead of failing.
            holder.prod_name.setText(""+mDataList.get(position).get("prod_name"));
            holder.user_name.setText(""+mDataList.get(position).get("user_name"));
            holder.rep_sum_total.setText(""+decimalFormat.format(mDataList.get(position).get("rep_sum_total")) );
            // apply_status_str is rendered as HTML, so markup in the server text shows as styling.
            holder.apply_status_str.setText(Html.fromHtml(""+mDataList.get(position).get("apply_status_str")));
            // The listener captures position and reads mDataList only when clicked, so it acts on
            // whatever record sits at that index at click time.
            holder.operate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Status 0 offers three sheet items: index 0 opens the detail screen, index 1
                    // withdraws the record through repdel, and index 2 runs repout. Status 2 opens
                    // the detail screen directly without a sheet, and any other status does
                    // nothing.
                    if (decimalFormat.format(mDataList.get(position).get("apply_status")).equals("0")){
                        List<TieBean> item = new ArrayList<>();
                        item.add(new TieBean("查看详情", 0));
                        item.add(new TieBean("撤回申请", 1));
                        item.add(new TieBean("审核通过,确认出库", 2));
                        // The sheet reports the chosen item as position1, a separate name from the
                        // row's position, so both stay reachable inside the callback.
                        DialogUIUtils.showSheet(mContext, item, "取消", Gravity.BOTTOM, true, true, new DialogUIItemListener() {
                            @Override
                            public void onItemClick(CharSequence text, int position1) {
                                // The detail screen gets id and apply_status as formatted numbers
                                // and user_name and apply_date as plain text. Its result returns
                                // to BhActivity with request code 1.
                                if (position1 == 0) {
                                    ((BhActivity)mContext).startActivityForResult(new Intent(mContext, BhDetailActivity.class)
                                            .putExtra("id",""+decimalFormat.format(mDataList.get(position).get("id")))
                                            .putExtra("user_name",""+mDataList.get(position).get("user_name"))
                                            .putExtra("apply_date",""+mDataList.get(position).get("apply_date"))
                                            .putExtra("apply_status",""+decimalFormat.format(mDataList.get(position).get("apply_status"))),1);
                                } else if (position1 == 1) {
                                    // Touches outside the dialog are turned off, so it closes only
                                    // through confirm or cancel.
                                    ConfirmDialog confirmDialog=new ConfirmDialog(mContext,"确认撤回申请吗?",1);
                                    confirmDialog.show();
                                    confirmDialog.setCanceledOnTouchOutside(false);
                                    confirmDialog.setClicklistener(new ConfirmDialog.ClickListenerInterface() {
                                        @Override
                                        public void doConfirm() {
                                            // The dialog is dismissed before the request starts.
                                            // The list refresh happens later, in repdel's success
                                            // callback.
                                            confirmDialog.dismiss();
                                            repdel(decimalFormat.format(mDataList.get(position).get("id")));
                                        }
                                        @Override
                                        public void doCancel() {
                                            confirmDialog.dismiss();
                                        }
                                    });
                                } else if (position1 == 2) {
                                    // Approving needs this permission check to pass. Without it,
                                    // no dialog opens and only a short toast appears.
                                    if (PermissUtils.getBhckPermissDetail()){
                                        ConfirmDialog confirmDialog=new ConfirmDialog(mContext,"确认审核通过,出库?",1);
                                        confirmDialog.show();
                                        confirmDialog.setCanceledOnTouchOutside(false);
                                        confirmDialog.setClicklistener(new ConfirmDialog.ClickListenerInterface() {
                                            @Override
                                            public void doConfirm() {
                                                confirmDialog.dismiss();
                                                repout(decimalFormat.format(mDataList.get(position).get("id")));
                                            }
                                            @Override
                                            public void doCancel() {
                                                confirmDialog.dismiss();
                                            }
                                        });
                                    }else {
                                        ToastUtils.toastShort("暂无权限");
                                    }
                                }
                            }

                            @Override
                            public void onBottomBtnClick() {

                            }
                        }).show();
                    }else if(decimalFormat.format(mDataList.get(position).get("apply_status")).equals("1")){
                        // Status 1 lists a single item, which opens the same detail screen with
                        // the same extras.
                        List<TieBean> item = new ArrayList<>();
                        item.add(new TieBean("查看详情", 0));
                        DialogUIUtils.showSheet(mContext, item, "取消", Gravity.BOTTOM, true, true, new DialogUIItemListener() {
                            @Override
                            public void onItemClick(CharSequence text, int position1) {
                                if (position1 == 0) {
                                    ((BhActivity)mContext).startActivityForResult(new Intent(mContext, BhDetailActivity.class)
                                            .putExtra("id",""+decimalFormat.format(mDataList.get(position).get("id")))
                                            .putExtra("user_name",""+mDataList.get(position).get("user_name"))
                                            .putExtra("apply_date",""+mDataList.get(position).get("apply_date"))
                                            .putExtra("apply_status",""+decimalFormat.format(mDataList.get(position).get("apply_status"))),1);
                                }else if (position1 == 1) {
                                    ((BhActivity)mContext).startActivityForResult(new Intent(mContext, BhDialogAtivity.class)
                                            .putExtra("id",""+decimalFormat.format(mDataList.get(position).get("id"))),1);
                                }
                            }

                            @Override
                            public void onBottomBtnClick() {

                            }
                        }).show();
                    }else if(decimalFormat.format(mDataList.get(position).get("apply_status")).equals("2")){
                        ((BhActivity)mContext).startActivityForResult(new Intent(mContext, BhDetailActivity.class)
                                .putExtra("id",""+decimalFormat.format(mDataList.get(position).get("id")))
                                .putExtra("user_name",""+mDataList.get(position).get("user_name"))
                                .putExtra("apply_date",""+mDataList.get(position).get("apply_date"))
                                .putExtra("apply_status",""+decimalFormat.format(mDataList.get(position).get("apply_status"))),1);
                    }
                }
            });
        }
        return view;

    }

    /**
     * On the empty-state layout the row fields stay null, and on a row layout noDataRootLayout
     * stays null.
     */
    private static final class ViewHolder {
        LinearLayout noDataRootLayout;
        TextView prod_name, user_name,rep_sum_total,apply_status_str;
        ImageView operate;
    }

    /**
     * 获取屏幕的宽度
     */
    private int getScreenWidth() {
        // Resources.getSystem() gives the system display metrics, so the size does not depend on
        // the adapter's context.
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    /**
     * 获取屏幕高度
     */
    private int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    //    仓库出库
    private void repout(String id) {
        // The token saved under TOKEN goes with every request; repdel and replist read it the same
        // way.
        String token = BaseApplication.getInstance().getSpUtil().getString("TOKEN");
        // The listener is built with mContext, and onSuccess handles the parsed body, where status
        // 0 means success.
        HttpAdapter.getSerives().repout(id, token).enqueue(new OnResponseListener<ResultObjectModel>(mContext) {
            @Override
            protected void onSuccess(ResultObjectModel model) {
                // On success the server message is shown and the list is fetched again, so the
                // changed record's new status appears.
                if (model.getStatus() == 0) {
                    ToastUtils.toastShort(model.getMsg());
                    replist();
                } else if (model.getStatus() == 1011) {
                    ToastUtils.toastShort(model.getMsg());
                    // Status 1011 leads to the login screen. NEW_TASK with CLEAR_TASK drops every
                    // activity in the current task, this list included, so Back does not return
                    // here.
                    Intent loginIntent = new Intent(mContext,
                            LoginActivity.class);
                    loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    mContext.startActivity(loginIntent);
                } else {
                    // Any other status only shows the server message and leaves the list as it
                    // was.
                    ToastUtils.toastShort(model.getMsg());

                }
            }

        });
    }

    //    撤回补货申请
    private void repdel(String id) {
        String token = BaseApplication.getInstance().getSpUtil().getString("TOKEN");
        // This follows the same flow as repout with the repdel call: refresh on 0, login on 1011,
        // and the message otherwise.
        HttpAdapter.getSerives().repdel(id, token).enqueue(new OnResponseListener<ResultObjectModel>(mContext) {
            @Override
            protected void onSuccess(ResultObjectModel model) {
                if (model.getStatus() == 0) {
                    ToastUtils.toastShort(model.getMsg());
                    replist();
                } else if (model.getStatus() == 1011) {
                    ToastUtils.toastShort(model.getMsg());
                    Intent loginIntent = new Intent(mContext,
                            LoginActivity.class);
                    loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    mContext.startActivity(loginIntent);
                } else {
                    ToastUtils.toastShort(model.getMsg());

                }
            }

        });
    }

    //  商品补货申请列表
    private void replist() {
        String token = BaseApplication.getInstance().getSpUtil().getString("TOKEN");
        // The list is always fetched again with the fixed arguments "1" and "10", whatever had
        // been loaded before.
        HttpAdapter.getSerives().replist("1", "10", token).enqueue(new OnResponseListener<ResultObjectModel>(mContext) {
            @Override
            protected void onSuccess(ResultObjectModel model) {
                if (model.getStatus() == 0) {
                    // data must be a map whose replenishlist entry is a list of record maps; any
                    // other shape makes these casts throw ClassCastException.
                    LinkedTreeMap linkedTreeMap = (LinkedTreeMap) model.getData();
                    ArrayList<LinkedTreeMap> brandsList = ((ArrayList<LinkedTreeMap>) linkedTreeMap.get("replenishlist"));
                    // The fetched list replaces the adapter's data through the base class's
                    // updateListView.
                    updateListView(brandsList);
                } else if (model.getStatus() == 1011) {
                    ToastUtils.toastShort(model.getMsg());
                    Intent loginIntent = new Intent(mContext,
                            LoginActivity.class);
                    loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    mContext.startActivity(loginIntent);
                } else {
                    ToastUtils.toastShort(model.getMsg());

                }
            }

        });
    }
}
