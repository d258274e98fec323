/*
 * Collects a customer record in a form and posts it with the saved token. When the intent extra
 * "type" is "1", the form is prefilled from the map held by BaseApplication, and that record's id
 * goes out with the save; otherwise idTxt stays empty. Price level, product category and self-made
 * product category are picked from server lists in choose(), which writes the chosen numeric id
 * into a string field and the title into the matching view. The central purchase sheet does the
 * same from a fixed list. Saving checks name and phone, packs the three payment boxes into a bit
 * mask, and on status 0 returns result code 2 and finishes.
 */
package com.evletix.ui.salesman;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dou361.dialogui.DialogUIUtils;
import com.dou361.dialogui.bean.TieBean;
import com.dou361.dialogui.listener.DialogUIItemListener;
import com.google.gson.internal.LinkedTreeMap;
import com.evletix.R;
import com.evletix.base.BaseActivity;
import com.evletix.base.BaseApplication;
import com.evletix.http.HttpAdapter;
import com.evletix.http.OnResponseListener;
import com.evletix.model.ResultObjectModel;
import com.evletix.ui.login.LoginActivity;
import com.evletix.utils.ToastUtils;
import com.evletix.utils.socket.WsManager;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * 业务员新增 / 修改客户（"type" 为 "1" 时修改 BaseApplication 中的客户），保存成功返回 resultCode 2
 */
public class AddSalesmanActivity extends BaseActivity {
    /**
     * Activity reference kept for the anonymous callbacks and dialogs below, where this would mean
     * the listener object instead of the activity.
     */
    private Context context = this;

    @BindView(R.id.tv_topTitle)
    TextView tvTopTitle;
    @BindView(R.id.text_top_right)
    TextView text_top_right;
    @BindView(R.id.ui_add_salesman_name)
    TextView ui_add_salesman_name;//名称
    @BindView(R.id.ui_add_salesman_address)
    TextView ui_add_salesman_address;//地区
    @BindView(R.id.ui_add_salesman_qq)
    TextView ui_add_salesman_qq;
    @BindView(R.id.ui_add_salesman_phone)
    TextView ui_add_salesman_phone;//手机号
    @BindView(R.id.ui_add_salesman_zdps)
    TextView ui_add_salesman_zdps;
    @BindView(R.id.ui_add_salesman_jgdj)
    TextView ui_add_salesman_jgdj;//价格等级
    @BindView(R.id.ui_add_salesman_spfl)
    TextView ui_add_salesman_spfl;//商品分类
    @BindView(R.id.ui_add_salesman_zzspfl)
    TextView ui_add_salesman_zzspfl;//自制商品分类
    @BindView(R.id.ui_add_salesman_zxcg)
    TextView ui_add_salesman_zxcg;//中心采购
    @BindView(R.id.ui_add_salesman_bczd)
    TextView ui_add_salesman_bczd;
    @BindView(R.id.ui_add_salesman_hdfk)
    CheckBox ui_add_salesman_hdfk;//货到付款
    @BindView(R.id.ui_add_salesman_zfb)
    CheckBox ui_add_salesman_zfb;//支付宝
    @BindView(R.id.ui_add_salesman_wx)
    CheckBox ui_add_salesman_wx;//微信
    @BindView(R.id.moreSet)
    LinearLayout ui_add_shift_duty_04_child;//更多设置

    /**
     * Turns Gson's doubles into plain text with no grouping and no trailing zeros, so 57.0 prints
     * as "57" and 2.5 as "2.5"; it is built in initView before anything is formatted.
     */
    private DecimalFormat decimalFormat;
    /**
     * All values here are sent as strings on save. idTxt stays empty when adding, and purchase
     * starts at "0", which shows 关; the edit branch and the selection sheets overwrite them.
     */
    private String idTxt = "", branch_lv = "", sort_id = "", makeprod_sort = "", purchase = "0", user_email = "";

    @Override
    protected int getLayoutResId() {
        return R.layout.ui_add_salesman;
    }

