/*
 * Shows one uploaded picture. The upload id comes from the intent extra id, and Glide loads the
 * image from the common pic endpoint with the stored TOKEN, falling back to no_pic on failure.
 */
package com.evletix.ui.mine;

import android.content.Context;
import android.util.Log;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.evletix.R;
import com.evletix.base.BaseActivity;
import com.evletix.base.BaseApplication;
import com.evletix.http.HttpAdapter;

public class ImageActivity extends BaseActivity {
  private Context context = this;
  @BindView(R.id.imageBg)
  ImageView imageBg;

  @Override
  protected int getLayoutResId() {
    return R.layout.ui_image;
  }

  @Override
  protected void initView() {
    // The logged address leaves out the min and t parameters that the load adds.
    Log.e("zp",HttpAdapter.HEAD_URL + "app.aspx?m=common&a=pic&upload_id="+ getIntent().getStringExtra("id"));
    Glide.with(context)
            .load(HttpAdapter.HEAD_URL + "app.aspx?m=common&a=pic&upload_id="+ getIntent().getStringExtra("id") + "&min=&t=" + BaseApplication.getInstance().getSpUtil().getString("TOKEN"))
            .error(R.mipmap.no_pic)
            .into(imageBg);
  }
}
