/*
 * Edits an existing staff member. initView fills the form from the record held by BaseApplication,
 * and it also requests the branch's role list into stringZw. Taps on the role and region fields
 * open pickers that update roleId and the province, city and area fields; those fields keep the
 * raw names, not the display text. The submit button checks three fields, and then addUser posts
 * every form value plus the record's id and the stored TOKEN. Status 0 closes the screen with
 * result code 2.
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

/**
 * 修改员工
 */
public class EditMemberActivity extends BaseActivity {
    private Context context =this;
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
     * Raw region names sent by addUser. They start as the record's values and are replaced by the
     * address picker, without the suffixes shown in editText03.
     */
    private String province,city,area;
    /**
     * Role choices for the role sheet, each holding a role name and its numeric id. The list is
     * null until branchrole's request succeeds with status 0.
     */
    private List<TieBean> stringZw;
    /**
     * The member record being edited, read in initView. Its id key is what addUser sends to
     * identify the member.
     */
    private LinkedTreeMap linkedTreeMaps;
    /**
     * The pattern has no grouping and only optional fraction digits, so a number such as 12.0
     * becomes the text 12, which Integer.parseInt accepts.
     */
    private DecimalFormat decimalFormat;
    /**
     * Role id sent on submit. It starts as the record's role_id and changes when a role is picked
     * from the sheet.
     */
    private int roleId;

    @BindView(R.id.tv_topTitle)
    TextView tvTopTitle;
    @Override
    protected int getLayoutResId() {
        return R.layout.ui_add_menmber;
    }

    @Override
    protected void initView() {
        tvTopTitle.setText("修改员工");
        // Called before linkedTreeMaps is assigned, which does no harm because its callback only
        // touches its own local variables and stringZw.
        branchrole();
        linkedTreeMaps = BaseApplication.getInstance().getLinkedTreeMap();
        decimalFormat = new DecimalFormat("###################.###########");

        // Appending an empty string turns each value, whether number or null, into text, so a
        // missing key shows as null.
        dlzh.setText(linkedTreeMaps.get("user_phone")+"");
        editText01.setText(linkedTreeMaps.get("user_name")+"");
        editText02.setText(linkedTreeMaps.get("role_name")+"");

        // The region is shown as one joined string, while the three parts are kept separately
        // below for submission.
        editText03.setText(linkedTreeMaps.get("user_province")+""+linkedTreeMaps.get("user_city")+""+linkedTreeMaps.get("user_district")+"");
        editText04.setText(linkedTreeMaps.get("user_addr")+"");
        editText05.setText(linkedTreeMaps.get("user_tel")+"");
        editText06.setText(linkedTreeMaps.get("user_qq")+"");
        editText07.setText(linkedTreeMaps.get("user_email")+"");

        province=linkedTreeMaps.get("user_province")+"";
        city=linkedTreeMaps.get("user_city")+"";
        area=linkedTreeMaps.get("user_district")+"";
        // role_id comes back from the map as a number such as 3.0, so it is formatted to 3 before
        // parsing.
        roleId = Integer.parseInt(decimalFormat.format(linkedTreeMaps.get("role_id")));
    }

    @OnClick({R.id.ui_shop_fragment_sub,R.id.ui_add_member_edit02,R.id.ui_add_member_edit03})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.ui_shop_fragment_sub:
                // Checks run in this order and only the first failing one is reported: role, then
                // account, then phone.
                if (TextUtils.isEmpty(editText02.getText())){
                    ToastUtils.toastShort("请选择职位");
                }else if (TextUtils.isEmpty(dlzh.getText())){
                    ToastUtils.toastShort("账号不能为空");
                }else  if (TextUtils.isEmpty(editText05.getText())){
                    ToastUtils.toastShort("手机号不能为空");
                }else {
                    addUser();

                }

                break;

