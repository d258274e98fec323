/*
 * A list adapter that turns attendance records, stored as gson LinkedTreeMap rows, into list rows.
 * When hasNoData is set it shows a placeholder sized to the screen instead. Numeric fields go
 * through a DecimalFormat so they can be compared as plain integer strings. Server dates in the
 * form "/Date(ms)/" are stripped to epoch milliseconds before formatting. After sign-in, a "more"
 * icon opens a bottom sheet that starts the photo or map screen. TaskStatus maps status codes to
 * labels, and workHours computes the shift length.
 */
package com.evletix.adapter;

import android.annotation.SuppressLint;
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
import com.evletix.ui.boss.MapLocationActivity;
import com.evletix.ui.mine.ImageActivity;
import com.evletix.utils.ToastUtils;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AttendAdapter extends BaseListAdapter<LinkedTreeMap> {


  public AttendAdapter(Context context, List<LinkedTreeMap> list) {
    super(context, list);
  }

  @SuppressLint("SetTextI18n")
  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    // A holder and layout are built only when there is no recycled view; otherwise the holder is
    // read back from the view's tag.
    AttendAdapter.ViewHolder holder = null;
    View view = null;
    if (convertView == null) {
      holder = new AttendAdapter.ViewHolder();
      // View type 0 gets the no-data layout, and only noDataRootLayout is set in its holder. Every
      // other type gets the attendance item layout.
      if (getItemViewType(position) == 0) {
        view = ((Activity) mContext).getLayoutInflater().inflate(R.layout.layout_has_no_data, parent, false);
        holder.noDataRootLayout = (LinearLayout) view.findViewById(R.id.root_layout);
      } else {
        view = ((Activity) mContext).getLayoutInflater().inflate(R.layout.ui_attendance_item, parent, false);
        holder.data = (TextView) view.findViewById(R.id.data);//日期
        holder.status = (TextView) view.findViewById(R.id.status);//当日签到状态
        holder.time = (TextView) view.findViewById(R.id.time);//本人签到时间
        holder.bc_time = (TextView) view.findViewById(R.id.bc_time);//班次时间
        holder.shift = (TextView) view.findViewById(R.id.shift);//班次
        holder.gs = (TextView) view.findViewById(R.id.gs);//工时
        holder.bz = (TextView) view.findViewById(R.id.bz);//备注
        holder.name = (TextView) view.findViewById(R.id.name);//签到人姓名
        holder.zw = (TextView) view.findViewById(R.id.zw);//职务
        holder.qtzt = (TextView) view.findViewById(R.id.qtzt);//签退状态
        holder.qtsj = (TextView) view.findViewById(R.id.qtsj);//签退时间
        holder.point = (ImageView) view.findViewById(R.id.point);//更多
      }
      view.setTag(holder);
    } else {
      view = convertView;
      holder = (AttendAdapter.ViewHolder) convertView.getTag();
    }
    // The placeholder fills the screen width and two thirds of the screen height. For example, a
    // 1080×1920 screen gives 1080×1280.
    if (hasNoData) {
      AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(getScreenWidth(), getScreenHeight() * 2 / 3);
      holder.noDataRootLayout.setLayoutParams(layoutParams);
    } else {
      // Gson stores JSON numbers as Double. This pattern drops a trailing ".0", so 1.0 formats as
      // "1", which lets the status checks below compare against "0"–"3".
      DecimalFormat df = new DecimalFormat("###################.###########");
      final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
      // Concatenating with "" turns a missing or null value into the string "null", which is why
      // the checks below test for "null" as well as empty text.
      holder.data.setText("" + mDataList.get(position).get("task_day_str"));
      holder.status.setText("" + TaskStatus(df.format(mDataList.get(position).get("task_status"))));//设置签到状态
      if (("" + mDataList.get(position).get("task_sign_date")).length() == 0 || ("" + mDataList.get(position).get("task_sign_date")).equals("null")) {
        holder.time.setText("");//无
      } else {

        // Removing the wrapper turns "/Date(1500000000000)/" into "1500000000000", which is then
        // read as epoch milliseconds. Any other text makes Long.parseLong throw.
        String c1 = ("" + mDataList.get(position).get("task_sign_date")).replace("/Date(", "");
        String c = c1.replace(")/", "");
        //时间戳转换成时间
        Date dat = new Date(Long.parseLong(c));
        holder.time.setText(sdf.format(dat));
      }
      holder.bc_time.setText(mDataList.get(position).get("task_beg_str") + "-" + mDataList.get(position).get("task_end_str"));
      holder.shift.setText("" + mDataList.get(position).get("shifts_name_str"));

      // Hours run from begin to end and wrap past midnight, so 09:00–18:00 shows "9h" and
      // 22:00–06:00 shows "8h".
      holder.gs.setText(workHours("" + mDataList.get(position).get("task_beg_str"), "" + mDataList.get(position).get("task_end_str")) + "h");

      if (("" + mDataList.get(position).get("task_sign_remark")).length() == 0 || ("" + mDataList.get(position).get("task_sign_remark")).equals("null")) {
        holder.bz.setText("");//无
      } else {
        holder.bz.setText("" + mDataList.get(position).get("task_sign_remark"));
      }
      // Status 0 clears the sign-out time. Statuses 1, 2 and 3 each decode task_quit_date the same
      // way and differ only in the label shown.
      if (df.format(mDataList.get(position).get("task_quit_status")).equals("0")) {//签退状态
        holder.qtsj.setText("");//签退时间
        holder.qtzt.setText("未签退");//未签退
      } else if (df.format(mDataList.get(position).get("task_quit_status")).equals("1")) {
        String c1 = ("" + mDataList.get(position).get("task_quit_date")).replace("/Date(", "");
        String c = c1.replace(")/", "");

        holder.qtsj.setText(sdf.format(new Date(Long.parseLong(c))));//签退时间
        holder.qtzt.setText("早退");//早退
      } else if (df.format(mDataList.get(position).get("task_quit_status")).equals("2")) {
        String c1 = ("" + mDataList.get(position).get("task_quit_date")).replace("/Date(", "");
        String c = c1.replace(")/", "");

        holder.qtsj.setText(sdf.format(new Date(Long.parseLong(c))));//签退时间
        holder.qtzt.setText("已签退");//已签退
      } else if (df.format(mDataList.get(position).get("task_quit_status")).equals("3")) {
        String c1 = ("" + mDataList.get(position).get("task_quit_date")).replace("/Date(", "");
        String c = c1.replace(")/", "");
        holder.qtsj.setText(sdf.format(new Date(Long.parseLong(c))));//签退时间
        holder.qtzt.setText("加班");//加班
      }


      holder.name.setText("" + mDataList.get(position).get("user_name"));
      holder.zw.setText("" + mDataList.get(position).get("role_name"));

      // The listener is set again on every bind, so a recycled row opens the record for its
      // current position.
      holder.point.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // The sheet opens only when task_status is not "0", meaning the user has signed in.
          if (!df.format(mDataList.get(position).get("task_status")).equals("0")) {//已签到之后点击更多
            List<TieBean> items = new ArrayList<>();
            items.add(new TieBean("查看图片", 0));
            items.add(new TieBean("查看坐标", 1));
            DialogUIUtils.showSheet(mContext, items, "取消", Gravity.BOTTOM, true, true, new DialogUIItemListener() {
              @Override
              public void onItemClick(CharSequence text, int which) {
                if (which == 0) {
                  // The photo value is passed through df, so a numeric id stored as 42.0 is sent
                  // as "42".
                  mContext.startActivity(new Intent(mContext, ImageActivity.class).putExtra("id",
                          df.format(mDataList.get(position).get("task_sign_photo"))));
                } else if (which == 1) {
                  // A missing coordinate value shows a toast instead of opening the map.
                  if (("" + mDataList.get(position).get("task_sign_coord")).equals("null")) {
                    ToastUtils.toastShort("坐标为空");
                  } else {
                    mContext.startActivity(new Intent(mContext, MapLocationActivity.class)
                            .putExtra("task_sign_coord", "" + mDataList.get(position).get("task_sign_coord")));
                  }

                }
              }

              @Override
              public void onBottomBtnClick() {

              }
            }).show();

          }
        }
      });
    }
    return view;
  }

  /**
   * Caches the row's views so findViewById runs only when a layout is first inflated.
   */
  private static final class ViewHolder {
    LinearLayout noDataRootLayout;
    TextView data;//日期
    TextView status;//当日签到状态
    TextView time;//本人签到时间
    TextView bc_time;//班次时间

    TextView shift;//班次
    TextView gs;//工时
    TextView bz;//备注
    TextView name;//签到人姓名
    TextView zw;//职务
    TextView qtzt;//签退状态
    TextView qtsj;//签退时间
    ImageView point;//更多

  }


  /**
   * Parses the formatted status string and maps codes 0–5 to labels; any other integer gives "".
   * Text that is not an integer makes Integer.parseInt throw NumberFormatException.
   */
  public static String TaskStatus(String Gender) {
    switch (Integer.parseInt(Gender)) {
      case 0:
        return "未签到";
      case 1:
        return "正常签到";
      case 2:
        return "补签";
      case 3:
        return "迟到";
      case 4:
        return "旷工";
      case 5:
        return "加班";
      default:
        return "";
    }
  }

  /**
   * Parses both values as HH:mm and subtracts time2 from time1. It removes whole days and returns
   * the remaining whole hours. For example, ("18:00", "09:00") gives "9", and the reversed order
   * gives "-9". A parse failure leaves hours at 0, so it returns "0".
   */
  public static String time(String time1, String time2) {
    long days = 0;
    long hours = 0;


    SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
    Date d1;
    Date d2;
    try {
      d1 = sdf.parse(time1);
      d2 = sdf.parse(time2);

      long diff = d1.getTime() - d2.getTime();
      days = diff / (1000 * 60 * 60 * 24);
      hours = (diff - days * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);

    } catch (ParseException e) {
      e.printStackTrace();
    }

    return hours + "";
  }

  /**
   * The hour count is truncated, so 09:00–17:30 gives "8". A negative difference means the shift
   * crosses midnight, and one day is added to correct it. If either time fails to parse, the
   * result is "0".
   */
  private static String workHours(String beg, String end) {
    SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
    try {
      long diff = sdf.parse(end).getTime() - sdf.parse(beg).getTime();
      if (diff < 0) {
        diff += 1000L * 60 * 60 * 24;
      }
      return diff / (1000 * 60 * 60) + "";
    } catch (ParseException e) {
      e.printStackTrace();
      return "0";
    }
  }


  /**
   * 获得屏幕的宽
   */
  private int getScreenWidth() {
    // Resources.getSystem gives the device's display metrics without needing the activity's
    // context.
    Resources resources = Resources.getSystem();
    DisplayMetrics dm = resources.getDisplayMetrics();
    return dm.widthPixels;
  }

  private int getScreenHeight() {
    Resources resources = Resources.getSystem();
    DisplayMetrics dm = resources.getDisplayMetrics();
    return dm.heightPixels;
  }
}
