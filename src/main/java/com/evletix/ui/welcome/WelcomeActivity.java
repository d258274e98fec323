/*
 * A first-run guide that shows three swipeable pages, each with a title and a line of text. The
 * pages are built once in initView and served by an inner adapter. A page listener switches the
 * single button's text between skip and start. Tapping the button records a preference flag, opens
 * the login screen and closes this one.
 */
package com.evletix.ui.welcome;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evletix.R;
import com.evletix.base.BaseActivity;
import com.evletix.base.BaseApplication;
import com.evletix.ui.login.LoginActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页（首次启动）
 */
public class WelcomeActivity extends BaseActivity {
    private ViewPager viewPager;
    private TextView startBtn;
    private List<View> views;

    /**
     * titles and contents are parallel arrays. Index i of each fills page i, so both must have the
     * same length.
     */
    private final String[] titles = {"排班考勤", "收银结账", "经营数据"};
    private final String[] contents = {"门店排班、考勤记录一目了然", "发起结账、交班记录轻松便捷", "收入支出、经营报表随时掌握"};

    @Override
    protected int getLayoutResId() {
        return R.layout.ui_welcome;
    }

    @Override
    protected void initView() {
        viewPager = (ViewPager) findViewById(R.id.welcome_viewpager);
        startBtn = (TextView) findViewById(R.id.welcome_start);

        views = new ArrayList<>();
        LayoutInflater inflater = LayoutInflater.from(context);
        for (int i = 0; i < titles.length; i++) {
            // The page is inflated without a parent, so its root layout params are ignored and the
            // ViewPager supplies its own.
            View view = inflater.inflate(R.layout.ui_welcome_item, null);
            ((TextView) view.findViewById(R.id.welcome_item_title)).setText(titles[i]);
            ((TextView) view.findViewById(R.id.welcome_item_content)).setText(contents[i]);
            views.add(view);
        }
        viewPager.setAdapter(new WelcomePagerAdapter());
        // onPageSelected only fires on a page change, so the text shown on the first page comes
        // from the layout.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                //最后一页显示“立即体验”
                startBtn.setText(position == views.size() - 1 ? "立即体验" : "跳过");
            }
        });

        startBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same button acts as both skip and start, so the flag "welcome_shown" = "1"
                // is stored whichever page the user leaves from.
                BaseApplication.getInstance().getSpUtil().putString("welcome_shown", "1");
                launch(LoginActivity.class);
                // finish removes this screen so Back from login does not return to the guide.
                finish();
            }
        });
    }

    /**
     * The pages are the prebuilt views in the views list. instantiateItem returns the view itself
     * as the page key, which is why isViewFromObject can compare by identity. destroyItem only
     * detaches a view from the container, and the list keeps it for reuse.
     */
    private class WelcomePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(views.get(position));
            return views.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
