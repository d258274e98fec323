/*
 * The "mine" tab fragment. On each resume it shows the branch name, user name and avatar saved in
 * shared preferences, then requests online counts and shows the row for the saved branch. It
 * colours the update time by whether the current time falls in a twelve-hour window starting at
 * that time. One click handler serves all menu rows. It opens screens, switches TabMainActivity
 * tabs through a static call, shares text, or logs out after confirmation.
 */
package com.evletix.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.internal.LinkedTreeMap;
import com.evletix.R;
import com.evletix.TabMainActivity;
import com.evletix.base.BaseApplication;
import com.evletix.base.BaseFragment;
import com.evletix.http.HttpAdapter;
import com.evletix.http.OnResponseListener;
import com.evletix.model.ResultObjectModel;
import com.evletix.ui.act.ChoiceActivity;
import com.evletix.ui.login.LoginActivity;
import com.evletix.utils.CommonUtils;
import com.evletix.utils.LogUtils;
import com.evletix.utils.PopWindowMine;
import com.evletix.utils.ToastUtils;
import com.evletix.utils.dialog.ConfirmDialog;
import com.evletix.utils.socket.WsManager;
import com.evletix.views.AllRoundImageView;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

public class MineFragment extends BaseFragment{
    @BindView(R.id.mine_headimg1)
    AllRoundImageView mineHeadimg;
    @BindView(R.id.mine_name1)
    TextView mineName;

    public static TabMainActivity myTabActivity;
    private int flag;
    /**
     * Set to true on the first resume and never cleared.
     */
    private boolean ishowed = false;

    private PopWindowMine minepopWindow;
    /**
     * Key under which newInstance(String, int) stores flag; onInit reads it back from the
     * arguments.
     */
    private static String BUNDLE_flag = "BUNDLE_flag";
    private static String mTitle;
    @BindView(R.id.tv_rightTitle)
    TextView tv_rightTitle;
    @BindView(R.id.pop_mine)
    View popMine;
    @BindView(R.id.home_dq)
    TextView homeDq;
    @BindView(R.id.ui_mine_fragment_txt01)
    TextView onlineTxt;
    @BindView(R.id.ui_mine_fragment_txt02)
    TextView dateTxt;

    @Override
    protected int getLayout() {
        return R.layout.ui_mine_fragment;
    }

    @Override
    protected void onInit() {
        Bundle arguments = getArguments();
        // The no-argument newInstance sets no arguments, so flag keeps its default of 0 in that
        // case.
        if (arguments != null) {
            flag = arguments.getInt(BUNDLE_flag);
        }
    }

    public static MineFragment newInstance() {
        MineFragment fragment = new MineFragment();
        return fragment;
    }

    public static MineFragment newInstance(String title, int flag) {
        MineFragment fragment = new MineFragment();
        Bundle args = new Bundle();
        args.putInt(BUNDLE_flag, flag);
        // The title goes into a static field, not the arguments, so it is shared by every
        // instance, and the last call sets it.
        mTitle = title;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void fetchData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        if (!ishowed) {
            ishowed = true;
        }
        // The header is refilled from preferences on each resume, so a branch chosen in
        // ChoiceActivity shows when the user returns.
        homeDq.setText(BaseApplication.getInstance().getSpUtil().getString("BRANCH_NAME"));
        mineName.setText(BaseApplication.getInstance().getSpUtil().getString("USER_NAME"));
        Glide.with(getActivity()).load(BaseApplication.getInstance().getSpUtil().getString("user_img")).into(mineHeadimg);
        // The online count is requested again on each resume.
        onlinecount();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The @BindView fields are assigned only after this bind, and the onResume code needs
        // them.
        ButterKnife.bind(this, view);
        return view;
    }

    @OnClick({R.id.personal_back_btn, R.id.ui_mine_fragment_layout01, R.id.ui_mine_fragment_layout02, R.id.ui_mine_fragment_layout03, R.id.ui_mine_fragment_layout04, R.id.ui_mine_fragment_layout05, R.id.ui_mine_fragment_layout06, R.id.ui_mine_fragment_layout07, R.id.ui_mine_fragment_layout08, R.id.ui_mine_fragment_layout09, R.id.ui_mine_fragment_layout00, R.id.tv_rightTitle, R.id.home_dq})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.personal_back_btn:
                // On confirm, logout clears the saved user, sets auto-login to "2", opens
                // LoginActivity and finishes the host activity.
                final ConfirmDialog confirmDialog = new ConfirmDialog(getActivity(), "确定退出吗？", 1);
                confirmDialog.show();
                confirmDialog.setCanceledOnTouchOutside(false);
                confirmDialog.setClicklistener(new ConfirmDialog.ClickListenerInterface() {
                    @Override
                    public void doConfirm() {
                        confirmDialog.dismiss();
                        BaseApplication.getInstance().getSpUtil().putObject("user", null);
                        BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                        launch(LoginActivity.class);
                        getActivity().finish();

                    }

                    @Override
                    public void doCancel() {
                        confirmDialog.dismiss();
                    }
                });

