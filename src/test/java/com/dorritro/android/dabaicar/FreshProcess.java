/*
 * Tests call startWithServer in setUp and keep the returned server so they can shut it down.
 * openClickDebouncing reaches a private static field through reflection, so it needs no listener
 * instance.
 */
package com.dorritro.android.dabaicar;

import android.app.Application;

import com.dorritro.android.dabaicar.config.Initializations;
import com.dorritro.android.dabaicar.stubserver.StubServer;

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
        // The field is static, so setBoolean takes null as its target; a missing field throws
        // NoSuchFieldException, which leaves the method as a ReflectiveOperationException.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /**
     * The app's start against a new server stand-in, as in a fresh process: the server is stored
     * as the environment (TEST_ENV), preInit reads it, init builds the services, and ButterKnife's
     * click debouncing is open (a test before may have ended between a tap and the frame that
     * reopens it).
     */
    public static StubServer startWithServer(Application app) throws Exception {
        StubServer server = StubServer.start(app);
        Initializations.preInit(app);
        Initializations.init(app);
        openClickDebouncing();
        return server;
    }
}
