/*
 * Builds the main screen's tab fragments and bottom-bar tabs from the tab configuration, read from
 * TabConfigEntity.mConfigEntity when it is set and from the cached entity otherwise. With no
 * configuration, or an empty tab list, it falls back to defaultTabs: two fragments, home and mine,
 * and a bar of home, a special center tab and mine. With a configuration, entries whose funType is
 * "2" become special bar tabs and get no fragment, so there can be fewer fragments than tabs.
 * createFragments also sets defaultIndex for later readers.
 */
package com.dorritro.android.dabaicar.ui.fragment;

import android.content.Context;
import android.text.TextUtils;

import com.dorritro.android.dabaicar.R;
import com.dorritro.android.dabaicar.api.model.TabConfigEntity;
import com.dorritro.android.dabaicar.helper.BottomTabType;
import com.dorritro.android.dabaicar.ui.activity.MainActivity;
import com.dorritro.android.dabaicar.ui.widgets.BasePager;
import com.dorritro.android.dabaicar.view.BottomBar;
import com.dorritro.android.dabaicar.view.BottomBarSpecialTab;
import com.dorritro.android.dabaicar.view.BottomBarTab;

import java.util.ArrayList;
import java.util.List;

/**
 * 主界面Fragment生成的工厂，主要根据返回的icon和图片配置信息去判断fragment生成
 */

public class MainFragmentFactory {
    /**
     * tabType values that createFragment matches; any other value, including null, also gets a web
     * fragment.
     */
    public static final String HOME_PAGE_TYPE = "home_page";

    public static final String USER_CENTER_TYPE = "user_center";
    public static final String WEB_TYPE = "web";
    public static final String CHOOSE_CAR_TYPE = "choose_car";
    public static final String LIVE_MAIN_TYPE = "live_main";

    /**
     * Index 1 is the funType "2" entry, so setupBottomBar puts a special tab there and
     * createDefaultFragments skips it.
     */
    public static final TabConfigEntity.ListBean[] defaultTabs = {
            new TabConfigEntity.ListBean("首页", BottomTabType.HOME_PAGE.getName(),
                    R.drawable.icon_home_tab_normal, R.drawable.icon_home_tab_hl),
            new TabConfigEntity.ListBean("直播", BottomTabType.LIVE.getName(),
                    R.drawable.icon_personal_tab_normal, R.drawable.icon_personal_tab_normal,
                    "2"),
            new TabConfigEntity.ListBean("我的", BottomTabType.USER_CENTER.getName(),
                    R.drawable.icon_personal_tab_normal, R.drawable.icon_personal_tab_hl)};
    /**
     * Reset to 0 on fallback; with a configuration it takes the entity's default index, and it
     * keeps its old value if the second read returns null.
     */
    public static int defaultIndex = 0;


    public static List<BasePager.SimplePagerFragment> createFragments(Context context) {
        List<TabConfigEntity.ListBean> tabList = getTabList(context);
        List<BasePager.SimplePagerFragment> fragments = new ArrayList<>();
        if (tabList == null || tabList.isEmpty()) {
            fragments.addAll(createDefaultFragments());
            defaultIndex = 0;
        } else {
            for (int i = 0; i < tabList.size(); i++) {
                // For example, a configuration of home_page, a funType "2" entry and user_center
                // yields TabHomePageFrag and TabMineFrag, two fragments for three bar tabs.
                if (!TextUtils.equals(tabList.get(i).getFunType(), "2")) {
                    fragments.add(createFragment(tabList.get(i)));
                }
            }

            TabConfigEntity entity = getTabConfig(context);
            if (entity != null) {
                defaultIndex = entity.getDefaultIndex();
            }
        }

        return fragments;
    }

    public static List<TabConfigEntity.ListBean> getTabList(Context context) {
        TabConfigEntity configEntity = getTabConfig(context);
        // Null when neither the in-memory nor the cached configuration exists; callers here treat
        // an empty list the same as null.
        return configEntity != null ? configEntity.getTabConfigList() : null;
    }

    private static TabConfigEntity getTabConfig(Context context) {
        TabConfigEntity configEntity = null;
        // The in-memory entity takes priority; the cache is read only when it is null.
        if (TabConfigEntity.mConfigEntity != null) {
            configEntity = TabConfigEntity.mConfigEntity;
        } else {
            configEntity = TabConfigEntity.getCachedEntity(context);
            if (configEntity == null) {
                configEntity = null;
            }
        }

        return configEntity;
    }

    public static void setupBottomBar(BottomBar bar, Context context) {
        List<TabConfigEntity.ListBean> tabList = getTabList(context);
        if (tabList == null || tabList.isEmpty()) {
            // The fallback clears the flag; the configured branch sets it only when some tab has
            // the choose_car type and never clears it.
            MainActivity.isHotSearchLoaded = false;
            bar.addTab(new BottomBarTab(context, defaultTabs[0].getTabNormalImageId(),
                    defaultTabs[0].getTabSelectedImageId(), defaultTabs[0].getTabTitle(), defaultTabs[0].getTabType()))
                    .addTab(new BottomBarSpecialTab(context))
                    .addTab(new BottomBarTab(context, defaultTabs[2].getTabNormalImageId(),
                            defaultTabs[2].getTabSelectedImageId(), defaultTabs[2].getTabTitle(), defaultTabs[2].getTabType()));
        } else {
            for (int i = 0; i < tabList.size(); i++) {
                if (TextUtils.equals(tabList.get(i).getTabType(), CHOOSE_CAR_TYPE)) {
                    MainActivity.isHotSearchLoaded = true;
                }
                // funType "2" entries become special tabs built from the entry, and the rest
                // become regular tabs, keeping the configuration's order.
                if (TextUtils.equals(tabList.get(i).getFunType(), "2")) {
                    bar.addTab(new BottomBarSpecialTab(context, tabList.get(i)));
                } else {
                    bar.addTab(new BottomBarTab(context, tabList.get(i)));
                }
            }
        }
    }

    private static List<BasePager.SimplePagerFragment> createDefaultFragments() {
        List<BasePager.SimplePagerFragment> fragments = new ArrayList<>();
        fragments.add(TabHomePageFrag.newInstance(defaultTabs[0]));
        fragments.add(TabMineFrag.newInstance(defaultTabs[2]));
        return fragments;
    }

    /**
     * Always returns a fragment, because TextUtils.equals handles a null tabType and every
     * unmatched type falls through to TabWebViewFrag.
     */
    private static BasePager.SimplePagerFragment createFragment(TabConfigEntity.ListBean bean) {
        BasePager.SimplePagerFragment fragment = null;
        String tabType = bean.getTabType();
        if (TextUtils.equals(HOME_PAGE_TYPE, tabType)) {
            fragment = TabHomePageFrag.newInstance(bean);
        } else if (TextUtils.equals(CHOOSE_CAR_TYPE, tabType)) {
            fragment = TabSelectCarFragment.newInstance(bean);
        } else if (TextUtils.equals(USER_CENTER_TYPE, tabType)) {
            fragment = TabMineFrag.newInstance(bean);
        } else if (TextUtils.equals(WEB_TYPE, tabType)) {
            fragment = TabWebViewFrag.newInstance(bean);
        } else {
            fragment = TabWebViewFrag.newInstance(bean);
        }
        return fragment;
    }
}
