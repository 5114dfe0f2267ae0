/*
 * Gives every screen a fixed startup order in onCreate: presenter, content view, view binding,
 * initViews, the presenter's intent handling, then initData. Subclasses can therefore rely on
 * views being bound before their data hooks run. The class also owns one lazily created progress
 * dialog, shared by showLoading, hideLoading and the state callbacks. onDestroy tears down that
 * dialog and the bindings.
 */
package com.dorritro.android.dabaicar.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorritro.android.dabaicar.R;
import com.dorritro.android.dabaicar.presenter.BaseMvpPresenter;
import com.dorritro.android.dabaicar.ui.dialog.CustomProgressDialog;
import com.lorrora.android.toolkit.util.DialogUtils;

/**
 * Base of the app's screens: lays out getLayoutId() under the shared toolbar (ToolBarHelper) unless
 * isToolbarVisible() says no, binds views with ButterKnife, creates the presenter, hands it the
 * intent, then runs initViews and initData. Back goes through handleBackPressed and handleBack.
 */
public abstract class BaseActivity<P extends BaseMvpPresenter> extends AppCompatActivity {

    public Toolbar toolbar;

    protected P presenter;

    private Unbinder unbinder;

    private Dialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter exists before any view does, so createPresenter must not touch views. It
        // may return null, and the null check before handleIntent covers that case.
        presenter = createPresenter();
        // The helper wraps the layout under the toolbar. When this returns false, toolbar stays
        // null and the title and left-action setters do nothing.
        if (isToolbarVisible()) {
            ToolBarHelper toolBarHelper = new ToolBarHelper(this, getLayoutId());
            toolbar = toolBarHelper.getToolbar();
            setContentView(toolBarHelper.getContainer());
        } else {
            setContentView(getLayoutId());
        }
        // Binding needs the content view in place, so it must follow setContentView and come
        // before initViews.
        unbinder = ButterKnife.bind(this);
        initViews();
        if (presenter != null) {
            presenter.handleIntent(getIntent());
        }
        // initData runs last, once views are bound and the presenter, if there is one, has
        // received the intent.
        initData();
    }

    public abstract int getLayoutId();

    protected abstract P createPresenter();

    protected void initViews() {
    }

    protected void initData() {
    }

    protected boolean isToolbarVisible() {
        return true;
    }

    protected boolean isSwipeBackEnabled() {
        return true;
    }

    public Context getContext() {
        return this;
    }

    public void setTitleBarVisible(boolean visible) {
        if (toolbar != null) {
            toolbar.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void setTitleText(String title) {
        if (toolbar != null) {
            TextView titleView = (TextView) toolbar.findViewById(R.id.toolbar_title);
            titleView.setText(title);
        }
    }

    /**
     * A screen's setTitle goes to the toolbar; the label that onPostCreate hands onTitleChanged
     * does not, so a title the screen put there itself stays.
     */
    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        setTitleText(title == null ? null : title.toString());
    }

    /**
     * Replaces the toolbar's back icon; a null listener keeps the back action.
     */
    public void setToolbarLeftAction(int iconRes, View.OnClickListener listener) {
        if (toolbar != null) {
            ImageView back = (ImageView) toolbar.findViewById(R.id.toolbar_back);
            back.setImageResource(iconRes);
            if (listener != null) {
                back.setOnClickListener(listener);
            }
        }
    }

    public void showLoading() {
        // No dialog is shown once the activity is finishing. The dialog is built once and reused,
        // and a dialog already on screen is left alone.
        if (isFinishing()) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = CustomProgressDialog.createProgressDialog(this);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        if (!progressDialog.isShowing()) {
            DialogUtils.showDialog(this, progressDialog);
        }
    }

    public void hideLoading() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * At this level these state callbacks only dismiss the loading dialog.
     */
    public void stopRefreshing() {
        hideLoading();
    }

    public void showErrorState() {
        hideLoading();
    }

    public void showEmpty() {
        hideLoading();
    }

    public void showNetworkError() {
        hideLoading();
    }

    @Override
    public void onBackPressed() {
        // Back runs through handleBackPressed, which a screen can override to intercept; calling
        // handleBack then performs the normal back.
        handleBackPressed();
    }

    public void handleBackPressed() {
        handleBack();
    }

    public void handleBack() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the window goes away, and bindings are released so no
        // bound view is referenced after destruction.
        hideLoading();
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }
}
