/*
 * Binds cart lines, each a Gson map, to rows with a picture, name, unit rate, price and a quantity
 * counter. When the hasNoData flag is set it shows one empty-state row two thirds of the screen
 * high instead. The minus and plus buttons read the count back from the row's text and change it
 * on screen at once. They then send the new count, or at a count of 1 ask for confirmation and
 * send a removal instead. Every server reply is handled the same way: status 0 reloads each
 * ShopFragment in the host activity, 1011 shows the message and restarts at LoginActivity, and any
 * other status only shows the message. The context must be a FragmentActivity, because inflating
 * casts it to Activity and refresh casts it to FragmentActivity.
 */
package com.evletix.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.internal.LinkedTreeMap;
import com.evletix.R;
import com.evletix.base.BaseApplication;
import com.evletix.http.HttpAdapter;
import com.evletix.http.OnResponseListener;
import com.evletix.model.ResultModel;
import com.evletix.ui.login.LoginActivity;
import com.evletix.ui.shop.ShopFragment;
import com.evletix.utils.ToastUtils;
import com.evletix.utils.dialog.ConfirmDialog;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 购物车 of the tab screen: one cart line per row with minus and plus buttons. A change is sent
 * to the server and the cart tab reloads when it succeeds.
 */
public class CatListAdapter extends BaseListAdapter<LinkedTreeMap> {

