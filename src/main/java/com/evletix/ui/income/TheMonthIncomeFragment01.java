/*
 * Hosts two pages, notes and statistics, in one container and switches between them from a bottom
 * tab group by hiding and showing them instead of replacing them. onInit creates both pages, shows
 * the first, and maps each tab position to an index in the list. On devices older than Lollipop it
 * also uses reflection on CardView internals to remove the shadow padding of the card that wraps
 * the tabs.
 */
package com.evletix.ui.income;

import android.content.Context;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.CardView;
import android.view.View;

import com.evletix.R;
import com.evletix.base.BaseFragment;
import com.evletix.views.EasyRadioGroup;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class TheMonthIncomeFragment01 extends BaseFragment {

    private Context context;
    private TheMonthIncomeNotes TheMonthIncomeNotes;
    private TheMonthIncomeStatistics TheMonthIncomeStatistics;
    private EasyRadioGroup easyRadioGroup;
    /**
     * Holds the page that is visible now; it becomes the from argument of the next switch.
     */
    Fragment currentFragment;
    List<Fragment> fragments;

    @Override
    protected void onInit() {
        context = getActivity();
        easyRadioGroup = (EasyRadioGroup) findViewById(R.id.home_bottom);


        //添加fragment
        fragments = new ArrayList<>();
        // Fragment.instantiate builds each page through its no-argument constructor. The order in
        // the list must match the tab positions: 0 is notes, 1 is statistics.
        fragments.add(TheMonthIncomeNotes = (TheMonthIncomeNotes) Fragment.instantiate(context, TheMonthIncomeNotes.class.getName()));
        fragments.add(TheMonthIncomeStatistics = (TheMonthIncomeStatistics) Fragment.instantiate(context, TheMonthIncomeStatistics.class.getName()));

        // With null as from, switchFragment only adds the first page, because nothing is on screen
        // yet.
        switchFragment(null, currentFragment = TheMonthIncomeNotes);
        easyRadioGroup.setOnTabSelectListener(new EasyRadioGroup.OnTabSelectListener() {
            @Override
            public void onSelect(View view, int position) {
                // The old page is hidden before currentFragment moves to the page that was
                // selected.
                switchFragment(currentFragment, fragments.get(position));
                currentFragment = fragments.get(position);
            }
        });
        //修复阴影大小
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            // The radio group's direct parent must be a CardView, or this cast throws.
            View parent = (View) easyRadioGroup.getParent();
            reflectBg((CardView) parent);
        }
    }

    private void reflectBg(final CardView cardView) {
        try {
            // The private delegate's setShadowPadding is called with zeros. If the field or method
            // cannot be found or called, the exception is printed and the card keeps its default
            // padding.
            Field cardBackgroundField = cardView.getClass().getDeclaredField("mCardViewDelegate");
            cardBackgroundField.setAccessible(true);
            Object mCardBackgroundObject = cardBackgroundField.get(cardView);
            Class<?> aClass = mCardBackgroundObject.getClass();
            Method setShadowPadding = aClass.getDeclaredMethod("setShadowPadding", int.class, int.class, int.class, int.class);
            setShadowPadding.invoke(mCardBackgroundObject, 0, 0, 0, 0);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }

        //延迟 待绘制完成后才能invalidateSelf
        cardView.postDelayed(new Runnable() {
            @Override
            public void run() {
                Drawable cardViewBackground = cardView.getBackground();
                try {
                    Field mCardBoundsField = cardViewBackground.getClass().getDeclaredField("mCardBounds");
                    mCardBoundsField.setAccessible(true);
                    RectF mCardBounds = (RectF) mCardBoundsField.get(cardViewBackground);
                    mCardBounds.set(0, 0, cardView.getWidth(), cardView.getHeight());
                    cardViewBackground.invalidateSelf();
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }, 100);
    }

    /**
     * 切换fragment
     */
    public void switchFragment(Fragment from, Fragment to) {
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The first call only adds the page. Later calls add the target only if the manager does
        // not hold it yet, then hide the old page and show the new one. For example, switching
        // from 0 to 1 the first time adds statistics; later switches only change visibility.
        if (from == null) {
            transaction.add(R.id.frag_container, to);
        } else {
            if (!fragmentManager.getFragments().contains(to))
                transaction.add(R.id.frag_container, to);
            transaction.hide(from);
            transaction.show(to);
        }
        // commitAllowingStateLoss does not throw if the state is already saved, but the change can
        // be lost when the activity is restored.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void fetchData() {

    }

    @Override
    protected int getLayout() {
        return R.layout.ui_month_income_layout;
    }
}
