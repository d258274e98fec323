/*
 * Binds branch notice records, held as Gson LinkedTreeMap rows, into a list. When the base adapter
 * reports no data, it binds a placeholder row two thirds of the screen tall instead. Each row
 * shows title, creator, creation time and a pinned-or-normal label. An operate button opens a
 * bottom sheet with view, edit and delete, each gated by a PermissUtils check. View and edit start
 * GgDetailActivity for a result from the hosting GgActivity. Delete asks for confirmation and
 * calls branchdelNote, and on success branchnotes reloads the notices into updateListView.
 */
package com.evletix.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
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
import com.evletix.ui.shopowner.GgActivity;
import com.evletix.ui.shopowner.GgDetailActivity;
import com.evletix.utils.ToastUtils;
import com.evletix.utils.dialog.ConfirmDialog;
import com.evletix.utils.permiss.PermissUtils;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class GgAdapter extends BaseListAdapter<LinkedTreeMap> {

    /**
     * No branch id is passed in; the reload in branchnotes reads the stored BRANCH_ID value from
     * getSpUtil instead.
     */
    public GgAdapter(Context context, List<LinkedTreeMap> dataList) {
        super(context, dataList);

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Type 0 inflates the placeholder and fills only noDataRootLayout; other types inflate
            // ui__bh_item and fill the other five fields.
            if (getItemViewType(position) == 0) {
                convertView = ((Activity) mContext).getLayoutInflater().inflate(R.layout.layout_has_no_data, parent, false);

                holder.noDataRootLayout = (LinearLayout) convertView.findViewById(R.id.root_layout);
            } else {
                convertView = ((Activity) mContext).getLayoutInflater().inflate(R.layout.ui__bh_item, parent, false);
                holder.prod_name = (TextView) convertView.findViewById(R.id.prod_name);
                holder.user_name = (TextView) convertView.findViewById(R.id.user_name);
                holder.rep_sum_total = (TextView) convertView.findViewById(R.id.rep_sum_total);
                holder.apply_status_str = (TextView) convertView.findViewById(R.id.apply_status_str);
                holder.operate = (ImageView) convertView.findViewById(R.id.operate);
            }
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (hasNoData) {
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(getScreenWidth(), getScreenHeight() * 2 / 3);
            holder.noDataRootLayout.setLayoutParams(params);
        } else {
            // The DecimalFormat drops a zero fraction, so Gson's Double values print as whole
            // numbers: note_status 1.0 gives "1" and an id of 57.0 gives "57".
            final DecimalFormat decimalFormat = new DecimalFormat("###################.###########");
            final SimpleDateFormat timeFormat1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            holder.prod_name.setText(mDataList.get(position).get("title") + "");
            holder.user_name.setText(mDataList.get(position).get("created_username") + "");
            // created_time is expected in the "/Date(ms)/" form: stripping the wrapper from
            // "/Date(86400000)/" leaves 86400000. That is parsed as milliseconds since the epoch
            // and printed in the device's default time zone. Any other shape makes Long.parseLong
            // throw a NumberFormatException.
            holder.rep_sum_total.setText(timeFormat1.format(new Date(Long.parseLong((mDataList.get(position).get("created_time") + "").replace("/Date(", "").replace(")/", "")))) + "");
            holder.apply_status_str.setText(initStatus(decimalFormat.format(mDataList.get(position).get("note_status"))));

            // A fresh listener is set on every bind, replacing the one from the row's previous
            // position. It captures position, so the sheet acts on this row's record.
            holder.operate.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    List<TieBean> listss = new ArrayList<>();
                    listss.add(new TieBean("查看", 0));
                    listss.add(new TieBean("编辑", 1));
                    listss.add(new TieBean("删除", 2));
                    //带取消
                    DialogUIUtils.showSheet(mContext, listss, "取消", Gravity.BOTTOM, true, true, new DialogUIItemListener() {
                        @Override
                        public void onItemClick(CharSequence text, int which) {
                            // which is matched against the order the three sheet items were added
                            // in: 0 view, 1 edit, 2 delete.
                            if (which == 0) {
                                // View and edit both cast mContext to GgActivity, so the adapter
                                // must be created with a GgActivity as its context. They pass the
                                // id plus type "0" for view or "1" for edit, with request code 1.
                                if (PermissUtils.getGgPermissDetail()) {
                                    ((GgActivity) mContext).startActivityForResult( new Intent(mContext, GgDetailActivity.class).putExtra("id", decimalFormat.format(mDataList.get(position).get("id"))).putExtra("type", "0"), 1);
                                } else {
                                    ToastUtils.toastShort("暂无权限");
                                }

                            } else if (which == 1) {
                                if (PermissUtils.getGgPermissModify()) {
                                    ((GgActivity) mContext).startActivityForResult( new Intent(mContext, GgDetailActivity.class).putExtra("id", decimalFormat.format(mDataList.get(position).get("id"))).putExtra("type", "1"), 1);
                                } else {
                                    ToastUtils.toastShort("暂无权限");
                                }

                            } else if (which == 2) {
                                if (PermissUtils.getGgPermissDelete()) {
                                    // Delete needs a second confirmation, and a touch outside the
                                    // dialog does not close it. The delete request is sent only
                                    // from doConfirm, after the dialog is dismissed.
                                    final ConfirmDialog confirmDialog = new ConfirmDialog(mContext,
                                            "确认删除吗?", 1);
                                    confirmDialog.show();
                                    confirmDialog.setCanceledOnTouchOutside(false);
                                    confirmDialog.setClicklistener(new ConfirmDialog.ClickListenerInterface() {


                                        @Override
                                        public void doConfirm() {

                                            confirmDialog.dismiss();
                                            branchdelNote(decimalFormat.format(mDataList.get(position).get("id")));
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
     * Screen size comes from the system display metrics in pixels. The placeholder uses the full
     * width and two thirds of the height, e.g. 1080 by 1920 becomes 1080 by 1280.
     */
    private int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    private int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    /**
     * Cached child views stored in the row's tag; placeholder rows set only noDataRootLayout, and
     * notice rows set the other five.
     */
    private static final class ViewHolder {
        LinearLayout noDataRootLayout;
        TextView prod_name;
        TextView user_name;
        TextView rep_sum_total;
        TextView apply_status_str;
        ImageView operate;
    }


    /**
     * Maps the formatted note_status to its label: only "1" means pinned (置顶), and every other
     * value, including "0", shows as normal (一般).
     */
    private String initStatus(String status) {
        if (status.equals("1")) {
            return "置顶";
        } else {
            return "一般";
        }

    }

    /**
     * 删除公告
     */
    private void branchdelNote(String id) {

        // Sends the note id with the stored TOKEN. Status 0 toasts and reloads via branchnotes.
        // Status 1011 toasts and starts LoginActivity with NEW_TASK and CLEAR_TASK, clearing the
        // back stack; other codes only toast.
        HttpAdapter.getSerives().branchdelNote(
                id,
                BaseApplication.getInstance().getSpUtil().getString("TOKEN")
        ).enqueue(new OnResponseListener<ResultObjectModel>(mContext) {

            @Override
            protected void onSuccess(ResultObjectModel model) {
                if (model.getStatus() == 0) {
                    ToastUtils.toastShort(model.getMsg());

                    branchnotes();
                } else if (model.getStatus() == 1011) {
                    ToastUtils.toastShort(model.getMsg());
                    final Intent intent = new Intent(mContext, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    mContext.startActivity(intent);
                } else {
                    ToastUtils.toastShort(model.getMsg());
                }

            }
        });
    }

    /**
     * 公告信息
     */
    private void branchnotes() {
        // Fetches page "1" with up to "1000" notes for the stored BRANCH_ID value, so the list is
        // loaded in one request. Status 0 swaps the rows through updateListView, with the same
        // 1011 login redirect as branchdelNote.
        HttpAdapter.getSerives().branchnotes(
                "1",
                "1000",
                BaseApplication.getInstance().getSpUtil().getString("BRANCH_ID"),
                BaseApplication.getInstance().getSpUtil().getString("TOKEN")

        ).enqueue(new OnResponseListener<ResultObjectModel>(mContext) {

            @Override
            protected void onSuccess(ResultObjectModel model) {
                if (model.getStatus() == 0) {
                    ArrayList data = (ArrayList) model.getData();
                    updateListView(data);
                } else if (model.getStatus() == 1011) {
                    ToastUtils.toastShort(model.getMsg());
                    final Intent intent = new Intent(mContext, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    mContext.startActivity(intent);
                } else {
                    ToastUtils.toastShort(model.getMsg());
                }
            }
        });
    }


}
