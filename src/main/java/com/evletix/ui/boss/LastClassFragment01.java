/*
 * Shows the totals of the current shift: on init it sends two token-authenticated requests, one
 * for the totals and one for the start time, and fills bound text views and a three-slice pie
 * chart from the replies. Both requests are enqueued asynchronously, so their callbacks can arrive
 * in either order, and each one writes only its own views. Status 0 means there is data to show.
 * Status 1011 drops the saved login and restarts at the login screen. Any other status leaves the
 * views unchanged.
 */
package com.evletix.ui.boss;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.google.gson.internal.LinkedTreeMap;
import com.evletix.R;
import com.evletix.base.BaseApplication;
import com.evletix.base.BaseFragment;
import com.evletix.http.HttpAdapter;
import com.evletix.http.OnResponseListener;
import com.evletix.model.ResultObjectModel;
import com.evletix.ui.login.LoginActivity;
import com.evletix.ui.shopowner.DutyActivity;
import com.evletix.utils.ToastUtils;
import com.evletix.utils.socket.WsManager;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Views are injected by LastClassFragment01_ViewBinding, so each annotated field must keep its
 * name, and its id must exist in ui_last_class_fragment01.
 */
public class LastClassFragment01 extends BaseFragment {
    @BindView(R.id.pieChart)
    PieChart mChart;
    @BindView(R.id.jybs)
    TextView jybs;
    @BindView(R.id.dbje)
    TextView dbje;
    @BindView(R.id.zxzf_jyje)
    TextView zxzf_jyje;
    @BindView(R.id.xjzf_jyje)
    TextView xjzf_jyje;
    @BindView(R.id.dbr)
    TextView dbr;
    @BindView(R.id.wf)
    TextView wf;
    @BindView(R.id.xsp)
    TextView xsp;
    @BindView(R.id.sb)
    TextView sb;
    @BindView(R.id.bcsj)
    TextView bcsj;
    @BindView(R.id.jrxq)
    ImageView jrxq;

    private ArrayList<String> xVals24;
    private ArrayList<PieEntry> yVals2401;
    /**
     * Set from getActivity() before either request starts, because both callbacks use it for the
     * drawables and for the login intent.
     */
    private Context context;

    @Override
    protected int getLayout() {
        return R.layout.ui_last_class_fragment01;
    }