    public CatListAdapter(Context context, List<LinkedTreeMap> dataList) {
        super(context, dataList);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // View type 0 gets the empty-state layout and any other type gets the item layout.
            // Only the holder fields of the inflated layout are filled; the others stay null.
            if (getItemViewType(position) == 0) {
                convertView = ((Activity) mContext).getLayoutInflater().inflate(R.layout.layout_has_no_data, parent, false);
                holder.noDataRootLayout = (LinearLayout) convertView.findViewById(R.id.root_layout);
            } else {
                convertView = ((Activity) mContext).getLayoutInflater().inflate(R.layout.ui_cat_list_item, parent, false);
                holder.item_catUI_img = (ImageView) convertView.findViewById(R.id.item_catUI_img);
                holder.item_catUI_name = (TextView) convertView.findViewById(R.id.item_catUI_name);
                holder.item_catUI_unit = (TextView) convertView.findViewById(R.id.item_catUI_unit);
                holder.item_catUI_price = (TextView) convertView.findViewById(R.id.item_catUI_price);
                holder.item_catUI_numText = (TextView) convertView.findViewById(R.id.item_catUI_numText);
                holder.item_catUI_delButton = (Button) convertView.findViewById(R.id.item_catUI_delButton);
                holder.item_catUI_addButton = (Button) convertView.findViewById(R.id.item_catUI_addButton);
            }
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Binding follows hasNoData rather than the view type, so the flag and view type 0 have to
        // agree for the holder to have the views used here.
        if (hasNoData) {
            // Example: on a 1080 x 1920 display the empty-state row is 1080 wide and 1920 * 2 / 3
            // = 1280 high. Both sizes come from Resources.getSystem(), so they measure the whole
            // display, not the list view.
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(getScreenWidth(), getScreenHeight() * 2 / 3);
            holder.noDataRootLayout.setLayoutParams(params);
        } else {
            // The pattern prints up to 11 decimals, with no grouping and no trailing zeros. Gson
            // stores JSON numbers in these maps as Double, so a count of 3 arrives as 3.0 and
            // prints as 3, and 2.50 prints as 2.5. The same format turns an id of 15.0 into the
            // string "15" that is sent to the server.
            final DecimalFormat df = new DecimalFormat("###################.###########");
            holder.item_catUI_name.setText(mDataList.get(position).get("prod_name") + "");
            // For a prod_rate of 12.0 this reads " 1 " + prod_units + " = 12 " + prod_unit.
            holder.item_catUI_unit.setText(" 1 " + mDataList.get(position).get("prod_units") + " = " + df.format(mDataList.get(position).get("prod_rate")) + " " + mDataList.get(position).get("prod_unit"));
            holder.item_catUI_price.setText("￥" + df.format(mDataList.get(position).get("cart_prices")) + "/" + mDataList.get(position).get("prod_units"));
            // The picture URL is HttpAdapter.HEAD_URL with the row's prod_pic path appended.
            Glide.with(mContext).load(HttpAdapter.HEAD_URL + mDataList.get(position).get("prod_pic")).into(holder.item_catUI_img);
            // Both buttons below take the current count from this text with Integer.parseInt; they
            // do not read cart_total again.
            holder.item_catUI_numText.setText(df.format(mDataList.get(position).get("cart_total")));

            // The listeners are replaced on every bind, so a recycled row's buttons act on the
            // position it now shows. The holder is copied to a final local so the anonymous
            // listeners can use it.
            final ViewHolder finalHolder = holder;
            holder.item_catUI_delButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int num = Integer.parseInt(finalHolder.item_catUI_numText.getText().toString());
                    // 数量为1时 移出购物车
                    if (num == 1) {
                        // The dialog is shown before its listener is attached. Confirm dismisses
                        // it and deletes the line by its formatted id. Cancel only dismisses it,
                        // and the count stays at 1.
                        final ConfirmDialog confirmDialog = new ConfirmDialog(mContext, "确定移出购物车吗？", 1);
                        confirmDialog.show();
                        // Tapping outside the dialog does not close it, so the user has to choose
                        // one of its two buttons.
                        confirmDialog.setCanceledOnTouchOutside(false);
                        confirmDialog.setClicklistener(new ConfirmDialog.ClickListenerInterface() {
                            @Override
                            public void doConfirm() {
                                confirmDialog.dismiss();
                                del(df.format(mDataList.get(position).get("id")));
                            }

                            @Override
                            public void doCancel() {
                                confirmDialog.dismiss();
                            }
                        });
                    } else {
                        // Example: a count of 4 becomes 3 on screen at once, and then change sends
                        // the id with "3". The row is redrawn from server data only when refresh
                        // reloads the tab after status 0.
                        num--;
                        finalHolder.item_catUI_numText.setText(String.valueOf(num));
                        change(df.format(mDataList.get(position).get("id")), num + "");
                    }
                }
            });
            holder.item_catUI_addButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int num = Integer.parseInt(finalHolder.item_catUI_numText.getText().toString());
                    // Plus works the same way with no check on the count: 4 becomes 5 on screen
                    // before the request is sent.
                    num++;
                    finalHolder.item_catUI_numText.setText(String.valueOf(num));
                    change(df.format(mDataList.get(position).get("id")), num + "");
                }
            });
        }
        return convertView;
    }

    /**
     * Width in pixels of the whole display, read from the system resources rather than from
     * mContext.
     */
    private int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    private int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    /**
     * Reloads the cart tab that shows this list.
     */
    private void refresh() {
        // Each ShopFragment currently held by the activity's support fragment manager is told to
        // reload. If none is attached, nothing happens.
        for (Fragment fragment : ((FragmentActivity) mContext).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ShopFragment) {
                ((ShopFragment) fragment).RefreshActivity();
            }
        }
    }

    private void del(String id) {
        // The request carries the token stored under the key "TOKEN" through getSpUtil. The call
        // is queued, and its reply arrives in onSuccess below.
        HttpAdapter.getSerives().del(id, BaseApplication.getInstance().getSpUtil().getString("TOKEN")).enqueue(new OnResponseListener<ResultModel>(mContext) {
            @Override
            protected void onSuccess(ResultModel data) {
                // Status 0 shows the server's message and reloads the cart tab, so the deleted
                // line disappears.
                if (data.getStatus() == 0) {
                    ToastUtils.toastShort(data.getMsg());
                    refresh();
                } else if (data.getStatus() == 1011) {
                    ToastUtils.toastShort(data.getMsg());
                    // NEW_TASK together with CLEAR_TASK starts the login screen in a fresh task
                    // and removes the current activities, so Back does not return to the cart.
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    mContext.startActivity(intent);
                } else {
                    ToastUtils.toastShort(data.getMsg());
                }
            }
        });
    }

    private void change(String id, String num) {
        // Status handling is the same as in del, except that success shows no message and only
        // reloads the tab.
        HttpAdapter.getSerives().change(id, num, BaseApplication.getInstance().getSpUtil().getString("TOKEN")).enqueue(new OnResponseListener<ResultModel>(mContext) {
            @Override
            protected void onSuccess(ResultModel data) {
                if (data.getStatus() == 0) {
                    refresh();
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

    private static final class ViewHolder {
        LinearLayout noDataRootLayout;
        ImageView item_catUI_img;//商品图片
        TextView item_catUI_name;//商品名称
        TextView item_catUI_unit;//规格
        TextView item_catUI_price;//单价
        TextView item_catUI_numText;//数量
        Button item_catUI_delButton;
        Button item_catUI_addButton;
    }
}
