/*
 * Loads the store's net fee price for each area once when the screen opens and shows the prices as
 * plain text rows. Each row joins area_name and price with a full-width colon and the suffix 元/小时,
 * so an area A at 5.0 reads A：5元/小时. Status 1011 signs the user out to the login screen; any other
 * non-zero status shows the server message.
 */
package com.evletix.ui.setting;

import android.content.Context;
import android.content.Intent;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import butterknife.BindView;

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

/**
 * 网费设置：列出门店各区域的网费单价（只读，接口不提供保存）。
 */
public class NetfeeSettingsActivity extends BaseActivity {
    @BindView(R.id.netfeeList)
    ListView netfeeList;
    /**
     * Activity reference used inside the callback, where this would mean the listener.
     */
    private Context context = this;

    @Override
    protected int getLayoutResId() {
        return R.layout.ui_netfee_setting;
    }

    @Override
    protected void initView() {
        branch_netfee_setting();
    }

    /**
     * Calling it again fetches afresh and swaps in a new adapter built from the new rows.
     */
    public void branch_netfee_setting() {
        HttpAdapter.getSerives().branch_netfee_setting(BaseApplication.getInstance().getSpUtil().getString("TOKEN"))
                .enqueue(new OnResponseListener<ResultObjectModel>(context) {
                    @Override
                    protected void onSuccess(ResultObjectModel responseModel) {
                        if (responseModel.getStatus() == 0) {
                            List<LinkedTreeMap> list = (List<LinkedTreeMap>) responseModel.getData();
                            // Prints prices without grouping or trailing zeros: 8.0 as 8 and 12.5
                            // as 12.5.
                            DecimalFormat mDeff = new DecimalFormat("###################.###########");
                            List<String> rows = new ArrayList<>();
                            for (int i = 0; i < list.size(); i++) {
                                rows.add(list.get(i).get("area_name") + "：" + mDeff.format(list.get(i).get("price")) + "元/小时");
                            }
                            // Each string becomes one row of the platform's single-text layout; an
                            // empty reply leaves the list blank.
                            netfeeList.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, rows));
                        } else if (responseModel.getStatus() == 1011) {
                            ToastUtils.toastShort(responseModel.getMsg());
                            WsManager.getInstance().disconnect();
                            BaseApplication.getInstance().getSpUtil().putObject("user", null);
                            BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                            Intent intent = new Intent(context, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        } else {
                            ToastUtils.toastShort(responseModel.getMsg());
                        }
                    }
                });
    }
}
