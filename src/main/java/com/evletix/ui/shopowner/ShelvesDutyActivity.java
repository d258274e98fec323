/*
 * Loads a list of rows that each carry a prod_last value, lets their values be edited, and sends
 * them back to the server. Every onResume calls dutylastlist, which replaces the adapter and
 * rebuilds shelvesDutyModels with one entry per row. RefreshData is public so callers outside this
 * class can write an edited count into that list. The right-title button asks for confirmation,
 * then dutysavelast posts the whole list as JSON and closes the activity on success.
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
import com.evletix.adapter.ShelvesDutyAdapter;
import com.evletix.base.BaseActivity;
import com.evletix.base.BaseApplication;
import com.evletix.http.HttpAdapter;
import com.evletix.http.OnResponseListener;
import com.evletix.model.ResultObjectModel;
import com.evletix.model.ShelvesDutyModel;
import com.evletix.ui.login.LoginActivity;
import com.evletix.utils.ToastUtils;
import com.evletix.utils.dialog.ConfirmDialog;
import com.evletix.utils.socket.WsManager;
import com.evletix.views.InScrollListView;

import java.text.DecimalFormat;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ShelvesDutyActivity extends BaseActivity {
    @BindView(R.id.home_PullListView)
    InScrollListView myPullListView;
    /**
     * Set in the field initializer because the activity itself is the context for dialogs and
     * request callbacks.
     */
    private Context context=this;
    private ShelvesDutyAdapter shiftDutyAdapter;
    private ArrayList<LinkedTreeMap> linkedTreeMapList;
    /**
     * The pending values to submit. They are built from the server rows, changed by RefreshData
     * and serialized by dutysavelast.
     */
    private ArrayList<ShelvesDutyModel> shelvesDutyModels;
    private DecimalFormat decimalFormat;
    @Override
    protected int getLayoutResId() {
        return R.layout.ui_shelves_duty;
    }

    @Override
    protected void initView() {
        decimalFormat = new DecimalFormat("###################.###########");
        findViewById(R.id.tv_rightTitle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logs the current pending list as JSON under the tag "zp" before asking for
                // confirmation.
                Log.e("zp", "zp2=" + new Gson().toJson(shelvesDutyModels));
                final ConfirmDialog confirmDialog01 = new ConfirmDialog(context, "确定设置上架吗？", 1);
                confirmDialog01.show();
                confirmDialog01.setCanceledOnTouchOutside(false);
                confirmDialog01.setClicklistener(new ConfirmDialog.ClickListenerInterface() {
                    @Override
                    public void doConfirm() {
                        confirmDialog01.dismiss();
                        dutysavelast();
                    }

                    @Override
                    public void doCancel() {
                        confirmDialog01.dismiss();
                    }
                });
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so edits held in shelvesDutyModels but not yet submitted are
        // replaced when the activity returns to the foreground.
        dutylastlist();
    }

    private void dutylastlist() {
        HttpAdapter.getSerives()
                .dutylastlist(
                        BaseApplication.getInstance().getSpUtil().getString("TOKEN"))
                .enqueue(new OnResponseListener<ResultObjectModel>(context) {
                    @Override
                    protected void onSuccess(ResultObjectModel o) {
                        if (o.getStatus() == 0) {
                            linkedTreeMapList = (ArrayList<LinkedTreeMap>) o.getData();
                            shiftDutyAdapter = new ShelvesDutyAdapter(ShelvesDutyActivity.this);
                            shiftDutyAdapter.setData(linkedTreeMapList);
                            myPullListView.setAdapter(shiftDutyAdapter);
                            shelvesDutyModels=new ArrayList<>();
                            for (int i=0;i<linkedTreeMapList.size();i++){
                                // Each entry takes the row's id, its prod_last and its position as
                                // strings. For example, the first row with id 3.0 and prod_last
                                // 12.0 gives "3", "12" and "0".
                                shelvesDutyModels.add(new ShelvesDutyModel(decimalFormat.format(linkedTreeMapList.get(i).get("id")),decimalFormat.format(linkedTreeMapList.get(i).get("prod_last")),i+""));
                            }
                        }else if (o.getStatus() == 1011) {
                            ToastUtils.toastShort(o.getMsg());
                            WsManager.getInstance().disconnect();
                            BaseApplication.getInstance().getSpUtil().putObject("user", null);
                            BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                            Intent intent = new Intent(context, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }
                    }
                });
    }

    private void dutysavelast() {
        // Both parts are sent with the "text" media type. The first holds the full list as JSON
        // and the second holds the saved token.
        RequestBody token = RequestBody.create(MediaType.parse("text"),new Gson().toJson(shelvesDutyModels));
        RequestBody token1 = RequestBody.create(MediaType.parse("text"), BaseApplication.getInstance().getSpUtil().getString("TOKEN"));
        HttpAdapter.getSerives()
                .dutysavelast(token, token1)
                .enqueue(new OnResponseListener<ResultObjectModel>(context) {
                    @Override
                    protected void onSuccess(ResultObjectModel o) {
                        if (o.getStatus() == 0) {
                            ToastUtils.toastShort(o.getMsg());
                            // On success the activity closes. Other statuses keep it open after
                            // the toast, except 1011, which switches to login.
                            finish();
                        } else if (o.getStatus() == 1011) {
                            ToastUtils.toastShort(o.getMsg());
                            WsManager.getInstance().disconnect();
                            BaseApplication.getInstance().getSpUtil().putObject("user", null);
                            BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                            Intent intent = new Intent(context, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        } else {
                            ToastUtils.toastShort(o.getMsg());
                        }
                    }
                });
    }

    /**
     * Scans the whole list and sets the count on every entry whose id equals the given string. It
     * must run after dutylastlist has filled shelvesDutyModels, and the id must use the same
     * formatted form, for example "3" and not "3.0".
     */
    public void RefreshData(String id,String count){
        Log.e("zp","id = "+id);
        Log.e("zp","count = "+count);
        for (int i=0;i<shelvesDutyModels.size();i++){
            if (shelvesDutyModels.get(i).getId().equals(id)){
                shelvesDutyModels.get(i).setLast(count);
            }
        }
    }
}
