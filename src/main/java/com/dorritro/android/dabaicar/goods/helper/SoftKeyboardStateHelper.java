/*
 * Watches every global layout pass for the soft keyboard opening or closing and tells registered
 * listeners. It does this by comparing the root view's height with the window's visible frame. The
 * constructor registers the helper on the content view's tree observer, so detection starts at
 * construction. keyboardVisible holds the last known state, and only a change of state triggers
 * callbacks.
 */
package com.dorritro.android.dabaicar.goods.helper;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.LinkedList;
import java.util.List;

public class SoftKeyboardStateHelper implements ViewTreeObserver.OnGlobalLayoutListener {

    private final List<SoftKeyboardStateListener> listeners = new LinkedList<SoftKeyboardStateListener>();
    private final View contentView;
    private int keyboardHeight;
    private boolean keyboardVisible;

    /**
     * isSoftKeyboardOpened sets the starting state. A wrong value makes the first layout pass
     * report a change that did not happen: true while the keyboard is closed yields an
     * onKeyboardHidden call.
     */
    public SoftKeyboardStateHelper(View contentView, boolean isSoftKeyboardOpened) {
        this.contentView = contentView;
        this.keyboardVisible = isSoftKeyboardOpened;
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public SoftKeyboardStateHelper(View contentView) {
        this(contentView, false);
    }

    @Override
    public void onGlobalLayout() {
        final Rect r = new Rect();

        contentView.getWindowVisibleDisplayFrame(r);
        // Example: a root height of 1920 with a visible frame from top 0 to bottom 1100 gives
        // heightDiff 820. That is over 100, so the keyboard is reported shown with height 820.
        int heightDiff = contentView.getRootView().getHeight() - (r.bottom - r.top);

        // The 100-pixel threshold applies in both directions. A difference of exactly 100 matches
        // neither branch, so the state stays as it was.
        if (!keyboardVisible && heightDiff > 100) {
            keyboardVisible = true;
            notifyKeyboardShown(heightDiff);
        } else if (keyboardVisible && heightDiff < 100) {
            keyboardVisible = false;
            notifyKeyboardHidden();
        }
    }

    /**
     * Overrides the tracked state without notifying anyone. The next layout pass compares against
     * this value.
     */
    public void setKeyboardVisible(boolean keyboardVisible) {
        this.keyboardVisible = keyboardVisible;
    }

    public boolean isKeyboardVisible() {
        return keyboardVisible;
    }

    /**
     * Zero until the first shown event. It is not reset on hide, so it keeps the last shown height
     * after the keyboard closes.
     */
    public int getKeyboardHeight() {
        return keyboardHeight;
    }

    public void addListener(SoftKeyboardStateListener listener) {
        listeners.add(listener);
    }

    public void removeListener(SoftKeyboardStateListener listener) {
        listeners.remove(listener);
    }

    public interface SoftKeyboardStateListener {
        void onKeyboardShown(int keyboardHeight);

        void onKeyboardHidden();
    }

    /**
     * The height is stored before the loop, so a listener calling getKeyboardHeight inside its
     * callback sees the new value. Null entries are skipped. Listeners must not add or remove
     * listeners during a callback, because the for-each iterator would then throw
     * ConcurrentModificationException.
     */
    private void notifyKeyboardShown(int keyboardHeight) {
        this.keyboardHeight = keyboardHeight;
        for (SoftKeyboardStateListener listener : listeners) {
            if (listener != null) {
                listener.onKeyboardShown(keyboardHeight);
            }
        }
    }

    private void notifyKeyboardHidden() {
        for (SoftKeyboardStateListener listener : listeners) {
            if (listener != null) {
                listener.onKeyboardHidden();
            }
        }
    }
}
