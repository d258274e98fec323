/*
 * Binds UserListModel entries into member rows that show name, role and phone with a fixed 正常
 * status; when hasNoData is set, a placeholder two thirds of the screen tall is shown instead.
 * Tapping a row opens a bottom sheet with three actions. Edit and transfer store the member in
 * BaseApplication and open EditMemberActivity or TransferMemberActivity. Reset asks for
 * confirmation and then calls password(), which sends the member id with the stored TOKEN and
 * reports the server's message back to the user.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dou361.dialogui.DialogUIUtils;
import com.dou361.dialogui.bean.TieBean;
import com.dou361.dialogui.listener.DialogUIItemListener;
import com.evletix.R;
import com.evletix.base.BaseApplication;
import com.evletix.http.HttpAdapter;
import com.evletix.http.OnResponseListener;
import com.evletix.model.ResultModel;
import com.evletix.model.UserListModel;
import com.evletix.ui.mine.EditMemberActivity;
import com.evletix.ui.mine.TransferMemberActivity;
import com.evletix.utils.ToastUtils;
import com.evletix.utils.dialog.ConfirmDialog;

import java.util.ArrayList;
import java.util.List;

public class UserListAdapter  extends BaseListAdapter<UserListModel>{

    public UserListAdapter(Context context, List<UserListModel> dataList) {
        super(context, dataList);
    }

    /**
     * position is final because the click listeners read mDataList.get(position) when tapped, not
     * when bound. A new listener is attached on every bind, so a recycled row always acts on the
     * record it currently shows.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if(convertView == null)
        {
            holder = new ViewHolder();
            // View type 0 selects the placeholder layout. Each holder is built once per inflated
            // view and stored as its tag, so findViewById runs only for new views.
            if(getItemViewType(position) == 0)
            {
                convertView = ((Activity) mContext).getLayoutInflater().inflate(R.layout.layout_has_no_data,parent,false);
                holder.noDataRootLayout = (LinearLayout) convertView.findViewById(R.id.root_layout);
            }
            else
            {
                convertView = ((Activity) mContext).getLayoutInflater().inflate(R.layout.ui_userlist_item,parent,false);
                holder.ui_order_detail_item_top_txt1 = (TextView) convertView.findViewById(R.id.ui_order_detail_item_top_txt1);//名称
                holder.ui_order_detail_item_top_txt2 = (TextView) convertView.findViewById(R.id.ui_order_detail_item_top_txt2);//职务
                holder.ui_order_detail_item_top_txt3 = (TextView) convertView.findViewById(R.id.ui_order_detail_item_top_txt3);//电话
                holder.ui_order_detail_item_top_txt4 = (TextView) convertView.findViewById(R.id.ui_order_detail_item_top_txt4);
                holder.ui_order_detail_item_top_txt5 = (TextView) convertView.findViewById(R.id.ui_order_detail_item_top_txt5);//状态
                holder.ui_order_detail_item_top_txt6 = (TextView) convertView.findViewById(R.id.ui_order_detail_item_top_txt6);
                holder.ui_userlist_item_layout01 = (LinearLayout) convertView.findViewById(R.id.ui_userlist_item_layout01);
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
            // The placeholder takes the full screen width and two thirds of the screen height. For
            // example, 720x1280 gives 720 by 853 pixels, with the fraction cut off by the int
            // cast.
            AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(getScreenWidth(),(int)(getScreenHeight()*2.0/3));
            holder.noDataRootLayout.setLayoutParams(layoutParams);
        }
        else
        {
            holder.ui_order_detail_item_top_txt1.setText(mDataList.get(position).getUser_name());
            holder.ui_order_detail_item_top_txt2.setText(mDataList.get(position).getRole_name());
            holder.ui_order_detail_item_top_txt3.setText(mDataList.get(position).getUser_phone());
            //修改状态
            holder.ui_order_detail_item_top_txt5.setText("正常");

            // The listener goes on the row layout and replaces any listener set for the member
            // previously bound to this recycled view.
            holder.ui_userlist_item_layout01.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<TieBean> items = new ArrayList<>();
                    items.add(new TieBean("编辑员工"));
                    items.add(new TieBean("员工调职"));
                    items.add(new TieBean("重置密码"));
                    // Sheet item indexes follow the insertion order above: 0 is edit, 1 is
                    // transfer, 2 is reset password. The 取消 bottom button has an empty handler.
                    DialogUIUtils.showSheet(mContext, items, "取消", Gravity.BOTTOM, true, true, new DialogUIItemListener() {
                        @Override
                        public void onItemClick(CharSequence text, int position02) {
                            //编辑员工
                            if(position02==0){
                                // The Intent carries no extras, so the member is placed in the
                                // shared BaseApplication slot before the next screen starts.
                                BaseApplication.getInstance().setUserListModel(mDataList.get(position));
                                // Starting from mContext relies on it being the Activity that
                                // getView already casts it to.
                                mContext.startActivity(new Intent(mContext,EditMemberActivity.class));
                            }
                            //员工调职
                            else if(position02==1){
                                BaseApplication.getInstance().setUserListModel(mDataList.get(position));
                                mContext.startActivity(new Intent(mContext,TransferMemberActivity.class));
                            }
                            //重置密码
                            else if(position02==2){
                                // 弹出对话框
                                final ConfirmDialog confirmDialog01 = new ConfirmDialog(mContext,"确定重置密码吗？",1);
                                // The reset is guarded by a confirmation. Only doConfirm calls
                                // password(), and both buttons dismiss the dialog before doing
                                // anything else.
                                confirmDialog01.show();
                                confirmDialog01.setCanceledOnTouchOutside(false);//不能取消
                                confirmDialog01.setClicklistener(new ConfirmDialog.ClickListenerInterface() {
                                    @Override
                                    public void doConfirm() {
                                        confirmDialog01.dismiss();
                                        password(mDataList.get(position).getId()+"");
                                    }

                                    @Override
                                    public void doCancel() {
                                        confirmDialog01.dismiss();
                                    }
                                });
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
        // Uses the system display metrics, so the value is the full display width in pixels,
        // independent of this Activity's window.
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

    /**
     * Holds one row's child views. A placeholder holder fills only noDataRootLayout; a member
     * holder fills the other seven fields.
     */
    private static final class ViewHolder
    {
        TextView ui_order_detail_item_top_txt1;
        TextView ui_order_detail_item_top_txt2;
        TextView ui_order_detail_item_top_txt3;
        TextView ui_order_detail_item_top_txt4;
        TextView ui_order_detail_item_top_txt5;
        TextView ui_order_detail_item_top_txt6;
        LinearLayout ui_userlist_item_layout01;

        LinearLayout noDataRootLayout;
    }


    //重置密码
    private void password(String password_id){
        // Sends the member id and the token stored under "TOKEN". OnResponseListener, built with
        // the adapter context, passes the parsed ResultModel to onSuccess.
        HttpAdapter.getSerives().password(password_id,BaseApplication.getInstance().getSpUtil().getString("TOKEN"))
                .enqueue(new OnResponseListener<ResultModel>(mContext) {

                    @Override
                    protected void onSuccess(ResultModel model) {
                        // Status 0 means the reset went through: the server message is shown both
                        // in a confirm dialog, whose buttons only dismiss it, and as a toast.
                        // Every other status, including 1011, shows only the toast with the
                        // server's message.
                        if(model.getStatus() == 0)
                        {
                            final ConfirmDialog confirmDialog01 = new ConfirmDialog(mContext,model.getMsg(),1);
                            confirmDialog01.show();
                            confirmDialog01.setCanceledOnTouchOutside(false);//不能取消
                            confirmDialog01.setClicklistener(new ConfirmDialog.ClickListenerInterface() {
                                @Override
                                public void doConfirm() {
                                    confirmDialog01.dismiss();
                                }

                                @Override
                                public void doCancel() {
                                    confirmDialog01.dismiss();
                                }
                            });
                            ToastUtils.toastShort(model.getMsg());

                        }
                        else if(model.getStatus() == 1011)
                        {
                            ToastUtils.toastShort(model.getMsg());
                        }
                        else
                        {
                            ToastUtils.toastShort(model.getMsg());
                        }
                    }
                });
    }

}
