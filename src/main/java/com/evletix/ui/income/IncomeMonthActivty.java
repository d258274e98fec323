/*
 * Hosts a month's income screen with two swappable fragments, a notes view and a statistics view,
 * switched by a bottom radio group. The chosen month comes from the intent, is shown in the title
 * and is stored under search_date in the shared preferences. Tapping the title toggles a date
 * dialog. When a date is picked, onDateSet updates the title and the stored month, removes both
 * fragments, then rebuilds them through initData. Every tab change goes through switchFragment,
 * which hides the current fragment and shows the target. On API levels below 21, reflectBg adjusts
 * the card behind the radio group.
 */
package com.evletix.ui.income;

import android.content.Context;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.evletix.R;
import com.evletix.base.BaseActivity;
import com.evletix.base.BaseApplication;
import com.evletix.views.DateTimeDialogOnlyYMD;
import com.evletix.views.EasyRadioGroup;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class IncomeMonthActivty extends BaseActivity implements DateTimeDialogOnlyYMD.MyOnDateSetListener {
    private EasyRadioGroup easyRadioGroup;// 底部切换按钮
    /**
     * The fragment now shown. switchFragment hides it on the next tab change.
     */
    Fragment currentFragment;
    /**
     * Tab position indexes this list: 0 is the notes fragment, 1 the statistics fragment.
     */
    List<Fragment> fragments;
    private Context context = this;
    private TheMonthIncomeNotes TheMonthIncomeNotes;
    private TheMonthIncomeStatistics TheMonthIncomeStatistics;
    @BindView(R.id.tv_topTitle)
    TextView tv_topTitle;
    private Calendar calendar;
    private DateTimeDialogOnlyYMD dateTimeDialogOnlyYM;
    private String month;
    /**
     * Formats a picked date as year-month-day so onDateSet can split it on "-".
     */
    private SimpleDateFormat mFormatter = new SimpleDateFormat("yyyy-MM-dd");
    @Override
    protected void initView() {
        month = getIntent().getStringExtra("month");
        tv_topTitle.setText(month+ "月收入");
        // Stores the month string exactly as it came in the intent.
        BaseApplication.getInstance().getSpUtil().putString("search_date",month);
        calendar = Calendar.getInstance();
        // Created once and reused. The title click only hides or shows it, and a picked date comes
        // back through onDateSet.
        dateTimeDialogOnlyYM = new DateTimeDialogOnlyYMD(context, this,
                false, true, true);
        easyRadioGroup = (EasyRadioGroup) findViewById(R.id.home_bottom);
        // Builds and attaches the fragments before the card fix below, which needs the radio
        // group's parent.
        initData();
        if (Build.VERSION.SDK_INT < 21) {
            reflectBg((CardView) easyRadioGroup.getParent());//按钮背景大小为cardview大小，处理api21以下显示问题
        }
        findViewById(R.id.text_top_right).setVisibility(View.GONE);

        tv_topTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dateTimeDialogOnlyYM.hideOrShow();
            }
        });
    }
    private void initData() {
        fragments = new ArrayList<>();
        // New instances are made on every call, so each run of initData gives fresh fragments.
        fragments.add(TheMonthIncomeNotes = (TheMonthIncomeNotes) Fragment.instantiate(context, TheMonthIncomeNotes.class.getName()));
        fragments.add(TheMonthIncomeStatistics = (TheMonthIncomeStatistics) Fragment.instantiate(context, TheMonthIncomeStatistics.class.getName()));
        // The first add uses a null from, which makes switchFragment add without hiding anything.
        switchFragment(null, currentFragment = TheMonthIncomeNotes);
        // Setting the listener again replaces the one from the previous initData, so it always
        // indexes the current fragments list.
        easyRadioGroup.setOnTabSelectListener(new EasyRadioGroup.OnTabSelectListener() {
            @Override
            public void onSelect(View view, int position) {
                // The switch runs before currentFragment moves on, so from is still the fragment
                // being left.
                switchFragment(currentFragment, fragments.get(position));
                currentFragment = fragments.get(position);
            }
        });

    }

    //修复api v21以下CardView当中的RectF(圆角小于v21无效的原因)
    private void reflectBg(CardView cardParent) {
        try {
            // Reads CardView's private delegate and calls its setShadowPadding with zeros. A
            // missing field or method only prints a stack trace, and the delayed step still runs.
            Field mCardViewDelegateField = cardParent.getClass().getDeclaredField("mCardViewDelegate");
            mCardViewDelegateField.setAccessible(true);
            Object cardDelegate = mCardViewDelegateField.get(cardParent);
            Method setShadowPaddingMethod = cardDelegate.getClass()
                    .getDeclaredMethod("setShadowPadding", int.class, int.class, int.class, int.class);
            setShadowPaddingMethod.invoke(cardDelegate, 0, 0, 0, 0);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }

        // The 100 ms delay lets the card be laid out first, so getWidth() and getHeight() hold
        // real sizes instead of zeros.
        cardParent.postDelayed(new Runnable() {
            @Override
            public void run() {
                Drawable drawable = cardParent.getBackground();
                try {
                    Field mBounds = drawable.getClass().getDeclaredField("mCardBounds");
                    mBounds.setAccessible(true);
                    RectF r = (RectF) mBounds.get(drawable);
                    // Stretches the background drawable's bounds to the card's full size from its
                    // own origin. For a 300 by 60 card the rect becomes (0, 0, 300, 60).
                    r.set(0, 0, cardParent.getWidth(), cardParent.getHeight());
                    drawable.invalidateSelf();
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }, 100);
    }

    /**
     * add()和show()会将此Fragment加到FragmentLayout布局中，hide()不会
     */
    public void switchFragment(Fragment from, Fragment to) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (from == null) {//第一次
            transaction.add(R.id.frag_container, to);
        } else {
            // A target that was already added only has to be shown, so it is added only when the
            // fragment manager does not hold it yet.
            if (!getSupportFragmentManager().getFragments().contains(to)) {
                transaction.add(R.id.frag_container, to);
            }
            transaction.hide(from);
            transaction.show(to);
        }
        // Allows a commit even after the activity state has been saved, at the cost of losing this
        // change if that state is restored.
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.ui_month_income_layout;
    }

    private String isOne(int i){
        if(i<10){
            return "0"+i;
        }else {
            return i+"";
        }
    }
    @Override
    public void onDateSet(Date date, int flag) {
        // The formatted date splits into year, month and day, and only the first two are kept,
        // joined as year-month.
        String[] dataStr = mFormatter.format(date).split("-");
        tv_topTitle.setText(dataStr[0]+"-"+dataStr[1]+ "月收入");
        BaseApplication.getInstance().getSpUtil().putString("search_date",dataStr[0]+"-"+dataStr[1]);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // All old fragments are removed and committed before initData adds new ones, so the
        // container never holds both sets. The notes tab is shown again afterwards.
        for (Fragment fragment : fragments) {
            transaction.remove(fragment);
        }
        transaction.commitAllowingStateLoss();
        initData();
    }
}
