/*
 * Shows the lines of one restock order for the "id" intent extra, which repdetail loads into an
 * adapter and into two matching lists of BhModel: bhList, which RefreshData edits, and bhListOld,
 * an untouched snapshot. The "apply_status" extra picks the actions. "0" allows saving edits
 * through repreApply and, with permission and no unsaved edits, outbound through repout. "1" opens
 * BhDialogAtivity to confirm receipt, and "2" hides both controls. A finished outbound or receipt
 * sets RESULT_OK and closes the screen, and any request answered with status 1011 clears the
 * stored user and restarts at LoginActivity.
 */
package com.evletix.ui.shopowner;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.evletix.R;
import com.evletix.adapter.BhdetailAdapter;
import com.evletix.base.BaseActivity;
import com.evletix.base.BaseApplication;
import com.evletix.http.HttpAdapter;
import com.evletix.http.OnResponseListener;
import com.evletix.model.BhModel;
import com.evletix.model.ResultObjectModel;
import com.evletix.ui.login.LoginActivity;
import com.evletix.utils.ToastUtils;
import com.evletix.utils.dialog.ConfirmDialog;
import com.evletix.utils.permiss.PermissUtils;
import com.evletix.utils.socket.WsManager;
import com.evletix.views.InScrollListView;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class BhDetailActivity extends BaseActivity {

    @BindView(R.id.home_PullListView)
    InScrollListView home_PullListView;
    private BhdetailAdapter bhdetailAdapter;
    /**
     * Raw rows from the detail response, one map per order line, handed unchanged to the adapter.
     */
    private ArrayList<LinkedTreeMap> linkedTreeMapList;
    /**
     * Editable copy of each line's id and rep_sum. RefreshData changes it, and repreApply sends it
     * as JSON.
     */
    private ArrayList<BhModel> bhList;
    /**
     * Snapshot built from the same rows as bhList and never edited, so any difference from bhList
     * means unsaved changes.
     */
    private ArrayList<BhModel> bhListOld;
    private Context context = this;
    @BindView(R.id.sureLay)
    LinearLayout sureLay;
    @BindView(R.id.sureTxt)
    TextView sureTxt;
    @BindView(R.id.text_top_right)
    TextView text_top_right;
    /**
     * Status string from the launching intent. It decides the buttons shown, the sureLay action
     * and the mode passed to the adapter.
     */
    private String apply_status;
    private DecimalFormat decimalFormat;
    private String id;
    private String user_name;
    private String apply_date;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.time)
    TextView time;

    @Override
    protected int getLayoutResId() {
        return R.layout.ui_bh_detail;
    }

    @Override
    protected void initView() {
        // No grouping and up to 11 fraction digits, so a whole Double such as 12.0 prints as "12",
        // which Integer.parseInt can read.
        decimalFormat = new DecimalFormat("###################.###########");
        id = getIntent().getStringExtra("id");
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        user_name = getIntent().getStringExtra("user_name");
        apply_date = getIntent().getStringExtra("apply_date");
        apply_status = getIntent().getStringExtra("apply_status");

        // The extra is compared without a null check, so callers must always pass apply_status.
        // With "1", sureLay keeps its layout visibility and only its label changes.
        if (apply_status.equals("0")) {
            text_top_right.setVisibility(View.VISIBLE);
            sureLay.setVisibility(View.VISIBLE);
            sureTxt.setText("审核通过,确认出库");
        } else if (apply_status.equals("1")){
            text_top_right.setVisibility(View.GONE);
            sureTxt.setText("确认收货");
        } else if (apply_status.equals("2")) {
            text_top_right.setVisibility(View.GONE);
            sureLay.setVisibility(View.GONE);
        }

        // Runs asynchronously, so the lists stay null until the response arrives and RefreshData
        // must not be called before then.
        repdetail();

        name.setText(user_name);
        // Expects apply_date as "/Date(digits)/". Stripping the wrapper leaves the digits, which
        // are read as epoch milliseconds and shown as yyyy-MM-dd HH:mm:ss.
        time.setText(simpleDateFormat.format(new Date(Long.parseLong(apply_date.replace("/Date(", "").replace(")/", "")))));

        // 保存修改
        text_top_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saving only starts after the dialog is confirmed, and tapping outside cannot
                // dismiss it.
                final ConfirmDialog confirmDialog = new ConfirmDialog(context, "确认保存修改?", 1);
                confirmDialog.show();
                confirmDialog.setCanceledOnTouchOutside(false);
                confirmDialog.setClicklistener(new ConfirmDialog.ClickListenerInterface() {
                    @Override
                    public void doConfirm() {
                        confirmDialog.dismiss();
                        repreApply();
                    }

                    @Override
                    public void doCancel() {
                        confirmDialog.dismiss();
                    }
                });
            }
        });

        // 确认出库 / 确认收货
        sureLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (apply_status.equals("0")) {
                    if (PermissUtils.getBhckPermissDetail()) {
                        // Serializing both lists and comparing the strings detects any changed
                        // rep_sum. After a save, repdetail rebuilds both lists from the server so
                        // they match again.
                        if (new Gson().toJson(bhList)
                                .toString()
                                .equals(new Gson().toJson(bhListOld).toString())) {
                            final ConfirmDialog confirmDialog = new ConfirmDialog(context, "确认审核通过,出库?", 1);
                            confirmDialog.show();
                            confirmDialog.setCanceledOnTouchOutside(false);
                            confirmDialog.setClicklistener(new ConfirmDialog.ClickListenerInterface() {
                                @Override
                                public void doConfirm() {
                                    confirmDialog.dismiss();
                                    repout(id);
                                }

                                @Override
                                public void doCancel() {
                                    confirmDialog.dismiss();
                                }
                            });
                        } else {
                            ToastUtils.toastLong("补货单有修改,请您先保存修改再进行出库!");
                        }
                    } else {
                        ToastUtils.toastShort("暂无权限");
                    }
                } else if (apply_status.equals("1")) {
                    // Request code 1 is matched in onActivityResult, so a confirmed receipt also
                    // closes this screen.
                    startActivityForResult(new Intent(context,
                            BhDialogAtivity.class).putExtra("id", id), 1);
                } else if (apply_status.equals("2")) {

                }
            }
        });
    }

    // 提交修改数据
    private void repreApply() {
        // Sends the edited quantities as a JSON array with the order id and stored token, all as
        // plain text request bodies.
        RequestBody v_choice = RequestBody.create(MediaType.parse("text"), new Gson().toJson(bhList).toString());
        RequestBody v_id = RequestBody.create(MediaType.parse("text"), id);
        RequestBody token = RequestBody.create(MediaType.parse("text"), BaseApplication.getInstance().getSpUtil().getString("TOKEN"));
        HttpAdapter.getSerives().repreApply(v_id, v_choice, token).enqueue(new OnResponseListener<ResultObjectModel>(context) {
            @Override
            protected void onSuccess(ResultObjectModel resultModel) {
                if (resultModel.getStatus() == 0) {
                    ToastUtils.toastShort(resultModel.getMsg());
                    // Reloads so that both lists and the adapter reflect the saved values, which
                    // clears the unsaved-edits check.
                    repdetail();
                } else if (resultModel.getStatus() == 1011) {
                    ToastUtils.toastShort(resultModel.getMsg());
                    // Status 1011 disconnects the socket, clears the saved user and turns off auto
                    // login. It then opens LoginActivity with NEW_TASK and CLEAR_TASK so the
                    // current task's screens are removed.
                    WsManager.getInstance().disconnect();
                    BaseApplication.getInstance().getSpUtil().putObject("user", null);
                    BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                    //跳转到登录界面
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
            }
        });
    }

    // 确认出库
    private void repout(String id) {
        HttpAdapter.getSerives().repout(id, BaseApplication.getInstance().getSpUtil().getString("TOKEN")).enqueue(new OnResponseListener<ResultObjectModel>(context) {
            @Override
            protected void onSuccess(ResultObjectModel resultModel) {
                if (resultModel.getStatus() == 0) {
                    ToastUtils.toastShort(resultModel.getMsg());
                    // Tells the caller the order changed before this screen closes. Other statuses
                    // only show the server message.
                    setResult(RESULT_OK);
                    BhDetailActivity.this.finish();
                } else if (resultModel.getStatus() == 1011) {
                    ToastUtils.toastShort(resultModel.getMsg());
                    WsManager.getInstance().disconnect();
                    BaseApplication.getInstance().getSpUtil().putObject("user", null);
                    BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                    //跳转到登录界面
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                } else {
                    ToastUtils.toastShort(resultModel.getMsg());
                }
            }
        });
    }

    // 加载补货单详情
    private void repdetail() {
        HttpAdapter.getSerives().repdetail(id + "", BaseApplication.getInstance().getSpUtil().getString("TOKEN")).enqueue(new OnResponseListener<ResultObjectModel>(context) {
            @Override
            protected void onSuccess(ResultObjectModel resultModel) {
                if (resultModel.getStatus() == 0) {
                    linkedTreeMapList = new ArrayList<>();
                    bhList = new ArrayList<>();
                    bhListOld = new ArrayList<>();
                    // The data arrives as Gson's generic list of LinkedTreeMap because the
                    // response's data type is not declared. The adapter is rebuilt on each load
                    // with the current apply_status.
                    linkedTreeMapList = (ArrayList<LinkedTreeMap>) resultModel.getData();
                    bhdetailAdapter = new BhdetailAdapter(BhDetailActivity.this, apply_status);
                    bhdetailAdapter.setData(linkedTreeMapList);
                    home_PullListView.setAdapter(bhdetailAdapter);
                    // Gson stores JSON numbers in these maps as Double, so each id and rep_sum
                    // goes through decimalFormat and then parseInt. For example, rep_sum 5.0 gives
                    // "5" and then 5. A fractional value would make parseInt throw.
                    for (int i = 0; i < linkedTreeMapList.size(); i++) {
                        bhList.add(new BhModel(
                                Integer.parseInt(decimalFormat.format(linkedTreeMapList.get(i).get("id"))),
                                Integer.parseInt(decimalFormat.format(linkedTreeMapList.get(i).get("rep_sum")))
                        ));
                        bhListOld.add(new BhModel(
                                Integer.parseInt(decimalFormat.format(linkedTreeMapList.get(i).get("id"))),
                                Integer.parseInt(decimalFormat.format(linkedTreeMapList.get(i).get("rep_sum")))
                        ));
                    }
                } else if (resultModel.getStatus() == 1011) {
                    ToastUtils.toastShort(resultModel.getMsg());
                    WsManager.getInstance().disconnect();
                    BaseApplication.getInstance().getSpUtil().putObject("user", null);
                    BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                    //跳转到登录界面
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Sets the new quantity on every bhList entry whose product id matches, so duplicates all
     * change and an unknown id changes nothing. bhListOld is left alone so the outbound check can
     * see the edit.
     */
    public void RefreshData(int productId, int rep_sum) {
        for (int i = 0; i < bhList.size(); i++) {
            if (bhList.get(i).getProd_id() == productId) {
                bhList.get(i).setRep_sum(rep_sum);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the receipt dialog's request code is handled. A cancel or outside tap there returns
        // no RESULT_OK and leaves this screen open.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK);
                BhDetailActivity.this.finish();
            }
        }
    }
}
