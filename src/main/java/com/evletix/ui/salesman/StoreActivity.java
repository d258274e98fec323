/*
 * Shows read-only details of one branch from the map last stored in BaseApplication, which
 * SalesmanFragment02 sets before starting this activity, and lets the user dial the branch phone.
 * initView fills text fields straight from the map and formats its numeric values first. The three
 * payment checkboxes come from the bits of branch_pay.
 */
package com.evletix.ui.salesman;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.internal.LinkedTreeMap;
import com.evletix.R;
import com.evletix.base.BaseActivity;
import com.evletix.base.BaseApplication;

import java.text.DecimalFormat;

public class StoreActivity extends BaseActivity {

    private Context context = this;

    @BindView(R.id.name)
    TextView name;//名称
    @BindView(R.id.zd)
    TextView zd;//总店
    @BindView(R.id.address)
    TextView address;//地址
    @BindView(R.id.pse)
    TextView pse;//配送额
    @BindView(R.id.jgdj)
    TextView jgdj;//价格等级
    @BindView(R.id.spfl)
    TextView spfl;//商品分类
    @BindView(R.id.zzspfl)
    TextView zzspfl;//自制商品分类
    @BindView(R.id.bczd)
    TextView bczd;//班次转单
    @BindView(R.id.zxcg)
    TextView zxcg;//中心采购
    @BindView(R.id.hdfk)
    CheckBox hdfk;//货到付款
    @BindView(R.id.wx)
    CheckBox wx;//微信
    @BindView(R.id.zfb)
    CheckBox zfb;//支付宝
    @BindView(R.id.tv_topTitle)
    TextView tvTopTitle;

    private LinkedTreeMap LinkedTreeMap;
    private DecimalFormat decimalFormat;

    @OnClick({R.id.lxdh})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lxdh://联系到电话
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call; a missing key yields "tel:null".
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + LinkedTreeMap.get("branch_phone"))));
                break;
            default:
                break;
        }
    }

    @Override
    protected void initView() {
        // This pattern has no grouping and no forced decimals, so Gson's Double values print
        // without trailing zeros: 2.0 becomes "2" and 150.5 stays "150.5".
        decimalFormat = new DecimalFormat("###################.###########");
        tvTopTitle.setText("门店信息");
        LinkedTreeMap = BaseApplication.getInstance().getLinkedTreeMap();
        // Appending "" turns a missing key into the text "null" instead of failing.
        name.setText(LinkedTreeMap.get("branch_name") + "");
        zd.setText(LinkedTreeMap.get("parent_name") + "");
        address.setText(LinkedTreeMap.get("branch_addr") + "");
        jgdj.setText(LinkedTreeMap.get("branch_lv_name") + "");
        spfl.setText(LinkedTreeMap.get("sort_name") + "");
        zzspfl.setText(LinkedTreeMap.get("makeprod_sort_name") + "");
        // DecimalFormat.format throws IllegalArgumentException unless the value is a Number, so
        // branch_minMoney must be present and numeric.
        pse.setText(decimalFormat.format(LinkedTreeMap.get("branch_minMoney")) + "元");

        // Only 2 and 3 shifts have labels; any other value leaves bczd with its layout text.
        if(decimalFormat.format(LinkedTreeMap.get("branch_shifts_total")).equals("2")){
            bczd.setText("早/晚班");
        }else if(decimalFormat.format(LinkedTreeMap.get("branch_shifts_total")).equals("3")){
            bczd.setText("早/中/晚班");
        }

        // 1 shows on and 0 shows off; any other value leaves the layout text.
        if(decimalFormat.format(LinkedTreeMap.get("purchase")).equals("1")){
            zxcg.setText("开");
        }else if(decimalFormat.format(LinkedTreeMap.get("purchase")).equals("0")){
            zxcg.setText("关");
        }
        // The checkboxes are disabled so they only display the payment options and cannot be
        // toggled.
        hdfk.setEnabled(false);
        wx.setEnabled(false);
        zfb.setEnabled(false);
        // branch_pay is treated as a bit set, where 1 means cash on delivery, 2 means Alipay and 4
        // means WeChat. For example, 5 = 1 + 4 checks hdfk and wx but not zfb. A fractional value
        // such as 5.5 makes parseInt throw.
        if ((Integer.parseInt(decimalFormat.format(LinkedTreeMap.get("branch_pay"))) & 1) == 1) {
            hdfk.setChecked(true);
        } else {
            hdfk.setChecked(false);
        }

        if ((Integer.parseInt(decimalFormat.format(LinkedTreeMap.get("branch_pay"))) & 2) == 2) {
            zfb.setChecked(true);
        } else {
            zfb.setChecked(false);
        }
        if ((Integer.parseInt(decimalFormat.format(LinkedTreeMap.get("branch_pay"))) & 4) == 4) {
            wx.setChecked(true);
        } else {
            wx.setChecked(false);
        }
    }
    @Override
    protected int getLayoutResId() {
        return R.layout.ui_store_detail;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 2 from an activity started for a result closes this screen as well.
        if (resultCode == 2) {
            finish();
        }
    }
}