            case R.id.ui_add_member_edit02:
                // The role list has not arrived yet, so the tap is ignored.
                if (stringZw == null) {
                    break;
                }
                DialogUIUtils.showSheet(context, stringZw, "取消", Gravity.BOTTOM, true, true, new DialogUIItemListener() {
                    @Override
                    public void onItemClick(CharSequence text, int position) {
                        // position indexes stringZw, the same list the sheet was built from, so
                        // the title and id stay paired.
                        editText02.setText(stringZw.get(position).getTitle());
                        roleId=stringZw.get(position).getId();
                    }

                    @Override
                    public void onBottomBtnClick() {

                    }

                }).show();

                break;

            case  R.id.ui_add_member_edit03:
                ChangeAddressPopwindow mChangeAddresss = new ChangeAddressPopwindow(context);
                // The picker opens at a fixed starting region, not at the member's current one.
                mChangeAddresss.setAddress("安徽","合肥","蜀山区");
                mChangeAddresss.showAtLocation(editText03, Gravity.BOTTOM, 0, 0);
                mChangeAddresss.setAddresskListener(new ChangeAddressPopwindow.OnAddressCListener() {

                    @Override
                    public void onClick(String province, String city, String area) {
                        // The parameters shadow the fields, so the fields get the raw names first
                        // and the suffixed strings built next are for display only. Picking X, Y,
                        // Z stores X, Y, Z but shows X with the province suffix, Y with the city
                        // suffix, then Z.
                        EditMemberActivity.this.province = province;
                        EditMemberActivity.this.city = city;
                        EditMemberActivity.this.area = area;
                        province = province + "省";
                        city = city + "市";
                        editText03.setText(province + city+ area);
                    }
                });
                break;
        }
    }

    /**
     * 修改员工
     */
    private void addUser(){
        // The id goes through decimalFormat, so a numeric id such as 42.0 is sent as 42. The other
        // values are sent as typed, in the positional order saveUser takes, with roleId turned
        // into text.
        HttpAdapter.getSerives().saveUser(decimalFormat.format(linkedTreeMaps.get("id")),editText05.getText().toString(),editText01.getText().toString(),
                province, city, area, editText04.getText().toString(), dlzh.getText().toString(), editText07.getText().toString(),
                editText06.getText().toString(),""+roleId, BaseApplication.getInstance().getSpUtil().getString("TOKEN"))
                .enqueue(new OnResponseListener<ResultModel>(EditMemberActivity.this) {
                    @Override
                    protected void onSuccess(ResultModel model) {
                        // The server message is shown either way. Only status 0 sets result code 2
                        // for the caller and closes the form.
                        if (model.getStatus()==0){
                            ToastUtils.toastShort(model.getMsg());
                            setResult(2);
                            finish();
                        }else {
                            ToastUtils.toastShort(model.getMsg());
                        }
                    }
                });
    }

    /**
     * 网点角色
     */
    private void branchrole(){
        HttpAdapter.getSerives().branchrole(BaseApplication.getInstance().getSpUtil().getString("TOKEN")).enqueue(new OnResponseListener<ResultObjectModel>(context) {
            @Override
            protected void onSuccess(ResultObjectModel model) {
                if (model.getStatus()==0){
                    // These local names shadow the fields, so the member record held in
                    // linkedTreeMaps is left untouched here.
                    DecimalFormat decimalFormat = new DecimalFormat("###################.###########");
                    List<LinkedTreeMap> linkedTreeMaps = (List<LinkedTreeMap>) model.getData();
                    // A fresh list replaces any earlier one and keeps the server's order. Each
                    // role id such as 7.0 becomes the int 7.
                    stringZw=new ArrayList<>();
                    for (int i=0;i<linkedTreeMaps.size();i++){
                        stringZw.add(new TieBean(""+linkedTreeMaps.get(i).get("role_name"),Integer.parseInt(decimalFormat.format(linkedTreeMaps.get(i).get("id")))));
                    }
                }else if (model.getStatus()==1011){
                    ToastUtils.toastShort(model.getMsg());
                    WsManager.getInstance().disconnect();
                    BaseApplication.getInstance().getSpUtil().putObject("user",null);
                    BaseApplication.getInstance().getSpUtil().putString("is_auto_login","2");
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
            }
        });
    }

}
