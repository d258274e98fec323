/*
 * Hosts last month's income as two swappable child views, notes and statistics, switched by a
 * bottom radio group. onInit creates both fragments, shows the notes one and routes each tab
 * selection through switchFragment, which hides the current fragment and shows the chosen one. On
 * API levels below 21 it also calls reflectBg, which uses reflection on the card around the radio
 * group.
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

import com.evletix.R;
import com.evletix.base.BaseFragment;
import com.evletix.views.EasyRadioGroup;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class LastMonthIncomeFragment01 extends BaseFragment {

    private Context context;
    private EasyRadioGroup easyRadioGroup;// 底部切换按钮
    Fragment currentFragment;
    /**
     * Tab position maps to this list: 0 is lastMonthIncomeNotes, 1 is lastMonthIncomeStatistics;
     * any other position would throw.
     */
    List<Fragment> fragments;
    private LastMonthIncomeNotes lastMonthIncomeNotes;
    private LastMonthIncomeStatistics lastMonthIncomeStatistics;

    @Override
    protected void onInit() {
        context = getActivity();
        easyRadioGroup = (EasyRadioGroup) findViewById(R.id.home_bottom);
        fragments = new ArrayList<>();
        fragments.add(lastMonthIncomeNotes = (LastMonthIncomeNotes) Fragment.instantiate(context, LastMonthIncomeNotes.class.getName()));
        fragments.add(lastMonthIncomeStatistics = (LastMonthIncomeStatistics) Fragment.instantiate(context, LastMonthIncomeStatistics.class.getName()));
        // A null from makes the first switch a plain add with nothing to hide.
        switchFragment(null, currentFragment = lastMonthIncomeNotes);
        easyRadioGroup.setOnTabSelectListener(new EasyRadioGroup.OnTabSelectListener() {
            @Override
            public void onSelect(View view, int position) {
                // The fragment being left is passed before currentFragment is updated.
                switchFragment(currentFragment, fragments.get(position));
                currentFragment = fragments.get(position);
            }
        });
        if (Build.VERSION.SDK_INT < 21) {
            reflectBg((CardView) easyRadioGroup.getParent());//按钮背景大小为cardview大小，处理api21以下显示问题
        }
    }


    //修复api v21以下CardView当中的RectF(圆角小于v21无效的原因)
    private void reflectBg(CardView cardParent) {
        try {
            // Sets the card delegate's shadow padding to zero through private members. Each
            // reflection failure is caught and printed, and the code carries on.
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

        // Posted 100 ms later on the card's message queue, when layout has assigned its edges.
        cardParent.postDelayed(new Runnable() {
            @Override
            public void run() {
                Drawable drawable = cardParent.getBackground();
                try {
                    Field mBounds = drawable.getClass().getDeclaredField("mCardBounds");
                    mBounds.setAccessible(true);
                    RectF r = (RectF) mBounds.get(drawable);
                    // The bounds come from the card's position in its parent, not from its origin.
                    // A card at left 16 and top 40 with size 300 by 60 gets (16, 40, 316, 100).
                    r.set(cardParent.getLeft(), cardParent.getTop(), cardParent.getRight(), cardParent.getBottom());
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
        // The transaction uses getFragmentManager(), the manager that holds this fragment, not its
        // child manager. Contains is checked against that same manager.
        FragmentTransaction transaction = getFragmentManager()
                .beginTransaction();
        if (from == null) {//第一次
            transaction.add(R.id.frag_container, to);
        } else {
            if (!getFragmentManager().getFragments().contains(to)) {
                transaction.add(R.id.frag_container, to);
            }
            transaction.hide(from);
            transaction.show(to);
        }
        // The commit still goes through after state has been saved, though the change may then be
        // lost on restore.
        transaction.commitAllowingStateLoss();
    }
    @Override
    public void fetchData() {

    }

    @Override
    protected int getLayout() {
        return R.layout.ui_last_month_income_layout;
    }


}
