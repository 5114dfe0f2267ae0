/*
 * Provides a base fragment that inflates the layout named by getLayoutId(), binds its views with
 * ButterKnife, then calls the initViews and initWidgets hooks in that order before returning the
 * root view. initData runs later from onActivityCreated, and again whenever loadData is called.
 * The viewCreated flag, set in onCreateView and cleared in onDestroyView, gates showLoading, which
 * builds one progress dialog lazily and reuses it until releaseLoading drops it. Toolbar helpers
 * write only into hosts that are BaseActivity or MainActivity, and onBackPressedSupport adds an
 * optional two-press exit.
 */
package com.dorritro.android.dabaicar.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorritro.android.dabaicar.R;
import com.dorritro.android.dabaicar.ui.activity.BaseActivity;
import com.dorritro.android.dabaicar.ui.activity.MainActivity;
import com.dorritro.android.dabaicar.ui.dialog.CustomProgressDialog;
import com.dorritro.android.dabaicar.ui.fragment.login.LoginActivity;
import com.dorritro.android.dabaicar.ui.fragment.login.RegisterActivity;
import com.dorritro.android.dabaicar.ui.widgets.WinToast;
import com.lorrora.android.toolkit.util.DialogUtils;

import me.yokeyword.fragmentation.SupportFragment;

public abstract class BaseFrag extends SupportFragment {
    /**
     * Set in onCreateView; setToolbarTitle(int) searches it under a MainActivity host, so that
     * path needs the view to exist.
     */
    protected View rootView;

    /**
     * Returned by ButterKnife.bind for the current view and released in onDestroyView, so there is
     * one per inflated view.
     */
    private Unbinder unbinder;

    /**
     * The host activity, captured in onCreateView; while it is null, createProgressDialog builds
     * nothing and showLoading shows nothing.
     */
    protected Context context;

    /**
     * Built on the first showLoading and reused afterwards; releaseLoading sets it to null so the
     * next showLoading builds a new one.
     */
    private Dialog progressDialog;

    private static final long EXIT_INTERVAL_MS = 2000;

    /**
     * Start of the current two-press window in ms; with the initial 0 the first press always lands
     * outside the 2000 ms window.
     */
    private long lastBackPressTime = 0;

    protected boolean viewCreated = false;

    public final int defaultCode = 100;

