// Stand-in for Fragmentation's SupportFragment (me.yokeyword:fragmentation, not served for the
// android.support build used here): the host activity as _mActivity, onSupportVisible /
// onSupportInvisible when the fragment comes into or leaves the user's view (resume/pause,
// show/hide, ViewPager visibility hint), and onBackPressedSupport for the host to offer a back press.
package me.yokeyword.fragmentation;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

/**
 * Carries only the visibility and back-press hooks of Fragmentation's SupportFragment: there is no
 * start, pop or loadRootFragment navigation and no onLazyInitView or onEnterAnimationEnd callback,
 * and no host activity here calls onBackPressedSupport on its own.
 */
public class SupportFragment extends Fragment {

    protected FragmentActivity _mActivity;

    private boolean mIsSupportVisible = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            _mActivity = (FragmentActivity) context;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        dispatchSupportVisible(isShownToUser());
    }

    @Override
    public void onPause() {
        super.onPause();
        dispatchSupportVisible(false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (isResumed()) {
            dispatchSupportVisible(!hidden && isShownToUser());
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isResumed()) {
            dispatchSupportVisible(isVisibleToUser && isShownToUser());
        }
    }

    private boolean isShownToUser() {
        Fragment parent = getParentFragment();
        return isAdded() && !isHidden() && getUserVisibleHint()
                && (parent == null || (!parent.isHidden() && parent.getUserVisibleHint()));
    }

    private void dispatchSupportVisible(boolean visible) {
        if (mIsSupportVisible == visible) {
            return;
        }
        mIsSupportVisible = visible;
        if (visible) {
            onSupportVisible();
        } else {
            onSupportInvisible();
        }
    }

    public final boolean isSupportVisible() {
        return mIsSupportVisible;
    }

    /**
     * Called each time the fragment comes into the user's view.
     */
    public void onSupportVisible() {
    }

    public void onSupportInvisible() {
    }

    /**
     * A back press offered by the host; true when the fragment consumed it.
     */
    public boolean onBackPressedSupport() {
        return false;
    }
}
