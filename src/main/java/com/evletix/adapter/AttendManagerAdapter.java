/*
 * A list adapter that turns attendance-management records, stored as gson LinkedTreeMap rows, into
 * list rows. When hasNoData is set it shows a placeholder sized to the screen instead. Sign-in and
 * sign-out times are shown as received. The two remarks are merged into one line by isNUllQd and
 * isNUllQt. On every row, the "more" icon opens a bottom sheet that starts the photo screen or the
 * map screen for the sign-in coordinates.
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

public class AttendManagerAdapter extends BaseListAdapter<LinkedTreeMap> {


  public AttendManagerAdapter(Context context, List<LinkedTreeMap> list) {
    super(context, list);
  }

  @SuppressLint("SetTextI18n")
  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    AttendManagerAdapter.ViewHolder holder = null;
    View view = null;
    // A holder and layout are built only when there is no recycled view; otherwise the holder is
    // read back from the tag set below.
    if (convertView == null) {
      holder = new AttendManagerAdapter.ViewHolder();
      if (getItemViewType(position) == 0) {
        view = ((Activity) mContext).getLayoutInflater().inflate(R.layout.layout_has_no_data, parent, false);
        holder.noDataRootLayout = (LinearLayout) view.findViewById(R.id.root_layout);
      } else {
        view = ((Activity) mContext).getLayoutInflater().inflate(R.layout.ui_attendance_manager_item, parent, false);
        holder.data = (TextView) view.findViewById(R.id.data);//日期
        holder.status = (TextView) view.findViewById(R.id.status);//当日签到状态
        holder.time = (TextView) view.findViewById(R.id.time);//本人签到时间
        holder.bc_time = (TextView) view.findViewById(R.id.bc_time);//班次时间
        holder.bz = (TextView) view.findViewById(R.id.bz);//备注
        holder.name = (TextView) view.findViewById(R.id.name);//签到人姓名
        holder.sign_place = (TextView) view.findViewById(R.id.sign_place);//签到地址
        holder.sign_out_address = (TextView) view.findViewById(R.id.sign_out_address);//签退地址
        holder.point = (ImageView) view.findViewById(R.id.point);//更多
      }
      view.setTag(holder);
    } else {
      view = convertView;
      holder = (AttendManagerAdapter.ViewHolder) convertView.getTag();
    }
    // The placeholder fills the screen width and two thirds of the screen height. For example, a
    // 1080×1920 screen gives 1080×1280.
    if (hasNoData) {
      AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(getScreenWidth(), getScreenHeight() * 2 / 3);
      holder.noDataRootLayout.setLayoutParams(layoutParams);
    } else {
      // Here df is used only to format the photo id inside the click handler, where 42.0 becomes
      // "42".
      DecimalFormat df = new DecimalFormat("###################.###########");
      final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
      holder.data.setText("" + mDataList.get(position).get("sign_today"));
      holder.sign_place.setText("" + mDataList.get(position).get("sign_place"));
      holder.sign_out_address.setText("" + mDataList.get(position).get("sign_out_address"));
      // Every record row gets this same status text, whatever its data.
      holder.status.setText("已签到");//设置签到状态
      if (("" + mDataList.get(position).get("sign_in_time")).length() == 0 || ("" + mDataList.get(position).get("sign_in_time")).equals("null")) {
        holder.time.setText("");//无
      } else {
        holder.time.setText("" + mDataList.get(position).get("sign_in_time"));
      }
      // The bc_time view shows the sign-out time here. An empty or missing value shows the "not
      // signed out" label instead.
      if (("" + mDataList.get(position).get("sign_out_time")).length() == 0 || ("" + mDataList.get(position).get("sign_out_time")).equals("null")) {
        holder.bc_time.setText("未签退");
      } else {
        holder.bc_time.setText(""+mDataList.get(position).get("sign_out_time"));
      }
      // The remarks are joined. For example, sign-in "a" and sign-out "b" give "签到备注：a;签退备注：b;",
      // and a missing side adds nothing.
      holder.bz.setText(isNUllQd("" + mDataList.get(position).get("sign_in_remark")) +isNUllQt("" + mDataList.get(position).get("sign_out_remark")));
      holder.name.setText("" + mDataList.get(position).get("user_name"));
      // The listener is set again on every bind, so it reads the current position. The sheet opens
      // with no check on sign-in state.
      holder.point.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          List<TieBean> items = new ArrayList<>();
          items.add(new TieBean("查看图片", 0));
          items.add(new TieBean("查看坐标", 1));
          DialogUIUtils.showSheet(mContext, items, "取消", Gravity.BOTTOM, true, true, new DialogUIItemListener() {
            @Override
            public void onItemClick(CharSequence text, int which) {
              if (which == 0) {
                mContext.startActivity(new Intent(mContext, ImageActivity.class).putExtra("id",
                        df.format(mDataList.get(position).get("task_sign_photo"))));
              } else if (which == 1) {
                if (("" + mDataList.get(position).get("sign_in_coords")).equals("null")) {
                  ToastUtils.toastShort("坐标为空");
                } else {
                  // The sign-in coordinates are sent under the extra name task_sign_coord.
                  mContext.startActivity(new Intent(mContext, MapLocationActivity.class)
                          .putExtra("task_sign_coord", "" + mDataList.get(position).get("sign_in_coords")));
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
    return view;
  }

  private static final class ViewHolder {
    LinearLayout noDataRootLayout;
    TextView data;//日期
    TextView status;//当日签到状态
    TextView time;//本人签到时间
    TextView bc_time;//班次时间
    TextView bz;//备注
    TextView name;//签到人姓名
    TextView sign_place;//签到地址
    TextView sign_out_address;//签退地址
    ImageView point;//更多

  }

  /**
   * Callers pass "" plus the value, so str is never null, and a missing value arrives as "null".
   * Both "null" and empty text give "". Any other text is labelled as the sign-in remark and ends
   * with a semicolon.
   */
  public static String isNUllQd(String str) {
    switch (str) {
      case "null":
        return "";
      default:
        if (str.length() == 0) {
          return "";
        } else {
          return "签到备注："+str + ";";
        }
    }
  }

  /**
   * Works like isNUllQd but labels the text as the sign-out remark; "null" and empty text give "".
   */
  public static String isNUllQt(String str) {
    switch (str) {
      case "null":
        return "";
      default:
        if (str.length() == 0) {
          return "";
        } else {
          return "签退备注："+str + ";";
        }
    }
  }



  /**
   * Parses both values as HH:mm and returns the whole hours of time1 minus time2 after removing
   * whole days. For example, ("18:00", "09:00") gives "9". A parse failure returns "0".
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
   * 获得屏幕的宽
   */
  private int getScreenWidth() {
    // Uses the system display metrics, so no activity context is needed.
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