                break;
            case R.id.tv_rightTitle:

                break;
            case R.id.home_dq:
                launch(ChoiceActivity.class);
                break;
            case R.id.ui_mine_fragment_layout00:
                launch(DataReportActivity.class);
                break;
            case R.id.ui_mine_fragment_layout01:
                // The first three rows switch tabs of TabMainActivity by index (0, 1, 2) instead
                // of starting a new screen.
                TabMainActivity.setTab(0);
                break;
            case R.id.ui_mine_fragment_layout02:
                TabMainActivity.setTab(1);
                break;
            case R.id.ui_mine_fragment_layout03:
                 TabMainActivity.setTab(2);
                break;
            case R.id.ui_mine_fragment_layout04:
                launch(SignActivity.class);
                break;
            case R.id.ui_mine_fragment_layout05:
                launch(IncomeActivity.class);
                break;
            case R.id.ui_mine_fragment_layout06:
                launch(CostActivity.class);
                break;
            case R.id.ui_mine_fragment_layout07:
                launch(EmployeeFragment.class);
                break;
            case R.id.ui_mine_fragment_layout08:
                // Shares a fixed text through the system chooser with "分享" as its title.
                intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                String share = "http://share.example/";
                intent.putExtra(Intent.EXTRA_TEXT, share);
                startActivity(Intent.createChooser(intent, "分享"));
                break;
            case R.id.ui_mine_fragment_layout09:
                launch(SanctionActivity.class);
                break;
        }
    }

    private void onlinecount() {
        // The request sends only the stored TOKEN. Status 0 fills the two text views; 1011 forces
        // a logout. Any other status leaves the views unchanged and shows no message.
        HttpAdapter.getSerives().onlinecount(BaseApplication.getInstance().getSpUtil().getString("TOKEN"))
                .enqueue(new OnResponseListener<ResultObjectModel>(getActivity()) {
            @Override
            protected void onSuccess(ResultObjectModel resultModel) {
                if (resultModel.getStatus() == 0) {
                    // Formats the Gson double ids without decimals so they can be compared as text
                    // with the stored BRANCH_ID (an id of 7.0 becomes "7").
                    DecimalFormat decimalFormat = new DecimalFormat("###################.###########");
                    List<LinkedTreeMap> linkedTreeMapList = (List<LinkedTreeMap>) resultModel.getData();
                    for (int i=0;i<linkedTreeMapList.size();i++){
                        // Each row whose id matches the saved branch is applied. If none match,
                        // the text views keep their previous content.
                        if (decimalFormat.format(linkedTreeMapList.get(i).get("id")).equals(BaseApplication.getInstance().getSpUtil().getString("BRANCH_ID"))){
                            // Shown as total2/total1. For example, total2 3.0 and total1 10.0 give
                            // "3/10人".
                            onlineTxt.setText("当前门店在线人数："+decimalFormat.format(linkedTreeMapList.get(i).get("total2"))+"/"+decimalFormat.format(linkedTreeMapList.get(i).get("total1"))+"人");
                            dateTxt.setText("更新日期："+linkedTreeMapList.get(i).get("date"));
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                            Date now = null;
                            Date beginTime = null;
                            Date endTime = null;
                            Calendar calendar = new GregorianCalendar();
                            try {
                                // Formatting and parsing the current time cuts it to whole
                                // minutes, the same precision as the server's date string.
                                now = simpleDateFormat.parse(simpleDateFormat.format(new Date()));
                                // endTime is the server's update time and beginTime is 720 minutes
                                // (twelve hours) later. An update at 08:00 gives a window that
                                // ends at 20:00.
                                endTime = simpleDateFormat.parse(linkedTreeMapList.get(i).get("date")+"");
                                calendar.setTime(endTime);
                                calendar.add(calendar.MINUTE, 720);
                                beginTime = calendar.getTime();

                                LogUtils.loge("now:"+simpleDateFormat.format(now));
                                LogUtils.loge("beginTime:"+simpleDateFormat.format(beginTime));
                                LogUtils.loge("endTime:"+simpleDateFormat.format(endTime));
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            // CommonUtils.belongCalendar receives the current time, the update
                            // time and the time twelve hours later. When it returns true the date
                            // text is green, otherwise red.
                            if (CommonUtils.belongCalendar(now, endTime, beginTime)) {
                                dateTxt.setTextColor(getActivity().getResources().getColor(R.color.green));
                            } else {
                                dateTxt.setTextColor(getActivity().getResources().getColor(R.color.red));
                            }

                        }

                    }

                } else if (resultModel.getStatus() == 1011) {
                    // The same forced logout as in the activity: the socket is disconnected, login
                    // data is cleared, and login opens in a cleared task.
                    ToastUtils.toastShort(resultModel.getMsg());
                    WsManager.getInstance().disconnect();
                    BaseApplication.getInstance().getSpUtil().putObject("user", null);
                    BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
            }
        });
    }

}