    @Override
    protected void onInit() {
        context = getActivity();

        bosslastduty();
        duty_date();

        // dbr is bound but hidden, and nothing in this fragment writes to it.
        dbr.setVisibility(View.GONE);

        findViewById(R.id.zxzfLay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               launch(DutyActivity.class);
            }
        });

        Animation shake = AnimationUtils.loadAnimation(context, R.anim.shake);
        jrxq.startAnimation(shake);

    }

   /**
    * Loads the current shift's totals. The reply's data is a map whose lst_current entry is
    * another map of numeric totals, and both the text views and the chart are filled from that
    * entry only.
    */
   private void bosslastduty(){

       HttpAdapter.getSerives().bosslastduty(BaseApplication.getInstance().getSpUtil().getString("TOKEN")).enqueue(new OnResponseListener<ResultObjectModel>(getActivity()){
           @Override
           protected void onSuccess(ResultObjectModel data) {

               if(data.getStatus()==0){

                   // Gson decodes an untyped JSON object as a LinkedTreeMap and JSON numbers as
                   // Double, which is why the slice values below are read through Number.
                   LinkedTreeMap<String, Object> map = (LinkedTreeMap<String, Object>) data.getData();

                   LinkedTreeMap<String, Object> classLastDuty= (LinkedTreeMap<String, Object>) map.get("lst_current");

                   // The pattern has no grouping, no forced decimals and up to eleven fraction
                   // digits, so 1234.5 prints as "1234.5" and 300.0 prints as "300". It uses the
                   // device locale's symbols, so the decimal separator follows that locale.
                   DecimalFormat decimalFormat=new DecimalFormat("###################.###########");
                   List<LinkedTreeMap<String, Object>> dataList = (List) map.get("lst_last");

                   jybs.setText(decimalFormat.format(classLastDuty.get("Transaction")));
                   dbje.setText(decimalFormat.format(classLastDuty.get("DutyTotal")));
                   zxzf_jyje.setText("金额：" + decimalFormat.format(classLastDuty.get("OnlinePayTotal")) + "元");
                   xjzf_jyje.setText("金额：" +decimalFormat.format(classLastDuty.get("CashPayTotal")) + "元");
                   wf.setText("网费：￥" + decimalFormat.format(classLastDuty.get("WangfeiTotal")) + "");
                   xsp.setText("小商品：￥" + decimalFormat.format(classLastDuty.get("ShangpinTotal")) + "");
                   sb.setText("水吧：￥" + decimalFormat.format(classLastDuty.get("ShuibaTotal")) + "");

                   yVals2401 = new ArrayList<>();

                   // Each slice value is the raw number taken as float. The entry order
                   // here (网费, 小商品, 水吧) must match the order of the colors below.
                   yVals2401.add(new PieEntry(((Number) classLastDuty.get("WangfeiTotal")).floatValue(), "网费￥",context.getResources().getDrawable(R.mipmap.star_1)));
                   yVals2401.add(new PieEntry(((Number) classLastDuty.get("ShangpinTotal")).floatValue(), "小商品￥",context.getResources().getDrawable(R.mipmap.star_1)));
                   yVals2401.add(new PieEntry(((Number) classLastDuty.get("ShuibaTotal")).floatValue(), "水吧￥",context.getResources().getDrawable(R.mipmap.star_1)));

                   PieDataSet set1 = new PieDataSet(yVals2401,"");
                   set1.setValueTextColor(Color.WHITE);

                   // Colors go to entries by position, so the first three belong to the three
                   // slices in the order built above, and the fourth is not reached while there
                   // are three entries.
                   ArrayList<Integer> colors = new ArrayList<Integer>();
                   colors.add(Color.rgb(11, 184, 141));
                   colors.add(Color.rgb(39, 183, 253));
                   colors.add(Color.rgb(255, 108, 72));
                   colors.add(ColorTemplate.getHoloBlue());
                   set1.setColors(colors);

                   PieData dataPie = new PieData(set1);
                   mChart.setData(dataPie);
                   mChart.getLegend().setEnabled(false);
                   // Animates for 1000 ms along X and 2000 ms along Y once the data is set.
                   mChart.animateXY(1000, 2000);

               }

               else if(data.getStatus()==1011){
                    ToastUtils.toastShort(data.getMsg());
                    WsManager.getInstance().disconnect();//登录过期，关闭websocket长链接
                    BaseApplication.getInstance().getSpUtil().putObject("user", null);
                    BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2"); //设置为手动登陆
                    Intent intent = new Intent(context, LoginActivity.class);
                    // NEW_TASK with CLEAR_TASK opens the login screen in a fresh task, removing
                    // this activity and the rest of the old task's stack.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
               }
           }
       });

   }

    /**
     * Loads the shift start time. The data is a string wrapping epoch milliseconds: for example,
     * "/Date(1000)/" is cut down to "1000", parsed as a long and formatted in the device time zone
     * with the pattern below.
     */
    private void duty_date(){

        HttpAdapter.getSerives().duty_date(BaseApplication.getInstance().getSpUtil().getString("TOKEN")).enqueue(new OnResponseListener<ResultObjectModel>(getActivity()){
            @Override
            protected void onSuccess(ResultObjectModel data) {
                if(data.getStatus()==0) {

                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    // Leaves the text as it was when data is null or prints as empty. Text that is
                    // not a plain number once the wrappers are removed makes Long.parseLong throw.
                    if (data.getData() != null && !TextUtils.isEmpty(data.getData() + "")) {
                        bcsj.setText("开始时间：" + format.format(new Date(Long.parseLong((data.getData() + "").replace("/Date(", "").replace(")/", "")))));
                    }
                }
                else if(data.getStatus()==1011){
                    ToastUtils.toastShort(data.getMsg());
                    WsManager.getInstance().disconnect();//登录过期，关闭websocket长链接
                    BaseApplication.getInstance().getSpUtil().putObject("user", null);
                    BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2"); //设置为手动登陆
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
            }
        });

    }

    /**
     * Left empty; loading is started from onInit instead.
     */
    @Override
    public void fetchData() {
    }
}
