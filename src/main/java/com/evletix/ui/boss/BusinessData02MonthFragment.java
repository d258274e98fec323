/*
 * Shows last month's spending on the same layout as the current-month screen. It sends the same
 * two token-bearing requests but reads lst_last for the totals and lst_last_prod and lst_last_cost
 * for the lists. The sum is computed from the formatted amounts and shown through a two-decimal
 * formatter held in a field, which must be set before the totals reply arrives. If either reply
 * has status 1011, the code clears the saved user and restarts at login in a fresh task.
 */
package com.evletix.ui.boss;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;

import com.evletix.R;
import com.evletix.adapter.BxOutcomeAdapter;
import com.evletix.adapter.DhOutcomeAdapter;
import com.evletix.base.BaseActivity;
import com.evletix.base.BaseApplication;
import com.evletix.http.HttpAdapter;
import com.evletix.http.OnResponseListener;
import com.evletix.model.ResultObjectModel;
import com.evletix.ui.find.OrderDetailActivity;
import com.evletix.ui.login.LoginActivity;
import com.evletix.ui.mine.CostActivity;
import com.evletix.ui.mine.CostDetailIdActivity;
import com.evletix.ui.shopowner.OrderActivity;
import com.evletix.utils.ToastUtils;
import com.evletix.utils.socket.WsManager;
import com.evletix.views.InScrollListView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Shares the layout and the click behaviour of BusinessData02LastFragment; only the data keys and
 * the total's formatting differ.
 */
public class BusinessData02MonthFragment extends BaseActivity {
    @BindView(R.id.dh_list)
    InScrollListView dhList;
    @BindView(R.id.bx_list)
    InScrollListView bx_list;
    @BindView(R.id.gz_list)
    InScrollListView gz_list;
    @BindView(R.id.tv_topTitle)
    TextView tv_topTitle;
    @BindView(R.id.dh)
    TextView dh;
    @BindView(R.id.bx)
    TextView bx;
    @BindView(R.id.gz)
    TextView gz;
    @BindView(R.id.srTotal)
    TextView srTotal;

    @BindView(R.id.monthStr)
    TextView monthStr;
    /**
     * Formats the sum and uses the device locale's decimal separator. The totals callback reaches
     * it as BusinessData02MonthFragment.this.df because a local df there shadows it.
     */
    private DecimalFormat df;
    /**
     * Both adapters are replaced on each successful list reply and read by the item click
     * handlers.
     */
    private DhOutcomeAdapter dhOutcomeAdapter;
    private BxOutcomeAdapter bxOutcomeAdapter;
    private Context context=this;

