/*
 * Builds a replenishment request for the duty_id handed over by BhActivity. repgetlist loads the
 * product rows into the adapter and mirrors each row as a BhModel (product id and count) in
 * bhList. RefreshData changes the count of the matching bhList entry. The top-right button asks
 * the server to fill the list in one step and rebuilds both lists from its reply, and the bottom
 * button sends bhList as JSON through repapply. A successful submit returns RESULT_OK so
 * BhActivity reloads, and status 1011 logs the user out the same way BhActivity does.
 */
package com.evletix.ui.shopowner;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.evletix.R;
import com.evletix.adapter.BhAddAdapter;
import com.evletix.base.BaseActivity;
import com.evletix.base.BaseApplication;
import com.evletix.http.HttpAdapter;
import com.evletix.http.OnResponseListener;
import com.evletix.model.BhModel;
import com.evletix.model.ResultObjectModel;
import com.evletix.ui.login.LoginActivity;
import com.evletix.utils.ToastUtils;
import com.evletix.utils.dialog.ConfirmDialog;
import com.evletix.utils.socket.WsManager;
import com.evletix.views.InScrollListView;

import java.text.DecimalFormat;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 补货清单
 */
public class BhAddActivity extends BaseActivity {
    /**
     * Assigned by BhAddActivity_ViewBinding from R.id.home_PullListView.
     */
    @BindView(R.id.home_PullListView)
    InScrollListView home_PullListView; //我的ListView

    private Context context = this;
    private BhAddAdapter bhAdapter;

    private DecimalFormat decimalFormat;

    /**
     * Read from the launching intent and sent as the first argument of both list requests. Because
     * of the + "" concatenation, a missing extra is sent as "null".
     */
    private String duty_id;

    /**
     * Raw rows from the latest list reply; each reply replaces them rather than merging.
     */
    private ArrayList<LinkedTreeMap> linkedTreeMapList;


    /**
     * Runs parallel to linkedTreeMapList, in the same order, with one BhModel per row. This is the
     * payload repapply serializes, so counts changed through RefreshData are the ones submitted.
     */
    private ArrayList<BhModel> bhList;

    @Override
    protected int getLayoutResId() {
        return R.layout.ui_bh_detail_add;
    }

