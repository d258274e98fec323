/*
 * Collects the fields of a new coupon and posts them through branchsavecoupons. Typed values stay
 * in the EditTexts and date TextViews. Choices made in bottom sheets are held in typeId, multStr,
 * isPubStr and roleId, whose defaults match the labels initView sets. onViewClicked handles every
 * click: date pickers, fixed sheets for scope and visibility, server-loaded sheets for type and
 * role, the two steppers, and save, which validates, asks for confirmation and then sends. A
 * successful save returns RESULT_OK and closes the screen.
 */
package com.evletix.ui.shopowner;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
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
import com.evletix.utils.dialog.ConfirmDialog;
import com.evletix.utils.socket.WsManager;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 新增优惠券
 */
public class YhqAddActivity extends BaseActivity {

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
    TextView is_pub;
    @BindView(R.id.role_name)
    TextView role_name;
    @BindView(R.id.roleLay)
    LinearLayout roleLay;
    @BindView(R.id.isopenLay)
    LinearLayout isopenLay;
    @BindView(R.id.branchLay)
    LinearLayout branchLay;

    /**
     * The activity itself, used as the Context for dialogs, sheets and request listeners.
     */
    private Context context = this;
    private DecimalFormat decimalFormat;
    private Calendar calendar;
    /**
     * Empty until a type is picked from the branchcpType sheet; save is refused while it is empty.
     */
    private String typeId = "";
    /**
     * "0" matches the default "仅本店" label and "1" matches "所有门店", the ids of the scope sheet.
     */
    private String multStr = "0";
    /**
     * "1" is the default "公开". "0" shows roleLay and makes a role mandatory for saving.
     */
    private String isPubStr = "1";
    /**
     * Cleared whenever visibility goes back to public, so an earlier role is not sent.
     */
    private String roleId = "";

    @Override
    protected int getLayoutResId() {
        return R.layout.ui_yhq_add;
    }

    @Override
    protected void initView() {
        // Formats Gson's Double ids without a zero fraction, so 7.0 becomes "7", which
        // Integer.parseInt can read.
        decimalFormat = new DecimalFormat("###################.###########");
        // Read once, so every date picker opens at the date this screen was created, not at a date
        // picked earlier.
        calendar = Calendar.getInstance();
        // Count and quantity start at 1, the lowest value changeNum allows.
        cnts.setText("1");
        quantity.setText("1");
        mult.setText("仅本店");
        is_pub.setText("公开");
        // Hidden because the default visibility is public.
        roleLay.setVisibility(View.GONE);
    }

