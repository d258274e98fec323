/*
 * Collects one income entry (branch, employee, income type with an optional custom type, date, two
 * typed text fields and attached photos) and posts it to the server. On create it starts loading
 * the branch and income-type lists in the background. Choosing a branch sets branchId, which the
 * employee lookup needs first, and changing the branch clears the chosen employee. Photos from the
 * camera or gallery arrive in takeSuccess, are Base64-encoded into linkedTreeMapList (the same
 * list the grid adapter shows) and are joined into the request body on save. Any reply with status
 * 1011 clears the stored user and reopens LoginActivity.
 */
package com.evletix.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.dou361.dialogui.DialogUIUtils;
import com.dou361.dialogui.bean.TieBean;
import com.dou361.dialogui.listener.DialogUIDateTimeSaveListener;
import com.dou361.dialogui.listener.DialogUIItemListener;
import com.google.gson.internal.LinkedTreeMap;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoActivity;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.TResult;
import com.evletix.R;
import com.evletix.adapter.PhotoChoiceAdapter;
import com.evletix.base.BaseApplication;
import com.evletix.http.HttpAdapter;
import com.evletix.http.OnResponseListener;
import com.evletix.model.BranchModel;
import com.evletix.model.ImageInfo;
import com.evletix.model.IncomeUserModel;
import com.evletix.model.ResultListModel;
import com.evletix.model.ResultObjectModel;
import com.evletix.model.ResultStrModel;
import com.evletix.ui.login.LoginActivity;
import com.evletix.utils.ToastUtils;
import com.evletix.utils.dialog.ConfirmDialog;
import com.evletix.utils.encoder.Base64Encoder;
import com.evletix.utils.permiss.PermissUtils;
import com.evletix.utils.socket.WsManager;
import com.evletix.views.MyGridView;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 添加收入
 */
public class AddIncomeActivity extends TakePhotoActivity implements View.OnClickListener {
	TextView tvTopTitle;
	/**
	 * edit01, edit02, edit03 and edit04 only display what the branch, employee, type and date
	 * pickers chose, while edit05 and edit06 hold typed text that incomeSave sends as is.
	 */
	EditText ui_add_income_edit01;
	EditText ui_add_income_edit02;
	EditText ui_add_income_edit03;
	EditText ui_add_income_edit04;
	EditText ui_add_income_edit05;
	EditText ui_add_income_edit06;
	private MyGridView ui_upload_gridview; //图片
	/**
	 * Enabled only while the chosen income type id is "99"; otherwise it is cleared and disabled,
	 * so an empty string is sent.
	 */
	EditText zdylx; //自定义类型

