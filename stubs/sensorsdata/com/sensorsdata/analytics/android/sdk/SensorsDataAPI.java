// Stand-in for the Sensors Analytics SDK (the served versions lack the calls this app makes).
// It sends nothing anywhere: it keeps in memory what the app hands it, so that tests can read it.
package com.sensorsdata.analytics.android.sdk;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SensorsDataAPI {

    public enum DebugMode {
        DEBUG_OFF
    }

    public enum AutoTrackEventType {
        APP_START,
        APP_END
    }

    /** One tracked event: its name and a copy of the properties it was sent with. */
    public static class TrackedEvent {
        public final String name;
        public final JSONObject properties;

        TrackedEvent(String name, JSONObject properties) {
            this.name = name;
            this.properties = properties;
        }
    }

    private static SensorsDataAPI instance;
    /** Handed out before the SDK is set up: it drops what it is sent. */
    private static final SensorsDataAPI DISABLED = new SensorsDataAPI(null, null, null, DebugMode.DEBUG_OFF);

    private final String serverUrl;
    private final String configureUrl;
    private final DebugMode debugMode;
    private final List<TrackedEvent> events = new ArrayList<>();
    private final List<AutoTrackEventType> autoTrackEventTypes = new ArrayList<>();
    private boolean logEnabled;
    private String distinctId;
    private String loginId;

    private SensorsDataAPI(Context context, String serverUrl, String configureUrl, DebugMode debugMode) {
        this.serverUrl = serverUrl;
        this.configureUrl = configureUrl;
        this.debugMode = debugMode;
    }

    public static synchronized SensorsDataAPI sharedInstance(Context context, String serverUrl,
                                                             String configureUrl, DebugMode debugMode) {
        if (instance == null) {
            instance = new SensorsDataAPI(context.getApplicationContext(), serverUrl, configureUrl, debugMode);
        }
        return instance;
    }

    public static synchronized SensorsDataAPI sharedInstance(Context context) {
        return instance != null ? instance : DISABLED;
    }

    /**
     * Only stores the flag; unlike the SDK, nothing is ever logged.
     */
    public void enableLog(boolean enable) {
        logEnabled = enable;
    }

    public void enableAutoTrack(List<AutoTrackEventType> eventTypes) {
        autoTrackEventTypes.clear();
        if (eventTypes != null) {
            autoTrackEventTypes.addAll(eventTypes);
        }
    }

    /**
     * Unlike the SDK, which queues the event and uploads it to the server URL, this only appends a
     * copy of the properties to the in-memory list that getTrackedEvents returns.
     */
    public void track(String eventName, JSONObject properties) {
        if (this == DISABLED) {
            return;
        }
        JSONObject copy = new JSONObject();
        try {
            copy = properties == null ? new JSONObject() : new JSONObject(properties.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        synchronized (events) {
            events.add(new TrackedEvent(eventName, copy));
        }
    }

    public void identify(String distinctId) {
        this.distinctId = distinctId;
    }

    public void login(String loginId) {
        this.loginId = loginId;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public String getDistinctId() {
        return distinctId;
    }

    public String getLoginId() {
        return loginId;
    }

    /**
     * Not part of the SDK; tests read the recorded events from this snapshot copy.
     */
    public List<TrackedEvent> getTrackedEvents() {
        synchronized (events) {
            return Collections.unmodifiableList(new ArrayList<>(events));
        }
    }

    public void clearTrackedEvents() {
        synchronized (events) {
            events.clear();
        }
    }
}
