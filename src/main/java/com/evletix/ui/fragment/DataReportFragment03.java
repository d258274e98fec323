/*
 * Monthly income screen that holds two child fragments and switches between them with a tab group.
 * On init it stores the current year and month in shared preferences under "search_date", creates
 * both children, shows the first one, and swaps the visible child whenever a tab is selected.
 * Below Lollipop, reflection on the tab group's CardView parent zeroes its shadow padding and,
 * after a short delay, stretches the card bounds to the full view size.
 */
package com.evletix.ui.fragment;

import android.content.Context;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.CardView;
import android.view.View;

import com.evletix.R;
import com.evletix.base.BaseApplication;
import com.evletix.base.BaseFragment;
import com.evletix.ui.income.TheMonthIncomeNotes;
import com.evletix.ui.income.TheMonthIncomeStatistics;
import com.evletix.views.DateTimeDialogOnlyYMD;
import com.evletix.views.EasyRadioGroup;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 数据报表-月收入情况
 */
public class DataReportFragment03 extends BaseFragment {
    @Override
    protected int getLayout() {
        return R.layout.ui_data_report_layout03;
    }

    private Context context;

    /**
     * Held per instance, and each onInit overwrites it.
     */
    private EasyRadioGroup easyRadioGroup;
    /**
     * Tracks the child now shown, so the next tab switch knows which one to hide.
     */
    Fragment currentFragment;
    /**
     * List order maps tab positions: 0 is the notes fragment, 1 the statistics fragment.
     */
    List<Fragment> fragments;
    private TheMonthIncomeStatistics TheMonthIncomeStatistics;
    private TheMonthIncomeNotes TheMonthIncomeNotes;
    private DateTimeDialogOnlyYMD dateTimeDialogOnlyYM;
    private Calendar calendar;
    private String month;

    @Override
    public void fetchData() {

    }

    @Override
    protected void onInit() {
        context = getActivity();

        calendar = Calendar.getInstance();

        // The month is 1-based and not zero-padded, so May gives "year-5", not "year-05".
        month = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1);

        // Written before initData creates and adds the child fragments.
        BaseApplication.getInstance().getSpUtil().putString("search_date", month);


        // Must be assigned before initData, which registers the tab listener on this view.
        easyRadioGroup = (EasyRadioGroup) findViewById(R.id.home_bottom);
        initData();


        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            // Casts the tab group's parent, so below Lollipop the layout must wrap it directly in
            // a CardView.
            reflectBg((CardView) easyRadioGroup.getParent());
        }
    }

    private SimpleDateFormat mFormatter = new SimpleDateFormat("yyyy-MM-dd");

    private void initData() {
        fragments = new ArrayList<>();
        // Both children are created by class name through Fragment.instantiate, with no arguments.
        TheMonthIncomeNotes = (TheMonthIncomeNotes) Fragment.instantiate(context, TheMonthIncomeNotes.class.getName());
        TheMonthIncomeStatistics = (TheMonthIncomeStatistics) Fragment.instantiate(context, TheMonthIncomeStatistics.class.getName());
        fragments.add(TheMonthIncomeNotes);
        fragments.add(TheMonthIncomeStatistics);
        currentFragment = TheMonthIncomeNotes;
        // A null "from" makes switchFragment only add the first child, with nothing to hide.
        switchFragment(null, currentFragment);
        easyRadioGroup.setOnTabSelectListener(new EasyRadioGroup.OnTabSelectListener() {
            @Override
            public void onSelect(View view, int position) {
                // The switch runs before currentFragment is updated, so "from" is still the old
                // child. Reselecting the visible tab hides and then shows the same fragment, which
                // leaves it visible.
                switchFragment(currentFragment, fragments.get(position));
                currentFragment = fragments.get(position);
            }
        });
    }

    private void reflectBg(final CardView cardView) {
        try {
            // Reads the private delegate field and calls its setShadowPadding with all zeros. If
            // the field or method is absent, the stack trace is printed and the delayed step still
            // runs.
            Field mCardViewDelegateFiled = cardView.getClass().getDeclaredField("mCardViewDelegate");
            mCardViewDelegateFiled.setAccessible(true);
            Object mCardViewDelegateObject = mCardViewDelegateFiled.get(cardView);
            Method method = mCardViewDelegateObject.getClass().getDeclaredMethod("setShadowPadding", int.class, int.class, int.class, int.class);
            method.invoke(mCardViewDelegateObject, 0, 0, 0, 0);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        // The 100 ms delay lets the card be laid out first, so getWidth and getHeight are non-zero
        // when the bounds are set.
        cardView.postDelayed(new Runnable() {
            @Override
            public void run() {
                Drawable background = cardView.getBackground();
                try {
                    Field shadowBgFiled = background.getClass().getDeclaredField("mCardBounds");
                    shadowBgFiled.setAccessible(true);
                    RectF rectF = (RectF) shadowBgFiled.get(background);
                    // Sets the background's private card bounds to the card's full size and then
                    // invalidates the drawable so it redraws.
                    rectF.set(0f, 0f, ((float) cardView.getWidth()), ((float) cardView.getHeight()));
                    background.invalidateSelf();
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }, 100);
    }

    public void switchFragment(Fragment from, Fragment to) {

        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (from == null) {
            transaction.add(R.id.frag_container, to);
        } else {
            // A child is added only when the manager does not already hold it; otherwise the same
            // fragment would be added twice.
            if (!getChildFragmentManager().getFragments().contains(to)) {

                transaction.add(R.id.frag_container, to);
            }
            transaction.hide(from);
            transaction.show(to);
        }

        // Unlike commit, this does not throw when called after state was saved, but such a change
        // can be lost if the state is restored later.
        transaction.commitAllowingStateLoss();

    }
}
