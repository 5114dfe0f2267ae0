package com.dorritro.android.dabaicar;

import java.lang.reflect.Field;

import butterknife.internal.DebouncingOnClickListener;

/**
 * State that a new app process starts with, put back before a test: Robolectric drops the frame
 * that reopens ButterKnife's click debouncing, so a test that ended right after a tap would leave
 * every later tap ignored.
 */
public final class FreshProcess {

    private FreshProcess() {
    }

    public static void openClickDebouncing() throws ReflectiveOperationException {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }
}