	/**
	 * Each of these three lists stays null until its request succeeds; onClick skips opening the
	 * branch or type sheet while its list is null.
	 */
	private List<TieBean> stringBranch;
	private List<TieBean> stringType;
	private List<TieBean> stringUsers;
	/**
	 * Zero means nothing has been picked yet; the employee lookup and the submit check both reject
	 * a zero branchId, and submit also rejects a zero userId.
	 */
	private int branchId = 0;//门店ID
	private int userId = 0;//员工ID
	private Context context = this;
	private TakePhoto takePhoto;
	/**
	 * Id of the chosen income type as a string, or null until a type is picked; it is passed
	 * unchanged to the save request.
	 */
	private String typeStr;
	private String photoTxt;
	private File photoFile;
	private List<ImageInfo> list;
	/**
	 * Each entry maps "path" to the compressed file path and "pathBase" to that file's Base64
	 * text; entries are appended by takeSuccess and removed by the long-click handler.
	 */
	private List<LinkedTreeMap> linkedTreeMapList;
	PhotoChoiceAdapter photoChoiceAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ui_add_income_new);
		tvTopTitle = (TextView) findViewById(R.id.tv_topTitle);
		ui_add_income_edit01 = (EditText) findViewById(R.id.ui_add_income_edit01);
		ui_add_income_edit02 = (EditText) findViewById(R.id.ui_add_income_edit02);
		ui_add_income_edit03 = (EditText) findViewById(R.id.ui_add_income_edit03);
		ui_add_income_edit04 = (EditText) findViewById(R.id.ui_add_income_edit04);
		ui_add_income_edit05 = (EditText) findViewById(R.id.ui_add_income_edit05);
		ui_add_income_edit06 = (EditText) findViewById(R.id.ui_add_income_edit06);
		zdylx = (EditText) findViewById(R.id.zdylx);
		ui_upload_gridview = (MyGridView) findViewById(R.id.ui_upload_gridview);
		linkedTreeMapList = new ArrayList<>();
		// The adapter is built on this same list instance, and each change is followed by
		// updateListView so the grid redraws.
		photoChoiceAdapter = new PhotoChoiceAdapter(context, linkedTreeMapList);
		ui_upload_gridview.setAdapter(photoChoiceAdapter);

		// addImg's handler uses this instance, so it must be set before any photo can be picked.
		takePhoto = getTakePhoto();//初始化
		tvTopTitle.setText("添加收入");
		// Both requests are asynchronous; until they return, tapping the branch or type field does
		// nothing.
		allbranch();
		incometypelist();
		findViewById(R.id.ui_add_income_edit03).setOnClickListener(this);
		findViewById(R.id.ui_add_income_edit01).setOnClickListener(this);
		findViewById(R.id.ui_add_income_edit02).setOnClickListener(this);
		findViewById(R.id.ui_add_income_edit04).setOnClickListener(this);
		findViewById(R.id.text_top_right).setOnClickListener(this);
		findViewById(R.id.btn_back).setOnClickListener(this);
		findViewById(R.id.addImg).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Without the permission reported here, no picker opens and only a toast is shown.
				if (PermissUtils.getBxPermissCreate()) {
					final List<TieBean> stringBczd = new ArrayList<>();
					stringBczd.add(new TieBean("相机", 1));
					stringBczd.add(new TieBean("相册", 2));
					DialogUIUtils.showSheet(context, stringBczd, "取消", Gravity.BOTTOM, true, true,
							new DialogUIItemListener() {
								@Override
								public void onItemClick(CharSequence text, int position) {
									// Id 1 is the camera entry; any other choice opens the
									// gallery.
									if (stringBczd.get(position).getId() == 1) {
										// Each capture gets a new file named by the current time
										// in milliseconds, e.g. temp/1234567890123.jpg under
										// external storage, with the folder created on first use.
										File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
										if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
										Uri imageUri;
										// From API 24 a plain file URI may not be handed to
										// another app, so a content URI is issued through the
										// FileProvider authority; older versions use the file URI
										// directly.
										if (Build.VERSION.SDK_INT >= 24) {
											imageUri = FileProvider.getUriForFile(context, "com.evletix.fileprovider", file);
										} else {
											imageUri = Uri.fromFile(file);
										}
										takePhoto.onPickFromCapture(imageUri);
										takePhoto.onEnableCompress(CompressConfig.ofDefaultConfig(), true);

									} else {
										// A single gallery pick allows at most 9 images, but
										// repeated picks keep appending to the same list.
										takePhoto.onPickMultiple(9);
										takePhoto.onEnableCompress(CompressConfig.ofDefaultConfig(), true);
									}

								}

								@Override
								public void onBottomBtnClick() {
								}
							}).show();
				} else {
					ToastUtils.toastShort("暂无权限");
				}
			}
		});
		ui_upload_gridview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> adapterView, View view, final int position, long l) {
				// The position is captured when the item is long-pressed, and the entry at that
				// index is removed once the dialog is confirmed.
				final ConfirmDialog confirmDialog = new ConfirmDialog(context, "确定删除吗？", 1);
				confirmDialog.show();
				confirmDialog.setCanceledOnTouchOutside(false);
				confirmDialog.setClicklistener(new ConfirmDialog.ClickListenerInterface() {
					@Override
					public void doConfirm() {
						confirmDialog.dismiss();
						linkedTreeMapList.remove(position);
						photoChoiceAdapter.updateListView(linkedTreeMapList);
					}

					@Override
					public void doCancel() {
						confirmDialog.dismiss();

					}
				});
				// Returning true consumes the long press so no ordinary item click follows.
				return true;
			}
		});

	}

	/**
	 * 获取所有门店
	 */
	private void allbranch() {
		HttpAdapter.getSerives().allbranch("0", BaseApplication.getInstance().getSpUtil().getString("TOKEN"))
				.enqueue(new OnResponseListener<ResultListModel<BranchModel>>(context) {
			@Override
			protected void onSuccess(ResultListModel<BranchModel> response) {
				if (response.getStatus() == 0) {
					stringBranch = new ArrayList<>();
					for (int i = 0; i < response.getData().size(); i++) {
						// branch_id arrives as a string and is parsed to int for the sheet item
						// id; a non-numeric value throws NumberFormatException.
						stringBranch.add(new TieBean("" + response.getData().get(i).getBranch_name(), Integer.parseInt(response.getData().get(i).getBranch_id())));
					}
				}else if(response.getStatus()==1011){
					ToastUtils.toastShort(response.getMsg());
					WsManager.getInstance().disconnect();
					BaseApplication.getInstance().getSpUtil().putObject("user", null);
					BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
					Intent intent = new Intent(context, LoginActivity.class);
					// NEW_TASK together with CLEAR_TASK empties the back stack, so Back cannot
					// return to this screen.
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
					startActivity(intent);
				}
			}
		});


	}

	/**
	 * 获取收入类型
	 */
	private void incometypelist() {
		HttpAdapter.getSerives().incometypelist(BaseApplication.getInstance().getSpUtil().getString("TOKEN"))
				.enqueue(new OnResponseListener<ResultObjectModel>(context) {
			@Override
			protected void onSuccess(ResultObjectModel response) {
				if (response.getStatus() == 0) {
					stringType = new ArrayList<>();
					// This local list shadows the photo list field; the response data is untyped
					// and is cast to a list of maps.
					List<LinkedTreeMap> linkedTreeMapList = (List<LinkedTreeMap>) response.getData();
					for (int i = 0; i < linkedTreeMapList.size(); i++) {
						// name_value is turned into a string and then parsed, so it must print as
						// a plain integer or parseInt throws.
						stringType.add(new TieBean("" + linkedTreeMapList.get(i).get("name"), Integer.parseInt("" + linkedTreeMapList.get(i).get("name_value"))));
					}
				}else if(response.getStatus()==1011){
					ToastUtils.toastShort(response.getMsg());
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
	 * 当前门店员工
	 */
	private void incomeUser() {
		// The employee list is fetched again on every tap for the current branchId and replaces
		// stringUsers before the sheet opens.
		HttpAdapter.getSerives().incomeUser(branchId + "", "1", "100", BaseApplication.getInstance().getSpUtil().getString("TOKEN"))
				.enqueue(new OnResponseListener<ResultListModel<IncomeUserModel>>(context) {
			@Override
			protected void onSuccess(ResultListModel<IncomeUserModel> response) {
				if (response.getStatus() == 0) {
					stringUsers = new ArrayList<>();
					for (int i = 0; i < response.getData().size(); i++) {
						stringUsers.add(new TieBean("" + response.getData().get(i).getUser_name(), response.getData().get(i).getId()));
					}
					DialogUIUtils.showSheet(context, stringUsers, "取消", Gravity.BOTTOM, true, true, new DialogUIItemListener() {
						@Override
						public void onItemClick(CharSequence text, int position) {
							// userId is set only when an employee is picked; dismissing the sheet
							// keeps the earlier value.
							userId = stringUsers.get(position).getId();
							ui_add_income_edit02.setText(stringUsers.get(position).getTitle());
						}

						@Override
						public void onBottomBtnClick() {
						}
					}).show();
				}else if(response.getStatus()==1011){
					ToastUtils.toastShort(response.getMsg());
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
	 * 添加收入
	 */
	private void incomeSave() {
		// The Base64 texts are joined with commas, e.g. two photos A and B give "A,B" and no
		// photos give "".
		photoTxt="";
		for (int i=0;i<linkedTreeMapList.size();i++){
			if(TextUtils.isEmpty(photoTxt)){
				photoTxt=linkedTreeMapList.get(i).get("pathBase")+"";
			}else{
				photoTxt=photoTxt+","+linkedTreeMapList.get(i).get("pathBase");
			}
		}
		// The joined photo text is sent as a request body rather than a plain parameter.
		RequestBody requestBody = RequestBody.create(MediaType.parse("text"), photoTxt);
		// typeStr is still null if no type was picked, but submit requires edit03, which is only
		// filled when a type is chosen.
		HttpAdapter.getSerives().incomeSaveNew(requestBody,"0",branchId + "", userId + "", typeStr,ui_add_income_edit03.getText().toString(),
				zdylx.getText().toString(),
				ui_add_income_edit05.getText().toString(),
				ui_add_income_edit04.getText().toString(),
				ui_add_income_edit06.getText().toString(),
				BaseApplication.getInstance().getSpUtil().getString("TOKEN"))
				.enqueue(new OnResponseListener<ResultStrModel>(context) {
			@Override
			protected void onSuccess(ResultStrModel response) {
				if (response.getStatus() == 0) {
					ToastUtils.toastShort(response.getMsg());
					// Result code 2 tells the calling screen that an income was saved before this
					// screen closes.
					setResult(2);
					finish();
				} else if (response.getStatus() == 1011) {
					ToastUtils.toastShort(response.getMsg());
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
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_back:
				finish();
				break;
			case R.id.ui_add_income_edit01:
				// Prevents opening a sheet on a list that has not loaded yet.
				if (stringBranch == null) break;
				DialogUIUtils.showSheet(context, stringBranch, "取消", Gravity.BOTTOM, true, true, new DialogUIItemListener() {
					@Override
					public void onItemClick(CharSequence text, int position) {
						// Picking a different branch clears the employee, since employees are
						// listed per branch; picking the same branch again keeps the employee.
						if (stringBranch.get(position).getId() != branchId) {
							userId = 0;
							ui_add_income_edit02.setText("");
						}
						branchId = stringBranch.get(position).getId();
						ui_add_income_edit01.setText(stringBranch.get(position).getTitle());
					}

					@Override
					public void onBottomBtnClick() {
					}
				}).show();
				break;
			case R.id.ui_add_income_edit02:
				// The employee request needs a branch id, so it is blocked until a branch is
				// picked.
				if (branchId == 0) {
					ToastUtils.toastShort("请选择门店");
				} else {
					incomeUser();
				}

				break;
			case R.id.ui_add_income_edit03:
				if (stringType == null) break;
				DialogUIUtils.showSheet(context, stringType, "取消", Gravity.BOTTOM, true, true, new DialogUIItemListener() {
					@Override
					public void onItemClick(CharSequence text, int position) {
						typeStr = stringType.get(position).getId() + "";
						ui_add_income_edit03.setText(stringType.get(position).getTitle());
						// Type id "99" turns on the custom type field; any other type clears and
						// locks it.
						if(typeStr.equals("99")){
							zdylx.setHint("请输入自定义类型");
							zdylx.setEnabled(true);
						}else{
							zdylx.setText("");
							zdylx.setHint("无需输入");
							zdylx.setEnabled(false);
						}
					}

					@Override
					public void onBottomBtnClick() {
					}
				}).show();
				break;
			case R.id.text_top_right:
				// Branch, employee, type, date, edit05 and edit06 are required; the custom type
				// and photos are not checked.
				if (branchId != 0 && userId != 0 && !TextUtils.isEmpty(ui_add_income_edit06.getText())
						&& !TextUtils.isEmpty(ui_add_income_edit05.getText())
						&& !TextUtils.isEmpty(ui_add_income_edit03.getText())
						&& !TextUtils.isEmpty(ui_add_income_edit04.getText())) {
					final ConfirmDialog confirmDialog = new ConfirmDialog(context, "确定提交吗？", 1);
					confirmDialog.show();
					confirmDialog.setCanceledOnTouchOutside(false);
					confirmDialog.setClicklistener(new ConfirmDialog.ClickListenerInterface() {
						@Override
						public void doConfirm() {
							confirmDialog.dismiss();
							incomeSave();
						}

						@Override
						public void doCancel() {
							confirmDialog.dismiss();

						}
					});
				} else {
					ToastUtils.toastShort("所有都不能为空！");
				}
				break;
			case R.id.ui_add_income_edit04:                 //时间
				// The date picker opens at one minute (60000 ms) past now, and the picked text is
				// copied into the date field unchanged.
				DialogUIUtils.showDatePick(context, Gravity.BOTTOM, "选择日期", System.currentTimeMillis() + 60000, 1, 0, new DialogUIDateTimeSaveListener() {
					@Override
					public void onSaveSelectedDate(int tag, String selectedDate) {
						ui_add_income_edit04.setText(selectedDate);
					}
				}).show();
				break;
		}

	}

	@Override
	public void takeSuccess(TResult result) {
		super.takeSuccess(result);
		// Each returned image is encoded on its own; one that fails to read is skipped with a
		// toast while the others are still added.
		for (int i = 0; i < result.getImages().size(); i++) {
			LinkedTreeMap linkedTreeMap = new LinkedTreeMap();
			linkedTreeMap.put("path", result.getImages().get(i).getCompressPath().toString());
			linkedTreeMap.put("pathBase", getImageStr(result.getImages().get(i).getCompressPath().toString()));
			if (linkedTreeMap.get("pathBase") == null) {
				ToastUtils.toastShort("拍照失败，请重新拍照！");
				continue;
			}
			linkedTreeMapList.add(linkedTreeMap);
		}
		// The grid is refreshed once after all images from this pick are handled.
		photoChoiceAdapter.updateListView(linkedTreeMapList);

	}

	@Override
	public void takeFail(TResult result, String msg) {
		// Any capture or pick failure shows the same retry toast, and the photo list is left
		// unchanged.
		super.takeFail(result, msg);
		ToastUtils.toastShort("拍照失败，请重新拍照！");
	}

	/**
	 * 读取文件内容并转换为Base64字符串
	 *
	 * @param imgFile 文件路径
	 * @return Base64编码结果
	 */
	public static String getImageStr(String imgFile) {
		// Reads the whole file into a buffer sized by available(). If an IOException occurs, null
		// is returned.
		InputStream inputStream = null;
		byte[] data = null;
		try {
			inputStream = new FileInputStream(imgFile);
			data = new byte[inputStream.available()];
			inputStream.read(data);
			inputStream.close();

		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
		return Base64Encoder.encode(data);

	}
}
