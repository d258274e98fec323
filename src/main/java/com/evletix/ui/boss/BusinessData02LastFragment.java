/*
 * Shows the current month's spending so far. The screen sets its title and month label, then sends
 * two requests that carry the stored token: one returns the order, cost and salary totals, which
 * are shown with their sum, and the other returns the order and cost item lists. The list reply
 * creates the two adapters that the item click handlers later read. If either reply has status
 * 1011, the code clears the saved user, closes the socket and restarts at the login screen in a
 * fresh task.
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

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

/**
 * Uses the same layout as BusinessData02MonthFragment but fills it with current-month keys from
 * the same two endpoints.
 */
public class BusinessData02LastFragment extends BaseActivity {
    @BindView(R.id.dh_list)
    InScrollListView dhList;
    @BindView(R.id.bx_list)
    InScrollListView bx_list;
    @BindView(R.id.gz_list)
    InScrollListView gz_list;
    @BindView(R.id.tv_topTitle)
    TextView tv_topTitle;
    /**
     * The dh, bx and gz views show the order, cost and salary totals, each prefixed with ￥.
     */
    @BindView(R.id.dh)
    TextView dh;
    @BindView(R.id.bx)
    TextView bx;
    @BindView(R.id.gz)
    TextView gz;
    /**
     * Shows the sum of the three totals without a currency sign.
     */
    @BindView(R.id.srTotal)
    TextView srTotal;

    @BindView(R.id.monthStr)
    TextView monthStr;
    /**
     * Replaced on each successful list reply; the order item click handler reads its hasNoData
     * flag and its items.
     */
    private DhOutcomeAdapter dhOutcomeAdapter;
    private BxOutcomeAdapter bxOutcomeAdapter;
    /**
     * The activity itself, handed to the adapters, the response listeners and the intents.
     */
    private Context context=this;

     /**
      * Sets both labels, starts both requests and attaches handlers to the two "all" links and the
      * two lists.
      */
     @Override
     protected void initView() {
         tv_topTitle.setText("当月支出");
         Calendar cal = Calendar.getInstance();
         // Calendar.MONTH counts from zero, so one is added: index 4 prints "5月至今".
         monthStr.setText((cal.get(Calendar.MONTH) + 1) + "月至今");
         bossoutcomenum();
         bossoutcome();
         // The order "all" link opens the order list, and the cost "all" link below opens the cost
         // list.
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
                 // A tap does nothing while the adapter reports hasNoData, so getItem is never
                 // read for a list without data.
                 if(dhOutcomeAdapter.hasNoData)return;
                 // Prints a numeric id with no grouping and no trailing ".0": if the id arrives as
                 // the Double 123.0, the extra is "123".
                 DecimalFormat df = new DecimalFormat("###################.###########");
                 Map<String, Object> map = (Map<String, Object>) dhOutcomeAdapter.getItem(position);
                 startActivity(new Intent(context, OrderDetailActivity.class)
                         .putExtra("id", df.format(map.get("id"))));
             }
         });
         bx_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
             @Override
             public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                 // Same guard as the order list: no detail screen opens while the cost adapter has
                 // no data.
                 if(bxOutcomeAdapter.hasNoData)return;

                 // Formats the cost id the same way before it is passed as the "id" extra.
                 DecimalFormat df = new DecimalFormat("###################.###########");
                 Map<String, Object> map = (Map<String, Object>) bxOutcomeAdapter.getItem(position);
                 startActivity(new Intent(context, CostDetailIdActivity.class)
                         .putExtra("id",  df.format(map.get("id"))));
             }
         });
     }

     /**
      * Requests the item lists with the stored token; only lst_current_prod and lst_current_cost
      * are read from the reply.
      */
     private void bossoutcome() {
         HttpAdapter.getSerives().bossoutcome(BaseApplication.getInstance().getSpUtil().getString("TOKEN"))
                 .enqueue(new OnResponseListener<ResultObjectModel>(context) {
                     @Override
                     protected void onSuccess(ResultObjectModel model) {
                         // Status 0 fills the lists; any status other than 0 or 1011 leaves the
                         // screen as it is.
                         if (model.getStatus() == 0) {
                             Map<String, Object> datas = (Map) model.getData();
                             List<Map<String, Object>> currProd = (List<Map<String, Object>>) datas.get("lst_current_prod");//当月订货
                             List<Map<String, Object>> currCost = (List<Map<String, Object>>) datas.get("lst_current_cost");//当月运营
                             // A new adapter is made on every reply, so the click handlers always
                             // read the newest one.
                             bxOutcomeAdapter = new BxOutcomeAdapter(context,(List) currCost);
                             bx_list.setAdapter( bxOutcomeAdapter);
                             dhOutcomeAdapter = new DhOutcomeAdapter(context, (List) currProd);
                             dhList.setAdapter(dhOutcomeAdapter);

                         } else if (model.getStatus() == 1011) {
                             // On status 1011 the code shows the server message, closes the
                             // socket, clears the saved user and sets is_auto_login to "2" before
                             // opening the login screen.
                             ToastUtils.toastShort(model.getMsg());
                             WsManager.getInstance().disconnect();
                             BaseApplication.getInstance().getSpUtil().putObject("user", null);
                             BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                             Intent intent = new Intent(context, LoginActivity.class);
                             // NEW_TASK combined with CLEAR_TASK finishes every activity in the
                             // current task, so Back from login cannot return here.
                             intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);//注意本行的FLAG设置
                             startActivity(intent);
                         }
                     }
                 });
     }

     /**
      * Requests the totals with the stored token and reads the map under lst_current.
      */
     public void bossoutcomenum() {
         HttpAdapter.getSerives().bossoutcomenum(BaseApplication.getInstance().getSpUtil().getString("TOKEN"))
                 .enqueue(new OnResponseListener<ResultObjectModel>(context) {
                     @Override
                     protected void onSuccess(ResultObjectModel model) {
                         if (model.getStatus() == 0) {
                             Map<String, Object> datas = (Map) model.getData();
                             // With this pattern 1500.0 shows as "￥1500"; the decimal separator
                             // follows the device locale.
                             DecimalFormat df = new DecimalFormat("###################.###########");
                             Map<String, Object> nums = (Map<String, Object>) datas.get("lst_current");//当月数据

                             // Each amount must be a Number, because DecimalFormat.format throws
                             // IllegalArgumentException for null or for any other type.
                             dh.setText("￥" + df.format(nums.get("OrderMoney")));
                             bx.setText("￥" + df.format(nums.get("CostMoney")));
                             gz.setText("￥" + df.format(nums.get("SalaryMoney")));
                             // The sum adds the three amounts as exact decimals and prints a double,
                             // so 10.5 + 20 + 0 shows "30.5" and 100 + 0 + 0 shows "100.0". Unlike
                             // the three amounts, it gets no ￥ sign.
                             srTotal.setText("" + BigDecimal.valueOf(((Number) nums.get("OrderMoney")).doubleValue()).add(BigDecimal.valueOf(((Number) nums.get("CostMoney")).doubleValue())).add(BigDecimal.valueOf(((Number) nums.get("SalaryMoney")).doubleValue())).doubleValue());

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
     * Adds nothing: the data loads once in initView, so returning to this screen shows the earlier
     * replies.
     */
    @Override
    public void onResume() {
        super.onResume();
    }


     /**
      * The layout must contain every bound view, as well as dh_all and bx_all, which initView
      * looks up directly.
      */
     @Override
     protected int getLayoutResId() {
         return R.layout.ui_business_data_02_month;
     }
 }
