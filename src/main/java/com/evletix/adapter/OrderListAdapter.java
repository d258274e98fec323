/*
 * Shows a list of orders held as Gson LinkedTreeMap rows, and turns taps on each row's buttons
 * into screen launches or server calls. The host fills the list through setData, loadMoreListView
 * or updateListView. getView binds each row's fields and uses the row's order_status to choose
 * which action buttons show. Cancel and receipt confirmation go through a ConfirmDialog and call
 * the service with the stored TOKEN; on status 0 they reload page 1 for branch_id through orders,
 * which replaces the whole list. The context must be an Activity, because getView casts it to
 * inflate rows.
 */
package com.evletix.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.internal.LinkedTreeMap;
import com.evletix.R;
import com.evletix.base.BaseApplication;
import com.evletix.http.HttpAdapter;
import com.evletix.http.OnResponseListener;
import com.evletix.model.ResultModel;
import com.evletix.model.ResultObjectModel;
import com.evletix.ui.find.DeliverGoodsActivity;
import com.evletix.ui.find.DeliveryActivity;
import com.evletix.ui.find.OrderDetailActivity;
import com.evletix.ui.find.OrderParAtivity;
import com.evletix.ui.login.LoginActivity;
import com.evletix.utils.ToastUtils;
import com.evletix.utils.dialog.ConfirmDialog;
import com.evletix.utils.permiss.PermissUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class OrderListAdapter extends BaseAdapter {
    /**
     * Used to inflate rows, start activities and back the network callbacks; getView casts it to
     * Activity, so passing any other Context fails on the first bound row.
     */
    private Context mContext;

    /**
     * Row data as parsed by Gson, where JSON numbers arrive as Double; it may be null until set,
     * and getCount replaces null with an empty list.
     */
    private ArrayList<LinkedTreeMap> mDataList;

    /**
     * Branch sent with the page 1 reload that orders makes after a cancel or a receipt
     * confirmation succeeds.
     */
    private String branch_id;

    public OrderListAdapter(Context context, String branch_id) {
        mContext = context;
        this.branch_id = branch_id;
    }

    /**
     * Stores the list without notifying the view, so the caller must call notifyDataSetChanged
     * afterwards; a null list is tolerated because getCount turns it into an empty one.
     */
    public void setData(ArrayList<LinkedTreeMap> mDataList) {
        this.mDataList = mDataList;

    }

    /**
     * Returns the field itself, so changes the caller makes to it show up in the adapter after the
     * next notify.
     */
    public ArrayList<LinkedTreeMap> getData() {
        return mDataList;
    }

    /**
     * Appends a further page to the rows already held and refreshes; data must not be null, since
     * addAll would throw. Example: 10 rows plus a page of 10 gives 20 rows.
     */
    public void loadMoreListView(ArrayList<LinkedTreeMap> data) {
        if (mDataList == null) {
            mDataList = new ArrayList<LinkedTreeMap>();
        }

        mDataList.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Creates an empty list when none was set, so an adapter with no data reports 0 rows instead
     * of throwing.
     */
    @Override
    public int getCount() {
        if (mDataList == null) {
            mDataList = new ArrayList<LinkedTreeMap>();
        }
        return mDataList.size();
    }

    /**
     * Throws IndexOutOfBoundsException for positions outside the list.
     */
    @Override
    public Object getItem(int position) {
        return mDataList.get(position);
    }

    /**
     * The position doubles as the id, so ids do not stay with an order once the list is replaced
     * or appended to.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Stores the given list itself and refreshes; orders calls this after a successful reload,
     * which drops any pages added by loadMoreListView.
     */
    public void updateListView(ArrayList<LinkedTreeMap> data) {
        mDataList = data;
        notifyDataSetChanged();
    }


    /**
     * Binds one row; the view and holder are created only when convertView is null, and later
     * calls reuse the holder stored in the view's tag.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // With an empty list the placeholder layout is inflated, and only its root is kept in
            // the holder.
            if (mDataList.size() == 0) {
                convertView = ((Activity) mContext).getLayoutInflater().inflate(R.layout.layout_has_no_data, parent, false);
                holder.noDataRootLayout = (LinearLayout) convertView.findViewById(R.id.root_layout);
            } else {
                convertView = ((Activity) mContext).getLayoutInflater().inflate(R.layout.ui_order_new_item, parent, false);
                holder.item_orderUI_txt1 = (TextView) convertView.findViewById(R.id.item_orderUI_txt1);
                holder.item_orderUI_txt3 = (TextView) convertView.findViewById(R.id.item_orderUI_txt3);
                holder.item_orderUI_txt4 = (TextView) convertView.findViewById(R.id.item_orderUI_txt4);
                holder.item_orderUI_txt6 = (TextView) convertView.findViewById(R.id.item_orderUI_txt6);
                holder.item_orderUI_txt8 = (TextView) convertView.findViewById(R.id.item_orderUI_txt8);
                holder.status = (TextView) convertView.findViewById(R.id.status);
                holder.ui_order_item_btn01 = (ImageView) convertView.findViewById(R.id.ui_order_item_btn01);
                holder.ui_order_item_btn02 = (ImageView) convertView.findViewById(R.id.ui_order_item_btn02);
                holder.ui_order_item_btn03 = (ImageView) convertView.findViewById(R.id.ui_order_item_btn03);
                holder.ui_order_item_layout01 = (RelativeLayout) convertView.findViewById(R.id.ui_order_item_layout01);

            }
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The placeholder is sized to the full screen width and two thirds of its height, e.g.
        // 1080 by 1280 pixels on a 1080 by 1920 screen.
        if (mDataList.size() == 0) {
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(getScreenWidth(), getScreenHeight() * 2 / 3);
            holder.noDataRootLayout.setLayoutParams(params);
        } else {
            // Formats numbers without grouping and without trailing zeros, keeping up to 11
            // decimals: a Gson Double 1024.0 becomes "1024" and 12.5 stays "12.5". Each value
            // passed to it must be a Number, or format throws IllegalArgumentException.
            final DecimalFormat decimalFormat = new DecimalFormat("###################.###########");

            holder.item_orderUI_txt1.setText(decimalFormat.format(mDataList.get(position).get("id")));

            // Concatenating "" turns a missing key into the text "null" instead of failing.
            holder.item_orderUI_txt3.setText(mDataList.get(position).get("branch_name") + "");

            // The amount is shown after the currency sign and loses trailing zeros, so 100.0
            // displays as "￥100".
            holder.item_orderUI_txt4.setText("￥" + decimalFormat.format(mDataList.get(position).get("order_money")));

            holder.item_orderUI_txt6.setText(mDataList.get(position).get("order_date") + "");

            holder.item_orderUI_txt8.setText(mDataList.get(position).get("user_name") + "");

            // The status text is parsed as HTML, so markup sent in order_status_str is rendered
            // instead of being shown as tags.
            holder.status.setText(Html.fromHtml(mDataList.get(position).get("order_status_str") + ""));

            // order_status is compared as formatted text, so 0.0 matches "0". Each branch sets the
            // images and visibility of the two action buttons: the first button is made visible
            // for statuses 2, 3 and 6, and the second only for status 0.
            if (decimalFormat.format(mDataList.get(position).get("order_status")).equals("0")) {
                holder.ui_order_item_btn01.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.chuku));

                holder.ui_order_item_btn02.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.cancle));//取消
                holder.ui_order_item_btn02.setVisibility(View.VISIBLE);

                holder.ui_order_item_btn01.setVisibility(View.GONE);

            }
            else if (decimalFormat.format(mDataList.get(position).get("order_status")).equals("1")) {
                holder.ui_order_item_btn01.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.fahuo));//发货
                holder.ui_order_item_btn02.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.cancle));


                holder.ui_order_item_btn01.setVisibility(View.GONE);
                holder.ui_order_item_btn02.setVisibility(View.GONE);

            }

            else if (decimalFormat.format(mDataList.get(position).get("order_status")).equals("2")) {
                holder.ui_order_item_btn01.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.sure));//签收
                holder.ui_order_item_btn01.setVisibility(View.VISIBLE);
                holder.ui_order_item_btn02.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.cancle));

                holder.ui_order_item_btn02.setVisibility(View.GONE);

            }
            else if (decimalFormat.format(mDataList.get(position).get("order_status")).equals("3")) {

                holder.ui_order_item_btn01.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.sure));//签收
                holder.ui_order_item_btn02.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.cancle));
                holder.ui_order_item_btn01.setVisibility(View.VISIBLE);
                holder.ui_order_item_btn02.setVisibility(View.GONE);

            }
            else if (decimalFormat.format(mDataList.get(position).get("order_status")).equals("4")) {

                holder.ui_order_item_btn01.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.pay));//支付
                holder.ui_order_item_btn02.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.cancle));

                holder.ui_order_item_btn02.setVisibility(View.GONE);
                holder.ui_order_item_btn01.setVisibility(View.GONE);

            }
            else if (decimalFormat.format(mDataList.get(position).get("order_status")).equals("5")) {

                holder.ui_order_item_btn01.setVisibility(View.GONE);
                holder.ui_order_item_btn02.setVisibility(View.GONE);


            }
            else if (decimalFormat.format(mDataList.get(position).get("order_status")).equals("6")) {
                holder.ui_order_item_btn01.setVisibility(View.VISIBLE);

                holder.ui_order_item_btn01.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.pay));//支付
                holder.ui_order_item_btn02.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.cancle));

                holder.ui_order_item_btn02.setVisibility(View.GONE);

            }



            // The listener is set again on every bind, replacing the one from the view's previous
            // row. It reads mDataList.get(position) at tap time, so it acts on whatever list is
            // current then. The status checks are separate ifs, but at most one can match a given
            // value.
            holder.ui_order_item_btn01.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (decimalFormat.format(mDataList.get(position).get("order_status")).equals("0")) {
                        mContext.startActivity(new Intent(mContext, DeliveryActivity.class)
                                .putExtra("id", decimalFormat.format(mDataList.get(position).get("id")))

                        );
                    }
                    if (decimalFormat.format(mDataList.get(position).get("order_status")).equals("1")) {
                        mContext.startActivity(new Intent(mContext, DeliverGoodsActivity.class)
                                .putExtra("id", decimalFormat.format(mDataList.get(position).get("id")))

                        );
                    }
                    //收货
                    if (decimalFormat.format(mDataList.get(position).get("order_status")).equals("2")) {
                        // Receipt confirmation needs the modify permission; without it only a
                        // toast is shown and no request is sent.
                        if (PermissUtils.getDDPermissModify()) {
                            final ConfirmDialog confirmDialog01 = new ConfirmDialog(mContext, "确定收货吗？", 1);
                            confirmDialog01.show();
                            confirmDialog01.setCanceledOnTouchOutside(false);
                            confirmDialog01.setClicklistener(new ConfirmDialog.ClickListenerInterface() {
                                @Override
                                public void doConfirm() {
                                    confirmDialog01.dismiss();
                                    // Sends the row's id as formatted text, e.g. "1024", to
                                    // confirmprod once the user confirms.
                                    confirmprod(decimalFormat.format(mDataList.get(position).get("id")));
                                }

                                @Override
                                public void doCancel() {
                                    confirmDialog01.dismiss();

                                }
                            });
                        }else{
                            ToastUtils.toastShort("暂无权限");
                        }

                    }

                    // Statuses 4 and 6 open the same screen and differ only in the order_status
                    // extra; money and id are passed as formatted text.
                    if (decimalFormat.format(mDataList.get(position).get("order_status")).equals("4")) {
                        mContext.startActivity(new Intent(mContext, OrderParAtivity.class).putExtra("order_status", "4")
                                .putExtra("money", decimalFormat.format(mDataList.get(position).get("order_money")))
                                .putExtra("id", decimalFormat.format(mDataList.get(position).get("id"))));

                    }
                    if (decimalFormat.format(mDataList.get(position).get("order_status")).equals("6")) {
                        mContext.startActivity(new Intent(mContext, OrderParAtivity.class).putExtra("order_status", "6")
                                .putExtra("money", decimalFormat.format(mDataList.get(position).get("order_money")))
                                .putExtra("id", decimalFormat.format(mDataList.get(position).get("id"))));

                    }

                }
            });

            // This button is visible only when order_status is 0. A tap is permission-checked like
            // receipt confirmation and, once confirmed, calls cancel with the row's id.
            holder.ui_order_item_btn02.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PermissUtils.getDDPermissModify()) {
                        final ConfirmDialog confirmDialog01 = new ConfirmDialog(mContext, "确定取消订单吗？", 1);
                        confirmDialog01.show();
                        confirmDialog01.setCanceledOnTouchOutside(false);
                        confirmDialog01.setClicklistener(new ConfirmDialog.ClickListenerInterface() {
                            @Override
                            public void doConfirm() {
                                confirmDialog01.dismiss();
                                cancel(decimalFormat.format(mDataList.get(position).get("id")));
                            }

                            @Override
                            public void doCancel() {
                                confirmDialog01.dismiss();

                            }
                        });
                    } else {
                        ToastUtils.toastShort("暂无权限");
                    }


                }
            });
            // The detail button opens OrderDetailActivity with the row's id, whatever the status.
            holder.ui_order_item_btn03.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mContext.startActivity(new Intent(mContext, OrderDetailActivity.class)
                            .putExtra("id", decimalFormat.format(mDataList.get(position).get("id")))

                    );
                }
            });

        }
        return convertView;
    }

    /**
     * Caches a row's child views so findViewById runs once per inflated view; a placeholder's
     * holder has only noDataRootLayout set, and the other fields stay null.
     */
    private static final class ViewHolder {
        TextView item_orderUI_txt1;
        TextView item_orderUI_txt3;
        TextView item_orderUI_txt4;
        TextView item_orderUI_txt6;
        TextView item_orderUI_txt8;
        TextView status;
        RelativeLayout ui_order_item_layout01;
        ImageView ui_order_item_btn01;
        ImageView ui_order_item_btn02;
        ImageView ui_order_item_btn03;

        LinearLayout noDataRootLayout;
    }

    /**
     * Uses system display metrics, which describe the whole device screen rather than the list's
     * own size.
     */
    private int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    private int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    /**
     * Posts a cancel for the given id with the stored TOKEN. Status 0 shows the server message and
     * reloads page 1. Status 1011 shows it and opens LoginActivity with NEW_TASK and CLEAR_TASK,
     * which clears the current task's activities. Any other status only shows the message.
     */
    private void cancel(String ids) {

        HttpAdapter.getSerives().cancel(ids, BaseApplication.getInstance().getSpUtil().getString("TOKEN")).enqueue(new OnResponseListener<ResultModel>(mContext) {

            @Override
            protected void onSuccess(ResultModel resultModel) {
                if (resultModel.getStatus() == 0) {
                    ToastUtils.toastShort(resultModel.getMsg());
                    orders(1);
                } else if (resultModel.getStatus() == 1011) {
                    ToastUtils.toastShort(resultModel.getMsg());
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    mContext.startActivity(intent);
                } else {
                    ToastUtils.toastShort(resultModel.getMsg());
                }

            }
        });

    }

    /**
     * Same response handling as cancel, but posts the receipt confirmation for the given id.
     */
    private void confirmprod(String ids) {

        HttpAdapter.getSerives().confirmprod(ids, BaseApplication.getInstance().getSpUtil().getString("TOKEN")).enqueue(new OnResponseListener<ResultModel>(mContext) {

            @Override
            protected void onSuccess(ResultModel resultModel) {
                if (resultModel.getStatus() == 0) {
                    ToastUtils.toastShort(resultModel.getMsg());
                    orders(1);
                } else if (resultModel.getStatus() == 1011) {
                    ToastUtils.toastShort(resultModel.getMsg());
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    mContext.startActivity(intent);
                } else {
                    ToastUtils.toastShort(resultModel.getMsg());
                }

            }
        });

    }

    /**
     * Requests the given page with 10 rows for branch_id. On status 0 the returned data replaces
     * the list through updateListView, so afterwards only that page is shown. Status 1011 goes to
     * login, and any other status is dropped with no message.
     */
    private void orders(int page) {
        HttpAdapter.getSerives().orders(page + "", "10", branch_id, BaseApplication.getInstance().getSpUtil().getString("TOKEN")).enqueue(new OnResponseListener<ResultObjectModel>(mContext) {

            @Override
            protected void onSuccess(ResultObjectModel resultModel) {
                if (resultModel.getStatus() == 0) {
                    ArrayList<LinkedTreeMap> mMainModelArrayList;
                    // Throws ClassCastException if the data is not an ArrayList; the element types
                    // are not checked until getView reads them.
                    mMainModelArrayList = (ArrayList<LinkedTreeMap>) resultModel.getData();
                    updateListView(mMainModelArrayList);
                } else if (resultModel.getStatus() == 1011) {
                    ToastUtils.toastShort(resultModel.getMsg());
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    mContext.startActivity(intent);
                }


            }
        });

    }
}
