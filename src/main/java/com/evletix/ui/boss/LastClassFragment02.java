/*
 * Shows the figures of the last finished shift. On init it calls the same bosslastduty request as
 * LastClassFragment01 but reads its lst_last list, writing each entry's totals, start time and end
 * time into the text views and building pie slices from that entry. The loop overwrites the views
 * and the slice list on each pass, so the last entry in the list is what stays shown. That entry's
 * id is kept for the zxzfLay click, which opens DutyOverActivity with it.
 */
package com.evletix.ui.boss;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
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
import com.evletix.ui.duty.DutyOverActivity;
import com.evletix.ui.login.LoginActivity;
import com.evletix.utils.ToastUtils;
import com.evletix.utils.socket.WsManager;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class LastClassFragment02 extends BaseFragment {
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
    @BindView(R.id.wf)
    TextView wf;
    @BindView(R.id.xsp)
    TextView xsp;
    @BindView(R.id.sb)
    TextView sb;
    @BindView(R.id.bcsjB)
    TextView bcsjB;
    @BindView(R.id.bcsjE)
    TextView bcsjE;

    private ArrayList<String> xVals24;
    private ArrayList<PieEntry> yVals2401;
    private Context context;
    private String id;

    @Override
    protected int getLayout() {
        return R.layout.ui_last_class_fragment02;
    }

    @Override
    protected void onInit() {
        context = getActivity();
        bosslastduty();

        findViewById(R.id.zxzfLay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads id at click time, so the click carries whatever the latest reply stored.
                startActivity(new Intent(context, DutyOverActivity.class).putExtra("id",id));
            }
        });
    }

    private void bosslastduty() {

        HttpAdapter.getSerives().bosslastduty(BaseApplication.getInstance().getSpUtil().getString("TOKEN")).enqueue(new OnResponseListener<ResultObjectModel>(getActivity()) {
            @Override
            protected void onSuccess(ResultObjectModel data) {

                if (data.getStatus() == 0) {

                    LinkedTreeMap<String, Object> map = (LinkedTreeMap<String, Object>) data.getData();
                    // Only the lst_last list is read here; lst_current is not used by this
                    // fragment.
                    List<LinkedTreeMap<String, Object>> dataList = (List<LinkedTreeMap<String, Object>>) map.get("lst_last");

                    // Locale.US fixes the decimal separator to a dot, which the Float.parseFloat
                    // calls below depend on. The pattern drops grouping and trailing zeros.
                    DecimalFormat decimalFormat = new DecimalFormat("###################.###########", new DecimalFormatSymbols(Locale.US));

                    SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");


                    // Each pass replaces every view text and the slice list, so with entries A
                    // then B only B's figures remain. An empty list sets nothing.
                    for (int i = 0; i < dataList.size(); i++) {
                        jybs.setText(decimalFormat.format(dataList.get(i).get("Transaction")));
                        dbje.setText(decimalFormat.format(dataList.get(i).get("DutyTotal")));
                        zxzf_jyje.setText("金额：" + decimalFormat.format(dataList.get(i).get("OnlinePayTotal")) + "元");
                        xjzf_jyje.setText("金额：" + decimalFormat.format(dataList.get(i).get("CashPayTotal")) + "元");
                        wf.setText("网费：￥" + decimalFormat.format(dataList.get(i).get("WangfeiTotal")) + "");
                        xsp.setText("小商品：￥" + decimalFormat.format(dataList.get(i).get("ShangpinTotal")) + "");
                        sb.setText("水吧：￥" + decimalFormat.format(dataList.get(i).get("ShuibaTotal")) + "");

                        // duty_beg and duty_end arrive as "/Date(millis)/" strings. Removing the
                        // wrappers leaves the millisecond count, so "/Date(500)/" gives 500, which
                        // Date and the pattern turn into local date-time text.
                        bcsjB.setText("开始时间：" + format.format(new Date(Long.parseLong((dataList.get(i).get("duty_beg")+"").replace("/Date(", "").replace(")/","")))));
                        bcsjE.setText("结束时间：" + format.format(new Date(Long.parseLong((dataList.get(i).get("duty_end")+"").replace("/Date(", "").replace(")/","")))));

                        yVals2401 = new ArrayList<>();
                        // Each slice value goes from number to text to float: 12.5 formats as
                        // "12.5" and parses back to 12.5f. The entries get empty labels and follow
                        // the color order set below.
                        yVals2401.add(new PieEntry(Float.parseFloat(decimalFormat.format(dataList.get(i).get("WangfeiTotal"))), ""));
                        yVals2401.add(new PieEntry(Float.parseFloat(decimalFormat.format(dataList.get(i).get("ShangpinTotal"))), ""));
                        yVals2401.add(new PieEntry(Float.parseFloat(decimalFormat.format(dataList.get(i).get("ShuibaTotal"))), ""));

                        // Formatting drops the ".0" that a Gson Double would carry in its plain
                        // string form, so an id of 42.0 is stored as "42".
                        id= decimalFormat.format(dataList.get(i).get("id"));
                    }

                    PieDataSet set1 = new PieDataSet(yVals2401, "ab");
                    set1.setValueTextColor(Color.WHITE);

                    ArrayList<Integer> colors = new ArrayList<Integer>();
                    colors.add(Color.rgb(11, 184, 141));
                    colors.add(Color.rgb(39, 183, 253));
                    colors.add(Color.rgb(255, 108, 72));
                    colors.add(ColorTemplate.getHoloBlue());
                    set1.setColors(colors);

                    PieData dataPie = new PieData(set1);
                    mChart.setData(dataPie);
                    mChart.getLegend().setEnabled(false);
                    mChart.setDescription(null);
                    mChart.animateXY(1000, 2000);

                } else if (data.getStatus() == 1011) {
                    // This is the same session-ending path as in LastClassFragment01: it clears
                    // the stored user, turns off auto login and restarts at the login screen in a
                    // cleared task.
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
     * Left empty; the request is started from onInit.
     */
    @Override
    public void fetchData() {
    }
}
