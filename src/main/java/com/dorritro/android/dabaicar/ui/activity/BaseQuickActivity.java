/*
 * Wires a list screen to the mvp package's presenter. initViews attaches the screen as the
 * presenter's view, and the BaseMvpView callbacks move the QuickRecyclerLayout between loading
 * tip, content, empty state and stopped refresh. onDestroy detaches the presenter before the base
 * teardown. The binding sets mQuickRecyclerLayout, so every use checks it for null.
 */
package com.dorritro.android.dabaicar.ui.activity;

import com.dorritro.android.dabaicar.mvp.BaseMvpPresenter;
import com.dorritro.android.dabaicar.mvp.BaseMvpView;
import com.dorritro.android.dabaicar.mvp.vlayout.QuickRecyclerLayout;
import com.lorrora.android.toolkit.network.CodeDataMsg;

import java.io.Serializable;

/**
 * A screen whose content is one QuickRecyclerLayout (R.id.qRLayout) filled by an MVP presenter:
 * the presenter gets this screen as its view, and each loaded result replaces the list's
 * sub-adapters (onDataCleared, then showCities).
 */
public abstract class BaseQuickActivity<P extends BaseMvpPresenter> extends BaseActivity<P> implements BaseMvpView {

    protected QuickRecyclerLayout mQuickRecyclerLayout;

    @Override
    protected void initViews() {
        super.initViews();
        if (presenter != null) {
            // Attaching here, after the base class has bound views, means presenter callbacks can
            // already reach the list.
            presenter.attachView2(this);
        }
    }

    @Override
    public void onDataLoaded(Serializable data) {
        onDataCleared();
        showCities(data);
    }

    /**
     * Fills the list from a loaded result.
     */
    public void showCities(Serializable data) {
    }

    /**
     * Drops the sub-adapters of the previous result.
     */
    public void onDataCleared() {
        if (mQuickRecyclerLayout != null) {
            mQuickRecyclerLayout.getAdapters().clear();
            mQuickRecyclerLayout.notifyAdaptersChanged();
        }
    }

    public void showEmptyView(boolean empty) {
        if (mQuickRecyclerLayout == null) return;
        if (empty) {
            mQuickRecyclerLayout.showEmptyState();
        } else {
            mQuickRecyclerLayout.showContent();
        }
    }

    @Override
    public void onCodeDataLoaded(String requestTag, String url, CodeDataMsg codeDataMsg) {
    }

    @Override
    public void onLoadFailed(String requestTag, Throwable throwable) {
        showEmptyView(true);
    }

    @Override
    public void showLoading(boolean cancelable) {
        // The network tip appears only when the list holds no sub-adapters, so a reload over
        // existing content does not show it.
        if (mQuickRecyclerLayout != null && mQuickRecyclerLayout.getAdapters().isEmpty()) {
            mQuickRecyclerLayout.setNetworkTipVisible(true);
        }
    }

    @Override
    public void onRequestComplete() {
        if (mQuickRecyclerLayout != null) {
            mQuickRecyclerLayout.stopRefreshing();
        }
    }

    @Override
    public void onRequestError() {
        showEmptyView(true);
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            // Detaching before super.onDestroy stops the presenter from calling back into a screen
            // whose bindings are about to be released.
            presenter.detachView();
        }
        super.onDestroy();
    }
}
