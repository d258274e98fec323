/*
 * Opens the url from the launching intent in a WebView and returns to the caller once the user
 * comes back from another app. Links containing platformapi/startapp go to the system as intents,
 * and any other link loads in the same WebView. onStop sets the static isActive to false when the
 * app has left the foreground. The next onResume then sets result code 10 with the sn extra and
 * finishes.
 */
package com.evletix.ui.home;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.evletix.R;
import com.evletix.base.BaseActivity;
import com.evletix.ui.shop.ShopSureActivity;

import java.util.List;

public class WebViewActivty extends BaseActivity {
    @BindView(R.id.tv_topTitle)
    TextView tvTopTitle;
    @BindView(R.id.my_webview)
    WebView webView;
    private String url;
    private String sn;
    /**
     * Static and initially true, so it is shared by every instance and only onStop can lower it.
     */
    public static boolean isActive = true;//来记录是否应用在前台

    @Override
    protected int getLayoutResId() {
        return R.layout.ui_webview;
    }

    @Override
    protected void initView() {
        tvTopTitle.setText("稍等，正在跳转……");
        // The launching intent must carry extras with sn and url. Without extras, getExtras() is
        // null and this line throws.
        sn = getIntent().getExtras().getString("sn");
        url = getIntent().getExtras().getString("url");
        webView.loadUrl(url);
        WebSettings mWebSettings = webView.getSettings();
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setAllowFileAccess(true);
        mWebSettings.setBuiltInZoomControls(true);
        mWebSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebSettings.setDomStorageEnabled(true);
        mWebSettings.setGeolocationEnabled(true);
        WebView.setWebContentsDebuggingEnabled(true);
        webView.setWebViewClient(new WebViewClient(){

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.e("zp", "访问的url地址：" + url);
                // The method always returns true, so the WebView never navigates on its own;
                // non-matching links are loaded explicitly with view.loadUrl.
                if (parseScheme(url)) {
                    try {
                        Uri uri = Uri.parse(url);
                        Intent intent;
                        // URI_INTENT_SCHEME parses intent: style URIs into an Intent. The next
                        // lines add BROWSABLE and clear the component and selector, so Android
                        // picks the target from action, data and categories, not from a class
                        // named in the link.
                        intent = Intent.parseUri(url,Intent.URI_INTENT_SCHEME);

                        intent.addCategory("android.intent.category.BROWSABLE");
                        intent.setComponent(null);
                        intent.setSelector(null);

                        startActivity(intent);

                    } catch (Exception e) {
                        // 无法解析或无法打开时提示用户
                        Log.e("zp", "无法打开支付应用：" + url, e);
                        // A URI that fails to parse and a link no installed app can handle both
                        // end here, with a short toast instead of a crash.
                        Toast.makeText(WebViewActivty.this, "无法打开支付应用，请确认已安装", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    view.loadUrl(url);
                }
                return true;
            }
        });
    }

    public boolean parseScheme(String url) {

        if (url.contains("platformapi/startapp")) {
            return true;
        } else {
            return false;
        }
    }
    @Override
    protected void onResume() {
        // Checked before super.onResume. The first resume after launch passes through, because
        // isActive starts true.
        if (!isActive){//从后台返回
            isActive=true;
            Log.i("zp","程序从后台唤醒");
            // Code 10 with the sn extra is the result the starting activity gets after finish.
            setResult(10, new Intent(WebViewActivty.this, ShopSureActivity.class).putExtra("sn", sn));
            finish();
        }
        super.onResume();
    }

    @Override
    protected void onStop() {
        // Moving to another activity of this app keeps the process in the foreground, so only
        // leaving the app lowers isActive.
        if(!isAppOnForeground()){
            isActive=false;
        }
        super.onStop();
    }
    public boolean isAppOnForeground() {
        // Returns a list of application processes that are running on the
        // device

        ActivityManager activityManager = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = getApplicationContext().getPackageName();

        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        // With no process list there is nothing to match, so the app counts as not in the
        // foreground.
        if (appProcesses == null)
            return false;

        // Matches only a process named exactly like the package and marked IMPORTANCE_FOREGROUND.
        // A process with any other name never counts.
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // The name of the process that this object is associated with.
            if (appProcess.processName.equals(packageName)
                    && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }

        return false;
    }

}
