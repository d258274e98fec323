/*
 * Ordering screen. On init it loads the category list and the cart count. Categories with goods
 * are split into three side lists, each with its own CartAdapter, and tapping a row stores its
 * sort_idx in search_idx, resets page to 1 and reloads the goods list. The goods list asks for ten
 * rows per page: refresh reloads page 1, and load more asks for page+1, moving page forward only
 * on success. Tapping a goods item, given create permission, asks for a quantity, adds the item to
 * the cart and then refreshes the cart count.
 */
package com.evletix.ui.shopowner;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.internal.LinkedTreeMap;
import com.evletix.R;
import com.evletix.adapter.CartAdapter;
import com.evletix.adapter.CommityListAdapter;
import com.evletix.base.BaseFragment;
import com.evletix.base.BaseApplication;
import com.evletix.http.HttpAdapter;
import com.evletix.http.OnResponseListener;
import com.evletix.model.ResultModel;
import com.evletix.model.ResultObjectModel;
import com.evletix.ui.act.HomeSearchActivity;
import com.evletix.ui.login.LoginActivity;
import com.evletix.utils.ToastUtils;
import com.evletix.utils.dialog.ConfirmNumDialog;
import com.evletix.utils.permiss.PermissUtils;
import com.evletix.utils.refresh.PullListView;
import com.evletix.utils.refresh.PullToRefreshLayout;
import com.evletix.utils.socket.WsManager;
import com.evletix.views.InScrollListView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 订货
 */
public class GoodsFragment extends BaseFragment {

	private Context context;

	/**
	 * sortList holds the raw category reply; the other three are its subsets shown in the three
	 * side lists.
	 */
	private ArrayList<LinkedTreeMap> sortList;
	private ArrayList<LinkedTreeMap> ptList;
	private ArrayList<LinkedTreeMap> xhList;
	private ArrayList<LinkedTreeMap> sbList;
	@BindView(R.id.cart_PullListView)
	InScrollListView cart_PullListView;
	@BindView(R.id.xh_PullListView)
	InScrollListView xh_PullListView;
	@BindView(R.id.sb_PullListView)
	InScrollListView sb_PullListView;
	@BindView(R.id.goods_PullListView)
	PullListView goods_PullListView;
	@BindView(R.id.gwcTxt)
	Button gwcTxt;
	@BindView(R.id.goods_PullToRefreshLayout)
	PullToRefreshLayout goods_PullToRefreshLayout;
	/**
	 * Holds only the rows of the most recent reply, a first page or a later one.
	 */
	private List<LinkedTreeMap> commityList;
	private CartAdapter ptAdapter;
	private CartAdapter xhAdapter;
	private CartAdapter sbAdapter;
	private CommityListAdapter commityListAdapter;
	/**
	 * 1-based goods page last loaded; reset to 1 for each new category and each refresh.
	 */
	private int page = 1;
	/**
	 * Static and public, so it is shared by every instance; one value records the tapped position
	 * for all three side lists, and a tap in one list changes it for the others too.
	 */
	public static int mPosition = 0;
	/**
	 * sort_idx of the selected category, sent as the goods filter; it stays null if no parent_id 1
	 * category has goods and no row has been tapped.
	 */
	private String search_idx;
	private DecimalFormat decimalFormat;

	@Override
	protected int getLayout() {
		return R.layout.ui_goods;
	}

	@Override
	public void fetchData() {

	}

