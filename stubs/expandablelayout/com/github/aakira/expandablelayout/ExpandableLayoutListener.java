// Stand-in for aakira's expandable-layout (com.github.aakira:expandable-layout, not on Maven
// Central): callbacks around an ExpandableLinearLayout opening and closing.
package com.github.aakira.expandablelayout;

public interface ExpandableLayoutListener {
    void onAnimationStart();

    void onAnimationEnd();

    void onPreOpen();

    void onPreClose();

    void onOpened();

    void onClosed();
}
