/*
 * Binds shopping-cart rows for the ShoppingActivity that owns it, each row a Gson LinkedTreeMap,
 * showing product name, unit conversion, price per unit, picture and quantity. The plus and minus
 * buttons edit the quantity on screen and send the new value to the server through change. A minus
 * press at quantity 1 asks for confirmation and calls del instead. Both requests pass the TOKEN
 * read from the app's preference helper. On status 0 they ask ShoppingActivity.RefreshActivity to
 * reload, and on status 1011 they open LoginActivity in a cleared task.
 */
package com.evletix.adapter;

import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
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
import com.evletix.ui.shopowner.ShoppingActivity;
import com.evletix.utils.ToastUtils;
import com.evletix.utils.dialog.ConfirmDialog;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class ShoppingAdapter extends BaseAdapter {

    /**
     * Cart rows keyed by server field names such as prod_name, cart_total and id. The field is
     * null until setData, and the first getCount call replaces a null with an empty list.
     */
    private ArrayList<LinkedTreeMap> mDataList;
    /**
     * Typed as ShoppingActivity rather than a plain Context because the request callbacks call its
     * RefreshActivity and getView uses its layout inflater.
     */
    private com.evletix.ui.shopowner.ShoppingActivity mContext;

    public ShoppingAdapter(com.evletix.ui.shopowner.ShoppingActivity context) {
        mContext = context;
    }

    /**
     * Keeps the caller's list by reference. Nothing here calls notifyDataSetChanged, so the caller
     * must do that after setting new data.
     */
    public void setData(ArrayList<LinkedTreeMap> data) {
        mDataList = data;
    }

    public ArrayList<LinkedTreeMap> getData() {
        return mDataList;
    }

    @Override
    public int getCount() {
        // Creates the list lazily so a count taken before setData gives 0 instead of a
        // NullPointerException. getView and getItem then see that same empty list.
        if (mDataList == null) {
            mDataList = new ArrayList<>();
        }
        return mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row index doubles as the id, so ids are not stable when the data changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A recycled view carries its ViewHolder as its tag, so findViewById runs only when a row
        // is first inflated.
        if (convertView == null) {
            holder = new ViewHolder();
            // The empty-list branch inflates the placeholder layout, whose holder has only
            // noDataRootLayout set. Item rows have only the item fields set.
            if (mDataList.size() == 0) {
                convertView = mContext.getLayoutInflater().inflate(R.layout.layout_has_no_data, parent, false);
                holder.noDataRootLayout = convertView.findViewById(R.id.root_layout);
            } else {
                convertView = mContext.getLayoutInflater().inflate(R.layout.ui_shop_item, parent, false);
                holder.item_shopUI_img = convertView.findViewById(R.id.item_shopUI_img);
                holder.item_shopUI_shopName = convertView.findViewById(R.id.item_shopUI_shopName);
                holder.item_shopUI_shopAddress = convertView.findViewById(R.id.item_shopUI_shopAddress);
                holder.item_shopUI_shopScope = convertView.findViewById(R.id.item_shopUI_shopScope);
                holder.orderConfirmUI_commodityLayout_numText = convertView.findViewById(R.id.orderConfirmUI_commodityLayout_numText);
                holder.orderConfirmUI_commodityLayout_delButton = convertView.findViewById(R.id.orderConfirmUI_commodityLayout_delButton);
                holder.orderConfirmUI_commodityLayout_addButton = convertView.findViewById(R.id.orderConfirmUI_commodityLayout_addButton);
            }
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (mDataList.size() == 0) {
            // Sizes the placeholder to the full screen width and two thirds of the screen height.
            // For example, a 1080 x 1920 screen gives 1080 x 1280.
            AbsListView.LayoutParams param = new AbsListView.LayoutParams(getScreenWidth(), getScreenHeight() * 2 / 3);
            holder.noDataRootLayout.setLayoutParams(param);
        } else {
            // The pattern has no grouping separator and no forced fraction digits, so 15.0 formats
            // as "15" and 2.5 as "2.5". The click listeners capture this same instance to format
            // the row id.
            final DecimalFormat df = new DecimalFormat("###################.###########");
            holder.item_shopUI_shopName.setText(mDataList.get(position).get("prod_name") + "");
            // For example, prod_units "box", prod_rate 12.0 and prod_unit "pcs" give " 1 box = 12
            // pcs".
            holder.item_shopUI_shopAddress.setText(" 1 "+ mDataList.get(position).get("prod_units") +" = "+  df.format(mDataList.get(position).get("prod_rate")) + " " +mDataList.get(position).get("prod_unit"));
            // For example, cart_prices 8.5 and prod_units "box" give "￥8.5/box".
            holder.item_shopUI_shopScope.setText("￥"+df.format(mDataList.get(position).get("cart_prices")) + "/" + mDataList.get(position).get("prod_units") );
            // prod_pic is appended to HttpAdapter.HEAD_URL to form the image address.
            Glide.with(mContext).load(HttpAdapter.HEAD_URL+mDataList.get(position).get("prod_pic")).into(holder.item_shopUI_img);
            // Both button listeners parse this text back with Integer.parseInt, so cart_total must
            // format to a whole number.
            holder.orderConfirmUI_commodityLayout_numText.setText(df.format(mDataList.get(position).get("cart_total")));

            // holder is reassigned above, so the anonymous listeners need this final copy.
            final ViewHolder finalHolder = holder;
            // Listeners are set again on every bind, so a recycled row always acts on its current
            // position rather than the one it was first inflated for.
            holder.orderConfirmUI_commodityLayout_delButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String numText = finalHolder.orderConfirmUI_commodityLayout_numText.getText().toString();
                    // The current count comes from the on-screen text, not the map. Local edits
                    // are never written back into mDataList.
                    int num = Integer.parseInt(numText);

                    // At quantity 1 the count is not lowered. Removal goes through a confirmation
                    // dialog, and the row shows 1 until the refresh that follows a successful
                    // delete.
                    if (num == 1) {
                        final ConfirmDialog confirmDialog=new ConfirmDialog(mContext, "确定移出购物车吗？",1);
                        confirmDialog.show();
                        // Only the dialog's own buttons can close it.
                        confirmDialog.setCanceledOnTouchOutside(false);
                        confirmDialog.setClicklistener(new ConfirmDialog.ClickListenerInterface() {
                            @Override
                            public void doConfirm() {
                                confirmDialog.dismiss();
                                // The id goes through df, so a numeric 15.0 is sent as "15".
                                del(df.format(mDataList.get(position).get("id")));
                            }

                            @Override
                            public void doCancel() {
                                confirmDialog.dismiss();
                            }
                        });
                    }else {
                        num--;
                        finalHolder.orderConfirmUI_commodityLayout_delButton.setClickable(true);
                        // Sends the new absolute quantity, not a delta. For example, text "3"
                        // sends "2".
                        change(df.format(mDataList.get(position).get("id")),num+"");
                    }

                    // In the quantity-1 path num is still 1, so this writes back the same value.
                    String s = String.valueOf(num);
                    finalHolder.orderConfirmUI_commodityLayout_numText.setText(s);
                }
            });

            holder.orderConfirmUI_commodityLayout_addButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String numText = finalHolder.orderConfirmUI_commodityLayout_numText.getText().toString();
                    int num = Integer.parseInt(numText);
                    // No upper limit is checked. For example, "4" becomes "5", and "5" is sent as
                    // the new quantity.
                    num++;

                    finalHolder.orderConfirmUI_commodityLayout_delButton.setClickable(true);
                    String s = String.valueOf(num);
                    finalHolder.orderConfirmUI_commodityLayout_numText.setText(s);
                    change(df.format(mDataList.get(position).get("id")),num+"");
                }
            });
        }

        return convertView;
    }

    /**
     * Caches the child views of one inflated row. Which fields are filled depends on which layout
     * was inflated.
     */
    private static final class ViewHolder {

        private ImageView item_shopUI_img;
        private TextView item_shopUI_shopName;
        private TextView item_shopUI_shopAddress;
        private TextView item_shopUI_shopScope;

        private LinearLayout noDataRootLayout;

        private TextView orderConfirmUI_commodityLayout_numText;
        private ImageButton orderConfirmUI_commodityLayout_delButton;
        private ImageButton orderConfirmUI_commodityLayout_addButton;
    }

    /**
     * Uses the system display metrics rather than the activity's, so the size is that of the whole
     * screen.
     */
    private int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    private int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    /**
     * Removes one cart entry by id on the server asynchronously, using the token read at call
     * time. The response arrives in an OnResponseListener bound to mContext.
     */
    private void del(String id){
        HttpAdapter.getSerives().del(id, BaseApplication.getInstance().getSpUtil().getString("TOKEN")).enqueue(new OnResponseListener<ResultModel>(mContext) {
            @Override
            protected void onSuccess(ResultModel data) {
                // Status 0 shows the server message and makes the activity reload the cart.
                if (data.getStatus() == 0) {
                    ToastUtils.toastShort(data.getMsg());
                    mContext.RefreshActivity();
                } else if (data.getStatus() == 1011) {
                    ToastUtils.toastShort(data.getMsg());
                    //跳转到登录页面
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    // NEW_TASK together with CLEAR_TASK discards the existing task, so Back cannot
                    // return to the cart from the login screen.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    mContext.startActivity(intent);
                } else {
                    // Any other status only shows the server's message and leaves the list as it
                    // is.
                    ToastUtils.toastShort(data.getMsg());
                }
            }
        });

    }

    /**
     * Sets the entry's quantity on the server to num. Unlike del, a success shows no message and
     * only reloads the activity.
     */
    private void change(String id,String  num){
        HttpAdapter.getSerives().change(id,num, BaseApplication.getInstance().getSpUtil().getString("TOKEN")).enqueue(new OnResponseListener<ResultModel>(mContext) {
            @Override
            protected void onSuccess(ResultModel data) {
                if (data.getStatus() == 0) {
                    mContext.RefreshActivity();
                } else if (data.getStatus() == 1011) {
                    ToastUtils.toastShort(data.getMsg());
                    //跳转到登录页面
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
