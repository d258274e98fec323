/*
 * Binds attendance punch records, one JSON-derived map per row, into list rows, or a single
 * full-width placeholder when the base adapter reports no data. Each record row always shows the
 * sign-in date, time, place, remark and photo. The sign-out block, the worked hours and the second
 * photo appear only when `sign_out_time` holds a non-numeric value. Photos are fetched through
 * Glide from a server URL built from the record's upload id plus the stored `TOKEN`. Two private
 * request helpers send a deletion or a reload to the server and, on success, replace the rows
 * through `updateListView`.
 */
package com.evletix.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.internal.LinkedTreeMap;
import com.evletix.R;
import com.evletix.base.BaseApplication;
import com.evletix.http.HttpAdapter;
import com.evletix.http.OnResponseListener;
import com.evletix.model.ResultObjectModel;
import com.evletix.ui.attendance.ManagerAttendanceQtActivity;
import com.evletix.ui.login.LoginActivity;
import com.evletix.utils.ToastUtils;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Rows are Gson `LinkedTreeMap`s, so JSON numbers arrive as `Double` and absent keys read as null;
 * that is why ids and hours go through a `DecimalFormat` before display.
 */
public class AttendanceRecordAdapter extends BaseListAdapter<LinkedTreeMap> {


    public AttendanceRecordAdapter(Context mContext, List<LinkedTreeMap> mDataList) {
        super(mContext, mDataList);
    }




    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;

