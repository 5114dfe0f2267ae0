/*
 * Main screen hosting a pager of tab fragments and a bottom bar, both built by
 * MainFragmentFactory. initData creates the fragments, picks the starting tab from the key_tab_tag
 * extra or the factory's default, and wires the bottom bar. A tap on the bar either switches the
 * pager or, for tabs of fun type "2", opens the tab's URL instead. Lifecycle calls are forwarded
 * to MainPresenter, and back presses and activity results go to the current tab first.
 */
package com.dorritro.android.dabaicar.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.ArcShape;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorritro.android.dabaicar.R;
import com.dorritro.android.dabaicar.event.EventMsgHelper;
import com.dorritro.android.dabaicar.event.EventMsgType;
import com.dorritro.android.dabaicar.helper.scheme.UrlJumpSchemer;
import com.dorritro.android.dabaicar.helper.trace.ChannelFromManager;
import com.dorritro.android.dabaicar.presenter.BaseMvpPresenter;
import com.dorritro.android.dabaicar.presenter.MainPresenter;
import com.dorritro.android.dabaicar.ui.fragment.MainFragmentFactory;
import com.dorritro.android.dabaicar.ui.fragment.TabSelectCarFragment;
import com.dorritro.android.dabaicar.ui.fragment.TabWebViewFrag;
import com.dorritro.android.dabaicar.ui.widgets.BasePager;
import com.dorritro.android.dabaicar.util.ActivityUtils;
import com.dorritro.android.dabaicar.view.BaseBottomBar;
import com.dorritro.android.dabaicar.view.BottomBar;
import com.lorrora.android.aspectj.annotation.IgnorePageBrowseOnResume;
import com.lorrora.android.mallplugin.data.HotSearchEntity;

import java.util.List;

public class MainActivity extends BaseActivity {

    /**
     * Intent extra naming the tab to open; it is read in selectInitialTab on creation and again on
     * every new intent.
     */
    public static final String TAB_TAG_KEY = "key_tab_tag";

    @BindView(R.id.bottomBar) public BottomBar mBottomBar;

    private List<BasePager.SimplePagerFragment> pagerFragments;
    @BindView(R.id.basePager) BasePager basePager;

    /**
     * Static, so the value is shared by all instances and outlives any single MainActivity.
     */
    public static HotSearchEntity hotSearchEntity;
    public static boolean isHotSearchLoaded = false;

    @Override
    protected BaseMvpPresenter createPresenter() {
        return createMainPresenter();
    }

    /**
     * The data is the deep-link URI passed on from GuideActivity.enterMainWithUri, and is left off
     * when null.
     */
    public static void launchWithUri(Context context, Uri data) {
        Intent intent = new Intent(context, MainActivity.class);
        if (data != null) {
            intent.setData(data);
        }
        ActivityUtils.startActivity(context, intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArcShape arcShape = new ArcShape(0, 270);
        ShapeDrawable shapeDrawable = new ShapeDrawable(arcShape);
        shapeDrawable.getPaint().setColor(Color.RED);
        shapeDrawable.getPaint().setStyle(Paint.Style.FILL);
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.signInGuideLayerView)
    public void clickSignInGuideLayer(){
        // INVISIBLE hides the guide layer but keeps its space in the layout.
        findViewById(R.id.signInGuideLayerView).setVisibility(View.INVISIBLE);
    }

    @Override
    public void initData() {
        // Fragments are set up first. The tab selection inside is posted 200 ms later, by which
        // time setupBottomBar has already run on the same thread.
        initPagerFragments();
        setupBottomBar();

        // The message-count refresh event is posted 800 ms later, after the delayed tab selection
        // has run.
        basePager.postDelayed(new Runnable() {
            @Override
            public void run() {
                EventMsgHelper.postType(EventMsgType.REFRESH_MSG_NUM);
            }
        }, 800L);
    }


    private void initPagerFragments() {
        pagerFragments = MainFragmentFactory.createFragments(this);
        basePager.setFragments(pagerFragments, MainFragmentFactory.getTabList(this));
        selectInitialTab();
    }

    private void selectInitialTab() {
        // A non-empty key_tab_tag extra selects by tag; otherwise the factory's defaultIndex is
        // used.
        if (getIntent() != null && !TextUtils.isEmpty(getIntent().getStringExtra(TAB_TAG_KEY))) {
            selectTabByTag(getIntent().getStringExtra(TAB_TAG_KEY));
        } else {
            selectTab(MainFragmentFactory.defaultIndex);
        }
    }

    public void selectTab(final int index) {
        // Moves both the pager and the bottom bar to index after 200 ms. Any exception, such as
        // one from a bad index, is caught and only printed.
        basePager.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    basePager.selectItem(index);
                    mBottomBar.setCurrentItem(index);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 200);
    }