    @Override
    protected void initView() {
        decimalFormat = new DecimalFormat("###################.###########");
        text_top_right.setText("保存");
        text_top_right.setVisibility(View.VISIBLE);
        // Only the exact string "1" selects edit mode; a missing extra or any other value leaves
        // an empty form titled for adding.
        if ("1".equals(getIntent().getStringExtra("type"))) {
            tvTopTitle.setText("修改客户");
            // Numeric entries in this map are doubles, so each id goes through decimalFormat
            // before being kept, e.g. an id of 57.0 becomes "57".
            LinkedTreeMap map = BaseApplication.getInstance().getLinkedTreeMap();
            idTxt = decimalFormat.format(map.get("id"));
            ui_add_salesman_name.setText(isNull(map.get("user_name")));
            ui_add_salesman_phone.setText(isNull(map.get("user_tel")));
            ui_add_salesman_address.setText(isNull(map.get("user_phone")));
            ui_add_salesman_qq.setText(isNull(map.get("user_qq")));
            // The e-mail has no view on this form; it is held only so the save sends it back
            // unchanged.
            user_email = isNull(map.get("user_email"));
            // Each of these three ids is optional: when absent its string stays empty and the
            // label keeps its layout text, when present the label shows the matching name entry
            // from the map.
            if (map.get("branch_lv") != null) {
                branch_lv = decimalFormat.format(map.get("branch_lv"));
                ui_add_salesman_jgdj.setText(map.get("branch_level_name") + "");
            }
            if (map.get("sort_id") != null) {
                sort_id = decimalFormat.format(map.get("sort_id"));
                ui_add_salesman_spfl.setText(map.get("branch_sort_name") + "");
            }
            if (map.get("makeprod_sort") != null) {
                makeprod_sort = decimalFormat.format(map.get("makeprod_sort"));
                ui_add_salesman_zzspfl.setText(map.get("makeprod_sort_name") + "");
            }
            // purchase and branch_pay have no null check like the ids above, so the map must
            // contain both; formatting null throws.
            purchase = decimalFormat.format(map.get("purchase"));
            // branch_pay is a bit mask read back into the boxes: 1 checks hdfk, 2 zfb, 4 wx, so 5
            // checks hdfk and wx and leaves zfb clear; the value must be whole, since parseInt
            // rejects "5.5".
            int branch_pay = Integer.parseInt(decimalFormat.format(map.get("branch_pay")));
            ui_add_salesman_hdfk.setChecked((branch_pay & 1) == 1);
            ui_add_salesman_zfb.setChecked((branch_pay & 2) == 2);
            ui_add_salesman_wx.setChecked((branch_pay & 4) == 4);
        } else {
            tvTopTitle.setText("新增客户");
        }
        // Runs in both modes so the label matches purchase: "1" shows 开, any other value 关.
        ui_add_salesman_zxcg.setText(purchase.equals("1") ? "开" : "关");
    }