        // Because `getViewTypeCount` returns 2, a recycled `convertView` always has the same type
        // as this position, so the holder stored in its tag has the matching fields filled.
        if (convertView == null) {
            viewHolder = new ViewHolder();

            // Type 0 only fills `noDataRootLayout`; type 1 fills every other holder field, and the
            // binding below relies on that pairing.
            if (getItemViewType(position) == 0) {
                convertView = ((Activity) mContext).getLayoutInflater().inflate(R.layout.layout_has_no_data, parent, false);
                viewHolder.noDataRootLayout = (LinearLayout) convertView.findViewById(R.id.root_layout);
            } else {
                convertView = ((Activity) mContext).getLayoutInflater().inflate(R.layout.ui_staff_attendance_item, parent, false);
                viewHolder.sign_today = (TextView) convertView.findViewById(R.id.sign_today);
                viewHolder.nowTime = (TextView) convertView.findViewById(R.id.nowTime);
                viewHolder.dksj = (TextView) convertView.findViewById(R.id.dksj);
                viewHolder.qdzt = (TextView) convertView.findViewById(R.id.qdzt);
                viewHolder.qddz = (TextView) convertView.findViewById(R.id.qddz);
                viewHolder.qdbz = (TextView) convertView.findViewById(R.id.qdbz);
                viewHolder.xbdksj = (TextView) convertView.findViewById(R.id.xbdksj);
                viewHolder.xbdkdz = (TextView) convertView.findViewById(R.id.xbdkdz);
                viewHolder.xbdkbz = (TextView) convertView.findViewById(R.id.xbdkbz);
                viewHolder.qtzt = (TextView) convertView.findViewById(R.id.qtzt);
                viewHolder.qdtp = (ImageView) convertView.findViewById(R.id.qdtp);
                viewHolder.xbdktp = (ImageView) convertView.findViewById(R.id.xbdktp);
                viewHolder.dtImg = (ImageView) convertView.findViewById(R.id.dtImg);
                viewHolder.wqtLay = (LinearLayout) convertView.findViewById(R.id.wqtLay);
                viewHolder.yqtLay = (LinearLayout) convertView.findViewById(R.id.yqtLay);


            }
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The placeholder is sized to the full screen width and two thirds of the screen height,
        // e.g. 1080x1920 pixels gives a 1080x1280 row.
        if (hasNoData) {
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(
                    getScreenWidth(), getScreenHeight() * 2 / 3);
            viewHolder.noDataRootLayout.setLayoutParams(params);
        } else {
            // The pattern prints whole doubles without a fraction or an exponent, e.g. 1.2345678E7
            // becomes "12345678" and 7.5 stays "7.5".
            DecimalFormat dfCardId = new DecimalFormat("###################.###########");//Double转String无科学计数法
            SimpleDateFormat DateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//设置日期格式

            viewHolder.sign_today.setText("打卡日期：" + mDataList.get(position).get("sign_today"));
            viewHolder.dksj.setText("打卡时间"+ mDataList.get(position).get("sign_in_time"));
            viewHolder.qdzt.setText("已签到");
            viewHolder.qddz.setText(mDataList.get(position).get("sign_place") + "");
            // Concatenating with "" turns a null remark into the text "null", which `isNull` then
            // blanks.
            viewHolder.qdbz.setText("备注："+isNull(mDataList.get(position).get("sign_in_remark")+""));
            // The upload id is formatted so that a `Double` id such as 305.0 becomes "305" in the
            // query string, and Glide shows `no_pic` if the load fails.
            Glide.with(mContext).load(HttpAdapter.HEAD_URL + "app.aspx?m=common&a=pic&upload_id=" + dfCardId.format(mDataList.get(position).get("task_sign_photo")) + "&min=&t="+
                    BaseApplication.getInstance().getSpUtil().getString("TOKEN")).error(R.mipmap.no_pic).into(viewHolder.qdtp);

            // A missing or null value, an all-digit string, or an empty one shows the single-punch
            // layout. A Double rendered as "0.0" shows the sign-out layout.
            if(mDataList.get(position).get("sign_out_time") == null || TextUtils.isDigitsOnly(mDataList.get(position).get("sign_out_time")+"")){//纯数字说明，是已签到
                viewHolder.nowTime.setText("打卡一次，未统计共计工时");
                viewHolder.wqtLay.setVisibility(View.VISIBLE);
                viewHolder.yqtLay.setVisibility(View.GONE);
            }else {
                // Both layouts live in every record row, so each bind must set both visibilities;
                // otherwise a recycled row would keep the previous record's block.
                viewHolder.wqtLay.setVisibility(View.GONE);
                viewHolder.yqtLay.setVisibility(View.VISIBLE);

                viewHolder.xbdksj.setText("打卡时间"+ mDataList.get(position).get("sign_out_time"));
                viewHolder.xbdkdz.setText(mDataList.get(position).get("sign_out_address") + "");
                viewHolder.xbdkbz.setText("备注："+isNull(mDataList.get(position).get("sign_out_remark")+""));
                viewHolder.qtzt.setText("已签退");
                // Hours are shown without a trailing ".0", e.g. 9.0 prints "9" and 8.25 prints
                // "8.25".
                viewHolder.nowTime.setText("打卡两次，共计工时（小时）："+dfCardId.format(mDataList.get(position).get("work_hour")));
                Glide.with(mContext).load(HttpAdapter.HEAD_URL + "app.aspx?m=common&a=pic&upload_id=" + dfCardId.format(mDataList.get(position).get("sign_out_photo")) + "&min=&t="+
                        BaseApplication.getInstance().getSpUtil().getString("TOKEN")).error(R.mipmap.no_pic).into(viewHolder.xbdktp);
            }


            // The listener is set again on every bind so that a recycled row opens the record now
            // at `position`, not the one it first showed.
            viewHolder.dtImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The record id goes to the detail screen as a string, e.g. 1001.0 is sent as
                    // "1001" under `signId`.
                    mContext.startActivity(new Intent(mContext, ManagerAttendanceQtActivity.class).putExtra("signId", dfCardId.format(mDataList.get(position).get("id"))));
                }
            });
        }

        return convertView;
    }

    /**
     * These read the system display metrics, not the activity's window.
     */
    private int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    private int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }



    /**
     * Caches the looked-up child views in the row's tag so that rebinding skips `findViewById`.
     */
    private static final class ViewHolder {
        LinearLayout noDataRootLayout;

        TextView sign_today;
        TextView nowTime;
        TextView dksj;
        TextView qdzt;
        TextView qddz;
        TextView qdbz;
        TextView xbdksj;
        TextView xbdkdz;
        TextView xbdkbz;
        TextView qtzt;
        ImageView qdtp;
        ImageView xbdktp;
        ImageView dtImg;
        LinearLayout wqtLay;
        LinearLayout yqtLay;
    }

    /**
     * 判断字符串是否为null
     *
     * @param txt
     */
    private String isNull(String txt) {
        // Only the exact text "null" is blanked, so a remark actually written as "null" also shows
        // empty.
        if (txt.equals("null")) {
            return "";
        } else {
            return txt;
        }
    }

    /**
     * Sends the id with the stored token. Status 0 shows the message and reloads the list, 1011
     * shows the message and goes to login, and any other status only shows the message.
     */
    private void branchdelNote(String jid) {
        HttpAdapter.getSerives().branchdelNote(jid, BaseApplication.getInstance().getSpUtil().getString("TOKEN"))
                .enqueue(new OnResponseListener<ResultObjectModel>(mContext) {
                    @Override
                    protected void onSuccess(ResultObjectModel model) {
                        if(model.getStatus() == 0){
                            ToastUtils.toastShort(model.getMsg());
                            branchnotes();
                        } else if (model.getStatus() == 1011) {
                            ToastUtils.toastShort(model.getMsg());

                            //直接跳转到登录
                            Intent intent = new Intent(mContext, LoginActivity.class);
                            // `NEW_TASK` with `CLEAR_TASK` removes the existing activity stack, so
                            // Back cannot return to this list after the redirect.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            mContext.startActivity(intent);
                        }else {
                            ToastUtils.toastShort(model.getMsg());
                        }
                    }
                });
    }
    private void branchnotes() {
        // Takes the branch id and token from the same preferences store as the photo URLs.
        HttpAdapter.getSerives().branchnotes("1","1000",BaseApplication.getInstance().getSpUtil().getString("BRANCH_ID"),BaseApplication.getInstance().getSpUtil().getString("TOKEN"))
                .enqueue(new OnResponseListener<ResultObjectModel>(mContext) {
                    @Override
                    protected void onSuccess(ResultObjectModel model) {
                        if(model.getStatus() == 0){
                            // The payload is treated as the list of maps this adapter binds and
                            // replaces the current rows, or turns on the placeholder if it is
                            // empty.
                            ArrayList branchnotesAry = (ArrayList)model.getData();
                            updateListView(branchnotesAry);

                        } else if (model.getStatus() == 1011) {
                            ToastUtils.toastShort(model.getMsg());

                            //直接跳转到登录
                            Intent intent = new Intent(mContext, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            mContext.startActivity(intent);
                        }else {
                            ToastUtils.toastShort(model.getMsg());
                        }
                    }
                });
    }
}
