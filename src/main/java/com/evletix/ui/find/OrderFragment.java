/*
 * Hosts a tabbed order screen: six child order fragments in a ViewPager under a TabLayout, plus a
 * branch name header and a badge on an unpaid-orders label. onInit reads the flag argument and
 * creates the badge. fetchData builds the child pages, tab titles and the label's click handler.
 * Each onResume reloads the branch name from preferences and requests orders so the badge can show
 * the response total. Status 1011 on that request clears the stored session and opens a fresh
 * login task.
 */
package com.evletix.ui.find;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evletix.R;
import com.evletix.TabMainActivity;
import com.evletix.base.BaseApplication;
import com.evletix.base.BaseFragment;
import com.evletix.http.HttpAdapter;
import com.evletix.http.OnResponseListener;
import com.evletix.model.ResultObjectModel;
import com.evletix.ui.act.ChoiceActivity;
import com.evletix.ui.login.LoginActivity;
import com.evletix.utils.ToastUtils;
import com.evletix.utils.socket.WsManager;
import com.evletix.views.BadgeView;

import java.util.ArrayList;
import java.util.List;

public class OrderFragment extends BaseFragment {
    /**
     * Bundle key that newInstance uses to store the flag and onInit uses to read it back.
     */
    private static String BUNDLE_flag = "BUNDLE_flag";
    /**
     * Static, so it is shared by every instance, and each newInstance(title, flag) call overwrites
     * it.
     */
    private static String mTitle;

    private int flag;
    private List<Fragment> fragments;
    private MyFragmentPagerAdapter adapter;

    public static TabMainActivity myTabActivity;

    @BindView(R.id.destination_tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.destination_viewpager)
    ViewPager mViewPager;
    @BindView(R.id.home_dq)
    TextView homeDq;

    @BindView(R.id.home_zxdd)
    TextView zxddTxt;
    private BadgeView badgeTextView;
    private Context context;

    @Override
    protected void onInit() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The flag stays 0 when there are no arguments, as with the no-argument newInstance.
            flag = bundle.getInt(BUNDLE_flag);
        }
        context = getActivity();
        // The badge is attached to the unpaid-orders label and styled here. Its text and
        // visibility are set only when the orders response succeeds.
        badgeTextView = new BadgeView(context, zxddTxt);
        badgeTextView.setBadgeBackgroundColor(Color.RED);
        badgeTextView.setBadgeMargin(0);
        badgeTextView.setBadgePosition(2);
        badgeTextView.setTextSize((float) 9);
    }

    private OrderChildScenicFragment04 newQuestionFragment04;
    private OrderChildScenicFragment01 newQuestionFragment01;
    private OrderChildScenicFragment02 newQuestionFragment02;
    private OrderChildScenicFragment03 newQuestionFragment03;
    private OrderChildScenicFragment05 newQuestionFragment05;
    private OrderChildScenicFragment06 newQuestionFragment06;

    /**
     * The add order below sets the page positions: fragment 04 comes first, then 01, 02, 03, 05
     * and 06. The tab titles are set by index, so they must follow this same order.
     */
    private void initFragments() {
        fragments = new ArrayList<>();
        newQuestionFragment04 = (OrderChildScenicFragment04) Fragment.instantiate(context, OrderChildScenicFragment04.class.getName());
        newQuestionFragment01 = (OrderChildScenicFragment01) Fragment.instantiate(context, OrderChildScenicFragment01.class.getName());
        newQuestionFragment02 = (OrderChildScenicFragment02) Fragment.instantiate(context, OrderChildScenicFragment02.class.getName());
        newQuestionFragment03 = (OrderChildScenicFragment03) Fragment.instantiate(context, OrderChildScenicFragment03.class.getName());
        newQuestionFragment05 = (OrderChildScenicFragment05) Fragment.instantiate(context, OrderChildScenicFragment05.class.getName());
        newQuestionFragment06 = (OrderChildScenicFragment06) Fragment.instantiate(context, OrderChildScenicFragment06.class.getName());

        fragments.add(newQuestionFragment04);
        fragments.add(newQuestionFragment01);
        fragments.add(newQuestionFragment02);
        fragments.add(newQuestionFragment03);
        fragments.add(newQuestionFragment05);
        fragments.add(newQuestionFragment06);
        // The child fragment manager keeps the pages owned by this fragment rather than by the
        // activity.
        adapter = new MyFragmentPagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(adapter);
        // setupWithViewPager creates one tab per adapter page. getTabAt(0) to getTabAt(5) would
        // return null if they were called before this line.
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.getTabAt(0).setText("全部");
        mTabLayout.getTabAt(1).setText("待发货");
        mTabLayout.getTabAt(2).setText("已出库");
        mTabLayout.getTabAt(3).setText("已发货");
        mTabLayout.getTabAt(4).setText("待付款");
        mTabLayout.getTabAt(5).setText("已完成");
        zxddTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, UnpaidActivity.class));
            }
        });

    }


    /**
     * Serves pages straight from the fragments list, so the page count follows the list size,
     * which is six after initFragments.
     */
    private class MyFragmentPagerAdapter extends FragmentPagerAdapter {
        public MyFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
        @Override
        public int getCount() {
            return fragments.size();
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // Read again on every resume, so a branch name changed elsewhere appears when this
        // fragment comes back into view.
        homeDq.setText(BaseApplication.getInstance().getSpUtil().getString("BRANCH_NAME"));
        orders(1);
    }

    @Override
    public void fetchData() {
        initFragments();
    }

    public static OrderFragment newInstance() {
        return new OrderFragment();
    }

    /**
     * The flag travels in the arguments bundle and survives recreation, while the title only goes
     * to the static field.
     */
    public static OrderFragment newInstance(String title, int flag) {
        Bundle args = new Bundle();
        args.putInt(BUNDLE_flag, flag);
        mTitle = title;
        OrderFragment fragment = new OrderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * home_dq is the only id routed here, and a click on it opens ChoiceActivity.
     */
    @OnClick(R.id.home_dq)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.home_dq:
                launch(ChoiceActivity.class);
                break;
        }
    }
    /**
     * Sends the page number as a string, the fixed values "1000" and "6", and the stored token.
     */
    private void orders(int pageno) {
        HttpAdapter.getSerives()
                .orders(pageno + "", "1000", "6",BaseApplication.getInstance().getSpUtil().getString("TOKEN"))
                .enqueue(new OnResponseListener<ResultObjectModel>(context) {
                    @Override
                    protected void onSuccess(ResultObjectModel model) {
                        if(model.getStatus() == 0){
                            // The badge text comes from the response total and is drawn in white.
                            // The badge is shown only on status 0.
                            badgeTextView.setText(model.getTotal());
                            badgeTextView.setTextColor(Color.WHITE);
                            badgeTextView.show();
                        } else if (model.getStatus() == 1011) {
                            ToastUtils.toastShort(model.getMsg());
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
    @Override
    protected int getLayout() {
        return R.layout.ui_activity_fragment;
    }
}
