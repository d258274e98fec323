/*
 * Shows the current shift's payment totals, its start time, a live clock and the latest bills, and
 * lets the user close the shift. Three requests feed the screen: payReport fills the totals and
 * keeps the response's total field in last_id, duty_date fills the start time, and income loads
 * the bill list. All three run again on pull-to-refresh. Closing the shift sends last_id through
 * payDuty, so it has a value only after a payReport has succeeded. A background TimeThread posts a
 * tick every second to mHandler, which redraws the clock on the main thread until onDestroy stops
 * both. Every request handles status 1011 the same way: it disconnects the socket, clears the
 * saved user and restarts at the login screen.
 */
package com.evletix.ui.shopowner;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.internal.LinkedTreeMap;
import com.evletix.R;
import com.evletix.adapter.BillAdapter;
import com.evletix.base.BaseActivity;
import com.evletix.base.BaseApplication;
import com.evletix.http.HttpAdapter;
import com.evletix.http.OnResponseListener;
import com.evletix.model.ResultObjectModel;
import com.evletix.ui.login.LoginActivity;
import com.evletix.utils.MD5Util;
import com.evletix.utils.ToastUtils;
import com.evletix.utils.dialog.ConfirmDialog;
import com.evletix.utils.scrollablelayout.ScrollableLayout;
import com.evletix.utils.socket.WsManager;
import com.evletix.views.InScrollListView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

// 当班
public class DutyActivity extends BaseActivity implements PtrHandler {
	/**
	 * The only message code that TimeThread sends and mHandler acts on.
	 */
	private static final int msgKey1 = 1;

	@BindView(R.id.tv_topTitle)
	TextView tvTopTitle;
	@BindView(R.id.ui_duty_time)
	TextView ui_duty_time;
	@BindView(R.id.ui_duty_jjbs)
	TextView ui_duty_jjbs;
	@BindView(R.id.ui_duty_dzje)
	TextView ui_duty_dzje;
	@BindView(R.id.ui_duty_jybs_wx)
	TextView ui_duty_jybs_wx;
	@BindView(R.id.ui_duty_jybs_zfb)
	TextView ui_duty_jybs_zfb;
	@BindView(R.id.ui_duty_jyje_wx)
	TextView ui_duty_jyje_wx;
	@BindView(R.id.ui_duty_jyje_zfb)
	TextView ui_duty_jyje_zfb;
	@BindView(R.id.ui_duty_sureLay)
	LinearLayout ui_duty_sureLay;
	@BindView(R.id.startTime)
	TextView startTime;

	@BindView(R.id.pfl_root)
	PtrClassicFrameLayout pfl_root;// 下拉刷新布局
	@BindView(R.id.sl_root)
	ScrollableLayout sl_root;
	@BindView(R.id.scroll)
	ScrollView scroll;
	@BindView(R.id.home_PullListView)
	InScrollListView myPullListView;

	/**
	 * Raw rows from payReport, each a Gson map whose numbers arrive as Double; only the row whose
	 * id is 0 is shown.
	 */
	private List<LinkedTreeMap> billList;
	private BillAdapter billAdapter;// 账单适配器
	/**
	 * Set from the payReport response's total field and sent by payDuty; it stays null until the
	 * first successful payReport.
	 */
	private String last_id;// 交班ID	

	@Override
	protected int getLayoutResId() {
		return R.layout.ui_duty;
	}

	@Override
	protected void initView() {
		tvTopTitle.setText("在线支付");

		// 以下为下拉刷新
		pfl_root.setEnabledNextPtrAtOnce(true);
		pfl_root.setLastUpdateTimeRelateObject(this);// 跟Activity绑定或者其他的对象绑定
		pfl_root.setPtrHandler(this);
		pfl_root.setKeepHeaderWhenRefresh(true);
		sl_root.getHelper().setCurrentScrollableContainer(scroll);

		// The start time is fetched here once and again on each refresh, while totals and bills
		// are reloaded in onResume.
		duty_date();

		// 创建线程
		timeThread = new TimeThread();
		timeThread.start();

		// 查看账单详情
		myPullListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The adapter marks an empty result with hasNoData, and a tap is then ignored.
				// Otherwise the tapped row is placed in BaseApplication before BillDetailActivity
				// starts with request code 1.
				if (!billAdapter.hasNoData) {
					BaseApplication.getInstance().setLinkedTreeMap(
							(LinkedTreeMap) billAdapter.getItem(position));
					startActivityForResult(new Intent(context, BillDetailActivity.class), 1);
				}
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Reloading here also refreshes totals and bills after the user returns from the bill
		// detail or shift list screens.
		payReport();
		income(1);
	}

