/*
 * Binds attendance records into list rows, where each record is a Gson LinkedTreeMap. A row shows
 * the shift, the sign-in punch and the sign-out punch; when hasNoData is set, a single placeholder
 * row two thirds of the screen tall is shown instead. getView inflates one of two layouts and
 * caches its views in a ViewHolder tag. On every bind it formats timestamps sent as "/Date(ms)/"
 * strings, maps numeric status codes to labels through TaskStatus and Task_quit_status, and loads
 * the sign-in photo with Glide. For records that have a sign-out time, time() derives the shift
 * length in whole hours.
 */
package com.evletix.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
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

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 考勤记录
 */

public class StaffAttendanceRecordAdapter extends BaseListAdapter<LinkedTreeMap>{

    public StaffAttendanceRecordAdapter(Context context, List<LinkedTreeMap> dataList) {
        super(context, dataList);
    }

    /**
     * A convertView is reused when one is passed in, so its ViewHolder must match the layout
     * chosen for this position. Everything bound below is set again on each call, because a
     * recycled row keeps the text and visibility of the record it showed before.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if(convertView == null)
        {
            holder = new ViewHolder();
            if(getItemViewType(position) == 0)
            {
                convertView = ((Activity) mContext).getLayoutInflater().inflate(R.layout.layout_has_no_data,parent,false);
                holder.noDataRootLayout = (LinearLayout) convertView.findViewById(R.id.root_layout);
            }
            else
            {
                convertView = ((Activity) mContext).getLayoutInflater().inflate(R.layout.ui_staff_attendance_jl_item,parent,false);
                //打卡
                holder.sign_today = (TextView) convertView.findViewById(R.id.sign_today);//班次：9:40-18:00
                holder.nowTime = (TextView) convertView.findViewById(R.id.nowTime);//打卡时间
                //签到
                holder.dksj = (TextView) convertView.findViewById(R.id.dksj);//打卡时间
                holder.qdzt = (TextView) convertView.findViewById(R.id.qdzt);//签到状态
                holder.qddz = (TextView) convertView.findViewById(R.id.qddz);//签到地址
                holder.qdbz = (TextView) convertView.findViewById(R.id.qdbz);//签到备注
                //签退
                holder.wqtLay = (LinearLayout) convertView.findViewById(R.id.wqtLay);//未签退
                holder.yqtLay = (LinearLayout) convertView.findViewById(R.id.yqtLay);//已签退
                holder.xbdksj = (TextView) convertView.findViewById(R.id.xbdksj);//签退打卡时间
                holder.xbdkdz = (TextView) convertView.findViewById(R.id.xbdkdz);//签退地址
                holder.xbdkbz = (TextView) convertView.findViewById(R.id.xbdkbz);//签退备注
                holder.qtzt = (TextView) convertView.findViewById(R.id.qtzt);//签退状态
                //图片
                holder.qdtp = (ImageView) convertView.findViewById(R.id.qdtp);
                holder.xbdktp = (ImageView) convertView.findViewById(R.id.xbdktp);
                holder.dtImg = (ImageView) convertView.findViewById(R.id.dtImg);//地图显示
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
            // The placeholder is sized from the system display metrics: full width and two thirds
            // of the height. On a 1080x1920 screen that is 1080 by 1280 pixels.
            AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(getScreenWidth(),(int)(getScreenHeight()*2.0/3));
            holder.noDataRootLayout.setLayoutParams(layoutParams);
        }
        else
        {
            // Gson stores JSON numbers as Double. This pattern has no grouping and only optional
            // fraction digits, so 1.0 prints as "1" and 3.0 as "3", which lets the status codes be
            // parsed as integers. format throws if it is given null or a non-number.
            DecimalFormat df = new DecimalFormat("###################.###########");
            final  SimpleDateFormat myFmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");


            // A missing key concatenates as the text "null", so a record without a shift name
            // shows that word in the label.
            holder.sign_today.setText("班次：" + mDataList.get(position).get("shifts_name_str") + mDataList.get(position).get("task_beg_str") + "-" + mDataList.get(position).get("task_end_str"));

            //打卡时间
            String strTime =mDataList.get(position).get("task_sign_date")+"";
            // The value arrives as "/Date(<milliseconds>)/". Stripping the wrapper leaves the
            // epoch milliseconds; for example, "/Date(1500)/" becomes 1500. Anything that is not
            // then a plain long makes Long.valueOf throw NumberFormatException.
            strTime = strTime.replace("/Date(", "").replace(")/", "");
            long lcc_time = Long.valueOf(strTime);
            String create_time = String.valueOf(myFmt.format(new Date(lcc_time)));
            holder.dksj.setText("打卡时间"+create_time);//用户打卡时间

            // task_status must be present and whole. df turns 3.0 into "3", which TaskStatus maps
            // to 迟到; a code outside 0 to 5 gives empty text.
            holder.qdzt.setText(TaskStatus(df.format(mDataList.get(position).get("task_status")))+"");
            holder.qddz.setText(mDataList.get(position).get("task_sign_addr")+"");
            // isNull blanks out the "null" text produced when the remark is missing.
            holder.qdbz.setText("备注：" + isNull(mDataList.get(position).get("task_sign_remark") + ""));

            //签到图片
            Glide.with(mContext).load(HttpAdapter.HEAD_URL+"app.aspx?m=common&a=pic&upload_id="+df.format(mDataList.get(position).get("task_sign_photo"))+"&min=&t="+ BaseApplication.getInstance().getSpUtil().getString("TOKEN")).error(R.mipmap.no_pic).into(holder.qdtp);

/*
           task_quit_status：签退状态： 0 未签退 1 早退 2 正常签退
*/
            if((mDataList.get(position).get("task_quit_date")+"").equals("null")){
                // A missing or null task_quit_date concatenates to "null", which marks a record
                // with only a sign-in punch. The sign-out block stays visible, but its time text
                // becomes the not-signed-out label and its address, remark and photo are hidden.
                holder.nowTime.setText("打卡一次，未进行签退");
                holder.wqtLay.setVisibility(View.GONE);
                holder.yqtLay.setVisibility(View.VISIBLE);
                holder.xbdksj.setText("未签退");//未签退
                holder.xbdkdz.setVisibility(View.GONE);
                holder.xbdkbz.setVisibility(View.GONE);
                holder.xbdktp.setVisibility(View.GONE);
                //初始化签退状态
                holder.qtzt.setText(Task_quit_status(df.format(mDataList.get(position).get("task_quit_status")))+"");
            }
            else
            {
                // Both branches set the same visibilities, so a recycled row never keeps a layout
                // state left by another record.
                holder.wqtLay.setVisibility(View.GONE);
                holder.yqtLay.setVisibility(View.VISIBLE);
                String strTimexb =mDataList.get(position).get("task_quit_date")+"";
                // The sign-out time is unwrapped from "/Date(ms)/" the same way as the sign-in
                // time.
                strTimexb = strTimexb.replace("/Date(", "").replace(")/", "");
                long lcc_timexb = Long.valueOf(strTimexb);
                String create_timexb = String.valueOf(myFmt.format(new Date(lcc_timexb)));
                holder.xbdksj.setText("打卡时间"+create_timexb);//用户签退时间

                holder.xbdkdz.setVisibility(View.GONE);
                holder.xbdkbz.setVisibility(View.GONE);
                holder.xbdktp.setVisibility(View.GONE);
                //初始化签退状态
                holder.qtzt.setText(Task_quit_status(df.format(mDataList.get(position).get("task_quit_status")))+"");

                // time() returns a negative hour count for ordinary shifts; for example, 09:40 to
                // 18:00 gives "-8". Stripping the minus sign yields "8h", and the leftover minutes
                // are dropped rather than rounded.
                holder.nowTime.setText("打卡两次，共计工时："+time(mDataList.get(position).get("task_beg_str")+"",mDataList.get(position).get("task_end_str")+"").replace("-","")+"h");
            }
        }
        return convertView;
    }

    /**
     * 获取屏幕宽度
     */
    private int getScreenWidth()
    {
        // Resources.getSystem() gives system-wide metrics, so this is the whole display width in
        // pixels, not the size of the Activity window.
        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        return dm.widthPixels;
    }

    /**
     * 获取屏幕高度
     */
    private int getScreenHeight()
    {
        // This is the height counterpart of getScreenWidth, used for the two-thirds placeholder
        // height.
        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        return dm.heightPixels;
    }

    //判断是否为空
    private String isNull(String flag){
        // Concatenating a null map value produces the text "null"; this turns that text back into
        // an empty string and passes any other text through unchanged.
        if(flag.equals("null")){
            flag = "";
        }
        return flag;
    }

    //签到状态
    public static String TaskStatus (String task_quit_status){

        String returnStr = "";
        // Callers pass codes already formatted by the DecimalFormat, so "1" maps to 正常签到. A
        // fractional or non-numeric string makes parseInt throw, and an integer with no matching
        // case returns the empty string.
        switch (Integer.parseInt(task_quit_status)) {
            case 0:
                returnStr = "未签到";
                break;
            case 1:
                returnStr = "正常签到";
                break;
            case 2:
                returnStr = "补签";
                break;
            case 3:
                returnStr = "迟到";
                break;
            case 4:
                returnStr = "旷工";
                break;
            case 5:
                returnStr = "加班";
                break;
        }
        return returnStr;
    }
    //签退状态
    public static String Task_quit_status (String task_quit_status){

        String returnStr = "";
        // Sign-out codes 0 to 2 are mapped the same way; any other integer gives the empty string.
        switch (Integer.parseInt(task_quit_status)) {
            case 0:
                returnStr = "未签退";
                break;
            case 1:
                returnStr = "早退";
                break;
            case 2:
                returnStr = "正常签退";
                break;
        }
        return returnStr;
    }

    /**
     * 计算工时
     * @param s 开始时间
     * @param e 结束时间
     */
    public static String time(String s, String e)  {
        // The result stays "0" if either time fails to parse, so the caller then shows "0h".
        String day = "0";
        // Both times parse onto the same calendar day, so only the hour-and-minute gap matters.
        // The code subtracts end from begin, which makes the result negative for a same-day shift.
        DateFormat df = new SimpleDateFormat("HH:mm");
        Date begin = null;
        Date end = null;
        try {
            begin = df.parse(s);
            end = df.parse(e);
            long between = (begin.getTime() - end.getTime());
            long d1 = 1000 * 60 * 60 * 24;
            long d2 = between % d1;
            // A shift that runs past midnight gives a positive value, so move it back by one day.
            if (d2 > 0) {
                d2 -= d1;
            }
            // Integer division truncates toward zero. 09:40 to 18:00 gives -30,000,000 ms and h =
            // -8. 22:00 to 06:00 gives +57,600,000 ms, which the step above moves to -28,800,000,
            // also h = -8.
            long h = d2 / (1000 * 60 * 60);
            day = h + "";
        } catch (ParseException e1) {
            e1.printStackTrace();
        }
        return day + "";
    }

    /**
     * Caches one row's child views in the convertView tag. A holder built for the placeholder
     * layout fills only noDataRootLayout; a holder for a record row fills every other field.
     */
    private static final class ViewHolder
    {
        //考勤签到签退
        TextView sign_today;//班次
        TextView nowTime;//打卡时间

        TextView dksj;//签到打卡时间
        TextView qdzt;//签到状态
        TextView qddz;//签到地址
        TextView qdbz;//签到备注
        ImageView qdtp;

        TextView xbdksj;//签退打卡时间
        TextView xbdkdz;//签退地址
        TextView xbdkbz;//签退备注
        TextView qtzt;//签退状态
        ImageView xbdktp;

        ImageView dtImg;//地图显示

        LinearLayout noDataRootLayout;//没有数据状态
        LinearLayout wqtLay;//未签退
        LinearLayout yqtLay;//已签退
    }
}
