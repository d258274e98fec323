/*
 * Shows the user's attendance screen: name, role, today's date, a minute clock and today's sign-in
 * record fetched from the server. initView starts a one-second ticker whose messages update the
 * clock on the UI thread, then fires two requests: one fills the role text, the other picks which
 * sign layouts show and stores signId. signId gates the sign-out screen. Both sign screens return
 * with request code 1 to onActivityResult, which refetches the record and shows a dialog.
 * Pull-to-refresh reruns the two requests.
 */
package com.evletix.ui.attendance;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.internal.LinkedTreeMap;
import com.evletix.R;
import com.evletix.base.BaseActivity;
import com.evletix.base.BaseApplication;
import com.evletix.http.HttpAdapter;
import com.evletix.http.OnNoResponseListener;
import com.evletix.http.OnResponseListener;
import com.evletix.model.ResultObjectModel;
import com.evletix.ui.boss.WdpbActivity;
import com.evletix.ui.login.LoginActivity;
import com.evletix.utils.AttendCompleteDialog;
import com.evletix.utils.AttendQtDialog;
import com.evletix.utils.ToastUtils;
import com.evletix.utils.socket.WsManager;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 上班考勤
 *
 */

public class StaffAttendanceActivity extends BaseActivity implements PtrHandler {


     /**
      * Filled by ButterKnife from the given ids when the activity is bound; each is null until
      * then.
      */
     @BindView(R.id.roleName)
     TextView roleName;
     @BindView(R.id.name)
     TextView name;
     @BindView(R.id.todayDate)
     TextView todayDate;
     @BindView(R.id.nowTime)
     TextView nowTime;
     @BindView(R.id.dksj)
     TextView dksj;
     @BindView(R.id.qdbz)
     TextView qdbz;
     @BindView(R.id.qddz)
     TextView qddz;
     @BindView(R.id.qdzt)
     TextView qdzt;
     @BindView(R.id.sjtj_lay)
     ScrollView sjtj_lay;
     @BindView(R.id.qdtp)
     ImageView qdtp;
     @BindView(R.id.wqdLay)
     LinearLayout wqdLay;
     @BindView(R.id.yqdLay)
     LinearLayout yqdLay;
     @BindView(R.id.wqtLay)
     LinearLayout wqtLay;
     @BindView(R.id.yqtLay)
     LinearLayout yqtLay;
     @BindView(R.id.xbdksj)
     TextView xbdksj;
     @BindView(R.id.xbdkdz)
     TextView xbdkdz;
     @BindView(R.id.nameBtn)
     Button nameBtn;
     @BindView(R.id.pfl_root)
     PtrClassicFrameLayout pfl_root;
     private Date date = new Date();
     /**
      * Formats as four-digit year, month and day joined by dots; date is taken once at
      * construction, so the shown date is fixed for the activity's life.
      */
     private java.text.DateFormat format = new SimpleDateFormat("yyyy.MM.dd");
     /**
      * Last clock text from the handler, reused as the time shown in the result dialogs.
      */
     private CharSequence sysTimeStr;
     private Context context = this;
     /**
      * Id of today's sign-in record as a plain number string; "" when there is none, which blocks
      * sign-out.
      */
     private String signId;
     private TimeThread timeThread;
     /**
      * Created on the main thread with the activity, so handleMessage runs there and may touch
      * views; TimeThread posts only what == 1 messages.
      */
     private Handler mHandler = new Handler() {
          @Override
          public void handleMessage(android.os.Message msg) {
               super.handleMessage(msg);
               if (msg.what == 1) {
                    long sysTime = System.currentTimeMillis();
                    // HH:mm is a 24-hour clock without seconds, e.g. 14:05; ticking every second
                    // keeps it within a second of each minute change.
                    sysTimeStr = DateFormat.format("HH:mm", sysTime);
                    nowTime.setText(sysTimeStr);
               }
          }

     };