    @OnClick({R.id.text_top_right, R.id.ui_add_shift_duty_04_parent, R.id.ui_add_salesman_jgdjLay, R.id.ui_add_salesman_spflLay,
            R.id.ui_add_salesman_zzspflLay, R.id.ui_add_salesman_zxcgLay, R.id.ui_add_salesman_bczdLay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.text_top_right://保存
                // Name and phone are the only required fields; the first empty one shows a toast
                // and no request is sent.
                if (TextUtils.isEmpty(ui_add_salesman_name.getText().toString())) {
                    ToastUtils.toastShort("请输入名称！");
                    return;
                }
                if (TextUtils.isEmpty(ui_add_salesman_phone.getText().toString())) {
                    ToastUtils.toastShort("请输入手机号！");
                    return;
                }
                businessclientsave();
                break;
            case R.id.ui_add_shift_duty_04_parent://更多设置
                // GONE rather than INVISIBLE, so the collapsed block takes no space in the layout.
                if (ui_add_shift_duty_04_child.getVisibility() == View.VISIBLE) {
                    ui_add_shift_duty_04_child.setVisibility(View.GONE);
                } else {
                    ui_add_shift_duty_04_child.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.ui_add_salesman_jgdjLay://价格等级
                // Each list request carries the saved token; the second argument tells choose
                // which field and label the picked item fills.
                choose(HttpAdapter.getSerives().businessclientpricelevel(BaseApplication.getInstance().getSpUtil().getString("TOKEN")), 0);
                break;
            case R.id.ui_add_salesman_spflLay://商品分类
                choose(HttpAdapter.getSerives().businessclientbranchsort(BaseApplication.getInstance().getSpUtil().getString("TOKEN")), 1);
                break;
            case R.id.ui_add_salesman_zzspflLay://自制商品分类
                choose(HttpAdapter.getSerives().businessclientmakeprodsort(BaseApplication.getInstance().getSpUtil().getString("TOKEN")), 2);
                break;
            case R.id.ui_add_salesman_zxcgLay://中心采购
                // The central purchase choice is a fixed two-item list, so no request is made; ids
                // 1 and 0 become the purchase string directly.
                final List<TieBean> stringZxcg = new ArrayList<>();
                stringZxcg.add(new TieBean("开", 1));
                stringZxcg.add(new TieBean("关", 0));
                DialogUIUtils.showSheet(context, stringZxcg, "取消", Gravity.BOTTOM, true, true, new DialogUIItemListener() {
                    @Override
                    public void onItemClick(CharSequence text, int position) {
                        purchase = "" + stringZxcg.get(position).getId();
                        ui_add_salesman_zxcg.setText(stringZxcg.get(position).getTitle());
                    }

                    @Override
                    public void onBottomBtnClick() {

                    }
                }).show();
                break;
        }
    }

    /**
     * Returns "" for null and the value's string form otherwise, so a missing map entry shows as
     * empty text instead of the word null.
     */
    private String isNull(Object value) {
        return value == null ? "" : "" + value;
    }

    /**
     * 取得列表（id、name）后弹出选择：0 价格等级 1 商品分类 2 自制商品分类
     */
    private void choose(Call<ResultObjectModel> call, final int which) {
        // The sheet opens only from a status-0 reply, so a tap gives no choice until the list
        // arrives, and a new list is fetched on every tap.
        call.enqueue(new OnResponseListener<ResultObjectModel>(context) {
            @Override
            protected void onSuccess(ResultObjectModel model) {
                if (model.getStatus() == 0) {
                    List<LinkedTreeMap> list = (ArrayList<LinkedTreeMap>) model.getData();
                    final List<TieBean> stringList = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        // Each item shows the entry's name and carries its id as an int, e.g. an
                        // id of 8.0 formats to "8" and parses to 8; a fractional id would make
                        // parseInt throw.
                        stringList.add(new TieBean("" + list.get(i).get("name"), Integer.parseInt(decimalFormat.format(list.get(i).get("id")))));
                    }
                    DialogUIUtils.showSheet(context, stringList, "取消", Gravity.BOTTOM, true, true, new DialogUIItemListener() {
                        @Override
                        public void onItemClick(CharSequence text, int position) {
                            String id = "" + stringList.get(position).getId();
                            // which 0 fills the price level, 1 the product category, and any other
                            // value falls through to the self-made category.
                            if (which == 0) {
                                branch_lv = id;
                                ui_add_salesman_jgdj.setText(stringList.get(position).getTitle());
                            } else if (which == 1) {
                                sort_id = id;
                                ui_add_salesman_spfl.setText(stringList.get(position).getTitle());
                            } else {
                                makeprod_sort = id;
                                ui_add_salesman_zzspfl.setText(stringList.get(position).getTitle());
                            }
                        }

                        @Override
                        public void onBottomBtnClick() {

                        }
                    }).show();
                } else if (model.getStatus() == 1011) {
                    ToastUtils.toastShort(model.getMsg());
                    WsManager.getInstance().disconnect();
                    BaseApplication.getInstance().getSpUtil().putObject("user", null);
                    BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                } else {
                    ToastUtils.toastShort(model.getMsg());
                }
            }
        });
    }

    /**
     * Sends every field, including those under more settings; with hdfk and wx checked, branch_pay
     * is 1|4 = 5 and goes out as "5".
     */
    private void businessclientsave() {
        // 支付方式按位：1 货到付款 2 支付宝 4 微信
        int branch_pay = (ui_add_salesman_hdfk.isChecked() ? 1 : 0)
                | (ui_add_salesman_zfb.isChecked() ? 2 : 0)
                | (ui_add_salesman_wx.isChecked() ? 4 : 0);
        HttpAdapter.getSerives().businessclientsave(idTxt,
                ui_add_salesman_name.getText().toString(),
                ui_add_salesman_phone.getText().toString(),
                ui_add_salesman_address.getText().toString(),
                ui_add_salesman_qq.getText().toString(),
                user_email, branch_lv, sort_id, makeprod_sort, purchase, "" + branch_pay,
                BaseApplication.getInstance().getSpUtil().getString("TOKEN")).enqueue(new OnResponseListener<ResultObjectModel>(context) {
            @Override
            protected void onSuccess(ResultObjectModel model) {
                if (model.getStatus() == 0) {
                    ToastUtils.toastShort(model.getMsg());
                    // Result code 2 lets the caller tell a completed save from a back press, which
                    // leaves the default RESULT_CANCELED.
                    setResult(2);
                    finish();
                } else if (model.getStatus() == 1011) {
                    ToastUtils.toastShort(model.getMsg());
                    WsManager.getInstance().disconnect();
                    BaseApplication.getInstance().getSpUtil().putObject("user", null);
                    BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                } else {
                    ToastUtils.toastShort(model.getMsg());
                }
            }
        });
    }
}
