/*
 * Binds finance order rows, held as Gson LinkedTreeMap records, into a list. When the base adapter
 * reports no data, it binds a single placeholder row sized to two thirds of the screen instead.
 * Each order row shows branch, order and buyer fields, a pay-type icon, a collapsible address
 * block and one action button chosen by order_status. The action button does one of two things. It
 * either opens DeliveryActivity or DeliverGoodsActivity with the order id, or, for status 4, asks
 * for confirmation and posts a payment confirmation through managefinanceconfirm. A successful
 * confirmation chains into managefinanceorderlist, which reloads the first page of orders up to
 * today and hands it to updateListView.
 */
package com.evletix.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.internal.LinkedTreeMap;
import com.evletix.R;
import com.evletix.base.BaseApplication;
import com.evletix.http.HttpAdapter;
import com.evletix.http.OnResponseListener;
import com.evletix.model.ResultObjectModel;
import com.evletix.ui.find.DeliverGoodsActivity;
import com.evletix.ui.find.DeliveryActivity;
import com.evletix.ui.login.LoginActivity;
import com.evletix.utils.ToastUtils;
import com.evletix.utils.dialog.ConfirmDialog;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Rows are raw maps, and Gson hands numbers in such maps over as Double, so every numeric field is
 * turned back into text through toString, intValue or a DecimalFormat.
 */
public class FinanceAdapter extends BaseListAdapter<LinkedTreeMap> {