     @Override
     protected void initView() {
          // Sets up the pull-to-refresh container and makes this activity decide when a pull may
          // start and what it does.
          pfl_root.setEnabledNextPtrAtOnce(true);
          pfl_root.setLastUpdateTimeRelateObject(this);
          pfl_root.setPtrHandler(this);
          pfl_root.setKeepHeaderWhenRefresh(true);
          name.setText(BaseApplication.getInstance().getSpUtil().getString("USER_NAME"));
          // The button shows the name without its first character, e.g. "abc" gives "bc"; the
          // stored name needs at least one character or substring throws.
          nameBtn.setText(BaseApplication.getInstance().getSpUtil().getString("USER_NAME").substring(1));
          todayDate.setText(""+format.format(date));
          // The ticker starts before the requests, so the clock appears about a second later
          // whatever the network does.
          timeThread = new TimeThread();
          timeThread.start();
          attendcurrentAttend();
          userposition();
     }


     /**user角色**/
     public void userposition() {
          // Sends user id, branch id and token from shared prefs; only status 0 and 1011 are acted
          // on, so any other reply leaves the role text unchanged.
          HttpAdapter.getSerives().userposition(BaseApplication.getInstance().getSpUtil().getString("USER_ID"),BaseApplication.getInstance().getSpUtil().getString("BRANCH_ID"),BaseApplication.getInstance().getSpUtil().getString("TOKEN")).enqueue(new OnNoResponseListener<ResultObjectModel>(context) {
               @Override
               protected void onSuccess(ResultObjectModel resultModel) {
                    if (resultModel.getStatus() == 0) {
                         // When data is a list its toString looks like "[a, b]", and stripping
                         // brackets leaves "a, b"; brackets inside the entries are removed too.
                         roleName.setText(resultModel.getData().toString().replace("[","").replace("]",""));
                    }else if(resultModel.getStatus() == 1011){
                         ToastUtils.toastShort(resultModel.getMsg());
                         WsManager.getInstance().disconnect();
                         BaseApplication.getInstance().getSpUtil().putObject("user", null);
                         BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                         Intent intent = new Intent(context, LoginActivity.class);
                         intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                         startActivity(intent);
                    }

               }
          });
     }


