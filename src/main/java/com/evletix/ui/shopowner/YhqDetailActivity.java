/*
 * Shows one record, keyed by the "p_key" intent extra, as a read-only form. initView reads the
 * key, starts the branchgetcoupons request with the stored TOKEN, and wires the right-title
 * button. The response callback fills the bound views from the returned map when the status is 0.
 * Status 1011 clears the saved user and restarts at LoginActivity, and any other status only shows
 * the message. The button passes p_key and branch_cloud_id to EwmDialogAtivity; branch_cloud_id is
 * null until a successful response that contains that key.
 */
package com.evletix.ui.shopowner;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dou361.dialogui.bean.TieBean;
import com.google.gson.internal.LinkedTreeMap;
import com.evletix.R;
import com.evletix.base.BaseActivity;
import com.evletix.base.BaseApplication;
import com.evletix.http.HttpAdapter;
import com.evletix.http.OnResponseListener;
import com.evletix.model.ResultObjectModel;
import com.evletix.ui.boss.EwmDialogAtivity;
import com.evletix.ui.login.LoginActivity;
import com.evletix.utils.ToastUtils;
import com.evletix.utils.socket.WsManager;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class YhqDetailActivity extends BaseActivity{
    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.type)
    TextView type;
    @BindView(R.id.amount)
    EditText amount;
    @BindView(R.id.cnts)
    EditText cnts;
    @BindView(R.id.quantity)
    EditText quantity;
    @BindView(R.id.describe)
    EditText describe;
    @BindView(R.id.get_cnt)
    EditText get_cnt;
    @BindView(R.id.get_beg)
    TextView get_beg;
    @BindView(R.id.get_end)
    TextView get_end;
    @BindView(R.id.use_beg)
    TextView use_beg;
    @BindView(R.id.use_end)
    TextView use_end;
    @BindView(R.id.min_amount)
    EditText min_amount;
    @BindView(R.id.mult)
    TextView mult;
    @BindView(R.id.is_pub)
    EditText is_pub;
    @BindView(R.id.role_name)
    EditText role_name;
    @BindView(R.id.roleLay)
    LinearLayout roleLay;

    /**
     * This holds the activity itself, for use inside the click listener and the HTTP callback
     * where this would refer to the anonymous class.
     */
    private Context context=this;
    private String p_key;
    /**
     * Numbers from the untyped map arrive as Double, and this pattern drops grouping and trailing
     * zeros. For example, 5.0 becomes "5" and 12.5 stays "12.5", with up to eleven fraction
     * digits.
     */
    private DecimalFormat decimalFormat = new DecimalFormat("###################.###########");
    private SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
    private List<TieBean> stringType;
    private String statusTxt;
    private Calendar startcal;
    /**
     * This is set only when the response map has the key, so a tap before that, or on a response
     * without it, passes null.
     */
    private String branch_cloud_id;

    @Override
    protected int getLayoutResId() {
        return R.layout.ui_yhq_detail;
    }

    @Override
    protected void initView() {
        // The key must be read before the request, because branchgetcoupons sends it.
        p_key=getIntent().getStringExtra("p_key");
        branchgetcoupons();
        findViewById(R.id.tv_rightTitle).setOnClickListener(new View.OnClickListener() {//查看二维码
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, EwmDialogAtivity.class)
                        .putExtra("p_key",p_key)
                        .putExtra("branch_cloud_id",branch_cloud_id));

            }
        });
    }
    /**
     * The request pairs p_key with the TOKEN string from the app's shared storage. The result is
     * handled asynchronously in onSuccess, which fills the views.
     */
    public void branchgetcoupons() {
        HttpAdapter.getSerives().branchgetcoupons(p_key, BaseApplication.getInstance().getSpUtil().getString("TOKEN")).enqueue(new OnResponseListener<ResultObjectModel>(context) {
            @Override
            protected void onSuccess(ResultObjectModel data) {
                if (data.getStatus()==0){
                    // Gson turns an untyped JSON object into a LinkedTreeMap, so values are read
                    // by string key.
                    LinkedTreeMap map = (LinkedTreeMap) data.getData();
                    name.setText(map.get("name")+"");
                    type.setText(map.get("type_name")+"");
                    // Format.format needs a Number here; a non-numeric value for these keys would
                    // throw rather than show text.
                    amount.setText(decimalFormat.format(map.get("amount"))+"");
                    cnts.setText(decimalFormat.format(map.get("cnts"))+"");
                    quantity.setText(decimalFormat.format(map.get("quantity"))+"");
                    get_cnt.setText(decimalFormat.format(map.get("get_cnt"))+"");
                    if (map.containsKey("branch_cloud_id")){
                        branch_cloud_id=decimalFormat.format(map.get("branch_cloud_id"))+"";
                    }
                    get_beg.setText(map.get("get_beg")+"");
                    get_end.setText(map.get("get_end")+"");
                    use_beg.setText(map.get("use_beg")+"");
                    use_end.setText(map.get("use_end")+"");
                    describe.setText(map.get("describe")+"");
                    min_amount.setText(decimalFormat.format(map.get("min_amount"))+"");
                    mult.setText(map.get("able_branch_name")+"");
                    // The flag is formatted before comparing, so a Gson value of 1.0 matches "1".
                    // A public record hides the role row, and otherwise the row is shown with its
                    // role name.
                    if (decimalFormat.format(map.get("is_pub")).equals("1")){
                        is_pub.setText("公开");
                        roleLay.setVisibility(View.GONE);
                    }else {
                        is_pub.setText("不公开");
                        roleLay.setVisibility(View.VISIBLE);
                        role_name.setText(map.get("role_name")+"");
                    }

                }else if (data.getStatus()==1011){
                    ToastUtils.toastShort(data.getMsg());
                    // The socket is disconnected, the stored user is cleared and is_auto_login is
                    // set to "2" before the login screen opens.
                    WsManager.getInstance().disconnect();
                    BaseApplication.getInstance().getSpUtil().putObject("user", null);
                    BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                    Intent tt = new Intent(context, LoginActivity.class);
                    // These flags clear the whole task, so Back from the login screen cannot
                    // return to this activity.
                    tt.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    context.startActivity(tt);
                }else {
                    // Other statuses only show the server message and leave the fields as laid
                    // out.
                    ToastUtils.toastShort(data.getMsg());
                }
            }

        });
    }

}
