/*
 * Screen that sets its title and shows the sizes of the app's cache and files directories. It uses
 * ButterKnife to bind its views and its click handler.
 */
package com.evletix.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evletix.R;
import com.evletix.base.BaseActivity;
import com.evletix.utils.ContextUtils;
import com.evletix.utils.LogUtils;
import com.evletix.utils.SDCardUtils;
import com.evletix.utils.cache.DataCleanManager;
import com.evletix.utils.refresh.PullScrollView;
import com.evletix.utils.refresh.PullToRefreshLayout;

import java.io.File;

public class DemoCacheActivity extends BaseActivity {

    @BindView(R.id.tv_topTitle)
    TextView tvTopTitle;
    @BindView(R.id.text_cache)
    TextView textCache;
    @BindView(R.id.cache_size)
    LinearLayout cacheSize;
    @BindView(R.id.img_text_cache)
    TextView imgtextCache;
    @BindView(R.id.img_cache_size)
    LinearLayout imgcacheSize;
    @BindView(R.id.demo_main_scrollview)
    PullScrollView demoMainScrollview;
    @BindView(R.id.pullToRefreshLayout)
    PullToRefreshLayout pullToRefreshLayout;
    /**
     * Holds the activity itself, so context and this are the same object in every call below.
     */
    private Context context = this;

    @Override
    protected void initView() {
        tvTopTitle.setText("缓存相关操作");
        ContextUtils.init(context);
        // The file is only built and logged; it plays no part in the size text.
        File file = new File(SDCardUtils.getRootDirectory() + "/updateVersion/");
        try {
            LogUtils.logi("---------file==" + file);
            LogUtils.logi("---------context.getFilesDir()==" + context.getFilesDir());
            // The label is 缓存： followed by the cache directory size, three dashes, then the files
            // directory size. If getCacheSize throws, the exception is printed and the text view
            // keeps its layout text.
            textCache.setText("缓存：" + DataCleanManager.getCacheSize(context.getCacheDir()) + "---" + DataCleanManager.getCacheSize(context.getFilesDir()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding happens after super.onCreate, so the annotated fields stay null until this line
        // runs.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.text_cache, R.id.img_cache_size})
    public void onViewClicked(View view) {
        // Both bound views route here, but only a text_cache click shows a toast; an
        // img_cache_size click does nothing.
        if (view.getId() == R.id.text_cache) {
            toast_short("清除缓存？？？");
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.demo_cache;
    }

}
