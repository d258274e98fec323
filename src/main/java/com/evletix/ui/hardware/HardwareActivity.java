/*
 * Shows the user's list of hardware machines, lets them filter it and delete machines one at a
 * time or in batches. hardware() loads the full machine list and status totals, and
 * hardwarehtype() loads the category rows; both are token-authenticated calls that send the user
 * back to login on status 1011. The unfiltered list is kept in selectLinkedTreeMaps. selectList()
 * rebuilds the displayed list hardLinkedTreeMaps from it using the search_* values returned by
 * HardwareSelectActivity. The adapter's rows, the isChecked map and the
 * list_delete/list_deleteObject selections are all indexed against that displayed list, so each
 * rebuild resets them together.
 */
package com.evletix.ui.hardware;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dou361.dialogui.DialogUIUtils;
import com.dou361.dialogui.bean.TieBean;
import com.dou361.dialogui.listener.DialogUIItemListener;
import com.google.gson.internal.LinkedTreeMap;
import com.evletix.R;
import com.evletix.adapter.HardwareTypeAdapter;
import com.evletix.base.BaseActivity;
import com.evletix.base.BaseApplication;
import com.evletix.http.HttpAdapter;
import com.evletix.http.OnResponseListener;
import com.evletix.model.ResultObjectModel;
import com.evletix.ui.login.LoginActivity;
import com.evletix.utils.ToastUtils;
import com.evletix.utils.dialog.ConfirmDialog;
import com.evletix.utils.socket.WsManager;
import com.evletix.views.InScrollListView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/*
 *  硬件管理页面
 */
public class HardwareActivity extends BaseActivity {

    @BindView(R.id.xsqbTxt)
    TextView xsqbTxt;
    @BindView(R.id.typeList)
    InScrollListView typeList;
    /**
     * These three labels show the 全部, 离线 and 在线 machine totals read from the "ol" entries of the
     * response's "sort" object.
     */
    @BindView(R.id.allJq)
    TextView allJq;
    @BindView(R.id.lxJq)
    TextView lxJq;
    @BindView(R.id.zxJq)
    TextView zxJq;
    /**
     * The board, category and status header labels show the active filter value, or their default
     * caption when that filter is 全部; the CPU, GPU and memory filters have no header label.
     */
    @BindView(R.id.zbTxt)
    TextView zbTxt;
    @BindView(R.id.flTxt)
    TextView flTxt;
    @BindView(R.id.ztTxt)
    TextView ztTxt;
    /**
     * Machine rows are rendered by MyAdapter. The adapter is replaced, not updated, whenever the
     * displayed list changes.
     */
    @BindView(R.id.hardList)
    ListView hardList;
    /**
     * Bottom action bar holding select-all, delete and cancel. It is visible exactly while
     * multi-select mode is on.
     */
    @BindView(R.id.bottom)
    RelativeLayout bottom;

    /**
     * The "sort" object from the last successful hardware() response. It supplies the status
     * totals and is handed to the filter screen through BaseApplication.
     */
    private LinkedTreeMap sortLink;
    /**
     * The list currently shown. Right after a load it is the same list object as
     * selectLinkedTreeMaps, and selectList() then replaces it with a filtered copy.
     */
    private List<LinkedTreeMap> hardLinkedTreeMaps;//数据源
    /**
     * The unfiltered list from the last load. Every selectList() pass starts from it, so filters
     * never stack across calls.
     */
    private List<LinkedTreeMap> selectLinkedTreeMaps;//数据源

    /**
     * First three category rows (the collapsed view); linkedTreeMapsAll holds every category row
     * returned by hardwarehtype().
     */
    private ArrayList<LinkedTreeMap> linkedTreeMapsNor;
    private ArrayList<LinkedTreeMap> linkedTreeMapsAll;
    private Context context = this;

    //筛选
    private String search_board = "全部";//主板
    /**
     * The search_* fields are the raw choices exchanged with HardwareSelectActivity; the value 全部
     * means that field is not filtered.
     */
    private String search_cpu = "全部";//CPU
    private String search_gpu = "全部";//GPU
    private String search_memory = "全部";//内存
    private String search_ol = "全部";//状态
    private String search_tp = "全部";//分类

    /**
     * The *Txt fields are derived by selectList(). An empty string disables that filter. olTxt and
     * tpTxt hold the value actually matched against the row, such as "1" for 在线 or "null" for 未分类.
     */
    private String boardTxt = "";//主板
    private String cpuTxt = "";//CPU
    private String gpuTxt = "";//GPU
    private String memoryTxt = "";//内存
    private String olTxt = "";//状态
    private String tpTxt = "";//分类

