/*
 * Base class for Retrofit callbacks that shows no loading dialog. An HTTP 200 response goes to
 * onSuccess. Any other status shows a toast with the code and then calls onRequestFailure. A
 * transport error logs its message and calls onRequestFailure without a toast. The no-arg
 * constructor uses the application instance as the toast context.
 */
package com.evletix.http;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.evletix.base.BaseApplication;
import com.evletix.utils.LogUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class OnNoResponseListener<T> implements Callback<T> {

  private Context context;

  public OnNoResponseListener(Context context) {
    this.context = context;
  }

  public OnNoResponseListener() {
    this.context = BaseApplication.getInstance();
  }

  @Override
  public void onResponse(Call<T> call, Response<T> response) {
    // Only exactly 200 counts as success, so a status such as 201 takes the failure path. The body
    // passed to onSuccess may still be null.
    if (response.code() == 200) {
      onSuccess(response.body());
    } else {
      onFailure(response.code());
      onRequestFailure();
    }
  }

  protected abstract void onSuccess(T result);

  @Override
  public void onFailure(Call<T> call, Throwable t) {
    String errorMsg = t.getMessage();
    // Logs a fixed text when the exception message is null or empty.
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
   * Empty here, because this class never opens a dialog.
   */
  public void dismiss() {
  }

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