    protected LayoutInflater inflater;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.inflater = inflater;
        // attachToRoot is false because the fragment manager attaches the returned view itself;
        // the container only supplies layout params.
        rootView = inflater.inflate(getLayoutId(), container, false);
        // Binding has to follow inflation and precede the hooks, since subclass @BindView fields
        // are filled here and read in initViews and initWidgets.
        unbinder = ButterKnife.bind(this, rootView);
        viewCreated = true;
        context = getActivity();
        initViews(savedInstanceState);
        initWidgets();
        return rootView;
    }

    /**
     * Hook that runs after binding and receives the saved state, which is null on a first
     * creation.
     */
    protected void initViews(Bundle saveInstanceState) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing viewCreated after unbinding stops showLoading from opening a dialog for a
        // fragment whose view is gone.
        unbinder.unbind();
        viewCreated = false;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
    }

    public void loadData() {
        initData();
    }

    protected void initData() {
    }

    protected void initWidgets() {

    }

    public void setToolbarTitle(final int titleRes) {
        // Resource ids are positive, so 0 or a negative value sets nothing; a MainActivity host
        // gets the text in this fragment's own toolbar_title view, and any other BaseActivity host
        // gets the activity title.
        if (titleRes > 0) {
            if (getActivity() instanceof MainActivity) {
                TextView title = (TextView) rootView.findViewById(R.id.toolbar_title);
                if (title != null) {
                    title.setText(titleRes);
                }
            } else if (getActivity() instanceof BaseActivity) {
                getActivity().setTitle(titleRes);
            }
        }
    }

    public void setToolbarTitle(String title) {
        if (title != null && getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).setTitleText(title);
        }
    }

    /**
     * A resId of 0 leaves the current back icon in place; the icon lives in the host activity's
     * toolbar, not in this fragment's layout.
     */
    public void setToolbarBackIcon(int resId) {
        if (resId != 0 && getActivity() instanceof BaseActivity) {
            Toolbar toolbar = ((BaseActivity) getActivity()).toolbar;
            if (toolbar != null) {
                ImageView center = (ImageView) toolbar.findViewById(R.id.toolbar_back);
                if (center != null) {
                    center.setImageResource(resId);
                }
            }
        }
    }

    /**
     * A null title leaves both the existing text and the existing click listener untouched.
     */
    public void setToolbarRightAction(String title, View.OnClickListener listener) {
        if (title != null && getActivity() instanceof BaseActivity) {
            Toolbar toolbar = ((BaseActivity) getActivity()).toolbar;
            if (toolbar != null) {
                TextView tv = (TextView) toolbar.findViewById(R.id.toolbar_right);
                if (tv != null) {
                    tv.setText(title);
                    tv.setOnClickListener(listener);
                }
            }
        }
    }

    protected void onLazyLoad() {
    }


    private void createProgressDialog() {
        // Only the first call with a context creates the dialog, which cannot be cancelled by
        // touching outside it.
        if (context != null && progressDialog == null) {
            progressDialog = CustomProgressDialog.createProgressDialog(context);
            progressDialog.setCanceledOnTouchOutside(false);
        }
    }

    public void showLoading() {
        // A detached fragment or a finishing activity has no window that can show a dialog, so
        // both cases return without doing anything.
        if (getActivity() != null && !getActivity().isFinishing()) {
            if (viewCreated) {
                try {
                    createProgressDialog();
                    if (progressDialog != null) {
                        // The single dialog is dismissed and shown again, so repeated calls leave
                        // one dialog on screen.
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        DialogUtils.showDialog(getActivity(), progressDialog);
                    }
                } catch (Exception e) {

                }
            }
        }
    }

    public void hideLoading() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Drops the reference without dismissing the dialog, so the next showLoading builds a fresh
     * one.
     */
    public void releaseLoading() {
        progressDialog = null;
    }

    public abstract int getLayoutId();

    /**
     * The dialog is dismissed before super.onDestroy() runs.
     */
    @Override
    public void onDestroy() {
        hideLoading();
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The switch reads resultCode, not requestCode, so any activity returning 1001, 1010 or
        // 1020 triggers these actions whatever the request was; 1020 finishes the host unless it
        // is a MainActivity.
        switch (resultCode) {
            case 1001:
                LoginActivity.start(getContext());
                break;
            case 1020:
                if (!(getActivity() instanceof MainActivity)) {
                    getActivity().finish();
                }
                break;
            case 1010:
                RegisterActivity.start(getContext());
                break;
            default:
                break;
        }
    }

    /**
     * Stores className under the key "className"; for example, createBundle(getClassName()) in
     * TabEmptyFragment stores "TabEmptyFragment".
     */
    public Bundle createBundle(String className) {
        Bundle bundle = new Bundle();
        bundle.putString("className", className);
        return bundle;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (shouldTrackPage()) {
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (shouldTrackPage()) {
        }
    }

    public String getClassName() {
        return this.getClass().getSimpleName().toString();
    }

    public boolean shouldTrackPage() {
        return true;
    }

    /**
     * Returns false by default, so back presses go to the library's default handling; a subclass
     * returns true to turn on the two-press exit.
     */
    protected boolean isDoubleBackToExit() {
        return false;
    }

    @Override
    public boolean onBackPressedSupport() {
        // Both presses return true, so super.onBackPressedSupport() is not reached. Presses at 0 and 1500 ms exit;
        // at 0 and 2500 ms the second press only restarts the window.
        if (isDoubleBackToExit()) {
            // 主界面双击退出的功能
            if (System.currentTimeMillis() - lastBackPressTime < EXIT_INTERVAL_MS) {
                _mActivity.finish();
            } else {
                lastBackPressTime = System.currentTimeMillis();
                WinToast.show(getActivity(), R.string.again_exit);
            }
            return true;
        } else {
            return super.onBackPressedSupport();
        }
    }
}
