/*
 * Binds coupon records, each a Gson LinkedTreeMap, into rows showing name, type, face value, claim
 * count and whether the coupon is public. When hasNoData is set, a placeholder two thirds of the
 * screen tall is shown instead. Numeric fields pass through a DecimalFormat that drops a trailing
 * .0, and each one is blanked when its key is absent. The operate icon opens a bottom sheet whose
 * three items open the claim QR code, the claimed list or the used list for the row's p_key, each
 * gated by PermissUtils.getYhqPermissDetail(). branchdelNote and branchnotes chain a delete
 * request with a reload that feeds updateListView, and both send the user to login on status 1011.
 */
package com.evletix.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.util.DisplayMetrics;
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
import com.evletix.ui.boss.EwmDialogAtivity;
import com.evletix.ui.login.LoginActivity;
import com.evletix.ui.shopowner.YhqLqActivity;
import com.evletix.ui.shopowner.YhqSyActivity;
import com.evletix.utils.ToastUtils;
import com.evletix.utils.permiss.PermissUtils;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class YhqAdapter extends BaseListAdapter<LinkedTreeMap> {
    public YhqAdapter(Context context, List<LinkedTreeMap> dataList) {
        super(context, dataList);
    }

    /**
     * position is final for the sheet listener, which looks the row up only when an item is
     * tapped. A fresh listener replaces the old one on each bind.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if(convertView == null)
        {
            holder = new ViewHolder();
            // Type 0 is the placeholder; otherwise the coupon row layout is inflated and its six
            // child views are cached in the holder.
            if(getItemViewType(position) == 0)
            {
                convertView = ((Activity) mContext).getLayoutInflater().inflate(R.layout.layout_has_no_data,parent,false);
                holder.noDataRootLayout = (LinearLayout) convertView.findViewById(R.id.root_layout);
            }
            else
            {
                convertView = ((Activity) mContext).getLayoutInflater().inflate(R.layout.ui_yhq_item,parent,false);
                holder.name = (TextView) convertView.findViewById(R.id.name);
                holder.type_name = (TextView) convertView.findViewById(R.id.type_name);
                holder.amount = (TextView) convertView.findViewById(R.id.amount);
                holder.cnts = (TextView) convertView.findViewById(R.id.cnts);
                holder.is_pub = (TextView) convertView.findViewById(R.id.is_pub);
                holder.operate = (ImageView) convertView.findViewById(R.id.operate);
            }
            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) convertView.getTag();
        }

        //没有数据
        if(hasNoData)
        {
            // Full display width by two thirds of the display height, both taken from system
            // metrics.
            AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(getScreenWidth(), (int) (getScreenHeight() * 2.0 / 3));
            holder.noDataRootLayout.setLayoutParams(layoutParams);
        }
        else
        {
            // Gson keeps JSON numbers as Double. With no grouping and only optional fraction
            // digits, this prints 50.0 as "50" and 12.5 as "12.5". It is final because the sheet
            // listener reuses it for branch_cloud_id.
            final DecimalFormat df = new DecimalFormat("###################.###########");
            final SimpleDateFormat myFmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

            //优惠券名称
            holder.name.setText(mDataList.get(position).get("name")+"");
            //优惠券类型
            holder.type_name.setText(mDataList.get(position).get("type_name") + "");

            // Checked first because df.format throws on a null value. Rows without the key get an
            // empty text.
            if ( mDataList.get(position).containsKey("amount") ) {
                //面值
                holder.amount.setText(df.format(mDataList.get(position).get("amount")) + "");
            } else {
                // An absent key clears the text explicitly, so a recycled row never keeps the
                // previous coupon's face value.
                holder.amount.setText("");
            }

            // The claim count uses the same presence check; a stored 3.0 shows as "3".
            if ( mDataList.get(position).containsKey("cnts") ) {
                //可领取次数
                holder.cnts.setText(df.format(mDataList.get(position).get("cnts")) + "");
            } else {
                holder.cnts.setText("");
            }

            // The value is formatted before is_pub sees it, so 1.0 becomes "1" and maps to 公开,
            // while 0.0 or any other value maps to 不公开.
            if ( mDataList.get(position).containsKey("is_pub") ) {
                //是否公开：0不公开 1公开
                holder.is_pub.setText(is_pub(df.format(mDataList.get(position).get("is_pub"))) + "");
            } else {
                holder.is_pub.setText("");
            }

            //更多按钮
            holder.operate.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) { //list  添加数值，弹窗
                    List<TieBean> items = new ArrayList<TieBean>();
                    // Items are added in sheet order, and that order gives the index position02
                    // received below.
                    items.add(new TieBean("查看领取二维码", 0));
                    items.add(new TieBean("查看已领取人数", 1));
                    items.add(new TieBean("查看已使用人数", 2));
                    DialogUIUtils.showSheet(mContext, items, "取消", Gravity.BOTTOM, true, true, new DialogUIItemListener() {
                        @Override
                        public void onItemClick(CharSequence text, int position02) {
                            // Item 0 passes p_key as text and branch_cloud_id through df, so an id
                            // stored as 12.0 arrives as "12". df.format throws if branch_cloud_id
                            // is missing from the row.
                            if(position02==0){
                                // The permission is re-checked at tap time for each item, and a
                                // 暂无权限 toast appears when it returns false.
                                if( PermissUtils.getYhqPermissDetail() ) {
                                    //弹出窗显示二维码
                                    mContext.startActivity(new Intent(mContext, EwmDialogAtivity.class).putExtra("p_key", mDataList.get(position).get("p_key") + "").putExtra("branch_cloud_id", df.format(mDataList.get(position).get("branch_cloud_id")) + ""));
                                }else{
                                    ToastUtils.toastShort("暂无权限");
                                }
                            }else if(position02==1){
                                // Items 1 and 2 pass only p_key, as text, to the claimed and used
                                // screens respectively.
                                if( PermissUtils.getYhqPermissDetail() ) {
                                    //查看已领取人数
                                    mContext.startActivity(new Intent(mContext, YhqLqActivity.class).putExtra("p_key", mDataList.get(position).get("p_key") + ""));
                                }else{
                                    ToastUtils.toastShort("暂无权限");
                                }
                            }else if(position02==2){
                                if( PermissUtils.getYhqPermissDetail() ) {
                                    //查看已使用人数
                                    mContext.startActivity(new Intent(mContext, YhqSyActivity.class).putExtra("p_key", mDataList.get(position).get("p_key") + ""));
                                }else{
                                    ToastUtils.toastShort("暂无权限");
                                }
                            }

                        }

                        @Override
                        public void onBottomBtnClick() {
                        }
                    }).show();
                }
            });
        }
        return convertView;
    }

    /**
     * 获取屏幕宽度
     */
    private int getScreenWidth()
    {
        // System display metrics, so this is the full display width in pixels.
        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        return dm.widthPixels;
    }

    /**
     * 获取屏幕高度
     */
    private int getScreenHeight()
    {
        // This is the height counterpart used for the two-thirds placeholder.
        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        return dm.heightPixels;
    }
    //置顶
    private String initStatus(String topStr){
        // Returns 置顶 only for exactly "1"; any other text, including "1.0", gives 一般.
        String returnStr = "一般";
        if(topStr.equals("1")){
            returnStr = "置顶";
        }
        return returnStr;
    }

    //是否公开
    private String is_pub(String topStr){
        // Same rule as initStatus: only exactly "1" counts as public, so callers must format the
        // Double first, as the is_pub binding does.
        String returnStr = "不公开";
        if(topStr.equals("1")){
            returnStr = "公开";
        }
        return returnStr;
    }
    // 删除公告
    private void branchdelNote(String notice_id){
        // Deletes the notice with the given id using the stored TOKEN. On status 0 it toasts the
        // server message and then calls branchnotes, so the reload starts only after the delete
        // has been confirmed.
        HttpAdapter.getSerives().branchdelNote(notice_id,BaseApplication.getInstance().getSpUtil().getString("TOKEN"))
                .enqueue(new OnResponseListener<ResultObjectModel>(mContext) {
                    @Override
                    protected void onSuccess(ResultObjectModel model) {
                        if(model.getStatus()==0)
                        {
                            ToastUtils.toastShort(model.getMsg());
                            branchnotes();
                        }
                        //跳转登录页
                        else if(model.getStatus()==1011)
                        {
                            ToastUtils.toastShort(model.getMsg());
                            // Status 1011 sends the user to LoginActivity. NEW_TASK together with
                            // CLEAR_TASK starts login as the root of a fresh task, clearing the
                            // current back stack so Back cannot return here.
                            Intent intent01 = new Intent(mContext, LoginActivity.class);
                            intent01.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            mContext.startActivity(intent01);
                        }
                        else
                        {
                            ToastUtils.toastShort(model.getMsg());
                        }
                    }
                });
    }

    private void branchnotes(){
        // Requests with the fixed arguments "1" and "1000" plus the stored BRANCH_ID and TOKEN.
        // Status 0 feeds the result to updateListView, status 1011 goes to login, and any other
        // status toasts the server message.
        HttpAdapter.getSerives().branchnotes("1","1000",BaseApplication.getInstance().getSpUtil().getString("BRANCH_ID"),BaseApplication.getInstance().getSpUtil().getString("TOKEN"))
                .enqueue(new OnResponseListener<ResultObjectModel>(mContext) {
                    @Override
                    protected void onSuccess(ResultObjectModel model) {
                        if(model.getStatus()==0)
                        {
                            // The data payload must be a JSON array of objects, which Gson
                            // delivers as a list of LinkedTreeMap; any other shape fails this
                            // cast.
                            ArrayList<LinkedTreeMap> dataList = (ArrayList<LinkedTreeMap>)model.getData();
                            updateListView(dataList);

                        }
                        //跳转登录页
                        else if(model.getStatus()==1011)
                        {
                            ToastUtils.toastShort(model.getMsg());
                            Intent intent01 = new Intent(mContext, LoginActivity.class);
                            intent01.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            mContext.startActivity(intent01);
                        }
                        else
                        {
                            ToastUtils.toastShort(model.getMsg());
                        }
                    }
                });
    }

    /**
     * Holds one row's child views. A placeholder holder fills only noDataRootLayout, and a coupon
     * holder fills the other six fields.
     */
    private static final class ViewHolder
    {
        TextView name;//优惠券名称
        TextView type_name;//优惠券类型
        TextView amount;//面值
        TextView cnts;//可领取次数
        TextView is_pub;//是否公开

        ImageView operate;

        LinearLayout noDataRootLayout;//没有数据显示
    }
}