	@Override
	protected void onDestroy() {
		// Interrupting ends the sleeping loop. If the interrupt lands during a send, the flag
		// stays set and the next sleep throws at once. Removing queued messages stops a tick that
		// was already posted from touching views after the activity is gone.
		timeThread.interrupt();
		mHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	private TimeThread timeThread;

	// 实例化Handler
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// The clock is read fresh here rather than carried in the message, so a late tick
			// still shows the real current time.
			if (msg.what == DutyActivity.msgKey1) {
				CharSequence sysTimeStr =
						DateFormat.format("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis());
				ui_duty_time.setText(sysTimeStr);
			}
		}
	};

	// 每秒发送一次消息，由Handler刷新当前时间
	public class TimeThread extends Thread {
		@Override
		public void run() {
			while (true) {
				try {
					// The sleep comes before the send, so the first clock update appears about one
					// second after start. An interrupt is logged and ends the loop.
					Thread.sleep(1000);// 线程暂停1秒，单位毫秒
					Message msg = new Message();
					msg.what = DutyActivity.msgKey1;// 消息
					mHandler.sendMessage(msg);// 发送消息
				} catch (InterruptedException e) {
					e.printStackTrace();
					return;
				}
			}
		}
	}

	@Override
	public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View view, View view1) {
		// A pull starts only when the scrollable layout allows it and the default check finds the
		// content at its top.
		if (sl_root.isCanPullToRefresh()) {
			return PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, view, view1);
		} else {
			return false;
		}
	}

	@Override
	public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
		payReport();
		duty_date();
		income(1);

		// The header is released right after the three requests are queued, without waiting for
		// their responses.
		pfl_root.refreshComplete();
	}

	@OnClick({R.id.ui_duty_sureLay, R.id.btn_top_right, R.id.more})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.ui_duty_sureLay:// 交班
				// Closing the shift needs a second confirmation; only the confirm button calls
				// payDuty.
				final ConfirmDialog confirmDialog = new ConfirmDialog(context, "确定交班吗？", 1);
				confirmDialog.show();
				confirmDialog.setCanceledOnTouchOutside(false);
				confirmDialog.setClicklistener(new ConfirmDialog.ClickListenerInterface() {
					@Override
					public void doConfirm() {
						confirmDialog.dismiss();
						payDuty();
					}
					
					@Override
					public void doCancel() {
						confirmDialog.dismiss();
					}
				});
				break;
			case R.id.btn_top_right:// 提示
				launch(DutyDialogAtivity.class);
				break;
			case R.id.more:// 前往交班列表
				// The shift list is opened here with type "0", while the tip dialog opens the same
				// screen with "1".
				startActivity(new Intent(context, DutyListActivity.class).putExtra("type", "0"));
				break;
		}
	}

	// 获取账单统计
	private void payReport() {
		HttpAdapter.getSerives().payReport(
				BaseApplication.getInstance().getSpUtil().getString("TOKEN")).enqueue(
				new OnResponseListener<ResultObjectModel>(this) {
					@Override
					protected void onSuccess(ResultObjectModel resultObjectModel) {
						if (resultObjectModel.getStatus() == 0) {
							billList = (ArrayList) resultObjectModel.getData();
							last_id = resultObjectModel.getTotal();
							// Every row is scanned, and the labels are filled from the one whose
							// id is 0. If several rows match, the last one wins; if none does, the
							// labels keep their old text.
							for (int i = 0; i < billList.size(); i++) {
								if (((Double) billList.get(i).get("id")).doubleValue() == 0) {
									// Gson returns numbers as Double, so each count is cut to an
									// int before display: 12.0 becomes "12".
									ui_duty_jjbs.setText("" + new Double(
											((Double) billList.get(i).get("order_total")).doubleValue())
											.intValue());
									try {
										// Amounts are truncated to int the same way and then
										// passed through MD5Util.changeF2Y; for example, 1234.0
										// becomes "1234" before conversion. If a conversion
										// throws, the amount labels after it stay unchanged, but
										// the two count labels below are still set.
										ui_duty_dzje.setText(
												"" + MD5Util.changeF2Y("" + new Double(
														((Double) billList.get(i).get("amount_total"))
																.doubleValue()).intValue()));
										ui_duty_jyje_wx
												.setText("" + MD5Util.changeF2Y(
														"" + new Double(((Double) billList.get(i)
																.get("amount_weixin"))
																.doubleValue()).intValue()));
										ui_duty_jyje_zfb
												.setText("" + MD5Util.changeF2Y(
														"" + new Double(((Double) billList.get(i)
																.get("amount_alipay"))
																.doubleValue()).intValue()));
									} catch (Exception e) {
										e.printStackTrace();
									}
									ui_duty_jybs_wx.setText("" + new Double(
											((Double) billList.get(i).get("order_weixin")).doubleValue())
											.intValue());
									ui_duty_jybs_zfb.setText("" + new Double(
											((Double) billList.get(i).get("order_alipay")).doubleValue())
											.intValue());
								}
							}
						} else if (resultObjectModel.getStatus() == 1011) {
							ToastUtils.toastShort(resultObjectModel.getMsg());
							
							WsManager.getInstance().disconnect();
							BaseApplication.getInstance().getSpUtil().putObject("user", null);
							BaseApplication.getInstance().getSpUtil()
									.putString("is_auto_login", "2");
							Intent intent = new Intent(context, LoginActivity.class);
							intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent
									.FLAG_ACTIVITY_NEW_TASK);
							startActivity(intent);
						}
					}
				});
	}

	// 交班时间
	private void duty_date() {
		HttpAdapter.getSerives().duty_date(
				BaseApplication.getInstance().getSpUtil().getString("TOKEN")).enqueue(
				new OnResponseListener<ResultObjectModel>(context) {
					@Override
					protected void onSuccess(ResultObjectModel resultObjectModel) {
						if (resultObjectModel.getStatus() == 0) {
							@SuppressLint("SimpleDateFormat") SimpleDateFormat format =
									new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
							if (resultObjectModel.getData() != null
									&& !TextUtils.isEmpty("" + resultObjectModel.getData())) {
								// The data arrives as text in the form /Date(n)/. Stripping the
								// wrapper leaves the millisecond count, so "/Date(5000)/" parses
								// to 5000 and is shown in local time with this pattern. Text that
								// is not a number after stripping throws NumberFormatException.
								startTime.setText(format.format(new Date(Long.parseLong(
										("" + resultObjectModel.getData()).replace("/Date(", "")
												.replace(")/", "")))));
							}
						} else if (resultObjectModel.getStatus() == 1011) {
							ToastUtils.toastShort(resultObjectModel.getMsg());
							
							WsManager.getInstance().disconnect();
							BaseApplication.getInstance().getSpUtil().putObject("user", null);
							BaseApplication.getInstance().getSpUtil()
									.putString("is_auto_login", "2");
							Intent intent = new Intent(context, LoginActivity.class);
							intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent
									.FLAG_ACTIVITY_NEW_TASK);
							startActivity(intent);
						}
					}
				});
	}

	// 交班
	private void payDuty() {
		// last_id comes from the latest payReport response. Success finishes the screen; any other
		// status only shows the message.
		HttpAdapter.getSerives().payDuty(last_id,
				BaseApplication.getInstance().getSpUtil().getString("TOKEN")).enqueue(
				new OnResponseListener<ResultObjectModel>(this) {
					@Override
					protected void onSuccess(ResultObjectModel resultObjectModel) {
						if (resultObjectModel.getStatus() == 0) {
							ToastUtils.toastShort(resultObjectModel.getMsg());
							finish();
						} else if (resultObjectModel.getStatus() == 1011) {
							ToastUtils.toastShort(resultObjectModel.getMsg());
							
							WsManager.getInstance().disconnect();
							BaseApplication.getInstance().getSpUtil().putObject("user", null);
							BaseApplication.getInstance().getSpUtil()
									.putString("is_auto_login", "2");
							Intent intent = new Intent(context, LoginActivity.class);
							intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent
									.FLAG_ACTIVITY_NEW_TASK);
							startActivity(intent);
						} else {
							ToastUtils.toastShort(resultObjectModel.getMsg());
						}
					}
				});
	}

	// 获取用户账单
	private void income(int page) {
		// The same fixed arguments are always sent, and each response replaces the whole list with
		// a new adapter rather than appending to it.
		HttpAdapter.getSerives().payList("0", "1", "10",
				BaseApplication.getInstance().getSpUtil().getString("TOKEN")).enqueue(
				new OnResponseListener<ResultObjectModel>(this) {
					@Override
					protected void onSuccess(ResultObjectModel resultObjectModel) {
						if (resultObjectModel.getStatus() == 0) {
							ArrayList turnoverList =
									(ArrayList) resultObjectModel.getData();
							billAdapter = new BillAdapter(context, turnoverList);
							myPullListView.setAdapter(billAdapter);
						} else if (resultObjectModel.getStatus() == 1011) {
							ToastUtils.toastShort(resultObjectModel.getMsg());
							
							WsManager.getInstance().disconnect();
							BaseApplication.getInstance().getSpUtil().putObject("user", null);
							BaseApplication.getInstance().getSpUtil()
									.putString("is_auto_login", "2");
							Intent intent = new Intent(context, LoginActivity.class);
							intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent
									.FLAG_ACTIVITY_NEW_TASK);
							startActivity(intent);
						}
					}
				});
	}
}