	@Override
	protected void onInit() {
		// sort and cart are separate requests that may answer in either order; both callbacks use
		// this context.
		context = getActivity();
		decimalFormat = new DecimalFormat("###################.###########");
		sort();
		cart();
		cart_PullListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				mPosition = position;
				search_idx = "" + ptList.get(position).get("sort_idx");
				page = 1;
				commity(search_idx);
				ptAdapter.notifyDataSetChanged();
			}
		});
		xh_PullListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				mPosition = position;
				search_idx = "" + xhList.get(position).get("sort_idx");
				page = 1;
				commity(search_idx);
				xhAdapter.notifyDataSetChanged();
			}
		});
		sb_PullListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				mPosition = position;
				search_idx = "" + sbList.get(position).get("sort_idx");
				page = 1;
				commity(search_idx);
				sbAdapter.notifyDataSetChanged();
			}
		});

		goods_PullToRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
				// The reload starts 1000 ms after the pull, and refreshFinish is called as soon as
				// that request is queued, before its reply arrives.
				pullToRefreshLayout.postDelayed(new Runnable() {
					@Override
					public void run() {
						page = 1;
						commity(search_idx);
						goods_PullToRefreshLayout.refreshFinish(true);
						ToastUtils.toastShort("刷新成功");
					}
				}, 1000);
			}

			@Override
			public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
				// Asks for page + 1 without changing page; addcommity moves page forward only on
				// status 0, so a failed load asks for the same page next time, e.g. page 2 stays 2
				// and the next pull asks for 3 again.
				addcommity(search_idx, page + 1);
				goods_PullToRefreshLayout.loadMoreFinish(true);
			}
		});

		goods_PullListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
				// Taps are ignored while the adapter's hasNoData flag is set.
				if (!commityListAdapter.hasNoData) {
					// Adding needs the create permission. On confirm, the tapped item's id is
					// formatted (305.0 becomes "305") and sent with the text of the dialog's
					// number view as the quantity.
					if (PermissUtils.getDDPermissCreate()) {
					final ConfirmNumDialog confirmDialog = new ConfirmNumDialog(context,
							"确定加入购物车吗？", 1);
					confirmDialog.show();
					confirmDialog.setCanceledOnTouchOutside(false);
					confirmDialog.setClicklistener(new ConfirmNumDialog.ClickListenerInterface() {
						@Override
						public void doConfirm() {
							confirmDialog.dismiss();
							addCat(decimalFormat.format(((LinkedTreeMap) commityListAdapter.getItem(position)).get("id")),
									"" + confirmDialog.orderConfirmUI_commodityLayout_numText.getText());

						}

						@Override
						public void doCancel() {
							confirmDialog.dismiss();
						}
					});
					} else {
						ToastUtils.toastShort("暂无权限");
					}
				}
			}
		});
	}

	@OnClick({R.id.goods_search, R.id.gwc})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.goods_search:
				launch(HomeSearchActivity.class);
				break;
			case R.id.gwc:
			// Opening the cart screen needs the detail permission; without it only a toast shows.
			if (PermissUtils.getDDPermissDetail()) {
				launch(ShoppingActivity.class);
			} else {
				ToastUtils.toastShort("暂无权限");
			}
				break;
		}
	}

	/**
	 * 购物车数量
	 */
	private void cart() {
		// Runs at start and after each successful add; the button shows the reply's total.
		HttpAdapter.getSerives().cart(BaseApplication.getInstance().getSpUtil().getString("TOKEN"))
				.enqueue(new OnResponseListener<ResultObjectModel>(context) {
			@Override
			protected void onSuccess(ResultObjectModel model) {
				if (model.getStatus() == 0) {
					gwcTxt.setText(model.getTotal());
				} else if (model.getStatus() == 1011) {
					ToastUtils.toastShort(model.getMsg());
					WsManager.getInstance().disconnect();
					BaseApplication.getInstance().getSpUtil().putObject("user", null);
					BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
					Intent intent = new Intent(context, LoginActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
					startActivity(intent);
				} else {
					ToastUtils.toastShort(model.getMsg());
				}
			}
		});
	}

	/**
	 * 分类接口
	 */
	private void sort() {
		HttpAdapter.getSerives().sort(BaseApplication.getInstance().getSpUtil().getString("TOKEN"))
				.enqueue(new OnResponseListener<ResultObjectModel>(context) {
			@Override
			protected void onSuccess(ResultObjectModel model) {
				if (model.getStatus() == 0) {
					sortList = new ArrayList<>();
					ptList = new ArrayList<>();
					xhList = new ArrayList<>();
					sbList = new ArrayList<>();
					// sortList is replaced by the reply itself, while the three subsets start
					// empty on every reply.
					sortList = (ArrayList<LinkedTreeMap>) model.getData();

					for (int i = 0; i < sortList.size(); i++) {
						// Categories whose prod_total formats to "0" are skipped, so categories
						// without goods never appear.
						if (!decimalFormat.format(sortList.get(i).get("prod_total")).equals("0")) {
							// A category goes into a list when its parent_id is 1, 2 or 4, or when
							// the string form of sort_idx equals the digit 1, 2 or 4 followed by
							// the formatted parent_id and sort_id. For example, parent_id 3,
							// sort_id 15 and sort_idx "1315" puts it in ptList.
							if (decimalFormat.format(sortList.get(i).get("parent_id")).equals("1")) {
								ptList.add(sortList.get(i));
							}
							if (decimalFormat.format(sortList.get(i).get("parent_id")).equals("2")) {
								xhList.add(sortList.get(i));
							}
							if (decimalFormat.format(sortList.get(i).get("parent_id")).equals("4")) {
								sbList.add(sortList.get(i));
							}
							if (("1" + decimalFormat.format(sortList.get(i).get("parent_id"))+decimalFormat.format(sortList.get(i).get("sort_id")))
									.equals("" + sortList.get(i).get("sort_idx"))) {
								ptList.add(sortList.get(i));
							}
							if (("2" + decimalFormat.format(sortList.get(i).get("parent_id"))+decimalFormat.format(sortList.get(i).get("sort_id")))
									.equals("" + sortList.get(i).get("sort_idx"))) {
								xhList.add(sortList.get(i));
							}
							if (("4" + decimalFormat.format(sortList.get(i).get("parent_id"))+decimalFormat.format(sortList.get(i).get("sort_id")))
									.equals("" + sortList.get(i).get("sort_idx"))) {
								sbList.add(sortList.get(i));
							}
						}
					}
					// The adapters are rebuilt on every reply; the tap listeners set in onInit
					// read the fields, so they always reach the current adapters.
					ptAdapter = new CartAdapter(context, "1");
					xhAdapter = new CartAdapter(context, "2");
					sbAdapter = new CartAdapter(context, "3");
					ptAdapter.setData(ptList);
					xhAdapter.setData(xhList);
					sbAdapter.setData(sbList);
					cart_PullListView.setAdapter(ptAdapter);
					xh_PullListView.setAdapter(xhAdapter);
					sb_PullListView.setAdapter(sbAdapter);
					// The first parent_id 1 category is selected by default; if ptList is empty,
					// search_idx keeps its previous value (null on first load) and the goods
					// request still runs with it.
					if (ptList.size() != 0) {
						search_idx = "" + ptList.get(0).get("sort_idx");
					}
					commity(search_idx);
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

	/**
	 * 商品列表
	 */
	private void commity(String idx) {
		// Uses the page field, so callers set page first. It asks for 10 rows under the category
		// filter and replaces the goods adapter with a new one.
		HttpAdapter.getSerives().commity(page + "", "10",
				idx, BaseApplication.getInstance().getSpUtil().getString("TOKEN"))
				.enqueue(new OnResponseListener<ResultObjectModel>(context) {
			@Override
			protected void onSuccess(ResultObjectModel model) {
				if (model.getStatus() == 0) {
					commityList = (List<LinkedTreeMap>) model.getData();
					commityListAdapter = new CommityListAdapter(context, commityList);
					goods_PullListView.setAdapter(commityListAdapter);
					// Pull-up is turned off when the page comes back empty, so load more is
					// offered only after a non-empty page.
					if (commityList.size() < 1) {
						goods_PullListView.setPullUpEnable(false);
					} else {
						goods_PullListView.setPullUpEnable(true);
					}
					commityListAdapter.notifyDataSetChanged();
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

	/**
	 * 商品列表加载更多
	 */
	private void addcommity(String idx, final int page) {
		// The page parameter shadows the field; the field takes its value only on status 0, at the
		// assignment below.
		HttpAdapter.getSerives().commity(page + "", "10",
				idx, BaseApplication.getInstance().getSpUtil().getString("TOKEN"))
				.enqueue(new OnResponseListener<ResultObjectModel>(context) {
			@Override
			protected void onSuccess(ResultObjectModel model) {
				if (model.getStatus() == 0) {
					commityList = (List<LinkedTreeMap>) model.getData();
					GoodsFragment.this.page = page;
					// Only this page's rows are handed to the existing adapter through
					// loadMoreListView; unlike commity, the adapter is kept rather than replaced.
					commityListAdapter.loadMoreListView(commityList);
					commityListAdapter.notifyDataSetChanged();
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

	/**
	 * 加入购物车
	 */
	private void addCat(String prod_id, String num) {
		// Sends the product id and quantity text with the token; on status 0 it shows the message
		// and calls cart() so the count button updates.
		HttpAdapter.getSerives().addCat(prod_id,
				num, BaseApplication.getInstance().getSpUtil().getString("TOKEN"))
				.enqueue(new OnResponseListener<ResultModel>(context) {
			@Override
			protected void onSuccess(ResultModel model) {
				if (model.getStatus() == 0) {
					ToastUtils.toastShort(model.getMsg());
					cart();
				} else if (model.getStatus() == 1011) {
					ToastUtils.toastShort(model.getMsg());
					WsManager.getInstance().disconnect();
					BaseApplication.getInstance().getSpUtil().putObject("user", null);
					BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
					Intent intent = new Intent(context, LoginActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
					startActivity(intent);
				} else {
					ToastUtils.toastShort(model.getMsg());
				}
			}
		});
	}
}
