/*
 * Shows a read-only profile of one client account, taken from a map that an earlier screen stored
 * in BaseApplication. It offers four actions: dial the account's phone, open its store list, edit
 * it on the add-salesman screen, and switch the app's session to that account. initView reads the
 * shared map once and fills the views; numbers in the map pass through decimalFormat so that they
 * appear as plain integers. The switch action asks for confirmation in a dialog, then calls
 * usersign with the account id and the stored token. On success it rewrites the saved session and
 * restarts the task at the boss main screen.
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
import com.evletix.http.HttpAdapter;
import com.evletix.http.OnResponseListener;
import com.evletix.model.ResultObjectModel;
import com.evletix.ui.boss.MainBossActivity;
import com.evletix.ui.login.LoginActivity;
import com.evletix.utils.ToastUtils;
import com.evletix.utils.dialog.ConfirmDialog;
import com.evletix.utils.socket.WsManager;

import java.text.DecimalFormat;

public class HomeOfficeActivity extends BaseActivity {

    /**
     * Set when the activity is constructed; the dialog and network callbacks use it to build
     * intents.
     */
    private Context context = this;

    @BindView(R.id.tv_topTitle)
    TextView tvTopTitle;
    @BindView(R.id.text_top_right)
    TextView text_top_right;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.num)
    TextView num;
    @BindView(R.id.diqu)
    TextView diqu;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.qq)
    TextView qq;
    @BindView(R.id.email)
    TextView email;
    @BindView(R.id.jgdj)
    TextView jgdj;
    @BindView(R.id.spfl)
    TextView spfl;
    @BindView(R.id.zzspfl)
    TextView zzspfl;
    @BindView(R.id.zxcg)
    TextView zxcg;
    @BindView(R.id.hdfk)
    CheckBox hdfk;
    @BindView(R.id.wx)
    CheckBox wx;
    @BindView(R.id.zfb)
    CheckBox zfb;

    /**
     * Shared account map that initView reads; BaseApplication must hold it before this screen
     * starts, or the first get fails.
     */
    private LinkedTreeMap LinkedTreeMap;
    /**
     * Created in initView, so onClick and usersign depend on initView having run first.
     */
    private DecimalFormat decimalFormat;

    /**
     * A single handler for all four clickable views, which it tells apart by view id.
     */
    @OnClick({R.id.text_top_right, R.id.lxdh, R.id.mdLay, R.id.ljdl})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ljdl:
                ConfirmDialog confirmDialog = new ConfirmDialog(context, "确定切换登陆老板账号App吗？", 1);
                confirmDialog.show();//显示

                // Only the two buttons can close the dialog; confirm dismisses it and then starts
                // the session switch.
                confirmDialog.setCanceledOnTouchOutside(false);
                confirmDialog.setClicklistener(new ConfirmDialog.ClickListenerInterface() {
                    @Override
                    public void doConfirm() {
                        confirmDialog.dismiss();
                        usersign();
                    }

                    @Override
                    public void doCancel() {
                        confirmDialog.dismiss();
                    }
                });
                break;
            case R.id.lxdh:
                // ACTION_DIAL only opens the dialer with the number from the phone view filled in;
                // no call is placed.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone.getText().toString())));
                break;
            case R.id.mdLay:
                // The id is a double in the map, so it is formatted first: 37.0 becomes "37".
                startActivity(new Intent(context, StoreListActivity.class).putExtra("id",decimalFormat.format(LinkedTreeMap.get("id"))));
                break;
            case R.id.text_top_right:
                // Uses request code 1. onActivityResult closes this screen when the result code is
                // 2. The store screens overwrite the shared map, so the client's is handed over again.
                BaseApplication.getInstance().setLinkedTreeMap(LinkedTreeMap);
                startActivityForResult(new Intent(context, AddSalesmanActivity.class).putExtra("type","1"), 1);
                break;
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.ui_home_office;
    }

    @Override
    protected void initView() {
        // The pattern has no grouping and only optional fraction digits, so whole doubles print
        // without a decimal part (12.0 gives "12"). Other values keep up to eleven fraction digits
        // (2.5 gives "2.5").
        decimalFormat = new DecimalFormat("###################.###########");
        tvTopTitle.setText("老板信息");
        text_top_right.setText("修改");
        text_top_right.setVisibility(View.VISIBLE);

        LinkedTreeMap = BaseApplication.getInstance().getLinkedTreeMap();
        name.setText(LinkedTreeMap.get("user_name")+"");
        phone.setText(LinkedTreeMap.get("user_tel")+"");
        qq.setText(LinkedTreeMap.get("user_qq")+"");
        // Concatenating a missing or null value with "" yields the text "null"; these checks catch
        // that case and show a prompt instead.
        if((LinkedTreeMap.get("branch_level_name")+"").equals("null")){
            jgdj.setText("请选择价格等级");
        }else {
            jgdj.setText(LinkedTreeMap.get("branch_level_name") + "");
        }
        if((LinkedTreeMap.get("branch_sort_name")+"").equals("null")){
            spfl.setText("请选择商品分类");
        }else {
            spfl.setText(LinkedTreeMap.get("branch_sort_name") + "");
        }
        if((LinkedTreeMap.get("makeprod_sort_name")+"").equals("null")){
            zzspfl.setText("请选择分类");
        }else {
            zzspfl.setText(LinkedTreeMap.get("makeprod_sort_name") + "");
        }
        diqu.setText(LinkedTreeMap.get("user_phone") + "");
        num.setText(decimalFormat.format(LinkedTreeMap.get("branch_total")));
        // Only "1" and "0" change the text; any other value leaves zxcg as the layout set it.
        if (decimalFormat.format(LinkedTreeMap.get("purchase")).equals("1")){
            zxcg.setText("开");
        }else if (decimalFormat.format(LinkedTreeMap.get("purchase")).equals("0")){
            zxcg.setText("关");
        }

        // The boxes only display the payment mask; they cannot be toggled on this screen.
        hdfk.setEnabled(false);
        wx.setEnabled(false);
        zfb.setEnabled(false);
        // branch_pay is a bit mask: bit 1 checks hdfk, bit 2 zfb and bit 4 wx. For example, 5.0
        // formats to "5" and checks hdfk and wx but not zfb. The value must be present and whole,
        // because format throws on null and parseInt throws on text such as "5.5".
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 2 closes this screen whatever the request code was.
        if (resultCode == 2) {
            finish();
        }
    }

    private void usersign() {
        // The token saved at login authorises the switch; the id is formatted so the service
        // receives "37" rather than "37.0".
        HttpAdapter.getSerives().usersign(decimalFormat.format(LinkedTreeMap.get("id")), BaseApplication.getInstance().getSpUtil().getString("TOKEN"))
                .enqueue(new OnResponseListener<ResultObjectModel>(this) {
                    @Override
                    protected void onSuccess(ResultObjectModel model) {
                        // On status 0 the returned account replaces the saved session. That covers
                        // the token, the branch and user ids (as whole numbers), the names and the
                        // avatar, with auto-login on, login_type "1" and user_permiss "0".
                        if (model.getStatus() == 0) {
                            LinkedTreeMap data = (LinkedTreeMap)model.getData();

                            BaseApplication.getInstance().getSpUtil().putString("TOKEN", data.get("token") + "");
                            BaseApplication.getInstance().getSpUtil().putString("BRANCH_ID", decimalFormat.format(data.get("branch_id")) + "");
                            BaseApplication.getInstance().getSpUtil().putString("BRANCH_NAME", data.get("branch_name") + "");
                            BaseApplication.getInstance().getSpUtil().putString("USER_ID", decimalFormat.format(data.get("id")) + "");
                            BaseApplication.getInstance().getSpUtil().putString("USER_NAME", data.get("user_name") + "");
                            BaseApplication.getInstance().getSpUtil().putString("PARENNT_NAME", data.get("parent_name") + "");
                            BaseApplication.getInstance().getSpUtil().putString("user_img", data.get("user_img") + "");//头像
                            BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "1");
                            BaseApplication.getInstance().getSpUtil().putString("login_type", "1");
                            BaseApplication.getInstance().getSpUtil().putString("user_permiss", "0");
                            Intent intent = new Intent(context, MainBossActivity.class);
                            // NEW_TASK combined with CLEAR_TASK removes every activity already in
                            // the task, this one included, so Back cannot return to the previous
                            // account's screens.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        } else if (model.getStatus() == 1011) {
                            ToastUtils.toastShort(model.getMsg());
                            WsManager.getInstance().disconnect();
                            BaseApplication.getInstance().getSpUtil().putObject("user", null);
                            BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                            Intent intent = new Intent(context, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        } else {
                            ToastUtils.toastShort(model.getMsg());
                        }
                    }
                });
    }


}