    public void selectTabByTag(final String tabTag) {
        // Only the bottom bar is told to change here; the pager is not selected directly.
        basePager.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    mBottomBar.setCurrentItem(tabTag);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 200);
    }

    protected void setupBottomBar() {
        MainFragmentFactory.setupBottomBar(mBottomBar, this);
        mBottomBar.setOnTabSelectedListener(tabSelectedListener);
    }

    /**
     * A tab whose data is a BaseBottomBar with fun type "2" acts as a link: selecting it opens
     * getTabURL through UrlJumpSchemer and leaves the pager where it is. Every other tab,
     * including one with no data, selects the pager page at its position.
     */
    private BottomBar.OnTabSelectedListener tabSelectedListener = new BottomBar.OnTabSelectedListener() {
        @Override
        public void onTabSelected(int position, int prePosition, Object tabJson) {
            if (null != tabJson && tabJson instanceof BaseBottomBar) {
                BaseBottomBar bottomBar = (BaseBottomBar) tabJson;
                if (TextUtils.equals(bottomBar.getFunType(), "2")) {
                    UrlJumpSchemer.openUrl(MainActivity.this, bottomBar.getTabURL());
                } else {
                    basePager.selectItem(position);
                }
            } else {
                basePager.selectItem(position);
            }
        }

        @Override
        public void onTabUnselected(int i) {
        }

        @Override
        public void onTabReselected(int i, Object tabJson) {
            // Reselecting a link tab opens its URL again, while reselecting an ordinary tab does
            // nothing.
            if (null != tabJson && tabJson instanceof BaseBottomBar) {
                BaseBottomBar bottomBar = (BaseBottomBar) tabJson;
                if (TextUtils.equals(bottomBar.getFunType(), "2")) {
                    UrlJumpSchemer.openUrl(MainActivity.this, bottomBar.getTabURL());
                }
            }
        }
    };

    /**
     * Other methods cast presenter to MainPresenter, so an override must still return one.
     */
    protected MainPresenter createMainPresenter() {
        return new MainPresenter(this);
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return false;
    }

    /**
     * 返回键先交给当前tab（双击退出）
     */
    @Override
    public void handleBackPressed() {
        // The base class handles back only when there is no current tab or when the tab's
        // onBackPressedSupport returns false.
        if (basePager.getCurrentItem() == null || !basePager.getCurrentItem().onBackPressedSupport()) {
            super.handleBackPressed();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        ((MainPresenter) presenter).handleNewIntent(intent);
        // After the presenter handles the new intent, the starting-tab choice is made again.
        selectInitialTab();
    }

    @IgnorePageBrowseOnResume
    @Override
    protected void onResume() {
        super.onResume();
        ((MainPresenter) presenter).resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        ((MainPresenter) presenter).pause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resets the channel kept by ChannelFromManager when this screen goes away, before the
        // presenter unregisters.
        ChannelFromManager.resetChannel();
        ((MainPresenter) presenter).unregister();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Only the web-view tab and the car-selection tab receive results. Any exception while
            // forwarding is caught and printed.
            if (basePager.getCurrentItem() instanceof TabWebViewFrag) {
                basePager.getCurrentItem().onActivityResult(requestCode, resultCode, data);
            }
            if (basePager.getCurrentItem() instanceof TabSelectCarFragment) {
                basePager.getCurrentItem().onActivityResult(requestCode, resultCode, data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
