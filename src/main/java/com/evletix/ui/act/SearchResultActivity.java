/*
 * Shows the paged search results for the keyword passed in the launching Intent under "key", ten
 * rows per request, in a pull-to-refresh list. initView reads the keyword and calls sort for the
 * first page. Pull-down resets page and calls sort again, which builds a fresh adapter. Pull-up
 * calls addsort, which appends to the existing adapter and moves page forward only on success.
 * Tapping a row opens a quantity dialog, if PermissUtils allows it, and calls addCat with the
 * row's id and the chosen count. Every request sends the stored TOKEN, and status 1011 from any of
 * them closes the socket, clears the stored user and restarts at LoginActivity in a new task.
 */
package com.evletix.ui.act;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.internal.LinkedTreeMap;
import com.evletix.R;
import com.evletix.adapter.CommityListAdapter;
import com.evletix.base.BaseActivity;
import com.evletix.base.BaseApplication;
import com.evletix.http.HttpAdapter;
import com.evletix.http.OnResponseListener;
import com.evletix.model.ResultModel;
import com.evletix.model.ResultObjectModel;
import com.evletix.ui.login.LoginActivity;
import com.evletix.utils.ToastUtils;
import com.evletix.utils.dialog.ConfirmNumDialog;
import com.evletix.utils.permiss.PermissUtils;
import com.evletix.utils.refresh.PullListView;
import com.evletix.utils.refresh.PullToRefreshLayout;
import com.evletix.utils.socket.WsManager;

import java.text.DecimalFormat;
import java.util.List;

/**
 *
 * 搜索结果
 *
 */
public class SearchResultActivity extends BaseActivity {


	@BindView(R.id.tv_topTitle)
	TextView tvTopTitle;
	@BindView(R.id.home_PullToRefreshLayout)
	PullToRefreshLayout myPullToRefreshLayout;
	@BindView(R.id.home_PullListView)
	PullListView myPullListView;
	/**
	 * 1-based page index, sent with a fixed page size of "10". Refresh resets it to 1, and a
	 * load-more page that returns status 0 advances it.
	 */
	private int page = 1;
	/**
	 * Keyword from the "key" extra, kept so refresh and load-more query the same term; it is
	 * passed on unchanged, even when the extra is absent and it is null.
	 */
	private String str;
	/**
	 * Only exists after a sort call returns status 0, because each such call replaces it; addsort
	 * and the row click both use it.
	 */
	private CommityListAdapter commityListAdapter;
	/**
	 * Holds only the latest page received, not the whole list; after addsort it is just the
	 * appended rows.
	 */
	private List<LinkedTreeMap> linkedTreeMapList;
	private Context context = this;
	private DecimalFormat decimalFormat;


	@Override
	protected void initView() {
        tvTopTitle.setText("搜索结果");
        // Gson parses JSON numbers inside LinkedTreeMap as Double, so an id of 42 arrives as 42.0;
        // this pattern, with no grouping and optional decimals, prints it as "42".
        decimalFormat = new DecimalFormat("###################.###########");
		str = getIntent().getStringExtra("key");
		sort(str);

		//刷新上拉加载
		myPullToRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
				// 下拉刷新操作
				pullToRefreshLayout.postDelayed(new Runnable() {
					@Override
					public void run() {
						// Must be reset before sort, because sort reads the field when it builds
						// the request, so this sends page "1".
						page = 1;
						sort(str);
						// Runs as soon as the request is queued, so the header closes before the
						// results arrive.
						myPullToRefreshLayout.refreshFinish(true);
						ToastUtils.toastShort("刷新成功");
					}
				}, 1000);

			}