    @OnClick({R.id.type, R.id.get_beg, R.id.get_end, R.id.use_beg, R.id.use_end, R.id.mult, R.id.is_pub, R.id.role_name,
            R.id.tv_rightTitle, R.id.addCnts, R.id.addQuantity, R.id.reduceCnts, R.id.reduceQuantity})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.type:
                branchcpType();
                break;
            case R.id.get_beg:
            case R.id.get_end:
            case R.id.use_beg:
            case R.id.use_end:
                // The four date fields share this branch; the clicked TextView itself receives the
                // picked date.
                final TextView dateTxt = (TextView) view;
                new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int i, int i1, int i2) {
                        // DatePicker months start at 0, hence the +1: month index 2 and day 7 give
                        // "-03-07" after the year.
                        dateTxt.setText(i + "-" + isOne((i1 + 1)) + "-" + isOne(i2));
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
                break;
            case R.id.mult:
                final List<TieBean> multList = new ArrayList<>();
                multList.add(new TieBean("仅本店", 0));
                multList.add(new TieBean("所有门店", 1));
                DialogUIUtils.showSheet(context, multList, "取消", Gravity.BOTTOM, true, true, new DialogUIItemListener() {
                    @Override
                    public void onItemClick(CharSequence text, int position) {
                        mult.setText(multList.get(position).getTitle());
                        // The sheet id becomes the value sent; for example, "所有门店" gives "1".
                        multStr = multList.get(position).getId() + "";
                    }

                    @Override
                    public void onBottomBtnClick() {

                    }
                }).show();
                break;
            case R.id.is_pub:
                final List<TieBean> pubList = new ArrayList<>();
                pubList.add(new TieBean("公开", 1));
                pubList.add(new TieBean("不公开", 0));
                DialogUIUtils.showSheet(context, pubList, "取消", Gravity.BOTTOM, true, true, new DialogUIItemListener() {
                    @Override
                    public void onItemClick(CharSequence text, int position) {
                        is_pub.setText(pubList.get(position).getTitle());
                        isPubStr = pubList.get(position).getId() + "";
                        //不公开时选择岗位
                        if (isPubStr.equals("1")) {
                            // When visibility is public again, the role row hides and both roleId
                            // and its label are cleared.
                            roleLay.setVisibility(View.GONE);
                            roleId = "";
                            role_name.setText("");
                        } else {
                            roleLay.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onBottomBtnClick() {

                    }
                }).show();
                break;
            case R.id.role_name:
                branchrole();
                break;
            case R.id.addCnts:
                // The steppers start from the current text, so a number typed by hand is stepped
                // too; changeNum keeps the result at 1 or more.
                cnts.setText(changeNum(cnts.getText().toString(), 1));
                break;
            case R.id.reduceCnts:
                cnts.setText(changeNum(cnts.getText().toString(), -1));
                break;
            case R.id.addQuantity:
                quantity.setText(changeNum(quantity.getText().toString(), 1));
                break;
            case R.id.reduceQuantity:
                quantity.setText(changeNum(quantity.getText().toString(), -1));
                break;
            case R.id.tv_rightTitle:
                // Checks run in this order and stop at the first failure with a toast: name, type,
                // amount, then a role when not public. Dates, minimum amount and description are
                // not checked and are sent as they are, even when empty.
                if (TextUtils.isEmpty(name.getText().toString())) {
                    ToastUtils.toastShort("请输入名称");
                    return;
                }
                if (TextUtils.isEmpty(typeId)) {
                    ToastUtils.toastShort("请选择类型");
                    return;
                }
                if (TextUtils.isEmpty(amount.getText().toString())) {
                    ToastUtils.toastShort("请输入金额");
                    return;
                }
                if (isPubStr.equals("0") && TextUtils.isEmpty(roleId)) {
                    ToastUtils.toastShort("请选择岗位");
                    return;
                }
                // Nothing is sent until the user confirms.
                final ConfirmDialog confirmDialog = new ConfirmDialog(context, "确定保存吗？", 1);
                confirmDialog.show();
                confirmDialog.setCanceledOnTouchOutside(false);
                confirmDialog.setClicklistener(new ConfirmDialog.ClickListenerInterface() {
                    @Override
                    public void doConfirm() {
                        confirmDialog.dismiss();
                        branchsavecoupons();
                    }

                    @Override
                    public void doCancel() {
                        confirmDialog.dismiss();
                    }
                });
                break;
        }
    }

    /**
     * 优惠券分类
     */
    private void branchcpType() {
        // The type list is fetched again on every tap, and the sheet appears once the reply
        // arrives.
        HttpAdapter.getSerives().branchcpType(BaseApplication.getInstance().getSpUtil().getString("TOKEN")).enqueue(new OnResponseListener<ResultObjectModel>(context) {
            @Override
            protected void onSuccess(ResultObjectModel model) {
                if (model.getStatus() == 0) {
                    List<LinkedTreeMap> data = (List<LinkedTreeMap>) model.getData();
                    final List<TieBean> typeList = new ArrayList<>();
                    for (int i = 0; i < data.size(); i++) {
                        // The id is formatted and then parsed, so 3.0 becomes 3. type_name is
                        // concatenated, so a missing name shows as "null".
                        typeList.add(new TieBean(data.get(i).get("type_name") + "", Integer.parseInt(decimalFormat.format(data.get(i).get("id")))));
                    }
                    DialogUIUtils.showSheet(context, typeList, "取消", Gravity.BOTTOM, true, true, new DialogUIItemListener() {
                        @Override
                        public void onItemClick(CharSequence text, int position) {
                            type.setText(typeList.get(position).getTitle());
                            // The chosen id is stored as text, e.g. 3 becomes "3", ready for the
                            // save request.
                            typeId = typeList.get(position).getId() + "";
                        }

                        @Override
                        public void onBottomBtnClick() {

                        }
                    }).show();
                } else if (model.getStatus() == 1011) {
                    // Same local sign-out as the other calls: disconnect the socket manager, clear
                    // the stored user, set is_auto_login to "2" and open LoginActivity in a
                    // cleared task.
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
     * 店铺岗位
     */
    private void branchrole() {
        // Works like branchcpType but builds the sheet from role_name and id; a pick sets roleId
        // and the role_name label.
        HttpAdapter.getSerives().branchrole(BaseApplication.getInstance().getSpUtil().getString("TOKEN")).enqueue(new OnResponseListener<ResultObjectModel>(context) {
            @Override
            protected void onSuccess(ResultObjectModel model) {
                if (model.getStatus() == 0) {
                    List<LinkedTreeMap> data = (List<LinkedTreeMap>) model.getData();
                    final List<TieBean> roleList = new ArrayList<>();
                    for (int i = 0; i < data.size(); i++) {
                        roleList.add(new TieBean(data.get(i).get("role_name") + "", Integer.parseInt(decimalFormat.format(data.get(i).get("id")))));
                    }
                    DialogUIUtils.showSheet(context, roleList, "取消", Gravity.BOTTOM, true, true, new DialogUIItemListener() {
                        @Override
                        public void onItemClick(CharSequence text, int position) {
                            role_name.setText(roleList.get(position).getTitle());
                            roleId = roleList.get(position).getId() + "";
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
     * 保存优惠券
     */
    private void branchsavecoupons() {
        // Every value is sent as a string taken straight from the views and state fields. A date
        // never picked goes as whatever text its TextView holds, and roleId goes as "" for a
        // public coupon.
        HttpAdapter.getSerives().branchsavecoupons(name.getText().toString(), typeId, amount.getText().toString(),
                cnts.getText().toString(), quantity.getText().toString(), describe.getText().toString(),
                get_beg.getText().toString(), get_end.getText().toString(), use_beg.getText().toString(), use_end.getText().toString(),
                min_amount.getText().toString(), multStr, isPubStr, roleId,
                BaseApplication.getInstance().getSpUtil().getString("TOKEN")).enqueue(new OnResponseListener<ResultObjectModel>(context) {
            @Override
            protected void onSuccess(ResultObjectModel model) {
                if (model.getStatus() == 0) {
                    ToastUtils.toastShort(model.getMsg());
                    // RESULT_OK tells a caller that started this screen for a result that a coupon
                    // was saved.
                    setResult(RESULT_OK);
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

    /**
     * 数量加减，最少为1
     */
    private String changeNum(String num, int step) {
        // Empty text counts as 0, so a step of 1 gives "1". Results below 1 are raised to 1, so
        // "1" with -1 stays "1". Text that is not a plain integer makes Integer.parseInt throw
        // NumberFormatException.
        int n = TextUtils.isEmpty(num) ? 0 : Integer.parseInt(num);
        n = n + step;
        if (n < 1) {
            n = 1;
        }
        return n + "";
    }

    /**
     * Left-pads to two digits: 7 gives "07", while 12 stays "12".
     */
    private String isOne(int num) {
        if (num < 10) {
            return "0" + num;
        } else {
            return "" + num;
        }
    }
}
