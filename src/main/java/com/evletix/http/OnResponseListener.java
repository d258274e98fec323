/*
 * Dispatches Retrofit callbacks in the same way as the no-dialog listener, and also shows a
 * LoadingDialog while the request runs. The Context constructor creates the dialog and shows it
 * when needDialog returns true. Both the response path and the error path dismiss it if it is
 * showing. The no-arg constructor creates no dialog, so the field stays null and every null check
 * skips it.
 */
package com.evletix.http;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.evletix.base.BaseApplication;
import com.evletix.utils.LogUtils;
import com.evletix.utils.dialog.LoadingDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class OnResponseListener<T> implements Callback<T> {

  private Context context;
  LoadingDialog dialog;

  public OnResponseListener(Context context) {
    this.context = context;
    // needDialog is called from inside the constructor, so a subclass override runs before the
    // subclass's own fields are assigned and must not rely on them.
    dialog = new LoadingDialog(context);
    if(needDialog()) {
      dialog.show();
    }
  }

  public OnResponseListener() {
    this.context = BaseApplication.getInstance();
  }

  @Override
  public void onResponse(Call<T> call, Response<T> response) {
    if (response.code() == 200) {
      onSuccess(response.body());
    } else {
      onFailure(response.code());
      onRequestFailure();
    }
    // The dismiss runs after onSuccess or the failure hooks, so the dialog stays visible while
    // they execute.
    if (dialog != null && dialog.isShowing()) {
      dialog.dismiss();
    }
  }

  protected abstract void onSuccess(T result);

  @Override
  public void onFailure(Call<T> call, Throwable t) {
    String errorMsg = t.getMessage();
    // On a transport error the dialog closes before logging and before onRequestFailure runs.
    if (dialog != null && dialog.isShowing()) {
      dialog.dismiss();
    }
    LogUtils.logi(TextUtils.isEmpty(errorMsg) ? "请求异常" : errorMsg);
    onRequestFailure();
  }

  /**
   * 处理服务器返回非200状态码的情况
   */
  protected void onFailure(int code) {
    Toast.makeText(context, "请求异常:" + code, Toast.LENGTH_SHORT)
        .show();
  }

  /**
   * 弹出错误信息
   */
  protected void onFailure(String errorInfo) {
    Toast.makeText(context, new String(errorInfo), Toast.LENGTH_SHORT)
        .show();
  }

  /**
   * 关闭加载框
   */
  public void dismiss() {
     // Callers can close the dialog early. The checks turn repeat calls, and listeners without a
     // dialog, into no-ops.
     if (dialog != null && dialog.isShowing()) {
   dialog.dismiss();
     }
  }

  /**
   * 是否需要默认展示加载框
   */
  protected boolean needDialog() {
    return true;
  }
  /**
   * 逻辑上表示此次网络请求并没有成功返回数据：可以是未连上服务器，可以收到服务器返回的异常
   * （只针对于此次请求在逻辑上直接规定的功能，而不影响同一页面的其它请求操作），
   * 可以在此处进行恢复界面按钮的初始状态等操作
   */
  protected void onRequestFailure() {

  }
}
