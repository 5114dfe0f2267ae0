/*
 * Drives RecyclerRefreshLayout with synthetic touch events and checks three rules. A long pull
 * starts exactly one refresh and shows the header's refreshing text. A short pull moves the list
 * less than the finger and springs back without refreshing. A disabled layout ignores pulls. Each
 * test gets a fresh layout from setUp, holding a plain View as its list, a CarRefreshView header
 * and a listener that counts refreshes in a field the tests read.
 */
package com.dorritro.android.dabaicar.ui.widgets.refresh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.dorritro.android.dabaicar.ui.adapter.homepage.ResistanceDragDistanceConvert;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Pull to refresh on the tab lists, set up as BaseTabFrag sets it up: a 45px header, drag
 * resistance of the screen height.
 */
@RunWith(RobolectricTestRunner.class)
// the widget needs no app start; the plain Application keeps the test to the layout
@Config(application = Application.class)
public class RecyclerRefreshLayoutTest {

    private RecyclerRefreshLayout layout;
    private CarRefreshView header;
    private View list;
    private int refreshes;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        layout = new RecyclerRefreshLayout(activity);
        list = new View(activity);
        layout.addView(list);
        header = new CarRefreshView(activity);
        layout.setRefreshView(header, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 45));
        layout.setDragDistanceConverter(new ResistanceDragDistanceConvert(1920));
        layout.setOnRefreshListener(new RecyclerRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshes++;
            }
        });
        // Attaching the layout to the activity's window lets layout passes run, which
        // list.getTop() depends on.
        activity.setContentView(layout);
    }

    /**
     * Sends one whole gesture at x=100, with events 10ms apart that all share one down time so the
     * layout sees a single gesture: down at y=100, a move to half the distance, a move to the full
     * distance, and up there. drag(300) ends 300px below the start.
     */
    private void drag(float distance) {
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, 100 + distance / 2, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, 100 + distance, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 100, 100 + distance, 0));
    }

    @Test
    public void releaseAfterALongPullRefreshesOnceAndStopsOnRequest() {
        // 300px of finger travel is far past the 45px header, so the test expects the release to
        // start a refresh and call the listener once.
        drag(300);
        assertEquals(1, refreshes);
        assertTrue(layout.isRefreshing());
        // Once the refresh starts, the header's status text must be the refreshing string from the
        // app's resources.
        assertEquals(header.getContext().getString(com.dorritro.android.dabaicar.R.string.refresh_refreshing),
                header.getStatusText().toString());

        layout.setRefreshing(false);
        assertFalse(layout.isRefreshing());
        // a pull while refreshing is over starts a new refresh
        drag(300);
        assertEquals(2, refreshes);
    }

    @Test
    public void aShortPullMovesTheListLessThanTheFingerAndSpringsBack() {
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, 120, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, 140, 0));
        // Idling the main looper runs any posted work before list.getTop() is read.
        shadowOf(Looper.getMainLooper()).idle();
        // 40px of finger move pulls the list down by less, short of the 45px header
        assertTrue(list.getTop() > 0 && list.getTop() < 40);

        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 100, 140, 0));
        // Idling after the release lets the spring-back settle, so the list is expected back at
        // top 0.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, refreshes);
        assertFalse(layout.isRefreshing());
        assertEquals(0, list.getTop());
    }

    @Test
    public void aDisabledLayoutIgnoresPulls() {
        // Disabling alone must stop the gesture: the same 300px drag that refreshes in the first
        // test counts nothing here.
        layout.setEnabled(false);
        drag(300);
        assertEquals(0, refreshes);
    }
}
