/*
 * Extends the pager fragment base into a tab screen built from optional parts: a list driven by
 * one DelegateAdapter over a VirtualLayoutManager, a pull-to-refresh layout, a loading placeholder
 * and a network-error tip. Each part is bound optionally, so a subclass layout may leave out any
 * of them. Data comes from the presenter created once in onCreate; loadPresenterData asks it to
 * load when the tab becomes visible, on a pull, on a retry tap and on some event-bus messages.
 * showContent, showNetworkError and stopRefreshing are public so the outcome of a load can be
 * reported back, and subclasses fill adapters and call refreshDelegates to show them.
 */
package com.dorritro.android.dabaicar.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.dorritro.android.dabaicar.R;
import com.dorritro.android.dabaicar.event.EventMsg;
import com.dorritro.android.dabaicar.event.EventMsgHelper;
import com.dorritro.android.dabaicar.presenter.BasePresenter;
import com.dorritro.android.dabaicar.ui.adapter.homepage.HomePageItemDecoration;
import com.dorritro.android.dabaicar.ui.adapter.homepage.ResistanceDragDistanceConvert;
import com.dorritro.android.dabaicar.ui.widgets.BasePager;
import com.dorritro.android.dabaicar.ui.widgets.refresh.CarRefreshView;
import com.dorritro.android.dabaicar.ui.widgets.refresh.RecyclerRefreshLayout;
import com.dorritro.android.dabaicar.util.SystemInfo;
import com.dorritro.android.dabaicar.view.NetworkTipView;
import com.lorrora.android.uitoolkit.util.DensityUtils;

