/*
 * Contract for a pull-to-refresh header: it moves with the drag, tracks the pull offset and takes
 * one of four states.
 */
package com.dorritro.android.dabaicar.view;

public interface ISwipeHeaderView {
    int STATE_NORMAL = 0;
    int STATE_PULLING = 1;
    int STATE_REFRESHING = 2;
    int STATE_DONE = 3;

    void move(int dy);

    void setRefreshState(int state);

    void updatePullDownState(float offSetY);

    float getHeaderHeight();
}
