/*
 * Collects a new employee's details and sends them to the server. On start, initView requests the
 * role list, whose names and ids fill stringZw; until that arrives, tapping the role field does
 * nothing. Picking a role stores its id in roleId, and picking an address stores the raw province,
 * city and area in fields that addUser later sends. The submit layout checks three fields in turn,
 * then calls addUser, and the screen closes once the server replies with status 0.
 */
package com.evletix.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.evletix.model.ResultModel;
import com.evletix.model.ResultObjectModel;
import com.evletix.ui.login.LoginActivity;
import com.evletix.utils.ToastUtils;
import com.evletix.utils.socket.WsManager;
import com.evletix.views.ChangeAddressPopwindow;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class AddMemberActivity extends BaseActivity {
    @BindView(R.id.tv_topTitle)
    TextView tvTopTitle;
    @BindView(R.id.ui_add_member_layout01)
    RelativeLayout layout01;
    @BindView(R.id.ui_add_member_layout02)
    RelativeLayout layout02;
    @BindView(R.id.ui_shop_fragment_sub)
    LinearLayout layout03;
    @BindView(R.id.ui_add_member_edit01)
    EditText editText01;
    @BindView(R.id.ui_add_member_edit02)
    EditText editText02;
    @BindView(R.id.ui_add_member_edit03)
    EditText editText03;
    @BindView(R.id.ui_add_member_edit04)
    EditText editText04;

    @BindView(R.id.ui_add_member_edit05)
    EditText editText05;
    @BindView(R.id.ui_add_member_edit06)
    EditText editText06;
    @BindView(R.id.ui_add_member_edit07)
    EditText editText07;
    @BindView(R.id.dlzh)
    EditText dlzh;

    /**
     * Id of the chosen role; stays 0 until a role is picked from the sheet, and is sent to the
     * server as a decimal string.
     */
    private int roleId;

    /**
     * Role options built by branchrole; null until a status-0 reply arrives, so the role field
     * ignores taps before then.
     */
    private List<TieBean> stringZw;


    /**
     * Held as a field so the anonymous listeners below can pass the activity wherever a Context is
     * needed.
     */
    private Context context = this;


    @Override
    protected int getLayoutResId() {
        return R.layout.ui_add_menmber;
    }

    @Override
    protected void initView() {
        tvTopTitle.setText("添加员工");
        branchrole();
    }

    @OnClick({R.id.ui_add_member_edit02, R.id.ui_shop_fragment_sub,R.id.ui_add_member_edit03})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ui_add_member_edit02:
                // The role list has not been loaded, so there is nothing to build the sheet from.
                if (stringZw == null) {
                    break;
                }
                DialogUIUtils.showSheet(context, stringZw, "取消", Gravity.BOTTOM, true, true, new DialogUIItemListener() {
                    @Override
                    public void onItemClick(CharSequence text, int position) {
                        // position indexes stringZw directly, because the sheet was built from
                        // that same list.
                        editText02.setText(stringZw.get(position).getTitle());
                        roleId = stringZw.get(position).getId();
                    }

                    @Override
                    public void onBottomBtnClick() {

                    }
                }).show();
                break;
            case R.id.ui_shop_fragment_sub:
                // Only editText02, dlzh and editText05 are required; they are checked in that
                // order and only the first empty one is reported, while every other field may be
                // sent empty.
                if (TextUtils.isEmpty(editText02.getText())){
                ToastUtils.toastShort("请选择职位");
                }else if (TextUtils.isEmpty(dlzh.getText())){
                    ToastUtils.toastShort("账号不能为空");
                }else if (TextUtils.isEmpty(editText05.getText())){
                    ToastUtils.toastShort("手机号不能为空");
                }else {
                    addUser();
                }
                break;
            case R.id.ui_add_member_edit03:
                ChangeAddressPopwindow mChangeAddressPopwindow = new ChangeAddressPopwindow(context);
                // The picker opens preset to these province, city and area values.
                mChangeAddressPopwindow.setAddress("安徽", "合肥", "蜀山区");
                mChangeAddressPopwindow.showAtLocation(editText03, Gravity.BOTTOM, 0, 0);
                mChangeAddressPopwindow.setAddresskListener(new ChangeAddressPopwindow.OnAddressCListener() {
                    @Override
                    public void onClick(String province, String city, String area) {
                        // The raw names are stored without the suffixes added below, so 安徽, 合肥 and
                        // 蜀山区 are kept as they are but shown as 安徽省合肥市蜀山区.
                        AddMemberActivity.this.province = province;
                        AddMemberActivity.this.city = city;
                        AddMemberActivity.this.area = area;
                        String pro = province+"省";
                        String cit = city+"市";
                        editText03.setText(pro + cit + area);
                    }
                });
                break;
        }
    }
    /**
     * Set only by the address picker; they stay null until an address is chosen and are passed to
     * the server as they are.
     */
    private String province;
    private String city;
    private String area;
    /**
     * Sends the form in the call's fixed argument order: editText05, editText01, the three address
     * parts, editText04, dlzh, editText07, editText06, roleId, then the stored TOKEN; swapping two
     * fields here changes what the server receives.
     */
    private void addUser() {
        HttpAdapter.getSerives().addUser(editText05.getText().toString(), editText01.getText().toString(),province,city,area,
                editText04.getText().toString(),dlzh.getText().toString(),editText07.getText().toString(),editText06.getText().toString(),""+
                        roleId,BaseApplication.getInstance().getSpUtil().getString("TOKEN"))
                .enqueue(new OnResponseListener<ResultModel>(this) {
                    @Override
                    protected void onSuccess(ResultModel model) {
                        ToastUtils.toastShort(model.getMsg());
                        // The server's message is always shown; the screen closes only when the
                        // status is 0.
                        if (model.getStatus() == 0) {
                            finish();
                        }
                    }
                });
    }

    /**
     * Fetches the roles. On status 0 it rebuilds stringZw; on status 1011 it shows the message,
     * clears the stored user, sets is_auto_login to "2" and opens LoginActivity in a cleared task
     * so nothing remains behind it. Other statuses change nothing.
     */
    private void branchrole(){
        HttpAdapter.getSerives().branchrole(BaseApplication.getInstance().getSpUtil().getString("TOKEN"))
                .enqueue(new OnResponseListener<ResultObjectModel>(context) {
                    @Override
                    protected void onSuccess(final ResultObjectModel model) {
                        if (model.getStatus() == 0) {
                            // Gson reads numbers as Double; format the id back to an integer string
                            DecimalFormat df = new DecimalFormat("###################.###########");
                            // Each map's "role_name" and "id" entries become one option's title
                            // and id; for example an id read as 7.0 formats to "7", which parseInt
                            // turns into 7.
                            List<LinkedTreeMap> json = (List<LinkedTreeMap>) model.getData();

                            stringZw = new ArrayList<>();
                            for (int i = 0; i < json.size(); i++) {
                                stringZw.add(new TieBean("" + json.get(i).get("role_name"), Integer.parseInt(df.format(json.get(i).get("id")))));
                            }
                        }else if (model.getStatus() == 1011){
                            ToastUtils.toastShort(model.getMsg());
                            // 注销关闭socket
                            WsManager.getInstance().disconnect();
                            BaseApplication.getInstance().getSpUtil().putObject("user", null);
                            BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                            Intent intent = new Intent(AddMemberActivity.this.context, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }
                    }
                });
    }



}
