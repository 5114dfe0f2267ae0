package com.dorritro.android.dabaicar.mvp;

import android.content.Context;
import android.content.Intent;

/**
 * 基础MVP 模式Presenter代码
 */
public class BaseMvpPresenter<V extends BaseMvpView> implements com.dorritro.android.dabaicar.presenter.BaseMvpPresenter {

    private V view;

    public BaseMvpPresenter() {
    }

    /**
     * Attaches the view at construction. The no-argument constructor leaves the presenter detached
     * until attachView2 is called.
     */
    public BaseMvpPresenter(V mvpView) {
        this.view = mvpView;
    }

    /**
     * 处理intent.
     * @param intent intent
     */
    public void handleIntent(Intent intent) {
    }

    /**
     * 获得view context
     * 如果没有附加view，返回null
     *
     * @return context
     */
    public Context getContext() {
        // Returns null when no view is attached, so callers must null-check the result.
        return isViewAttached() ? getView().getContext() : null;
    }

    /**
     * @param mvpView 附加 baseview 到 presenter
     */
    public void attachView2(V mvpView) {
        // Replaces any earlier view. Passing null has the same effect as detachView.
        if (view != mvpView) {
            this.view = mvpView;
        }
    }

    /**
     * 分离view
     */
    public void detachView() {
        view = null;
    }

    /**
     * @return View whether a view is attached to this presenter (i.e. it is non-null)
     * & has not been detached by a call to detachView().
     */
    public boolean isViewAttached() {
        return view != null;
    }

    /**
     * 返回presenter 附加的view
     * 没有附加view时返回null，可先调用 {@link #checkViewAttached()} 确保view已附加
     *
     * @return View
     */
    public V getView() {
        return view;
    }

    /**
     * 检查是否有View附加
     * 所以如果一个Presenter的方法依赖于view（如试图界面数据刷新），
     * 要先用这个方法进行检查
     *
     * @throws MvpViewNotAttachedException if there is no view attached
     */
    public void checkViewAttached() {
        // Call this before any view-dependent work so a detached presenter fails fast instead of
        // with a NullPointerException.
        if (!isViewAttached()) {
            throw new MvpViewNotAttachedException();
        }
    }

    /**
     * MvpViewNotAttachedException 当View 没附加到presenter时
     * 调用了checkViewAttached()方法的一个异常
     */
    public static class MvpViewNotAttachedException extends RuntimeException {
        public MvpViewNotAttachedException() {
            super("请求数据前请先调用 attachView(MvpView) 方法与View建立连接");
        }
    }
}