import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseTabFrag extends BasePager.SimplePagerFragment implements NetworkTipView.ClickTry {

    /**
     * Sub-adapters in list order; changes take effect only when refreshDelegates hands the list to
     * the DelegateAdapter.
     */
    protected List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
    /**
     * Written only by the layout listener that observeKeyboard installs.
     */
    boolean keyboardShowing = false;
    /**
     * These four fields stay null when the layout lacks the id; refreshDelegates and
     * observeKeyboard still require the list to be present.
     */
    @Nullable
    @BindView(R.id.recy)
    RecyclerView mRecyclerView;
    @Nullable
    @BindView(R.id.refresh_layout)
    RecyclerRefreshLayout mRecyclerRefreshLayout;
    @Nullable
    @BindView(R.id.iv_loading_place_holder)
    View loadingPlaceHolderView;
    @Nullable
    @BindView(R.id.networkTipView)
    NetworkTipView networkTipView;
    /**
     * Non-null only after initRecyclerView found a list in the layout.
     */
    private DelegateAdapter delegateAdapter;
    private BasePresenter presenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before any view exists, so the same presenter survives onDestroyView and is
        // reused when the view is recreated; a null presenter turns every load into a no-op.
        presenter = createPresenter();
    }

    @Override
    protected void initWidgets() {
        super.initWidgets();
        // These steps run inside BaseFrag.onCreateView after binding, so the optional views are
        // already set or null when checked here.
        initRecyclerView();
        initRefreshLayout();
        initNetworkTip();
        // Paired with unregister in onDestroyView(), once per created view.
        EventMsgHelper.register(this);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventMsgHelper.unregister(this);
    }

    protected void initRecyclerView() {
        if (mRecyclerView != null) {
            VirtualLayoutManager manager = new VirtualLayoutManager(getActivity());
            mRecyclerView.setLayoutManager(manager);
            mRecyclerView.addItemDecoration(new HomePageItemDecoration(getActivity()));
            RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
            // The list gets its own pool, which configRecycledViewPool then sizes; by default only
            // view type 0 is capped, at 10 views.
            mRecyclerView.setRecycledViewPool(viewPool);
            configRecycledViewPool(viewPool);

            delegateAdapter = new DelegateAdapter(manager, true);
            mRecyclerView.setAdapter(delegateAdapter);

            // Runs only when a list exists, after the adapter is attached.
            initRecyclerExtras();
        }
    }

    protected void refreshDelegates() {
        // Replaces the whole sub-adapter set with the current adapters list and redraws; it needs
        // the list view, since delegateAdapter is otherwise null.
        delegateAdapter.setAdapters(adapters);
        delegateAdapter.notifyDataSetChanged();
    }

    protected void initRecyclerExtras() {

    }

    protected abstract BasePresenter createPresenter();

    protected void configRecycledViewPool(RecyclerView.RecycledViewPool recycledViewPool) {
        recycledViewPool.setMaxRecycledViews(0, 10);
    }

    public void observeKeyboard() {
        final View contentView = getActivity().getWindow().getDecorView()
                .findViewById(android.R.id.content);

        final ViewTreeObserver.OnGlobalLayoutListener listener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The gap between the root view and the content area is taken as the keyboard; for
                // example, root 1920 and content 1100 give 820, so the keyboard counts as showing,
                // while 1920 and 1840 give 80 and count as hidden.
                int heightDiff = contentView.getRootView().getHeight() - contentView.getHeight();
                if (heightDiff > 100) { // Value should be less than keyboard's height
                    if (!keyboardShowing) {
                    }

                    keyboardShowing = true;
                } else {
                    // The list is redrawn only on the change from showing to hidden, not on every
                    // layout pass.
                    if (keyboardShowing) {
                        keyboardShowing = false;
                        mRecyclerView.getAdapter().notifyDataSetChanged();
                    }
                }
            }
        };

        contentView.getViewTreeObserver().addOnGlobalLayoutListener(listener);
    }

    /**
     * Subclasses return false to switch pull-to-refresh off; this also keeps stopRefreshing from
     * touching the layout.
     */
    public boolean isRefreshEnabled() {
        return true;
    }

    /**
     * A pull only starts a presenter load; the spinner keeps running until stopRefreshing is
     * called.
     */
    private RecyclerRefreshLayout.OnRefreshListener refreshListener = new RecyclerRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            loadPresenterData();
        }
    };

    private void initRefreshLayout() {
        if (mRecyclerRefreshLayout != null) {
            // The refresh header is 45 dp tall, converted to pixels, for example 135 px at density
            // 3.
            int height = DensityUtils.dp2px(getActivity(), 45);
            ViewGroup.LayoutParams params =
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            mRecyclerRefreshLayout.setRefreshView(new CarRefreshView(getActivity()), params);
            mRecyclerRefreshLayout.setDragDistanceConverter(new ResistanceDragDistanceConvert(SystemInfo.getScreenHeight()));
            if (isRefreshEnabled()) {
                mRecyclerRefreshLayout.setNestedScrollingEnabled(true);
                mRecyclerRefreshLayout.setOnRefreshListener(refreshListener);
            } else {
                // A disabled layout ignores pulls, so no listener is set.
                mRecyclerRefreshLayout.setEnabled(false);
            }
        }
    }

    private void initNetworkTip() {
        if (networkTipView != null) {
            // The tip starts hidden, with a white background, and its retry clicks come back to
            // onClickTry.
            networkTipView.hide();
            networkTipView.setClickTry(this);
            networkTipView.setBackgroundColor(0xFFFFFFFF);
        }
    }

    /**
     * Every onSupportVisible() call starts a presenter load.
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        loadPresenterData();
    }

    protected void loadPresenterData() {
        if (presenter != null) {
            presenter.loadData();
        }
    }

    public void showContent() {
        // Shows the list again after showNetworkError hid it; the placeholder and tip are reset
        // only when both are bound.
        if (mRecyclerView != null && mRecyclerView.getVisibility() != View.VISIBLE) {
            mRecyclerView.setVisibility(View.VISIBLE);
        }

        if (loadingPlaceHolderView != null && networkTipView != null) {
            loadingPlaceHolderView.setVisibility(View.GONE);
            networkTipView.hide();
        }
    }

    public void stopRefreshing() {
        if (isRefreshEnabled() && mRecyclerRefreshLayout != null) {
            mRecyclerRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * The error tip replaces the list only when the list is empty; if items are already on screen
     * they stay, and only the placeholder is hidden.
     */
    public void showNetworkError() {
        if (loadingPlaceHolderView != null) {
            if (loadingPlaceHolderView.getVisibility() == View.VISIBLE) {
                loadingPlaceHolderView.setVisibility(View.GONE);
            }
        }

        if (networkTipView != null && mRecyclerView != null) {
            if (isListEmpty()) {
                mRecyclerView.setVisibility(View.GONE);
                networkTipView.showError();
            }
        }
    }

    /**
     * A missing list or adapter counts as empty, just as an adapter with 0 items does.
     */
    protected boolean isListEmpty() {
        return mRecyclerView == null
                || mRecyclerView.getAdapter() == null
                || mRecyclerView.getAdapter().getItemCount() == 0;
    }

    @Override
    public void onClickTry() {
        if (networkTipView != null) {
            networkTipView.hide();
        }

        if (loadingPlaceHolderView != null) {
            // The placeholder shows while the new load runs; showContent or showNetworkError hides
            // it again.
            loadingPlaceHolderView.setVisibility(View.VISIBLE);
        }

        loadPresenterData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCallback(EventMsg msg) {
        // Messages arrive on the main thread while the view exists; PAY_COMPLETE reloads every
        // registered tab, the other two types act only in one subclass each, and any other type is
        // ignored.
        switch (msg.getType()) {
            case PAY_COMPLETE:
                loadPresenterData();
                break;
            case REFRESH_UNREAD_MESSAGE_COUNT:
                if (this instanceof TabMineFrag) {
                    ((TabMineFrag) this).refreshUnreadMessageCount();
                }
                break;
            case REFRESH_USER_CITY_POP:
                if (this instanceof TabHomePageFrag) {
                    loadPresenterData();
                }
                break;
        }
    }
}