			@Override
			public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
				// 加载操作
				// This asks for the next 10 items and appends them to the current list; page
				// advances only when they return status 0.
				addsort(str, page + 1);
				// Called at once, so the footer closes whether or not the next page arrives.
				myPullToRefreshLayout.loadMoreFinish(true);

			}
		});

        // 条目点击事件
        myPullListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
			public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
				// Clicks are ignored while the adapter reports hasNoData.
				if(!commityListAdapter.hasNoData){

					if(PermissUtils.getDDPermissCreate()){
						final ConfirmNumDialog confirmDialog = new ConfirmNumDialog(context,"确定加入购物车吗？",1);
						confirmDialog.show();
						confirmDialog.setCanceledOnTouchOutside(false);
						confirmDialog.setClicklistener(new ConfirmNumDialog.ClickListenerInterface() {
							@Override
							public void doConfirm() {
								confirmDialog.dismiss();
								LinkedTreeMap linkedTreeMap = (LinkedTreeMap) commityListAdapter.getItem(position);
								// The quantity is the dialog's number text at the moment of
								// confirming; the row is looked up by the position captured when
								// it was tapped.
								addCat(decimalFormat.format(linkedTreeMap.get("id")),confirmDialog.orderConfirmUI_commodityLayout_numText.getText()+"");
							}

							@Override
							public void doCancel() {
								confirmDialog.dismiss();
							}


						});

					}else{
						ToastUtils.toastShort("暂无权限");
					}
				}
            }
        });
    }

	private void sort(final String key) {
		// Page and size are sent as strings, so with page 3 the request carries "3" and "10".
		HttpAdapter.getSerives().commitySearch(""+page, "10", key,BaseApplication.getInstance().getSpUtil().getString("TOKEN")).enqueue(new OnResponseListener<ResultObjectModel>(context) {
			@Override
			protected void onSuccess(ResultObjectModel resultModel) {
				if(resultModel.getStatus()==0){
					linkedTreeMapList = (List<LinkedTreeMap>) resultModel.getData();
					commityListAdapter = new CommityListAdapter(context, linkedTreeMapList);
					myPullListView.setAdapter(commityListAdapter);
					// An empty first page turns off pull-up, so load-more is not offered for a
					// search with no hits.
					if(linkedTreeMapList.size()<1){
						myPullListView.setPullUpEnable(false);//加载更多
					}else{
						myPullListView.setPullUpEnable(true);//加载更多
					}
					commityListAdapter.notifyDataSetChanged();
				}else if(resultModel.getStatus() == 1011){
					ToastUtils.toastShort(resultModel.getMsg());
					WsManager.getInstance().disconnect();
					BaseApplication.getInstance().getSpUtil().putObject("user", null);
					BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
					Intent intent = new Intent(context, LoginActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
					startActivity(intent);
				}

			}
		});
	}


	//分页加载数据
	private void addsort(String key, final int page) {
		HttpAdapter.getSerives().commitySearch(""+page, "10", key,BaseApplication.getInstance().getSpUtil().getString("TOKEN")).enqueue(new OnResponseListener<ResultObjectModel>(context) {
			@Override
			protected void onSuccess(ResultObjectModel resultModel) {
				if(resultModel.getStatus()==0){
					linkedTreeMapList = (List<LinkedTreeMap>) resultModel.getData();
					// The page field changes only here, so a page that fails is asked for again
					// with the same number on the next pull-up.
					SearchResultActivity.this.page = page;
					commityListAdapter.loadMoreListView(linkedTreeMapList);
					commityListAdapter.notifyDataSetChanged();
				}else if(resultModel.getStatus() == 1011){
					ToastUtils.toastShort(resultModel.getMsg());
					WsManager.getInstance().disconnect();
					BaseApplication.getInstance().getSpUtil().putObject("user", null);
					BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
					Intent intent = new Intent(context, LoginActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
					startActivity(intent);
				}

			}
		});
	}
	//添加购物车
	private void addCat(String formatString, String numText){
		HttpAdapter.getSerives().addCat(formatString,numText,BaseApplication.getInstance().getSpUtil().getString("TOKEN"))
				.enqueue(new OnResponseListener<ResultModel>(context) {
					@Override
					protected void onSuccess(ResultModel resultModel) {
						// Status 0 and any status other than 1011 both just toast the server's
						// message; only 1011 also logs the user out.
						if (resultModel.getStatus() == 0) {
							ToastUtils.toastShort(resultModel.getMsg());
						}else if(resultModel.getStatus() == 1011){
							ToastUtils.toastShort(resultModel.getMsg());
							WsManager.getInstance().disconnect();
							BaseApplication.getInstance().getSpUtil().putObject("user", null);
							BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
							Intent intent = new Intent(context, LoginActivity.class);
							intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
							startActivity(intent);
						}else {
							ToastUtils.toastShort(resultModel.getMsg());

						}
					}
				});
	}



	@Override
	protected int getLayoutResId() {
		return R.layout.ui_search_result;
	}

}
