/*
 * Shows the given images one per page in a full-screen dialog. The constructor inflates the
 * layout, sets an adapter over the list on the ViewPager and moves to the starting index. The
 * adapter then makes an ImageView for each page the pager asks for, loads that image's URL through
 * Glide into it, and removes the view when the page is destroyed. The list is held by reference
 * and read on every adapter call.
 */
package com.evletix.views.photoView;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.evletix.R;
import com.evletix.model.ImageInfo;

import java.util.List;

/**
 * 全屏查看图片，左右滑动切换，点击图片关闭。
 */
public class PicShowDialog extends Dialog {
    private Context context;
    private List<ImageInfo> imageInfos;

    public PicShowDialog(Context context, List<ImageInfo> imageInfos, int position) {
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        this.context = context;
        this.imageInfos = imageInfos;
        setContentView(R.layout.pic_show_dialog);
        ViewPager viewPager = (ViewPager) findViewById(R.id.pic_show_dialog_pager);
        viewPager.setAdapter(new PicAdapter());
        // ViewPager clamps the index, so a position past the end opens on the last image.
        viewPager.setCurrentItem(position);
    }

    private class PicAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return imageInfos.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is its own ImageView, so pages are matched by identity.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            Glide.with(context).load(imageInfos.get(position).getUrl()).into(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The key object is the view that instantiateItem added, so removing it undoes that
            // add.
            container.removeView((View) object);
        }
    }
}