     @Override
     protected void initView() {
         tv_topTitle.setText("上月支出");
          // Two fixed decimals for the total: 30.5 prints as "30.50", and a value below one keeps a
          // leading zero, e.g. 0.5 prints as "0.50".
          df = new DecimalFormat("0.00");
         Calendar cal = Calendar.getInstance();
         // Calendar.MONTH is zero-based, so its value is the number of the previous month
         if(cal.get(Calendar.MONTH)==0){
             // Index 0 is January, whose previous month is December, so the label wraps to 12
             // rather than printing 0.
             monthStr.setText("12月支出");
         }else{
             // For example, index 6 prints "6月支出".
             monthStr.setText(cal.get(Calendar.MONTH) + "月支出");

         };

         // Called only after df is assigned, because the totals callback formats the sum with it.
         bossoutcomenum();
         bossoutcome();
         // The "all" links open the full order list and the full cost list; they are not limited
         // to last month.
         findViewById(R.id.dh_all).setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 launch(OrderActivity.class);
             }
         });
         findViewById(R.id.bx_all).setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 launch(CostActivity.class);
             }
         });

         dhList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
             @Override
             public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                 // A tap does nothing while the order adapter reports hasNoData.
                 if(dhOutcomeAdapter.hasNoData)return;

                 // Prints the id without grouping or a trailing ".0": a Double 123.0 becomes
                 // "123".
                 DecimalFormat df = new DecimalFormat("###################.###########");
                 Map<String, Object> map = (Map<String, Object>) dhOutcomeAdapter.getItem(position);
                 startActivity(new Intent(context, OrderDetailActivity.class)
                         .putExtra("id", df.format(map.get("id"))));
             }
         });
         bx_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
             @Override
             public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                 // A tap does nothing while the cost adapter reports hasNoData.
                 if(bxOutcomeAdapter.hasNoData)return;

                 DecimalFormat df = new DecimalFormat("###################.###########");
                 Map<String, Object> map = (Map<String, Object>) bxOutcomeAdapter.getItem(position);
                 startActivity(new Intent(context, CostDetailIdActivity.class)
                         .putExtra("id",  df.format(map.get("id"))));
             }
         });
     }

     /**
      * The reply holds both current and last lists, but only the last-month ones reach the
      * adapters.
      */
     private void bossoutcome() {
         HttpAdapter.getSerives().bossoutcome(BaseApplication.getInstance().getSpUtil().getString("TOKEN"))
                 .enqueue(new OnResponseListener<ResultObjectModel>(context) {
                     @Override
                     protected void onSuccess(ResultObjectModel model) {
                         // Status 0 fills the lists; any status other than 0 or 1011 changes
                         // nothing.
                         if (model.getStatus() == 0) {
                             Map<String, Object> datas = (Map) model.getData();
                             List<Map<String, Object>> currProd = (List<Map<String, Object>>) datas.get("lst_current_prod");//当月订货
                             List<Map<String, Object>> lastProd = (List<Map<String, Object>>) datas.get("lst_last_prod");//上月订货
                             List<Map<String, Object>> currCost = (List<Map<String, Object>>) datas.get("lst_current_cost");//当月运营
                             List<Map<String, Object>> lastCost = (List<Map<String, Object>>) datas.get("lst_last_cost");//上月运营
                             bxOutcomeAdapter = new BxOutcomeAdapter(context,(List) lastCost);
                             bx_list.setAdapter( bxOutcomeAdapter);
                             dhOutcomeAdapter = new DhOutcomeAdapter(context, (List) lastProd);
                             dhList.setAdapter(dhOutcomeAdapter);

                         } else if (model.getStatus() == 1011) {
                             // On status 1011 the code shows the server message, closes the
                             // socket, clears the saved user and sets is_auto_login to "2" before
                             // opening login.
                             ToastUtils.toastShort(model.getMsg());
                             WsManager.getInstance().disconnect();
                             BaseApplication.getInstance().getSpUtil().putObject("user", null);
                             BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                             Intent intent = new Intent(context, LoginActivity.class);
                             // CLEAR_TASK with NEW_TASK finishes the whole task, so Back from
                             // login cannot return here.
                             intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);//注意本行的FLAG设置
                             startActivity(intent);
                         }
                     }
                 });
     }

     /**
      * Requests the totals and uses the map under lst_last; every amount in it must be a Number,
      * or format throws.
      */
     public void bossoutcomenum() {
         HttpAdapter.getSerives().bossoutcomenum(BaseApplication.getInstance().getSpUtil().getString("TOKEN"))
                 .enqueue(new OnResponseListener<ResultObjectModel>(context) {
                     @Override
                     protected void onSuccess(ResultObjectModel model) {
                         if (model.getStatus() == 0) {
                             Map<String, Object> datas = (Map) model.getData();
                             // Locale.US symbols keep '.' as the separator, which
                             // Double.parseDouble below needs: 12.5 formats as "12.5" on any
                             // device.
                             DecimalFormat df = new DecimalFormat("###################.###########", new DecimalFormatSymbols(Locale.US));
                             Map<String, Object> nums = (Map<String, Object>) datas.get("lst_last");//上月数据

                             dh.setText("￥" + df.format(nums.get("OrderMoney")));
                             bx.setText("￥" + df.format(nums.get("CostMoney")));
                             gz.setText("￥" + df.format(nums.get("SalaryMoney")));
                             // Each amount is formatted, parsed back, and the doubles are summed
                             // and printed with two decimals: 10.5, 20 and 0 give "30.50". The
                             // rounding also hides binary error, so 0.1 plus 0.2 shows "0.30".
                             srTotal.setText("" + BusinessData02MonthFragment.this.df.format
                                     (Double.parseDouble(df.format(nums.get("OrderMoney"))) +
                                             Double.parseDouble(df.format(nums.get("CostMoney"))) +
                                             Double.parseDouble(df.format(nums.get("SalaryMoney")))));

                         } else if (model.getStatus() == 1011) {
                             ToastUtils.toastShort(model.getMsg());
                             WsManager.getInstance().disconnect();
                             BaseApplication.getInstance().getSpUtil().putObject("user", null);
                             BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                             Intent intent = new Intent(context, LoginActivity.class);
                             intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);//注意本行的FLAG设置
                             startActivity(intent);
                         }
                     }
                 });
     }


    /**
     * Adds nothing: the data loads once in initView.
     */
    @Override
    public void onResume() {
        super.onResume();
    }


     /**
      * The layout must hold every bound view, as well as dh_all and bx_all.
      */
     @Override
     protected int getLayoutResId() {
         return R.layout.ui_business_data_02_month;
     }
 }
