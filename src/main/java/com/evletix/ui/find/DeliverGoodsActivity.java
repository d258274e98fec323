/*
 * Lets the user fill a name and a phone field for a shipment by picking from a list fetched from
 * the server. A click on the picker row resets both lists and calls deliveryjson. Its success
 * handler fills nameList, builds one label per entry and shows a bottom sheet. Picking an entry
 * copies that entry's name and phone into the fields, while status 1011 clears the session and
 * opens login.
 */
package com.evletix.ui.find;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dou361.dialogui.DialogUIUtils;
import com.dou361.dialogui.bean.TieBean;
import com.dou361.dialogui.listener.DialogUIItemListener;
import com.evletix.R;
import com.evletix.base.BaseActivity;
import com.evletix.base.BaseApplication;
import com.evletix.http.HttpAdapter;
import com.evletix.http.OnResponseListener;
import com.evletix.model.DeliveryNameModel;
import com.evletix.model.ResultListModel;
import com.evletix.ui.login.LoginActivity;
import com.evletix.utils.ToastUtils;
import com.evletix.utils.socket.WsManager;

import java.util.ArrayList;
import java.util.List;

public class DeliverGoodsActivity extends BaseActivity {
    @BindView(R.id.tv_topTitle)
    TextView tvTopTitle;
    @BindView(R.id.ui_deliver_goods_name)
    EditText name;
    @BindView(R.id.ui_deliver_goods_phone)
    EditText phone;
    /**
     * Server entries for the sheet, kept in the same order as strings so that one sheet position
     * indexes both lists.
     */
    private List<DeliveryNameModel> nameList;
    private Context context = this;
    /**
     * Sheet labels, rebuilt on each click so repeated taps do not stack duplicate entries.
     */
    private List<TieBean> strings;

    @Override
    protected void initView() {
        tvTopTitle.setText("确定发货");

    }

    @OnClick({R.id.ui_order_detail_layout1, R.id.shop_bottom})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ui_order_detail_layout1:
                // strings must be a fresh empty list before deliveryjson runs, because its
                // callback adds to the list rather than creating it.
                strings = new ArrayList<>();
                nameList = new ArrayList<>();
                deliveryjson();
                break;
        }
    }

    private void deliveryjson() {
        HttpAdapter.getSerives().deliveryjson(BaseApplication.getInstance().getSpUtil().getString("TOKEN")).enqueue(new OnResponseListener<ResultListModel<DeliveryNameModel>>(context) {
            @Override
            protected void onSuccess(ResultListModel<DeliveryNameModel> model) {
                if (model.getStatus().intValue() == 0) {
                    // Replaces the empty list set on click with the response list, which the item
                    // callback later reads by position.
                    nameList = model.getData();
                    for (int i = 0; i < nameList.size(); i++) {
                        // Each label joins name and phone with a semicolon; for example, name "A"
                        // and phone "123" give "A;123".
                        strings.add(new TieBean(nameList.get(i).getName() + ";" + nameList.get(i).getPhone()));
                    }
                    DialogUIUtils.showSheet(context, strings, "取消", Gravity.BOTTOM, true, true, new DialogUIItemListener() {
                        @Override
                        public void onItemClick(CharSequence text, int position) {
                            // The position comes from the sheet built from strings, so it matches
                            // the same index in nameList.
                            name.setText(nameList.get(position).getName());
                            phone.setText(nameList.get(position).getPhone());
                        }

                        @Override
                        public void onBottomBtnClick() {

                        }
                    }).show();

                } else if (model.getStatus().intValue() == 1011) {
                    ToastUtils.toastShort(model.getMsg());
                    WsManager.getInstance().disconnect();
                    BaseApplication.getInstance().getSpUtil().putObject("user", null);
                    BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                    Intent intent = new Intent(context, LoginActivity.class);
                    // NEW_TASK with CLEAR_TASK leaves login as the only screen in the task.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                } else {
                    ToastUtils.toastShort(model.getMsg());
                }
            }
        });
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.ui_deliver_goods;
    }


}