    /**
     * branch_id goes to the base class; managefinanceorderlist reads it back as the branch filter
     * when it reloads the list.
     */
    public FinanceAdapter(Context context, List<LinkedTreeMap> dataList, String branch_id) {
        super(context, dataList, branch_id);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Item type 0 inflates the no-data placeholder and fills only noDataRootLayout. Any
            // other type inflates the order row and fills the other holder fields, so a holder
            // from one kind of row cannot serve the other.
            if (getItemViewType(position) == 0) {
                convertView = ((Activity) mContext).getLayoutInflater().inflate(R.layout.layout_has_no_data, parent, false);
                holder.noDataRootLayout = (LinearLayout) convertView.findViewById(R.id.root_layout);
            } else {
                convertView = ((Activity) mContext).getLayoutInflater().inflate(R.layout.ui_dispatching_item, parent, false);
                holder.ui_dispatching_item_branchname = (TextView) convertView.findViewById(R.id.ui_dispatching_item_branchname);
                holder.ui_dispatching_item_ckdh = (TextView) convertView.findViewById(R.id.ui_dispatching_item_ckdh);
                holder.ui_dispatching_item_cksj = (TextView) convertView.findViewById(R.id.ui_dispatching_item_cksj);
                holder.ui_dispatching_item_content = (TextView) convertView.findViewById(R.id.ui_dispatching_item_content);
                holder.ui_dispatching_item_ddh = (TextView) convertView.findViewById(R.id.ui_dispatching_item_ddh);
                holder.ui_dispatching_item_address = (TextView) convertView.findViewById(R.id.ui_dispatching_item_address);
                holder.ui_dispatching_item_phone = (TextView) convertView.findViewById(R.id.ui_dispatching_item_phone);
                holder.ui_dispatching_item_paystatus = (ImageView) convertView.findViewById(R.id.ui_dispatching_item_paystatus);
                holder.ui_dispatching_item_totalTxt = (TextView) convertView.findViewById(R.id.ui_dispatching_item_totalTxt);
                holder.ui_dispatching_item_totalTxt_money = (TextView) convertView.findViewById(R.id.ui_dispatching_item_totalTxt_money);
                holder.ui_dispatching_item_status = (TextView) convertView.findViewById(R.id.ui_dispatching_item_status);
                holder.ui_dispatching_item_zk = (TextView) convertView.findViewById(R.id.ui_dispatching_item_zk);
                holder.ui_dispatching_item_name = (TextView) convertView.findViewById(R.id.ui_dispatching_item_name);//收货人
                holder.ui_dispatching_item_lxkh = (ImageView) convertView.findViewById(R.id.ui_dispatching_item_lxkh);
                holder.ui_dispatching_item_ljfh = (ImageView) convertView.findViewById(R.id.ui_dispatching_item_ljfh);
                holder.address_layout = (LinearLayout) convertView.findViewById(R.id.address_layout);
            }
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The placeholder branch only resizes the root: width is the full screen and height two
        // thirds of it, e.g. a screen 1920 px tall gives 1280.
        if (hasNoData) {
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(getScreenWidth(), getScreenHeight() * 2 / 3);
            holder.noDataRootLayout.setLayoutParams(params);
        } else {
            holder.ui_dispatching_item_branchname.setText(mDataList.get(position).get("branch_name") + "");
            holder.ui_dispatching_item_ckdh.setText(mDataList.get(position).get("order_date_str") + "");
            holder.ui_dispatching_item_content.setText("备注：" + mDataList.get(position).get("order_remark"));
            // id arrives as a Double, so it is cast and truncated for display: 10025.0 becomes
            // 10025.
            holder.ui_dispatching_item_ddh.setText("订单号：" + new Double((double) mDataList.get(position).get("id")).intValue());
            holder.ui_dispatching_item_address.setText(mDataList.get(position).get("branch_addr") + "");
            holder.ui_dispatching_item_phone.setText("联系方式：" + mDataList.get(position).get("user_phone"));
            holder.ui_dispatching_item_totalTxt_money.setText(mDataList.get(position).get("order_money") + "");
            holder.ui_dispatching_item_name.setText("收货人：" + mDataList.get(position).get("user_name"));
            // pay_status_str is passed through Html.fromHtml, so any markup in it is rendered
            // rather than shown as raw text.
            holder.ui_dispatching_item_status.setText(Html.fromHtml(mDataList.get(position).get("pay_status_str") + ""));
            // is_online is compared as the Double's text, so 0.0 picks the zxzf icon and 1.0 the
            // hdfk icon; toString throws if the key is absent.
            if (mDataList.get(position).get("is_online").toString().equals("0.0")) {
                holder.ui_dispatching_item_paystatus.setImageDrawable(
                        mContext.getResources().getDrawable(R.mipmap.zxzf));
            } else if (mDataList.get(position).get("is_online").toString().equals("1.0")) {
                holder.ui_dispatching_item_paystatus.setImageDrawable(
                        mContext.getResources().getDrawable(R.mipmap.hdfk));
            }

            // A recycled view may still be expanded, so every bind starts collapsed.
            holder.ui_dispatching_item_zk.setText("展开");
            holder.ui_dispatching_item_zk.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    mContext.getResources().getDrawable(R.mipmap.down), null);
            holder.address_layout.setVisibility(View.GONE);

            // The label text doubles as the expand state. "收起" means the address block is open, so
            // a click collapses it and shows the down arrow, and any other text opens it with the
            // up arrow. A new listener is set on every bind, replacing the one from the row's
            // previous position.
            holder.ui_dispatching_item_zk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (holder.ui_dispatching_item_zk.getText().equals("收起")) {

                        holder.ui_dispatching_item_zk.setText("展开");
                        Drawable rightDrawable = mContext.getResources().getDrawable(
                                R.mipmap.down);
                        holder.ui_dispatching_item_zk.setCompoundDrawablesWithIntrinsicBounds(null, null, rightDrawable, null);
                        holder.address_layout.setVisibility(View.GONE);
                    } else {

                        holder.ui_dispatching_item_zk.setText("收起");
                        Drawable rightDrawable = mContext.getResources().getDrawable(
                                R.mipmap.up);
                        holder.ui_dispatching_item_zk.setCompoundDrawablesWithIntrinsicBounds(null, null, rightDrawable, null);
                        holder.address_layout.setVisibility(View.VISIBLE);
                    }
                }
            });

            holder.ui_dispatching_item_lxkh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ACTION_DIAL opens the dialer with the buyer's number filled in without
                    // placing the call. The number is read from mDataList when the button is
                    // pressed, not when the row was bound.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mDataList.get(position).get("user_phone")));
                    mContext.startActivity(intent);

                }
            });

            // The pattern has no grouping and drops a zero fraction, so a status of 4.0 formats as
            // "4" and an id of 10025.0 as "10025". That lets these values be compared and passed
            // on as plain strings.
            final DecimalFormat decimalFormat = new DecimalFormat("###################.###########");
            // order_status picks the action button: 0 shows ljck, 1 ljfh, 4 qdsk, and 2 or any
            // other value hides it. Visibility is set in every branch, so a recycled row does not
            // keep the previous order's button.
            if (decimalFormat.format(mDataList.get(position).get("order_status")).equals("0")) {
                holder.ui_dispatching_item_ljfh.setImageDrawable(
                        mContext.getResources().getDrawable(R.mipmap.ljck));
                holder.ui_dispatching_item_ljfh.setVisibility(View.VISIBLE);
            } else if (decimalFormat.format(mDataList.get(position).get("order_status")).equals("1")) {
                holder.ui_dispatching_item_ljfh.setImageDrawable(
                        mContext.getResources().getDrawable(R.mipmap.ljfh));
                holder.ui_dispatching_item_ljfh.setVisibility(View.VISIBLE);
            } else if (decimalFormat.format(mDataList.get(position).get("order_status")).equals("2")) {
                holder.ui_dispatching_item_ljfh.setVisibility(View.GONE);
            } else if (decimalFormat.format(mDataList.get(position).get("order_status")).equals("4")) {
                holder.ui_dispatching_item_ljfh.setVisibility(View.VISIBLE);
                holder.ui_dispatching_item_ljfh.setImageDrawable(
                        mContext.getResources().getDrawable(R.mipmap.qdsk));
            } else {
                holder.ui_dispatching_item_ljfh.setVisibility(View.GONE);
            }
            holder.ui_dispatching_item_ljfh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click handler re-reads order_status from mDataList at click time, so the
                    // action matches the current record; values other than 0, 1 and 4 fall through
                    // with no action.
                    if (decimalFormat.format(mDataList.get(position).get("order_status")).equals("0")) {

                        // Both delivery screens receive the order id as a whole-number string
                        // under the "id" extra.
                        mContext.startActivity(new Intent(mContext, DeliveryActivity.class).putExtra("id", decimalFormat.format(mDataList.get(position).get("id"))));
                    } else if (decimalFormat.format(mDataList.get(position).get("order_status")).equals("1")) {
                        mContext.startActivity(new Intent(mContext, DeliverGoodsActivity.class).putExtra("id", decimalFormat.format(mDataList.get(position).get("id"))));

                    } else if (decimalFormat.format(mDataList.get(position).get("order_status")).equals("4")) {
                        //收款单
                        final ConfirmDialog confirmDialog01 = new ConfirmDialog(mContext,
                                "确定收款吗？", 1);
                        // A touch outside the dialog does not close it. Confirming dismisses the
                        // dialog first and only then sends the id.
                        confirmDialog01.show();
                        confirmDialog01.setCanceledOnTouchOutside(false);
                        confirmDialog01.setClicklistener(new ConfirmDialog.ClickListenerInterface() {

                            @Override
                            public void doConfirm() {

                                confirmDialog01.dismiss();
                                // Here the id is built with intValue rather than the
                                // DecimalFormat; for whole-number ids both give the same digits.
                                managefinanceconfirm("" + new Double((double) mDataList.get(position).get("id")).intValue());
                            }

                            @Override
                            public void doCancel() {

                                confirmDialog01.dismiss();
                            }
                        });
                    }
                }
            });
        }
        return convertView;
    }

    /**
     * Cached child views of one inflated row, stored as the view's tag. Placeholder rows fill only
     * noDataRootLayout, and order rows fill the rest.
     */
    private static final class ViewHolder {
        LinearLayout noDataRootLayout;
        TextView ui_dispatching_item_branchname;
        TextView ui_dispatching_item_ckdh;
        TextView ui_dispatching_item_cksj;
        TextView ui_dispatching_item_content;
        TextView ui_dispatching_item_ddh;
        TextView ui_dispatching_item_address;
        TextView ui_dispatching_item_phone;
        ImageView ui_dispatching_item_paystatus;
        TextView ui_dispatching_item_totalTxt;
        TextView ui_dispatching_item_totalTxt_money;
        TextView ui_dispatching_item_status;
        TextView ui_dispatching_item_zk;
        TextView ui_dispatching_item_name;
        ImageView ui_dispatching_item_lxkh;
        ImageView ui_dispatching_item_ljfh;
        LinearLayout address_layout;
    }


    /**
     * Sizes come from the system display metrics in pixels, not from the adapter's context.
     */
    private int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    private int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    /**
     * 确认收款
     */
    private void managefinanceconfirm(String id) {
        // Sends the order id with the stored TOKEN. On status 0 it toasts the server message and
        // reloads the list, using today's date formatted as yyyy-MM-dd as the end day. Status 1011
        // and every other code only toast the message, leaving the rows as they were.
        HttpAdapter.getSerives().managefinanceconfirm(
                id,
                BaseApplication.getInstance().getSpUtil().getString("TOKEN")).enqueue(new OnResponseListener<ResultObjectModel>(mContext) {

            @Override
            protected void onSuccess(ResultObjectModel model) {
                if (model.getStatus() == 0) {
                    ToastUtils.toastShort(model.getMsg());
                    Date nowTime = new Date();
                    SimpleDateFormat timeFormat1 = new SimpleDateFormat("yyyy-MM-dd");
                    managefinanceorderlist(timeFormat1.format(nowTime));
                } else if (model.getStatus() == 1011) {
                    ToastUtils.toastShort(model.getMsg());
                } else {
                    ToastUtils.toastShort(model.getMsg());
                }

            }
        });
    }

    /**
     * 刷新财务订单列表
     */
    private void managefinanceorderlist(String sj) {
        // Requests page "1" with "10" rows for this adapter's branch_id, from the fixed start day
        // "1989-01-01" to the given day sj. Status 0 replaces the rows via updateListView. Status
        // 1011 toasts and starts LoginActivity with NEW_TASK and CLEAR_TASK, which empties the
        // back stack; other codes only toast.
        HttpAdapter.getSerives().managefinanceorderlist(
                "1",
                "10",
                branch_id,
                "1989-01-01",
                sj,
                BaseApplication.getInstance().getSpUtil().getString("TOKEN")).enqueue(new OnResponseListener<ResultObjectModel>(mContext) {

            @Override
            protected void onSuccess(ResultObjectModel model) {
                if (model.getStatus() == 0) {
                    // The payload is taken as the same kind of raw list of row maps that getView
                    // binds.
                    ArrayList data = (ArrayList) model.getData();
                    updateListView(data);
                } else if (model.getStatus() == 1011) {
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