     @Override
     public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
          // A pull may start only when the content is scrolled to its top.
          return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
     }

     @Override
     public void onRefreshBegin(PtrFrameLayout frame) {
          attendcurrentAttend();
          userposition();
          // Both requests are asynchronous, so the header closes right away, not when their
          // replies arrive.
          pfl_root.refreshComplete();
     }

     //查询是否考勤
     private void attendcurrentAttend() {
          // Sends only the token. Status 0 carries today's sign-in record, 1011 logs out, and any
          // other status is shown as no record.
          HttpAdapter.getSerives().attendcurrentAttend(BaseApplication.getInstance().getSpUtil().getString("TOKEN")).enqueue(new OnResponseListener<ResultObjectModel>(context) {
               @Override
               protected void onSuccess(ResultObjectModel resultModel) {
                    if (resultModel.getStatus() == 0) {
                         // 已经签到
                         LinkedTreeMap  signme_info = (LinkedTreeMap) resultModel.getData();
                         // The all-# pattern prints no grouping and no trailing zeros: 42.0
                         // becomes "42", 42.5 stays "42.5".
                         DecimalFormat format = new DecimalFormat("###################.###########");
                         signId = format.format(signme_info.get("id"));
                         // With a record, yqdLay and wqtLay are shown and wqdLay and yqtLay
                         // hidden.
                         yqdLay.setVisibility(View.VISIBLE);
                         wqdLay.setVisibility(View.GONE);
                         yqtLay.setVisibility(View.GONE);
                         wqtLay.setVisibility(View.VISIBLE);
                         qdzt.setText("已签到");
                         dksj.setText("打卡时间："+signme_info.get("sign_in"));
                         // Concatenating with "" turns a missing or null remark into the text
                         // "null", which isNull blanks.
                         qdbz.setText("备注："+isNull(""+signme_info.get("sign_in_remark")));
                         qddz.setText(""+signme_info.get("sign_place"));
                         if(signme_info.containsKey("sign_in_photo")){
                              // The photo is fetched by upload id with the token as query
                              // parameters; a failed load shows the no_pic image.
                              Glide.with(context).load(HttpAdapter.HEAD_URL+"app.aspx?m=common&a=pic&upload_id="+format.format(signme_info.get("sign_in_photo"))+"&" +
                                      "min=&t="+BaseApplication.getInstance().getSpUtil().getString("TOKEN")).error(R.mipmap.no_pic).into(qdtp);
                         }
                    }else if(resultModel.getStatus() == 1011){
                         ToastUtils.toastShort(resultModel.getMsg());
                         WsManager.getInstance().disconnect();
                         BaseApplication.getInstance().getSpUtil().putObject("user", null);
                         BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                         Intent intent = new Intent(context, LoginActivity.class);
                         intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                         startActivity(intent);
                    }else{
                         // Without a record only wqdLay shows, and signId is cleared so the
                         // sign-out button refuses to open.
                         yqdLay.setVisibility(View.GONE);
                         wqdLay.setVisibility(View.VISIBLE);
                         yqtLay.setVisibility(View.GONE);
                         wqtLay.setVisibility(View.GONE);
                         signId = "";
                    }

               }
          });
     }

     @OnClick({R.id.qdImg, R.id.dtImg, R.id.kqjlLat, R.id.wdpbLay})
     public void onClick(View view) {
          switch (view.getId()) {
               case R.id.qdImg:
                    //签到
                    startActivityForResult(new Intent(context, ManagerAttendanceQdActivity.class), 1);
                    break;
               case R.id.dtImg:
                    //签退
                    if(TextUtils.isEmpty(signId)){
                         ToastUtils.toastShort("没有签到记录，暂不能签退哦！");
                    }else{
                         startActivityForResult(new Intent(context, ManagerAttendanceQtActivity.class).putExtra("signId", signId), 1);
                    }
                    break;
               case R.id.kqjlLat:
                    //考勤记录
                    startActivity(new Intent(context, StaffAttendanceKqjlActivity.class));
                    break;
               case R.id.wdpbLay:
                    //我的排班
                    startActivity(new Intent(context, WdpbActivity.class));
                    break;
          }
     }


     @Override
     protected void onActivityResult(int requestCode, int resultCode, Intent data) {
          super.onActivityResult(requestCode, resultCode, data);
          // -1 is RESULT_OK, which the sign-in screen sets on success; the record is refetched
          // before the dialog shows.
          if(requestCode == 1 && resultCode == -1){
               attendcurrentAttend();
               // The dialog shows the last clock text, can't be closed by an outside touch, and
               // both its buttons just dismiss it.
               final AttendCompleteDialog confirmDialog = new AttendCompleteDialog(context,""+sysTimeStr);
               confirmDialog.show();
               confirmDialog.setCanceledOnTouchOutside(false);
               confirmDialog.setClicklistener(new AttendCompleteDialog.ClickListenerInterface() {
                    @Override
                    public void doConfirm() {
                         confirmDialog.dismiss();
                    }

                    @Override
                    public void doCancel() {
                         confirmDialog.dismiss();
                    }
               });
          }if(requestCode == 1 && resultCode == -2){
               attendcurrentAttend();
               final AttendQtDialog confirmDialog = new AttendQtDialog(context,""+sysTimeStr);
               confirmDialog.show();
               confirmDialog.setCanceledOnTouchOutside(false);
               confirmDialog.setClicklistener(new AttendQtDialog.ClickListenerInterface() {
                    @Override
                    public void doConfirm() {
                         confirmDialog.dismiss();
                    }

                    @Override
                    public void doCancel() {
                         confirmDialog.dismiss();
                    }
               });
          }

     }

     private String isNull(String str){
          // Only the exact text "null" becomes ""; any other string, "NULL" included, is returned
          // unchanged.
          if(str.equals("null")){
               return "";
          }else{
               return str;
          }
     }



     public class TimeThread extends Thread {
          @Override
          public void run() {
               do {
                    try {
                         // Sleeps before each post, so the first tick comes one second after
                         // start.
                         Thread.sleep(1000);
                         Message msg = new Message();
                         msg.what = 1; //消息(一个整型值)
                         mHandler.sendMessage(msg);//每隔1秒发送一个msg给mHandler
                    } catch (InterruptedException e) {
                         // The interrupt from onDestroy wakes the sleep with this exception, which
                         // ends the loop.
                         return;
                    }
               } while (true);
          }
     }

     @Override
     protected void onDestroy() {
          // The thread is stopped and queued ticks dropped before super.onDestroy, so no tick
          // reaches the views after teardown.
          if (timeThread != null) {
               timeThread.interrupt();
          }
          mHandler.removeCallbacksAndMessages(null);
          super.onDestroy();
     }

     @Override
     protected int getLayoutResId() {
          return R.layout.ui_staff_attendance;
     }

}
