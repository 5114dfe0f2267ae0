/*
 * Listens to the accelerometer between registerSensorListener and unRegisterSensorListener. It
 * calls hearShake when total acceleration passes the threshold, no more than once per
 * MIN_SHAKE_INTERVAL_MS.
 */
package com.lorrora.android.uitoolkit.util;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Tells its listener when the phone is shaken: the accelerometer reads well over gravity, at most
 * once a second.
 */
public class PhoneShakeHelper implements SensorEventListener {

    /**
     * Acceleration, in m/s², that counts as a shake (about twice gravity).
     */
    private static final float SHAKE_THRESHOLD = 19f;
    private static final long MIN_SHAKE_INTERVAL_MS = 1000;

    private final SensorManager sensorManager;
    private HearShakeListener hearShake;
    /**
     * Starts at 0, so the first strong reading always counts.
     */
    private long lastShakeTime;

    public interface HearShakeListener {
        void hearShake();
    }

    public PhoneShakeHelper(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    public void setHearShake(HearShakeListener hearShake) {
        this.hearShake = hearShake;
    }

    public void registerSensorListener() {
        Sensor accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (accelerometer != null) {
            // On a device without an accelerometer, the listener is simply never called.
            sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_UI);
        }
    }

    public void unRegisterSensorListener() {
        // Removes this listener from every sensor it was registered on.
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        long now = System.currentTimeMillis();
        // The magnitude includes gravity, about 9.8 at rest. Readings of 12, 12 and 9 give the
        // square root of 369, about 19.2, which counts as a shake.
        if (Math.sqrt(x * x + y * y + z * z) > SHAKE_THRESHOLD && now - lastShakeTime > MIN_SHAKE_INTERVAL_MS) {
            // The time is stored even when no listener is set, so the one-second gap still
            // applies.
            lastShakeTime = now;
            if (hearShake != null) {
                hearShake.hearShake();
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
