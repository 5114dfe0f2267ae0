package com.dorritro.android.dabaicar.ui.widgets.refresh;

/**
 * States RecyclerRefreshLayout reports to its refresh view.
 */
public interface IRefreshStatus {

    /** back at rest, nothing pulled */
    void reset();

    /** pulled, but a release now would not refresh */
    void pullToRefresh();

    /** pulled far enough: a release now refreshes */
    void releaseToRefresh();

    /** refreshing until setRefreshing(false) */
    void refreshing();
}
