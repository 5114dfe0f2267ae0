/*
 * Keeps every tab fragment added to one container and switches tabs by hiding the current fragment
 * and showing the new one, each switch in a transaction committed at once. setFragments must come
 * before selectItem: it stores the fragment list and the tab list that turns a bar position into a
 * fragment index. The nested fragment class turns those show and hide events, together with its
 * own resume, into onResume2 and a one-time onLazyLoad.
 */
package com.dorritro.android.dabaicar.ui.widgets;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.dorritro.android.dabaicar.api.model.ITabConfig;
import com.dorritro.android.dabaicar.api.model.TabConfigEntity;
import com.dorritro.android.dabaicar.ui.fragment.BaseFrag;
import com.dorritro.android.dabaicar.ui.fragment.MainFragmentFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Holds the main screen's tab fragments and shows one at a time. Tab positions count every tab of
 * the bottom bar; tabs with funType "2" have no fragment, so a position maps to the fragment of the
 * same position among the other tabs.
 */
public class BasePager extends FrameLayout {

    private List<SimplePagerFragment> fragments = new ArrayList<>();

    private List<TabConfigEntity.ListBean> tabList;

    private SimplePagerFragment currentItem;

    public BasePager(Context context) {
        super(context);
    }

    public BasePager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFragments(List<SimplePagerFragment> fragments, List<TabConfigEntity.ListBean> tabList) {
        this.fragments = fragments;
        // No tab config: the bar shows MainFragmentFactory's default tabs, its special tab among them.
        this.tabList = tabList == null || tabList.isEmpty() ? Arrays.asList(MainFragmentFactory.defaultTabs) : tabList;
        // The context must be a FragmentActivity. The fragments go into the container whose id is
        // this view's id, so the pager needs an id.
        FragmentTransaction transaction = ((FragmentActivity) getContext()).getSupportFragmentManager().beginTransaction();
        for (SimplePagerFragment fragment : fragments) {
            transaction.add(getId(), fragment).hide(fragment);
        }
        // Committed at once, so the fragments exist and are hidden before the first selectItem;
        // state loss is allowed when this runs after the state is saved.
        transaction.commitNowAllowingStateLoss();
    }

    public void selectItem(int position) {
        int index = position;
        if (tabList != null && !tabList.isEmpty()) {
            // Each funType "2" tab before position lowers the index by one. With tabs A, B("2"), C
            // and fragments A, C, position 2 gives index 1, which is fragment C.
            for (int i = 0; i < position && i < tabList.size(); i++) {
                if (TextUtils.equals(tabList.get(i).getFunType(), "2")) {
                    index--;
                }
            }
        }
        // An out-of-range index, or a reselect of the fragment already shown, returns before any
        // transaction is begun.
        if (index < 0 || index >= fragments.size() || fragments.get(index) == currentItem) {
            return;
        }
        FragmentTransaction transaction = ((FragmentActivity) getContext()).getSupportFragmentManager().beginTransaction();
        if (currentItem != null) {
            transaction.hide(currentItem);
        }
        currentItem = fragments.get(index);
        transaction.show(currentItem).commitNowAllowingStateLoss();
    }

    public SimplePagerFragment getCurrentItem() {
        return currentItem;
    }

    /**
     * A tab fragment: onResume2 runs each time it comes into view (shown by the pager, or resumed
     * while shown); the first time it also runs onLazyLoad.
     */
    public abstract static class SimplePagerFragment extends BaseFrag {

        /**
         * Set by the first onResume2 and never cleared, so onLazyLoad runs once per fragment
         * instance.
         */
        private boolean lazyLoaded = false;

        /**
         * The tab of the server's tab config that this fragment shows.
         */
        protected ITabConfig tabConfig;

        public void setTabConfig(ITabConfig tabConfig) {
            this.tabConfig = tabConfig;
        }

        /**
         * A subclass that overrides this keeps the one-time onLazyLoad only if it calls super.
         */
        public void onResume2() {
            if (!lazyLoaded) {
                lazyLoaded = true;
                onLazyLoad();
            }
        }

        @Override
        public void onResume() {
            super.onResume();
            // A hidden fragment that resumes with its activity is not in view, so it waits for
            // onHiddenChanged instead.
            if (!isHidden()) {
                onResume2();
            }
        }

        @Override
        public void onHiddenChanged(boolean hidden) {
            super.onHiddenChanged(hidden);
            if (!hidden && isResumed()) {
                onResume2();
            }
        }
    }
}
