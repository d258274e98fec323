/*
 * Shows one bill's details from a map held by the application singleton and lets the user cancel,
 * report or re-query that payment. initView fills the bound TextViews, picks the top-right action
 * from pay_status and wires both buttons. Cancel and query first ask for confirmation in a
 * ConfirmDialog, while report opens ReportActivity directly. payquery and paycancel send the bill
 * id with the saved TOKEN and handle the reply the same way: status 0 closes the screen, 1011
 * clears the saved user and restarts at login, and anything else only shows the server message.
 */
package com.evletix.ui.shopowner;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.internal.LinkedTreeMap;
import com.evletix.R;
import com.evletix.base.BaseActivity;
import com.evletix.base.BaseApplication;
import com.evletix.http.HttpAdapter;
import com.evletix.http.OnResponseListener;
import com.evletix.model.ResultObjectModel;
import com.evletix.ui.login.LoginActivity;
import com.evletix.utils.MD5Util;
import com.evletix.utils.ToastUtils;
import com.evletix.utils.dialog.ConfirmDialog;
import com.evletix.utils.socket.WsManager;

import java.text.DecimalFormat;

/**
 * 账单详情
 */
public class BillDetailActivity extends BaseActivity {
	/**
	 * Kept for the anonymous listeners, where this would refer to the listener instead of the
	 * activity.
	 */
	private Context context=this;
	@BindView(R.id.branch)
	TextView branch;
	@BindView(R.id.ddh)
	TextView ddh;
	@BindView(R.id.money)
	TextView money;
	@BindView(R.id.pay_sale)
	TextView pay_sale;
	@BindView(R.id.pay_idx)
	TextView pay_idx;
	@BindView(R.id.pay_type)
	TextView pay_type;
	@BindView(R.id.pay_state)
	TextView pay_state;
	@BindView(R.id.pay_time)
	TextView pay_time;
	@BindView(R.id.text_top_right)
	TextView text_top_right;
	/**
	 * The bill as parsed by Gson. The click handlers read it again by key on each tap, so they act
	 * on whatever this map holds at that moment.
	 */
	private LinkedTreeMap linkedTreeMap;
	private DecimalFormat decimalFormat;
	@Override
	protected int getLayoutResId() {
		return R.layout.ui_bill_detail;
	}