    private String isChoice = "0";

    /**
     * True while the category list is collapsed to three rows; each tap on xsqbTxt flips it.
     */
    private boolean xsqbClick = true;//显示全部点击事件控制

    /**
     * Shared by every number-to-text conversion here, including the static filters, so it must be
     * set in initView before any filtering or row binding. The pattern has no grouping and drops
     * trailing zeros, e.g. 105.0 becomes "105" and 3.50 becomes "3.5".
     */
    private static DecimalFormat decimalFormat;
    private static final int NOSELECT_STATE = -1;

    /**
     * Formatted ids of the selected machines, in selection order. The delete button joins these
     * into the request parameter.
     */
    private List<String> list_delete = new ArrayList<>();//要删除的参数
    /**
     * The row maps matching list_delete, added and removed in step with it.
     */
    private List<LinkedTreeMap> list_deleteObject = new ArrayList<>();//要删除的参数
    private MyAdapter adapter;//适配器
    private boolean isMultiSelect = false;//是否多选
    /**
     * Checked state per position in hardLinkedTreeMaps. getView unboxes isChecked.get(position),
     * so every displayed position needs an entry before the adapter binds it.
     */
    private HashMap<Integer, Boolean> isChecked = new HashMap<>();//每项是否选中

    private HardwareTypeAdapter hardwareTypeAdapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.ui_hardware;
    }

    @Override
    protected void initView() {
        // Must run before hardware() and hardwarehtype(), because their callbacks and the filters
        // use decimalFormat.
        decimalFormat = new DecimalFormat("###################.###########");
        // Both requests are asynchronous and independent; the list and the category rows fill in
        // whenever each response arrives.
        hardware();
        hardwarehtype();
        //显示全部/收起部分
        xsqbTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switching swaps in a new HardwareTypeAdapter over the full or the three-item
                // list instead of changing the existing adapter's data.
                if (xsqbClick) {
                    xsqbClick = false;
                    xsqbTxt.setText("收起部分");
                    hardwareTypeAdapter = new HardwareTypeAdapter(context, linkedTreeMapsAll);
                    typeList.setAdapter(hardwareTypeAdapter);
                } else {
                    xsqbClick = true;
                    xsqbTxt.setText("显示全部");
                    hardwareTypeAdapter = new HardwareTypeAdapter(context, linkedTreeMapsNor);
                    typeList.setAdapter(hardwareTypeAdapter);
                }
            }
        });

        //筛选界面
        findViewById(R.id.selectLay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The filter screen reads the option data from this application-level slot rather
                // than from the intent; only the current selections travel as extras.
                BaseApplication.getInstance().setLinkedTreeMap(sortLink);
                // Request code 2; onActivityResult applies the returned filters only when the
                // result code is 3.
                startActivityForResult(new Intent(context, HardwareSelectActivity.class)
                        .putExtra("search_board", search_board)
                        .putExtra("search_cpu", search_cpu)
                        .putExtra("search_gpu", search_gpu)
                        .putExtra("search_memory", search_memory)
                        .putExtra("search_ol", search_ol)
                        .putExtra("search_tp", search_tp), 2);
            }
        });
        //多选的
        findViewById(R.id.moreImg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<TieBean> list = new ArrayList<>();
                list.add(new TieBean("批量删除", 0));
                // The sheet offers a single entry, so position 0 is the only case that needs
                // handling. Choosing it toggles multi-select mode.
                DialogUIUtils.showSheet(context, list, "取消", Gravity.BOTTOM, true, true, new DialogUIItemListener() {
                    @Override
                    public void onItemClick(CharSequence text, int position) {
                        switch (position) {
                            case 0:
                                // Leaving multi-select empties both selection lists and hides the
                                // bar. notifyDataSetChanged makes getView hide the checkboxes,
                                // because getView reads isMultiSelect directly.
                                if (isMultiSelect) {
                                    isMultiSelect = false;
                                    list_delete.clear();
                                    list_deleteObject.clear();
                                    adapter.notifyDataSetChanged();
                                    bottom.setVisibility(View.GONE);

                                } else {
                                    isMultiSelect = true;
                                    bottom.setVisibility(View.VISIBLE);
                                    adapter.notifyDataSetChanged();
                                }
                                break;
                        }
                    }

                    @Override
                    public void onBottomBtnClick() {
                    }
                }).show();
            }
        });
        //全选
        findViewById(R.id.qx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing first keeps repeated select-all taps from adding the same id twice.
                // Every displayed row is then added and marked checked.
                list_delete.clear();
                list_deleteObject.clear();
                for (int i = 0; i < hardLinkedTreeMaps.size(); i++) {
                    // Ids are formatted through decimalFormat so a parsed value such as 12.0
                    // becomes "12", the same form the row click handlers add and remove.
                    list_delete.add(decimalFormat.format(hardLinkedTreeMaps.get(i).get("id")));
                    list_deleteObject.add(hardLinkedTreeMaps.get(i));
                    isChecked.put(i, true);
                }
                // A new adapter is built so every row rebinds with its checkbox ticked from
                // isChecked.
                adapter = new MyAdapter(context, hardLinkedTreeMaps);
                hardList.setAdapter(adapter);
            }
        });
        //批量删除的
        findViewById(R.id.ljscBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // List.toString with the brackets stripped yields the ids comma-and-space
                // separated, e.g. ["3","7"] becomes "3, 7".
                Log.e("zp", "zp=" + list_delete.toString().replace("[", "").replace("]", ""));
                if (list_delete.size() == 0) {
                    ToastUtils.toastShort("请选择机器");
                } else {
                    final ConfirmDialog confirmDialog05 = new ConfirmDialog(context, "确定删除吗？", 1);
                    confirmDialog05.show();
                    confirmDialog05.setCanceledOnTouchOutside(false);
                    confirmDialog05.setClicklistener(new ConfirmDialog.ClickListenerInterface() {
                        @Override
                        public void doConfirm() {
                            confirmDialog05.dismiss();
                            // One selected id goes to the single-delete endpoint and two or more
                            // to the batch endpoint; both receive the same joined string.
                            if (list_delete.size() == 1) {
                                hardwaredelete(list_delete.toString().replace("[", "").replace("]", ""));
                            } else {
                                hardwaredeleteAll(list_delete.toString().replace("[", "").replace("]", ""));
                            }
                        }

                        @Override
                        public void doCancel() {
                            confirmDialog05.dismiss();
                        }
                    });
                }
            }
        });

        //取消
        findViewById(R.id.calce).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Cancel toggles like the sheet entry, but when leaving multi-select it also
                // unticks every displayed position in isChecked.
                if (isMultiSelect) {
                    isMultiSelect = false;
                    list_delete.clear();
                    list_deleteObject.clear();
                    for (int i = 0; i < hardLinkedTreeMaps.size(); i++) {
                        isChecked.put(i, false);
                    }
                    adapter.notifyDataSetChanged();
                    bottom.setVisibility(View.GONE);

                } else {
                    isMultiSelect = true;
                    bottom.setVisibility(View.VISIBLE);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the detail screen opened from a row tap; result code 2 from it
        // triggers a full reload.
        if (requestCode == 1 && resultCode == 2) {
            hardware();
        }

        // Each search_* is overwritten with the returned extra, then selectList() re-filters from
        // the unfiltered list without any network call.
        if (requestCode == 2 && resultCode == 3) {
            search_board = data.getStringExtra("search_board");
            search_cpu = data.getStringExtra("search_cpu");
            search_gpu = data.getStringExtra("search_gpu");
            search_memory = data.getStringExtra("search_memory");
            search_ol = data.getStringExtra("search_ol");
            search_tp = data.getStringExtra("search_tp");
            selectList();
        }
    }


    /*
                 筛选数据
             */
    private void selectList() {
        // Each block maps the 全部 choice to an empty *Txt so the matching filter below is skipped;
        // only board, category and status also update a header label.
        if (search_board.equals("全部")) {
            zbTxt.setText("主板");
            boardTxt = "";
        } else {
            zbTxt.setText(search_board);
            boardTxt = search_board;
        }

        if (search_cpu.equals("全部")) {
            cpuTxt = "";
        } else {
            cpuTxt = search_cpu;
        }

        if (search_gpu.equals("全部")) {
            gpuTxt = "";
        } else {
            gpuTxt = search_gpu;
        }

        if (search_memory.equals("全部")) {
            memoryTxt = "";
        } else {
            memoryTxt = search_memory;
        }

        // 未分类 matches rows whose sort_name is absent or JSON null, because filter() compares
        // ls.get(str) + "", and concatenating null gives "null".
        if (search_tp.equals("全部")) {
            flTxt.setText("分类");
            tpTxt = "";
        } else if (search_tp.equals("未分类")) {
            flTxt.setText(search_tp);
            tpTxt = "null";
        } else {
            flTxt.setText(search_tp);
            tpTxt = search_tp;
        }

        // Status is stored on rows as a number, so 离线 and 在线 are translated to "0" and "1" for
        // filterZt; any other choice is compared as given.
        if (search_ol.equals("全部")) {
            ztTxt.setText("状态");
            olTxt = "";
        } else if (search_ol.equals("离线")) {
            ztTxt.setText(search_ol);
            olTxt = "0";
        } else if (search_ol.equals("在线")) {
            ztTxt.setText(search_ol);
            olTxt = "1";
        } else {
            ztTxt.setText(search_ol);
            olTxt = search_ol;
        }


        // Filtering restarts from the unfiltered list. Each non-empty condition narrows the
        // previous result, so the conditions combine as AND.
        hardLinkedTreeMaps = selectLinkedTreeMaps;
        if (!TextUtils.isEmpty(boardTxt)) {
            hardLinkedTreeMaps = filter(hardLinkedTreeMaps, search_board, "board");
            Log.e("zp", "search_board=" + search_board + " " + hardLinkedTreeMaps.size());
        }
        if (!TextUtils.isEmpty(cpuTxt)) {
            hardLinkedTreeMaps = filter(hardLinkedTreeMaps, search_cpu, "cpu");
            Log.e("zp", "search_cpu=" + search_cpu + " " + hardLinkedTreeMaps.size());

        }
        if (!TextUtils.isEmpty(gpuTxt)) {
            hardLinkedTreeMaps = filter(hardLinkedTreeMaps, search_gpu, "gpu");
            Log.e("zp", "search_gpu=" + search_gpu + " " + hardLinkedTreeMaps.size());

        }
        if (!TextUtils.isEmpty(memoryTxt)) {
            // Memory choices carry an "M" suffix that row values lack. For example "8192M" becomes
            // "8192", which matches a row whose memory value 8192.0 formats to "8192".
            hardLinkedTreeMaps = filterMe(hardLinkedTreeMaps, search_memory.replace("M", ""), "memory");
            Log.e("zp", "search_memory=" + search_memory + " " + hardLinkedTreeMaps.size());

        }
        // Category filtering uses tpTxt, not search_tp, so the 未分类 → "null" translation takes
        // effect.
        if (!TextUtils.isEmpty(tpTxt)) {
            hardLinkedTreeMaps = filter(hardLinkedTreeMaps, tpTxt, "sort_name");
            Log.e("zp", "search_tp=" + search_tp + " " + hardLinkedTreeMaps.size());
        }
        if (!TextUtils.isEmpty(olTxt)) {
            hardLinkedTreeMaps = filterZt(hardLinkedTreeMaps, olTxt, "ol_status");
            Log.e("zp", "search_ol=" + search_ol + " " + hardLinkedTreeMaps.size());
        }

        // The filtered list has new positions, so the checked map and both selection lists are
        // rebuilt from scratch to stay aligned with the rows.
        isChecked = new HashMap<Integer, Boolean>();
        list_delete.clear();
        list_deleteObject.clear();
        for (int i = 0; i < hardLinkedTreeMaps.size(); i++) {
            isChecked.put(i, false);
        }
        adapter = new MyAdapter(context, hardLinkedTreeMaps);
        hardList.setAdapter(adapter);
    }

    /**
     * Keeps rows whose numeric field, formatted through decimalFormat, equals the given text.
     * DecimalFormat.format(Object) accepts only Number values, so the field must be numeric on
     * every row.
     */
    private static List<LinkedTreeMap> filterMe(List<LinkedTreeMap> list, String me, String str) {
        List<LinkedTreeMap> ms = new ArrayList<>();
        for (LinkedTreeMap ls : list) {
            if (decimalFormat.format(ls.get(str)).equals(me)) {
                ms.add(ls);
            }
        }
        return ms;
    }

    /**
     * Same numeric match as filterMe, used for the status field, e.g. ol_status 1.0 formats to "1"
     * and matches 在线.
     */
    private static List<LinkedTreeMap> filterZt(List<LinkedTreeMap> list, String ol, String str) {
        List<LinkedTreeMap> ms = new ArrayList<>();
        for (LinkedTreeMap ls : list) {
            if (decimalFormat.format(ls.get(str)).equals(ol)) {
                ms.add(ls);
            }
        }
        return ms;
    }

    /**
     * Plain text match on the field's string form, so numeric fields would render like "4.0" and
     * would not match "4"; it is used only for text fields and the "null" case.
     */
    private static List<LinkedTreeMap> filter(List<LinkedTreeMap> list, String tp, String str) {
        List<LinkedTreeMap> ms = new ArrayList<>();
        for (LinkedTreeMap ls : list) {
            if ((ls.get(str) + "").equals(tp)) {
                ms.add(ls);
            }
        }
        return ms;
    }

    /*
    硬件列表
     */
    private void hardware() {
        // Empty strings are passed for every server-side filter, so the full list is fetched and
        // all filtering happens locally in selectList().
        HttpAdapter.getSerives().hardware("", "", "", "", "", BaseApplication.getInstance().getSpUtil().getString("TOKEN"))
                .enqueue(new OnResponseListener<ResultObjectModel>(context) {
            @Override
            protected void onSuccess(ResultObjectModel data) {
                if (data.getStatus() == 0) {
                    LinkedTreeMap linkedTreeMap = (LinkedTreeMap) data.getData();
                    hardLinkedTreeMaps = new ArrayList<>();
                    // The same "list" object is stored in both fields, so until selectList() runs,
                    // the displayed list and the unfiltered source are one list.
                    hardLinkedTreeMaps = (List<LinkedTreeMap>) linkedTreeMap.get("list");
                    selectLinkedTreeMaps = new ArrayList<>();
                    selectLinkedTreeMaps = (List<LinkedTreeMap>) linkedTreeMap.get("list");
                    for (int i = 0; i < hardLinkedTreeMaps.size(); i++) {
                        isChecked.put(i, false);
                    }
                    adapter = new MyAdapter(context, hardLinkedTreeMaps);
                    hardList.setAdapter(adapter);
                    // Reapplies the current filters to the fresh data, so a reload after a delete
                    // or a detail change keeps the user's filter; this replaces the adapter set
                    // just above.
                    selectList();
                    sortLink = (LinkedTreeMap) linkedTreeMap.get("sort");
                    // The "ol" entries are matched by name, and a count is set only when its name
                    // appears in the list.
                    List<LinkedTreeMap> statusTreeMap = (List<LinkedTreeMap>) sortLink.get("ol");
                    for (int i = 0; i < statusTreeMap.size(); i++) {
                        if (statusTreeMap.get(i).get("name").equals("全部"))
                            allJq.setText(decimalFormat.format(statusTreeMap.get(i).get("total")));
                        if (statusTreeMap.get(i).get("name").equals("离线"))
                            lxJq.setText(decimalFormat.format(statusTreeMap.get(i).get("total")));
                        if (statusTreeMap.get(i).get("name").equals("在线"))
                            zxJq.setText(decimalFormat.format(statusTreeMap.get(i).get("total")));
                    }
                } else if (data.getStatus() == 1011) {
                    // Status 1011 ends the session: the socket is closed, the stored user cleared,
                    // auto-login set to "2" and the task cleared before LoginActivity starts.
                    ToastUtils.toastShort(data.getMsg());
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

    //硬件分类
    private void hardwarehtype() {
        HttpAdapter.getSerives().hardwarehtype(BaseApplication.getInstance().getSpUtil().getString("TOKEN"))
                .enqueue(new OnResponseListener<ResultObjectModel>(context) {
            @Override
            protected void onSuccess(ResultObjectModel data) {
                if (data.getStatus() == 0) {
                    // The list is taken from the response data as an ArrayList, and only the first
                    // three entries (fewer if the list is shorter) form the collapsed view.
                    linkedTreeMapsAll = new ArrayList<>();
                    linkedTreeMapsNor = new ArrayList<>();
                    linkedTreeMapsAll = (ArrayList<LinkedTreeMap>) data.getData();
                    for (int i = 0; i < linkedTreeMapsAll.size(); i++) {
                        if (i < 3) {
                            linkedTreeMapsNor.add(linkedTreeMapsAll.get(i));
                        }
                    }

                    hardwareTypeAdapter = new HardwareTypeAdapter(context, linkedTreeMapsNor);
                    typeList.setAdapter(hardwareTypeAdapter);
                } else if (data.getStatus() == 1011) {
                    ToastUtils.toastShort(data.getMsg());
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

    /**
     * Turns the literal text "null", produced by concatenating a missing field, into an empty
     * string. Any other value is returned unchanged.
     */
    private String isNull(String isNull) {
        if (isNull.equals("null")) {
            return "";
        }
        return isNull;
    }

    /**
     * Deletes using the joined id string from list_delete. Only a successful response followed by
     * OK on the message dialog leaves multi-select mode and reloads.
     */
    private void hardwaredelete(String hardwareId) {
        HttpAdapter.getSerives().hardwaredelete(hardwareId, BaseApplication.getInstance().getSpUtil().getString("TOKEN"))
                .enqueue(new OnResponseListener<ResultObjectModel>(context) {
            @Override
            protected void onSuccess(ResultObjectModel data) {
                if (data.getStatus() == 0) {
                    final ConfirmDialog confirmDialog07 = new ConfirmDialog(context, data.getMsg(), 2);
                    confirmDialog07.show();
                    confirmDialog07.setCanceledOnTouchOutside(false);
                    confirmDialog07.setClicklistener(new ConfirmDialog.ClickListenerInterface() {
                        @Override
                        public void doConfirm() {
                            confirmDialog07.dismiss();
                            // Clearing the selections and hiding the bar before hardware() keeps
                            // the ids of deleted rows from being carried into the reloaded list.
                            isMultiSelect = false;
                            list_delete.clear();
                            list_deleteObject.clear();
                            bottom.setVisibility(View.GONE);
                            hardware();
                        }

                        @Override
                        public void doCancel() {
                            confirmDialog07.dismiss();

                        }
                    });
                } else if (data.getStatus() == 1011) {
                    ToastUtils.toastShort(data.getMsg());
                    WsManager.getInstance().disconnect();
                    BaseApplication.getInstance().getSpUtil().putObject("user", null);
                    BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                } else {
                    // Any other status only shows the server's message; the selection and
                    // multi-select mode stay as they were so the user can retry.
                    final ConfirmDialog confirmDialog07 = new ConfirmDialog(context, data.getMsg(), 2);
                    confirmDialog07.show();
                    confirmDialog07.setCanceledOnTouchOutside(false);
                    confirmDialog07.setClicklistener(new ConfirmDialog.ClickListenerInterface() {
                        @Override
                        public void doConfirm() {
                            confirmDialog07.dismiss();

                        }

                        @Override
                        public void doCancel() {
                            confirmDialog07.dismiss();

                        }
                    });
                }
            }
        });
    }

    /*
        删除多个设备
      */
    private void hardwaredeleteAll(String hardwareId) {
        // Same flow as hardwaredelete but against the batch endpoint, used when two or more ids
        // are selected.
        HttpAdapter.getSerives().hardwaredeleteAll(hardwareId, BaseApplication.getInstance().getSpUtil().getString("TOKEN"))
                .enqueue(new OnResponseListener<ResultObjectModel>(context) {
            @Override
            protected void onSuccess(ResultObjectModel data) {
                if (data.getStatus() == 0) {
                    final ConfirmDialog confirmDialog07 = new ConfirmDialog(context, data.getMsg(), 2);
                    confirmDialog07.show();
                    confirmDialog07.setCanceledOnTouchOutside(false);
                    confirmDialog07.setClicklistener(new ConfirmDialog.ClickListenerInterface() {
                        @Override
                        public void doConfirm() {
                            confirmDialog07.dismiss();
                            isMultiSelect = false;
                            list_delete.clear();
                            list_deleteObject.clear();
                            bottom.setVisibility(View.GONE);
                            hardware();
                        }

                        @Override
                        public void doCancel() {
                            confirmDialog07.dismiss();

                        }
                    });
                } else if (data.getStatus() == 1011) {
                    ToastUtils.toastShort(data.getMsg());
                    WsManager.getInstance().disconnect();
                    BaseApplication.getInstance().getSpUtil().putObject("user", null);
                    BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                } else {
                    final ConfirmDialog confirmDialog07 = new ConfirmDialog(context, data.getMsg(), 2);
                    confirmDialog07.show();
                    confirmDialog07.setCanceledOnTouchOutside(false);
                    confirmDialog07.setClicklistener(new ConfirmDialog.ClickListenerInterface() {
                        @Override
                        public void doConfirm() {
                            confirmDialog07.dismiss();

                        }

                        @Override
                        public void doCancel() {
                            confirmDialog07.dismiss();

                        }
                    });
                }
            }
        });
    }


    /**
     * Binds machine maps to row views and handles row taps. It reads and writes the activity's
     * isMultiSelect, isChecked and selection lists directly, so the activity and every row share
     * one selection state.
     */
    private class MyAdapter extends BaseAdapter {
        private LayoutInflater inflater;  //主要是结合xml布局文件
        private List<LinkedTreeMap> list;

        @SuppressLint("UseSparseArrays")
        public MyAdapter(Context context, List<LinkedTreeMap> list) {
            super();
            inflater = LayoutInflater.from(context);
            this.list = list;
            // Visibility per position is fixed here from isMultiSelect at construction time.
            isCheckBoxVisible = new HashMap<Integer, Integer>();
            if (isMultiSelect) {
                for (int i = 0; i < list.size(); i++) {
                    isCheckBoxVisible.put(i, CheckBox.VISIBLE);  //设置全部的item上的checkbox可见
                }
            } else {
                for (int i = 0; i < list.size(); i++) {
                    isCheckBoxVisible.put(i, CheckBox.GONE);  //设置全部的item上的checkbox不可见
                }
            }

        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Built by the constructor. getView applies it and then overrides it with the live
         * isMultiSelect value.
         */
        private HashMap<Integer, Integer> isCheckBoxVisible;//辅助变量，用于处理item上的checkbox显现

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder viewHolder;
            // Standard holder reuse: views are looked up once per inflated row and cached in the
            // tag.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = inflater.inflate(R.layout.ui_hardware_item, null);

                viewHolder.sort_name = convertView.findViewById(R.id.sort_name);
                viewHolder.host = convertView.findViewById(R.id.host);
                viewHolder.ol_status = convertView.findViewById(R.id.ol_status);
                viewHolder.board = convertView.findViewById(R.id.board);
                viewHolder.gpu = convertView.findViewById(R.id.gpu);
                viewHolder.speed = convertView.findViewById(R.id.speed);
                viewHolder.cpu_temp = convertView.findViewById(R.id.cpu_temp);
                viewHolder.gpu_temp = convertView.findViewById(R.id.gpu_temp);
                viewHolder.statusImg = convertView.findViewById(R.id.statusImg);

                viewHolder.choiceLay = (RelativeLayout) convertView.findViewById(R.id.choiceLay);
                viewHolder.detail = (LinearLayout) convertView.findViewById(R.id.detail);
                viewHolder.choice = (CheckBox) convertView.findViewById(R.id.choice);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            final LinkedTreeMap linkedTreeMap = list.get(position);
            // Checked state comes from isChecked by position, not from the recycled view, so a
            // reused row never keeps another row's tick.
            viewHolder.choice.setChecked(isChecked.get(position));
            viewHolder.choice.setVisibility(isCheckBoxVisible.get(position));
            viewHolder.choice.setTag(position);
            viewHolder.choiceLay.setVisibility(isCheckBoxVisible.get(position));
            // This overrides the visibility set from isCheckBoxVisible just above, so toggling
            // isMultiSelect and calling notifyDataSetChanged is enough to show or hide checkboxes.
            if (isMultiSelect) {
                viewHolder.choiceLay.setVisibility(View.VISIBLE);
                viewHolder.choice.setVisibility(View.VISIBLE);
            } else {
                viewHolder.choiceLay.setVisibility(View.GONE);
                viewHolder.choice.setVisibility(View.GONE);
            }
            // last_hard is a second snapshot of the machine's hardware. Board and GPU are compared
            // as strings against it; on a mismatch the last_hard value is shown in the warning
            // colour.
            LinkedTreeMap lastHard = (LinkedTreeMap) linkedTreeMap.get("last_hard");
            viewHolder.sort_name.setText(isNull(linkedTreeMap.get("sort_name") + ""));
            viewHolder.host.setText(isNull(linkedTreeMap.get("host") + ""));
            viewHolder.cpu_temp.setText(decimalFormat.format((Object) linkedTreeMap.get("cpu_temp")) + "℃");
            viewHolder.gpu_temp.setText(decimalFormat.format((Object) linkedTreeMap.get("gpu_temp")) + "℃");

            // ol_status is numeric, so formatting it yields "0" for offline; any other value is
            // treated as online.
            if (decimalFormat.format((Object) linkedTreeMap.get("ol_status")).equals("0")) {
                viewHolder.statusImg.setImageResource(R.mipmap.yjzc_lx);
                viewHolder.ol_status.setText("（离线）");
                viewHolder.ol_status.setTextColor(getResources().getColor(R.color.hardware_warnning));
            } else {
                viewHolder.statusImg.setImageResource(R.mipmap.yjzc_zx);
                viewHolder.ol_status.setText("（在线）");
                viewHolder.ol_status.setTextColor(getResources().getColor(R.color.hardware_normal));
            }

            if ((lastHard.get("board") + "").equals(linkedTreeMap.get("board") + "")) {
                viewHolder.board.setText(isNull(linkedTreeMap.get("board") + ""));
                viewHolder.board.setTextColor(getResources().getColor(R.color.hardware_normal));
            } else {
                viewHolder.board.setText(isNull(lastHard.get("board") + ""));
                viewHolder.board.setTextColor(getResources().getColor(R.color.hardware_warnning));
            }

            if ((lastHard.get("gpu") + "").equals(linkedTreeMap.get("gpu") + "")) {
                viewHolder.gpu.setText(isNull(linkedTreeMap.get("gpu") + ""));
                viewHolder.gpu.setTextColor(getResources().getColor(R.color.hardware_normal));
            } else {
                viewHolder.gpu.setText(isNull(lastHard.get("gpu") + ""));
                viewHolder.gpu.setTextColor(getResources().getColor(R.color.hardware_warnning));
            }

            // speed is compared as a Number, so fractional values work. Below 1000 the row shows
            // the speed from last_hard in the warning colour instead of the current one.
            if (((Number) linkedTreeMap.get("speed")).doubleValue() < 1000) {
                viewHolder.speed.setText(decimalFormat.format((Object) lastHard.get("speed")) + "M");
                viewHolder.speed.setTextColor(getResources().getColor(R.color.hardware_warnning));
            } else {
                viewHolder.speed.setText(decimalFormat.format((Object) linkedTreeMap.get("speed")) + "M");
                viewHolder.speed.setTextColor(getResources().getColor(R.color.hardware_normal));
            }

            // A long press on a row outside multi-select turns the mode on and selects that row.
            // Inside multi-select it behaves like a tap and toggles the row.
            convertView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (isMultiSelect) {//如果是多选
                        if (viewHolder.choice.isChecked()) {
                            viewHolder.choice.setChecked(false);
                            // Selection updates touch three places together: isChecked by
                            // position, list_delete by formatted id, and list_deleteObject by row
                            // map. Removal drops the first equal entry.
                            isChecked.remove(position);
                            isChecked.put(position, false);
                            list_delete.remove(decimalFormat.format((Object) linkedTreeMap.get("id")));
                            list_deleteObject.remove(linkedTreeMap);
                        } else {
                            viewHolder.choice.setChecked(true);
                            isChecked.remove(position);
                            isChecked.put(position, true);
                            list_delete.add(decimalFormat.format((Object) linkedTreeMap.get("id")));
                            list_deleteObject.add(linkedTreeMap);
                        }
                        showToast("共选择了" + list_delete.size() + "项");
                    } else {
                        // The adapter refresh makes every row show its checkbox. This row is
                        // ticked directly, and rebinding reads the true value just stored in
                        // isChecked.
                        isMultiSelect = true;
                        bottom.setVisibility(View.VISIBLE);
                        adapter.notifyDataSetChanged();
                        viewHolder.choice.setChecked(true);
                        isChecked.remove(position);
                        isChecked.put(position, true);
                        list_delete.add(decimalFormat.format((Object) linkedTreeMap.get("id")));
                        list_deleteObject.add(linkedTreeMap);
                    }
                    return true;
                }
            });

            // A tap toggles selection and reports the running count while multi-select is on.
            // Otherwise it opens the detail screen with request code 1, and onActivityResult
            // reloads on result code 2.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isMultiSelect) {//如果是多选
                        if (viewHolder.choice.isChecked()) {
                            viewHolder.choice.setChecked(false);
                            isChecked.remove(position);
                            isChecked.put(position, false);
                            list_delete.remove(decimalFormat.format((Object) linkedTreeMap.get("id")));
                            list_deleteObject.remove(linkedTreeMap);
                        } else {
                            viewHolder.choice.setChecked(true);
                            isChecked.remove(position);
                            isChecked.put(position, true);
                            list_delete.add(decimalFormat.format((Object) linkedTreeMap.get("id")));
                            list_deleteObject.add(linkedTreeMap);
                        }
                        showToast("共选择了" + list_delete.size() + "项");
                    } else {
                        startActivityForResult(new Intent(context, HardwareDetailActivity.class).
                                putExtra("id", decimalFormat.format((Object) linkedTreeMap.get("id"))), 1);
                    }
                }
            });

            return convertView;
        }

        /**
         * Caches the row's child views. noDataRootLayout is declared but never looked up in
         * getView.
         */
        class ViewHolder {
            public TextView sort_name;
            public TextView host;
            public TextView ol_status;

            public TextView board;
            public TextView gpu;
            public TextView speed;

            public TextView cpu_temp;
            public TextView gpu_temp;

            public LinearLayout noDataRootLayout;
            public ImageView statusImg;

            public RelativeLayout choiceLay;
            public CheckBox choice;
            public LinearLayout detail;

        }
    }
}