    @Override
    protected void initView() {

        decimalFormat=new DecimalFormat("###################.###########");

        duty_id = getIntent().getStringExtra("duty_id");

        repgetlist();


        findViewById(R.id.text_top_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //确认一键补货
                final ConfirmDialog confirmDialog = new ConfirmDialog(context, "确认一键补货吗?", 1);

                confirmDialog.show();
                // Outside taps cannot close the dialog, so it ends only through confirm or cancel;
                // the same holds for the submit dialog below.
                confirmDialog.setCanceledOnTouchOutside(false);
                confirmDialog.setClicklistener(new ConfirmDialog.ClickListenerInterface() {
                    @Override
                    public void doConfirm() {
                        confirmDialog.dismiss();

                        repgetlistoneKey();
                    }

                    @Override
                    public void doCancel() {
                        confirmDialog.dismiss();
                    }
                });
            }
        });

        findViewById(R.id.sureLay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logs the exact JSON that repapply will send.
                Log.e("zp", new Gson().toJson(bhList).toString());
                //下单
                final ConfirmDialog confirmDialog = new ConfirmDialog(context, "确认补货吗?", 1);

                confirmDialog.show();
                confirmDialog.setCanceledOnTouchOutside(false);
                confirmDialog.setClicklistener(new ConfirmDialog.ClickListenerInterface() {
                    @Override
                    public void doConfirm() {
                        confirmDialog.dismiss();

                        repapply();
                    }

                    @Override
                    public void doCancel() {
                        confirmDialog.dismiss();
                    }
                });
            }
        });
    }

    /**
     * 补货清单
     */
    private void repgetlist(){

        HttpAdapter.getSerives().repgetlist(duty_id + "",
                BaseApplication.getInstance().getSpUtil().getString("TOKEN"))
                .enqueue(new OnResponseListener<ResultObjectModel>(context) {

                    @Override
                    protected void onSuccess(ResultObjectModel resultObjectModel) {


                        // Only status 0 rebuilds the list; other statuses either log out (1011) or
                        // toast the server message.
                        if (resultObjectModel.getStatus() == 0) {



                            linkedTreeMapList = new ArrayList<>();

                            bhList = new ArrayList<>();

                            // The cast relies on Gson mapping a JSON array to an ArrayList when
                            // the target type is untyped.
                            linkedTreeMapList = (ArrayList<LinkedTreeMap>) resultObjectModel.getData();

                            // The adapter is given the activity itself rather than only a Context.
                            bhAdapter = new BhAddAdapter(BhAddActivity.this);
                            bhAdapter.setData(linkedTreeMapList);
                            home_PullListView.setAdapter(bhAdapter);

                            // Example: the row {id: 15.0, rep_sum: 3.0} formats to "15" and "3"
                            // and becomes BhModel(15, 3). Values must be whole numbers within int
                            // range, or Integer.parseInt throws NumberFormatException.
                            for (int i = 0; i < linkedTreeMapList.size(); i++) {
                                bhList.add(new BhModel(Integer.parseInt(decimalFormat.format(linkedTreeMapList.get(i).get("id"))),
                                                       Integer.parseInt(decimalFormat.format(linkedTreeMapList.get(i).get("rep_sum")))));
                            }

                        } else if (resultObjectModel.getStatus() == 1011) {
                            ToastUtils.toastShort(resultObjectModel.getMsg());
                            WsManager.getInstance().disconnect(); //断开socket
                            BaseApplication.getInstance().getSpUtil().putObject("user", null);
                            BaseApplication.getInstance().getSpUtil().putString("is_auto_login","2");
                            Intent intent = new Intent(context,LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
                                                                      Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }else{
                            ToastUtils.toastShort(resultObjectModel.getMsg());

                        }

                    }
                });
    }

    /**
     * 一键补货
     */
    private void repgetlistoneKey(){

        // Same service method name as repgetlist, with an extra "1" between duty_id and the token.
        // The reply rebuilds the adapter and bhList just as a plain list load does.
        HttpAdapter.getSerives().repgetlist(duty_id + "",
                "1",
                BaseApplication.getInstance().getSpUtil().getString("TOKEN"))
                .enqueue(new OnResponseListener<ResultObjectModel>(context) {

                    @Override
                    protected void onSuccess(ResultObjectModel resultObjectModel) {


                        if (resultObjectModel.getStatus() == 0) {


                            // The message text decides the toast. If it contains "操作完成" it is
                            // shown as is; otherwise the stock-shortage notice is put in front of
                            // it. The list is rebuilt in both cases.
                            if (resultObjectModel.getMsg().contains("操作完成")) {
                                ToastUtils.toastShort(resultObjectModel.getMsg());
                            } else {
                                ToastUtils.toastShort("注意有商品库存不足,改商品无法一键补货:"+resultObjectModel.getMsg());
                            }
                            //请求成功


                            linkedTreeMapList = new ArrayList<>();

                            bhList = new ArrayList<>();

                            linkedTreeMapList = (ArrayList<LinkedTreeMap>) resultObjectModel.getData();

                            bhAdapter = new BhAddAdapter(BhAddActivity.this);
                            bhAdapter.setData(linkedTreeMapList);
                            home_PullListView.setAdapter(bhAdapter);

                            for (int i = 0; i < linkedTreeMapList.size(); i++) {
                                bhList.add(new BhModel(Integer.parseInt(decimalFormat.format(linkedTreeMapList.get(i).get("id"))),
                                                       Integer.parseInt(decimalFormat.format(linkedTreeMapList.get(i).get("rep_sum")))));
                            }

                        } else if (resultObjectModel.getStatus() == 1011) {
                            ToastUtils.toastShort(resultObjectModel.getMsg());
                            WsManager.getInstance().disconnect(); //断开socket
                            BaseApplication.getInstance().getSpUtil().putObject("user", null);
                            BaseApplication.getInstance().getSpUtil().putString("is_auto_login","2");
                            Intent intent = new Intent(context,LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
                                                                      Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }else{
                            ToastUtils.toastShort(resultObjectModel.getMsg());
                        }

                    }
                });
    }



    /**
     * 提交订单
     */
    private void repapply(){

        // bhList is serialized by Gson, so the JSON field names come from BhModel. Both parts are
        // sent as request bodies with media type "text".
        RequestBody product1 = RequestBody.create(MediaType.parse("text"),
                                                  new Gson().toJson(bhList).toString());
        RequestBody token = RequestBody.create(MediaType.parse("text"),
                                               BaseApplication.getInstance().getSpUtil().getString(
                                                       "TOKEN"));

        HttpAdapter.getSerives().repapply(product1,token).enqueue(new OnResponseListener<ResultObjectModel>(context) {

            @Override
            protected void onSuccess(ResultObjectModel resultObjectModel) {
                if (resultObjectModel.getStatus() == 0) {


                    ToastUtils.toastShort(resultObjectModel.getMsg());
                    // BhActivity started this screen with request code 1, so RESULT_OK makes it
                    // reload page 1.
                    setResult(RESULT_OK);
                    finish();

                } else if (resultObjectModel.getStatus() == 1011) {
                    ToastUtils.toastShort(resultObjectModel.getMsg());
                    WsManager.getInstance().disconnect(); //断开socket
                    BaseApplication.getInstance().getSpUtil().putObject("user", null);
                    BaseApplication.getInstance().getSpUtil().putString("is_auto_login","2");
                    Intent intent = new Intent(context,LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
                                                                      Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else {

                    // On failure the screen stays open and bhList is unchanged, so the user can
                    // submit again.
                    ToastUtils.toastShort(resultObjectModel.getMsg());
                }
            }
        });
    }

    /**
     * 刷新单品数据
     * @param id
     * @param count
     */
    public void RefreshData(int id, int count) {


        Log.e("zp","id = "+id);
        Log.e("zp","count = "+count);

        // A linear scan updates every entry whose prod_id matches, and an unknown id changes
        // nothing. Only bhList changes; linkedTreeMapList and the adapter data are not touched
        // here.
        for (int i = 0; i < bhList.size(); i++) {
            if (bhList.get(i).getProd_id() == id) {
                bhList.get(i).setRep_sum(count);
            }
        }
    }
}
