/*
 * Shows the product category list and swaps a HomeListFragment into R.id.fragment_container for
 * the chosen category. onInit calls sort(), which requests the categories with the stored TOKEN.
 * When the status is 0, sort() fills homeList through HomeListAdapter and opens the list for the
 * first entry's sort_idx. A row click stores the row in the static mPosition and opens the list
 * for that row's sort_idx. onResume shows the stored BRANCH_NAME in homeDq, and the two header
 * views launch ChoiceActivity or HomeSearchActivity.
 */
package com.evletix.ui.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.internal.LinkedTreeMap;
import com.evletix.R;
import com.evletix.TabMainActivity;
import com.evletix.adapter.HomeListAdapter;
import com.evletix.base.BaseApplication;
import com.evletix.base.BaseFragment;
import com.evletix.http.HttpAdapter;
import com.evletix.http.OnResponseListener;
import com.evletix.model.ResultObjectModel;
import com.evletix.ui.act.ChoiceActivity;
import com.evletix.ui.act.HomeSearchActivity;
import com.evletix.ui.login.LoginActivity;
import com.evletix.utils.ToastUtils;

import java.util.ArrayList;

public class HomeFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    private HomeListAdapter adapter;
    private Context context;
    /**
     * Static, so the selected row is shared by every instance and outlives this fragment.
     * onItemClick sets it just before the adapter redraws.
     */
    public static int mPosition;
    public static TabMainActivity myTabActivity;

    @BindView(R.id.top_linear)
    LinearLayout top_linear;


    @BindView(R.id.home_dq)
    TextView homeDq;

    @BindView(R.id.home_search)
    RelativeLayout homeSearch;

    @BindView(R.id.home_listview)
    ListView homeList;

    /**
     * Category rows, each a map with a sort_idx entry. It stays null until sort() succeeds, and
     * onItemClick indexes into it by row position.
     */
    private ArrayList<LinkedTreeMap> sortList;
    private HomeListFragment myFragment;
    private int flag;
    private String versionCode;
    private static String BUNDLE_flag = "BUNDLE_flag";
    /**
     * Static, so each newInstance(title, position) call overwrites the title for every instance.
     */
    private static String mTitle;

    /**
     * Reads the position from the arguments, starts the category request and hooks up row clicks.
     * homeList must already be bound by ButterKnife.bind in onCreateView, or the listener call
     * fails on a null view.
     */
    @Override
    protected void onInit() {
        context = getActivity();
        Bundle arguments = getArguments();
        //获取传递过来的参数包
        if (arguments != null) {
            // A fragment made by the no-argument newInstance() has no Bundle, so flag keeps its
            // default of 0.
            flag = arguments.getInt(BUNDLE_flag);
        }
        sort();
        homeList.setOnItemClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read on every resume, so a branch name saved while another screen was open shows when
        // this one returns.
        homeDq.setText(BaseApplication.getInstance().getSpUtil().getString("BRANCH_NAME"));

    }

    public static HomeFragment newInstance() {
        HomeFragment fragment = new HomeFragment();
        return fragment;
    }

    /**
     * @param title
     * @param position
     * @return 带有位置参数的Fragment
     */
    public static HomeFragment newInstance(String title, int position) {
        // Stores position under BUNDLE_flag, which onInit reads back. The title goes into the
        // static mTitle, not into the Bundle.
        HomeFragment subFragment = new HomeFragment();
        Bundle bundle = new Bundle();
        //传入的参數为 位置
        bundle.putInt(BUNDLE_flag, position);
        mTitle = title;
        //向Fragment传递参数，在Fragment中通过getArguments()获取传递的参数包Bundle
        subFragment.setArguments(bundle);
        return subFragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this view through
        // HomeFragment_ViewBinding. Every later use of homeDq, homeSearch or homeList depends on
        // this.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    protected int getLayout() {
        return R.layout.home_frament;
    }


    @Override
    public void fetchData() {

    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Set before the adapter redraws, so anything that reads mPosition during the redraw sees
        // the new row.
        mPosition = position;
        adapter.notifyDataSetChanged();

        // 改变ListView_Fragment
        myFragment = new HomeListFragment();
        FragmentManager manager = getFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(R.id.fragment_container, myFragment);
        //        传值
        Bundle bundle = new Bundle();
        // Passes the clicked row's sort_idx as text under the key HomeListFragment, which
        // HomeListFragment reads in onCreateView. For example, a click on row 2 sends
        // sortList.get(2)'s sort_idx, and a missing value becomes the text null.
        bundle.putString("HomeListFragment", sortList.get(position).get("sort_idx") +
                "");
        myFragment.setArguments(bundle);
        // Plain commit() throws if state is already saved. A click only arrives while the fragment
        // is shown, unlike the network callback in sort().
        transaction.commit();
    }


    /**
     * 分类列表
     */
    private void sort() {
        // The request goes out with the TOKEN from shared preferences. The answer arrives later in
        // onSuccess, when the fragment may already be detached.
        HttpAdapter.getSerives().sort(BaseApplication.getInstance()
                .getSpUtil().getString("TOKEN"))
                .enqueue(new OnResponseListener<ResultObjectModel>(context) {
            @Override
            protected void onSuccess(ResultObjectModel model) {
                if (model.getStatus() == 0) {
                    sortList = new ArrayList<>();
                    // The data must be a list of maps, or this cast throws. It replaces the empty
                    // ArrayList created on the line above.
                    sortList = (ArrayList<LinkedTreeMap>) model.getData();
                    adapter = new HomeListAdapter(context);
                    adapter.setData(sortList);
                    homeList.setAdapter(adapter);


                    // 初始化 ListView_Fragment
                    myFragment = new HomeListFragment();
                    //开启Fragment事务
                    FragmentManager manager = getFragmentManager();
                    // Stops when the fragment has no FragmentManager or there is no first category
                    // to show. In both cases the adapter above is already set.
                    if (manager == null || sortList.isEmpty()) {
                        return;
                    }
                    FragmentTransaction transaction = manager.beginTransaction();
                    //R.id.fragment_container:需要装载Fragment的Activity中的容器id。
                    transaction.replace(R.id.fragment_container, myFragment);
                    //        传值
                    Bundle bundle = new Bundle();
                    bundle.putString("HomeListFragment", sortList.get(0).get("sort_idx") + "");
                    myFragment.setArguments(bundle);
                    // Runs inside an asynchronous callback that may come after
                    // onSaveInstanceState, where commit() would throw. This variant allows the
                    // commit anyway.
                    transaction.commitAllowingStateLoss();


                } else if (model.getStatus() == 1011) {
                    // Status 1011 shows the server message and opens LoginActivity. NEW_TASK with
                    // CLEAR_TASK drops the existing task, so Back does not return here. Any other
                    // status does nothing.
                    ToastUtils.toastShort(model.getMsg());
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
            }
        });
    }


    @OnClick({R.id.home_dq, R.id.home_search})
    public void onClick(View view) {

        // Both bound views share this handler and are told apart by id.
        switch (view.getId()) {

            case R.id.home_dq:
                // 跳转到选择地区界面
                launch(ChoiceActivity.class);

                break;

            case R.id.home_search:
                // 跳转到搜索界面
                launch(HomeSearchActivity.class);

                break;
        }
    }


}
