/*
 * Shows the dividend total and the per-entry list for one year, starting with the current year.
 * loadYearProfit sends yearStr as "<year>-01-01" with the stored token. A status 0 reply sets the
 * "info" total and either hides the list (when "prlist" is empty) or replaces its adapter. Tapping
 * the title toggles a date dialog; onDateSet takes the chosen year, retitles the screen and
 * reloads, so yearStr must be updated before loadYearProfit runs. Status 1011 clears the session
 * and restarts at LoginActivity.
 */
package com.evletix.ui.invested;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.internal.LinkedTreeMap;
import com.evletix.R;
import com.evletix.adapter.InvestedYearAdapter;
import com.evletix.base.BaseActivity;
import com.evletix.base.BaseApplication;
import com.evletix.http.HttpAdapter;
import com.evletix.http.OnResponseListener;
import com.evletix.model.ResultObjectModel;
import com.evletix.ui.login.LoginActivity;
import com.evletix.utils.ToastUtils;
import com.evletix.utils.socket.WsManager;
import com.evletix.views.DateTimeDialogOnlyYMD;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class InvestedYearActivity extends BaseActivity implements DateTimeDialogOnlyYMD.MyOnDateSetListener {
    @BindView(R.id.tv_topTitle)
    TextView tv_topTitle;
    @BindView(R.id.info)
    TextView info;
    @BindView(R.id.investedList)
    ListView investedList;
    /**
     * cale only supplies the starting year.
     */
    private Calendar cale;
    /**
     * yearStr holds the four-digit year as text, and it is the only value the request is built
     * from.
     */
    private String yearStr;
    private Context context = this;
    private DateTimeDialogOnlyYMD dateTimeDialogOnlyYM;
    /**
     * The "yyyy-MM-dd" pattern puts the year first, which onDateSet relies on when it splits on
     * "-".
     */
    private SimpleDateFormat mFormatter = new SimpleDateFormat("yyyy-MM-dd");
    InvestedYearAdapter investedYearAdapter;
    @Override
    protected void initView() {
        cale = Calendar.getInstance();
        yearStr= cale.get(Calendar.YEAR) + "";
        tv_topTitle.setText(yearStr + "年度分红");
        dateTimeDialogOnlyYM = new DateTimeDialogOnlyYMD(context, this, false,false, true);
        loadYearProfit();
        tv_topTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dateTimeDialogOnlyYM.hideOrShow();
            }
        });
    }
    private void loadYearProfit() {
        HttpAdapter.getSerives().prgd_pr(yearStr + "-01-01", BaseApplication.getInstance().getSpUtil().getString("TOKEN"))
                .enqueue(new OnResponseListener<ResultObjectModel>(context) {
            @Override
            protected void onSuccess(ResultObjectModel resultObjectModel) {
                if (resultObjectModel.getStatus() == 0) {
                    // The data is a Gson LinkedTreeMap that holds the total under "info" and the
                    // rows under "prlist".
                    LinkedTreeMap dataList = (LinkedTreeMap) resultObjectModel.getData();
                    DecimalFormat decimalFormat=new DecimalFormat("###################.###################");
                    // "0.00" always gives two decimals and a leading zero: 1234.5 becomes
                    // "1234.50", 0.5 becomes "0.50". "info" must arrive as a number, or format
                    // throws IllegalArgumentException.
                    DecimalFormat decimalFormat1=new DecimalFormat("0.00");
                    List<Object>  list=(List<Object>)dataList.get("prlist");

                    info.setText(""+decimalFormat1.format(dataList.get("info")));
                    // An empty year hides the ListView entirely. A non-empty year makes it visible
                    // again, because an earlier empty year may have hidden it, and it swaps in a
                    // fresh adapter rather than updating the old one.
                    if (list.size() == 0) {
                        investedList.setVisibility(View.GONE);
                    } else {
                        investedList.setVisibility(View.VISIBLE);
                        investedYearAdapter = new InvestedYearAdapter(context, (List) list);
                        investedList.setAdapter(investedYearAdapter);
                    }
                } else if (resultObjectModel.getStatus() == 1011) {
                    ToastUtils.toastShort(resultObjectModel.getMsg());
                    WsManager.getInstance().disconnect();
                    BaseApplication.getInstance().getSpUtil().putObject("user",null);
                    BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                    Intent intent = new Intent(context,LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onDateSet(Date date, int year) {
        // The Date is formatted and split so that st[0] is the year: a date in year Y formats to
        // "Y-MM-dd" and gives "Y". The reload then replaces both the total and the list.
        String time = mFormatter.format(date);
        String[] st = time.split("-");
        tv_topTitle.setText(st[0] + "年度分红");
        yearStr=st[0];
        loadYearProfit();
    }
    @Override
    protected int getLayoutResId() {
        return R.layout.ui_invested_year;
    }
}
