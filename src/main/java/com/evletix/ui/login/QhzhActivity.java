/*
 * Lists the accounts saved on the device and lets the user switch to one by tapping it. initView
 * reads the saved name/password pairs from the "userInfo" preferences through getSPMembers. It
 * shows them through MyAdapter, marking the row whose name matches the "num" extra, and wires the
 * item click. A tap logs in with that pair, binds push aliases to the returned user id and stores
 * the session fields in the app's preference helper. It then starts WsService and opens a home
 * screen chosen by user_status and role_id from the reply.
 */
package com.evletix.ui.login;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.internal.LinkedTreeMap;
import com.igexin.sdk.PushManager;
import com.evletix.R;
import com.evletix.base.BaseActivity;
import com.evletix.base.BaseApplication;
import com.evletix.http.HttpAdapter;
import com.evletix.http.OnResponseListener;
import com.evletix.model.LoginUserModel;
import com.evletix.model.ResultObjectModel;
import com.evletix.ui.MainActivity;
import com.evletix.ui.boss.MainBossActivity;
import com.evletix.ui.cashier.MainCashierActivity;
import com.evletix.ui.dispatching.DispatchingActivity;
import com.evletix.ui.finance.FinanceActivity;
import com.evletix.ui.salesman.SalesmanActivity;
import com.evletix.utils.MD5Util;
import com.evletix.utils.ToastUtils;
import com.evletix.utils.refresh.PullListView;
import com.evletix.utils.socket.WsService;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class QhzhActivity extends BaseActivity {
    @BindView(R.id.qhzhList)
    PullListView qhzhList;

    /**
     * Push client id, read once in initView and passed to both alias bindings after a successful
     * login.
     */
    private String cid;
    private Context context = this;
    /**
     * Name of the account currently in use, from the "num" intent extra; the adapter shows the
     * mark only on the row with this name.
     */
    private String numStr;
    /**
     * Replaced in initView by the result of getSPMembers, which may be null; the adapter gets this
     * same list object, so a clicked position indexes the entry shown in that row.
     */
    private List<LoginUserModel> loginUserModelList = new ArrayList<>();
    private MyAdapter adapter;
    /**
     * Gson's untyped map gives numbers as Double, so an id of 12 arrives as 12.0. This pattern has
     * no grouping and only optional digits, so it formats 12.0 as "12", which the equals("1")
     * style checks below rely on. A value of 3.5 stays "3.5".
     */
    private DecimalFormat decimalFormat;

    @Override
    protected int getLayoutResId() {
        return R.layout.ui_qhzh;
    }

    /**
     * Must be assigned before getSPMembers runs, since that method reads from it.
     */
    SharedPreferences sharedPreferences;

    @Override
    protected void initView() {
        cid = PushManager.getInstance().getClientid(this);
        numStr = getIntent().getStringExtra("num");
        decimalFormat = new DecimalFormat("###################.###########");

        // Same preference file and key that getSPMembers reads the saved accounts from.
        sharedPreferences= getSharedPreferences("userInfo", Context.MODE_PRIVATE);//私有数据
        loginUserModelList = getSPMembers();
        // When nothing is saved, no adapter is set and the list stays empty.
        if (loginUserModelList!=null) {
            adapter = new MyAdapter(context, loginUserModelList, numStr);
            qhzhList.setAdapter(adapter);
        }

        qhzhList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                if (loginUserModelList.size() != 0) {
                    // The first argument is always "1". The saved password is hashed with
                    // MD5_upcase on each request, and the unhashed value is what gets written back
                    // to login_psw below.
                    HttpAdapter.getSerives().login("1", loginUserModelList.get(position).getName(), MD5Util.MD5_upcase(loginUserModelList.get(position).getPassword())).enqueue(new OnResponseListener<ResultObjectModel>(context) {
                        @Override
                        protected void onSuccess(ResultObjectModel entity) {
                            // Status 0 is success; any other status shows the server's message
                            // instead.
                            if (entity.getStatus() == 0) {
                                // json.get returns null for a missing key, and "" + null stores
                                // the text "null".
                                LinkedTreeMap json = (LinkedTreeMap) entity.getData();
                                // The same formatted id is used as the alias for both push clients
                                // and saved as USER_ID.
                                MiPushClient.setAlias(context, "" + decimalFormat.format(json.get("id")), cid);
                                PushManager.getInstance().bindAlias(context, "" + decimalFormat.format(json.get("id")), cid);
                                BaseApplication.getInstance().getSpUtil().putString("TOKEN", "" + json.get("token"));
                                BaseApplication.getInstance().getSpUtil().putString("BRANCH_ID", "" + decimalFormat.format(json.get("branch_id")));
                                BaseApplication.getInstance().getSpUtil().putString("BRANCH_NAME", "" + json.get("branch_name"));
                                BaseApplication.getInstance().getSpUtil().putString("USER_ID", "" + decimalFormat.format(json.get("id")));
                                BaseApplication.getInstance().getSpUtil().putString("USER_NAME", "" + json.get("user_name"));
                                BaseApplication.getInstance().getSpUtil().putString("ROLE_NAME", "" + json.get("role_name"));
                                BaseApplication.getInstance().getSpUtil().putString("PARENNT_NAME", "" + json.get("parent_name"));
                                BaseApplication.getInstance().getSpUtil().putString("user_img", "" + json.get("user_img"));
                                // Saves the chosen account as the auto-login and remembered
                                // credentials, so it replaces the previous account in these keys.
                                BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "1");
                                BaseApplication.getInstance().getSpUtil().putString("login_phone", loginUserModelList.get(position).getName());
                                BaseApplication.getInstance().getSpUtil().putString("login_psw", loginUserModelList.get(position).getPassword());
                                BaseApplication.getInstance().getSpUtil().putString("save_pwd", "1");

                                // Started before routing, so it runs even when a branch below only
                                // shows the no-permission toast.
                                startService(new Intent(QhzhActivity.this,
                                        WsService.class));

                                // Worked example: user_status 0.0 and role_id 3.0 format to "0"
                                // and "3", which leads to SalesmanActivity with login_type "4".
                                // The status 1 branch ignores role_id and stores user_permiss as
                                // "0"; the other routed branches copy the server's user_permiss.
                                if (decimalFormat.format(json.get("user_status")).equals("1")) {// 老板 店员:0、2         老板:1
                                    BaseApplication.getInstance().getSpUtil().putString("login_type", "1");
                                    Intent intent = new Intent(context, MainBossActivity.class);
                                    // NEW_TASK with CLEAR_TASK empties the existing task, so Back
                                    // does not return to this picker or any earlier screen.
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                    BaseApplication.getInstance().getSpUtil().putString("user_permiss", "0");
                                } else if (decimalFormat.format(json.get("user_status")).equals("0") && decimalFormat.format(json.get("role_id")).equals("1")) {//调度人员:3
                                    BaseApplication.getInstance().getSpUtil().putString("login_type", "3");
                                    Intent intent = new Intent(context, DispatchingActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                    BaseApplication.getInstance().getSpUtil().putString("user_permiss", "" + json.get("user_permiss"));
                                } else if (decimalFormat.format(json.get("user_status")).equals("0") && decimalFormat.format(json.get("role_id")).equals("2")) {//调度人员:3
                                    BaseApplication.getInstance().getSpUtil().putString("login_type", "3");
                                    Intent intent = new Intent(context, DispatchingActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                    BaseApplication.getInstance().getSpUtil().putString("user_permiss", "" + json.get("user_permiss"));
                                } else if (decimalFormat.format(json.get("user_status")).equals("0") && decimalFormat.format(json.get("role_id")).equals("3")) {//营销员:4
                                    BaseApplication.getInstance().getSpUtil().putString("login_type", "4");
                                    Intent intent = new Intent(context, SalesmanActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                    BaseApplication.getInstance().getSpUtil().putString("user_permiss", "" + json.get("user_permiss"));
                                } else if (decimalFormat.format(json.get("user_status")).equals("0") && decimalFormat.format(json.get("role_id")).equals("4")) {
                                    ToastUtils.toastShort("您的账号没有此权限!");
                                } else if (decimalFormat.format(json.get("user_status")).equals("0") && decimalFormat.format(json.get("role_id")).equals("5")) {//财务:5
                                    BaseApplication.getInstance().getSpUtil().putString("login_type", "5");
                                    Intent intent = new Intent(context, FinanceActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                    BaseApplication.getInstance().getSpUtil().putString("user_permiss", "" + json.get("user_permiss"));
                                } else if (decimalFormat.format(json.get("user_status")).equals("2")) {
                                    if (("" + json.get("role_name")).contains("店长")) {//店长:2
                                        BaseApplication.getInstance().getSpUtil().putString("login_type", "2");
                                        Intent intent = new Intent(context, MainActivity.class);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        startActivity(intent);
                                        BaseApplication.getInstance().getSpUtil().putString("user_permiss", "" + json.get("user_permiss"));
                                    } else if (decimalFormat.format(json.get("role_id")).equals("0")) {//管理员:1
                                        BaseApplication.getInstance().getSpUtil().putString("login_type", "1");
                                        Intent intent = new Intent(context, MainBossActivity.class);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        startActivity(intent);
                                        BaseApplication.getInstance().getSpUtil().putString("user_permiss", "" + json.get("user_permiss"));
                                    } else {//店员:6
                                        BaseApplication.getInstance().getSpUtil().putString("login_type", "6");
                                        Intent intent = new Intent(context, MainCashierActivity.class);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        startActivity(intent);
                                        BaseApplication.getInstance().getSpUtil().putString("user_permiss", "" + json.get("user_permiss"));
                                    }
                                } else {
                                    ToastUtils.toastShort("您的账号没有此权限!");
                                }
                            } else {
                                ToastUtils.toastShort(entity.getMsg());
                            }
                        }
                    });
                }
            }
        });

    }

    /**
     * Parses the "members" string as entries joined by ",", each written "name/password". For
     * example, "a/1,b/2" gives two models, a with password 1 and b with password 2, and "a/1"
     * gives one. A trailing comma adds no entry because split drops trailing empty strings.
     * Returns null, not an empty list, when nothing is saved.
     */
    public List<LoginUserModel> getSPMembers(){
        List<LoginUserModel> list = new ArrayList<>();
        String content = sharedPreferences.getString("members","");
        if(!content.isEmpty()){
            if(content.contains(",")){
                String arr[] = content.split(",");
                for (String s:arr) {
                    LoginUserModel loginUserModel = new LoginUserModel();
                    // Only the first two "/" pieces are used, so "a/1/x" gives name a and password
                    // 1.
                    String[] neiborStr = s.split("/");
                    loginUserModel.name = neiborStr[0];
                    loginUserModel.password = neiborStr[1];
                    list.add(loginUserModel);
                }
            }else{
                LoginUserModel loginUserModel = new LoginUserModel();
                String[] neiborStr = content.split("/");
                loginUserModel.name = neiborStr[0];
                loginUserModel.password = neiborStr[1];
                list.add(loginUserModel);
            }
            return list;
        }
        return null;

    }

    /**
     * Holds a reference to the activity's list rather than its own copy, so it always shows the
     * entries that the click handler indexes.
     */
    private class MyAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        private List<LoginUserModel> list;
        private String num;

        @SuppressLint("UseSparseArrays")
        public MyAdapter(Context context, List<LoginUserModel> loginUserModelList, String numStr) {
            inflater = LayoutInflater.from(context);
            this.list = loginUserModelList;
            this.num = numStr;
        }

        public int getCount() {
            return this.list.size();
        }

        public Object getItem(int position) {
            return this.list.get(position);
        }

        public long getItemId(int position) {
            return (long) position;
        }

        /**
         * Reuses convertView and the ViewHolder stored in its tag to avoid repeated inflating and
         * findViewById calls.
         */
        public View getView(final int postion, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            View view = null;
            if (convertView == null) {
                holder = new ViewHolder();
                view = inflater.inflate(R.layout.ui_qhzh_item, null);
                holder.zh = (TextView) view.findViewById(R.id.zh);
                holder.right = (ImageView) view.findViewById(R.id.right);
                view.setTag(holder);
            } else {//复用convertView及其holder
                holder = (ViewHolder) convertView.getTag();
                view = convertView;
            }
            holder.zh.setText(list.get(postion).getName());
            // Both branches set visibility because a recycled row may still show the mark from its
            // previous item. If num is null, equals returns false and no row is marked.
            if (!list.get(postion).getName().equals(num)) {
                holder.right.setVisibility(View.GONE);
            }else{
                holder.right.setVisibility(View.VISIBLE);
            }

            return view;
        }

        class ViewHolder {
            public TextView zh;
            public ImageView right;
        }

    }
}