	@Override
	protected void initView() {
		// The pattern has no grouping and drops trailing zeros, so numbers that Gson stored as
		// Double print as plain integers, for example 1.0 becomes "1" and 20230.0 becomes "20230".
		// Every id and status comparison below depends on this. format throws
		// IllegalArgumentException for a null or non-numeric value, so a missing numeric key ends
		// initView.
		decimalFormat = new DecimalFormat("###################.###########");
		// If the application holds no map, the first get below throws a NullPointerException.
		linkedTreeMap= BaseApplication.getInstance().getLinkedTreeMap();
		// Concatenating with "" turns a missing key into the text "null" instead of throwing.
		branch.setText(linkedTreeMap.get("branch_name")+"");
		ddh.setText(decimalFormat.format(linkedTreeMap.get("id")));
		// A failure while formatting the amount is only logged, so the money view keeps its layout
		// text.
		try {
			money.setText("￥"+ MD5Util.changeF2Y(decimalFormat.format((linkedTreeMap.get("pay_amount")))));
		} catch (Exception e) {
			e.printStackTrace();
		}
		pay_sale.setText(linkedTreeMap.get("pay_sale")+"");
		pay_idx.setText(linkedTreeMap.get("pay_idx")+"");
		pay_time.setText(linkedTreeMap.get("pay_date")+"");
		pay_state.setText(linkedTreeMap.get("branch_name")+"");
		// Any mode other than the two checked here is shown as unknown.
		if (decimalFormat.format(linkedTreeMap.get("pay_mode")).equals("1")){//1支付宝 3微信
			pay_type.setText("支付宝");
		}else if (decimalFormat.format(linkedTreeMap.get("pay_mode")).equals("3")){
			pay_type.setText("微信");
		}else {
			pay_type.setText("未知");
		}
		// Status 0 is pending, and 3 is failed and already reported. Status 1 shows the top-right
		// action as a cancel button, and any other value but 0 shows it as a report button.
		if (decimalFormat.format(linkedTreeMap.get("pay_status")).equals("1")){
			pay_state.setText("支付成功");
			text_top_right.setVisibility(View.VISIBLE);
			text_top_right.setText("撤销订单");
		}else if(decimalFormat.format(linkedTreeMap.get("pay_status")).equals("0")){
			pay_state.setText("待支付");
			pay_state.setTextColor(getResources().getColor(R.color.red));
			text_top_right.setVisibility(View.GONE);
		}else if(decimalFormat.format(linkedTreeMap.get("pay_status")).equals("3")){
			pay_state.setText("支付失败，已提交异常处理");
			pay_state.setTextColor(getResources().getColor(R.color.blue));
			text_top_right.setText("上报");
			text_top_right.setVisibility(View.VISIBLE);
		}else{
			text_top_right.setText("上报");
			text_top_right.setVisibility(View.VISIBLE);
			pay_state.setText("支付失败");
			pay_state.setTextColor(getResources().getColor(R.color.red));
		}
		findViewById(R.id.text_top_right).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// pay_status is checked again at tap time, so the action matches the label set
				// above only while the map is unchanged.
				if (decimalFormat.format(linkedTreeMap.get("pay_status")).equals("1")){
					final ConfirmDialog confirmDialog= new ConfirmDialog(context, "确定撤销支付订单吗？", 1);
					confirmDialog.show();
					confirmDialog.setCanceledOnTouchOutside(false);
					confirmDialog.setClicklistener(new ConfirmDialog.ClickListenerInterface() {
						@Override
						public void doConfirm() {
							confirmDialog.dismiss();
							paycancel();
						}
						@Override
						public void doCancel() {
							confirmDialog.dismiss();
						}
					});
				}else {
					// Request code 1 is not checked on return. Only the result code matters in
					// onActivityResult.
					startActivityForResult(new Intent(context,ReportActivity.class)
							.putExtra("id",decimalFormat.format(linkedTreeMap.get("id"))),1);
				}
			}
		});
		// sqb_btn is looked up directly and has no bound field.
		findViewById(R.id.sqb_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final ConfirmDialog confirmDialog= new ConfirmDialog(context, "确定查询吗？", 1);
				confirmDialog.show();
				confirmDialog.setCanceledOnTouchOutside(false);
				confirmDialog.setClicklistener(new ConfirmDialog.ClickListenerInterface() {
					@Override
					public void doConfirm() {
						confirmDialog.dismiss();
						payquery();
					}
					
					@Override
					public void doCancel() {
						confirmDialog.dismiss();
					}
				});
			}
		});
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result code 2 from ReportActivity is passed on to this activity's caller, and this
		// screen closes as well, so both screens leave together.
		if (resultCode==2){
			setResult(2);
			finish();
		}
	}
	/**
	 * Sends the bill id, a fixed "1" and the saved TOKEN. On success the screen closes without
	 * refreshing the fields shown.
	 */
	private void payquery(){
		HttpAdapter.getSerives().payquery(decimalFormat.format(linkedTreeMap.get("id"))+"",
				"1", BaseApplication.getInstance().getSpUtil().getString("TOKEN")).enqueue(new
				OnResponseListener<ResultObjectModel>(this) {
					@Override
					protected void onSuccess(ResultObjectModel response) {
						if (response.getStatus()==0){
							ToastUtils.toastShort(response.getMsg());
							finish();
						}else if (response.getStatus()==1011){
							ToastUtils.toastShort(response.getMsg());
							WsManager.getInstance().disconnect();
							BaseApplication.getInstance().getSpUtil().putObject("user",null);
							BaseApplication.getInstance().getSpUtil().putString("is_auto_login","2");
							Intent intent=new Intent(context,LoginActivity.class);
							intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
							startActivity(intent);
						}else {
							ToastUtils.toastShort(response.getMsg());
						}
					}
				});
	}
	/**
	 * Replies are handled as in payquery, but this call sends pay_idx from the map instead of the
	 * fixed "1". A missing pay_idx is sent as the text "null".
	 */
	private void paycancel(){
		HttpAdapter.getSerives().paycancel(decimalFormat.format(linkedTreeMap.get("id"))+"",
				linkedTreeMap.get("pay_idx")+"", BaseApplication.getInstance().getSpUtil().getString("TOKEN")).enqueue(new
				OnResponseListener<ResultObjectModel>(this) {
					@Override
					protected void onSuccess(ResultObjectModel response) {
						if (response.getStatus()==0){
							ToastUtils.toastShort(response.getMsg());
							finish();
						}else if (response.getStatus()==1011){
							ToastUtils.toastShort(response.getMsg());
							WsManager.getInstance().disconnect();
							BaseApplication.getInstance().getSpUtil().putObject("user",null);
							BaseApplication.getInstance().getSpUtil().putString("is_auto_login","2");
							Intent intent=new Intent(context,LoginActivity.class);
							intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
							startActivity(intent);
						}else {
							ToastUtils.toastShort(response.getMsg());
						}
					}
				});
	}
}
